/*
 * Installs a process-wide uncaught-exception handler and gives it a crash-log directory. The
 * directory is a "crash" folder under app-specific external storage when that storage is mounted,
 * otherwise under internal files.
 */
package com.media.atkit.obf;

import android.os.Environment;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

public abstract class CrashHandlerSetup {

    public static final String fileSeparator = System.getProperty("file.separator");

    /**
     * Read during class initialization, which runs before installCrashHandler replaces the
     * default, so this keeps the handler that was in place beforehand.
     */
    public static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public static void installCrashHandler() {
        //安装全局异常捕获
        String path = "";
        // External storage is used only when it is mounted and the app directory is non-null;
        // either branch yields a path ending in a separator.
        if (StringUtils.isSpace(path)) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Utils.getApp().getExternalFilesDir(null) != null) {
                path = Utils.getApp().getExternalFilesDir(null) + fileSeparator + "crash" + fileSeparator;
            } else {
                path = Utils.getApp().getFilesDir() + fileSeparator + "crash" + fileSeparator;
            }
        } else {
            if (!path.endsWith(fileSeparator)) {
                path = path + fileSeparator;
            }
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(path));
    }
}
