package com.braberio.watermelon.main.ui.setting.authentication;

import o00OoOOO.o000000_2;

import o00OoOo0.o000oOoO_2;

public final class AuthenticationStrings implements o000oOoO_2 {
    /**
     * Recomputed on every call; the result is never cached here.
     */
    public static String getValue() {
        return o000000_2.OooO0Oo(StringKeys.provide());
    }
}
