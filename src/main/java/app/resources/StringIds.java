/*
 * Declares one public static final int per text key and nothing else: no methods and no instance
 * state. Most fields get their value from an inline literal, written in hexadecimal in some
 * stretches and in decimal in others, while a smaller set is declared blank and filled in by the
 * static initializer at the end. Read from top to bottom, the values rise strictly from 0x7f100001
 * to 2131758965, so no two fields share a value, and any gap between neighbours is a number no
 * field here uses. The inline fields are compile-time constants that other classes copy into their
 * own bytecode, while the static-block fields are read at run time and make this class initialize.
 */
package app.resources;

// String resource identifiers.
public final class StringIds {
    /**
     * Starts a run of 27 consecutive values, 0x7f100001 through 0x7f10001b, one for each abc_
     * field down to abc_toolbar_collapse_description. Each field here is a constant variable, a
     * final int set by a constant expression, so javac copies the number into every class that
     * reads it. Changing a value here therefore has no effect on those callers until they are
     * recompiled as well.
     */
    public static final int abc_action_bar_home_description = 0x7f100001;
    public static final int abc_action_bar_up_description = 0x7f100002;
    public static final int abc_action_menu_overflow_description = 0x7f100003;
    /**
     * abc_action_mode_done sits at 0x7f100004, directly after the three action-bar fields. No
     * declaration links its value to theirs, so code should compare against the field itself and
     * never against a literal copied from this line.
     */
    public static final int abc_action_mode_done = 0x7f100004;
    public static final int abc_activity_chooser_view_see_all = 0x7f100005;
    public static final int abc_activitychooserview_choose_application = 0x7f100006;
    /**
     * abc_capital_off and abc_capital_on have neighbouring values, 0x7f100007 and 0x7f100008,
     * because their names sort next to each other. Writing abc_capital_off + 1 where
     * abc_capital_on is meant relies on the numbers as they stand here and not on anything the
     * class declares.
     */
    public static final int abc_capital_off = 0x7f100007;
    public static final int abc_capital_on = 0x7f100008;
    /**
     * The nine shortcut-label fields, abc_menu_alt_shortcut_label through
     * abc_menu_sym_shortcut_label, fill 0x7f100009 to 0x7f100011 with no hole.
     * abc_prepend_shortcut_label follows at 0x7f100012 because "prepend" sorts after "menu".
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f100009;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f10000a;
    public static final int abc_menu_delete_shortcut_label = 0x7f10000b;
    public static final int abc_menu_enter_shortcut_label = 0x7f10000c;
    public static final int abc_menu_function_shortcut_label = 0x7f10000d;
    public static final int abc_menu_meta_shortcut_label = 0x7f10000e;
    public static final int abc_menu_shift_shortcut_label = 0x7f10000f;
    public static final int abc_menu_space_shortcut_label = 0x7f100010;
    public static final int abc_menu_sym_shortcut_label = 0x7f100011;
    public static final int abc_prepend_shortcut_label = 0x7f100012;
    /**
     * abc_search_hint and the five abc_searchview_ fields take 0x7f100013 to 0x7f100018. The field
     * named search_hint comes first because the underscore (0x5F) sorts below the letter v (0x76)
     * in ASCII, and that character comparison decides the order throughout this class.
     */
    public static final int abc_search_hint = 0x7f100013;
    public static final int abc_searchview_description_clear = 0x7f100014;
    public static final int abc_searchview_description_query = 0x7f100015;
    public static final int abc_searchview_description_search = 0x7f100016;
    public static final int abc_searchview_description_submit = 0x7f100017;
    public static final int abc_searchview_description_voice = 0x7f100018;
    /**
     * The two shareactionprovider fields take 0x7f100019 and 0x7f10001a. The shorter name comes
     * first because a name that is a prefix of another sorts before it, and the same rule orders
     * every _desc, _name and _fail variant after its base field further down.
     */
    public static final int abc_shareactionprovider_share_with = 0x7f100019;
    public static final int abc_shareactionprovider_share_with_application = 0x7f10001a;
    public static final int abc_toolbar_collapse_description = 0x7f10001b;
    /**
     * about and about_message take 0x7f10001c and 0x7f10001d. The next field, apn, is 0x7f100020,
     * so no field in this class holds 0x7f10001e or 0x7f10001f, and a reverse lookup of either
     * number finds nothing here.
     */
    public static final int about = 0x7f10001c;
    public static final int about_message = 0x7f10001d;
    public static final int apn = 0x7f100020;
    public static final int apn_settings = 0x7f100021;
    /**
     * Blank final: it has no initializer, so the static block must assign it exactly once, and it
     * sets 2131755042, which is 0x7f100022, the value between apn_settings and
     * appbar_scrolling_view_behavior. It is not a constant variable, so it cannot serve as a
     * switch case label or an annotation value, and reading it from another class triggers
     * initialization of this class.
     */
    public static final int app_name;
    /**
     * appbar_scrolling_view_behavior is 0x7f10002b, while app_name above receives 0x7f100022 from
     * the static block. The eight values 0x7f100023 to 0x7f10002a between them belong to no field
     * declared here.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f10002b;
    /**
     * Opens the auth_ run, 39 fields with the consecutive values 0x7f10002c to 0x7f100052, from
     * auth_agree down to auth_warning_empty_username_or_password. Their order follows the names,
     * so related fields such as auth_agree and auth_disagree (0x7f100030) are separated by
     * unrelated entries.
     */
    public static final int auth_agree = 0x7f10002c;
    public static final int auth_agreement_by_registration = 0x7f10002d;
    public static final int auth_agreement_txt = 0x7f10002e;
    public static final int auth_and = 0x7f10002f;
    public static final int auth_disagree = 0x7f100030;
    /**
     * auth_enter_new_password and auth_enter_new_password_again are separate ids, 0x7f100031 and
     * 0x7f100032. Although one name extends the other, the two share nothing beyond adjacency.
     */
    public static final int auth_enter_new_password = 0x7f100031;
    public static final int auth_enter_new_password_again = 0x7f100032;
    public static final int auth_enter_verify_code = 0x7f100033;
    /**
     * auth_forget_password (0x7f100034) and auth_forget_password_desc (0x7f100035) are adjacent
     * only by sort order. auth_reset_password, further down at 0x7f100049, is a third distinct id.
     */
    public static final int auth_forget_password = 0x7f100034;
    public static final int auth_forget_password_desc = 0x7f100035;
    public static final int auth_fragment_title_re_login = 0x7f100036;
    public static final int auth_get_verify_code = 0x7f100037;
    public static final int auth_hint_phone = 0x7f100038;
    /**
     * auth_hit_password, auth_hit_password_empty, auth_hit_token_expired and auth_hit_user_name
     * run from 0x7f100039 to 0x7f10003c. password_empty follows password because a prefix sorts
     * first. These four are unrelated to auth_warning_empty_username_or_password, which is
     * 0x7f100052.
     */
    public static final int auth_hit_password = 0x7f100039;
    public static final int auth_hit_password_empty = 0x7f10003a;
    public static final int auth_hit_token_expired = 0x7f10003b;
    public static final int auth_hit_user_name = 0x7f10003c;
    public static final int auth_logging = 0x7f10003d;
    /**
     * auth_login (0x7f10003e) and auth_login_by_verify_code (0x7f10003f) are distinct values even
     * though one name extends the other. auth_logging just above (0x7f10003d) sorts before both
     * because g is below i.
     */
    public static final int auth_login = 0x7f10003e;
    public static final int auth_login_by_verify_code = 0x7f10003f;
    public static final int auth_mobile_number_nome = 0x7f100040;
    public static final int auth_password_inconsistent = 0x7f100041;
    public static final int auth_policy_txt = 0x7f100042;
    public static final int auth_re_login_cancel = 0x7f100043;
    public static final int auth_re_login_confirm = 0x7f100044;
    /**
     * auth_read_agree through auth_reset_password take 0x7f100045 to 0x7f100049. auth_register and
     * auth_registering sit together at 0x7f100046 and 0x7f100047, while auth_sign_up at 0x7f10004a
     * is a separate id.
     */
    public static final int auth_read_agree = 0x7f100045;
    public static final int auth_register = 0x7f100046;
    public static final int auth_registering = 0x7f100047;
    public static final int auth_resend = 0x7f100048;
    public static final int auth_reset_password = 0x7f100049;
    public static final int auth_sign_up = 0x7f10004a;
    /**
     * auth_splash_disagree and auth_statute_disagree_msg (0x7f10004b and 0x7f10004c) have no value
     * tie to auth_disagree at 0x7f100030. Three fields whose names mention disagree resolve to
     * three different numbers.
     */
    public static final int auth_splash_disagree = 0x7f10004b;
    public static final int auth_statute_disagree_msg = 0x7f10004c;
    /**
     * The statute guide fields run _msg, _title, _update_msg at 0x7f10004d to 0x7f10004f.
     * Alphabetical order puts the title between the two message fields.
     */
    public static final int auth_statute_guide_msg = 0x7f10004d;
    public static final int auth_statute_guide_title = 0x7f10004e;
    public static final int auth_statute_guide_update_msg = 0x7f10004f;
    public static final int auth_tips = 0x7f100050;
    public static final int auth_user_protocols = 0x7f100051;
    public static final int auth_warning_empty_username_or_password = 0x7f100052;
    /**
     * base (0x7f100053) opens the base_ fields. base_button_cancel, _no, _ok and _yes follow at
     * 0x7f100054 to 0x7f100057, ordered by the final word alone.
     */
    public static final int base = 0x7f100053;
    public static final int base_button_cancel = 0x7f100054;
    public static final int base_button_no = 0x7f100055;
    public static final int base_button_ok = 0x7f100056;
    public static final int base_button_yes = 0x7f100057;
    public static final int base_common_offline = 0x7f100058;
    /**
     * Blank final assigned 2131755097 in the static block, which is 0x7f100059 and falls exactly
     * between base_common_offline (0x7f100058) and base_nl (0x7f10005a). Because it has no
     * initializer it is not a compile-time constant, so unlike its inline neighbours it cannot
     * appear as a case label in a switch over ids.
     */
    public static final int base_dialog_loading;
    public static final int base_nl = 0x7f10005a;
    /**
     * Seventeen base_rc_detail_ fields take the consecutive values 0x7f10005b to 0x7f10006b,
     * ending with base_rc_detail_xlink. The btn_hotspotsetting, hotspotname and hotspotpassword
     * entries are interleaved with the others by name.
     */
    public static final int base_rc_detail_battery = 0x7f10005b;
    public static final int base_rc_detail_btn_hotspotsetting = 0x7f10005c;
    public static final int base_rc_detail_channel = 0x7f10005d;
    public static final int base_rc_detail_communication = 0x7f10005e;
    public static final int base_rc_detail_devicetype = 0x7f10005f;
    public static final int base_rc_detail_general = 0x7f100060;
    public static final int base_rc_detail_gps = 0x7f100061;
    public static final int base_rc_detail_hotspotname = 0x7f100062;
    public static final int base_rc_detail_hotspotpassword = 0x7f100063;
    public static final int base_rc_detail_keyboard = 0x7f100064;
    public static final int base_rc_detail_mainboard = 0x7f100065;
    public static final int base_rc_detail_mobileip = 0x7f100066;
    public static final int base_rc_detail_rcip = 0x7f100067;
    public static final int base_rc_detail_versions = 0x7f100068;
    /**
     * base_rc_detail_versions (0x7f100068) and base_rc_detail_versions_hardware (0x7f100069) are
     * adjacent because nothing sorts between the bare name and its _hardware extension.
     */
    public static final int base_rc_detail_versions_hardware = 0x7f100069;
    public static final int base_rc_detail_volume = 0x7f10006a;
    public static final int base_rc_detail_xlink = 0x7f10006b;
    /**
     * base_route_option_terrain is 0x7f10006c. It is unrelated in value to
     * p_uav_route_option_terrain, which is 2131757102 further down, so each prefix needs its own
     * field.
     */
    public static final int base_route_option_terrain = 0x7f10006c;
    public static final int base_string_common_ok = 0x7f10006d;
    public static final int base_string_title_input_dialog = 0x7f10006e;
    /**
     * base_terrain_sensitivity is 0x7f10006f. Two other families carry the same words,
     * p_uav_terrain_sensitivity at 2131757293 and the unprefixed terrain_sensitivity at
     * 2131758490, and none of the three derives from another.
     */
    public static final int base_terrain_sensitivity = 0x7f10006f;
    /**
     * This field and the two after it take 0x7f100070 to 0x7f100072, so the run that began with
     * base_nl at 0x7f10005a continues without a gap.
     */
    public static final int beta = 0x7f100070;
    public static final int bing = 0x7f100071;
    public static final int bottom_sheet_behavior = 0x7f100072;
    /**
     * The four brvah_ fields occupy 0x7f100073 to 0x7f100076. brvah_app_name is a different id
     * from app_name, which is 0x7f100022 and is set in the static block.
     */
    public static final int brvah_app_name = 0x7f100073;
    public static final int brvah_load_end = 0x7f100074;
    public static final int brvah_load_failed = 0x7f100075;
    public static final int brvah_loading = 0x7f100076;
    /**
     * change_team is 0x7f100077. operation_setting_change_team, at 0x7f1004a1, is an independent
     * field with a similar name.
     */
    public static final int change_team = 0x7f100077;
    /**
     * The three character_counter_ fields take 0x7f100078 to 0x7f10007a. chip_text then jumps to
     * 0x7f10007c, so 0x7f10007b belongs to no field here.
     */
    public static final int character_counter_content_description = 0x7f100078;
    public static final int character_counter_overflowed_content_description = 0x7f100079;
    public static final int character_counter_pattern = 0x7f10007a;
    public static final int chip_text = 0x7f10007c;
    /**
     * clear_text_end_icon_content_description is 0x7f10007d. common_terms_of_service, declared
     * next without a value, gets 0x7f100080, so 0x7f10007e and 0x7f10007f are unused in this
     * class.
     */
    public static final int clear_text_end_icon_content_description = 0x7f10007d;
    /**
     * Blank final set to 2131755136 in the static block, which is 0x7f100080, one below compass at
     * 0x7f100081. Java gives no default for a blank static final, so removing its assignment stops
     * compilation.
     */
    public static final int common_terms_of_service;
    /**
     * compass, the next field and day_name_format take 0x7f100081 to 0x7f100083. device follows at
     * 0x7f100086, leaving 0x7f100084 and 0x7f100085 unused.
     */
    public static final int compass = 0x7f100081;
    public static final int cyclemap = 0x7f100082;
    public static final int day_name_format = 0x7f100083;
    /**
     * device is 0x7f100086, and the next field, dt_device_info_title, is 0x7f10016e. The 231
     * values 0x7f100087 to 0x7f10016d between them belong to no field in this class.
     */
    public static final int device = 0x7f100086;
    /**
     * The three dt_ fields take 0x7f10016e to 0x7f100170. error_icon_content_description continues
     * at 0x7f100171, so the run proceeds without a break after the jump above.
     */
    public static final int dt_device_info_title = 0x7f10016e;
    public static final int dt_storage_available = 0x7f10016f;
    public static final int dt_storage_used = 0x7f100170;
    /**
     * error_icon_content_description, expand_button_title and
     * exposed_dropdown_menu_content_description take 0x7f100171 to 0x7f100173, and the two
     * fab_transformation_ fields follow at 0x7f100174 and 0x7f100175.
     */
    public static final int error_icon_content_description = 0x7f100171;
    public static final int expand_button_title = 0x7f100172;
    public static final int exposed_dropdown_menu_content_description = 0x7f100173;
    public static final int fab_transformation_scrim_behavior = 0x7f100174;
    public static final int fab_transformation_sheet_behavior = 0x7f100175;
    /**
     * This field is 0x7f100176, and first_fix_message is 0x7f100179, so 0x7f100177 and 0x7f100178
     * are used by no field here.
     */
    public static final int fiets_nl = 0x7f100176;
    public static final int first_fix_message = 0x7f100179;
    /**
     * Eleven format_distance_ fields fill 0x7f10017a to 0x7f100184. The five unit fields come
     * first, then the five _only_ fields, then value_unit, because "feet" through "nautical" all
     * sort before "only".
     */
    public static final int format_distance_feet = 0x7f10017a;
    public static final int format_distance_kilometers = 0x7f10017b;
    public static final int format_distance_meters = 0x7f10017c;
    public static final int format_distance_miles = 0x7f10017d;
    public static final int format_distance_nautical_miles = 0x7f10017e;
    /**
     * Each unit field pairs by word with an _only_ field exactly five values later: feet
     * 0x7f10017a with only_foot 0x7f10017f, kilometers 0x7f10017b with only_kilometer 0x7f100180,
     * and likewise for meters, miles and nautical miles. That offset holds only because of how the
     * values are written here, and nothing in the class enforces it.
     */
    public static final int format_distance_only_foot = 0x7f10017f;
    public static final int format_distance_only_kilometer = 0x7f100180;
    public static final int format_distance_only_meter = 0x7f100181;
    public static final int format_distance_only_mile = 0x7f100182;
    public static final int format_distance_only_nautical_mile = 0x7f100183;
    public static final int format_distance_value_unit = 0x7f100184;
    /**
     * hide_bottom_view_on_scroll_behavior is 0x7f100185, and the next field, hills, is 0x7f100188,
     * so 0x7f100186 and 0x7f100187 are unused.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f100185;
    public static final int hills = 0x7f100188;
    /**
     * hostpot_setting is 0x7f100189. It is a separate id from base_rc_detail_btn_hotspotsetting at
     * 0x7f10005c, despite the similar wording.
     */
    public static final int hostpot_setting = 0x7f100189;
    public static final int icon_content_description = 0x7f10018a;
    /**
     * incorrect_credentials (0x7f10018b) and invalid_date (0x7f10018c) sit together by sort order
     * only. The auth_ messages about logins are near the top, between 0x7f10002c and 0x7f100052.
     */
    public static final int incorrect_credentials = 0x7f10018b;
    public static final int invalid_date = 0x7f10018c;
    public static final int item_view_role_description = 0x7f10018d;
    /**
     * loading_team is 0x7f10018e. The other team-related fields, release_refresh_team at
     * 2131758300 and swipe_refresh_team at 2131758489, lie far away because values follow the
     * alphabetical position of each name.
     */
    public static final int loading_team = 0x7f10018e;
    /**
     * map_measure_areasize and map_measure_length (0x7f10018f and 0x7f100190) are distinct from
     * xdk_map_area and xdk_map_length (2131758718 and 2131758719).
     */
    public static final int map_measure_areasize = 0x7f10018f;
    public static final int map_measure_length = 0x7f100190;
    public static final int map_mode = 0x7f100191;
    /**
     * Sixteen map_text_ fields occupy 0x7f100192 to 0x7f1001a1, from the vegetational cover
     * entries to map_text_weather.
     */
    public static final int map_text_cvi_vegetational_cover = 0x7f100192;
    public static final int map_text_hd_loacl_map = 0x7f100193;
    public static final int map_text_hd_map = 0x7f100194;
    public static final int map_text_hsv_vegetational_cover = 0x7f100195;
    public static final int map_text_humidity = 0x7f100196;
    public static final int map_text_layer = 0x7f100197;
    public static final int map_text_map = 0x7f100198;
    /**
     * map_text_map_setting is 0x7f100199, and operation_main_setting_map is 0x7f100432. They are
     * two independent ids.
     */
    public static final int map_text_map_setting = 0x7f100199;
    public static final int map_text_ndvi_vegetational_cover = 0x7f10019a;
    /**
     * map_text_no_fly (0x7f10019b) is distinct from nofly (0x7f1003d3) and from
     * operation_no_fly_region (0x7f10043c, set in the static block).
     */
    public static final int map_text_no_fly = 0x7f10019b;
    public static final int map_text_prescription = 0x7f10019c;
    public static final int map_text_rain = 0x7f10019d;
    public static final int map_text_satellite_map = 0x7f10019e;
    public static final int map_text_street = 0x7f10019f;
    public static final int map_text_temperature = 0x7f1001a0;
    public static final int map_text_weather = 0x7f1001a1;
    /**
     * This field and the next (0x7f1001a2 and 0x7f1001a3) close the low range. The field after
     * them jumps to 0x7f100391, so the 493 values 0x7f1001a4 to 0x7f100390 belong to no field
     * here.
     */
    public static final int mapbox = 0x7f1001a2;
    public static final int mapnik = 0x7f1001a3;
    /**
     * This field and the next take 0x7f100391 and 0x7f100392. material_clock_display_divider
     * starts at 0x7f10039a, so the seven values 0x7f100393 to 0x7f100399 are unused.
     */
    public static final int mapquest_aerial = 0x7f100391;
    public static final int mapquest_osm = 0x7f100392;
    /**
     * Thirteen material_ fields run from 0x7f10039a to 0x7f1003a6, covering clock, hour, minute,
     * slider and timepicker text.
     */
    public static final int material_clock_display_divider = 0x7f10039a;
    public static final int material_clock_toggle_content_description = 0x7f10039b;
    public static final int material_hour_selection = 0x7f10039c;
    public static final int material_hour_suffix = 0x7f10039d;
    public static final int material_minute_selection = 0x7f10039e;
    public static final int material_minute_suffix = 0x7f10039f;
    /**
     * material_slider_range_end is 0x7f1003a0 and material_slider_range_start is 0x7f1003a1. The
     * end comes first because e sorts before s, so their numeric order says nothing about their
     * roles.
     */
    public static final int material_slider_range_end = 0x7f1003a0;
    public static final int material_slider_range_start = 0x7f1003a1;
    /**
     * The five material_timepicker_ fields run am, hour, minute, pm, select_time (0x7f1003a2 to
     * 0x7f1003a6). The am and pm ids are three apart because hour and minute sort between them.
     */
    public static final int material_timepicker_am = 0x7f1003a2;
    public static final int material_timepicker_hour = 0x7f1003a3;
    public static final int material_timepicker_minute = 0x7f1003a4;
    public static final int material_timepicker_pm = 0x7f1003a5;
    public static final int material_timepicker_select_time = 0x7f1003a6;
    /**
     * month_name_format is 0x7f1003a8, which leaves 0x7f1003a7 unused. The related format fields
     * are scattered by name: day_name_format is 0x7f100083 and year_only_format is 2131758965
     * (0x7f100f75) at the very end.
     */
    public static final int month_name_format = 0x7f1003a8;
    public static final int month_only_name_format = 0x7f1003a9;
    /**
     * Thirty-five mtrl_ fields take the consecutive values 0x7f1003aa through 0x7f1003cc, starting
     * with the badge and chip descriptions and continuing through every mtrl_picker_ entry.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f1003aa;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1003ab;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1003ac;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1003ad;
    public static final int mtrl_picker_a11y_next_month = 0x7f1003ae;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1003af;
    /**
     * mtrl_picker_announce_current_selection, cancel and confirm are 0x7f1003b0 to 0x7f1003b2. The
     * picker's cancel id is unrelated to base_button_cancel (0x7f100054) and to the other cancel
     * fields further down.
     */
    public static final int mtrl_picker_announce_current_selection = 0x7f1003b0;
    public static final int mtrl_picker_cancel = 0x7f1003b1;
    public static final int mtrl_picker_confirm = 0x7f1003b2;
    /**
     * The three date_header fields are selected, title and unselected (0x7f1003b3 to 0x7f1003b5),
     * while the five range_header fields follow the same order at 0x7f1003bd to 0x7f1003c1.
     */
    public static final int mtrl_picker_date_header_selected = 0x7f1003b3;
    public static final int mtrl_picker_date_header_title = 0x7f1003b4;
    public static final int mtrl_picker_date_header_unselected = 0x7f1003b5;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1003b6;
    /**
     * mtrl_picker_invalid_format, _example and _use take 0x7f1003b7 to 0x7f1003b9, and
     * mtrl_picker_invalid_range follows at 0x7f1003ba.
     */
    public static final int mtrl_picker_invalid_format = 0x7f1003b7;
    public static final int mtrl_picker_invalid_format_example = 0x7f1003b8;
    public static final int mtrl_picker_invalid_format_use = 0x7f1003b9;
    public static final int mtrl_picker_invalid_range = 0x7f1003ba;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1003bb;
    public static final int mtrl_picker_out_of_range = 0x7f1003bc;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1003bd;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1003be;
    public static final int mtrl_picker_range_header_selected = 0x7f1003bf;
    public static final int mtrl_picker_range_header_title = 0x7f1003c0;
    public static final int mtrl_picker_range_header_unselected = 0x7f1003c1;
    public static final int mtrl_picker_save = 0x7f1003c2;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1003c3;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1003c4;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1003c5;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1003c6;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1003c7;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1003c8;
    /**
     * The four mtrl_picker_toggle_ fields, 0x7f1003c9 to 0x7f1003cc, end the mtrl_ run.
     * my_location continues at 0x7f1003cd without a gap.
     */
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1003c9;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1003ca;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1003cb;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1003cc;
    public static final int my_location = 0x7f1003cd;
    public static final int my_team = 0x7f1003ce;
    /**
     * navigation_update_new and the three network_ fields fill 0x7f1003cf to 0x7f1003d2.
     */
    public static final int navigation_update_new = 0x7f1003cf;
    public static final int network_confirm = 0x7f1003d0;
    public static final int network_name = 0x7f1003d1;
    public static final int network_password = 0x7f1003d2;
    /**
     * nofly is 0x7f1003d3, directly ahead of the error fields, and nofly_white ends the group at
     * 0x7f1003e1.
     */
    public static final int nofly = 0x7f1003d3;
    /**
     * Eleven nofly_error_ fields with numeric suffixes take 0x7f1003d4 to 0x7f1003de, followed by
     * nofly_error_code (0x7f1003df) and nofly_error_unknown (0x7f1003e0). A suffix never enters
     * its value: nofly_error_10000 is 0x7f1003d4, and nothing in this class maps a numeric code to
     * its field.
     */
    public static final int nofly_error_10000 = 0x7f1003d4;
    public static final int nofly_error_10001 = 0x7f1003d5;
    public static final int nofly_error_10002 = 0x7f1003d6;
    public static final int nofly_error_10003 = 0x7f1003d7;
    /**
     * nofly_error_10200 follows nofly_error_10003 at the next value, 0x7f1003d8, even though the
     * suffixes jump by 197. Ids count fields, not codes.
     */
    public static final int nofly_error_10200 = 0x7f1003d8;
    public static final int nofly_error_10201 = 0x7f1003d9;
    public static final int nofly_error_10301 = 0x7f1003da;
    public static final int nofly_error_20001 = 0x7f1003db;
    public static final int nofly_error_20002 = 0x7f1003dc;
    public static final int nofly_error_20003 = 0x7f1003dd;
    public static final int nofly_error_20004 = 0x7f1003de;
    public static final int nofly_error_code = 0x7f1003df;
    public static final int nofly_error_unknown = 0x7f1003e0;
    /**
     * nofly_white is 0x7f1003e1, and offline is 0x7f1003e4, so 0x7f1003e2 and 0x7f1003e3 are used
     * by no field here.
     */
    public static final int nofly_white = 0x7f1003e1;
    /**
     * offline (0x7f1003e4) is one of several fields for that word. base_common_offline is
     * 0x7f100058, p_uav_offline is 2131756955 and r_ugv_common_offline is 2131757557.
     */
    public static final int offline = 0x7f1003e4;
    /**
     * Blank final set to 2131756006 (0x7f1003e6) in the static block. It is declared ahead of
     * operation_0228_56 because the character 1 sorts before 5, so suffix order here is textual,
     * not numeric.
     */
    public static final int operation_0228_157;
    /**
     * Blank final set to 2131756008 (0x7f1003e8), which leaves 0x7f1003e7 unused between the two
     * 0228 fields. It is unrelated in value to p_uav_0228_56, which is 2131756449.
     */
    public static final int operation_0228_56;
    /**
     * operation_ai_obstacle is 0x7f1003eb, so 0x7f1003e9 and 0x7f1003ea are unused after
     * operation_0228_56. operation_setting_ai_obstacle_action is a different id, 0x7f10049f.
     */
    public static final int operation_ai_obstacle = 0x7f1003eb;
    /**
     * Blank final set to 0x7f1003ec (2131756012). The other altitude fields, p_uav_altitude at
     * 2131756470, r_ugv_common_altitude at 2131757516 and xdk_altitude at 2131758584, are separate
     * ids.
     */
    public static final int operation_altitude;
    /**
     * Blank final set to 0x7f1003ed (2131756013), so the inline value of
     * operation_close_simulator, 0x7f1003ee, follows directly.
     */
    public static final int operation_choose_device;
    /**
     * operation_close_simulator is 0x7f1003ee, while operation_open_simulator is 0x7f100445. The
     * open and close fields are 87 values apart because of the names between them.
     */
    public static final int operation_close_simulator = 0x7f1003ee;
    /**
     * operation_common_abstract and operation_common_cancel are 0x7f1003ef and 0x7f1003f0. The
     * next two fields are blank and get 0x7f1003f1 and 0x7f1003f2 from the static block.
     */
    public static final int operation_common_abstract = 0x7f1003ef;
    public static final int operation_common_cancel = 0x7f1003f0;
    /**
     * Blank final set to 2131756017 (0x7f1003f1), and operation_common_delete on the next line
     * gets 2131756018 (0x7f1003f2). operation_common_find is 0x7f1003f4, so 0x7f1003f3 belongs to
     * no field.
     */
    public static final int operation_common_computing;
    public static final int operation_common_delete;
    public static final int operation_common_find = 0x7f1003f4;
    /**
     * Blank final set to 0x7f1003f5 (2131756021), between operation_common_find (0x7f1003f4) and
     * operation_common_options (0x7f1003f6). p_uav_common_na (2131756559) and r_ugv_common_na
     * (2131757552) are separate ids.
     */
    public static final int operation_common_na;
    public static final int operation_common_options = 0x7f1003f6;
    /**
     * Blank final set to 0x7f1003f7. The pull_down group alternates: blank, inline _ok at
     * 0x7f1003f8, then blank _refreshing at 0x7f1003f9, so the static block supplies values that
     * slot between the inline ones.
     */
    public static final int operation_common_pull_down;
    public static final int operation_common_pull_down_ok = 0x7f1003f8;
    /**
     * Blank final set to 0x7f1003f9 (2131756025), one below operation_common_reboot at 0x7f1003fa.
     */
    public static final int operation_common_pull_down_refreshing;
    public static final int operation_common_reboot = 0x7f1003fa;
    /**
     * Blank final set to 0x7f1003fb (2131756027), one below operation_common_restart at
     * 0x7f1003fc.
     */
    public static final int operation_common_release_refresh;
    public static final int operation_common_restart = 0x7f1003fc;
    /**
     * Blank final set to 0x7f1003fd (2131756029). operation_share_progress (0x7f1004ae) and
     * operation_share_task (0x7f1004af) are separate ids.
     */
    public static final int operation_common_share;
    public static final int operation_common_title = 0x7f1003fe;
    public static final int operation_common_turn_off = 0x7f1003ff;
    /**
     * Blank final set to 2131756032, which is 0x7f100400 because 2131756032 minus 0x7f100000
     * (2131755008) is 1024. It sits between operation_common_turn_off (0x7f1003ff) and
     * operation_common_version (0x7f100401).
     */
    public static final int operation_common_unnamed;
    /**
     * operation_common_version is 0x7f100401. p_uav_common_version is 2131756589, a different
     * value for a field with a similar name.
     */
    public static final int operation_common_version = 0x7f100401;
    /**
     * operation_confirm, operation_contract and operation_contract_area_size take 0x7f100402 to
     * 0x7f100404. The next ten fields are blank.
     */
    public static final int operation_confirm = 0x7f100402;
    public static final int operation_contract = 0x7f100403;
    public static final int operation_contract_area_size = 0x7f100404;
    /**
     * The ten blank fields from here to operation_contract_update get 2131756037 to 2131756046 in
     * the static block, which is 0x7f100405 to 0x7f10040e. operation_copyright then continues
     * inline at 0x7f10040f.
     */
    public static final int operation_contract_crop_error_1;
    public static final int operation_contract_delete_confirm;
    public static final int operation_contract_deleting;
    public static final int operation_contract_field_adding_field;
    public static final int operation_contract_field_deleting;
    public static final int operation_contract_field_none_field_selected;
    /**
     * Blank final set to 0x7f10040b (2131756043). operation_share_progress, at 0x7f1004ae, is a
     * separate id.
     */
    public static final int operation_contract_field_share_progress;
    public static final int operation_contract_land_empty;
    public static final int operation_contract_name_error_1;
    public static final int operation_contract_update;
    /**
     * operation_copyright and operation_crop are 0x7f10040f and 0x7f100410. The blank
     * operation_data_retrieval_error between crop and debug gets 0x7f100411.
     */
    public static final int operation_copyright = 0x7f10040f;
    public static final int operation_crop = 0x7f100410;
    public static final int operation_data_retrieval_error;
    /**
     * operation_debug, _debug_options and _describe take 0x7f100412 to 0x7f100414. The next field,
     * the blank operation_device_status_offline, gets 0x7f100416, so 0x7f100415 is unused.
     */
    public static final int operation_debug = 0x7f100412;
    public static final int operation_debug_options = 0x7f100413;
    public static final int operation_describe = 0x7f100414;
    /**
     * Blank final set to 0x7f100416 (2131756054), and operation_device_title gets 0x7f100417
     * (2131756055).
     */
    public static final int operation_device_status_offline;
    public static final int operation_device_title;
    /**
     * operation_emulator is 0x7f100418 and operation_emulator_controller is 0x7f10041a. The blank
     * operation_emulator_app between them receives 0x7f100419.
     */
    public static final int operation_emulator = 0x7f100418;
    public static final int operation_emulator_app;
    public static final int operation_emulator_controller = 0x7f10041a;
    /**
     * The four operation_event_ fields take 0x7f10041b to 0x7f10041e, and cleanup, enter, exit and
     * restore run in name order.
     */
    public static final int operation_event_cleanup_map = 0x7f10041b;
    public static final int operation_event_enter_route_planning = 0x7f10041c;
    public static final int operation_event_exit_route_planning = 0x7f10041d;
    public static final int operation_event_restore_map = 0x7f10041e;
    /**
     * operation_farm_machinery and operation_fc_simulator are 0x7f10041f and 0x7f100420.
     * operation_land_search_hit is 0x7f100422, so 0x7f100421 is used by no field.
     */
    public static final int operation_farm_machinery = 0x7f10041f;
    public static final int operation_fc_simulator = 0x7f100420;
    public static final int operation_land_search_hit = 0x7f100422;
    /**
     * operation_landlist_add_fail is 0x7f100423, and the blank operation_landlist_btn_add on the
     * next line gets 0x7f100424.
     */
    public static final int operation_landlist_add_fail = 0x7f100423;
    /**
     * Eleven blank landlist fields, from here to operation_landlist_remove_quest, get 2131756068
     * to 2131756078, which is 0x7f100424 to 0x7f10042e, in the static block.
     */
    public static final int operation_landlist_btn_add;
    public static final int operation_landlist_btn_modify;
    public static final int operation_landlist_btn_multi_remove;
    public static final int operation_landlist_btn_refresh;
    public static final int operation_landlist_btn_remove;
    public static final int operation_landlist_btn_save_to_personal;
    public static final int operation_landlist_btn_update;
    public static final int operation_landlist_multiselect_hint;
    public static final int operation_landlist_refresh_ok;
    public static final int operation_landlist_refresh_progress;
    public static final int operation_landlist_remove_quest;
    /**
     * operation_landlist_save_fail is inline at 0x7f10042f, and operation_landlist_save_ok is
     * blank and set to 0x7f100430. The two results are adjacent but have different initialization
     * rules, so only save_fail can appear in a case label.
     */
    public static final int operation_landlist_save_fail = 0x7f10042f;
    public static final int operation_landlist_save_ok;
    /**
     * The two main_setting fields are 0x7f100431 and 0x7f100432. operation_setting_advance_setting
     * (0x7f10049e) is distinct from operation_main_setting_advance_setting.
     */
    public static final int operation_main_setting_advance_setting = 0x7f100431;
    public static final int operation_main_setting_map = 0x7f100432;
    /**
     * Blank finals operation_map_home, operation_map_takeoff and operation_map_tile_hd get
     * 0x7f100433 to 0x7f100435. p_uav_map_home (2131756917) and r_ugv_map_home (2131758001) are
     * separate ids.
     */
    public static final int operation_map_home;
    public static final int operation_map_takeoff;
    public static final int operation_map_tile_hd;
    /**
     * operation_mapping, operation_name and operation_name_of_contract take 0x7f100436 to
     * 0x7f100438. The blank operation_new_contract then gets 0x7f100439.
     */
    public static final int operation_mapping = 0x7f100436;
    public static final int operation_name = 0x7f100437;
    public static final int operation_name_of_contract = 0x7f100438;
    /**
     * Blank final set to 0x7f100439 (2131756089), and operation_no_device_select gets 0x7f10043a.
     */
    public static final int operation_new_contract;
    public static final int operation_no_device_select;
    /**
     * operation_no_devices is inline at 0x7f10043b. It is not the same field as xdk_no_devices
     * (2131758726), and the blank operation_no_fly_region after it gets 0x7f10043c.
     */
    public static final int operation_no_devices = 0x7f10043b;
    public static final int operation_no_fly_region;
    /**
     * Blank finals operation_nofly_manager_available_time and _btn_update get 0x7f10043d and
     * 0x7f10043e, and the inline _btn_update_white follows at 0x7f10043f.
     */
    public static final int operation_nofly_manager_available_time;
    public static final int operation_nofly_manager_btn_update;
    public static final int operation_nofly_manager_btn_update_white = 0x7f10043f;
    /**
     * operation_nofly_manager_title is 0x7f100440. The blank fields _update_fail, _update_ok and
     * operation_nofly_updating get 0x7f100441 to 0x7f100443 from the static block.
     */
    public static final int operation_nofly_manager_title = 0x7f100440;
    public static final int operation_nofly_manager_update_fail;
    public static final int operation_nofly_manager_update_ok;
    public static final int operation_nofly_updating;
    /**
     * operation_number, operation_open_simulator and operation_open_simulator_tips take 0x7f100444
     * to 0x7f100446.
     */
    public static final int operation_number = 0x7f100444;
    public static final int operation_open_simulator = 0x7f100445;
    public static final int operation_open_simulator_tips = 0x7f100446;
    /**
     * Blank final set to 0x7f100447 (2131756103), between operation_open_simulator_tips
     * (0x7f100446) and operation_operating_address (0x7f100448). A message on the same subject,
     * operation_wx_no_install, is set to 0x7f1004b9 later in the static block.
     */
    public static final int operation_open_wechat;
    public static final int operation_operating_address = 0x7f100448;
    /**
     * Blank finals operation_operating_area_mu and operation_operation get 0x7f100449 and
     * 0x7f10044a. The prescription run then starts inline at 0x7f10044b.
     */
    public static final int operation_operating_area_mu;
    public static final int operation_operation;
    /**
     * Twenty-one operation_prescription_ fields take 0x7f10044b to 0x7f10045f. Their message and
     * title fields are numbered _1 and _2, and those suffixes do not enter the values.
     */
    public static final int operation_prescription_algorithm_advantage = 0x7f10044b;
    public static final int operation_prescription_algorithm_incomplete = 0x7f10044c;
    public static final int operation_prescription_command_error_code = 0x7f10044d;
    public static final int operation_prescription_command_error_reason = 0x7f10044e;
    public static final int operation_prescription_data_create = 0x7f10044f;
    public static final int operation_prescription_data_download = 0x7f100450;
    public static final int operation_prescription_data_request = 0x7f100451;
    public static final int operation_prescription_data_require_fail = 0x7f100452;
    public static final int operation_prescription_data_require_timeout = 0x7f100453;
    /**
     * operation_prescription_endpoint_uninit (0x7f100454) and
     * operation_prescription_session_uninit (0x7f10045a) are six apart. The fields between them
     * decide that distance, not any link between the two.
     */
    public static final int operation_prescription_endpoint_uninit = 0x7f100454;
    public static final int operation_prescription_message_1 = 0x7f100455;
    public static final int operation_prescription_message_2 = 0x7f100456;
    public static final int operation_prescription_nonpointer_exception = 0x7f100457;
    public static final int operation_prescription_preview_download = 0x7f100458;
    public static final int operation_prescription_session_disable = 0x7f100459;
    public static final int operation_prescription_session_uninit = 0x7f10045a;
    public static final int operation_prescription_title_1 = 0x7f10045b;
    public static final int operation_prescription_title_2 = 0x7f10045c;
    public static final int operation_prescription_unknown = 0x7f10045d;
    public static final int operation_prescription_write_to_file = 0x7f10045e;
    public static final int operation_prescription_write_to_file_exception = 0x7f10045f;
    /**
     * This field is 0x7f10049b, while the preceding field is 0x7f10045f, so the 59 values
     * 0x7f100460 to 0x7f10049a belong to no field in this class.
     */
    public static final int operation_route_option_spiral_title_area_size = 0x7f10049b;
    /**
     * Blank finals operation_search_fail and operation_setting_about get 0x7f10049c and
     * 0x7f10049d. r_ugv_operation_search_fail (2131758069) is a separate id.
     */
    public static final int operation_search_fail;
    public static final int operation_setting_about;
    /**
     * operation_setting_advance_setting and operation_setting_ai_obstacle_action are 0x7f10049e
     * and 0x7f10049f. The blank operation_setting_area_unit after them gets 0x7f1004a0.
     */
    public static final int operation_setting_advance_setting = 0x7f10049e;
    public static final int operation_setting_ai_obstacle_action = 0x7f10049f;
    public static final int operation_setting_area_unit;
    /**
     * The five inline fields from operation_setting_change_team to operation_setting_group_others
     * take 0x7f1004a1 to 0x7f1004a5.
     */
    public static final int operation_setting_change_team = 0x7f1004a1;
    public static final int operation_setting_check_update = 0x7f1004a2;
    public static final int operation_setting_clean_cache_dsm = 0x7f1004a3;
    public static final int operation_setting_clean_mapcache = 0x7f1004a4;
    public static final int operation_setting_group_others = 0x7f1004a5;
    /**
     * Blank finals operation_setting_logout, _logout_message and _mapcache_cleaning get 0x7f1004a6
     * to 0x7f1004a8, and the inline operation_setting_nofly then follows at 0x7f1004a9.
     */
    public static final int operation_setting_logout;
    public static final int operation_setting_logout_message;
    public static final int operation_setting_mapcache_cleaning;
    public static final int operation_setting_nofly = 0x7f1004a9;
    /**
     * Blank final set to 0x7f1004aa, and operation_setting_reset_guide (0x7f1004ab) sits between
     * it and the blank _reset_guide_ok (0x7f1004ac).
     */
    public static final int operation_setting_reset_confirm;
    public static final int operation_setting_reset_guide = 0x7f1004ab;
    public static final int operation_setting_reset_guide_ok;
    /**
     * Blank final set to 0x7f1004ad. p_uav_setting_title (2131757172) is a separate id.
     */
    public static final int operation_setting_title;
    /**
     * operation_share_progress is 0x7f1004ae, distinct from
     * operation_contract_field_share_progress (0x7f10040b). The blank operation_share_task follows
     * at 0x7f1004af.
     */
    public static final int operation_share_progress = 0x7f1004ae;
    public static final int operation_share_task;
    /**
     * operation_spread_parameters is 0x7f1004b0. p_uav_spread_parameters, at 2131757234, is a
     * separate field.
     */
    public static final int operation_spread_parameters = 0x7f1004b0;
    public static final int operation_support_uav = 0x7f1004b1;
    /**
     * operation_task_option_spray_width is 0x7f1004b2. The same words also name
     * p_uav_main_uav_task_option_spray_width (2131756913) and r_ugv_task_option_spray_width
     * (2131758274), three separate ids.
     */
    public static final int operation_task_option_spray_width = 0x7f1004b2;
    /**
     * operation_uav, operation_uav_location and operation_ugv take 0x7f1004b3 to 0x7f1004b5. The
     * blank operation_updating gets 0x7f1004b6.
     */
    public static final int operation_uav = 0x7f1004b3;
    public static final int operation_uav_location = 0x7f1004b4;
    public static final int operation_ugv = 0x7f1004b5;
    public static final int operation_updating;
    /**
     * operation_work_completion is 0x7f1004b8, so 0x7f1004b7, between operation_updating and this
     * field, is unused.
     */
    public static final int operation_work_completion = 0x7f1004b8;
    public static final int operation_wx_no_install;
    /**
     * Opens the p_uav_0228_ fields at 0x7f1004ba, one above the blank operation_wx_no_install at
     * 0x7f1004b9. Their suffixes sort as text, so _10 and _108 come directly after _1.
     */
    public static final int p_uav_0228_1 = 0x7f1004ba;
    public static final int p_uav_0228_10 = 0x7f1004bb;
    public static final int p_uav_0228_108 = 0x7f1004bc;
    public static final int p_uav_0228_109 = 0x7f1004bd;
    /**
     * p_uav_0228_110 is 0x7f1004be, which is 2131756222. r_ugv_0228_110 has the same suffix but is
     * 2131757394, so the shared suffix does not imply a shared value.
     */
    public static final int p_uav_0228_110 = 0x7f1004be;
    public static final int p_uav_0228_111 = 0x7f1004bf;
    public static final int p_uav_0228_112 = 0x7f1004c0;
    public static final int p_uav_0228_113 = 0x7f1004c1;
    public static final int p_uav_0228_114 = 0x7f1004c2;
    public static final int p_uav_0228_115 = 0x7f1004c3;
    public static final int p_uav_0228_116 = 0x7f1004c4;
    /**
     * p_uav_0228_117 is 0x7f1004c5, the last hexadecimal literal before the file switches to
     * decimal. The next value, 2131756230, is 0x7f1004c6.
     */
    public static final int p_uav_0228_117 = 0x7f1004c5;

// String resource identifiers.
    public static final int p_uav_0228_118 = 2131756230;
    /**
     * The decimal literals continue the same sequence: 2131756231 is 0x7f1004c7. Java treats the
     * two spellings as the same int, so mixing them has no effect on comparisons or on the
     * compiled values.
     */
    public static final int p_uav_0228_119 = 2131756231;
    public static final int p_uav_0228_120 = 2131756232;
    public static final int p_uav_0228_121 = 2131756233;
    public static final int p_uav_0228_122 = 2131756234;
    /**
     * p_uav_0228_125 follows p_uav_0228_122 at the very next value, 2131756235. Suffixes 123 and
     * 124 do not exist here, but no value is skipped, so ids cannot be computed from suffixes.
     */
    public static final int p_uav_0228_125 = 2131756235;
    public static final int p_uav_0228_126 = 2131756236;
    public static final int p_uav_0228_127 = 2131756237;
    public static final int p_uav_0228_128 = 2131756238;
    public static final int p_uav_0228_129 = 2131756239;
    public static final int p_uav_0228_130 = 2131756240;
    public static final int p_uav_0228_131 = 2131756241;
    public static final int p_uav_0228_132 = 2131756242;
    /**
     * p_uav_0228_134 is 2131756243, one above _132. The run from 2131756230 continues unbroken no
     * matter which suffixes are absent.
     */
    public static final int p_uav_0228_134 = 2131756243;
    public static final int p_uav_0228_135 = 2131756244;
    public static final int p_uav_0228_136 = 2131756245;
    public static final int p_uav_0228_137 = 2131756246;
    public static final int p_uav_0228_138 = 2131756247;
    public static final int p_uav_0228_139 = 2131756248;
    /**
     * p_uav_0228_14 lies between _139 and _140 (2131756248, 2131756249, 2131756250) because text
     * sorting compares "14" with "139" one character at a time and 9 sorts before end of string
     * only after 3.
     */
    public static final int p_uav_0228_14 = 2131756249;
    public static final int p_uav_0228_140 = 2131756250;
    public static final int p_uav_0228_141 = 2131756251;
    public static final int p_uav_0228_142 = 2131756252;
    /**
     * p_uav_0228_15 (2131756253) sits after _142, and _158 (2131756254) follows it immediately, so
     * suffix 15 and 158 are neighbours in value.
     */
    public static final int p_uav_0228_15 = 2131756253;
    public static final int p_uav_0228_158 = 2131756254;
    public static final int p_uav_0228_159 = 2131756255;
    public static final int p_uav_0228_161 = 2131756256;
    /**
     * p_uav_0228_16183 is 2131756257, between _161 (2131756256) and _162 (2131756258), for the
     * same textual-sort reason.
     */
    public static final int p_uav_0228_16183 = 2131756257;
    public static final int p_uav_0228_162 = 2131756258;
    public static final int p_uav_0228_163 = 2131756259;
    public static final int p_uav_0228_164 = 2131756260;
    public static final int p_uav_0228_165 = 2131756261;
    public static final int p_uav_0228_166 = 2131756262;
    public static final int p_uav_0228_167 = 2131756263;
    public static final int p_uav_0228_168 = 2131756264;
    public static final int p_uav_0228_169 = 2131756265;
    /**
     * p_uav_0228_17 is 2131756266, directly after _169 and before _170. Every short suffix lands
     * ahead of the longer suffixes that extend it.
     */
    public static final int p_uav_0228_17 = 2131756266;
    public static final int p_uav_0228_170 = 2131756267;
    public static final int p_uav_0228_171 = 2131756268;
    public static final int p_uav_0228_172 = 2131756269;
    public static final int p_uav_0228_173 = 2131756270;
    public static final int p_uav_0228_174 = 2131756271;
    public static final int p_uav_0228_175 = 2131756272;
    public static final int p_uav_0228_176 = 2131756273;
    public static final int p_uav_0228_177 = 2131756274;
    public static final int p_uav_0228_178 = 2131756275;
    public static final int p_uav_0228_179 = 2131756276;
    public static final int p_uav_0228_18 = 2131756277;
    public static final int p_uav_0228_180 = 2131756278;
    public static final int p_uav_0228_181 = 2131756279;
    public static final int p_uav_0228_182 = 2131756280;
    public static final int p_uav_0228_184 = 2131756281;
    public static final int p_uav_0228_186 = 2131756282;
    public static final int p_uav_0228_187 = 2131756283;
    public static final int p_uav_0228_188 = 2131756284;
    public static final int p_uav_0228_189 = 2131756285;
    public static final int p_uav_0228_19 = 2131756286;
    public static final int p_uav_0228_190 = 2131756287;
    public static final int p_uav_0228_191 = 2131756288;
    public static final int p_uav_0228_192 = 2131756289;
    public static final int p_uav_0228_193 = 2131756290;
    public static final int p_uav_0228_194 = 2131756291;
    public static final int p_uav_0228_195 = 2131756292;
    public static final int p_uav_0228_196 = 2131756293;
    public static final int p_uav_0228_197 = 2131756294;
    public static final int p_uav_0228_198 = 2131756295;
    public static final int p_uav_0228_199 = 2131756296;
    /**
     * p_uav_0228_2 is 2131756297, after _199 and before _20. Numeric suffix order therefore
     * differs from value order, so a loop over suffixes cannot walk these ids in sequence.
     */
    public static final int p_uav_0228_2 = 2131756297;
    public static final int p_uav_0228_20 = 2131756298;
    public static final int p_uav_0228_200 = 2131756299;
    public static final int p_uav_0228_201 = 2131756300;
    public static final int p_uav_0228_202 = 2131756301;
    public static final int p_uav_0228_203 = 2131756302;
    public static final int p_uav_0228_204 = 2131756303;
    public static final int p_uav_0228_205 = 2131756304;
    public static final int p_uav_0228_206 = 2131756305;
    public static final int p_uav_0228_207 = 2131756306;
    public static final int p_uav_0228_208 = 2131756307;
    public static final int p_uav_0228_209 = 2131756308;
    public static final int p_uav_0228_21 = 2131756309;
    public static final int p_uav_0228_210 = 2131756310;
    public static final int p_uav_0228_211 = 2131756311;
    public static final int p_uav_0228_212 = 2131756312;
    public static final int p_uav_0228_213 = 2131756313;
    public static final int p_uav_0228_214 = 2131756314;
    public static final int p_uav_0228_215 = 2131756315;
    public static final int p_uav_0228_216 = 2131756316;
    public static final int p_uav_0228_217 = 2131756317;
    public static final int p_uav_0228_218 = 2131756318;
    public static final int p_uav_0228_219 = 2131756319;
    public static final int p_uav_0228_22 = 2131756320;
    public static final int p_uav_0228_220 = 2131756321;
    public static final int p_uav_0228_221 = 2131756322;
    public static final int p_uav_0228_222 = 2131756323;
    public static final int p_uav_0228_223 = 2131756324;
    public static final int p_uav_0228_23 = 2131756325;
    public static final int p_uav_0228_24 = 2131756326;
    /**
     * p_uav_0228_244 is 2131756327, one above _24. Suffixes 225 to 243 do not occur, yet the
     * values are contiguous.
     */
    public static final int p_uav_0228_244 = 2131756327;
    public static final int p_uav_0228_245 = 2131756328;
    public static final int p_uav_0228_246 = 2131756329;
    public static final int p_uav_0228_247 = 2131756330;
    public static final int p_uav_0228_248 = 2131756331;
    public static final int p_uav_0228_249 = 2131756332;
    public static final int p_uav_0228_25 = 2131756333;
    public static final int p_uav_0228_250 = 2131756334;
    public static final int p_uav_0228_251 = 2131756335;
    public static final int p_uav_0228_252 = 2131756336;
    public static final int p_uav_0228_253 = 2131756337;
    public static final int p_uav_0228_254 = 2131756338;
    public static final int p_uav_0228_255 = 2131756339;
    public static final int p_uav_0228_259 = 2131756340;
    public static final int p_uav_0228_26 = 2131756341;
    /**
     * p_uav_0228_268 and _269 are 2131756342 and 2131756343. r_ugv_0228_268 and _269 are
     * 2131757395 and 2131757396, so each prefix keeps its own ids.
     */
    public static final int p_uav_0228_268 = 2131756342;
    public static final int p_uav_0228_269 = 2131756343;
    public static final int p_uav_0228_27 = 2131756344;
    public static final int p_uav_0228_270 = 2131756345;
    public static final int p_uav_0228_271 = 2131756346;
    public static final int p_uav_0228_273 = 2131756347;
    /**
     * p_uav_0228_274 is 2131756348. Its r_ugv counterpart by suffix, r_ugv_0228_274, is
     * 2131757397.
     */
    public static final int p_uav_0228_274 = 2131756348;
    public static final int p_uav_0228_275 = 2131756349;
    public static final int p_uav_0228_276 = 2131756350;
    public static final int p_uav_0228_277 = 2131756351;
    public static final int p_uav_0228_279 = 2131756352;
    public static final int p_uav_0228_28 = 2131756353;
    public static final int p_uav_0228_280 = 2131756354;
    public static final int p_uav_0228_281 = 2131756355;
    public static final int p_uav_0228_283 = 2131756356;
    public static final int p_uav_0228_284 = 2131756357;
    public static final int p_uav_0228_285 = 2131756358;
    public static final int p_uav_0228_286 = 2131756359;
    public static final int p_uav_0228_287 = 2131756360;
    public static final int p_uav_0228_288 = 2131756361;
    public static final int p_uav_0228_289 = 2131756362;
    public static final int p_uav_0228_29 = 2131756363;
    public static final int p_uav_0228_290 = 2131756364;
    public static final int p_uav_0228_291 = 2131756365;
    public static final int p_uav_0228_292 = 2131756366;
    public static final int p_uav_0228_294 = 2131756367;
    public static final int p_uav_0228_296 = 2131756368;
    /**
     * p_uav_0228_3 is 2131756369, which falls after _296 and before _30 by textual order.
     */
    public static final int p_uav_0228_3 = 2131756369;
    public static final int p_uav_0228_30 = 2131756370;
    public static final int p_uav_0228_305 = 2131756371;
    public static final int p_uav_0228_306 = 2131756372;
    public static final int p_uav_0228_308 = 2131756373;
    public static final int p_uav_0228_309 = 2131756374;
    public static final int p_uav_0228_31 = 2131756375;
    public static final int p_uav_0228_310 = 2131756376;
    public static final int p_uav_0228_311 = 2131756377;
    public static final int p_uav_0228_312 = 2131756378;
    public static final int p_uav_0228_313 = 2131756379;
    public static final int p_uav_0228_314 = 2131756380;
    public static final int p_uav_0228_315 = 2131756381;
    public static final int p_uav_0228_316 = 2131756382;
    public static final int p_uav_0228_317 = 2131756383;
    public static final int p_uav_0228_318 = 2131756384;
    public static final int p_uav_0228_319 = 2131756385;
    public static final int p_uav_0228_32 = 2131756386;
    public static final int p_uav_0228_320 = 2131756387;
    public static final int p_uav_0228_321 = 2131756388;
    public static final int p_uav_0228_322 = 2131756389;
    public static final int p_uav_0228_324 = 2131756390;
    public static final int p_uav_0228_325 = 2131756391;
    public static final int p_uav_0228_326 = 2131756392;
    public static final int p_uav_0228_327 = 2131756393;
    public static final int p_uav_0228_328 = 2131756394;
    public static final int p_uav_0228_329 = 2131756395;
    public static final int p_uav_0228_33 = 2131756396;
    public static final int p_uav_0228_330 = 2131756397;
    public static final int p_uav_0228_331 = 2131756398;
    public static final int p_uav_0228_332 = 2131756399;
    public static final int p_uav_0228_333 = 2131756400;
    public static final int p_uav_0228_334 = 2131756401;
    public static final int p_uav_0228_335 = 2131756402;
    public static final int p_uav_0228_336 = 2131756403;
    public static final int p_uav_0228_338 = 2131756404;
    public static final int p_uav_0228_339 = 2131756405;
    public static final int p_uav_0228_340 = 2131756406;
    public static final int p_uav_0228_341 = 2131756407;
    public static final int p_uav_0228_342 = 2131756408;
    public static final int p_uav_0228_343 = 2131756409;
    public static final int p_uav_0228_344 = 2131756410;
    public static final int p_uav_0228_345 = 2131756411;
    public static final int p_uav_0228_346 = 2131756412;
    public static final int p_uav_0228_347 = 2131756413;
    public static final int p_uav_0228_348 = 2131756414;
    public static final int p_uav_0228_349 = 2131756415;
    public static final int p_uav_0228_350 = 2131756416;
    public static final int p_uav_0228_351 = 2131756417;
    public static final int p_uav_0228_352 = 2131756418;
    public static final int p_uav_0228_353 = 2131756419;
    public static final int p_uav_0228_354 = 2131756420;
    public static final int p_uav_0228_355 = 2131756421;
    public static final int p_uav_0228_356 = 2131756422;
    public static final int p_uav_0228_357 = 2131756423;
    public static final int p_uav_0228_358 = 2131756424;
    public static final int p_uav_0228_359 = 2131756425;
    public static final int p_uav_0228_360 = 2131756426;
    public static final int p_uav_0228_361 = 2131756427;
    public static final int p_uav_0228_362 = 2131756428;
    public static final int p_uav_0228_363 = 2131756429;
    public static final int p_uav_0228_364 = 2131756430;
    /**
     * p_uav_0228_39 and _391 are 2131756431 and 2131756432, directly after _364, because "364"
     * sorts before "39".
     */
    public static final int p_uav_0228_39 = 2131756431;
    public static final int p_uav_0228_391 = 2131756432;
    /**
     * p_uav_0228_4 is 2131756433. The single digits 1 to 9 are each placed after the longest run
     * of suffixes they prefix.
     */
    public static final int p_uav_0228_4 = 2131756433;
    public static final int p_uav_0228_40 = 2131756434;
    public static final int p_uav_0228_41 = 2131756435;
    public static final int p_uav_0228_42 = 2131756436;
    public static final int p_uav_0228_43 = 2131756437;
    public static final int p_uav_0228_44 = 2131756438;
    public static final int p_uav_0228_47 = 2131756439;
    public static final int p_uav_0228_48 = 2131756440;
    public static final int p_uav_0228_49 = 2131756441;
    public static final int p_uav_0228_5 = 2131756442;
    public static final int p_uav_0228_50 = 2131756443;
    public static final int p_uav_0228_51 = 2131756444;
    public static final int p_uav_0228_52 = 2131756445;
    public static final int p_uav_0228_53 = 2131756446;
    public static final int p_uav_0228_54 = 2131756447;
    public static final int p_uav_0228_55 = 2131756448;
    /**
     * p_uav_0228_56 is 2131756449, and operation_0228_56 is 2131756008 (0x7f1003e8). The two
     * fields share a suffix but nothing else.
     */
    public static final int p_uav_0228_56 = 2131756449;
    public static final int p_uav_0228_57 = 2131756450;
    public static final int p_uav_0228_58 = 2131756451;
    public static final int p_uav_0228_59 = 2131756452;
    public static final int p_uav_0228_60 = 2131756453;
    public static final int p_uav_0228_61 = 2131756454;
    /**
     * p_uav_0228_9 is 2131756455, the last 0228 field. p_uav_0320_11 continues at 2131756456.
     */
    public static final int p_uav_0228_9 = 2131756455;
    /**
     * The 0320, 0402, 0410, 04110 and 0413 fields take 2131756456 to 2131756466. "04110" sorts
     * before "0413" because their fourth characters are 1 and 3.
     */
    public static final int p_uav_0320_11 = 2131756456;
    public static final int p_uav_0402_1 = 2131756457;
    public static final int p_uav_0402_2 = 2131756458;
    public static final int p_uav_0402_3 = 2131756459;
    public static final int p_uav_0402_4 = 2131756460;
    public static final int p_uav_0402_8 = 2131756461;
    public static final int p_uav_0410_2 = 2131756462;
    public static final int p_uav_04110_1 = 2131756463;
    public static final int p_uav_04110_2 = 2131756464;
    public static final int p_uav_0413_2 = 2131756465;
    public static final int p_uav_0413_3 = 2131756466;
    /**
     * p_uav_Confirm, with a capital C, is 2131756467 and sorts before p_uav_add because uppercase
     * letters precede lowercase in ASCII. p_uav_confirm, lowercase, is 2131756590, 123 values
     * later, and Java names are case-sensitive, so the two are different fields.
     */
    public static final int p_uav_Confirm = 2131756467;
    public static final int p_uav_add = 2131756468;
    public static final int p_uav_all_choice = 2131756469;
    /**
     * p_uav_altitude and p_uav_altitude_h are 2131756470 and 2131756471. p_uav_reference_altitude
     * (2131757050) and p_uav_height_info_altitude (0x7f1006f0) are further ids for related
     * wording.
     */
    public static final int p_uav_altitude = 2131756470;
    public static final int p_uav_altitude_h = 2131756471;
    public static final int p_uav_angle = 2131756472;
    public static final int p_uav_auto_check_open = 2131756473;
    public static final int p_uav_average_speed = 2131756474;
    /**
     * The p_uav_battery_info_ fields run from 2131756475 to 2131756487. The temperature fields are
     * _1 and _3 and the type fields _1 and _2, and in each case the values are consecutive.
     */
    public static final int p_uav_battery_info_capacity = 2131756475;
    public static final int p_uav_battery_info_capacity_design = 2131756476;
    public static final int p_uav_battery_info_current = 2131756477;
    public static final int p_uav_battery_info_cycle = 2131756478;
    public static final int p_uav_battery_info_cycle_unit = 2131756479;
    /**
     * p_uav_battery_info_remaintime_calculating and _stopped are 2131756480 and 2131756481.
     * p_uav_detail_battery_remaining_time, 0x7f100636, is unrelated.
     */
    public static final int p_uav_battery_info_remaintime_calculating = 2131756480;
    public static final int p_uav_battery_info_remaintime_stopped = 2131756481;
    public static final int p_uav_battery_info_temperature_1 = 2131756482;
    public static final int p_uav_battery_info_temperature_3 = 2131756483;
    public static final int p_uav_battery_info_type_1 = 2131756484;
    public static final int p_uav_battery_info_type_2 = 2131756485;
    public static final int p_uav_battery_info_voltage = 2131756486;
    public static final int p_uav_battery_info_voltage_cell = 2131756487;
    /**
     * p_uav_battery_pull_out is 2131756488. r_ugv_battery_pull_out is 2131757427, a separate id.
     */
    public static final int p_uav_battery_pull_out = 2131756488;
    /**
     * Twenty p_uav_battery_status_ fields take 2131756489 to 2131756508. Their suffixes look like
     * hex numbers, yet each value is one above the last, so status_0002 is 2131756490 and
     * status_0004 is 2131756491, never base plus suffix.
     */
    public static final int p_uav_battery_status_0001 = 2131756489;
    public static final int p_uav_battery_status_0002 = 2131756490;
    public static final int p_uav_battery_status_0004 = 2131756491;
    public static final int p_uav_battery_status_0008 = 2131756492;
    public static final int p_uav_battery_status_0010 = 2131756493;
    public static final int p_uav_battery_status_0020 = 2131756494;
    public static final int p_uav_battery_status_0030 = 2131756495;
    public static final int p_uav_battery_status_0040 = 2131756496;
    public static final int p_uav_battery_status_0080 = 2131756497;
    /**
     * p_uav_battery_status_00C0 (2131756498) sorts between 0080 and 0100, because digits precede
     * uppercase letters in ASCII.
     */
    public static final int p_uav_battery_status_00C0 = 2131756498;
    public static final int p_uav_battery_status_0100 = 2131756499;
    public static final int p_uav_battery_status_0200 = 2131756500;
    public static final int p_uav_battery_status_0400 = 2131756501;
    public static final int p_uav_battery_status_0800 = 2131756502;
    /**
     * p_uav_battery_status_10000 (2131756503) comes before 1000000 and 20000, and 4000
     * (2131756507) comes near the end, all by text order. The r_ugv_battery_status_ set differs:
     * it has 1000, 2000 and 8000 and lacks 40000, so a p_uav suffix may have no r_ugv counterpart.
     */
    public static final int p_uav_battery_status_10000 = 2131756503;
    public static final int p_uav_battery_status_1000000 = 2131756504;
    public static final int p_uav_battery_status_20000 = 2131756505;
    public static final int p_uav_battery_status_2000000 = 2131756506;
    public static final int p_uav_battery_status_4000 = 2131756507;
    public static final int p_uav_battery_status_40000 = 2131756508;
    /**
     * The eleven p_uav_battery_unlock_ fields take 2131756509 to 2131756519. The failure codes _1
     * to _4 are 2131756512 to 2131756515.
     */
    public static final int p_uav_battery_unlock_agreement = 2131756509;
    public static final int p_uav_battery_unlock_agreement_title = 2131756510;
    public static final int p_uav_battery_unlock_btn_unlock = 2131756511;
    public static final int p_uav_battery_unlock_failure_code_1 = 2131756512;
    public static final int p_uav_battery_unlock_failure_code_2 = 2131756513;
    public static final int p_uav_battery_unlock_failure_code_3 = 2131756514;
    public static final int p_uav_battery_unlock_failure_code_4 = 2131756515;
    public static final int p_uav_battery_unlock_failure_message1 = 2131756516;
    public static final int p_uav_battery_unlock_success_message1 = 2131756517;
    public static final int p_uav_battery_unlock_success_message2 = 2131756518;
    public static final int p_uav_battery_unlock_title = 2131756519;
    /**
     * p_uav_blue is 2131756520. The other colour fields, p_uav_green (0x7f1006ea) and p_uav_red
     * (2131757049), lie far away because values follow names.
     */
    public static final int p_uav_blue = 2131756520;
    /**
     * p_uav_btn_gohome and p_uav_btn_pause are 2131756521 and 2131756522. r_ugv_uav_btn_pause is
     * 2131758287, a different field.
     */
    public static final int p_uav_btn_gohome = 2131756521;
    public static final int p_uav_btn_pause = 2131756522;
    /**
     * p_uav_calibrating, p_uav_calibration_check_open and p_uav_calibration_failure take
     * 2131756523 to 2131756525. p_uav_common_calibration_failure (2131756538) is another id.
     */
    public static final int p_uav_calibrating = 2131756523;
    public static final int p_uav_calibration_check_open = 2131756524;
    public static final int p_uav_calibration_failure = 2131756525;
    public static final int p_uav_close_to_the_ground = 2131756526;
    /**
     * p_uav_collision_avoidance is 2131756527. p_uav_flight_collision_avoidance (0x7f1006a1) is a
     * separate field.
     */
    public static final int p_uav_collision_avoidance = 2131756527;
    /**
     * The four p_uav_combine_tip_ fields run _1, _1_extend, _2, _2_extend at 2131756528 to
     * 2131756531, because each _extend name sorts right after its base.
     */
    public static final int p_uav_combine_tip_1 = 2131756528;
    public static final int p_uav_combine_tip_1_extend = 2131756529;
    public static final int p_uav_combine_tip_2 = 2131756530;
    public static final int p_uav_combine_tip_2_extend = 2131756531;
    /**
     * The p_uav_common_ fields start here at 2131756532 and run to p_uav_common_version at
     * 2131756589. The five btn_ fields come first, agree through ok.
     */
    public static final int p_uav_common_btn_agree = 2131756532;
    public static final int p_uav_common_btn_cancel = 2131756533;
    public static final int p_uav_common_btn_close = 2131756534;
    public static final int p_uav_common_btn_disagree = 2131756535;
    public static final int p_uav_common_btn_ok = 2131756536;
    /**
     * The three p_uav_common_calibration_ fields, completed, failure and timeout, are 2131756537
     * to 2131756539. p_uav_common_communication_timeout follows at 2131756540.
     */
    public static final int p_uav_common_calibration_completed = 2131756537;
    public static final int p_uav_common_calibration_failure = 2131756538;
    public static final int p_uav_common_calibration_timeout = 2131756539;
    public static final int p_uav_common_communication_timeout = 2131756540;
    public static final int p_uav_common_content_description = 2131756541;
    public static final int p_uav_common_debug = 2131756542;
    public static final int p_uav_common_error = 2131756543;
    public static final int p_uav_common_error_code = 2131756544;
    public static final int p_uav_common_firmware = 2131756545;
    public static final int p_uav_common_format_spray_level = 2131756546;
    /**
     * The four radar fields are scattered by name: front 2131756547, left 2131756552, rear
     * 2131756572 and right 2131756573. p_uav_radar_back and the related fields are a separate set
     * at 2131757041 to 2131757044.
     */
    public static final int p_uav_common_front_radar = 2131756547;
    public static final int p_uav_common_getdata_failed = 2131756548;
    /**
     * p_uav_common_high, low and mid are 2131756549, 2131756553 and 2131756558. Their numeric
     * order is high, low, mid, so comparing ids gives no ranking of levels.
     */
    public static final int p_uav_common_high = 2131756549;
    public static final int p_uav_common_homepoint = 2131756550;
    public static final int p_uav_common_homepoint_default = 2131756551;
    public static final int p_uav_common_left_radar = 2131756552;
    public static final int p_uav_common_low = 2131756553;
    /**
     * p_uav_common_m1 to p_uav_common_m4 are consecutive, 2131756554 to 2131756557, so here
     * p_uav_common_m1 + n - 1 equals the m-n field for n from 1 to 4. That follows from the values
     * as written, and nothing declares it.
     */
    public static final int p_uav_common_m1 = 2131756554;
    public static final int p_uav_common_m2 = 2131756555;
    public static final int p_uav_common_m3 = 2131756556;
    public static final int p_uav_common_m4 = 2131756557;
    public static final int p_uav_common_mid = 2131756558;
    public static final int p_uav_common_na = 2131756559;
    public static final int p_uav_common_next = 2131756560;
    public static final int p_uav_common_off = 2131756561;
    /**
     * p_uav_common_offline, p_uav_common_on and p_uav_common_online are 2131756562 to 2131756564.
     * The blank p_uav_common_op_fail then gets the next value, 2131756565.
     */
    public static final int p_uav_common_offline = 2131756562;
    public static final int p_uav_common_on = 2131756563;
    public static final int p_uav_common_online = 2131756564;
    /**
     * Blank final set to 2131756565 (0x7f100615) in the static block, exactly between
     * p_uav_common_online and p_uav_common_op_land. It is the only p_uav_ field filled there, so
     * it is the only p_uav_common_ id that cannot appear in a case label.
     */
    public static final int p_uav_common_op_fail;
    public static final int p_uav_common_op_land = 2131756566;
    public static final int p_uav_common_op_ok = 2131756567;
    public static final int p_uav_common_out_of_range = 2131756568;
    /**
     * p_uav_common_pull_down, _ok and _refreshing are 2131756569 to 2131756571, all inline.
     * operation_common_pull_down and operation_common_pull_down_refreshing carry the same words
     * but are blank finals in a different range.
     */
    public static final int p_uav_common_pull_down = 2131756569;
    public static final int p_uav_common_pull_down_ok = 2131756570;
    public static final int p_uav_common_pull_down_refreshing = 2131756571;
    public static final int p_uav_common_rear_radar = 2131756572;
    public static final int p_uav_common_right_radar = 2131756573;
    /**
     * The four state fields sort as bad, good, very_bad, very_good (2131756574 to 2131756577). Id
     * order is not quality order, so code that ranks states must not compare these numbers.
     */
    public static final int p_uav_common_state_bad = 2131756574;
    public static final int p_uav_common_state_good = 2131756575;
    public static final int p_uav_common_state_very_bad = 2131756576;
    public static final int p_uav_common_state_very_good = 2131756577;
    public static final int p_uav_common_status_error = 2131756578;
    public static final int p_uav_common_status_ok = 2131756579;
    public static final int p_uav_common_uav = 2131756580;
    /**
     * The p_uav_common_unit_ fields hour, mLpmin, minute, round, s and second take 2131756581 to
     * 2131756586. The capital L in mLpmin does not move it ahead of minute, because the second
     * character, L versus i, decides, and uppercase L (0x4C) sorts before i.
     */
    public static final int p_uav_common_unit_hour = 2131756581;
    public static final int p_uav_common_unit_mLpmin = 2131756582;
    public static final int p_uav_common_unit_minute = 2131756583;
    public static final int p_uav_common_unit_round = 2131756584;
    public static final int p_uav_common_unit_s = 2131756585;
    public static final int p_uav_common_unit_second = 2131756586;
    /**
     * p_uav_common_unknown and p_uav_common_unknown_0x are 2131756587 and 2131756588, two separate
     * ids.
     */
    public static final int p_uav_common_unknown = 2131756587;
    public static final int p_uav_common_unknown_0x = 2131756588;
    public static final int p_uav_common_version = 2131756589;
    /**
     * p_uav_confirm, lowercase, is 2131756590. p_uav_Confirm (2131756467) and
     * p_uav_main_uav_confirm (0x7f100739) are further distinct fields.
     */
    public static final int p_uav_confirm = 2131756590;
    public static final int p_uav_connect_station = 2131756591;
    public static final int p_uav_critical_operation_title = 2131756592;
    public static final int p_uav_damping = 2131756593;
    public static final int p_uav_detail = 2131756594;
    public static final int p_uav_detail_atom = 2131756595;
    /**
     * p_uav_detail_battery_health is 2131756596, which is 0x7f100634. The next field,
     * p_uav_detail_battery_model, is written in hex as 0x7f100635, so the sequence runs on across
     * the change of notation.
     */
    public static final int p_uav_detail_battery_health = 2131756596;

// Holds the UAV string resource identifiers.
  public static final int p_uav_detail_battery_model = 0x7f100635;
  /**
   * The hexadecimal stretch that begins with p_uav_detail_battery_model runs unbroken from
   * 0x7f100635 to 0x7f100767, 307 fields, each one value above the last.
   */
  public static final int p_uav_detail_battery_remaining_time = 0x7f100636;
  public static final int p_uav_detail_battery_soc = 0x7f100637;
  /**
   * p_uav_detail_common_light and p_uav_detail_common_link_local_rssi are 0x7f100638 and
   * 0x7f100639. r_ugv_detail_common_link_local_rssi is 2131757612.
   */
  public static final int p_uav_detail_common_light = 0x7f100638;
  public static final int p_uav_detail_common_link_local_rssi = 0x7f100639;
  /**
   * Twelve p_uav_detail_gnss_ btn and ralreto fields take 0x7f10063a to 0x7f100645. The three btn_
   * fields come first because b sorts before r.
   */
  public static final int p_uav_detail_gnss_btn_ralreto_local = 0x7f10063a;
  public static final int p_uav_detail_gnss_btn_ralreto_local_sharecode = 0x7f10063b;
  public static final int p_uav_detail_gnss_btn_ralreto_remote = 0x7f10063c;
  public static final int p_uav_detail_gnss_ralreto_cloud = 0x7f10063d;
  public static final int p_uav_detail_gnss_ralreto_connect_my_station = 0x7f10063e;
  public static final int p_uav_detail_gnss_ralreto_connect_shared_sation = 0x7f10063f;
  public static final int p_uav_detail_gnss_ralreto_local_found_f = 0x7f100640;
  public static final int p_uav_detail_gnss_ralreto_local_nofound = 0x7f100641;
  public static final int p_uav_detail_gnss_ralreto_local_searching = 0x7f100642;
  public static final int p_uav_detail_gnss_ralreto_local_sharecode_hint = 0x7f100643;
  public static final int p_uav_detail_gnss_ralreto_local_sharecode_title = 0x7f100644;
  public static final int p_uav_detail_gnss_ralreto_rover = 0x7f100645;
  /**
   * p_uav_detail_gnss_station_collect_type and _voltage are 0x7f100646 and 0x7f100647. The values
   * they may describe are separate fields, p_uav_gnss_collect_type_0 to _6.
   */
  public static final int p_uav_detail_gnss_station_collect_type = 0x7f100646;
  public static final int p_uav_detail_gnss_station_voltage = 0x7f100647;
  /**
   * Twelve p_uav_detail_module_ fields, from the bare module to xlink, take 0x7f100648 to
   * 0x7f100653. r_ugv_detail_module_ has the same twelve suffixes at 2131757626 to 2131757637, a
   * separate set of ids.
   */
  public static final int p_uav_detail_module = 0x7f100648;
  public static final int p_uav_detail_module_blackbox = 0x7f100649;
  public static final int p_uav_detail_module_camera = 0x7f10064a;
  public static final int p_uav_detail_module_debugger = 0x7f10064b;
  public static final int p_uav_detail_module_fc = 0x7f10064c;
  public static final int p_uav_detail_module_hub = 0x7f10064d;
  public static final int p_uav_detail_module_nfc = 0x7f10064e;
  public static final int p_uav_detail_module_sonar = 0x7f10064f;
  public static final int p_uav_detail_module_spray = 0x7f100650;
  public static final int p_uav_detail_module_spread = 0x7f100651;
  public static final int p_uav_detail_module_unknown = 0x7f100652;
  public static final int p_uav_detail_module_xlink = 0x7f100653;
  /**
   * p_uav_detail_power_btn_start and _stop are 0x7f100654 and 0x7f100655.
   * p_uav_detail_power_model_type and _type_checking follow at 0x7f100656 and 0x7f100657.
   */
  public static final int p_uav_detail_power_btn_start = 0x7f100654;
  public static final int p_uav_detail_power_btn_stop = 0x7f100655;
  public static final int p_uav_detail_power_model_type = 0x7f100656;
  public static final int p_uav_detail_power_type_checking = 0x7f100657;
  /**
   * The four p_uav_detail_senses_ fields, including the bare name, take 0x7f100658 to 0x7f10065b.
   */
  public static final int p_uav_detail_senses = 0x7f100658;
  public static final int p_uav_detail_senses_ground = 0x7f100659;
  public static final int p_uav_detail_senses_radar = 0x7f10065a;
  public static final int p_uav_detail_senses_xsense = 0x7f10065b;
  /**
   * The p_uav_detail_spray_ fields run from 0x7f10065c to 0x7f100665. The manual_close button
   * precedes manual_open by name.
   */
  public static final int p_uav_detail_spray_btn_manual_close = 0x7f10065c;
  public static final int p_uav_detail_spray_btn_manual_open = 0x7f10065d;
  public static final int p_uav_detail_spray_performance = 0x7f10065e;
  public static final int p_uav_detail_spray_pump = 0x7f10065f;
  /**
   * The six spray table fields, atom_current, atom_rpm, health, health_no_calibration,
   * pump_current and pump_rpm, are 0x7f100660 to 0x7f100665.
   */
  public static final int p_uav_detail_spray_table_atom_current = 0x7f100660;
  public static final int p_uav_detail_spray_table_atom_rpm = 0x7f100661;
  public static final int p_uav_detail_spray_table_health = 0x7f100662;
  public static final int p_uav_detail_spray_table_health_no_calibration = 0x7f100663;
  public static final int p_uav_detail_spray_table_pump_current = 0x7f100664;
  public static final int p_uav_detail_spray_table_pump_rpm = 0x7f100665;
  /**
   * p_uav_detail_xlink and its network, quality and radio fields take 0x7f100666 to 0x7f100669.
   * p_uav_details_information, with an s, follows at 0x7f10066a because "details" sorts after
   * "detail_".
   */
  public static final int p_uav_detail_xlink = 0x7f100666;
  public static final int p_uav_detail_xlink_network = 0x7f100667;
  public static final int p_uav_detail_xlink_quality = 0x7f100668;
  public static final int p_uav_detail_xlink_radio = 0x7f100669;
  public static final int p_uav_details_information = 0x7f10066a;
  public static final int p_uav_detecting_comm_status = 0x7f10066b;
  /**
   * The three p_uav_device_btn_ fields, remove, rename and use, are 0x7f10066c to 0x7f10066e.
   * r_ugv_device_btn_remove and _use have no rename and sit at 2131757669 and 2131757670.
   */
  public static final int p_uav_device_btn_remove = 0x7f10066c;
  public static final int p_uav_device_btn_rename = 0x7f10066d;
  public static final int p_uav_device_btn_use = 0x7f10066e;
  /**
   * p_uav_device_id is 0x7f10066f. r_ugv_device_id (2131757704) and xdk_device_info_device_id
   * (2131758651) are separate fields.
   */
  public static final int p_uav_device_id = 0x7f10066f;
  public static final int p_uav_digital_network = 0x7f100670;
  /**
   * p_uav_disable and p_uav_dissable are two distinct fields with values 0x7f100671 and
   * 0x7f100672. Picking one for the other selects a different id.
   */
  public static final int p_uav_disable = 0x7f100671;
  public static final int p_uav_dissable = 0x7f100672;
  public static final int p_uav_enter_parameters = 0x7f100673;
  /**
   * The four p_uav_err_ fields take 0x7f100674 to 0x7f100677, ordered by the words after err_.
   */
  public static final int p_uav_err_combine_rout_landh_had_exist = 0x7f100674;
  public static final int p_uav_err_no_same_spray_width = 0x7f100675;
  public static final int p_uav_err_no_support_combine_work = 0x7f100676;
  public static final int p_uav_err_spray_no_exist = 0x7f100677;
  public static final int p_uav_factory_testing = 0x7f100678;
  public static final int p_uav_fan = 0x7f100679;
  public static final int p_uav_fc_alarm_track_in = 0x7f10067a;
  public static final int p_uav_fc_alarm_track_out = 0x7f10067b;
  /**
   * The p_uav_fc_error_ fields sort as 11, 12, 13, 2, 20, 3 and so on, so fc_error_11 is
   * 0x7f10067c while fc_error_2 is 0x7f10067f. Neither value can be computed from its suffix.
   */
  public static final int p_uav_fc_error_11 = 0x7f10067c;
  public static final int p_uav_fc_error_12 = 0x7f10067d;
  public static final int p_uav_fc_error_13 = 0x7f10067e;
  public static final int p_uav_fc_error_2 = 0x7f10067f;
  public static final int p_uav_fc_error_20 = 0x7f100680;
  public static final int p_uav_fc_error_3 = 0x7f100681;
  public static final int p_uav_fc_error_4 = 0x7f100682;
  public static final int p_uav_fc_error_5 = 0x7f100683;
  public static final int p_uav_fc_error_6 = 0x7f100684;
  public static final int p_uav_fc_error_7 = 0x7f100685;
  public static final int p_uav_fc_error_8 = 0x7f100686;
  /**
   * p_uav_fc_error_8_resume, _8_s1 and _8_s2 are 0x7f100687 to 0x7f100689, each directly after
   * fc_error_8 at 0x7f100686, and fc_error_9 follows at 0x7f10068a.
   */
  public static final int p_uav_fc_error_8_resume = 0x7f100687;
  public static final int p_uav_fc_error_8_s1 = 0x7f100688;
  public static final int p_uav_fc_error_8_s2 = 0x7f100689;
  public static final int p_uav_fc_error_9 = 0x7f10068a;
  /**
   * Thirteen p_uav_fc_flight_status_ fields, 0 to 12, take 0x7f10068b to 0x7f100697 in text order:
   * 0, 1, 10, 11, 12, 2 and so on. So flight_status_2 is 0x7f100690, five above status_0 and not
   * two.
   */
  public static final int p_uav_fc_flight_status_0 = 0x7f10068b;
  public static final int p_uav_fc_flight_status_1 = 0x7f10068c;
  public static final int p_uav_fc_flight_status_10 = 0x7f10068d;
  public static final int p_uav_fc_flight_status_11 = 0x7f10068e;
  public static final int p_uav_fc_flight_status_12 = 0x7f10068f;
  public static final int p_uav_fc_flight_status_2 = 0x7f100690;
  public static final int p_uav_fc_flight_status_3 = 0x7f100691;
  public static final int p_uav_fc_flight_status_4 = 0x7f100692;
  public static final int p_uav_fc_flight_status_5 = 0x7f100693;
  public static final int p_uav_fc_flight_status_6 = 0x7f100694;
  public static final int p_uav_fc_flight_status_7 = 0x7f100695;
  public static final int p_uav_fc_flight_status_8 = 0x7f100696;
  public static final int p_uav_fc_flight_status_9 = 0x7f100697;
  /**
   * p_uav_fc_needs_to_be_recalibrated is 0x7f100698 and sits between the flight statuses and the
   * fc_status fields only by name.
   */
  public static final int p_uav_fc_needs_to_be_recalibrated = 0x7f100698;
  /**
   * The six p_uav_fc_status_ fields, 0001, 0002, 0008, 0010, 0020 and 0080, are 0x7f100699 to
   * 0x7f10069e, so fc_status_0008 is just two above 0001. No field here carries suffix 0004 or
   * 0040.
   */
  public static final int p_uav_fc_status_0001 = 0x7f100699;
  public static final int p_uav_fc_status_0002 = 0x7f10069a;
  public static final int p_uav_fc_status_0008 = 0x7f10069b;
  public static final int p_uav_fc_status_0010 = 0x7f10069c;
  public static final int p_uav_fc_status_0020 = 0x7f10069d;
  public static final int p_uav_fc_status_0080 = 0x7f10069e;
  /**
   * p_uav_finish_in_30_seconds and p_uav_finished are 0x7f10069f and 0x7f1006a0. The 30 in the
   * name has no bearing on the value.
   */
  public static final int p_uav_finish_in_30_seconds = 0x7f10069f;
  public static final int p_uav_finished = 0x7f1006a0;
  public static final int p_uav_flight_collision_avoidance = 0x7f1006a1;
  public static final int p_uav_flight_height = 0x7f1006a2;
  public static final int p_uav_flight_parameters = 0x7f1006a3;
  /**
   * p_uav_fw_version is 0x7f1006a4, and p_uav_hw_version is 0x7f1006fc, 88 values later.
   */
  public static final int p_uav_fw_version = 0x7f1006a4;
  public static final int p_uav_generate_new_route = 0x7f1006a5;
  public static final int p_uav_global_setting_user_1 = 0x7f1006a6;
  public static final int p_uav_gnss = 0x7f1006a7;
  /**
   * The four p_uav_gnss_cloud_ fields take 0x7f1006a8 to 0x7f1006ab. r_ugv_gnss_ has only three of
   * them (2131757873 to 2131757875) and no plain base_search_fail.
   */
  public static final int p_uav_gnss_cloud_base_search_fail = 0x7f1006a8;
  public static final int p_uav_gnss_cloud_base_search_fail_1 = 0x7f1006a9;
  public static final int p_uav_gnss_cloud_network_error = 0x7f1006aa;
  public static final int p_uav_gnss_cloud_network_no = 0x7f1006ab;
  /**
   * p_uav_gnss_collect_type_0 to _6 are 0x7f1006ac to 0x7f1006b2. Single-digit suffixes sort
   * numerically, so collect_type_n equals 0x7f1006ac + n here; for example, _4 is 0x7f1006b0. That
   * holds only for these values as written.
   */
  public static final int p_uav_gnss_collect_type_0 = 0x7f1006ac;
  public static final int p_uav_gnss_collect_type_1 = 0x7f1006ad;
  public static final int p_uav_gnss_collect_type_2 = 0x7f1006ae;
  public static final int p_uav_gnss_collect_type_3 = 0x7f1006af;
  public static final int p_uav_gnss_collect_type_4 = 0x7f1006b0;
  public static final int p_uav_gnss_collect_type_5 = 0x7f1006b1;
  public static final int p_uav_gnss_collect_type_6 = 0x7f1006b2;
  /**
   * The two detail btn_search fields, net and rf, and the rtk_failure and success fields take
   * 0x7f1006b3 to 0x7f1006b6.
   */
  public static final int p_uav_gnss_detail_btn_search_net = 0x7f1006b3;
  public static final int p_uav_gnss_detail_btn_search_rf = 0x7f1006b4;
  public static final int p_uav_gnss_detail_rtk_failure = 0x7f1006b5;
  public static final int p_uav_gnss_detail_success = 0x7f1006b6;
  /**
   * The p_uav_gnss_info_ fields run from accuracy at 0x7f1006b7 to satellites at 0x7f1006c4, with
   * the rtk_rtcm entries in between.
   */
  public static final int p_uav_gnss_info_accuracy = 0x7f1006b7;
  public static final int p_uav_gnss_info_heading_accuracy = 0x7f1006b8;
  public static final int p_uav_gnss_info_rtk_mode = 0x7f1006b9;
  public static final int p_uav_gnss_info_rtk_rtcm = 0x7f1006ba;
  /**
   * The five rtcm flag fields, 01, 02, 04, 08 and 80, are consecutive, 0x7f1006bb to 0x7f1006bf.
   * Their suffixes jump while the values step by one.
   */
  public static final int p_uav_gnss_info_rtk_rtcm_01 = 0x7f1006bb;
  public static final int p_uav_gnss_info_rtk_rtcm_02 = 0x7f1006bc;
  public static final int p_uav_gnss_info_rtk_rtcm_04 = 0x7f1006bd;
  public static final int p_uav_gnss_info_rtk_rtcm_08 = 0x7f1006be;
  public static final int p_uav_gnss_info_rtk_rtcm_80 = 0x7f1006bf;
  /**
   * p_uav_gnss_info_rtk_rtcm_status, _status_net and _status_rf are 0x7f1006c0 to 0x7f1006c2. The
   * bare status field precedes its variants.
   */
  public static final int p_uav_gnss_info_rtk_rtcm_status = 0x7f1006c0;
  public static final int p_uav_gnss_info_rtk_rtcm_status_net = 0x7f1006c1;
  public static final int p_uav_gnss_info_rtk_rtcm_status_rf = 0x7f1006c2;
  public static final int p_uav_gnss_info_rtk_station_id = 0x7f1006c3;
  public static final int p_uav_gnss_info_satellites = 0x7f1006c4;
  public static final int p_uav_gnss_link_cloud = 0x7f1006c5;
  public static final int p_uav_gnss_link_rf = 0x7f1006c6;
  /**
   * p_uav_gnss_mode_0 to _6 are 0x7f1006c7 to 0x7f1006cd, so mode_n equals 0x7f1006c7 + n for n
   * from 0 to 6; for example, mode_3 is 0x7f1006ca.
   */
  public static final int p_uav_gnss_mode_0 = 0x7f1006c7;
  public static final int p_uav_gnss_mode_1 = 0x7f1006c8;
  public static final int p_uav_gnss_mode_2 = 0x7f1006c9;
  public static final int p_uav_gnss_mode_3 = 0x7f1006ca;
  public static final int p_uav_gnss_mode_4 = 0x7f1006cb;
  public static final int p_uav_gnss_mode_5 = 0x7f1006cc;
  public static final int p_uav_gnss_mode_6 = 0x7f1006cd;
  /**
   * Fifteen p_uav_gnss_net_status_ fields take 0x7f1006ce to 0x7f1006dc. Here text order matches
   * numeric order (0, 1, 200, 404 up to 810), yet status_404 is 0x7f1006d1 and status_810 is
   * 0x7f1006dc, so the suffix is not the offset.
   */
  public static final int p_uav_gnss_net_status_0 = 0x7f1006ce;
  public static final int p_uav_gnss_net_status_1 = 0x7f1006cf;
  public static final int p_uav_gnss_net_status_200 = 0x7f1006d0;
  public static final int p_uav_gnss_net_status_404 = 0x7f1006d1;
  public static final int p_uav_gnss_net_status_500 = 0x7f1006d2;
  public static final int p_uav_gnss_net_status_504 = 0x7f1006d3;
  public static final int p_uav_gnss_net_status_505 = 0x7f1006d4;
  public static final int p_uav_gnss_net_status_800 = 0x7f1006d5;
  public static final int p_uav_gnss_net_status_801 = 0x7f1006d6;
  public static final int p_uav_gnss_net_status_802 = 0x7f1006d7;
  public static final int p_uav_gnss_net_status_804 = 0x7f1006d8;
  public static final int p_uav_gnss_net_status_805 = 0x7f1006d9;
  public static final int p_uav_gnss_net_status_806 = 0x7f1006da;
  public static final int p_uav_gnss_net_status_807 = 0x7f1006db;
  public static final int p_uav_gnss_net_status_810 = 0x7f1006dc;
  /**
   * p_uav_gnss_rf_nodata is 0x7f1006dd. The rtk button and channel setting fields follow at
   * 0x7f1006de and 0x7f1006df.
   */
  public static final int p_uav_gnss_rf_nodata = 0x7f1006dd;
  public static final int p_uav_gnss_rtk_btn_connect = 0x7f1006de;
  public static final int p_uav_gnss_rtk_channel_setting_processing = 0x7f1006df;
  /**
   * The three cloud_net fields are 0x7f1006e0 to 0x7f1006e2, numbered 1 to 3 in order.
   */
  public static final int p_uav_gnss_rtk_cloud_net1 = 0x7f1006e0;
  public static final int p_uav_gnss_rtk_cloud_net2 = 0x7f1006e1;
  public static final int p_uav_gnss_rtk_cloud_net3 = 0x7f1006e2;
  /**
   * The four p_uav_gnss_status_ fields are 0001, 0002, 0002_resume and 0003, at 0x7f1006e3 to
   * 0x7f1006e6. The _resume field takes the slot before 0003, so status_0003 is three above 0001.
   */
  public static final int p_uav_gnss_status_0001 = 0x7f1006e3;
  public static final int p_uav_gnss_status_0002 = 0x7f1006e4;
  public static final int p_uav_gnss_status_0002_resume = 0x7f1006e5;
  public static final int p_uav_gnss_status_0003 = 0x7f1006e6;
  public static final int p_uav_gnss_unknown_distance = 0x7f1006e7;
  /**
   * p_uav_gohome_operation_invalid and p_uav_gohome_warning_obstacle are 0x7f1006e8 and
   * 0x7f1006e9. p_uav_op_gohome (2131756961) is a separate id.
   */
  public static final int p_uav_gohome_operation_invalid = 0x7f1006e8;
  public static final int p_uav_gohome_warning_obstacle = 0x7f1006e9;
  public static final int p_uav_green = 0x7f1006ea;
  /**
   * The two guide_point_warning fields are 0x7f1006eb and 0x7f1006ec. The guidepoint option
   * fields, written as one word, lie far below at 2131756996 onward.
   */
  public static final int p_uav_guide_point_warning_1 = 0x7f1006eb;
  public static final int p_uav_guide_point_warning_2 = 0x7f1006ec;
  public static final int p_uav_guiding_flight = 0x7f1006ed;
  public static final int p_uav_had_selected_uav_number = 0x7f1006ee;
  public static final int p_uav_half_width = 0x7f1006ef;
  /**
   * The five p_uav_height_info_ fields take 0x7f1006f0 to 0x7f1006f4, and the two height_mode
   * fields, rtk and terrain, follow at 0x7f1006f5 and 0x7f1006f6.
   */
  public static final int p_uav_height_info_altitude = 0x7f1006f0;
  public static final int p_uav_height_info_height_mode = 0x7f1006f1;
  public static final int p_uav_height_info_height_rtk = 0x7f1006f2;
  public static final int p_uav_height_info_height_terrain = 0x7f1006f3;
  public static final int p_uav_height_info_terrain_level = 0x7f1006f4;
  public static final int p_uav_height_mode_rtk = 0x7f1006f5;
  public static final int p_uav_height_mode_terrain = 0x7f1006f6;
  public static final int p_uav_highly_type = 0x7f1006f7;
  public static final int p_uav_hilly = 0x7f1006f8;
  public static final int p_uav_hint_combine_swap_land = 0x7f1006f9;
  /**
   * p_uav_hover and p_uav_hovering are 0x7f1006fa and 0x7f1006fb. p_uav_op_hover (2131756963) and
   * p_uav_status_hover (2131757251) are separate ids.
   */
  public static final int p_uav_hover = 0x7f1006fa;
  public static final int p_uav_hovering = 0x7f1006fb;
  public static final int p_uav_hw_version = 0x7f1006fc;
  /**
   * p_uav_in_nolfy is 0x7f1006fd. It is not the same field as
   * p_uav_route_create_error_in_the_nofly_area.
   */
  public static final int p_uav_in_nolfy = 0x7f1006fd;
  /**
   * p_uav_indicator_color_1 to _7 are 0x7f1006fe to 0x7f100704, so color_n equals 0x7f1006fd + n
   * for n from 1 to 7.
   */
  public static final int p_uav_indicator_color_1 = 0x7f1006fe;
  public static final int p_uav_indicator_color_2 = 0x7f1006ff;
  public static final int p_uav_indicator_color_3 = 0x7f100700;
  public static final int p_uav_indicator_color_4 = 0x7f100701;
  public static final int p_uav_indicator_color_5 = 0x7f100702;
  public static final int p_uav_indicator_color_6 = 0x7f100703;
  public static final int p_uav_indicator_color_7 = 0x7f100704;
  /**
   * The five p_uav_info_ fields take 0x7f100705 to 0x7f100709. p_uav_info_no_task (0x7f100707)
   * differs from p_uav_no_task (2131756952) and p_uav_no_task1 (2131756953).
   */
  public static final int p_uav_info_flight_route_status = 0x7f100705;
  public static final int p_uav_info_flight_status = 0x7f100706;
  public static final int p_uav_info_no_task = 0x7f100707;
  public static final int p_uav_info_obstacle_sensor = 0x7f100708;
  public static final int p_uav_info_speed = 0x7f100709;
  public static final int p_uav_initializing_network = 0x7f10070a;
  /**
   * p_uav_inside is 0x7f10070b, while p_uav_outside is 2131757008. The pair is split by every name
   * between them.
   */
  public static final int p_uav_inside = 0x7f10070b;
  public static final int p_uav_instruction = 0x7f10070c;
  public static final int p_uav_jet_fan = 0x7f10070d;
  public static final int p_uav_lab_notice_message = 0x7f10070e;
  /**
   * p_uav_land through p_uav_land_select_smart take 0x7f10070f to 0x7f10071b. p_uav_landing
   * (0x7f10071c) comes after them because land_ sorts before landing.
   */
  public static final int p_uav_land = 0x7f10070f;
  public static final int p_uav_land_bar_tips = 0x7f100710;
  public static final int p_uav_land_combine = 0x7f100711;
  public static final int p_uav_land_combine_work = 0x7f100712;
  /**
   * The six land_progress_range_ fields are 0x7f100713 to 0x7f100718. The custom, invalid and
   * today groups each list the _desc field before the _title field.
   */
  public static final int p_uav_land_progress_range_custom_desc = 0x7f100713;
  public static final int p_uav_land_progress_range_custom_title = 0x7f100714;
  public static final int p_uav_land_progress_range_invalid_1 = 0x7f100715;
  public static final int p_uav_land_progress_range_invalid_2 = 0x7f100716;
  public static final int p_uav_land_progress_range_today_desc = 0x7f100717;
  public static final int p_uav_land_progress_range_today_title = 0x7f100718;
  public static final int p_uav_land_select_all = 0x7f100719;
  public static final int p_uav_land_select_inverse = 0x7f10071a;
  public static final int p_uav_land_select_smart = 0x7f10071b;
  public static final int p_uav_landing = 0x7f10071c;
  public static final int p_uav_landing_warning = 0x7f10071d;
  public static final int p_uav_launch = 0x7f10071e;
  public static final int p_uav_length = 0x7f10071f;
  public static final int p_uav_link_cloud_station = 0x7f100720;
  /**
   * Each motor field pair, such as p_uav_m1_average_speed and p_uav_m1_speed, is adjacent with
   * average first. For n from 1 to 4, mn_average_speed is 0x7f100721 + 2(n - 1); for example, m3
   * is 0x7f100725.
   */
  public static final int p_uav_m1_average_speed = 0x7f100721;
  public static final int p_uav_m1_speed = 0x7f100722;
  public static final int p_uav_m2_average_speed = 0x7f100723;
  public static final int p_uav_m2_speed = 0x7f100724;
  public static final int p_uav_m3_average_speed = 0x7f100725;
  public static final int p_uav_m3_speed = 0x7f100726;
  public static final int p_uav_m4_average_speed = 0x7f100727;
  public static final int p_uav_m4_speed = 0x7f100728;
  /**
   * p_uav_main_module_offline is 0x7f100729. r_ugv_main_module_offline is 2131757990, a separate
   * id.
   */
  public static final int p_uav_main_module_offline = 0x7f100729;
  /**
   * p_uav_main_routeCreator_ fields (0x7f10072a to 0x7f10072c) come before routeInfoPanel,
   * routeStarter and route_upload, because uppercase letters (0x41 to 0x5A) sort below the
   * underscore (0x5F).
   */
  public static final int p_uav_main_routeCreator_warning_collision = 0x7f10072a;
  public static final int p_uav_main_routeCreator_warning_impossible = 0x7f10072b;
  public static final int p_uav_main_routeCreator_warning_invalid = 0x7f10072c;
  public static final int p_uav_main_routeInfoPanel_dosageSprayed = 0x7f10072d;
  public static final int p_uav_main_routeInfoPanel_flightTime = 0x7f10072e;
  /**
   * The five routeStarter fields are 0x7f10072f to 0x7f100733, and p_uav_main_route_upload_start
   * follows at 0x7f100734, since S sorts before the underscore.
   */
  public static final int p_uav_main_routeStarter_cancelled = 0x7f10072f;
  public static final int p_uav_main_routeStarter_format_countdown = 0x7f100730;
  public static final int p_uav_main_routeStarter_start = 0x7f100731;
  public static final int p_uav_main_routeStarter_swipeToStart = 0x7f100732;
  public static final int p_uav_main_routeStarter_waiting = 0x7f100733;
  public static final int p_uav_main_route_upload_start = 0x7f100734;
  public static final int p_uav_main_route_upload_start_track = 0x7f100735;
  public static final int p_uav_main_route_upload_start_warning = 0x7f100736;
  public static final int p_uav_main_route_uploading = 0x7f100737;
  public static final int p_uav_main_setting_other = 0x7f100738;
  public static final int p_uav_main_uav_confirm = 0x7f100739;
  /**
   * The three p_uav_main_uav_control_ fields, gohome, hover and task_resume, are 0x7f10073a to
   * 0x7f10073c.
   */
  public static final int p_uav_main_uav_control_gohome = 0x7f10073a;
  public static final int p_uav_main_uav_control_hover = 0x7f10073b;
  public static final int p_uav_main_uav_control_task_resume = 0x7f10073c;
  public static final int p_uav_main_uav_info_spray_btn_calibration = 0x7f10073d;
  public static final int p_uav_main_uav_info_spray_btn_manualcheck = 0x7f10073e;
  public static final int p_uav_main_uav_info_spray_btn_selfcheck = 0x7f10073f;
  /**
   * The six calibration failure fields, _1, _2, _3, _E001, _E002 and _E003, are consecutive at
   * 0x7f100740 to 0x7f100745. Digit suffixes come first because digits sort below uppercase
   * letters.
   */
  public static final int p_uav_main_uav_info_spray_calibration_failure_1 = 0x7f100740;
  public static final int p_uav_main_uav_info_spray_calibration_failure_2 = 0x7f100741;
  public static final int p_uav_main_uav_info_spray_calibration_failure_3 = 0x7f100742;
  public static final int p_uav_main_uav_info_spray_calibration_failure_E001 = 0x7f100743;
  public static final int p_uav_main_uav_info_spray_calibration_failure_E002 = 0x7f100744;
  public static final int p_uav_main_uav_info_spray_calibration_failure_E003 = 0x7f100745;
  public static final int p_uav_main_uav_info_spray_calibration_running = 0x7f100746;
  public static final int p_uav_main_uav_info_spray_calibration_success = 0x7f100747;
  public static final int p_uav_main_uav_info_spray_calibration_user_cancel = 0x7f100748;
  /**
   * The six p_uav_main_uav_info_spray_ value fields run capacity, flow, flow_rate, pump_health,
   * temperature and title (0x7f100749 to 0x7f10074e), and workmode ends the group at 0x7f10074f.
   */
  public static final int p_uav_main_uav_info_spray_capacity = 0x7f100749;
  public static final int p_uav_main_uav_info_spray_flow = 0x7f10074a;
  public static final int p_uav_main_uav_info_spray_flow_rate = 0x7f10074b;
  public static final int p_uav_main_uav_info_spray_pump_health = 0x7f10074c;
  public static final int p_uav_main_uav_info_spray_temperature = 0x7f10074d;
  public static final int p_uav_main_uav_info_spray_title = 0x7f10074e;
  public static final int p_uav_main_uav_info_spray_workmode = 0x7f10074f;
  public static final int p_uav_main_uav_info_xsense_distance = 0x7f100750;
  /**
   * The four module_check fields, invalid_hardware, low_firmware, no_exist and offline, are
   * 0x7f100751 to 0x7f100754.
   */
  public static final int p_uav_main_uav_module_check_invalid_hardware = 0x7f100751;
  public static final int p_uav_main_uav_module_check_low_firmware = 0x7f100752;
  public static final int p_uav_main_uav_module_check_no_exist = 0x7f100753;
  public static final int p_uav_main_uav_module_check_offline = 0x7f100754;
  public static final int p_uav_main_uav_motor_test_text1 = 0x7f100755;
  public static final int p_uav_main_uav_spray_calibration_btn_save = 0x7f100756;
  public static final int p_uav_main_uav_spray_calibration_btn_start = 0x7f100757;
  /**
   * p_uav_main_uav_spray_calibration_text_1, _2, _4 and _5 are consecutive at 0x7f100758 to
   * 0x7f10075b. There is no _3, so text_4 is only two above text_1.
   */
  public static final int p_uav_main_uav_spray_calibration_text_1 = 0x7f100758;
  public static final int p_uav_main_uav_spray_calibration_text_2 = 0x7f100759;
  public static final int p_uav_main_uav_spray_calibration_text_4 = 0x7f10075a;
  public static final int p_uav_main_uav_spray_calibration_text_5 = 0x7f10075b;
  public static final int p_uav_main_uav_spray_calibration_text_tips = 0x7f10075c;
  public static final int p_uav_main_uav_spray_calibration_title = 0x7f10075d;
  public static final int p_uav_main_uav_spray_manualcheck_option_atomizer_speed = 0x7f10075e;
  public static final int p_uav_main_uav_spray_manualcheck_option_pump_flow = 0x7f10075f;
  public static final int p_uav_main_uav_spray_manualcheck_title = 0x7f100760;
  /**
   * Each spray selfcheck message has a _voice twin at the next value: completed 0x7f100761 with
   * its voice field at 0x7f100762, and error 0x7f100763 with its voice field at 0x7f100764.
   */
  public static final int p_uav_main_uav_spray_selfcheck_completed = 0x7f100761;
  public static final int p_uav_main_uav_spray_selfcheck_completed_voice = 0x7f100762;
  public static final int p_uav_main_uav_spray_selfcheck_error = 0x7f100763;
  public static final int p_uav_main_uav_spray_selfcheck_error_voice = 0x7f100764;
  public static final int p_uav_main_uav_spray_selfcheck_problem_found = 0x7f100765;
  public static final int p_uav_main_uav_spray_selfcheck_problem_none = 0x7f100766;
  /**
   * p_uav_main_uav_spray_selfcheck_title is 0x7f100767, the last hex literal in this stretch. The
   * next value, written as 2131756904, is 0x7f100768.
   */
  public static final int p_uav_main_uav_spray_selfcheck_title = 0x7f100767;

// Resource identifiers for UAV-related strings.
    public static final int p_uav_main_uav_task_completed = 2131756904;
    /**
     * p_uav_main_uav_task_completed_gohome is 2131756905. r_ugv_main_uav_task_completed_gohome is
     * 2131757998, a separate field.
     */
    public static final int p_uav_main_uav_task_completed_gohome = 2131756905;
    /**
     * The three task_create_msg fields, _1, _3 and _4, are 2131756906 to 2131756908. There is no
     * _2, yet no value is skipped.
     */
    public static final int p_uav_main_uav_task_create_msg_1 = 2131756906;
    public static final int p_uav_main_uav_task_create_msg_3 = 2131756907;
    public static final int p_uav_main_uav_task_create_msg_4 = 2131756908;
    public static final int p_uav_main_uav_task_mode_normal = 2131756909;
    public static final int p_uav_main_uav_task_mode_round = 2131756910;
    /**
     * The spiral option fields, delta_height and max_height, are 2131756911 and 2131756912.
     * p_uav_route_option_spiral_ fields (2131757093 onward) are separate ids.
     */
    public static final int p_uav_main_uav_task_option_spiral_delta_height = 2131756911;
    public static final int p_uav_main_uav_task_option_spiral_max_height = 2131756912;
    public static final int p_uav_main_uav_task_option_spray_width = 2131756913;
    public static final int p_uav_main_uav_task_option_time_eva = 2131756914;
    public static final int p_uav_main_upload_route_text_1 = 2131756915;
    public static final int p_uav_manual_check_open = 2131756916;
    /**
     * p_uav_map_home and p_uav_map_takeoff are 2131756917 and 2131756918. operation_map_home and
     * operation_map_takeoff are blank finals set to 0x7f100433 and 0x7f100434.
     */
    public static final int p_uav_map_home = 2131756917;
    public static final int p_uav_map_takeoff = 2131756918;
    public static final int p_uav_material_status = 2131756919;
    public static final int p_uav_maximum_differential = 2131756920;
    public static final int p_uav_maximum_flight_distance = 2131756921;
    public static final int p_uav_measure = 2131756922;
    public static final int p_uav_message_can_not_operate_in_fly = 2131756923;
    public static final int p_uav_mission_control_btn_recovery = 2131756924;
    public static final int p_uav_mission_control_btn_takeoff = 2131756925;
    /**
     * The eight p_uav_model_ fields take 2131756926 to 2131756933. The names sort by text, so
     * model_p30 (2131756930) comes before model_p30_2019.
     */
    public static final int p_uav_model_fc = 2131756926;
    public static final int p_uav_model_fc_ppp = 2131756927;
    public static final int p_uav_model_p20_2019 = 2131756928;
    public static final int p_uav_model_p20_2019_pro = 2131756929;
    public static final int p_uav_model_p30 = 2131756930;
    public static final int p_uav_model_p30_2019 = 2131756931;
    public static final int p_uav_model_p30_2019_pro = 2131756932;
    public static final int p_uav_model_p40_2020 = 2131756933;
    public static final int p_uav_module_fix_controller_params_fail = 2131756934;
    public static final int p_uav_module_fix_controller_params_ok = 2131756935;
    /**
     * The four p_uav_module_name_0x fields, 13, 15, 16 and 17, are consecutive at 2131756936 to
     * 2131756939, so the skipped 14 in the suffixes leaves no hole. The r_ugv_module_name_0x set
     * has nine suffixes.
     */
    public static final int p_uav_module_name_0x13 = 2131756936;
    public static final int p_uav_module_name_0x15 = 2131756937;
    public static final int p_uav_module_name_0x16 = 2131756938;
    public static final int p_uav_module_name_0x17 = 2131756939;
    public static final int p_uav_module_name_battery = 2131756940;
    public static final int p_uav_module_spread_offline = 2131756941;
    public static final int p_uav_motor_check_test = 2131756942;
    public static final int p_uav_motor_current_and_statue = 2131756943;
    public static final int p_uav_motor_sampling_and_detection = 2131756944;
    public static final int p_uav_motor_speed_and_statue = 2131756945;
    public static final int p_uav_motor_speed_difference = 2131756946;
    public static final int p_uav_mountain_mode = 2131756947;
    public static final int p_uav_multi_land_warning_need_standard_route = 2131756948;
    public static final int p_uav_name = 2131756949;
    public static final int p_uav_new_functions_launched = 2131756950;
    public static final int p_uav_no_route = 2131756951;
    public static final int p_uav_no_task = 2131756952;
    public static final int p_uav_no_task1 = 2131756953;
    public static final int p_uav_no_uav_selected = 2131756954;
    public static final int p_uav_offline = 2131756955;
    public static final int p_uav_offline1 = 2131756956;
    /**
     * The p_uav_op_ fields run from crash_landing (2131756957) to takeoff_error4 (2131756971).
     * p_uav_op_fail and p_uav_op_fail_voice are adjacent, and both differ from
     * p_uav_common_op_fail.
     */
    public static final int p_uav_op_crash_landing = 2131756957;
    public static final int p_uav_op_expel = 2131756958;
    public static final int p_uav_op_fail = 2131756959;
    public static final int p_uav_op_fail_voice = 2131756960;
    public static final int p_uav_op_gohome = 2131756961;
    public static final int p_uav_op_h = 2131756962;
    public static final int p_uav_op_hover = 2131756963;
    public static final int p_uav_op_landing = 2131756964;
    public static final int p_uav_op_light_up = 2131756965;
    public static final int p_uav_op_set_obstacle_avoid = 2131756966;
    public static final int p_uav_op_takeoff = 2131756967;
    /**
     * The four takeoff_error fields, 1 to 4, are 2131756968 to 2131756971, so takeoff_errorN
     * equals 2131756967 + N, which is the value of p_uav_op_takeoff plus N.
     */
    public static final int p_uav_op_takeoff_error1 = 2131756968;
    public static final int p_uav_op_takeoff_error2 = 2131756969;
    public static final int p_uav_op_takeoff_error3 = 2131756970;
    public static final int p_uav_op_takeoff_error4 = 2131756971;
    public static final int p_uav_operating_area = 2131756972;
    public static final int p_uav_operation = 2131756973;
    /**
     * The five p_uav_opticalflow_info_ fields come before the four _property_ fields (2131756979
     * to 2131756982) because i sorts before p.
     */
    public static final int p_uav_opticalflow_info_led = 2131756974;
    public static final int p_uav_opticalflow_info_name = 2131756975;
    public static final int p_uav_opticalflow_info_radar_error = 2131756976;
    public static final int p_uav_opticalflow_info_radar_version = 2131756977;
    public static final int p_uav_opticalflow_info_status = 2131756978;
    public static final int p_uav_opticalflow_property_1 = 2131756979;
    public static final int p_uav_opticalflow_property_2 = 2131756980;
    public static final int p_uav_opticalflow_property_3 = 2131756981;
    public static final int p_uav_opticalflow_property_4 = 2131756982;
    /**
     * The thirteen opticalflow status fields, 01 to 0D, take 2131756983 to 2131756995. Digits sort
     * before uppercase, so the order matches the hex order and status_0A is 2131756992.
     */
    public static final int p_uav_opticalflow_status_01 = 2131756983;
    public static final int p_uav_opticalflow_status_02 = 2131756984;
    public static final int p_uav_opticalflow_status_03 = 2131756985;
    public static final int p_uav_opticalflow_status_04 = 2131756986;
    public static final int p_uav_opticalflow_status_05 = 2131756987;
    public static final int p_uav_opticalflow_status_06 = 2131756988;
    public static final int p_uav_opticalflow_status_07 = 2131756989;
    public static final int p_uav_opticalflow_status_08 = 2131756990;
    public static final int p_uav_opticalflow_status_09 = 2131756991;
    public static final int p_uav_opticalflow_status_0A = 2131756992;
    public static final int p_uav_opticalflow_status_0B = 2131756993;
    public static final int p_uav_opticalflow_status_0C = 2131756994;
    public static final int p_uav_opticalflow_status_0D = 2131756995;
    public static final int p_uav_option_guidepoint_condition = 2131756996;
    /**
     * The guidepoint gohome and start height mode groups each list a, a_desc, b, b_desc, then
     * title. For example, the gohome ones are 2131756997 to 2131757001, and the start ones
     * 2131757003 to 2131757007.
     */
    public static final int p_uav_option_guidepoint_gohome_height_mode_a = 2131756997;
    public static final int p_uav_option_guidepoint_gohome_height_mode_a_desc = 2131756998;
    public static final int p_uav_option_guidepoint_gohome_height_mode_b = 2131756999;
    public static final int p_uav_option_guidepoint_gohome_height_mode_b_desc = 2131757000;
    public static final int p_uav_option_guidepoint_gohome_height_mode_title = 2131757001;
    public static final int p_uav_option_guidepoint_remove = 2131757002;
    public static final int p_uav_option_guidepoint_start_height_mode_a = 2131757003;
    public static final int p_uav_option_guidepoint_start_height_mode_a_desc = 2131757004;
    public static final int p_uav_option_guidepoint_start_height_mode_b = 2131757005;
    public static final int p_uav_option_guidepoint_start_height_mode_b_desc = 2131757006;
    public static final int p_uav_option_guidepoint_start_height_mode_title = 2131757007;
    public static final int p_uav_outside = 2131757008;
    public static final int p_uav_pairing_tiles = 2131757009;
    /**
     * p_uav_particle, p_uav_particle_manager and p_uav_particle_type are 2131757010 to 2131757012.
     * r_ugv_particle_type is 2131758074.
     */
    public static final int p_uav_particle = 2131757010;
    public static final int p_uav_particle_manager = 2131757011;
    public static final int p_uav_particle_type = 2131757012;
    /**
     * p_uav_password, p_uav_password_cannot_empty and p_uav_password_input_hint are 2131757013 to
     * 2131757015. The r_ugv versions of the last two are 2131758075 and 2131758076.
     */
    public static final int p_uav_password = 2131757013;
    public static final int p_uav_password_cannot_empty = 2131757014;
    public static final int p_uav_password_input_hint = 2131757015;
    public static final int p_uav_please_enter_the_actual_quantity = 2131757016;
    public static final int p_uav_please_enter_the_name_of_the_material = 2131757017;
    public static final int p_uav_please_fill_the_spread_calibration = 2131757018;
    public static final int p_uav_point_cloud = 2131757019;
    /**
     * The power fix fields, fail, ok and fixing, are 2131757020 to 2131757022, and the power_info
     * fields follow from 2131757023.
     */
    public static final int p_uav_power_fix_fail = 2131757020;
    public static final int p_uav_power_fix_ok = 2131757021;
    public static final int p_uav_power_fixing = 2131757022;
    public static final int p_uav_power_info_btn_test = 2131757023;
    public static final int p_uav_power_info_current = 2131757024;
    public static final int p_uav_power_info_rpm = 2131757025;
    public static final int p_uav_power_info_temperature_dsp = 2131757026;
    public static final int p_uav_power_info_temperature_pcb = 2131757027;
    public static final int p_uav_power_info_title = 2131757028;
    /**
     * p_uav_power_status_1 to _9 are 2131757029 to 2131757037, so power_status_n equals 2131757028
     * + n. r_ugv_power_status_1 to _9 are a separate run at 2131758107 to 2131758115.
     */
    public static final int p_uav_power_status_1 = 2131757029;
    public static final int p_uav_power_status_2 = 2131757030;
    public static final int p_uav_power_status_3 = 2131757031;
    public static final int p_uav_power_status_4 = 2131757032;
    public static final int p_uav_power_status_5 = 2131757033;
    public static final int p_uav_power_status_6 = 2131757034;
    public static final int p_uav_power_status_7 = 2131757035;
    public static final int p_uav_power_status_8 = 2131757036;
    public static final int p_uav_power_status_9 = 2131757037;
    public static final int p_uav_prescription = 2131757038;
    public static final int p_uav_problem_title = 2131757039;
    public static final int p_uav_progress = 2131757040;
    /**
     * The four p_uav_radar_ fields, back, front, left and right, are 2131757041 to 2131757044.
     * r_ugv uses behind in place of back (2131758119 to 2131758122).
     */
    public static final int p_uav_radar_back = 2131757041;
    public static final int p_uav_radar_front = 2131757042;
    public static final int p_uav_radar_left = 2131757043;
    public static final int p_uav_radar_right = 2131757044;
    public static final int p_uav_read_binocular_camera = 2131757045;
    public static final int p_uav_read_file = 2131757046;
    public static final int p_uav_read_flight_log = 2131757047;
    public static final int p_uav_ready = 2131757048;
    public static final int p_uav_red = 2131757049;
    public static final int p_uav_reference_altitude = 2131757050;
    public static final int p_uav_rename = 2131757051;
    public static final int p_uav_restore = 2131757052;
    public static final int p_uav_return_parameters = 2131757053;
    public static final int p_uav_rotating_laps = 2131757054;
    public static final int p_uav_route_btn_upload = 2131757055;
    /**
     * The three route_build_error fields, 1, 4 and 5, are consecutive at 2131757056 to 2131757058.
     */
    public static final int p_uav_route_build_error_1 = 2131757056;
    public static final int p_uav_route_build_error_4 = 2131757057;
    public static final int p_uav_route_build_error_5 = 2131757058;
    public static final int p_uav_route_check = 2131757059;
    public static final int p_uav_route_continue_route_next = 2131757060;
    public static final int p_uav_route_continue_route_quest = 2131757061;
    /**
     * route_create_error1 to 3 and the two nofly error fields take 2131757062 to 2131757066. The
     * recovery errors _01 to _04 follow at 2131757067 to 2131757070.
     */
    public static final int p_uav_route_create_error1 = 2131757062;
    public static final int p_uav_route_create_error2 = 2131757063;
    public static final int p_uav_route_create_error3 = 2131757064;
    public static final int p_uav_route_create_error_in_the_nofly_area = 2131757065;
    public static final int p_uav_route_create_error_land_in_nofly_area = 2131757066;
    public static final int p_uav_route_create_recovery_error_01 = 2131757067;
    public static final int p_uav_route_create_recovery_error_02 = 2131757068;
    public static final int p_uav_route_create_recovery_error_03 = 2131757069;
    public static final int p_uav_route_create_recovery_error_04 = 2131757070;
    public static final int p_uav_route_create_recovery_new_route = 2131757071;
    public static final int p_uav_route_create_recovery_question = 2131757072;
    public static final int p_uav_route_create_spiral_queue_empty = 2131757073;
    public static final int p_uav_route_creator_range_error = 2131757074;
    public static final int p_uav_route_creator_spiral_mode = 2131757075;
    public static final int p_uav_route_info_btn_dynamic_option = 2131757076;
    public static final int p_uav_route_info_btn_tap_and_go = 2131757077;
    public static final int p_uav_route_intersects = 2131757078;
    /**
     * The p_uav_route_option_ fields run from auto_obstacle_avoid (2131757079) to
     * vector_segment_selected (2131757108). Sub-groups such as spiral_ and spray_ sit inside by
     * name.
     */
    public static final int p_uav_route_option_auto_obstacle_avoid = 2131757079;
    public static final int p_uav_route_option_flight = 2131757080;
    public static final int p_uav_route_option_group_gohome = 2131757081;
    public static final int p_uav_route_option_group_start = 2131757082;
    public static final int p_uav_route_option_group_work = 2131757083;
    public static final int p_uav_route_option_guide_height_mode = 2131757084;
    public static final int p_uav_route_option_guidepoint_add = 2131757085;
    public static final int p_uav_route_option_height = 2131757086;
    public static final int p_uav_route_option_link = 2131757087;
    public static final int p_uav_route_option_link2 = 2131757088;
    public static final int p_uav_route_option_no_route = 2131757089;
    public static final int p_uav_route_option_open_all_tips = 2131757090;
    public static final int p_uav_route_option_range_auto = 2131757091;
    public static final int p_uav_route_option_speed = 2131757092;
    public static final int p_uav_route_option_spiral_hovertime = 2131757093;
    public static final int p_uav_route_option_spiral_mode_hover = 2131757094;
    public static final int p_uav_route_option_spiral_mode_screw = 2131757095;
    public static final int p_uav_route_option_spiral_speed = 2131757096;
    public static final int p_uav_route_option_spray_aside = 2131757097;
    public static final int p_uav_route_option_spray_atom_level = 2131757098;
    public static final int p_uav_route_option_spray_dosage = 2131757099;
    public static final int p_uav_route_option_spray_open_all = 2131757100;
    public static final int p_uav_route_option_standard_shift_spray = 2131757101;
    public static final int p_uav_route_option_terrain = 2131757102;
    /**
     * The four terrain_level fields, _1 to _4, are 2131757103 to 2131757106, so level_n equals
     * 2131757102 + n, which is p_uav_route_option_terrain + n.
     */
    public static final int p_uav_route_option_terrain_level_1 = 2131757103;
    public static final int p_uav_route_option_terrain_level_2 = 2131757104;
    public static final int p_uav_route_option_terrain_level_3 = 2131757105;
    public static final int p_uav_route_option_terrain_level_4 = 2131757106;
    public static final int p_uav_route_option_vector_queue_empty = 2131757107;
    public static final int p_uav_route_option_vector_segment_selected = 2131757108;
    public static final int p_uav_route_planning_option_adavanced = 2131757109;
    public static final int p_uav_route_renew = 2131757110;
    public static final int p_uav_route_spread_no_calibration = 2131757111;
    /**
     * The start confirm fields run cond_1 to cond_3 (2131757112 to 2131757114), then gnss_cond_1
     * to _4 (2131757115 to 2131757118), then title at 2131757119.
     */
    public static final int p_uav_route_start_confirm_cond_1 = 2131757112;
    public static final int p_uav_route_start_confirm_cond_2 = 2131757113;
    public static final int p_uav_route_start_confirm_cond_3 = 2131757114;
    public static final int p_uav_route_start_confirm_gnss_cond_1 = 2131757115;
    public static final int p_uav_route_start_confirm_gnss_cond_2 = 2131757116;
    public static final int p_uav_route_start_confirm_gnss_cond_3 = 2131757117;
    public static final int p_uav_route_start_confirm_gnss_cond_4 = 2131757118;
    public static final int p_uav_route_start_confirm_title = 2131757119;
    public static final int p_uav_route_starter_confirm_checking = 2131757120;
    public static final int p_uav_route_starter_confirm_fail = 2131757121;
    public static final int p_uav_route_starter_confirm_pass = 2131757122;
    public static final int p_uav_route_summary_areasize = 2131757123;
    public static final int p_uav_route_summary_dosage_eva = 2131757124;
    /**
     * The p_uav_route_upload_ fields occupy 2131757125 to 2131757159, ordered by the words after
     * upload_.
     */
    public static final int p_uav_route_upload_avoidance_fail = 2131757125;
    public static final int p_uav_route_upload_cause_error = 2131757126;
    public static final int p_uav_route_upload_cause_error_unknown = 2131757127;
    public static final int p_uav_route_upload_cause_error_validate = 2131757128;
    public static final int p_uav_route_upload_cause_fail = 2131757129;
    public static final int p_uav_route_upload_cause_timeout = 2131757130;
    public static final int p_uav_route_upload_dsm = 2131757131;
    public static final int p_uav_route_upload_error = 2131757132;
    public static final int p_uav_route_upload_error_fail_db_create_route = 2131757133;
    public static final int p_uav_route_upload_error_failure = 2131757134;
    public static final int p_uav_route_upload_error_save_route = 2131757135;
    public static final int p_uav_route_upload_error_timeout = 2131757136;
    public static final int p_uav_route_upload_error_unknown = 2131757137;
    /**
     * The seven route upload waypoint errors, _1 to _7, are 2131757138 to 2131757144. r_ugv has
     * only _1, _2, _3, _4 and _6 (2131758161 to 2131758165), so there r_ugv waypoint error 6 is
     * just one above its error 4.
     */
    public static final int p_uav_route_upload_error_waypoint_1 = 2131757138;
    public static final int p_uav_route_upload_error_waypoint_2 = 2131757139;
    public static final int p_uav_route_upload_error_waypoint_3 = 2131757140;
    public static final int p_uav_route_upload_error_waypoint_4 = 2131757141;
    public static final int p_uav_route_upload_error_waypoint_5 = 2131757142;
    public static final int p_uav_route_upload_error_waypoint_6 = 2131757143;
    public static final int p_uav_route_upload_error_waypoint_7 = 2131757144;
    public static final int p_uav_route_upload_error_waypoint_fail = 2131757145;
    public static final int p_uav_route_upload_flightlog_error = 2131757146;
    public static final int p_uav_route_upload_flightlog_fail = 2131757147;
    public static final int p_uav_route_upload_flightlog_timeout = 2131757148;
    public static final int p_uav_route_upload_gohome_fail = 2131757149;
    public static final int p_uav_route_upload_nospray = 2131757150;
    public static final int p_uav_route_upload_nospray_config_fail = 2131757151;
    public static final int p_uav_route_upload_nospray_segment_fail = 2131757152;
    public static final int p_uav_route_upload_progress_sonar = 2131757153;
    public static final int p_uav_route_upload_route_fail = 2131757154;
    public static final int p_uav_route_upload_routelog_fail = 2131757155;
    public static final int p_uav_route_upload_spray_draining = 2131757156;
    public static final int p_uav_route_upload_spray_fail = 2131757157;
    public static final int p_uav_route_upload_start_fail = 2131757158;
    public static final int p_uav_route_upload_terrain_fail = 2131757159;
    public static final int p_uav_rtk_height = 2131757160;
    public static final int p_uav_sampling_number = 2131757161;
    public static final int p_uav_save = 2131757162;
    public static final int p_uav_save_and_upload_route = 2131757163;
    public static final int p_uav_search_completed = 2131757164;
    public static final int p_uav_second_unit = 2131757165;
    public static final int p_uav_self_calibration = 2131757166;
    public static final int p_uav_self_calibration_start = 2131757167;
    public static final int p_uav_serial_number = 2131757168;
    public static final int p_uav_service_error_no_network = 2131757169;
    public static final int p_uav_setting_continued_mission_desc = 2131757170;
    public static final int p_uav_setting_spray_empty_action = 2131757171;
    public static final int p_uav_setting_title = 2131757172;
    public static final int p_uav_spd = 2131757173;
    public static final int p_uav_speed = 2131757174;
    public static final int p_uav_spiral = 2131757175;
    /**
     * The three spray_atomizer_status fields, 01, 02 and 04, are consecutive at 2131757176 to
     * 2131757178. The flag-like suffixes do not set the values.
     */
    public static final int p_uav_spray_atomizer_status_01 = 2131757176;
    public static final int p_uav_spray_atomizer_status_02 = 2131757177;
    public static final int p_uav_spray_atomizer_status_04 = 2131757178;
    public static final int p_uav_spray_calibration_2020 = 2131757179;
    /**
     * The three calibration step name fields, 1 to 3, are 2131757180 to 2131757182. The names use
     * the spelling calibratoin as it stands, and code must use that exact name.
     */
    public static final int p_uav_spray_calibratoin_step_name_1 = 2131757180;
    public static final int p_uav_spray_calibratoin_step_name_2 = 2131757181;
    public static final int p_uav_spray_calibratoin_step_name_3 = 2131757182;
    public static final int p_uav_spray_command_error1 = 2131757183;
    public static final int p_uav_spray_command_error2 = 2131757184;
    public static final int p_uav_spray_container_empty = 2131757185;
    public static final int p_uav_spray_container_low = 2131757186;
    /**
     * The spray_container_status fields 00, 01, 02 and 04 are 2131757187 to 2131757190, so
     * status_04 is only one above status_02.
     */
    public static final int p_uav_spray_container_status_00 = 2131757187;
    public static final int p_uav_spray_container_status_01 = 2131757188;
    public static final int p_uav_spray_container_status_02 = 2131757189;
    public static final int p_uav_spray_container_status_04 = 2131757190;
    public static final int p_uav_spray_inspection_step_name_1 = 2131757191;
    public static final int p_uav_spray_inspection_step_name_2 = 2131757192;
    public static final int p_uav_spray_inspection_text_1 = 2131757193;
    public static final int p_uav_spray_japan_mode1_dosage = 2131757194;
    public static final int p_uav_spray_japan_mode2 = 2131757195;
    public static final int p_uav_spray_japan_mode2_dosage = 2131757196;
    public static final int p_uav_spray_manual_setting = 2131757197;
    public static final int p_uav_spray_manual_setting_atomlevel = 2131757198;
    public static final int p_uav_spray_pump_status_01 = 2131757199;
    public static final int p_uav_spray_pump_status_02 = 2131757200;
    public static final int p_uav_spray_pump_status_04 = 2131757201;
    public static final int p_uav_spray_system = 2131757202;
    public static final int p_uav_spray_system1 = 2131757203;
    /**
     * p_uav_spray_system_mode_00 to _06 are 2131757204 to 2131757210, so mode_n equals 2131757204
     * + n. r_ugv_spray_system_mode_ has the same seven suffixes at 2131758197 to 2131758203.
     */
    public static final int p_uav_spray_system_mode_00 = 2131757204;
    public static final int p_uav_spray_system_mode_01 = 2131757205;
    public static final int p_uav_spray_system_mode_02 = 2131757206;
    public static final int p_uav_spray_system_mode_03 = 2131757207;
    public static final int p_uav_spray_system_mode_04 = 2131757208;
    public static final int p_uav_spray_system_mode_05 = 2131757209;
    public static final int p_uav_spray_system_mode_06 = 2131757210;
    /**
     * p_uav_spray_test_status_00 to _06 are 2131757211 to 2131757217, with test_status_n equal to
     * 2131757211 + n.
     */
    public static final int p_uav_spray_test_status_00 = 2131757211;
    public static final int p_uav_spray_test_status_01 = 2131757212;
    public static final int p_uav_spray_test_status_02 = 2131757213;
    public static final int p_uav_spray_test_status_03 = 2131757214;
    public static final int p_uav_spray_test_status_04 = 2131757215;
    public static final int p_uav_spray_test_status_05 = 2131757216;
    public static final int p_uav_spray_test_status_06 = 2131757217;
    public static final int p_uav_spraying_lamp = 2131757218;
    public static final int p_uav_spraying_overall = 2131757219;
    public static final int p_uav_spraying_parameters = 2131757220;
    /**
     * The p_uav_spread_ fields start here at 2131757221 and run to p_uav_spread_width at
     * 2131757242. Blank lines between the declarations below change nothing about the values.
     */
    public static final int p_uav_spread_add_granular = 2131757221;
    public static final int p_uav_spread_add_upto = 2131757222;
    public static final int p_uav_spread_airflow = 2131757223;
    public static final int p_uav_spread_batcher_number = 2131757224;


