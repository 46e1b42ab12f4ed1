/*
 * Defines one final class of public static final int fields that map names to int identifiers; it
 * has no methods and no mutable state. Most fields get a literal inline, so they are compile-time
 * constants whose values Java copies into every class that reads them. The other fields are blank
 * finals assigned in the static initializer at the end, so reading classes fetch them at run time,
 * after ResourceIds has initialized. In declaration order the names ascend in case-sensitive
 * string order, uppercase first, and the values rise strictly with them, so no two fields share a
 * value.
 */
package app.resource2;

/**
 * Callers reach every member statically, as ResourceIds.NAME. Because each value is larger than
 * the one declared before it, the field order matches a numeric sort of the values. For example,
 * btn_apply 2131230875 is followed by the blank final btn_back 2131230877 and then btn_button
 * 2131230878. A new field keeps that order only if its value falls between its sorted neighbours'
 * values.
 */
public final class ResourceIds {
  /**
   * The first of eight uppercase names, ending with TOP_START. They come before every lowercase
   * name because uppercase letters sort lower: 'B' is 66 and 'a' is 97. They are plain int
   * constants like the rest, and their case has no other effect. Since the initializer is a
   * literal, a caller's test such as id == ResourceIds.BOTTOM_END is compiled against 2131230722
   * itself. Changing the number here therefore reaches callers only when they are compiled again.
   */
  public static final int BOTTOM_END = 2131230722;
  
  public static final int BOTTOM_START = 2131230723;
  
  /**
   * Each uppercase value sits one or more above its predecessor, never equal. BOTTOM_START is
   * 2131230723 and NO_DEBUG is 2131230734, a step of 11. Code that walks from one field to the
   * next by adding 1 would not land on another declared name.
   */
  public static final int NO_DEBUG = 2131230734;
  
  public static final int SHOW_ALL = 2131230736;
  
  public static final int SHOW_PATH = 2131230737;
  
  public static final int SHOW_PROGRESS = 2131230738;
  
  public static final int TOP_END = 2131230742;
  
  /**
   * TOP_START, 2131230743, is the last uppercase entry. The first lowercase entry below,
   * accelerate, is 2131230746. Sorting by raw string order places TOP_START ahead of accelerate
   * even though 'T' comes after 'a' when case is ignored.
   */
  public static final int TOP_START = 2131230743;
  
  public static final int accelerate = 2131230746;
  
  public static final int accessibility_action_clickable_span = 2131230747;
  
  /**
   * The accessibility_custom_action_ series covers suffixes 0 to 31: 32 fields on the 32
   * consecutive values 2131230748 through 2131230779. The values follow the text order of the
   * suffixes, not their numeric order, so the value for suffix N is not _0 plus N. For example, _0
   * is 2131230748, _1 is 2131230749, and the next value, 2131230750, belongs to _10.
   */
  public static final int accessibility_custom_action_0 = 2131230748;
  
  public static final int accessibility_custom_action_1 = 2131230749;
  
  /**
   * _10 gets 2131230750 because the string "10" sorts between "1" and "2". The ten two-digit
   * suffixes 10 through 19 therefore sit between _1 and _2. Any loop that builds the value of _N
   * as a base plus N returns the wrong field from _2 upward.
   */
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
   * Worked example of the text ordering: _2 is 2131230760, which is _0 plus 12, not plus 2. The
   * twelve values between them go to _1, _10 through _19 and, as traced by sort order, none else.
   * To map a suffix to its value, read the named field rather than computing it.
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
  
  /**
   * _9 ends the series at 2131230779. 2131230779 minus 2131230748 is 31, so the 32 names fill the
   * run with no gap. action0, the next field, continues directly at 2131230780.
   */
  public static final int accessibility_custom_action_9 = 2131230779;
  
  /**
   * action0 sorts before action_bar because the digit '0', code 48, is lower than '_', code 95.
   * The same rule places chip1 to chip3 before chip_group and line1 before linear.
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
   * actions follows every action_ name. '_' (95) sorts below 's' (115), so the whole action_
   * family, up to action_text 2131230797, comes first. actions then takes 2131230799.
   */
  public static final int actions = 2131230799;
  
  public static final int activity_chooser_view_content = 2131230800;
  
  public static final int add = 2131230801;
  
  public static final int alertTitle = 2131230802;
  
  public static final int aligned = 2131230806;
  
  public static final int alt_edit = 2131230808;
  
  public static final int animateToEnd = 2131230810;
  
  public static final int animateToStart = 2131230811;
  
  public static final int appCompatTextView = 2131230814;
  
  public static final int asConfigured = 2131230816;
  
