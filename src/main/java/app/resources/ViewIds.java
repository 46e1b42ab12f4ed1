/*
 * Publishes named int constants, each a fixed positive literal, so that other code can refer to an
 * identifier by name instead of by its number. There are no methods and no mutable state, so
 * nothing has to be called or set up first and no call order applies. Every field is a
 * compile-time constant, so the compiler copies its value into each class that names it. A class
 * compiled against an older value keeps that old number until it is itself recompiled. The same
 * property lets these names serve as case labels in a switch on an int.
 */
package app.resources;

/**
 * Declared final so no subclass can add or shadow names. No constructor is written, so the
 * language supplies a public no-argument one, but an instance carries no fields of its own and
 * every use goes through the class name. Each literal below is a ten-digit decimal without a sign,
 * so every value is positive. A caller that uses 0 or -1 to mean "no identifier" can never mistake
 * that marker for one of these constants.
 */
public final class ViewIds {
  /**
   * Names are laid out in character-code order, and 'A' to 'Z' (65 to 90) come before '_' (95) and
   * 'a' to 'z' (97 to 122). That is why the names starting with an uppercase letter open the file.
   * Their values run upward from this first one, 2131230721.
   */
  public static final int AVLoadingIndicatorView = 2131230721;
  /**
   * BOTTOM_END comes before BOTTOM_START only because 'E' sorts before 'S', so the values
   * 2131230722 and 2131230723 follow spelling, not any start-before-end meaning. TOP_END and
   * TOP_START further down follow the same rule.
   */
  public static final int BOTTOM_END = 2131230722;
  public static final int BOTTOM_START = 2131230723;
  /**
   * The four names sharing this prefix hold the consecutive values 2131230724 to 2131230727. They
   * are consecutive only because no other name sorts between them, which is not something other
   * prefix groups in this class can rely on.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131230724;
  public static final int BaseQuickAdapter_dragging_support = 2131230725;
  public static final int BaseQuickAdapter_swiping_support = 2131230726;
  public static final int BaseQuickAdapter_viewholder_support = 2131230727;
  /**
   * The values jump here from 2131230727 to 2131230730, so neighbouring names do not always differ
   * by one. Code must look up each identifier by its own name rather than add an offset to a
   * neighbour.
   */
  public static final int FixedBehind = 2131230730;
  public static final int FixedFront = 2131230731;
  /**
   * Another jump: FixedFront is 2131230731 and MatchLayout is 2131230733.
   */
  public static final int MatchLayout = 2131230733;
  public static final int NO_DEBUG = 2131230734;
  /**
   * NO_DEBUG is 2131230734 and SHOW_ALL is 2131230736, a step of two. The three SHOW_ names that
   * follow are consecutive: 2131230736, 2131230737 and 2131230738.
   */
  public static final int SHOW_ALL = 2131230736;
  public static final int SHOW_PATH = 2131230737;
  public static final int SHOW_PROGRESS = 2131230738;
  public static final int SNView = 2131230739;
  /**
   * Java identifiers are case-sensitive, so Scale (2131230741) and scale (2131232489) are two
   * separate constants. Typing the wrong case still compiles and silently selects the other value.
   */
  public static final int Scale = 2131230741;
  /**
   * TOP_END (2131230742) sorts ahead of TOP_START (2131230743) for the same spelling reason as the
   * BOTTOM_ pair.
   */
  public static final int TOP_END = 2131230742;
  public static final int TOP_START = 2131230743;
  public static final int Translate = 2131230744;
  /**
   * First name starting with a lowercase letter, placed right after the uppercase run. Its value,
   * 2131230746, skips 2131230745 after Translate.
   */
  public static final int accelerate = 2131230746;
  /**
   * accessibility_action_ sorts before accessibility_custom_ because 'a' precedes 'c', so this
   * name takes 2131230747, just ahead of the numbered custom actions.
   */
  public static final int accessibility_action_clickable_span = 2131230747;
  /**
   * The numbered names are ordered as text, not as numbers, so the suffixes appear as 0, 1, 10 to
   * 19, 2, 20 to 29, 3, 30, 31, then 4 to 9. Adding n to the value of _0 gives the right constant
   * only for n equal to 0 or 1. For example, 2131230748 + 2 = 2131230750, which is _10, while _2
   * is 2131230760.
   */
  public static final int accessibility_custom_action_0 = 2131230748;
  /**
   * _1 is 2131230749 and the very next value, 2131230750, belongs to _10. A digit followed by more
   * characters still sorts by its first digit.
   */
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
   * _2 lands at 2131230760, right after _19 (2131230759). An array indexed by action number has to
   * list each constant by name to keep index 2 paired with this value.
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
   * _30 (2131230772) and _31 (2131230773) sit directly after _3 (2131230771), before _4, because
   * "30" and "31" start with '3'.
   */
  public static final int accessibility_custom_action_30 = 2131230772;
  public static final int accessibility_custom_action_31 = 2131230773;
  /**
   * _4 through _9 take 2131230774 to 2131230779. Taken together, the 32 suffixes 0 to 31 fill
   * every value from 2131230748 to 2131230779 with no gap (779 - 748 + 1 = 32), but in text order,
   * not numeric order.
   */
  public static final int accessibility_custom_action_4 = 2131230774;
  public static final int accessibility_custom_action_5 = 2131230775;
  public static final int accessibility_custom_action_6 = 2131230776;
  public static final int accessibility_custom_action_7 = 2131230777;
  public static final int accessibility_custom_action_8 = 2131230778;
  public static final int accessibility_custom_action_9 = 2131230779;
  /**
   * action0 precedes every action_ name because the digit '0' (48) sorts before '_' (95). It takes
   * 2131230780, the value right after accessibility_custom_action_9.
   */
  public static final int action0 = 2131230780;
  /**
   * A name that is a prefix of another sorts first. action_bar (2131230781) therefore comes before
   * action_bar_activity_content (2131230782) and the other action_bar_ names.
   */
  public static final int action_bar = 2131230781;
  public static final int action_bar_activity_content = 2131230782;
  public static final int action_bar_container = 2131230783;
  public static final int action_bar_root = 2131230784;
  public static final int action_bar_spinner = 2131230785;
  public static final int action_bar_subtitle = 2131230786;
  public static final int action_bar_title = 2131230787;
  /**
   * action_container (2131230788) precedes action_context_bar (2131230789). The two share
   * "action_cont", then 'a' sorts before 'e'.
   */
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
   * actions follows every action_ name because 's' (115) sorts after '_' (95). Its value,
   * 2131230799, also skips 2131230798 after action_text.
   */
  public static final int actions = 2131230799;
  public static final int activity_chooser_view_content = 2131230800;
  public static final int add = 2131230801;
  public static final int alertTitle = 2131230802;
  public static final int algorithm_type = 2131230803;
  public static final int alignBounds = 2131230804;
  public static final int alignMargins = 2131230805;
  public static final int aligned = 2131230806;
  /**
   * alt_edit (2131230808), lat_edit (2131231710) and lng_edit (2131231776) are far apart in value
   * because position follows spelling, not grouping. Code that treats the three together must name
   * each one.
   */
  public static final int alt_edit = 2131230808;
  public static final int always = 2131230809;
  public static final int animateToEnd = 2131230810;
  public static final int animateToStart = 2131230811;
  /**
   * apn_details and apn_tv are distinct from et_apn (2131231280), tv_apn (2131232718) and
   * tv_apn_setting (2131232719), even though all five contain "apn".
   */
  public static final int apn_details = 2131230812;
  public static final int apn_tv = 2131230813;
  public static final int appCompatTextView = 2131230814;
  /**
   * asConfigured is 2131230816, one past the skipped value 2131230815 after appCompatTextView
   * (2131230814).
   */
  public static final int asConfigured = 2131230816;
  public static final int async = 2131230817;
  /**
   * The twelve auth_ names occupy the unbroken run 2131230818 to 2131230829 (829 - 818 + 1 = 12).
   * The run is unbroken only because no other name falls between them alphabetically.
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
  /**
   * Worked ordering: auto (2131230830) comes first as a prefix. autoComplete, autoCompleteToEnd
   * and autoCompleteToStart (831 to 833) follow because 'C' (67) precedes '_'. Next is auto_center
   * (834), and automatic (835) comes last because 'm' (109) follows '_'.
   */
  public static final int auto = 2131230830;
  public static final int autoComplete = 2131230831;
  public static final int autoCompleteToEnd = 2131230832;
  public static final int autoCompleteToStart = 2131230833;
  public static final int auto_center = 2131230834;
  public static final int automatic = 2131230835;
  /**
   * back (2131230837) skips 2131230836. It is separate from btn_back (2131230877), ib_back
   * (2131231396), tv_back (2131232737) and rover_btn_back (2131232382).
   */
  public static final int back = 2131230837;
  /**
   * banner is 2131230839, skipping 2131230838 after axisRelative-free back; bar and barrier follow
   * consecutively.
   */
  public static final int banner = 2131230839;
  public static final int bar = 2131230840;
  public static final int barrier = 2131230841;
  /**
   * base_btn_password_visible (2131230842) and auth_cb_login_password_visible (2131230821) are
   * separate constants, so code that handles both has to test each value.
   */
  public static final int base_btn_password_visible = 2131230842;
  public static final int baseline = 2131230843;
  public static final int beginning = 2131230844;
  public static final int bidirectional = 2131230845;
  public static final int blocking = 2131230846;
  /**
   * bottom (2131230848) skips 2131230847 and is distinct from BOTTOM_END, BOTTOM_START, gl_bottom,
   * iv_bottom and ll_bottom.
   */
  public static final int bottom = 2131230848;
  public static final int bounce = 2131230849;
  /**
   * The camelCase btn names (btnBrief to btnZoomOut, 2131230850 to 2131230859) come before every
   * btn_ name because uppercase letters (66 to 90) sort before '_' (95).
   */
  public static final int btnBrief = 2131230850;
  /**
   * btnClearCache (2131230851) is a separate constant from btn_clear_dsm_cache (2131230891) and
   * btn_clear_map_cache (2131230892).
   */
  public static final int btnClearCache = 2131230851;
  public static final int btnLocation = 2131230852;
  /**
   * btnMore (2131230853) and btn_more (2131230972) differ only by case and underscore but hold
   * different values, as do img_more and iv_more.
   */
  public static final int btnMore = 2131230853;
  public static final int btnRcState = 2131230854;
  /**
   * btnSetting (2131230855) is distinct from btn_setting_emu (2131231022) and from
   * btn_uav_settings and btn_rugv_settings.
   */
  public static final int btnSetting = 2131230855;
  public static final int btnTaskMenu = 2131230856;
  public static final int btnTaskStatue = 2131230857;
  public static final int btnZoomIn = 2131230858;
  public static final int btnZoomOut = 2131230859;
  /**
   * btn_about (2131230860) directly follows btnZoomOut (2131230859), so the camelCase run and the
   * btn_ run meet with no gap.
   */
  public static final int btn_about = 2131230860;
  public static final int btn_action = 2131230861;
  /**
   * btn_advanced_setting (2131230863) comes before btn_advanced_setting_back (2131230864) because
   * a prefix sorts first. group_advanced_setting (2131231368) is a separate constant.
   */
  public static final int btn_advanced_setting = 2131230863;
  public static final int btn_advanced_setting_back = 2131230864;
  /**
   * The step from btn_advanced_setting_back (2131230864) to btn_all_choose (2131230874) is ten,
   * leaving nine values (865 to 873) unnamed between them.
   */
  public static final int btn_all_choose = 2131230874;
  public static final int btn_apply = 2131230875;
  public static final int btn_area_unit = 2131230876;
  /**
   * btn_back (2131230877) is not interchangeable with back or ib_back. Each one is a separate int.
   */
  public static final int btn_back = 2131230877;
  public static final int btn_button = 2131230878;
  public static final int btn_calibration = 2131230879;
  public static final int btn_cancel = 2131230880;
  /**
   * The five btn_cannon_ names are consecutive, 2131230881 to 2131230885.
   */
  public static final int btn_cannon_gimbal_edit = 2131230881;
  public static final int btn_cannon_gimbal_manual_check_save = 2131230882;
  public static final int btn_cannon_gimbal_remove = 2131230883;
  public static final int btn_cannon_mode_option_close = 2131230884;
  public static final int btn_cannon_turn_on_switch = 2131230885;
  public static final int btn_capture = 2131230886;
  public static final int btn_check = 2131230887;
  public static final int btn_check_update = 2131230888;
  /**
   * btn_clear_dsm_cache (2131230891) follows btn_check_update (2131230888) with two values
   * skipped. btn_clear_map_cache takes 2131230892.
   */
  public static final int btn_clear_dsm_cache = 2131230891;
  public static final int btn_clear_map_cache = 2131230892;
  public static final int btn_close = 2131230893;
  public static final int btn_cloud_station_connect_search = 2131230894;
  /**
   * btn_commit (2131230896) skips 2131230895 after btn_cloud_station_connect_search.
   */
  public static final int btn_commit = 2131230896;
  public static final int btn_compass = 2131230897;
  public static final int btn_config = 2131230898;
  public static final int btn_confirm = 2131230899;
  public static final int btn_contract_field_details_close = 2131230900;
  public static final int btn_contract_field_details_more = 2131230901;
  public static final int btn_data_link_connect_station = 2131230902;
  public static final int btn_debug_options = 2131230903;
  public static final int btn_debug_restart = 2131230904;
  public static final int btn_del_confirm = 2131230905;
  /**
   * btn_device is 2131230907, one past the skipped 2131230906. btn_device_load and btn_device_save
   * follow at 908 and 909.
   */
  public static final int btn_device = 2131230907;
  public static final int btn_device_load = 2131230908;
  public static final int btn_device_save = 2131230909;
  public static final int btn_direction = 2131230910;
  public static final int btn_download = 2131230911;
  public static final int btn_edit_bar_close = 2131230912;
  /**
   * btn_end_dec, btn_end_inc, btn_end_left and btn_end_right are consecutive (2131230913 to
   * 2131230916). The btn_start_ names with the same four suffixes are 2131231038 to 2131231041, so
   * each start constant is exactly 125 above its end counterpart: 1038 - 913 = 125.
   */
  public static final int btn_end_dec = 2131230913;
  public static final int btn_end_inc = 2131230914;
  public static final int btn_end_left = 2131230915;
  public static final int btn_end_right = 2131230916;
  public static final int btn_expel_air = 2131230917;
  public static final int btn_fc_emu_start = 2131230918;
  public static final int btn_fc_emu_stop = 2131230919;
  public static final int btn_finish = 2131230920;
  public static final int btn_folder_up = 2131230921;
  public static final int btn_forget_password = 2131230922;
  public static final int btn_get_code = 2131230923;
  public static final int btn_go = 2131230924;
  /**
   * btn_go_home (2131230925) and btn_gohome (2131230926) differ only by one underscore and have
   * adjacent values. Choosing the wrong one compiles without complaint. btn_route_gohome
   * (2131231006) is a third, separate constant.
   */
  public static final int btn_go_home = 2131230925;
  public static final int btn_gohome = 2131230926;
  public static final int btn_group = 2131230927;
  public static final int btn_guide_add = 2131230928;
  public static final int btn_guide_remove = 2131230929;
  public static final int btn_help = 2131230930;
  /**
   * btn_increase is 2131230933, two past btn_help (2131230930). btn_reduce (2131230996) sits far
   * away because position follows spelling.
   */
  public static final int btn_increase = 2131230933;
  /**
   * btn_io_custom_close (2131230935) skips 2131230934.
   */
  public static final int btn_io_custom_close = 2131230935;
  /**
   * btn_item_vector_swap (2131230937) skips 2131230936, and btn_swap (2131231044) is a different
   * constant.
   */
  public static final int btn_item_vector_swap = 2131230937;
  public static final int btn_landing = 2131230938;
  public static final int btn_lands = 2131230939;
  public static final int btn_last = 2131230940;
  public static final int btn_layer = 2131230941;
  /**
   * btn_left (2131230942) and btn_right (2131231001) are 59 apart, so code cannot derive one side
   * from the other by a fixed small offset.
   */
  public static final int btn_left = 2131230942;
  /**
   * The four btn_light_ names run 2131230943 to 2131230946 in the order blue, green, red, up,
   * which is alphabetical.
   */
  public static final int btn_light_blue = 2131230943;
  public static final int btn_light_green = 2131230944;
  public static final int btn_light_red = 2131230945;
  public static final int btn_light_up = 2131230946;
  /**
   * btn_local, btn_local_load and btn_local_save are 2131230947 to 2131230949, while
   * btn_device_load and btn_device_save are 908 and 909. Matching load/save pairs across the two
   * groups need both names.
   */
  public static final int btn_local = 2131230947;
  public static final int btn_local_load = 2131230948;
  public static final int btn_local_save = 2131230949;
  /**
   * btn_locate (950), btn_locate_me (951), btn_locate_uav (952), btn_location_me (953),
   * btn_me_locate (963) and btnLocation (852) are six distinct constants with similar spellings.
   * Each needs its own case.
   */
  public static final int btn_locate = 2131230950;
  public static final int btn_locate_me = 2131230951;
  public static final int btn_locate_uav = 2131230952;
  public static final int btn_location_me = 2131230953;
  /**
   * btn_login (2131230954) precedes btn_login_cors_ok, btn_login_password and btn_login_sms_code
   * (955 to 957), since the bare prefix sorts first.
   */
  public static final int btn_login = 2131230954;
  public static final int btn_login_cors_ok = 2131230955;
  public static final int btn_login_password = 2131230956;
  public static final int btn_login_sms_code = 2131230957;
  /**
   * btn_map_measure_mark is 2131230960, skipping 958 and 959 after btn_login_sms_code. btn_mark
   * (962) then skips 961.
   */
  public static final int btn_map_measure_mark = 2131230960;
  public static final int btn_mark = 2131230962;
  public static final int btn_me_locate = 2131230963;
  public static final int btn_me_tracking = 2131230964;
  public static final int btn_measure = 2131230965;
  public static final int btn_menu = 2131230966;
  /**
   * Digits compare one character at a time, so btn_model_p20_2019 (967) precedes
   * btn_model_p30_2019 (968), and btn_model_xp_2020 (969) follows because 'x' sorts after 'p'.
   */
  public static final int btn_model_p20_2019 = 2131230967;
  public static final int btn_model_p30_2019 = 2131230968;
  public static final int btn_model_xp_2020 = 2131230969;
  public static final int btn_modify = 2131230970;
  public static final int btn_module_set_product_info = 2131230971;
  public static final int btn_more = 2131230972;
  public static final int btn_mult_choice = 2131230973;
  public static final int btn_nav = 2131230974;
  public static final int btn_net_error_retry = 2131230975;
  /**
   * btn_next is 2131230977, skipping 976 after btn_net_error_retry. btn_web_error_retry
   * (2131231065) is a separate constant.
   */
  public static final int btn_next = 2131230977;
  public static final int btn_no = 2131230978;
  public static final int btn_no_fly_zoom = 2131230979;
  public static final int btn_ok = 2131230980;
  /**
   * btn_open_1_2, btn_open_3_4, btn_open_all and btn_open_none run 2131230982 to 2131230985.
   * Digits sort before letters, and btn_ok (980) is followed by a skipped 981.
   */
  public static final int btn_open_1_2 = 2131230982;
  public static final int btn_open_3_4 = 2131230983;
  public static final int btn_open_all = 2131230984;
  public static final int btn_open_none = 2131230985;
  public static final int btn_operation = 2131230986;
  public static final int btn_option = 2131230987;
  /**
   * btn_pause (2131230989) skips 988, and its partner-looking btn_resume sits at 2131231000.
   */
  public static final int btn_pause = 2131230989;
  public static final int btn_position = 2131230990;
  public static final int btn_rc = 2131230991;
  public static final int btn_re_login_confirm = 2131230992;
  /**
   * Three values (993 to 995) are skipped between btn_re_login_confirm (2131230992) and btn_reduce
   * (2131230996).
   */
  public static final int btn_reduce = 2131230996;
  public static final int btn_register = 2131230997;
  public static final int btn_remove = 2131230998;
  public static final int btn_reset = 2131230999;
  public static final int btn_resume = 2131231000;
  public static final int btn_right = 2131231001;
  public static final int btn_round = 2131231002;
  /**
   * The seven btn_route_ names are consecutive, 2131231003 to 2131231009. The design names come
   * first because 'd' sorts before 'g', 'l', 's' and 'w'.
   */
  public static final int btn_route_design_add_guid_point = 2131231003;
  public static final int btn_route_design_remove_guid_point = 2131231004;
  public static final int btn_route_design_start_option_close = 2131231005;
  public static final int btn_route_gohome = 2131231006;
  public static final int btn_route_link = 2131231007;
  public static final int btn_route_start = 2131231008;
  public static final int btn_route_work = 2131231009;
  public static final int btn_rover_location = 2131231010;
  public static final int btn_rugv_settings = 2131231011;
  public static final int btn_save = 2131231012;
  /**
   * btn_search_cancel is 2131231014, skipping 1013 after btn_save.
   */
  public static final int btn_search_cancel = 2131231014;
  public static final int btn_search_land_back = 2131231015;
  public static final int btn_seekbar_advanced_left = 2131231016;
  public static final int btn_seekbar_advanced_right = 2131231017;
  public static final int btn_select_all = 2131231018;
  public static final int btn_select_cancel_all = 2131231019;
  public static final int btn_select_smart = 2131231020;
  /**
   * btn_setting_emu (2131231022) skips 1021 after btn_select_smart.
   */
  public static final int btn_setting_emu = 2131231022;
  public static final int btn_share = 2131231023;
  public static final int btn_skip = 2131231024;
  public static final int btn_slide = 2131231025;
  public static final int btn_slide_bottom = 2131231026;
  public static final int btn_slide_top = 2131231027;
  /**
   * btn_spray_debug_info (2131231029) skips 1028. The three btn_spray_manual_ names that follow
   * share suffixes with tv_spray_manual_ but hold different values.
   */
  public static final int btn_spray_debug_info = 2131231029;
  public static final int btn_spray_manual_atomlevel = 2131231030;
  public static final int btn_spray_manual_dosage = 2131231031;
  public static final int btn_spray_manual_flow = 2131231032;
  public static final int btn_ssid = 2131231033;
  public static final int btn_standard = 2131231034;
  public static final int btn_standby = 2131231035;
  public static final int btn_stander_range_work_param = 2131231036;
  public static final int btn_start = 2131231037;
  /**
   * The btn_start_ quartet runs 2131231038 to 2131231041 in the order dec, inc, left, right. See
   * the 125 offset to the btn_end_ quartet.
   */
  public static final int btn_start_dec = 2131231038;
  public static final int btn_start_inc = 2131231039;
  public static final int btn_start_left = 2131231040;
  public static final int btn_start_right = 2131231041;
  public static final int btn_status = 2131231042;
  public static final int btn_stop = 2131231043;
  public static final int btn_swap = 2131231044;
  public static final int btn_switch_team = 2131231045;
  public static final int btn_tapandgo = 2131231046;
  public static final int btn_test_opt_atomizer_speed = 2131231047;
  public static final int btn_test_opt_pump_flow = 2131231048;
  public static final int btn_uav_altitude = 2131231049;
  public static final int btn_uav_available = 2131231050;
  public static final int btn_uav_detail = 2131231051;
  public static final int btn_uav_locate = 2131231052;
  public static final int btn_uav_more = 2131231053;
  public static final int btn_uav_settings = 2131231054;
  public static final int btn_uav_tracking = 2131231055;
  /**
   * btn_update (2131231057) skips 1056, and btn_upload (2131231060) skips 1059 after
   * btn_update_white.
   */
  public static final int btn_update = 2131231057;
  public static final int btn_update_white = 2131231058;
  public static final int btn_upload = 2131231060;
  public static final int btn_use = 2131231061;
  public static final int btn_vector_range_close = 2131231062;
  public static final int btn_vector_range_work_param = 2131231063;
  public static final int btn_waypoints = 2131231064;
  public static final int btn_web_error_retry = 2131231065;
  /**
   * btn_yes (2131231066) and yes (2131233431) are distinct constants.
   */
  public static final int btn_yes = 2131231066;
  /**
   * The five bubble_ names are consecutive, 2131231067 to 2131231071.
   */
  public static final int bubble_description = 2131231067;
  public static final int bubble_image = 2131231068;
  public static final int bubble_moreinfo = 2131231069;
  public static final int bubble_subdescription = 2131231070;
  public static final int bubble_title = 2131231071;
  /**
   * button, button2 to button6 hold 2131231072 to 2131231077. Since button has no digit and the
   * suffixes are single digits, buttonN equals button + N - 1 here (button4 = 1072 + 3 = 1075).
   * This holds only while no two-digit suffix exists.
   */
  public static final int button = 2131231072;
  public static final int button2 = 2131231073;
  public static final int button3 = 2131231074;
  public static final int button4 = 2131231075;
  public static final int button5 = 2131231076;
  public static final int button6 = 2131231077;
  /**
   * buttonPanel (2131231078) comes after button6 because the digit '6' (54) sorts before 'P' (80).
   */
  public static final int buttonPanel = 2131231078;
  public static final int calendar_grid = 2131231079;
  public static final int calendar_view = 2131231080;
  public static final int calibration_config = 2131231081;
  public static final int calibration_left = 2131231082;
  public static final int calibration_right = 2131231083;
  public static final int cameraConfigurationView = 2131231084;
  public static final int cancel_action = 2131231085;
  public static final int cancel_button = 2131231086;
  /**
   * cb_agreement is 2131231088, skipping 1087. It is separate from tv_agreement, tv_Agreement,
   * iv_agreement and cl_agreement.
   */
  public static final int cb_agreement = 2131231088;
  /**
   * cb_bt_, cb_cloud_ and cb_radio_ each carry the same seven numeric suffixes with different
   * values: cb_bt_1006 is 2131231089, cb_cloud_1006 is 2131231102, cb_radio_1006 is 2131231125. A
   * lookup by suffix also has to know the prefix.
   */
  public static final int cb_bt_1006 = 2131231089;
  public static final int cb_bt_1019 = 2131231090;
  public static final int cb_bt_1020 = 2131231091;
  public static final int cb_bt_1033 = 2131231092;
  public static final int cb_bt_1074 = 2131231093;
  public static final int cb_bt_1084 = 2131231094;
  public static final int cb_bt_1124 = 2131231095;
  /**
   * The six cb_cannon_gimbal_ names are consecutive, 2131231096 to 2131231101, pitch before yaw.
   */
  public static final int cb_cannon_gimbal_pitch_swing = 2131231096;
  public static final int cb_cannon_gimbal_pitch_symmetry_control = 2131231097;
  public static final int cb_cannon_gimbal_pitch_synchronous_control = 2131231098;
  public static final int cb_cannon_gimbal_yaw_swing_control = 2131231099;
  public static final int cb_cannon_gimbal_yaw_symmetry_control = 2131231100;
  public static final int cb_cannon_gimbal_yaw_synchronous_control = 2131231101;
  /**
   * cb_cloud_ starts at 2131231102, exactly 13 above cb_bt_1006. Between them lie the seven cb_bt_
   * names and the six cb_cannon_gimbal_ names.
   */
  public static final int cb_cloud_1006 = 2131231102;
  public static final int cb_cloud_1019 = 2131231103;
  public static final int cb_cloud_1020 = 2131231104;
  public static final int cb_cloud_1033 = 2131231105;
  public static final int cb_cloud_1074 = 2131231106;
  public static final int cb_cloud_1084 = 2131231107;
  public static final int cb_cloud_1124 = 2131231108;
  /**
   * cb_confirm_1 and cb_confirm_2 (1109, 1110) precede cb_confirm_auto_avoid (1111) because digits
   * sort before letters.
   */
  public static final int cb_confirm_1 = 2131231109;
  public static final int cb_confirm_2 = 2131231110;
  public static final int cb_confirm_auto_avoid = 2131231111;
  /**
   * cb_io_manual_num1 to 4 are 2131231112 to 2131231115. cb_output_manual_num1 to 4 are 2131231121
   * to 2131231124, nine higher each.
   */
  public static final int cb_io_manual_num1 = 2131231112;
  public static final int cb_io_manual_num2 = 2131231113;
  public static final int cb_io_manual_num3 = 2131231114;
  public static final int cb_io_manual_num4 = 2131231115;
  /**
   * cb_m1 to cb_m4 take 2131231116 to 2131231119. Since the suffixes are single digits, cb_mN =
   * 2131231115 + N.
   */
  public static final int cb_m1 = 2131231116;
  public static final int cb_m2 = 2131231117;
  public static final int cb_m3 = 2131231118;
  public static final int cb_m4 = 2131231119;
  public static final int cb_option = 2131231120;
  public static final int cb_output_manual_num1 = 2131231121;
  public static final int cb_output_manual_num2 = 2131231122;
  public static final int cb_output_manual_num3 = 2131231123;
  public static final int cb_output_manual_num4 = 2131231124;
  /**
   * cb_radio_ runs 2131231125 to 2131231131. Its 1006 entry sits 36 above cb_bt_1006 and 23 above
   * cb_cloud_1006.
   */
  public static final int cb_radio_1006 = 2131231125;
  public static final int cb_radio_1019 = 2131231126;
  public static final int cb_radio_1020 = 2131231127;
  public static final int cb_radio_1033 = 2131231128;
  public static final int cb_radio_1074 = 2131231129;
  public static final int cb_radio_1084 = 2131231130;
  public static final int cb_radio_1124 = 2131231131;
  public static final int cb_reverse_forward = 2131231132;
  public static final int cb_reverse_left = 2131231133;
  public static final int cb_route_design_go_home_enable = 2131231134;
  public static final int cb_switch = 2131231135;
  public static final int cb_uav = 2131231136;
  /**
   * cbg_path (2131231137) sorts after every cb_ name because 'g' (103) follows '_' (95).
   */
  public static final int cbg_path = 2131231137;
  /**
   * center is 2131231138. chain then jumps to 1141, leaving two values between.
   */
  public static final int center = 2131231138;
  public static final int chain = 2131231141;
  public static final int chains = 2131231142;
  public static final int chart = 2131231143;
  /**
   * chart_cloud_rssi (2131231145) skips 1144 after chart.
   */
  public static final int chart_cloud_rssi = 2131231145;
  public static final int chart_dt = 2131231146;
  public static final int check_type = 2131231147;
  public static final int checkbox = 2131231148;
  public static final int checked = 2131231149;
  public static final int checker = 2131231150;
  public static final int checker_bg = 2131231151;
  public static final int checker_cover = 2131231152;
  public static final int chip = 2131231153;
  public static final int chip1 = 2131231154;
  public static final int chip2 = 2131231155;
  public static final int chip3 = 2131231156;
  public static final int chip_group = 2131231157;
  public static final int chronometer = 2131231158;
  /**
   * circle_center (2131231160) skips 1159 after chronometer. It is separate from center.
   */
  public static final int circle_center = 2131231160;
  public static final int circular = 2131231161;
  public static final int cl_agreement = 2131231162;
  public static final int cl_root = 2131231163;
  public static final int cl_rover_data_link_cloud_station = 2131231164;
  public static final int cl_rover_data_link_mobile_station = 2131231165;
  public static final int clear_cal_error_status = 2131231166;
  public static final int clear_sys_error_record = 2131231167;
  public static final int clear_text = 2131231168;
  /**
   * collapseActionView (2131231171) skips 1169 and 1170 after clear_text.
   */
  public static final int collapseActionView = 2131231171;
  /**
   * column (1172) and column_reverse (1173) follow the same prefix-first rule as row (2131232399)
   * and row_reverse (2131232401). Between those two sits row_index_key (2131232400).
   */
  public static final int column = 2131231172;
  public static final int column_reverse = 2131231173;
  /**
   * config_button (2131231175) skips 1174. confirm_button (1176) follows because "conf" then 'i'
   * sorts before "conn".
   */
  public static final int config_button = 2131231175;
  public static final int confirm_button = 2131231176;
  public static final int connected_wifi_layout = 2131231177;
  /**
   * constraintLayout, constraintLayout2 and constraintLayout6 take the consecutive values 1178,
   * 1179 and 1180. The digit in a name is not an offset.
   */
  public static final int constraintLayout = 2131231178;
  public static final int constraintLayout2 = 2131231179;
  public static final int constraintLayout6 = 2131231180;
  public static final int container = 2131231181;
  public static final int container_chart = 2131231182;
  public static final int container_fragment = 2131231183;
  public static final int content = 2131231184;
  public static final int contentPanel = 2131231185;
  /**
   * control (2131231189) skips 1186 to 1188 after contentPanel.
   */
  public static final int control = 2131231189;
  public static final int coordinator = 2131231190;
  public static final int cos = 2131231191;
  /**
   * crp_ (1195, 1196), cvp_ (1222, 1223), rrp_ (2402, 2403) and rvp_ (2441, 2442) each hold a
   * left/right pair. In every pair the right value is one above the left, because "left" sorts
   * before "right".
   */
  public static final int crp_cannon_gimbal_left_yaw_range = 2131231195;
  public static final int crp_cannon_gimbal_right_yaw_range = 2131231196;
  /**
   * ctn_buttons (2131231201) skips four values, 1197 to 1200, after
   * crp_cannon_gimbal_right_yaw_range.
   */
  public static final int ctn_buttons = 2131231201;
  /**
   * ctn_content (1203) skips 1202, and ctn_idling_check (1206) skips 1205.
   */
  public static final int ctn_content = 2131231203;
  public static final int ctn_custom_widgets = 2131231204;
  public static final int ctn_idling_check = 2131231206;
  public static final int ctn_item = 2131231207;
  public static final int ctn_items = 2131231208;
  public static final int ctn_list = 2131231209;
  public static final int ctn_manual_check = 2131231210;
  public static final int ctn_map = 2131231211;
  public static final int ctn_map_control_measure = 2131231212;
  public static final int ctn_page = 2131231213;
  /**
   * ctn_rc_widget (2131231215) and widget_rc (2131233382) are different constants despite holding
   * the same two words.
   */
  public static final int ctn_rc_widget = 2131231215;
  /**
   * ctn_topbar (1217), ly_topbar, topbar, topBar_back, topBar_title and vg_topbar are separate
   * constants.
   */
  public static final int ctn_topbar = 2131231217;
  public static final int ctr_range_content = 2131231218;
  public static final int custom = 2131231219;
  public static final int customPanel = 2131231220;
  public static final int cut = 2131231221;
  public static final int cvp_cannon_gimbal_left_yaw_value = 2131231222;
  public static final int cvp_cannon_gimbal_right_yaw_value = 2131231223;
  public static final int dataBinding = 2131231224;
  /**
   * date_picker_actions (2131231226) skips 1225 after dataBinding.
   */
  public static final int date_picker_actions = 2131231226;
  public static final int day_names_header_row = 2131231227;
  public static final int day_view_adapter_class = 2131231228;
  public static final int decelerate = 2131231229;
  public static final int decelerateAndComplete = 2131231230;
  public static final int decor_content_parent = 2131231231;
  public static final int default_activity_button = 2131231232;
  public static final int deltaRelative = 2131231233;
  /**
   * desc_tv (2131231235) skips 1234 after deltaRelative.
   */
  public static final int desc_tv = 2131231235;
  public static final int design_bottom_sheet = 2131231236;
  public static final int design_menu_item_action_area = 2131231237;
  public static final int design_menu_item_action_area_stub = 2131231238;
  public static final int design_menu_item_text = 2131231239;
  public static final int design_navigation_view = 2131231240;
  public static final int detailInformationGroup = 2131231241;
  /**
   * diagram (2131231244) skips 1242 and 1243. The diagram_ names that follow (1245 to 1247) and
   * rg_diagram (2131232371) are separate constants.
   */
  public static final int diagram = 2131231244;
  public static final int diagram_radar = 2131231245;
  public static final int diagram_rtk_cloud = 2131231246;
  public static final int diagram_rtk_rf = 2131231247;
  public static final int dialog_button = 2131231248;
  public static final int dimensions = 2131231249;
  public static final int direct = 2131231250;
  public static final int disableHome = 2131231251;
  public static final int diss = 2131231254;
  /**
   * divider (1255) precedes divider_1 (1256) as its prefix. group_divider (2131231371) is
   * separate.
   */
  public static final int divider = 2131231255;
  public static final int divider_1 = 2131231256;
  public static final int dosage = 2131231257;
  /**
   * The six drag names run 2131231258 to 2131231263 in the order Down, End, Left, Right, Start,
   * Up, which is alphabetical, not directional.
   */
  public static final int dragDown = 2131231258;
  public static final int dragEnd = 2131231259;
  public static final int dragLeft = 2131231260;
  public static final int dragRight = 2131231261;
  public static final int dragStart = 2131231262;
  public static final int dragUp = 2131231263;
  public static final int drawer_layout_operation_home = 2131231264;
  /**
   * dropdown_menu (2131231266) skips 1265.
   */
  public static final int dropdown_menu = 2131231266;
  public static final int dv_left = 2131231267;
  public static final int dv_right = 2131231268;
  /**
   * easeIn (1269) precedes easeInOut (1270) as its prefix, and easeOut (1271) follows because 'I'
   * sorts before 'O'.
   */
  public static final int easeIn = 2131231269;
  public static final int easeInOut = 2131231270;
  public static final int easeOut = 2131231271;
  public static final int edit_error_tips = 2131231272;
  public static final int edit_input_tips = 2131231273;
  public static final int edit_query = 2131231274;
  /**
   * end (1275) and flex_end (2131231340) are different constants, as are start and flex_start.
   */
  public static final int end = 2131231275;
  public static final int end_padder = 2131231276;
  /**
   * et_apn (2131231280) skips three values, 1277 to 1279, after end_padder.
   */
  public static final int et_apn = 2131231280;
  public static final int et_code = 2131231281;
  public static final int et_confirm_password = 2131231282;
  public static final int et_edit_dialog_content = 2131231283;
  public static final int et_enter = 2131231284;
  public static final int et_flow = 2131231285;
  public static final int et_login_cors_port = 2131231286;
  public static final int et_login_cors_server = 2131231287;
  public static final int et_login_cors_user_name = 2131231288;
  public static final int et_login_cors_user_password = 2131231289;
  public static final int et_materiel = 2131231290;
  public static final int et_name = 2131231291;
  /**
   * et_password (1292), et_phone (1293) and et_pwd (1294) are consecutive but separate.
   * password_edit (2131232289) and tv_pwd are further, distinct constants.
   */
  public static final int et_password = 2131231292;
  public static final int et_phone = 2131231293;
  public static final int et_pwd = 2131231294;
  public static final int et_re_login_password = 2131231295;
  public static final int et_search = 2131231296;
  public static final int et_set_password = 2131231298;
  public static final int et_ssid = 2131231299;
  public static final int et_text = 2131231300;
  public static final int et_username = 2131231301;
  /**
   * expand_activities_button (2131231303) skips 1302 after et_username.
   */
  public static final int expand_activities_button = 2131231303;
  public static final int expanded_menu = 2131231304;
  public static final int fade = 2131231305;
  public static final int fill = 2131231306;
  /**
   * filled (2131231309) skips 1307 and 1308 after fill.
   */
  public static final int filled = 2131231309;
  /**
   * firmwareView (1311) skips 1310, and fixed (1313) skips 1312.
   */
  public static final int firmwareView = 2131231311;
  public static final int fixed = 2131231313;
  /**
   * fl_fragment (2131231317) skips three values after fixed. vb_fragment (2131233303) is a
   * different constant.
   */
  public static final int fl_fragment = 2131231317;
  public static final int fl_home_container_contracts = 2131231319;
  public static final int fl_home_device_warming_board = 2131231320;
  public static final int fl_main = 2131231321;
  /**
   * fl_map (1323) and fl_map_view (1325) each skip one value before them, so even names that look
   * related are not one apart.
   */
  public static final int fl_map = 2131231323;
  public static final int fl_map_view = 2131231325;
  public static final int fl_model = 2131231327;
  public static final int fl_poster = 2131231328;
  public static final int fl_route_confirm_root = 2131231331;
  /**
   * The three fl_route_option_ names take 1332 to 1334 in the order spiral, stander, vector. That
   * matches the btn_stander_range_work_param and btn_vector_range_work_param spellings but not
   * their values.
   */
  public static final int fl_route_option_spiral_content = 2131231332;
  public static final int fl_route_option_stander_content = 2131231333;
  public static final int fl_route_option_vector_content = 2131231334;
  public static final int fl_route_planning_content_combine_content = 2131231335;
  public static final int fl_step = 2131231337;
  public static final int fl_test_content = 2131231338;
  public static final int fl_web = 2131231339;
  public static final int flex_end = 2131231340;
  public static final int flex_start = 2131231341;
  /**
   * flip (2131231343) skips 1342 after flex_start.
   */
  public static final int flip = 2131231343;
  public static final int floating = 2131231344;
  public static final int for_japan = 2131231345;
  public static final int forever = 2131231346;
  public static final int fragment_container_view_tag = 2131231347;
  public static final int frameLayout = 2131231348;
  /**
   * get_cal_par (1351) precedes get_cal_para_index (1352) because it is a prefix.
   * set_cal_para_index (2131232516) is separate.
   */
  public static final int get_cal_par = 2131231351;
  public static final int get_cal_para_index = 2131231352;
  public static final int get_cal_status = 2131231353;
  public static final int get_motor_range = 2131231354;
  public static final int get_mower_status = 2131231355;
  public static final int get_spread_status = 2131231356;
  public static final int get_sys_info = 2131231357;
  public static final int ghost_view = 2131231358;
  public static final int ghost_view_holder = 2131231359;
  public static final int gl_bottom = 2131231360;
  public static final int glide_custom_view_target_tag = 2131231361;
  /**
   * gone (2131231362), invisible (2131231486) and visible (2131233368) are unrelated in value, so
   * a state mapping has to name each one.
   */
  public static final int gone = 2131231362;
  /**
   * gps_time_item (2131231364) skips 1363.
   */
  public static final int gps_time_item = 2131231364;
  public static final int granule_name = 2131231365;
  /**
   * group_advanced_setting (2131231368) skips 1366 and 1367 after granule_name.
   */
  public static final int group_advanced_setting = 2131231368;
  public static final int group_debug = 2131231369;
  public static final int group_device_settings = 2131231370;
  public static final int group_divider = 2131231371;
  public static final int group_mapping = 2131231372;
  public static final int group_spread = 2131231373;
  public static final int group_terrain = 2131231374;
  public static final int group_xsense = 2131231375;
  /**
   * guideline (1377) skips 1376, and guideline2 (1378) follows as prefix plus digit.
   */
  public static final int guideline = 2131231377;
  public static final int guideline2 = 2131231378;
  /**
   * hardWareView (1379) precedes hardware (1380) because 'W' (87) sorts before 'w' (119). They
   * differ in case and suffix but are separate constants.
   */
  public static final int hardWareView = 2131231379;
  public static final int hardware = 2131231380;
  public static final int header_title = 2131231381;
  public static final int height_tv = 2131231382;
  /**
   * high_cors_, high_station_, input_datum_ and low_datum_ each have the suffixes desc, icon,
   * layout and title in that alphabetical order. Each quartet's four values are consecutive:
   * high_cors_ is 1384 to 1387, high_station_ is 1388 to 1391.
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
  public static final int homeAsUp = 2131231393;
  public static final int honorRequest = 2131231394;
  public static final int horizontal = 2131231395;
  /**
   * ib_back is 2131231396 and ib_top_back is 2131231414, leaving 17 values between two names that
   * are adjacent in the file.
   */
  public static final int ib_back = 2131231396;
  public static final int ib_top_back = 2131231414;
  public static final int icSelveMexState = 2131231415;
  public static final int ic_icon = 2131231416;
  /**
   * The direction suffixes back, front, left and right appear alphabetically, not in any spatial
   * order. The same holds for ic_radar_device_ (1421 to 1424), item_radar_ (1555 to 1558) and
   * tv_radar_value_ (3082 to 3085).
   */
  public static final int ic_radar_detect_back = 2131231417;
  public static final int ic_radar_detect_front = 2131231418;
  public static final int ic_radar_detect_left = 2131231419;
  public static final int ic_radar_detect_right = 2131231420;
  public static final int ic_radar_device_back = 2131231421;
  public static final int ic_radar_device_front = 2131231422;
  public static final int ic_radar_device_left = 2131231423;
  public static final int ic_radar_device_right = 2131231424;
  public static final int ic_uav = 2131231425;
  public static final int icon = 2131231426;
  public static final int icon_frame = 2131231427;
  public static final int icon_group = 2131231428;
  /**
   * ifRoom (2131231430) skips 1429 after icon_group.
   */
  public static final int ifRoom = 2131231430;
  public static final int ignore = 2131231431;
  public static final int ignoreRequest = 2131231432;
  public static final int image = 2131231433;
  /**
   * The imageView names sort as text: imageView (1434), imageView10 (1435), imageView13 (1436),
   * then imageView3 (1437) through imageView9 (1442). imageView + 3 is 2131231437, which here
   * happens to be imageView3, but imageView + 1 is imageView10.
   */
  public static final int imageView = 2131231434;
  public static final int imageView10 = 2131231435;
  public static final int imageView13 = 2131231436;
  public static final int imageView3 = 2131231437;
  public static final int imageView4 = 2131231438;
  public static final int imageView5 = 2131231439;
  public static final int imageView6 = 2131231440;
  public static final int imageView8 = 2131231441;
  public static final int imageView9 = 2131231442;
  public static final int imgSelveMexState = 2131231443;
  /**
   * img_badge begins the img_ run at 2131231444, directly after imgSelveMexState (1443). The
   * camelCase name sorts first because 'S' precedes '_'.
   */
  public static final int img_badge = 2131231444;
  public static final int img_checkbox_prescription_figure = 2131231445;
  public static final int img_guideline = 2131231446;
  public static final int img_help = 2131231447;
  public static final int img_icon = 2131231448;
  public static final int img_left_cannon = 2131231449;
  public static final int img_more = 2131231450;
  public static final int img_prescription_figure = 2131231451;
  /**
   * img_rc_battery, img_rc_state and img_rc_wifi are 1452 to 1454. iv_rc_battery (2131231678) is a
   * separate constant.
   */
  public static final int img_rc_battery = 2131231452;
  public static final int img_rc_state = 2131231453;
  public static final int img_rc_wifi = 2131231454;
  public static final int img_right_cannon = 2131231455;
  public static final int img_slide_range = 2131231456;
  public static final int img_uav = 2131231457;
  /**
   * incoming (2131231458) and outgoing (2131232280) are unrelated in value.
   */
  public static final int incoming = 2131231458;
  public static final int indicator = 2131231459;
  public static final int indicator_loading = 2131231460;
  public static final int info = 2131231461;
  /**
   * input_cal_para (2131231479) follows info (2131231461) with 17 values between, the widest gap
   * in this part of the file.
   */
  public static final int input_cal_para = 2131231479;
  public static final int input_datum_desc = 2131231480;
  public static final int input_datum_icon = 2131231481;
  public static final int input_datum_layout = 2131231482;
  public static final int input_datum_title = 2131231483;
  public static final int input_layout = 2131231484;
  /**
   * invisible (1486) skips 1485 after input_layout.
   */
  public static final int invisible = 2131231486;
  /**
   * ip_edit (1487), port_edit (2131232308), password_edit (2131232289) and username_edit
   * (2131233299) share the _edit suffix but are scattered by spelling.
   */
  public static final int ip_edit = 2131231487;
  public static final int italic = 2131231488;
  /**
   * item_altitude (2131231491) skips 1489 and 1490 after italic. item_atom_delay (1493) skips
   * 1492.
   */
  public static final int item_altitude = 2131231491;
  public static final int item_atom_delay = 2131231493;
  public static final int item_base_source = 2131231494;
  /**
   * item_btn_rtk_station (1497) skips 1495 and 1496 after item_base_source.
   */
  public static final int item_btn_rtk_station = 2131231497;
  public static final int item_calibration = 2131231498;
  public static final int item_cannon_param = 2131231499;
  public static final int item_cannon_test = 2131231500;
  public static final int item_capacity = 2131231501;
  public static final int item_capacity_design = 2131231502;
  /**
   * item_container (1504) skips 1503.
   */
  public static final int item_container = 2131231504;
  public static final int item_current = 2131231505;
  public static final int item_custom_date = 2131231506;
  public static final int item_cycle = 2131231507;
  public static final int item_download_dsm = 2131231508;
  public static final int item_download_hd = 2131231509;
  public static final int item_energy = 2131231510;
  public static final int item_fan_option = 2131231511;
  public static final int item_fc_info = 2131231512;
  public static final int item_fc_params_fix = 2131231513;
  public static final int item_fix_mode = 2131231514;
  /**
   * item_fuse_box_state (1516) skips 1515, and item_fuse_box_voltage follows at 1517.
   */
  public static final int item_fuse_box_state = 2131231516;
  public static final int item_fuse_box_voltage = 2131231517;
  public static final int item_granule = 2131231518;
  public static final int item_granule_name = 2131231519;
  public static final int item_heading_accuracy = 2131231520;
  public static final int item_health = 2131231521;
  public static final int item_height = 2131231522;
  public static final int item_idling_check = 2131231523;
  public static final int item_io_info = 2131231524;
  public static final int item_io_manual_test = 2131231525;
  public static final int item_io_status = 2131231526;
  public static final int item_io_wps = 2131231527;
  /**
   * item_layout (1529) skips 1528, and item_manual_check (1536) skips 1535.
   */
  public static final int item_layout = 2131231529;
  public static final int item_link_local = 2131231530;
  public static final int item_link_network1 = 2131231531;
  public static final int item_link_network2 = 2131231532;
  public static final int item_link_network3 = 2131231533;
  public static final int item_link_remote = 2131231534;
  /**
   * item_manual_check is a prefix of the five item_manual_check_ names, so it sorts first at 1536.
   * Those follow at 1537 to 1540 in the order atom, pump, time, timeout.
   */
  public static final int item_manual_check = 2131231536;
  public static final int item_manual_check_atom = 2131231537;
  public static final int item_manual_check_pump = 2131231538;
  public static final int item_manual_check_time = 2131231539;
  public static final int item_manual_check_timeout = 2131231540;
  public static final int item_manual_test = 2131231541;
  public static final int item_map_download = 2131231542;
  public static final int item_max_height = 2131231543;
  public static final int item_mode = 2131231544;
  public static final int item_model = 2131231545;
  public static final int item_motor_option = 2131231546;
  public static final int item_other_tips_reset = 2131231547;
  /**
   * item_power (1549) skips 1548 after item_other_tips_reset.
   */
  public static final int item_power = 2131231549;
  public static final int item_pump_calibration = 2131231550;
  public static final int item_pump_dosage = 2131231551;
  public static final int item_pump_flow = 2131231552;
  public static final int item_pump_rate = 2131231553;
  public static final int item_pump_speed = 2131231554;
  public static final int item_radar_back = 2131231555;
  public static final int item_radar_front = 2131231556;
  public static final int item_radar_left = 2131231557;
  public static final int item_radar_right = 2131231558;
  public static final int item_radio = 2131231559;
  /**
   * item_record (1561) skips 1560 after item_radio.
   */
  public static final int item_record = 2131231561;
  public static final int item_remain_time = 2131231562;
  public static final int item_roller = 2131231563;
  public static final int item_roller2 = 2131231564;
  public static final int item_rpm = 2131231565;
  /**
   * The item_rtcm_ names carry only the suffixes 1006, 1033, 1074, 1084 and 1124 (2131231566 to
   * 2131231570). A loop over the seven suffixes used by cb_bt_ cannot reuse the same list here.
   */
  public static final int item_rtcm_1006 = 2131231566;
  public static final int item_rtcm_1033 = 2131231567;
  public static final int item_rtcm_1074 = 2131231568;
  public static final int item_rtcm_1084 = 2131231569;
  public static final int item_rtcm_1124 = 2131231570;
  public static final int item_rtk_btype = 2131231571;
  public static final int item_rtk_station_collect_type = 2131231572;
  public static final int item_rtk_station_name = 2131231573;
  public static final int item_rtk_station_voltage = 2131231574;
  public static final int item_satellite_accuracy = 2131231575;
  public static final int item_satellite_number = 2131231576;
  /**
   * item_self_check (1578) skips 1577 after item_satellite_number.
   */
  public static final int item_self_check = 2131231578;
  public static final int item_set_mode = 2131231579;
  public static final int item_setting_ai_obstacle = 2131231580;
  public static final int item_setting_operation = 2131231581;
  public static final int item_setting_operation_continued_mission = 2131231582;
  public static final int item_setting_operation_debug = 2131231583;
  public static final int item_setting_operation_factory = 2131231584;
  public static final int item_setting_other = 2131231585;
  public static final int item_setting_spray_empty_action = 2131231586;
  public static final int item_setting_spray_ignore_container_error_01 = 2131231587;
  public static final int item_sharecode = 2131231588;
  public static final int item_soc = 2131231589;
  public static final int item_speed = 2131231590;
  public static final int item_spray_test = 2131231591;
  public static final int item_station_id = 2131231592;
  public static final int item_station_name = 2131231593;
  public static final int item_surveyflight_task = 2131231594;
  public static final int item_sw_light = 2131231595;
  public static final int item_system_mode = 2131231596;
  /**
   * item_temp3 (1597), item_temperature (1598) and item_temps (1599) sort by the character after
   * "temp": '3' (51), then 'e' (101), then 's' (115).
   */
  public static final int item_temp3 = 2131231597;
  public static final int item_temperature = 2131231598;
  public static final int item_temps = 2131231599;
  public static final int item_terrain = 2131231600;
  public static final int item_terrain_led = 2131231601;
  public static final int item_terrain_status = 2131231602;
  public static final int item_today_only = 2131231603;
  public static final int item_touch_helper_previous_elevation = 2131231604;
  public static final int item_type = 2131231605;
  public static final int item_unlock = 2131231606;
  /**
   * item_voltage (1608) skips 1607 after item_unlock.
   */
  public static final int item_voltage = 2131231608;
  public static final int item_xlink_mode = 2131231609;
  public static final int item_xsense_calibration = 2131231610;
  public static final int item_xsense_distance = 2131231611;
  public static final int item_xsense_status = 2131231612;
  public static final int iv_ad = 2131231613;
  public static final int iv_add = 2131231614;
  public static final int iv_agreement = 2131231615;
  /**
   * iv_atomizer (1616) is followed by iv_atomizer1 to 4 (1617 to 1620), so iv_atomizerN =
   * iv_atomizer + N for N from 1 to 4.
   */
  public static final int iv_atomizer = 2131231616;
  public static final int iv_atomizer1 = 2131231617;
  public static final int iv_atomizer2 = 2131231618;
  public static final int iv_atomizer3 = 2131231619;
  public static final int iv_atomizer4 = 2131231620;
  public static final int iv_background = 2131231621;
  public static final int iv_battery = 2131231622;
  public static final int iv_board = 2131231623;
  public static final int iv_bottom = 2131231624;
  /**
   * iv_checked (2131231626) skips 1625 after iv_bottom.
   */
  public static final int iv_checked = 2131231626;
  public static final int iv_cloud = 2131231627;
  public static final int iv_cloud_station_connect_rover_location = 2131231628;
  public static final int iv_color = 2131231629;
  public static final int iv_container = 2131231630;
  public static final int iv_corner_mark = 2131231631;
  public static final int iv_data_link_cloud_station = 2131231632;
  public static final int iv_data_link_cloud_station_cors_status = 2131231633;
  public static final int iv_data_link_local_network_line = 2131231634;
  public static final int iv_data_link_remote_rtk_line = 2131231635;
  public static final int iv_data_link_rover = 2131231636;
  public static final int iv_data_link_server = 2131231637;
  public static final int iv_delete = 2131231638;
  public static final int iv_end = 2131231639;
  public static final int iv_error = 2131231640;
  public static final int iv_express = 2131231641;
  public static final int iv_figure = 2131231642;
  public static final int iv_height = 2131231643;
  public static final int iv_icon = 2131231644;
  public static final int iv_icon1 = 2131231645;
  public static final int iv_icon2 = 2131231646;
  public static final int iv_icon3 = 2131231647;
  /**
   * iv_icon1 to iv_icon3 (1645 to 1647) come before iv_icon_1 and iv_icon_2 (1648, 1649) because
   * '1' sorts before '_'. iv_icon1 and iv_icon_1 are therefore different constants, three apart.
   */
  public static final int iv_icon_1 = 2131231648;
  public static final int iv_icon_2 = 2131231649;
  public static final int iv_id = 2131231650;
  public static final int iv_image = 2131231651;
  public static final int iv_item_battery_icon = 2131231652;
  public static final int iv_item_battery_status_icon = 2131231653;
  public static final int iv_item_cloud_station_sim_rssi = 2131231654;
  public static final int iv_land_type = 2131231655;
  public static final int iv_local_network_line = 2131231656;
  public static final int iv_logo = 2131231657;
  public static final int iv_meituan_pull_down = 2131231658;
  public static final int iv_meituan_release_refreshing = 2131231659;
  /**
   * iv_more (2131231661) skips 1660.
   */
  public static final int iv_more = 2131231661;
  public static final int iv_new = 2131231662;
  public static final int iv_nodata = 2131231663;
  public static final int iv_normal_refresh_footer_chrysanthemum = 2131231664;
  public static final int iv_normal_refresh_header_arrow = 2131231665;
  public static final int iv_normal_refresh_header_chrysanthemum = 2131231666;
  public static final int iv_offline = 2131231667;
  public static final int iv_point_end = 2131231668;
  public static final int iv_point_progress = 2131231669;
  public static final int iv_point_start = 2131231670;
  /**
   * iv_pump1 to iv_pump4 are consecutive, 1671 to 1674. iv_radio (1676) then skips 1675.
   */
  public static final int iv_pump1 = 2131231671;
  public static final int iv_pump2 = 2131231672;
  public static final int iv_pump3 = 2131231673;
  public static final int iv_pump4 = 2131231674;
  public static final int iv_radio = 2131231676;
  public static final int iv_rc = 2131231677;
  public static final int iv_rc_battery = 2131231678;
  public static final int iv_rc_link = 2131231679;
  public static final int iv_remote_rtk_line = 2131231680;
  public static final int iv_rover_details_tab_icon = 2131231681;
  /**
   * The three iv_rover_link_network_riss names end in 0, 1, 2 and take 1682 to 1684, so the suffix
   * equals the offset from 1682.
   */
  public static final int iv_rover_link_network_riss0 = 2131231682;
  public static final int iv_rover_link_network_riss1 = 2131231683;
  public static final int iv_rover_link_network_riss2 = 2131231684;
  public static final int iv_rtk = 2131231685;
  public static final int iv_rugv_control_board_device_mode = 2131231686;
  public static final int iv_rugv_control_board_device_parking = 2131231687;
  public static final int iv_satellites = 2131231688;
  /**
   * iv_search (1690) skips 1689 after iv_satellites. iv_task (1698) later skips 1697.
   */
  public static final int iv_search = 2131231690;
  public static final int iv_selected = 2131231691;
  public static final int iv_server = 2131231692;
  public static final int iv_signal = 2131231693;
  public static final int iv_speed = 2131231694;
  public static final int iv_spread = 2131231695;
  public static final int iv_statue = 2131231696;
  public static final int iv_task = 2131231698;
  public static final int iv_warning = 2131231699;
  public static final int iv_warning_icon = 2131231700;
  /**
   * iv_warning_m1 to m4 (1701 to 1704) follow iv_warning_icon (1700) because "i" sorts before "m".
   */
  public static final int iv_warning_m1 = 2131231701;
  public static final int iv_warning_m2 = 2131231702;
  public static final int iv_warning_m3 = 2131231703;
  public static final int iv_warning_m4 = 2131231704;
  public static final int jumpToEnd = 2131231705;
  public static final int jumpToStart = 2131231706;
  public static final int labeled = 2131231707;
  /**
   * largeLabel (2131231709) skips 1708, and smallLabel (2131232541) is far away.
   */
  public static final int largeLabel = 2131231709;
  public static final int lat_edit = 2131231710;
  public static final int layout = 2131231711;
  public static final int layout_auto_avoid = 2131231712;
  public static final int layout_battery = 2131231713;
  public static final int layout_button_bar = 2131231714;
  public static final int layout_cloud = 2131231715;
  public static final int layout_combination_root = 2131231716;
  public static final int layout_container = 2131231717;
  public static final int layout_end = 2131231718;
  public static final int layout_error = 2131231719;
  public static final int layout_express = 2131231720;
  public static final int layout_gnss = 2131231721;
  public static final int layout_gyro_error = 2131231722;
  public static final int layout_height = 2131231723;
  public static final int layout_main = 2131231724;
  public static final int layout_nodata = 2131231725;
  public static final int layout_obstacle_avoid = 2131231726;
  public static final int layout_part = 2131231727;
  public static final int layout_queue = 2131231728;
  public static final int layout_radar_version = 2131231729;
  public static final int layout_remain = 2131231730;
  public static final int layout_result = 2131231731;
  public static final int layout_rf = 2131231732;
  public static final int layout_rtk_cloud = 2131231733;
  public static final int layout_rtk_rf = 2131231734;
  public static final int layout_search = 2131231735;
  public static final int layout_seekBar = 2131231736;
  public static final int layout_sonar_energy = 2131231737;
  public static final int layout_sonar_mean = 2131231738;
  public static final int layout_sonar_num = 2131231739;
  public static final int layout_sonar_power = 2131231740;
  public static final int layout_speed = 2131231741;
  public static final int layout_spread = 2131231742;
  public static final int layout_table = 2131231743;
  public static final int layout_temperature = 2131231744;
  public static final int layout_title = 2131231745;
  public static final int layout_top = 2131231746;
  /**
   * left (2131231747) and right (2131232374) differ by 627. left_separator and left_transport
   * follow left directly, while right_separator (2376) and right_transport (2378) are not adjacent
   * to each other.
   */
  public static final int left = 2131231747;
  public static final int left_separator = 2131231748;
  public static final int left_transport = 2131231749;
  public static final int line = 2131231750;
  /**
   * line1 (1751) and line3 (1752) are consecutive values, so the digit in a name is not an offset
   * from line (1750).
   */
  public static final int line1 = 2131231751;
  public static final int line3 = 2131231752;
  public static final int line_rf = 2131231753;
  public static final int linear = 2131231754;
  /**
   * linearLayout to linearLayout6 run 1755 to 1761. With only single-digit suffixes here,
   * linearLayoutN = 1755 + N for N from 1 to 6.
   */
  public static final int linearLayout = 2131231755;
  public static final int linearLayout1 = 2131231756;
  public static final int linearLayout2 = 2131231757;
  public static final int linearLayout3 = 2131231758;
  public static final int linearLayout4 = 2131231759;
  public static final int linearLayout5 = 2131231760;
  public static final int linearLayout6 = 2131231761;
  /**
   * listMode (2131231764) skips 1762 and 1763 after linearLayout6.
   */
  public static final int listMode = 2131231764;
  public static final int list_item = 2131231765;
  public static final int ll = 2131231766;
  public static final int ll_bottom = 2131231767;
  public static final int ll_distance = 2131231768;
  public static final int ll_item_battery_status = 2131231769;
  public static final int ll_land_area = 2131231770;
  public static final int ll_land_spray_width = 2131231771;
  public static final int ll_manual_check = 2131231772;
  public static final int ll_rover_link_container_network_card2 = 2131231773;
  public static final int ll_rover_link_container_network_card3 = 2131231774;
  public static final int ll_rover_module_network_card_version = 2131231775;
  public static final int lng_edit = 2131231776;
  /**
   * The three load_more_ names are consecutive, 1777 to 1779, in the order end, fail, loading.
   */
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
  /**
   * The ly_ run skips one value before ly_bottom_seek (1792) and one before ly_option (1800).
   * These are the only breaks between ly_app_content (1790) and ly_transfer (1805).
   */
  public static final int lv_content = 2131231789;
  public static final int ly_app_content = 2131231790;
  public static final int ly_bottom_seek = 2131231792;
  public static final int ly_delete = 2131231793;
  public static final int ly_field = 2131231794;
  public static final int ly_input = 2131231795;
  public static final int ly_loading = 2131231796;
  public static final int ly_main = 2131231797;
  public static final int ly_no_data = 2131231798;
  public static final int ly_option = 2131231800;
  public static final int ly_result = 2131231801;
  public static final int ly_safe_check = 2131231802;
  public static final int ly_summary = 2131231803;
  public static final int ly_topbar = 2131231804;
  public static final int ly_transfer = 2131231805;
  /**
   * The m1_ to m4_ names interleave by motor number. m1_ and m2_ each have atom, pump and tv (1806
   * to 1811), while m3_ and m4_ have only atom and pump (1812 to 1815). The spacing between motors
   * is therefore 3 for the first two and 2 after.
   */
  public static final int m1_atom = 2131231806;
  public static final int m1_pump = 2131231807;
  public static final int m1_tv = 2131231808;
  public static final int m2_atom = 2131231809;
  public static final int m2_pump = 2131231810;
  public static final int m2_tv = 2131231811;
  public static final int m3_atom = 2131231812;
  public static final int m3_pump = 2131231813;
  public static final int m4_atom = 2131231814;
  public static final int m4_pump = 2131231815;
  public static final int manual = 2131231816;
  public static final int manual_test = 2131231817;
  /**
   * mapLayout (1818), mapView (1819), map_container (1820) and map_widgets (1821) follow the rule
   * uppercase, then '_', then lowercase.
   */
  public static final int mapLayout = 2131231818;
  public static final int mapView = 2131231819;
  public static final int map_container = 2131231820;
  public static final int map_widgets = 2131231821;
  /**
   * mapping_iv_item_menu_icon (2131231931) is 110 above map_widgets (2131231821). The mapping_
   * names themselves are spread out (1931, 1932, 1950, 1994, 2014, 2034).
   */
  public static final int mapping_iv_item_menu_icon = 2131231931;
  public static final int mapping_iv_item_rover_online = 2131231932;
  public static final int mapping_iv_rover_details_tab_icon = 2131231950;
  public static final int mapping_sc_rover_link_open_a2_cloud = 2131231994;
  public static final int mapping_tv_item_menu_label = 2131232014;
  public static final int mapping_tv_loading_message = 2131232034;
  /**
   * masked (2131232145) is 111 above mapping_tv_loading_message (2131232034).
   */
  public static final int masked = 2131232145;
  public static final int material_clock_display = 2131232146;
  public static final int material_clock_face = 2131232147;
  public static final int material_clock_hand = 2131232148;
  public static final int material_clock_period_am_button = 2131232149;
  public static final int material_clock_period_pm_button = 2131232150;
  public static final int material_clock_period_toggle = 2131232151;
  public static final int material_flow = 2131232152;
  public static final int material_hour_text_input = 2131232153;
  public static final int material_hour_tv = 2131232154;
  public static final int material_label = 2131232155;
  public static final int material_mg_hint = 2131232156;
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
  /**
   * mode_lift (2177) skips 2174 to 2176 after mini. mode_mower (2178) and the mower_ names (2189
   * to 2191) are separate constants.
   */
  public static final int mode_lift = 2131232177;
  public static final int mode_mower = 2131232178;
  public static final int month_grid = 2131232179;
  public static final int month_navigation_bar = 2131232180;
  public static final int month_navigation_fragment_toggle = 2131232181;
  public static final int month_navigation_next = 2131232182;
  public static final int month_navigation_previous = 2131232183;
  public static final int month_title = 2131232184;
  public static final int moocView = 2131232185;
  public static final int motion_base = 2131232186;
  public static final int motor_ly = 2131232187;
  public static final int motor_select_hint = 2131232188;
  public static final int mower_height = 2131232189;
  public static final int mower_manual_check = 2131232190;
  public static final int mower_sys_info = 2131232191;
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
  /**
   * multiply (2131232217) skips four values, 2213 to 2216, after mtrl_picker_title_text.
   */
  public static final int multiply = 2131232217;
  /**
   * nav_footer (2219) skips 2218, and navigation_ctn_extends (2221) skips 2220.
   */
  public static final int nav_footer = 2131232219;
  public static final int navigation_ctn_extends = 2131232221;
  public static final int navigation_header_container = 2131232222;
  public static final int navigation_iv_user_icon = 2131232223;
  public static final int navigation_rg_module = 2131232224;
  public static final int navigation_tv_user_name = 2131232225;
  /**
   * never (2131232229) skips 2226 to 2228. always (2131230809) and forever (2131231346) are
   * unrelated in value.
   */
  public static final int never = 2131232229;
  public static final int no = 2131232230;
  public static final int none = 2131232232;
  public static final int normal = 2131232233;
  /**
   * The three notification_ names are consecutive, 2234 to 2236.
   */
  public static final int notification_background = 2131232234;
  public static final int notification_main_column = 2131232235;
  public static final int notification_main_column_container = 2131232236;
  /**
   * nowrap (2237), wrap (3392), wrap_content (3393) and wrap_reverse (3394) share letters but only
   * the wrap group is consecutive.
   */
  public static final int nowrap = 2131232237;
  public static final int off = 2131232238;
  public static final int on = 2131232239;
  public static final int onAttachStateChangeListener = 2131232240;
  public static final int onDateChanged = 2131232241;
  public static final int op = 2131232242;
  /**
   * The ten operation_ names occupy 2131232243 to 2131232252 without a break.
   */
  public static final int operation_btn_logout = 2131232243;
  public static final int operation_rvc_deployed_devices = 2131232244;
  public static final int operation_tv_item_contract_crop = 2131232245;
  public static final int operation_tv_item_contract_des = 2131232246;
  public static final int operation_tv_item_contract_spray_area_size = 2131232247;
  public static final int operation_tv_item_contract_survey_area_size = 2131232248;
  public static final int operation_vg_control_board = 2131232249;
  public static final int operation_vg_home_content = 2131232250;
  public static final int operation_vg_home_float_bar_content = 2131232251;
  public static final int operation_vg_home_sliding_menu_container = 2131232252;
  /**
   * The 27 opt_ names occupy 2131232253 to 2131232279 without a break (279 - 253 + 1 = 27).
   */
  public static final int opt_atomization = 2131232253;
  public static final int opt_auto_obstacle_avoid = 2131232254;
  public static final int opt_distance = 2131232255;
  public static final int opt_dosage = 2131232256;
  public static final int opt_fan = 2131232257;
  public static final int opt_granule = 2131232258;
  /**
   * opt_guide_height_mode (2259) precedes opt_guide_height_mode_name (2260) as its prefix, and
   * opt_home_point precedes opt_home_point_name the same way.
   */
  public static final int opt_guide_height_mode = 2131232259;
  public static final int opt_guide_height_mode_name = 2131232260;
  public static final int opt_height = 2131232261;
  public static final int opt_height_protection = 2131232262;
  public static final int opt_home_point = 2131232263;
  public static final int opt_home_point_name = 2131232264;
  public static final int opt_mode = 2131232265;
  public static final int opt_move_spray = 2131232266;
  public static final int opt_open_all = 2131232267;
  public static final int opt_plant_height = 2131232268;
  public static final int opt_round = 2131232269;
  public static final int opt_single_side = 2131232270;
  public static final int opt_speed = 2131232271;
  public static final int opt_spray_shift = 2131232272;
  public static final int opt_spray_width = 2131232273;
  public static final int opt_terrain_dsm_level = 2131232274;
  public static final int opt_terrain_height = 2131232275;
  public static final int opt_terrain_mode = 2131232276;
  public static final int opt_terrain_radar_level = 2131232277;
  public static final int opt_time = 2131232278;
  public static final int opt_use_altitude = 2131232279;
  public static final int outgoing = 2131232280;
  public static final int outline = 2131232281;
  /**
   * packed (2282) is followed by a skip at 2283 before parallax (2284).
   */
  public static final int packed = 2131232282;
  public static final int parallax = 2131232284;
  public static final int parent = 2131232285;
  public static final int parentPanel = 2131232286;
  public static final int parentRelative = 2131232287;
  public static final int parent_matrix = 2131232288;
  /**
   * password_edit, password_toggle and password_tv are 2289 to 2291. username_edit (3299) and
   * username_tv (3301) are not adjacent, because 3300 is skipped.
   */
  public static final int password_edit = 2131232289;
  public static final int password_toggle = 2131232290;
  public static final int password_tv = 2131232291;
  public static final int path = 2131232292;
  public static final int pathRelative = 2131232293;
  /**
   * pb_download_dsm (2296) skips 2294 and 2295 after pathRelative. item_download_dsm,
   * tv_download_dsm_ and vg_download_dsm are separate constants.
   */
  public static final int pb_download_dsm = 2131232296;
  public static final int pb_download_tile = 2131232297;
  public static final int pb_progress = 2131232298;
  public static final int pb_task = 2131232299;
  public static final int pb_task_progress = 2131232300;
  /**
   * percent (2131232303) skips 2301 and 2302.
   */
  public static final int percent = 2131232303;
  public static final int pin = 2131232304;
  /**
   * port_edit (2308) skips 2305 to 2307 after pin.
   */
  public static final int port_edit = 2131232308;
  public static final int position = 2131232309;
  public static final int postLayout = 2131232310;
  public static final int prescription_algorithm_recycler = 2131232311;
  public static final int prescription_check = 2131232312;
  public static final int prescription_check_bg = 2131232313;
  public static final int prescription_switch = 2131232314;
  public static final int prescription_usage = 2131232315;
  public static final int prescription_usage_recycler = 2131232316;
  /**
   * progressBar (2317), progressBar2 (2318), progress_circular (2319) and progress_horizontal
   * (2320) come before progressbar (2323) because 'B' sorts before '_', which sorts before 'b'.
   * progressBar and progressbar differ only in case and are 6 apart.
   */
  public static final int progressBar = 2131232317;
  public static final int progressBar2 = 2131232318;
  public static final int progress_circular = 2131232319;
  public static final int progress_horizontal = 2131232320;
  public static final int progressbar = 2131232323;
  public static final int pump_selector = 2131232324;
  /**
   * radio (2131232328) skips 2325 to 2327 after pump_selector.
   */
  public static final int radio = 2131232328;
  /**
   * rb_cannon_gimbal_pitch_speed_1 to 4 are 2330 to 2333, and the yaw_speed_ ones 2334 to 2337.
   * The yaw entry for speed N is always 4 above the pitch entry. rg_cannon_gimbal_pitch_speed and
   * rg_cannon_gimbal_yaw_speed sit at 2369 and 2370.
   */
  public static final int rb_cannon_gimbal_pitch_speed_1 = 2131232330;
  public static final int rb_cannon_gimbal_pitch_speed_2 = 2131232331;
  public static final int rb_cannon_gimbal_pitch_speed_3 = 2131232332;
  public static final int rb_cannon_gimbal_pitch_speed_4 = 2131232333;
  public static final int rb_cannon_gimbal_yaw_speed_1 = 2131232334;
  public static final int rb_cannon_gimbal_yaw_speed_2 = 2131232335;
  public static final int rb_cannon_gimbal_yaw_speed_3 = 2131232336;
  public static final int rb_cannon_gimbal_yaw_speed_4 = 2131232337;
  public static final int rb_fan = 2131232338;
  public static final int rb_ma = 2131232339;
  /**
   * rb_motor_a (2340), rb_roller (2345) and rb_rpm (2350) are each five apart, so neighbouring rb_
   * names do not differ by one.
   */
  public static final int rb_motor_a = 2131232340;
  public static final int rb_roller = 2131232345;
  public static final int rb_rpm = 2131232350;
  /**
   * rc_land (2352) skips 2351, rcv_cannon_modes (2354) skips 2353, and rectangles (2357) skips
   * 2356.
   */
  public static final int rc_land = 2131232352;
  public static final int rcv_cannon_modes = 2131232354;
  public static final int rcv_item_battery = 2131232355;
  public static final int rectangles = 2131232357;
  /**
   * recycler_view and its two recycler_view_ extensions (2358 to 2360) precede recyclerview (2361)
   * because '_' (95) sorts before 'v' (118).
   */
  public static final int recycler_view = 2131232358;
  public static final int recycler_view_map_layer = 2131232359;
  public static final int recycler_view_prescription_figure = 2131232360;
  public static final int recyclerview = 2131232361;
  public static final int refresh_layout = 2131232362;
  public static final int restart = 2131232363;
  public static final int result = 2131232364;
  public static final int reverse = 2131232365;
  public static final int reverseSawtooth = 2131232366;
  public static final int rf_cloud_station = 2131232367;
  public static final int rf_mobile_station = 2131232368;
  public static final int rg_cannon_gimbal_pitch_speed = 2131232369;
  public static final int rg_cannon_gimbal_yaw_speed = 2131232370;
  public static final int rg_diagram = 2131232371;
  /**
   * rg_motor is 2372, and right (2374) follows after a skipped 2373.
   */
  public static final int rg_motor = 2131232372;
  public static final int right = 2131232374;
  public static final int right_icon = 2131232375;
  public static final int right_separator = 2131232376;
  public static final int right_side = 2131232377;
  public static final int right_transport = 2131232378;
  /**
   * rl_toolbar (2379) and toolbar (2670) are separate constants.
   */
  public static final int rl_toolbar = 2131232379;
  public static final int root = 2131232380;
  public static final int rounded = 2131232381;
  /**
   * The 17 rover_ names occupy 2382 to 2398 without a break.
   */
  public static final int rover_btn_back = 2131232382;
  public static final int rover_btn_new = 2131232383;
  public static final int rover_btn_route_plan_upload = 2131232384;
  public static final int rover_fl_route_plan_actionbar = 2131232385;
  public static final int rover_fl_route_plan_content = 2131232386;
  public static final int rover_ib_home_map_widgets = 2131232387;
  public static final int rover_iv_rover_home_user_icon = 2131232388;
  public static final int rover_ll_home_actionbar = 2131232389;
  public static final int rover_menu_debug_dialog_close = 2131232390;
  public static final int rover_rg_contract_land_root = 2131232391;
  public static final int rover_route_plan_back = 2131232392;
  public static final int rover_route_plan_root = 2131232393;
  public static final int rover_tv_title = 2131232394;
  public static final int rover_vg_contracts_refresh = 2131232395;
  public static final int rover_vg_home_map_container = 2131232396;
  public static final int rover_vg_home_root = 2131232397;
  public static final int rover_vg_rover_control_board_root = 2131232398;
  public static final int row = 2131232399;
  public static final int row_index_key = 2131232400;
  public static final int row_reverse = 2131232401;
  /**
   * rrp_ holds the left/right pitch-range pair at 2402 and 2403. The matching value pair is rvp_
   * at 2441 and 2442.
   */
  public static final int rrp_cannon_gimbal_left_pitch_range = 2131232402;
  public static final int rrp_cannon_gimbal_right_pitch_range = 2131232403;
  /**
   * rtk_icon (2406) skips 2404 and 2405 after rrp_cannon_gimbal_right_pitch_range.
   */
  public static final int rtk_icon = 2131232406;
  public static final int rtk_status_icon = 2131232407;
  public static final int rv_QCellCore = 2131232408;
  public static final int rv_cloud_station_connect_stations = 2131232409;
  public static final int rv_containers = 2131232410;
  public static final int rv_device = 2131232411;
  public static final int rv_error_stack = 2131232412;
  public static final int rv_fuse_box_unit = 2131232413;
  public static final int rv_granule = 2131232414;
  public static final int rv_imu = 2131232415;
  public static final int rv_items = 2131232416;
  /**
   * rv_list (2418) skips 2417 after rv_items. This is the one break in the rv_ run from 2408 to
   * 2439.
   */
  public static final int rv_list = 2131232418;
  public static final int rv_materiel = 2131232419;
  public static final int rv_module = 2131232420;
  public static final int rv_modules = 2131232421;
  public static final int rv_options = 2131232422;
  public static final int rv_power_unit = 2131232423;
  public static final int rv_problems = 2131232424;
  public static final int rv_progress = 2131232425;
  public static final int rv_queue = 2131232426;
  public static final int rv_rtcm = 2131232427;
  public static final int rv_settings = 2131232428;
  public static final int rv_sheet = 2131232429;
  public static final int rv_stations = 2131232430;
  public static final int rv_table = 2131232431;
  /**
   * rv_table (2431) precedes rv_table_io (2432) and rv_table_output (2433) as their prefix.
   */
  public static final int rv_table_io = 2131232432;
  public static final int rv_table_output = 2131232433;
  public static final int rv_target = 2131232434;
  public static final int rv_transfer_guide = 2131232435;
  public static final int rv_tree = 2131232436;
  public static final int rv_uav = 2131232437;
  public static final int rv_waypoints = 2131232438;
  public static final int rv_white = 2131232439;
  /**
   * rvc_contracts (2440) follows every rv_ name because 'c' sorts after '_'.
   */
  public static final int rvc_contracts = 2131232440;
  public static final int rvp_cannon_gimbal_left_pitch_value = 2131232441;
  public static final int rvp_cannon_gimbal_right_pitch_value = 2131232442;
  /**
   * The 14 sao_ names run 2443 to 2456 without a break. sao_sw_output48v precedes sao_sw_output5v
   * because '4' sorts before '5', although 48 is the larger number.
   */
  public static final int sao_clear = 2131232443;
  public static final int sao_edit = 2131232444;
  public static final int sao_sw_output48v = 2131232445;
  public static final int sao_sw_output5v = 2131232446;
  public static final int sao_tv_io_output_mode = 2131232447;
  public static final int sao_tv_output5v_voltage = 2131232448;
  public static final int sao_tv_output_mode = 2131232449;
  public static final int sao_tv_power_control_mode = 2131232450;
  public static final int sao_tv_power_current = 2131232451;
  public static final int sao_tv_power_output_status = 2131232452;
  public static final int sao_tv_power_voltage = 2131232453;
  public static final int sao_tv_pwm_control_mode = 2131232454;
  public static final int sao_tv_system_mode = 2131232455;
  public static final int sao_tv_tem = 2131232456;
  public static final int save_non_transition_alpha = 2131232457;
  public static final int save_overlay_view = 2131232458;
  public static final int sawtooth = 2131232459;
  /**
   * The 28 sb_ names run 2460 to 2487 without a break (487 - 460 + 1 = 28).
   */
  public static final int sb_adv = 2131232460;
  public static final int sb_angle = 2131232461;
  public static final int sb_atom_level = 2131232462;
  public static final int sb_damping_factor = 2131232463;
  public static final int sb_distance = 2131232464;
  public static final int sb_dosage = 2131232465;
  public static final int sb_fan_percent = 2131232466;
  public static final int sb_flight_speed = 2131232467;
  public static final int sb_height = 2131232468;
  public static final int sb_lower = 2131232469;
  public static final int sb_max_distance = 2131232470;
  public static final int sb_max_height = 2131232471;
  public static final int sb_point_weight = 2131232472;
  public static final int sb_range = 2131232473;
  public static final int sb_round = 2131232474;
  public static final int sb_seekbar = 2131232475;
  public static final int sb_speed = 2131232476;
  public static final int sb_spray_atom_level = 2131232477;
  public static final int sb_spray_dosage = 2131232478;
  public static final int sb_spray_span = 2131232479;
  public static final int sb_spray_width = 2131232480;
  public static final int sb_spread_dosage_percent = 2131232481;
  public static final int sb_spread_width = 2131232482;
  public static final int sb_terrain_height = 2131232483;
  public static final int sb_thumbnail = 2131232484;
  public static final int sb_time = 2131232485;
  public static final int sb_upper = 2131232486;
  public static final int sb_width_half = 2131232487;
  /**
   * scale (2131232489) is the lowercase counterpart of Scale, 1748 values away.
   */
  public static final int scale = 2131232489;
  public static final int screen = 2131232490;
  /**
   * scrollIndicatorDown (2492), scrollIndicatorUp (2493), scrollView (2494), scroll_view (2495)
   * and scrollable (2496) show the ordering uppercase, '_', lowercase. scrollView and scroll_view
   * are distinct constants one apart.
   */
  public static final int scrollIndicatorDown = 2131232492;
  public static final int scrollIndicatorUp = 2131232493;
  public static final int scrollView = 2131232494;
  public static final int scroll_view = 2131232495;
  public static final int scrollable = 2131232496;
  /**
   * The ten search_ names run 2497 to 2506 without a break.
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
  /**
   * seekbar (2507), seekbar_advanced_seekbar (2508) and seekbar_value (2509) are separate from
   * sb_seekbar (2475) and slider_seekbar (2540).
   */
  public static final int seekbar = 2131232507;
  public static final int seekbar_advanced_seekbar = 2131232508;
  public static final int seekbar_value = 2131232509;
  public static final int select_dialog_listview = 2131232510;
  public static final int selected = 2131232511;
  public static final int selection_type = 2131232512;
  public static final int selector = 2131232513;
  public static final int sendLocation = 2131232514;
  public static final int separator_speed = 2131232515;
  public static final int set_cal_para_index = 2131232516;
  /**
   * set_mode_calibration, set_mode_manual and set_mode_standard (2517 to 2519) are separate from
   * item_set_mode (1579) and from standard (2568).
   */
  public static final int set_mode_calibration = 2131232517;
  public static final int set_mode_manual = 2131232518;
  public static final int set_mode_standard = 2131232519;
  /**
   * set_task_config (2520) precedes set_task_config_list (2521) as its prefix. set_task_count
   * (2522) follows because 'f' sorts before 'u' after "set_task_co", and set_task_info comes last.
   */
  public static final int set_task_config = 2131232520;
  public static final int set_task_config_list = 2131232521;
  public static final int set_task_count = 2131232522;
  public static final int set_task_info = 2131232523;
  /**
   * shortcut (2525) skips 2524 after set_task_info.
   */
  public static final int shortcut = 2131232525;
  public static final int showCustom = 2131232526;
  public static final int showHome = 2131232527;
  public static final int showTitle = 2131232528;
  /**
   * show_iv (2530) skips 2529, and sim_tv (2533) skips 2531 and 2532.
   */
  public static final int show_iv = 2131232530;
  public static final int sim_tv = 2131232533;
  public static final int simpleIconTextView = 2131232534;
  public static final int sin = 2131232535;
  /**
   * slide (2537) skips 2536 after sin.
   */
  public static final int slide = 2131232537;
  public static final int slider_bg = 2131232538;
  public static final int slider_label = 2131232539;
  public static final int slider_seekbar = 2131232540;
  public static final int smallLabel = 2131232541;
  public static final int smart = 2131232542;
  public static final int snackbar_action = 2131232543;
  public static final int snackbar_text = 2131232544;
  /**
   * software (2547) skips 2545 and 2546 after snackbar_text.
   */
  public static final int software = 2131232547;
  public static final int space_around = 2131232548;
  public static final int space_between = 2131232549;
  public static final int space_evenly = 2131232550;
  public static final int spacer = 2131232551;
  public static final int span = 2131232552;
  public static final int speed_tv = 2131232553;
  public static final int spinner = 2131232554;
  public static final int spline = 2131232555;
  public static final int split_action_bar = 2131232556;
  /**
   * spread (2560) skips 2557 to 2559 after split_action_bar. spread_inside and spread_manual_check
   * follow as extensions of the prefix.
   */
  public static final int spread = 2131232560;
  public static final int spread_inside = 2131232561;
  public static final int spread_manual_check = 2131232562;
  public static final int square = 2131232563;
  public static final int src_atop = 2131232564;
  public static final int src_in = 2131232565;
  public static final int src_over = 2131232566;
  public static final int st_tabs = 2131232567;
  public static final int standard = 2131232568;
  /**
   * start (2569), startHorizontal (2570), startVertical (2571), start_auto (2572) and start_manual
   * (2573) show uppercase before '_' again.
   */
  public static final int start = 2131232569;
  public static final int startHorizontal = 2131232570;
  public static final int startVertical = 2131232571;
  public static final int start_auto = 2131232572;
  public static final int start_manual = 2131232573;
  public static final int staticLayout = 2131232574;
  public static final int staticPostLayout = 2131232575;
  /**
   * status_bar_latest_event_content (2577) skips 2576 after staticPostLayout.
   */
  public static final int status_bar_latest_event_content = 2131232577;
  public static final int step_view = 2131232578;
  public static final int stickinessRefreshView = 2131232579;
  public static final int stop = 2131232580;
  public static final int storageProgressBar = 2131232581;
  public static final int stretch = 2131232582;
  public static final int submenuarrow = 2131232583;
  public static final int submit_area = 2131232584;
  public static final int support_dialog_content_internal = 2131232585;
  public static final int sv = 2131232586;
  public static final int sv_message = 2131232587;
  public static final int sw = 2131232588;
  /**
   * The 15 sw_ names with longer suffixes run 2589 to 2603 without a break.
   */
  public static final int sw_auto_obstacle_avoid = 2131232589;
  public static final int sw_cannon_gimbal_spray_enable = 2131232590;
  public static final int sw_check = 2131232591;
  public static final int sw_distance = 2131232592;
  public static final int sw_height_protection = 2131232593;
  public static final int sw_light = 2131232594;
  public static final int sw_mode2 = 2131232595;
  public static final int sw_mode_shift = 2131232596;
  public static final int sw_move_spray = 2131232597;
  public static final int sw_open_all = 2131232598;
  public static final int sw_open_single = 2131232599;
  public static final int sw_sonar = 2131232600;
  public static final int sw_support_uav = 2131232601;
  public static final int sw_terrain = 2131232602;
  public static final int sw_use_altitude = 2131232603;
  /**
   * switchWidget (2604) precedes switch_no_fly (2605) and switch_street (2606) because 'W' (87)
   * sorts before '_' (95).
   */
  public static final int switchWidget = 2131232604;
  public static final int switch_no_fly = 2131232605;
  public static final int switch_street = 2131232606;
  /**
   * tabMode (2608) skips 2607.
   */
  public static final int tabMode = 2131232608;
  public static final int table = 2131232609;
  public static final int tabs = 2131232610;
  /**
   * The nine tag_ names run 2611 to 2619 without a break.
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
  public static final int taskMenuRecyclerView = 2131232620;
  public static final int taskMenuRefreshLayout = 2131232621;
  public static final int task_menu = 2131232622;
  public static final int test_checkbox_android_button_tint = 2131232623;
  public static final int test_checkbox_app_button_tint = 2131232624;
  public static final int test_radiobutton_android_button_tint = 2131232625;
  public static final int test_radiobutton_app_button_tint = 2131232626;
  /**
   * text (2627) and text2 (2628) are consecutive. textSpacerNoButtons (2630) then skips 2629.
   */
  public static final int text = 2131232627;
  public static final int text2 = 2131232628;
  public static final int textSpacerNoButtons = 2131232630;
  public static final int textSpacerNoTitle = 2131232631;
  /**
   * The textView names sort as text: textView (2634), textView10 to textView15 (2635 to 2640),
   * then textView2 (2642) to textView9 (2649). textView + 2 is 2636, which is textView11, not
   * textView2.
   */
  public static final int textView = 2131232634;
  public static final int textView10 = 2131232635;
  public static final int textView11 = 2131232636;
  public static final int textView12 = 2131232637;
  public static final int textView13 = 2131232638;
  public static final int textView14 = 2131232639;
  public static final int textView15 = 2131232640;
  /**
   * textView2 is 2642, leaving 2641 unnamed between textView15 and textView2.
   */
  public static final int textView2 = 2131232642;
  public static final int textView3 = 2131232643;
  public static final int textView4 = 2131232644;
  public static final int textView5 = 2131232645;
  public static final int textView6 = 2131232646;
  public static final int textView7 = 2131232647;
  public static final int textView8 = 2131232648;
  public static final int textView9 = 2131232649;
  /**
   * textWatcher (2650) follows textView9 because 'V' sorts before 'W'.
   */
  public static final int textWatcher = 2131232650;
  /**
   * text_input_end_icon and text_input_start_icon (2651, 2652) precede the six textinput_ names
   * (2653 to 2658), since '_' sorts before 'i'.
   */
  public static final int text_input_end_icon = 2131232651;
  public static final int text_input_start_icon = 2131232652;
  public static final int textinput_counter = 2131232653;
  public static final int textinput_error = 2131232654;
  public static final int textinput_helper_text = 2131232655;
  public static final int textinput_placeholder = 2131232656;
  public static final int textinput_prefix_text = 2131232657;
  public static final int textinput_suffix_text = 2131232658;
  public static final int thumb_board_view = 2131232659;
  public static final int time = 2131232660;
  public static final int title = 2131232661;
  public static final int titleDividerNoCustom = 2131232662;
  public static final int title_layout = 2131232663;
  public static final int title_template = 2131232664;
  /**
   * tm_line (2665) precedes the three toast_ names (2666 to 2668), and toolbar (2670) skips 2669.
   */
  public static final int tm_line = 2131232665;
  public static final int toast_icon = 2131232666;
  public static final int toast_root = 2131232667;
  public static final int toast_text = 2131232668;
  public static final int toolbar = 2131232670;
  /**
   * top (2673) skips 2671 and 2672. topBar_back (2674), topBar_title (2675), topPanel (2676) and
   * topbar (2677) order as 'B', 'P', 'b'.
   */
  public static final int top = 2131232673;
  public static final int topBar_back = 2131232674;
  public static final int topBar_title = 2131232675;
  public static final int topPanel = 2131232676;
  public static final int topbar = 2131232677;
  public static final int touch_outside = 2131232678;
  /**
   * transition_current_scene (2681) skips 2679 and 2680 after touch_outside.
   */
  public static final int transition_current_scene = 2131232681;
  public static final int transition_layout_save = 2131232682;
  public static final int transition_position = 2131232683;
  public static final int transition_scene_layoutid_cache = 2131232684;
  public static final int transition_transform = 2131232685;
  public static final int transport_speed = 2131232686;
  public static final int triangle = 2131232687;
  public static final int tsi_atom_level = 2131232688;
  public static final int tsi_dosage = 2131232689;
  public static final int tsi_fan_level = 2131232690;
  /**
   * The 13 camelCase tv names (tvArea to tvTime, 2691 to 2703) come before all tv_ names because
   * uppercase letters sort before '_'.
   */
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
   * tv_Agreement (2704) and tv_agreement (2713) differ only in case, and the capital form sorts
   * ahead of every lowercase tv_ name. Using the wrong case compiles and picks the other value.
   */
  public static final int tv_Agreement = 2131232704;
  public static final int tv_QCellCore = 2131232705;
  public static final int tv_accel_mod = 2131232706;
  public static final int tv_accel_x = 2131232707;
  public static final int tv_accel_y = 2131232708;
  public static final int tv_accel_z = 2131232709;
  public static final int tv_accuracy_level = 2131232710;
  public static final int tv_add = 2131232711;
  public static final int tv_address = 2131232712;
  public static final int tv_agreement = 2131232713;
  /**
   * tv_altitude (2717) skips 2714 to 2716 after tv_agreement.
   */
  public static final int tv_altitude = 2131232717;
  public static final int tv_apn = 2131232718;
  public static final int tv_apn_setting = 2131232719;
  public static final int tv_app_name = 2131232720;
  public static final int tv_app_version = 2131232721;
  public static final int tv_area = 2131232722;
  public static final int tv_area_count = 2131232723;
  public static final int tv_area_id = 2131232724;
  public static final int tv_area_size = 2131232725;
  public static final int tv_area_version = 2131232726;
  public static final int tv_atom_level_title = 2131232728;
  /**
   * tv_atomizerN_rate and tv_atomizerN_unit alternate, so for N from 1 to 4 the rate is 2131232729
   * + 2(N - 1) and the unit is one above it (tv_atomizer3_rate = 2729 + 4 = 2733).
   * tv_atom_level_title (2728) skips 2727 before them.
   */
  public static final int tv_atomizer1_rate = 2131232729;
  public static final int tv_atomizer1_unit = 2131232730;
  public static final int tv_atomizer2_rate = 2131232731;
  public static final int tv_atomizer2_unit = 2131232732;
  public static final int tv_atomizer3_rate = 2131232733;
  public static final int tv_atomizer3_unit = 2131232734;
  public static final int tv_atomizer4_rate = 2131232735;
  public static final int tv_atomizer4_unit = 2131232736;
  public static final int tv_back = 2131232737;
  /**
   * tv_bat_current, tv_bat_temp, tv_bat_type and tv_bat_voltage (2738 to 2741) precede tv_battery
   * (2742) because '_' sorts before 't'.
   */
  public static final int tv_bat_current = 2131232738;
  public static final int tv_bat_temp = 2131232739;
  public static final int tv_bat_type = 2131232740;
  public static final int tv_bat_voltage = 2131232741;
  public static final int tv_battery = 2131232742;
  public static final int tv_battery_remain_time = 2131232743;
  public static final int tv_battery_soc = 2131232744;
  public static final int tv_battery_unit = 2131232745;
  public static final int tv_beta = 2131232746;
  public static final int tv_breadcrumbs = 2131232747;
  public static final int tv_calibration = 2131232748;
  public static final int tv_calibration_status = 2131232749;
  public static final int tv_cannon_atomizer_level = 2131232750;
  public static final int tv_cannon_capacity = 2131232751;
  public static final int tv_cannon_dosage = 2131232752;
  public static final int tv_cannon_fan = 2131232753;
  /**
   * The left gimbal names (2754 to 2759) and right ones (2762 to 2767) differ by 8, not 6.
   * tv_cannon_gimbal_pitch_control_title and tv_cannon_gimbal_pitch_speed sort between them
   * because 'l' precedes 'p', which precedes 'r'.
   */
  public static final int tv_cannon_gimbal_left_pitch_end = 2131232754;
  public static final int tv_cannon_gimbal_left_pitch_start = 2131232755;
  public static final int tv_cannon_gimbal_left_pitch_value = 2131232756;
  public static final int tv_cannon_gimbal_left_yaw_end_angle = 2131232757;
  public static final int tv_cannon_gimbal_left_yaw_start_angle = 2131232758;
  public static final int tv_cannon_gimbal_left_yaw_value = 2131232759;
  public static final int tv_cannon_gimbal_pitch_control_title = 2131232760;
  public static final int tv_cannon_gimbal_pitch_speed = 2131232761;
  public static final int tv_cannon_gimbal_right_pitch_end = 2131232762;
  public static final int tv_cannon_gimbal_right_pitch_start = 2131232763;
  public static final int tv_cannon_gimbal_right_pitch_value = 2131232764;
  public static final int tv_cannon_gimbal_right_yaw_end_angle = 2131232765;
  public static final int tv_cannon_gimbal_right_yaw_start_angle = 2131232766;
  public static final int tv_cannon_gimbal_right_yaw_value = 2131232767;
  public static final int tv_cannon_gimbal_title = 2131232768;
  public static final int tv_cannon_gimbal_yaw_control_title = 2131232769;
  public static final int tv_cannon_gimbal_yaw_speed = 2131232770;
  public static final int tv_cannon_manual_check_pitch_control_title = 2131232771;
  public static final int tv_cannon_manual_check_yaw_control_title = 2131232772;
  public static final int tv_capacity = 2131232773;
  public static final int tv_capacity_remain = 2131232774;
  public static final int tv_capacity_sprayed = 2131232775;
  public static final int tv_cause = 2131232776;
  /**
   * tv_cell1 to tv_cell5 are consecutive, 2777 to 2781.
   */
  public static final int tv_cell1 = 2131232777;
  public static final int tv_cell2 = 2131232778;
  public static final int tv_cell3 = 2131232779;
  public static final int tv_cell4 = 2131232780;
  public static final int tv_cell5 = 2131232781;
  public static final int tv_channel = 2131232782;
  public static final int tv_check_status = 2131232783;
  /**
   * tv_cloud (2785) skips 2784 after tv_check_status.
   */
  public static final int tv_cloud = 2131232785;
  public static final int tv_code = 2131232786;
  public static final int tv_container = 2131232787;
  public static final int tv_container_residual = 2131232788;
  public static final int tv_container_status = 2131232789;
  public static final int tv_container_unit = 2131232790;
  public static final int tv_content = 2131232791;
  public static final int tv_contract = 2131232792;
  public static final int tv_contract_address = 2131232793;
  public static final int tv_contract_area = 2131232794;
  public static final int tv_contract_area_title = 2131232795;
  public static final int tv_contract_crop = 2131232796;
  public static final int tv_contract_desc = 2131232797;
  public static final int tv_contract_field_name = 2131232798;
  public static final int tv_contract_name = 2131232799;
  public static final int tv_contract_name_new = 2131232800;
  public static final int tv_copyright = 2131232801;
  /**
   * tv_create_at (2803) skips 2802 after tv_copyright.
   */
  public static final int tv_create_at = 2131232803;
  public static final int tv_current_state = 2131232804;
  public static final int tv_custom_field_task_custom_io = 2131232805;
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
  /**
   * tv_delete_message (2819) skips 2817 and 2818, and tv_description (2822) skips 2820 and 2821.
   */
  public static final int tv_delete_message = 2131232819;
  public static final int tv_description = 2131232822;
  public static final int tv_detail = 2131232823;
  public static final int tv_device_type = 2131232825;
  public static final int tv_distance = 2131232827;
  public static final int tv_done = 2131232828;
  public static final int tv_dosage = 2131232829;
  public static final int tv_dosage_title = 2131232830;
  /**
   * tv_download_dsm_ and tv_download_tile_ each hold progress, summary and title in that order.
   * The tile triple (2834 to 2836) is exactly 3 above the dsm triple (2831 to 2833).
   */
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
  public static final int tv_error = 2131232842;
  public static final int tv_error_message = 2131232843;
  public static final int tv_error_summary = 2131232844;
  public static final int tv_exception_status = 2131232845;
  public static final int tv_express = 2131232846;
  public static final int tv_failure = 2131232847;
  /**
   * tv_fanN_in and tv_fanN_out alternate for N from 1 to 4: in is 2848 + 2(N - 1) and out is one
   * more (tv_fan4_out = 2848 + 6 + 1 = 2855).
   */
  public static final int tv_fan1_in = 2131232848;
  public static final int tv_fan1_out = 2131232849;
  public static final int tv_fan2_in = 2131232850;
  public static final int tv_fan2_out = 2131232851;
  public static final int tv_fan3_in = 2131232852;
  public static final int tv_fan3_out = 2131232853;
  public static final int tv_fan4_in = 2131232854;
  public static final int tv_fan4_out = 2131232855;
  public static final int tv_figure = 2131232856;
  /**
   * tv_flight_sonar_level (2860) skips 2857 to 2859 after tv_figure.
   */
  public static final int tv_flight_sonar_level = 2131232860;
  public static final int tv_flight_time = 2131232861;
  public static final int tv_flow_rate = 2131232862;
  public static final int tv_fogcannon_mode = 2131232863;
  /**
   * tv_fw_gps, tv_fw_key and tv_fw_main are 2864 to 2866, and tv_fw_xlink (2868) skips 2867.
   */
  public static final int tv_fw_gps = 2131232864;
  public static final int tv_fw_key = 2131232865;
  public static final int tv_fw_main = 2131232866;
  public static final int tv_fw_xlink = 2131232868;
  public static final int tv_gnss_check_status = 2131232869;
  /**
   * tv_gohome_height, tv_gohome_height_sub and tv_gohome_height_unit (2870 to 2872) repeat for
   * speed at 2873 to 2875. The tv_start_height and tv_start_speed triples (3192 to 3197) use the
   * same prefix-first order.
   */
  public static final int tv_gohome_height = 2131232870;
  public static final int tv_gohome_height_sub = 2131232871;
  public static final int tv_gohome_height_unit = 2131232872;
  public static final int tv_gohome_speed = 2131232873;
  public static final int tv_gohome_speed_sub = 2131232874;
  public static final int tv_gohome_speed_unit = 2131232875;
  public static final int tv_gohome_title = 2131232876;
  /**
   * tv_granule (2878) skips 2877 after tv_gohome_title.
   */
  public static final int tv_granule = 2131232878;
  public static final int tv_granule_name = 2131232879;
  public static final int tv_group_name = 2131232880;
  /**
   * tv_gryo_error (2881) sorts before tv_gyro_mod (2882) because 'r' precedes 'y'. It is a
   * different constant from layout_gyro_error (1722).
   */
  public static final int tv_gryo_error = 2131232881;
  public static final int tv_gyro_mod = 2131232882;
  public static final int tv_gyro_pitch = 2131232883;
  public static final int tv_gyro_roll = 2131232884;
  public static final int tv_gyro_yaw = 2131232885;
  public static final int tv_height = 2131232886;
  public static final int tv_height_title = 2131232887;
  public static final int tv_height_type = 2131232888;
  public static final int tv_height_unit = 2131232889;
  public static final int tv_hint = 2131232890;
  public static final int tv_hotspot_ap_ip = 2131232891;
  public static final int tv_hotspot_client_ip = 2131232892;
  public static final int tv_hotspot_password = 2131232893;
  public static final int tv_hotspot_ssid = 2131232894;
  /**
   * tv_id (2896) skips 2895. tv_imu_tmp and tv_imu_tmp1 to 3 follow at 2897 to 2900.
   */
  public static final int tv_id = 2131232896;
  public static final int tv_imu_tmp = 2131232897;
  public static final int tv_imu_tmp1 = 2131232898;
  public static final int tv_imu_tmp2 = 2131232899;
  public static final int tv_imu_tmp3 = 2131232900;
  public static final int tv_index = 2131232901;
  /**
   * tv_item_battery_soc (2914) follows tv_index (2901) with twelve values between, 2902 to 2913.
   */
  public static final int tv_item_battery_soc = 2131232914;
  public static final int tv_item_battery_status = 2131232915;
  /**
   * tv_item_cloud_station_distance (2917) skips 2916, tv_item_name (2924) skips 2922 and 2923, and
   * tv_item_temp (2934) skips 2931 to 2933.
   */
  public static final int tv_item_cloud_station_distance = 2131232917;
  public static final int tv_item_cloud_station_id = 2131232918;
  public static final int tv_item_cloud_station_name = 2131232919;
  public static final int tv_item_cloud_station_sim_rssi = 2131232920;
  public static final int tv_item_current = 2131232921;
  public static final int tv_item_name = 2131232924;
  public static final int tv_item_osc = 2131232925;
  public static final int tv_item_rover_connect_ip = 2131232926;
  public static final int tv_item_rover_connect_ip_tag = 2131232927;
  public static final int tv_item_rover_connect_name = 2131232928;
  public static final int tv_item_rover_connect_sn = 2131232929;
  public static final int tv_item_rover_connect_sn_tag = 2131232930;
  public static final int tv_item_temp = 2131232934;
  public static final int tv_item_value = 2131232935;
  public static final int tv_item_voltage = 2131232936;
  public static final int tv_label = 2131232937;
  public static final int tv_land = 2131232938;
  public static final int tv_land_area = 2131232939;
  public static final int tv_land_id = 2131232940;
  public static final int tv_land_name = 2131232941;
  /**
   * tv_land_progress (2943) skips 2942 after tv_land_name.
   */
  public static final int tv_land_progress = 2131232943;
  public static final int tv_latitude = 2131232944;
  public static final int tv_led = 2131232945;
  /**
   * The 26 tv_left_ names (2946 to 2971) and the 26 tv_right_ names (3100 to 3125) share the same
   * suffixes in the same order. Each right constant is therefore 154 above its left partner:
   * tv_right_pump_flow (3117) = tv_left_pump_flow (2963) + 154.
   */
  public static final int tv_left_atomizer_current = 2131232946;
  public static final int tv_left_atomizer_speed = 2131232947;
  public static final int tv_left_atomizer_status = 2131232948;
  public static final int tv_left_atomizer_temp = 2131232949;
  public static final int tv_left_atomizer_voltage = 2131232950;
  public static final int tv_left_connect_status = 2131232951;
  public static final int tv_left_fan_current = 2131232952;
  public static final int tv_left_fan_status = 2131232953;
  public static final int tv_left_fan_temp = 2131232954;
  public static final int tv_left_fan_voltage = 2131232955;
  public static final int tv_left_imu_init_status = 2131232956;
  public static final int tv_left_pitch_angle = 2131232957;
  public static final int tv_left_pitch_current = 2131232958;
  public static final int tv_left_pitch_status = 2131232959;
  public static final int tv_left_pitch_temp = 2131232960;
  public static final int tv_left_pitch_voltage = 2131232961;
  public static final int tv_left_pump_current = 2131232962;
  public static final int tv_left_pump_flow = 2131232963;
  public static final int tv_left_pump_rate = 2131232964;
  public static final int tv_left_pump_speed = 2131232965;
  public static final int tv_left_pump_status = 2131232966;
  public static final int tv_left_yaw_angle = 2131232967;
  public static final int tv_left_yaw_current = 2131232968;
  public static final int tv_left_yaw_status = 2131232969;
  public static final int tv_left_yaw_temp = 2131232970;
  public static final int tv_left_yaw_voltage = 2131232971;
  /**
   * tv_legend_atom (2975) skips 2972 to 2974 after tv_left_yaw_voltage.
   */
  public static final int tv_legend_atom = 2131232975;
  public static final int tv_legend_health = 2131232976;
  public static final int tv_legend_pump = 2131232977;
  public static final int tv_length = 2131232978;
  public static final int tv_link_height = 2131232979;
  public static final int tv_link_height_terrain = 2131232980;
  public static final int tv_link_height_unit = 2131232981;
  public static final int tv_loading_message = 2131232982;
  public static final int tv_local = 2131232983;
  public static final int tv_local_network = 2131232984;
  public static final int tv_local_network_module = 2131232985;
  public static final int tv_locating_model = 2131232986;
  public static final int tv_location_system_bootloader_version = 2131232987;
  public static final int tv_location_system_device_id = 2131232988;
  public static final int tv_location_system_firmware_version = 2131232989;
  public static final int tv_location_system_gps_version = 2131232990;
  public static final int tv_location_system_hardware_version = 2131232991;
  public static final int tv_login_txt = 2131232993;
  public static final int tv_longitude = 2131232994;
  /**
   * tv_mN_pwm_avg and tv_mN_pwm_avg_diff alternate for N from 1 to 4, from 2995 to 3002. The avg
   * value for motor N is 2995 + 2(N - 1), with its diff one above.
   */
  public static final int tv_m1_pwm_avg = 2131232995;
  public static final int tv_m1_pwm_avg_diff = 2131232996;
  public static final int tv_m2_pwm_avg = 2131232997;
  public static final int tv_m2_pwm_avg_diff = 2131232998;
  public static final int tv_m3_pwm_avg = 2131232999;
  public static final int tv_m3_pwm_avg_diff = 2131233000;
  public static final int tv_m4_pwm_avg = 2131233001;
  public static final int tv_m4_pwm_avg_diff = 2131233002;
  public static final int tv_map_measure_areasize = 2131233003;
  public static final int tv_map_measure_distance = 2131233004;
  public static final int tv_map_type = 2131233005;
  /**
   * tv_material_select (3007) skips 3006 after tv_map_type.
   */
  public static final int tv_material_select = 2131233007;
  public static final int tv_materiel_status = 2131233008;
  public static final int tv_max = 2131233009;
  public static final int tv_max_diff_rpm = 2131233010;
  public static final int tv_max_diff_units = 2131233011;
  public static final int tv_max_height = 2131233012;
  public static final int tv_message = 2131233013;
  public static final int tv_min = 2131233014;
  /**
   * tv_mode (3019) skips four values, 3015 to 3018, after tv_min.
   */
  public static final int tv_mode = 2131233019;
  public static final int tv_modify = 2131233020;
  public static final int tv_module_name = 2131233021;
  public static final int tv_module_version = 2131233022;
  public static final int tv_motor_current = 2131233023;
  public static final int tv_motor_rpm = 2131233024;
  public static final int tv_mower_settings = 2131233025;
  public static final int tv_msg = 2131233026;
  public static final int tv_name = 2131233027;
  /**
   * tv_network_card_details_4g_version (3030) skips 3028 and 3029. Its iccid and imei names have
   * an unnumbered first entry followed by 2 and 3.
   */
  public static final int tv_network_card_details_4g_version = 2131233030;
  public static final int tv_network_card_details_iccid = 2131233031;
  public static final int tv_network_card_details_iccid2 = 2131233032;
  public static final int tv_network_card_details_iccid3 = 2131233033;
  public static final int tv_network_card_details_imei = 2131233034;
  public static final int tv_network_card_details_imei2 = 2131233035;
  public static final int tv_network_card_details_imei3 = 2131233036;
  /**
   * tv_new (3037) is followed by a skip at 3038 before tv_nodata (3039). tv_notice (3044) skips
   * 3042 and 3043.
   */
  public static final int tv_new = 2131233037;
  public static final int tv_nodata = 2131233039;
  public static final int tv_normal_refresh_footer_status = 2131233040;
  public static final int tv_normal_refresh_header_status = 2131233041;
  public static final int tv_notice = 2131233044;
  public static final int tv_num = 2131233045;
  public static final int tv_number = 2131233046;
  /**
   * tv_offline (3048) skips 3047 and is separate from iv_offline, vg_offline and tv_uav_offline.
   */
  public static final int tv_offline = 2131233048;
  public static final int tv_open_detail = 2131233050;
  public static final int tv_other = 2131233051;
  public static final int tv_percent = 2131233052;
  public static final int tv_plus = 2131233053;
  public static final int tv_policy = 2131233054;
  public static final int tv_position_accuracy = 2131233055;
  public static final int tv_power_status = 2131233056;
  public static final int tv_prescription_figure = 2131233057;
  public static final int tv_progress = 2131233058;
  public static final int tv_progress_info = 2131233059;
  public static final int tv_project = 2131233060;
  public static final int tv_prompt = 2131233061;
  /**
   * tv_pumpN_rate and tv_pumpN_unit alternate from 3062 to 3069, like the atomizer pairs.
   * tv_pump_factor_1 to 4 (3070 to 3073) follow them because digits sort before '_'.
   */
  public static final int tv_pump1_rate = 2131233062;
  public static final int tv_pump1_unit = 2131233063;
  public static final int tv_pump2_rate = 2131233064;
  public static final int tv_pump2_unit = 2131233065;
  public static final int tv_pump3_rate = 2131233066;
  public static final int tv_pump3_unit = 2131233067;
  public static final int tv_pump4_rate = 2131233068;
  public static final int tv_pump4_unit = 2131233069;
  public static final int tv_pump_factor_1 = 2131233070;
  public static final int tv_pump_factor_2 = 2131233071;
  public static final int tv_pump_factor_3 = 2131233072;
  public static final int tv_pump_factor_4 = 2131233073;
  public static final int tv_pump_rate = 2131233074;
  public static final int tv_pump_title = 2131233075;
  public static final int tv_pwd = 2131233076;
  /**
   * tv_pwm_delta (3077) precedes tv_pwm_m1 to m4 (3078 to 3081) because 'd' sorts before 'm'.
   */
  public static final int tv_pwm_delta = 2131233077;
  public static final int tv_pwm_m1 = 2131233078;
  public static final int tv_pwm_m2 = 2131233079;
  public static final int tv_pwm_m3 = 2131233080;
  public static final int tv_pwm_m4 = 2131233081;
  public static final int tv_radar_value_back = 2131233082;
  public static final int tv_radar_value_front = 2131233083;
  public static final int tv_radar_value_left = 2131233084;
  public static final int tv_radar_value_right = 2131233085;
  public static final int tv_radar_version = 2131233086;
  /**
   * tv_range (3087) precedes tv_range_sub and tv_range_title as their prefix.
   */
  public static final int tv_range = 2131233087;
  public static final int tv_range_sub = 2131233088;
  public static final int tv_range_title = 2131233089;
  /**
   * tv_re_login_user_name (3093) skips 3090 to 3092, tv_ref_altitude (3095) skips 3094, and
   * tv_remove (3098) skips 3097.
   */
  public static final int tv_re_login_user_name = 2131233093;
  public static final int tv_ref_altitude = 2131233095;
  public static final int tv_remote_rtk = 2131233096;
  public static final int tv_remove = 2131233098;
  public static final int tv_result = 2131233099;
  public static final int tv_right_atomizer_current = 2131233100;
  public static final int tv_right_atomizer_speed = 2131233101;
  public static final int tv_right_atomizer_status = 2131233102;
  public static final int tv_right_atomizer_temp = 2131233103;
  public static final int tv_right_atomizer_voltage = 2131233104;
  public static final int tv_right_connect_status = 2131233105;
  public static final int tv_right_fan_current = 2131233106;
  public static final int tv_right_fan_status = 2131233107;
  public static final int tv_right_fan_temp = 2131233108;
  public static final int tv_right_fan_voltage = 2131233109;
  public static final int tv_right_imu_init_status = 2131233110;
  public static final int tv_right_pitch_angle = 2131233111;
  public static final int tv_right_pitch_current = 2131233112;
  public static final int tv_right_pitch_status = 2131233113;
  public static final int tv_right_pitch_temp = 2131233114;
  public static final int tv_right_pitch_voltage = 2131233115;
  public static final int tv_right_pump_current = 2131233116;
  public static final int tv_right_pump_flow = 2131233117;
  public static final int tv_right_pump_rate = 2131233118;
  public static final int tv_right_pump_speed = 2131233119;
  public static final int tv_right_pump_status = 2131233120;
  public static final int tv_right_yaw_angle = 2131233121;
  public static final int tv_right_yaw_current = 2131233122;
  public static final int tv_right_yaw_status = 2131233123;
  public static final int tv_right_yaw_temp = 2131233124;
  public static final int tv_right_yaw_voltage = 2131233125;
  /**
   * tv_round_title (3134) follows tv_right_yaw_voltage (3125) with eight values between, 3126 to
   * 3133.
   */
  public static final int tv_round_title = 2131233134;
  public static final int tv_route = 2131233135;
  public static final int tv_route_design_go_home_option = 2131233136;
  public static final int tv_route_design_start_option = 2131233137;
  public static final int tv_rover_details_title = 2131233138;
  /**
   * tv_rover_link_network_operator0 to 2 (3139 to 3141) come before status0 to 2 (3142 to 3144).
   * Each status entry is 3 above the operator entry with the same digit.
   */
  public static final int tv_rover_link_network_operator0 = 2131233139;
  public static final int tv_rover_link_network_operator1 = 2131233140;
  public static final int tv_rover_link_network_operator2 = 2131233141;
  public static final int tv_rover_link_network_status0 = 2131233142;
  public static final int tv_rover_link_network_status1 = 2131233143;
  public static final int tv_rover_link_network_status2 = 2131233144;
  /**
   * tv_rover_location_info_bt_source (3146) skips 3145, and
   * tv_rover_module_data_transmission_version (3155) follows it after eight unnamed values.
   */
  public static final int tv_rover_location_info_bt_source = 2131233146;
  public static final int tv_rover_module_data_transmission_version = 2131233155;
  public static final int tv_rover_module_network_card_version = 2131233156;
  public static final int tv_rpm_avg = 2131233157;
  public static final int tv_rpm_state = 2131233158;
  public static final int tv_rssi = 2131233159;
  public static final int tv_rtcm_delay = 2131233160;
  public static final int tv_rtk = 2131233161;
  public static final int tv_rtk_name = 2131233162;
  public static final int tv_rv_queue_empty = 2131233163;
  public static final int tv_sample_count = 2131233164;
  public static final int tv_satellites = 2131233165;
  /**
   * tv_seekbar_advanced_max, min, text_top and unit (3167 to 3170) skip 3166 first. They are
   * separate from btn_seekbar_advanced_left and right.
   */
  public static final int tv_seekbar_advanced_max = 2131233167;
  public static final int tv_seekbar_advanced_min = 2131233168;
  public static final int tv_seekbar_advanced_text_top = 2131233169;
  public static final int tv_seekbar_advanced_unit = 2131233170;
  public static final int tv_selected_count = 2131233171;
  /**
   * tv_sonar_energy, mean, num and power (3174 to 3177) share suffixes with layout_sonar_ (1737 to
   * 1740), a fixed gap of 1437 per suffix in this file.
   */
  public static final int tv_sonar_energy = 2131233174;
  public static final int tv_sonar_mean = 2131233175;
  public static final int tv_sonar_num = 2131233176;
  public static final int tv_sonar_power = 2131233177;
  public static final int tv_source = 2131233178;
  public static final int tv_speed = 2131233179;
  public static final int tv_speed_title = 2131233180;
  public static final int tv_speed_unit = 2131233181;
  /**
   * tv_spray_manual_atomlevel, dosage and flow (3182 to 3184) share suffixes with
   * btn_spray_manual_ (1030 to 1032) but not their values.
   */
  public static final int tv_spray_manual_atomlevel = 2131233182;
  public static final int tv_spray_manual_dosage = 2131233183;
  public static final int tv_spray_manual_flow = 2131233184;
  public static final int tv_spray_mode = 2131233185;
  public static final int tv_spray_width = 2131233186;
  public static final int tv_spray_width_title = 2131233187;
  public static final int tv_spread = 2131233188;
  public static final int tv_ssid = 2131233189;
  public static final int tv_stander_field_task_custom_io = 2131233190;
  public static final int tv_stander_field_task_fogcannon_mode = 2131233191;
  public static final int tv_start_height = 2131233192;
  public static final int tv_start_height_sub = 2131233193;
  public static final int tv_start_height_unit = 2131233194;
  public static final int tv_start_speed = 2131233195;
  public static final int tv_start_speed_sub = 2131233196;
  public static final int tv_start_speed_unit = 2131233197;
  public static final int tv_start_title = 2131233198;
  public static final int tv_state = 2131233199;
  /**
   * tv_station_id (3200) is followed by a skip at 3201 before tv_statue (3202).
   */
  public static final int tv_station_id = 2131233200;
  public static final int tv_statue = 2131233202;
  public static final int tv_status = 2131233203;
  public static final int tv_stop = 2131233204;
  public static final int tv_sub_message = 2131233205;
  public static final int tv_subtitle = 2131233206;
  /**
   * tv_summary (3207) comes first, then tv_summary_1 and tv_summary_2, then the lettered suffixes,
   * because digits sort before letters.
   */
  public static final int tv_summary = 2131233207;
  public static final int tv_summary_1 = 2131233208;
  public static final int tv_summary_2 = 2131233209;
  public static final int tv_summary_dosage = 2131233210;
  public static final int tv_summary_length = 2131233211;
  public static final int tv_summary_size = 2131233212;
  public static final int tv_summary_spray_width = 2131233213;
  public static final int tv_summary_time = 2131233214;
  public static final int tv_system_mode = 2131233215;
  public static final int tv_system_status = 2131233216;
  public static final int tv_task_name = 2131233217;
  public static final int tv_task_progress = 2131233218;
  public static final int tv_task_status = 2131233219;
  public static final int tv_task_summary = 2131233220;
  public static final int tv_temperature = 2131233221;
  public static final int tv_terms_of_service = 2131233222;
  public static final int tv_terrain = 2131233223;
  public static final int tv_terrain_digital_level = 2131233224;
  public static final int tv_terrain_height = 2131233225;
  public static final int tv_terrain_level = 2131233226;
  public static final int tv_terrain_mode = 2131233227;
  /**
   * tv_test_atomizer_speed and tv_test_pump_flow (3228, 3229) are separate from
   * btn_test_opt_atomizer_speed and btn_test_opt_pump_flow.
   */
  public static final int tv_test_atomizer_speed = 2131233228;
  public static final int tv_test_pump_flow = 2131233229;
  /**
   * tv_text (3230), tv_text1 to 3 (3231 to 3233), then tv_text_bottom, tv_text_top and
   * tv_text_top_title (3234 to 3236) follow prefix-first and digits-before-'_'.
   */
  public static final int tv_text = 2131233230;
  public static final int tv_text1 = 2131233231;
  public static final int tv_text2 = 2131233232;
  public static final int tv_text3 = 2131233233;
  public static final int tv_text_bottom = 2131233234;
  public static final int tv_text_top = 2131233235;
  public static final int tv_text_top_title = 2131233236;
  public static final int tv_time = 2131233237;
  public static final int tv_time_title = 2131233238;
  /**
   * tv_title (3239), tv_title_1, tv_title_2, tv_title_key and tv_title_version (3240 to 3243) are
   * consecutive. tv_top_title (3244) is a separate constant.
   */
  public static final int tv_title = 2131233239;
  public static final int tv_title_1 = 2131233240;
  public static final int tv_title_2 = 2131233241;
  public static final int tv_title_key = 2131233242;
  public static final int tv_title_version = 2131233243;
  public static final int tv_top_title = 2131233244;
  public static final int tv_type = 2131233245;
  public static final int tv_uav_altitude = 2131233246;
  public static final int tv_uav_battery = 2131233247;
  public static final int tv_uav_battery_title = 2131233248;
  public static final int tv_uav_name = 2131233249;
  public static final int tv_uav_offline = 2131233250;
  public static final int tv_uav_property = 2131233251;
  public static final int tv_uav_property_title = 2131233252;
  public static final int tv_ugv_battery_detail = 2131233253;
  public static final int tv_ugv_battery_title = 2131233254;
  /**
   * tv_unit (3255) and tv_unit2 (3256) are consecutive. tv_unsafe (3257) follows, then tv_use
   * (3262) after four unnamed values.
   */
  public static final int tv_unit = 2131233255;
  public static final int tv_unit2 = 2131233256;
  public static final int tv_unsafe = 2131233257;
  public static final int tv_use = 2131233262;
  public static final int tv_used_time = 2131233263;
  /**
   * tv_value (3265), tv_value2 (3266), tv_value_1 (3267) and tv_value_2 (3268) sit in that order
   * because '2' sorts before '_'. tv_value2 and tv_value_2 are different constants.
   */
  public static final int tv_value = 2131233265;
  public static final int tv_value2 = 2131233266;
  public static final int tv_value_1 = 2131233267;
  public static final int tv_value_2 = 2131233268;
  public static final int tv_version = 2131233269;
  /**
   * tv_vibration (3271) skips 3270 after tv_version.
   */
  public static final int tv_vibration = 2131233271;
  public static final int tv_volume = 2131233272;
  public static final int tv_warning = 2131233273;
  public static final int tv_web = 2131233274;
  public static final int tv_web_error_message = 2131233275;
  public static final int tv_white_count = 2131233276;
  /**
   * tv_xlink_channel (3278) is followed by a skip at 3279 before the three tv_xlink_mesh_ names
   * (3280 to 3282).
   */
  public static final int tv_xlink_channel = 2131233278;
  public static final int tv_xlink_mesh_address = 2131233280;
  public static final int tv_xlink_mesh_id = 2131233281;
  public static final int tv_xlink_mesh_mac = 2131233282;
  /**
   * type_item (3285) skips 3283 and 3284.
   */
  public static final int type_item = 2131233285;
  public static final int type_rv = 2131233286;
  /**
   * uav_home_vg_uav_status (3287) and uav_vg_uav_status (3289) have 3288 unnamed between them.
   */
  public static final int uav_home_vg_uav_status = 2131233287;
  public static final int uav_vg_uav_status = 2131233289;
  public static final int unchecked = 2131233290;
  public static final int uniform = 2131233291;
  public static final int unlabeled = 2131233292;
  public static final int unlock = 2131233293;
  public static final int up = 2131233294;
  public static final int updateTimeView = 2131233295;
  public static final int useLogo = 2131233296;
  /**
   * username_edit (3299) skips 3297 and 3298, and username_tv (3301) skips 3300.
   */
  public static final int username_edit = 2131233299;
  public static final int username_tv = 2131233301;
  /**
   * vb_fragment (3303) skips 3302, and vg_bar (3306) skips 3304 and 3305.
   */
  public static final int vb_fragment = 2131233303;
  public static final int vertical = 2131233304;
  public static final int vg_bar = 2131233306;
  public static final int vg_buttons = 2131233307;
  public static final int vg_buttons2 = 2131233308;
  /**
   * The vg_cannon_ names from 3309 to 3320 run without a break. The gimbal pitch entries (3312 to
   * 3315) come before the yaw entries (3316 to 3319).
   */
  public static final int vg_cannon_atomizer_level = 2131233309;
  public static final int vg_cannon_dosage = 2131233310;
  public static final int vg_cannon_fan = 2131233311;
  public static final int vg_cannon_gimbal_pitch_range = 2131233312;
  public static final int vg_cannon_gimbal_pitch_symmetry_control = 2131233313;
  public static final int vg_cannon_gimbal_pitch_synchronous_control = 2131233314;
  public static final int vg_cannon_gimbal_pitch_value = 2131233315;
  public static final int vg_cannon_gimbal_yaw_range = 2131233316;
  public static final int vg_cannon_gimbal_yaw_symmetry_control = 2131233317;
  public static final int vg_cannon_gimbal_yaw_synchronous_control = 2131233318;
  public static final int vg_cannon_gimbal_yaw_value = 2131233319;
  public static final int vg_cannon_switch_control_board = 2131233320;
  public static final int vg_control_board_ugv_status = 2131233321;
  public static final int vg_debug_info = 2131233322;
  public static final int vg_detail_spray_manual_check = 2131233323;
  public static final int vg_download_dsm = 2131233324;
  public static final int vg_download_tile = 2131233325;
  public static final int vg_edit_bar = 2131233326;
  public static final int vg_edit_bar_bottom = 2131233327;
  public static final int vg_editbar = 2131233328;
  public static final int vg_error = 2131233329;
  public static final int vg_general = 2131233330;
  /**
   * vg_legend (3332) skips 3331 after vg_general.
   */
  public static final int vg_legend = 2131233332;
  public static final int vg_loading = 2131233333;
  /**
   * vg_m1 to vg_m4 are 3334 to 3337, so vg_mN = 3333 + N. vg_map_measure_top (3339) then skips
   * 3338.
   */
  public static final int vg_m1 = 2131233334;
  public static final int vg_m2 = 2131233335;
  public static final int vg_m3 = 2131233336;
  public static final int vg_m4 = 2131233337;
  public static final int vg_map_measure_top = 2131233339;
  public static final int vg_mission_control = 2131233340;
  public static final int vg_offline = 2131233341;
  public static final int vg_option_cannon_dosage = 2131233342;
  public static final int vg_property = 2131233343;
  public static final int vg_property_container = 2131233344;
  /**
   * vg_range_bar (3346) skips 3345, and vg_task_design_content (3351) skips 3348 to 3350.
   */
  public static final int vg_range_bar = 2131233346;
  public static final int vg_route_content = 2131233347;
  public static final int vg_task_design_content = 2131233351;
  public static final int vg_title = 2131233352;
  public static final int vg_topbar = 2131233353;
  public static final int vg_uav = 2131233354;
  public static final int vg_uav_task = 2131233355;
  public static final int vg_uav_task_notask = 2131233356;
  public static final int vg_uav_task_status = 2131233357;
  public static final int vg_uploading = 2131233358;
  /**
   * view (3360) skips 3359, and view1 to view3 (3361 to 3363) give viewN = 3360 + N.
   */
  public static final int view = 2131233360;
  public static final int view1 = 2131233361;
  public static final int view2 = 2131233362;
  public static final int view3 = 2131233363;
  public static final int view_atomizer = 2131233364;
  public static final int view_offset_helper = 2131233365;
  public static final int view_prescription_division = 2131233366;
  public static final int viewpager = 2131233367;
  /**
   * visible (3368) is not related by any offset to gone or invisible.
   */
  public static final int visible = 2131233368;
  public static final int visible_removing_fragment_view_tag = 2131233369;
  public static final int vp_pager = 2131233370;
  /**
   * web (3372) skips 3371. The nine webapp_ names then run 3373 to 3381 without a break.
   */
  public static final int web = 2131233372;
  public static final int webapp_btn_web_back = 2131233373;
  public static final int webapp_btn_web_home = 2131233374;
  public static final int webapp_btn_web_refresh = 2131233375;
  public static final int webapp_pb_web_progress = 2131233376;
  public static final int webapp_tv_loading_message = 2131233377;
  public static final int webapp_tv_web_title = 2131233378;
  public static final int webapp_vg_web_content = 2131233379;
  public static final int webapp_view_loading_icon = 2131233380;
  public static final int webapp_wv_web = 2131233381;
  public static final int widget_rc = 2131233382;
  public static final int wifiView = 2131233383;
  public static final int wind_title = 2131233384;
  public static final int withText = 2131233385;
  public static final int withinBounds = 2131233386;
  /**
   * wrap (3392) follows withinBounds (3386) after five unnamed values.
   */
  public static final int wrap = 2131233392;
  public static final int wrap_content = 2131233393;
  public static final int wrap_reverse = 2131233394;
  public static final int xbox_btn_menu_dismiss = 2131233395;
  public static final int xbox_rv_menu = 2131233396;
  public static final int xdk_iv_item_menu_icon = 2131233397;
  public static final int xdk_rv_menu = 2131233398;
  public static final int xdk_tv_item_menu_label = 2131233399;
  public static final int xdk_vg_menu_dismiss = 2131233400;
  /**
   * The 27 constants from here down to the line above yes break the alphabetical order, since they
   * sort before the names just above them, yet their values continue upward from 2131233402 to
   * 2131233428 without a break. Position in this stretch follows value, not spelling.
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
   * yes (3431) follows the run above after two unnamed values. It is distinct from btn_yes and
   * from yes_no_msg and yes_no_title, which follow as prefix extensions.
   */
  public static final int yes = 2131233431;
  public static final int yes_no_msg = 2131233432;
  public static final int yes_no_title = 2131233433;
  /**
   * The last value is 2131233434. Integer.MAX_VALUE is 2147483647, so adding more than 16250213 to
   * this constant overflows to a negative int.
   */
  public static final int zero_corner_chip = 2131233434;
}
