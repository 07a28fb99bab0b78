package com.braberio.watermelon;

/**
 * The builder DaggerAppComponent hands out for a ViewModelComponent; its build() returns a WatermelonBaseHelper.
 */
public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
}
