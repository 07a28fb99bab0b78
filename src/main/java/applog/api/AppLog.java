/*
 * Static entry point to one process-wide AppLogger: the instance is created when the class loads,
 * init configures it once under a class lock, and the other static methods forward straight to it
 * without checking that init ran.
 */
package applog.api;

import android.content.Context;
import android.text.TextUtils;

import app.storage.AppLogInstance;
import app.storage.AppLogUtils;

public final class AppLog {
    public static final AppLogger instance = createDefaultLogger();
    public static volatile boolean initialized = false;

    public static AppLogger getInstance() {
        return instance;
    }


    public static void init(Context context, SdkConfig config) {
        synchronized (AppLog.class) {
            if (AppLogUtils.isAlreadyInitialized(initialized, "Default AppLog is initialized, please create another instance by `AppLog.newInstance()`")) {
                return;
            }
            // The flag is set before instance.init runs, so if that call throws, later init calls
            // still see the flag set and take the already-initialized return.
            initialized = true;
            // A null or empty app name becomes applog_stats on the caller's own config object
            // before it reaches the instance; a null config throws a NullPointerException here.
            if(TextUtils.isEmpty(config.getAppName())){
                config.setAppName("applog_stats");
            }
            instance.init(context, config);
        }
    }

    public static AppLogger createDefaultLogger() {
        return new AppLogInstance();
    }


    public static void addListener(Consumer listener) {
        instance.addListener(listener);
    }

    public static void removeListener(Consumer listener) {
        instance.removeListener(listener);
    }

    public static void setDebug(boolean debug) {
        instance.setDebug(debug);
    }


    public static void start() {
        instance.start();
    }


}
