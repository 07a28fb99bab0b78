package com.braberio.watermelon.control.ui.activity;

/**
 * Hilt_KeyboardEditActivity casts its component to this and passes the KeyboardEditActivity.
 */
public interface ControlSessionInjector {
  void inject(KeyboardEditActivity activity);
}
