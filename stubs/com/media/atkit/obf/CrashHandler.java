// Stand-in for the AtKit SDK helpers (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.obf;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/** Writes each uncaught exception to a file in the given folder, then hands it to the previous handler. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final String dir;

    public CrashHandler(String dir) {
        this.dir = dir;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        File folder = new File(dir);
        if (folder.isDirectory() || folder.mkdirs()) {
            try (PrintWriter w = new PrintWriter(new FileWriter(new File(folder, "crash_" + System.currentTimeMillis() + ".txt")))) {
                w.println("thread: " + t.getName());
                e.printStackTrace(w);
            } catch (Exception ignored) {
            }
        }
        if (CrashHandlerSetup.defaultHandler != null) {
            CrashHandlerSetup.defaultHandler.uncaughtException(t, e);
        }
    }
}
