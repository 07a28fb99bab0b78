/*
 * The activity component is cast to this type to inject a MainActivity.
 */
package com.braberio.watermelon.main;

public interface MainActivityInjector {

    void inject(MainActivity activity);
}
