package com.braberio.watermelon.login.ui;

import dagger.internal.Preconditions;

public final class LoginViewModelKey {

    /**
     * Checks the class name for null again on every call.
     */
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(LoginViewModelClassName.getClassName());
    }
}
