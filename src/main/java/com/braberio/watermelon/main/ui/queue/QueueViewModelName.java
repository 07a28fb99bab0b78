package com.braberio.watermelon.main.ui.queue;

/**
 * Holds the fully-qualified class name of QueueViewModel.
 */
public final class QueueViewModelName {
  /**
   * Class names are compared as exact strings, so this literal must match QueueViewModel's
   * qualified name.
   */
  public static String className() {
    return "com.braberio.watermelon.main.ui.queue.QueueViewModel";
  }
}
