package com.braberio.watermelon.control.ui.activity;

/**
 * Hilt_KeyboardSelectActivity casts its component to this and passes the KeyboardSelectActivity.
 */
public interface KeyboardSelectActivityInjector {
  void inject(KeyboardSelectActivity activity);
}