    /**
     * Spacing aside, the sequence is unbroken: this field is 2131757225, one above
     * p_uav_spread_batcher_number.
     */
    public static final int p_uav_spread_calibration_completed = 2131757225;

    /**
     * The two spread calibration failure fields, _3 and _4, are 2131757226 and 2131757227. There
     * are no failure fields _1 or _2 here.
     */
    public static final int p_uav_spread_calibration_fail_3 = 2131757226;

    public static final int p_uav_spread_calibration_fail_4 = 2131757227;

    public static final int p_uav_spread_container = 2131757228;

    public static final int p_uav_spread_delete_confirm = 2131757229;

    public static final int p_uav_spread_est_dosage = 2131757230;

    public static final int p_uav_spread_fan_error = 2131757231;

    public static final int p_uav_spread_granular_calibrate = 2131757232;

    public static final int p_uav_spread_mode = 2131757233;

    public static final int p_uav_spread_parameters = 2131757234;

    public static final int p_uav_spread_roller = 2131757235;

    public static final int p_uav_spread_roller_calibration_start = 2131757236;

    public static final int p_uav_spread_seeding_rate = 2131757237;

    public static final int p_uav_spread_system = 2131757238;

    /**
     * The spread_system_mode fields 05, 07 and 08 are consecutive at 2131757239 to 2131757241, so
     * the absent 06 leaves no value unused.
     */
    public static final int p_uav_spread_system_mode_05 = 2131757239;

