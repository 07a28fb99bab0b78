package com.braberio.watermelon.main.ui.home.viewmodel;

import strings.StringDecoder;

import keys.ValueProvider;

/**
 * Key for HomeViewModel, derived from its class name.
 */
public final class HomeViewModelKey implements ValueProvider {
  /**
   * The key is whatever StringDecoder.decode returns for that name, not the raw name.
   */
  public static String viewModelKey() {
    return StringDecoder.decode(HomeViewModelName.className());
  }
}
