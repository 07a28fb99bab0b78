package app.storage;

import android.util.Log;

public final class AppLogUtils {

    /**
     * Logs message when already initialized, so a repeated init is reported and skipped.
     */
    public static boolean isAlreadyInitialized(boolean initialized, String message) {
        if (initialized) {
            Log.e("AppLog", message);
        }
        return initialized;
    }

    /**
     * Null, empty and whitespace-only names all count as blank.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