  public static final int async = 2131230817;
  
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
  
  public static final int barrier = 2131230841;
  
  public static final int base_btn_password_visible = 2131230842;
  
  public static final int baseline = 2131230843;
  
  public static final int bidirectional = 2131230845;
  
  public static final int blocking = 2131230846;
  
  public static final int bottom = 2131230848;
  
  public static final int bounce = 2131230849;
  
  public static final int btn_apply = 2131230875;
  
  /**
   * A blank final: its value, 2131230877, is set in the static initializer. It is not a constant
   * variable, so it cannot be a switch case label, and a comparison with it reads the field at run
   * time. Its value still fits the rising order, between btn_apply 2131230875 and btn_button
   * 2131230878. Moving it to an inline literal would make it a compile-time constant again, and
   * readers would then hold a copy of the number.
   */
  public static final int btn_back;
  
  public static final int btn_button = 2131230878;
  
  /**
   * Same pattern as btn_back. btn_cancel receives 2131230880 in the static initializer, between
   * btn_button 2131230878 and btn_close 2131230893. Reading it causes ResourceIds to initialize if
   * that has not happened yet.
   */
  public static final int btn_cancel;
  
  public static final int btn_checkupdate;
  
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
  
  /**
   * btn_inspector is another blank final, set to 2131230934. That is above btn_help 2131230930 and
   * below btn_last 2131230940, so the strict rise holds across the inline and static-initializer
   * fields alike.
   */
  public static final int btn_inspector;
  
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
  
  public static final int btn_modify;
  
  public static final int btn_nav = 2131230974;
  
  public static final int btn_next = 2131230977;
  
  public static final int btn_no = 2131230978;
  
  public static final int btn_ok = 2131230980;
  
  public static final int btn_open;
  
  public static final int btn_option = 2131230987;
  
  public static final int btn_pairing;
  
  public static final int btn_re_login_confirm = 2131230992;
  
  public static final int btn_register = 2131230997;
  
  public static final int btn_remove;
  
  public static final int btn_reset = 2131230999;
  
  public static final int btn_right = 2131231001;
  
  public static final int btn_rover_location = 2131231010;
  
  public static final int btn_skip = 2131231024;
  
  public static final int btn_ssid = 2131231033;
  
  public static final int btn_uav_available;
  
  public static final int btn_uav_locate = 2131231052;
  
  public static final int btn_uav_tracking = 2131231055;
  
  public static final int btn_upgrade = 2131231059;
  
  public static final int btn_use;
  
  public static final int btn_yes = 2131231066;
  
  public static final int bubble_description = 2131231067;
  
  public static final int bubble_image = 2131231068;
  
  public static final int bubble_moreinfo = 2131231069;
  
  public static final int bubble_subdescription = 2131231070;
  
  public static final int bubble_title = 2131231071;
  
  public static final int buttonPanel = 2131231078;
  
  public static final int cancel_action = 2131231085;
  
  public static final int cancel_button = 2131231086;
  
  /**
   * The field named cb is a prefix of the cb_ names that follow. A bare name sorts before its own
   * extensions, so cb is 2131231087 and cb_agreement is 2131231088.
   */
  public static final int cb = 2131231087;
  
  public static final int cb_agreement = 2131231088;
  
  /**
   * The cb_bt_ group has seven suffixes, 1006, 1019, 1020, 1033, 1074, 1084 and 1124, on the
   * consecutive values 2131231089 through 2131231095. Here text order and numeric order of the
   * suffixes agree, because all seven have four digits.
   */
  public static final int cb_bt_1006 = 2131231089;
  
  public static final int cb_bt_1019 = 2131231090;
  
  public static final int cb_bt_1020 = 2131231091;
  
  public static final int cb_bt_1033 = 2131231092;
  
  public static final int cb_bt_1074 = 2131231093;
  
  public static final int cb_bt_1084 = 2131231094;
  
  public static final int cb_bt_1124 = 2131231095;
  
  /**
   * cb_cloud_ repeats the seven cb_bt_ suffixes. For every suffix, its value is exactly 13 above
   * the matching cb_bt_ field. For 1006: 2131231102 minus 2131231089 is 13. For 1124: 2131231108
   * minus 2131231095 is 13.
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
   * cb_radio_ repeats the same seven suffixes. Each value is 23 above its cb_cloud_ match:
   * 2131231125 minus 2131231102 is 23 for 1006, and 2131231131 minus 2131231108 is 23 for 1124.
   * That makes each cb_radio_ field 36 above its cb_bt_ counterpart.
   */
  public static final int cb_radio_1006 = 2131231125;
  
