package com.braberio.watermelon.core.base.ui.dialog

import android.view.View
import android.view.Window

/**
 * Describes a BaseDialog: its layout and style, and the callbacks through its life.
 */
interface AccountCancelResultInjector {
    fun getLayoutRes(): Int
    fun getStyle(): Int
    fun onDialogCreated(dialog: BaseDialog)
    fun onContentViewCreated(dialog: BaseDialog, contentView: View)
    fun onDialogDismissed(dialog: BaseDialog)
    fun onWindowConfigured(window: Window?)
}
