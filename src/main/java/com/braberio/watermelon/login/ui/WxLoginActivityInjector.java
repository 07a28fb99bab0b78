/*
 * The activity component is cast to this type to inject a WxLoginActivity.
 */
package com.braberio.watermelon.login.ui;

public interface WxLoginActivityInjector {

    void inject(WxLoginActivity activity);
}
