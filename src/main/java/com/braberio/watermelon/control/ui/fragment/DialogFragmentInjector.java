package com.braberio.watermelon.control.ui.fragment;

/**
 * Hilt_HiltDialogFragment casts its component to this and passes the HiltDialogFragment.
 */
public interface DialogFragmentInjector {
  void injectFragment(HiltDialogFragment fragment);
}
