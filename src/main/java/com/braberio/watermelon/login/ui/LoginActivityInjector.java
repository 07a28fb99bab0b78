/*
 * The activity component is cast to this type to inject a LoginActivity.
 */
package com.braberio.watermelon.login.ui;

public interface LoginActivityInjector {

    void inject(LoginActivity activity);
}