  public static final int cb_radio_1019 = 2131231126;
  
  public static final int cb_radio_1020 = 2131231127;
  
  public static final int cb_radio_1033 = 2131231128;
  
  public static final int cb_radio_1074 = 2131231129;
  
  public static final int cb_radio_1084 = 2131231130;
  
  public static final int cb_radio_1124 = 2131231131;
  
  public static final int cb_switch = 2131231135;
  
  public static final int center = 2131231138;
  
  public static final int chain = 2131231141;
  
  public static final int chains = 2131231142;
  
  public static final int chart = 2131231143;
  
  public static final int checkbox = 2131231148;
  
  public static final int checked = 2131231149;
  
  public static final int checker = 2131231150;
  
  public static final int checker_bg = 2131231151;
  
  public static final int checker_cover = 2131231152;
  
  public static final int chip = 2131231153;
  
  /**
   * chip1, chip2 and chip3 run consecutively from 2131231154 to 2131231156, with chip at
   * 2131231153 just before them. The plain name takes the lowest value of its family.
   */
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
  
  public static final int config_button = 2131231175;
  
  public static final int confirm_button = 2131231176;
  
  public static final int container = 2131231181;
  
  public static final int content = 2131231184;
  
  public static final int contentPanel = 2131231185;
  
  public static final int coordinator = 2131231190;
  
  public static final int cos = 2131231191;
  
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
  
  public static final int cut = 2131231221;
  
  public static final int dataBinding = 2131231224;
  
  public static final int date_picker_actions = 2131231226;
  
  public static final int decelerate = 2131231229;
  
  public static final int decelerateAndComplete = 2131231230;
  
  public static final int decor_content_parent = 2131231231;
  
  public static final int default_activity_button = 2131231232;
  
  public static final int deltaRelative = 2131231233;
  
  public static final int design_bottom_sheet = 2131231236;
  
  public static final int design_menu_item_action_area = 2131231237;
  
  public static final int design_menu_item_action_area_stub = 2131231238;
  
  public static final int design_menu_item_text = 2131231239;
  
  public static final int design_navigation_view = 2131231240;
  
  public static final int dialog_button = 2131231248;
  
  public static final int dimensions = 2131231249;
  
  public static final int direct = 2131231250;
  
  public static final int divider = 2131231255;
  
  public static final int dragDown = 2131231258;
  
  public static final int dragEnd = 2131231259;
  
  public static final int dragLeft = 2131231260;
  
  public static final int dragRight = 2131231261;
  
  public static final int dragStart = 2131231262;
  
  public static final int dragUp = 2131231263;
  
  public static final int dropdown_menu = 2131231266;
  
  public static final int easeIn = 2131231269;
  
  public static final int easeInOut = 2131231270;
  
  public static final int easeOut = 2131231271;
  
  public static final int edit_error_tips = 2131231272;
  
  public static final int edit_input_tips = 2131231273;
  
  public static final int edit_query = 2131231274;
  
  public static final int end = 2131231275;
  
  public static final int end_padder = 2131231276;
  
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
  
  public static final int expand_activities_button = 2131231303;
  
  public static final int expanded_menu = 2131231304;
  
  public static final int fade = 2131231305;
  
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
  
  public static final int flip = 2131231343;
  
  public static final int floating = 2131231344;
  
  public static final int forever = 2131231346;
  
  public static final int fragment_container_view_tag = 2131231347;
  
  public static final int frameLayout = 2131231348;
  
  public static final int ghost_view = 2131231358;
  
  public static final int ghost_view_holder = 2131231359;
  
  public static final int gl_bottom = 2131231360;
  
  public static final int glide_custom_view_target_tag = 2131231361;
  
  public static final int gone = 2131231362;
  
  public static final int gps_time_item = 2131231364;
  
  public static final int group_divider = 2131231371;
  
  public static final int group_spread = 2131231373;
  
  public static final int guideline = 2131231377;
  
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
  
  public static final int honorRequest = 2131231394;
  
  public static final int ib_back = 2131231396;
  
  public static final int icon = 2131231426;
  
  public static final int icon_group = 2131231428;
  
  public static final int ignore = 2131231431;
  
  public static final int ignoreRequest = 2131231432;
  
  public static final int image = 2131231433;
  
  public static final int imageView = 2131231434;
  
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
  
  public static final int incoming = 2131231458;
  
  public static final int indicator = 2131231459;
  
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
  
  public static final int item_base_source = 2131231494;
  
  public static final int item_map_download = 2131231542;
  
  public static final int item_radio = 2131231559;
  
