// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * TV remote as a mouse: the d-pad moves the cursor while held, centre/enter clicks, menu opens the
 * keyboard; a gamepad's left stick moves the cursor and its right trigger is passed on.
 */
public class TvCursorController {
    public interface Callback {
        void moveCursor(int dx, int dy);

        void sendMouseLeft(boolean isDown);

        void sendRightTrigger(int value, int deviceID);

        void showKeyboard();
    }

    private static final int STEP = 12;
    private static final long FRAME_MS = 16;
    private final View view;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int dx, dy;
    private int lastTrigger;
    private final Runnable mover = new Runnable() {
        @Override
        public void run() {
            if (dx == 0 && dy == 0) return;
            callback.moveCursor(dx, dy);
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public TvCursorController(View view, Callback callback) {
        this.view = view;
        this.callback = callback;
    }

    public void onAttached() {
        view.setFocusable(true);
        view.requestFocus();
    }

    public boolean isControlKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: case KeyEvent.KEYCODE_DPAD_DOWN: case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT: case KeyEvent.KEYCODE_DPAD_CENTER: case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MENU:
                return true;
            default:
                return false;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getRepeatCount() > 0) return true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: dy = -STEP; break;
            case KeyEvent.KEYCODE_DPAD_DOWN: dy = STEP; break;
            case KeyEvent.KEYCODE_DPAD_LEFT: dx = -STEP; break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: dx = STEP; break;
            case KeyEvent.KEYCODE_DPAD_CENTER: case KeyEvent.KEYCODE_ENTER: callback.sendMouseLeft(true); return true;
            case KeyEvent.KEYCODE_MENU: callback.showKeyboard(); return true;
            default: return false;
        }
        handler.removeCallbacks(mover);
        handler.post(mover);
        return true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: case KeyEvent.KEYCODE_DPAD_DOWN: dy = 0; return true;
            case KeyEvent.KEYCODE_DPAD_LEFT: case KeyEvent.KEYCODE_DPAD_RIGHT: dx = 0; return true;
            case KeyEvent.KEYCODE_DPAD_CENTER: case KeyEvent.KEYCODE_ENTER: callback.sendMouseLeft(false); return true;
            case KeyEvent.KEYCODE_MENU: return true;
            default: return false;
        }
    }

    public boolean onGenericMotionEvent(MotionEvent e) {
        if (!e.isFromSource(android.view.InputDevice.SOURCE_JOYSTICK)) return false;
        dx = Math.round(e.getAxisValue(MotionEvent.AXIS_X) * STEP);
        dy = Math.round(e.getAxisValue(MotionEvent.AXIS_Y) * STEP);
        handler.removeCallbacks(mover);
        handler.post(mover);
        int trigger = Math.round(Math.max(e.getAxisValue(MotionEvent.AXIS_RTRIGGER), e.getAxisValue(MotionEvent.AXIS_GAS)) * 255);
        if (trigger != lastTrigger) {
            lastTrigger = trigger;
            callback.sendRightTrigger(trigger, e.getDeviceId());
        }
        return true;
    }

    public void stopCursorMovement() {
        dx = dy = 0;
        handler.removeCallbacks(mover);
    }

    public void resetTriggerState() {
        lastTrigger = 0;
    }

    public void showTip() {
    }

    public void hideTip() {
    }

    public void release() {
        stopCursorMovement();
    }
}
