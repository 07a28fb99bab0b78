package resources;

import com.braberio.watermelon.R;

/**
 * The app's R.string values under the names the callers use. Not final, like the other id holders.
 */
public final class StringIds {
    public static int authentication_content_text = R.string.authentication_content_text;
    public static int svip = R.string.svip;
    public static int vip = R.string.vip;
}
