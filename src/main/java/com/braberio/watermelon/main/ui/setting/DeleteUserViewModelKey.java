package com.braberio.watermelon.main.ui.setting;

import dagger.internal.Preconditions;

/**
 * Key for DeleteUserViewModel, derived from its class name.
 */
public final class DeleteUserViewModelKey {
  /**
   * The key is the name itself, checked not null.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(DeleteUserViewModelName.className());
  }
}
