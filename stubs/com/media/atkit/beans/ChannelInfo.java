// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.beans;

/** A game session still alive for the user, as the cloud reports it. */
public class ChannelInfo {
}
