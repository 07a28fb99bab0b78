package com.braberio.watermelon.login.ui.dialog

import androidx.appcompat.app.AppCompatActivity

import com.braberio.watermelon.login.ui.LoginViewModel

class CaptchaController(
    private val activity: AppCompatActivity,
    private val viewModel: LoginViewModel,
    private val phoneProvider: () -> String
) {
    private var captchaDialog: CaptchaDialog? = null

    fun showDialog() {
        // When isShow() is true, the existing dialog is kept and only a new image is requested.
        if (captchaDialog?.isShow() == true) {
            viewModel.fetchCaptchaImg()
            return
        }
        // phoneProvider is read when confirm is pressed, not when the dialog is created.
        captchaDialog = CaptchaDialog.create(
            context = activity,
            onRefresh = { viewModel.fetchCaptchaImg() },
            onConfirm = { captchaId, captchaCode ->
                viewModel.sendVerificationCode(
                    phoneProvider(),
                    captchaId,
                    captchaCode
                )
            }
        )
    }

    /**
     * Returns false without showing anything when there is no dialog or isShow() is not true.
     */
    fun showDialogError(msg: String?): Boolean {
        if (captchaDialog?.isShow() == true) {
            captchaDialog?.showError(msg)
            return true
        }
        return false
    }

    fun observeData() {
        viewModel.bindPhoneRequired.observe(activity) { required ->
            if (required == true) {
                showDialog()
            }
        }
        // Images that arrive while there is no dialog are dropped.
        viewModel.captchaImg.observe(activity) { img ->
            captchaDialog?.showCaptcha(img)
        }
    }

    fun dismissDialog() {
        captchaDialog?.dismiss()
        // Clearing the reference makes the next showDialog build a new dialog.
        captchaDialog = null
    }
}
