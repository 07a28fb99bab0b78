// Stand-in for the streaming SDK (com.media.sdk, not served by any registry): the members this app calls.
package com.media.sdk;

/** One keyboard report of the remote side. */
public class KeyboardData {
    public int buttons;
    public int x;
    public int y;
    public int width;
    public int height;
    public int type;
    public boolean hide;
}
