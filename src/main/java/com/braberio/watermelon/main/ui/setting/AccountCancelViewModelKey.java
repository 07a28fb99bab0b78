package com.braberio.watermelon.main.ui.setting;

import dagger.internal.Preconditions;

/**
 * Key for AccountCancelViewModel, derived from its class name.
 */
public final class AccountCancelViewModelKey {
  /**
   * The key is the name itself, checked not null.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(AccountCancelViewModelName.className());
  }
}
