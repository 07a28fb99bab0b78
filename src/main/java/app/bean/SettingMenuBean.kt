/*
 * Read-only menu title plus integer type code, compared by value.
 */
package app.bean

data class SettingMenuBean(val title: String, val type: Int)
