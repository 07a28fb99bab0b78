/*
 * Loads, saves and deletes the current game's custom keyboard and gamepad layouts through the
 * repository, and mirrors each result in its LiveData, where null means no layout. Each call
 * launches in viewModelScope, so it is cancelled when the view model is cleared. Without a current
 * game (gameID null), every call returns at once and does nothing.
 */
package com.braberio.watermelon.control.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager
import com.braberio.watermelon.core.data.repository.control.KeyboardRepositoryImpl
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * The user's own keyboard and gamepad layouts of the running game, kept on the server under the
 * key types "keyboard" and "xbox".
 */
class MoreKeysConfigViewModel(private val keyboardRepository: KeyboardRepositoryImpl) : ViewModel() {

    private val _keyboardLiveData = MutableLiveData<String?>()
    val keyboardLiveData: LiveData<String?> = _keyboardLiveData

    private val _gamepadLiveData = MutableLiveData<String?>()
    val gamepadLiveData: LiveData<String?> = _gamepadLiveData

    private fun gameID(): String? = PriviLioSdkManager.getGameBean()?.gameID

    fun loadConfigs() {
        load(KEY_TYPE_KEYBOARD, _keyboardLiveData)
        load(KEY_TYPE_GAMEPAD, _gamepadLiveData)
    }

    /**
     * An empty reply and a failed request both become null, so observers see one "no layout"
     * value. For example, "" gives null, while a non-empty layout string is stored as it is.
     */
    private fun load(keyType: String, target: MutableLiveData<String?>) {
        val gameID = gameID() ?: return
        viewModelScope.launch {
            keyboardRepository.getCustomConfig(gameID, keyType)
                .catch { e ->
                    AppLogger.e("获取自定义配置异常: ${e.message}")
                    target.value = null
                }
                .collect { target.value = it.ifEmpty { null } }
        }
    }

    fun saveKeyboardConfig(config: String) = save(KEY_TYPE_KEYBOARD, config, _keyboardLiveData)

    fun saveGamepadConfig(config: String) = save(KEY_TYPE_GAMEPAD, config, _gamepadLiveData)

    /**
     * The LiveData changes only on a true reply. On false or an error it keeps its old value, so
     * the screen still shows the last stored layout.
     */
    private fun save(keyType: String, config: String, target: MutableLiveData<String?>) {
        val gameID = gameID() ?: return
        viewModelScope.launch {
            keyboardRepository.saveCustomConfig(gameID, keyType, config)
                .catch { e -> AppLogger.e("保存自定义配置异常: ${e.message}") }
                .collect { success -> if (success) target.value = config }
        }
    }

    fun deleteKeyboardConfig() = delete(KEY_TYPE_KEYBOARD, _keyboardLiveData)

    fun deleteGamepadConfig() = delete(KEY_TYPE_GAMEPAD, _gamepadLiveData)

    /**
     * Clears the LiveData to null only after the server confirms the delete. A false reply or an
     * error leaves the old layout in place.
     */
    private fun delete(keyType: String, target: MutableLiveData<String?>) {
        val gameID = gameID() ?: return
        viewModelScope.launch {
            keyboardRepository.deleteCustomConfig(gameID, keyType)
                .catch { e -> AppLogger.e("删除自定义配置异常: ${e.message}") }
                .collect { success -> if (success) target.value = null }
        }
    }

    companion object {
        private const val KEY_TYPE_KEYBOARD = "keyboard"
        private const val KEY_TYPE_GAMEPAD = "xbox"
    }
}
