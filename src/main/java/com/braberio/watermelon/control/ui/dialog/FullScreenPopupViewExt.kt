package com.braberio.watermelon.control.ui.dialog

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * A full-screen popup that is its own lifecycle and ViewModel owner: created with the popup,
 * destroyed when it is dismissed, which also clears its ViewModels.
 */
abstract class FullScreenPopupViewExt(context: Context) : FullScreenPopupView(context),
    LifecycleOwner, ViewModelStoreOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override val viewModelStore = ViewModelStore()

    init {
        lifecycleRegistry.addObserver(FullScreenPopupViewExtObserver().also { it.popupView = this })
    }

    override fun onCreate() {
        super.onCreate()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDismiss() {
        super.onDismiss()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
