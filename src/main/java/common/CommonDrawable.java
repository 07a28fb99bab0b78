package common;

import com.braberio.watermelon.R;

/**
 * The app's R.drawable values under the names the callers use. Not final, like the other id holders.
 */
public final class CommonDrawable {
    public static int svg_about_us = R.drawable.svg_about_us;
}
