package com.braberio.watermelon.main.ui.setting.authentication;

public final class StringKeys {
    /**
     * Hard-coded string, so moving or renaming AuthenticationViewModel must update it.
     */
    public static String provide() {
        return "com.braberio.watermelon.main.ui.setting.authentication.AuthenticationViewModel";
    }
}
