package com.braberio.watermelon.control.ui.fragment;

/**
 * Hilt_SaveKeyboardConfigFragment casts its generated component to this to inject.
 */
public interface SaveKeyboardConfigFragmentInjector {
    void injectFragment(SaveKeyboardConfigFragment saveKeyboardConfigFragment);
}
