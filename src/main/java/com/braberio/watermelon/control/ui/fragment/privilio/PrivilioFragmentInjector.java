package com.braberio.watermelon.control.ui.fragment.privilio;

/**
 * The fragment component injects PriviLioFragment through this.
 */
public interface PrivilioFragmentInjector {
  void inject(PriviLioFragment fragment);
}