    public static final int p_uav_spread_system_mode_07 = 2131757240;

    public static final int p_uav_spread_system_mode_08 = 2131757241;

    public static final int p_uav_spread_width = 2131757242;

    /**
     * p_uav_sprial is 2131757243, and p_uav_spiral is 2131757175. They are two distinct fields, so
     * each name selects its own id.
     */
    public static final int p_uav_sprial = 2131757243;

    public static final int p_uav_standby = 2131757244;

    public static final int p_uav_start_operation = 2131757245;

    public static final int p_uav_start_sampling = 2131757246;

    public static final int p_uav_station_type_private = 2131757247;

    public static final int p_uav_station_type_public = 2131757248;

    /**
     * p_uav_status (2131757249) and p_uav_status1 (2131757250) are separate ids, as are the hover,
     * idle, offline and rc status fields that follow.
     */
    public static final int p_uav_status = 2131757249;

    public static final int p_uav_status1 = 2131757250;

    public static final int p_uav_status_hover = 2131757251;

    public static final int p_uav_status_idle = 2131757252;

    public static final int p_uav_status_offline = 2131757253;

    public static final int p_uav_status_rc = 2131757254;

    /**
     * p_uav_status_unknown_taskstatus is 2131757255. It is separate from p_uav_task_status_nothing
     * (2131757281).
     */
    public static final int p_uav_status_unknown_taskstatus = 2131757255;

