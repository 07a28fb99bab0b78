/*
 * Static registry of sinks: a set of global sinks that receive every dispatched record, and a map
 * holding one sink per appId. Loggers look up the per-appId sink themselves through getSink or
 * iterateSinksByAppId.
 */
package app.logger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 日志分发器
 */
public class LogDispatcher {

    private static final CopyOnWriteArraySet<LogSink> sinks = new CopyOnWriteArraySet<>();

    private static final Map<String, LogSink> sinksByAppId = new ConcurrentHashMap<>();

    public static void dispatch(LogRecord logRecord) {
        if (logRecord == null) {
            return;
        }
        if (sinks.isEmpty()) {
            return;
        }
        // The set's iterator is a snapshot, so sinks added or removed during dispatch do not
        // affect this pass.
        Iterator<LogSink> sinks = iterateSinks();
        while (sinks.hasNext()) {
            sinks.next().onLog(logRecord);
        }
    }

    public static LogSink getSink(String appId) {
        if (isValidAppId(appId)) {
            return sinksByAppId.get(appId);
        }
        return null;
    }

    public static Iterator<LogSink> iterateSinksByAppId() {
        return sinksByAppId.values().iterator();
    }

    public static Iterator<LogSink> iterateSinks() {
        return sinks.iterator();
    }

    public static boolean hasNoSinks() {
        return sinks.isEmpty() && sinksByAppId.isEmpty();
    }

    private static boolean isValidAppId(String appId) {
        return appId != null && appId.length() > 0;
    }

    /**
     * Replaces any sink already registered for appId; a null appId or sink throws
     * NullPointerException.
     */
    public static void registerSink(String appId, LogSink logSink) {
        sinksByAppId.put(appId, logSink);
    }

}
