/*
 * Copies drawable resource IDs from this package's R class into static int fields, one per
 * drawable, so callers can reference them through this class. Each value is read once, when the
 * class is initialized.
 */
package com.braberio.watermelon.control;

/**
 * Because the fields are not final, callers read them at runtime instead of having the number
 * copied in at compile time.
 */
public final class ControlDrawableIds {
    /**
     * Each field has the same name as its drawable. If a drawable is renamed or removed in
     * resources, the matching line here stops compiling until it is updated.
     */
    public static int bg_exit_reason_confirm = R.drawable.bg_exit_reason_confirm;
    public static int bg_exit_reason_dialog = R.drawable.bg_exit_reason_dialog;
    public static int bg_input_bar_edit_text = R.drawable.bg_input_bar_edit_text;
    public static int bg_input_bar_send_btn = R.drawable.bg_input_bar_send_btn;
    /**
     * Entries are sorted alphabetically by resource name from the first line to the last. Keeping
     * that order makes a duplicate or missing entry easy to spot.
     */
    public static int cursor_null = R.drawable.cursor_null;
    public static int ic_arrow_back_white = R.drawable.ic_arrow_back_white;
    public static int ic_copy_session_id = R.drawable.ic_copy_session_id;
    public static int ic_mic_off = R.drawable.ic_mic_off;
    public static int ic_mic_on = R.drawable.ic_mic_on;
    public static int loading_status_background = R.drawable.loading_status_background;
    public static int progress_bar_loading = R.drawable.progress_bar_loading;
    /**
     * The five selector_ entries sit together here, and the sixteen shape_ entries follow
     * setting_progress_for_cloud_game_style.
     */
    public static int selector_equipment_operation_mode = R.drawable.selector_equipment_operation_mode;
    public static int selector_key_editing_setting = R.drawable.selector_key_editing_setting;
    public static int selector_screen_setting = R.drawable.selector_screen_setting;
    public static int selector_setting_menu_index_icon = R.drawable.selector_setting_menu_index_icon;
    public static int selector_setting_menu_index_text = R.drawable.selector_setting_menu_index_text;
    public static int setting_progress_for_cloud_game_style = R.drawable.setting_progress_for_cloud_game_style;
    public static int shape_equipment_operation_mode = R.drawable.shape_equipment_operation_mode;
    public static int shape_icon_type_bg = R.drawable.shape_icon_type_bg;
    public static int shape_in_use_tag_bg = R.drawable.shape_in_use_tag_bg;
    public static int shape_key_config_add_bg = R.drawable.shape_key_config_add_bg;
    public static int shape_key_config_btn_bg = R.drawable.shape_key_config_btn_bg;
    public static int shape_key_config_item_bg = R.drawable.shape_key_config_item_bg;
    public static int shape_key_config_item_selected = R.drawable.shape_key_config_item_selected;
    public static int shape_not_saved_tips_dialog_bg = R.drawable.shape_not_saved_tips_dialog_bg;
    public static int shape_remaining_game = R.drawable.shape_remaining_game;
    public static int shape_screen_setting_button_bg = R.drawable.shape_screen_setting_button_bg;
    public static int shape_setting_left_bg = R.drawable.shape_setting_left_bg;
    public static int shape_setting_right_bg = R.drawable.shape_setting_right_bg;
    public static int shape_setting_tag_bg = R.drawable.shape_setting_tag_bg;
    public static int shape_svip_index = R.drawable.shape_svip_index;
    public static int shape_swipe_bg = R.drawable.shape_swipe_bg;
    public static int shape_vip_index = R.drawable.shape_vip_index;
    /**
     * Last entry, and the last name in alphabetical order; a new drawable name sorting after it
     * would go below this line.
     */
    public static int webrtc_loading = R.drawable.webrtc_loading;
}
