package com.braberio.watermelon.main.ui.activity;

public final class ActivityKeys {
    /**
     * Hard-coded string, so moving or renaming BindChannelViewModel must update it.
     */
    public static String key() {
        return "com.braberio.watermelon.main.ui.activity.BindChannelViewModel";
    }
}
