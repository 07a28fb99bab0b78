/*
 * Persists a screen scaling mode for each game, falling back to one shared key when no game id is
 * given. Also persists one global screen clarity value.
 */
package app.settings

import com.tencent.mmkv.MMKV

object ScreenScalingStore {
    fun getScreenScaling(gameId: String?): Int {
        return MMKV.defaultMMKV().decodeInt(
            screenScalingKey(gameId),
            2305
        )
    }

    fun setScreenScaling(gameId: String?, mode: Int) {
        MMKV.defaultMMKV().encode(screenScalingKey(gameId), mode)
    }

    fun getScreenClarity(): Int {
        return MMKV.defaultMMKV().decodeInt("screen_clarity", 1500)
    }

    fun setScreenClarity(ratio: Int) {
        MMKV.defaultMMKV().encode("screen_clarity", ratio)
    }

    /**
     * A null or empty id maps to the shared key, while id "42" maps to "screen_scaling_type_42".
     */
    private fun screenScalingKey(gameId: String?) =
        if (gameId.isNullOrEmpty()) "screen_scaling_type" else "screen_scaling_type_$gameId"
}
