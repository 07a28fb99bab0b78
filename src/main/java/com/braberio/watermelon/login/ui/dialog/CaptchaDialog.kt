/*
 * A centered popup that shows a captcha image decoded from Base64 text, collects the typed code
 * and passes the code with its captchaId to onConfirm. create builds the view and shows it through
 * XPopup; onCreate binds the views, shows the spinner and calls onRefresh to request an image. The
 * caller then delivers the image through showCaptcha, which keeps a captchaId only when the
 * picture decodes. showError, image taps and the refresh link all go through resetCaptcha, which
 * clears the input and requests a new image.
 */
package com.braberio.watermelon.login.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.braberio.watermelon.core.model.login.CaptchaImg
import com.lxj.xpopup.core.CenterPopupView

import app.resources.LayoutIds
import app.resources.ViewIds

import toast.ToastUtil

import com.lxj.xpopup.XPopup

/**
 * 验证码弹窗
 */
@SuppressLint("ViewConstructor")
class CaptchaDialog(
    context: Context,
    private val onRefresh: () -> Unit,
    private val onConfirm: (String, String) -> Unit
) : CenterPopupView(context) {

    private lateinit var captchaImage: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var captchaInput: EditText
    /**
     * Empty means no usable image is shown, and onConfirmClick refuses to submit in that state.
     */
    private var captchaId: String = ""

    companion object {
        fun create(
            context: Context,
            onRefresh: () -> Unit,
            onConfirm: (String, String) -> Unit
        ): CaptchaDialog {
            val dialog = CaptchaDialog(context, onRefresh, onConfirm)
            // Outside taps are ignored, so only back press or the cancel button closes the popup.
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .asCustom(dialog)
                .show()
            return dialog
        }
    }

    override fun getImplLayoutId(): Int = LayoutIds.dialog_captcha

    override fun onCreate() {
        captchaImage = findViewById(ViewIds.iv_captcha)
        progressBar = findViewById(ViewIds.progress_captcha)
        captchaInput = findViewById(ViewIds.et_captcha)

        captchaImage.setOnClickListener { onImageClick(it) }
        findViewById<TextView>(ViewIds.tv_refresh).setOnClickListener { onRefreshClick(it) }
        findViewById<View>(ViewIds.btn_cancel).setOnClickListener { onCancelClick(it) }
        findViewById<View>(ViewIds.btn_confirm).setOnClickListener { onConfirmClick(it) }

        // Clearing the old image before onRefresh leaves only the spinner until showCaptcha
        // delivers a result.
        showLoading()
        onRefresh()
    }

    private fun showLoading() {
        progressBar.visibility = View.VISIBLE
        captchaImage.setImageDrawable(null)
    }

    fun showCaptcha(img: CaptchaImg?) {
        progressBar.visibility = View.GONE
        // A null img, or a missing or empty id or picture, clears the id so a stale one cannot be
        // confirmed.
        if (img?.captchaId.isNullOrEmpty() || img?.picPath.isNullOrEmpty()) {
            captchaId = ""
            ToastUtil.showToast("验证码加载失败，请重试")
            return
        }

        // The check above ensures both values are non-null and non-empty here.
        val bitmap = decodePicture(img!!.picPath!!)
        if (bitmap != null) {
            captchaId = img.captchaId!!
            captchaImage.setImageBitmap(bitmap)
        } else {
            captchaId = ""
            ToastUtil.showToast("验证码加载失败，请重试")
        }
    }

    fun showError(message: String?) {
        if (!message.isNullOrEmpty()) {
            ToastUtil.showToast(message)
        }
        resetCaptcha()
    }

    private fun onImageClick(view: View) {
        resetCaptcha()
    }

    private fun onRefreshClick(view: View) {
        resetCaptcha()
    }

    private fun onConfirmClick(view: View) {
        val code = captchaInput.text?.toString()?.trim() ?: ""
        if (code.isEmpty()) {
            ToastUtil.showToast("请输入验证码")
            return
        }
        // The input is checked first, so an empty input shows its own message even when the image
        // failed.
        if (captchaId.isEmpty()) {
            ToastUtil.showToast("验证码加载失败，请点击图片刷新")
            return
        }
        onConfirm(captchaId, code)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun resetCaptcha() {
        captchaInput.setText("")
        showLoading()
        onRefresh()
    }

    /**
     * Returns null when Base64 decoding throws; decodeByteArray also returns null for bytes it
     * cannot read as an image.
     */
    private fun decodePicture(picPath: String): Bitmap? {
        return try {
            // 去掉 data URI 前缀（逗号之前的部分）
            val base64 = if (picPath.contains(",")) {
                // Only the text after the first comma is kept, so "data:image/png;base64,QUJD"
                // becomes "QUJD".
                picPath.substringAfter(",")
            } else {
                picPath
            }
            val decodedString = Base64.decode(base64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        } catch (e: Exception) {
            null
        }
    }
}
