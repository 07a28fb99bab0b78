/*
 * Returns CheckInViewModelNames' class name, failing through Dagger's null check if it is null.
 */
package com.braberio.watermelon.main.ui.checkin;

import dagger.internal.Preconditions;

public final class CheckInActivityNames {
    public static String viewModelClassName() {
        return Preconditions.checkNotNullFromProvides(CheckInViewModelNames.className());
    }
}
