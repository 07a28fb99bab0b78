package com.braberio.watermelon.detail.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.braberio.watermelon.detail.R
import com.braberio.watermelon.detail.databinding.DialogErrorBinding
import com.lxj.xpopup.core.CenterPopupView
import logging.AppLogger
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

@SuppressLint("ViewConstructor")
class ErrorDialog : CenterPopupView {

    private lateinit var binding: DialogErrorBinding

    /**
     * Assigned by the only constructor, so it is always set before onCreate shows it.
     */
    private val errorMessage: String

    companion object {
        /**
         * 创建
         */
        fun create(
            context: Context, errorMessage: String
        ): ErrorDialog {
            // The cast throws ClassCastException if show returns anything other than the
            // ErrorDialog given to OooO0OO.
            val dialog = XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(ErrorDialog(context, errorMessage))
                .show() as ErrorDialog
            return dialog
        }
    }

    constructor(context: Context, errorMessage: String) : super(context) {
        this.errorMessage = errorMessage
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_error
    }

    override fun onCreate() {
        binding = DialogErrorBinding.bind(popupImplView)
        binding.tvDialogMessage.text = errorMessage

        // Closing has no callback; only the log line in onDismiss marks the dismissal.
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }


    override fun onDismiss() {
        AppLogger.log("ErrorDialog onDismiss")
    }

}