    public static final int p_uav_summary = 2131757256;

    public static final int p_uav_support_point = 2131757257;

    public static final int p_uav_switch_dsm_tracing = 2131757258;

    public static final int p_uav_take_off_note = 2131757259;

    public static final int p_uav_take_off_safety_inspection = 2131757260;

    public static final int p_uav_takeoff = 2131757261;

    public static final int p_uav_takeoff_confirm_message_1 = 2131757262;

    public static final int p_uav_tapandgo_message_fc_error_8 = 2131757263;

    public static final int p_uav_tapandgo_success = 2131757264;

    public static final int p_uav_tapandgo_title = 2131757265;

    public static final int p_uav_tapandgo_warning = 2131757266;

    public static final int p_uav_task = 2131757267;

    public static final int p_uav_task_finish = 2131757268;

    public static final int p_uav_task_message = 2131757269;

    /**
     * The p_uav_task_status_ fields sort as 11, 12, 13, 14, 2, 3 up to 9 (2131757270 to
     * 2131757280). For example, task_status_2 is 2131757274, four above status_11. No fields exist
     * for 1, 8 or 10.
     */
    public static final int p_uav_task_status_11 = 2131757270;

    public static final int p_uav_task_status_12 = 2131757271;

    public static final int p_uav_task_status_13 = 2131757272;

