// Stand-in for the streaming SDK (com.media.sdk, not served by any registry): the members this app calls.
package com.media.sdk;

import android.content.Context;
import android.util.Log;

import com.media.sdk.webrtc.EglBase;

/** SDK entry point. This stand-in loads no native library; it keeps the callback and the session ids. */
public final class MediaSdk {
    public static String id;
    public static String pwd;
    private static SdkObject callback;
    private static EglBase.Context eglBaseContext;

    private MediaSdk() {}

    public static int init(Context context, String json) {
        eglBaseContext = new EglBase.Context();
        return 0;
    }

    public static void setCallback(SdkObject object) {
        callback = object;
    }

    public static void free() {
        callback = null;
        eglBaseContext = null;
        id = null;
        pwd = null;
    }

    public static void log(int level, String msg) {
        Log.println(level == 0 ? Log.DEBUG : Log.ERROR, "MediaSdk", msg);
    }

    public static void setSystemInfo() {
    }

    public static EglBase.Context getEglBaseContext() {
        return eglBaseContext;
    }
}
