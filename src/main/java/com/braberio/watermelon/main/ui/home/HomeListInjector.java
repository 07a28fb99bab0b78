package com.braberio.watermelon.main.ui.home;

/**
 * Hilt_HomeGameFragment casts its component to this and passes a HomeGameFragment.
 */
public interface HomeListInjector {
  void inject(HomeGameFragment homeFragment);
}
