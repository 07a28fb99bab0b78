package app.storage

import app.logger.Logger
import org.json.JSONObject

/**
 * Sends custom events and header changes through logTaggedNoLevelD, which LoggerBase maps to
 * DEBUG, under the tags customEvent and header.
 */
object ParamLogger {
    fun logEvent(logger: Logger, name: String?, params: JSONObject?) {
        logger.logTaggedNoLevelD(listOf("customEvent"), "event {} params {}", name, params)
    }

    fun logHeaders(logger: Logger, headers: Map<String, Any?>) {
        logger.logTaggedNoLevelD(listOf("header"), "set header {}", headers)
    }
}
