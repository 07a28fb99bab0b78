// Stand-in for the streaming SDK (com.media.sdk, not served by any registry): the members this app calls.
package com.media.sdk;

import android.os.Handler;
import android.os.Looper;

/** One media session. Without the streaming device's native core, sends go nowhere and report -1. */
public class MediaObject {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void stop(int reason) {
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public int sendKeyboardData(int keyCode, int status, int lock, int modify) {
        return -1;
    }

    public int sendMouseData(int button, int x, int y, int flags, int width, int height) {
        return -1;
    }

    public int sendGamePadData(int buttons, int leftTrigger, int rightTrigger, int leftThumb, int rightThumb, int uid) {
        return -1;
    }

    public int setAudioDeviceIndex(int recordIndex, int playIndex, boolean stereo) {
        return -1;
    }

    public int setSpeakerMute(boolean mute) {
        return -1;
    }
}
