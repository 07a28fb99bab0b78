package com.braberio.watermelon.main.ui.home;

/**
 * Hilt_GameLibraryFragment casts its component to this and passes a GameLibraryFragment.
 */
public interface GameLibraryInjector {
  void inject(GameLibraryFragment gameLibraryFragment);
}
