/*
 * Keeps the state of one game's detail page in three LiveData streams: the game, which starts
 * loading as soon as the view model is built; failure reports; and a reconnect state. Repository
 * error callbacks feed the failure stream. The suspend fetch methods instead return a Result built
 * from the first value of a flow. onResumed may set state 3 when another game is still running,
 * and onSwitchGame sets 2 once the device logout emits.
 */
package com.braberio.watermelon.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.settings.TokenStore
import app.settings.UserStore
import com.braberio.watermelon.core.data.repository.GameDetailRepository
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.game.ConfigResp
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.LastPlay
import com.braberio.watermelon.core.model.game.SignInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class GameDetailViewModel(
    private val gameRepository: GameDetailRepository,
    private val userRepository: UserRepository,
    private val gameId: String
) : ViewModel() {

    /** Builds the view model for one game id; DaggerAppComponent hands the activity one. */
    fun interface Factory {
        fun create(gameId: String): GameDetailViewModel
    }

    /**
     * In the shown code every instance is posted with isSuccess false.
     */
    class RequestResult(val isSuccess: Boolean, private val message: String) {
        fun message() = message
    }

    private val game = MutableLiveData<GameBean>()
    /**
     * Fed by postValue from repository error callbacks, which may run on any thread; only the
     * newest pending value is delivered.
     */
    private val result = MutableLiveData<RequestResult>()
    private val reconnectState = MutableLiveData<Int>()

    init {
        viewModelScope.launch {
            // Runs once per view model. Each emitted game replaces the previous one, and it is set
            // directly because viewModelScope runs on the main thread.
            gameRepository.getGameByGameId(gameId) { result.postValue(RequestResult(false, it)) }
                .collect { game.value = it }
        }
    }

    fun gameLiveData(): LiveData<GameBean> = game

    fun resultLiveData(): LiveData<RequestResult> = result

    fun reconnectStateLiveData(): LiveData<Int> = reconnectState

    suspend fun fetchConfig(): Result<ConfigResp?> = request { gameRepository.getConfig(it) }

    suspend fun fetchSignInfo(): Result<SignInfo?> = request { gameRepository.getGameSign(gameId, it) }

    suspend fun fetchLastPlay(): Result<LastPlay?> = request { gameRepository.getUserLast(it) }

    /**
     * The first value of the flow; an error reported through onError, or thrown, is a failure.
     */
    private suspend fun <T> request(call: ((String) -> Unit) -> Flow<T>): Result<T?> {
        // Written by the onError callback that the repository receives, and read after the first
        // value arrives or the flow ends.
        var error: String? = null
        return try {
            val value = call { error = it }.firstOrNull()
            // Copied to a local val so that the captured var can be smart-cast.
            val message = error
            // The result is a failure only when no value came and an error was reported. For
            // example, onError("timeout") with an empty flow gives failure(Exception("timeout")).
            // A value together with an error still gives success, and an empty flow with no error
            // gives success(null).
            if (value == null && message != null) Result.failure(Exception(message)) else Result.success(value)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine does not turn into a failure
            // Result.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Back on the page: the user info is refreshed for the balance check, and a different game
     * still running in the cloud (last play status 1) asks whether to switch (state 3).
     */
    fun onResumed() {
        val token = TokenStore.tokenInfo
        // Without a stored token, neither refresh runs.
        if (token.isNullOrEmpty()) return
        viewModelScope.launch {
            userRepository.getUserInfo(token) {}.collect { UserStore.setUserInfo(it) }
        }
        viewModelScope.launch {
            gameRepository.getUserLast {}.collect {
                // Status 1 with this same game id leaves the state unchanged.
                if (it.status == 1 && it.gameID != gameId) reconnectState.value = 3
            }
        }
    }

    // 切换游戏：释放上次的云机后恢复开始按钮
    fun onSwitchGame() {
        viewModelScope.launch {
            gameRepository.logoutDevice { result.postValue(RequestResult(false, "释放云机失败($it)")) }
                .collect { reconnectState.value = 2 }
        }
    }

    fun onBackReconnect() {
        viewModelScope.launch {
            gameRepository.reconnectHistoryDevice { result.postValue(RequestResult(false, it)) }
        }
    }

    companion object {
        /**
         * modelClass is ignored, so every request made through this provider builds the view model
         * for gameId through factory.
         */
        fun provideFactory(factory: Factory, gameId: String): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(gameId) as T
            }
    }
}
