/*
 * Provides a test screen at "/main/activity/test" with a toolbar and back button. It can open a
 * typed URL through WebNavigator, and it can copy TokenStore.tokenInfo to the clipboard and
 * confirm with a toast.
 */
package com.braberio.watermelon.main.ui

import android.os.Bundle
import app.navigation.WebNavigator
import app.settings.TokenStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.main.databinding.ActivityTestBinding

@Route(path = "/main/activity/test")
class TestActivity : Hilt_TestActivity<ActivityTestBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // 设置 Toolbar
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        
        // 设置状态栏样式
        ActivityUiUtils.setLightStatusBar(this, true)
        
        // 设置返回按钮
        binding.toolbarBack.setOnClickListener {
            finish()
        }
        
        // 设置标题
        binding.toolbarTitle.text = "测试页面"

        binding.btnJumpWebActivity.setOnClickListener {
            // Trimming means input made only of spaces counts as empty and is ignored.
            val url = binding.etTestUrl.text.toString().trim()
            if (url.isNotEmpty()) {
                WebNavigator.openWebPage(url)
            }
        }

        // 复制 Token 按钮点击事件
        binding.btnCopyToken.setOnClickListener {
            val tokenInfo = TokenStore.tokenInfo
            // The token text is copied exactly as stored.
            ClipboardUtils.copyText(tokenInfo)
            ToastUtils.showShort("已复制到剪切板")
        }
    }
}
