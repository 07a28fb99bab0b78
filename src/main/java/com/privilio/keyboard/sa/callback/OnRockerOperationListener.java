/*
 * The rocker calls onRockerMove on every touch event, then onRockerDirection only when the
 * direction changes.
 */
package com.privilio.keyboard.sa.callback;

import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.model.Direction;

public interface OnRockerOperationListener {
    void onRockerDirection(KeyInfo keyInfo, Direction direction);

    /** distanceX and distanceY run from -1 to 1. */
    void onRockerMove(KeyInfo keyInfo, float distanceX, float distanceY);
}
