package com.braberio.watermelon.main.ui.home.viewmodel;

/**
 * Holds the fully-qualified class name of HomeGameViewModel.
 */
public final class HomeGameViewModelName {
  /**
   * Class names are compared as exact strings, so this literal must match HomeGameViewModel's
   * qualified name.
   */
  public static String className() {
    return "com.braberio.watermelon.main.ui.home.viewmodel.HomeGameViewModel";
  }
}
