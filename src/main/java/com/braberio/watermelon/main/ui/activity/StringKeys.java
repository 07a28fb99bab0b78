package com.braberio.watermelon.main.ui.activity;

public final class StringKeys {
    /**
     * Hard-coded string, so moving or renaming RedemptionCodeViewModel must update it.
     */
    public static String key() {
        return "com.braberio.watermelon.main.ui.activity.RedemptionCodeViewModel";
    }
}
