package res;

import com.braberio.watermelon.R;

/**
 * The app's R.layout values under the names the callers use. Not final, like the other id holders.
 */
public final class LayoutIds {
    public static int dialog_advert_common = R.layout.dialog_advert_common;
}
