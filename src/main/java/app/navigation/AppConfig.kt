package app.navigation

object AppConfig {
    var accessToken: String = ""
    var deviceId: String = ""
    var deviceModel: String = ""
    var appVersion: String = ""
    var baseUrl: String = ""
    var userId: String = ""
    var channel: String = ""

    /**
     * Exact, case-sensitive comparison; any other channel value, including an empty one, gives
     * false.
     */
    val isKwChannel: Boolean
        get() = channel == "kw"

    // Built once from the base URL that is set when this object is first loaded
    object WebUrls {
        /**
         * Later changes to baseUrl are not picked up by these strings.
         */
        val rechargeUrl = "$baseUrl/#/pages/recharge/recharge?source=android"
        val privacyPolicyUrl = "$baseUrl/#/pages/agreement/privacy-policy"
        private val contactUrl = "$baseUrl/#/pages/contact/contact"
        val userAgreementUrl = "$baseUrl/#/pages/agreement/user-agreement"
    }
}
