/*
 * Shows one XPopup queue dialog at a time and keeps a reference to it, so later queue updates
 * reach the same view. The reference is cleared when the popup dismisses itself or when
 * dismissQueueDialog is called; after that, updateQueueData does nothing.
 */
package com.braberio.watermelon.main.service

import android.content.Context
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.common.service.IDialogService
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo
import com.braberio.watermelon.main.ui.dialog.QueueDialog
import com.lxj.xpopup.core.BasePopupView
import res.ColorRes
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.XPopup

@Route(path = "/main/service/dialog")
class DialogService : IDialogService {
    /**
     * Null whenever no queue popup is being tracked.
     */
    private var queueDialog: QueueDialog? = null

    override fun init(context: Context?) {
    }

    override fun showQueueDialog(context: Context, info: DispatchQueueInfo?) {
        val popupColor = ContextCompat.getColor(context, ColorRes.white)
        // Each call builds a new popup and overwrites the stored reference.
        queueDialog = XPopup.Builder(context)
            .navigationBarColor(popupColor)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .isLightNavigationBar(true)
            .isViewMode(true)
            .setPopupCallback(object : XPopupCallback {
                override fun onDismiss(popupView: BasePopupView?) {
                    // Clears the reference on every dismissal, including ones not made through
                    // dismissQueueDialog.
                    queueDialog = null
                }
            })
            .dismissOnTouchOutside(false)
            .asCustom(QueueDialog(context, info))
            .show() as? QueueDialog
    }

    override fun updateQueueData(info: DispatchQueueInfo?) {
        queueDialog?.updateQueue(info)
    }

    override fun dismissQueueDialog() {
        queueDialog?.dismiss()
        queueDialog = null
    }
}
