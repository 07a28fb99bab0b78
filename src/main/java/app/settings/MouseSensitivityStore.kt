/*
 * Persists the mouse sensitivity as an integer, which reads back as 30 until a value is stored.
 */
package app.settings

import com.tencent.mmkv.MMKV

object MouseSensitivityStore {
    /**
     * Seven multipliers from 0.7 to 1.3 in steps of 0.1.
     */
    private val sensitivityLevels = listOf(0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f)

    var mouseSensitivity: Int
            get() = MMKV.defaultMMKV().decodeInt("mouse_sensitivity_new", 30)
            set(value) {
                MMKV.defaultMMKV().encode("mouse_sensitivity_new", value)
            }
}
