package com.braberio.watermelon.main.ui.videoshare;

import dagger.internal.Preconditions;

public final class VideoShareViewModelKeyProvider {
  /**
   * Returns the key used for VideoShareViewModel, derived from its class name.
   */
  public static String viewModelKey() {
    // Recomputed from the name string on each call; nothing is cached.
    return Preconditions.checkNotNullFromProvides(VideoShareViewModelName.viewModelClassName());
  }
}
