/*
 * Maps layout names to integer resource ids. All eight fields are public, static and non-final, so
 * a read returns the last value assigned.
 */
package app.resources;

public final class LayoutIds {
    public static int activity_auto_login = 2131427380;
    public static int activity_bind_phone = 2131427382;
    public static int activity_input_code = 2131427389;
    public static int activity_login = 2131427393;
    public static int activity_login_wx = 2131427394;
    public static int dialog_captcha = 2131427448;
    public static int dialog_loading = 2131427457;
    public static int layout_alternative_login = 2131427543;
}
