package com.braberio.watermelon.main.ui.feedback;

/**
 * Hilt_FeedbackActivity casts the object from generatedComponent() to this before injecting.
 */
public interface FeedbackActivityInjector {
  void inject(FeedbackActivity feedbackActivity);
}
