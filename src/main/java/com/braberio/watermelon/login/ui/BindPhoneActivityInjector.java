/*
 * The activity component is cast to this type to inject a BindPhoneActivity.
 */
package com.braberio.watermelon.login.ui;

public interface BindPhoneActivityInjector {

    void inject(BindPhoneActivity activity);
}
