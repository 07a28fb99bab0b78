/*
 * Hilt_AuthenticationActivity's inject casts its generated component to this type and calls this
 * method.
 */
package com.braberio.watermelon.main.ui.setting.authentication;

public interface AuthenticationActivityInjector {
    void injectAuthenticationActivity(AuthenticationActivity activity);
}
