/*
 * A mutable holder for one log entry: its time, app id, level, type, tags, message, thread name
 * and an optional throwable. InstanceLogSink reads the level, message and throwable to write the
 * entry to the Android log.
 */
package app.logger;

import java.util.List;

/**
 * 一条日志记录
 */
public class LogRecord {

    private long timestamp;
    private String appId;
    /**
     * InstanceLogSink treats this as an android.util.Log priority and clamps it into VERBOSE to
     * ASSERT, so a stored 99 prints as ASSERT and a stored 0 as VERBOSE.
     */
    private int level;
    private int type;
    private List<String> tags;
    private String message;
    private String threadName;
    private Throwable throwable;

    public static LogRecordBuilder builder() {
        return new LogRecordBuilder();
    }

    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public List<String> getTags() { return tags; }
    public void setTags(List<String> tags) { this.tags = tags; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getThreadName() { return threadName; }
    public void setThreadName(String threadName) { this.threadName = threadName; }
    public Throwable getThrowable() { return throwable; }
    public void setThrowable(Throwable throwable) { this.throwable = throwable; }
}
