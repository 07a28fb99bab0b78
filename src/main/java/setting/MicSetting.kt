package setting

import app.settings.TransientFlags

/**
 * In-game microphone settings, kept in memory for the process only: whether the mic button shows
 * (switched in the other-settings panel) and whether talk is on.
 */
class MicSetting private constructor() {
    fun isIconShown(): Boolean = TransientFlags.isFlagOne

    fun isTalkEnabled(): Boolean = TransientFlags.isFlagTwo

    fun saveTalkEnabled(enabled: Boolean) {
        TransientFlags.isFlagTwo = enabled
    }

    fun reset() = TransientFlags.resetFlags()

    companion object {
        val instance = MicSetting()
    }
}
