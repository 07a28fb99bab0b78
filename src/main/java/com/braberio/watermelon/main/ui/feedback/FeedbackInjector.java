package com.braberio.watermelon.main.ui.feedback;

import com.braberio.watermelon.core.data.repository.UserRepository;

public final class FeedbackInjector {
  /**
   * Writes the field directly, so FeedbackActivity.userRepository must stay visible to this package.
   */
  public static void injectRepository(FeedbackActivity instance, UserRepository repository) {
    instance.userRepository = repository;
  }
}
