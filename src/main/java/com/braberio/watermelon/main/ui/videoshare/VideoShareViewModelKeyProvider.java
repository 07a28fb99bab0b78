package com.braberio.watermelon.main.ui.videoshare;

import provision.StringDecoder;

import providers.ValueProvider;

public final class VideoShareViewModelKeyProvider implements ValueProvider {
  /**
   * Returns the key used for VideoShareViewModel, derived from its class name.
   */
  public static String viewModelKey() {
    // Recomputed from the name string on each call; nothing is cached.
    return StringDecoder.decode(VideoShareViewModelName.viewModelClassName());
  }
}
