// Stand-in for the streaming SDK (com.media.sdk, not served by any registry): the members this app calls.
package com.media.sdk;

import android.content.Context;

/** Gamepad input service of the SDK. The stand-in keeps the listener and the running states only. */
public class InputDevice {
    private GamePadDataListener listener;
    private boolean serviceRunning;
    private boolean usbServiceRunning;

    public void setGamePadListener(GamePadDataListener listener) {
        this.listener = listener;
    }

    public void startService(Context context) {
        serviceRunning = true;
    }

    public void stopService() {
        serviceRunning = false;
    }

    public void startUsbService(Context context) {
        usbServiceRunning = true;
    }

    public void stopUsbService() {
        usbServiceRunning = false;
    }

    public void vibrate(int uid, int large, int small) {
    }
}
