// Stand-in for the AtKit SDK helpers (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.obf;

import com.blankj.utilcode.util.Utils;

public final class AtBuilder {
    private AtBuilder() {}

    /** The base folder of the SDK's files: the app's external files folder, else its internal one. */
    public static String AtPlayer() {
        java.io.File dir = Utils.getApp().getExternalFilesDir(null);
        return (dir != null ? dir : Utils.getApp().getFilesDir()).getAbsolutePath();
    }
}
