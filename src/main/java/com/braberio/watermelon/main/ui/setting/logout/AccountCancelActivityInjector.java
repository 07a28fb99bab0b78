package com.braberio.watermelon.main.ui.setting.logout;

/**
 * Hilt_AccountCancelActivity casts its component to this and passes the AccountCancelActivity.
 */
public interface AccountCancelActivityInjector {
  void injectAccountCancelActivity(AccountCancelActivity activity);
}
