package com.braberio.watermelon;

/**
 * The builder DaggerAppComponent hands out for a FragmentComponent; its build() returns a WatermelonBaseFragment.
 */
public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
}
