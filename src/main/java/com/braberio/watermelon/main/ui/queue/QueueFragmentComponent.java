package com.braberio.watermelon.main.ui.queue;

/**
 * Component that injects the queue fragment.
 */
public interface QueueFragmentComponent {
  /**
   * Called at most once per fragment from QueueBaseFragment.inject, guarded by injectedOnAttach.
   */
  void injectQueueFragment(QueueFragment fragment);
}
