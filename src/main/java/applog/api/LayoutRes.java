/*
 * Second table of named int constants, static but not final, so any code can overwrite a value at
 * runtime.
 */
package applog.api;

public final class LayoutRes {
    /**
     * Values rise strictly in declaration order and share the high part 0x7f0b. The abc_ block
     * runs consecutively from 0x7f0b0011 to 0x7f0b002c. The notification and select_dialog block
     * runs consecutively from 0x7f0b010d to 0x7f0b011e, and the last entry skips to 0x7f0b0120. No
     * two fields collide.
     */
    public static int abc_action_bar_title_item = 0x7f0b0011;
    public static int abc_action_bar_up_container = 0x7f0b0012;
    public static int abc_action_menu_item_layout = 0x7f0b0013;
    public static int abc_action_menu_layout = 0x7f0b0014;
    public static int abc_action_mode_bar = 0x7f0b0015;
    public static int abc_action_mode_close_item_material = 0x7f0b0016;
    public static int abc_activity_chooser_view = 0x7f0b0017;
    public static int abc_activity_chooser_view_list_item = 0x7f0b0018;
    public static int abc_alert_dialog_button_bar_material = 0x7f0b0019;
    public static int abc_alert_dialog_material = 0x7f0b001a;
    public static int abc_alert_dialog_title_material = 0x7f0b001b;
    public static int abc_cascading_menu_item_layout = 0x7f0b001c;
    public static int abc_dialog_title_material = 0x7f0b001d;
    public static int abc_expanded_menu_layout = 0x7f0b001e;
    public static int abc_list_menu_item_checkbox = 0x7f0b001f;
    public static int abc_list_menu_item_icon = 0x7f0b0020;
    public static int abc_list_menu_item_layout = 0x7f0b0021;
    public static int abc_list_menu_item_radio = 0x7f0b0022;
    public static int abc_popup_menu_header_item_layout = 0x7f0b0023;
    public static int abc_popup_menu_item_layout = 0x7f0b0024;
    public static int abc_screen_content_include = 0x7f0b0025;
    public static int abc_screen_simple = 0x7f0b0026;
    public static int abc_screen_simple_overlay_action_mode = 0x7f0b0027;
    public static int abc_screen_toolbar = 0x7f0b0028;
    public static int abc_search_dropdown_item_icons_2line = 0x7f0b0029;
    public static int abc_search_view = 0x7f0b002a;
    public static int abc_select_dialog_material = 0x7f0b002b;
    public static int abc_tooltip = 0x7f0b002c;
    public static int applog_activity_simulate = 0x7f0b0052;
    public static int notification_action = 0x7f0b010d;
    public static int notification_action_tombstone = 0x7f0b010e;
    public static int notification_media_action = 0x7f0b010f;
    public static int notification_media_cancel_action = 0x7f0b0110;
    public static int notification_template_big_media = 0x7f0b0111;
    public static int notification_template_big_media_custom = 0x7f0b0112;
    public static int notification_template_big_media_narrow = 0x7f0b0113;
    public static int notification_template_big_media_narrow_custom = 0x7f0b0114;
    public static int notification_template_custom_big = 0x7f0b0115;
    public static int notification_template_icon_group = 0x7f0b0116;
    public static int notification_template_lines_media = 0x7f0b0117;
    public static int notification_template_media = 0x7f0b0118;
    public static int notification_template_media_custom = 0x7f0b0119;
    public static int notification_template_part_chronometer = 0x7f0b011a;
    public static int notification_template_part_time = 0x7f0b011b;
    public static int select_dialog_item_material = 0x7f0b011c;
    public static int select_dialog_multichoice_material = 0x7f0b011d;
    public static int select_dialog_singlechoice_material = 0x7f0b011e;
    public static int support_simple_spinner_dropdown_item = 0x7f0b0120;
}
