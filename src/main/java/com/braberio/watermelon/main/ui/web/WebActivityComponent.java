package com.braberio.watermelon.main.ui.web;

/**
 * Hilt_WebActivity casts its component to this and passes the WebActivity.
 */
public interface WebActivityComponent {
  void injectWebActivity(WebActivity activity);
}
