package com.braberio.watermelon.control.ui.fragment;

/**
 * Hilt_OperationSettingsFragment casts its generated component to this to inject.
 */
public interface OperationSettingsFragmentInjector {
    void injectFragment(OperationSettingsFragment operationSettingsFragment);
}
