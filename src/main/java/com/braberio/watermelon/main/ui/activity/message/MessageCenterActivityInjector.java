package com.braberio.watermelon.main.ui.activity.message;

/**
 * Hilt_MessageCenterActivity casts its component to this and passes the MessageCenterActivity.
 */
public interface MessageCenterActivityInjector {
  void injectMessageCenterActivity(MessageCenterActivity activity);
}
