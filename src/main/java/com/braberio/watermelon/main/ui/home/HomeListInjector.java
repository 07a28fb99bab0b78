package com.braberio.watermelon.main.ui.home;

/**
 * Hilt_HomeMineFragment casts its component to this and passes a HomeGameFragment.
 */
public interface HomeListInjector {
  void inject(HomeGameFragment homeFragment);
}