    public static final int p_uav_task_status_14 = 2131757273;

    public static final int p_uav_task_status_2 = 2131757274;

    public static final int p_uav_task_status_3 = 2131757275;

    public static final int p_uav_task_status_4 = 2131757276;

    public static final int p_uav_task_status_5 = 2131757277;

    public static final int p_uav_task_status_6 = 2131757278;

    public static final int p_uav_task_status_7 = 2131757279;

    public static final int p_uav_task_status_9 = 2131757280;

    public static final int p_uav_task_status_nothing = 2131757281;

    /**
     * The p_uav_temp_ suffixes 1001, 2, 3, 4, 57, 58, 6 and 7 take 2131757282 to 2131757289 in
     * that text order.
     */
    public static final int p_uav_temp_1001 = 2131757282;

    public static final int p_uav_temp_2 = 2131757283;

    public static final int p_uav_temp_3 = 2131757284;

    public static final int p_uav_temp_4 = 2131757285;

    public static final int p_uav_temp_57 = 2131757286;

    public static final int p_uav_temp_58 = 2131757287;

    public static final int p_uav_temp_6 = 2131757288;

    public static final int p_uav_temp_7 = 2131757289;

    public static final int p_uav_terrain_following = 2131757290;

    public static final int p_uav_terrain_following_des = 2131757291;

    public static final int p_uav_terrain_following_number_des = 2131757292;

    /**
     * The nine p_uav_terrain_sensitivity fields take 2131757293 to 2131757301. hi_desc sorts
     * before high_crop because the underscore (0x5F) is below g (0x67).
     */
    public static final int p_uav_terrain_sensitivity = 2131757293;

    public static final int p_uav_terrain_sensitivity_hi = 2131757294;

    public static final int p_uav_terrain_sensitivity_hi_desc = 2131757295;

    public static final int p_uav_terrain_sensitivity_high_crop = 2131757296;

    public static final int p_uav_terrain_sensitivity_high_crop_desc = 2131757297;

    public static final int p_uav_terrain_sensitivity_low = 2131757298;

    public static final int p_uav_terrain_sensitivity_low_desc = 2131757299;

    public static final int p_uav_terrain_sensitivity_mid = 2131757300;

    public static final int p_uav_terrain_sensitivity_mid_desc = 2131757301;

    /**
     * p_uav_test_result and p_uav_test_status are 2131757302 and 2131757303. The xsense and spray
     * test status fields are separate ids.
     */
    public static final int p_uav_test_result = 2131757302;

    public static final int p_uav_test_status = 2131757303;

    /**
     * The three p_uav_text_ land fields, edit, reset and save, are 2131757304 to 2131757306.
     */
    public static final int p_uav_text_edit_land = 2131757304;

    public static final int p_uav_text_reset_land = 2131757305;

    public static final int p_uav_text_save_land = 2131757306;

    public static final int p_uav_tf = 2131757307;

    public static final int p_uav_the_current_spray_calibration_has = 2131757308;

    public static final int p_uav_the_sensitivity_of_digital_close_to_the_ground = 2131757309;

    public static final int p_uav_there_are_n_uav = 2131757310;

    /**
     * p_uav_title is 2131757311, and p_uav_setting_title (2131757172) and p_uav_problem_title
     * (2131757039) are separate fields.
     */
    public static final int p_uav_title = 2131757311;

    public static final int p_uav_touch_the_ground_protection = 2131757312;

    public static final int p_uav_transfer_field_guidepoint = 2131757313;

    public static final int p_uav_turn_back = 2131757314;

    public static final int p_uav_type = 2131757315;

    /**
     * p_uav_type (2131757315) and p_uav_type1 (2131757316) are distinct, and p_uav_uav at
     * 2131757317 is another field again.
     */
    public static final int p_uav_type1 = 2131757316;

    public static final int p_uav_uav = 2131757317;

    public static final int p_uav_under_bound = 2131757318;

    /**
     * The three upload fields, canceled, routes and success, take 2131757319 to 2131757321.
     * p_uav_route_btn_upload (2131757055) is separate.
     */
    public static final int p_uav_upload_canceled = 2131757319;

    public static final int p_uav_upload_routes = 2131757320;

    public static final int p_uav_upload_success = 2131757321;

    public static final int p_uav_upper_boundary = 2131757322;

    /**
     * p_uav_username and p_uav_username_cannot_empty are 2131757323 and 2131757324. The r_ugv
     * field for the same message is 2131758289.
     */
    public static final int p_uav_username = 2131757323;

    public static final int p_uav_username_cannot_empty = 2131757324;

    public static final int p_uav_veg = 2131757325;

    public static final int p_uav_vibrator = 2131757326;

    public static final int p_uav_wait_network_connect = 2131757327;

    public static final int p_uav_waypoint_information = 2131757328;

    public static final int p_uav_whether_to_upload_the_route = 2131757329;

    public static final int p_uav_wind_speed = 2131757330;

    public static final int p_uav_work_h = 2131757331;

    public static final int p_uav_working = 2131757332;

    public static final int p_uav_write_binocular_camera = 2131757333;

    public static final int p_uav_write_file = 2131757334;

    /**
     * The p_uav_xlink network fields, no_service, status_error1, status_error2 and status_ok, are
     * 2131757335 to 2131757338. r_ugv has the same four at 2131758294 to 2131758297.
     */
    public static final int p_uav_xlink_network_no_service = 2131757335;

    public static final int p_uav_xlink_network_status_error1 = 2131757336;

    public static final int p_uav_xlink_network_status_error2 = 2131757337;

    public static final int p_uav_xlink_network_status_ok = 2131757338;

    /**
     * The five xsense_cali_status fields, 01, 02, 03, 07 and 08, are consecutive at 2131757339 to
     * 2131757343.
     */
    public static final int p_uav_xsense_cali_status_01 = 2131757339;

    public static final int p_uav_xsense_cali_status_02 = 2131757340;

    public static final int p_uav_xsense_cali_status_03 = 2131757341;

    public static final int p_uav_xsense_cali_status_07 = 2131757342;

    public static final int p_uav_xsense_cali_status_08 = 2131757343;

    /**
     * The four xsense calibration message fields sort as 10, 20, 22, 4 (2131757344 to 2131757347),
     * so message_4 comes last.
     */
    public static final int p_uav_xsense_calibration_message_10 = 2131757344;

    public static final int p_uav_xsense_calibration_message_20 = 2131757345;

    public static final int p_uav_xsense_calibration_message_22 = 2131757346;

    public static final int p_uav_xsense_calibration_message_4 = 2131757347;

    public static final int p_uav_xsense_inspection_message_10 = 2131757348;

    public static final int p_uav_xsense_inspection_step1 = 2131757349;

    public static final int p_uav_xsense_inspection_step2 = 2131757350;

    public static final int p_uav_xsense_obstacle_avoiding = 2131757351;

    public static final int p_uav_xsense_obstacle_avoiding_failure = 2131757352;

    public static final int p_uav_xsense_obstacle_avoiding_finished = 2131757353;

    /**
     * The eleven p_uav_xsense_status_ fields, 01 to 0B, are 2131757354 to 2131757364. The
     * hex-looking suffixes sort in hex order because digits precede uppercase letters.
     */
    public static final int p_uav_xsense_status_01 = 2131757354;

    public static final int p_uav_xsense_status_02 = 2131757355;

    public static final int p_uav_xsense_status_03 = 2131757356;

    public static final int p_uav_xsense_status_04 = 2131757357;

    public static final int p_uav_xsense_status_05 = 2131757358;

    public static final int p_uav_xsense_status_06 = 2131757359;

    public static final int p_uav_xsense_status_07 = 2131757360;

    public static final int p_uav_xsense_status_08 = 2131757361;

    public static final int p_uav_xsense_status_09 = 2131757362;

    public static final int p_uav_xsense_status_0A = 2131757363;

    public static final int p_uav_xsense_status_0B = 2131757364;

    public static final int p_uav_xsense_test_accuracy = 2131757365;

    public static final int p_uav_xsense_test_failure = 2131757366;

    /**
     * The five xsense test status fields, 00 to 04, are 2131757367 to 2131757371, so test_status_n
     * equals 2131757367 + n.
     */
    public static final int p_uav_xsense_test_status_00 = 2131757367;

    public static final int p_uav_xsense_test_status_01 = 2131757368;

    public static final int p_uav_xsense_test_status_02 = 2131757369;

    public static final int p_uav_xsense_test_status_03 = 2131757370;

    public static final int p_uav_xsense_test_status_04 = 2131757371;

    public static final int p_uav_xsense_test_success = 2131757372;

    /**
     * The p_uav_ fields end with p_uav_xsense_test_success at 2131757372. password_login continues
     * the run at 2131757373.
     */
    public static final int password_login = 2131757373;

    public static final int password_toggle_content_description = 2131757374;

    /**
     * The four path_password_ fields take 2131757375 to 2131757378, ordered by the words after
     * path_password_.
     */
    public static final int path_password_eye = 2131757375;

    public static final int path_password_eye_mask_strike_through = 2131757376;

    public static final int path_password_eye_mask_visible = 2131757377;

    public static final int path_password_strike_through = 2131757378;

    /**
     * The ten permission_name_ fields take 2131757379 to 2131757388 in alphabetical order, from
     * accounts to storage.
     */
    public static final int permission_name_accounts = 2131757379;

    public static final int permission_name_calendar = 2131757380;

    public static final int permission_name_camera = 2131757381;

    public static final int permission_name_contacts = 2131757382;

    public static final int permission_name_location = 2131757383;

    public static final int permission_name_microphone = 2131757384;

    public static final int permission_name_phone = 2131757385;

    public static final int permission_name_sensors = 2131757386;

    public static final int permission_name_sms = 2131757387;

    public static final int permission_name_storage = 2131757388;

    /**
     * public_transport is 2131757389. The next field, r_ugv_0228_110, is 2131757394, so 2131757390
     * to 2131757393 belong to no field in this class.
     */
    public static final int public_transport = 2131757389;

    /**
     * The four r_ugv_0228_ fields, 110, 268, 269 and 274, are 2131757394 to 2131757397. The
     * matching p_uav suffixes are 0x7f1004be, 2131756342, 2131756343 and 2131756348.
     */
    public static final int r_ugv_0228_110 = 2131757394;

    public static final int r_ugv_0228_268 = 2131757395;

    public static final int r_ugv_0228_269 = 2131757396;

    public static final int r_ugv_0228_274 = 2131757397;

    /**
     * r_ugv_HALL_error is 2131757398 and sorts before r_ugv_add because uppercase H precedes
     * lowercase a in ASCII.
     */
    public static final int r_ugv_HALL_error = 2131757398;

    public static final int r_ugv_add = 2131757399;

    public static final int r_ugv_add_auxiliary_points = 2131757400;

    /**
     * The r_ugv_apn_ fields, detail_title, input hints and title, take 2131757401 to 2131757405.
     * apn and apn_settings near the top are 0x7f100020 and 0x7f100021.
     */
    public static final int r_ugv_apn_detail_title = 2131757401;

    public static final int r_ugv_apn_input_hint = 2131757402;

    public static final int r_ugv_apn_password_input_hint = 2131757403;

    public static final int r_ugv_apn_title = 2131757404;

    public static final int r_ugv_apn_username_input_hint = 2131757405;

    public static final int r_ugv_app_control = 2131757406;

    public static final int r_ugv_atomizer_level = 2131757407;

    /**
     * The r_ugv_battery_ fields start with r_ugv_battery at 2131757408, and the battery_info_
     * subset follows at 2131757414 to 2131757423.
     */
    public static final int r_ugv_battery = 2131757408;

    public static final int r_ugv_battery_current = 2131757409;

    public static final int r_ugv_battery_details = 2131757410;

    public static final int r_ugv_battery_electricity = 2131757411;

    public static final int r_ugv_battery_electricity_level = 2131757412;

    public static final int r_ugv_battery_estimate_remain_life = 2131757413;

    public static final int r_ugv_battery_info_capacity = 2131757414;

    public static final int r_ugv_battery_info_capacity_design = 2131757415;

    public static final int r_ugv_battery_info_current = 2131757416;

    public static final int r_ugv_battery_info_cycle = 2131757417;

    public static final int r_ugv_battery_info_cycle_unit = 2131757418;

    public static final int r_ugv_battery_info_temperature_1 = 2131757419;

    public static final int r_ugv_battery_info_temperature_3 = 2131757420;

    public static final int r_ugv_battery_info_type_1 = 2131757421;

    public static final int r_ugv_battery_info_voltage = 2131757422;

    public static final int r_ugv_battery_info_voltage_cell = 2131757423;

    public static final int r_ugv_battery_left_time = 2131757424;

    public static final int r_ugv_battery_not_connect = 2131757425;

    public static final int r_ugv_battery_power = 2131757426;

    public static final int r_ugv_battery_pull_out = 2131757427;

    /**
     * The 22 r_ugv_battery_status_ fields take 2131757428 to 2131757449. Compared with the p_uav
     * set, they include 1000, 2000 and 8000 and lack 40000, so the two sets cannot be paired by
     * position.
     */
    public static final int r_ugv_battery_status_0001 = 2131757428;

    public static final int r_ugv_battery_status_0002 = 2131757429;

    public static final int r_ugv_battery_status_0004 = 2131757430;

    public static final int r_ugv_battery_status_0008 = 2131757431;

    public static final int r_ugv_battery_status_0010 = 2131757432;

    public static final int r_ugv_battery_status_0020 = 2131757433;

    public static final int r_ugv_battery_status_0030 = 2131757434;

    public static final int r_ugv_battery_status_0040 = 2131757435;

    public static final int r_ugv_battery_status_0080 = 2131757436;

    public static final int r_ugv_battery_status_00C0 = 2131757437;

    public static final int r_ugv_battery_status_0100 = 2131757438;

    public static final int r_ugv_battery_status_0200 = 2131757439;

    public static final int r_ugv_battery_status_0400 = 2131757440;

    public static final int r_ugv_battery_status_0800 = 2131757441;

    public static final int r_ugv_battery_status_1000 = 2131757442;

    public static final int r_ugv_battery_status_10000 = 2131757443;

    public static final int r_ugv_battery_status_1000000 = 2131757444;

    public static final int r_ugv_battery_status_2000 = 2131757445;

    public static final int r_ugv_battery_status_20000 = 2131757446;

    public static final int r_ugv_battery_status_2000000 = 2131757447;

    public static final int r_ugv_battery_status_4000 = 2131757448;

    public static final int r_ugv_battery_status_8000 = 2131757449;

    public static final int r_ugv_battery_temperature = 2131757450;

    public static final int r_ugv_battery_total = 2131757451;

    public static final int r_ugv_battery_total_energy = 2131757452;

    public static final int r_ugv_battery_voltage = 2131757453;

    /**
     * The three r_ugv_battery_warehouse_ fields, 1, 2 and unknown, are 2131757454 to 2131757456.
     */
    public static final int r_ugv_battery_warehouse_1 = 2131757454;

    public static final int r_ugv_battery_warehouse_2 = 2131757455;

    public static final int r_ugv_battery_warehouse_unknown = 2131757456;

    /**
     * The r_ugv_calibrating_ fields run from cancel at 2131757457 to tv_hint at 2131757467,
     * followed by the two calibration_ hints at 2131757468 and 2131757469.
     */
    public static final int r_ugv_calibrating_cancel = 2131757457;

    public static final int r_ugv_calibrating_edit_hint = 2131757458;

    public static final int r_ugv_calibrating_err_hint = 2131757459;

    public static final int r_ugv_calibrating_granule_err_hint = 2131757460;

    public static final int r_ugv_calibrating_hint = 2131757461;

    public static final int r_ugv_calibrating_loading_hint = 2131757462;

    public static final int r_ugv_calibrating_other_err_hint = 2131757463;

    public static final int r_ugv_calibrating_save = 2131757464;

    public static final int r_ugv_calibrating_sys_err_hint = 2131757465;

    public static final int r_ugv_calibrating_sys_title = 2131757466;

    public static final int r_ugv_calibrating_tv_hint = 2131757467;

    public static final int r_ugv_calibration_input_material_hint = 2131757468;

    public static final int r_ugv_calibration_motor_select_hint = 2131757469;

    public static final int r_ugv_cannon_IMU_conn_status = 2131757470;

    public static final int r_ugv_cannon_IMU_init_status = 2131757471;

    public static final int r_ugv_cannon_atomization = 2131757472;

    public static final int r_ugv_cannon_break_point_status = 2131757473;

    public static final int r_ugv_cannon_flow_speed = 2131757474;

    public static final int r_ugv_cannon_hint = 2131757475;

    public static final int r_ugv_cannon_left = 2131757476;

    public static final int r_ugv_cannon_medicine_box_status = 2131757477;

    public static final int r_ugv_cannon_medicine_flow = 2131757478;

    public static final int r_ugv_cannon_medicine_left = 2131757479;

    /**
     * The five r_ugv_cannon_motor_ fields, current, speed, status, temperature and voltage, are
     * 2131757480 to 2131757484. The pitch, trans_fan and yaw groups use similar words at other
     * values.
     */
    public static final int r_ugv_cannon_motor_current = 2131757480;

    public static final int r_ugv_cannon_motor_speed = 2131757481;

    public static final int r_ugv_cannon_motor_status = 2131757482;

    public static final int r_ugv_cannon_motor_temperature = 2131757483;

    public static final int r_ugv_cannon_motor_voltage = 2131757484;

    /**
     * The cannon pitch group takes 2131757485 to 2131757489, and the yaw group takes 2131757509 to
     * 2131757513. Matching pitch and yaw fields are 24 apart only because of the fields that sort
     * between them.
     */
    public static final int r_ugv_cannon_pitch_angle = 2131757485;

    public static final int r_ugv_cannon_pitch_current = 2131757486;

    public static final int r_ugv_cannon_pitch_motor_status = 2131757487;

    public static final int r_ugv_cannon_pitch_temperature = 2131757488;

    public static final int r_ugv_cannon_pitch_voltage = 2131757489;

    public static final int r_ugv_cannon_power_module = 2131757490;

    public static final int r_ugv_cannon_ptz_settings = 2131757491;

    public static final int r_ugv_cannon_pump_current = 2131757492;

    public static final int r_ugv_cannon_pump_speed = 2131757493;

    public static final int r_ugv_cannon_pump_status = 2131757494;

    public static final int r_ugv_cannon_right = 2131757495;

    public static final int r_ugv_cannon_save = 2131757496;

    public static final int r_ugv_cannon_spray = 2131757497;

    public static final int r_ugv_cannon_sway = 2131757498;

    public static final int r_ugv_cannon_swing = 2131757499;

    public static final int r_ugv_cannon_symmetry_control = 2131757500;

    public static final int r_ugv_cannon_system_status = 2131757501;

    public static final int r_ugv_cannon_tip = 2131757502;

    public static final int r_ugv_cannon_trans_fan_current = 2131757503;

    public static final int r_ugv_cannon_trans_fan_speed = 2131757504;

    public static final int r_ugv_cannon_trans_fan_status = 2131757505;

    public static final int r_ugv_cannon_trans_fan_temperature = 2131757506;

    public static final int r_ugv_cannon_trans_fan_voltage = 2131757507;

    public static final int r_ugv_cannon_usage = 2131757508;

    public static final int r_ugv_cannon_yaw_angle = 2131757509;

    public static final int r_ugv_cannon_yaw_current = 2131757510;

    public static final int r_ugv_cannon_yaw_motor_status = 2131757511;

    public static final int r_ugv_cannon_yaw_temperature = 2131757512;

    public static final int r_ugv_cannon_yaw_voltage = 2131757513;

    /**
     * The r_ugv_common_ fields start at 2131757514 and run to r_ugv_common_warning at 2131757604.
     */
    public static final int r_ugv_common_advance = 2131757514;

    public static final int r_ugv_common_advance_function = 2131757515;

    public static final int r_ugv_common_altitude = 2131757516;

    public static final int r_ugv_common_bad = 2131757517;

    public static final int r_ugv_common_btn_close = 2131757518;

    public static final int r_ugv_common_calibration_failure = 2131757519;

    public static final int r_ugv_common_command_fail = 2131757520;

    public static final int r_ugv_common_command_not_respond = 2131757521;

    public static final int r_ugv_common_confirm_info = 2131757522;

    public static final int r_ugv_common_content_description = 2131757523;

    public static final int r_ugv_common_continue_fly = 2131757524;

    public static final int r_ugv_common_delete = 2131757525;

    public static final int r_ugv_common_distance = 2131757526;

    public static final int r_ugv_common_electric_current = 2131757527;

    public static final int r_ugv_common_error_code = 2131757528;

    public static final int r_ugv_common_exceed = 2131757529;

    public static final int r_ugv_common_exception = 2131757530;

    public static final int r_ugv_common_firmware = 2131757531;

    public static final int r_ugv_common_fixed_station = 2131757532;

    public static final int r_ugv_common_freshing = 2131757533;

    public static final int r_ugv_common_good = 2131757534;

    public static final int r_ugv_common_initialize = 2131757535;

    /**
     * The three r_ugv_common_internet_ fields, 1 to 3, are 2131757536 to 2131757538.
     */
    public static final int r_ugv_common_internet_1 = 2131757536;

    public static final int r_ugv_common_internet_2 = 2131757537;

    public static final int r_ugv_common_internet_3 = 2131757538;

    public static final int r_ugv_common_km = 2131757539;

    public static final int r_ugv_common_left = 2131757540;

    public static final int r_ugv_common_let_go_fresh = 2131757541;

    public static final int r_ugv_common_local_session_null = 2131757542;

    public static final int r_ugv_common_m = 2131757543;

    /**
     * The four motor_driven fields, m1 to m4, are 2131757544 to 2131757547, so m-n equals
     * 2131757543 + n.
     */
    public static final int r_ugv_common_m1_motor_driven = 2131757544;

    public static final int r_ugv_common_m2_motor_driven = 2131757545;

    public static final int r_ugv_common_m3_motor_driven = 2131757546;

    public static final int r_ugv_common_m4_motor_driven = 2131757547;

    public static final int r_ugv_common_mobile_station = 2131757548;

    public static final int r_ugv_common_modify = 2131757549;

    public static final int r_ugv_common_motor_exception = 2131757550;

    public static final int r_ugv_common_motor_running = 2131757551;

    public static final int r_ugv_common_na = 2131757552;

    public static final int r_ugv_common_next = 2131757553;

    public static final int r_ugv_common_no_device_location = 2131757554;

    public static final int r_ugv_common_no_route_select = 2131757555;

    public static final int r_ugv_common_normal = 2131757556;

    public static final int r_ugv_common_offline = 2131757557;

    public static final int r_ugv_common_online = 2131757558;

    public static final int r_ugv_common_op_fail = 2131757559;

    public static final int r_ugv_common_op_ok = 2131757560;

    public static final int r_ugv_common_parking = 2131757561;

    public static final int r_ugv_common_password = 2131757562;

    public static final int r_ugv_common_pause_task = 2131757563;

    public static final int r_ugv_common_pull_down_fresh = 2131757564;

    public static final int r_ugv_common_pull_down_update_list = 2131757565;

/**
 * String resource IDs.
 */

    public static final int r_ugv_common_recovery_task = 2131757566;

    /**
     * r_ugv_common_require_station_info_failed is 2131757567, one above
     * r_ugv_common_recovery_task, which is declared just before it at 2131757566.
     */
    public static final int r_ugv_common_require_station_info_failed = 2131757567;

    public static final int r_ugv_common_retreat = 2131757568;

    public static final int r_ugv_common_return = 2131757569;

    public static final int r_ugv_common_right = 2131757570;

    public static final int r_ugv_common_rover = 2131757571;

    public static final int r_ugv_common_set_apn = 2131757572;

