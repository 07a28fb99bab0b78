/*
 * Defines a centered popup from dialog_remote_reconnect with a reconnect button and a cancel
 * button. They are looked up by id in onCreate rather than through a binding.
 */
package com.braberio.watermelon.detail.ui.dialog

import android.view.View
import com.braberio.watermelon.detail.R
import com.lxj.xpopup.core.CenterPopupView

class RemoteReconnectDialog protected constructor() : CenterPopupView(null) {


    companion object {

    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_remote_reconnect;
    }

    fun getDialogListener(): RemoteReconnectListener? {
        return null
    }

    override fun onCreate() {
        // Both ids must exist in the layout from getImplLayoutId, or setting the click listener
        // fails on a null view.
        findViewById<View>(R.id.btn_reconnect)
            .setOnClickListener(View.OnClickListener { v: View? ->
                // getDialogListener() always returns null, so this throws
                getDialogListener()!!
            })
        // Cancel only dismisses through dismiss; no listener is consulted.
        findViewById<View>(R.id.btn_cancel_connect)
            .setOnClickListener(View.OnClickListener { v: View? -> dismiss() })
    }


    interface RemoteReconnectListener
}
