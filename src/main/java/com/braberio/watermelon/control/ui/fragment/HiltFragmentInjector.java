package com.braberio.watermelon.control.ui.fragment;

/**
 * BaseHiltBindingFragmentD casts its generated component to this to inject.
 */
public interface HiltFragmentInjector {
    void injectFragment(SaveKeyboardConfigFragment editMacroActionSettingsFragment);
}
