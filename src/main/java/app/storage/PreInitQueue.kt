package app.storage

/**
 * Events and uris sent before init, kept until the tracker takes them.
 */
class PreInitQueue {
    val events: MutableList<BaseEvent> = ArrayList()
    val uris: MutableList<String> = ArrayList()

    @Synchronized
    fun addEvent(event: BaseEvent) {
        events.add(event)
    }

    @Synchronized
    fun addUris(values: Array<String>) {
        uris.addAll(values)
    }

    /**
     * Hands over the queued events and empties the queue.
     */
    @Synchronized
    fun drainEvents(): List<BaseEvent> {
        val drained = ArrayList(events)
        events.clear()
        return drained
    }
}
