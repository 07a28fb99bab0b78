package com.braberio.watermelon.main.ui.home;

/**
 * Hilt_HomeSettingsFragment casts its component to this and passes a GameLibraryFragment.
 */
public interface HomeSettingsInjector {
  void inject(GameLibraryFragment gameLibraryFragment);
}
