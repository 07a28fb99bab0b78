package app.storage

import app.logger.EventReporter
import applog.api.SdkConfig
import org.json.JSONObject

/**
 * The debug payload of an init: the app id and the main config values.
 */
class SettingChangeEvent(val appLog: AppLogInstance, val config: SdkConfig) : EventReporter.PayloadProvider {
    override fun build(): Any {
        val config = JSONObject()
        config.put("aid", this.config.getAppId())
        config.put("channel", this.config.getChannel())
        config.put("autoStart", this.config.isAutoStart())
        return JSONObject().put("appId", appLog.appId).put("config", config)
    }
}
