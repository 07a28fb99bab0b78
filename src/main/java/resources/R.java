package resources;

/**
 * The app's R values under this package, for the files that import resources.R.
 */
public final class R {
    public static final class color {
        public static final int color_0d = com.braberio.watermelon.R.color.color_0d;
        public static final int color_35 = com.braberio.watermelon.R.color.color_35;
        public static final int color_3c = com.braberio.watermelon.R.color.color_3c;
        public static final int color_40_white = com.braberio.watermelon.R.color.color_40_white;
        public static final int color_87 = com.braberio.watermelon.R.color.color_87;
        public static final int color_9e = com.braberio.watermelon.R.color.color_9e;
        public static final int color_f9dd4a = com.braberio.watermelon.R.color.color_f9dd4a;
        public static final int white = com.braberio.watermelon.R.color.white;
    }
}
