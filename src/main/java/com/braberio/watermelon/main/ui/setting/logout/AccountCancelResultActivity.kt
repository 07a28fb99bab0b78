/*
 * Shown after a cancellation request is submitted; it lets the user withdraw the request.
 * cancelApply shows loading and collects AccountCancelViewModel.cancelCancellation. On true it
 * toasts that the request was withdrawn and closes; on false it toasts a retry message and stays
 * open.
 */
package com.braberio.watermelon.main.ui.setting.logout

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.main.databinding.ActivityAccountCancelResultBinding
import com.braberio.watermelon.main.ui.setting.AccountCancelViewModel
import kotlinx.coroutines.launch
import toast.ToastUtil

/**
 * 注销申请已提交：可撤回申请
 */
class AccountCancelResultActivity : Hilt_AccountCancelResultActivity<ActivityAccountCancelResultBinding>() {

    /**
     * This is a separate instance from the one in AccountCancelActivity, because viewModels()
     * scopes it to this activity.
     */
    private val viewModel: AccountCancelViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)
        binding.toolbarBack.setOnClickListener { finish() }
        binding.btnCancelApply.setOnClickListener { cancelApply() }
    }

    private fun cancelApply() {
        showLoading()
        lifecycleScope.launch {
            viewModel.cancelCancellation().collect { success ->
                hideLoading()
                if (success) {
                    ToastUtil.show("已撤回注销申请")
                    finish()
                } else {
                    ToastUtil.show("撤回失败，请稍后重试")
                }
            }
        }
    }
}
