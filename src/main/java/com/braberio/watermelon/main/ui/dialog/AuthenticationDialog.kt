/*
 * Shows a centered prompt whose text includes the device id, and writes today's date to MMKV each
 * time it is created. Confirm closes the prompt and then opens AuthenticationActivity, while
 * cancel only closes it. The caller's onDismiss callback runs after either choice.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.TimeUtils
import com.braberio.watermelon.main.LayoutIds
import com.braberio.watermelon.main.databinding.DialogAuthenticationBinding
import com.braberio.watermelon.main.ui.setting.authentication.AuthenticationActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.mmkv.MMKV
import app.navigation.AppConfig
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import resources.StringIds

class AuthenticationDialog(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = LayoutIds.dialog_authentication
    private lateinit var binding: DialogAuthenticationBinding

    override fun onCreate() {
        binding = DialogAuthenticationBinding.bind(this.popupImplView)
        binding.dialogAuthenticationContentTv.text =
            context.getString(StringIds.authentication_content_text, AppConfig.deviceId)

        // Stores today's date as the day the dialog was last shown.
        MMKV.defaultMMKV()
            .encode("auth_dialog_show", TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")))

        // Both buttons ignore repeat taps within 500 ms, so a double tap cannot open the activity
        // twice or dismiss twice.
        ClickUtils.applySingleDebouncing(binding.dialogAuthenticationLeftCd, 500L) { dialogCancelClick(it) }
        ClickUtils.applySingleDebouncing(
            binding.dialogAuthenticationRightCd,
            500L
        ) { dialogConfirmClick(it) }
    }

    /** 取消 */
    private fun dialogCancelClick(it: View) {
        dismiss()
    }

    private fun dialogConfirmClick(it: View) {
        // dismissWith starts the activity only after the dismiss finishes, so the new screen opens
        // once the popup is gone.
        dismissWith { openAuthentication() }
    }

    private fun openAuthentication() {
        AuthenticationActivity.start(context)
    }

    companion object {
        fun show(
            context: Context,
            onDismiss: () -> Unit
        ) {
            // Back presses and outside taps are ignored, so the popup closes only through its two
            // buttons. isDestroyOnDismiss(true) destroys the popup on dismiss instead of keeping
            // it for reuse.
            XPopup.Builder(
                context
            ).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(view: BasePopupView?) {
                        onDismiss.invoke()
                    }
                }).isDestroyOnDismiss(true)
                .asCustom(
                    AuthenticationDialog(context)
                ).show()
        }
    }
}
