/*
 * Screen for deleting the current account. The toolbar back button and the cancel button only
 * close it. Confirm shows a loading dialog and collects the view model's deletion flow in
 * lifecycleScope. Failures arrive through a callback that hides loading and shows a toast. Each
 * emitted value clears the token, user info and the setting keys in the default MMKV instance,
 * then opens login and finishes this screen.
 */
package com.braberio.watermelon.main.ui.setting

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.core.common.provider.LoginServiceProvider
import com.braberio.watermelon.main.databinding.ActivityDeleteUserBinding
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import logging.AppLogger
import app.navigation.SettingKeys
import app.settings.TokenStore
import app.settings.UserStore
import toast.ToastUtil

/**
 * 注销用户界面
 */
@Route(path = "/main/activity/delete_user")
class DeleteUserActivity : Hilt_DeleteUserActivity<ActivityDeleteUserBinding>() {

    private val viewModel: DeleteUserViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, requireBinding().toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)

        requireBinding().toolbarBack.setOnClickListener { onBackClick(it) }
        requireBinding().btnCancel.setOnClickListener {
            onCancelClick(it)
        }

        requireBinding().btnConfirm.setOnClickListener {
            onConfirmClick(it)
        }

    }

    /**
     * 返回
     */
    private fun onBackClick(view: View) {
        finish()
    }

    private fun onConfirmClick(view: View) {
        deleteUser()
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun deleteUser() {
        showLoading("正在注销...")
        lifecycleScope.launch {
            // The error callback starts its own lifecycleScope job for the UI work, so it does not
            // depend on the collecting coroutine; a null message falls back to a generic failure
            // text.
            viewModel.deleteUser { lifecycleScope.launch {
                hideLoading()
                ToastUtil.show(
                    it ?: "注销失败，请稍后重试"
                )
            } }.collect {
                // Runs once per emitted value; the stored session and settings are cleared before
                // the login screen is launched and this activity finishes.
                hideLoading()
                TokenStore.clearToken()
                UserStore.clearUserInfo()
                //清除设置相关
                MMKV.defaultMMKV().removeValuesForKeys(
                    SettingKeys.settingKeys
                )

                ToastUtil.show("注销成功")
                AppLogger.log("用户注销成功")
                LoginServiceProvider.login(this@DeleteUserActivity)
                finish()
            }
        }
    }

    companion object
}
