package com.braberio.watermelon;

/**
 * The application component is cast to this type in Hilt_LePlayApp.inject(). Whatever component
 * generatedComponent() returns must implement it, or that cast throws ClassCastException at startup.
 */
public interface LePlayAppInjector {
  void injectLePlayApp(LePlayApp LePlayApp);
}
