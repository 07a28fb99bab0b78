package com.braberio.watermelon.main.ui.activity;

/**
 * Hilt_SearchActivity casts its component to this and passes the SearchActivity.
 */
public interface SearchActivityInjector {
  void injectSearchActivity(SearchActivity activity);
}
