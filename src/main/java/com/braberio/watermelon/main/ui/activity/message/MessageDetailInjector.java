/*
 * Lets a component inject members into a MessageDetailActivity.
 */
package com.braberio.watermelon.main.ui.activity.message;

public interface MessageDetailInjector {
    void inject(MessageDetailActivity activity);
}
