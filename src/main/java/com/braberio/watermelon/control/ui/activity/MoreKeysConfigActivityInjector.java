package com.braberio.watermelon.control.ui.activity;

/**
 * Hilt_MoreKeysConfigActivity casts its component to this and passes the MoreKeysConfigActivity.
 */
public interface MoreKeysConfigActivityInjector {
  void inject(MoreKeysConfigActivity activity);
}
