package com.braberio.watermelon.main.ui.setting;

/**
 * Component that injects DeleteUserActivity.
 */
public interface DeleteUserActivityComponent {
  /**
   * Called at most once per activity from Hilt_DeleteUserActivity.inject, guarded by its injected
   * flag.
   */
  void injectDeleteUserActivity(DeleteUserActivity activity);
}
