/*
 * Holds four private integer edges, compared by value as a data class.
 */
package gameui

data class GameRect(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
)
