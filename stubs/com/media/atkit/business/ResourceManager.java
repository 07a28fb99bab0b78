// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.business;

import android.content.Context;

/** Gives the SDK its strings from the app resources. */
public class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();
    private Context context;

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String language) {
        this.context = context.getApplicationContext();
    }

    /** The string, or "" before init. */
    public static String getString(int resId) {
        Context c = INSTANCE.context;
        return c == null ? "" : c.getString(resId);
    }
}
