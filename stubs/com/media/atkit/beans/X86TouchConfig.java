// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.beans;

/** Mouse-by-touch tuning: how long a touch may last to count as a click, and how far it may slide. */
public class X86TouchConfig {
    public int mouseSlideTouchTime;
    public int mouseSlideOffset;
}
