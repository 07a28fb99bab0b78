package app.logger;

import android.util.Log;

import app.storage.BaseEvent;

/**
 * 调试事件：SDK内部状态变化（初始化、配置更新、收到事件）写到 "AppLogDebug" 日志。
 */
public final class DebugEvents {

    private static final String TAG = "AppLogDebug";

    /**
     * A PayloadProvider is built only when debug logging is on for the tag.
     */
    public static void post(String name, Object payload) {
        if (!Log.isLoggable(TAG, Log.DEBUG)) {
            return;
        }
        Object value = payload instanceof EventReporter.PayloadProvider
            ? ((EventReporter.PayloadProvider) payload).build() : payload;
        Log.d(TAG, name + ": " + value);
    }

    public static void postAppId(String name, String appId) {
        post(name, appId);
    }

    public static void postEvent(String name, BaseEvent event) {
        post(name, event);
    }
}