  /**
   * item_rtcm_ has five suffixes, 1006, 1033, 1074, 1084 and 1124, on the consecutive values
   * 2131231566 through 2131231570. The cb_ groups also carry 1019 and 1020, which this group does
   * not. So a suffix's position differs between the groups: 1033 is fourth among the cb_ fields
   * but second here.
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
   * item_xlink_mode is a blank final assigned 2131231609. It falls between
   * item_touch_helper_previous_elevation 2131231604 and iv_ad 2131231613. As a non-constant, its
   * value is read when ResourceIds initializes, not copied into callers.
   */
  public static final int item_xlink_mode;
  
  public static final int iv_ad = 2131231613;
  
  public static final int iv_agreement = 2131231615;
  
  public static final int iv_atomizer = 2131231616;
  
  public static final int iv_bottom = 2131231624;
  
  public static final int iv_bt = 2131231625;
  
  public static final int iv_checked = 2131231626;
  
  public static final int iv_cloud_station_connect_rover_location = 2131231628;
  
  public static final int iv_corner_mark = 2131231631;
  
  public static final int iv_data_link_cloud_station = 2131231632;
  
  public static final int iv_data_link_cloud_station_cors_status = 2131231633;
  
  public static final int iv_data_link_local_network_line = 2131231634;
  
  public static final int iv_data_link_remote_rtk_line = 2131231635;
  
  public static final int iv_data_link_rover = 2131231636;
  
  public static final int iv_data_link_server = 2131231637;
  
  public static final int iv_figure = 2131231642;
  
  public static final int iv_icon;
  
  public static final int iv_image = 2131231651;
  
  public static final int iv_item_cloud_station_sim_rssi = 2131231654;
  
  public static final int iv_logo = 2131231657;
  
  public static final int iv_meituan_pull_down = 2131231658;
  
  public static final int iv_meituan_release_refreshing = 2131231659;
  
  public static final int iv_normal_refresh_footer_chrysanthemum = 2131231664;
  
  public static final int iv_normal_refresh_header_arrow = 2131231665;
  
  public static final int iv_normal_refresh_header_chrysanthemum = 2131231666;
  
  public static final int iv_offline = 2131231667;
  
  public static final int iv_radar;
  
  public static final int iv_rover_details_tab_icon = 2131231681;
  
  /**
   * riss0, riss1 and riss2 hold the consecutive values 2131231682 through 2131231684. Single-digit
   * suffixes sort the same in text and in number, so here riss0 plus n equals rissn for n from 0
   * to 2.
   */
  public static final int iv_rover_link_network_riss0 = 2131231682;
  
  public static final int iv_rover_link_network_riss1 = 2131231683;
  
  public static final int iv_rover_link_network_riss2 = 2131231684;
  
  public static final int iv_scale = 2131231689;
  
  public static final int iv_selected = 2131231691;
  
  public static final int iv_sub_icon = 2131231697;
  
  public static final int iv_warning_icon = 2131231700;
  
  public static final int jumpToEnd = 2131231705;
  
  public static final int jumpToStart = 2131231706;
  
  public static final int labeled = 2131231707;
  
  public static final int largeLabel = 2131231709;
  
  public static final int lat_edit = 2131231710;
  
  public static final int layout = 2131231711;
  
  public static final int layout_container = 2131231717;
  
  public static final int layout_main = 2131231724;
  
  public static final int layout_temperature = 2131231744;
  
  public static final int left = 2131231747;
  
  public static final int line = 2131231750;
  
  /**
   * line1 is 2131231751 and line3 is 2131231752. The values are adjacent even though the names
   * skip 2, so the digit in a name is not an offset from line, which is 2131231750.
   */
  public static final int line1 = 2131231751;
  
  public static final int line3 = 2131231752;
  
  public static final int linear = 2131231754;
  
  public static final int linearLayout = 2131231755;
  
  public static final int linearLayout2 = 2131231757;
  
  public static final int linearLayout3 = 2131231758;
  
  public static final int linearLayout4 = 2131231759;
  
  public static final int linearLayout6 = 2131231761;
  
  public static final int listMode = 2131231764;
  
  public static final int list_item = 2131231765;
  
  public static final int ll_rover_link_container_network_card2 = 2131231773;
  
  public static final int ll_rover_link_container_network_card3 = 2131231774;
  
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
  
  public static final int ly_no_data;
  
  public static final int ly_notice = 2131231799;
  
  public static final int map_container = 2131231820;
  
  public static final int map_widgets = 2131231821;
  
  public static final int mapping_iv_item_menu_icon = 2131231931;
  
  public static final int mapping_iv_item_rover_online = 2131231932;
  
  public static final int mapping_sc_rover_link_open_a2_cloud = 2131231994;
  
