package mine

import androidx.annotation.DrawableRes

/**
 * One row of the Mine menu. The tag names the action the row opens.
 */
class MineItemEntity(
    @DrawableRes private val iconRes: Int,
    private val title: String,
    private val tag: String = "",
    private val subtitle: String = "",
    private val badge: Boolean = false
) {
    fun icon(): Int = iconRes
    fun title(): String = title
    fun tag(): String = tag
    fun subtitle(): String = subtitle
    fun badge(): Boolean = badge
}
