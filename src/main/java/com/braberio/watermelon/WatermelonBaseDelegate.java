/*
 * Groups the app injector, the WebSocket and server room provider contracts and two Hilt entry
 * points into one abstract type that also implements GeneratedComponent.
 */
package com.braberio.watermelon;

import app.contract.WebSocketProvider;
import app.contract.ServerRoomProvider;

import dagger.hilt.internal.GeneratedComponent;

public abstract class WatermelonBaseDelegate implements LePlayAppInjector, WebSocketProvider, ServerRoomProvider, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
