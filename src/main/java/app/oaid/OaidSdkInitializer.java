/*
 * Stores the Application for OaidProvider, which fails with IllegalStateException until init has
 * run.
 */
package app.oaid;

import android.app.Application;

/**
 * OAID 初始化：记下应用，供之后的 OAID 请求使用。
 */
public final class OaidSdkInitializer {

    static volatile Application application;

    public static void init(Application app) {
        application = app;
    }
}