  public static final int mapping_tv_item_menu_label = 2131232014;
  
  public static final int mapping_tv_loading_message = 2131232034;
  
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
  
  public static final int pb_progress = 2131232298;
  
  public static final int pb_update_progress = 2131232301;
  
  public static final int percent = 2131232303;
  
  public static final int pin = 2131232304;
  
  public static final int placeholder = 2131232305;
  
  public static final int port_edit = 2131232308;
  
  public static final int position = 2131232309;
  
  public static final int postLayout = 2131232310;
  
  public static final int progress_circular = 2131232319;
  
  public static final int progress_horizontal = 2131232320;
  
  public static final int radio = 2131232328;
  
  public static final int rectangles = 2131232357;
  
  public static final int recycler_view = 2131232358;
  
  public static final int recycler_view_map_layer = 2131232359;
  
  public static final int refresh_layout;
  
  public static final int restart = 2131232363;
  
  public static final int reverse = 2131232365;
  
  public static final int reverseSawtooth = 2131232366;
  
  public static final int rf_cloud_station = 2131232367;
  
  public static final int rf_mobile_station = 2131232368;
  
  public static final int right = 2131232374;
  
  public static final int right_icon = 2131232375;
  
  public static final int right_side = 2131232377;
  
  public static final int root = 2131232380;
  
  public static final int rounded = 2131232381;
  
  public static final int row_index_key = 2131232400;
  
  public static final int rtk_icon = 2131232406;
  
  public static final int rtk_status_icon = 2131232407;
  
  /**
   * rv_QCellCore, 2131232408, comes before rv_cloud_station_connect_stations, 2131232409, because
   * the uppercase 'Q' (81) sorts below the lowercase 'c' (99).
   */
  public static final int rv_QCellCore = 2131232408;
  
  public static final int rv_cloud_station_connect_stations = 2131232409;
  
  public static final int rv_device;
  
  public static final int rv_list = 2131232418;
  
  public static final int rv_sheet = 2131232429;
  
  public static final int rv_tree = 2131232436;
  
  public static final int sao_clear = 2131232443;
  
  public static final int sao_edit = 2131232444;
  
  public static final int save_non_transition_alpha = 2131232457;
  
  public static final int save_overlay_view = 2131232458;
  
  public static final int sawtooth = 2131232459;
  
  public static final int sb_flight_speed = 2131232467;
  
  public static final int sb_spray_atom_level = 2131232477;
  
  public static final int sb_spray_dosage = 2131232478;
  
  public static final int sb_spray_span = 2131232479;
  
  public static final int sb_spread_dosage_percent = 2131232481;
  
  public static final int sb_spread_width = 2131232482;
  
  public static final int scale = 2131232489;
  
  public static final int screen = 2131232490;
  
  public static final int scrollIndicatorDown = 2131232492;
  
  public static final int scrollIndicatorUp = 2131232493;
  
  public static final int scrollView = 2131232494;
  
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
  
  public static final int select_dialog_listview = 2131232510;
  
  public static final int selected = 2131232511;
  
  public static final int selection_type = 2131232512;
  
  public static final int shortcut = 2131232525;
  
  public static final int simpleIconTextView = 2131232534;
  
  public static final int sin = 2131232535;
  
  public static final int slide = 2131232537;
  
  public static final int smallLabel = 2131232541;
  
  public static final int smart = 2131232542;
  
  public static final int snackbar_action = 2131232543;
  
  public static final int snackbar_text = 2131232544;
  
  public static final int software = 2131232547;
  
  public static final int spacer = 2131232551;
  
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
  
  public static final int stickinessRefreshView = 2131232579;
  
  public static final int stop = 2131232580;
  
  public static final int stretch = 2131232582;
  
  public static final int submenuarrow = 2131232583;
  
  public static final int submit_area = 2131232584;
  
  public static final int support_dialog_content_internal = 2131232585;
  
  public static final int sv_message = 2131232587;
  
  public static final int sw_check = 2131232591;
  
  public static final int sw_terrain = 2131232602;
  
  public static final int switch_no_fly = 2131232605;
  
  public static final int switch_street = 2131232606;
  
  public static final int tabMode = 2131232608;
  
  public static final int tag_accessibility_actions = 2131232611;
  
  public static final int tag_accessibility_clickable_spans = 2131232612;
  
  public static final int tag_accessibility_heading = 2131232613;
  
  public static final int tag_accessibility_pane_title = 2131232614;
  
  public static final int tag_screen_reader_focusable = 2131232615;
  
  public static final int tag_state_description = 2131232616;
  
