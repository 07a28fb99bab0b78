package com.braberio.watermelon.main.ui.activity_tab;

import o00OoOOO.o000000_2;

import o00OoOo0.o000oOoO_2;

public final class ActivityTabNames implements o000oOoO_2 {
    /**
     * The result depends on ActivityTabViewModelNames.className() staying in step with the class.
     */
    public static String viewModelClassName() {
        return o000000_2.OooO0Oo(ActivityTabViewModelNames.className());
    }
}
