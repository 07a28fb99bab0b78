package com.braberio.watermelon.main.ui.videoshare;

public final class VideoShareRecordViewModelName {
  /**
   * Returns the fully qualified class name of VideoShareRecordViewModel.
   */
  public static String viewModelClassName() {
    // A plain literal, so moving or renaming the class leaves it unchanged.
    return "com.braberio.watermelon.main.ui.videoshare.VideoShareRecordViewModel";
  }
}
