/*
 * Immutable data holder pairing an icon id with a title string.
 */
package app.bean

data class EquipmentOperationModeBean(val iconId: Int, val titleInfo: String)
