package com.braberio.watermelon;

import o00OoOO.o0O0ooO_2;

/**
 * Implements ActivityComponentBuilderEntryPoint, which ActivityComponentManager looks up to get a
 * builder for each activity's component.
 */
public abstract class WatermelonEntryPointBase implements o0oOO.OooO0O0_2, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
		dagger.hilt.android.internal.managers.OooO0O0_2.OooO0o_2, o0O0ooO_2 {
}
