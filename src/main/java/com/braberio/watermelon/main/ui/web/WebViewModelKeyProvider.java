package com.braberio.watermelon.main.ui.web;

import provision.StringDecoder;

import providers.ValueProvider;

public final class WebViewModelKeyProvider implements ValueProvider {
  /**
   * Returns the key used for WebViewModel, derived from its class name.
   */
  public static String viewModelKey() {
    // The key is recomputed from the name string on each call.
    return StringDecoder.decode(WebViewModelName.viewModelClassName());
  }
}
