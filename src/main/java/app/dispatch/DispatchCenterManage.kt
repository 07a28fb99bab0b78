/*
 * Runs a WebSocket session with a dispatch server that assigns a cloud machine to the current play
 * state. createSocket loads the PlayState into connectConfig and connects, onConnected sends the
 * handshake, and a reply with code 0 starts a 10-second heartbeat and sends the dc-list request.
 * Later server commands (check_dc_list, on_queue, dev_success) drive replies, queue dialog events
 * and saving the assigned addresses back to PlayStateStore. Closing is two-step: sendGoodbye
 * records a reason in closeReason, the server's goodbye triggers a local disconnect, and
 * onDisconnected routes that stored reason through handleCloseReason. Every handler reads
 * connectConfig, so createSocket must run before any of them.
 */
package app.dispatch

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.braberio.watermelon.core.model.dispatch.DispatchDevSuccessInfo
import com.braberio.watermelon.core.model.dispatch.DispatchMachineInfo
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.cloudtype.CloudGameType
import app.event.ConnectFailedEvent
import app.event.QueueDialogEvent
import app.event.QueueDialogEventType
import app.event.SessionState
import app.model.PlayState
import app.model.toQueueInfo
import app.room.ServerRoomManage
import app.settings.TokenStore
import app.settings.UserStore
import app.state.PlayStateStore
import org.greenrobot.eventbus.EventBus
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketState
import com.neovisionaries.ws.client.WebSocketFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import logging.AppLogger
import org.json.JSONArray
import org.json.JSONObject
import protocol.MessageBuilder
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class DispatchCenterManage(
    private val tokenManager: TokenStore,
    private val configDao: PlayStateStore,
    private val serverRoomManage: ServerRoomManage
) {

    private val logTag = "DisPatchCenterManage"
    /**
     * Set only in createSocket; any handler reached before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var connectConfig: PlayState
    /**
     * The reason handleCloseReason switches on after a locally started close; the default
     * "goodbye" matches no branch there, so it leads to no action.
     */
    private var closeReason = "goodbye"
    // 本局已下机：分到的机器交给房间登录后登出释放
    @Volatile
    private var leaving = false

    /**
     * Created by each successful handshake reply and shut down and cleared on every disconnect.
     */
    private var heartbeatExecutor: ScheduledExecutorService? = null
    private var webSocket: WebSocket? = null

    fun createSocket(){
        // Cleared so a flag left over from an earlier closeGracefully does not log out the room of
        // a new session.
        leaving = false
        connectConfig = configDao.getPlayState()
        // A play state without dispatch addresses fails here before any socket is made.
        val dispatchEntity = connectConfig.dispatchAddresses ?: throw NullPointerException("dispatchEntity is null")
        val websocketUrl = "wss://${dispatchEntity.dispatchAddress}/signal"
        AppLogger.d("createSocket websocketUrl: $websocketUrl")
        // Set before connecting: onConnected may send the handshake before connect() returns.
        webSocket = WebSocketFactory().createSocket(websocketUrl, 5000)
            .addListener(webSocketListener)
        // connect() is synchronous in this library, so onConnected and the handshake may already
        // have run by the time it returns.
        webSocket?.connect()
    }

    /**
     * 出队
     */
    fun disconnect(reason: String){
        // Only asks the server to end the session; the socket actually closes when the server
        // answers with goodbye. If the socket is not open, the reason is still recorded but
        // nothing is sent.
        sendGoodbye(reason)
    }

    /**
     * 关闭ws
     */
    fun closeGracefully() {
        // The flag stays true until the next createSocket. If a dev_success arrives before the
        // close and switches the reason to goodbye_after_connect_irdc, the room is connected and
        // then logged out at once.
        leaving = true
        disconnect("goodbye_close_ws")
    }

    fun reconnectIfOpen() {
        if (webSocket?.state == WebSocketState.OPEN) {
            // After the close completes, handleCloseReason sees goodbye_retry_connect and calls
            // createSocket again, reloading the play state.
            disconnect("goodbye_retry_connect")
        }
    }

    fun sendMessage(message:String){
        // Messages sent while the socket is not OPEN are dropped with only a log entry, so callers
        // get no error; empty strings are never sent.
        if (webSocket?.state == WebSocketState.OPEN) {
            AppLogger.d("$logTag sendMessage, length: ${message.length}")
            if(message.isNotEmpty()){
                webSocket?.sendText(message)
            }
        } else {
            AppLogger.d("$logTag socketState error, length: ${message.length}")
        }
    }

    private val webSocketListener: WebSocketAdapter = object  : WebSocketAdapter() {

        override fun onConnected(webSocket: WebSocket, headers: Map<String, List<String>>) {
            AppLogger.i("$logTag onConnected")
            sendHandshake()
        }

        override fun onDisconnected(
            webSocket: WebSocket,
            localFrame: WebSocketFrame?,
            remoteFrame: WebSocketFrame?,
            closedByServer: Boolean
        ) {
            // These locals shadow the field; the server's close reason here is only logged, while
            // routing below uses the outer closeReason field.
            val closeCode = remoteFrame?.closeCode ?: -1
            val closeReason = remoteFrame?.closeReason ?: ""
            // The heartbeat is stopped on every disconnect, whichever side closed.
            stopHeartbeat()
            AppLogger.e("$logTag onDisconnected closeCode: $closeCode closeReason: $closeReason closedByServer: $closedByServer")
            // Only closes not started by the server are routed, so a server-initiated close posts
            // no event and does not reconnect.
            if(closedByServer.not()){
                handleCloseReason(closeCode, this@DispatchCenterManage.closeReason)
            }
        }

        override fun onTextMessage(webSocket: WebSocket, text: String?) {
            AppLogger.d("onTextMessage : $text")
            // A missing "cmd" or any exception thrown by a handler, including the
            // NotImplementedError for sampleCount 2, ends in the onFailure branch. Unknown
            // commands are ignored.
            if (!text.isNullOrEmpty()) {
                runCatching {
                    val json = JSONObject(text)
                    val command = json.getString("cmd")
                    when (command) {
                        "handshake" -> onHandshakeReply(json)
                        "check_dc_list" -> checkDcList(json)
                        "unexpect" -> sendGoodbye("un_expect")
                        "on_queue" -> handleQueueUpdate(json)
                        "goodbye" -> closeWebSocket(456, closeReason)
                        "run_out_of_time" -> closeWebSocket(456, "run_out_of_time")
                        "dev_success" -> applyDevSuccess(json)
                    }
                }.onFailure {
                    // Every parsing or handler failure is reported to listeners as "un_expect".
                    AppLogger.e("$logTag onTextMessage error: ${it.message}")
                    EventBus.getDefault().post(ConnectFailedEvent(reason = "un_expect"))
                }
            }
        }

        override fun onStateChanged(webSocket: WebSocket, state: WebSocketState) {
            AppLogger.e("$logTag onStateChanged: $state")
        }

        override fun onConnectError(webSocket: WebSocket, exception: WebSocketException?) {
            super.onConnectError(webSocket, exception)
            // Connection failures are reported as events only; no retry is attempted here.
            EventBus.getDefault().post(ConnectFailedEvent(
                reason = "on_connect_error",
            ))
            AppLogger.e("$logTag onConnectError: ${exception?.message}")
        }
    }

    /**
     * 发送链接请求
     */
    private fun sendConnectRequest() {
        // sampleCount 1 asks for the machine list using errorCode as the game id, 2 throws, and
        // any other value sends nothing, so the session then only sends heartbeats.
        when (connectConfig.sampleCount) {
            1 -> sendMessage(MessageBuilder.checkDcList(gameId = connectConfig.errorCode))
            2 -> throw NotImplementedError("暂时不支持云电脑")
        }
    }

    private fun closeWebSocket(closeCode: Int, closeReason: String) {
        AppLogger.w("$logTag closeWebSocket: $closeCode $closeReason")
        // The reason is stored before disconnecting so onDisconnected, which may run on another
        // thread, routes on it.
        this.closeReason = closeReason
        webSocket?.disconnect(closeCode, closeReason)
    }

    private fun handleCloseReason(closeCode: Int, closeReason: String) {
        AppLogger.d("$logTag, closeCode: $closeCode closeReason: $closeReason")
        // Example: closeGracefully sets "goodbye_close_ws", the server replies goodbye,
        // closeWebSocket(456, "goodbye_close_ws") runs, and this branch returns without posting
        // anything.
        when (closeReason) {
            //断开链接 并重连
            "goodbye_retry_connect" -> createSocket()
            //断开链接 未知原因
            "un_expect" -> EventBus.getDefault().post(ConnectFailedEvent(reason = closeReason))
            //断开链接 并通知
            "run_out_of_time", "empty_dc_list" -> EventBus.getDefault().post(ConnectFailedEvent(reason = closeReason))
            "goodbye_close_ws" -> return
            "goodbye_after_connect_irdc" -> {
                // Order matters: the queue dialog is dismissed, then the room connects with the
                // just-saved play state, and only after that is a logout sent if the user has
                // already left.
                EventBus.getDefault().post(QueueDialogEvent(QueueDialogEventType.QUEUE_DIALOG_DISMISS))
                //分发成功 开始下一步流程
                serverRoomManage.connect()
                if (leaving) serverRoomManage.disconnectWithReason("logout")
            }
            "exit_queue" -> onExitQueue()
            else -> {}
        }
    }

    // 退出排队：通知游戏页下机
    private fun onExitQueue() {
        EventBus.getDefault().post(ConnectFailedEvent(reason = "exit_queue"))
    }

    private fun applyDevSuccess(json: JSONObject) {
        val body = json.getJSONObject("body")
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(DispatchDevSuccessInfo::class.java)
            .fromJson(body.toString())?.let {
                // isFinished becomes true on the first queue update, so only a session that queued
                // gets position set to the current epoch seconds.
                if (connectConfig.isFinished) {
                    connectConfig.position = System.currentTimeMillis() / 1000
                }
                connectConfig.subtitle = it.hostname
                connectConfig.coverUrl = it.wsAddress
                connectConfig.playUrl = it.wsBakAddress
                connectConfig.url = it.webrtcAddress
                connectConfig.token = it.webrtcBakAddress
                // Only sampleCount 1 fills bitrate, duration and streamType. For example dcType 6
                // maps to AN_TONG_PLAYER_CLOUD_GAME, and any unlisted value falls back to
                // BUKA_CLOUD_GAME.
                when (connectConfig.sampleCount) {
                    1 -> {
                        connectConfig.bitrate = it.configId
                        connectConfig.duration = it.id
                        connectConfig.streamType = when (it.dcType) {
                            1 -> CloudGameType.TENCENT_CLOUD_GAME
                            2 -> CloudGameType.HAI_MA_PLAYER_CLOUD_GAME
                            6 -> CloudGameType.AN_TONG_PLAYER_CLOUD_GAME
                            3 -> CloudGameType.EASY_PLAYER_CLOUD_GAME
                            4 -> CloudGameType.KAO_PU_PLAYER_CLOUD_GAME
                            else -> CloudGameType.BUKA_CLOUD_GAME
                        }
                    }
                }
                connectConfig.title = it.coturn
                // Saved before the event or goodbye below, so whatever reacts to them reads the
                // updated state.
                configDao.savePlayState(connectConfig)
                // HAI_MA and AN_TONG sessions get a SessionState event and close with a reason
                // that needs no further action; every other type closes with
                // goodbye_after_connect_irdc, which hands off to ServerRoomManage.
                if (connectConfig.streamType == CloudGameType.HAI_MA_PLAYER_CLOUD_GAME
                    || connectConfig.streamType == CloudGameType.AN_TONG_PLAYER_CLOUD_GAME) {
                    val sessionState = SessionState()
                    sessionState.platformType = connectConfig.streamType
                    sessionState.progress = connectConfig.errorCode
                    if (connectConfig.streamType == CloudGameType.HAI_MA_PLAYER_CLOUD_GAME) {
                        sessionState.token = connectConfig.hmcpExtra?.packageName ?: ""
                    } else {
                        sessionState.nickname = connectConfig.priviLioExtra?.packageName ?: ""
                        sessionState.avatarUrl = connectConfig.priviLioExtra?.param ?: ""
                    }
                    sessionState.archives = connectConfig.archives
                    sessionState.status = 1
                    EventBus.getDefault().post(sessionState)
                    sendGoodbye("goodbye_close_ws")
                }else{
                    sendGoodbye("goodbye_after_connect_irdc")
                }
            }
    }

    private fun sendGoodbye(reason: String) {
        // The reason must be in place before the server's goodbye arrives, because that reply
        // closes the socket with whatever closeReason then holds.
        closeReason = reason
        sendMessage(MessageBuilder.goodbye())
    }


    /**
     * Wraps the lists in the command envelope with a fixed cmd_id of 9999.
     */
    private fun buildNiceDcList(dcListJson: JSONArray, easyPlayerList: JSONObject): JSONObject {
        val bodyJson = JSONObject().apply {
            put("dc_list", dcListJson)
            put("easyplayer_list", easyPlayerList)
        }

        return JSONObject().apply {
            put("cmd", "nice_dc_list")
            put("cmd_id", 9999)
            put("body", bodyJson)
        }
    }

    /**
     * The first update of a session marks it finished, stamps the time and shows the queue dialog;
     * each later one only replaces queueInfo and posts a data update. errorCode is passed along to
     * the dialog as the accelerate price.
     */
    private fun handleQueueUpdate(json: JSONObject) {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(DispatchQueueInfo::class.java)
            .fromJson(json.getString("body"))?.let {
                val isFinished = connectConfig.isFinished
                val acceleratePrice = connectConfig.errorCode
                if (!isFinished) {
                    connectConfig.apply {
                        this.isFinished = true
                        timestamp = System.currentTimeMillis() / 1000
                        queueInfo = it.toQueueInfo()
                    }
                    configDao.savePlayState(connectConfig)
                    EventBus.getDefault().post(QueueDialogEvent(QueueDialogEventType.QUEUE_DIALOG_SHOW, it, acceleratePrice))
                } else {
                    connectConfig.queueInfo = it.toQueueInfo()
                    configDao.savePlayState(connectConfig)
                    EventBus.getDefault().post(QueueDialogEvent(QueueDialogEventType.QUEUE_DIALOG_DATA_UPDATE, it, acceleratePrice))
                }
            }
    }

    private fun checkDcList(json: JSONObject) {
        val body = json.getJSONObject("body")
        // A malformed dc_list is treated like an empty one.
        val dcList = runCatching {
            val listType = Types.newParameterizedType(List::class.java, DispatchMachineInfo::class.java)
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<List<DispatchMachineInfo>>(listType)
                .fromJson(body.getString("dc_list"))
        }.getOrNull()
        if (dcList.isNullOrEmpty()) {
            // A close with code 3121 leads handleCloseReason to post
            // ConnectFailedEvent("empty_dc_list").
            closeWebSocket(3121, "empty_dc_list")
        } else {
            when (connectConfig.sampleCount) {
                1 -> sendMessage(buildPingDispatchData(dcList,"at").toString())
                2 -> throw NotImplementedError("暂时不支持云电脑")
            }
        }

    }

    private fun buildPingDispatchData(list: List<DispatchMachineInfo>, configTag: String): JSONObject {
        // 机器列表暂不写入，发送空的 dc_list 与 easyplayer_list
        val dcListJson = JSONArray()
        val easyPlayerListObject = JSONObject()

        // Yields {"cmd":"nice_dc_list","cmd_id":9999,"body":{"dc_list":[],"easyplayer_list":{}}}
        // whatever list and tag are passed.
        return buildNiceDcList(dcListJson, easyPlayerListObject)
    }

    private fun onHandshakeReply(json: JSONObject) {
        val body = json.getJSONObject("body")
        val code = body.getInt("code")
        // Any non-zero code leaves the socket open with no heartbeat and no dc-list request.
        if (code == 0) {
            startHeartbeat()
            sendConnectRequest()
        }
    }

    private fun startHeartbeat() {
        heartbeatExecutor = Executors.newScheduledThreadPool(1)
        // The first heartbeat goes out immediately, then one every 10 seconds on a single thread,
        // skipped by sendMessage whenever the socket is not open.
        heartbeatExecutor?.scheduleAtFixedRate({
            sendMessage(MessageBuilder.heartbeat())
        }, 0L, 10L, TimeUnit.SECONDS)
    }

    private fun sendHandshake() {
        // A missing token or user id is sent as an empty string; the user id also fills the sn
        // field.
        val notNullTokenInfo = tokenManager.tokenInfo ?: ""
        val notNullUserId = UserStore.getUserInfo()?.userId ?: ""
        val handshakeMessage = MessageBuilder.handshakeUser(
            notNullTokenInfo,
            notNullUserId,
            business = connectConfig.sampleCount,
            modelName = "${DeviceUtils.getManufacturer()} ${DeviceUtils.getModel()}",
            sn = notNullUserId,
            cpuName = Build.HARDWARE
        )
        AppLogger.d("handshakeMessage length: ${handshakeMessage.length}")
        sendMessage(handshakeMessage)
    }

    private fun stopHeartbeat() {
        // shutdown() cancels future periodic runs by default but lets one already running finish.
        heartbeatExecutor?.shutdown()
        heartbeatExecutor = null
    }
}
