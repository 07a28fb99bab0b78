/*
 * Persists whether touch feedback is on, reading true until a value is first stored.
 */
package app.settings

import com.tencent.mmkv.MMKV

object TouchFeedbackStore {
    var isTouchFeedback: Boolean
        get() = MMKV.defaultMMKV().decodeBool("touch_feedback", true)
        set(value) {
            MMKV.defaultMMKV().encode("touch_feedback", value)
        }
}
