package com.braberio.watermelon.main.ui.activity_tab;

/**
 * Hilt_ActivityTabFragment casts the object from generatedComponent() to this before injecting.
 */
public interface ActivityTabInjector {
  void inject(ActivityTabFragment fragment);
}
