// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.listeners;

public interface OnResolutionResultListener {
    /** result: 0 or more on success, negative on failure. */
    void onResult(int result);
}
