/*
 * Persists whether the in-game keyboard icon is shown, reading false until a value is first
 * stored.
 */
package app.settings

import com.tencent.mmkv.MMKV

object KeyboardIconStore {
    var isShowKeyboardIcon: Boolean
        get() = MMKV.defaultMMKV().decodeBool("show_keyboard_icon_in_game", false)
        set(value) {
            MMKV.defaultMMKV().encode("show_keyboard_icon_in_game", value)
        }
}
