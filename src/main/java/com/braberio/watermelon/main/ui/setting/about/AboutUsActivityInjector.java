package com.braberio.watermelon.main.ui.setting.about;

/**
 * Hilt_AboutUsActivity casts its component to this and passes the AboutUsActivity.
 */
public interface AboutUsActivityInjector {
  void injectAboutUsActivity(AboutUsActivity activity);
}
