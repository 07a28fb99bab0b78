/*
 * Logger with no appId: setAppId only logs a notice. Each record is built without an appId and
 * goes to every global sink and then to every per-appId sink.
 */
package app.logger;

import java.util.Iterator;
import java.util.List;

public final class GlobalLogger extends LoggerBase {

    @Override
    public void setAppId(String appId) {
        logNoLevelC("You should not set appId on global logger instance");
    }

    @Override
    protected void dispatchLog(int level, int logType, List<String> tags, Throwable throwable,
        String messageFormat, Object... args) {
        if (LogDispatcher.hasNoSinks()) {
            return;
        }
        LogRecord logRecord = LogRecord.builder()
            .setLevel(level)
            .setType(logType)
            .setThreadName(Thread.currentThread().getName())
            .setThrowable(throwable)
            .setTags(prependBaseTags(tags))
            .setMessage(formatMessage(messageFormat, args))
            .build();

        LogDispatcher.dispatch(logRecord);

        // Unlike the per-app path, this reaches all registered appId sinks rather than one.
        Iterator<LogSink> appLoggers = LogDispatcher.iterateSinksByAppId();
        while (appLoggers.hasNext()) {
            appLoggers.next().onLog(logRecord);
        }
    }

}
