/*
 * Runs the code-entry step for a phone number. It reads the phone and other ids from intent
 * extras, shows the masked number, starts a 60-step countdown on entry, and allows a resend only
 * after that countdown ends. A finished code in the input view is passed to doSubmitCode.
 * LoginViewModel reports send results on errorMessage and the login outcome on navigationEvent.
 * CaptchaController shares the same view model and phone and gets the first chance to handle send
 * errors.
 */
package com.braberio.watermelon.login.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import com.braberio.watermelon.core.base.ext.countDownCoroutines
import com.braberio.watermelon.core.base.ui.view.VerificationCodeView
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.login.R as ResR
import com.braberio.watermelon.login.databinding.ActivityInputCodeBinding
import com.braberio.watermelon.login.ui.dialog.CaptchaController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import toast.ToastUtil

@AndroidEntryPoint
class BindInputCodeActivity: Hilt_BindInputCodeActivity<ActivityInputCodeBinding>() {

    companion object

    /**
     * Holds the one live countdown. startCountDown cancels any earlier job before replacing it,
     * and the resend tap checks whether this job has completed.
     */
    private var countDownJob: Job? = null

    private val viewModel: LoginViewModel by viewModels()
    /**
     * Falls back to an empty string when the extra is absent, so the length checks later need no
     * null handling.
     */
    private val phone by lazy {
        intent.getStringExtra("phone") ?: ""
    }

    private val loadingDialog by lazy {
        // The controller gets a lambda rather than a value, so it reads phone whenever it needs
        // it.
        CaptchaController(this, viewModel) { phone }
    }

    private val wxOpenId by lazy {
        intent.getStringExtra("wx_open_id") ?: ""
    }

    private val wxUnionId by lazy {
        intent.getStringExtra("wx_union_id") ?: ""
    }

    private val qqOpenId by lazy {
        intent.getStringExtra("qq_open_id") ?: ""
    }

    private fun observeViewModel() {
        loadingDialog.observeData()
        // 验证码发送结果
        viewModel.errorMessage.observe(this) { result ->
            hideLoading()
            // Send results arrive on errorMessage, where "ok" or "Success" means the code was sent
            // and any other string is shown as an error.
            if (result == "ok" || result == "Success") {
                loadingDialog.dismissDialog()
                startCountDown()
                ToastUtil.show("短信发送成功")
            } else {
                // When the captcha controller handles the error itself, the countdown is left
                // running and no toast is shown.
                if (loadingDialog.showDialogError(result)) {
                    return@observe
                }
                countDownJob?.cancel()
                ToastUtil.show(result)
            }
        }
        // 登录结果
        viewModel.navigationEvent.observe(this) { result ->
            hideLoading()
            if (result == "Success") {
                MainServiceProvider.toMain(this)
            } else {
                ToastUtil.show("账号登录异常")
            }
        }
    }

    private fun setupListeners() {
        // Starting here makes countDownJob non-null before any tap can reach the resend check.
        startCountDown()
        binding.ivBack.setOnClickListener { finish() }
        ClickUtils.applySingleDebouncing(binding.tvCodeTime) {
            // 倒计时结束后才允许重新发送
            if (countDownJob?.isCompleted == true) {
                startCountDown()
                viewModel.sendVerificationCode(phone)
            }
        }
        binding.verificationCodeInput.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onTextChange(view: View?, content: String?) {}

            override fun onComplete(view: View?, content: String?) {
                if (!content.isNullOrEmpty()) {
                    showLoading()
                    doSubmitCode(phone, content)
                }
            }
        })
    }

    private fun doSubmitCode(phone: String, code: String) {
    }

    /**
     * 开始倒计时
     */
    private fun startCountDown() {
        countDownJob?.cancel()
        // The job runs in lifecycleScope, so it also stops with the activity; each tick formats
        // the remaining count into the string resource.
        countDownJob = countDownCoroutines(
            60,
            lifecycleScope,
            onTick = { time ->
                binding.tvCodeTime.text = getString(ResR.string.input_code_count_down, time)
            },
            onFinish = {
                binding.tvCodeTime.text = "点击重试"
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // 确保取消倒计时
        countDownJob?.cancel()
        countDownJob = null
    }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setLightStatusBar(this, false)
        ActivityUiUtils.setupToolbar(this, binding.toolBarLayout)
        setupListeners()
        observeViewModel()
        // For "13812345678", replaceRange(3, 7, "****") gives "138****5678"; the length check
        // keeps indices 3 to 7 inside the string.
        if (phone.isNotEmpty() && phone.length>=11){
            val maskedPhone = phone.replaceRange(3, 7, "****")
            binding.tvMessage.text = "验证码发送至 $maskedPhone";
        }
    }
}
