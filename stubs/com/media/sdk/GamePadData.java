// Stand-in for the streaming SDK (com.media.sdk, not served by any registry): the members this app calls.
package com.media.sdk;

/** One gamepad report. */
public class GamePadData {
    public int buttons;
    public int left_trigger;
    public int right_trigger;
    public int left_thumb;
    public int right_thumb;
    public int uid;
}
