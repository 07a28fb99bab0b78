/*
 * Submits an account cancellation request. submit shows a loading indicator and collects
 * AccountCancelViewModel.submitCancellation. On true it opens AccountCancelResultActivity and
 * closes itself. On false it hides loading and toasts a retry message, leaving the button
 * available for another attempt.
 */
package com.braberio.watermelon.main.ui.setting.logout

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.main.databinding.ActivityAccountCancelBinding
import com.braberio.watermelon.main.ui.setting.AccountCancelViewModel
import kotlinx.coroutines.launch
import toast.ToastUtil

/**
 * 账号注销申请
 */
class AccountCancelActivity : Hilt_AccountCancelActivity<ActivityAccountCancelBinding>() {

    private val viewModel: AccountCancelViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)
        binding.toolbarBack.setOnClickListener { finish() }
        binding.btnSubmit.setOnClickListener { submit() }
    }

    private fun submit() {
        showLoading()
        lifecycleScope.launch {
            viewModel.submitCancellation().collect { success ->
                hideLoading()
                if (success) {
                    startActivity(Intent(this@AccountCancelActivity, AccountCancelResultActivity::class.java))
                    // Finishing takes the request form off the back stack, so back from the result
                    // screen does not return to it.
                    finish()
                } else {
                    ToastUtil.show("提交失败，请稍后重试")
                }
            }
        }
    }
}
