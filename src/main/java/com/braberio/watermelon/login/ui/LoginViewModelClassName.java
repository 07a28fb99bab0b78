/*
 * Returns the fixed class-name string that LoginViewModelKey hands out as its key.
 */
package com.braberio.watermelon.login.ui;

public final class LoginViewModelClassName {

    public static String getClassName() {
        return "com.braberio.watermelon.login.ui.LoginViewModel";
    }
}
