package com.privilio.keyboard.sa.callback;

import android.view.MotionEvent;
import android.view.View;

/** Receives the touches on the overlay that hit no key. */
public interface IGamepadTouchDelegate {
    boolean onTouch(View v, MotionEvent event);
}
