/*
 * Ties Hilt's ViewModelComponent and its ViewModel-factory entry point into one abstract type
 * under GeneratedComponent.
 */
package com.braberio.watermelon;

import dagger.hilt.internal.GeneratedComponent;

public abstract class WatermelonBaseHelper implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
