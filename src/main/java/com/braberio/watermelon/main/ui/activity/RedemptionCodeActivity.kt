/*
 * Lets the user submit a redemption code through RedemptionCodeViewModel and reports the result by
 * toast. The input is trimmed and checked, loading is shown, and the view model's flow is
 * collected. Errors and emissions both hide loading and show their text.
 */
package com.braberio.watermelon.main.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.main.databinding.ActivityRedemptionCodeBinding
import kotlinx.coroutines.launch
import toast.ToastUtil

/**
 * 兑换码
 */
class RedemptionCodeActivity : Hilt_RedemptionCodeActivity<ActivityRedemptionCodeBinding>() {

    private val viewModel: RedemptionCodeViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)
        binding.toolbarBack.setOnClickListener { finish() }
        binding.btnConfirm.setOnClickListener { exchange() }
    }

    private fun exchange() {
        val code = binding.etCode.text.toString().trim()
        if (code.isEmpty()) {
            ToastUtil.show("请输入兑换码")
            return
        }
        showLoading()
        lifecycleScope.launch {
            viewModel.exchange(code) {
                // onError is not suspending, so its UI work is launched in lifecycleScope.
                lifecycleScope.launch {
                    hideLoading()
                    ToastUtil.show(it)
                }
            }.collect {
                hideLoading()
                ToastUtil.show(it)
                // The screen stays open after success and clears the field so another code can be
                // entered.
                binding.etCode.setText("")
            }
        }
    }
}
