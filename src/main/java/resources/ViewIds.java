/*
 * Each field copies its value from com.braberio.watermelon.R.id when the class is first loaded.
 * Because the fields are not final, they are not compile-time constants: Java callers cannot use
 * them as switch case labels, and every caller reads the field at run time rather than a value
 * copied in at build time.
 */
package resources;

import com.braberio.watermelon.R;

/**
 * The app's R.id values under the names the callers use. Not final, like the other id holders.
 */
public final class ViewIds {
    /**
     * This is the app's own R.id.content, not android.R.id.content, so it finds a view declared
     * with that id in the app's layouts, not the window's content frame.
     */
    public static int content = R.id.content;
    public static int dialog_advert_common_click_cancel = R.id.dialog_advert_common_click_cancel;
    public static int dialog_advert_common_click_confirm = R.id.dialog_advert_common_click_confirm;
    public static int dialog_advert_common_click_layout = R.id.dialog_advert_common_click_layout;
    public static int dialog_advert_common_click_tv = R.id.dialog_advert_common_click_tv;
    public static int dialog_advert_common_iv = R.id.dialog_advert_common_iv;
    public static int float_close = R.id.float_close;
    public static int fragment_container = R.id.fragment_container;
    public static int frame_layout = R.id.frame_layout;
    public static int image_close = R.id.image_close;
    public static int image_view = R.id.image_view;
    public static int ivImage = R.id.ivImage;
    public static int toast = R.id.toast;
    public static int tvMsg = R.id.tvMsg;
    public static int web_container = R.id.web_container;
}
