package com.braberio.watermelon.main.ui.home.viewmodel;

import dagger.internal.Preconditions;

/**
 * Key for HomeGameViewModel, derived from its class name.
 */
public final class HomeGameViewModelKey {
  /**
   * The key is the name itself, checked not null.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(HomeGameViewModelName.className());
  }
}
