// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.beans;

/** One stream resolution step; id is its number as a string. */
public class ResolutionInfo {
    public String id;
}
