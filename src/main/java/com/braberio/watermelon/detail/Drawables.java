package com.braberio.watermelon.detail;

import com.braberio.watermelon.R;

/**
 * The app's R.drawable values under the names the callers use. Not final, like the other id holders.
 */
public final class Drawables {
    public static int img_dialog_insufficient_balance = R.drawable.img_dialog_insufficient_balance;
}
