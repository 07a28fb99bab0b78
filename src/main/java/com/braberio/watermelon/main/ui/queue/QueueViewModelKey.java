package com.braberio.watermelon.main.ui.queue;

import strings.StringDecoder;

import keys.ValueProvider;

/**
 * Key for QueueViewModel, derived from its class name.
 */
public final class QueueViewModelKey implements ValueProvider {
  /**
   * The key is whatever StringDecoder.decode returns for that name, not the raw name.
   */
  public static String viewModelKey() {
    return StringDecoder.decode(QueueViewModelName.className());
  }
}
