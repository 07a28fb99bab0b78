package com.braberio.watermelon.main.ui.mine;

/**
 * Component that injects the mine fragment.
 */
public interface MineFragmentComponent {
  /**
   * Called at most once per fragment from MineBaseFragment.inject, guarded by injectedOnAttach.
   */
  void injectMineFragment(MineFragment fragment);
}
