package com.braberio.watermelon.login.ui;

/**
 * Hilt_InputCodeActivity casts its component to this and passes the InputCodeActivity.
 */
public interface InputCodeActivityInjector {
  void inject(InputCodeActivity activity);
}