    public static final int r_ugv_common_signal = 2131757573;

    public static final int r_ugv_common_speed_mode = 2131757574;

    public static final int r_ugv_common_standby = 2131757575;

    /**
     * The r_ugv state fields sort bad, good, very_bad, very_good (2131757576 to 2131757579), as in
     * the p_uav set. r_ugv_common_bad, _good and _very_bad are further separate ids.
     */
    public static final int r_ugv_common_state_bad = 2131757576;

    public static final int r_ugv_common_state_good = 2131757577;

    public static final int r_ugv_common_state_very_bad = 2131757578;

    public static final int r_ugv_common_state_very_good = 2131757579;

    public static final int r_ugv_common_status = 2131757580;

    public static final int r_ugv_common_status_ok = 2131757581;

    public static final int r_ugv_common_stop = 2131757582;

    public static final int r_ugv_common_stop_task = 2131757583;

    public static final int r_ugv_common_stop_task_hint = 2131757584;

    public static final int r_ugv_common_surveyor = 2131757585;

    public static final int r_ugv_common_temperature = 2131757586;

    public static final int r_ugv_common_temperature_warning = 2131757587;

    public static final int r_ugv_common_torque_mode = 2131757588;

    public static final int r_ugv_common_turn_left = 2131757589;

    public static final int r_ugv_common_turn_right = 2131757590;

    public static final int r_ugv_common_unchecked_vehicle = 2131757591;

    /**
     * The three r_ugv_common_unit_ fields, hour, minute and second, are 2131757592 to 2131757594.
     * Unlike the p_uav set, there is no separate s field.
     */
    public static final int r_ugv_common_unit_hour = 2131757592;

    public static final int r_ugv_common_unit_minute = 2131757593;

    public static final int r_ugv_common_unit_second = 2131757594;

    public static final int r_ugv_common_unknown = 2131757595;

    /**
     * r_ugv_common_unknown_0x and r_ugv_common_unknown_1 are 2131757596 and 2131757597, both
     * distinct from r_ugv_common_unknown.
     */
    public static final int r_ugv_common_unknown_0x = 2131757596;

    public static final int r_ugv_common_unknown_1 = 2131757597;

    public static final int r_ugv_common_update_completed = 2131757598;

    public static final int r_ugv_common_updating = 2131757599;

    public static final int r_ugv_common_user_name = 2131757600;

    public static final int r_ugv_common_very_bad = 2131757601;

    public static final int r_ugv_common_voltage = 2131757602;

    public static final int r_ugv_common_voltage_mode = 2131757603;

    public static final int r_ugv_common_warning = 2131757604;

    public static final int r_ugv_content_description = 2131757605;

    public static final int r_ugv_control_task_resume = 2131757606;

    public static final int r_ugv_current_sample_error = 2131757607;

    public static final int r_ugv_del_auxiliary_points = 2131757608;

    /**
     * The r_ugv_detail_battery_ fields are health, model and soc (2131757609 to 2131757611). There
     * is no remaining_time field in this family.
     */
    public static final int r_ugv_detail_battery_health = 2131757609;

    public static final int r_ugv_detail_battery_model = 2131757610;

    public static final int r_ugv_detail_battery_soc = 2131757611;

    public static final int r_ugv_detail_common_link_local_rssi = 2131757612;

    public static final int r_ugv_detail_common_link_remote = 2131757613;

    /**
     * The r_ugv_detail_gnss_ ralreto fields take 2131757614 to 2131757623. There is no
     * connect_my_station or connect_shared_sation field in the r_ugv set.
     */
    public static final int r_ugv_detail_gnss_btn_ralreto_local = 2131757614;

    public static final int r_ugv_detail_gnss_btn_ralreto_local_sharecode = 2131757615;

    public static final int r_ugv_detail_gnss_btn_ralreto_remote = 2131757616;

    public static final int r_ugv_detail_gnss_ralreto_cloud = 2131757617;

    public static final int r_ugv_detail_gnss_ralreto_local_found_f = 2131757618;

    public static final int r_ugv_detail_gnss_ralreto_local_nofound = 2131757619;

    public static final int r_ugv_detail_gnss_ralreto_local_searching = 2131757620;

    public static final int r_ugv_detail_gnss_ralreto_local_sharecode_hint = 2131757621;

    public static final int r_ugv_detail_gnss_ralreto_local_sharecode_title = 2131757622;

    public static final int r_ugv_detail_gnss_ralreto_rover = 2131757623;

    public static final int r_ugv_detail_gnss_station_collect_type = 2131757624;

    public static final int r_ugv_detail_gnss_station_voltage = 2131757625;

    /**
     * The twelve r_ugv_detail_module_ fields, 2131757626 to 2131757637, mirror the
     * p_uav_detail_module_ suffixes at different values.
     */
    public static final int r_ugv_detail_module = 2131757626;

    public static final int r_ugv_detail_module_blackbox = 2131757627;

    public static final int r_ugv_detail_module_camera = 2131757628;

    public static final int r_ugv_detail_module_debugger = 2131757629;

    public static final int r_ugv_detail_module_fc = 2131757630;

    public static final int r_ugv_detail_module_hub = 2131757631;

    public static final int r_ugv_detail_module_nfc = 2131757632;

    public static final int r_ugv_detail_module_sonar = 2131757633;

    public static final int r_ugv_detail_module_spray = 2131757634;

    public static final int r_ugv_detail_module_spread = 2131757635;

    public static final int r_ugv_detail_module_unknown = 2131757636;

    public static final int r_ugv_detail_module_xlink = 2131757637;

    public static final int r_ugv_detail_xlink = 2131757638;

    public static final int r_ugv_detail_xlink_network = 2131757639;

    public static final int r_ugv_detail_xlink_quality = 2131757640;

    public static final int r_ugv_detail_xlink_radio = 2131757641;

    /**
     * The r_ugv_devcie_ fields (2131757642 to 2131757657) all precede r_ugv_device_ because c
     * sorts before v. Both prefixes are used as they stand, and code must match the exact
     * spelling.
     */
    public static final int r_ugv_devcie_apn_config_incomplete = 2131757642;

    public static final int r_ugv_devcie_cannot_check = 2131757643;

    public static final int r_ugv_devcie_fan_current = 2131757644;

    public static final int r_ugv_devcie_fan_speed = 2131757645;

    public static final int r_ugv_devcie_flight_controller = 2131757646;

    public static final int r_ugv_devcie_flow = 2131757647;

    public static final int r_ugv_devcie_flow_rate = 2131757648;

    public static final int r_ugv_devcie_health_index = 2131757649;

    public static final int r_ugv_devcie_nozzle_current = 2131757650;

    public static final int r_ugv_devcie_nozzle_speed = 2131757651;

    public static final int r_ugv_devcie_pump_current = 2131757652;

    public static final int r_ugv_devcie_pump_speed = 2131757653;

    public static final int r_ugv_devcie_requeir_info_failed = 2131757654;

    public static final int r_ugv_devcie_spray = 2131757655;

    public static final int r_ugv_devcie_spray_2020 = 2131757656;

    public static final int r_ugv_devcie_unknown_exception = 2131757657;

    public static final int r_ugv_device_abnormal_battery = 2131757658;

    public static final int r_ugv_device_actuator = 2131757659;

    public static final int r_ugv_device_all = 2131757660;

    public static final int r_ugv_device_automatic = 2131757661;

    public static final int r_ugv_device_automatic_mode = 2131757662;

    public static final int r_ugv_device_battery_info = 2131757663;

    public static final int r_ugv_device_battery_one = 2131757664;

    public static final int r_ugv_device_battery_two = 2131757665;

    public static final int r_ugv_device_box_empty = 2131757666;

    public static final int r_ugv_device_box_exception = 2131757667;

    public static final int r_ugv_device_box_float_exception = 2131757668;

    public static final int r_ugv_device_btn_remove = 2131757669;

    public static final int r_ugv_device_btn_use = 2131757670;

    public static final int r_ugv_device_calibrate = 2131757671;

    public static final int r_ugv_device_calibration_mode = 2131757672;

    public static final int r_ugv_device_cannon_rest = 2131757673;

    /**
     * r_ugv_device_check_communication_status is 2131757674. p_uav_detecting_comm_status
     * (0x7f10066b) is a separate field.
     */
    public static final int r_ugv_device_check_communication_status = 2131757674;

    public static final int r_ugv_device_checker_misson_pause = 2131757675;

    public static final int r_ugv_device_china_mobile = 2131757676;

    public static final int r_ugv_device_china_railcom = 2131757677;

    public static final int r_ugv_device_china_telecom = 2131757678;

    public static final int r_ugv_device_china_unicom = 2131757679;

    public static final int r_ugv_device_command_error = 2131757680;

    public static final int r_ugv_device_command_overtime = 2131757681;

    public static final int r_ugv_device_completed = 2131757682;

    public static final int r_ugv_device_config_internet = 2131757683;

    public static final int r_ugv_device_control_calibration_hint = 2131757684;

    public static final int r_ugv_device_current_sample_exception = 2131757685;

    public static final int r_ugv_device_cycle = 2131757686;

    public static final int r_ugv_device_data_trans_module = 2131757687;

    public static final int r_ugv_device_debug = 2131757688;

    public static final int r_ugv_device_detail_repair = 2131757689;

    public static final int r_ugv_device_discharge_exception = 2131757690;

    public static final int r_ugv_device_discharge_overcurrent_protect = 2131757691;

    public static final int r_ugv_device_discharge_overcurrent_warning = 2131757692;

    public static final int r_ugv_device_dosage_insufficient_or_float_exception = 2131757693;

    public static final int r_ugv_device_failed = 2131757694;

    public static final int r_ugv_device_first_way = 2131757695;

    public static final int r_ugv_device_flow = 2131757696;

    public static final int r_ugv_device_flow_rate = 2131757697;

    public static final int r_ugv_device_forth_way = 2131757698;

    public static final int r_ugv_device_fuse_box = 2131757699;

    public static final int r_ugv_device_get = 2131757700;

    public static final int r_ugv_device_grade = 2131757701;

    public static final int r_ugv_device_horizontal_location_control = 2131757702;

    public static final int r_ugv_device_horizontal_swing_control = 2131757703;

    public static final int r_ugv_device_id = 2131757704;

    public static final int r_ugv_device_init_completed = 2131757705;

    public static final int r_ugv_device_init_net_config = 2131757706;

    public static final int r_ugv_device_initializing = 2131757707;

    public static final int r_ugv_device_input = 2131757708;

    public static final int r_ugv_device_insurance_info = 2131757709;

    public static final int r_ugv_device_io_module = 2131757710;

    public static final int r_ugv_device_io_output = 2131757711;

    public static final int r_ugv_device_lawn_mower_module = 2131757712;

    public static final int r_ugv_device_learning = 2131757713;

    public static final int r_ugv_device_learning_mode = 2131757714;

    /**
     * The 32 r_ugv_device_left_ fields take 2131757715 to 2131757746, and the 32 right_ fields
     * with the same suffixes take 2131757773 to 2131757804. Each right field is its left partner
     * plus 58 as the values are written, but nothing here enforces that.
     */
    public static final int r_ugv_device_left_atomization_motor = 2131757715;

    public static final int r_ugv_device_left_atomization_motor_current_exception = 2131757716;

    public static final int r_ugv_device_left_atomization_motor_esc_exception = 2131757717;

    public static final int r_ugv_device_left_atomization_motor_esc_offline = 2131757718;

    public static final int r_ugv_device_left_atomization_motor_offline = 2131757719;

    public static final int r_ugv_device_left_atomization_motor_speed_exception = 2131757720;

    public static final int r_ugv_device_left_atomization_motor_temperature_offline = 2131757721;

    public static final int r_ugv_device_left_fan_motor_current_exception = 2131757722;

    public static final int r_ugv_device_left_fan_motor_esc_exception = 2131757723;

    public static final int r_ugv_device_left_fan_motor_esc_offline = 2131757724;

    public static final int r_ugv_device_left_fan_motor_offline = 2131757725;

    public static final int r_ugv_device_left_fan_motor_speed_exception = 2131757726;

    public static final int r_ugv_device_left_fan_motor_temperature_offline = 2131757727;

    public static final int r_ugv_device_left_imu = 2131757728;

    public static final int r_ugv_device_left_motor = 2131757729;

    public static final int r_ugv_device_left_nozzle_current_exception = 2131757730;

    public static final int r_ugv_device_left_nozzle_exception = 2131757731;

    public static final int r_ugv_device_left_nozzle_speed_exception = 2131757732;

    public static final int r_ugv_device_left_pan_tilt_imu_offline = 2131757733;

    /**
     * r_ugv_device_left_pitch_esc is 2131757734, and r_ugv_device_right_pitch_esc is 2131757792,
     * which fits the same gap of 58.
     */
    public static final int r_ugv_device_left_pitch_esc = 2131757734;

    public static final int r_ugv_device_left_pitch_esc_offline = 2131757735;

    public static final int r_ugv_device_left_pitch_motor_current_exception = 2131757736;

    public static final int r_ugv_device_left_pitch_motor_exception = 2131757737;

    public static final int r_ugv_device_left_pitch_motor_temperature_exception = 2131757738;

    public static final int r_ugv_device_left_pitch_motor_voltage_exception = 2131757739;

    public static final int r_ugv_device_left_trans_fan = 2131757740;

    public static final int r_ugv_device_left_yaw_esc = 2131757741;

    public static final int r_ugv_device_left_yaw_esc_offline = 2131757742;

    public static final int r_ugv_device_left_yaw_motor_current_exception = 2131757743;

    public static final int r_ugv_device_left_yaw_motor_exception = 2131757744;

    public static final int r_ugv_device_left_yaw_motor_temperature_exception = 2131757745;

    public static final int r_ugv_device_left_yaw_motor_voltage_exception = 2131757746;

    public static final int r_ugv_device_level = 2131757747;

    /**
     * r_ugv_device_lift_left_esc and _lift_right_esc are 2131757748 and 2131757749. The mower esc
     * pair follows at 2131757755 and 2131757756.
     */
    public static final int r_ugv_device_lift_left_esc = 2131757748;

    public static final int r_ugv_device_lift_right_esc = 2131757749;

    public static final int r_ugv_device_load_completed = 2131757750;

    public static final int r_ugv_device_load_list = 2131757751;

    public static final int r_ugv_device_manual = 2131757752;

    public static final int r_ugv_device_manual_mode = 2131757753;

    public static final int r_ugv_device_master = 2131757754;

    public static final int r_ugv_device_mower_left_esc = 2131757755;

    public static final int r_ugv_device_mower_right_esc = 2131757756;

    public static final int r_ugv_device_no_box = 2131757757;

    public static final int r_ugv_device_no_output = 2131757758;

    public static final int r_ugv_device_output = 2131757759;

    public static final int r_ugv_device_over_pressure = 2131757760;

    public static final int r_ugv_device_over_temperature = 2131757761;

    public static final int r_ugv_device_pass_word = 2131757762;

    public static final int r_ugv_device_pause = 2131757763;

    public static final int r_ugv_device_power_insufficient_replace_battery = 2131757764;

    public static final int r_ugv_device_power_insufficient_shut_down = 2131757765;

    public static final int r_ugv_device_prepare = 2131757766;

    public static final int r_ugv_device_ptz_rest = 2131757767;

    public static final int r_ugv_device_pump_calibration = 2131757768;

    public static final int r_ugv_device_refresh_list = 2131757769;

    public static final int r_ugv_device_replay = 2131757770;

    public static final int r_ugv_device_replay_mode = 2131757771;

    /**
     * r_ugv_device_restart_hint is 2131757772, the field just before the right_ run begins at
     * 2131757773.
     */
    public static final int r_ugv_device_restart_hint = 2131757772;

    public static final int r_ugv_device_right_atomization_motor = 2131757773;

    public static final int r_ugv_device_right_atomization_motor_current_exception = 2131757774;

    public static final int r_ugv_device_right_atomization_motor_esc_exception = 2131757775;

    public static final int r_ugv_device_right_atomization_motor_esc_offline = 2131757776;

    public static final int r_ugv_device_right_atomization_motor_offline = 2131757777;

    public static final int r_ugv_device_right_atomization_motor_speed_exception = 2131757778;

    public static final int r_ugv_device_right_atomization_motor_temperature_offline = 2131757779;

    public static final int r_ugv_device_right_fan_motor_current_exception = 2131757780;

    public static final int r_ugv_device_right_fan_motor_esc_exception = 2131757781;

    public static final int r_ugv_device_right_fan_motor_esc_offline = 2131757782;

    public static final int r_ugv_device_right_fan_motor_offline = 2131757783;

    public static final int r_ugv_device_right_fan_motor_speed_exception = 2131757784;

    public static final int r_ugv_device_right_fan_motor_temperature_offline = 2131757785;

    public static final int r_ugv_device_right_imu = 2131757786;

    public static final int r_ugv_device_right_motor = 2131757787;

    public static final int r_ugv_device_right_nozzle_current_exception = 2131757788;

    public static final int r_ugv_device_right_nozzle_exception = 2131757789;

    public static final int r_ugv_device_right_nozzle_speed_exception = 2131757790;

    public static final int r_ugv_device_right_pan_tilt_imu_offline = 2131757791;

    public static final int r_ugv_device_right_pitch_esc = 2131757792;

    public static final int r_ugv_device_right_pitch_esc_offline = 2131757793;

    public static final int r_ugv_device_right_pitch_motor_current_exception = 2131757794;

    public static final int r_ugv_device_right_pitch_motor_exception = 2131757795;

    public static final int r_ugv_device_right_pitch_motor_temperature_exception = 2131757796;

    public static final int r_ugv_device_right_pitch_motor_voltage_exception = 2131757797;

    public static final int r_ugv_device_right_trans_fan = 2131757798;

    public static final int r_ugv_device_right_yaw_esc = 2131757799;

    public static final int r_ugv_device_right_yaw_esc_offline = 2131757800;

    public static final int r_ugv_device_right_yaw_motor_current_exception = 2131757801;

    public static final int r_ugv_device_right_yaw_motor_exception = 2131757802;

    public static final int r_ugv_device_right_yaw_motor_temperature_exception = 2131757803;

    public static final int r_ugv_device_right_yaw_motor_voltage_exception = 2131757804;

    public static final int r_ugv_device_rotate_rate = 2131757805;

    public static final int r_ugv_device_running = 2131757806;

    public static final int r_ugv_device_running_failed = 2131757807;

    public static final int r_ugv_device_safety_hint = 2131757808;

    public static final int r_ugv_device_sample = 2131757809;

    public static final int r_ugv_device_search_completed = 2131757810;

    public static final int r_ugv_device_searching = 2131757811;

    public static final int r_ugv_device_searching_1 = 2131757812;

    public static final int r_ugv_device_second_way = 2131757813;

    public static final int r_ugv_device_semi_automatic = 2131757814;

    public static final int r_ugv_device_semiautomatic_mode = 2131757815;

    public static final int r_ugv_device_sensor_error = 2131757816;

    public static final int r_ugv_device_set_product_info = 2131757817;

    public static final int r_ugv_device_spray = 2131757818;

    public static final int r_ugv_device_spray_container = 2131757819;

    public static final int r_ugv_device_spray_mode = 2131757820;

    public static final int r_ugv_device_spray_rest = 2131757821;

    public static final int r_ugv_device_spray_settings = 2131757822;

    public static final int r_ugv_device_spray_status = 2131757823;

    public static final int r_ugv_device_sprayer_turn_off = 2131757824;

    public static final int r_ugv_device_standby = 2131757825;

    public static final int r_ugv_device_start_failed = 2131757826;

    public static final int r_ugv_device_status_offline = 2131757827;

    public static final int r_ugv_device_stop = 2131757828;

    public static final int r_ugv_device_sys_exception = 2131757829;

    public static final int r_ugv_device_temperature_high = 2131757830;

    public static final int r_ugv_device_third_way = 2131757831;

    public static final int r_ugv_device_turn_off = 2131757832;

    public static final int r_ugv_device_turn_on = 2131757833;

    public static final int r_ugv_device_unknown_insurance = 2131757834;

    public static final int r_ugv_device_unknown_mode = 2131757835;

    public static final int r_ugv_device_unknown_operator = 2131757836;

    public static final int r_ugv_device_usage = 2131757837;

    public static final int r_ugv_device_user_name = 2131757838;

    public static final int r_ugv_device_version = 2131757839;

    public static final int r_ugv_device_vertical_location_control = 2131757840;

    public static final int r_ugv_device_vertical_swing_control = 2131757841;

    public static final int r_ugv_device_voltage_exception = 2131757842;

    public static final int r_ugv_device_voltage_high = 2131757843;

    public static final int r_ugv_device_voltage_low = 2131757844;

    /**
     * The voltage_output_ fields with number combinations sort as text, so _48 (2131757848)
     * precedes _48_12 and _5 (2131757852) comes after _48_io.
     */
    public static final int r_ugv_device_voltage_output = 2131757845;

    public static final int r_ugv_device_voltage_output_12_48_io = 2131757846;

    public static final int r_ugv_device_voltage_output_12_io = 2131757847;

    public static final int r_ugv_device_voltage_output_48 = 2131757848;

    public static final int r_ugv_device_voltage_output_48_12 = 2131757849;

    public static final int r_ugv_device_voltage_output_48_5 = 2131757850;

    public static final int r_ugv_device_voltage_output_48_io = 2131757851;

    public static final int r_ugv_device_voltage_output_5 = 2131757852;

    public static final int r_ugv_device_voltage_output_5_12 = 2131757853;

    public static final int r_ugv_device_voltage_output_5_12_io = 2131757854;

    public static final int r_ugv_device_voltage_output_5_48_io = 2131757855;

    public static final int r_ugv_device_voltage_output_5_io = 2131757856;

    public static final int r_ugv_device_voltage_output_voltage = 2131757857;

    public static final int r_ugv_device_wait_internet_recover = 2131757858;

    public static final int r_ugv_device_wait_orders = 2131757859;

    public static final int r_ugv_device_wind = 2131757860;

    public static final int r_ugv_double_spray_control = 2131757861;

    public static final int r_ugv_drive = 2131757862;

    public static final int r_ugv_enter_route = 2131757863;

    public static final int r_ugv_fan_error = 2131757864;

    public static final int r_ugv_firmware_version = 2131757865;

    public static final int r_ugv_fuse = 2131757866;

    public static final int r_ugv_fuse_box_offline = 2131757867;

    public static final int r_ugv_fuse_box_over_current = 2131757868;

    public static final int r_ugv_fuse_box_pull_out = 2131757869;

    public static final int r_ugv_fuse_box_unregistered = 2131757870;

    /**
     * r_ugv_gnss is 2131757871, and the r_ugv_gnss_ family runs to r_ugv_gnss_unknown_distance at
     * 2131757938.
     */
    public static final int r_ugv_gnss = 2131757871;

    public static final int r_ugv_gnss_board_type = 2131757872;

    public static final int r_ugv_gnss_cloud_base_search_fail_1 = 2131757873;

    public static final int r_ugv_gnss_cloud_network_error = 2131757874;

    public static final int r_ugv_gnss_cloud_network_no = 2131757875;

    /**
     * r_ugv_gnss_collect_type_0 and _1 are 2131757876 and 2131757877. The remaining types continue
     * after the comment below, so collect_type_n equals 2131757876 + n for n from 0 to 6.
     */
    public static final int r_ugv_gnss_collect_type_0 = 2131757876;

    public static final int r_ugv_gnss_collect_type_1 = 2131757877;

/**
 * Resource Identifiers for Strings.
 */

