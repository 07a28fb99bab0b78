package res;

import com.braberio.watermelon.R;

/**
 * The app's R.drawable values under the names the callers use. Not final, like the other id holders.
 */
public final class DrawableResources {
    public static int ic_image_placeholder = R.drawable.ic_image_placeholder;
}
