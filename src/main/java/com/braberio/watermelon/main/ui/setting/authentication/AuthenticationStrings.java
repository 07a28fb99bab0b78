/*
 * Returns StringKeys.provide()'s value, throwing NullPointerException rather than passing a null
 * value on.
 */
package com.braberio.watermelon.main.ui.setting.authentication;

import dagger.internal.Preconditions;

public final class AuthenticationStrings {
    public static String getValue() {
        return Preconditions.checkNotNullFromProvides(StringKeys.provide());
    }
}
