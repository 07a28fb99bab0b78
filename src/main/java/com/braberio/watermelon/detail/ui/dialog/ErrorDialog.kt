package com.braberio.watermelon.detail.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.braberio.watermelon.detail.R
import com.braberio.watermelon.detail.databinding.DialogErrorBinding
import com.lxj.xpopup.core.CenterPopupView
import logging.AppLogger
import o00OOO0.OooO_2
import ui.widget.OooO0OO_2

@SuppressLint("ViewConstructor")
class ErrorDialog : CenterPopupView {

    private lateinit var binding: DialogErrorBinding

    /**
     * Assigned by the only constructor, so it is always set before Oooo0oo shows it.
     */
    private val errorMessage: String

    companion object {
        /**
         * 创建
         */
        fun create(
            context: Context, errorMessage: String
        ): ErrorDialog {
            // The cast throws ClassCastException if OoooOO0 returns anything other than the
            // ErrorDialog given to OooO0OO.
            val dialog = OooO_2.OooO00o_2(context)
                .OooOo00(OooO0OO_2.NoAnimation)
                .OooO0oo(false)
                .OooO0oO(false)
                .OooO0OO(ErrorDialog(context, errorMessage))
                .OoooOO0() as ErrorDialog
            return dialog
        }
    }

    constructor(context: Context, errorMessage: String) : super(context) {
        this.errorMessage = errorMessage
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_error
    }

    override fun Oooo0oo() {
        binding = DialogErrorBinding.bind(popupImplView)
        binding.tvDialogMessage.text = errorMessage

        // Closing has no callback; only the log line in Oooo marks the dismissal.
        binding.btnClose.setOnClickListener {
            OooOoO()
        }
    }


    override fun Oooo() {
        AppLogger.log("ErrorDialog onDismiss")
    }

}
