package com.braberio.watermelon.main.ui.setting.logout;

/**
 * Hilt_AccountCancelResultActivity casts its component to this and passes the AccountCancelResultActivity.
 */
public interface AccountCancelResultInjector {
  void injectAccountCancelResultActivity(AccountCancelResultActivity activity);
}
