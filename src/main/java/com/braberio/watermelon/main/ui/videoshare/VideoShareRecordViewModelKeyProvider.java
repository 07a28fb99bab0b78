package com.braberio.watermelon.main.ui.videoshare;

import provision.StringDecoder;

import providers.ValueProvider;

public final class VideoShareRecordViewModelKeyProvider implements ValueProvider {
  /**
   * Returns the key used for VideoShareRecordViewModel, derived from its class name.
   */
  public static String viewModelKey() {
    // The key is recomputed from the name string on every call, not cached.
    return StringDecoder.decode(VideoShareRecordViewModelName.viewModelClassName());
  }
}
