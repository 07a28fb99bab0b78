package app.navigation

object AppConfig {
    var accessToken: String = ""
    var deviceId: String = ""
    var deviceModel: String = ""
    var appVersion: String = ""
    /**
     * API base URL (scheme, host and port). Read from the system property "watermelon.baseUrl" when
     * it is set, so a test can point the app at a local server; the app may also assign it before
     * the network graph is first built.
     */
    var baseUrl: String = System.getProperty("watermelon.baseUrl") ?: "http://localhost:8080"
    var userId: String = ""
    var channel: String = ""

    /**
     * Exact, case-sensitive comparison; any other channel value, including an empty one, gives
     * false.
     */
    val isKwChannel: Boolean
        get() = channel == "kw"

    // Built from the current base URL
    object WebUrls {
        val rechargeUrl get() = "$baseUrl/#/pages/recharge/recharge?source=android"
        val privacyPolicyUrl get() = "$baseUrl/#/pages/agreement/privacy-policy"
        private val contactUrl get() = "$baseUrl/#/pages/contact/contact"
        val userAgreementUrl get() = "$baseUrl/#/pages/agreement/user-agreement"
    }
}
