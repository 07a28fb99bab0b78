/*
 * Holds six private float pointer values, compared and printed by value as a data class.
 */
package gameui

data class MouseMoveEvent(
    private val localMousePointX: Float,
    private val localMousePointY: Float,
    private val absoluteX: Float,
    private val absoluteY: Float,
    private val xPercent: Float,
    private val yPercent: Float
)