  public static final int tag_transition_group = 2131232617;
  
  public static final int tag_unhandled_key_event_manager = 2131232618;
  
  public static final int tag_unhandled_key_listeners = 2131232619;
  
  public static final int test_checkbox_android_button_tint = 2131232623;
  
  public static final int test_checkbox_app_button_tint = 2131232624;
  
  public static final int test_radiobutton_android_button_tint = 2131232625;
  
  public static final int test_radiobutton_app_button_tint = 2131232626;
  
  public static final int text = 2131232627;
  
  public static final int text2 = 2131232628;
  
  public static final int textSpacerNoButtons = 2131232630;
  
  public static final int textSpacerNoTitle = 2131232631;
  
  public static final int textView = 2131232634;
  
  public static final int textView2 = 2131232642;
  
  public static final int textWatcher = 2131232650;
  
  public static final int text_input_end_icon = 2131232651;
  
  public static final int text_input_start_icon = 2131232652;
  
  public static final int textinput_counter = 2131232653;
  
  public static final int textinput_error = 2131232654;
  
  public static final int textinput_helper_text = 2131232655;
  
  public static final int textinput_placeholder = 2131232656;
  
  public static final int textinput_prefix_text = 2131232657;
  
  public static final int textinput_suffix_text = 2131232658;
  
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
  
  public static final int triangle = 2131232687;
  
  /**
   * tv_Agreement and tv_agreement at 1331 are separate fields, because Java names are
   * case-sensitive. tv_Agreement is 2131232704 and tv_agreement is 2131232713. Using one in place
   * of the other gives a different id without any compile error.
   */
  public static final int tv_Agreement = 2131232704;
  
  public static final int tv_QCellCore = 2131232705;
  
  public static final int tv_accuracy_level = 2131232710;
  
  /**
   * tv_address is a blank final assigned 2131232712, one below tv_agreement 2131232713. Between
   * tv_accuracy_level 2131232710 and it, the single value 2131232711 belongs to no field shown.
   */
  public static final int tv_address;
  
  public static final int tv_agreement = 2131232713;
  
  public static final int tv_altitude = 2131232717;
  
  public static final int tv_apn = 2131232718;
  
  public static final int tv_apn_setting = 2131232719;
  
  public static final int tv_back = 2131232737;
  
  public static final int tv_bat_current = 2131232738;
  
  public static final int tv_bat_temp = 2131232739;
  
  public static final int tv_bat_type = 2131232740;
  
  public static final int tv_bat_voltage = 2131232741;
  
  public static final int tv_battery;
  
  public static final int tv_beta = 2131232746;
  
  public static final int tv_breadcrumbs = 2131232747;
  
  public static final int tv_channel;
  
  public static final int tv_checkupdate;
  
  public static final int tv_cloud = 2131232785;
  
  public static final int tv_code = 2131232786;
  
  public static final int tv_copyright = 2131232801;
  
  public static final int tv_countdown;
  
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
  
  public static final int tv_deploy;
  
  public static final int tv_desc = 2131232821;
  
  public static final int tv_description = 2131232822;
  
  public static final int tv_device;
  
  public static final int tv_device_type;
  
  public static final int tv_device_xlink;
  
  public static final int tv_distance = 2131232827;
  
  public static final int tv_edit_dialog_hint = 2131232837;
  
  public static final int tv_elevation_accuracy = 2131232838;
  
  public static final int tv_empty_view = 2131232840;
  
  public static final int tv_firmware_desc = 2131232857;
  
  public static final int tv_firmware_title = 2131232858;
  
  public static final int tv_firmware_version = 2131232859;
  
  public static final int tv_flight_sonar_level = 2131232860;
  
  public static final int tv_fw_gps = 2131232864;
  
  public static final int tv_fw_key = 2131232865;
  
  public static final int tv_fw_main;
  
  public static final int tv_fw_net;
  
  public static final int tv_fw_xlink;
  
  public static final int tv_gps;
  
  public static final int tv_hotspot_ap_ip = 2131232891;
  
  public static final int tv_hotspot_client_ip = 2131232892;
  
  public static final int tv_hotspot_password = 2131232893;
  
  public static final int tv_hotspot_ssid = 2131232894;
  
  public static final int tv_hw;
  
  public static final int tv_id = 2131232896;
  
  public static final int tv_inspector = 2131232902;
  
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
  
  public static final int tv_loading_message;
  
  public static final int tv_locating_model = 2131232986;
  
  public static final int tv_location_system_bootloader_version = 2131232987;
  
  public static final int tv_location_system_device_id = 2131232988;
  
  public static final int tv_location_system_firmware_version = 2131232989;
  
