/*
 * Holds integer identifiers as named constants so other code can refer to each one by field name
 * instead of by its number. The class has no methods and no state that changes after class
 * initialization. Some fields carry their number in the declaration, while the rest are blank
 * finals that the static block at the end assigns exactly once, and the two kinds appear mixed in
 * one list sorted by name. The numbers grow as the list goes down, and the static block gives its
 * values in the same order as the declarations, so a field's place in the list tracks its number.
 */
package app.uav.resource;

/**
 * Declared final, so it cannot be subclassed. It holds only static fields, so code reads a value
 * through the class name, such as ResourceIds.action_bar, without creating an instance. No field
 * holds per-object state, so the same number is seen from any part of the program.
 */
public final class ResourceIds {
    /**
     * A field with an int literal initializer is a constant variable in the Java sense. The
     * compiler copies its number straight into each class that reads it, so editing 2131230721
     * here reaches those callers only when they are recompiled too. Such fields can also serve as
     * switch case labels and annotation values, which the fields assigned in the static block
     * cannot.
     */
    public static final int AVLoadingIndicatorView = 2131230721;
    /**
     * BOTTOM_END and BOTTOM_START sit ahead of the lowercase names because uppercase letters sort
     * first. They are separate fields from the lowercase bottom, which holds 2131230848. Renaming
     * one to differ only in case still yields a distinct field, since Java names are
     * case-sensitive.
     */
    public static final int BOTTOM_END = 2131230722;
    public static final int BOTTOM_START = 2131230723;
    public static final int BaseQuickAdapter_databinding_support = 2131230724;
    public static final int BaseQuickAdapter_dragging_support = 2131230725;
    public static final int BaseQuickAdapter_swiping_support = 2131230726;
    public static final int BaseQuickAdapter_viewholder_support = 2131230727;
    /**
     * The numbers skip here: BaseQuickAdapter_viewholder_support holds 2131230727 and FixedBehind
     * holds 2131230730, so 2131230728 and 2131230729 belong to no field in this class. No code
     * here computes one identifier from another by arithmetic, so the gaps change nothing at
     * runtime. Any added field must take a number that no other field here already holds.
     */
    public static final int FixedBehind = 2131230730;
    public static final int FixedFront = 2131230731;
    public static final int MatchLayout = 2131230733;
    public static final int NO_DEBUG = 2131230734;
    public static final int SHOW_ALL = 2131230736;
    public static final int SHOW_PATH = 2131230737;
    public static final int SHOW_PROGRESS = 2131230738;
    public static final int SNView = 2131230739;
    /**
     * Scale holds 2131230741, while the lowercase scale further down holds 2131232489. The two
     * names differ only in their first letter, but they are unrelated fields with different
     * numbers, so choosing the wrong case at a call site compiles without complaint and picks the
     * other value.
     */
    public static final int Scale = 2131230741;
    public static final int TOP_END = 2131230742;
    public static final int TOP_START = 2131230743;
    public static final int Translate = 2131230744;
    public static final int accelerate = 2131230746;
    /**
     * The accessibility_custom_action_ fields are ordered as text, not as numbers, and their
     * values follow that text order. _0 through _1 come first, then _10 through _19, then _2, so
     * an index cannot be added to the number of _0 to reach a given action.
     */
    public static final int accessibility_action_clickable_span = 2131230747;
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
     * Worked case of the text ordering: accessibility_custom_action_0 is 2131230748 and _19 is
     * 2131230759, so _2 lands at 2131230760, twelve past _0 rather than two. Likewise _3 holds
     * 2131230771 and _9 holds 2131230779. Code that needs action n has to name the field, not
     * compute base plus n.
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
    public static final int accessibility_custom_action_30 = 2131230772;
    public static final int accessibility_custom_action_31 = 2131230773;
    public static final int accessibility_custom_action_4 = 2131230774;
    public static final int accessibility_custom_action_5 = 2131230775;
    public static final int accessibility_custom_action_6 = 2131230776;
    public static final int accessibility_custom_action_7 = 2131230777;
    public static final int accessibility_custom_action_8 = 2131230778;
    public static final int accessibility_custom_action_9 = 2131230779;
    /**
     * action0 is a separate name from the action_ fields that follow it. It sorts first because
     * the digit 0 comes before the underscore in character order, which is why its number,
     * 2131230780, is the lowest of that group.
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
     * actions holds 2131230799 after action_text at 2131230797, so 2131230798 belongs to no field
     * here. Small skips like this recur through the list and do not mark any rule the class
     * enforces.
     */
    public static final int actions = 2131230799;
    public static final int activity_chooser_view_content = 2131230800;
    public static final int add = 2131230801;
    public static final int alertTitle = 2131230802;
    public static final int algorithm_type = 2131230803;
    public static final int alignBounds = 2131230804;
    public static final int alignMargins = 2131230805;
    public static final int aligned = 2131230806;
    public static final int alt_edit = 2131230808;
    public static final int always = 2131230809;
    public static final int animateToEnd = 2131230810;
    public static final int animateToStart = 2131230811;
    public static final int appCompatTextView = 2131230814;
    public static final int asConfigured = 2131230816;
    public static final int async = 2131230817;
    /**
     * The auth_ fields take twelve consecutive numbers, from auth_btn_app_invite at 2131230818 to
     * auth_tv_message at 2131230829, in the same order as their names. A field added inside such a
     * run would have to break the unbroken sequence, since the next higher number already belongs
     * to auto.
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
    public static final int autoComplete = 2131230831;
    public static final int autoCompleteToEnd = 2131230832;
    public static final int autoCompleteToStart = 2131230833;
    public static final int auto_center = 2131230834;
    public static final int automatic = 2131230835;
    public static final int back = 2131230837;
    /**
     * First blank final in the list: banner has no initializer, and the static block below assigns
     * it 2131230839, which fits between back at 2131230837 and bar at 2131230840. Java requires
     * each such field to be assigned exactly once in static initialization, so deleting its
     * assignment or adding a second one is a compile error.
     */
    public static final int banner;
    public static final int bar = 2131230840;
    public static final int barrier = 2131230841;
    public static final int base_btn_password_visible = 2131230842;
    public static final int baseline = 2131230843;
    public static final int beginning = 2131230844;
    public static final int bidirectional = 2131230845;
    public static final int blocking = 2131230846;
    public static final int bottom = 2131230848;
    public static final int bounce = 2131230849;
    public static final int btnBrief = 2131230850;
    public static final int btnClearCache = 2131230851;
    public static final int btnLocation = 2131230852;
    public static final int btnMore = 2131230853;
    public static final int btnRcState = 2131230854;
    public static final int btnSetting = 2131230855;
    public static final int btnTaskMenu = 2131230856;
    public static final int btnTaskStatue = 2131230857;
    public static final int btnZoomIn = 2131230858;
    public static final int btnZoomOut = 2131230859;
    /**
     * btn_action is assigned in the static block, so it is not a constant variable. Callers read
     * it from this class at runtime instead of copying the number, it cannot appear as a switch
     * case label, and the first such read triggers initialization of this class if that has not
     * already happened.
     */
    public static final int btn_action;
    public static final int btn_all_choose = 2131230874;
    public static final int btn_apply;
    public static final int btn_back;
    public static final int btn_button = 2131230878;
    public static final int btn_calibration;
    public static final int btn_cancel;
    public static final int btn_capture;
    public static final int btn_check;
    public static final int btn_close;
    public static final int btn_cloud_station_connect_search = 2131230894;
    public static final int btn_compass = 2131230897;
    public static final int btn_config;
    /**
     * btn_confirm keeps an inline number, 2131230899, while its neighbour btn_config above is a
     * blank final assigned 2131230898 in the static block. Fields in one alphabetical run can
     * therefore differ in whether callers inline them, and a maintainer must check each
     * declaration rather than assume the style of its neighbours.
     */
    public static final int btn_confirm = 2131230899;
    public static final int btn_data_link_connect_station = 2131230902;
    public static final int btn_device_load = 2131230908;
    public static final int btn_device_save = 2131230909;
    public static final int btn_direction;
    public static final int btn_download = 2131230911;
    /**
     * btn_end_dec, btn_end_inc, btn_end_left and btn_end_right are blank finals given 2131230913
     * through 2131230916 in that order. The matching btn_start_ group takes 2131231038 through
     * 2131231041. The two groups share suffixes but their numbers are unrelated, so one cannot be
     * derived from the other.
     */
    public static final int btn_end_dec;
    public static final int btn_end_inc;
    public static final int btn_end_left;
    public static final int btn_end_right;
    public static final int btn_expel_air;
    public static final int btn_finish = 2131230920;
    public static final int btn_folder_up = 2131230921;
    public static final int btn_forget_password = 2131230922;
    public static final int btn_get_code = 2131230923;
    public static final int btn_go;
    public static final int btn_gohome;
    public static final int btn_guide_add;
    public static final int btn_guide_remove;
    public static final int btn_help = 2131230930;
    public static final int btn_increase;
    public static final int btn_item_vector_swap;
    public static final int btn_landing;
    public static final int btn_last = 2131230940;
    public static final int btn_layer = 2131230941;
    public static final int btn_left = 2131230942;
    public static final int btn_light_blue = 2131230943;
    public static final int btn_light_green = 2131230944;
    public static final int btn_light_red = 2131230945;
    public static final int btn_light_up;
    public static final int btn_local = 2131230947;
    public static final int btn_local_load = 2131230948;
    public static final int btn_local_save = 2131230949;
    public static final int btn_locate = 2131230950;
    public static final int btn_locate_me;
    public static final int btn_locate_uav;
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
    /**
     * The three btn_model_ fields hold 2131230967, 2131230968 and 2131230969. The digits inside
     * the names are part of the names only and have no arithmetic link to the stored numbers.
     */
    public static final int btn_model_p20_2019 = 2131230967;
    public static final int btn_model_p30_2019 = 2131230968;
    public static final int btn_model_xp_2020 = 2131230969;
    public static final int btn_modify;
    public static final int btn_module_set_product_info;
    public static final int btn_more;
    public static final int btn_mult_choice = 2131230973;
    public static final int btn_nav = 2131230974;
    public static final int btn_net_error_retry = 2131230975;
    /**
     * A run of blank finals: btn_next, btn_no, btn_ok and the four btn_open_ fields all get their
     * numbers in the static block, between 2131230977 and 2131230985. btn_operation just below
     * holds an inline 2131230986, one past btn_open_none.
     */
    public static final int btn_next;
    public static final int btn_no;
    public static final int btn_ok;
    public static final int btn_open_1_2;
    public static final int btn_open_3_4;
    public static final int btn_open_all;
    public static final int btn_open_none;
    public static final int btn_operation = 2131230986;
    public static final int btn_option;
    public static final int btn_re_login_confirm = 2131230992;
    public static final int btn_reduce;
    public static final int btn_register = 2131230997;
    public static final int btn_remove;
    public static final int btn_reset;
    public static final int btn_resume;
    public static final int btn_right = 2131231001;
    public static final int btn_round;
    public static final int btn_route_gohome;
    public static final int btn_route_link;
    public static final int btn_route_start;
    public static final int btn_route_work;
    public static final int btn_rover_location = 2131231010;
    public static final int btn_save;
    public static final int btn_seekbar_advanced_left;
    public static final int btn_seekbar_advanced_right;
    public static final int btn_select_all;
    public static final int btn_select_cancel_all;
    public static final int btn_select_smart;
    public static final int btn_share = 2131231023;
    public static final int btn_skip;
    /**
     * btn_spray_manual_atomlevel, _dosage and _flow hold 2131231030 to 2131231032. The
     * tv_spray_manual_ fields with the same three suffixes hold 2131233182 to 2131233184. The
     * suffixes appear in the same order in both groups, but the numbers are far apart.
     */
    public static final int btn_spray_manual_atomlevel = 2131231030;
    public static final int btn_spray_manual_dosage = 2131231031;
    public static final int btn_spray_manual_flow = 2131231032;
    public static final int btn_ssid = 2131231033;
    public static final int btn_standard;
    public static final int btn_standby;
    public static final int btn_start;
    public static final int btn_start_dec;
    public static final int btn_start_inc;
    public static final int btn_start_left;
    public static final int btn_start_right;
    public static final int btn_status = 2131231042;
    public static final int btn_stop;
    public static final int btn_swap;
    public static final int btn_tapandgo;
    /**
     * btn_test_opt_atomizer_speed and btn_test_opt_pump_flow hold 2131231047 and 2131231048. Their
     * name partners tv_test_atomizer_speed and tv_test_pump_flow hold 2131233228 and 2131233229.
     * Matching names give matching order, not matching numbers.
     */
    public static final int btn_test_opt_atomizer_speed = 2131231047;
    public static final int btn_test_opt_pump_flow = 2131231048;
    public static final int btn_uav_available = 2131231050;
    public static final int btn_uav_detail;
    /**
     * btn_uav_locate holds 2131231052 and btn_uav_tracking 2131231055, three apart. Between them
     * sit numbers that no field in this class holds; btn_uav_detail above takes 2131231051 from
     * the static block.
     */
    public static final int btn_uav_locate = 2131231052;
    public static final int btn_uav_tracking = 2131231055;
    public static final int btn_upload;
    public static final int btn_use;
    public static final int btn_waypoints = 2131231064;
    public static final int btn_web_error_retry = 2131231065;
    public static final int btn_yes;
    public static final int bubble_description = 2131231067;
    public static final int bubble_image = 2131231068;
    public static final int bubble_moreinfo = 2131231069;
    public static final int bubble_subdescription = 2131231070;
    public static final int bubble_title = 2131231071;
    /**
     * button, button2 and up to button6 hold 2131231072 to 2131231077. The unsuffixed name stands
     * first, so button2 is one past button; there is no field called button1 in this class to sit
     * at that position.
     */
    public static final int button = 2131231072;
    public static final int button2 = 2131231073;
    public static final int button3 = 2131231074;
    public static final int button4 = 2131231075;
    public static final int button5 = 2131231076;
    public static final int button6 = 2131231077;
    public static final int buttonPanel = 2131231078;
    public static final int calendar_grid = 2131231079;
    public static final int calendar_view = 2131231080;
    public static final int cameraConfigurationView = 2131231084;
    public static final int cancel_action = 2131231085;
    public static final int cancel_button = 2131231086;
    public static final int cb_agreement = 2131231088;
    /**
     * The cb_bt_ group has seven fields with the suffixes 1006, 1019, 1020, 1033, 1074, 1084 and
     * 1124, holding 2131231089 to 2131231095 with no gaps. The suffixes are text in the names;
     * 1124 maps to 2131231095 only because it is the seventh name in sorted order.
     */
    public static final int cb_bt_1006 = 2131231089;
    public static final int cb_bt_1019 = 2131231090;
    public static final int cb_bt_1020 = 2131231091;
    public static final int cb_bt_1033 = 2131231092;
    public static final int cb_bt_1074 = 2131231093;
    public static final int cb_bt_1084 = 2131231094;
    public static final int cb_bt_1124 = 2131231095;
    /**
     * cb_cloud_ repeats the seven suffixes of cb_bt_ with its own unbroken run, 2131231102 to
     * 2131231108. cb_bt_1124 at 2131231095 and cb_cloud_1006 at 2131231102 leave six numbers
     * between the groups that no field here holds.
     */
    public static final int cb_cloud_1006 = 2131231102;
    public static final int cb_cloud_1019 = 2131231103;
    public static final int cb_cloud_1020 = 2131231104;
    public static final int cb_cloud_1033 = 2131231105;
    public static final int cb_cloud_1074 = 2131231106;
    public static final int cb_cloud_1084 = 2131231107;
    public static final int cb_cloud_1124 = 2131231108;
    /**
     * cb_confirm_1, cb_confirm_2 and cb_confirm_auto_avoid are blank finals assigned 2131231109,
     * 2131231110 and 2131231111. They follow cb_cloud_1124 at 2131231108 directly, so the static
     * values fit the running sequence even though the declarations carry no number.
     */
    public static final int cb_confirm_1;
    public static final int cb_confirm_2;
    public static final int cb_confirm_auto_avoid;
    /**
     * cb_m1 to cb_m4 are blank finals assigned 2131231116 to 2131231119. vg_m1 to vg_m4 near the
     * end use the same suffixes at 2131233334 to 2131233337. Neither group can be indexed by
     * adding m minus one to its first number unless every member keeps its current value.
     */
    public static final int cb_m1;
    public static final int cb_m2;
    public static final int cb_m3;
    public static final int cb_m4;
    public static final int cb_option = 2131231120;
    /**
     * cb_radio_ is the third group with the same seven suffixes, from 2131231125 to 2131231131.
     * Code that loops over the suffixes must name each field in each group, because the three base
     * numbers 2131231089, 2131231102 and 2131231125 are not a fixed distance apart.
     */
    public static final int cb_radio_1006 = 2131231125;
    public static final int cb_radio_1019 = 2131231126;
    public static final int cb_radio_1020 = 2131231127;
    public static final int cb_radio_1033 = 2131231128;
    public static final int cb_radio_1074 = 2131231129;
    public static final int cb_radio_1084 = 2131231130;
    public static final int cb_radio_1124 = 2131231131;
    public static final int cb_reverse_forward;
    public static final int cb_reverse_left;
    public static final int cb_switch = 2131231135;
    public static final int cb_uav = 2131231136;
    public static final int cbg_path = 2131231137;
    public static final int center = 2131231138;
    public static final int chain = 2131231141;
    public static final int chains = 2131231142;
    public static final int chart = 2131231143;
    public static final int chart_cloud_rssi;
    public static final int chart_dt;
    public static final int check_type = 2131231147;
    public static final int checkbox = 2131231148;
    public static final int checked = 2131231149;
    public static final int checker = 2131231150;
    public static final int checker_bg = 2131231151;
    public static final int checker_cover = 2131231152;
    /**
     * chip holds 2131231153, and chip1, chip2 and chip3 follow at 2131231154 to 2131231156, with
     * chip_group at 2131231157. The digit names sort before the underscore name, as the character
     * order of digits and underscore requires.
     */
    public static final int chip = 2131231153;
    public static final int chip1 = 2131231154;
    public static final int chip2 = 2131231155;
    public static final int chip3 = 2131231156;
    public static final int chip_group = 2131231157;
    public static final int chronometer = 2131231158;
    public static final int circle_center = 2131231160;
    public static final int circular = 2131231161;
    public static final int cl_agreement = 2131231162;
    public static final int cl_root = 2131231163;
    public static final int cl_rover_data_link_cloud_station = 2131231164;
    public static final int cl_rover_data_link_mobile_station = 2131231165;
    public static final int clear_text = 2131231168;
    public static final int collapseActionView = 2131231171;
    public static final int column = 2131231172;
    public static final int column_reverse = 2131231173;
    public static final int config_button = 2131231175;
    public static final int confirm_button = 2131231176;
    public static final int connected_wifi_layout = 2131231177;
    public static final int constraintLayout = 2131231178;
    /**
     * constraintLayout2 holds 2131231179 and constraintLayout6 holds 2131231180. The gap between
     * the digits 2 and 6 in the names has no counterpart in the numbers, which differ by one.
     */
    public static final int constraintLayout2 = 2131231179;
    public static final int constraintLayout6 = 2131231180;
    /**
     * container, container_chart, container_fragment and content are blank finals with values
     * 2131231181 to 2131231184 from the static block. contentPanel right after holds an inline
     * 2131231185, so the sequence continues across the two declaration styles.
     */
    public static final int container;
    public static final int container_chart;
    public static final int container_fragment;
    public static final int content;
    public static final int contentPanel = 2131231185;
    public static final int control = 2131231189;
    public static final int coordinator = 2131231190;
    public static final int cos = 2131231191;
    public static final int ctn_buttons = 2131231201;
    public static final int ctn_content = 2131231203;
    public static final int ctn_custom_widgets = 2131231204;
    public static final int ctn_idling_check;
    public static final int ctn_item = 2131231207;
    public static final int ctn_items = 2131231208;
    public static final int ctn_list = 2131231209;
    public static final int ctn_manual_check;
    public static final int ctn_map = 2131231211;
    public static final int ctn_map_control_measure = 2131231212;
    public static final int ctn_page = 2131231213;
    public static final int ctn_rc_widget = 2131231215;
    public static final int ctn_topbar = 2131231217;
    public static final int ctr_range_content;
    public static final int custom = 2131231219;
    public static final int customPanel = 2131231220;
    public static final int cut = 2131231221;
    public static final int dataBinding = 2131231224;
    public static final int date_picker_actions = 2131231226;
    public static final int day_names_header_row = 2131231227;
    public static final int day_view_adapter_class = 2131231228;
    public static final int decelerate = 2131231229;
    public static final int decelerateAndComplete = 2131231230;
    public static final int decor_content_parent = 2131231231;
    public static final int default_activity_button = 2131231232;
    public static final int deltaRelative = 2131231233;
    public static final int desc_tv = 2131231235;
    public static final int design_bottom_sheet = 2131231236;
    public static final int design_menu_item_action_area = 2131231237;
    public static final int design_menu_item_action_area_stub = 2131231238;
    public static final int design_menu_item_text = 2131231239;
    public static final int design_navigation_view = 2131231240;
    public static final int detailInformationGroup = 2131231241;
    /**
     * diagram and its three diagram_ variants are blank finals assigned 2131231244 to 2131231247.
     * The numbers stay in name order, with diagram_rtk_cloud before diagram_rtk_rf.
     */
    public static final int diagram;
    public static final int diagram_radar;
    public static final int diagram_rtk_cloud;
    public static final int diagram_rtk_rf;
    public static final int dialog_button = 2131231248;
    public static final int dimensions = 2131231249;
    public static final int direct = 2131231250;
    public static final int disableHome = 2131231251;
    public static final int diss = 2131231254;
    public static final int divider = 2131231255;
    public static final int dragDown = 2131231258;
    public static final int dragEnd = 2131231259;
    public static final int dragLeft = 2131231260;
    public static final int dragRight = 2131231261;
    public static final int dragStart = 2131231262;
    public static final int dragUp = 2131231263;
    public static final int dropdown_menu = 2131231266;
    public static final int dv_left = 2131231267;
    public static final int dv_right = 2131231268;
    public static final int easeIn = 2131231269;
    public static final int easeInOut = 2131231270;
    public static final int easeOut = 2131231271;
    public static final int edit_error_tips = 2131231272;
    public static final int edit_input_tips = 2131231273;
    public static final int edit_query = 2131231274;
    public static final int end = 2131231275;
    public static final int end_padder = 2131231276;
    public static final int et_apn;
    public static final int et_code = 2131231281;
    public static final int et_confirm_password = 2131231282;
    public static final int et_edit_dialog_content = 2131231283;
    public static final int et_enter;
    public static final int et_flow = 2131231285;
    public static final int et_login_cors_port = 2131231286;
    public static final int et_login_cors_server = 2131231287;
    public static final int et_login_cors_user_name = 2131231288;
    public static final int et_login_cors_user_password = 2131231289;
    public static final int et_materiel;
    public static final int et_name;
    public static final int et_password;
    public static final int et_phone = 2131231293;
    public static final int et_pwd;
    public static final int et_re_login_password = 2131231295;
    public static final int et_set_password = 2131231298;
    public static final int et_ssid = 2131231299;
    public static final int et_text = 2131231300;
    public static final int et_username;
    public static final int expand_activities_button = 2131231303;
    public static final int expanded_menu = 2131231304;
    public static final int fade = 2131231305;
    public static final int fill = 2131231306;
    public static final int filled = 2131231309;
    public static final int firmwareView = 2131231311;
    public static final int fixed = 2131231313;
    public static final int fl_fragment = 2131231317;
    public static final int fl_main = 2131231321;
    public static final int fl_map = 2131231323;
    public static final int fl_map_view = 2131231325;
    public static final int fl_model = 2131231327;
    public static final int fl_poster = 2131231328;
    public static final int fl_route_option_spiral_content;
    public static final int fl_route_option_stander_content;
    public static final int fl_route_option_vector_content;
    public static final int fl_route_planning_content_combine_content;
    public static final int fl_step;
    public static final int fl_web = 2131231339;
    public static final int flex_end = 2131231340;
    public static final int flex_start = 2131231341;
    public static final int flip = 2131231343;
    public static final int floating = 2131231344;
    /**
     * for_japan is a blank final assigned 2131231345. It sits between floating at 2131231344 and
     * forever at 2131231346, so the static value fills exactly the slot the sorted order leaves
     * for it.
     */
    public static final int for_japan;
    public static final int forever = 2131231346;
    public static final int fragment_container_view_tag = 2131231347;
    public static final int frameLayout = 2131231348;
    public static final int ghost_view = 2131231358;
    public static final int ghost_view_holder = 2131231359;
    public static final int gl_bottom = 2131231360;
    public static final int glide_custom_view_target_tag = 2131231361;
    public static final int gone = 2131231362;
    public static final int gps_time_item = 2131231364;
    /**
     * group_debug and group_xsense are blank finals, 2131231369 and 2131231375, while
     * group_divider, group_spread and group_terrain between them carry inline numbers. Inside one
     * prefix, a change to a static-block value takes effect in callers without recompiling them,
     * but a change to an inline value does not.
     */
    public static final int group_debug;
    public static final int group_divider = 2131231371;
    public static final int group_spread = 2131231373;
    public static final int group_terrain = 2131231374;
    public static final int group_xsense;
    public static final int guideline = 2131231377;
    public static final int guideline2 = 2131231378;
    public static final int hardWareView = 2131231379;
    public static final int hardware = 2131231380;
    public static final int header_title = 2131231381;
    public static final int high_cors_desc = 2131231384;
    public static final int high_cors_icon = 2131231385;
    public static final int high_cors_layout = 2131231386;
    public static final int high_cors_title = 2131231387;
    public static final int high_station_desc = 2131231388;
    public static final int high_station_icon = 2131231389;
    public static final int high_station_layout = 2131231390;
    public static final int high_station_title = 2131231391;
    public static final int home = 2131231392;
    public static final int homeAsUp = 2131231393;
    public static final int honorRequest = 2131231394;
    public static final int horizontal = 2131231395;
    public static final int ib_back = 2131231396;
    public static final int ib_top_back;
    public static final int icSelveMexState = 2131231415;
    public static final int ic_icon = 2131231416;
    /**
     * Eight blank finals, the ic_radar_detect_ and ic_radar_device_ fields, are assigned
     * 2131231417 to 2131231424 with back, front, left, right order inside each half. The same
     * four-way order appears in item_radar_ and tv_radar_value_.
     */
    public static final int ic_radar_detect_back;
    public static final int ic_radar_detect_front;
    public static final int ic_radar_detect_left;
    public static final int ic_radar_detect_right;
    public static final int ic_radar_device_back;
    public static final int ic_radar_device_front;
    public static final int ic_radar_device_left;
    public static final int ic_radar_device_right;
    public static final int ic_uav = 2131231425;
    public static final int icon = 2131231426;
    public static final int icon_frame = 2131231427;
    public static final int icon_group = 2131231428;
    public static final int ifRoom = 2131231430;
    public static final int ignore = 2131231431;
    public static final int ignoreRequest = 2131231432;
    public static final int image = 2131231433;
    public static final int imageView = 2131231434;
    /**
     * imageView holds 2131231434 and imageView3 holds 2131231437, three apart; imageView4, 5, 6, 8
     * and 9 then run 2131231438 to 2131231442. imageView8 is one past imageView6, so digits in
     * these names do not predict the numbers.
     */
    public static final int imageView3 = 2131231437;
    public static final int imageView4 = 2131231438;
    public static final int imageView5 = 2131231439;
    public static final int imageView6 = 2131231440;
    public static final int imageView8 = 2131231441;
    public static final int imageView9 = 2131231442;
    public static final int imgSelveMexState = 2131231443;
    public static final int img_badge = 2131231444;
    public static final int img_checkbox_prescription_figure = 2131231445;
    public static final int img_guideline;
    public static final int img_help = 2131231447;
    public static final int img_icon;
    public static final int img_more = 2131231450;
    public static final int img_prescription_figure = 2131231451;
    public static final int img_rc_battery = 2131231452;
    public static final int img_rc_state = 2131231453;
    public static final int img_rc_wifi = 2131231454;
    public static final int img_uav = 2131231457;
    public static final int incoming = 2131231458;
    public static final int indicator;
    public static final int indicator_loading = 2131231460;
    public static final int info = 2131231461;
    public static final int input_datum_desc = 2131231480;
    public static final int input_datum_icon = 2131231481;
    public static final int input_datum_layout = 2131231482;
    public static final int input_datum_title = 2131231483;
    public static final int input_layout = 2131231484;
    public static final int invisible = 2131231486;
    public static final int ip_edit = 2131231487;
    public static final int italic = 2131231488;
    /**
     * From item_atom_delay down, most item_ fields are blank finals, but item_base_source,
     * item_custom_date, item_download_dsm, item_download_hd, item_layout, item_map_download,
     * item_radio, item_record, item_sharecode, the item_rtcm_ fields and a few others keep inline
     * numbers. Moving a field from one style to the other changes whether callers must be
     * recompiled to see a new number.
     */
    public static final int item_atom_delay;
    public static final int item_base_source = 2131231494;
    public static final int item_btn_rtk_station;
    public static final int item_calibration;
    public static final int item_capacity;
    public static final int item_capacity_design;
    public static final int item_container;
    public static final int item_current;
    public static final int item_custom_date = 2131231506;
    public static final int item_cycle;
    public static final int item_download_dsm = 2131231508;
    public static final int item_download_hd = 2131231509;
    public static final int item_fan_option;
    public static final int item_fc_info;
    public static final int item_fc_params_fix;
    public static final int item_fix_mode;
    public static final int item_granule;
    public static final int item_granule_name;
    public static final int item_heading_accuracy;
    public static final int item_health;
    public static final int item_height;
    public static final int item_idling_check;
    public static final int item_layout = 2131231529;
    public static final int item_link_local;
    public static final int item_link_network1;
    public static final int item_link_network2;
    public static final int item_link_network3;
    public static final int item_manual_check;
    public static final int item_manual_check_atom;
    public static final int item_manual_check_pump;
    public static final int item_manual_check_time;
    public static final int item_manual_check_timeout;
    public static final int item_map_download = 2131231542;
    public static final int item_max_height;
    public static final int item_mode;
    public static final int item_model;
    public static final int item_motor_option;
    public static final int item_pump_flow;
    public static final int item_pump_rate;
    public static final int item_radar_back;
    public static final int item_radar_front;
    public static final int item_radar_left;
    public static final int item_radar_right;
    public static final int item_radio = 2131231559;
    public static final int item_record = 2131231561;
    public static final int item_remain_time;
    public static final int item_roller;
    public static final int item_roller2;
    public static final int item_rpm;
    /**
     * item_rtcm_ has five fields, 1006, 1033, 1074, 1084 and 1124, at 2131231566 to 2131231570.
     * Suffixes 1019 and 1020, present in the three cb_ groups, do not appear among the item_rtcm_
     * names, so loops shared between these groups need separate lists.
     */
    public static final int item_rtcm_1006 = 2131231566;
    public static final int item_rtcm_1033 = 2131231567;
    public static final int item_rtcm_1074 = 2131231568;
    public static final int item_rtcm_1084 = 2131231569;
    public static final int item_rtcm_1124 = 2131231570;
    public static final int item_rtk_btype;
    public static final int item_rtk_station_collect_type;
    public static final int item_rtk_station_name;
    public static final int item_rtk_station_voltage;
    public static final int item_satellite_accuracy;
    public static final int item_satellite_number;
    public static final int item_self_check;
    public static final int item_setting_operation;
    public static final int item_setting_operation_continued_mission;
    public static final int item_setting_operation_debug;
    public static final int item_setting_operation_factory;
    public static final int item_setting_other;
    public static final int item_setting_spray_empty_action;
    public static final int item_setting_spray_ignore_container_error_01;
    public static final int item_sharecode = 2131231588;
    public static final int item_soc;
    public static final int item_speed;
    public static final int item_station_id = 2131231592;
    public static final int item_station_name = 2131231593;
    public static final int item_surveyflight_task = 2131231594;
    public static final int item_sw_light;
    public static final int item_system_mode;
    public static final int item_temp3;
    public static final int item_temperature;
    public static final int item_temps;
    public static final int item_terrain;
    public static final int item_terrain_led;
    public static final int item_terrain_status;
    public static final int item_today_only = 2131231603;
    public static final int item_touch_helper_previous_elevation = 2131231604;
    public static final int item_type;
    public static final int item_unlock;
    public static final int item_voltage;
    public static final int item_xlink_mode = 2131231609;
    public static final int item_xsense_calibration;
    public static final int item_xsense_distance;
    public static final int item_xsense_status;
    public static final int iv_ad = 2131231613;
    public static final int iv_agreement = 2131231615;
    public static final int iv_atomizer = 2131231616;
    public static final int iv_atomizer1 = 2131231617;
    public static final int iv_atomizer2 = 2131231618;
    public static final int iv_atomizer3 = 2131231619;
    public static final int iv_atomizer4 = 2131231620;
    public static final int iv_background = 2131231621;
    public static final int iv_battery;
    public static final int iv_board = 2131231623;
    public static final int iv_bottom = 2131231624;
    public static final int iv_checked;
    public static final int iv_cloud;
    public static final int iv_cloud_station_connect_rover_location = 2131231628;
    public static final int iv_color = 2131231629;
    public static final int iv_container;
    public static final int iv_corner_mark = 2131231631;
    public static final int iv_data_link_cloud_station = 2131231632;
    public static final int iv_data_link_cloud_station_cors_status = 2131231633;
    public static final int iv_data_link_local_network_line = 2131231634;
    public static final int iv_data_link_remote_rtk_line = 2131231635;
    public static final int iv_data_link_rover = 2131231636;
    public static final int iv_data_link_server = 2131231637;
    public static final int iv_delete;
    public static final int iv_end;
    public static final int iv_error;
    public static final int iv_express = 2131231641;
    public static final int iv_figure;
    public static final int iv_height;
    public static final int iv_icon;
    public static final int iv_icon1;
    public static final int iv_icon2;
    public static final int iv_icon3;
    /**
     * iv_icon_1 and iv_icon1 are different fields: iv_icon1 is a blank final given 2131231645, and
     * iv_icon_1 holds an inline 2131231648. iv_icon2 and iv_icon_2 behave the same way, at
     * 2131231646 and 2131231649.
     */
    public static final int iv_icon_1 = 2131231648;
    public static final int iv_icon_2 = 2131231649;
    public static final int iv_image = 2131231651;
    public static final int iv_item_cloud_station_sim_rssi = 2131231654;
    public static final int iv_local_network_line;
    public static final int iv_logo = 2131231657;
    public static final int iv_meituan_pull_down = 2131231658;
    public static final int iv_meituan_release_refreshing = 2131231659;
    public static final int iv_more = 2131231661;
    public static final int iv_new;
    public static final int iv_nodata = 2131231663;
    public static final int iv_normal_refresh_footer_chrysanthemum = 2131231664;
    public static final int iv_normal_refresh_header_arrow = 2131231665;
    public static final int iv_normal_refresh_header_chrysanthemum = 2131231666;
    public static final int iv_offline = 2131231667;
    public static final int iv_point_end = 2131231668;
    public static final int iv_point_progress;
    public static final int iv_point_start = 2131231670;
    /**
     * iv_pump1 to iv_pump4 hold 2131231671 to 2131231674, in step with iv_atomizer1 to
     * iv_atomizer4 at 2131231617 to 2131231620. The pump fields also have text partners
     * tv_pump1_rate through tv_pump4_unit, which interleave rate and unit at 2131233062 to
     * 2131233069.
     */
    public static final int iv_pump1 = 2131231671;
    public static final int iv_pump2 = 2131231672;
    public static final int iv_pump3 = 2131231673;
    public static final int iv_pump4 = 2131231674;
    public static final int iv_radio;
    public static final int iv_rc = 2131231677;
    public static final int iv_remote_rtk_line;
    public static final int iv_rover_details_tab_icon = 2131231681;
    /**
     * The three iv_rover_link_network_riss fields are numbered from 0 in their names and hold
     * 2131231682, 2131231683 and 2131231684, so for this group the suffix equals the offset from
     * the first number.
     */
    public static final int iv_rover_link_network_riss0 = 2131231682;
    public static final int iv_rover_link_network_riss1 = 2131231683;
    public static final int iv_rover_link_network_riss2 = 2131231684;
    public static final int iv_rtk;
    public static final int iv_satellites;
    public static final int iv_selected;
    public static final int iv_server = 2131231692;
    public static final int iv_signal;
    public static final int iv_speed;
    public static final int iv_spread;
    public static final int iv_statue = 2131231696;
    public static final int iv_warning;
    public static final int iv_warning_icon = 2131231700;
    /**
     * iv_warning_m1 is a blank final assigned 2131231701, while iv_warning_m2 to iv_warning_m4
     * keep inline numbers 2131231702 to 2131231704. Code that reads all four therefore gets m1
     * from this class at runtime and the other three copied in by the compiler.
     */
    public static final int iv_warning_m1;
    public static final int iv_warning_m2 = 2131231702;
    public static final int iv_warning_m3 = 2131231703;
    public static final int iv_warning_m4 = 2131231704;
    public static final int jumpToEnd = 2131231705;
    public static final int jumpToStart = 2131231706;
    public static final int labeled = 2131231707;
    public static final int largeLabel = 2131231709;
    public static final int lat_edit = 2131231710;
    public static final int layout = 2131231711;
    public static final int layout_auto_avoid;
    public static final int layout_battery;
    public static final int layout_button_bar = 2131231714;
    public static final int layout_cloud;
    public static final int layout_combination_root = 2131231716;
    public static final int layout_container;
    public static final int layout_end;
    public static final int layout_error;
    public static final int layout_express = 2131231720;
    public static final int layout_gnss;
    public static final int layout_gyro_error = 2131231722;
    public static final int layout_height;
    public static final int layout_main = 2131231724;
    public static final int layout_nodata = 2131231725;
    public static final int layout_obstacle_avoid;
    public static final int layout_part;
    public static final int layout_queue = 2131231728;
    public static final int layout_radar_version = 2131231729;
    public static final int layout_result = 2131231731;
    public static final int layout_rf;
    public static final int layout_rtk_cloud;
    public static final int layout_rtk_rf;
    public static final int layout_seekBar;
    public static final int layout_sonar_energy = 2131231737;
    public static final int layout_sonar_mean = 2131231738;
    public static final int layout_sonar_num = 2131231739;
    public static final int layout_sonar_power = 2131231740;
    public static final int layout_speed;
    public static final int layout_spread;
    public static final int layout_table = 2131231743;
    public static final int layout_temperature;
    public static final int layout_title = 2131231745;
    public static final int layout_top = 2131231746;
    public static final int left = 2131231747;
    public static final int line = 2131231750;
    public static final int line1 = 2131231751;
    /**
     * line holds 2131231750, line1 2131231751 and line3 2131231752. Like other digit-suffixed
     * names here, line3 is the next number after line1 and not two past it.
     */
    public static final int line3 = 2131231752;
    public static final int line_rf;
    public static final int linear = 2131231754;
    public static final int linearLayout = 2131231755;
    public static final int linearLayout2 = 2131231757;
    public static final int linearLayout3 = 2131231758;
    /**
     * linearLayout4 is a blank final assigned 2131231759, placed between linearLayout3 at
     * 2131231758 and linearLayout5 at 2131231760, both inline. linearLayout holds 2131231755, with
     * linearLayout2 at 2131231757.
     */
    public static final int linearLayout4;
    public static final int linearLayout5 = 2131231760;
    public static final int listMode = 2131231764;
    public static final int list_item = 2131231765;
    public static final int ll = 2131231766;
    public static final int ll_bottom = 2131231767;
    public static final int ll_distance;
    public static final int ll_manual_check;
    public static final int ll_rover_link_container_network_card2 = 2131231773;
    public static final int ll_rover_link_container_network_card3 = 2131231774;
    public static final int ll_rover_module_network_card_version = 2131231775;
    public static final int lng_edit = 2131231776;
    public static final int load_more_load_end_view = 2131231777;
    public static final int load_more_load_fail_view = 2131231778;
    public static final int load_more_loading_view = 2131231779;
    public static final int loading = 2131231780;
    public static final int loading_progress = 2131231781;
    public static final int loading_text = 2131231782;
    public static final int lottie_layer_name = 2131231784;
    public static final int low_datum_desc = 2131231785;
    public static final int low_datum_icon = 2131231786;
    public static final int low_datum_layout = 2131231787;
    public static final int low_datum_title = 2131231788;
    public static final int lv_content = 2131231789;
    public static final int ly_app_content = 2131231790;
    public static final int ly_bottom_seek = 2131231792;
    public static final int ly_delete;
    public static final int ly_field = 2131231794;
    public static final int ly_input = 2131231795;
    public static final int ly_loading = 2131231796;
    public static final int ly_main = 2131231797;
    public static final int ly_no_data = 2131231798;
    public static final int ly_option;
    public static final int ly_result;
    public static final int ly_safe_check;
    public static final int ly_summary;
    public static final int ly_topbar;
    public static final int ly_transfer;
    /**
     * The eight m1_ to m4_ atom and pump fields are blank finals whose steps are uneven: m1_atom
     * 2131231806, m1_pump 2131231807, m2_atom 2131231809, m2_pump 2131231810, m3_atom 2131231812,
     * m3_pump 2131231813, then m4_atom 2131231814 and m4_pump 2131231815. A formula such as base
     * plus 3 times (m minus 1) would work up to m3 and fail for m4.
     */
    public static final int m1_atom;
    public static final int m1_pump;
    public static final int m2_atom;
    public static final int m2_pump;
    public static final int m3_atom;
    public static final int m3_pump;
    public static final int m4_atom;
    public static final int m4_pump;
    public static final int mapLayout = 2131231818;
    public static final int mapView = 2131231819;
    public static final int map_container;
    public static final int map_widgets = 2131231821;
    /**
     * The mapping_ fields start at 2131231931, a jump of 110 from map_widgets at 2131231821. They
     * advance unevenly, to 2131231932, 2131231950, 2131231994, 2131232014 and 2131232034, before
     * masked resumes at 2131232145.
     */
    public static final int mapping_iv_item_menu_icon = 2131231931;
    public static final int mapping_iv_item_rover_online = 2131231932;
    public static final int mapping_iv_rover_details_tab_icon = 2131231950;
    public static final int mapping_sc_rover_link_open_a2_cloud = 2131231994;
    public static final int mapping_tv_item_menu_label = 2131232014;
    public static final int mapping_tv_loading_message = 2131232034;
    /**
     * masked starts a stretch where the numbers are close together again: material_clock_display
     * follows at 2131232146, and the material_ and mtrl_ fields run almost without skips. The
     * mtrl_ run from mtrl_calendar_day_selector_frame to mtrl_picker_title_text covers 2131232192
     * to 2131232212, twenty-one numbers for twenty-one fields.
     */
    public static final int masked = 2131232145;
    public static final int material_clock_display = 2131232146;
    public static final int material_clock_face = 2131232147;
    public static final int material_clock_hand = 2131232148;
    public static final int material_clock_period_am_button = 2131232149;
    public static final int material_clock_period_pm_button = 2131232150;
    public static final int material_clock_period_toggle = 2131232151;
    public static final int material_hour_text_input = 2131232153;
    public static final int material_hour_tv = 2131232154;
    public static final int material_label = 2131232155;
    public static final int material_minute_text_input = 2131232157;
    public static final int material_minute_tv = 2131232158;
    public static final int material_textinput_timepicker = 2131232159;
    public static final int material_timepicker_cancel_button = 2131232160;
    public static final int material_timepicker_container = 2131232161;
    public static final int material_timepicker_edit_text = 2131232162;
    public static final int material_timepicker_mode_button = 2131232163;
    public static final int material_timepicker_ok_button = 2131232164;
    public static final int material_timepicker_view = 2131232165;
    public static final int material_value_index = 2131232166;
    public static final int media_actions = 2131232167;
    public static final int meiTuanView = 2131232168;
    public static final int message = 2131232171;
    public static final int middle = 2131232172;
    public static final int mini = 2131232173;
    public static final int month_grid = 2131232179;
    public static final int month_navigation_bar = 2131232180;
    public static final int month_navigation_fragment_toggle = 2131232181;
    public static final int month_navigation_next = 2131232182;
    public static final int month_navigation_previous = 2131232183;
    public static final int month_title = 2131232184;
    public static final int moocView = 2131232185;
    public static final int motion_base = 2131232186;
    public static final int mtrl_calendar_day_selector_frame = 2131232192;
    public static final int mtrl_calendar_days_of_week = 2131232193;
    public static final int mtrl_calendar_frame = 2131232194;
    public static final int mtrl_calendar_main_pane = 2131232195;
    public static final int mtrl_calendar_months = 2131232196;
    public static final int mtrl_calendar_selection_frame = 2131232197;
    public static final int mtrl_calendar_text_input_frame = 2131232198;
    public static final int mtrl_calendar_year_selector_frame = 2131232199;
    public static final int mtrl_card_checked_layer_id = 2131232200;
    public static final int mtrl_child_content_container = 2131232201;
    public static final int mtrl_internal_children_alpha_tag = 2131232202;
    public static final int mtrl_motion_snapshot_view = 2131232203;
    public static final int mtrl_picker_fullscreen = 2131232204;
    public static final int mtrl_picker_header = 2131232205;
    public static final int mtrl_picker_header_selection_text = 2131232206;
    public static final int mtrl_picker_header_title_and_selection = 2131232207;
    public static final int mtrl_picker_header_toggle = 2131232208;
    public static final int mtrl_picker_text_input_date = 2131232209;
    public static final int mtrl_picker_text_input_range_end = 2131232210;
    public static final int mtrl_picker_text_input_range_start = 2131232211;
    public static final int mtrl_picker_title_text = 2131232212;
    public static final int multiply = 2131232217;
    public static final int nav_footer = 2131232219;
    public static final int navigation_ctn_extends = 2131232221;
    public static final int navigation_header_container = 2131232222;
    public static final int navigation_iv_user_icon = 2131232223;
    public static final int navigation_rg_module = 2131232224;
    public static final int navigation_tv_user_name = 2131232225;
    public static final int never = 2131232229;
    public static final int none = 2131232232;
    public static final int normal = 2131232233;
    public static final int notification_background = 2131232234;
    public static final int notification_main_column = 2131232235;
    public static final int notification_main_column_container = 2131232236;
    public static final int nowrap = 2131232237;
    public static final int off = 2131232238;
    public static final int on = 2131232239;
    public static final int onAttachStateChangeListener = 2131232240;
    public static final int onDateChanged = 2131232241;
    public static final int op = 2131232242;
    /**
     * The opt_ fields are mostly blank finals; only opt_fan at 2131232257, opt_spray_width at
     * 2131232273 and opt_use_altitude at 2131232279 carry inline numbers. The static ones fill the
     * slots around them, for instance opt_dosage at 2131232256 and opt_granule at 2131232258 on
     * either side of opt_fan.
     */
    public static final int opt_atomization;
    public static final int opt_auto_obstacle_avoid;
    public static final int opt_distance;
    public static final int opt_dosage;
    public static final int opt_fan = 2131232257;
    public static final int opt_granule;
    public static final int opt_guide_height_mode;
    public static final int opt_guide_height_mode_name;
    public static final int opt_height;
    public static final int opt_height_protection;
    public static final int opt_home_point;
    public static final int opt_home_point_name;
    public static final int opt_mode;
    public static final int opt_move_spray;
    public static final int opt_open_all;
    public static final int opt_plant_height;
    public static final int opt_round;
    public static final int opt_single_side;
    public static final int opt_speed;
    public static final int opt_spray_shift;
    public static final int opt_spray_width = 2131232273;
    public static final int opt_terrain_dsm_level;
    public static final int opt_terrain_height;
    public static final int opt_terrain_mode;
    public static final int opt_terrain_radar_level;
    public static final int opt_time;
    public static final int opt_use_altitude = 2131232279;
    public static final int outgoing = 2131232280;
    public static final int outline = 2131232281;
    public static final int packed = 2131232282;
    public static final int parallax = 2131232284;
    public static final int parent = 2131232285;
    public static final int parentPanel = 2131232286;
    public static final int parentRelative = 2131232287;
    public static final int parent_matrix = 2131232288;
    public static final int password_edit = 2131232289;
    public static final int password_toggle = 2131232290;
    public static final int path = 2131232292;
    public static final int pathRelative = 2131232293;
    public static final int pb_download_dsm = 2131232296;
    public static final int pb_download_tile = 2131232297;
    public static final int pb_progress = 2131232298;
    public static final int pb_task = 2131232299;
    public static final int pb_task_progress;
    public static final int percent = 2131232303;
    public static final int pin = 2131232304;
    public static final int port_edit = 2131232308;
    public static final int position = 2131232309;
    public static final int postLayout = 2131232310;
    public static final int prescription_algorithm_recycler = 2131232311;
    public static final int prescription_check;
    public static final int prescription_check_bg;
    public static final int prescription_switch = 2131232314;
    public static final int prescription_usage = 2131232315;
    public static final int prescription_usage_recycler = 2131232316;
    /**
     * progressBar and progressbar differ only in the case of one letter and are separate blank
     * finals, assigned 2131232317 and 2131232323. progressBar2, with an inline 2131232318, comes
     * right after progressBar, and the lowercase name sorts later because lowercase letters follow
     * uppercase.
     */
    public static final int progressBar;
    public static final int progressBar2 = 2131232318;
    public static final int progress_circular = 2131232319;
    public static final int progress_horizontal = 2131232320;
    public static final int progressbar;
    public static final int pump_selector = 2131232324;
    public static final int radio = 2131232328;
    public static final int rb_fan;
    public static final int rb_ma;
    public static final int rb_motor_a = 2131232340;
    public static final int rb_roller;
    public static final int rb_rpm;
    public static final int rc_land;
    public static final int rectangles = 2131232357;
    public static final int recycler_view = 2131232358;
    public static final int recycler_view_map_layer = 2131232359;
    public static final int recycler_view_prescription_figure = 2131232360;
    public static final int recyclerview;
    public static final int refresh_layout;
    public static final int restart = 2131232363;
    public static final int reverse = 2131232365;
    public static final int reverseSawtooth = 2131232366;
    public static final int rf_cloud_station = 2131232367;
    public static final int rf_mobile_station = 2131232368;
    public static final int rg_diagram;
    public static final int rg_motor = 2131232372;
    public static final int right = 2131232374;
    public static final int right_icon = 2131232375;
    public static final int right_side = 2131232377;
    public static final int root;
    public static final int rounded = 2131232381;
    public static final int row = 2131232399;
    public static final int row_index_key = 2131232400;
    public static final int row_reverse = 2131232401;
    public static final int rtk_icon = 2131232406;
    public static final int rtk_status_icon = 2131232407;
    /**
     * rv_QCellCore holds 2131232408 and tv_QCellCore holds 2131232705. Capital letters inside a
     * name still sort ahead of lowercase ones, which is why tv_QCellCore sits before tv_accel_mod.
     */
    public static final int rv_QCellCore = 2131232408;
    public static final int rv_cloud_station_connect_stations = 2131232409;
    public static final int rv_containers = 2131232410;
    public static final int rv_device = 2131232411;
    public static final int rv_granule;
    public static final int rv_imu = 2131232415;
    public static final int rv_items = 2131232416;
    public static final int rv_list;
    public static final int rv_materiel = 2131232419;
    public static final int rv_modules;
    public static final int rv_options;
    public static final int rv_power_unit;
    public static final int rv_problems;
    public static final int rv_progress;
    public static final int rv_queue;
    public static final int rv_rtcm;
    public static final int rv_settings = 2131232428;
    public static final int rv_sheet = 2131232429;
    public static final int rv_stations;
    public static final int rv_table;
    public static final int rv_target = 2131232434;
    public static final int rv_transfer_guide = 2131232435;
    public static final int rv_tree = 2131232436;
    public static final int rv_uav = 2131232437;
    public static final int rv_waypoints = 2131232438;
    public static final int sao_clear = 2131232443;
    public static final int sao_edit = 2131232444;
    public static final int save_non_transition_alpha = 2131232457;
    public static final int save_overlay_view = 2131232458;
    public static final int sawtooth = 2131232459;
    public static final int sb_adv;
    public static final int sb_angle = 2131232461;
    public static final int sb_atom_level;
    public static final int sb_damping_factor = 2131232463;
    public static final int sb_distance;
    public static final int sb_dosage;
    public static final int sb_flight_speed = 2131232467;
    public static final int sb_height;
    public static final int sb_lower = 2131232469;
    public static final int sb_max_distance = 2131232470;
    public static final int sb_max_height;
    public static final int sb_point_weight = 2131232472;
    public static final int sb_range;
    public static final int sb_round;
    public static final int sb_seekbar;
    public static final int sb_speed;
    public static final int sb_spray_atom_level = 2131232477;
    public static final int sb_spray_dosage = 2131232478;
    public static final int sb_spray_span = 2131232479;
    public static final int sb_spray_width;
    public static final int sb_spread_dosage_percent = 2131232481;
    public static final int sb_spread_width = 2131232482;
    public static final int sb_terrain_height;
    public static final int sb_thumbnail;
    public static final int sb_time;
    public static final int sb_upper = 2131232486;
    public static final int sb_width_half = 2131232487;
    public static final int scale = 2131232489;
    public static final int screen = 2131232490;
    public static final int scrollIndicatorDown = 2131232492;
    public static final int scrollIndicatorUp = 2131232493;
    public static final int scrollView = 2131232494;
    public static final int scroll_view = 2131232495;
    public static final int scrollable = 2131232496;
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
    public static final int seekbar_advanced_seekbar;
    public static final int seekbar_value = 2131232509;
    public static final int select_dialog_listview = 2131232510;
    public static final int selected = 2131232511;
    public static final int selection_type = 2131232512;
    public static final int selector;
    public static final int sendLocation = 2131232514;
    public static final int shortcut = 2131232525;
    public static final int showCustom = 2131232526;
    public static final int showHome = 2131232527;
    public static final int showTitle = 2131232528;
    public static final int show_iv = 2131232530;
    public static final int simpleIconTextView = 2131232534;
    public static final int sin = 2131232535;
    public static final int slide = 2131232537;
    public static final int slider_bg;
    public static final int slider_label;
    public static final int slider_seekbar;
    public static final int smallLabel = 2131232541;
    public static final int smart = 2131232542;
    public static final int snackbar_action = 2131232543;
    public static final int snackbar_text = 2131232544;
    public static final int software = 2131232547;
    public static final int space_around = 2131232548;
    public static final int space_between = 2131232549;
    public static final int space_evenly = 2131232550;
    public static final int spacer = 2131232551;
    public static final int spinner = 2131232554;
    public static final int spline = 2131232555;
    public static final int split_action_bar = 2131232556;
    public static final int spread = 2131232560;
    public static final int spread_inside = 2131232561;
    public static final int square = 2131232563;
    public static final int src_atop = 2131232564;
    public static final int src_in = 2131232565;
    public static final int src_over = 2131232566;
    public static final int st_tabs = 2131232567;
    public static final int standard = 2131232568;
    public static final int start = 2131232569;
    public static final int startHorizontal = 2131232570;
    public static final int startVertical = 2131232571;
    public static final int staticLayout = 2131232574;
    public static final int staticPostLayout = 2131232575;
    public static final int status_bar_latest_event_content = 2131232577;
    public static final int step_view;
    public static final int stickinessRefreshView = 2131232579;
    public static final int stop = 2131232580;
    public static final int storageProgressBar = 2131232581;
    public static final int stretch = 2131232582;
    public static final int submenuarrow = 2131232583;
    public static final int submit_area = 2131232584;
    public static final int support_dialog_content_internal = 2131232585;
    public static final int sv_message = 2131232587;
    /**
     * sw is a blank final assigned 2131232588, and most sw_ fields after it are blank finals as
     * well. sw_check at 2131232591 and sw_mode2 at 2131232595 keep inline numbers, so that run
     * mixes both styles.
     */
    public static final int sw;
    public static final int sw_auto_obstacle_avoid;
    public static final int sw_check = 2131232591;
    public static final int sw_distance;
    public static final int sw_height_protection;
    public static final int sw_light;
    public static final int sw_mode2 = 2131232595;
    public static final int sw_mode_shift;
    public static final int sw_move_spray;
    public static final int sw_open_all;
    public static final int sw_open_single;
    public static final int sw_sonar;
    public static final int sw_terrain;
    public static final int sw_use_altitude;
    public static final int switchWidget = 2131232604;
    public static final int switch_no_fly = 2131232605;
    public static final int switch_street = 2131232606;
    public static final int tabMode = 2131232608;
    public static final int table = 2131232609;
    /**
     * tabs is a blank final assigned 2131232610, just ahead of the nine tag_ fields that hold
     * 2131232611 to 2131232619 inline, from tag_accessibility_actions to
     * tag_unhandled_key_listeners.
     */
    public static final int tabs;
    public static final int tag_accessibility_actions = 2131232611;
    public static final int tag_accessibility_clickable_spans = 2131232612;
    public static final int tag_accessibility_heading = 2131232613;
    public static final int tag_accessibility_pane_title = 2131232614;
    public static final int tag_screen_reader_focusable = 2131232615;
    public static final int tag_state_description = 2131232616;
    public static final int tag_transition_group = 2131232617;
    public static final int tag_unhandled_key_event_manager = 2131232618;
    public static final int tag_unhandled_key_listeners = 2131232619;
    public static final int taskMenuRecyclerView = 2131232620;
    public static final int taskMenuRefreshLayout = 2131232621;
    public static final int task_menu = 2131232622;
    public static final int test_checkbox_android_button_tint = 2131232623;
    public static final int test_checkbox_app_button_tint = 2131232624;
    public static final int test_radiobutton_android_button_tint = 2131232625;
    public static final int test_radiobutton_app_button_tint = 2131232626;
    public static final int text = 2131232627;
    public static final int text2 = 2131232628;
    public static final int textSpacerNoButtons = 2131232630;
    public static final int textSpacerNoTitle = 2131232631;
    public static final int textView = 2131232634;
    /**
     * textView10 follows textView directly, at 2131232635 after 2131232634, because the names are
     * sorted as text. textView15 holds 2131232640, then 2131232641 is skipped and textView2 takes
     * 2131232642, running on to textView9 at 2131232649. Finding textView n therefore needs the
     * field itself, not an offset.
     */
    public static final int textView10 = 2131232635;
    public static final int textView11 = 2131232636;
    public static final int textView12 = 2131232637;
    public static final int textView13 = 2131232638;
    public static final int textView14 = 2131232639;
    public static final int textView15 = 2131232640;
    public static final int textView2 = 2131232642;
    public static final int textView3 = 2131232643;
    public static final int textView4 = 2131232644;
    public static final int textView5 = 2131232645;
    public static final int textView6 = 2131232646;
    public static final int textView7 = 2131232647;
    public static final int textView8 = 2131232648;
    public static final int textView9 = 2131232649;
    public static final int textWatcher = 2131232650;
    public static final int text_input_end_icon = 2131232651;
    public static final int text_input_start_icon = 2131232652;
    public static final int textinput_counter = 2131232653;
    public static final int textinput_error = 2131232654;
    public static final int textinput_helper_text = 2131232655;
    public static final int textinput_placeholder = 2131232656;
    public static final int textinput_prefix_text = 2131232657;
    public static final int textinput_suffix_text = 2131232658;
    public static final int thumb_board_view;
    public static final int time = 2131232660;
    public static final int title = 2131232661;
    public static final int titleDividerNoCustom = 2131232662;
    public static final int title_layout = 2131232663;
    public static final int title_template = 2131232664;
    public static final int tm_line = 2131232665;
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
    public static final int triangle = 2131232687;
    public static final int tvArea = 2131232691;
    public static final int tvCamera = 2131232692;
    public static final int tvDpi = 2131232693;
    public static final int tvHigh = 2131232694;
    public static final int tvMessage = 2131232695;
    public static final int tvMode = 2131232696;
    public static final int tvName = 2131232697;
    public static final int tvPixel = 2131232698;
    public static final int tvSpeed = 2131232699;
    public static final int tvState = 2131232700;
    public static final int tvStorageUsage = 2131232701;
    public static final int tvStorageUse = 2131232702;
    public static final int tvTime = 2131232703;
    /**
     * tv_Agreement and tv_agreement are two fields, 2131232704 and 2131232713, with a capital A in
     * the first. The capital places tv_Agreement ahead of every lowercase tv_ name, and it follows
     * tvTime at 2131232703.
     */
    public static final int tv_Agreement = 2131232704;
    public static final int tv_QCellCore = 2131232705;
    public static final int tv_accel_mod = 2131232706;
    public static final int tv_accel_x = 2131232707;
    public static final int tv_accel_y = 2131232708;
    public static final int tv_accel_z = 2131232709;
    public static final int tv_accuracy_level = 2131232710;
    public static final int tv_add;
    public static final int tv_address = 2131232712;
    public static final int tv_agreement = 2131232713;
    public static final int tv_altitude;
    public static final int tv_apn = 2131232718;
    public static final int tv_apn_setting = 2131232719;
    public static final int tv_app_version = 2131232721;
    public static final int tv_area_size;
    /**
     * The tv_atomizer1 to tv_atomizer4 fields pair a rate and a unit for each index, at 2131232729
     * to 2131232736. Rate always comes before unit in this group because "rate" sorts ahead of
     * "unit", so a rate field is odd-numbered and its unit the next number up.
     */
    public static final int tv_atom_level_title = 2131232728;
    public static final int tv_atomizer1_rate = 2131232729;
    public static final int tv_atomizer1_unit = 2131232730;
    public static final int tv_atomizer2_rate = 2131232731;
    public static final int tv_atomizer2_unit = 2131232732;
    public static final int tv_atomizer3_rate = 2131232733;
    public static final int tv_atomizer3_unit = 2131232734;
    public static final int tv_atomizer4_rate = 2131232735;
    public static final int tv_atomizer4_unit = 2131232736;
    public static final int tv_back = 2131232737;
    public static final int tv_bat_current = 2131232738;
    public static final int tv_bat_temp = 2131232739;
    public static final int tv_bat_type = 2131232740;
    public static final int tv_bat_voltage = 2131232741;
    public static final int tv_battery;
    public static final int tv_battery_remain_time;
    public static final int tv_battery_soc;
    public static final int tv_battery_unit;
    public static final int tv_beta = 2131232746;
    public static final int tv_breadcrumbs = 2131232747;
    public static final int tv_calibration = 2131232748;
    public static final int tv_calibration_status;
    public static final int tv_capacity;
    public static final int tv_capacity_remain = 2131232774;
    public static final int tv_capacity_sprayed = 2131232775;
    public static final int tv_cause;
    public static final int tv_cell1 = 2131232777;
    public static final int tv_cell2 = 2131232778;
    public static final int tv_cell3 = 2131232779;
    public static final int tv_cell4 = 2131232780;
    public static final int tv_cell5 = 2131232781;
    public static final int tv_channel;
    public static final int tv_check_status;
    public static final int tv_cloud = 2131232785;
    public static final int tv_code = 2131232786;
    public static final int tv_container;
    public static final int tv_container_unit;
    public static final int tv_content = 2131232791;
    public static final int tv_contract = 2131232792;
    public static final int tv_copyright = 2131232801;
    public static final int tv_current_state;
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
    public static final int tv_date = 2131232816;
    public static final int tv_delete_message = 2131232819;
    public static final int tv_description;
    public static final int tv_detail;
    public static final int tv_device_type = 2131232825;
    public static final int tv_distance;
    public static final int tv_done;
    public static final int tv_dosage;
    public static final int tv_dosage_title = 2131232830;
    public static final int tv_download_dsm_progress = 2131232831;
    public static final int tv_download_dsm_summary = 2131232832;
    public static final int tv_download_dsm_title = 2131232833;
    public static final int tv_download_tile_progress = 2131232834;
    public static final int tv_download_tile_summary = 2131232835;
    public static final int tv_download_tile_title = 2131232836;
    public static final int tv_edit_dialog_hint = 2131232837;
    public static final int tv_elevation_accuracy = 2131232838;
    public static final int tv_empty = 2131232839;
    public static final int tv_empty_view = 2131232840;
    public static final int tv_enter_desc = 2131232841;
    public static final int tv_error;
    public static final int tv_error_message;
    public static final int tv_error_summary = 2131232844;
    public static final int tv_express = 2131232846;
    public static final int tv_failure = 2131232847;
    /**
     * The eight tv_fan fields are blank finals assigned 2131232848 to 2131232855 in the order
     * fan1_in, fan1_out, fan2_in and so on. An in field and its out partner are always adjacent in
     * this group, with in first.
     */
    public static final int tv_fan1_in;
    public static final int tv_fan1_out;
    public static final int tv_fan2_in;
    public static final int tv_fan2_out;
    public static final int tv_fan3_in;
    public static final int tv_fan3_out;
    public static final int tv_fan4_in;
    public static final int tv_fan4_out;
    public static final int tv_figure = 2131232856;
    public static final int tv_flight_sonar_level = 2131232860;
    public static final int tv_flight_time;
    public static final int tv_flow_rate = 2131232862;
    public static final int tv_fw_gps = 2131232864;
    public static final int tv_fw_key = 2131232865;
    public static final int tv_fw_main = 2131232866;
    public static final int tv_fw_xlink = 2131232868;
    public static final int tv_gnss_check_status = 2131232869;
    /**
     * tv_gohome_height, _sub and _unit, then tv_gohome_speed, _sub and _unit, are blank finals
     * taking 2131232870 to 2131232875. tv_gohome_title right after keeps an inline 2131232876. The
     * tv_start_ group further down has the same shape at 2131233192 to 2131233198.
     */
    public static final int tv_gohome_height;
    public static final int tv_gohome_height_sub;
    public static final int tv_gohome_height_unit;
    public static final int tv_gohome_speed;
    public static final int tv_gohome_speed_sub;
    public static final int tv_gohome_speed_unit;
    public static final int tv_gohome_title = 2131232876;
    public static final int tv_granule;
    public static final int tv_granule_name;
    public static final int tv_group_name = 2131232880;
    public static final int tv_gryo_error = 2131232881;
    public static final int tv_gyro_mod = 2131232882;
    public static final int tv_gyro_pitch = 2131232883;
    public static final int tv_gyro_roll = 2131232884;
    public static final int tv_gyro_yaw = 2131232885;
    public static final int tv_height;
    public static final int tv_height_title = 2131232887;
    public static final int tv_height_type = 2131232888;
    public static final int tv_height_unit;
    public static final int tv_hint;
    public static final int tv_hotspot_ap_ip = 2131232891;
    public static final int tv_hotspot_client_ip = 2131232892;
    public static final int tv_hotspot_password = 2131232893;
    public static final int tv_hotspot_ssid = 2131232894;
    public static final int tv_id;
    public static final int tv_imu_tmp = 2131232897;
    public static final int tv_imu_tmp1 = 2131232898;
    public static final int tv_imu_tmp2 = 2131232899;
    public static final int tv_imu_tmp3 = 2131232900;
    public static final int tv_index = 2131232901;
    /**
     * The four tv_item_cloud_station_ fields hold 2131232917 to 2131232920 in the order distance,
     * id, name, sim_rssi. The tv_item_rover_connect_ fields start six numbers later at 2131232926.
     */
    public static final int tv_item_cloud_station_distance = 2131232917;
    public static final int tv_item_cloud_station_id = 2131232918;
    public static final int tv_item_cloud_station_name = 2131232919;
    public static final int tv_item_cloud_station_sim_rssi = 2131232920;
    public static final int tv_item_rover_connect_ip = 2131232926;
    public static final int tv_item_rover_connect_ip_tag = 2131232927;
    public static final int tv_item_rover_connect_name = 2131232928;
    public static final int tv_item_rover_connect_sn = 2131232929;
    public static final int tv_item_rover_connect_sn_tag = 2131232930;
    public static final int tv_label;
    public static final int tv_land;
    public static final int tv_land_id;
    public static final int tv_land_name;
    public static final int tv_latitude = 2131232944;
    public static final int tv_led = 2131232945;
    public static final int tv_legend_atom = 2131232975;
    public static final int tv_legend_health = 2131232976;
    public static final int tv_legend_pump = 2131232977;
    public static final int tv_length;
    public static final int tv_link_height;
    public static final int tv_link_height_terrain;
    public static final int tv_link_height_unit;
    public static final int tv_loading_message;
    public static final int tv_local;
    public static final int tv_local_network;
    public static final int tv_local_network_module;
    public static final int tv_locating_model = 2131232986;
    public static final int tv_location_system_bootloader_version = 2131232987;
    public static final int tv_location_system_device_id = 2131232988;
    public static final int tv_location_system_firmware_version = 2131232989;
    public static final int tv_location_system_gps_version = 2131232990;
    public static final int tv_location_system_hardware_version = 2131232991;
    public static final int tv_login_txt = 2131232993;
    public static final int tv_longitude = 2131232994;
    /**
     * tv_m1_pwm_avg through tv_m4_pwm_avg_diff are eight blank finals at 2131232995 to 2131233002,
     * each avg immediately followed by its avg_diff. The tv_pwm_m1 to tv_pwm_m4 fields are a
     * different group with inline numbers 2131233078 to 2131233081.
     */
    public static final int tv_m1_pwm_avg;
    public static final int tv_m1_pwm_avg_diff;
    public static final int tv_m2_pwm_avg;
    public static final int tv_m2_pwm_avg_diff;
    public static final int tv_m3_pwm_avg;
    public static final int tv_m3_pwm_avg_diff;
    public static final int tv_m4_pwm_avg;
    public static final int tv_m4_pwm_avg_diff;
    public static final int tv_map_measure_areasize = 2131233003;
    public static final int tv_map_measure_distance = 2131233004;
    public static final int tv_materiel_status;
    public static final int tv_max = 2131233009;
    public static final int tv_max_diff_rpm;
    public static final int tv_max_diff_units;
    public static final int tv_max_height = 2131233012;
    public static final int tv_message;
    public static final int tv_min = 2131233014;
    public static final int tv_mode;
    public static final int tv_modify = 2131233020;
    public static final int tv_motor_current;
    public static final int tv_motor_rpm;
    public static final int tv_msg;
    public static final int tv_name;
    /**
     * The tv_network_card_details_ fields run from 4g_version at 2131233030 through iccid, iccid2,
     * iccid3, imei, imei2 and imei3 to 2131233036. The unsuffixed iccid and imei names come before
     * their numbered variants, as the text sort places them.
     */
    public static final int tv_network_card_details_4g_version = 2131233030;
    public static final int tv_network_card_details_iccid = 2131233031;
    public static final int tv_network_card_details_iccid2 = 2131233032;
    public static final int tv_network_card_details_iccid3 = 2131233033;
    public static final int tv_network_card_details_imei = 2131233034;
    public static final int tv_network_card_details_imei2 = 2131233035;
    public static final int tv_network_card_details_imei3 = 2131233036;
    public static final int tv_new = 2131233037;
    public static final int tv_nodata = 2131233039;
    public static final int tv_normal_refresh_footer_status = 2131233040;
    public static final int tv_normal_refresh_header_status = 2131233041;
    public static final int tv_num;
    public static final int tv_number;
    public static final int tv_offline;
    public static final int tv_open_detail;
    public static final int tv_other;
    public static final int tv_plus = 2131233053;
    public static final int tv_policy = 2131233054;
    public static final int tv_position_accuracy = 2131233055;
    public static final int tv_prescription_figure = 2131233057;
    public static final int tv_progress;
    public static final int tv_progress_info;
    public static final int tv_project = 2131233060;
    public static final int tv_prompt = 2131233061;
    public static final int tv_pump1_rate = 2131233062;
    public static final int tv_pump1_unit = 2131233063;
    public static final int tv_pump2_rate = 2131233064;
    public static final int tv_pump2_unit = 2131233065;
    public static final int tv_pump3_rate = 2131233066;
    public static final int tv_pump3_unit = 2131233067;
    public static final int tv_pump4_rate = 2131233068;
    public static final int tv_pump4_unit = 2131233069;
    /**
     * tv_pump_factor_1 to tv_pump_factor_4 are blank finals assigned 2131233070 to 2131233073, and
     * tv_pump_rate follows at 2131233074, also from the static block. tv_pwm_delta after it holds
     * an inline 2131233077.
     */
    public static final int tv_pump_factor_1;
    public static final int tv_pump_factor_2;
    public static final int tv_pump_factor_3;
    public static final int tv_pump_factor_4;
    public static final int tv_pump_rate;
    public static final int tv_pwd = 2131233076;
    public static final int tv_pwm_delta = 2131233077;
    public static final int tv_pwm_m1 = 2131233078;
    public static final int tv_pwm_m2 = 2131233079;
    public static final int tv_pwm_m3 = 2131233080;
    public static final int tv_pwm_m4 = 2131233081;
    /**
     * tv_radar_value_back, front, left and right are blank finals at 2131233082 to 2131233085, in
     * the same four-way order as item_radar_ and the ic_radar_ groups. tv_radar_version after them
     * keeps an inline 2131233086.
     */
    public static final int tv_radar_value_back;
    public static final int tv_radar_value_front;
    public static final int tv_radar_value_left;
    public static final int tv_radar_value_right;
    public static final int tv_radar_version = 2131233086;
    public static final int tv_range;
    public static final int tv_range_sub;
    public static final int tv_range_title = 2131233089;
    public static final int tv_re_login_user_name = 2131233093;
    public static final int tv_ref_altitude = 2131233095;
    public static final int tv_remote_rtk;
    public static final int tv_remove = 2131233098;
    public static final int tv_result;
    public static final int tv_round_title = 2131233134;
    /**
     * The three tv_rover_link_network_operator fields hold 2131233139 to 2131233141 and the three
     * status fields 2131233142 to 2131233144. For index i, the status field is three numbers past
     * the operator field, a relation that holds only while both runs stay unbroken.
     */
    public static final int tv_rover_link_network_operator0 = 2131233139;
    public static final int tv_rover_link_network_operator1 = 2131233140;
    public static final int tv_rover_link_network_operator2 = 2131233141;
    public static final int tv_rover_link_network_status0 = 2131233142;
    public static final int tv_rover_link_network_status1 = 2131233143;
    public static final int tv_rover_link_network_status2 = 2131233144;
    public static final int tv_rover_location_info_bt_source = 2131233146;
    public static final int tv_rover_module_data_transmission_version = 2131233155;
    public static final int tv_rover_module_network_card_version = 2131233156;
    public static final int tv_rpm_avg;
    public static final int tv_rpm_state;
    public static final int tv_rssi;
    public static final int tv_rtcm_delay = 2131233160;
    public static final int tv_rtk;
    public static final int tv_rtk_name;
    public static final int tv_rv_queue_empty;
    public static final int tv_sample_count;
    public static final int tv_satellites = 2131233165;
    /**
     * tv_seekbar_advanced_max, _min, _text_top and _unit are blank finals taking 2131233167 to
     * 2131233170. They share their prefix with btn_seekbar_advanced_left and _right at 2131231016
     * and 2131231017 and with seekbar_advanced_seekbar at 2131232508, all three also from the
     * static block.
     */
    public static final int tv_seekbar_advanced_max;
    public static final int tv_seekbar_advanced_min;
    public static final int tv_seekbar_advanced_text_top;
    public static final int tv_seekbar_advanced_unit;
    public static final int tv_sonar_energy = 2131233174;
    public static final int tv_sonar_mean = 2131233175;
    public static final int tv_sonar_num = 2131233176;
    public static final int tv_sonar_power = 2131233177;
    public static final int tv_source = 2131233178;
    public static final int tv_speed;
    public static final int tv_speed_title = 2131233180;
    public static final int tv_speed_unit;
    public static final int tv_spray_manual_atomlevel = 2131233182;
    public static final int tv_spray_manual_dosage = 2131233183;
    public static final int tv_spray_manual_flow = 2131233184;
    public static final int tv_spray_width = 2131233186;
    public static final int tv_spray_width_title = 2131233187;
    public static final int tv_spread = 2131233188;
    public static final int tv_ssid = 2131233189;
    public static final int tv_start_height;
    public static final int tv_start_height_sub;
    public static final int tv_start_height_unit;
    public static final int tv_start_speed;
    public static final int tv_start_speed_sub;
    public static final int tv_start_speed_unit;
    public static final int tv_start_title = 2131233198;
    public static final int tv_state = 2131233199;
    public static final int tv_station_id = 2131233200;
    public static final int tv_statue = 2131233202;
    public static final int tv_status;
    public static final int tv_stop = 2131233204;
    public static final int tv_sub_message = 2131233205;
    public static final int tv_subtitle = 2131233206;
    public static final int tv_summary;
    public static final int tv_summary_1 = 2131233208;
    public static final int tv_summary_2 = 2131233209;
    public static final int tv_summary_dosage;
    public static final int tv_summary_size;
    public static final int tv_summary_spray_width;
    public static final int tv_summary_time;
    public static final int tv_system_mode;
    public static final int tv_task_name;
    public static final int tv_task_progress;
    public static final int tv_task_status;
    public static final int tv_task_summary = 2131233220;
    public static final int tv_temperature;
    public static final int tv_terms_of_service = 2131233222;
    public static final int tv_terrain = 2131233223;
    public static final int tv_terrain_digital_level;
    public static final int tv_terrain_height = 2131233225;
    public static final int tv_terrain_level;
    public static final int tv_terrain_mode;
    public static final int tv_test_atomizer_speed = 2131233228;
    public static final int tv_test_pump_flow = 2131233229;
    public static final int tv_text;
    public static final int tv_text1;
    public static final int tv_text2;
    public static final int tv_text3;
    public static final int tv_text_bottom = 2131233234;
    public static final int tv_text_top = 2131233235;
    public static final int tv_time = 2131233237;
    public static final int tv_time_title = 2131233238;
    public static final int tv_title;
    public static final int tv_title_1 = 2131233240;
    public static final int tv_title_2 = 2131233241;
    public static final int tv_title_key = 2131233242;
    public static final int tv_title_version = 2131233243;
    public static final int tv_top_title = 2131233244;
    public static final int tv_type;
    public static final int tv_uav_battery;
    public static final int tv_uav_battery_title = 2131233248;
    public static final int tv_uav_name;
    public static final int tv_uav_offline;
    public static final int tv_uav_property;
    public static final int tv_uav_property_title;
    public static final int tv_unit = 2131233255;
    public static final int tv_unit2;
    public static final int tv_unsafe;
    public static final int tv_use = 2131233262;
    public static final int tv_used_time = 2131233263;
    public static final int tv_value;
    public static final int tv_value2;
    public static final int tv_value_1;
    public static final int tv_value_2;
    public static final int tv_version = 2131233269;
    public static final int tv_vibration = 2131233271;
    public static final int tv_volume = 2131233272;
    public static final int tv_warning;
    public static final int tv_web = 2131233274;
    public static final int tv_web_error_message = 2131233275;
    public static final int tv_xlink_channel = 2131233278;
    /**
     * tv_xlink_channel holds 2131233278, then tv_xlink_mesh_address jumps to 2131233280, with
     * mesh_id and mesh_mac following at 2131233281 and 2131233282.
     */
    public static final int tv_xlink_mesh_address = 2131233280;
    public static final int tv_xlink_mesh_id = 2131233281;
    public static final int tv_xlink_mesh_mac = 2131233282;
    public static final int type_item = 2131233285;
    public static final int type_rv = 2131233286;
    public static final int uav_home_vg_uav_status = 2131233287;
    public static final int uav_vg_uav_status;
    public static final int unchecked = 2131233290;
    public static final int uniform = 2131233291;
    public static final int unlabeled = 2131233292;
    public static final int unlock;
    public static final int up = 2131233294;
    public static final int updateTimeView = 2131233295;
    public static final int useLogo = 2131233296;
    public static final int username_edit = 2131233299;
    public static final int vb_fragment = 2131233303;
    public static final int vertical = 2131233304;
    public static final int vg_bar = 2131233306;
    public static final int vg_buttons;
    public static final int vg_buttons2 = 2131233308;
    public static final int vg_debug_info = 2131233322;
    public static final int vg_download_dsm = 2131233324;
    public static final int vg_download_tile = 2131233325;
    public static final int vg_editbar = 2131233328;
    public static final int vg_error;
    public static final int vg_general = 2131233330;
    public static final int vg_legend;
    public static final int vg_m1;
    public static final int vg_m2;
    public static final int vg_m3;
    public static final int vg_m4;
    public static final int vg_map_measure_top = 2131233339;
    public static final int vg_mission_control;
    public static final int vg_offline = 2131233341;
    public static final int vg_property = 2131233343;
    public static final int vg_property_container;
    public static final int vg_range_bar;
    public static final int vg_route_content;
    public static final int vg_title = 2131233352;
    public static final int vg_uav = 2131233354;
    public static final int vg_uav_task = 2131233355;
    public static final int vg_uav_task_notask;
    public static final int vg_uav_task_status;
    public static final int vg_uploading;
    public static final int view = 2131233360;
    public static final int view2 = 2131233362;
    public static final int view3 = 2131233363;
    public static final int view_atomizer = 2131233364;
    public static final int view_offset_helper = 2131233365;
    public static final int view_prescription_division = 2131233366;
    public static final int viewpager;
    public static final int visible = 2131233368;
    public static final int visible_removing_fragment_view_tag = 2131233369;
    public static final int vp_pager;
    public static final int web = 2131233372;
    /**
     * The nine webapp_ fields hold 2131233373 to 2131233381 without a gap, from
     * webapp_btn_web_back to webapp_wv_web. As elsewhere, their order is the text order of the
     * names.
     */
    public static final int webapp_btn_web_back = 2131233373;
    public static final int webapp_btn_web_home = 2131233374;
    public static final int webapp_btn_web_refresh = 2131233375;
    public static final int webapp_pb_web_progress = 2131233376;
    public static final int webapp_tv_loading_message = 2131233377;
    public static final int webapp_tv_web_title = 2131233378;
    public static final int webapp_vg_web_content = 2131233379;
    public static final int webapp_view_loading_icon = 2131233380;
    public static final int webapp_wv_web = 2131233381;
    public static final int wifiView = 2131233383;
    public static final int withText = 2131233385;
    public static final int withinBounds = 2131233386;
    public static final int wrap = 2131233392;
    public static final int wrap_content = 2131233393;
    public static final int wrap_reverse = 2131233394;
    /**
     * The xbox_ and xdk_ fields take 2131233395 to 2131233400 in a single run, two xbox_ names and
     * then four xdk_ names.
     */
    public static final int xbox_btn_menu_dismiss = 2131233395;
    public static final int xbox_rv_menu = 2131233396;
    public static final int xdk_iv_item_menu_icon = 2131233397;
    public static final int xdk_rv_menu = 2131233398;
    public static final int xdk_tv_item_menu_label = 2131233399;
    public static final int xdk_vg_menu_dismiss = 2131233400;
    /**
     * selvemex_ names follow the xdk_ names although they would sort earlier as text, yet the
     * numbers keep rising: xdk_vg_menu_dismiss holds 2131233400 and
     * selvemex_av_camera_config_loading holds 2131233402. Here the numbers, not the alphabet, set
     * the order. The twenty-seven selvemex_ fields fill 2131233402 to 2131233428 with no skips.
     */
    public static final int selvemex_av_camera_config_loading = 2131233402;
    public static final int selvemex_btn_camera_config_back = 2131233403;
    public static final int selvemex_btn_camera_config_update = 2131233404;
    public static final int selvemex_btn_connect_wifi_back = 2131233405;
    public static final int selvemex_btn_device_details_back = 2131233406;
    public static final int selvemex_btn_wireless_back = 2131233407;
    public static final int selvemex_cb_connect_selvemex_wifi_show_password = 2131233408;
    public static final int selvemex_et_connect_selvemex_wifi_password = 2131233409;
    public static final int selvemex_iv_wireless_rssi = 2131233410;
    public static final int selvemex_layout = 2131233411;
    public static final int selvemex_rcv_wireless = 2131233412;
    public static final int selvemex_switch_wireless = 2131233413;
    public static final int selvemex_tv_camera_config_last_version = 2131233414;
    public static final int selvemex_tv_camera_config_loading_message = 2131233415;
    public static final int selvemex_tv_camera_config_update_version = 2131233416;
    public static final int selvemex_tv_connect_wifi_connect = 2131233417;
    public static final int selvemex_tv_connect_wifi_sub_title = 2131233418;
    public static final int selvemex_tv_device_details_title = 2131233419;
    public static final int selvemex_tv_wireless_connected_ssid = 2131233420;
    public static final int selvemex_tv_wireless_ssid = 2131233421;
    public static final int selvemex_tv_wireless_status = 2131233422;
    public static final int selvemex_vg_camera_config_checking = 2131233423;
    public static final int selvemex_vg_camera_config_no_update = 2131233424;
    public static final int selvemex_vg_camera_config_update = 2131233425;
    public static final int selvemex_vg_rover_details_actionbar = 2131233426;
    public static final int selvemex_vg_wireless_refresh = 2131233427;
    public static final int selvemex_vp_device_details = 2131233428;
    /**
     * yes_no_msg and yes_no_title hold 2131233432 and 2131233433, after the selvemex_ run ends at
     * 2131233428, so the numbers keep rising even where the names break alphabetical order.
     */
    public static final int yes_no_msg = 2131233432;
    public static final int yes_no_title = 2131233433;
    /**
     * zero_corner_chip ends the declarations at 2131233434. That leaves 2147483647 minus
     * 2131233434, or 16250213, below the largest int, so every number in this class fits a Java
     * int without overflow and none is negative.
     */
    public static final int zero_corner_chip = 2131233434;

