package res;

/**
 * The app's R values under this package, for the files that import res.R.
 */
public final class R {
    public static final class color {
        public static final int color_64 = com.braberio.watermelon.R.color.color_64;
        public static final int color_f7b500 = com.braberio.watermelon.R.color.color_f7b500;
    }

    public static final class drawable {
        public static final int selector_mouse_click_icon = com.braberio.watermelon.R.drawable.selector_mouse_click_icon;
        public static final int selector_official_handle_icon = com.braberio.watermelon.R.drawable.selector_official_handle_icon;
        public static final int selector_official_keyboard_icon = com.braberio.watermelon.R.drawable.selector_official_keyboard_icon;
        public static final int selector_touch_attack = com.braberio.watermelon.R.drawable.selector_touch_attack;
        public static final int selector_touch_screen_click_icon = com.braberio.watermelon.R.drawable.selector_touch_screen_click_icon;
    }

    public static final class id {
        public static final int fragment_container = com.braberio.watermelon.R.id.fragment_container;
        public static final int frame_layout = com.braberio.watermelon.R.id.frame_layout;
    }

    public static final class layout {
        public static final int dialog_frame_layout = com.braberio.watermelon.R.layout.dialog_frame_layout;
        public static final int dialog_pay_web_bottom = com.braberio.watermelon.R.layout.dialog_pay_web_bottom;
    }

    public static final class string {
        public static final int add_qq_group_failed = com.braberio.watermelon.R.string.add_qq_group_failed;
        public static final int error_phone_number = com.braberio.watermelon.R.string.error_phone_number;
        public static final int get_code = com.braberio.watermelon.R.string.get_code;
        public static final int input_code_count_down = com.braberio.watermelon.R.string.input_code_count_down;
        public static final int input_code_count_down1 = com.braberio.watermelon.R.string.input_code_count_down1;
        public static final int privacy_authorization_title = com.braberio.watermelon.R.string.privacy_authorization_title;
        public static final int qq_group_number = com.braberio.watermelon.R.string.qq_group_number;
    }
}
