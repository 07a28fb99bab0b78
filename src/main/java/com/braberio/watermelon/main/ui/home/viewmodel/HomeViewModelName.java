package com.braberio.watermelon.main.ui.home.viewmodel;

/**
 * Holds the fully-qualified class name of HomeViewModel.
 */
public final class HomeViewModelName {
  /**
   * Class names are compared as exact strings, so this literal must match HomeViewModel's
   * qualified name.
   */
  public static String className() {
    return "com.braberio.watermelon.main.ui.home.viewmodel.HomeViewModel";
  }
}
