package app.storage

/**
 * Starts the simulator connection for the instance whose app id the simulator asked for.
 */
object SimulateStarter {
    fun start(appLog: AppLogInstance) {
        appLog.startSimulator(null)
    }
}
