package com.braberio.watermelon.login.ui;

import strings.StringDecoder;

import providers.ValueProvider;

public final class LoginViewModelKey implements ValueProvider {

    /**
     * Runs the class name through StringDecoder.decode again on every call.
     */
    public static String getKey() {
        return StringDecoder.decode(LoginViewModelClassName.getClassName());
    }
}
