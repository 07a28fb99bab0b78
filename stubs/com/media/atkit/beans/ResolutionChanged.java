// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.beans;

public class ResolutionChanged {
    private int width;
    private int height;

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
