package app.navigation

object ConfigHolder {
    /**
     * Copied from AppConfig when ConfigHolder first initializes; later AppConfig changes do not
     * reach these fields.
     */
    @JvmField
    var deviceId: String = AppConfig.deviceId

    @JvmField
    var deviceModel: String = AppConfig.deviceModel

    /** The app's id on the WeChat open platform, set by the app before WeChat login is used. */
    @JvmField
    var WECHAT_APP_ID: String = ""
}
