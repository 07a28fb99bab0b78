/*
 * Table of named int constants with no behavior; each field is static but not final, so it is not
 * a compile-time constant, and any code can reassign it and change what later readers see.
 */
package applog.api;

public final class IdRes {
    /**
     * Values rise strictly in declaration order from here to the last field, and all share the
     * high part 0x7f08, so no two fields hold the same value.
     */
    public static int action0 = 0x7f080036;
    public static int action_bar = 0x7f08003a;
    public static int action_bar_activity_content = 0x7f08003b;
    public static int action_bar_container = 0x7f08003c;
    public static int action_bar_root = 0x7f08003d;
    public static int action_bar_spinner = 0x7f08003e;
    public static int action_bar_subtitle = 0x7f08003f;
    public static int action_bar_title = 0x7f080040;
    public static int action_container = 0x7f080041;
    public static int action_context_bar = 0x7f080042;
    public static int action_divider = 0x7f080043;
    public static int action_image = 0x7f080044;
    public static int action_menu_divider = 0x7f080045;
    public static int action_menu_presenter = 0x7f080046;
    public static int action_mode_bar = 0x7f080047;
    public static int action_mode_bar_stub = 0x7f080048;
    public static int action_mode_close_button = 0x7f080049;
    public static int action_text = 0x7f08004a;
    public static int actions = 0x7f08004b;
    public static int activity_chooser_view_content = 0x7f08004c;
    public static int add = 0x7f08004e;
    public static int alertTitle = 0x7f080050;
    public static int applog_tag_ignore = 0x7f080059;
    public static int applog_tag_view_exposure_observe_flag = 0x7f08005a;
    public static int applog_tag_view_id = 0x7f08005b;
    public static int applog_tag_view_name = 0x7f08005c;
    public static int async = 0x7f08005f;
    public static int blocking = 0x7f0800cc;
    public static int bottom = 0x7f0800cd;
    public static int buttonPanel = 0x7f08010d;
    public static int cancel_action = 0x7f080115;
    public static int checkbox = 0x7f080127;
    public static int chronometer = 0x7f080129;
    public static int content = 0x7f08013e;
    public static int contentPanel = 0x7f08013f;
    public static int custom = 0x7f08014a;
    public static int customPanel = 0x7f08014b;
    public static int decor_content_parent = 0x7f080153;
    public static int default_activity_button = 0x7f080154;
    public static int edit_query = 0x7f08018b;
    public static int end = 0x7f080190;
    public static int end_padder = 0x7f080192;
    public static int expand_activities_button = 0x7f0801a3;
    public static int expanded_menu = 0x7f0801a4;
    public static int forever = 0x7f0801ba;
    public static int group_divider = 0x7f0801cc;
    public static int home = 0x7f0801d4;
    public static int icon = 0x7f0801d9;
    public static int icon_group = 0x7f0801db;
    public static int image = 0x7f0801e3;
    public static int info = 0x7f0801ec;
    public static int italic = 0x7f0801f3;
    public static int left = 0x7f08024d;
    public static int line1 = 0x7f080253;
    public static int line3 = 0x7f080254;
    public static int listMode = 0x7f080256;
    public static int list_item = 0x7f080257;
    public static int media_actions = 0x7f080290;
    public static int message = 0x7f080291;
    public static int multiply = 0x7f0802bb;
    public static int none = 0x7f0802cc;
    public static int normal = 0x7f0802cd;
    public static int notification_background = 0x7f0802cf;
    public static int notification_main_column = 0x7f0802d0;
    public static int notification_main_column_container = 0x7f0802d1;
    public static int parentPanel = 0x7f0802e4;
    public static int progress_circular = 0x7f0802fa;
    public static int progress_horizontal = 0x7f0802fb;
    public static int radio = 0x7f0802fd;
    public static int right = 0x7f08031a;
    public static int right_icon = 0x7f08031e;
    public static int right_side = 0x7f08031f;
    public static int screen = 0x7f080337;
    public static int scrollIndicatorDown = 0x7f080339;
    public static int scrollIndicatorUp = 0x7f08033a;
    public static int scrollView = 0x7f08033b;
    public static int search_badge = 0x7f08033e;
    public static int search_bar = 0x7f08033f;
    public static int search_button = 0x7f080341;
    public static int search_close_btn = 0x7f080342;
    public static int search_edit_frame = 0x7f080343;
    public static int search_go_btn = 0x7f080344;
    public static int search_mag_icon = 0x7f080345;
    public static int search_plate = 0x7f080346;
    public static int search_src_text = 0x7f080347;
    public static int search_voice_btn = 0x7f080355;
    public static int select_dialog_listview = 0x7f080356;
    public static int shortcut = 0x7f08035e;
    public static int spacer = 0x7f080376;
    public static int split_action_bar = 0x7f080379;
    public static int src_atop = 0x7f08037e;
    public static int src_in = 0x7f08037f;
    public static int src_over = 0x7f080380;
    public static int start = 0x7f080382;
    public static int status_bar_latest_event_content = 0x7f080388;
    public static int submenuarrow = 0x7f08038c;
    public static int submit_area = 0x7f08038d;
    public static int tabMode = 0x7f080395;
    public static int tag_transition_group = 0x7f0803a4;
    public static int tag_unhandled_key_event_manager = 0x7f0803a5;
    public static int tag_unhandled_key_listeners = 0x7f0803a6;
    public static int text = 0x7f0803a9;
    public static int text2 = 0x7f0803aa;
    public static int textSpacerNoButtons = 0x7f0803ad;
    public static int textSpacerNoTitle = 0x7f0803ae;
    public static int text_tip = 0x7f0803b6;
    public static int time = 0x7f0803c2;
    public static int title = 0x7f0803c3;
    public static int titleDividerNoCustom = 0x7f0803c4;
    public static int title_template = 0x7f0803c6;
    public static int top = 0x7f0803cf;
    public static int topPanel = 0x7f0803d0;
    public static int uniform = 0x7f08045a;
    public static int up = 0x7f08045c;
    public static int wrap_content = 0x7f080491;
}
