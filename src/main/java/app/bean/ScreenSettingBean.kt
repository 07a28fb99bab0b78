/*
 * Read-only pairing of a title with an integer type code.
 */
package app.bean

data class ScreenSettingBean(val title: String, val type: Int)
