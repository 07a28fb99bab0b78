/*
 * A centred popup that asks the user to accept the terms before going on. onCreate binds the
 * inflated layout, sets the title and button labels, and builds a spanned message whose linked
 * segments open web pages. It also wires both buttons. Each button closes the popup first and runs
 * its callback only after the dismissal completes. The factory shows it with no animation and with
 * outside taps and back presses disabled, so the buttons are the intended way to close it.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.DialogPrivacyAuthorizationBinding
import com.lxj.xpopup.core.CenterPopupView
import app.navigation.AppConfig
import app.navigation.WebNavigator
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

class PrivacyAuthorizationDialog(
    context: Context,
    private val exitApp: () -> Unit,
    private val agreePrivacyAuthorization: () -> Unit
) : CenterPopupView(context) {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogPrivacyAuthorizationBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_privacy_authorization

    override fun onCreate() {
        // Binds the view inflated from getImplLayoutId. The click listener for the sure button is
        // set here, and the one for cancel is set inside setDefaultViewInfo.
        binding = DialogPrivacyAuthorizationBinding.bind(popupImplView).apply {
            setDefaultViewInfo()
            btnSure.setOnClickListener(::onSureClicked)
        }
    }

    private fun DialogPrivacyAuthorizationBinding.setDefaultViewInfo() {
        // AppConfig.deviceId is passed as the format argument of the title string resource.
        tvTitle.text = context.getString(res.R.string.privacy_authorization_title, AppConfig.deviceId)
        // Both button labels are set in code, so they replace whatever text the layout gives them.
        btnCancel.text = "\u6682\u4e0d\u4f7f\u7528"
        btnSure.text = "\u540c\u610f"

        // The segments render in call order. Each setForegroundColor colour and setClickSpan applies to the
        // segment just before it, so moving a call recolours or relinks different text.
        SpanUtils.with(tvMessage)
            .append("\u4e3a\u4fdd\u969c\u60a8\u7684\u4f7f\u7528\u6743\u76ca\uff0c\u5728\u60a8\u4f7f\u7528\u524d\u8bf7\u5145\u5206\u9605\u8bfb\u5e76\u4e86\u89e3")
            .setForegroundColor(ContextCompat.getColor(context, res.R.color.color_64))
            .append("\u300a\u7528\u6237\u534f\u8bae\u300b")
            .setClickSpan(
                ContextCompat.getColor(context, res.R.color.color_f7b500), false
            ) {
                // A tap on this span opens AppConfig.WebUrls.userAgreementUrl through
                // WebNavigator. The third argument becomes the page title.
                WebNavigator.openWebPage(AppConfig.WebUrls.userAgreementUrl, true, "\u7528\u6237\u534f\u8bae")
            }
            .append("\u548c")
            .setForegroundColor(ContextCompat.getColor(context, res.R.color.color_64))
            .append("\u300a\u9690\u79c1\u653f\u7b56\u300b")
            .setClickSpan(
                ContextCompat.getColor(context, res.R.color.color_f7b500), false
            ) {
                // Opens AppConfig.WebUrls.privacyPolicyUrl in the same way.
                WebNavigator.openWebPage(AppConfig.WebUrls.privacyPolicyUrl, true, "\u9690\u79c1\u653f\u7b56")
            }
            .appendLine("\u7684\u5168\u90e8\u5185\u5bb9\uff1b")
            .setForegroundColor(ContextCompat.getColor(context, res.R.color.color_64))
            .appendLine()
            .append("\u5982\u679c\u60a8\u672a\u6ee114\u5468\u5c81\uff0c\u60a8\u8fd8\u9700\u8981\u901a\u77e5\u60a8\u7684\u76d1\u62a4\u4eba\u5171\u540c\u9605\u8bfb")
            .setForegroundColor(ContextCompat.getColor(context, res.R.color.color_64))
            .append("\u300a\u513f\u7ae5\u9690\u79c1\u4fdd\u62a4\u6307\u5f15\u300b")
            .setClickSpan(
                ContextCompat.getColor(context, res.R.color.color_f7b500), false
            ) {
                // This link uses the same URL and title as the previous one.
                WebNavigator.openWebPage(AppConfig.WebUrls.privacyPolicyUrl, true, "\u9690\u79c1\u653f\u7b56")
            }
            .appendLine("\uff1b")
            .setForegroundColor(ContextCompat.getColor(context, res.R.color.color_64))
            .appendLine()
            .append("\u70b9\u51fb\u201c\u540c\u610f\u201d\u5373\u8868\u793a\u60a8\u6216\u60a8\u7684\u76d1\u62a4\u4eba\u5df2\u9605\u8bfb\u5e76\u540c\u610f\u5168\u90e8\u6761\u6b3e\u3002")
            .setForegroundColor(ContextCompat.getColor(context, res.R.color.color_64))
            .create()
        // The cancel handler is wired only here, so a path that skips setDefaultViewInfo leaves
        // the cancel button without a listener.
        btnCancel.setOnClickListener(::onCancelClicked)
    }

    /**
     * dismissWith runs the block after the popup has finished dismissing. The agree callback
     * therefore starts only once the dialog is gone.
     */
    private fun onSureClicked(@Suppress("unused") view: View) {
        dismissWith {
            agreePrivacyAuthorization.invoke()
        }
    }

    /**
     * exitApp likewise runs only after the dismissal finishes.
     */
    private fun onCancelClicked(@Suppress("unused") cancel: View) {
        dismissWith {
            exitApp.invoke()
        }
    }

    companion object PrivacyAuthorizationDialogFactory {
        fun show(
            context: Context,
            exitApp: () -> Unit,
            agreePrivacyAuthorization: () -> Unit
        ) {
            // No reference to the popup is returned, so callers cannot close it except through its
            // buttons.
            XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(PrivacyAuthorizationDialog(context, exitApp, agreePrivacyAuthorization))
                .show()
        }
    }
}
