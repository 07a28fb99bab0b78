package com.braberio.watermelon.main.ui.activity;

/**
 * Hilt_RedemptionCodeActivity casts its component to this and passes the RedemptionCodeActivity.
 */
public interface RedemptionCodeActivityInjector {
  void injectRedemptionCodeActivity(RedemptionCodeActivity activity);
}
