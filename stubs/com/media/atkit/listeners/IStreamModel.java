// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.listeners;

/** Sets up and tears down the video rendering of a video view. */
public interface IStreamModel {
    void setRender();

    void onDestroy();
}
