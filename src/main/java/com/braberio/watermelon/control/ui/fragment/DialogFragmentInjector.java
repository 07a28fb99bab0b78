package com.braberio.watermelon.control.ui.fragment;

/**
 * BaseHiltBindingFragmentA casts its component to this and passes the HiltDialogFragment.
 */
public interface DialogFragmentInjector {
  void injectFragment(HiltDialogFragment fragment);
}
