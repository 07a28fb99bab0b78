package com.braberio.watermelon;

/**
 * The builder DaggerAppComponent hands out for an ActivityRetainedComponent; its build() returns a WatermelonEntryPointBase.
 */
public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
}
