/*
 * GameController calls this with isPress true on touch down, and false on release or cancel.
 */
package com.privilio.keyboard.sa.callback;

import com.privilio.keyboard.sa.KeyInfo;

public interface OnKeyEventListener {
    void onButtonPress(KeyInfo keyInfo, Boolean isPress);
}
