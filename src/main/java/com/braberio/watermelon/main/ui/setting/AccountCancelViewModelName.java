package com.braberio.watermelon.main.ui.setting;

/**
 * Holds the fully-qualified class name of AccountCancelViewModel.
 */
public final class AccountCancelViewModelName {
  /**
   * Class names are compared as exact strings, so this literal must match AccountCancelViewModel's
   * qualified name.
   */
  public static String className() {
    return "com.braberio.watermelon.main.ui.setting.AccountCancelViewModel";
  }
}
