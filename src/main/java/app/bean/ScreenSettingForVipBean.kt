/*
 * Same fields as ScreenSettingBean plus an integer level, all read-only.
 */
package app.bean

data class ScreenSettingForVipBean(val title: String, val type: Int, val level: Int)
