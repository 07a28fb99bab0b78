package session

import com.braberio.watermelon.core.base.utils.PriviLioSdkManager

/**
 * The game being played. The control screen releases it when it closes, so no later screen reads
 * a finished game.
 */
object GameSession {
    fun release() {
        PriviLioSdkManager.setGameBean(null)
    }
}
