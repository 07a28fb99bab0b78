package com.braberio.watermelon.main.ui.activity.message;

/**
 * Hilt_ActivityCenterFragment casts its component to this and passes the ActivityCenterFragment.
 */
public interface ActivityCenterFragmentInjector {
  void injectActivityCenterFragment(ActivityCenterFragment fragment);
}
