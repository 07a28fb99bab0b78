// Stand-in for the app's backend: the server's state (users, codes, tokens and what users leave behind).
package standin.backend

import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicInteger

class User(val userId: String, var phone: String?, var wxKey: String? = null) {
    var idCard: String? = null
    var realName: String? = null
    /** Remaining play time in minutes. */
    var duration = 0
    /** End of a time card, seconds. */
    var expires = 0L
    var channelCode: String? = null
    var cancellationPending = false
    var lastGameId: String? = null
    val history = LinkedHashMap<String, Long>()
    val layouts = HashMap<String, String>()
    val checkIns = HashMap<Int, CheckIn>()
    val shareVideos = ArrayList<Map<String, Any>>()
    val messages = ArrayList<Message>()
    val usedRedeemCodes = HashSet<String>()

    fun hasPlayTime(now: Long) = duration > 0 || expires > now
}

class CheckIn(var lastDay: Long = -1, var consecutiveDays: Int = 0, var totalDuration: Int = 0)
/** createdTime and the replies' createdTime are milliseconds, as the app reads them. */
class Message(val id: Int, val content: String, val image: String, val createdTime: Long) {
    var status = 1
    val replies = ArrayList<Map<String, Any>>()
}
class Token(val value: String, val userId: String, val expiresAt: Long)
class SmsCode(val code: String, val sentAt: Long)
class RedeemCode(val minutes: Int, val info: String)

class State {
    val ids = AtomicInteger(1)
    val users = LinkedHashMap<String, User>()
    val accessTokens = HashMap<String, Token>()
    val refreshTokens = HashMap<String, Token>()
    val smsCodes = HashMap<String, SmsCode>()
    val captchas = HashMap<String, String>()
    val redeemCodes = HashMap<String, RedeemCode>()
    val uploads = HashMap<String, Pair<String, ByteArray>>()
    val orders = LinkedHashMap<String, Map<String, Any>>()
    /** Hot-key layouts uploaded per keyboard category. */
    val hotKeys = HashMap<Int, MutableList<Map<String, Any>>>()
    /** The kind of pay entrance handed out: 1 the pay page, 2 or 3 the pay page in the bottom dialog. */
    var payKind = 1
    /** While set, the connection of a token refresh drops before any answer, as on a lost network. */
    var refreshDropped = false
    /** How long each API reply waits (ms), as on a slow network. */
    @Volatile var replyDelay = 0L
    private val random = SecureRandom()

    fun now() = System.currentTimeMillis() / 1000
    fun digits(n: Int) = (1..n).joinToString("") { random.nextInt(10).toString() }
    fun secret() = (1..32).joinToString("") { "%x".format(random.nextInt(16)) }

    fun userByPhone(phone: String) = users.values.firstOrNull { it.phone == phone }

    /** The user of a live access token, null when the token is unknown; expired tokens give EXPIRED. */
    fun userOf(token: String?): User? {
        val t = accessTokens[token ?: return null] ?: return null
        if (t.expiresAt <= now()) return EXPIRED
        return users[t.userId]
    }

    fun issueTokens(user: User): Pair<Token, Token> {
        val access = Token(secret(), user.userId, now() + ACCESS_SECONDS)
        val refresh = Token(secret(), user.userId, now() + REFRESH_SECONDS)
        accessTokens[access.value] = access
        refreshTokens[refresh.value] = refresh
        return access to refresh
    }

    fun revokeTokens(userId: String) {
        accessTokens.values.removeIf { it.userId == userId }
        refreshTokens.values.removeIf { it.userId == userId }
    }

    /** Checks and uses up the SMS code sent to the phone. */
    fun takeSmsCode(phone: String, code: String): Boolean {
        val sms = smsCodes[phone] ?: return false
        if (sms.code != code || now() - sms.sentAt > SMS_SECONDS) return false
        smsCodes.remove(phone)
        return true
    }

    companion object {
        const val ACCESS_SECONDS = 2 * 3600L
        const val REFRESH_SECONDS = 30 * 24 * 3600L
        const val SMS_SECONDS = 300L
        val EXPIRED = User("", null)
    }
}
