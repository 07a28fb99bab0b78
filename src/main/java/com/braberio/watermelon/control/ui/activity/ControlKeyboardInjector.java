package com.braberio.watermelon.control.ui.activity;

/**
 * Hilt_KeyboardSelectActivity casts its component to this and passes the KeyboardSelectActivity.
 */
public interface ControlKeyboardInjector {
  void inject(KeyboardSelectActivity activity);
}
