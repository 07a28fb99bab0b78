/*
 * Lets the user bind a phone number to the account by requesting an SMS code and then submitting
 * the number with that code. requestCode checks the number and asks LoginViewModel to send a code.
 * The errorMessage observer handles the reply: on success it closes the captcha dialog and starts
 * a one-second countdown, and otherwise it hands the error to CaptchaController. The bind button
 * checks its input and calls bindPhone, and the result arrives through navigationEvent.
 * countDownTime and countDownTimer are shared by the timer tick and resetCodeButton, which also
 * runs in onDestroy to stop the timer.
 */
package com.braberio.watermelon.login.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.login.databinding.ActivityBindPhoneBinding
import com.braberio.watermelon.login.ui.dialog.CaptchaController
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import res.R
import toast.ToastUtil

@AndroidEntryPoint

class BindPhoneActivity : Hilt_BindPhoneActivity<ActivityBindPhoneBinding>() {
    private val loginViewModel: LoginViewModel by viewModels()
    private var maxTime = 60
    private var countDownTime = 0
    private var countDownTimer: Timer? = null

    /**
     * The lambda reads the phone field on each call, so the controller gets the field's current
     * text rather than a value captured at creation.
     */
    private val dialog by lazy {
        CaptchaController(this, loginViewModel) {
            binding.etPhone.text?.trim()?.toString() ?: ""
        }
    }

    // 从intent获取参数
    private val wxOpenId by lazy { intent.getStringExtra("wx_open_id") ?: "" }
    private val wxUnionId by lazy { intent.getStringExtra("wx_union_id") ?: "" }
    private val qqOpenId by lazy { intent.getStringExtra("qq_open_id") ?: "" }

    /**
     * Only this extra is set by start; when it is absent, the skip button stays hidden.
     */
    private val showSkip by lazy { intent.getBooleanExtra("show_skip", false) }

    companion object {
        fun start(context: android.content.Context, showSkip: Boolean) {
            val intent = Intent(context, BindPhoneActivity::class.java)
            intent.putExtra("show_skip", showSkip)
            context.startActivity(intent)
        }
    }

    /**
     * Cancels the timer and restores the button, but leaves countDownTime as it is.
     */
    private fun resetCodeButton() {
        countDownTimer?.cancel()
        binding.idGetCode.isEnabled = true
        binding.idGetCode.text = getString(R.string.get_code)
    }

    private fun requestCode() {
        val phone = binding.etPhone.text?.trim()?.toString() ?: ""
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtil.showWarning(R.string.error_phone_number)
            return
        }
        showLoading()
        // The button stays disabled while the request runs. The errorMessage observer re-enables
        // it on a failure the dialog does not take, and the countdown keeps it disabled after a
        // success.
        binding.idGetCode.isEnabled = false
        loginViewModel.sendVerificationCode(phone)
    }

    private fun startTimeTask() {
        resetCodeButton()
        // Ticks start at once and repeat every 1000 ms on the timer's own thread. Each tick moves
        // to the main thread through lifecycleScope before it touches countDownTime or the views.
        // With maxTime 60, the first tick sets the count to 1 and shows 59, and the sixtieth tick
        // resets the count to 0 and restores the button.
        val timer = Timer(false)
        timer.schedule(object : TimerTask() {
            override fun run() {
                lifecycleScope.launch(Dispatchers.Main) {
                    countDownTime++
                    if (countDownTime < maxTime) {
                        val s = getString(R.string.input_code_count_down1, maxTime - countDownTime)
                        binding.idGetCode.text = s
                        binding.idGetCode.isEnabled = false
                    } else {
                        countDownTime = 0
                        // This cancels the timer that is running this tick, so the countdown stops
                        // by itself.
                        resetCodeButton()
                        binding.idGetCode.isEnabled = true
                        binding.idGetCode.text = getString(R.string.get_code)
                    }
                }
            }
        }, 0, 1000)
        countDownTimer = timer
    }

    private fun bindPhone(phone: String, code: String) {
        // Only failures come back through this callback. Success is reported by navigationEvent.
        loginViewModel.bindPhone(phone, code) { errInfo ->
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoading()

                ToastUtil.showShort(errInfo)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        resetCodeButton()
    }



    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setLightStatusBar(this, false)
        ActivityUiUtils.setupToolbar(this, binding.toolBarLayout)

        binding.idGetCode.setOnClickListener { requestCode() }

        binding.ivBack.setOnClickListener { finish() }
        if (showSkip) {
            binding.btnSkip.visibility = View.VISIBLE
            binding.btnSkip.setOnClickListener {
                // 跳过绑定
                finish()
            }
        } else {
            binding.btnSkip.visibility = View.GONE
        }
        onBackPressedDispatcher.addCallback {
            finish()
        }
        // 监听手机号输入
        binding.etPhone.addTextChangedListener(object : android.text.TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                val len = s?.length ?: 0
                // The bind button turns on only at exactly 11 characters, and the full mobile
                // format is checked again on click.
                binding.btnBind.isEnabled = len == 11
            }
        })
        // Single debouncing drops fast repeat taps, so one press starts one bind request.
        ClickUtils.applySingleDebouncing(binding.btnBind) {
            val phone = binding.etPhone.text.toString()
            if (!RegexUtils.isMobileExact(phone)) {
                ToastUtil.showError(R.string.error_phone_number)
                return@applySingleDebouncing
            }
            val code = binding.etCode.text?.toString()?.trim() ?: ""
            if (code.isEmpty()) {
                ToastUtil.showShort("请输入验证码")
                return@applySingleDebouncing
            }
            showLoading()
            bindPhone(phone, code)
        }

        dialog.observeData()
        // 发送验证码结果监听
        loginViewModel.errorMessage.observe(this) {
            hideLoading()
            // The string "ok" marks a code that was sent, and any other value is an error message.
            if (it == "ok") {
                dialog.dismissDialog()
                AppLogger.info("发送验证码成功")
                startTimeTask()
            } else {
                // showDialogError returns false when the dialog does not handle the error, and
                // only then do the toast and the re-enabled button follow.
                if (!dialog.showDialogError(it)) {
                    binding.idGetCode.isEnabled = true
                    ToastUtil.showError(it)
                }
            }

        }
        loginViewModel.navigationEvent.observe(this) {
            hideLoading()
            // Any event other than this exact string is shown as a failure.
            if (it == "BindPhoneSuccess") {
                // 跳转主页面
                ToastUtil.showShort("绑定成功")
                MainServiceProvider.toMain(this)
                finish()
            } else {
                ToastUtil.showError("登录失败，请使用其他方式登录")
            }
        }
    }

}
