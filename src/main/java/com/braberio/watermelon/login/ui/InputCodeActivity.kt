/*
 * Shows the screen where the user types the SMS code sent to the phone number passed in the start
 * Intent, and logs in once the code input reports completion. initView sets up the status bar and
 * toolbar, binds the click and code listeners, which also starts the first 60-second resend
 * countdown, and then subscribes to the view model. errorMessage results either dismiss the
 * CaptchaController dialog on a successful send, or let it handle the error, or cancel the
 * countdown and show a toast. The countdown Job is shared by the resend click, that error path and
 * onDestroy.
 */
package com.braberio.watermelon.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.base.ext.countDownCoroutines
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import com.braberio.watermelon.core.base.ui.view.VerificationCodeView
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.login.databinding.ActivityInputCodeBinding
import com.braberio.watermelon.login.ui.dialog.CaptchaController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import toast.ToastUtil
import res.R as ResR

@Route(path = "/login/activity/register")
@AndroidEntryPoint
class InputCodeActivity: Hilt_InputCodeActivity<ActivityInputCodeBinding>() {

    companion object Starter {
        /**
         * Stores the phone under the "phone" key, the same key phoneArg reads back, so both must
         * change together.
         */
        fun start(context: Context, phone: String) {
            val intent = Intent(context, InputCodeActivity::class.java).apply {
                putExtra("phone", phone)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: LoginViewModel by viewModels()

    // 从 Intent 获取传递的手机号
    private val phoneArg: String by lazy { intent.getStringExtra("phone") ?: "" }

    /**
     * The phone is passed as a lambda, so the controller reads phoneArg only when it calls it.
     */
    private val loadingDialog: CaptchaController by lazy {
        CaptchaController(
            activity = this,
            viewModel = viewModel,
            phoneProvider = { phoneArg }
        )
    }
    // 倒计时任务句柄
    private var countDownJob: Job? = null

    // --- 点击事件处理 ---
    private fun onBackClick(view: View) {
        finish()
    }

    private fun onResendClick(view: View) {
        // A null job (never started) and a finished or cancelled job both give a result that is
        // not true, so resend is allowed in all three cases and blocked only while a countdown
        // runs.
        if (countDownJob?.isActive != true) {
            initCountDown()
            viewModel.sendVerificationCode(phoneArg)
        }
    }

    // --- 辅助方法 ---
    private fun initCountDown() {
        // 60秒倒计时
        countDownJob = countDownCoroutines(
            total = 60,
            scope = lifecycleScope,
            onTick = {
                binding.tvCodeTime.text = getString(ResR.string.input_code_count_down, it)
            },
            onFinish = {
                binding.tvCodeTime.text = "点击重试" // 恢复显示
            }
        )
    }

    private fun bindListeners() {
        initCountDown()
        binding.ivBack.setOnClickListener(::onBackClick)
        binding.tvCodeTime.setOnClickListener(::onResendClick)
        binding.verificationCodeInput.setOnCodeFinishListener(object: VerificationCodeView.OnCodeFinishListener{
            override fun onComplete(
                view: View?,
                content: String?
            ) {
                // A null or empty code is ignored, so no loading indicator or login call happens
                // for it.
                if (!content.isNullOrEmpty()) {
                    // 触发登录
                    showLoading()
                    viewModel.loginByCode(phoneArg, content, "")
                }
            }
            override fun onTextChange(
                view: View?,
                content: String?
            ) {
            }

        })

    }

    // --- ViewModel 监听 ---
    private fun observeViewModel() {

        loadingDialog.observeData()

        viewModel.errorMessage.observe(this){
            result ->
            hideLoading()
            // Both "ok" and "Success" count as a successful send. Any other value first goes to
            // the dialog, and a true return means the dialog handled it, so the countdown keeps
            // running and no toast appears.
            if(!(result=="ok" || result=="Success")) {
                if(loadingDialog.showDialogError(result)){
                    return@observe
                }
                countDownJob?.cancel()
                ToastUtil.showToast(result)
            }
            else{
                loadingDialog.dismissDialog()
                ToastUtil.showToast("短信发送成功")
            }
        }

        viewModel.navigationEvent.observe(this) { result ->
            hideLoading()
            // Only the exact string "Success" opens the main screen; any other value is shown as a
            // toast.
            if(result=="Success"){
                MainServiceProvider.toMain(this)
            }
            else{
                ToastUtil.showToast(result)
            }
        }


    }
    override fun onDestroy() {
        super.onDestroy()
        // Clearing the handle after cancelling leaves no reference to a job tied to this destroyed
        // activity.
        countDownJob?.cancel()
        countDownJob = null
    }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setLightStatusBar(this, true)
        // 安全区域处理
        ActivityUiUtils.setupToolbar(this, binding.toolBarLayout)

        // 启动UI
        bindListeners()
        observeViewModel()

        // 显示手机号
        if (phoneArg.isNotEmpty() && phoneArg.length >= 11) {
            // Indices 3 to 6 are masked, so "13812345678" becomes "138****5678"; numbers shorter
            // than 11 characters are not shown at all.
            val maskedPhone = phoneArg.replaceRange(3, 7, "****")
            binding.tvMessage.text = "验证码发送至 $maskedPhone"
        }

    }

}
