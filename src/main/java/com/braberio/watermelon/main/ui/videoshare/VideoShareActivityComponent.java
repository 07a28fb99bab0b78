package com.braberio.watermelon.main.ui.videoshare;

/**
 * Hilt_VideoShareActivity casts its component to this and passes the VideoShareActivity.
 */
public interface VideoShareActivityComponent {
  void injectVideoShareActivity(VideoShareActivity activity);
}
