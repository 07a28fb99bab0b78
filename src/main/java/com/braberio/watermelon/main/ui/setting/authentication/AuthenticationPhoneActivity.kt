/*
 * Phone check that gates the real-name form. The user requests an SMS code and enters it. Only
 * when AuthenticationViewModel.checkSmsCode emits does the screen open AuthenticationActivity and
 * close itself. Both requests report failures through showError, which hides loading and toasts
 * the message from lifecycleScope.
 */
package com.braberio.watermelon.main.ui.setting.authentication

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.main.databinding.ActivityAuthenticationPhoneBinding
import kotlinx.coroutines.launch
import toast.ToastUtil

/**
 * 手机号验证：the SMS code must match before the real-name form opens.
 */
class AuthenticationPhoneActivity : Hilt_AuthenticationPhoneActivity<ActivityAuthenticationPhoneBinding>() {

    private val viewModel: AuthenticationViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)
        binding.toolbarBack.setOnClickListener { finish() }
        binding.idGetCode.setOnClickListener { sendCode() }
        binding.btnNext.setOnClickListener { checkCode() }
    }

    private fun showError(message: String) {
        lifecycleScope.launch {
            hideLoading()
            ToastUtil.show(message)
        }
    }

    private fun sendCode() {
        val phone = binding.etPhone.text.toString().trim()
        // Only the length is checked, so any 11 characters pass. A 10-digit number shows the toast
        // and sends nothing.
        if (phone.length != 11) {
            ToastUtil.show("请输入正确的手机号")
            return
        }
        lifecycleScope.launch {
            viewModel.sendSmsCode(phone) { showError(it) }.collect {
                // A message of exactly "ok" is replaced by a code-sent notice. Any other message
                // is shown as the server gave it.
                ToastUtil.show(if (it.message == "ok") "验证码已发送" else it.message)
            }
        }
    }

    private fun checkCode() {
        val phone = binding.etPhone.text.toString().trim()
        val code = binding.etCode.text.toString().trim()
        // Unlike sendCode, the phone length is not checked here.
        if (phone.isEmpty() || code.isEmpty()) {
            ToastUtil.show("请输入手机号和验证码")
            return
        }
        showLoading()
        lifecycleScope.launch {
            viewModel.checkSmsCode(phone, code) { showError(it) }.collect {
                hideLoading()
                // This screen is finished after starting the form, so back from the form does not
                // return to the SMS step.
                AuthenticationActivity.start(this@AuthenticationPhoneActivity)
                finish()
            }
        }
    }
}
