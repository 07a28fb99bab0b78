// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The activity the video view is attached to, and the app's top one. */
public class ActivityUtils {
    private static final ActivityUtils INSTANCE = new ActivityUtils();
    private WeakReference<Activity> attached = new WeakReference<>(null);

    public static ActivityUtils getInstance() {
        return INSTANCE;
    }

    public void setAttachContext(Activity activity) {
        attached = new WeakReference<>(activity);
    }

    public Activity getTopActOrNull() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    public Activity getCurrentActivity() {
        return attached.get();
    }
}
