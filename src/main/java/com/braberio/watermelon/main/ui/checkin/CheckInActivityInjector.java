package com.braberio.watermelon.main.ui.checkin;

/**
 * Hilt_CheckInActivity casts its component to this and passes the CheckInActivity.
 */
public interface CheckInActivityInjector {
  void inject(CheckInActivity activity);
}
