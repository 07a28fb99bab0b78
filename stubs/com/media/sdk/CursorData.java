// Stand-in for the streaming SDK (com.media.sdk, not served by any registry): the members this app calls.
package com.media.sdk;

/** The remote cursor: position, size, shape type, visibility and its BGRA pixels. */
public class CursorData {
    public int id;
    public int x;
    public int y;
    public int width;
    public int height;
    public int type;
    public int buttons;
    public boolean hide;
    public byte[] data;
}
