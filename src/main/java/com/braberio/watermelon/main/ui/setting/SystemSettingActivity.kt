/*
 * Shows a settings screen in which four fixed rows feed a SettingAdapter, and each tapped row is
 * routed by its tag to another screen, a web page or a cancellation-state check. Once the list
 * exists, checkAppUpdate either reuses a cached AppUpgrade or asks the view model, and
 * onAppUpgradeChanged adds an upgrade row once. The logout button clears the stored token, user
 * info and listed setting keys, then returns to the main screen whether logout succeeds or fails.
 * initSettingItem must run before checkAppUpdate, because the upgrade path reads
 * settingItemAdapter.
 */
package com.braberio.watermelon.main.ui.setting

import app.ui.setting.SettingAdapter
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.core.model.game.AppUpgrade
import com.braberio.watermelon.main.MineDrawable
import com.braberio.watermelon.main.databinding.ActivitySystemSettingBinding
import com.braberio.watermelon.main.ui.dialog.AppUpdateDialog
import com.braberio.watermelon.main.ui.setting.about.AboutUsActivity
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelActivity
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelResultActivity
import com.braberio.watermelon.main.ui.setting.personalized.PersonalizedContentRecommendationActivity
import com.tencent.mmkv.MMKV
import common.CommonDrawable
import dagger.hilt.android.AndroidEntryPoint
import app.ui.setting.SettingItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.AppLogger
import app.navigation.AppConfig
import app.navigation.SettingKeys
import app.navigation.WebNavigator
import com.alibaba.android.arouter.launcher.ARouter
import app.settings.TokenStore
import app.settings.UpgradeCache
import app.settings.UserStore
import toast.ToastUtil

