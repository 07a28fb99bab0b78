/*
 * Holds a fixed array of five setting key strings.
 */
package app.navigation

object SettingKeys {
    val settingKeys = arrayOf(
        "auth_dialog_show",
        "SHOW_BOUNCE_PROMPT_GAME",
        "key_transparency",
        "mouse_sensitivity_new",
        "touch_feedback"
    )

}
