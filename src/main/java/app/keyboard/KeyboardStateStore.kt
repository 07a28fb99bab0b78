/*
 * Persists per-game keyboard flags as one JSON object string in default MMKV; every call reparses
 * the full map.
 */
package app.keyboard

import com.tencent.mmkv.MMKV
import org.json.JSONObject

/**
 * 描述：按游戏ID持久化保存键盘开关状态
 */
object KeyboardStateStore {

    private val store = MMKV.defaultMMKV()

    private fun loadStates(): Map<String, Boolean> {
        // Falls back to an empty JSON object when nothing is stored yet.
        val json = store.decodeString("keyboard_state_map", "{}")
        val obj = JSONObject(json)
        val result = mutableMapOf<String, Boolean>()
        for (key in obj.keys()) {
            result[key] = obj.optBoolean(key, false)
        }
        return result
    }

    /**
     * Game ids never stored read as false.
     */
    fun isEnabled(gameId: String): Boolean =
        loadStates()[gameId] ?: false

    fun setEnabled(gameId: String, enabled: Boolean) {
        val states = loadStates().toMutableMap()
        states[gameId] = enabled
        store.encode("keyboard_state_map", JSONObject(states).toString())
    }
}
