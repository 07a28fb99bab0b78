/*
 * Fluent builder that fills one LogRecord through chained setters and stamps the current time at
 * construction unless setTimestamp overrides it.
 */
package app.logger;

import java.util.List;

/**
 * 日志记录构造器
 */
public class LogRecordBuilder {

    /**
     * Created once per builder; every setter writes straight into it.
     */
    private final LogRecord record;

    public LogRecordBuilder() {
        record = new LogRecord();
        setTimestamp(System.currentTimeMillis());
    }

    public LogRecordBuilder setTimestamp(long timestamp) {
        record.setTimestamp(timestamp);
        return this;
    }

    public LogRecordBuilder setAppId(String appId) {
        record.setAppId(appId);
        return this;
    }

    /**
     * Returns the same instance on each call, not a copy, so setters used after build still change
     * a record already handed out.
     */
    public LogRecord build() {
        return record;
    }

    public LogRecordBuilder setLevel(int level) {
        record.setLevel(level);
        return this;
    }

    public LogRecordBuilder setType(int logType) {
        record.setType(logType);
        return this;
    }

    public LogRecordBuilder setTags(List<String> tags) {
        record.setTags(tags);
        return this;
    }

    public LogRecordBuilder setMessage(String message) {
        record.setMessage(message);
        return this;
    }

    public LogRecordBuilder setThreadName(String threadName) {
        record.setThreadName(threadName);
        return this;
    }

    public LogRecordBuilder setThrowable(Throwable throwable) {
        record.setThrowable(throwable);
        return this;
    }

}
