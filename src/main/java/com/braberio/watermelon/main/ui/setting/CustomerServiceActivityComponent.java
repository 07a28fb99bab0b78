/*
 * Declares the injection call Hilt_CustomerServiceActivity casts its component to.
 */
package com.braberio.watermelon.main.ui.setting;

/**
 * Component that injects CustomerServiceActivity.
 */
public interface CustomerServiceActivityComponent {
  void injectCustomerServiceActivity(CustomerServiceActivity activity);
}
