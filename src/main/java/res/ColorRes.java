package res;

import com.braberio.watermelon.R;

/**
 * The app's R.color values under the names the callers use. Not final, like the other id holders.
 */
public final class ColorRes {
    public static int color_202125 = R.color.color_202125;
    public static int color_6def79 = R.color.color_6def79;
    public static int color_8f8f91 = R.color.color_8f8f91;
    public static int color_b2b2b2 = R.color.color_b2b2b2;
    public static int white = R.color.white;
}
