package resources;

import com.braberio.watermelon.R;

/**
 * The app's R.style values under the names the callers use. Not final, like the other id holders.
 */
public final class ThemeResources {
    public static int ConfirmDialogStyle = R.style.ConfirmDialogStyle;
}
