/*
 * Receives each LogRecord that LogDispatcher or a logger delivers to it.
 */
package app.logger;

/**
 * 日志接收器
 */
public interface LogSink {

    void onLog(LogRecord logRecord);

}