    // Assigned at class initialization so these ids are not inlined as compile-time constants.
    static {
        // The static block runs once, when the class is first initialized, for example on the
        // first read of a field assigned here. Reading only inline-constant fields does not start
        // it, because their numbers were copied into the reading class. The JVM holds an
        // initialization lock for the class, so any thread that reads these fields after
        // initialization sees the values set here.
        banner = 2131230839;
        // The assignments follow the order of the declarations above and none reads another field,
        // so their relative order does not change any result. A field must not be read here by
        // qualified name before its own assignment, since until then it still holds the int
        // default 0.
        btn_action = 2131230861;
        btn_apply = 2131230875;
        btn_back = 2131230877;
        btn_calibration = 2131230879;
        btn_cancel = 2131230880;
        btn_capture = 2131230886;
        btn_check = 2131230887;
        btn_close = 2131230893;
        btn_config = 2131230898;
        btn_direction = 2131230910;
        btn_end_dec = 2131230913;
        btn_end_inc = 2131230914;
        btn_end_left = 2131230915;
        btn_end_right = 2131230916;
        btn_expel_air = 2131230917;
        btn_go = 2131230924;
        btn_gohome = 2131230926;
        btn_guide_add = 2131230928;
        btn_guide_remove = 2131230929;
        btn_increase = 2131230933;
        btn_item_vector_swap = 2131230937;
        btn_landing = 2131230938;
        btn_light_up = 2131230946;
        btn_locate_me = 2131230951;
        btn_locate_uav = 2131230952;
        btn_modify = 2131230970;
        btn_module_set_product_info = 2131230971;
        btn_more = 2131230972;
        btn_next = 2131230977;
        btn_no = 2131230978;
        btn_ok = 2131230980;
        // btn_open_1_2, btn_open_3_4, btn_open_all and btn_open_none take 2131230982 to
        // 2131230985, four consecutive numbers in name order.
        btn_open_1_2 = 2131230982;
        btn_open_3_4 = 2131230983;
        btn_open_all = 2131230984;
        btn_open_none = 2131230985;
        btn_option = 2131230987;
        btn_reduce = 2131230996;
        btn_remove = 2131230998;
        btn_reset = 2131230999;
        btn_resume = 2131231000;
        btn_round = 2131231002;
        btn_route_gohome = 2131231006;
        btn_route_link = 2131231007;
        btn_route_start = 2131231008;
        btn_route_work = 2131231009;
        btn_save = 2131231012;
        btn_seekbar_advanced_left = 2131231016;
        btn_seekbar_advanced_right = 2131231017;
        btn_select_all = 2131231018;
        btn_select_cancel_all = 2131231019;
        btn_select_smart = 2131231020;
        btn_skip = 2131231024;
        btn_standard = 2131231034;
        btn_standby = 2131231035;
        btn_start = 2131231037;
        btn_start_dec = 2131231038;
        btn_start_inc = 2131231039;
        btn_start_left = 2131231040;
        btn_start_right = 2131231041;
        btn_stop = 2131231043;
        btn_swap = 2131231044;
        btn_tapandgo = 2131231046;
        btn_uav_detail = 2131231051;
        btn_upload = 2131231060;
        btn_use = 2131231061;
        btn_yes = 2131231066;
        // cb_confirm_1 and cb_confirm_2 get 2131231109 and 2131231110, and cb_confirm_auto_avoid
        // gets 2131231111. These continue directly from the inline cb_cloud_1124 at 2131231108.
        cb_confirm_1 = 2131231109;
        cb_confirm_2 = 2131231110;
        cb_confirm_auto_avoid = 2131231111;
        cb_m1 = 2131231116;
        cb_m2 = 2131231117;
        cb_m3 = 2131231118;
        cb_m4 = 2131231119;
        cb_reverse_forward = 2131231132;
        cb_reverse_left = 2131231133;
        // chart_cloud_rssi and chart_dt get 2131231145 and 2131231146, between the inline chart at
        // 2131231143 and check_type at 2131231147.
        chart_cloud_rssi = 2131231145;
        chart_dt = 2131231146;
        container = 2131231181;
        container_chart = 2131231182;
        container_fragment = 2131231183;
        content = 2131231184;
        ctn_idling_check = 2131231206;
        ctn_manual_check = 2131231210;
        ctr_range_content = 2131231218;
        diagram = 2131231244;
        diagram_radar = 2131231245;
        diagram_rtk_cloud = 2131231246;
        diagram_rtk_rf = 2131231247;
        et_apn = 2131231280;
        et_enter = 2131231284;
        et_materiel = 2131231290;
        et_name = 2131231291;
        et_password = 2131231292;
        et_pwd = 2131231294;
        et_username = 2131231301;
        fl_route_option_spiral_content = 2131231332;
        fl_route_option_stander_content = 2131231333;
        fl_route_option_vector_content = 2131231334;
        fl_route_planning_content_combine_content = 2131231335;
        fl_step = 2131231337;
        for_japan = 2131231345;
        group_debug = 2131231369;
        group_xsense = 2131231375;
        ib_top_back = 2131231414;
        // The eight ic_radar_ assignments give the detect set 2131231417 to 2131231420 and the
        // device set 2131231421 to 2131231424. Device is four past detect for the same direction
        // as long as both sets keep their order.
        ic_radar_detect_back = 2131231417;
        ic_radar_detect_front = 2131231418;
        ic_radar_detect_left = 2131231419;
        ic_radar_detect_right = 2131231420;
        ic_radar_device_back = 2131231421;
        ic_radar_device_front = 2131231422;
        ic_radar_device_left = 2131231423;
        ic_radar_device_right = 2131231424;
        img_guideline = 2131231446;
        img_icon = 2131231448;
        indicator = 2131231459;
        // item_atom_delay starts a long stretch of item_ assignments that ends with
        // item_xsense_status at 2131231612. The values skip wherever an inline item_ field holds
        // the number, for example item_custom_date at 2131231506 between item_current at
        // 2131231505 and item_cycle at 2131231507.
        item_atom_delay = 2131231493;
        item_btn_rtk_station = 2131231497;
        item_calibration = 2131231498;
        item_capacity = 2131231501;
        item_capacity_design = 2131231502;
        item_container = 2131231504;
        item_current = 2131231505;
        item_cycle = 2131231507;
        item_fan_option = 2131231511;
        item_fc_info = 2131231512;
        item_fc_params_fix = 2131231513;
        item_fix_mode = 2131231514;
        item_granule = 2131231518;
        item_granule_name = 2131231519;
        item_heading_accuracy = 2131231520;
        item_health = 2131231521;
        item_height = 2131231522;
        item_idling_check = 2131231523;
        item_link_local = 2131231530;
        item_link_network1 = 2131231531;
        item_link_network2 = 2131231532;
        item_link_network3 = 2131231533;
        item_manual_check = 2131231536;
        item_manual_check_atom = 2131231537;
        item_manual_check_pump = 2131231538;
        item_manual_check_time = 2131231539;
        item_manual_check_timeout = 2131231540;
        item_max_height = 2131231543;
        item_mode = 2131231544;
        item_model = 2131231545;
        item_motor_option = 2131231546;
        item_pump_flow = 2131231552;
        item_pump_rate = 2131231553;
        item_radar_back = 2131231555;
        item_radar_front = 2131231556;
        item_radar_left = 2131231557;
        item_radar_right = 2131231558;
        item_remain_time = 2131231562;
        item_roller = 2131231563;
        item_roller2 = 2131231564;
        item_rpm = 2131231565;
        item_rtk_btype = 2131231571;
        item_rtk_station_collect_type = 2131231572;
        item_rtk_station_name = 2131231573;
        item_rtk_station_voltage = 2131231574;
        item_satellite_accuracy = 2131231575;
        item_satellite_number = 2131231576;
        item_self_check = 2131231578;
        item_setting_operation = 2131231581;
        item_setting_operation_continued_mission = 2131231582;
        item_setting_operation_debug = 2131231583;
        item_setting_operation_factory = 2131231584;
        item_setting_other = 2131231585;
        item_setting_spray_empty_action = 2131231586;
        item_setting_spray_ignore_container_error_01 = 2131231587;
        item_soc = 2131231589;
        item_speed = 2131231590;
        item_sw_light = 2131231595;
        item_system_mode = 2131231596;
        item_temp3 = 2131231597;
        item_temperature = 2131231598;
        item_temps = 2131231599;
        item_terrain = 2131231600;
        item_terrain_led = 2131231601;
        item_terrain_status = 2131231602;
        item_type = 2131231605;
        item_unlock = 2131231606;
        item_voltage = 2131231608;
        item_xsense_calibration = 2131231610;
        item_xsense_distance = 2131231611;
        item_xsense_status = 2131231612;
        iv_battery = 2131231622;
        iv_checked = 2131231626;
        iv_cloud = 2131231627;
        iv_container = 2131231630;
        iv_delete = 2131231638;
        iv_end = 2131231639;
        iv_error = 2131231640;
        iv_figure = 2131231642;
        iv_height = 2131231643;
        iv_icon = 2131231644;
        iv_icon1 = 2131231645;
        iv_icon2 = 2131231646;
        iv_icon3 = 2131231647;
        iv_local_network_line = 2131231656;
        iv_new = 2131231662;
        iv_point_progress = 2131231669;
        iv_radio = 2131231676;
        iv_remote_rtk_line = 2131231680;
        iv_rtk = 2131231685;
        iv_satellites = 2131231688;
        iv_selected = 2131231691;
        iv_signal = 2131231693;
        iv_speed = 2131231694;
        iv_spread = 2131231695;
        iv_warning = 2131231699;
        // iv_warning_m1 gets 2131231701, one below the inline iv_warning_m2 at 2131231702. Two
        // assignments before, iv_warning takes 2131231699, and the inline iv_warning_icon fills
        // 2131231700 between them.
        iv_warning_m1 = 2131231701;
        layout_auto_avoid = 2131231712;
        layout_battery = 2131231713;
        layout_cloud = 2131231715;
        layout_container = 2131231717;
        layout_end = 2131231718;
        layout_error = 2131231719;
        layout_gnss = 2131231721;
        layout_height = 2131231723;
        layout_obstacle_avoid = 2131231726;
        layout_part = 2131231727;
        layout_rf = 2131231732;
        layout_rtk_cloud = 2131231733;
        layout_rtk_rf = 2131231734;
        layout_seekBar = 2131231736;
        layout_speed = 2131231741;
        layout_spread = 2131231742;
        layout_temperature = 2131231744;
        line_rf = 2131231753;
        linearLayout4 = 2131231759;
        ll_distance = 2131231768;
        ll_manual_check = 2131231772;
        ly_delete = 2131231793;
        ly_option = 2131231800;
        ly_result = 2131231801;
        ly_safe_check = 2131231802;
        ly_summary = 2131231803;
        ly_topbar = 2131231804;
        ly_transfer = 2131231805;
        // The m_ atom and pump assignments show the uneven steps in one place: 2131231806 and
        // 2131231807 for m1, 2131231809 and 2131231810 for m2, 2131231812 and 2131231813 for m3,
        // and 2131231814 and 2131231815 for m4.
        m1_atom = 2131231806;
        m1_pump = 2131231807;
        m2_atom = 2131231809;
        m2_pump = 2131231810;
        m3_atom = 2131231812;
        m3_pump = 2131231813;
        m4_atom = 2131231814;
        m4_pump = 2131231815;
        map_container = 2131231820;
        // opt_atomization through opt_time take their numbers here, from 2131232253 to 2131232278,
        // stepping over 2131232257 and 2131232273, which the inline opt_fan and opt_spray_width
        // hold.
        opt_atomization = 2131232253;
        opt_auto_obstacle_avoid = 2131232254;
        opt_distance = 2131232255;
        opt_dosage = 2131232256;
        opt_granule = 2131232258;
        opt_guide_height_mode = 2131232259;
        opt_guide_height_mode_name = 2131232260;
        opt_height = 2131232261;
        opt_height_protection = 2131232262;
        opt_home_point = 2131232263;
        opt_home_point_name = 2131232264;
        opt_mode = 2131232265;
        opt_move_spray = 2131232266;
        opt_open_all = 2131232267;
        opt_plant_height = 2131232268;
        opt_round = 2131232269;
        opt_single_side = 2131232270;
        opt_speed = 2131232271;
        opt_spray_shift = 2131232272;
        opt_terrain_dsm_level = 2131232274;
        opt_terrain_height = 2131232275;
        opt_terrain_mode = 2131232276;
        opt_terrain_radar_level = 2131232277;
        opt_time = 2131232278;
        pb_task_progress = 2131232300;
        prescription_check = 2131232312;
        prescription_check_bg = 2131232313;
        // progressBar gets 2131232317 and progressbar gets 2131232323. The six numbers between
        // include the inline progressBar2, progress_circular and progress_horizontal at 2131232318
        // to 2131232320.
        progressBar = 2131232317;
        progressbar = 2131232323;
        rb_fan = 2131232338;
        rb_ma = 2131232339;
        rb_roller = 2131232345;
        rb_rpm = 2131232350;
        rc_land = 2131232352;
        recyclerview = 2131232361;
        refresh_layout = 2131232362;
        rg_diagram = 2131232371;
        root = 2131232380;
        rv_granule = 2131232414;
        rv_list = 2131232418;
        rv_modules = 2131232421;
        rv_options = 2131232422;
        rv_power_unit = 2131232423;
        rv_problems = 2131232424;
        rv_progress = 2131232425;
        rv_queue = 2131232426;
        rv_rtcm = 2131232427;
        rv_stations = 2131232430;
        rv_table = 2131232431;
        sb_adv = 2131232460;
        sb_atom_level = 2131232462;
        sb_distance = 2131232464;
        sb_dosage = 2131232465;
        sb_height = 2131232468;
        sb_max_height = 2131232471;
        sb_range = 2131232473;
        sb_round = 2131232474;
        sb_seekbar = 2131232475;
        sb_speed = 2131232476;
        sb_spray_width = 2131232480;
        sb_terrain_height = 2131232483;
        sb_thumbnail = 2131232484;
        sb_time = 2131232485;
        seekbar_advanced_seekbar = 2131232508;
        selector = 2131232513;
        slider_bg = 2131232538;
        slider_label = 2131232539;
        slider_seekbar = 2131232540;
        step_view = 2131232578;
        // sw gets 2131232588, and the sw_ assignments that follow step around the inline sw_check
        // at 2131232591 and sw_mode2 at 2131232595 before ending with sw_use_altitude at
        // 2131232603.
        sw = 2131232588;
        sw_auto_obstacle_avoid = 2131232589;
        sw_distance = 2131232592;
        sw_height_protection = 2131232593;
        sw_light = 2131232594;
        sw_mode_shift = 2131232596;
        sw_move_spray = 2131232597;
        sw_open_all = 2131232598;
        sw_open_single = 2131232599;
        sw_sonar = 2131232600;
        sw_terrain = 2131232602;
        sw_use_altitude = 2131232603;
        tabs = 2131232610;
        thumb_board_view = 2131232659;
        tv_add = 2131232711;
        tv_altitude = 2131232717;
        tv_area_size = 2131232725;
        tv_battery = 2131232742;
        tv_battery_remain_time = 2131232743;
        tv_battery_soc = 2131232744;
        tv_battery_unit = 2131232745;
        tv_calibration_status = 2131232749;
        tv_capacity = 2131232773;
        tv_cause = 2131232776;
        tv_channel = 2131232782;
        tv_check_status = 2131232783;
        tv_container = 2131232787;
        tv_container_unit = 2131232790;
        tv_current_state = 2131232804;
        tv_description = 2131232822;
        tv_detail = 2131232823;
        tv_distance = 2131232827;
        tv_done = 2131232828;
        tv_dosage = 2131232829;
        tv_error = 2131232842;
        tv_error_message = 2131232843;
        // The tv_fan assignments give 2131232848 and 2131232849 to fan1, then 2131232850 and
        // 2131232851 to fan2, and so on to 2131232855 for tv_fan4_out.
        tv_fan1_in = 2131232848;
        tv_fan1_out = 2131232849;
        tv_fan2_in = 2131232850;
        tv_fan2_out = 2131232851;
        tv_fan3_in = 2131232852;
        tv_fan3_out = 2131232853;
        tv_fan4_in = 2131232854;
        tv_fan4_out = 2131232855;
        tv_flight_time = 2131232861;
        tv_gohome_height = 2131232870;
        tv_gohome_height_sub = 2131232871;
        tv_gohome_height_unit = 2131232872;
        tv_gohome_speed = 2131232873;
        tv_gohome_speed_sub = 2131232874;
        tv_gohome_speed_unit = 2131232875;
        tv_granule = 2131232878;
        tv_granule_name = 2131232879;
        tv_height = 2131232886;
        tv_height_unit = 2131232889;
        tv_hint = 2131232890;
        tv_id = 2131232896;
        tv_label = 2131232937;
        tv_land = 2131232938;
        tv_land_id = 2131232940;
        tv_land_name = 2131232941;
        tv_length = 2131232978;
        tv_link_height = 2131232979;
        tv_link_height_terrain = 2131232980;
        tv_link_height_unit = 2131232981;
        tv_loading_message = 2131232982;
        tv_local = 2131232983;
        tv_local_network = 2131232984;
        tv_local_network_module = 2131232985;
        // The tv_m1 to tv_m4 pwm assignments take eight consecutive numbers, 2131232995 to
        // 2131233002. The avg field of motor k is the even-offset entry and its diff the next one.
        tv_m1_pwm_avg = 2131232995;
        tv_m1_pwm_avg_diff = 2131232996;
        tv_m2_pwm_avg = 2131232997;
        tv_m2_pwm_avg_diff = 2131232998;
        tv_m3_pwm_avg = 2131232999;
        tv_m3_pwm_avg_diff = 2131233000;
        tv_m4_pwm_avg = 2131233001;
        tv_m4_pwm_avg_diff = 2131233002;
        tv_materiel_status = 2131233008;
        tv_max_diff_rpm = 2131233010;
        tv_max_diff_units = 2131233011;
        tv_message = 2131233013;
        tv_mode = 2131233019;
        tv_motor_current = 2131233023;
        tv_motor_rpm = 2131233024;
        tv_msg = 2131233026;
        tv_name = 2131233027;
        tv_num = 2131233045;
        tv_number = 2131233046;
        tv_offline = 2131233048;
        tv_open_detail = 2131233050;
        tv_other = 2131233051;
        tv_progress = 2131233058;
        tv_progress_info = 2131233059;
        // tv_pump_factor_1 to tv_pump_factor_4 get 2131233070 to 2131233073; tv_pump_rate after
        // them gets 2131233074.
        tv_pump_factor_1 = 2131233070;
        tv_pump_factor_2 = 2131233071;
        tv_pump_factor_3 = 2131233072;
        tv_pump_factor_4 = 2131233073;
        tv_pump_rate = 2131233074;
        // The four tv_radar_value_ assignments give back, front, left and right 2131233082 to
        // 2131233085.
        tv_radar_value_back = 2131233082;
        tv_radar_value_front = 2131233083;
        tv_radar_value_left = 2131233084;
        tv_radar_value_right = 2131233085;
        tv_range = 2131233087;
        tv_range_sub = 2131233088;
        tv_remote_rtk = 2131233096;
        tv_result = 2131233099;
        tv_rpm_avg = 2131233157;
        tv_rpm_state = 2131233158;
        tv_rssi = 2131233159;
        tv_rtk = 2131233161;
        tv_rtk_name = 2131233162;
        tv_rv_queue_empty = 2131233163;
        tv_sample_count = 2131233164;
        // The four tv_seekbar_advanced_ assignments take 2131233167 to 2131233170, in the order
        // max, min, text_top, unit.
        tv_seekbar_advanced_max = 2131233167;
        tv_seekbar_advanced_min = 2131233168;
        tv_seekbar_advanced_text_top = 2131233169;
        tv_seekbar_advanced_unit = 2131233170;
        tv_speed = 2131233179;
        tv_speed_unit = 2131233181;
        tv_start_height = 2131233192;
        tv_start_height_sub = 2131233193;
        tv_start_height_unit = 2131233194;
        tv_start_speed = 2131233195;
        tv_start_speed_sub = 2131233196;
        tv_start_speed_unit = 2131233197;
        tv_status = 2131233203;
        tv_summary = 2131233207;
        tv_summary_dosage = 2131233210;
        tv_summary_size = 2131233212;
        tv_summary_spray_width = 2131233213;
        tv_summary_time = 2131233214;
        tv_system_mode = 2131233215;
        tv_task_name = 2131233217;
        tv_task_progress = 2131233218;
        tv_task_status = 2131233219;
        tv_temperature = 2131233221;
        tv_terrain_digital_level = 2131233224;
        tv_terrain_level = 2131233226;
        tv_terrain_mode = 2131233227;
        tv_text = 2131233230;
        tv_text1 = 2131233231;
        tv_text2 = 2131233232;
        tv_text3 = 2131233233;
        tv_title = 2131233239;
        tv_type = 2131233245;
        tv_uav_battery = 2131233247;
        tv_uav_name = 2131233249;
        tv_uav_offline = 2131233250;
        tv_uav_property = 2131233251;
        tv_uav_property_title = 2131233252;
        tv_unit2 = 2131233256;
        tv_unsafe = 2131233257;
        tv_value = 2131233265;
        tv_value2 = 2131233266;
        tv_value_1 = 2131233267;
        tv_value_2 = 2131233268;
        tv_warning = 2131233273;
        uav_vg_uav_status = 2131233289;
        unlock = 2131233293;
        vg_buttons = 2131233307;
        vg_error = 2131233329;
        vg_legend = 2131233332;
        // vg_m1 to vg_m4 get 2131233334 to 2131233337. vg_legend just before takes 2131233332, and
        // 2131233333 goes to no field here.
        vg_m1 = 2131233334;
        vg_m2 = 2131233335;
        vg_m3 = 2131233336;
        vg_m4 = 2131233337;
        vg_mission_control = 2131233340;
        vg_property_container = 2131233344;
        vg_range_bar = 2131233346;
        vg_route_content = 2131233347;
        vg_uav_task_notask = 2131233356;
        vg_uav_task_status = 2131233357;
        vg_uploading = 2131233358;
        viewpager = 2131233367;
        // vp_pager, at 2131233370, is the last assignment. The block holds 494 assignments, each
        // storing an int literal, which cannot throw, so this block does not fail class
        // initialization, and once it finishes every blank final holds the number given here.
        vp_pager = 2131233370;
    }
}
