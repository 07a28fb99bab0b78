package com.braberio.watermelon.main.ui.web;

/**
 * Hilt_WebFragment casts its component to this and passes the WebFragment.
 */
public interface WebFragmentComponent {
  void injectFragment(WebFragment fragment);
}
