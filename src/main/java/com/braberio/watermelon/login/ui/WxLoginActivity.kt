/*
 * Runs sign-in through the WeChat SDK. A tap first checks the agreement box and that WeChat is
 * installed, then sends an authorization request. The result arrives later as a WXLoginEvent on
 * the EventBus, and onWxLogin passes its code and any typed invite text to the view model. Strings
 * from the view model's navigationEvent then pick the next screen. The bus subscription made in
 * initView is dropped in onDestroy, so events are delivered only between those two calls.
 */
package com.braberio.watermelon.login.ui

import android.os.Bundle
import androidx.activity.viewModels
import app.R
import app.event.WXLoginEvent
import app.navigation.ConfigHolder
import app.resources.DrawableIds
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.login.databinding.ActivityLoginWxBinding
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtil

/**
 * 微信登录页面：WeChat authorizes, WXEntryActivity posts the code, the server logs in with it.
 */
@Route(path = "/login/activity/loginWx")
class WxLoginActivity : Hilt_WxLoginActivity<ActivityLoginWxBinding>() {

    private val viewModel: LoginViewModel by viewModels()
    /**
     * Starts unchecked on every new instance and is not saved across recreation; both the checkbox
     * image and requestWxAuth read it.
     */
    private var agreementChecked = false
    private lateinit var wxApi: IWXAPI

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setLightStatusBar(this, false)
        ActivityUiUtils.setupToolbar(this, binding.toolBarLayout)
        wxApi = WXAPIFactory.createWXAPI(this, ConfigHolder.WECHAT_APP_ID, true)
        // Registers the app id with the WeChat client before any request goes out through wxApi.
        wxApi.registerApp(ConfigHolder.WECHAT_APP_ID)
        EventBus.getDefault().register(this)

        binding.ivBack.setOnClickListener { finish() }
        binding.btnPhoneLogin.setOnClickListener { LoginActivity.start(this) }
        LoginActivity.setupAgreementText(binding.cbAgreement)
        binding.checkBox.setImageResource(DrawableIds.ic_agreement_default)
        binding.checkBox.setOnClickListener {
            agreementChecked = !agreementChecked
            binding.checkBox.setImageResource(
                if (agreementChecked) DrawableIds.ic_agreement_select else DrawableIds.ic_agreement_default
            )
        }
        binding.btnWxLogin.setOnClickListener { requestWxAuth() }

        // Each event ends the loading state first. "Success" opens the main screen without
        // finishing this one, "BindPhone" replaces this screen with the phone-binding one, and any
        // other string is shown as a toast.
        viewModel.navigationEvent.observe(this) { event ->
            hideLoading()
            when (event) {
                "Success" -> MainServiceProvider.toMain(this)
                "BindPhone" -> {
                    BindPhoneActivity.start(this, true)
                    finish()
                }
                else -> ToastUtil.showShort(event)
            }
        }
    }

    private fun requestWxAuth() {
        // The agreement check comes first, so while the box is unchecked nothing else runs, not
        // even the install check.
        if (!agreementChecked) {
            ToastUtil.showShort(R.string.tips_read_user_agreement)
            return
        }
        if (!wxApi.isWXAppInstalled) {
            ToastUtil.showShort("请先安装微信")
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // state is a fixed tag sent with the request; nothing in this class reads it back.
        req.state = "wx_login"
        wxApi.sendReq(req)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxLogin(event: WXLoginEvent) {
        // A failed authorization returns before showLoading, so there is no loading state to
        // clear.
        if (!event.isSuccess) {
            ToastUtil.showShort("微信授权失败")
            return
        }
        showLoading()
        // Missing text becomes an empty string, and surrounding spaces are trimmed, so wxLogin
        // always receives a non-null invite value.
        val invite = binding.etCode.text?.toString()?.trim() ?: ""
        // The callback ignores its first argument. Whatever the outcome, it hides loading and
        // toasts the message on the UI thread.
        viewModel.wxLogin(event.wxResultCode, invite) { _, message ->
            runOnUiThread {
                hideLoading()
                ToastUtil.showShort(message)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters after super.onDestroy, so no WXLoginEvent is delivered to this instance
        // afterwards.
        EventBus.getDefault().unregister(this)
    }
}
