/*
 * Shows the app's version name and the contact details fetched from the server. initView sets up
 * the toolbar and writes the version from the installed package. It then collects
 * AboutUsViewModel.contactInfo in the lifecycle scope and fills the phone, QQ, WeChat and
 * registration-number fields from the response.
 */
package com.braberio.watermelon.main.ui.setting.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.main.databinding.ActivityAboutUsBinding
import com.braberio.watermelon.main.viewmodel.AboutUsViewModel
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * 关于我们：版本号和服务端给的联系方式
 */
class AboutUsActivity : Hilt_AboutUsActivity<ActivityAboutUsBinding>() {

    private val viewModel: AboutUsViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)
        binding.toolbarBack.setOnClickListener { finish() }
        // A version name of 1.2.0 is shown as V1.2.0.
        binding.tvAppVersion.text = "V${AppUtils.getAppVersionName()}"
        lifecycleScope.launch {
            // Errors are only written to the debug log. A response whose data is null leaves the
            // fields as the layout set them.
            viewModel.contactInfo { AppLogger.debug(it) }.collect { response ->
                val info = response.data ?: return@collect
                binding.tvPhone.text = info.tel
                binding.tvQq.text = info.qq
                binding.tvWx.text = info.wechat
                binding.tvAppRegisterNumber.text = info.beian
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }
}
