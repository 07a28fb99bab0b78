/*
 * Persists the touch mode as an integer. The setter stores any value, but a read outside 0 to 2,
 * such as 5, yields 0.
 */
package app.settings

import com.tencent.mmkv.MMKV

object TouchModeStore {
    var touchMode: Int
        get() {
            val mode = MMKV.defaultMMKV().decodeInt("touch_mode", 0)
            return if (mode in 0..2) mode else 0
        }
        set(value) {
            MMKV.defaultMMKV().encode("touch_mode", value)
        }
}
