package com.braberio.watermelon.main.ui.checkin;

public final class CheckInViewModelNames {
    /**
     * Hard-coded string, so moving or renaming CheckInViewModel must update it.
     */
    public static String className() {
        return "com.braberio.watermelon.main.ui.checkin.CheckInViewModel";
    }
}
