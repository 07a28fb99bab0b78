/*
 * Shows a centered, modal popup that reports why a session ended and asks the user to confirm. The
 * companion show builds the popup with outside touch and back press turned off, so the confirm
 * button is the only way out. onCreate fills in the reason and, when
 * PriviLioSdkManager.getPlayToken2 returns a non-blank value, a session-id row with a copy button.
 * Confirming dismisses the popup and then calls onConfirm.
 */
package com.braberio.watermelon.control.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ClipboardUtils
import com.braberio.watermelon.control.ControlLayoutIds
import com.braberio.watermelon.control.ControlViewIds
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lxj.xpopup.enums.PopupAnimation
import toast.ToastUtil

class ExitReasonDialog(
    context: Context,
    private val reason: String,
    private val onConfirm: () -> Unit
) : CenterPopupView(context) {

    companion object {
        /**
         * Back and outside touches are both turned off, so onConfirm runs only through the confirm
         * button.
         */
        fun show(context: Context, reason: String, onConfirm: () -> Unit) {
            com.lxj.xpopup.XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(ExitReasonDialog(context, reason, onConfirm))
                .show()
        }
    }

    override fun getImplLayoutId(): Int = ControlLayoutIds.dialog_exit_reason

    override fun getMaxWidth(): Int {
        // Caps width at 35 percent of XPopupUtils.getAppWidth(context), truncated toward zero; for example
        // 2400 gives 840.
        return (XPopupUtils.getAppWidth(context) * 0.35f).toInt()
    }

    override fun onCreate() {
        // 把断开原因塞进去
        findViewById<TextView>(ControlViewIds.tv_exit_reason).text = reason

        // 获取 PlayToken2 (本局ID)
        val playToken2 = PriviLioSdkManager.getPlayToken2()
        val layoutSessionId = findViewById<LinearLayout>(ControlViewIds.layout_exit_session_id)

        // A token that is empty or only whitespace hides the whole row, so no copy listener is
        // attached.
        if (!playToken2.isBlank()) {
            layoutSessionId.visibility = View.VISIBLE
            findViewById<TextView>(ControlViewIds.tv_exit_session_id).text = "本局ID：$playToken2"
            findViewById<ImageView>(ControlViewIds.btn_copy_exit_session_id).setOnClickListener {
                // Copies the bare token, without the label prefix shown in the text view.
                ClipboardUtils.copyText(playToken2)
                ToastUtil.show("本局ID已复制")
            }
        } else {
            layoutSessionId.visibility = View.GONE
        }

        findViewById<TextView>(ControlViewIds.btn_confirm_exit).setOnClickListener {
            // onConfirm is passed to dismissWith so it runs after the popup has been dismissed
            // rather than before it.
            dismissWith { onConfirm.invoke() }
        }
    }
}
