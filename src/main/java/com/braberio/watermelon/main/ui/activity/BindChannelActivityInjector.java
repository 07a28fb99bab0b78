package com.braberio.watermelon.main.ui.activity;

/**
 * Hilt_BindChannelActivity casts its component to this and passes the BindChannelActivity.
 */
public interface BindChannelActivityInjector {
  void injectBindChannelActivity(BindChannelActivity activity);
}
