package com.braberio.watermelon.control;

/**
 * Hilt_PriviLioActivity casts its component to this type. The component must implement it, or
 * injection throws ClassCastException.
 */
public interface PriviLioActivityInjector {
  void injectPriviLioActivity(PriviLioActivity PriviLioActivity);
}
