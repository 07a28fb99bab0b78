package com.braberio.watermelon.core.base.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A dialog fragment whose layout, style and callbacks come from an [AccountCancelResultInjector]
 * given to [showDialog].
 */
open class BaseDialog : DialogFragment() {
    private var config: AccountCancelResultInjector? = null

    /** Shows this dialog over [context], which must be a FragmentActivity. */
    fun showDialog(context: Context, config: AccountCancelResultInjector) {
        this.config = config
        setStyle(STYLE_NO_TITLE, config.getStyle())
        val activity = context as? FragmentActivity ?: return
        show(activity.supportFragmentManager, javaClass.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, it has no config (its callbacks can't be saved), so it closes.
        if (config == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        config?.onDialogCreated(this)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutRes = config?.getLayoutRes() ?: return null
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        config?.onContentViewCreated(this, view)
    }

    override fun onStart() {
        super.onStart()
        config?.onWindowConfigured(dialog?.window)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        config?.onDialogDismissed(this)
    }
}
