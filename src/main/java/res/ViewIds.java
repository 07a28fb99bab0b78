package res;

import com.braberio.watermelon.R;

/**
 * The app's R.id values under the names the callers use. Not final, like the other id holders.
 */
public final class ViewIds {
    public static int dialog_advert_common_click_tv = R.id.dialog_advert_common_click_tv;
    public static int dialog_advert_common_iv = R.id.dialog_advert_common_iv;
    public static int image_close = R.id.image_close;
}
