// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.beans;

/** Stream figures: network delay (ms), frame rate and bitrate (kbit/s). */
public class VideoDelayInfo {
    public int netDelay;
    public int videoFps;
    public int bitrate;
}
