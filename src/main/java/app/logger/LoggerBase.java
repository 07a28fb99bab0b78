/*
 * Maps each overload of the logger interface onto one call of the inherited dispatchLog(level,
 * type, tags, throwable, format, args). Each override fills in what its overload leaves out: null
 * tags, a null throwable, a fixed level or a fixed type. No method here formats or filters
 * anything, so a change to how an entry is built belongs in dispatchLog, and each override only
 * decides which arguments reach it.
 */
package app.logger;

import android.util.Log;

import java.util.List;

/**
 * 默认的Logger：每个方法按其固定的级别和类型交给dispatchLog。
 * The methods without a level argument use Android's levels: none for VERBOSE, D for DEBUG, B for
 * INFO, C for WARN, and the throwable ones ERROR. The type is 0, or 1 and 2 for the Second/B and
 * Third/C variants.
 */
public class LoggerBase extends AbstractLogger {

    @Override
    public void logNoLevel(String messageFormat, Object... args) {
        dispatchLog(Log.VERBOSE, 0, null, null, messageFormat, args);
    }

    @Override
    public void logTaggedNoLevel(List<String> tags, String messageFormat, Object... args) {
        dispatchLog(Log.VERBOSE, 0, tags, null, messageFormat, args);
    }

    /**
     * A throwable with no level is always sent at ERROR. logNoLevelThrowableB differs from this
     * only by passing type 1.
     */
    @Override
    public void logNoLevelThrowable(String messageFormat, Throwable t, Object... args) {
        dispatchLog(Log.ERROR, 0, null, t, messageFormat, args);
    }

    @Override
    public void logTaggedNoLevelThrowable(List<String> tags, String messageFormat, Throwable t, Object... args) {
        dispatchLog(Log.ERROR, 0, tags, t, messageFormat, args);
    }

    /**
     * The caller's level is passed on unchecked, so any int reaches dispatchLog.
     */
    @Override
    public void logLevel(int level, String messageFormat, Object... args) {
        dispatchLog(level, 0, null, null, messageFormat, args);
    }

    @Override
    public void logTaggedLevel(int level, List<String> tags, String messageFormat, Object... args) {
        dispatchLog(level, 0, tags, null, messageFormat, args);
    }

    @Override
    public void logTaggedThrowable(int level, List<String> tags, String messageFormat, Throwable t, Object... args) {
        dispatchLog(level, 0, tags, t, messageFormat, args);
    }

    @Override
    public void logLevelThrowable(int level, String messageFormat, Throwable t, Object... args) {
        dispatchLog(level, 0, null, t, messageFormat, args);
    }

    /**
     * Same as logLevel except for type 1; logLevelThird passes type 2.
     */
    @Override
    public void logLevelSecond(int level, String messageFormat, Object... args) {
        dispatchLog(level, 1, null, null, messageFormat, args);
    }

    @Override
    public void logLevelThird(int level, String messageFormat, Object... args) {
        dispatchLog(level, 2, null, null, messageFormat, args);
    }

    @Override
    public void logNoLevelD(String messageFormat, Object... args) {
        dispatchLog(Log.DEBUG, 0, null, null, messageFormat, args);
    }

    @Override
    public void logTaggedNoLevelD(List<String> tags, String messageFormat, Object... args) {
        dispatchLog(Log.DEBUG, 0, tags, null, messageFormat, args);
    }

    /**
     * Here B selects the INFO level and keeps type 0. In logNoLevelThrowableB and logTaggedLevelB,
     * the B suffix instead selects type 1.
     */
    @Override
    public void logNoLevelB(String messageFormat, Object... args) {
        dispatchLog(Log.INFO, 0, null, null, messageFormat, args);
    }

    @Override
    public void logTaggedNoLevelB(List<String> tags, String messageFormat, Object... args) {
        dispatchLog(Log.INFO, 0, tags, null, messageFormat, args);
    }

    /**
     * C means WARN with type 0 here, but in logTaggedLevelC it means type 2 with the caller's
     * level.
     */
    @Override
    public void logNoLevelC(String messageFormat, Object... args) {
        dispatchLog(Log.WARN, 0, null, null, messageFormat, args);
    }

    @Override
    public void logTaggedNoLevelC(List<String> tags, String messageFormat, Object... args) {
        dispatchLog(Log.WARN, 0, tags, null, messageFormat, args);
    }

    @Override
    public void logNoLevelThrowableB(String messageFormat, Throwable t, Object... args) {
        dispatchLog(Log.ERROR, 1, null, t, messageFormat, args);
    }

    /**
     * Tagged form of logLevelSecond: the caller's level and tags, with type 1.
     */
    @Override
    public void logTaggedLevelB(int level, List<String> tags, String messageFormat, Object... args) {
        dispatchLog(level, 1, tags, null, messageFormat, args);
    }

    /**
     * Tagged form of logLevelThird: the caller's level and tags, with type 2.
     */
    @Override
    public void logTaggedLevelC(int level, List<String> tags, String messageFormat, Object... args) {
        dispatchLog(level, 2, tags, null, messageFormat, args);
    }
}
