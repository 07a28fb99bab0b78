package app.storage

/**
 * A connection to the event simulator. Closed when a new one replaces it.
 */
open class SimulatorSender {
    @Volatile
    var closed: Boolean = false
}
