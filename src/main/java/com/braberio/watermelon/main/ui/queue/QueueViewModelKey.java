package com.braberio.watermelon.main.ui.queue;

import dagger.internal.Preconditions;

/**
 * Key for QueueViewModel, derived from its class name.
 */
public final class QueueViewModelKey {
  /**
   * The key is the name itself, checked not null.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(QueueViewModelName.className());
  }
}
