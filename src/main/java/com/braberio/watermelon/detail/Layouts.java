package com.braberio.watermelon.detail;

import com.braberio.watermelon.R;

/**
 * The app's R.layout values under the names the callers use. Not final, like the other id holders.
 */
public final class Layouts {
    public static int dialog_insufficient_balance_normal = R.layout.dialog_insufficient_balance_normal;
}
