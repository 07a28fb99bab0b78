package com.braberio.watermelon.main.ui.videoshare;

public final class VideoShareViewModelName {
  /**
   * Returns the fully qualified class name of VideoShareViewModel.
   */
  public static String viewModelClassName() {
    // A plain literal that does not follow a class rename or move.
    return "com.braberio.watermelon.main.ui.videoshare.VideoShareViewModel";
  }
}
