package com.braberio.watermelon.main.ui.setting.authentication;

/**
 * Hilt_AuthenticationPhoneActivity casts its component to this and passes the AuthenticationPhoneActivity.
 */
public interface AuthenticationPhoneActivityInjector {
  void injectAuthenticationPhoneActivity(AuthenticationPhoneActivity activity);
}
