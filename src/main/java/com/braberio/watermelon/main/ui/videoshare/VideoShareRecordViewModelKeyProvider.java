package com.braberio.watermelon.main.ui.videoshare;

import dagger.internal.Preconditions;

public final class VideoShareRecordViewModelKeyProvider {
  /**
   * Returns the key used for VideoShareRecordViewModel, derived from its class name.
   */
  public static String viewModelKey() {
    // The key is recomputed from the name string on every call, not cached.
    return Preconditions.checkNotNullFromProvides(VideoShareRecordViewModelName.viewModelClassName());
  }
}
