package app.storage

/**
 * Keeps the latest metrics in memory, at most MAX_RECORDS of them.
 */
class MonitorImpl : SdkMonitor {
    private val records = ArrayDeque<Any>()

    @Synchronized
    override fun record(metric: Any) {
        if (records.size == MAX_RECORDS) {
            records.removeFirst()
        }
        records.addLast(metric)
    }

    companion object {
        const val MAX_RECORDS = 200
    }
}
