/*
 * Combines Hilt's ActivityRetainedComponent with entry points for building activity components and
 * for the retained lifecycle, under GeneratedComponent.
 */
package com.braberio.watermelon;

import dagger.hilt.internal.GeneratedComponent;

public abstract class WatermelonEntryPointBase implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
		dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
}
