package com.braberio.watermelon.main.ui.setting;

import strings.StringDecoder;

import keys.ValueProvider;

/**
 * Key for DeleteUserViewModel, derived from its class name.
 */
public final class DeleteUserViewModelKey implements ValueProvider {
  /**
   * The key is whatever StringDecoder.decode returns for that name, not the raw name.
   */
  public static String viewModelKey() {
    return StringDecoder.decode(DeleteUserViewModelName.className());
  }
}