    public static final int r_ugv_gnss_collect_type_2 = 2131757878;
    /**
     * This is collect_type_3 at 2131757879, following _2 at 2131757878, which is declared just
     * above this line.
     */
    public static final int r_ugv_gnss_collect_type_3 = 2131757879;
    public static final int r_ugv_gnss_collect_type_4 = 2131757880;
    public static final int r_ugv_gnss_collect_type_5 = 2131757881;
    public static final int r_ugv_gnss_collect_type_6 = 2131757882;
    public static final int r_ugv_gnss_connect_base_station = 2131757883;
    public static final int r_ugv_gnss_connection = 2131757884;
    /**
     * The three content_tostring fields, _2, _3 and _6, are consecutive at 2131757885 to
     * 2131757887.
     */
    public static final int r_ugv_gnss_content_tostring_2 = 2131757885;
    public static final int r_ugv_gnss_content_tostring_3 = 2131757886;
    public static final int r_ugv_gnss_content_tostring_6 = 2131757887;
    public static final int r_ugv_gnss_detail_btn_search_net = 2131757888;
    public static final int r_ugv_gnss_detail_btn_search_rf = 2131757889;
    public static final int r_ugv_gnss_detail_rtk_failure = 2131757890;
    public static final int r_ugv_gnss_detail_success = 2131757891;
    public static final int r_ugv_gnss_digital_trans_network = 2131757892;
    public static final int r_ugv_gnss_info_accuracy = 2131757893;
    public static final int r_ugv_gnss_info_heading_accuracy = 2131757894;
    public static final int r_ugv_gnss_info_rtk_mode = 2131757895;
    public static final int r_ugv_gnss_info_rtk_rtcm = 2131757896;
    /**
     * The five r_ugv rtcm flag fields, 01, 02, 04, 08 and 80, are 2131757897 to 2131757901,
     * mirroring the p_uav set at 0x7f1006bb to 0x7f1006bf.
     */
    public static final int r_ugv_gnss_info_rtk_rtcm_01 = 2131757897;
    public static final int r_ugv_gnss_info_rtk_rtcm_02 = 2131757898;
    public static final int r_ugv_gnss_info_rtk_rtcm_04 = 2131757899;
    public static final int r_ugv_gnss_info_rtk_rtcm_08 = 2131757900;
    public static final int r_ugv_gnss_info_rtk_rtcm_80 = 2131757901;
    public static final int r_ugv_gnss_info_rtk_rtcm_status = 2131757902;
    public static final int r_ugv_gnss_info_rtk_rtcm_status_net = 2131757903;
    public static final int r_ugv_gnss_info_rtk_rtcm_status_rf = 2131757904;
    public static final int r_ugv_gnss_info_rtk_station_id = 2131757905;
    public static final int r_ugv_gnss_info_satellites = 2131757906;
    public static final int r_ugv_gnss_link_cloud = 2131757907;
    public static final int r_ugv_gnss_link_rf = 2131757908;
    /**
     * r_ugv_gnss_mode_0 to _6 are 2131757909 to 2131757915, so mode_n equals 2131757909 + n.
     */
    public static final int r_ugv_gnss_mode_0 = 2131757909;
    public static final int r_ugv_gnss_mode_1 = 2131757910;
    public static final int r_ugv_gnss_mode_2 = 2131757911;
    public static final int r_ugv_gnss_mode_3 = 2131757912;
    public static final int r_ugv_gnss_mode_4 = 2131757913;
    public static final int r_ugv_gnss_mode_5 = 2131757914;
    public static final int r_ugv_gnss_mode_6 = 2131757915;
    /**
     * The fifteen r_ugv_gnss_net_status_ fields take 2131757916 to 2131757930 with the same
     * suffixes as the p_uav set.
     */
    public static final int r_ugv_gnss_net_status_0 = 2131757916;
    public static final int r_ugv_gnss_net_status_1 = 2131757917;
    public static final int r_ugv_gnss_net_status_200 = 2131757918;
    public static final int r_ugv_gnss_net_status_404 = 2131757919;
    public static final int r_ugv_gnss_net_status_500 = 2131757920;
    public static final int r_ugv_gnss_net_status_504 = 2131757921;
    public static final int r_ugv_gnss_net_status_505 = 2131757922;
    public static final int r_ugv_gnss_net_status_800 = 2131757923;
    public static final int r_ugv_gnss_net_status_801 = 2131757924;
    public static final int r_ugv_gnss_net_status_802 = 2131757925;
    public static final int r_ugv_gnss_net_status_804 = 2131757926;
    public static final int r_ugv_gnss_net_status_805 = 2131757927;
    public static final int r_ugv_gnss_net_status_806 = 2131757928;
    public static final int r_ugv_gnss_net_status_807 = 2131757929;
    public static final int r_ugv_gnss_net_status_810 = 2131757930;
    public static final int r_ugv_gnss_rf_nodata = 2131757931;
    public static final int r_ugv_gnss_rtk_btn_connect = 2131757932;
    public static final int r_ugv_gnss_rtk_channel_setting_processing = 2131757933;
    public static final int r_ugv_gnss_status_0001 = 2131757934;
    public static final int r_ugv_gnss_status_0002 = 2131757935;
    public static final int r_ugv_gnss_status_0002_resume = 2131757936;
    public static final int r_ugv_gnss_status_0003 = 2131757937;
    public static final int r_ugv_gnss_unknown_distance = 2131757938;
    public static final int r_ugv_hardware_version = 2131757939;
    public static final int r_ugv_horizontal_control = 2131757940;
    /**
     * The r_ugv spray calibration failure fields, _1 to _3 and _E001 to _E003, are 2131757941 to
     * 2131757946.
     */
    public static final int r_ugv_info_spray_calibration_failure_1 = 2131757941;
    public static final int r_ugv_info_spray_calibration_failure_2 = 2131757942;
    public static final int r_ugv_info_spray_calibration_failure_3 = 2131757943;
    public static final int r_ugv_info_spray_calibration_failure_E001 = 2131757944;
    public static final int r_ugv_info_spray_calibration_failure_E002 = 2131757945;
    public static final int r_ugv_info_spray_calibration_failure_E003 = 2131757946;
    public static final int r_ugv_info_spray_calibration_running = 2131757947;
    public static final int r_ugv_info_spray_calibration_success = 2131757948;
    public static final int r_ugv_info_spray_calibration_user_cancel = 2131757949;
    public static final int r_ugv_info_spray_capacity = 2131757950;
    public static final int r_ugv_info_spray_flow_rate = 2131757951;
    public static final int r_ugv_info_spray_title = 2131757952;
    public static final int r_ugv_info_spray_workmode = 2131757953;
    public static final int r_ugv_info_spread_title = 2131757954;
    public static final int r_ugv_info_volt = 2131757955;
    /**
     * The r_ugv_io_ fields run from ab_overcurrent_12v (2131757956) to word_distance (2131757982).
     * The ab and cd overcurrent fields come first by name.
     */
    public static final int r_ugv_io_ab_overcurrent_12v = 2131757956;
    public static final int r_ugv_io_cd_overcurrent_12v = 2131757957;
    public static final int r_ugv_io_current = 2131757958;
    /**
     * The four io custom_way fields, 1 to 4, are 2131757959 to 2131757962, so custom_way_n equals
     * 2131757958 + n.
     */
    public static final int r_ugv_io_custom_way_1 = 2131757959;
    public static final int r_ugv_io_custom_way_2 = 2131757960;
    public static final int r_ugv_io_custom_way_3 = 2131757961;
    public static final int r_ugv_io_custom_way_4 = 2131757962;
    public static final int r_ugv_io_customize = 2131757963;
    public static final int r_ugv_io_enter = 2131757964;
    public static final int r_ugv_io_hardware_protect_12v = 2131757965;
    public static final int r_ugv_io_manual_test = 2131757966;
    public static final int r_ugv_io_mode = 2131757967;
    public static final int r_ugv_io_module_offline = 2131757968;
    public static final int r_ugv_io_open = 2131757969;
    public static final int r_ugv_io_others = 2131757970;
    public static final int r_ugv_io_output_12v = 2131757971;
    public static final int r_ugv_io_output_5v = 2131757972;
    public static final int r_ugv_io_output_io = 2131757973;
    public static final int r_ugv_io_output_mode = 2131757974;
    public static final int r_ugv_io_overcurrent_48v = 2131757975;
    public static final int r_ugv_io_overcurrent_5v = 2131757976;
    public static final int r_ugv_io_return_home = 2131757977;
    public static final int r_ugv_io_route = 2131757978;
    public static final int r_ugv_io_status_5v = 2131757979;
    public static final int r_ugv_io_system_offline = 2131757980;
    public static final int r_ugv_io_voltage = 2131757981;
    public static final int r_ugv_io_word_distance = 2131757982;
    public static final int r_ugv_left_pump_error = 2131757983;
    public static final int r_ugv_lift_height_error = 2131757984;
    public static final int r_ugv_lift_module_error = 2131757985;
    public static final int r_ugv_lift_module_offline = 2131757986;
    public static final int r_ugv_lift_module_over_temp = 2131757987;
    public static final int r_ugv_lift_module_overcurrent = 2131757988;
    public static final int r_ugv_lift_motor_current = 2131757989;
    public static final int r_ugv_main_module_offline = 2131757990;
    /**
     * The r_ugv routeStarter fields (2131757991 to 2131757994) precede
     * r_ugv_main_route_starter_swipe_to_start (2131757995) because uppercase S sorts before the
     * underscore.
     */
    public static final int r_ugv_main_routeStarter_cancelled = 2131757991;
    public static final int r_ugv_main_routeStarter_format_countdown = 2131757992;
    public static final int r_ugv_main_routeStarter_start = 2131757993;
    public static final int r_ugv_main_routeStarter_waiting = 2131757994;
    public static final int r_ugv_main_route_starter_swipe_to_start = 2131757995;
    public static final int r_ugv_main_route_upload_start_warning = 2131757996;
    public static final int r_ugv_main_route_uploading = 2131757997;
    public static final int r_ugv_main_uav_task_completed_gohome = 2131757998;
    public static final int r_ugv_main_upload_route_text_1 = 2131757999;
    /**
     * r_ugv_main_waypoint_exceed_max is 2131758000. r_ugv_route_waypoint_exceed_max is 2131758170,
     * a separate id.
     */
    public static final int r_ugv_main_waypoint_exceed_max = 2131758000;
    public static final int r_ugv_map_home = 2131758001;
    public static final int r_ugv_map_takeoff = 2131758002;
    public static final int r_ugv_material_falling = 2131758003;
    public static final int r_ugv_material_falling_abnormal = 2131758004;
    public static final int r_ugv_material_falling_none = 2131758005;
    public static final int r_ugv_material_falling_normal = 2131758006;
    public static final int r_ugv_material_flow = 2131758007;
    public static final int r_ugv_mission_auxiliary_point_x = 2131758008;
    public static final int r_ugv_mission_continue_task_hint = 2131758009;
    public static final int r_ugv_mission_customize = 2131758010;
    public static final int r_ugv_mission_device_perform_task = 2131758011;
    public static final int r_ugv_mission_dosage_unit_area_g = 2131758012;
    public static final int r_ugv_mission_dose_not_enough = 2131758013;
    public static final int r_ugv_mission_error_message = 2131758014;
    public static final int r_ugv_mission_input_config_name = 2131758015;
    public static final int r_ugv_mission_length = 2131758016;
    /**
     * The lot_data_error fields, 4003 and 4004, are 2131758017 and 2131758018. The
     * recover_task_error fields, 1001 and 1002, are 2131758022 and 2131758023, and the suffixes
     * never enter the values.
     */
    public static final int r_ugv_mission_lot_data_error_4003 = 2131758017;
    public static final int r_ugv_mission_lot_data_error_4004 = 2131758018;
    public static final int r_ugv_mission_planning_route_error = 2131758019;
    public static final int r_ugv_mission_recover_last_task_hint = 2131758020;
    public static final int r_ugv_mission_recover_task_error = 2131758021;
    public static final int r_ugv_mission_recover_task_error_1001 = 2131758022;
    public static final int r_ugv_mission_recover_task_error_1002 = 2131758023;
    public static final int r_ugv_mission_remove_single_control = 2131758024;
    public static final int r_ugv_mission_route_create_error = 2131758025;
    public static final int r_ugv_mission_route_plan_error = 2131758026;
    public static final int r_ugv_mission_route_plan_error_para = 2131758027;
    public static final int r_ugv_mission_route_recover_fail = 2131758028;
    public static final int r_ugv_mission_save_config = 2131758029;
    public static final int r_ugv_mission_set_io_module_para_failed = 2131758030;
    public static final int r_ugv_mission_set_mower_module_para_failed = 2131758031;
    public static final int r_ugv_mission_set_spray_para_failed = 2131758032;
    public static final int r_ugv_mission_unselected = 2131758033;
    public static final int r_ugv_mission_unsupport_plot = 2131758034;
    public static final int r_ugv_mission_unsupported_plot_type = 2131758035;
    public static final int r_ugv_mission_upload_route_para = 2131758036;
    public static final int r_ugv_module_granule_manage = 2131758037;
    public static final int r_ugv_module_granule_name = 2131758038;
    /**
     * The nine r_ugv_module_name_0x fields, 04, 07, 10, 13, 15, 16, 17, 1A and 1C, take 2131758039
     * to 2131758047, and battery follows at 2131758048.
     */
    public static final int r_ugv_module_name_0x04 = 2131758039;
    public static final int r_ugv_module_name_0x07 = 2131758040;
    public static final int r_ugv_module_name_0x10 = 2131758041;
    public static final int r_ugv_module_name_0x13 = 2131758042;
    public static final int r_ugv_module_name_0x15 = 2131758043;
    public static final int r_ugv_module_name_0x16 = 2131758044;
    public static final int r_ugv_module_name_0x17 = 2131758045;
    public static final int r_ugv_module_name_0x1A = 2131758046;
    public static final int r_ugv_module_name_0x1C = 2131758047;
    public static final int r_ugv_module_name_battery = 2131758048;
    public static final int r_ugv_motor_error = 2131758049;
    public static final int r_ugv_motor_offline = 2131758050;
    public static final int r_ugv_mower_esc_temp = 2131758051;
    public static final int r_ugv_mower_height = 2131758052;
    public static final int r_ugv_mower_left = 2131758053;
    public static final int r_ugv_mower_module_current_sample_error = 2131758054;
    public static final int r_ugv_mower_module_error = 2131758055;
    public static final int r_ugv_mower_module_offline = 2131758056;
    public static final int r_ugv_mower_module_over_current = 2131758057;
    public static final int r_ugv_mower_module_over_temp = 2131758058;
    public static final int r_ugv_mower_module_over_voltage = 2131758059;
    public static final int r_ugv_mower_module_run_timeout = 2131758060;
    public static final int r_ugv_mower_module_startup_over_time = 2131758061;
    /**
     * The three mower motor fields, current, speed and temp, are 2131758062 to 2131758064, while
     * r_ugv_mower_esc_temp sits apart at 2131758051.
     */
    public static final int r_ugv_mower_motor_current = 2131758062;
    public static final int r_ugv_mower_motor_speed = 2131758063;
    public static final int r_ugv_mower_motor_temp = 2131758064;
    public static final int r_ugv_mower_right = 2131758065;
    public static final int r_ugv_name_cannot_empty = 2131758066;
    public static final int r_ugv_no_task = 2131758067;
    public static final int r_ugv_not_calibration = 2131758068;
    public static final int r_ugv_operation_search_fail = 2131758069;
    public static final int r_ugv_output_mode = 2131758070;
    public static final int r_ugv_over_current = 2131758071;
    public static final int r_ugv_over_temp = 2131758072;
    public static final int r_ugv_over_voltage = 2131758073;
    public static final int r_ugv_particle_type = 2131758074;
    public static final int r_ugv_password_cannot_empty = 2131758075;
    public static final int r_ugv_password_input_hint = 2131758076;
    public static final int r_ugv_please_enter_the_name_of_the_material = 2131758077;
    public static final int r_ugv_power = 2131758078;
    /**
     * The thirteen r_ugv_power_12v_ letter combinations sort as a, ab, abc, abcd, ac, ad, b, bc,
     * bcd, bd, c, cd and d, at 2131758079 to 2131758091.
     */
    public static final int r_ugv_power_12v_a = 2131758079;
    public static final int r_ugv_power_12v_ab = 2131758080;
    public static final int r_ugv_power_12v_abc = 2131758081;
    public static final int r_ugv_power_12v_abcd = 2131758082;
    public static final int r_ugv_power_12v_ac = 2131758083;
    public static final int r_ugv_power_12v_ad = 2131758084;
    public static final int r_ugv_power_12v_b = 2131758085;
    public static final int r_ugv_power_12v_bc = 2131758086;
    public static final int r_ugv_power_12v_bcd = 2131758087;
    public static final int r_ugv_power_12v_bd = 2131758088;
    public static final int r_ugv_power_12v_c = 2131758089;
    public static final int r_ugv_power_12v_cd = 2131758090;
    public static final int r_ugv_power_12v_d = 2131758091;
    public static final int r_ugv_power_48_5v = 2131758092;
    public static final int r_ugv_power_48v = 2131758093;
    public static final int r_ugv_power_5v = 2131758094;
    public static final int r_ugv_power_h_l = 2131758095;
    public static final int r_ugv_power_info_current = 2131758096;
    public static final int r_ugv_power_info_mode = 2131758097;
    public static final int r_ugv_power_info_rpm = 2131758098;
    public static final int r_ugv_power_info_state = 2131758099;
    public static final int r_ugv_power_info_temperature_motor = 2131758100;
    public static final int r_ugv_power_info_temperature_pcb = 2131758101;
    public static final int r_ugv_power_info_title = 2131758102;
    public static final int r_ugv_power_output_mode = 2131758103;
    public static final int r_ugv_power_output_status = 2131758104;
    public static final int r_ugv_power_pwm = 2131758105;
    public static final int r_ugv_power_status = 2131758106;
    /**
     * r_ugv_power_status_1 to _9 are 2131758107 to 2131758115, so power_status_n equals 2131758106
     * + n, which is r_ugv_power_status + n.
     */
    public static final int r_ugv_power_status_1 = 2131758107;
    public static final int r_ugv_power_status_2 = 2131758108;
    public static final int r_ugv_power_status_3 = 2131758109;
    public static final int r_ugv_power_status_4 = 2131758110;
    public static final int r_ugv_power_status_5 = 2131758111;
    public static final int r_ugv_power_status_6 = 2131758112;
    public static final int r_ugv_power_status_7 = 2131758113;
    public static final int r_ugv_power_status_8 = 2131758114;
    public static final int r_ugv_power_status_9 = 2131758115;
    public static final int r_ugv_problem_title = 2131758116;
    public static final int r_ugv_project_not_init = 2131758117;
    public static final int r_ugv_pwm_output_mode = 2131758118;
    /**
     * The r_ugv radar fields sort behind, front, left and right (2131758119 to 2131758122). The
     * p_uav set uses back.
     */
    public static final int r_ugv_radar_behind = 2131758119;
    public static final int r_ugv_radar_front = 2131758120;
    public static final int r_ugv_radar_left = 2131758121;
    public static final int r_ugv_radar_right = 2131758122;
    public static final int r_ugv_radiator_error = 2131758123;
    public static final int r_ugv_return_route = 2131758124;
    public static final int r_ugv_right_mower_settings = 2131758125;
    public static final int r_ugv_right_pump_error = 2131758126;
    /**
     * The two r_ugv_routeStarter_ confirm fields are 2131758127 and 2131758128, ahead of
     * r_ugv_route_check because S sorts before the underscore.
     */
    public static final int r_ugv_routeStarter_confirm_fail = 2131758127;
    public static final int r_ugv_routeStarter_confirm_pass = 2131758128;
    public static final int r_ugv_route_check = 2131758129;
    public static final int r_ugv_route_completed = 2131758130;
    public static final int r_ugv_route_create_error3 = 2131758131;
    public static final int r_ugv_route_material = 2131758132;
    public static final int r_ugv_route_material_none = 2131758133;
    public static final int r_ugv_route_material_total = 2131758134;
    public static final int r_ugv_route_mower_task_upload_fail = 2131758135;
    public static final int r_ugv_route_option_no_route = 2131758136;
    public static final int r_ugv_route_option_range_auto = 2131758137;
    public static final int r_ugv_route_option_speed = 2131758138;
    public static final int r_ugv_route_remove_single_control = 2131758139;
    public static final int r_ugv_route_spray_task_upload_fail = 2131758140;
    public static final int r_ugv_route_spread_task_upload_fail = 2131758141;
    public static final int r_ugv_route_start_confirm_cond_2 = 2131758142;
    public static final int r_ugv_route_start_confirm_cond_3 = 2131758143;
    public static final int r_ugv_route_start_confirm_gnss_cond_1 = 2131758144;
    public static final int r_ugv_route_start_confirm_gnss_cond_2 = 2131758145;
    public static final int r_ugv_route_start_confirm_gnss_cond_3 = 2131758146;
    public static final int r_ugv_route_start_confirm_gnss_cond_4 = 2131758147;
    public static final int r_ugv_route_start_confirm_title = 2131758148;
    public static final int r_ugv_route_starter_confirm_checking = 2131758149;
    public static final int r_ugv_route_summary_areasize = 2131758150;
    public static final int r_ugv_route_summary_dosage = 2131758151;
    public static final int r_ugv_route_summary_dosage_eva = 2131758152;
    public static final int r_ugv_route_summary_material_eva = 2131758153;
    public static final int r_ugv_route_upload = 2131758154;
    public static final int r_ugv_route_upload_cause_error = 2131758155;
    public static final int r_ugv_route_upload_cause_error_unknown = 2131758156;
    public static final int r_ugv_route_upload_cause_error_validate = 2131758157;
    public static final int r_ugv_route_upload_cause_fail = 2131758158;
    public static final int r_ugv_route_upload_cause_timeout = 2131758159;
    public static final int r_ugv_route_upload_error = 2131758160;
    /**
     * The r_ugv route upload waypoint errors _1, _2, _3, _4 and _6 are 2131758161 to 2131758165,
     * so _6 is only one above _4.
     */
    public static final int r_ugv_route_upload_error_waypoint_1 = 2131758161;
    public static final int r_ugv_route_upload_error_waypoint_2 = 2131758162;
    public static final int r_ugv_route_upload_error_waypoint_3 = 2131758163;
    public static final int r_ugv_route_upload_error_waypoint_4 = 2131758164;
    public static final int r_ugv_route_upload_error_waypoint_6 = 2131758165;
    public static final int r_ugv_route_upload_error_waypoint_fail = 2131758166;
    public static final int r_ugv_route_upload_route_fail = 2131758167;
    public static final int r_ugv_route_upload_start_fail = 2131758168;
    public static final int r_ugv_route_usage_settings = 2131758169;
    public static final int r_ugv_route_waypoint_exceed_max = 2131758170;
    public static final int r_ugv_route_waypoint_task_upload_fail = 2131758171;
    public static final int r_ugv_route_waypoint_upload_fail = 2131758172;
    public static final int r_ugv_route_wind_level = 2131758173;
    public static final int r_ugv_rs_control = 2131758174;
    public static final int r_ugv_run_fail = 2131758175;
    public static final int r_ugv_run_overtime = 2131758176;
    public static final int r_ugv_save = 2131758177;
    public static final int r_ugv_separator_current = 2131758178;
    public static final int r_ugv_separator_speed = 2131758179;
    public static final int r_ugv_sim_title = 2131758180;
    /**
     * The four r_ugv speed fields sort low, middle, more_quick, quick (2131758181 to 2131758184).
     * Comparing their ids does not rank speeds, because more_quick comes before quick.
     */
    public static final int r_ugv_speed_low = 2131758181;
    public static final int r_ugv_speed_middle = 2131758182;
    public static final int r_ugv_speed_more_quick = 2131758183;
    public static final int r_ugv_speed_quick = 2131758184;
    public static final int r_ugv_spray_atomizer_status_01 = 2131758185;
    public static final int r_ugv_spray_calibration_2020 = 2131758186;
    public static final int r_ugv_spray_calibration_btn_start = 2131758187;
    public static final int r_ugv_spray_calibration_speed = 2131758188;
    public static final int r_ugv_spray_calibration_text_2 = 2131758189;
    public static final int r_ugv_spray_calibration_text_5 = 2131758190;
    /**
     * r_ugv_spray_container_low is 2131758191, and the container_status fields start just after at
     * 2131758192.
     */
    public static final int r_ugv_spray_container_low = 2131758191;

// String resource IDs for UGV spray, spread, task, unit, webapp and xdk messages.
  public static final int r_ugv_spray_container_status_00 = 2131758192;
  /**
   * This is container_status_01 at 2131758193. The four status fields, 00, 01, 02 and 04, are
   * consecutive, as in the p_uav set.
   */
  public static final int r_ugv_spray_container_status_01 = 2131758193;
  public static final int r_ugv_spray_container_status_02 = 2131758194;
  public static final int r_ugv_spray_container_status_04 = 2131758195;
  public static final int r_ugv_spray_system = 2131758196;
  /**
   * r_ugv_spray_system_mode_00 to _06 are 2131758197 to 2131758203, so mode_n equals 2131758197 +
   * n.
   */
  public static final int r_ugv_spray_system_mode_00 = 2131758197;
  public static final int r_ugv_spray_system_mode_01 = 2131758198;
  public static final int r_ugv_spray_system_mode_02 = 2131758199;
  public static final int r_ugv_spray_system_mode_03 = 2131758200;
  public static final int r_ugv_spray_system_mode_04 = 2131758201;
  public static final int r_ugv_spray_system_mode_05 = 2131758202;
  public static final int r_ugv_spray_system_mode_06 = 2131758203;
  public static final int r_ugv_spray_system_offline = 2131758204;
  public static final int r_ugv_spray_task_upload_fail = 2131758205;
  public static final int r_ugv_spray_usage = 2131758206;
  public static final int r_ugv_spray_usage_ml = 2131758207;
  public static final int r_ugv_spray_usage_unit = 2131758208;
  public static final int r_ugv_spray_value = 2131758209;
  public static final int r_ugv_spread_abnormal = 2131758210;
  public static final int r_ugv_spread_add_granular = 2131758211;
  public static final int r_ugv_spread_add_upto = 2131758212;
  public static final int r_ugv_spread_calibration_complete = 2131758213;
  public static final int r_ugv_spread_calibration_exception = 2131758214;
  public static final int r_ugv_spread_calibration_exception_hint = 2131758215;
  public static final int r_ugv_spread_calibration_exception_hint_1 = 2131758216;
  public static final int r_ugv_spread_calibration_exception_hint_2 = 2131758217;
  public static final int r_ugv_spread_calibration_get_list_exception_hint = 2131758218;
  public static final int r_ugv_spread_delete_confirm = 2131758219;
  public static final int r_ugv_spread_granular_calibrate = 2131758220;
  /**
   * The spread left separator group takes 2131758221 to 2131758229, and the right separator group
   * takes 2131758241 to 2131758249. Each right field is its left partner plus 20 as the values are
   * written.
   */
  public static final int r_ugv_spread_left_separator = 2131758221;
  public static final int r_ugv_spread_left_separator_current_exception = 2131758222;
  public static final int r_ugv_spread_left_separator_esc_offline = 2131758223;
  public static final int r_ugv_spread_left_separator_hardware_exception = 2131758224;
  public static final int r_ugv_spread_left_separator_motor_exception = 2131758225;
  public static final int r_ugv_spread_left_separator_phase_exception = 2131758226;
  public static final int r_ugv_spread_left_separator_speed_exception = 2131758227;
  public static final int r_ugv_spread_left_separator_temp_exception = 2131758228;
  public static final int r_ugv_spread_left_separator_voltage_exception = 2131758229;
  /**
   * The left transport group takes 2131758230 to 2131758238, and the right transport group takes
   * 2131758250 to 2131758258, again 20 apart.
   */
  public static final int r_ugv_spread_left_transport = 2131758230;
  public static final int r_ugv_spread_left_transport_current_exception = 2131758231;
  public static final int r_ugv_spread_left_transport_esc_offline = 2131758232;
  public static final int r_ugv_spread_left_transport_hardware_exception = 2131758233;
  public static final int r_ugv_spread_left_transport_motor_exception = 2131758234;
  public static final int r_ugv_spread_left_transport_phase_exception = 2131758235;
  public static final int r_ugv_spread_left_transport_speed_exception = 2131758236;
  public static final int r_ugv_spread_left_transport_temp_exception = 2131758237;
  public static final int r_ugv_spread_left_transport_voltage_exception = 2131758238;
  public static final int r_ugv_spread_material_status_title = 2131758239;
  public static final int r_ugv_spread_normal = 2131758240;
  public static final int r_ugv_spread_right_separator = 2131758241;
  public static final int r_ugv_spread_right_separator_current_exception = 2131758242;
  public static final int r_ugv_spread_right_separator_esc_offline = 2131758243;
  public static final int r_ugv_spread_right_separator_hardware_exception = 2131758244;
  public static final int r_ugv_spread_right_separator_motor_exception = 2131758245;
  public static final int r_ugv_spread_right_separator_phase_exception = 2131758246;
  public static final int r_ugv_spread_right_separator_speed_exception = 2131758247;
  public static final int r_ugv_spread_right_separator_temp_exception = 2131758248;
  public static final int r_ugv_spread_right_separator_voltage_exception = 2131758249;
  public static final int r_ugv_spread_right_transport = 2131758250;
  public static final int r_ugv_spread_right_transport_current_exception = 2131758251;
  public static final int r_ugv_spread_right_transport_esc_offline = 2131758252;
  public static final int r_ugv_spread_right_transport_hardware_exception = 2131758253;
  public static final int r_ugv_spread_right_transport_motor_exception = 2131758254;
  public static final int r_ugv_spread_right_transport_phase_exception = 2131758255;
  public static final int r_ugv_spread_right_transport_speed_exception = 2131758256;
  public static final int r_ugv_spread_right_transport_temp_exception = 2131758257;
  public static final int r_ugv_spread_right_transport_voltage_exception = 2131758258;
  public static final int r_ugv_spread_system = 2131758259;
  public static final int r_ugv_spread_system_exception = 2131758260;
  public static final int r_ugv_spread_system_offline = 2131758261;
  public static final int r_ugv_start_fail = 2131758262;
  public static final int r_ugv_start_overtime = 2131758263;
  public static final int r_ugv_station_enter_password = 2131758264;
  public static final int r_ugv_station_enter_username = 2131758265;
  public static final int r_ugv_station_type_private = 2131758266;
  public static final int r_ugv_station_type_public = 2131758267;
  public static final int r_ugv_status_offline = 2131758268;
  public static final int r_ugv_status_rc = 2131758269;
  public static final int r_ugv_status_unknown_taskstatus = 2131758270;
  public static final int r_ugv_switch = 2131758271;
  public static final int r_ugv_symmetry_control = 2131758272;
  /**
   * r_ugv_task_completed is 2131758273. The r_ugv_task_status_ fields, 2 to 6 and nothing, follow
   * at 2131758276 to 2131758281.
   */
  public static final int r_ugv_task_completed = 2131758273;
  public static final int r_ugv_task_option_spray_width = 2131758274;
  public static final int r_ugv_task_option_time_eva = 2131758275;
  public static final int r_ugv_task_status_2 = 2131758276;
  public static final int r_ugv_task_status_3 = 2131758277;
  public static final int r_ugv_task_status_4 = 2131758278;
  public static final int r_ugv_task_status_5 = 2131758279;
  public static final int r_ugv_task_status_6 = 2131758280;
  public static final int r_ugv_task_status_nothing = 2131758281;
  public static final int r_ugv_the_current_spray_calibration_has = 2131758282;
  public static final int r_ugv_transport_motor_current = 2131758283;
  public static final int r_ugv_transport_motor_speed = 2131758284;
  public static final int r_ugv_transport_speed = 2131758285;
  public static final int r_ugv_turn_on_return = 2131758286;
  public static final int r_ugv_uav_btn_pause = 2131758287;
  public static final int r_ugv_usage_settings = 2131758288;
  public static final int r_ugv_username_cannot_empty = 2131758289;
  public static final int r_ugv_vertical_control = 2131758290;
  public static final int r_ugv_wind_speed = 2131758291;
  public static final int r_ugv_work_para = 2131758292;
  public static final int r_ugv_work_route = 2131758293;
  public static final int r_ugv_xlink_network_no_service = 2131758294;
  public static final int r_ugv_xlink_network_status_error1 = 2131758295;
  public static final int r_ugv_xlink_network_status_error2 = 2131758296;
  public static final int r_ugv_xlink_network_status_ok = 2131758297;
  /**
   * release_refresh_team is 2131758300, while the r_ugv_ fields end at 2131758297, so 2131758298
   * and 2131758299 are used by no field here.
   */
  public static final int release_refresh_team = 2131758300;
  public static final int roads_nl = 2131758301;
  public static final int rover_common_cancel = 2131758302;
  /**
   * samples is 2131758468, while rover_common_cancel above is 2131758302. The 165 values
   * 2131758303 to 2131758467 belong to no field in this class.
   */
  public static final int samples = 2131758468;
  public static final int search_menu_title = 2131758469;
  /**
   * The eight session_ fields take 2131758470 to 2131758477. The seven session_update_ entries
   * follow the single command timeout field.
   */
  public static final int session_session_command_timeout = 2131758470;
  public static final int session_update_install = 2131758471;
  public static final int session_update_install_fail = 2131758472;
  public static final int session_update_install_success = 2131758473;
  public static final int session_update_set_ip_fail = 2131758474;
  public static final int session_update_set_local_para_fail = 2131758475;
  public static final int session_update_unknown_status = 2131758476;
  public static final int session_update_wireless_fail = 2131758477;
  /**
   * The four set_mode_ fields, hide_me, offline, online and show_me, are 2131758478 to 2131758481.
   */
  public static final int set_mode_hide_me = 2131758478;
  public static final int set_mode_offline = 2131758479;
  public static final int set_mode_online = 2131758480;
  public static final int set_mode_show_me = 2131758481;
  public static final int skip = 2131758482;
  public static final int snapshot = 2131758483;
  public static final int states = 2131758484;
  public static final int status_bar_notification_info_overflow = 2131758485;
  public static final int summary_collapsed_preference_list = 2131758486;
  public static final int support_dialog_no = 2131758487;
  public static final int support_dialog_yes = 2131758488;
  public static final int swipe_refresh_team = 2131758489;
  /**
   * The nine unprefixed terrain_sensitivity fields take 2131758490 to 2131758498 with the same
   * names as the p_uav set at 2131757293 to 2131757301.
   */
  public static final int terrain_sensitivity = 2131758490;
  public static final int terrain_sensitivity_hi = 2131758491;
  public static final int terrain_sensitivity_hi_desc = 2131758492;
  public static final int terrain_sensitivity_high_crop = 2131758493;
  public static final int terrain_sensitivity_high_crop_desc = 2131758494;
  public static final int terrain_sensitivity_low = 2131758495;
  public static final int terrain_sensitivity_low_desc = 2131758496;
  public static final int terrain_sensitivity_mid = 2131758497;
  public static final int terrain_sensitivity_mid_desc = 2131758498;
  public static final int toast_message = 2131758499;
  public static final int topo = 2131758500;
  public static final int ugv_gnss = 2131758501;
  /**
   * The ten area units each have a symbol field and a _name field, filling 2131758502 to
   * 2131758521. For every area pair, unit_area_X_name equals unit_area_X + 1; for example, ha is
   * 2131758512 and ha_name is 2131758513.
   */
  public static final int unit_area_acre = 2131758502;
  public static final int unit_area_acre_name = 2131758503;
  public static final int unit_area_are = 2131758504;
  public static final int unit_area_are_name = 2131758505;
  public static final int unit_area_cm2 = 2131758506;
  public static final int unit_area_cm2_name = 2131758507;
  public static final int unit_area_dm2 = 2131758508;
  public static final int unit_area_dm2_name = 2131758509;
  public static final int unit_area_ft2 = 2131758510;
  public static final int unit_area_ft2_name = 2131758511;
  public static final int unit_area_ha = 2131758512;
  public static final int unit_area_ha_name = 2131758513;
  public static final int unit_area_km2 = 2131758514;
  public static final int unit_area_km2_name = 2131758515;
  public static final int unit_area_m2 = 2131758516;
  public static final int unit_area_m2_name = 2131758517;
  public static final int unit_area_mi2 = 2131758518;
  public static final int unit_area_mi2_name = 2131758519;
  public static final int unit_area_mu = 2131758520;
  public static final int unit_area_mu_name = 2131758521;
  /**
   * The six length units pair the same way at 2131758522 to 2131758533, the three speed units at
   * 2131758534 to 2131758539, and the four volume units at 2131758540 to 2131758547.
   */
  public static final int unit_length_cm = 2131758522;
  public static final int unit_length_cm_name = 2131758523;
  public static final int unit_length_dm = 2131758524;
  public static final int unit_length_dm_name = 2131758525;
  public static final int unit_length_ft = 2131758526;
  public static final int unit_length_ft_name = 2131758527;
  public static final int unit_length_km = 2131758528;
  public static final int unit_length_km_name = 2131758529;
  public static final int unit_length_m = 2131758530;
  public static final int unit_length_m_name = 2131758531;
  public static final int unit_length_yd = 2131758532;
  public static final int unit_length_yd_name = 2131758533;
  public static final int unit_speed_kmph = 2131758534;
  public static final int unit_speed_kmph_name = 2131758535;
  public static final int unit_speed_mph = 2131758536;
  public static final int unit_speed_mph_name = 2131758537;
  public static final int unit_speed_mps = 2131758538;
  public static final int unit_speed_mps_name = 2131758539;
  public static final int unit_volume_gal_uk = 2131758540;
  public static final int unit_volume_gal_uk_name = 2131758541;
  public static final int unit_volume_gal_us = 2131758542;
  public static final int unit_volume_gal_us_name = 2131758543;
  public static final int unit_volume_l = 2131758544;
  public static final int unit_volume_l_name = 2131758545;
  public static final int unit_volume_ml = 2131758546;
  public static final int unit_volume_ml_name = 2131758547;
  /**
   * unknown is 2131758548. p_uav_common_unknown, r_ugv_common_unknown and xdk_unknown are separate
   * ids.
   */
  public static final int unknown = 2131758548;
  public static final int v7_preference_off = 2131758549;
  public static final int v7_preference_on = 2131758550;
  /**
   * The 21 webapp_string_ fields take 2131758551 to 2131758571. common_Loading sorts before
   * common_try because uppercase L precedes lowercase t.
   */
  public static final int webapp_string_choose_your_file = 2131758551;
  public static final int webapp_string_common_Loading = 2131758552;
  public static final int webapp_string_common_try = 2131758553;
  public static final int webapp_string_net_not_available = 2131758554;
  public static final int webapp_string_page_wrong = 2131758555;
  public static final int webapp_string_server_auth_fail = 2131758556;
  public static final int webapp_string_server_connect_error = 2131758557;
  public static final int webapp_string_server_connect_fail = 2131758558;
  public static final int webapp_string_server_connect_timeout = 2131758559;
  public static final int webapp_string_server_domain_not_found = 2131758560;
  public static final int webapp_string_server_file_error = 2131758561;
  public static final int webapp_string_server_file_not_found = 2131758562;
  public static final int webapp_string_server_handshake_fail = 2131758563;
  public static final int webapp_string_server_illegal_link = 2131758564;
  public static final int webapp_string_server_login_expired = 2131758565;
  public static final int webapp_string_server_proxy_auth_fail = 2131758566;
  public static final int webapp_string_server_read_write_fail = 2131758567;
  public static final int webapp_string_server_redirect_busy = 2131758568;
  public static final int webapp_string_server_request_busy = 2131758569;
  public static final int webapp_string_server_running_away = 2131758570;
  public static final int webapp_string_server_unknown_error = 2131758571;
  /**
   * The five cloud fields on this line and the next four take 2131758572 to 2131758576, and the
   * single remote status field after them is 2131758577.
   */
  public static final int xag_cloud_connect_time_out = 2131758572;
  public static final int xag_cloud_error_code = 2131758573;
  public static final int xag_cloud_json_parse_wrong = 2131758574;
  public static final int xag_cloud_net_not_connected = 2131758575;
  public static final int xag_cloud_server_connect_fail = 2131758576;
  public static final int xdf_remote_status_low_power = 2131758577;
  /**
   * The three xdk_a2_cloud_ fields are 2131758578 to 2131758580. The xdk_ family then runs up to
   * 2131758845.
   */
  public static final int xdk_a2_cloud_confirm_to_disconnect = 2131758578;
  public static final int xdk_a2_cloud_is_disconnected = 2131758579;
  public static final int xdk_a2_cloud_is_open = 2131758580;
  public static final int xdk_accuracy = 2131758581;
  public static final int xdk_accuracy_level = 2131758582;
  public static final int xdk_alt = 2131758583;
  public static final int xdk_altitude = 2131758584;
  public static final int xdk_app_update_download_progress = 2131758585;
  public static final int xdk_app_update_downloading = 2131758586;
  public static final int xdk_app_update_fail = 2131758587;
  public static final int xdk_app_update_found = 2131758588;
  public static final int xdk_app_update_title = 2131758589;
  /**
   * The 22 xdk_auth_ fields take 2131758590 to 2131758611. xdk_auth_login_expired is separate from
   * webapp_string_server_login_expired (2131758565).
   */
  public static final int xdk_auth_access_server_timeout = 2131758590;
  public static final int xdk_auth_data_transform_error = 2131758591;
  public static final int xdk_auth_error_code = 2131758592;
  public static final int xdk_auth_experience_invitation = 2131758593;
  public static final int xdk_auth_file_not_exist = 2131758594;
  public static final int xdk_auth_get_team_fault = 2131758595;
  public static final int xdk_auth_input_invitation_code = 2131758596;
  public static final int xdk_auth_login_client_auth_failed = 2131758597;
  public static final int xdk_auth_login_expired = 2131758598;
  public static final int xdk_auth_login_failed_hint = 2131758599;
  public static final int xdk_auth_login_parsing_error = 2131758600;
  public static final int xdk_auth_login_unknown_error = 2131758601;
  public static final int xdk_auth_no_data = 2131758602;
  public static final int xdk_auth_no_network = 2131758603;
  public static final int xdk_auth_request_result_empty = 2131758604;
  public static final int xdk_auth_setting_up = 2131758605;
  public static final int xdk_auth_setting_up_success = 2131758606;
  public static final int xdk_auth_sync_with_server_time_err = 2131758607;
  public static final int xdk_auth_uplevel_directory = 2131758608;
  public static final int xdk_auth_verify = 2131758609;
  public static final int xdk_auth_verify_fail = 2131758610;
  public static final int xdk_auth_verify_success = 2131758611;
  public static final int xdk_base_source = 2131758612;
  public static final int xdk_beidou = 2131758613;
  public static final int xdk_bluetooth = 2131758614;
  public static final int xdk_bootloader = 2131758615;
  public static final int xdk_btn_apply = 2131758616;
  public static final int xdk_channel_simple = 2131758617;
  public static final int xdk_cloud_apierror = 2131758618;
  public static final int xdk_cloud_base_station = 2131758619;
  public static final int xdk_cloud_nobody = 2131758620;
  public static final int xdk_cloud_service = 2131758621;
  public static final int xdk_cloud_station = 2131758622;
  /**
   * The five xdk_collect_type_ fields, 01, 02, 03, 05 and 06, are consecutive at 2131758623 to
   * 2131758627.
   */
  public static final int xdk_collect_type_01 = 2131758623;
  public static final int xdk_collect_type_02 = 2131758624;
  public static final int xdk_collect_type_03 = 2131758625;
  public static final int xdk_collect_type_05 = 2131758626;
  public static final int xdk_collect_type_06 = 2131758627;
  public static final int xdk_command_timeout = 2131758628;
  public static final int xdk_common_nodata = 2131758629;
  public static final int xdk_common_refresh = 2131758630;
  public static final int xdk_confirm_to_disconnect_the_cors = 2131758631;
  public static final int xdk_connect = 2131758632;
  public static final int xdk_connect_base_station = 2131758633;
  public static final int xdk_connect_station_confirm_to_use_the_station = 2131758634;
  public static final int xdk_cors_disconnect = 2131758635;
  public static final int xdk_cors_error_no_position = 2131758636;
  public static final int xdk_cors_login_fail = 2131758637;
  public static final int xdk_cors_login_success = 2131758638;
  public static final int xdk_cors_port = 2131758639;
  public static final int xdk_cors_server = 2131758640;
  /**
   * xdk_cros is 2131758641 and sorts after the xdk_cors_ fields (2131758635 to 2131758640) because
   * r follows o. Both spellings name separate ids.
   */
  public static final int xdk_cros = 2131758641;
  public static final int xdk_data_link_network = 2131758642;
  /**
   * The three xdk_data_link_network_card_ fields, 1 to 3, are 2131758643 to 2131758645.
   */
  public static final int xdk_data_link_network_card_1 = 2131758643;
  public static final int xdk_data_link_network_card_2 = 2131758644;
  public static final int xdk_data_link_network_card_3 = 2131758645;
  public static final int xdk_data_link_network_status_connect_fail = 2131758646;
  public static final int xdk_data_link_network_status_ok = 2131758647;
  public static final int xdk_data_link_status = 2131758648;
  public static final int xdk_data_transmission = 2131758649;
  public static final int xdk_device_info_4g_version = 2131758650;
  public static final int xdk_device_info_device_id = 2131758651;
  public static final int xdk_device_info_firmware_version = 2131758652;
  public static final int xdk_device_info_hardware_version = 2131758653;
  public static final int xdk_device_info_network_card = 2131758654;
  public static final int xdk_device_name = 2131758655;
  /**
   * The ten xdk_device_type_ fields take 2131758656 to 2131758665. The xdk_rc_device_type_ fields
   * are a separate run at 2131758741 to 2131758744.
   */
  public static final int xdk_device_type_acb = 2131758656;
  public static final int xdk_device_type_acs = 2131758657;
  public static final int xdk_device_type_acs2 = 2131758658;
  public static final int xdk_device_type_c = 2131758659;
  public static final int xdk_device_type_dt = 2131758660;
  public static final int xdk_device_type_rtk = 2131758661;
  public static final int xdk_device_type_rtk_bt = 2131758662;
  public static final int xdk_device_type_series_p = 2131758663;
  public static final int xdk_device_type_unknown = 2131758664;
  public static final int xdk_device_type_wg1 = 2131758665;
  public static final int xdk_distance = 2131758666;
  public static final int xdk_edittext_error_altitude = 2131758667;
  public static final int xdk_edittext_error_latitude = 2131758668;
  public static final int xdk_edittext_error_longitude = 2131758669;
  public static final int xdk_elevation_accuracy = 2131758670;
  public static final int xdk_error_authorize_fail = 2131758671;
  public static final int xdk_error_empty_password = 2131758672;
  public static final int xdk_error_empty_port = 2131758673;
  public static final int xdk_error_empty_server = 2131758674;
  public static final int xdk_error_empty_user_name = 2131758675;
  public static final int xdk_errorcode = 2131758676;
  public static final int xdk_errorcode_f = 2131758677;
  /**
   * xdk_evice_info_gps_version is 2131758678 and sorts between xdk_errorcode_f and
   * xdk_fail_to_read_source by its name as written. It is not part of the xdk_device_info_ run at
   * 2131758650 to 2131758654.
   */
  public static final int xdk_evice_info_gps_version = 2131758678;
  public static final int xdk_fail_to_read_source = 2131758679;
  public static final int xdk_finish = 2131758680;
  public static final int xdk_gis_btn_download = 2131758681;
  public static final int xdk_gis_download_topbar_title = 2131758682;
  public static final int xdk_gis_dsm = 2131758683;
  public static final int xdk_gis_est_tiles = 2131758684;
  public static final int xdk_gis_hd_map = 2131758685;
  public static final int xdk_gis_map_download_dsm_tile_title = 2131758686;
  public static final int xdk_gis_map_download_failure = 2131758687;
  public static final int xdk_gis_map_download_hd_tile_title = 2131758688;
  public static final int xdk_gis_map_download_result_f = 2131758689;
  public static final int xdk_gis_map_location = 2131758690;
  public static final int xdk_gis_map_location_survey_task = 2131758691;
  public static final int xdk_glonass = 2131758692;
  public static final int xdk_glonass_ephemeris = 2131758693;
  public static final int xdk_gps = 2131758694;
  public static final int xdk_gps_ephemeris = 2131758695;
  public static final int xdk_gps_time = 2131758696;
  public static final int xdk_high_precision_collection = 2131758697;
  public static final int xdk_high_sampling_cors = 2131758698;
  public static final int xdk_httperror = 2131758699;
  public static final int xdk_input_alt_data = 2131758700;
  public static final int xdk_input_ip_address = 2131758701;
  public static final int xdk_input_ip_hint = 2131758702;
  public static final int xdk_input_lat_data = 2131758703;
  public static final int xdk_input_lng_data = 2131758704;
  public static final int xdk_input_password_hint = 2131758705;
  public static final int xdk_input_port_hint = 2131758706;
  public static final int xdk_input_username_hint = 2131758707;
  /**
   * xdk_invitation_code is 2131758708. xdk_auth_input_invitation_code (2131758596) is a separate
   * field.
   */
  public static final int xdk_invitation_code = 2131758708;

/**
 * Defines constants for string resource ids.
 */

