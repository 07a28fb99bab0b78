package com.braberio.watermelon.main.ui.setting;

/**
 * Holds the fully-qualified class name of DeleteUserViewModel.
 */
public final class DeleteUserViewModelName {
  /**
   * Class names are compared as exact strings, so this literal must match DeleteUserViewModel's
   * qualified name.
   */
  public static String className() {
    return "com.braberio.watermelon.main.ui.setting.DeleteUserViewModel";
  }
}
