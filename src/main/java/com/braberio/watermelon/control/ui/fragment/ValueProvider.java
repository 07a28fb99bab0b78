package com.braberio.watermelon.control.ui.fragment;

/**
 * BaseHiltBindingFragmentB casts its component to this and passes the CloudGameOperationSettingsFragment.
 */
public interface ValueProvider {
  void injectFragment(CloudGameOperationSettingsFragment fragment);
}
