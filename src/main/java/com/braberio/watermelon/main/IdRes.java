/*
 * Holds the app module's R.id values in plain static int fields named after their entries, so code
 * can reach them through IdRes. Each field is copied from R.id once, when the class is
 * initialized. The fields are not final, so they are not compile-time constants and cannot serve
 * as switch case labels. Any code that assigns one changes the value every later reader of that
 * field sees, while R.id itself stays the same.
 */
package com.braberio.watermelon.main;

import com.braberio.watermelon.R;

/**
 * The app's R.id values under the names the callers use. Not final, like the other id holders.
 */
public final class IdRes {
    /**
     * Each name matches its R.id entry exactly. That includes camel-case ones such as ivCover and
     * tvTitle, which sit beside snake-case ids like tv_title; these are separate ids with separate
     * values.
     */
    public static int banner_container = R.id.banner_container;
    public static int banner_view_pager = R.id.banner_view_pager;
    public static int image_view = R.id.image_view;
    public static int ivCover = R.id.ivCover;
    public static int iv_action = R.id.iv_action;
    public static int iv_delete = R.id.iv_delete;
    public static int iv_expanded_close = R.id.iv_expanded_close;
    public static int iv_feedback_image = R.id.iv_feedback_image;
    public static int iv_game_logo = R.id.iv_game_logo;
    public static int iv_logo = R.id.iv_logo;
    public static int iv_tag = R.id.iv_tag;
    public static int layout_collapsed = R.id.layout_collapsed;
    public static int layout_exchange_code = R.id.layout_exchange_code;
    public static int layout_expanded = R.id.layout_expanded;
    public static int layout_tag = R.id.layout_tag;
    public static int ll_phone = R.id.ll_phone;
    public static int ll_qq = R.id.ll_qq;
    public static int ll_wx = R.id.ll_wx;
    public static int recycler_view_hot = R.id.recycler_view_hot;
    public static int recycler_view_new = R.id.recycler_view_new;
    public static int right_icon = R.id.right_icon;
    public static int scroll_expanded = R.id.scroll_expanded;
    public static int text_right = R.id.text_right;
    public static int text_view = R.id.text_view;
    public static int toolbar = R.id.toolbar;
    public static int toolbar_back = R.id.toolbar_back;
    public static int toolbar_title = R.id.toolbar_title;
    public static int tvCategories = R.id.tvCategories;
    public static int tvTag = R.id.tvTag;
    public static int tvTitle = R.id.tvTitle;
    public static int tv_app_register_number = R.id.tv_app_register_number;
    /**
     * tv_app_register_number and tv_app_register_number1 are two distinct entries, each with its
     * own value.
     */
    public static int tv_app_register_number1 = R.id.tv_app_register_number1;
    public static int tv_app_version = R.id.tv_app_version;
    public static int tv_appname = R.id.tv_appname;
    public static int tv_content = R.id.tv_content;
    public static int tv_copy = R.id.tv_copy;
    public static int tv_exchange_code = R.id.tv_exchange_code;
    public static int tv_expanded_content = R.id.tv_expanded_content;
    public static int tv_game_introduction = R.id.tv_game_introduction;
    public static int tv_game_name = R.id.tv_game_name;
    public static int tv_login_service_privacy = R.id.tv_login_service_privacy;
    public static int tv_marquee = R.id.tv_marquee;
    public static int tv_phone = R.id.tv_phone;
    public static int tv_qq = R.id.tv_qq;
    public static int tv_reply_content = R.id.tv_reply_content;
    public static int tv_reply_time = R.id.tv_reply_time;
    public static int tv_sdk_version = R.id.tv_sdk_version;
    public static int tv_subtitle = R.id.tv_subtitle;
    public static int tv_time = R.id.tv_time;
    public static int tv_title = R.id.tv_title;
    public static int tv_wx = R.id.tv_wx;
    public static int view_badge = R.id.view_badge;
    /**
     * Every field here needs a matching entry in com.braberio.watermelon.R, or this class does not
     * compile.
     */
    public static int view_red_dot = R.id.view_red_dot;
}