  public static final int xdk_ip_address = 2131758709;
  /**
   * xdk_last is 2131758710, following xdk_ip_address at 2131758709, which is declared just above
   * this line.
   */
  public static final int xdk_last = 2131758710;
  public static final int xdk_lat = 2131758711;
  public static final int xdk_lng = 2131758712;
  public static final int xdk_loading = 2131758713;
  public static final int xdk_locating = 2131758714;
  public static final int xdk_locating_model = 2131758715;
  public static final int xdk_login = 2131758716;
  public static final int xdk_login_cors = 2131758717;
  public static final int xdk_map_area = 2131758718;
  public static final int xdk_map_length = 2131758719;
  public static final int xdk_map_tool_tile_download_title = 2131758720;
  public static final int xdk_mesh_address = 2131758721;
  public static final int xdk_mobile_rtcm_data = 2131758722;
  public static final int xdk_mobile_station = 2131758723;
  public static final int xdk_next = 2131758724;
  public static final int xdk_no_connect = 2131758725;
  public static final int xdk_no_devices = 2131758726;
  public static final int xdk_non_station_prompt = 2131758727;
  public static final int xdk_nonetwork = 2131758728;
  public static final int xdk_noposition = 2131758729;
  public static final int xdk_passed = 2131758730;
  public static final int xdk_password = 2131758731;
  public static final int xdk_password_input = 2131758732;
  public static final int xdk_please_enter_password = 2131758733;
  public static final int xdk_please_enter_ssid = 2131758734;
  public static final int xdk_port_input = 2131758735;
  public static final int xdk_position = 2131758736;
  public static final int xdk_position_accuracy = 2131758737;
  public static final int xdk_pull_down_refresh = 2131758738;
  public static final int xdk_radio = 2131758739;
  public static final int xdk_radio_channel_item = 2131758740;
  public static final int xdk_rc_device_type_acb = 2131758741;
  public static final int xdk_rc_device_type_acs = 2131758742;
  public static final int xdk_rc_device_type_acs2 = 2131758743;
  public static final int xdk_rc_device_type_wg1 = 2131758744;
  public static final int xdk_rc_edit = 2131758745;
  public static final int xdk_rc_flight_option = 2131758746;
  public static final int xdk_rc_hotspot_edit_fail = 2131758747;
  /**
   * The three numbered hotspot edit failure fields, 35001 to 35003, are 2131758748 to 2131758750,
   * next to the plain failure field at 2131758747.
   */
  public static final int xdk_rc_hotspot_edit_fail_35001 = 2131758748;
  public static final int xdk_rc_hotspot_edit_fail_35002 = 2131758749;
  public static final int xdk_rc_hotspot_edit_fail_35003 = 2131758750;
  public static final int xdk_rc_hotspot_edit_ok = 2131758751;
  public static final int xdk_rc_loading = 2131758752;
  public static final int xdk_rc_option_flight = 2131758753;
  public static final int xdk_rc_option_flight_speed = 2131758754;
  public static final int xdk_rc_option_spray = 2131758755;
  public static final int xdk_rc_option_spray_atom = 2131758756;
  public static final int xdk_rc_option_spray_dosage = 2131758757;
  public static final int xdk_rc_option_spray_width = 2131758758;
  public static final int xdk_rc_option_spread = 2131758759;
  public static final int xdk_rc_option_spread_dosage = 2131758760;
  public static final int xdk_rc_option_spread_width = 2131758761;
  public static final int xdk_rc_title = 2131758762;
  public static final int xdk_rc_unknown = 2131758763;
  /**
   * xdk_rc_voice_level_0 to _3 are 2131758764 to 2131758767, so level_n equals 2131758764 + n.
   */
  public static final int xdk_rc_voice_level_0 = 2131758764;
  public static final int xdk_rc_voice_level_1 = 2131758765;
  public static final int xdk_rc_voice_level_2 = 2131758766;
  public static final int xdk_rc_voice_level_3 = 2131758767;
  /**
   * xdk_rc_xlink_mode is 2131758768, and its six numbered fields _0 to _5 follow, so
   * xdk_rc_xlink_mode_n equals 2131758769 + n.
   */
  public static final int xdk_rc_xlink_mode = 2131758768;
  public static final int xdk_rc_xlink_mode_0 = 2131758769;
  public static final int xdk_rc_xlink_mode_1 = 2131758770;
  public static final int xdk_rc_xlink_mode_2 = 2131758771;
  public static final int xdk_rc_xlink_mode_3 = 2131758772;
  public static final int xdk_rc_xlink_mode_4 = 2131758773;
  public static final int xdk_rc_xlink_mode_5 = 2131758774;
  public static final int xdk_reading_source = 2131758775;
  public static final int xdk_receiver = 2131758776;
  public static final int xdk_refreshing = 2131758777;
  /**
   * The six xdk_region_ fields take 2131758778 to 2131758783 in alphabetical order.
   */
  public static final int xdk_region_americas = 2131758778;
  public static final int xdk_region_australia = 2131758779;
  public static final int xdk_region_china = 2131758780;
  public static final int xdk_region_japan = 2131758781;
  public static final int xdk_region_korea = 2131758782;
  public static final int xdk_region_taiwan_province = 2131758783;
  public static final int xdk_release_refresh = 2131758784;
  /**
   * The six remote station accuracy type fields take 2131758785 to 2131758790. The _input variant
   * follows each of high and low.
   */
  public static final int xdk_remote_station_accuracy_type_high = 2131758785;
  public static final int xdk_remote_station_accuracy_type_high_input = 2131758786;
  public static final int xdk_remote_station_accuracy_type_low = 2131758787;
  public static final int xdk_remote_station_accuracy_type_low_input = 2131758788;
  public static final int xdk_remote_station_accuracy_type_none = 2131758789;
  public static final int xdk_remote_station_accuracy_type_submeter = 2131758790;
  /**
   * The six xdk_remote_status_ fields take 2131758791 to 2131758796. xdf_remote_status_low_power
   * (2131758577) is a separate prefix.
   */
  public static final int xdk_remote_status_data_lost = 2131758791;
  public static final int xdk_remote_status_no_response = 2131758792;
  public static final int xdk_remote_status_not_found = 2131758793;
  public static final int xdk_remote_status_offline = 2131758794;
  public static final int xdk_remote_status_out_of_reach = 2131758795;
  public static final int xdk_remote_status_station_been_moved = 2131758796;
  public static final int xdk_rename = 2131758797;
  public static final int xdk_reset = 2131758798;
  public static final int xdk_rover = 2131758799;
  public static final int xdk_rover_battery_type_smart_battery = 2131758800;
  public static final int xdk_rover_battery_type_solar_panel = 2131758801;
  public static final int xdk_rover_connect_not_connected = 2131758802;
  public static final int xdk_rover_location_info_data_link_local_network_status_disconnect = 2131758803;
  public static final int xdk_rover_location_info_data_link_local_network_status_normal = 2131758804;
  public static final int xdk_rover_location_info_rtcm_data = 2131758805;
  public static final int xdk_rover_station_setting_remote_station_not_set = 2131758806;
  public static final int xdk_rtcm_data = 2131758807;
  public static final int xdk_rtcm_delay = 2131758808;
  public static final int xdk_rtcm_mobile = 2131758809;
  public static final int xdk_rtcm_radio = 2131758810;
  public static final int xdk_satellite = 2131758811;
  public static final int xdk_satellites = 2131758812;
  public static final int xdk_search = 2131758813;
  public static final int xdk_series = 2131758814;
  public static final int xdk_server_input = 2131758815;
  public static final int xdk_set_banchmark = 2131758816;
  public static final int xdk_setstationId_error = 2131758817;
  public static final int xdk_setstationId_ok = 2131758818;
  public static final int xdk_setting = 2131758819;
  public static final int xdk_setting_remote_station = 2131758820;
  public static final int xdk_share_code = 2131758821;
  public static final int xdk_sharecode_description = 2131758822;
  public static final int xdk_station = 2131758823;
  public static final int xdk_station_id = 2131758824;
  public static final int xdk_station_setting_fail = 2131758825;
  public static final int xdk_station_setting_setting_success = 2131758826;
  public static final int xdk_station_setting_setting_time_out = 2131758827;
  public static final int xdk_unassigned = 2131758828;
  public static final int xdk_understand_function = 2131758829;
  public static final int xdk_unknown = 2131758830;
  public static final int xdk_user_name_input = 2131758831;
  public static final int xdk_username = 2131758832;
  public static final int xdk_username_password_error = 2131758833;
  public static final int xdk_widget_acs_option_title = 2131758834;
  public static final int xdk_widget_rc_setting_fail = 2131758835;
  public static final int xdk_widget_rc_setting_ok = 2131758836;
  /**
   * The xdk_xrtk battery fields end the alphabetical xdk_ run at 2131758842.
   */
  public static final int xdk_xrtk = 2131758837;
  public static final int xdk_xrtk_battery_cell_voltage = 2131758838;
  public static final int xdk_xrtk_battery_current = 2131758839;
  public static final int xdk_xrtk_battery_temperature = 2131758840;
  public static final int xdk_xrtk_battery_type = 2131758841;
  public static final int xdk_xrtk_battery_voltage = 2131758842;
  /**
   * xdk_selvemex and its _setting field come after xdk_xrtk_battery_voltage, though by name they
   * would sort earlier. Their values, 2131758843 and 2131758844, still continue the rising
   * sequence, so position here follows value rather than name.
   */
  public static final int xdk_selvemex = 2131758843;
  public static final int xdk_selvemex_setting = 2131758844;
  /**
   * xdl_data_link_network_status_no_net is 2131758845. The next field is 2131758848, so 2131758846
   * and 2131758847 belong to no field here.
   */
  public static final int xdl_data_link_network_status_no_net = 2131758845;
  /**
   * A run of 117 consecutive values, 2131758848 to 2131758964, starts here, and its names sort
   * after xdl_ even though alphabetically they would fall earlier. Only the values keep strict
   * order from this point to the end.
   */
  public static final int selvemex_about_firmware_version = 2131758848;
  public static final int selvemex_about_hardware_version = 2131758849;
  public static final int selvemex_about_update_time = 2131758850;
  public static final int selvemex_actionbar_name = 2131758851;
  public static final int selvemex_area_size = 2131758852;
  public static final int selvemex_camera = 2131758853;
  public static final int selvemex_camera_configuration = 2131758854;
  public static final int selvemex_camera_configuration_version = 2131758855;
  /**
   * This field is 2131758856. Its name is used as spelled, so any reference must match it exactly.
   */
  public static final int selvemex_camrea_successful_update = 2131758856;
  public static final int selvemex_check_update = 2131758857;
  public static final int selvemex_clean_data = 2131758858;
  public static final int selvemex_cleaned_device_data = 2131758859;
  public static final int selvemex_cleaned_failed = 2131758860;
  public static final int selvemex_clear_cache = 2131758861;
  public static final int selvemex_common_cancel = 2131758862;
  public static final int selvemex_common_delete = 2131758863;
  public static final int selvemex_connected_wifi = 2131758864;
  public static final int selvemex_details_camera_configuration_update_success = 2131758865;
  public static final int selvemex_device_id = 2131758866;
  public static final int selvemex_device_sn = 2131758867;
  public static final int selvemex_device_type = 2131758868;
  public static final int selvemex_donwload = 2131758869;
  public static final int selvemex_fetch_version_error = 2131758870;
  public static final int selvemex_firmware_version = 2131758871;
  public static final int selvemex_flight_task_delete_fail = 2131758872;
  public static final int selvemex_flight_task_delete_success = 2131758873;
  public static final int selvemex_flight_task_deleting = 2131758874;
  /**
   * The flight task mode fields, the bare mode then fast, mountain and normal, take 2131758875 to
   * 2131758878.
   */
  public static final int selvemex_flight_task_mode = 2131758875;
  public static final int selvemex_flight_task_mode_fast = 2131758876;
  public static final int selvemex_flight_task_mode_mountain = 2131758877;
  public static final int selvemex_flight_task_mode_normal = 2131758878;
  /**
   * The six flight_task_status_ fields, all, cancel, fail, finished, running and waiting, are
   * 2131758879 to 2131758884.
   */
  public static final int selvemex_flight_task_status_all = 2131758879;
  public static final int selvemex_flight_task_status_cancel = 2131758880;
  public static final int selvemex_flight_task_status_fail = 2131758881;
  public static final int selvemex_flight_task_status_finished = 2131758882;
  public static final int selvemex_flight_task_status_running = 2131758883;
  public static final int selvemex_flight_task_status_waiting = 2131758884;
  public static final int selvemex_flight_warning_delete_flight_task = 2131758885;
  public static final int selvemex_hardware_version = 2131758886;
  public static final int selvemex_high = 2131758887;
  public static final int selvemex_home_cancelling_flight_task = 2131758888;
  public static final int selvemex_home_comfirm_to_cancel_processing = 2131758889;
  public static final int selvemex_home_comfirm_to_restart_process_flight_task = 2131758890;
  public static final int selvemex_home_connecting_selvemex = 2131758891;
  public static final int selvemex_home_flight_task_cancel = 2131758892;
  /**
   * The three decode mode fields, fast, mountainous and normal, are 2131758893 to 2131758895.
   */
  public static final int selvemex_home_flight_task_decode_mode_fast = 2131758893;
  public static final int selvemex_home_flight_task_decode_mode_mountainous = 2131758894;
  public static final int selvemex_home_flight_task_decode_mode_normal = 2131758895;
  public static final int selvemex_home_flight_task_is_cancelled = 2131758896;
  public static final int selvemex_home_flight_task_restart = 2131758897;
  public static final int selvemex_home_pull_down_to_refresh = 2131758898;
  public static final int selvemex_home_reading_selvemex_status = 2131758899;
  public static final int selvemex_home_refreshing = 2131758900;
  public static final int selvemex_home_release_to_refresh = 2131758901;
  public static final int selvemex_home_restart_flight_task = 2131758902;
  public static final int selvemex_home_start_process_flight_task = 2131758903;
  /**
   * This field is 2131758904, one above the start-process field before it, even though its name
   * sorts before that one. The names in this run are not in strict alphabetical order.
   */
  public static final int selvemex_home_selvemex_connect_time_out = 2131758904;
  public static final int selvemex_home_selvemex_disconnect = 2131758905;
  public static final int selvemex_home_selvemex_is_connected = 2131758906;
  public static final int selvemex_memory_storage = 2131758907;
  public static final int selvemex_network_setting_connecting_wireless = 2131758908;
  public static final int selvemex_network_setting_disconnecting = 2131758909;
  public static final int selvemex_network_setting_dismissing = 2131758910;
  public static final int selvemex_network_setting_get_wirelesses_fail = 2131758911;
  public static final int selvemex_network_setting_wireless_connect_fail = 2131758912;
  public static final int selvemex_network_setting_wireless_disconnect_fail = 2131758913;
  public static final int selvemex_network_setting_wireless_disconnect_success = 2131758914;
  public static final int selvemex_network_setting_wireless_forget_fail = 2131758915;
  public static final int selvemex_network_setting_wireless_forget_success = 2131758916;
  public static final int selvemex_new_version = 2131758917;
  public static final int selvemex_pixel = 2131758918;
  public static final int selvemex_resolution = 2131758919;
  public static final int selvemex_speed = 2131758920;
  /**
   * The six task status fields here, cancelled to waiting, are 2131758921 to 2131758926. They are
   * not the same as the flight_task_status_ fields above.
   */
  public static final int selvemex_task_status_cancelled = 2131758921;
  public static final int selvemex_task_status_completed = 2131758922;
  public static final int selvemex_task_status_computing = 2131758923;
  public static final int selvemex_task_status_failure = 2131758924;
  public static final int selvemex_task_status_paused = 2131758925;
  public static final int selvemex_task_status_waiting = 2131758926;
  public static final int selvemex_text_checking_update = 2131758927;
  public static final int selvemex_text_clean_up_the_hd_images_and_caches = 2131758928;
  public static final int selvemex_text_closed = 2131758929;
  public static final int selvemex_text_confirm_to_disconnect_the_wireless = 2131758930;
  public static final int selvemex_text_connected = 2131758931;
  public static final int selvemex_text_delete_flight_data = 2131758932;
  public static final int selvemex_text_deleting_data = 2131758933;
  public static final int selvemex_text_disconnect_wireless_connection = 2131758934;
  public static final int selvemex_text_disconnected = 2131758935;
  public static final int selvemex_text_discover_new_version = 2131758936;
  public static final int selvemex_text_enter_wifi_password = 2131758937;
  public static final int selvemex_text_forgot_password = 2131758938;
  public static final int selvemex_text_least_version = 2131758939;
  public static final int selvemex_text_link = 2131758940;
  public static final int selvemex_text_ok = 2131758941;
  public static final int selvemex_text_open_wifi = 2131758942;
  public static final int selvemex_text_opened = 2131758943;
  public static final int selvemex_text_password = 2131758944;
  public static final int selvemex_text_saved = 2131758945;
  public static final int selvemex_text_update = 2131758946;
  public static final int selvemex_text_wifi = 2131758947;
  public static final int selvemex_text_wifi_had_saved = 2131758948;
  /**
   * The ten tile download fields take 2131758949 to 2131758958.
   */
  public static final int selvemex_tile_download = 2131758949;
  public static final int selvemex_tile_download_cancel = 2131758950;
  public static final int selvemex_tile_download_completed = 2131758951;
  public static final int selvemex_tile_download_digital_map_tile = 2131758952;
  public static final int selvemex_tile_download_fail = 2131758953;
  public static final int selvemex_tile_download_hd_tile = 2131758954;
  public static final int selvemex_tile_download_number = 2131758955;
  public static final int selvemex_tile_download_process = 2131758956;
  public static final int selvemex_tile_download_start = 2131758957;
  public static final int selvemex_tile_download_success = 2131758958;
  public static final int selvemex_title_network_setting = 2131758959;
  public static final int selvemex_tv_mode = 2131758960;
  public static final int selvemex_update_time = 2131758961;
  public static final int selvemex_upgrade = 2131758962;
  public static final int selvemex_version_information = 2131758963;
  public static final int selvemex_wireless_connect_password_empty = 2131758964;
  /**
   * year_only_format is 2131758965, which is 0x7f100f75 and the largest value in the class. It
   * leaves Integer.MAX_VALUE (2147483647) minus 2131758965, or 15724682, of headroom before an int
   * literal would no longer compile.
   */
  public static final int year_only_format = 2131758965;

  static {
    // Assignments in this block run once, when the class initializes, which happens on first use
    // of one of these non-constant fields. Each blank static final must be assigned exactly once,
    // so deleting or repeating a line is a compile error. app_name gets 2131755042, which is
    // 0x7f100022.
    app_name = 2131755042;
    // 2131755097 is 0x7f100059, between base_common_offline at 0x7f100058 and base_nl at
    // 0x7f10005a.
    base_dialog_loading = 2131755097;
    // 2131755136 is 0x7f100080, directly below compass at 0x7f100081.
    common_terms_of_service = 2131755136;
    // 2131756006 is 0x7f1003e6, which is 998 above 0x7f100000 (2131755008).
    operation_0228_157 = 2131756006;
    // 2131756008 is 0x7f1003e8, so 0x7f1003e7 between the two 0228 fields is used by no field.
    operation_0228_56 = 2131756008;
    // 2131756012 and 2131756013 are 0x7f1003ec and 0x7f1003ed, just above the inline
    // operation_ai_obstacle at 0x7f1003eb.
    operation_altitude = 2131756012;
    operation_choose_device = 2131756013;
    // 2131756017 and 2131756018 are 0x7f1003f1 and 0x7f1003f2, between operation_common_cancel
    // (0x7f1003f0) and operation_common_find (0x7f1003f4).
    operation_common_computing = 2131756017;
    operation_common_delete = 2131756018;
    // 2131756021 is 0x7f1003f5, between find at 0x7f1003f4 and options at 0x7f1003f6.
    operation_common_na = 2131756021;
    // 2131756023, 2131756025 and 2131756027 are 0x7f1003f7, 0x7f1003f9 and 0x7f1003fb. Each falls
    // one below an inline neighbour: pull_down_ok, reboot and restart.
    operation_common_pull_down = 2131756023;
    operation_common_pull_down_refreshing = 2131756025;
    operation_common_release_refresh = 2131756027;
    // 2131756029 is 0x7f1003fd, and 2131756032 on the next line is 0x7f100400, at 1024 above the
    // base.
    operation_common_share = 2131756029;
    operation_common_unnamed = 2131756032;
    // The ten contract fields get 2131756037 to 2131756046, which is 0x7f100405 to 0x7f10040e,
    // filling the whole span between operation_contract_area_size and operation_copyright.
    operation_contract_crop_error_1 = 2131756037;
    operation_contract_delete_confirm = 2131756038;
    operation_contract_deleting = 2131756039;
    operation_contract_field_adding_field = 2131756040;
    operation_contract_field_deleting = 2131756041;
    operation_contract_field_none_field_selected = 2131756042;
    operation_contract_field_share_progress = 2131756043;
    operation_contract_land_empty = 2131756044;
    operation_contract_name_error_1 = 2131756045;
    operation_contract_update = 2131756046;
    // 2131756049 is 0x7f100411, between operation_crop and operation_debug.
    operation_data_retrieval_error = 2131756049;
    // 2131756054 and 2131756055 are 0x7f100416 and 0x7f100417, so 0x7f100415 after
    // operation_describe stays unused.
    operation_device_status_offline = 2131756054;
    operation_device_title = 2131756055;
    // 2131756057 is 0x7f100419, between operation_emulator at 0x7f100418 and
    // operation_emulator_controller at 0x7f10041a.
    operation_emulator_app = 2131756057;
    // The eleven landlist values 2131756068 to 2131756078 are 0x7f100424 to 0x7f10042e, directly
    // above operation_landlist_add_fail at 0x7f100423.
    operation_landlist_btn_add = 2131756068;
    operation_landlist_btn_modify = 2131756069;
    operation_landlist_btn_multi_remove = 2131756070;
    operation_landlist_btn_refresh = 2131756071;
    operation_landlist_btn_remove = 2131756072;
    operation_landlist_btn_save_to_personal = 2131756073;
    operation_landlist_btn_update = 2131756074;
    operation_landlist_multiselect_hint = 2131756075;
    operation_landlist_refresh_ok = 2131756076;
    operation_landlist_refresh_progress = 2131756077;
    operation_landlist_remove_quest = 2131756078;
    // 2131756080 is 0x7f100430, one above the inline operation_landlist_save_fail at 0x7f10042f.
    operation_landlist_save_ok = 2131756080;
    // 2131756083 to 2131756085 are 0x7f100433 to 0x7f100435, after operation_main_setting_map at
    // 0x7f100432.
    operation_map_home = 2131756083;
    operation_map_takeoff = 2131756084;
    operation_map_tile_hd = 2131756085;
    // 2131756089 and 2131756090 are 0x7f100439 and 0x7f10043a, and 2131756092 on the line after
    // them is 0x7f10043c.
    operation_new_contract = 2131756089;
    operation_no_device_select = 2131756090;
    operation_no_fly_region = 2131756092;
    // 2131756093 and 2131756094 are 0x7f10043d and 0x7f10043e, one and two below the inline
    // _btn_update_white at 0x7f10043f.
    operation_nofly_manager_available_time = 2131756093;
    operation_nofly_manager_btn_update = 2131756094;
    // 2131756097 to 2131756099 are 0x7f100441 to 0x7f100443, between operation_nofly_manager_title
    // and operation_number.
    operation_nofly_manager_update_fail = 2131756097;
    operation_nofly_manager_update_ok = 2131756098;
    operation_nofly_updating = 2131756099;
    // 2131756103 is 0x7f100447, and 2131756105 and 2131756106 on the next two lines are 0x7f100449
    // and 0x7f10044a.
    operation_open_wechat = 2131756103;
    operation_operating_area_mu = 2131756105;
    operation_operation = 2131756106;
    // 2131756188 and 2131756189 are 0x7f10049c and 0x7f10049d, right after the inline spiral field
    // at 0x7f10049b.
    operation_search_fail = 2131756188;
    operation_setting_about = 2131756189;
    // 2131756192 is 0x7f1004a0. The three logout and cache values that follow, 2131756198 to
    // 2131756200, are 0x7f1004a6 to 0x7f1004a8.
    operation_setting_area_unit = 2131756192;
    operation_setting_logout = 2131756198;
    operation_setting_logout_message = 2131756199;
    operation_setting_mapcache_cleaning = 2131756200;
    // 2131756202 is 0x7f1004aa, and the next two, 2131756204 and 2131756205, are 0x7f1004ac and
    // 0x7f1004ad.
    operation_setting_reset_confirm = 2131756202;
    operation_setting_reset_guide_ok = 2131756204;
    operation_setting_title = 2131756205;
    // 2131756207 is 0x7f1004af, and 2131756214 two lines down is 0x7f1004b6.
    operation_share_task = 2131756207;
    operation_updating = 2131756214;
    // 2131756217 is 0x7f1004b9, directly below p_uav_0228_1 at 0x7f1004ba.
    operation_wx_no_install = 2131756217;
    // 2131756565 is 0x7f100615, the gap between p_uav_common_online and p_uav_common_op_land, and
    // the last assignment the static block makes.
    p_uav_common_op_fail = 2131756565;
  }
}