  public static final int tv_location_system_gps_version = 2131232990;
  
  public static final int tv_location_system_hardware_version = 2131232991;
  
  public static final int tv_locked;
  
  public static final int tv_login_txt = 2131232993;
  
  public static final int tv_longitude = 2131232994;
  
  public static final int tv_map_measure_areasize = 2131233003;
  
  public static final int tv_map_measure_distance = 2131233004;
  
  public static final int tv_max = 2131233009;
  
  public static final int tv_message;
  
  public static final int tv_min = 2131233014;
  
  public static final int tv_modify = 2131233020;
  
  public static final int tv_name;
  
  public static final int tv_network_card_details_4g_version = 2131233030;
  
  /**
   * iccid, iccid2 and iccid3 take the consecutive values 2131233031 through 2131233033, with the
   * unsuffixed name first. The imei, imei2 and imei3 fields right after follow the same pattern at
   * 2131233034 through 2131233036.
   */
  public static final int tv_network_card_details_iccid = 2131233031;
  
  public static final int tv_network_card_details_iccid2 = 2131233032;
  
  public static final int tv_network_card_details_iccid3 = 2131233033;
  
  public static final int tv_network_card_details_imei = 2131233034;
  
  public static final int tv_network_card_details_imei2 = 2131233035;
  
  public static final int tv_network_card_details_imei3 = 2131233036;
  
  public static final int tv_new;
  
  public static final int tv_normal_refresh_footer_status = 2131233040;
  
  public static final int tv_normal_refresh_header_status = 2131233041;
  
  public static final int tv_offline = 2131233048;
  
  public static final int tv_open;
  
  public static final int tv_policy = 2131233054;
  
  public static final int tv_position_accuracy = 2131233055;
  
  public static final int tv_prescription_figure = 2131233057;
  
  public static final int tv_progress;
  
  public static final int tv_progress_info = 2131233059;
  
  public static final int tv_pwd = 2131233076;
  
  public static final int tv_rc;
  
  public static final int tv_rc_xlink;
  
  public static final int tv_rc_xlink_version;
  
  public static final int tv_re_login_user_name = 2131233093;
  
  public static final int tv_remote_xlink_version;
  
  public static final int tv_remove = 2131233098;
  
  /**
   * The operator0 to operator2 and status0 to status2 fields fill the six consecutive values
   * 2131233139 through 2131233144. For each digit n, statusn is operatorn plus 3. For example,
   * 2131233139 plus 3 gives status0 at 2131233142.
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
  
  public static final int tv_rtcm_delay = 2131233160;
  
  public static final int tv_satellites = 2131233165;
  
  public static final int tv_sn;
  
  public static final int tv_ssid = 2131233189;
  
  public static final int tv_station_id = 2131233200;
  
  public static final int tv_sub_message = 2131233205;
  
  public static final int tv_subtitle = 2131233206;
  
  public static final int tv_summary = 2131233207;
  
  public static final int tv_terms_of_service = 2131233222;
  
  public static final int tv_text = 2131233230;
  
  public static final int tv_text_bottom = 2131233234;
  
  public static final int tv_text_top = 2131233235;
  
  public static final int tv_title = 2131233239;
  
  public static final int tv_title_key = 2131233242;
  
  public static final int tv_title_version = 2131233243;
  
  public static final int tv_type;
  
  public static final int tv_unit = 2131233255;
  
  public static final int tv_update_firmware_title = 2131233258;
  
  public static final int tv_update_message = 2131233259;
  
  public static final int tv_update_progress_info = 2131233260;
  
  public static final int tv_usb_battery;
  
  public static final int tv_use;
  
  public static final int tv_version = 2131233269;
  
  public static final int tv_version_new = 2131233270;
  
  public static final int tv_volume = 2131233272;
  
  public static final int tv_web = 2131233274;
  
  public static final int tv_xlink_channel;
  
  public static final int tv_xlink_local;
  
  public static final int tv_xlink_mesh_address = 2131233280;
  
  public static final int tv_xlink_mesh_id = 2131233281;
  
  public static final int tv_xlink_mesh_mac = 2131233282;
  
  /**
   * tv_xlink_targe is the last blank final in declaration order. Its value, 2131233283, sits just
   * above tv_xlink_mesh_mac 2131233282 and below unchecked 2131233290.
   */
  public static final int tv_xlink_targe;
  
  public static final int unchecked = 2131233290;
  
  public static final int uniform = 2131233291;
  
  public static final int unlabeled = 2131233292;
  
  public static final int up = 2131233294;
  
  public static final int username_edit = 2131233299;
  
