package app.storage

import applog.api.SdkConfig

object SettingChecks {
    /**
     * True when the config carries a non-empty custom setting object.
     */
    fun hasSetting(config: SdkConfig): Boolean = (config.getCustomSetting()?.length() ?: 0) > 0
}
