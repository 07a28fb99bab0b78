/*
 * Holds the home screen's state: on creation it requests app info, the stored-token user's profile
 * and the announcement list. Each profile it receives is saved to UserStore, sets the unread count
 * and starts a dialog sequence on actionFlow. Announcements reach broadcastInfo unless their id is
 * in a dismissed-id set kept in MMKV, which dismissBroadcast extends.
 */
package com.braberio.watermelon.main.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.braberio.watermelon.core.data.repository.GameRepository
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.config.BroadcastInfo
import com.braberio.watermelon.core.model.game.AppUpgrade
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.tencent.mmkv.MMKV
import app.settings.TokenStore
import app.settings.UpgradeCache
import app.settings.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import dialog.DialogRecord
import toast.ToastUtil

class HomeViewModel(
    private val homeRepository: GameRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    var appUpgrade: AppUpgrade? = null
    private val _payEntrance = MutableLiveData<PayEntranceAppBean>()
    /**
     * StateFlow starts at an empty string, ignores an emit equal to its current value, and gives a
     * slow collector only the latest value, so a collector can miss an intermediate action.
     */
    private val _actionEvent = MutableStateFlow("")
    val actionFlow: StateFlow<String> = _actionEvent
    private val _unreadCount = MutableLiveData(0)
    val unreadCount: LiveData<Int> = _unreadCount
    private val _broadcastInfo = MutableLiveData<BroadcastInfo?>()
    companion object {
        private const val DISMISSED_BROADCAST_IDS_KEY = "dismissed_broadcast_ids"
    }

    val broadcastInfo: LiveData<BroadcastInfo?> = _broadcastInfo
    private fun getDismissedBroadcastIds(): Set<String> {
        val mmkv = MMKV.defaultMMKV()
        // The elvis fallback covers a null result from decodeStringSet, so callers always get a
        // set.
        return mmkv.decodeStringSet(DISMISSED_BROADCAST_IDS_KEY, emptySet()) ?: emptySet()
    }

    // Emits the home screen dialog actions in order, always ending with "action_finish".
    private fun getHomeDialogAction() {
        viewModelScope.launch {
            // collect suspends until the upgrade flow completes, so the later steps wait for it.
            // Every emitted value is cached and sends "app_update", including null.
            getAppUpgradeFlow().collect {
                appUpgrade = it
                UpgradeCache.upgrade = it
                _actionEvent.emit("app_update")
            }

           runCatching {
               AppLogger.info("无需版本更新")

           }
            // With no stored user, no authentication action is sent.
            UserStore.getUserInfo()?.let { userInfo ->
                val authShow = MMKV.defaultMMKV().decodeString("auth_dialog_show")
                val dateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd")
                val todayStr = TimeUtils.getNowString(dateFormat)
                // Limits the prompt to once a day: it is skipped when the stored
                // "auth_dialog_show" string equals today's yyyy-MM-dd string.
                if (todayStr != authShow) {
                    if (!userInfo.idCard.isNullOrEmpty()) {
                        _actionEvent.emit("first_authentication")
                    }
                }
            }

            _actionEvent.emit("action_finish")
        }
    }

    init {
        loadAppInfo()
        loadBroadcast()
    }


    private fun loadAppInfo() {
        AppLogger.debug("HomeViewModel:getAppInfo")
        viewModelScope.launch {
            userRepository.getAppInfo {
                ToastUtil.show(it)
            }.collect { }
        }
        // Without a token the profile is never requested, so no dialog sequence starts.
        val tokenInfo = TokenStore.tokenInfo
        if (!tokenInfo.isNullOrEmpty()) {
            viewModelScope.launch {
                userRepository.getUserInfo(tokenInfo) {

                }
                    .collect {
                        UserStore.setUserInfo(it)
                        // Clamps negative counts, so -3 becomes 0.
                        _unreadCount.value = if (it.unreadCount>0) it.unreadCount else 0
                        // Runs once per profile the flow emits, each time starting a new sequence.
                        getHomeDialogAction()
                    }

            }
        } else {
            _unreadCount.value = 0
        }
    }

    private fun loadBroadcast() {
        viewModelScope.launch {
            userRepository.getAnnouncements()
                .collect { list ->
                    val announcement = list.firstOrNull()
                    if (announcement != null) {
                        // The id becomes a string so it can match the entries in the dismissed
                        // set.
                        val broadcastInfo = BroadcastInfo(announcement.id.toString(), announcement.content)
                        val dismissedIds = getDismissedBroadcastIds()
                        if (broadcastInfo.id !in dismissedIds) {
                            _broadcastInfo.value = broadcastInfo
                        }
                    }
                }
        }
    }

    fun getAppUpgradeFlow(): Flow<AppUpgrade?> {
        return userRepository.checkAppUpgrade(AppUtils.getAppVersionName())
    }
    fun dismissBroadcast(broadcastId: String) {
        val mmkv = MMKV.defaultMMKV()
        // Reads, adds and rewrites the whole set. Adding an id that is already stored changes
        // nothing, and clearing the LiveData hides the banner.
        val dismissedIds = getDismissedBroadcastIds().toMutableSet()
        dismissedIds.add(broadcastId)
        mmkv.encode(DISMISSED_BROADCAST_IDS_KEY, dismissedIds)
        _broadcastInfo.value = null
    }

    fun shouldShowPrivacyDialog(): Boolean {
        val isNewSessionDialogShown = DialogRecord.hasShown(2, "NewSessionDialog")
        // True only while "privacy_status" is false (or missing) and DialogRecord has no record
        // for NewSessionDialog.
        return !MMKV.defaultMMKV().decodeBool("privacy_status") && !isNewSessionDialogShown
    }
}
