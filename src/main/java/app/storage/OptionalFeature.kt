package app.storage

/**
 * Switched on by init when the config's flags ask for it.
 */
object OptionalFeature {
    @Volatile
    var enabled: Boolean = false
        private set

    fun enable() {
        enabled = true
    }
}
