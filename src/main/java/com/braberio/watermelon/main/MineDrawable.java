package com.braberio.watermelon.main;

import com.braberio.watermelon.R;

/**
 * The app's R.drawable values under the names the callers use. Not final, like the other id holders.
 */
public final class MineDrawable {
    public static int img_contact_customer_service = R.drawable.img_contact_customer_service;
    public static int img_mine_redemption_code = R.drawable.img_mine_redemption_code;
    public static int img_mine_system_setting = R.drawable.img_mine_system_setting;
    public static int img_setting_account_cancel = R.drawable.img_setting_account_cancel;
    public static int img_setting_privacy = R.drawable.img_setting_privacy;
}
