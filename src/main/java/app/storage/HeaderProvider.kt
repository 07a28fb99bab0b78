package app.storage

/**
 * HTTP headers for the instance's requests.
 */
class HeaderProvider(val appLog: AppLogInstance) {
    fun headers(): Map<String, String> = mapOf(
        "Content-Type" to "application/json; charset=utf-8",
        "aid" to appLog.appId
    )
}
