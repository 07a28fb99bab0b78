package app.storage

import applog.api.Consumer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Listeners waiting for the device id. A listener may remove itself while being notified.
 */
object ConsumerRegistry {
    private val consumers = CopyOnWriteArrayList<Consumer>()

    fun add(consumer: Consumer) {
        consumers.addIfAbsent(consumer)
    }

    fun remove(consumer: Consumer) {
        consumers.remove(consumer)
    }
}
