/*
 * Passes each EventSink callback on to every added sink, with the arguments unchanged. The
 * copy-on-write set lets a sink add or remove sinks during delivery without a
 * ConcurrentModificationException, and such a change takes effect from the next event. Adding a
 * sink twice keeps one copy, and null is ignored. An exception thrown by one sink stops delivery
 * to the sinks after it.
 */
package app.storage

import applog.api.EventSink
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 事件监听的集合：把每个事件转给已添加的全部 EventSink。
 */
class ToastUtil : EventSink {
    private val sinks = CopyOnWriteArraySet<EventSink>()

    fun add(sink: EventSink?) {
        if (sink != null) sinks.add(sink)
    }

    fun remove(sink: EventSink?) {
        if (sink != null) sinks.remove(sink)
    }

    override fun onEvent(category: String?, action: String?) = sinks.forEach { it.onEvent(category, action) }

    override fun onSessionEvent(
        enabled: Boolean, extra: String?, category: String?, action: String?, label: String?, value: String?, id: String?
    ) = sinks.forEach { it.onSessionEvent(enabled, extra, category, action, label, value, id) }

    override fun onJsonEvent(enabled: Boolean, json: JSONObject?) = sinks.forEach { it.onJsonEvent(enabled, json) }

    override fun onPageEvent(category: String?, action: String?, json: String?) =
        sinks.forEach { it.onPageEvent(category, action, json) }

    override fun onStatEvent(enabled: Boolean, jsonObject: JSONObject?) = sinks.forEach { it.onStatEvent(enabled, jsonObject) }
}
