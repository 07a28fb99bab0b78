// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.once;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/** Remembers when a tag was last marked done, so work runs at most once per time window. */
public class Once {
    private static SharedPreferences prefs;

    public static void initialise(Context context) {
        prefs = context.getSharedPreferences("atkit_once", Context.MODE_PRIVATE);
    }

    /** Whether tag was marked done within the last amount units of time. */
    public static boolean beenDone(TimeUnit unit, long amount, String tag) {
        long last = prefs == null ? 0 : prefs.getLong(tag, 0);
        return last > 0 && System.currentTimeMillis() - last <= unit.toMillis(amount);
    }

    public static void markDone(String tag) {
        if (prefs != null) prefs.edit().putLong(tag, System.currentTimeMillis()).apply();
    }
}
