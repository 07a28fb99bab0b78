package com.braberio.watermelon.main.ui.activity.message;

/**
 * HiltMessageFragmentOne casts its component to this and passes the ActivityCenterFragment.
 */
public interface ActivityCenterFragmentInjector {
  void injectActivityCenterFragment(ActivityCenterFragment fragment);
}
