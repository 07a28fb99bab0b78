/*
 * Holds the state of one cloud-play screen: the current game taken from PriviLioSdkManager, the
 * chosen input mode and active control config, custom keyboard and gamepad configs fetched
 * remotely, the archive check that decides when the game is shown, and the dispatch-center
 * connection. The UI observes the LiveData getters, while the plain fields are read and written
 * through getters and setters. The volatile left flag links startDispatch, which runs on the IO
 * dispatcher, with leaveSession, so a leave that comes before or during the socket connect still
 * closes the dispatch connection.
 */
package com.braberio.watermelon.control.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatchCenterManage
import app.event.GamePadEvent
import app.settings.TouchModeStore
import com.blankj.utilcode.util.ThreadUtils
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager
import com.braberio.watermelon.core.data.repository.GameDetailRepository
import com.braberio.watermelon.core.data.repository.control.KaoPuYunRepository
import com.braberio.watermelon.core.data.repository.control.RemoteRepository
import com.braberio.watermelon.core.model.Game
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.AppLogger

class KaoPuYunActivityViewModel(
    private val kaoPuYunRepository: KaoPuYunRepository,
    private val detailRepository: GameDetailRepository,
    private val remoteRepository: RemoteRepository
) : ViewModel() {
    /**
     * Set only once, in init, so it stays empty when no game bean exists at construction.
     */
    private val game = MutableLiveData<Game>()
    fun getGame(): LiveData<Game> = game

    init {
        // 本局所玩的游戏：余额不足锁屏以其封面作背景，并据此开始存档保留倒计时
        PriviLioSdkManager.getGameBean()?.let { game.value = Game(it.coverImage) }
    }

    private var inputMode = -1 // -1: 未设置 1: 手柄 0: 键鼠
    fun getInputMode(): Int = inputMode
    fun setInputMode(mode: Int) {
        inputMode = mode
    }

    // 游戏加载自定义配置相关
    private val pendingConfig = MutableLiveData<String?>()
    private val activeConfig = MutableLiveData<String>() //xbox or 用户配置
    private val gameReady = MutableLiveData<Boolean>()
    fun getGameReady(): LiveData<Boolean> = gameReady
    fun getActiveConfig(): LiveData<String> = activeConfig
    private val keyboardConfig = MutableLiveData<String?>()
    private val gamepadConfig = MutableLiveData<String?>()
    fun getKeyboardConfig(): LiveData<String?> = keyboardConfig
    fun getGamepadConfig(): LiveData<String?> = gamepadConfig

    // 获取自定义配置
    fun fetchCustomKeyboardConfig() {
        // With no game bean this returns without touching keyboardConfig, so observers keep any
        // earlier value.
        val gameID = PriviLioSdkManager.getGameBean()?.gameID ?: return
        viewModelScope.launch {
            remoteRepository.getCustomConfig(
                gameID,
                "keyboard"
            )
                .catch { e ->
                    AppLogger.e("获取自定义键鼠配置异常: ${e.message}")
                    keyboardConfig.value = null
                }
                .collect {
                    // An empty string becomes null, so observers see the same null for "no config"
                    // as for a failed fetch.
                    keyboardConfig.value = if (it.isEmpty()) null else it
                }
        }
    }

    /**
     * Mirrors fetchCustomKeyboardConfig but requests the "xbox" type into gamepadConfig.
     */
    fun fetchCustomGamepadConfig() {
        val gameID = PriviLioSdkManager.getGameBean()?.gameID ?: return
        viewModelScope.launch {
            remoteRepository.getCustomConfig(
                gameID,
                "xbox"
            )
                .catch { e ->
                    AppLogger.e("获取自定义手柄配置异常: ${e.message}")
                    gamepadConfig.value = null
                }
                .collect {
                    gamepadConfig.value = if (it.isEmpty()) null else it
                }
        }
    }

    // 控制类型，初始值取自 TouchModeStore
    private var controlType = TouchModeStore.touchMode
    /**
     * Copied from TouchModeStore once when the view model is built, so later store changes are not
     * reflected here.
     */
    fun getControlType(): Int = controlType
    fun setControlType(type: Int) {
        controlType = type
    }

    // 应用配置
    fun applyConfig(config: String) {
        // Sets 2 for a config applied by the user, which is outside the -1/0/1 codes listed on
        // inputMode.
        inputMode = 2
        activeConfig.value = config
    }

    // 选择输入方式（1: 手柄 0: 键鼠）
    fun selectInputMode(mode: Int) {
        // Any mode other than 1 or 0 leaves inputMode and activeConfig unchanged.
        when (mode) {
            1 -> {
                inputMode = mode
                activeConfig.value = "xbox"
            }

            0 -> {
                val keyboard = PriviLioSdkManager.getGameBean()?.keyboard
                // A missing game bean or an empty keyboard string falls back to gamepad, so mode 0
                // always ends with a non-empty activeConfig.
                if (!keyboard.isNullOrEmpty()) {
                    inputMode = mode
                    activeConfig.value = keyboard
                } else {
                    AppLogger.w("键鼠配置为空，兜底加载手柄")
                    inputMode = 1
                    activeConfig.value = "xbox"
                }
            }
        }
    }

    // 检查存档并展示游戏
    fun checkArchiveAndShowGame() {
        // With no gameID, gameReady is never set, so observers get no ready signal from this call.
        val gameID = PriviLioSdkManager.getGameBean()?.gameID
        if (gameID != null) {
            viewModelScope.launch {
                // The error callback, the catch block and an empty result all wait 1000 ms and
                // then set gameReady true; only a non-empty archive list sets it false at once.
                detailRepository.getArchives(gameID) { error ->
                    AppLogger.e("KaoPuYunActivityViewModel 检查存档失败: $error")
                    viewModelScope.launch {
                        kotlinx.coroutines.delay(1000L)
                        gameReady.value = true
                    }
                }.catch { e ->
                    AppLogger.e("KaoPuYunActivityViewModel 检查存档异常: ${e.message}")
                    kotlinx.coroutines.delay(1000L)
                    gameReady.value = true
                }.collect { archives ->
                    if(archives.isNotEmpty()) {
                        AppLogger.i("KaoPuYunActivityViewModel 有存档，走正常流程")
                        gameReady.value = false
                    } else {
                        AppLogger.i("KaoPuYunActivityViewModel,没有存档，延迟1秒后展示游戏")
                        kotlinx.coroutines.delay(1000L)
                        gameReady.value = true
                    }
                }
            }
        } else {
            AppLogger.e("KaoPuYunActivityViewModel gameID 为空，无法检查存档")
        }
    }
    // 本局已下机（可能早于调度连上）
    @Volatile
    private var left = false

    // 新会话：取数据中心的调度地址，连接调度中心排队、分配机器
    fun startDispatch(dispatchCenter: DispatchCenterManage) {
        // A gameID that does not parse as an Int, for example "abc", stops the dispatch before any
        // network call.
        val gameId = PriviLioSdkManager.getGameBean()?.gameID?.toIntOrNull() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // A failed new-play-state request or an earlier leave skips the socket connect
            // entirely.
            if (!kaoPuYunRepository.newPlayState(gameId) || left) return@launch
            // A connect failure is only logged, and the left check below still runs afterwards.
            runCatching { dispatchCenter.createSocket() }.onFailure { AppLogger.e("调度中心连接失败: ${it.message}") }
            // 连接期间已下机：连上后再退出排队
            if (left) dispatchCenter.closeGracefully()
        }
    }

    // 下机：退出排队并释放机器
    fun leaveSession(dispatchCenter: DispatchCenterManage) {
        // Set before closing so that a startDispatch still connecting on the IO thread sees it
        // after createSocket returns and closes again.
        left = true
        dispatchCenter.closeGracefully()
        kaoPuYunRepository.leaveRoom()
    }

    private val flagEvent = MutableLiveData<Boolean>()

    private val stopGameEvent = MutableLiveData<String?>()
    fun getStopGameEvent(): LiveData<String?> = stopGameEvent

    private val settingEvent = MutableLiveData<GamePadEvent>()
    fun getSettingEvent(): LiveData<GamePadEvent> = settingEvent

    // 主线程直接 setValue，其他线程 postValue
    fun postStopGame(event: String) {
        AppLogger.w("kpu stop game event: $event")
        if (ThreadUtils.isMainThread()) {
            stopGameEvent.value = event
        } else {
            // postValue hands the value to the main thread, and if several values are posted
            // before it runs, observers get only the last one.
            stopGameEvent.postValue(event)
        }
    }

    fun postFlagEvent(flag: Boolean) {
        if (ThreadUtils.isMainThread()) {
            flagEvent.value = flag
        } else {
            flagEvent.postValue(flag)
        }
    }

    fun dispatchSettingEvent(event: GamePadEvent) {
        if (ThreadUtils.isMainThread()) {
            settingEvent.value = event
        } else {
            settingEvent.postValue(event)
        }
    }

    // 对话框事件LiveData
    private val dialogEvent = MutableLiveData<Pair<String, (String) -> Unit>>()
    fun getDialogEvent(): LiveData<Pair<String, (String) -> Unit>> = dialogEvent

    // 状态值，默认 -1
    private var status: Int = -1
    fun getStatus(): Int = status
    fun setStatus(value: Int) {
        status = value
    }

    // 记录创建时间
    private val createdAt = System.currentTimeMillis()

    /**
     * Wall-clock milliseconds taken when this view model was constructed.
     */
    fun getCreatedAt(): Long = createdAt
}
