package app.logger;

import java.util.List;

/**
 * 日志记录者
 */
public interface Logger {

    /**
     * 设置当前Logger的appId
     * @param appId appId
     */
    void setAppId(String appId);

    /**
     * 记录日志
     *
     * @param messageFormat 消息格式，支持大括号“{}”占位符
     * @param args 消息参数数组
     */
    void logNoLevel(String messageFormat, Object... args);

    /**
     * 记录日志
     *
     * @param tags 标签
     * @param messageFormat 消息格式，支持大括号“{}”占位符
     * @param args 消息参数数组
     */
    void logTaggedNoLevel(List<String> tags, String messageFormat, Object... args);

    /**
     * 记录日志
     *
     * @param t 异常信息
     * @param messageFormat 消息格式，支持大括号“{}”占位符
     * @param args 消息参数数组
     */
    void logNoLevelThrowable(String messageFormat, Throwable t, Object... args);

    /**
     * 记录日志
     *
     * @param t 异常信息
     * @param messageFormat 消息格式，支持大括号“{}”占位符
     * @param args 消息参数数组
     */
    void logTaggedNoLevelThrowable(List<String> tags, String messageFormat, Throwable t, Object... args);

    /**
     * 记录指定级别的日志
     *
     * @param level 指定日志级别
     * @param messageFormat 消息格式，支持大括号“{}”占位符
     * @param args 消息参数数组
     */
    void logLevel(int level, String messageFormat, Object... args);

    /**
     * 记录指定级别的日志
     *
     * @param level 指定日志级别
     * @param messageFormat 消息格式，支持大括号“{}”占位符
     * @param args 消息参数数组
     */
    void logTaggedLevel(int level, List<String> tags, String messageFormat, Object... args);

    /**
     * 记录指定级别的日志
     *
     * @param level 指定日志级别
     * @param messageFormat 消息格式，支持大括号“{}”占位符
     * @param args 消息参数数组
     */
    void logTaggedThrowable(int level, List<String> tags, String messageFormat, Throwable t, Object... args);

    /**
     * 记录指定级别的日志
     *
     * @param level 指定日志级别
     * @param messageFormat 消息格式，支持大括号“{}”占位符
     * @param args 消息参数数组
     */
    void logLevelThrowable(int level, String messageFormat, Throwable t, Object... args);

    /**
     * 记录指定级别的日志
     *
     * @param level 指定日志级别
     * @param messageFormat 消息格式，支持大括号“{}”占位符
     * @param args 消息参数数组
     */
    void logLevelSecond(int level, String messageFormat, Object... args);

    /**
     * 记录指定级别的日志
     *
     * @param level 指定日志级别
     * @param messageFormat 消息格式，支持大括号“{}”占位符
     * @param args 消息参数数组
     */
    void logLevelThird(int level, String messageFormat, Object... args);

    /**
     * The methods from here on take the same messageFormat and args as the documented ones. Each
     * "{}" consumes the next argument in order.
     */
    void logNoLevelD(String messageFormat, Object... args);

    /**
     * In AbstractLogger, tags passed to tagged variants come after the logger's own base tag.
     */
    void logTaggedNoLevelD(List<String> tags, String messageFormat, Object... args);

    void logNoLevelB(String messageFormat, Object... args);

    void logTaggedNoLevelB(List<String> tags, String messageFormat, Object... args);

    /**
     * GlobalLogger.setAppId reports through this method, so it has to work on a logger without an
     * appId.
     */
    void logNoLevelC(String messageFormat, Object... args);

    void logTaggedNoLevelC(List<String> tags, String messageFormat, Object... args);

    /**
     * The throwable is passed separately from args and is never used to fill a placeholder.
     */
    void logNoLevelThrowableB(String messageFormat, Throwable t, Object... args);

    /**
     * level is passed through to the record unchanged.
     */
    void logTaggedLevelB(int level, List<String> tags, String messageFormat, Object... args);

    void logTaggedLevelC(int level, List<String> tags, String messageFormat, Object... args);
}
