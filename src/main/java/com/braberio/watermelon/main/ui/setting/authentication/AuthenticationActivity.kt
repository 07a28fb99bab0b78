/*
 * Real-name verification form. submit trims the name and ID card number and rejects empty input
 * with a toast. Otherwise it shows a loading indicator while AuthenticationViewModel.verify runs.
 * Any emission from the flow counts as success: the screen returns RESULT_OK to its caller and
 * closes, while the error callback hides loading and toasts the message.
 */
package com.braberio.watermelon.main.ui.setting.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.main.databinding.ActivitySettingAuthenticationBinding
import kotlinx.coroutines.launch
import toast.ToastUtil

/**
 * 实名认证
 */
class AuthenticationActivity : Hilt_AuthenticationActivity<ActivitySettingAuthenticationBinding>() {

    private val viewModel: AuthenticationViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)
        binding.toolbarBack.setOnClickListener { finish() }
        binding.btnSubmit.setOnClickListener { submit() }
    }

    private fun submit() {
        val realName = binding.etRealName.text.toString().trim()
        val idCard = binding.etIdCard.text.toString().trim()
        // Input made only of spaces is empty after trimming, so it is rejected here too.
        if (realName.isEmpty() || idCard.isEmpty()) {
            ToastUtil.show("请填写姓名和身份证号")
            return
        }
        showLoading()
        lifecycleScope.launch {
            viewModel.verify(realName, idCard) {
                // The error callback is a plain lambda, so it launches into lifecycleScope before
                // touching the UI.
                lifecycleScope.launch {
                    hideLoading()
                    ToastUtil.show(it)
                }
            }.collect {
                hideLoading()
                ToastUtil.show("实名认证成功")
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AuthenticationActivity::class.java))
        }
    }
}
