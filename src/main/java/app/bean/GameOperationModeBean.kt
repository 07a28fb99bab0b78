/*
 * Mutable holder for an image id, a title, and a show-setting flag.
 */
package app.bean

data class GameOperationModeBean(var imageId: Int, var title: String, var isShowSetting: Boolean)
