/*
 * Gives each drawable name a fixed int identifier in a public static field of DrawableRes. Values
 * rise strictly in declaration order from 2131165229 to 2131165665, so each is unique within the
 * class. The whole range lies above AnimatorRes and below IntegerRes. Most neighbours differ by
 * one, but the run has several jumps, so a name's value cannot be worked out from its position or
 * from the previous field.
 */
package app.ui.res;

public final class DrawableRes {
    /**
     * As in the other classes here, the fields are not final, so callers read them at run time
     * instead of having them inlined. A changed value reaches every user without recompiling them,
     * and a reassignment at run time is seen by all of them as well.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131165229;
    public static int abc_action_bar_item_background_material = 2131165230;
    public static int abc_btn_borderless_material = 2131165231;
    public static int abc_btn_check_material = 2131165232;
    public static int abc_btn_check_material_anim = 2131165233;
    /**
     * Names that differ only in a trailing number, such as the _000 and _015 pair, are still two
     * unrelated identifiers here, 2131165234 and 2131165235; nothing in the value is built from
     * that number.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 2131165234;
    public static int abc_btn_check_to_on_mtrl_015 = 2131165235;
    public static int abc_btn_colored_material = 2131165236;
    public static int abc_btn_default_mtrl_shape = 2131165237;
    public static int abc_btn_radio_material = 2131165238;
    public static int abc_btn_radio_material_anim = 2131165239;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131165240;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131165241;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131165242;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131165243;
    public static int abc_cab_background_internal_bg = 2131165244;
    public static int abc_cab_background_top_material = 2131165245;
    public static int abc_cab_background_top_mtrl_alpha = 2131165246;
    public static int abc_control_background_material = 2131165247;
    public static int abc_dialog_material_background = 2131165248;
    public static int abc_edit_text_material = 2131165249;
    public static int abc_ic_ab_back_material = 2131165250;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131165251;
    public static int abc_ic_clear_material = 2131165252;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131165253;
    public static int abc_ic_go_search_api_material = 2131165254;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131165255;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131165256;
    public static int abc_ic_menu_overflow_material = 2131165257;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131165258;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131165259;
    public static int abc_ic_menu_share_mtrl_alpha = 2131165260;
    public static int abc_ic_search_api_material = 2131165261;
    public static int abc_ic_voice_search_api_material = 2131165262;
    public static int abc_item_background_holo_dark = 2131165263;
    public static int abc_item_background_holo_light = 2131165264;
    public static int abc_list_divider_material = 2131165265;
    public static int abc_list_divider_mtrl_alpha = 2131165266;
    public static int abc_list_focused_holo = 2131165267;
    public static int abc_list_longpressed_holo = 2131165268;
    public static int abc_list_pressed_holo_dark = 2131165269;
    public static int abc_list_pressed_holo_light = 2131165270;
    public static int abc_list_selector_background_transition_holo_dark = 2131165271;
    public static int abc_list_selector_background_transition_holo_light = 2131165272;
    public static int abc_list_selector_disabled_holo_dark = 2131165273;
    public static int abc_list_selector_disabled_holo_light = 2131165274;
    public static int abc_list_selector_holo_dark = 2131165275;
    public static int abc_list_selector_holo_light = 2131165276;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131165277;
    public static int abc_popup_background_mtrl_mult = 2131165278;
    public static int abc_ratingbar_indicator_material = 2131165279;
    public static int abc_ratingbar_material = 2131165280;
    public static int abc_ratingbar_small_material = 2131165281;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131165282;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165283;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165284;
    public static int abc_scrubber_primary_mtrl_alpha = 2131165285;
    public static int abc_scrubber_track_mtrl_alpha = 2131165286;
    public static int abc_seekbar_thumb_material = 2131165287;
    public static int abc_seekbar_tick_mark_material = 2131165288;
    public static int abc_seekbar_track_material = 2131165289;
    public static int abc_spinner_mtrl_am_alpha = 2131165290;
    public static int abc_spinner_textfield_background_material = 2131165291;
    public static int abc_star_black_48dp = 2131165292;
    public static int abc_star_half_black_48dp = 2131165293;
    public static int abc_switch_thumb_material = 2131165294;
    public static int abc_switch_track_mtrl_alpha = 2131165295;
    public static int abc_tab_indicator_material = 2131165296;
    public static int abc_tab_indicator_mtrl_alpha = 2131165297;
    public static int abc_text_cursor_material = 2131165298;
    public static int abc_text_select_handle_left_mtrl = 2131165299;
    public static int abc_text_select_handle_middle_mtrl = 2131165300;
    public static int abc_text_select_handle_right_mtrl = 2131165301;
    public static int abc_textfield_activated_mtrl_alpha = 2131165302;
    public static int abc_textfield_default_mtrl_alpha = 2131165303;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131165304;
    public static int abc_textfield_search_default_mtrl_alpha = 2131165305;
    public static int abc_textfield_search_material = 2131165306;
    /**
     * The abc_ run ends here: its 79 fields occupy 2131165229 through 2131165307 with no gap, a
     * difference of 78 from first to last.
     */
    public static int abc_vector_test = 2131165307;
    /**
     * The value jumps from 2131165307 to 2131165459, so no field in this class holds any of the
     * 151 values in between. Adding an offset to one identifier to reach another would land in
     * such a hole. Note that avd_hide_password (2131165459) and m3_avd_hide_password (2131165549)
     * are separate identifiers whose digits look alike.
     */
    public static int avd_hide_password = 2131165459;
    public static int avd_show_password = 2131165460;
    /**
     * A jump from 2131165460 to 2131165480 leaves 19 values with no field here. The eight btn_
     * fields from this line are consecutive up to 2131165487.
     */
    public static int btn_checkbox_checked_mtrl = 2131165480;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165481;
    public static int btn_checkbox_unchecked_mtrl = 2131165482;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165483;
    public static int btn_radio_off_mtrl = 2131165484;
    public static int btn_radio_off_to_on_mtrl_animation = 2131165485;
    public static int btn_radio_on_mtrl = 2131165486;
    public static int btn_radio_on_to_off_mtrl_animation = 2131165487;
    /**
     * The design_ fields resume at 2131165493, six above 2131165487, and run consecutively to
     * 2131165497. design_password_eye (2131165496) and m3_password_eye (2131165551) are distinct
     * values despite the shared suffix.
     */
    public static int design_fab_background = 2131165493;
    public static int design_ic_visibility = 2131165494;
    public static int design_ic_visibility_off = 2131165495;
    public static int design_password_eye = 2131165496;
    public static int design_snackbar_background = 2131165497;
    /**
     * The ic_ fields are the most scattered in the class: 2131165503, 2131165515, 2131165516,
     * 2131165520, 2131165523 through 2131165525, 2131165528 through 2131165531, and 2131165533.
     * Only a few neighbours differ by one.
     */
    public static int ic_arrow_back_black_24 = 2131165503;
    public static int ic_clear_black_24 = 2131165515;
    public static int ic_clock_black_24dp = 2131165516;
    public static int ic_keyboard_black_24dp = 2131165520;
    public static int ic_m3_chip_check = 2131165523;
    public static int ic_m3_chip_checked_circle = 2131165524;
    public static int ic_m3_chip_close = 2131165525;
    public static int ic_mtrl_checked_circle = 2131165528;
    public static int ic_mtrl_chip_checked_black = 2131165529;
    public static int ic_mtrl_chip_checked_circle = 2131165530;
    public static int ic_mtrl_chip_close_circle = 2131165531;
    public static int ic_search_black_24 = 2131165533;
    /**
     * From here to notify_panel_notification_icon_bg, the 71 fields are consecutive, 2131165548
     * through 2131165618, a difference of 70. The jump into this run is from 2131165533, so 14
     * values before it have no field.
     */
    public static int m3_appbar_background = 2131165548;
    public static int m3_avd_hide_password = 2131165549;
    public static int m3_avd_show_password = 2131165550;
    public static int m3_password_eye = 2131165551;
    public static int m3_popupmenu_background_overlay = 2131165552;
    public static int m3_radiobutton_ripple = 2131165553;
    public static int m3_selection_control_ripple = 2131165554;
    public static int m3_tabs_background = 2131165555;
    public static int m3_tabs_line_indicator = 2131165556;
    public static int m3_tabs_rounded_line_indicator = 2131165557;
    public static int m3_tabs_transparent_background = 2131165558;
    public static int material_cursor_drawable = 2131165559;
    public static int material_ic_calendar_black_24dp = 2131165560;
    public static int material_ic_clear_black_24dp = 2131165561;
    public static int material_ic_edit_black_24dp = 2131165562;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131165563;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131165564;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131165565;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131165566;
    public static int material_ic_menu_arrow_down_black_24dp = 2131165567;
    public static int material_ic_menu_arrow_up_black_24dp = 2131165568;
    public static int mtrl_bottomsheet_drag_handle = 2131165569;
    /**
     * Each checkbox pairing has its own identifier, ten in a row from 2131165570 to 2131165579.
     * Word order in the name selects the value: mtrl_checkbox_button_icon_checked_unchecked is
     * 2131165574, while mtrl_checkbox_button_icon_unchecked_checked is 2131165577.
     */
    public static int mtrl_checkbox_button = 2131165570;
    public static int mtrl_checkbox_button_checked_unchecked = 2131165571;
    public static int mtrl_checkbox_button_icon = 2131165572;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131165573;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 2131165574;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131165575;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131165576;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 2131165577;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131165578;
    public static int mtrl_checkbox_button_unchecked_checked = 2131165579;
    public static int mtrl_dialog_background = 2131165580;
    public static int mtrl_dropdown_arrow = 2131165581;
    public static int mtrl_ic_arrow_drop_down = 2131165582;
    public static int mtrl_ic_arrow_drop_up = 2131165583;
    public static int mtrl_ic_cancel = 2131165584;
    public static int mtrl_ic_check_mark = 2131165585;
    public static int mtrl_ic_checkbox_checked = 2131165586;
    public static int mtrl_ic_checkbox_unchecked = 2131165587;
    public static int mtrl_ic_error = 2131165588;
    public static int mtrl_ic_indeterminate = 2131165589;
    public static int mtrl_navigation_bar_item_background = 2131165590;
    public static int mtrl_popupmenu_background = 2131165591;
    public static int mtrl_popupmenu_background_overlay = 2131165592;
    /**
     * The switch thumb names follow the same rule as the checkbox ones.
     * mtrl_switch_thumb_checked_unchecked is 2131165596 and mtrl_switch_thumb_unchecked_checked is
     * 2131165601. Likewise, checked_pressed is 2131165595 and pressed_checked is 2131165598, so
     * reordering the words in a name picks a different identifier.
     */
    public static int mtrl_switch_thumb = 2131165593;
    public static int mtrl_switch_thumb_checked = 2131165594;
    public static int mtrl_switch_thumb_checked_pressed = 2131165595;
    public static int mtrl_switch_thumb_checked_unchecked = 2131165596;
    public static int mtrl_switch_thumb_pressed = 2131165597;
    public static int mtrl_switch_thumb_pressed_checked = 2131165598;
    public static int mtrl_switch_thumb_pressed_unchecked = 2131165599;
    public static int mtrl_switch_thumb_unchecked = 2131165600;
    public static int mtrl_switch_thumb_unchecked_checked = 2131165601;
    public static int mtrl_switch_thumb_unchecked_pressed = 2131165602;
    public static int mtrl_switch_track = 2131165603;
    public static int mtrl_switch_track_decoration = 2131165604;
    public static int mtrl_tabs_default_indicator = 2131165605;
    public static int navigation_empty_icon = 2131165606;
    public static int notification_action_background = 2131165607;
    public static int notification_bg = 2131165608;
    public static int notification_bg_low = 2131165609;
    public static int notification_bg_low_normal = 2131165610;
    public static int notification_bg_low_pressed = 2131165611;
    public static int notification_bg_normal = 2131165612;
    public static int notification_bg_normal_pressed = 2131165613;
    public static int notification_icon_background = 2131165614;
    public static int notification_template_icon_bg = 2131165615;
    public static int notification_template_icon_low_bg = 2131165616;
    public static int notification_tile_bg = 2131165617;
    public static int notify_panel_notification_icon_bg = 2131165618;
    /**
     * After notify_panel_notification_icon_bg at 2131165618, the value jumps to 2131165663,
     * leaving 44 values with no field here. The last three fields are consecutive and end the
     * class at 2131165665.
     */
    public static int test_level_drawable = 2131165663;
    public static int tooltip_frame_dark = 2131165664;
    public static int tooltip_frame_light = 2131165665;
}
