/*
 * Maps drawable names to integer resource ids, listed in ascending order. The fields are public
 * and static but not final, so any code can reassign them, and a read returns the last value
 * assigned.
 */
package app.resources;

public final class DrawableIds {
    public static int ic_agreement_default = 2131623943;
    public static int ic_agreement_select = 2131623944;
    public static int ic_ed_code = 2131623945;
    public static int ic_ed_phone = 2131623946;
    public static int ic_login_back = 2131623954;
    public static int ic_psw_invisible = 2131623955;
    public static int ic_psw_visible = 2131623956;
    public static int ic_qq = 2131623957;
    public static int ic_wechat = 2131623958;
    public static int img_login_back = 2131624007;
    public static int img_login_bg = 2131624008;
    public static int img_login_logo = 2131624010;
    public static int mine_ic_qq_login = 2131624061;
    public static int mine_ic_wx_login = 2131624062;
}
