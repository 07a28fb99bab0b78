package com.privilio.keyboard.sa.edit;

public interface OnKeyboardEditListener {
    /** The edited layout JSON and the editor's mode (1 gamepad, 2 keyboard). */
    void onSaved(String newJsonConfig, int type);
}
