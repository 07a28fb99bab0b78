package com.braberio.watermelon.main.ui.setting.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.main.databinding.ActivityAboutUsBinding

/**
 * 关于我们
 */
class AboutUsActivity : Hilt_AboutUsActivity<ActivityAboutUsBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)
        binding.toolbarBack.setOnClickListener { finish() }
        binding.tvAppVersion.text = "V${AppUtils.getAppVersionName()}"
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }
}
