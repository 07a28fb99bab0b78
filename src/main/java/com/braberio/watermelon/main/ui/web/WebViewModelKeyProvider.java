package com.braberio.watermelon.main.ui.web;

import dagger.internal.Preconditions;

public final class WebViewModelKeyProvider {
  /**
   * Returns the key used for WebViewModel, derived from its class name.
   */
  public static String viewModelKey() {
    // The key is recomputed from the name string on each call.
    return Preconditions.checkNotNullFromProvides(WebViewModelName.viewModelClassName());
  }
}
