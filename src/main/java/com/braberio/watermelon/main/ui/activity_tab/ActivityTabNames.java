/*
 * Returns ActivityTabViewModelNames' class name, failing through Dagger's null check if it is
 * null.
 */
package com.braberio.watermelon.main.ui.activity_tab;

import dagger.internal.Preconditions;

public final class ActivityTabNames {
    public static String viewModelClassName() {
        return Preconditions.checkNotNullFromProvides(ActivityTabViewModelNames.className());
    }
}
