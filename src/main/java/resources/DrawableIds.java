package resources;

import com.braberio.watermelon.R;

/**
 * The app's R.drawable values under the names the callers use. Not final, like the other id holders.
 */
public final class DrawableIds {
    public static int selector_official_handle_icon = R.drawable.selector_official_handle_icon;
    public static int selector_official_keyboard_icon = R.drawable.selector_official_keyboard_icon;
}
