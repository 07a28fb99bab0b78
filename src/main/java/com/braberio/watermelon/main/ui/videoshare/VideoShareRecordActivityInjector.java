/*
 * Contract for a component that injects dependencies into a VideoShareRecordActivity.
 */
package com.braberio.watermelon.main.ui.videoshare;

public interface VideoShareRecordActivityInjector {
  void injectVideoShareRecordActivity(VideoShareRecordActivity activity);
}
