/*
 * Defines a fixed table of named int identifiers that other code reads as ViewIds.name. There are
 * no methods, instances or mutable state, so each value is fixed when the class compiles, and no
 * call order applies. Declaration order does not match value order. Several entries sit far from
 * their numeric neighbours, so code must look values up by name and never by position in the file.
 * Because every field is a static final int set from a literal, the Java compiler copies each
 * value into any class that uses it. After changing a value here, recompile every user, or they
 * keep the old number.
 */
package app.resources5;

/**
 * The class is final, so it cannot be subclassed. Its members are all static, so callers never
 * need an instance. A reference such as ViewIds.btn_ok compiles to the literal 2131230980 in the
 * calling class, with no field read at run time.
 */
public final class ViewIds {
    /**
     * This holds the smallest value in the class, 2131230747, and every other constant lies within
     * 2,686 above it. Code that compares these identifiers must use == on the int value. The name
     * plays no part at run time, so two fields with the same value could not be told apart.
     */
    public static final int accessibility_action_clickable_span = 2131230747;
    /**
     * The accessibility_custom_action entries are numbered in the string order of their names, not
     * their numeric suffix. Here _0 is 2131230748, _1 is 2131230749, and the next value,
     * 2131230750, goes to _10, not _2. Code that maps an index n to one of these fields must use
     * an explicit table, because base plus n gives the wrong field for every n from 2 upward.
     */
    public static final int accessibility_custom_action_0 = 2131230748;
    public static final int accessibility_custom_action_1 = 2131230749;
    public static final int accessibility_custom_action_10 = 2131230750;
    public static final int accessibility_custom_action_11 = 2131230751;
    public static final int accessibility_custom_action_12 = 2131230752;
    public static final int accessibility_custom_action_13 = 2131230753;
    public static final int accessibility_custom_action_14 = 2131230754;
    public static final int accessibility_custom_action_15 = 2131230755;
    public static final int accessibility_custom_action_16 = 2131230756;
    public static final int accessibility_custom_action_17 = 2131230757;
    public static final int accessibility_custom_action_18 = 2131230758;
    public static final int accessibility_custom_action_19 = 2131230759;
    /**
     * This is a worked case of the ordering above. Index 2 has the value 2131230760, which is 12
     * above _0. Computing 2131230748 + 2 would give 2131230750, and that value belongs to _10.
     */
    public static final int accessibility_custom_action_2 = 2131230760;
    public static final int accessibility_custom_action_20 = 2131230761;
    public static final int accessibility_custom_action_21 = 2131230762;
    public static final int accessibility_custom_action_22 = 2131230763;
    public static final int accessibility_custom_action_23 = 2131230764;
    public static final int accessibility_custom_action_24 = 2131230765;
    public static final int accessibility_custom_action_25 = 2131230766;
    public static final int accessibility_custom_action_26 = 2131230767;
    public static final int accessibility_custom_action_27 = 2131230768;
    public static final int accessibility_custom_action_28 = 2131230769;
    public static final int accessibility_custom_action_29 = 2131230770;
    public static final int accessibility_custom_action_3 = 2131230771;
    /**
     * _30 is 2131230772. It sits between _3 at 2131230771 and _31 at 2131230773, again following
     * the string order "3" < "30" < "31".
     */
    public static final int accessibility_custom_action_30 = 2131230772;
    public static final int accessibility_custom_action_31 = 2131230773;
    public static final int accessibility_custom_action_4 = 2131230774;
    public static final int accessibility_custom_action_5 = 2131230775;
    public static final int accessibility_custom_action_6 = 2131230776;
    public static final int accessibility_custom_action_7 = 2131230777;
    public static final int accessibility_custom_action_8 = 2131230778;
    /**
     * _9 closes the group at 2131230779. The 32 entries _0 through _31 fill every value from
     * 2131230748 to 2131230779 with no gaps, so a range check of 2131230748 to 2131230779 matches
     * exactly this group.
     */
    public static final int accessibility_custom_action_9 = 2131230779;
    /**
     * action0 directly follows the custom action group at 2131230780 but is a separate name
     * without the underscore. A range test that runs one past 2131230779 would pick it up by
     * mistake.
     */
    public static final int action0 = 2131230780;
    public static final int action_bar = 2131230781;
    public static final int action_bar_activity_content = 2131230782;
    public static final int action_bar_container = 2131230783;
    public static final int action_bar_root = 2131230784;
    public static final int action_bar_spinner = 2131230785;
    public static final int action_bar_subtitle = 2131230786;
    public static final int action_bar_title = 2131230787;
    public static final int action_container = 2131230788;
    public static final int action_context_bar = 2131230789;
    public static final int action_divider = 2131230790;
    public static final int action_image = 2131230791;
    public static final int action_menu_divider = 2131230792;
    public static final int action_menu_presenter = 2131230793;
    public static final int action_mode_bar = 2131230794;
    public static final int action_mode_bar_stub = 2131230795;
    public static final int action_mode_close_button = 2131230796;
    public static final int action_text = 2131230797;
    /**
     * Adjacent names do not always get adjacent values. action_text is 2131230797 and actions is
     * 2131230799, and no field in this class holds 2131230798. Code must not derive one of these
     * from another by adding one.
     */
    public static final int actions = 2131230799;
    public static final int activity_chooser_view_content = 2131230800;
    public static final int add = 2131230801;
    public static final int alertTitle = 2131230802;
    public static final int alt_edit = 2131230808;
    public static final int appCompatTextView = 2131230814;
    public static final int async = 2131230817;
    /**
     * The twelve auth_ entries run from 2131230818 to 2131230829, one apart each, in the same
     * order as declared. This is one of the few runs where file order and value order agree.
     */
    public static final int auth_btn_app_invite = 2131230818;
    public static final int auth_btn_app_invited_close = 2131230819;
    public static final int auth_btn_login_login = 2131230820;
    public static final int auth_cb_login_password_visible = 2131230821;
    public static final int auth_et_app_invite_code = 2131230822;
    public static final int auth_et_login_password = 2131230823;
    public static final int auth_et_login_user_name = 2131230824;
    public static final int auth_rcv_team = 2131230825;
    public static final int auth_refresh_team = 2131230826;
    public static final int auth_tv_item_team_name = 2131230827;
    public static final int auth_tv_login_version = 2131230828;
    public static final int auth_tv_message = 2131230829;
    public static final int auto = 2131230830;
    public static final int auto_center = 2131230834;
    public static final int automatic = 2131230835;
    public static final int barrier = 2131230841;
    public static final int base_btn_password_visible = 2131230842;
    public static final int blocking = 2131230846;
    public static final int bottom = 2131230848;
    /**
     * The btn_ entries are spread out: btn_apply is 2131230875, btn_back 2131230877 and btn_cancel
     * 2131230880, and later gaps reach ten or more. Their values cannot be computed from their
     * names or positions. Each must be referenced directly.
     */
    public static final int btn_apply = 2131230875;
    public static final int btn_back = 2131230877;
    public static final int btn_button = 2131230878;
    public static final int btn_cancel = 2131230880;
    public static final int btn_close = 2131230893;
    public static final int btn_cloud_station_connect_search = 2131230894;
    public static final int btn_compass = 2131230897;
    public static final int btn_confirm = 2131230899;
    public static final int btn_data_link_connect_station = 2131230902;
    public static final int btn_finish = 2131230920;
    public static final int btn_folder_up = 2131230921;
    public static final int btn_forget_password = 2131230922;
    public static final int btn_get_code = 2131230923;
    public static final int btn_help = 2131230930;
    public static final int btn_last = 2131230940;
    public static final int btn_layer = 2131230941;
    public static final int btn_left = 2131230942;
    public static final int btn_locate = 2131230950;
    public static final int btn_location_me = 2131230953;
    public static final int btn_login = 2131230954;
    public static final int btn_login_cors_ok = 2131230955;
    public static final int btn_login_password = 2131230956;
    public static final int btn_login_sms_code = 2131230957;
    public static final int btn_map_measure_mark = 2131230960;
    public static final int btn_mark = 2131230962;
    public static final int btn_me_locate = 2131230963;
    public static final int btn_me_tracking = 2131230964;
    public static final int btn_measure = 2131230965;
    public static final int btn_menu = 2131230966;
    public static final int btn_nav = 2131230974;
    public static final int btn_next = 2131230977;
    public static final int btn_no = 2131230978;
    public static final int btn_ok = 2131230980;
    public static final int btn_option = 2131230987;
    public static final int btn_re_login_confirm = 2131230992;
    public static final int btn_register = 2131230997;
    public static final int btn_reset = 2131230999;
    public static final int btn_right = 2131231001;
    public static final int btn_rover_location = 2131231010;
    public static final int btn_skip = 2131231024;
    public static final int btn_ssid = 2131231033;
    public static final int btn_uav_available = 2131231050;
    public static final int btn_uav_locate = 2131231052;
    public static final int btn_uav_tracking = 2131231055;
    public static final int btn_yes = 2131231066;
    public static final int bubble_description = 2131231067;
    public static final int bubble_image = 2131231068;
    public static final int bubble_moreinfo = 2131231069;
    public static final int bubble_subdescription = 2131231070;
    public static final int bubble_title = 2131231071;
    public static final int buttonPanel = 2131231078;
    public static final int cancel_action = 2131231085;
    /**
     * Several fields end in agreement with different prefixes: cb_, cl_, iv_ and two tv_ forms.
     * Each holds its own value (here 2131231088), so a wrong prefix still compiles and silently
     * refers to a different identifier.
     */
    public static final int cb_agreement = 2131231088;
    /**
     * Each cb_bt_ entry carries one of seven suffixes: 1006, 1019, 1020, 1033, 1074, 1084 and
     * 1124. They take consecutive values 2131231089 to 2131231095 in that order. The suffix is
     * part of the name only and is not the value.
     */
    public static final int cb_bt_1006 = 2131231089;
    public static final int cb_bt_1019 = 2131231090;
    public static final int cb_bt_1020 = 2131231091;
    public static final int cb_bt_1033 = 2131231092;
    public static final int cb_bt_1074 = 2131231093;
    public static final int cb_bt_1084 = 2131231094;
    public static final int cb_bt_1124 = 2131231095;
    /**
     * The cb_cloud_ entries repeat the same seven suffixes at 2131231102 to 2131231108. For every
     * suffix, the cloud value is 13 above the bt value, for example 2131231089 + 13 = 2131231102
     * for 1006. Nothing in the class enforces this offset, so arithmetic between the groups would
     * break if any value moved.
     */
    public static final int cb_cloud_1006 = 2131231102;
    public static final int cb_cloud_1019 = 2131231103;
    public static final int cb_cloud_1020 = 2131231104;
    public static final int cb_cloud_1033 = 2131231105;
    public static final int cb_cloud_1074 = 2131231106;
    public static final int cb_cloud_1084 = 2131231107;
    public static final int cb_cloud_1124 = 2131231108;
    public static final int cb_option = 2131231120;
    /**
     * The cb_radio_ entries use the same seven suffixes at 2131231125 to 2131231131. These are 36
     * above the matching cb_bt_ values, for example 2131231095 + 36 = 2131231131 for 1124.
     */
    public static final int cb_radio_1006 = 2131231125;
    public static final int cb_radio_1019 = 2131231126;
    public static final int cb_radio_1020 = 2131231127;
    public static final int cb_radio_1033 = 2131231128;
    public static final int cb_radio_1074 = 2131231129;
    public static final int cb_radio_1084 = 2131231130;
    public static final int cb_radio_1124 = 2131231131;
    public static final int cb_switch = 2131231135;
    /**
     * Entries such as center, bottom, fill and parent hold ordinary int values from the same range
     * as every other field. center is 2131231138, for instance. Any small framework constants with
     * similar names are unrelated to these values.
     */
    public static final int center = 2131231138;
    public static final int chains = 2131231142;
    public static final int chart = 2131231143;
    public static final int checkbox = 2131231148;
    public static final int checked = 2131231149;
    public static final int checker = 2131231150;
    public static final int checker_bg = 2131231151;
    public static final int checker_cover = 2131231152;
    public static final int chronometer = 2131231158;
    public static final int cl_agreement = 2131231162;
    public static final int cl_root = 2131231163;
    public static final int cl_rover_data_link_cloud_station = 2131231164;
    public static final int cl_rover_data_link_mobile_station = 2131231165;
    public static final int config_button = 2131231175;
    public static final int container = 2131231181;
    public static final int content = 2131231184;
    public static final int contentPanel = 2131231185;
    public static final int coordinator = 2131231190;
    public static final int ctn_buttons = 2131231201;
    public static final int ctn_content = 2131231203;
    public static final int ctn_custom_widgets = 2131231204;
    public static final int ctn_item = 2131231207;
    public static final int ctn_items = 2131231208;
    public static final int ctn_map = 2131231211;
    public static final int ctn_map_control_measure = 2131231212;
    public static final int ctn_page = 2131231213;
    public static final int ctn_rc_widget = 2131231215;
    public static final int ctn_topbar = 2131231217;
    public static final int custom = 2131231219;
    public static final int customPanel = 2131231220;
    public static final int dataBinding = 2131231224;
    public static final int decor_content_parent = 2131231231;
    public static final int default_activity_button = 2131231232;
    public static final int design_bottom_sheet = 2131231236;
    public static final int design_menu_item_action_area = 2131231237;
    public static final int design_menu_item_action_area_stub = 2131231238;
    public static final int design_menu_item_text = 2131231239;
    public static final int design_navigation_view = 2131231240;
    public static final int dialog_button = 2131231248;
    public static final int dimensions = 2131231249;
    public static final int direct = 2131231250;
    public static final int divider = 2131231255;
    /**
     * edit_error_tips and edit_input_tips are consecutive at 2131231272 and 2131231273. edit_query
     * follows at 2131231274.
     */
    public static final int edit_error_tips = 2131231272;
    public static final int edit_input_tips = 2131231273;
    public static final int edit_query = 2131231274;
    public static final int et_apn = 2131231280;
    public static final int et_code = 2131231281;
    public static final int et_confirm_password = 2131231282;
    public static final int et_edit_dialog_content = 2131231283;
    public static final int et_login_cors_port = 2131231286;
    public static final int et_login_cors_server = 2131231287;
    public static final int et_login_cors_user_name = 2131231288;
    public static final int et_login_cors_user_password = 2131231289;
    public static final int et_name = 2131231291;
    public static final int et_phone = 2131231293;
    public static final int et_pwd = 2131231294;
    public static final int et_re_login_password = 2131231295;
    public static final int et_set_password = 2131231298;
    public static final int et_ssid = 2131231299;
    public static final int et_text = 2131231300;
    /**
     * end and end_padder come after the et_ entries but hold smaller values, 2131231275 and
     * 2131231276, which lie between edit_query at 2131231274 and et_apn at 2131231280. The file is
     * not sorted by value.
     */
    public static final int end = 2131231275;
    public static final int end_padder = 2131231276;
    public static final int expand_activities_button = 2131231303;
    public static final int expanded_menu = 2131231304;
    public static final int fill = 2131231306;
    public static final int filled = 2131231309;
    public static final int fixed = 2131231313;
    public static final int fl_fragment = 2131231317;
    public static final int fl_main = 2131231321;
    public static final int fl_map = 2131231323;
    public static final int fl_map_view = 2131231325;
    public static final int fl_model = 2131231327;
    public static final int fl_poster = 2131231328;
    public static final int fl_step = 2131231337;
    public static final int fl_web = 2131231339;
    public static final int forever = 2131231346;
    public static final int fragment_container_view_tag = 2131231347;
    public static final int frameLayout = 2131231348;
    public static final int ghost_view = 2131231358;
    public static final int gl_bottom = 2131231360;
    public static final int glide_custom_view_target_tag = 2131231361;
    /**
     * gone, and later invisible and visible, are plain identifiers here: 2131231362, 2131231486
     * and 2131233368. They must not be passed where a visibility flag is expected, because nothing
     * converts them.
     */
    public static final int gone = 2131231362;
    public static final int gps_time_item = 2131231364;
    public static final int group_divider = 2131231371;
    public static final int group_spread = 2131231373;
    public static final int hardware = 2131231380;
    /**
     * high_cors_ has four names in the order desc, icon, layout and title, at consecutive values
     * 2131231384 to 2131231387. high_station_ continues with the same pattern at 2131231388 to
     * 2131231391.
     */
    public static final int high_cors_desc = 2131231384;
    public static final int high_cors_icon = 2131231385;
    public static final int high_cors_layout = 2131231386;
    public static final int high_cors_title = 2131231387;
    public static final int high_station_desc = 2131231388;
    public static final int high_station_icon = 2131231389;
    public static final int high_station_layout = 2131231390;
    public static final int high_station_title = 2131231391;
    public static final int home = 2131231392;
    public static final int icon = 2131231426;
    public static final int icon_group = 2131231428;
    public static final int image = 2131231433;
    public static final int imageView = 2131231434;
    /**
     * The imageView series has imageView at 2131231434, then imageView3 to imageView6 at
     * 2131231437 to 2131231440. No imageView2 field exists in this class, so numbered access must
     * skip it.
     */
    public static final int imageView3 = 2131231437;
    public static final int imageView4 = 2131231438;
    public static final int imageView5 = 2131231439;
    public static final int imageView6 = 2131231440;
    public static final int img_badge = 2131231444;
    public static final int img_checkbox_prescription_figure = 2131231445;
    public static final int img_help = 2131231447;
    public static final int img_more = 2131231450;
    public static final int img_prescription_figure = 2131231451;
    public static final int img_rc_battery = 2131231452;
    public static final int img_rc_state = 2131231453;
    public static final int img_rc_wifi = 2131231454;
    public static final int indicator = 2131231459;
    public static final int indicator_loading = 2131231460;
    public static final int info = 2131231461;
    /**
     * input_datum_ follows the same desc, icon, layout, title pattern at 2131231480 to 2131231483.
     * low_datum_ later does the same at 2131231785 to 2131231788.
     */
    public static final int input_datum_desc = 2131231480;
    public static final int input_datum_icon = 2131231481;
    public static final int input_datum_layout = 2131231482;
    public static final int input_datum_title = 2131231483;
    public static final int input_layout = 2131231484;
    public static final int invisible = 2131231486;
    public static final int ip_edit = 2131231487;
    public static final int italic = 2131231488;
    public static final int item_base_source = 2131231494;
    public static final int item_radio = 2131231559;
    /**
     * item_rtcm_ has five suffixes: 1006, 1033, 1074, 1084 and 1124, at 2131231566 to 2131231570.
     * Unlike the cb_ groups it has no 1019 or 1020 entry. A lookup keyed by those two suffixes
     * finds no item_rtcm_ field.
     */
    public static final int item_rtcm_1006 = 2131231566;
    public static final int item_rtcm_1033 = 2131231567;
    public static final int item_rtcm_1074 = 2131231568;
    public static final int item_rtcm_1084 = 2131231569;
    public static final int item_rtcm_1124 = 2131231570;
    public static final int item_sharecode = 2131231588;
    public static final int item_station_id = 2131231592;
    public static final int item_station_name = 2131231593;
    public static final int item_touch_helper_previous_elevation = 2131231604;
    /**
     * ib_back sits among the item and iv entries in the file, but its value, 2131231396, is about
     * 200 lower than its neighbours.
     */
    public static final int ib_back = 2131231396;
    public static final int iv_ad = 2131231613;
    public static final int iv_agreement = 2131231615;
    public static final int iv_atomizer = 2131231616;
    /**
     * iv_logo is 2131231657, yet it appears before iv_bottom at 2131231624. Within the iv_ block,
     * declaration order is not value order.
     */
    public static final int iv_logo = 2131231657;
    public static final int iv_bottom = 2131231624;
    public static final int iv_checked = 2131231626;
    public static final int iv_cloud_station_connect_rover_location = 2131231628;
    public static final int iv_corner_mark = 2131231631;
    /**
     * The iv_data_link_ entries cloud_station, cloud_station_cors_status, local_network_line,
     * remote_rtk_line, rover and server are consecutive from 2131231632 to 2131231637.
     */
    public static final int iv_data_link_cloud_station = 2131231632;
    public static final int iv_data_link_cloud_station_cors_status = 2131231633;
    public static final int iv_data_link_local_network_line = 2131231634;
    public static final int iv_data_link_remote_rtk_line = 2131231635;
    public static final int iv_data_link_rover = 2131231636;
    public static final int iv_data_link_server = 2131231637;
    public static final int iv_figure = 2131231642;
    public static final int iv_icon = 2131231644;
    public static final int iv_image = 2131231651;
    public static final int iv_item_cloud_station_sim_rssi = 2131231654;
    public static final int iv_meituan_pull_down = 2131231658;
    public static final int iv_meituan_release_refreshing = 2131231659;
    public static final int iv_normal_refresh_footer_chrysanthemum = 2131231664;
    public static final int iv_normal_refresh_header_arrow = 2131231665;
    public static final int iv_normal_refresh_header_chrysanthemum = 2131231666;
    public static final int iv_offline = 2131231667;
    public static final int iv_rover_details_tab_icon = 2131231681;
    /**
     * The three riss entries with suffixes 0, 1 and 2 take consecutive values 2131231682,
     * 2131231683 and 2131231684. Here the suffix does match the offset from the first.
     */
    public static final int iv_rover_link_network_riss0 = 2131231682;
    public static final int iv_rover_link_network_riss1 = 2131231683;
    public static final int iv_rover_link_network_riss2 = 2131231684;
    public static final int iv_selected = 2131231691;
    public static final int iv_warning_icon = 2131231700;
    /**
     * item_map_download (2131231542) and item_xlink_mode (2131231609) are declared after the iv_
     * entries even though both values are smaller than iv_warning_icon at 2131231700.
     */
    public static final int item_map_download = 2131231542;
    public static final int item_xlink_mode = 2131231609;
    public static final int labeled = 2131231707;
    public static final int largeLabel = 2131231709;
    public static final int lat_edit = 2131231710;
    public static final int layout = 2131231711;
    public static final int layout_container = 2131231717;
    public static final int layout_main = 2131231724;
    public static final int left = 2131231747;
    public static final int line = 2131231750;
    /**
     * line1 is 2131231751 and line3 is 2131231752. No line2 field exists, so the digit in these
     * names does not reflect their spacing.
     */
    public static final int line1 = 2131231751;
    public static final int line3 = 2131231752;
    public static final int linearLayout = 2131231755;
    public static final int linearLayout2 = 2131231757;
    public static final int linearLayout3 = 2131231758;
    public static final int linearLayout4 = 2131231759;
    /**
     * linear is 2131231754, one below linearLayout at 2131231755, though it is declared after
     * linearLayout4. linearLayout2 is 2131231757, and nothing here holds 2131231756.
     */
    public static final int linear = 2131231754;
    public static final int listMode = 2131231764;
    public static final int list_item = 2131231765;
    /**
     * card3 is declared before card2 but holds the larger value: 2131231774 against 2131231773.
     */
    public static final int ll_rover_link_container_network_card3 = 2131231774;
    public static final int ll_rover_link_container_network_card2 = 2131231773;
    public static final int ll_rover_module_network_card_version = 2131231775;
    public static final int lng_edit = 2131231776;
    public static final int lottie_layer_name = 2131231784;
    public static final int low_datum_desc = 2131231785;
    public static final int low_datum_icon = 2131231786;
    public static final int low_datum_layout = 2131231787;
    public static final int low_datum_title = 2131231788;
    public static final int lv_content = 2131231789;
    public static final int ly_loading = 2131231796;
    public static final int ly_main = 2131231797;
    public static final int ly_no_data = 2131231798;
    public static final int masked = 2131232145;
    public static final int media_actions = 2131232167;
    public static final int meiTuanView = 2131232168;
    public static final int message = 2131232171;
    public static final int mini = 2131232173;
    public static final int moocView = 2131232185;
    public static final int mtrl_child_content_container = 2131232201;
    public static final int mtrl_internal_children_alpha_tag = 2131232202;
    /**
     * The mapping_ entries take values from 2131231931 to 2131232034. These fall below
     * mtrl_internal_children_alpha_tag at 2131232202 even though they are declared after it.
     */
    public static final int mapping_iv_item_menu_icon = 2131231931;
    public static final int mapping_iv_item_rover_online = 2131231932;
    public static final int mapping_sc_rover_link_open_a2_cloud = 2131231994;
    public static final int mapping_tv_item_menu_label = 2131232014;
    public static final int mapping_tv_loading_message = 2131232034;
    public static final int multiply = 2131232217;
    /**
     * map_container and map_widgets are consecutive at 2131231820 and 2131231821, below the
     * mapping_ entries declared above them.
     */
    public static final int map_container = 2131231820;
    public static final int map_widgets = 2131231821;
    public static final int navigation_header_container = 2131232222;
    public static final int none = 2131232232;
    public static final int normal = 2131232233;
    public static final int notification_background = 2131232234;
    public static final int notification_main_column = 2131232235;
    public static final int notification_main_column_container = 2131232236;
    public static final int off = 2131232238;
    public static final int on = 2131232239;
    public static final int onAttachStateChangeListener = 2131232240;
    public static final int onDateChanged = 2131232241;
    public static final int opt_terrain_radar_level = 2131232277;
    public static final int outline = 2131232281;
    public static final int packed = 2131232282;
    public static final int parallax = 2131232284;
    public static final int parent = 2131232285;
    public static final int parentPanel = 2131232286;
    public static final int parent_matrix = 2131232288;
    public static final int password_edit = 2131232289;
    public static final int percent = 2131232303;
    public static final int pin = 2131232304;
    public static final int port_edit = 2131232308;
    public static final int progress_circular = 2131232319;
    public static final int progress_horizontal = 2131232320;
    public static final int radio = 2131232328;
    public static final int recycler_view_map_layer = 2131232359;
    public static final int rtk_icon = 2131232406;
    public static final int rtk_status_icon = 2131232407;
    public static final int rv_QCellCore = 2131232408;
    public static final int rv_device = 2131232411;
    /**
     * refresh_layout at 2131232362 comes after two rv_ entries with larger values, 2131232408 and
     * 2131232411. The rv_ names then continue at 2131232409.
     */
    public static final int refresh_layout = 2131232362;
    public static final int restart = 2131232363;
    public static final int reverse = 2131232365;
    public static final int rf_cloud_station = 2131232367;
    public static final int rf_mobile_station = 2131232368;
    public static final int right = 2131232374;
    public static final int right_icon = 2131232375;
    public static final int right_side = 2131232377;
    public static final int root = 2131232380;
    public static final int rv_cloud_station_connect_stations = 2131232409;
    public static final int rv_list = 2131232418;
    public static final int rv_sheet = 2131232429;
    public static final int rv_tree = 2131232436;
    /**
     * sw_check holds 2131232591 but is declared ahead of the sb_ entries (2131232467 to
     * 2131232482) and the sao_ entries (2131232443 and 2131232444). The later sw_terrain is
     * 2131232602.
     */
    public static final int sw_check = 2131232591;
    public static final int sb_flight_speed = 2131232467;
    public static final int sb_spray_atom_level = 2131232477;
    public static final int sb_spray_dosage = 2131232478;
    public static final int sb_spray_span = 2131232479;
    public static final int sb_spread_dosage_percent = 2131232481;
    public static final int sb_spread_width = 2131232482;
    public static final int sao_clear = 2131232443;
    public static final int sao_edit = 2131232444;
    public static final int save_non_transition_alpha = 2131232457;
    public static final int screen = 2131232490;
    public static final int scrollIndicatorDown = 2131232492;
    public static final int scrollIndicatorUp = 2131232493;
    public static final int scrollView = 2131232494;
    public static final int scrollable = 2131232496;
    /**
     * The ten search_ entries from search_badge to search_voice_btn run without gaps from
     * 2131232497 to 2131232506, in declaration order.
     */
    public static final int search_badge = 2131232497;
    public static final int search_bar = 2131232498;
    public static final int search_button = 2131232499;
    public static final int search_close_btn = 2131232500;
    public static final int search_edit_frame = 2131232501;
    public static final int search_go_btn = 2131232502;
    public static final int search_mag_icon = 2131232503;
    public static final int search_plate = 2131232504;
    public static final int search_src_text = 2131232505;
    public static final int search_voice_btn = 2131232506;
    public static final int seekbar = 2131232507;
    public static final int select_dialog_listview = 2131232510;
    public static final int selected = 2131232511;
    public static final int shortcut = 2131232525;
    public static final int simpleIconTextView = 2131232534;
    public static final int smallLabel = 2131232541;
    public static final int smart = 2131232542;
    public static final int snackbar_action = 2131232543;
    public static final int snackbar_text = 2131232544;
    public static final int software = 2131232547;
    public static final int spacer = 2131232551;
    public static final int split_action_bar = 2131232556;
    public static final int spread = 2131232560;
    public static final int spread_inside = 2131232561;
    public static final int src_atop = 2131232564;
    public static final int src_in = 2131232565;
    public static final int src_over = 2131232566;
    public static final int st_tabs = 2131232567;
    public static final int standard = 2131232568;
    public static final int start = 2131232569;
    public static final int status_bar_latest_event_content = 2131232577;
    public static final int stickinessRefreshView = 2131232579;
    public static final int stretch = 2131232582;
    public static final int submenuarrow = 2131232583;
    public static final int submit_area = 2131232584;
    public static final int support_dialog_content_internal = 2131232585;
    public static final int sv_message = 2131232587;
    public static final int sw_terrain = 2131232602;
    public static final int switch_no_fly = 2131232605;
    public static final int switch_street = 2131232606;
    public static final int tabMode = 2131232608;
    /**
     * The tag_ entries occupy 2131232611 to 2131232619 in declaration order. Code that tests
     * whether a value is one of them can use that closed range, which contains only these nine
     * fields here.
     */
    public static final int tag_accessibility_actions = 2131232611;
    public static final int tag_accessibility_clickable_spans = 2131232612;
    public static final int tag_accessibility_heading = 2131232613;
    public static final int tag_accessibility_pane_title = 2131232614;
    public static final int tag_screen_reader_focusable = 2131232615;
    public static final int tag_state_description = 2131232616;
    public static final int tag_transition_group = 2131232617;
    public static final int tag_unhandled_key_event_manager = 2131232618;
    public static final int tag_unhandled_key_listeners = 2131232619;
    public static final int text = 2131232627;
    public static final int text2 = 2131232628;
    public static final int textSpacerNoButtons = 2131232630;
    public static final int textSpacerNoTitle = 2131232631;
    public static final int textView = 2131232634;
    /**
     * textView is 2131232634 and textView2 is 2131232642, eight apart. textWatcher is 2131232650,
     * another eight further on. The numbering in a name says nothing about its value.
     */
    public static final int textView2 = 2131232642;
    public static final int textWatcher = 2131232650;
    public static final int textinput_counter = 2131232653;
    public static final int textinput_error = 2131232654;
    public static final int textinput_helper_text = 2131232655;
    public static final int time = 2131232660;
    public static final int title = 2131232661;
    public static final int titleDividerNoCustom = 2131232662;
    public static final int title_template = 2131232664;
    public static final int toast_icon = 2131232666;
    public static final int toast_root = 2131232667;
    public static final int toast_text = 2131232668;
    public static final int toolbar = 2131232670;
    public static final int top = 2131232673;
    public static final int topBar_back = 2131232674;
    public static final int topBar_title = 2131232675;
    public static final int topPanel = 2131232676;
    public static final int topbar = 2131232677;
    public static final int touch_outside = 2131232678;
    public static final int transition_current_scene = 2131232681;
    public static final int transition_layout_save = 2131232682;
    public static final int transition_position = 2131232683;
    public static final int transition_scene_layoutid_cache = 2131232684;
    public static final int transition_transform = 2131232685;
    /**
     * tv_Agreement (2131232704) and tv_agreement (2131232713) differ only in letter case. Java
     * identifiers are case-sensitive, so these are two distinct identifiers, and mixing up the
     * case compiles without error.
     */
    public static final int tv_Agreement = 2131232704;
    public static final int tv_QCellCore = 2131232705;
    public static final int tv_agreement = 2131232713;
    /**
     * tv_accuracy_level at 2131232710 is declared after tv_agreement at 2131232713, though its
     * value is three lower.
     */
    public static final int tv_accuracy_level = 2131232710;
    public static final int tv_altitude = 2131232717;
    public static final int tv_apn = 2131232718;
    public static final int tv_apn_setting = 2131232719;
    /**
     * The four tv_bat_ entries are consecutive from 2131232738 to 2131232741. tv_back is declared
     * after them but sits just below at 2131232737.
     */
    public static final int tv_bat_current = 2131232738;
    public static final int tv_bat_temp = 2131232739;
    public static final int tv_bat_type = 2131232740;
    public static final int tv_bat_voltage = 2131232741;
    public static final int tv_back = 2131232737;
    public static final int tv_battery = 2131232742;
    public static final int tv_beta = 2131232746;
    public static final int tv_breadcrumbs = 2131232747;
    public static final int tv_cloud = 2131232785;
    public static final int tv_code = 2131232786;
    public static final int tv_copyright = 2131232801;
    /**
     * The tv_data_link_ entries run consecutively from 2131232806 to 2131232815 in declaration
     * order.
     */
    public static final int tv_data_link_cloud_station_name = 2131232806;
    public static final int tv_data_link_local_network_module = 2131232807;
    public static final int tv_data_link_local_network_status = 2131232808;
    public static final int tv_data_link_mobile_station_connect_channel = 2131232809;
    public static final int tv_data_link_mobile_station_connect_status = 2131232810;
    public static final int tv_data_link_mobile_station_connect_status_line = 2131232811;
    public static final int tv_data_link_mobile_station_name = 2131232812;
    public static final int tv_data_link_mobile_station_rover_name = 2131232813;
    public static final int tv_data_link_remote_cloud_station_remote_station_status = 2131232814;
    public static final int tv_data_link_rover_name = 2131232815;
    public static final int tv_description = 2131232822;
    public static final int tv_device_type = 2131232825;
    public static final int tv_distance = 2131232827;
    public static final int tv_edit_dialog_hint = 2131232837;
    public static final int tv_elevation_accuracy = 2131232838;
    public static final int tv_empty_view = 2131232840;
    public static final int tv_flight_sonar_level = 2131232860;
    public static final int tv_fw_gps = 2131232864;
    public static final int tv_fw_key = 2131232865;
    public static final int tv_fw_main = 2131232866;
    public static final int tv_fw_xlink = 2131232868;
    public static final int tv_hotspot_ap_ip = 2131232891;
    public static final int tv_hotspot_client_ip = 2131232892;
    public static final int tv_hotspot_password = 2131232893;
    public static final int tv_hotspot_ssid = 2131232894;
    public static final int tv_id = 2131232896;
    public static final int tv_item_cloud_station_distance = 2131232917;
    public static final int tv_item_cloud_station_id = 2131232918;
    public static final int tv_item_cloud_station_name = 2131232919;
    public static final int tv_item_cloud_station_sim_rssi = 2131232920;
    public static final int tv_item_rover_connect_ip = 2131232926;
    public static final int tv_item_rover_connect_ip_tag = 2131232927;
    public static final int tv_item_rover_connect_name = 2131232928;
    public static final int tv_item_rover_connect_sn = 2131232929;
    public static final int tv_item_rover_connect_sn_tag = 2131232930;
    public static final int tv_latitude = 2131232944;
    public static final int tv_locating_model = 2131232986;
    /**
     * The five tv_location_system_ entries run from 2131232987 to 2131232991. tv_login_txt at
     * 2131232993 and tv_longitude at 2131232994 follow, with no field at 2131232992.
     */
    public static final int tv_location_system_bootloader_version = 2131232987;
    public static final int tv_location_system_device_id = 2131232988;
    public static final int tv_location_system_firmware_version = 2131232989;
    public static final int tv_location_system_gps_version = 2131232990;
    public static final int tv_location_system_hardware_version = 2131232991;
    public static final int tv_login_txt = 2131232993;
    public static final int tv_longitude = 2131232994;
    /**
     * tv_name is 2131233027 but is declared before tv_message (2131233013), the two map_measure
     * entries (2131233003 and 2131233004), tv_max (2131233009) and tv_min (2131233014), all of
     * which hold smaller values.
     */
    public static final int tv_name = 2131233027;
    public static final int tv_message = 2131233013;
    public static final int tv_map_measure_distance = 2131233004;
    /**
     * areasize (2131233003) is one below distance (2131233004) although it is declared after it.
     */
    public static final int tv_map_measure_areasize = 2131233003;
    public static final int tv_max = 2131233009;
    public static final int tv_min = 2131233014;
    /**
     * The seven tv_network_card_details_ entries are consecutive from 2131233030 to 2131233036.
     * The plain iccid and imei names act as the first of each numbered triple, and no iccid1 or
     * imei1 field exists.
     */
    public static final int tv_network_card_details_4g_version = 2131233030;
    public static final int tv_network_card_details_iccid = 2131233031;
    public static final int tv_network_card_details_iccid2 = 2131233032;
    public static final int tv_network_card_details_iccid3 = 2131233033;
    public static final int tv_network_card_details_imei = 2131233034;
    public static final int tv_network_card_details_imei2 = 2131233035;
    public static final int tv_network_card_details_imei3 = 2131233036;
    public static final int tv_new = 2131233037;
    public static final int tv_normal_refresh_footer_status = 2131233040;
    public static final int tv_normal_refresh_header_status = 2131233041;
    public static final int tv_offline = 2131233048;
    public static final int tv_policy = 2131233054;
    public static final int tv_position_accuracy = 2131233055;
    public static final int tv_prescription_figure = 2131233057;
    public static final int tv_pwd = 2131233076;
    public static final int tv_re_login_user_name = 2131233093;
    /**
     * Operator and status entries are declared in pairs by suffix, but values are grouped by kind.
     * The operators are 2131233139, 2131233140 and 2131233141, and the statuses 2131233142,
     * 2131233143 and 2131233144. So status n equals operator n plus 3, for example 2131233140 + 3
     * = 2131233143 for suffix 1.
     */
    public static final int tv_rover_link_network_operator0 = 2131233139;
    public static final int tv_rover_link_network_status0 = 2131233142;
    public static final int tv_rover_link_network_operator1 = 2131233140;
    public static final int tv_rover_link_network_status1 = 2131233143;
    public static final int tv_rover_link_network_operator2 = 2131233141;
    public static final int tv_rover_link_network_status2 = 2131233144;
    public static final int tv_rover_location_info_bt_source = 2131233146;
    public static final int tv_rover_module_data_transmission_version = 2131233155;
    public static final int tv_rover_module_network_card_version = 2131233156;
    public static final int tv_rtcm_delay = 2131233160;
    public static final int tv_satellites = 2131233165;
    /**
     * tv_station_id (2131233200) is declared before tv_ssid (2131233189). tv_subtitle (2131233206)
     * is likewise declared before tv_sub_message (2131233205).
     */
    public static final int tv_station_id = 2131233200;
    public static final int tv_ssid = 2131233189;
    public static final int tv_subtitle = 2131233206;
    public static final int tv_sub_message = 2131233205;
    public static final int tv_summary = 2131233207;
    public static final int tv_terms_of_service = 2131233222;
    public static final int tv_text = 2131233230;
    public static final int tv_text_bottom = 2131233234;
    public static final int tv_text_top = 2131233235;
    public static final int tv_title = 2131233239;
    public static final int tv_title_key = 2131233242;
    public static final int tv_title_version = 2131233243;
    public static final int tv_type = 2131233245;
    public static final int tv_unit = 2131233255;
    public static final int tv_volume = 2131233272;
    public static final int tv_web = 2131233274;
    /**
     * tv_xlink_channel is 2131233278. The three tv_xlink_mesh_ entries follow at 2131233280 to
     * 2131233282, and no field holds 2131233279.
     */
    public static final int tv_xlink_channel = 2131233278;
    public static final int tv_xlink_mesh_address = 2131233280;
    public static final int tv_xlink_mesh_id = 2131233281;
    public static final int tv_xlink_mesh_mac = 2131233282;
    public static final int unchecked = 2131233290;
    public static final int uniform = 2131233291;
    public static final int unlabeled = 2131233292;
    public static final int up = 2131233294;
    public static final int username_edit = 2131233299;
    /**
     * vb_fragment is 2131233303. The vg_ entries declared after visible_removing_fragment_view_tag
     * at 2131233369 all hold smaller values, from 2131233307 to 2131233341.
     */
    public static final int vb_fragment = 2131233303;
    public static final int view_atomizer = 2131233364;
    public static final int view_offset_helper = 2131233365;
    public static final int visible = 2131233368;
    public static final int visible_removing_fragment_view_tag = 2131233369;
    /**
     * The vg_ values are spaced irregularly: 2131233307, 2131233322, 2131233339 and 2131233341.
     * They are not a run that can be iterated.
     */
    public static final int vg_buttons = 2131233307;
    public static final int vg_debug_info = 2131233322;
    public static final int vg_map_measure_top = 2131233339;
    public static final int vg_offline = 2131233341;
    public static final int web = 2131233372;
    public static final int wrap = 2131233392;
    public static final int wrap_content = 2131233393;
    /**
     * The four xdk_ entries are consecutive from 2131233397 to 2131233400 and match their
     * declaration order.
     */
    public static final int xdk_iv_item_menu_icon = 2131233397;
    public static final int xdk_rv_menu = 2131233398;
    public static final int xdk_tv_item_menu_label = 2131233399;
    public static final int xdk_vg_menu_dismiss = 2131233400;
    public static final int yes_no_msg = 2131233432;
    /**
     * yes_no_title holds the largest value in the class, 2131233433. That leaves 2147483647 -
     * 2131233433 = 16,250,214 below Integer.MAX_VALUE. The difference of any two values here fits
     * easily in an int, but their sum does not: 2131230747 + 2131230748 wraps to -32505801.
     */
    public static final int yes_no_title = 2131233433;
}
