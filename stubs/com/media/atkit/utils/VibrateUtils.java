// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.utils;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.blankj.utilcode.util.Utils;
import com.media.sdk.KeyboardData;

/** Phone vibration for the cloud game's rumble. */
public class VibrateUtils {
    /** duration in ms; the stronger motor (0..255) sets the amplitude. */
    public static void vibrate(int duration, int strong, int weak) {
        Vibrator v = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        int amplitude = Math.min(255, Math.max(strong, weak));
        if (v == null || duration <= 0 || amplitude <= 0) return;
        v.vibrate(VibrationEffect.createOneShot(duration, amplitude));
    }

    /** A rumble report: x is the duration, width and height the strong and weak motors. */
    public static void vibrate(KeyboardData data) {
        vibrate(data.x, data.width, data.height);
    }
}
