/*
 * Reads and writes the header JSONObject owned by DeviceManager. It locks on that same object, so
 * its updates cannot interleave with DeviceManager.finishInit. The string getters return an empty
 * string, not null, for a missing key. getHeader hands out a copy made by serializing the header
 * and parsing it back.
 */
package app.storage

import android.app.Application
import org.json.JSONObject

/**
 * 读写 DeviceManager 的 header：用户 id、AB 版本、设备 id 等。
 */
class DataStore(val appLog: AppLogInstance, val application: Application, val deviceManager: DeviceManager) {

    private val stored: JSONObject get() = deviceManager.header

    /** When true, the sim serial number and other phone details are not reported. */
    @Volatile
    var forbidPhoneDetail: Boolean = false

    fun canReportPhoneDetail(): Boolean = !forbidPhoneDetail

    fun setUserId(userId: String?) = putHeader("user_unique_id", userId)

    /**
     * Each put takes the lock on its own, so a reader between the two puts can see the new user id
     * with the old AB version.
     */
    fun setUserIdAndAbVersion(userId: String?, abVersion: String?) {
        putHeader("user_unique_id", userId)
        putHeader("ab_sdk_version", abVersion)
    }

    fun setUserExtra(extra: String?) = putHeader("user_extra", extra)

    fun setExternalAbVersion(abVersion: String?) = putHeader("ab_sdk_version", abVersion)

    fun getAbSdkVersion(): String = getString("ab_sdk_version")

    fun getDid(): String = getString("device_id")

    fun getSsid(): String = getString("ssid")

    fun getUserUniqueId(): String = getString("user_unique_id")

    /** A copy, so callers cannot change the stored header. */
    fun getHeader(): JSONObject = synchronized(stored) { JSONObject(stored.toString()) }

    /**
     * Returns defaultValue when the key is null, missing or holds another type. For example,
     * asking for Integer when the stored value is the string "5" yields defaultValue.
     */
    fun <T> getHeaderValue(key: String?, defaultValue: T?, type: Class<T>?): T? = synchronized(stored) {
        val value = if (key == null) null else stored.opt(key)
        if (type != null && type.isInstance(value)) type.cast(value) else defaultValue
    }

    /** A null value removes the key. */
    fun putHeader(key: String, value: Any?) {
        synchronized(stored) {
            if (value == null) stored.remove(key) else stored.put(key, value)
        }
    }

    /**
     * Each entry is a separately locked putHeader, so the map is not applied as one step; an entry
     * whose value is null removes its key.
     */
    fun putHeaders(values: Map<String, Any?>) {
        for ((key, value) in values) {
            putHeader(key, value)
        }
    }

    private fun getString(key: String): String = synchronized(stored) { stored.optString(key, "") }
}
