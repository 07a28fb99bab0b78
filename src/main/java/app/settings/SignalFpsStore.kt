/*
 * Persists whether the in-game signal and fps display is hidden, reading false until a value is
 * first stored.
 */
package app.settings

import com.tencent.mmkv.MMKV

object SignalFpsStore {
    var isHideSignalFps: Boolean
        get() = MMKV.defaultMMKV().decodeBool("hide_signal_fps_in_game", false)
        set(value) {
            MMKV.defaultMMKV().encode("hide_signal_fps_in_game", value)
        }
}
