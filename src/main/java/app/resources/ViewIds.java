/*
 * Maps view names to integer view ids. Names are listed alphabetically and the ids ascend with
 * them. The fields are public, static and non-final, so any code can overwrite an id, and later
 * lookups by that name then use the new value.
 */
package app.resources;

public final class ViewIds {
    /**
     * Keep new entries in name order; the ids currently ascend with the names, so an out-of-order
     * id stands out.
     */
    public static int btn_bind = 2131230936;
    public static int btn_cancel = 2131230937;
    public static int btn_confirm = 2131230941;
    public static int btn_login = 2131230961;
    public static int btn_phone_login = 2131230967;
    public static int btn_skip = 2131230978;
    public static int btn_wx_login = 2131230987;
    public static int cb_agreement = 2131231003;
    public static int check_box = 2131231013;
    public static int cl_login_agreement = 2131231020;
    public static int et_captcha = 2131231128;
    public static int et_code = 2131231129;
    public static int et_code_invite = 2131231130;
    /**
     * Neighbouring ids here differ by one, so picking the wrong field silently yields another
     * valid id rather than an error.
     */
    public static int et_code_invite_ll = 2131231131;
    public static int et_code_ll = 2131231132;
    public static int et_phone = 2131231135;
    public static int express_container = 2131231141;
    public static int id_get_code = 2131231197;
    public static int id_login_logo = 2131231199;
    public static int iv_back = 2131231228;
    public static int iv_captcha = 2131231229;
    public static int layout_code = 2131231274;
    public static int layout_phone = 2131231297;
    public static int ll_login = 2131231326;
    public static int ll_other_way = 2131231329;
    public static int logo = 2131231349;
    public static int progress_captcha = 2131231481;
    public static int space_title = 2131231605;
    public static int tool_bar_layout = 2131231690;
    public static int top_bg = 2131231697;
    public static int tv_code_time = 2131231727;
    public static int tv_message = 2131231767;
    public static int tv_other_phone = 2131231781;
    public static int tv_progress = 2131231787;
    public static int tv_qq_login = 2131231790;
    public static int tv_refresh = 2131231797;
    public static int tv_title = 2131231814;
    public static int tv_wx_login = 2131231832;
    public static int verification_code_input = 2131231843;
}
