package com.braberio.watermelon;

/**
 * The builder DaggerAppComponent hands out for an ActivityComponent; its build() returns a WatermelonComponentHost.
 */
public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
}
