package com.braberio.watermelon.main.ui.home.viewmodel;

import dagger.internal.Preconditions;

/**
 * Key for HomeViewModel, derived from its class name.
 */
public final class HomeViewModelKey {
  /**
   * The key is the name itself, checked not null.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(HomeViewModelName.className());
  }
}
