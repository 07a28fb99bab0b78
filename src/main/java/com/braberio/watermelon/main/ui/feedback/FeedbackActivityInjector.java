package com.braberio.watermelon.main.ui.feedback;

/**
 * Hilt_FeedbackActivity casts the object from OooO00o() to this before injecting.
 */
public interface FeedbackActivityInjector {
  void inject(FeedbackActivity feedbackActivity);
}
