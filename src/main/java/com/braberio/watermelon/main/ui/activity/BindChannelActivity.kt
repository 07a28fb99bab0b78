/*
 * Sends the channel code entered in etChannelCode to BindChannelViewModel and reports the result
 * by toast. Confirm trims and checks the input, shows loading, then collects the view model's
 * flow. The error callback and each emitted value both hide loading and toast their message.
 */
package com.braberio.watermelon.main.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.main.databinding.ActivityBindChannelBinding
import kotlinx.coroutines.launch
import toast.ToastUtil

/**
 * 绑定渠道码
 */
class BindChannelActivity : Hilt_BindChannelActivity<ActivityBindChannelBinding>() {

    private val viewModel: BindChannelViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)
        binding.toolbarBack.setOnClickListener { finish() }
        binding.btnConfirm.setOnClickListener { bindChannel() }
    }

    private fun bindChannel() {
        val channelCode = binding.etChannelCode.text.toString().trim()
        // Empty input returns before showLoading, so no hideLoading is owed.
        if (channelCode.isEmpty()) {
            ToastUtil.show("请输入渠道码")
            return
        }
        showLoading()
        lifecycleScope.launch {
            viewModel.bindChannel(channelCode) {
                // onError is not a suspend function, so its UI work is launched in lifecycleScope,
                // which runs on the main dispatcher.
                lifecycleScope.launch {
                    hideLoading()
                    ToastUtil.show(it)
                }
            }.collect {
                hideLoading()
                ToastUtil.show(it)
                // The Mine menu offers binding only while the user has no channel code.
                finish()
            }
        }
    }
}
