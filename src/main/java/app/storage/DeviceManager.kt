/*
 * Owns the header JSONObject that DataStore reads and writes, and both classes lock on it.
 * finishInit stamps config and Build values into the header, replacing any keys of the same name
 * already put there.
 */
package app.storage

import android.app.Application
import android.os.Build
import applog.api.SdkConfig
import org.json.JSONObject

/**
 * 设备与用户信息：持有上报用的 header，init 结束时写入应用与设备的基本信息。
 */
class DeviceManager(val appLog: AppLogInstance, val application: Application, val config: SdkConfig) {

    /** Read and written through DataStore. */
    val header: JSONObject = JSONObject()

    /**
     * Returns null only when the key is absent; a stored empty string comes back as an empty
     * string.
     */
    fun currentUserId(): String? = synchronized(header) {
        if (header.has("user_unique_id")) header.optString("user_unique_id") else null
    }

    fun finishInit() {
        synchronized(header) {
            header.put("aid", config.getAppId())
            header.put("channel", config.getChannel())
            header.put("app_name", config.getAppName())
            header.put("package", application.packageName)
            header.put("os", "Android")
            header.put("os_version", Build.VERSION.RELEASE)
            header.put("device_model", Build.MODEL)
            header.put("device_manufacturer", Build.MANUFACTURER)
        }
    }
}
