package com.braberio.watermelon.main.ui.activity.message;

/**
 * Hilt_MessageFragment casts its component to this and passes the MessageFragment.
 */
public interface MessageFragmentInjector {
  void injectMessageFragment(MessageFragment fragment);
}
