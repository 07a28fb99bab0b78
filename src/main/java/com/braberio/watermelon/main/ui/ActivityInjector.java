/*
 * Declares the single call that injects dependencies into a TestActivity.
 */
package com.braberio.watermelon.main.ui;

public interface ActivityInjector {
    void injectActivity(TestActivity testActivity);
}
