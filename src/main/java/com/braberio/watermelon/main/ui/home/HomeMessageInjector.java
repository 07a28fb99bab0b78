/*
 * Hilt_HomeMessageFragment casts its component to this to inject HomeMessageFragment.
 */
package com.braberio.watermelon.main.ui.home;

public interface HomeMessageInjector {
  void inject(HomeMessageFragment messageHomeFragment);
}
