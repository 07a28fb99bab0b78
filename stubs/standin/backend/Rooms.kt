// Stand-in for the app's backend: the machines, the dispatch WebSocket /signal (queue, served over TLS at dispatchAddress) and the room WebSocket /ws.
package standin.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class Rooms(private val state: State, catalogue: Catalogue, val address: String, val dispatchAddress: String) {
    class Machine(val id: Int, val hostname: String, val dcType: Int) {
        var userId: String? = null
        var session: String? = null
        var startedAt = 0L
        var socket: WebSocket? = null
        val usedBy = HashSet<String>()
    }
    private class Waiting(val socket: WebSocket, val user: User, val since: Long)

    val machines = catalogue.machines.mapIndexed { i, m -> Machine(i + 1, m.hostname, m.dcType) }
    private val queue = ArrayList<Waiting>()
    private val gson = Gson()
    /** How long a new dispatch connection waits for its answer (ms), as on a slow network. */
    @Volatile var dispatchDelay = 0L

    fun sessionOf(user: User) = machines.firstOrNull { it.userId == user.userId && it.session != null }

    /** Frees the machine, charging the minutes its session ran, and serves the queue. */
    fun release(m: Machine) {
        val user = state.users[m.userId ?: return]
        if (user != null && m.session != null) {
            val minutes = ((state.now() - m.startedAt + 59) / 60).toInt()
            user.duration = (user.duration - minutes).coerceAtLeast(0)
        }
        m.userId = null
        m.session = null
        m.socket = null
        serveQueue()
    }

    fun waiting() = queue.size

    /** Operator command: empties the queue and frees every machine. */
    fun freeAll() {
        queue.clear()
        machines.forEach(::release)
    }

    /** Operator command: ends the user's session on its machine. */
    fun hangup(user: User) {
        val m = sessionOf(user) ?: return
        send(m.socket, "hangup", mapOf("code" to 0))
        release(m)
    }

    /** Operator command: asks the user's machine to stream at another bitrate. */
    fun changeBitrate(user: User, bitrate: Int) {
        send(sessionOf(user)?.socket, "change_bitrate", mapOf("code" to 0, "bitrate" to bitrate))
    }

    private fun serveQueue() {
        val it = queue.iterator()
        while (it.hasNext()) {
            val w = it.next()
            val m = machines.firstOrNull { m -> m.userId == w.user.userId } ?: machines.firstOrNull { m -> m.userId == null } ?: break
            m.userId = w.user.userId
            it.remove()
            send(w.socket, "dev_success", mapOf("hostname" to m.hostname, "wsAddress" to address, "wsBakAddress" to address,
                "webrtcAddress" to "", "webrtcBakAddress" to "", "coturn" to "", "configId" to 0, "id" to m.id, "dcType" to m.dcType))
        }
        queue.forEachIndexed { i, w ->
            send(w.socket, "on_queue", mapOf("isUseFastQueueProp" to false, "lastUserWaitSecond" to (state.now() - w.since),
                "totalNum" to queue.size, "waitFastQueueNum" to 0, "waitNum" to i + 1, "waitSecond" to (state.now() - w.since), "waitVipNum" to 0))
        }
    }

    private fun send(socket: WebSocket?, cmd: String, body: Any) {
        socket?.send(gson.toJson(mapOf("cmd" to cmd, "body" to body)))
    }

    private fun parse(text: String) = runCatching { gson.fromJson(text, JsonObject::class.java) }.getOrNull()
    private fun JsonObject.body(name: String) = getAsJsonObject("body")?.get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun userOf(token: String?) = state.userOf(token)?.takeIf { it !== State.EXPIRED }

    fun dispatchListener(): WebSocketListener = object : WebSocketListener() {
        var user: User? = null

        override fun onMessage(webSocket: WebSocket, text: String) {
            synchronized(state) { handle(webSocket, parse(text) ?: return) }
        }

        private fun handle(webSocket: WebSocket, json: JsonObject) {
            when (json.get("cmd")?.asString) {
                "handshake" -> {
                    user = userOf(json.body("token"))
                    send(webSocket, "handshake", mapOf("code" to if (user != null) 0 else 10103))
                }
                "check_dc_list" -> if (user == null) send(webSocket, "unexpect", mapOf("code" to 1))
                    else send(webSocket, "check_dc_list", mapOf("dc_list" to machines.map { mapOf("id" to it.id, "name" to it.hostname, "address" to address) }))
                "nice_dc_list" -> {
                    val u = user ?: return send(webSocket, "unexpect", mapOf("code" to 1))
                    if (!u.hasPlayTime(state.now())) return send(webSocket, "run_out_of_time", mapOf("code" to 0))
                    if (queue.none { it.user === u }) queue += Waiting(webSocket, u, state.now())
                    serveQueue()
                }
                "goodbye" -> {
                    queue.removeIf { it.socket === webSocket }
                    send(webSocket, "goodbye", mapOf("code" to 0))
                }
                "heartbeat" -> send(webSocket, "heartbeat", mapOf("code" to 0))
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            leave(webSocket)
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            leave(webSocket)
        }

        private fun leave(webSocket: WebSocket) {
            synchronized(state) { if (queue.removeIf { it.socket === webSocket }) serveQueue() }
        }
    }

    fun roomListener(): WebSocketListener = object : WebSocketListener() {
        var user: User? = null
        var machine: Machine? = null

        override fun onMessage(webSocket: WebSocket, text: String) {
            synchronized(state) { handle(webSocket, parse(text) ?: return) }
        }

        private fun handle(webSocket: WebSocket, json: JsonObject) {
            val cmd = json.get("cmd")?.asString ?: return
            val m = machine
            when (cmd) {
                "handshake" -> send(webSocket, cmd, mapOf("code" to 0))
                "login" -> {
                    user = userOf(json.body("token"))
                    machine = machines.firstOrNull { it.userId != null && it.userId == user?.userId }
                    machine?.socket = webSocket
                    send(webSocket, cmd, mapOf("code" to if (machine != null) 0 else 1))
                }
                "get_third_party_token" -> send(webSocket, cmd, if (m == null) mapOf("code" to 1) else mapOf("code" to 0, "token" to state.secret()))
                "create_session" -> {
                    val u = user
                    when {
                        m == null || u == null -> send(webSocket, cmd, mapOf("code" to 1))
                        !u.hasPlayTime(state.now()) -> send(webSocket, cmd, mapOf("code" to 2))
                        else -> {
                            val before = u.userId in m.usedBy
                            if (m.session == null) { m.session = state.secret(); m.startedAt = state.now() }
                            m.usedBy += u.userId
                            send(webSocket, cmd, mapOf("code" to 0, "hostname" to m.hostname, "server_session" to m.session, "is_use_before" to before))
                        }
                    }
                }
                "user_charge2_use_coin" -> {
                    val u = userOf(json.body("token"))
                    send(webSocket, cmd, if (u == null) mapOf("code" to 1) else mapOf("code" to 0,
                        "cardStatus" to if (u.expires > state.now()) 1 else 0, "residueCoin" to u.duration * 5, "residueCyCoin" to 0))
                }
                "heartbeat" -> send(webSocket, cmd, mapOf("code" to 0))
                "logout" -> {
                    if (m != null && m.userId == user?.userId) release(m)
                    machine = null
                    send(webSocket, cmd, mapOf("code" to 0))
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(state) { machine?.takeIf { it.socket === webSocket }?.socket = null }
            webSocket.close(code, null)
        }
    }
}
