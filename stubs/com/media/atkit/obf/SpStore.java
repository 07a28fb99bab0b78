// Stand-in for the AtKit SDK helpers (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.obf;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;

/** A named SharedPreferences store; TaskRegistry keeps one per name in {@link #instances}. */
public class SpStore {
    public static final HashMap<String, SpStore> instances = new HashMap<>();
    private final SharedPreferences sp;

    public SpStore(String name) {
        sp = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
