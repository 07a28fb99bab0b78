// Stand-in for the X5 web core (tbssdk), whose set-up reaches outside hosts: the members this app calls. Pages show in the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import java.util.Map;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void setDownloadWithoutWifi(boolean allowed) {
    }

    /** No X5 core is fetched: the system web view is the one in use. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) return;
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }
}
