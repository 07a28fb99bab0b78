package com.braberio.watermelon.main.ui.web;

public final class WebViewModelName {
    /**
     * Hard-coded string, so moving or renaming WebViewModel must update it.
     */
    public static String viewModelClassName() {
        return "com.braberio.watermelon.main.ui.web.WebViewModel";
    }
}
