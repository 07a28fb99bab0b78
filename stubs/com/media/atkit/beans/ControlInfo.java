// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.beans;

/** One player of a shared session and the input device given to them. */
public class ControlInfo {
    public String playerToken;
    public int deviceID;
}
