package com.braberio.watermelon.control.ui.activity;

/**
 * Hilt_KeyboardEditActivity casts its component to this and passes the KeyboardEditActivity.
 */
public interface KeyboardEditActivityInjector {
  void inject(KeyboardEditActivity activity);
}
