// Stand-in for the app's backend: starts and stops the server; the members tests use to drive it.
package standin.backend

import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.net.InetAddress
import java.util.logging.Logger

object StandinBackend {
    /** The port the app sends the remote-machine logout to, on the host of the machine's address. */
    private const val LOGOUT_PORT = 11111
    private var server: MockWebServer? = null
    private var dispatchServer: MockWebServer? = null
    private var logoutServer: MockWebServer? = null
    private lateinit var state: State
    private lateinit var rooms: Rooms
    private lateinit var catalogue: Catalogue

    /** The self-signed certificate of the dispatch server (wss), for localhost; clients must trust it. */
    val certificate: HeldCertificate by lazy {
        HeldCertificate.Builder().addSubjectAlternativeName("localhost").addSubjectAlternativeName("127.0.0.1").build()
    }

    /** Starts the server on the loopback address (port 0 = a free port) and returns its base URL. */
    @Synchronized
    fun start(port: Int = 0): String {
        stop()
        val loopback = InetAddress.getLoopbackAddress()
        val web = MockWebServer().apply { start(loopback, port) }
        val base = "http://${web.hostName}:${web.port}"
        catalogue = Catalogue.load(base)
        state = State()
        val tls = HandshakeCertificates.Builder().heldCertificate(certificate).build()
        val dispatch = MockWebServer().apply { useHttps(tls.sslSocketFactory(), false); start(loopback, 0) }
        rooms = Rooms(state, catalogue, "${web.hostName}:${web.port}", "${dispatch.hostName}:${dispatch.port}")
        val api = Api(state, catalogue, base, rooms)
        web.dispatcher = api
        dispatch.dispatcher = api
        server = web
        dispatchServer = dispatch
        logoutServer = runCatching { MockWebServer().apply { dispatcher = api; start(loopback, LOGOUT_PORT) } }
            .onFailure { Logger.getLogger("standin.backend").warning("remote logout port $LOGOUT_PORT not served: ${it.message}") }
            .getOrNull()
        return base
    }

    @Synchronized
    fun stop() {
        logoutServer?.shutdown()
        dispatchServer?.shutdown()
        server?.shutdown()
        logoutServer = null
        dispatchServer = null
        server = null
    }

    /** The code last sent to the phone, null when none is waiting. */
    fun lastSmsCode(phone: String): String? = synchronized(state) { state.smsCodes[phone]?.code }

    /** The answer of the image captcha with this id, null when none is waiting. */
    fun captchaCode(captchaId: String): String? = synchronized(state) { state.captchas[captchaId] }

    /** Adds play time (minutes) to the user with this phone. */
    fun addPlayTime(phone: String, minutes: Int) = synchronized(state) {
        val user = state.userByPhone(phone) ?: error("no user with phone $phone")
        user.duration += minutes
    }

    /** Sets the play time (minutes) of the user with this phone. */
    fun setPlayTime(phone: String, minutes: Int) = synchronized(state) {
        (state.userByPhone(phone) ?: error("no user with phone $phone")).duration = minutes
    }

    /** Registers a redeem code worth the given minutes of play time. */
    fun addRedeemCode(code: String, minutes: Int, info: String) = synchronized(state) {
        state.redeemCodes[code] = RedeemCode(minutes, info)
    }

    /** Answers the user's message (status 3 = replied, unread). */
    fun replyMessage(messageId: Int, content: String, exchangeCode: String = "") = synchronized(state) {
        val message = state.users.values.flatMap { it.messages }.first { it.id == messageId }
        message.replies += mapOf("content" to content, "createdTime" to state.now() * 1000, "exchangeCode" to exchangeCode)
        message.status = 3
    }

    /** Lets the access tokens of the user with this phone expire now. */
    fun expireAccessTokens(phone: String) = synchronized(state) {
        val user = state.userByPhone(phone) ?: return@synchronized
        state.accessTokens.replaceAll { _, t -> if (t.userId == user.userId) Token(t.value, t.userId, 0) else t }
    }

    /** Drops the connection of every token refresh while [drop] holds. */
    fun dropRefresh(drop: Boolean) = synchronized(state) { state.refreshDropped = drop }

    /** The kind of pay entrance the server hands out (1 pay page, 2 or 3 bottom pay dialog). */
    fun setPayKind(kind: Int) = synchronized(state) { state.payKind = kind }

    /** Publishes an app version as the latest (forceUpdate 2 = the update may be skipped). */
    fun publishVersion(version: String, forceUpdate: Int) = synchronized(state) {
        catalogue.appVersion.addProperty("version", version)
        catalogue.appVersion.addProperty("forceUpdate", forceUpdate)
    }

    /** Lets every API reply wait this many milliseconds (0 = none). */
    fun delayReplies(millis: Long) { state.replyDelay = millis }

    /** Lets the dispatch centre answer a new connection only after this many milliseconds. */
    fun delayDispatch(millis: Long) { rooms.dispatchDelay = millis }

    /** Sets a contact the customer service page shows (company, qq, wechat, tel, beian); "" leaves it out. */
    fun setContact(name: String, value: String) = synchronized(state) { catalogue.contact.addProperty(name, value) }

    /** How many wait in the dispatch queue. */
    fun waiting(): Int = synchronized(state) { rooms.waiting() }

    /** Operator command: empties the queue and frees every machine. */
    fun freeMachines() = synchronized(state) { rooms.freeAll() }

    /** Operator commands to the machine the user plays on. */
    fun hangup(phone: String) = synchronized(state) { state.userByPhone(phone)?.let(rooms::hangup) }
    fun changeBitrate(phone: String, bitrate: Int) = synchronized(state) { state.userByPhone(phone)?.let { rooms.changeBitrate(it, bitrate) } }
}
