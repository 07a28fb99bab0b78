package com.braberio.watermelon.detail;

/**
 * Hilt_GameDetailActivity casts its component to this and passes the GameDetailActivity.
 */
public interface DetailActivityInjector {
  void inject(GameDetailActivity activity);
}
