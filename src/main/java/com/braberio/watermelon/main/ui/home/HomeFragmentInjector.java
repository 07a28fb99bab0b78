/*
 * Hilt_HomeFragment casts its component to this to inject a HomeFragment.
 */
package com.braberio.watermelon.main.ui.home;

public interface HomeFragmentInjector {
  void inject(HomeFragment homeFragment);
}
