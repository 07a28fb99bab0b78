package com.braberio.watermelon.control.ui.fragment;

/**
 * BaseHiltBindingFragmentC casts its generated component to this to inject.
 */
public interface HiltFragmentInjectorAlt {
    void injectFragment(OperationSettingsFragment operationSettingsFragment);
}
