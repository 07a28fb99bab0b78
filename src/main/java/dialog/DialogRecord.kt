package dialog

import com.tencent.mmkv.MMKV

/**
 * How many times each dialog, by name, has been shown on this device.
 */
object DialogRecord {
    fun hasShown(times: Int, name: String): Boolean =
        MMKV.defaultMMKV().decodeInt("dialog_shown_count_$name", 0) >= times
}
