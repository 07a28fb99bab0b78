/*
 * Backs the operation settings screen. It forwards the user-info request to the remote repository
 * and returns fixed option lists for the input-mode and control-mode pickers. Each list is rebuilt
 * on every call, so a caller may change its copy without affecting later calls.
 */
package com.braberio.watermelon.control.viewmodel

import androidx.lifecycle.ViewModel
import app.bean.EquipmentOperationModeBean
import app.bean.GameOperationModeBean
import com.braberio.watermelon.core.data.repository.control.KaoPuYunRepository
import com.braberio.watermelon.core.data.repository.control.RemoteRepository
import com.braberio.watermelon.core.model.login.UserInfo
import kotlinx.coroutines.flow.Flow
import res.R

class OperationSettingsViewModel(private val remoteRepository: RemoteRepository, private val kaopuyunRepository: KaoPuYunRepository) : ViewModel() {

    /**
     * 获取用户信息
     * @param onError 出错回调
     */
    fun fetchUserInfo(token: String, onError: (String) -> Unit): Flow<UserInfo?> {
        // The repository's flow is returned as is. Failures reach the caller through onError,
        // while the flow's element type allows a null UserInfo.
        return remoteRepository.getUserInfo(token, onError)
    }

    /**
     * 获取输入模式选项列表
     */
    fun getInputModes(): List<EquipmentOperationModeBean> {
        return mutableListOf(
            EquipmentOperationModeBean(R.drawable.selector_touch_screen_click_icon, "触屏点击"),
            EquipmentOperationModeBean(R.drawable.selector_mouse_click_icon, "鼠标点击"),
            EquipmentOperationModeBean(R.drawable.selector_touch_attack, "触屏不攻击")
        )
    }

    /**
     * 获取操控模式选项列表
     */
    fun getControlModes(): List<GameOperationModeBean> {
        // All three control modes start with the flag false, so none is marked in the returned
        // list until the caller sets one.
        return mutableListOf(
            GameOperationModeBean(R.drawable.selector_official_keyboard_icon, "键鼠模式", false),
            GameOperationModeBean(R.drawable.selector_official_handle_icon, "手柄模式", false),
            GameOperationModeBean(R.drawable.selector_official_handle_icon, "自定义", false)
        )
    }
}
