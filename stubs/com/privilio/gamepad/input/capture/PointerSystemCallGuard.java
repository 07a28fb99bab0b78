// Stand-in for the input SDK's gamepad/pointer helpers (com.privilio.gamepad, not served by any registry).
package com.privilio.gamepad.input.capture;

import android.view.PointerIcon;
import android.view.View;

/** Runs pointer system calls that may throw on some devices; each reports whether it worked. */
public class PointerSystemCallGuard {
    public static boolean executeSafely(Runnable call) {
        try {
            call.run();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean requestPointerCapture(View view) {
        return executeSafely(view::requestPointerCapture);
    }

    public static boolean releasePointerCapture(View view) {
        return executeSafely(view::releasePointerCapture);
    }

    public static boolean setPointerIcon(View view, PointerIcon icon) {
        return executeSafely(() -> view.setPointerIcon(icon));
    }
}
