package com.braberio.watermelon;

import o00OoOO.o0O0ooO_2;

/**
 * Declares no members; it only joins the listed interfaces into one type.
 */
public abstract class WatermelonBaseHelper implements o0oOO.OooO0o_2, o00OoO0o.OooOo_2.OooO0O0_2, o0O0ooO_2 {
}
