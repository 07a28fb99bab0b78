/*
 * Returns FeedbackViewModelNames' class name, failing through Dagger's null check if it is null.
 */
package com.braberio.watermelon.main.ui.feedback;

import dagger.internal.Preconditions;

public final class FeedbackActivityNames {
    public static String viewModelClassName() {
        return Preconditions.checkNotNullFromProvides(FeedbackViewModelNames.className());
    }
}
