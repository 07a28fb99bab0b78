package app.storage;

/**
 * Shared default values.
 */
public final class TimerDefaults
{
    /**
     * Default for a numeric value that is not set.
     */
    public static int NO_VALUE = -1;

    /**
     * Empty string default for a case if some text is unavailable or not set.
     */
    public static String EMPTY_STRING = "";
}
