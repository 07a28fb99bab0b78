/*
 * Base logger that formats a message, builds a LogRecord and hands it first to every global sink
 * and then to the sink registered for this logger's appId. setAppId also puts the instance in a
 * static appId map so getLogger can find it, and a later logger with the same appId replaces it
 * there.
 */
package app.logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractLogger implements Logger {

    /**
     * ConcurrentHashMap rejects null keys, so getLogger(null) and setAppId(null) throw
     * NullPointerException.
     */
    private static final Map<String, Logger> loggers = new ConcurrentHashMap<>();

    /**
     * 获取绑定到指定appId的Logger
     */
    public static Logger getLogger(String appId) {
        return loggers.get(appId);
    }

    private String appId;

    private final List<String> baseTags = new ArrayList<>();

    public AbstractLogger() {
        // Tags every record with this instance's hash so that output from different loggers can be
        // told apart.
        baseTags.add("logger@" + hashCode());
    }

    private String stringify(Object object) {
        return object != null ? object.toString() : "";
    }

    @Override
    public void setAppId(String appId) {
        this.appId = appId;
        loggers.put(appId, this);
        logNoLevelD("Current logger bind to appId {}", appId);
    }

    protected void dispatchLog(int level, int logType, List<String> tags, Throwable throwable,
        String messageFormat, Object... args) {
        // Skips building and formatting the record when no sink of either kind is registered.
        if (LogDispatcher.hasNoSinks()) {
            return;
        }
        LogRecord logRecord = LogRecord.builder()
            .setAppId(appId)
            .setLevel(level)
            .setType(logType)
            .setThreadName(Thread.currentThread().getName())
            .setThrowable(throwable)
            .setTags(prependBaseTags(tags))
            .setMessage(formatMessage(messageFormat, args))
            .build();

        LogDispatcher.dispatch(logRecord);

        LogSink appLogger = LogDispatcher.getSink(appId);
        if (appLogger != null) {
            appLogger.onLog(logRecord);
        }
    }

    /**
     * Replaces each "{}" in order with the matching argument, showing null as empty text. Surplus
     * placeholders vanish and surplus arguments are ignored: "a {} b {}" with ["x"] gives "a x b
     * ". Any exception returns the format unchanged.
     */
    protected String formatMessage(String messageFormat, Object... args) {
        try {
            StringBuilder finalMsgSb = new StringBuilder();
            if (args == null || args.length == 0 || !messageFormat.contains("{}")) {
                finalMsgSb.append(messageFormat);
            } else {
                int formatLen = messageFormat.length();
                int placeHolderCount = 0;
                for (int i = 0; i < formatLen; i++) {
                    char ch = messageFormat.charAt(i);
                    char nextCh = i < formatLen - 1 ? messageFormat.charAt(i + 1) : ' ';

                    if (ch == '{' && nextCh == '}') {
                        if (placeHolderCount < args.length) {
                            finalMsgSb.append(stringify(args[placeHolderCount]));
                            placeHolderCount++;
                        }
                        i++;
                    } else {
                        finalMsgSb.append(ch);
                    }
                }
            }
            return finalMsgSb.toString();
        } catch (Throwable ignore) {
            // ignored
        }
        return messageFormat;
    }

    protected List<String> prependBaseTags(List<String> tags) {
        if (tags == null || tags.size() <= 0) {
            // Returns the shared list itself, not a copy, when there are no extra tags.
            return baseTags;
        }
        List<String> baseTagsCopy = new ArrayList<>();
        baseTagsCopy.addAll(baseTags);
        baseTagsCopy.addAll(tags);
        return baseTagsCopy;
    }

}