@AndroidEntryPoint
@Route(path = "/main/activity/system_setting")
class SystemSettingActivity :
    Hilt_SystemSettingActivity<ActivitySystemSettingBinding>() {

    private val accountCancelViewModel: AccountCancelViewModel by viewModels()

    private lateinit var settingItemAdapter: SettingAdapter
    /**
     * Latest upgrade info; it stays null until a cached or fetched value arrives, and tapping
     * "app_update" does nothing while it is null.
     */
    private var appUpgrade: AppUpgrade? = null

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)

        binding.toolbarBack.setOnClickListener {
            finish()
        }

        binding.btnLogout.setOnClickListener {
            lifecycleScope.launch {
                runCatching {
                    // Cleanup runs once for each value emitted by logout(); if the flow completes
                    // without emitting, nothing is cleared and the screen stays open.
                    accountCancelViewModel.logout().collect {
                        TokenStore.clearToken()
                        UserStore.clearUserInfo()
                        MMKV.defaultMMKV().removeValuesForKeys(SettingKeys.settingKeys)
                        MainServiceProvider.toMain(this@SystemSettingActivity)
                        AppLogger.info("退出登录成功")
                    }
                }.onFailure { e ->
                    AppLogger.error(e, "退出登录出错：${e.message}")
                    // An exception from logout or from the cleanup still navigates to main, so the
                    // user leaves this screen even when the cleanup above did not run.
                    MainServiceProvider.toMain(this@SystemSettingActivity)
                }
            }
        }

        // Order matters: on a cache hit, checkAppUpdate calls onAppUpgradeChanged synchronously,
        // which reads the lateinit settingItemAdapter assigned here.
        initSettingItem()
        checkAppUpdate()
    }

    private fun initSettingItem() {
        val items = createSettingItems()
        settingItemAdapter = SettingAdapter(items)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = settingItemAdapter
        // Rows are matched only by tag string, so a null item or an unmatched tag falls through
        // silently; "authentication" is matched but does nothing.
        settingItemAdapter.setOnItemClickListener { adapter, _, i ->
            val item = adapter.getItem(i) as SettingItem?
            when (item?.tag) {
                "about_us" -> {
                    AboutUsActivity.start(this)
                }

                "delete_user" -> ARouter.getInstance().build("/main/activity/delete_user")
                    .navigation()

                "privacy" -> {
                    WebNavigator.openWebPage(
                        AppConfig.WebUrls.privacyPolicyUrl,
                        true,
                        "隐私政策"
                    )
                }

                "keyboard_select" -> ARouter.getInstance()
                    .build("/control/keyboard_select").navigation()

                "keyboard_edit" -> ARouter.getInstance()
                    .build("/control/keyboard_edit").navigation()

                "AccountCancel" -> {
                    checkCancellationState()
                }

                "Personalized" -> {
                    PersonalizedContentRecommendationActivity.start(this)
                }

                "authentication" -> {}
                "app_update" -> {
                    appUpgrade?.let {
                        // The dialog's trailing callback is empty, so closing the dialog triggers
                        // nothing further here.
                        AppUpdateDialog.show(this, it) {
                        }
                    }
                }
            }
        }
    }

    /**
     * 检测更新
     */
    private fun checkAppUpdate() {
        // When a value is already cached, the view model is not queried at all.
        UpgradeCache.upgrade?.let { upgrade ->
            onAppUpgradeChanged(upgrade)
            return
        }
        lifecycleScope.launch {
            // Failures are swallowed by runCatching without logging, so the screen simply shows no
            // upgrade row.
            runCatching {
                accountCancelViewModel.checkAppUpgrade(AppUtils.getAppVersionName())
                    .collect {
                        appUpgrade = it
                        UpgradeCache.upgrade = it
                        onAppUpgradeChanged(it)
                    }
            }
        }
    }

    private fun onAppUpgradeChanged(upgrade: AppUpgrade) {
        appUpgrade = upgrade
        val exists = settingItemAdapter.items
            .any { it.tag == "app_update" }
        // The tag check keeps the row unique across the cache path and repeated emissions; later
        // calls only refresh appUpgrade, not the row's version label.
        if (exists) {
            return
        }
        val appUpdateItem = SettingItem(
            CommonDrawable.svg_about_us,
            "升级新版本 ${upgrade.version}",
            "app_update"
        )
        // Example: with the default order [privacy, delete_user, about_us, channel], channel is at
        // index 3, so the upgrade row goes in at 3 and channel moves to 4; without a channel row
        // it is appended.
        val channelIndex = settingItemAdapter.items
            .indexOfFirst { it.tag == "channel" }
        if (channelIndex >= 0) {
            settingItemAdapter.add(channelIndex, appUpdateItem)
        } else {
            settingItemAdapter.add(appUpdateItem)
        }
    }

    /**
     * The order here fixes where the upgrade row lands, since it is inserted just before the
     * "channel" row.
     */
    private fun createSettingItems(): MutableList<SettingItem> {
        val personalizeItem =
            SettingItem(MineDrawable.img_setting_privacy, "隐私政策", "privacy")
        val settingAccountItem = SettingItem(
            MineDrawable.img_setting_account_cancel,
            "注销用户",
            "delete_user"
        )
        val aboutUsItem =
            SettingItem(CommonDrawable.svg_about_us, "关于我们", "about_us")
        val settingChannelItem = SettingItem(
            MineDrawable.img_setting_privacy,
            "渠道码",
            "channel"
        )
        return mutableListOf(
            personalizeItem,
            settingAccountItem,
            aboutUsItem,
            settingChannelItem
        )
    }

    private fun checkCancellationState() {
        // The loading view is hidden only when the flow emits a value or the error callback runs.
        showLoading()
        lifecycleScope.launch {
            accountCancelViewModel.getCancellationState({
                // The error callback switches to the main dispatcher and blocks until the loading
                // view is hidden and the toast is shown.
                runBlocking(Dispatchers.Main) {
                    hideLoading()
                    ToastUtil.show("网络异常,请稍后再试")
                }
            }).collect { value ->
                hideLoading()
                // A true value means an application was already submitted, so the result screen
                // opens; false opens the start of the cancellation flow.
                val intent = if (value) {
                    // 申请过了，去申请状态界面
                    Intent(this@SystemSettingActivity, AccountCancelResultActivity::class.java)
                } else {
                    // 还没提交过申请，去申请起始界面
                    Intent(this@SystemSettingActivity, AccountCancelActivity::class.java)
                }
                startActivity(intent)
            }
        }
    }
}
