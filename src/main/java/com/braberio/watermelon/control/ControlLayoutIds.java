/*
 * Copies layout resource IDs from this package's R class into static int fields, so layouts can be
 * referenced through this class. Each value is read once, when the class is first initialized.
 */
package com.braberio.watermelon.control;

/**
 * Entries are grouped by resource-name prefix but are not alphabetical within every group;
 * activity_privilio comes before activity_haimayun.
 */
public final class ControlLayoutIds {
    /**
     * Each field has the same name as its layout. A renamed or removed layout makes its line fail
     * to compile rather than fail later at inflation.
     */
    public static int activity_privilio = R.layout.activity_privilio;
    public static int activity_haimayun = R.layout.activity_haimayun;
    public static int activity_kaopuyun = R.layout.activity_kaopuyun;
    public static int activity_keyboard_edit = R.layout.activity_keyboard_edit;
    public static int activity_keyboard_select = R.layout.activity_keyboard_select;
    public static int activity_more_keys_config = R.layout.activity_more_keys_config;
    /**
     * Seven dialog_ layouts, followed by eight fragment_ layouts starting at fragment_privilio.
     */
    public static int dialog_exit_reason = R.layout.dialog_exit_reason;
    public static int dialog_input_bar = R.layout.dialog_input_bar;
    public static int dialog_off_machine_settlement = R.layout.dialog_off_machine_settlement;
    public static int dialog_operation_settings_menu = R.layout.dialog_operation_settings_menu;
    public static int dialog_reconnect_tips_horizontal = R.layout.dialog_reconnect_tips_horizontal;
    public static int dialog_save_keyboard_dialog = R.layout.dialog_save_keyboard_dialog;
    public static int dialog_too_long_not_control = R.layout.dialog_too_long_not_control;
    public static int fragment_privilio = R.layout.fragment_privilio;
    public static int fragment_hmcp = R.layout.fragment_hmcp;
    public static int fragment_kaopuyun = R.layout.fragment_kaopuyun;
    public static int fragment_modifier = R.layout.fragment_modifier;
    public static int fragment_more_keys_config = R.layout.fragment_more_keys_config;
    public static int fragment_operation_settings_for_cloud_game = R.layout.fragment_operation_settings_for_cloud_game;
    public static int fragment_other_settings = R.layout.fragment_other_settings;
    public static int fragment_screen_settings = R.layout.fragment_screen_settings;
    /**
     * Ten item_ layouts, which run through item_upload_keyboard_category.
     */
    public static int item_equipment_operation_mode_for_cloud_game_list = R.layout.item_equipment_operation_mode_for_cloud_game_list;
    public static int item_game_operation_mode_for_cloud_game_list = R.layout.item_game_operation_mode_for_cloud_game_list;
    public static int item_key_config = R.layout.item_key_config;
    public static int item_modifier = R.layout.item_modifier;
    public static int item_resolution_setting_list = R.layout.item_resolution_setting_list;
    public static int item_save_local_keyboard_name = R.layout.item_save_local_keyboard_name;
    public static int item_screen_setting_for_vip_list = R.layout.item_screen_setting_for_vip_list;
    public static int item_screen_setting_list = R.layout.item_screen_setting_list;
    public static int item_setting_menu_list = R.layout.item_setting_menu_list;
    public static int item_upload_keyboard_category = R.layout.item_upload_keyboard_category;
    /**
     * The only layout_ entry; the four view_ layouts follow and close the class.
     */
    public static int layout_float_view_mobileirdc = R.layout.layout_float_view_mobileirdc;
    public static int view_game_loading_progress = R.layout.view_game_loading_progress;
    public static int view_game_loading_video = R.layout.view_game_loading_video;
    public static int view_insufficient_balance_lock = R.layout.view_insufficient_balance_lock;
    public static int view_remaining_game_duration = R.layout.view_remaining_game_duration;
}
