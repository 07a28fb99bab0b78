package resources;

import com.braberio.watermelon.R;

/**
 * The app's R.layout values under the names the callers use. Not final, like the other id holders.
 */
public final class LayoutIds {
    public static int dialog_advert_common = R.layout.dialog_advert_common;
    public static int dialog_frame_layout = R.layout.dialog_frame_layout;
    public static int dialog_loading = R.layout.dialog_loading;
    public static int dialog_pay_web_bottom = R.layout.dialog_pay_web_bottom;
    public static int fragment_web = R.layout.fragment_web;
    public static int view_floating_toast = R.layout.view_floating_toast;
}
