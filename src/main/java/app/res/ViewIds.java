/*
 * Static int view ids for the et_cursor and et_login_code views.
 */
package app.res;

public final class ViewIds {

    public static int et_cursor = 2131165501;
    public static int et_login_code = 2131165502;

}
