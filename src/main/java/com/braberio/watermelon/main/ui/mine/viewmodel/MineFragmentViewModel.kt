/*
 * Backs the "Mine" screen. It passes through user-info and game-record flows from HomeRepository
 * and builds the menu list from the stored user and the cached upgrade info.
 */
package com.braberio.watermelon.main.ui.mine.viewmodel

import androidx.lifecycle.ViewModel

import app.settings.UpgradeCache
import app.settings.UserStore

import com.blankj.utilcode.util.AppUtils
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.data.repository.main.HomeRepository
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.main.MineDrawable

import kotlinx.coroutines.flow.Flow

import mine.MineItemEntity

class MineFragmentViewModel(
    private val homeRepository: HomeRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Returns the repository flow unchanged. Failures reach the caller as strings through onError,
     * not through the flow.
     */
    fun fetchUserInfo(token: String, onError: (String) -> Unit): Flow<UserInfo?> =
        homeRepository.getUserInfo(token, onError)

    fun fetchGameRecords(onError: (String) -> Unit): Flow<List<com.braberio.watermelon.core.model.game.GameRecord>> =
        homeRepository.getGameRecords(onError)

    /**
     * The order is fixed: redemption code, an optional channel binding, phone binding, customer
     * service, then system settings.
     */
    fun buildMenuItems(): List<MineItemEntity> {
        val items = mutableListOf<MineItemEntity>()
        items += MineItemEntity(MineDrawable.img_mine_redemption_code, "兑换码", tag = "redemption_code")
        // This also matches when no user is stored, because the null user yields a null code.
        if (UserStore.getUserInfo()?.channelCode.isNullOrEmpty()) {
            items += MineItemEntity(MineDrawable.img_mine_redemption_code, "绑定渠道码", tag = "bind_channel")
        }
        items += MineItemEntity(MineDrawable.img_mine_redemption_code, "绑定手机号", tag = "bind_phone")
        items += MineItemEntity(MineDrawable.img_contact_customer_service, "有问题联系客服", tag = "contact_customer_service")

        // With installed version 1.2.0 and cached 1.3.0, the subtitle reads "v1.2.0  发现新版本 1.3.0".
        // Without a cached upgrade it reads just "v1.2.0".
        val cached = UpgradeCache.upgrade
        val subtitle = if (cached != null) {
            "v${AppUtils.getAppVersionName()}  发现新版本 ${cached.version}"
        } else {
            "v${AppUtils.getAppVersionName()}"
        }
        items += MineItemEntity(
            MineDrawable.img_mine_system_setting,
            "系统设置",
            tag = "system_setting",
            subtitle = subtitle
        )

        return items
    }
}
