package resources;

import com.braberio.watermelon.R;

/**
 * The app's R.color values under the names the callers use. Not final, like the other id holders.
 */
public final class ColorIds {
    public static int color_223146 = R.color.color_223146;
    public static int color_35 = R.color.color_35;
    public static int color_F5D69F = R.color.color_F5D69F;
    public static int white = R.color.white;
}
