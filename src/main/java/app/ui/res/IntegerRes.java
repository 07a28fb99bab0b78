/*
 * Gives each integer name a fixed int identifier in a public static field of IntegerRes. Values
 * rise strictly in declaration order from 2131296256 to 2131296411, above the DrawableRes range,
 * with two jumps. As in the other classes here, the fields are not final, so readers see the
 * current value at run time and none is a compile-time constant.
 */
package app.ui.res;

public final class IntegerRes {
    public static int abc_config_activityDefaultDur = 2131296256;
    public static int abc_config_activityShortDur = 2131296257;
    /**
     * app_bar_elevation_anim_duration ends the opening run at 2131296258. The next field jumps to
     * 2131296347, leaving 88 values in between with no field in this class.
     */
    public static int app_bar_elevation_anim_duration = 2131296258;
    public static int bottom_sheet_slide_duration = 2131296347;
    public static int cancel_button_image_alpha = 2131296348;
    public static int config_tooltipAnimTime = 2131296349;
    public static int design_snackbar_text_max_lines = 2131296350;
    public static int design_tab_indicator_anim_duration_ms = 2131296351;
    /**
     * 2131296352 is skipped between design_tab_indicator_anim_duration_ms (2131296351) and
     * hide_password_duration (2131296353). Every field from here on is consecutive through
     * 2131296411, 59 fields in all.
     */
    public static int hide_password_duration = 2131296353;
    public static int m3_btn_anim_delay_ms = 2131296354;
    /**
     * Like every field here, a name ending in _ms or _duration holds an identifier in the same
     * ascending run, here 2131296355, not a count of milliseconds.
     */
    public static int m3_btn_anim_duration_ms = 2131296355;
    public static int m3_card_anim_delay_ms = 2131296356;
    public static int m3_card_anim_duration_ms = 2131296357;
    public static int m3_chip_anim_duration = 2131296358;
    /**
     * The sixteen m3_sys_motion_duration fields take 2131296359 through 2131296374 in name order.
     * As a result, extra_long1 through extra_long4 come first and short4 comes last, not in order
     * of length.
     */
    public static int m3_sys_motion_duration_extra_long1 = 2131296359;
    public static int m3_sys_motion_duration_extra_long2 = 2131296360;
    public static int m3_sys_motion_duration_extra_long3 = 2131296361;
    public static int m3_sys_motion_duration_extra_long4 = 2131296362;
    public static int m3_sys_motion_duration_long1 = 2131296363;
    public static int m3_sys_motion_duration_long2 = 2131296364;
    public static int m3_sys_motion_duration_long3 = 2131296365;
    public static int m3_sys_motion_duration_long4 = 2131296366;
    public static int m3_sys_motion_duration_medium1 = 2131296367;
    public static int m3_sys_motion_duration_medium2 = 2131296368;
    public static int m3_sys_motion_duration_medium3 = 2131296369;
    public static int m3_sys_motion_duration_medium4 = 2131296370;
    public static int m3_sys_motion_duration_short1 = 2131296371;
    public static int m3_sys_motion_duration_short2 = 2131296372;
    public static int m3_sys_motion_duration_short3 = 2131296373;
    public static int m3_sys_motion_duration_short4 = 2131296374;
    public static int m3_sys_motion_path = 2131296375;
    public static int m3_sys_shape_corner_extra_large_corner_family = 2131296376;
    public static int m3_sys_shape_corner_extra_small_corner_family = 2131296377;
    public static int m3_sys_shape_corner_full_corner_family = 2131296378;
    public static int m3_sys_shape_corner_large_corner_family = 2131296379;
    public static int m3_sys_shape_corner_medium_corner_family = 2131296380;
    public static int m3_sys_shape_corner_small_corner_family = 2131296381;
    public static int material_motion_duration_long_1 = 2131296382;
    public static int material_motion_duration_long_2 = 2131296383;
    public static int material_motion_duration_medium_1 = 2131296384;
    public static int material_motion_duration_medium_2 = 2131296385;
    public static int material_motion_duration_short_1 = 2131296386;
    public static int material_motion_duration_short_2 = 2131296387;
    public static int material_motion_path = 2131296388;
    public static int mtrl_badge_max_character_count = 2131296389;
    public static int mtrl_btn_anim_delay_ms = 2131296390;
    public static int mtrl_btn_anim_duration_ms = 2131296391;
    public static int mtrl_calendar_header_orientation = 2131296392;
    public static int mtrl_calendar_selection_text_lines = 2131296393;
    public static int mtrl_calendar_year_selector_span = 2131296394;
    public static int mtrl_card_anim_delay_ms = 2131296395;
    public static int mtrl_card_anim_duration_ms = 2131296396;
    public static int mtrl_chip_anim_duration = 2131296397;
    public static int mtrl_switch_thumb_motion_duration = 2131296398;
    public static int mtrl_switch_thumb_post_morphing_duration = 2131296399;
    public static int mtrl_switch_thumb_pre_morphing_duration = 2131296400;
    public static int mtrl_switch_thumb_pressed_duration = 2131296401;
    public static int mtrl_switch_thumb_viewport_center_coordinate = 2131296402;
    public static int mtrl_switch_thumb_viewport_size = 2131296403;
    public static int mtrl_switch_track_viewport_height = 2131296404;
    public static int mtrl_switch_track_viewport_width = 2131296405;
    public static int mtrl_tab_indicator_anim_duration_ms = 2131296406;
    /**
     * mtrl_view_gone, mtrl_view_invisible and mtrl_view_visible are three distinct identifiers,
     * 2131296407 to 2131296409, placed in name order like the rest of the class.
     */
    public static int mtrl_view_gone = 2131296407;
    public static int mtrl_view_invisible = 2131296408;
    public static int mtrl_view_visible = 2131296409;
    public static int show_password_duration = 2131296410;
    public static int status_bar_notification_info_maxnum = 2131296411;
}
