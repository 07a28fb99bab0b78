/*
 * Clears a FullScreenPopupViewExt's view-model store when that popup's lifecycle reaches
 * ON_DESTROY, then unregisters itself so it runs at most once per registration.
 */
package com.braberio.watermelon.control.ui.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class FullScreenPopupViewExtObserver : LifecycleEventObserver {

    /**
     * The [FullScreenPopupViewExt] whose lifecycle is observed
     */
    internal lateinit var popupView: FullScreenPopupViewExt

    /**
     * popupView must be assigned before ON_DESTROY arrives, because reading the lateinit field
     * unassigned throws; every other event is ignored.
     */
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // clear resources and remove listener
        if (event == Lifecycle.Event.ON_DESTROY) {
            popupView.viewModelStore.clear()
            popupView.lifecycle.removeObserver(this)
        }
    }
}
