/*
 * Keyboard callbacks; show and hide are optional, defaulting to doing nothing.
 */
package com.media.atkit.listeners;

public interface OnFullKeyboardListener {
    void onAlphaChanged(float alpha);

    void onCustomButtonClick();

    default void onKeyboardShow() {

    }

    default void onKeyboardHide() {

    }
}
