/*
 * Runs a phone-number login screen: the user requests an SMS code, may first have to solve an
 * image captcha, then submits phone, code and an optional invite code. Each request goes through
 * LoginViewModel, and its LiveData results come back to observers registered in initListeners and
 * initView. Those observers hide the loading indicator and then start the resend countdown, open
 * the captcha dialog, show an error or move to the main screen. The countdown fields and the
 * captchaDialog reference are shared across these callbacks, and stopTimeTask returns the get-code
 * button to its idle state. When the window gains focus on one channel, a channelCode value found
 * on the clipboard is copied into the invite field.
 */
package com.braberio.watermelon.login.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.R
import logging.AppLogger
import app.navigation.AppConfig
import app.navigation.WebNavigator
import app.resources.DrawableIds
import app.settings.UserStore
import toast.ToastUtil
import coil.load
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.core.base.utils.DpConverter
import com.braberio.watermelon.core.base.utils.ScreenSizeHelper
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.login.databinding.ActivityLoginBinding
import com.braberio.watermelon.login.ui.dialog.CaptchaDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 登录页面
 */
@Route(path = "/login/activity/login")
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>() {

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, LoginActivity::class.java)
            context.startActivity(starter)
        }

        /**
         * 设置协议文本
         */
        fun setupAgreementText(textView: TextView) {
            val context = textView.context
            val fullAgreement = context.getString(R.string.login_agreement)
            // Without LinkMovementMethod the ClickableSpans below would not receive taps.
            textView.movementMethod = LinkMovementMethod.getInstance()

            // Each clickable range is found by searching the full agreement text for a separately
            // loaded link string, so each link string must appear verbatim inside login_agreement,
            // and only its first occurrence becomes clickable.
            val ssb = SpannableStringBuilder(fullAgreement)

            // 隐私政策
            val privacy = context.getString(R.string.login_privacy_agreement)
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebNavigator.openWebPage(AppConfig.WebUrls.privacyPolicyUrl, true, "隐私政策")
                }

                // Replaces the default link look with the grey color and no underline, so the
                // links read as plain text.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, R.color.color_747579)
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }, ssb.indexOf(privacy), ssb.indexOf(privacy) + privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 用户协议
            val userAgreement = context.getString(R.string.login_user_agreement)
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebNavigator.openWebPage(AppConfig.WebUrls.userAgreementUrl, true, "用户协议")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, R.color.color_747579)
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }, ssb.indexOf(userAgreement), ssb.indexOf(userAgreement) + userAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            textView.setText(ssb, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Stays non-null while a captcha dialog exists, and is cleared only after a code is sent
     * successfully.
     */
    private var captchaDialog: CaptchaDialog? = null
    private var countDownTimer: Timer? = null
    /**
     * Counts the ticks of the current countdown; it goes back to 0 when the countdown reaches
     * maxTime.
     */
    private var countDownTime = 0
    private var agreementChecked = false

    private val viewModel: LoginViewModel by viewModels()
    /**
     * Length of the resend countdown, in one-second ticks.
     */
    private var maxTime = 60
    /**
     * The last validated number, which the captcha dialog's confirm callback reuses to resend the
     * code.
     */
    private var phone = ""

    /**
     * 开始倒计时任务
     */
    private fun startTimeTask() {
        // Cancels any earlier timer first, so only one countdown ticks at a time.
        stopTimeTask()
        countDownTimer = Timer(false).apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's own thread, so each tick is moved to the main
                    // thread to touch views; lifecycleScope drops ticks once the activity is
                    // destroyed.
                    lifecycleScope.launch(Dispatchers.Main) {
                        countDownTime++
                        if (countDownTime < maxTime) {
                            binding.idGetCode.text = getString(R.string.input_code_count_down1, maxTime - countDownTime)
                            binding.idGetCode.isEnabled = false
                        } else {
                            countDownTime = 0
                            stopTimeTask()
                            binding.idGetCode.isEnabled = true
                            binding.idGetCode.text = getString(R.string.get_code)
                        }
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * 调整组件的宽度
     */
    private fun adjustLayoutWidths() {
        // Only tablets get the fixed width; phones keep the widths from the layout.
        if (!ScreenSizeHelper.isTablet(this)) return

        val width = DpConverter.dpToPx(this, ScreenSizeHelper.getSmallWidthLimit(this))

        listOf(
            binding.layoutPhone,
            binding.layoutCode,
            binding.etCodeInviteLl,
            binding.btnLogin
        ).forEach { view ->
            view.layoutParams?.let { params ->
                if (params is ConstraintLayout.LayoutParams) {
                    params.width = width
                    params.marginStart = 0
                    params.marginEnd = 0
                }
                view.layoutParams = params
            }
        }
    }

    /**
     * 读取剪贴板内容提取 channelCode
     */
    private fun readClipboardChannelCode(): String {
        // Any exception while reading the clipboard is logged and treated as having no channel
        // code.
        try {
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return ""
            val clip = clipboardManager.primaryClip ?: return ""
            if (clip.itemCount == 0) return ""

            // Only the first clip item is read.
            val clipText = clip.getItemAt(0).text?.toString() ?: return ""

            // 匹配 channelCode=xxx 格式
            val regex = Regex("channelCode=(\\S+)")
            val matchResult = regex.find(clipText)
            return matchResult?.groupValues?.getOrNull(1) ?: ""
        } catch (e: Exception) {
            AppLogger.d("读取剪贴板渠道码失败: ${e.message}")
            return ""
        }
    }

    /**
     * Besides cancelling the timer, this also re-enables the button and restores its label.
     */
    private fun stopTimeTask() {
        countDownTimer?.cancel()
        countDownTimer = null
        binding.idGetCode.isEnabled = true
        binding.idGetCode.text = getString(R.string.get_code)
    }

    /**
     * 请求发送验证码
     */
    private fun requestSmsCode() {
        val phone = binding.etPhone.text?.toString()?.trim() ?: ""
        // An invalid number shows a toast and sends no request.
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtil.showShort(R.string.error_phone_number)
            return
        }
        this.phone = phone
        showLoading()
        // The button stays disabled until errorMessage reports the result.
        binding.idGetCode.isEnabled = false
        viewModel.sendVerificationCode(phone)
    }

    /**
     * 初始化事件监听
     */
    private fun initListeners() {
        // 登录按钮
        ClickUtils.applySingleDebouncing(binding.btnLogin) {
            // Debounced so that quick repeated taps do not start several logins.
            performLogin()
        }

        // 获取验证码
        binding.idGetCode.setOnClickListener {
            requestSmsCode()
        }

        // 返回按钮
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 监听验证码发送结果
        viewModel.errorMessage.observe(this) { hint ->
            hideLoading()
            // "ok" means the code was sent. The captcha dialog is then closed and the resend
            // countdown starts.
            if (hint == "ok") {
                AppLogger.i("发送验证码成功")
                captchaDialog?.dismiss()
                captchaDialog = null
                startTimeTask()
            } else {
                // Errors go into the captcha dialog while it is showing; otherwise they appear as
                // a toast and the button is re-enabled.
                if (captchaDialog == null || captchaDialog?.isShow() == false) {
                    binding.idGetCode.isEnabled = true
                    ToastUtil.showShort(hint)
                } else {
                    captchaDialog?.showError(hint)
                }
            }
        }

        // 需要图形验证码时弹出验证码对话框
        viewModel.bindPhoneRequired.observe(this) {
            hideLoading()
            // Compared with true because the LiveData value may be null.
            if (it == true) {
                showCaptchaDialog()
            }
        }

        // 监听图形验证码
        viewModel.captchaImg.observe(this) { img ->
            captchaDialog?.showCaptcha(img)
        }

        // 手机号为 11 位且验证码至少 4 位时才允许登录
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val phoneLength = s?.length ?: 0
                val codeLength = binding.etCode.length()
                // Both watchers apply the same rule, so editing either field re-checks it. For
                // example, 11 phone characters and a 4-digit code enable the button, and 10
                // characters do not.
                binding.btnLogin.isEnabled = phoneLength == 11 && codeLength >= 4
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val codeLength = s?.length ?: 0
                val phoneLength = binding.etPhone.length()
                binding.btnLogin.isEnabled = phoneLength == 11 && codeLength >= 4
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * 显示验证码对话框
     */
    private fun showCaptchaDialog() {
        // If the dialog is already open, only a new captcha image is fetched. Otherwise a new
        // dialog is created, and its confirm callback resends the code for the stored phone with
        // the captcha answer.
        if (captchaDialog?.isShow() == true) {
            viewModel.fetchCaptchaImg()
        } else {
            captchaDialog = CaptchaDialog.create(
                context = this,
                onRefresh = {
                    viewModel.fetchCaptchaImg()
                },
                onConfirm = { captchaId, captchaCode ->
                    showLoading()
                    viewModel.sendVerificationCode(phone, captchaId, captchaCode)
                }
            )
        }
    }

    /**
     * 执行登录
     */
    private fun performLogin() {
        // Code and invite are not validated here; only the text watchers gate the code length.
        val mobile = binding.etPhone.text?.toString()?.trim() ?: ""
        val code = binding.etCode.text?.toString()?.trim() ?: ""
        val invite = binding.etCodeInvite.text?.toString()?.trim() ?: ""

        // 验证手机号
        if (!RegexUtils.isMobileExact(mobile)) {
            ToastUtil.showShort(R.string.error_phone_number)
            return
        }

        // 验证协议
        if (!agreementChecked) {
            ToastUtil.showShort(R.string.tips_read_user_agreement)
            return
        }

        // 执行登录
        showLoading()
        // The navigation observer re-enables this button on failure only if no countdown is
        // running.
        binding.idGetCode.isEnabled = false
        viewModel.loginByCode(mobile, code, invite)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so that it does not keep scheduling ticks after the screen is gone.
        stopTimeTask()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // 窗口获得焦点时检查剪贴板
        if (hasFocus && AppConfig.isKwChannel) {
            // 延迟 300ms 执行
            binding.root.postDelayed({
                val channelCode = readClipboardChannelCode()
                if (channelCode.isNotEmpty()) {
                    binding.etCodeInvite.setText(channelCode)
                    AppLogger.i("从剪贴板填充渠道码: $channelCode")
                }
            }, 300)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setLightStatusBar(this, false)
        ActivityUiUtils.setupToolbar(this, binding.toolBarLayout)

        // 设置协议文本
        setupAgreementText(binding.cbAgreement)

        // 初始化监听器
        initListeners()

        // 设置协议勾选状态
        binding.checkBox.setImageResource(DrawableIds.ic_agreement_default)
        // Tapping toggles the flag that performLogin checks and swaps the icon to match.
        binding.checkBox.setOnClickListener {
            agreementChecked = !agreementChecked
            if (agreementChecked)
                binding.checkBox.setImageResource(DrawableIds.ic_agreement_select)
            else
                binding.checkBox.setImageResource(DrawableIds.ic_agreement_default)
        }

        // 监听登录导航
        viewModel.navigationEvent.observe(this) { message ->
            hideLoading()
            // "Success" is the only value that leads to the main screen; any other value is shown
            // as an error.
            if (message == "Success") {
                MainServiceProvider.toMain(this)
            } else {
                ToastUtil.showShort(message)
                if (countDownTimer == null)
                    binding.idGetCode.isEnabled = true
            }
        }

        // 监听应用信息变化
        UserStore.getAppInfoLiveData().observe(this) { appInfo ->
            AppLogger.d("wLogo: $appInfo")
            // The logo is reloaded whenever the stored app info changes. The line below also
            // applies any cached value right away.
            appInfo?.let {
                binding.idLoginLogo.load(it.wLogo)
            }
        }

        // 初始化Logo
        UserStore.getAppInfo()?.let {
            binding.idLoginLogo.load(it.wLogo)
        }

        // Run after the listeners and views are set up; it has no effect on non-tablet screens.
        adjustLayoutWidths()
    }
}
