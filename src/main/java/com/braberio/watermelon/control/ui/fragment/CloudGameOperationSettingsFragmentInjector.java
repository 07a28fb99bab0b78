package com.braberio.watermelon.control.ui.fragment;

/**
 * Hilt_CloudGameOperationSettingsFragment casts its component to this and passes the CloudGameOperationSettingsFragment.
 */
public interface CloudGameOperationSettingsFragmentInjector {
  void injectFragment(CloudGameOperationSettingsFragment fragment);
}