  public static final int v_test_server = 2131233302;
  
  public static final int vb_fragment = 2131233303;
  
  public static final int vg_buttons = 2131233307;
  
  public static final int vg_debug_info = 2131233322;
  
  public static final int vg_loading;
  
  public static final int vg_map_measure_top = 2131233339;
  
  public static final int vg_offline = 2131233341;
  
  public static final int vg_radar;
  
  public static final int vg_row_0 = 2131233348;
  
  public static final int vg_row_1 = 2131233349;
  
  public static final int view_atomizer = 2131233364;
  
  public static final int view_offset_helper = 2131233365;
  
  public static final int visible = 2131233368;
  
  public static final int visible_removing_fragment_view_tag = 2131233369;
  
  public static final int web = 2131233372;
  
  public static final int withinBounds = 2131233386;
  
  public static final int wrap = 2131233392;
  
  public static final int wrap_content = 2131233393;
  
  public static final int xdk_iv_item_menu_icon = 2131233397;
  
  public static final int xdk_rv_menu = 2131233398;
  
  public static final int xdk_tv_item_menu_label = 2131233399;
  
  public static final int xdk_vg_menu_dismiss = 2131233400;
  
  public static final int yes_no_msg = 2131233432;
  
  public static final int yes_no_title = 2131233433;
  
  /**
   * zero_corner_chip holds the largest value, 2131233434. That is far below Integer.MAX_VALUE,
   * 2147483647, so every value is a positive int.
   */
  public static final int zero_corner_chip = 2131233434;
  
  // Assigned here rather than inline so the values are not compile-time constants.
  static {
    // This block runs once, when ResourceIds initializes. Reading a blank final such as btn_back
    // triggers that initialization, but reading an inline constant such as btn_apply does not,
    // because its value is already copied into the reader. Until the block finishes, the blank
    // finals hold the int default 0. Java rejects the class unless each blank final is assigned
    // exactly once, so these 50 assignments match the 50 fields declared without a value.
    btn_back = 2131230877;
    // The assignments follow the fields' declaration order. Each right-hand side is a separate
    // literal, so reordering these lines does not change any value, and no field here depends on
    // another.
    btn_cancel = 2131230880;
    btn_checkupdate = 2131230889;
    btn_inspector = 2131230934;
    btn_modify = 2131230970;
    btn_open = 2131230981;
    btn_pairing = 2131230988;
    btn_remove = 2131230998;
    btn_uav_available = 2131231050;
    btn_use = 2131231061;
    item_xlink_mode = 2131231609;
    iv_icon = 2131231644;
    iv_radar = 2131231675;
    // ly_no_data receives 2131231798, the only value between ly_main 2131231797 and ly_notice
    // 2131231799. It is the one blank final that fills a one-wide slot between two inline
    // constants.
    ly_no_data = 2131231798;
    refresh_layout = 2131232362;
    rv_device = 2131232411;
    tv_address = 2131232712;
    tv_battery = 2131232742;
    tv_channel = 2131232782;
    tv_checkupdate = 2131232784;
    tv_countdown = 2131232802;
    tv_deploy = 2131232820;
    tv_device = 2131232824;
    tv_device_type = 2131232825;
    tv_device_xlink = 2131232826;
    tv_fw_main = 2131232866;
    tv_fw_net = 2131232867;
    tv_fw_xlink = 2131232868;
    tv_gps = 2131232877;
    tv_hw = 2131232895;
    // tv_loading_message gets 2131232982, which fits between tv_latitude 2131232944 and
    // tv_locating_model 2131232986. Like every other line in this block, it can change without
    // recompiling callers, since they read the field at run time.
    tv_loading_message = 2131232982;
    tv_locked = 2131232992;
    tv_message = 2131233013;
    tv_name = 2131233027;
    tv_new = 2131233037;
    tv_open = 2131233049;
    tv_progress = 2131233058;
    tv_rc = 2131233090;
    tv_rc_xlink = 2131233091;
    tv_rc_xlink_version = 2131233092;
    tv_remote_xlink_version = 2131233097;
    tv_sn = 2131233173;
    tv_type = 2131233245;
    tv_usb_battery = 2131233261;
    tv_use = 2131233262;
    tv_xlink_channel = 2131233278;
    tv_xlink_local = 2131233279;
    tv_xlink_targe = 2131233283;
    vg_loading = 2131233333;
    // vg_radar, 2131233345, is the last assignment. It sits between vg_offline 2131233341 and
    // vg_row_0 2131233348. A new field declared without an initializer needs its own assignment
    // line in this block, or the class no longer compiles.
    vg_radar = 2131233345;
  }
}
