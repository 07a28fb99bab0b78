package res;

import com.braberio.watermelon.R;

/**
 * The app's R.color values under the names the callers use. Not final, like the other id holders.
 */
public final class ColorResources {
    public static int color_d19626 = R.color.color_d19626;
    public static int white = R.color.white;
}
