// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.beans;

/** A request to join another player's session. */
public class Control {
}
