package app.room

import android.os.Build
import app.cloudtype.CloudGameType
import app.event.AnalyticsEvent
import app.event.ConnectFailedEvent
import app.event.ConnectSuccessEvent
import logging.AppLogger
import app.model.PlayState
import app.settings.TokenStore
import app.settings.UserStore
import app.state.PlayStateStore
import toast.ToastUtil
import com.blankj.utilcode.util.DeviceUtils
import com.braberio.watermelon.core.database.entity.KaoPuCloudExtra
import com.braberio.watermelon.core.model.config.UseDetailData
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketState
import org.greenrobot.eventbus.EventBus
import protocol.MessageBuilder
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * The three stores are injected, and connectConfig is re-read from configDao on each connect() and
 * saved back after token and session replies.
 */
class ServerRoomManage(
    private val tokenManager: TokenStore,
    private val userManager: UserStore,
    private val configDao: PlayStateStore
) {
    /**
     * Assigned in connect() before the socket connects, and sendMessage and closeWebSocket read
     * its state on every call.
     */
    private var webSocket: WebSocket? = null
    private val tag = "ServerRoomManage"

    // 在类中定义一个执行器用于心跳
    private var heartbeatExecutor: ScheduledExecutorService? = null
    /**
     * Set only by connect(), so every handler that reads it assumes connect() has already run;
     * otherwise the lateinit access throws.
     */
    private lateinit var connectConfig: PlayState
    /**
     * A non-empty value means a disconnect was requested. It is cleared on connect() and reused as
     * the close reason when the server answers with logout.
     */
    private var closeReason: String = ""
    // 未登录时的登出释放不了机器：登录前的下机只记下，登录后再登出
    private var loggedIn = false

    /**
     * Closes with code 456, which postCloseEvent accepts, so the default "close" reason ends in a
     * ConnectFailedEvent.
     */
    fun closeWithReason(reason: String = "close") {
        closeWebSocket(456, reason)
    }

    /**
     * Only an OPEN socket is disconnected; in any other state the call only logs.
     */
    private fun closeWebSocket(code: Int, reason: String) {
        AppLogger.debug("${tag} closeWebSocket: $code $reason")
        val webSocketState = webSocket?.state
        if (webSocketState == WebSocketState.OPEN) {
            webSocket?.disconnect(code, reason)
        } else {
            AppLogger.info("${tag} closeWebSocket failed, webSocketState: $webSocketState")
        }
    }

    private val webSocketListener = object : WebSocketAdapter() {
        override fun onConnected(
            socket: WebSocket,
            headers: MutableMap<String, MutableList<String>>?
        ) {
            // The device handshake is the first message sent, and the server's handshake cmd is
            // what triggers the login request.
            sendDeviceInfo()
        }

        override fun onDisconnected(
            socket: WebSocket,
            serverCloseFrame: WebSocketFrame?,
            clientCloseFrame: WebSocketFrame?,
            closedByServer: Boolean
        ) {
            // The heartbeat stops on every disconnect, whichever side closed.
            stopHeartbeat()
            // Code and reason come from the frame this client sent, so a close started by
            // closeWebSocket(457, "create_session_timeout_logout") yields 457 and that reason.
            // With no client frame they fall back to -1 and empty, which postCloseEvent ignores.
            val closeCode = clientCloseFrame?.closeCode ?: -1
            val closeReason = clientCloseFrame?.closeReason ?: ""
            AppLogger.info("${tag} onDisconnected closedByServer: $closedByServer closeCode: $closeCode closeReason: $closeReason")
            if (closedByServer.not()) {
                postCloseEvent(closeCode, closeReason)
            }
        }

        override fun onTextMessage(socket: WebSocket, text: String?) {
            AppLogger.info("$tag onTextMessage : $text")
            if (!text.isNullOrEmpty()) {
                // A parse failure, a missing cmd or body field, or an exception thrown inside a
                // handler is swallowed here, so a bad message is only logged; unknown cmds hit the
                // empty else branch.
                runCatching {
                    val messageJson = JSONObject(text)
                    val cmd = messageJson.getString("cmd")
                    when (cmd) {
                        "handshake" -> {
                            sendLoginRequest(messageJson)
                        }

                        "login" -> {
                            handleLoginResponse(messageJson)
                        }

                        "create_session" -> {
                            handleCreateSessionResponse(messageJson)
                        }

                        "get_third_party_token" -> {
                            handleThirdPartyTokenResponse(messageJson)
                        }

                        "unexpect" -> {
                            closeWithReason("un_expect")
                        }

                        "hangup" -> {
                            postCommandEvent(cmd, messageJson)
                        }

                        "change_bitrate" -> {
                            postCommandEvent(cmd, messageJson)
                        }

                        "user_charge2_use_coin" -> {
                            handleUseCoinResponse(messageJson)
                        }

                        "logout" -> {
                            // A server logout answers our own logout request, and the recorded
                            // reason becomes the close reason with code 457 so postCloseEvent can
                            // react to it.
                            val reason = if (closeReason.isNotEmpty()) closeReason else "logout"
                            closeWebSocket(457, reason)
                        }

                        else -> {}
                    }
                }
            }
        }

        override fun onStateChanged(socket: WebSocket, newState: WebSocketState) {
            AppLogger.info("$tag onStateChanged: $newState")
            // webSocket断开
            if (newState == WebSocketState.CLOSED) {
                postCloseEvent(456, "close")
            }
        }
    }

    /**
     * Filters on both code and reason. Only 456 or 457 together with un_expect, close, login_error
     * or create_session_timeout_logout post a ConnectFailedEvent. Reasons such as logout,
     * create_session_error or get_third_party_token_error post nothing. For example, 457 with
     * create_session_timeout_logout shows the toast and then posts.
     */
    private fun postCloseEvent(code: Int, reason: String) {
        // 仅在本地关闭(456)或用户登出(457)时分发事件
        if (code == 456 ||
            code == 457
        ) {
            when (reason) {
                "un_expect" -> {
                    EventBus.getDefault().post(ConnectFailedEvent(reason))
                }

                "close" -> {
                    EventBus.getDefault().post(ConnectFailedEvent(reason))
                }

                "login_error" -> {
                    EventBus.getDefault().post(ConnectFailedEvent(reason))
                }

                "create_session_timeout_logout" -> {
                    ToastUtil.show("机器超时已经被释放, 请重新连接")
                    EventBus.getDefault().post(ConnectFailedEvent(reason))
                }
            }
        }
    }

    private fun sendPlatformMessage() {
        val platformType = connectConfig.streamType
        AppLogger.info("platformType: $platformType")
        // Only the KAO_PU_PLAYER_CLOUD_GAME stream type goes on to the token request; for other
        // types the exchange stops after login.
        if (platformType == CloudGameType.KAO_PU_PLAYER_CLOUD_GAME) {
            sendMessage(MessageBuilder.getThirdPartyToken())
        }
    }

    private fun handleLoginResponse(messageJson: JSONObject) {
        val bodyResponse = messageJson.getJSONObject("body")
        if (bodyResponse.getInt("code") == 0) {
            // Holds the lock that disconnectWithReason also takes. If a disconnect arrived before
            // login, its logout is sent now and the method returns without the token request or
            // heartbeat. Otherwise any later disconnectWithReason sees loggedIn and sends logout
            // itself.
            synchronized(this) {
                loggedIn = true
                if (closeReason.isNotEmpty()) return sendMessage(MessageBuilder.logout())
            }
            sendPlatformMessage()
            startHeartbeat()
        } else {
            // A non-zero login code closes with login_error, which postCloseEvent turns into a
            // ConnectFailedEvent.
            closeWebSocket(
                456,
                "login_error"
            )
        }
    }

    private fun handleCreateSessionResponse(messageJson: JSONObject) {
        val bodyResponse = messageJson.getJSONObject("body")
        if (bodyResponse.getInt("code") == 0) {
            val platformType = connectConfig.streamType
            // For this stream type, hostname goes to subtitle and is_use_before goes to isPaused,
            // and the session is stored in the existing extra and saved before ConnectSuccessEvent
            // posts.
            if (platformType == CloudGameType.KAO_PU_PLAYER_CLOUD_GAME) {
                val hostname = bodyResponse.getString("hostname")
                val serverSession = bodyResponse.getString("server_session")
                val isUseBefore = bodyResponse.getBoolean("is_use_before")
                connectConfig.subtitle = hostname
                connectConfig.isPaused = isUseBefore
                val extra = connectConfig.kaoPuCloudExtra
                if (extra != null) {
                    extra.setKaoPuSession(serverSession)
                    configDao.savePlayState(connectConfig)
                    EventBus.getDefault().post(ConnectSuccessEvent(platformType))
                } else {
                    // With no extra holding a token, the token request is sent again, and its
                    // reply leads back to create_session.
                    sendMessage(MessageBuilder.getThirdPartyToken())
                }
            }
        } else if (bodyResponse.getInt("code") == 14) {
            // Code 14 asks the server to log out with a timeout reason; the close and its toast
            // follow once the server replies with logout.
            disconnectWithReason("create_session_timeout_logout")
        } else {
            // Any other failure code logs out with create_session_error, which leads to no failure
            // event.
            disconnectWithReason("create_session_error")
        }
    }

    private fun postCommandEvent(cmd: String, messageJson: JSONObject) {
        // A body that is not an object throws here, and the runCatching in onTextMessage catches
        // it.
        val body = messageJson.get("body") as JSONObject
        val code = body.getInt("code")
        if (code == 0) {
            // Only successful commands are forwarded, with the body re-serialized as the event
            // payload.
            val originalMessage = messageJson.getJSONObject("body").toString()
            val event = AnalyticsEvent(cmd, originalMessage)
            EventBus.getDefault().post(event)
        }
    }

    private fun handleUseCoinResponse(messageJson: JSONObject) {
        val body = messageJson.getJSONObject("body")
        if (body.getInt("code") == 0) {
            // optInt yields 0 for any missing field.
            EventBus.getDefault().post(
                UseDetailData(body.optInt("cardStatus"), body.optInt("residueCoin"), body.optInt("residueCyCoin"))
            )
        }
    }

    private fun sendLoginRequest(messageJson: JSONObject) {
        // A null token or null user info throws here, and onTextMessage catches it, so no login is
        // sent and the exchange stops at this step.
        val masterDeviceId = tokenManager.tokenInfo!!
        val userId = userManager.getUserInfo()!!.userId ?: ""
        sendMessage(MessageBuilder.login(masterDeviceId, userId))
    }

    private fun sendDeviceInfo() {
        val isNetDevice = false
        val errorCode = connectConfig.errorCode
        // The errorCode value goes in the gameId slot and the user id goes in sn; this runs from
        // onConnected, outside the runCatching in onTextMessage.
        val deviceName = DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel()
        val userName = userManager.getUserInfo()!!.userId ?: ""
        sendMessage(
            MessageBuilder.handshakeDevice(
                isClodPc = isNetDevice,
                gameId = errorCode,
                modelName = deviceName,
                sn = userName,
                cpuName = Build.HARDWARE
            )
        )
    }

    private fun startHeartbeat() {
        // Stopping first keeps at most one heartbeat executor alive if login succeeds more than
        // once.
        stopHeartbeat()
        val executor = Executors.newScheduledThreadPool(1)
        // With an initial delay of 0 the first heartbeat goes out at once and then every 10
        // seconds; sendMessage drops any beat while the socket is not OPEN.
        executor.scheduleAtFixedRate({
            sendMessage(MessageBuilder.heartbeat())
        }, 0, 10, TimeUnit.SECONDS)
        heartbeatExecutor = executor
    }

    private fun stopHeartbeat() {
        // shutdown cancels the pending periodic heartbeat, and clearing the field lets the next
        // start create a fresh executor.
        heartbeatExecutor?.shutdown()
        heartbeatExecutor = null
    }

    private fun handleThirdPartyTokenResponse(messageJson: JSONObject) {
        val bodyResponse = messageJson.getJSONObject("body")
        // On success the token goes into a new extra that replaces any previous one, the state is
        // saved, and createSession follows. A failure code closes with
        // get_third_party_token_error, which posts no event.
        if (bodyResponse.getInt("code") == 0) {
            val platformType = connectConfig.streamType
            if (platformType == CloudGameType.KAO_PU_PLAYER_CLOUD_GAME) {
                val extra = KaoPuCloudExtra()
                val token = bodyResponse.getString("token")
                extra.setKaoPuToken(token)
                connectConfig.kaoPuCloudExtra = extra
                configDao.savePlayState(connectConfig)
                sendMessage(MessageBuilder.createSession())
            }
        } else {
            closeWebSocket(
                456,
                "get_third_party_token_error"
            )
        }
    }

    fun connect() {
        // Resets the shared flags under the lock so a reason left from the previous session cannot
        // trigger an early logout.
        synchronized(this) {
            closeReason = ""
            loggedIn = false
        }
        connectConfig = configDao.getPlayState()
        val address = connectConfig.coverUrl
        // An empty address fails with IllegalArgumentException before any socket is created.
        require(address.isNotEmpty()) { "irdcWSAddress is null or empty" }
        val finalAddress = "ws://$address/ws"
        AppLogger.info("$tag connectIRDC: $finalAddress")
        // Set before connecting: onConnected runs on the socket's own thread and may send the
        // handshake before connect() returns.
        val socket = WebSocketFactory()
            .createSocket(finalAddress, 5000)
            .addListener(webSocketListener)
        webSocket = socket
        // Blocks until the opening handshake completes and throws if it fails; the 5000 passed to
        // createSocket is the connect timeout in milliseconds.
        socket.connect()
    }

    /**
     * Records the reason and sends logout only when already logged in; before login the reason
     * waits for handleLoginResponse. The socket itself is closed later, when the server answers
     * with logout.
     */
    @Synchronized
    fun disconnectWithReason(reason: String = "logout") {
        closeReason = reason
        if (loggedIn) sendMessage(MessageBuilder.logout())
    }

    /**
     * Messages are dropped and only logged unless the socket is OPEN, and empty strings are never
     * sent.
     */
    fun sendMessage(message: String) {
        val webSocketState = webSocket?.state
        if (webSocketState == WebSocketState.OPEN) {
            AppLogger.info("$tag sendMessage: $message")
            if (message.isNotEmpty()) {
                webSocket?.sendText(message)
            }
        } else {
            AppLogger.info("$tag sendMessage error: $message")
        }
    }
}
