/*
 * Static helper that stores a given UserRepository into a VideoShareActivity's userRepository
 * field.
 */
package com.braberio.watermelon.main.ui.videoshare;

import com.braberio.watermelon.core.data.repository.UserRepository;

public final class VideoShareActivityInjector {
  public static void injectUserRepository(VideoShareActivity activity, UserRepository repository) {
    activity.userRepository = repository;
  }
}
