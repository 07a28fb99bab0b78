/*
 * Hilt_SystemSettingActivity casts its component to this to inject the activity.
 */
package com.braberio.watermelon.main.ui.setting;

/**
 * Component that injects SystemSettingActivity.
 */
public interface SystemSettingActivityComponent {
  void injectSystemSettingActivity(SystemSettingActivity activity);
}
