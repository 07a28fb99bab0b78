package com.braberio.watermelon.login.ui;

/**
 * Hilt_BindInputCodeActivity casts its component to this and passes the BindInputCodeActivity.
 */
public interface BindInputCodeActivityInjector {
  void inject(BindInputCodeActivity activity);
}
