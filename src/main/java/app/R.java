package app;

/**
 * The app's R values under this package, for the files that import app.R.
 */
public final class R {
    public static final class color {
        public static final int color_747579 = com.braberio.watermelon.R.color.color_747579;
    }

    public static final class string {
        public static final int error_phone_number = com.braberio.watermelon.R.string.error_phone_number;
        public static final int get_code = com.braberio.watermelon.R.string.get_code;
        public static final int input_code_count_down1 = com.braberio.watermelon.R.string.input_code_count_down1;
        public static final int login_agreement = com.braberio.watermelon.R.string.login_agreement;
        public static final int login_privacy_agreement = com.braberio.watermelon.R.string.login_privacy_agreement;
        public static final int login_user_agreement = com.braberio.watermelon.R.string.login_user_agreement;
        public static final int tips_read_user_agreement = com.braberio.watermelon.R.string.tips_read_user_agreement;
    }
}
