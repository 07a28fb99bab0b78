package com.braberio.watermelon.main.ui.activity_tab;

public final class ActivityTabViewModelNames {
    /**
     * Hard-coded string, so moving or renaming ActivityTabViewModel must update it.
     */
    public static String className() {
        return "com.braberio.watermelon.main.ui.activity_tab.ActivityTabViewModel";
    }
}
