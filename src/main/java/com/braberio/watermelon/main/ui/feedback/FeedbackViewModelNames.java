/*
 * Returns the fully qualified FeedbackViewModel class name as a fixed string.
 */
package com.braberio.watermelon.main.ui.feedback;

public final class FeedbackViewModelNames {
    public static String className() {
        return "com.braberio.watermelon.main.ui.feedback.FeedbackViewModel";
    }
}
