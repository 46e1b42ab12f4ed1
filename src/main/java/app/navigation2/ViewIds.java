/*
 * Gives 805 view ID numbers fixed Java names. Each field is a public static final int marked with
 * the androidx @IdRes annotation, so Android lint can flag one of these passed where another kind
 * of resource is expected, or a plain int passed where a view ID is wanted. The class has no
 * methods, no mutable state and no order of calls: code reads a field wherever it needs the
 * number, for example to find a view or to compare against a view's ID. Each field is a constant
 * variable, so javac copies its value into every class that reads it, and a changed number reaches
 * those classes only once they are recompiled.
 */
package app.navigation2;

import androidx.annotation.IdRes;

/**
 * Declared final, so no class can extend it. With no constructor written, Java supplies a public
 * no-argument one, but an instance would hold nothing because every member is static. Fields are
 * listed by name in character-code order, and the numbers climb in that same order with gaps.
 * Nothing here maps a number back to a name, so a lookup by value has to compare against the
 * fields themselves.
 */
public final class ViewIds {
  /**
   * BOTTOM_END carries the smallest number here, 2131230722, and zero_corner_chip at the end
   * carries the largest, 2131233434. Every value therefore sits inside a span of 2713 whole
   * numbers, while only 805 of them are named. The rest, such as 2131230724, have no field. All
   * are positive, so none can equal View.NO_ID, which is -1 and is what a view reports when no ID
   * was set.
   */
  @IdRes
  public static final int BOTTOM_END = 2131230722;
  /**
   * BOTTOM_START is exactly one above BOTTOM_END, but neighbours are not always one apart: the
   * next field, FixedBehind, jumps by seven to 2131230730. Code that needs one ID should name its
   * field rather than reach it by adding to another.
   */
  @IdRes
  public static final int BOTTOM_START = 2131230723;
  @IdRes
  public static final int FixedBehind = 2131230730;
  @IdRes
  public static final int FixedFront = 2131230731;
  @IdRes
  public static final int MatchLayout = 2131230733;
  @IdRes
  public static final int NO_DEBUG = 2131230734;
  @IdRes
  public static final int SHOW_ALL = 2131230736;
  @IdRes
  public static final int SHOW_PATH = 2131230737;
  @IdRes
  public static final int SHOW_PROGRESS = 2131230738;
  /**
   * Java names are case-sensitive, so Scale (2131230741) and scale further down (2131232489) are
   * two separate constants with different numbers. Picking the wrong one compiles cleanly but
   * refers to a different view ID.
   */
  @IdRes
  public static final int Scale = 2131230741;
  @IdRes
  public static final int TOP_END = 2131230742;
  @IdRes
  public static final int TOP_START = 2131230743;
  @IdRes
  public static final int Translate = 2131230744;
  /**
   * accelerate follows Translate because every upper-case letter has a lower character code than
   * any lower-case one. Translate is 2131230744 and accelerate is 2131230746; 2131230745 has no
   * name.
   */
  @IdRes
  public static final int accelerate = 2131230746;
  @IdRes
  public static final int accessibility_action_clickable_span = 2131230747;
  /**
   * The 32 accessibility_custom_action_ fields cover suffixes 0 to 31 and hold 32 consecutive
   * numbers, 2131230748 to 2131230779, but they run in name order, not index order. _0 is
   * 2131230748, _1 is 2131230749 and _10 is 2131230750. So action_0 + 2 yields 2131230750, which
   * is _10, not _2, and action n has to be picked by its field.
   */
  @IdRes
  public static final int accessibility_custom_action_0 = 2131230748;
  @IdRes
  public static final int accessibility_custom_action_1 = 2131230749;
  @IdRes
  public static final int accessibility_custom_action_10 = 2131230750;
  @IdRes
  public static final int accessibility_custom_action_11 = 2131230751;
  @IdRes
  public static final int accessibility_custom_action_12 = 2131230752;
  @IdRes
  public static final int accessibility_custom_action_13 = 2131230753;
  @IdRes
  public static final int accessibility_custom_action_14 = 2131230754;
  @IdRes
  public static final int accessibility_custom_action_15 = 2131230755;
  @IdRes
  public static final int accessibility_custom_action_16 = 2131230756;
  @IdRes
  public static final int accessibility_custom_action_17 = 2131230757;
  @IdRes
  public static final int accessibility_custom_action_18 = 2131230758;
  @IdRes
  public static final int accessibility_custom_action_19 = 2131230759;
  /**
   * _2 sits at 2131230760, twelve past _0, because _10 through _19 sort ahead of it. Likewise _3
   * lands at 2131230771 after the ten _2x fields, and _4 through _9 fill the last six numbers of
   * the run, ending with _9 at 2131230779.
   */
  @IdRes
  public static final int accessibility_custom_action_2 = 2131230760;
  @IdRes
  public static final int accessibility_custom_action_20 = 2131230761;
  @IdRes
  public static final int accessibility_custom_action_21 = 2131230762;
  @IdRes
  public static final int accessibility_custom_action_22 = 2131230763;
  @IdRes
  public static final int accessibility_custom_action_23 = 2131230764;
  @IdRes
  public static final int accessibility_custom_action_24 = 2131230765;
  @IdRes
  public static final int accessibility_custom_action_25 = 2131230766;
  @IdRes
  public static final int accessibility_custom_action_26 = 2131230767;
  @IdRes
  public static final int accessibility_custom_action_27 = 2131230768;
  @IdRes
  public static final int accessibility_custom_action_28 = 2131230769;
  @IdRes
  public static final int accessibility_custom_action_29 = 2131230770;
  @IdRes
  public static final int accessibility_custom_action_3 = 2131230771;
  @IdRes
  public static final int accessibility_custom_action_30 = 2131230772;
  @IdRes
  public static final int accessibility_custom_action_31 = 2131230773;
  @IdRes
  public static final int accessibility_custom_action_4 = 2131230774;
  @IdRes
  public static final int accessibility_custom_action_5 = 2131230775;
  @IdRes
  public static final int accessibility_custom_action_6 = 2131230776;
  @IdRes
  public static final int accessibility_custom_action_7 = 2131230777;
  @IdRes
  public static final int accessibility_custom_action_8 = 2131230778;
  @IdRes
  public static final int accessibility_custom_action_9 = 2131230779;
  /**
   * action0 (2131230780) sorts before action_bar because the digit 0, code 48, is lower than the
   * underscore, code 95.
   */
  @IdRes
  public static final int action0 = 2131230780;
  @IdRes
  public static final int action_bar = 2131230781;
  @IdRes
  public static final int action_bar_activity_content = 2131230782;
  @IdRes
  public static final int action_bar_container = 2131230783;
  @IdRes
  public static final int action_bar_root = 2131230784;
  @IdRes
  public static final int action_bar_spinner = 2131230785;
  @IdRes
  public static final int action_bar_subtitle = 2131230786;
  @IdRes
  public static final int action_bar_title = 2131230787;
  @IdRes
  public static final int action_container = 2131230788;
  @IdRes
  public static final int action_context_bar = 2131230789;
  @IdRes
  public static final int action_divider = 2131230790;
  @IdRes
  public static final int action_image = 2131230791;
  @IdRes
  public static final int action_menu_divider = 2131230792;
  @IdRes
  public static final int action_menu_presenter = 2131230793;
  @IdRes
  public static final int action_mode_bar = 2131230794;
  @IdRes
  public static final int action_mode_bar_stub = 2131230795;
  @IdRes
  public static final int action_mode_close_button = 2131230796;
  @IdRes
  public static final int action_text = 2131230797;
  /**
   * actions (2131230799) comes after action_text (2131230797) because the underscore, code 95, is
   * lower than the letter s, code 115. 2131230798 between them has no field.
   */
  @IdRes
  public static final int actions = 2131230799;
  @IdRes
  public static final int activity_chooser_view_content = 2131230800;
  @IdRes
  public static final int add = 2131230801;
  @IdRes
  public static final int alertTitle = 2131230802;
  @IdRes
  public static final int aligned = 2131230806;
  @IdRes
  public static final int alt_edit = 2131230808;
  @IdRes
  public static final int animateToEnd = 2131230810;
  @IdRes
  public static final int animateToStart = 2131230811;
  @IdRes
  public static final int appCompatTextView = 2131230814;
  @IdRes
  public static final int asConfigured = 2131230816;
  @IdRes
  public static final int async = 2131230817;
  /**
   * The twelve auth_ fields hold one unbroken run, 2131230818 to 2131230829. Their shared prefix
   * is only part of each name; nothing in the class groups or lists them, so code that walks the
   * group must name each field.
   */
  @IdRes
  public static final int auth_btn_app_invite = 2131230818;
  @IdRes
  public static final int auth_btn_app_invited_close = 2131230819;
  @IdRes
  public static final int auth_btn_login_login = 2131230820;
  @IdRes
  public static final int auth_cb_login_password_visible = 2131230821;
  @IdRes
  public static final int auth_et_app_invite_code = 2131230822;
  @IdRes
  public static final int auth_et_login_password = 2131230823;
  @IdRes
  public static final int auth_et_login_user_name = 2131230824;
  @IdRes
  public static final int auth_rcv_team = 2131230825;
  @IdRes
  public static final int auth_refresh_team = 2131230826;
  @IdRes
  public static final int auth_tv_item_team_name = 2131230827;
  @IdRes
  public static final int auth_tv_login_version = 2131230828;
  @IdRes
  public static final int auth_tv_message = 2131230829;
  /**
   * auto (2131230830) is followed by autoComplete, autoCompleteToEnd and autoCompleteToStart (831
   * to 833), then auto_center (834) and automatic (835). Upper-case C (67) sorts before the
   * underscore (95), which sorts before lower-case m (109).
   */
  @IdRes
  public static final int auto = 2131230830;
  @IdRes
  public static final int autoComplete = 2131230831;
  @IdRes
  public static final int autoCompleteToEnd = 2131230832;
  @IdRes
  public static final int autoCompleteToStart = 2131230833;
  @IdRes
  public static final int auto_center = 2131230834;
  @IdRes
  public static final int automatic = 2131230835;
  /**
   * barrier at 2131230841 sits six above automatic at 2131230835. The numbers between have no
   * field here, so a value in such a gap matches no name in this class.
   */
  @IdRes
  public static final int barrier = 2131230841;
  @IdRes
  public static final int base_btn_password_visible = 2131230842;
  @IdRes
  public static final int baseline = 2131230843;
  @IdRes
  public static final int bidirectional = 2131230845;
  @IdRes
  public static final int blocking = 2131230846;
  @IdRes
  public static final int bottom = 2131230848;
  @IdRes
  public static final int bounce = 2131230849;
  /**
   * The btn_ fields run from btn_apply at 2131230875 to btn_yes at 2131231066, a span of 192
   * numbers holding only 47 names. Most neighbours are therefore several numbers apart, for
   * example btn_cancel at 2131230880 and btn_close at 2131230893.
   */
  @IdRes
  public static final int btn_apply = 2131230875;
  @IdRes
  public static final int btn_back = 2131230877;
  @IdRes
  public static final int btn_button = 2131230878;
  @IdRes
  public static final int btn_cancel = 2131230880;
  @IdRes
  public static final int btn_close = 2131230893;
  @IdRes
  public static final int btn_cloud_station_connect_search = 2131230894;
  @IdRes
  public static final int btn_compass = 2131230897;
  @IdRes
  public static final int btn_confirm = 2131230899;
  @IdRes
  public static final int btn_data_link_connect_station = 2131230902;
  @IdRes
  public static final int btn_finish = 2131230920;
  @IdRes
  public static final int btn_folder_up = 2131230921;
  @IdRes
  public static final int btn_forget_password = 2131230922;
  @IdRes
  public static final int btn_get_code = 2131230923;
  @IdRes
  public static final int btn_help = 2131230930;
  @IdRes
  public static final int btn_last = 2131230940;
  @IdRes
  public static final int btn_layer = 2131230941;
  @IdRes
  public static final int btn_left = 2131230942;
  @IdRes
  public static final int btn_locate = 2131230950;
  @IdRes
  public static final int btn_location_me = 2131230953;
  /**
   * A name that is a prefix of another sorts first, so btn_login (2131230954) comes right before
   * btn_login_cors_ok (2131230955), btn_login_password and btn_login_sms_code (956, 957).
   */
  @IdRes
  public static final int btn_login = 2131230954;
  @IdRes
  public static final int btn_login_cors_ok = 2131230955;
  @IdRes
  public static final int btn_login_password = 2131230956;
  @IdRes
  public static final int btn_login_sms_code = 2131230957;
  @IdRes
  public static final int btn_map_measure_mark = 2131230960;
  @IdRes
  public static final int btn_mark = 2131230962;
  /**
   * btn_me_locate (2131230963) and btn_me_tracking (964) come before btn_measure (965) because the
   * underscore, code 95, sorts below the letter a, code 97. A field's place in this list follows
   * its spelling, not what it names.
   */
  @IdRes
  public static final int btn_me_locate = 2131230963;
  @IdRes
  public static final int btn_me_tracking = 2131230964;
  @IdRes
  public static final int btn_measure = 2131230965;
  @IdRes
  public static final int btn_menu = 2131230966;
  @IdRes
  public static final int btn_nav = 2131230974;
  @IdRes
  public static final int btn_net_error_retry = 2131230975;
  @IdRes
  public static final int btn_next = 2131230977;
  @IdRes
  public static final int btn_no = 2131230978;
  @IdRes
  public static final int btn_ok = 2131230980;
  @IdRes
  public static final int btn_option = 2131230987;
  @IdRes
  public static final int btn_re_login_confirm = 2131230992;
  @IdRes
  public static final int btn_register = 2131230997;
  @IdRes
  public static final int btn_reset = 2131230999;
  @IdRes
  public static final int btn_right = 2131231001;
  @IdRes
  public static final int btn_rover_location = 2131231010;
  @IdRes
  public static final int btn_skip = 2131231024;
  @IdRes
  public static final int btn_ssid = 2131231033;
  @IdRes
  public static final int btn_uav_available = 2131231050;
  @IdRes
  public static final int btn_uav_locate = 2131231052;
  @IdRes
  public static final int btn_uav_tracking = 2131231055;
  @IdRes
  public static final int btn_web_error_retry = 2131231065;
  @IdRes
  public static final int btn_yes = 2131231066;
  @IdRes
  public static final int bubble_description = 2131231067;
  @IdRes
  public static final int bubble_image = 2131231068;
  @IdRes
  public static final int bubble_moreinfo = 2131231069;
  @IdRes
  public static final int bubble_subdescription = 2131231070;
  @IdRes
  public static final int bubble_title = 2131231071;
  @IdRes
  public static final int buttonPanel = 2131231078;
  @IdRes
  public static final int cancel_action = 2131231085;
  @IdRes
  public static final int cancel_button = 2131231086;
  /**
   * cb_agreement at 2131231088 directly precedes the first cb_bt_ field at 2131231089. A later
   * field, cl_agreement, has a different number even though the names differ by one letter.
   */
  @IdRes
  public static final int cb_agreement = 2131231088;
  /**
   * The seven cb_bt_ fields use the suffixes 1006, 1019, 1020, 1033, 1074, 1084 and 1124 and hold
   * the consecutive numbers 2131231089 to 2131231095, in that suffix order.
   */
  @IdRes
  public static final int cb_bt_1006 = 2131231089;
  @IdRes
  public static final int cb_bt_1019 = 2131231090;
  @IdRes
  public static final int cb_bt_1020 = 2131231091;
  @IdRes
  public static final int cb_bt_1033 = 2131231092;
  @IdRes
  public static final int cb_bt_1074 = 2131231093;
  @IdRes
  public static final int cb_bt_1084 = 2131231094;
  @IdRes
  public static final int cb_bt_1124 = 2131231095;
  /**
   * cb_cloud_ repeats the same seven suffixes at 2131231102 to 2131231108. cb_cloud_1006 minus
   * cb_bt_1006 is 2131231102 - 2131231089 = 13, but that distance comes only from which names sort
   * between the sets. Mapping a suffix from one set to another must go through the field names,
   * not an offset.
   */
  @IdRes
  public static final int cb_cloud_1006 = 2131231102;
  @IdRes
  public static final int cb_cloud_1019 = 2131231103;
  @IdRes
  public static final int cb_cloud_1020 = 2131231104;
  @IdRes
  public static final int cb_cloud_1033 = 2131231105;
  @IdRes
  public static final int cb_cloud_1074 = 2131231106;
  @IdRes
  public static final int cb_cloud_1084 = 2131231107;
  @IdRes
  public static final int cb_cloud_1124 = 2131231108;
  @IdRes
  public static final int cb_option = 2131231120;
  /**
   * cb_radio_ holds the same seven suffixes at 2131231125 to 2131231131, 23 above the cb_cloud_
   * set. The three sets together give 21 fields, one per set and suffix.
   */
  @IdRes
  public static final int cb_radio_1006 = 2131231125;
  @IdRes
  public static final int cb_radio_1019 = 2131231126;
  @IdRes
  public static final int cb_radio_1020 = 2131231127;
  @IdRes
  public static final int cb_radio_1033 = 2131231128;
  @IdRes
  public static final int cb_radio_1074 = 2131231129;
  @IdRes
  public static final int cb_radio_1084 = 2131231130;
  @IdRes
  public static final int cb_radio_1124 = 2131231131;
  @IdRes
  public static final int cb_switch = 2131231135;
  @IdRes
  public static final int center = 2131231138;
  @IdRes
  public static final int chain = 2131231141;
  @IdRes
  public static final int chains = 2131231142;
  @IdRes
  public static final int chart = 2131231143;
  @IdRes
  public static final int checkbox = 2131231148;
  @IdRes
  public static final int checked = 2131231149;
  @IdRes
  public static final int checker = 2131231150;
  @IdRes
  public static final int checker_bg = 2131231151;
  @IdRes
  public static final int checker_cover = 2131231152;
  /**
   * chip (2131231153), chip1, chip2, chip3 and chip_group (2131231157) form one run of five. The
   * digits 1 to 3 (codes 49 to 51) sort before the underscore (95), so chip_group comes last.
   */
  @IdRes
  public static final int chip = 2131231153;
  @IdRes
  public static final int chip1 = 2131231154;
  @IdRes
  public static final int chip2 = 2131231155;
  @IdRes
  public static final int chip3 = 2131231156;
  @IdRes
  public static final int chip_group = 2131231157;
  @IdRes
  public static final int chronometer = 2131231158;
  @IdRes
  public static final int circle_center = 2131231160;
  @IdRes
  public static final int circular = 2131231161;
  /**
   * cl_agreement (2131231162), cb_agreement, iv_agreement, tv_agreement and tv_Agreement are five
   * distinct constants. Each one refers to its own number, so they cannot stand in for one
   * another.
   */
  @IdRes
  public static final int cl_agreement = 2131231162;
  @IdRes
  public static final int cl_root = 2131231163;
  @IdRes
  public static final int cl_rover_data_link_cloud_station = 2131231164;
  @IdRes
  public static final int cl_rover_data_link_mobile_station = 2131231165;
  @IdRes
  public static final int clear_text = 2131231168;
  @IdRes
  public static final int config_button = 2131231175;
  @IdRes
  public static final int confirm_button = 2131231176;
  @IdRes
  public static final int container = 2131231181;
  @IdRes
  public static final int content = 2131231184;
  @IdRes
  public static final int contentPanel = 2131231185;
  @IdRes
  public static final int coordinator = 2131231190;
  @IdRes
  public static final int cos = 2131231191;
  /**
   * The ctn_ fields spread from ctn_buttons at 2131231201 to ctn_topbar at 2131231217 with gaps.
   * For example, 2131231202 between ctn_buttons and ctn_content has no name.
   */
  @IdRes
  public static final int ctn_buttons = 2131231201;
  @IdRes
  public static final int ctn_content = 2131231203;
  @IdRes
  public static final int ctn_custom_widgets = 2131231204;
  @IdRes
  public static final int ctn_item = 2131231207;
  @IdRes
  public static final int ctn_items = 2131231208;
  @IdRes
  public static final int ctn_map = 2131231211;
  @IdRes
  public static final int ctn_map_control_measure = 2131231212;
  @IdRes
  public static final int ctn_page = 2131231213;
  @IdRes
  public static final int ctn_rc_widget = 2131231215;
  @IdRes
  public static final int ctn_topbar = 2131231217;
  @IdRes
  public static final int custom = 2131231219;
  @IdRes
  public static final int customPanel = 2131231220;
  @IdRes
  public static final int cut = 2131231221;
  @IdRes
  public static final int dataBinding = 2131231224;
  @IdRes
  public static final int date_picker_actions = 2131231226;
  @IdRes
  public static final int decelerate = 2131231229;
  @IdRes
  public static final int decelerateAndComplete = 2131231230;
  @IdRes
  public static final int decor_content_parent = 2131231231;
  @IdRes
  public static final int default_activity_button = 2131231232;
  @IdRes
  public static final int deltaRelative = 2131231233;
  @IdRes
  public static final int design_bottom_sheet = 2131231236;
  @IdRes
  public static final int design_menu_item_action_area = 2131231237;
  @IdRes
  public static final int design_menu_item_action_area_stub = 2131231238;
  @IdRes
  public static final int design_menu_item_text = 2131231239;
  @IdRes
  public static final int design_navigation_view = 2131231240;
  @IdRes
  public static final int dialog_button = 2131231248;
  @IdRes
  public static final int dimensions = 2131231249;
  @IdRes
  public static final int direct = 2131231250;
  @IdRes
  public static final int divider = 2131231255;
  /**
   * The six drag fields, dragDown through dragUp, are consecutive at 2131231258 to 2131231263 and
   * ordered alphabetically by their direction word.
   */
  @IdRes
  public static final int dragDown = 2131231258;
  @IdRes
  public static final int dragEnd = 2131231259;
  @IdRes
  public static final int dragLeft = 2131231260;
  @IdRes
  public static final int dragRight = 2131231261;
  @IdRes
  public static final int dragStart = 2131231262;
  @IdRes
  public static final int dragUp = 2131231263;
  @IdRes
  public static final int dropdown_menu = 2131231266;
  /**
   * easeIn (2131231269) precedes easeInOut (2131231270) by the prefix rule, and easeOut
   * (2131231271) follows because I (73) sorts before O (79).
   */
  @IdRes
  public static final int easeIn = 2131231269;
  @IdRes
  public static final int easeInOut = 2131231270;
  @IdRes
  public static final int easeOut = 2131231271;
  @IdRes
  public static final int edit_error_tips = 2131231272;
  @IdRes
  public static final int edit_input_tips = 2131231273;
  @IdRes
  public static final int edit_query = 2131231274;
  @IdRes
  public static final int end = 2131231275;
  @IdRes
  public static final int end_padder = 2131231276;
  /**
   * The et_ fields run from et_apn at 2131231280 to et_text at 2131231300. Within them, the four
   * et_login_cors_ fields port, server, user_name and user_password are consecutive at 2131231286
   * to 2131231289.
   */
  @IdRes
  public static final int et_apn = 2131231280;
  @IdRes
  public static final int et_code = 2131231281;
  @IdRes
  public static final int et_confirm_password = 2131231282;
  @IdRes
  public static final int et_edit_dialog_content = 2131231283;
  @IdRes
  public static final int et_login_cors_port = 2131231286;
  @IdRes
  public static final int et_login_cors_server = 2131231287;
  @IdRes
  public static final int et_login_cors_user_name = 2131231288;
  @IdRes
  public static final int et_login_cors_user_password = 2131231289;
  @IdRes
  public static final int et_name = 2131231291;
  @IdRes
  public static final int et_phone = 2131231293;
  @IdRes
  public static final int et_pwd = 2131231294;
  @IdRes
  public static final int et_re_login_password = 2131231295;
  @IdRes
  public static final int et_set_password = 2131231298;
  @IdRes
  public static final int et_ssid = 2131231299;
  @IdRes
  public static final int et_text = 2131231300;
  @IdRes
  public static final int expand_activities_button = 2131231303;
  @IdRes
  public static final int expanded_menu = 2131231304;
  @IdRes
  public static final int fade = 2131231305;
  @IdRes
  public static final int fill = 2131231306;
  @IdRes
  public static final int filled = 2131231309;
  @IdRes
  public static final int fixed = 2131231313;
  /**
   * The fl_ fields are widely spaced: fl_fragment 2131231317, fl_main 2131231321, fl_map
   * 2131231323, fl_map_view 2131231325, up to fl_web 2131231339.
   */
  @IdRes
  public static final int fl_fragment = 2131231317;
  @IdRes
  public static final int fl_main = 2131231321;
  @IdRes
  public static final int fl_map = 2131231323;
  @IdRes
  public static final int fl_map_view = 2131231325;
  @IdRes
  public static final int fl_model = 2131231327;
  @IdRes
  public static final int fl_poster = 2131231328;
  @IdRes
  public static final int fl_step = 2131231337;
  @IdRes
  public static final int fl_web = 2131231339;
  @IdRes
  public static final int flip = 2131231343;
  @IdRes
  public static final int floating = 2131231344;
  @IdRes
  public static final int forever = 2131231346;
  @IdRes
  public static final int fragment_container_view_tag = 2131231347;
  @IdRes
  public static final int frameLayout = 2131231348;
  @IdRes
  public static final int ghost_view = 2131231358;
  @IdRes
  public static final int ghost_view_holder = 2131231359;
  @IdRes
  public static final int gl_bottom = 2131231360;
  @IdRes
  public static final int glide_custom_view_target_tag = 2131231361;
  @IdRes
  public static final int gone = 2131231362;
  @IdRes
  public static final int gps_time_item = 2131231364;
  @IdRes
  public static final int group_divider = 2131231371;
  @IdRes
  public static final int group_spread = 2131231373;
  @IdRes
  public static final int guideline = 2131231377;
  @IdRes
  public static final int hardware = 2131231380;
  @IdRes
  public static final int header_title = 2131231381;
  /**
   * high_cors_, high_station_, input_datum_ and low_datum_ each hold desc, icon, layout and title
   * as four consecutive numbers in that order. high_cors_ is 2131231384 to 2131231387 and
   * high_station_ follows at 2131231388 to 2131231391.
   */
  @IdRes
  public static final int high_cors_desc = 2131231384;
  @IdRes
  public static final int high_cors_icon = 2131231385;
  @IdRes
  public static final int high_cors_layout = 2131231386;
  @IdRes
  public static final int high_cors_title = 2131231387;
  @IdRes
  public static final int high_station_desc = 2131231388;
  @IdRes
  public static final int high_station_icon = 2131231389;
  @IdRes
  public static final int high_station_layout = 2131231390;
  @IdRes
  public static final int high_station_title = 2131231391;
  @IdRes
  public static final int home = 2131231392;
  @IdRes
  public static final int honorRequest = 2131231394;
  @IdRes
  public static final int ib_back = 2131231396;
  @IdRes
  public static final int icon = 2131231426;
  @IdRes
  public static final int icon_group = 2131231428;
  @IdRes
  public static final int ignore = 2131231431;
  @IdRes
  public static final int ignoreRequest = 2131231432;
  @IdRes
  public static final int image = 2131231433;
  /**
   * imageView is 2131231434 and imageView3 is 2131231437. There are no imageView1 or imageView2
   * fields, so an index loop over the imageView names has to start at 3 and handle the plain name
   * apart.
   */
  @IdRes
  public static final int imageView = 2131231434;
  @IdRes
  public static final int imageView3 = 2131231437;
  @IdRes
  public static final int imageView4 = 2131231438;
  @IdRes
  public static final int imageView5 = 2131231439;
  @IdRes
  public static final int imageView6 = 2131231440;
  @IdRes
  public static final int img_badge = 2131231444;
  @IdRes
  public static final int img_checkbox_prescription_figure = 2131231445;
  @IdRes
  public static final int img_help = 2131231447;
  @IdRes
  public static final int img_more = 2131231450;
  @IdRes
  public static final int img_prescription_figure = 2131231451;
  @IdRes
  public static final int img_rc_battery = 2131231452;
  @IdRes
  public static final int img_rc_state = 2131231453;
  @IdRes
  public static final int img_rc_wifi = 2131231454;
  @IdRes
  public static final int incoming = 2131231458;
  @IdRes
  public static final int indicator = 2131231459;
  @IdRes
  public static final int indicator_loading = 2131231460;
  @IdRes
  public static final int info = 2131231461;
  @IdRes
  public static final int input_datum_desc = 2131231480;
  /**
   * input_datum_icon (2131231481) follows input_datum_desc (2131231480). The quartet ends with
   * input_datum_title at 2131231483, directly before input_layout at 2131231484.
   */
  @IdRes
  public static final int input_datum_icon = 2131231481;
  @IdRes
  public static final int input_datum_layout = 2131231482;
  @IdRes
  public static final int input_datum_title = 2131231483;
  @IdRes
  public static final int input_layout = 2131231484;
  @IdRes
  public static final int invisible = 2131231486;
  @IdRes
  public static final int ip_edit = 2131231487;
  @IdRes
  public static final int italic = 2131231488;
  @IdRes
  public static final int item_base_source = 2131231494;
  @IdRes
  public static final int item_map_download = 2131231542;
  @IdRes
  public static final int item_radio = 2131231559;
  /**
   * item_rtcm_ holds only five suffixes, 1006, 1033, 1074, 1084 and 1124, at 2131231566 to
   * 2131231570. Code that iterates the seven cb_ suffixes cannot assume a matching item_rtcm_
   * field for 1019 or 1020.
   */
  @IdRes
  public static final int item_rtcm_1006 = 2131231566;
  @IdRes
  public static final int item_rtcm_1033 = 2131231567;
  @IdRes
  public static final int item_rtcm_1074 = 2131231568;
  @IdRes
  public static final int item_rtcm_1084 = 2131231569;
  @IdRes
  public static final int item_rtcm_1124 = 2131231570;
  @IdRes
  public static final int item_sharecode = 2131231588;
  @IdRes
  public static final int item_station_id = 2131231592;
  @IdRes
  public static final int item_station_name = 2131231593;
  @IdRes
  public static final int item_touch_helper_previous_elevation = 2131231604;
  @IdRes
  public static final int item_xlink_mode = 2131231609;
  @IdRes
  public static final int iv_ad = 2131231613;
  @IdRes
  public static final int iv_agreement = 2131231615;
  @IdRes
  public static final int iv_atomizer = 2131231616;
  @IdRes
  public static final int iv_bottom = 2131231624;
  @IdRes
  public static final int iv_checked = 2131231626;
  @IdRes
  public static final int iv_cloud_station_connect_rover_location = 2131231628;
  @IdRes
  public static final int iv_corner_mark = 2131231631;
  /**
   * The six iv_data_link_ fields are consecutive at 2131231632 to 2131231637, from cloud_station
   * through server.
   */
  @IdRes
  public static final int iv_data_link_cloud_station = 2131231632;
  @IdRes
  public static final int iv_data_link_cloud_station_cors_status = 2131231633;
  @IdRes
  public static final int iv_data_link_local_network_line = 2131231634;
  @IdRes
  public static final int iv_data_link_remote_rtk_line = 2131231635;
  @IdRes
  public static final int iv_data_link_rover = 2131231636;
  @IdRes
  public static final int iv_data_link_server = 2131231637;
  @IdRes
  public static final int iv_figure = 2131231642;
  @IdRes
  public static final int iv_icon = 2131231644;
  @IdRes
  public static final int iv_image = 2131231651;
  @IdRes
  public static final int iv_item_cloud_station_sim_rssi = 2131231654;
  @IdRes
  public static final int iv_logo = 2131231657;
  @IdRes
  public static final int iv_meituan_pull_down = 2131231658;
  @IdRes
  public static final int iv_meituan_release_refreshing = 2131231659;
  @IdRes
  public static final int iv_more = 2131231661;
  @IdRes
  public static final int iv_normal_refresh_footer_chrysanthemum = 2131231664;
  @IdRes
  public static final int iv_normal_refresh_header_arrow = 2131231665;
  @IdRes
  public static final int iv_normal_refresh_header_chrysanthemum = 2131231666;
  @IdRes
  public static final int iv_offline = 2131231667;
  @IdRes
  public static final int iv_rover_details_tab_icon = 2131231681;
  /**
   * iv_rover_link_network_riss0 to riss2 are consecutive at 2131231682 to 2131231684. Unlike the
   * accessibility run, only single digits are used, so here the suffix order and the number order
   * agree.
   */
  @IdRes
  public static final int iv_rover_link_network_riss0 = 2131231682;
  @IdRes
  public static final int iv_rover_link_network_riss1 = 2131231683;
  @IdRes
  public static final int iv_rover_link_network_riss2 = 2131231684;
  @IdRes
  public static final int iv_selected = 2131231691;
  @IdRes
  public static final int iv_warning_icon = 2131231700;
  @IdRes
  public static final int jumpToEnd = 2131231705;
  @IdRes
  public static final int jumpToStart = 2131231706;
  @IdRes
  public static final int labeled = 2131231707;
  @IdRes
  public static final int largeLabel = 2131231709;
  @IdRes
  public static final int lat_edit = 2131231710;
  @IdRes
  public static final int layout = 2131231711;
  @IdRes
  public static final int layout_container = 2131231717;
  @IdRes
  public static final int layout_main = 2131231724;
  @IdRes
  public static final int left = 2131231747;
  @IdRes
  public static final int line = 2131231750;
  @IdRes
  public static final int line1 = 2131231751;
  @IdRes
  public static final int line3 = 2131231752;
  @IdRes
  public static final int linear = 2131231754;
  /**
   * linearLayout is 2131231755, linearLayout2 2131231757, then linearLayout3 and linearLayout4 at
   * 758 and 759. 2131231756 between the first two has no field.
   */
  @IdRes
  public static final int linearLayout = 2131231755;
  @IdRes
  public static final int linearLayout2 = 2131231757;
  @IdRes
  public static final int linearLayout3 = 2131231758;
  @IdRes
  public static final int linearLayout4 = 2131231759;
  @IdRes
  public static final int listMode = 2131231764;
  @IdRes
  public static final int list_item = 2131231765;
  /**
   * ll_rover_link_container_network_card2 and card3 (2131231773, 2131231774) have no unsuffixed or
   * 1 companion in this class.
   */
  @IdRes
  public static final int ll_rover_link_container_network_card2 = 2131231773;
  @IdRes
  public static final int ll_rover_link_container_network_card3 = 2131231774;
  @IdRes
  public static final int ll_rover_module_network_card_version = 2131231775;
  @IdRes
  public static final int lng_edit = 2131231776;
  @IdRes
  public static final int lottie_layer_name = 2131231784;
  @IdRes
  public static final int low_datum_desc = 2131231785;
  @IdRes
  public static final int low_datum_icon = 2131231786;
  @IdRes
  public static final int low_datum_layout = 2131231787;
  @IdRes
  public static final int low_datum_title = 2131231788;
  @IdRes
  public static final int lv_content = 2131231789;
  @IdRes
  public static final int ly_app_content = 2131231790;
  @IdRes
  public static final int ly_loading = 2131231796;
  @IdRes
  public static final int ly_main = 2131231797;
  @IdRes
  public static final int ly_no_data = 2131231798;
  @IdRes
  public static final int map_container = 2131231820;
  @IdRes
  public static final int map_widgets = 2131231821;
  /**
   * The mapping_ fields are spread over a wide range. Between mapping_iv_item_rover_online at
   * 2131231932 and mapping_sc_rover_link_open_a2_cloud at 2131231994 lie 61 numbers with no field.
   */
  @IdRes
  public static final int mapping_iv_item_menu_icon = 2131231931;
  @IdRes
  public static final int mapping_iv_item_rover_online = 2131231932;
  @IdRes
  public static final int mapping_sc_rover_link_open_a2_cloud = 2131231994;
  @IdRes
  public static final int mapping_tv_item_menu_label = 2131232014;
  @IdRes
  public static final int mapping_tv_loading_message = 2131232034;
  /**
   * masked at 2131232145 sits 111 above mapping_tv_loading_message at 2131232034, which is the
   * widest step seen in this stretch.
   */
  @IdRes
  public static final int masked = 2131232145;
  /**
   * The six material_clock_ fields are consecutive at 2131232146 to 2131232151. period_am_button
   * precedes period_pm_button, which precedes period_toggle.
   */
  @IdRes
  public static final int material_clock_display = 2131232146;
  @IdRes
  public static final int material_clock_face = 2131232147;
  @IdRes
  public static final int material_clock_hand = 2131232148;
  @IdRes
  public static final int material_clock_period_am_button = 2131232149;
  @IdRes
  public static final int material_clock_period_pm_button = 2131232150;
  @IdRes
  public static final int material_clock_period_toggle = 2131232151;
  /**
   * material_hour_text_input (2131232153) and material_minute_text_input (2131232157) are not
   * adjacent to their neighbours: 2131232152 and 2131232156 are unnamed.
   */
  @IdRes
  public static final int material_hour_text_input = 2131232153;
  @IdRes
  public static final int material_hour_tv = 2131232154;
  @IdRes
  public static final int material_label = 2131232155;
  @IdRes
  public static final int material_minute_text_input = 2131232157;
  @IdRes
  public static final int material_minute_tv = 2131232158;
  /**
   * material_textinput_timepicker (2131232159) sorts before the six material_timepicker_ fields
   * (2131232160 to 2131232165) because e (101) is lower than i (105).
   */
  @IdRes
  public static final int material_textinput_timepicker = 2131232159;
  @IdRes
  public static final int material_timepicker_cancel_button = 2131232160;
  @IdRes
  public static final int material_timepicker_container = 2131232161;
  @IdRes
  public static final int material_timepicker_edit_text = 2131232162;
  @IdRes
  public static final int material_timepicker_mode_button = 2131232163;
  @IdRes
  public static final int material_timepicker_ok_button = 2131232164;
  @IdRes
  public static final int material_timepicker_view = 2131232165;
  @IdRes
  public static final int material_value_index = 2131232166;
  @IdRes
  public static final int media_actions = 2131232167;
  @IdRes
  public static final int meiTuanView = 2131232168;
  @IdRes
  public static final int message = 2131232171;
  @IdRes
  public static final int middle = 2131232172;
  @IdRes
  public static final int mini = 2131232173;
  /**
   * The six month_ fields, month_grid through month_title, are consecutive at 2131232179 to
   * 2131232184.
   */
  @IdRes
  public static final int month_grid = 2131232179;
  @IdRes
  public static final int month_navigation_bar = 2131232180;
  @IdRes
  public static final int month_navigation_fragment_toggle = 2131232181;
  @IdRes
  public static final int month_navigation_next = 2131232182;
  @IdRes
  public static final int month_navigation_previous = 2131232183;
  @IdRes
  public static final int month_title = 2131232184;
  @IdRes
  public static final int moocView = 2131232185;
  @IdRes
  public static final int motion_base = 2131232186;
  /**
   * The eight mtrl_calendar_ fields run unbroken from 2131232192 to 2131232199. day_selector_frame
   * precedes days_of_week because the underscore (95) sorts before s (115).
   */
  @IdRes
  public static final int mtrl_calendar_day_selector_frame = 2131232192;
  @IdRes
  public static final int mtrl_calendar_days_of_week = 2131232193;
  @IdRes
  public static final int mtrl_calendar_frame = 2131232194;
  @IdRes
  public static final int mtrl_calendar_main_pane = 2131232195;
  @IdRes
  public static final int mtrl_calendar_months = 2131232196;
  @IdRes
  public static final int mtrl_calendar_selection_frame = 2131232197;
  @IdRes
  public static final int mtrl_calendar_text_input_frame = 2131232198;
  @IdRes
  public static final int mtrl_calendar_year_selector_frame = 2131232199;
  @IdRes
  public static final int mtrl_card_checked_layer_id = 2131232200;
  @IdRes
  public static final int mtrl_child_content_container = 2131232201;
  @IdRes
  public static final int mtrl_internal_children_alpha_tag = 2131232202;
  @IdRes
  public static final int mtrl_motion_snapshot_view = 2131232203;
  /**
   * The nine mtrl_picker_ fields fill 2131232204 to 2131232212. Among them, header,
   * header_selection_text, header_title_and_selection and header_toggle are consecutive by the
   * prefix rule.
   */
  @IdRes
  public static final int mtrl_picker_fullscreen = 2131232204;
  @IdRes
  public static final int mtrl_picker_header = 2131232205;
  @IdRes
  public static final int mtrl_picker_header_selection_text = 2131232206;
  @IdRes
  public static final int mtrl_picker_header_title_and_selection = 2131232207;
  @IdRes
  public static final int mtrl_picker_header_toggle = 2131232208;
  @IdRes
  public static final int mtrl_picker_text_input_date = 2131232209;
  @IdRes
  public static final int mtrl_picker_text_input_range_end = 2131232210;
  @IdRes
  public static final int mtrl_picker_text_input_range_start = 2131232211;
  @IdRes
  public static final int mtrl_picker_title_text = 2131232212;
  @IdRes
  public static final int multiply = 2131232217;
  @IdRes
  public static final int nav_footer = 2131232219;
  /**
   * The five navigation_ fields are consecutive at 2131232221 to 2131232225.
   */
  @IdRes
  public static final int navigation_ctn_extends = 2131232221;
  @IdRes
  public static final int navigation_header_container = 2131232222;
  @IdRes
  public static final int navigation_iv_user_icon = 2131232223;
  @IdRes
  public static final int navigation_rg_module = 2131232224;
  @IdRes
  public static final int navigation_tv_user_name = 2131232225;
  @IdRes
  public static final int none = 2131232232;
  @IdRes
  public static final int normal = 2131232233;
  @IdRes
  public static final int notification_background = 2131232234;
  @IdRes
  public static final int notification_main_column = 2131232235;
  @IdRes
  public static final int notification_main_column_container = 2131232236;
  @IdRes
  public static final int off = 2131232238;
  @IdRes
  public static final int on = 2131232239;
  @IdRes
  public static final int onAttachStateChangeListener = 2131232240;
  @IdRes
  public static final int onDateChanged = 2131232241;
  @IdRes
  public static final int opt_terrain_radar_level = 2131232277;
  @IdRes
  public static final int outgoing = 2131232280;
  @IdRes
  public static final int outline = 2131232281;
  @IdRes
  public static final int packed = 2131232282;
  @IdRes
  public static final int parallax = 2131232284;
  /**
   * parent (2131232285), parentPanel, parentRelative and parent_matrix (2131232288) form a run. P
   * (80) sorts before R (82), which sorts before the underscore (95).
   */
  @IdRes
  public static final int parent = 2131232285;
  @IdRes
  public static final int parentPanel = 2131232286;
  @IdRes
  public static final int parentRelative = 2131232287;
  @IdRes
  public static final int parent_matrix = 2131232288;
  @IdRes
  public static final int password_edit = 2131232289;
  @IdRes
  public static final int password_toggle = 2131232290;
  @IdRes
  public static final int path = 2131232292;
  @IdRes
  public static final int pathRelative = 2131232293;
  @IdRes
  public static final int percent = 2131232303;
  @IdRes
  public static final int pin = 2131232304;
  @IdRes
  public static final int port_edit = 2131232308;
  @IdRes
  public static final int position = 2131232309;
  @IdRes
  public static final int postLayout = 2131232310;
  @IdRes
  public static final int progress_circular = 2131232319;
  @IdRes
  public static final int progress_horizontal = 2131232320;
  @IdRes
  public static final int radio = 2131232328;
  @IdRes
  public static final int rectangles = 2131232357;
  @IdRes
  public static final int recycler_view_map_layer = 2131232359;
  @IdRes
  public static final int refresh_layout = 2131232362;
  @IdRes
  public static final int restart = 2131232363;
  @IdRes
  public static final int reverse = 2131232365;
  @IdRes
  public static final int reverseSawtooth = 2131232366;
  /**
   * rf_cloud_station and rf_mobile_station sit side by side at 2131232367 and 2131232368.
   */
  @IdRes
  public static final int rf_cloud_station = 2131232367;
  @IdRes
  public static final int rf_mobile_station = 2131232368;
  @IdRes
  public static final int right = 2131232374;
  @IdRes
  public static final int right_icon = 2131232375;
  @IdRes
  public static final int right_side = 2131232377;
  @IdRes
  public static final int root = 2131232380;
  @IdRes
  public static final int rounded = 2131232381;
  @IdRes
  public static final int row_index_key = 2131232400;
  @IdRes
  public static final int rtk_icon = 2131232406;
  @IdRes
  public static final int rtk_status_icon = 2131232407;
  @IdRes
  public static final int rv_QCellCore = 2131232408;
  @IdRes
  public static final int rv_cloud_station_connect_stations = 2131232409;
  @IdRes
  public static final int rv_device = 2131232411;
  @IdRes
  public static final int rv_list = 2131232418;
  @IdRes
  public static final int rv_sheet = 2131232429;
  @IdRes
  public static final int rv_tree = 2131232436;
  @IdRes
  public static final int sao_clear = 2131232443;
  @IdRes
  public static final int sao_edit = 2131232444;
  @IdRes
  public static final int save_non_transition_alpha = 2131232457;
  @IdRes
  public static final int save_overlay_view = 2131232458;
  @IdRes
  public static final int sawtooth = 2131232459;
  /**
   * The six sb_ fields are not consecutive: sb_flight_speed is 2131232467, then
   * sb_spray_atom_level jumps to 2131232477, and sb_spread_width ends at 2131232482.
   */
  @IdRes
  public static final int sb_flight_speed = 2131232467;
  @IdRes
  public static final int sb_spray_atom_level = 2131232477;
  @IdRes
  public static final int sb_spray_dosage = 2131232478;
  @IdRes
  public static final int sb_spray_span = 2131232479;
  @IdRes
  public static final int sb_spread_dosage_percent = 2131232481;
  @IdRes
  public static final int sb_spread_width = 2131232482;
  @IdRes
  public static final int scale = 2131232489;
  @IdRes
  public static final int screen = 2131232490;
  @IdRes
  public static final int scrollIndicatorDown = 2131232492;
  @IdRes
  public static final int scrollIndicatorUp = 2131232493;
  @IdRes
  public static final int scrollView = 2131232494;
  @IdRes
  public static final int scrollable = 2131232496;
  /**
   * The ten search_ fields, badge through voice_btn, fill the unbroken run 2131232497 to
   * 2131232506.
   */
  @IdRes
  public static final int search_badge = 2131232497;
  @IdRes
  public static final int search_bar = 2131232498;
  @IdRes
  public static final int search_button = 2131232499;
  @IdRes
  public static final int search_close_btn = 2131232500;
  @IdRes
  public static final int search_edit_frame = 2131232501;
  @IdRes
  public static final int search_go_btn = 2131232502;
  @IdRes
  public static final int search_mag_icon = 2131232503;
  @IdRes
  public static final int search_plate = 2131232504;
  @IdRes
  public static final int search_src_text = 2131232505;
  @IdRes
  public static final int search_voice_btn = 2131232506;
  @IdRes
  public static final int seekbar = 2131232507;
  @IdRes
  public static final int select_dialog_listview = 2131232510;
  @IdRes
  public static final int selected = 2131232511;
  @IdRes
  public static final int selection_type = 2131232512;
  @IdRes
  public static final int shortcut = 2131232525;
  @IdRes
  public static final int simpleIconTextView = 2131232534;
  @IdRes
  public static final int sin = 2131232535;
  @IdRes
  public static final int slide = 2131232537;
  @IdRes
  public static final int smallLabel = 2131232541;
  @IdRes
  public static final int smart = 2131232542;
  @IdRes
  public static final int snackbar_action = 2131232543;
  @IdRes
  public static final int snackbar_text = 2131232544;
  @IdRes
  public static final int software = 2131232547;
  @IdRes
  public static final int spacer = 2131232551;
  @IdRes
  public static final int spline = 2131232555;
  @IdRes
  public static final int split_action_bar = 2131232556;
  @IdRes
  public static final int spread = 2131232560;
  @IdRes
  public static final int spread_inside = 2131232561;
  @IdRes
  public static final int square = 2131232563;
  @IdRes
  public static final int src_atop = 2131232564;
  @IdRes
  public static final int src_in = 2131232565;
  @IdRes
  public static final int src_over = 2131232566;
  @IdRes
  public static final int st_tabs = 2131232567;
  @IdRes
  public static final int standard = 2131232568;
  /**
   * start, startHorizontal and startVertical are consecutive at 2131232569 to 2131232571.
   * staticLayout then follows at 2131232574.
   */
  @IdRes
  public static final int start = 2131232569;
  @IdRes
  public static final int startHorizontal = 2131232570;
  @IdRes
  public static final int startVertical = 2131232571;
  @IdRes
  public static final int staticLayout = 2131232574;
  @IdRes
  public static final int staticPostLayout = 2131232575;
  @IdRes
  public static final int status_bar_latest_event_content = 2131232577;
  @IdRes
  public static final int stickinessRefreshView = 2131232579;
  @IdRes
  public static final int stop = 2131232580;
  @IdRes
  public static final int stretch = 2131232582;
  @IdRes
  public static final int submenuarrow = 2131232583;
  @IdRes
  public static final int submit_area = 2131232584;
  @IdRes
  public static final int support_dialog_content_internal = 2131232585;
  @IdRes
  public static final int sv_message = 2131232587;
  @IdRes
  public static final int sw_check = 2131232591;
  @IdRes
  public static final int sw_terrain = 2131232602;
  @IdRes
  public static final int switch_no_fly = 2131232605;
  @IdRes
  public static final int switch_street = 2131232606;
  @IdRes
  public static final int tabMode = 2131232608;
  /**
   * The nine tag_ fields are consecutive at 2131232611 to 2131232619. Any of these IDs can serve
   * as the key for View.setTag(int, Object), which expects a resource ID as that key, but nothing
   * in this class ties a field to such a use.
   */
  @IdRes
  public static final int tag_accessibility_actions = 2131232611;
  @IdRes
  public static final int tag_accessibility_clickable_spans = 2131232612;
  @IdRes
  public static final int tag_accessibility_heading = 2131232613;
  @IdRes
  public static final int tag_accessibility_pane_title = 2131232614;
  @IdRes
  public static final int tag_screen_reader_focusable = 2131232615;
  @IdRes
  public static final int tag_state_description = 2131232616;
  @IdRes
  public static final int tag_transition_group = 2131232617;
  @IdRes
  public static final int tag_unhandled_key_event_manager = 2131232618;
  @IdRes
  public static final int tag_unhandled_key_listeners = 2131232619;
  /**
   * The four test_ fields are consecutive at 2131232623 to 2131232626, with the checkbox pair
   * before the radiobutton pair.
   */
  @IdRes
  public static final int test_checkbox_android_button_tint = 2131232623;
  @IdRes
  public static final int test_checkbox_app_button_tint = 2131232624;
  @IdRes
  public static final int test_radiobutton_android_button_tint = 2131232625;
  @IdRes
  public static final int test_radiobutton_app_button_tint = 2131232626;
  @IdRes
  public static final int text = 2131232627;
  @IdRes
  public static final int text2 = 2131232628;
  @IdRes
  public static final int textSpacerNoButtons = 2131232630;
  @IdRes
  public static final int textSpacerNoTitle = 2131232631;
  /**
   * textView is 2131232634 but textView2 is 2131232642. The seven numbers between them have no
   * field here.
   */
  @IdRes
  public static final int textView = 2131232634;
  @IdRes
  public static final int textView2 = 2131232642;
  @IdRes
  public static final int textWatcher = 2131232650;
  /**
   * textWatcher (2131232650) precedes text_input_end_icon (2131232651) because W (87) sorts before
   * the underscore (95). The six textinput_ fields (2131232653 to 2131232658) come after, since
   * the underscore sorts before i (105).
   */
  @IdRes
  public static final int text_input_end_icon = 2131232651;
  @IdRes
  public static final int text_input_start_icon = 2131232652;
  @IdRes
  public static final int textinput_counter = 2131232653;
  @IdRes
  public static final int textinput_error = 2131232654;
  @IdRes
  public static final int textinput_helper_text = 2131232655;
  @IdRes
  public static final int textinput_placeholder = 2131232656;
  @IdRes
  public static final int textinput_prefix_text = 2131232657;
  @IdRes
  public static final int textinput_suffix_text = 2131232658;
  @IdRes
  public static final int time = 2131232660;
  @IdRes
  public static final int title = 2131232661;
  @IdRes
  public static final int titleDividerNoCustom = 2131232662;
  @IdRes
  public static final int title_template = 2131232664;
  /**
   * toast_icon, toast_root and toast_text are consecutive at 2131232666 to 2131232668.
   */
  @IdRes
  public static final int toast_icon = 2131232666;
  @IdRes
  public static final int toast_root = 2131232667;
  @IdRes
  public static final int toast_text = 2131232668;
  @IdRes
  public static final int toolbar = 2131232670;
  @IdRes
  public static final int top = 2131232673;
  /**
   * topBar_back (2131232674), topBar_title, topPanel and topbar (2131232677) are four separate
   * constants. B (66) sorts before P (80), which sorts before b (98), so topBar_title and topbar
   * must not be confused.
   */
  @IdRes
  public static final int topBar_back = 2131232674;
  @IdRes
  public static final int topBar_title = 2131232675;
  @IdRes
  public static final int topPanel = 2131232676;
  @IdRes
  public static final int topbar = 2131232677;
  @IdRes
  public static final int touch_outside = 2131232678;
  /**
   * The five transition_ fields are consecutive at 2131232681 to 2131232685.
   */
  @IdRes
  public static final int transition_current_scene = 2131232681;
  @IdRes
  public static final int transition_layout_save = 2131232682;
  @IdRes
  public static final int transition_position = 2131232683;
  @IdRes
  public static final int transition_scene_layoutid_cache = 2131232684;
  @IdRes
  public static final int transition_transform = 2131232685;
  @IdRes
  public static final int triangle = 2131232687;
  /**
   * tv_Agreement is 2131232704 and tv_agreement is 2131232713. Upper-case A sorts before every
   * lower-case name, so the two sit nine apart with other fields between.
   */
  @IdRes
  public static final int tv_Agreement = 2131232704;
  @IdRes
  public static final int tv_QCellCore = 2131232705;
  @IdRes
  public static final int tv_accuracy_level = 2131232710;
  @IdRes
  public static final int tv_agreement = 2131232713;
  @IdRes
  public static final int tv_altitude = 2131232717;
  @IdRes
  public static final int tv_apn = 2131232718;
  @IdRes
  public static final int tv_apn_setting = 2131232719;
  @IdRes
  public static final int tv_app_version = 2131232721;
  @IdRes
  public static final int tv_back = 2131232737;
  @IdRes
  public static final int tv_bat_current = 2131232738;
  @IdRes
  public static final int tv_bat_temp = 2131232739;
  @IdRes
  public static final int tv_bat_type = 2131232740;
  @IdRes
  public static final int tv_bat_voltage = 2131232741;
  @IdRes
  public static final int tv_battery = 2131232742;
  @IdRes
  public static final int tv_beta = 2131232746;
  @IdRes
  public static final int tv_breadcrumbs = 2131232747;
  @IdRes
  public static final int tv_cloud = 2131232785;
  @IdRes
  public static final int tv_code = 2131232786;
  @IdRes
  public static final int tv_copyright = 2131232801;
  /**
   * The ten tv_data_link_ fields fill 2131232806 to 2131232815 without a gap. The mobile_station_
   * ones, channel through rover_name, are 2131232809 to 2131232813.
   */
  @IdRes
  public static final int tv_data_link_cloud_station_name = 2131232806;
  @IdRes
  public static final int tv_data_link_local_network_module = 2131232807;
  @IdRes
  public static final int tv_data_link_local_network_status = 2131232808;
  @IdRes
  public static final int tv_data_link_mobile_station_connect_channel = 2131232809;
  @IdRes
  public static final int tv_data_link_mobile_station_connect_status = 2131232810;
  @IdRes
  public static final int tv_data_link_mobile_station_connect_status_line = 2131232811;
  @IdRes
  public static final int tv_data_link_mobile_station_name = 2131232812;
  @IdRes
  public static final int tv_data_link_mobile_station_rover_name = 2131232813;
  @IdRes
  public static final int tv_data_link_remote_cloud_station_remote_station_status = 2131232814;
  @IdRes
  public static final int tv_data_link_rover_name = 2131232815;
  @IdRes
  public static final int tv_description = 2131232822;
  @IdRes
  public static final int tv_device_type = 2131232825;
  @IdRes
  public static final int tv_distance = 2131232827;
  @IdRes
  public static final int tv_edit_dialog_hint = 2131232837;
  @IdRes
  public static final int tv_elevation_accuracy = 2131232838;
  @IdRes
  public static final int tv_empty_view = 2131232840;
  @IdRes
  public static final int tv_flight_sonar_level = 2131232860;
  /**
   * tv_fw_gps, tv_fw_key and tv_fw_main are 2131232864 to 2131232866, but tv_fw_xlink is
   * 2131232868, one number further on.
   */
  @IdRes
  public static final int tv_fw_gps = 2131232864;
  @IdRes
  public static final int tv_fw_key = 2131232865;
  @IdRes
  public static final int tv_fw_main = 2131232866;
  @IdRes
  public static final int tv_fw_xlink = 2131232868;
  /**
   * The four tv_hotspot_ fields, ap_ip, client_ip, password and ssid, are consecutive at
   * 2131232891 to 2131232894.
   */
  @IdRes
  public static final int tv_hotspot_ap_ip = 2131232891;
  @IdRes
  public static final int tv_hotspot_client_ip = 2131232892;
  @IdRes
  public static final int tv_hotspot_password = 2131232893;
  @IdRes
  public static final int tv_hotspot_ssid = 2131232894;
  @IdRes
  public static final int tv_id = 2131232896;
  /**
   * The four tv_item_cloud_station_ fields sit at 2131232917 to 2131232920. The five
   * tv_item_rover_connect_ fields follow later at 2131232926 to 2131232930.
   */
  @IdRes
  public static final int tv_item_cloud_station_distance = 2131232917;
  @IdRes
  public static final int tv_item_cloud_station_id = 2131232918;
  @IdRes
  public static final int tv_item_cloud_station_name = 2131232919;
  @IdRes
  public static final int tv_item_cloud_station_sim_rssi = 2131232920;
  @IdRes
  public static final int tv_item_rover_connect_ip = 2131232926;
  @IdRes
  public static final int tv_item_rover_connect_ip_tag = 2131232927;
  @IdRes
  public static final int tv_item_rover_connect_name = 2131232928;
  @IdRes
  public static final int tv_item_rover_connect_sn = 2131232929;
  @IdRes
  public static final int tv_item_rover_connect_sn_tag = 2131232930;
  @IdRes
  public static final int tv_latitude = 2131232944;
  @IdRes
  public static final int tv_locating_model = 2131232986;
  /**
   * The five tv_location_system_ fields, bootloader_version through hardware_version, are
   * consecutive at 2131232987 to 2131232991.
   */
  @IdRes
  public static final int tv_location_system_bootloader_version = 2131232987;
  @IdRes
  public static final int tv_location_system_device_id = 2131232988;
  @IdRes
  public static final int tv_location_system_firmware_version = 2131232989;
  @IdRes
  public static final int tv_location_system_gps_version = 2131232990;
  @IdRes
  public static final int tv_location_system_hardware_version = 2131232991;
  @IdRes
  public static final int tv_login_txt = 2131232993;
  @IdRes
  public static final int tv_longitude = 2131232994;
  @IdRes
  public static final int tv_map_measure_areasize = 2131233003;
  @IdRes
  public static final int tv_map_measure_distance = 2131233004;
  @IdRes
  public static final int tv_max = 2131233009;
  @IdRes
  public static final int tv_message = 2131233013;
  @IdRes
  public static final int tv_min = 2131233014;
  @IdRes
  public static final int tv_name = 2131233027;
  /**
   * tv_network_card_details_ has iccid, iccid2 and iccid3 at 2131233031 to 2131233033, and imei,
   * imei2 and imei3 at 2131233034 to 2131233036. The first of each trio has no digit, so code
   * indexing them 1 to 3 must map 1 to the plain name.
   */
  @IdRes
  public static final int tv_network_card_details_4g_version = 2131233030;
  @IdRes
  public static final int tv_network_card_details_iccid = 2131233031;
  @IdRes
  public static final int tv_network_card_details_iccid2 = 2131233032;
  @IdRes
  public static final int tv_network_card_details_iccid3 = 2131233033;
  @IdRes
  public static final int tv_network_card_details_imei = 2131233034;
  @IdRes
  public static final int tv_network_card_details_imei2 = 2131233035;
  @IdRes
  public static final int tv_network_card_details_imei3 = 2131233036;
  @IdRes
  public static final int tv_new = 2131233037;
  @IdRes
  public static final int tv_normal_refresh_footer_status = 2131233040;
  @IdRes
  public static final int tv_normal_refresh_header_status = 2131233041;
  @IdRes
  public static final int tv_offline = 2131233048;
  @IdRes
  public static final int tv_policy = 2131233054;
  @IdRes
  public static final int tv_position_accuracy = 2131233055;
  @IdRes
  public static final int tv_prescription_figure = 2131233057;
  @IdRes
  public static final int tv_pwd = 2131233076;
  @IdRes
  public static final int tv_re_login_user_name = 2131233093;
  /**
   * operator0 to operator2 (2131233139 to 2131233141) are followed directly by status0 to status2
   * (2131233142 to 2131233144). For the same index, status is three above operator, but that
   * follows only from the name order.
   */
  @IdRes
  public static final int tv_rover_link_network_operator0 = 2131233139;
  @IdRes
  public static final int tv_rover_link_network_operator1 = 2131233140;
  @IdRes
  public static final int tv_rover_link_network_operator2 = 2131233141;
  @IdRes
  public static final int tv_rover_link_network_status0 = 2131233142;
  @IdRes
  public static final int tv_rover_link_network_status1 = 2131233143;
  @IdRes
  public static final int tv_rover_link_network_status2 = 2131233144;
  @IdRes
  public static final int tv_rover_location_info_bt_source = 2131233146;
  @IdRes
  public static final int tv_rover_module_data_transmission_version = 2131233155;
  @IdRes
  public static final int tv_rover_module_network_card_version = 2131233156;
  @IdRes
  public static final int tv_rtcm_delay = 2131233160;
  @IdRes
  public static final int tv_satellites = 2131233165;
  @IdRes
  public static final int tv_ssid = 2131233189;
  @IdRes
  public static final int tv_station_id = 2131233200;
  @IdRes
  public static final int tv_sub_message = 2131233205;
  @IdRes
  public static final int tv_subtitle = 2131233206;
  @IdRes
  public static final int tv_summary = 2131233207;
  @IdRes
  public static final int tv_terms_of_service = 2131233222;
  /**
   * tv_text is 2131233230, while tv_text_bottom and tv_text_top are 2131233234 and 2131233235. The
   * three numbers between tv_text and tv_text_bottom are unnamed.
   */
  @IdRes
  public static final int tv_text = 2131233230;
  @IdRes
  public static final int tv_text_bottom = 2131233234;
  @IdRes
  public static final int tv_text_top = 2131233235;
  /**
   * tv_title (2131233239) is followed by tv_title_key (2131233242) and tv_title_version
   * (2131233243). Two unnamed numbers separate the first pair.
   */
  @IdRes
  public static final int tv_title = 2131233239;
  @IdRes
  public static final int tv_title_key = 2131233242;
  @IdRes
  public static final int tv_title_version = 2131233243;
  @IdRes
  public static final int tv_type = 2131233245;
  @IdRes
  public static final int tv_unit = 2131233255;
  @IdRes
  public static final int tv_volume = 2131233272;
  @IdRes
  public static final int tv_web = 2131233274;
  @IdRes
  public static final int tv_web_error_message = 2131233275;
  /**
   * tv_xlink_channel is 2131233278, and the three tv_xlink_mesh_ fields follow at 2131233280 to
   * 2131233282, skipping 2131233279.
   */
  @IdRes
  public static final int tv_xlink_channel = 2131233278;
  @IdRes
  public static final int tv_xlink_mesh_address = 2131233280;
  @IdRes
  public static final int tv_xlink_mesh_id = 2131233281;
  @IdRes
  public static final int tv_xlink_mesh_mac = 2131233282;
  @IdRes
  public static final int unchecked = 2131233290;
  @IdRes
  public static final int uniform = 2131233291;
  @IdRes
  public static final int unlabeled = 2131233292;
  @IdRes
  public static final int up = 2131233294;
  @IdRes
  public static final int username_edit = 2131233299;
  @IdRes
  public static final int vb_fragment = 2131233303;
  /**
   * The four vg_ fields are far apart: vg_buttons 2131233307, vg_debug_info 2131233322,
   * vg_map_measure_top 2131233339 and vg_offline 2131233341.
   */
  @IdRes
  public static final int vg_buttons = 2131233307;
  @IdRes
  public static final int vg_debug_info = 2131233322;
  @IdRes
  public static final int vg_map_measure_top = 2131233339;
  @IdRes
  public static final int vg_offline = 2131233341;
  @IdRes
  public static final int view = 2131233360;
  @IdRes
  public static final int view_atomizer = 2131233364;
  @IdRes
  public static final int view_offset_helper = 2131233365;
  @IdRes
  public static final int visible = 2131233368;
  @IdRes
  public static final int visible_removing_fragment_view_tag = 2131233369;
  @IdRes
  public static final int web = 2131233372;
  /**
   * The nine webapp_ fields, btn_web_back through wv_web, are one unbroken run at 2131233373 to
   * 2131233381.
   */
  @IdRes
  public static final int webapp_btn_web_back = 2131233373;
  @IdRes
  public static final int webapp_btn_web_home = 2131233374;
  @IdRes
  public static final int webapp_btn_web_refresh = 2131233375;
  @IdRes
  public static final int webapp_pb_web_progress = 2131233376;
  @IdRes
  public static final int webapp_tv_loading_message = 2131233377;
  @IdRes
  public static final int webapp_tv_web_title = 2131233378;
  @IdRes
  public static final int webapp_vg_web_content = 2131233379;
  @IdRes
  public static final int webapp_view_loading_icon = 2131233380;
  @IdRes
  public static final int webapp_wv_web = 2131233381;
  @IdRes
  public static final int withinBounds = 2131233386;
  @IdRes
  public static final int wrap = 2131233392;
  @IdRes
  public static final int wrap_content = 2131233393;
  /**
   * The four xdk_ fields are consecutive at 2131233397 to 2131233400. After them comes a jump of
   * 32 to yes_no_msg at 2131233432.
   */
  @IdRes
  public static final int xdk_iv_item_menu_icon = 2131233397;
  @IdRes
  public static final int xdk_rv_menu = 2131233398;
  @IdRes
  public static final int xdk_tv_item_menu_label = 2131233399;
  @IdRes
  public static final int xdk_vg_menu_dismiss = 2131233400;
  /**
   * yes_no_msg and yes_no_title are adjacent at 2131233432 and 2131233433.
   */
  @IdRes
  public static final int yes_no_msg = 2131233432;
  @IdRes
  public static final int yes_no_title = 2131233433;
  /**
   * zero_corner_chip closes the list with the largest value, 2131233434. That still leaves
   * 2147483647 - 2131233434 = 16250213 below the int maximum, so every value here fits a Java int
   * without wrapping to a negative number.
   */
  @IdRes
  public static final int zero_corner_chip = 2131233434;
}
