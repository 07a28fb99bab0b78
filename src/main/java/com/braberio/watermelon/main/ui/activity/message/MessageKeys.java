package com.braberio.watermelon.main.ui.activity.message;

public final class MessageKeys {
    /**
     * Hard-coded string, so moving or renaming MessageCenterViewModel must update it.
     */
    public static String key() {
        return "com.braberio.watermelon.main.ui.activity.message.MessageCenterViewModel";
    }
}
