/*
 * Mutable session data, defaulting to zero, empty or null; the empty companion object allows
 * extension members on the class.
 */
package app.event

import app.cloudtype.CloudGameType
import com.braberio.watermelon.core.model.game.Archives

/**
 * 描述：会话状态管理
 */
class SessionState {
    var status: Int = 0
    var archives: Archives? = null
    var platformType: CloudGameType? = null
    var progress: Int = 0
    var token: String = ""
    var nickname: String = ""
    var avatarUrl: String = ""

    companion object
}
