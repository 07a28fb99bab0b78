package applog.api;

import android.content.Context;

public interface AppLogger {

    /**
     * Return the device id.
     */
    String getDeviceId();

    /**
     * Return the session id.
     */
    String getSessionId();

    /**
     * AppLog.init sets its own flag separately, so this result is whatever each implementation
     * reports.
     */
    boolean isInitialized();

    /**
     * Whether the SDK is enabled.
     */
    boolean isEnabled();

    void removeListener(Consumer listener);

    /**
     * Initialize the AppLog instance.
     *
     * @param context    The context.
     * @param sdkOptions The SDK configuration.
     */
    void init(Context context, SdkConfig sdkOptions);

    void addListener(Consumer listener);

    void setDebug(boolean debug);

    void start();
}
