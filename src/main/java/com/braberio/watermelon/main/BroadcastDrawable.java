package com.braberio.watermelon.main;

import com.braberio.watermelon.R;

/**
 * The app's R.drawable values under the names the callers use. Not final, like the other id holders.
 */
public final class BroadcastDrawable {
    public static int bg_tab_selected = R.drawable.bg_tab_selected;
    public static int custom_divider = R.drawable.custom_divider;
    public static int ic_broadcast_close = R.drawable.ic_broadcast_close;
    public static int ic_broadcast_expand = R.drawable.ic_broadcast_expand;
}
