/*
 * Two in-memory flags that are not persisted, so they start false in each process; resetFlags
 * clears both.
 */
package app.settings

object TransientFlags {
    var isFlagOne = false
    var isFlagTwo = false

    fun resetFlags() {
        isFlagOne = false
        isFlagTwo = false
    }
}
