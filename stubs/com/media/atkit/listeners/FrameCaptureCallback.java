// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.listeners;

import android.graphics.Bitmap;

public interface FrameCaptureCallback {
    /** The captured frame, or null when there is none. */
    void onFrameCaptured(Bitmap bitmap);
}
