package res;

import com.braberio.watermelon.R;

/**
 * The app's R.string values under the names the callers use. Not final, like the other id holders.
 */
public final class StringIds {
    public static int input_config_name = R.string.input_config_name;
    public static int save_failed = R.string.save_failed;
    public static int save_success = R.string.save_success;
    public static int upload_failed = R.string.upload_failed;
    public static int upload_success = R.string.upload_success;
}
