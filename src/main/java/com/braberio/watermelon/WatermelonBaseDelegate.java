package com.braberio.watermelon;

import app.contract.o0OOO0o_2;
import app.contract.o0Oo0oo_2;

import o00OoOO.o0O0ooO_2;

/**
 * Also implements LePlayAppInjector, which the cast in Hilt_LePlayApp.inject() relies on.
 */
public abstract class WatermelonBaseDelegate implements LePlayAppInjector, o0OOO0o_2, o0Oo0oo_2, o00Oo.OooO0OO_2.OooO00o_2, dagger.hilt.android.internal.managers.OooO0O0_2.OooO0O0_3, o0O0ooO_2 {
}
