/*
 * Holds a setting entry's icon, name and tag; only name and tag are readable outside.
 */
package app.ui.setting

class SettingItem constructor(
    private val icon: Int,
    val itemName: String,
    val tag: String
) {
    companion object
}
