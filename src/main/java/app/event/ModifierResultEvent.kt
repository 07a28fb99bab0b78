/*
 * Event reporting a result for a key: success flag, state code, message.
 */
package app.event

data class ModifierResultEvent(
    val key: String,
    val success: Boolean,
    val state: Int,
    val msg: String
)
