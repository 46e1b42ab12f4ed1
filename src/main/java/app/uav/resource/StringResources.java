/*
 * Holds int identifiers named after string resources, as public static final fields of a final
 * class with no methods. The values rise down the list, from 2131755009 at the first field to
 * 2131758965 at the last, with jumps where no field takes a value. Many fields are initialized
 * where they are declared; the others are blank finals that get their only value in the static
 * initializer at the end. Callers see the two kinds differently: javac copies the initialized ones
 * into the calling classes as constant expressions, while the blank finals are read from this
 * class at run time, once it has been initialized.
 */
package app.uav.resource;

// String resource identifiers for the app's action bar, menu, search, authentication, base, map
// and operation texts.
public final class StringResources {
    /**
     * The abc_ ids run without a break from 2131755009 here to 2131755035 at
     * abc_toolbar_collapse_description, one per field, 27 in all. Each has an initializer, so
     * javac treats it as a constant variable and copies the number into any class that reads it. A
     * class compiled against an older value keeps that value until it is recompiled.
     */
    public static final int abc_action_bar_home_description = 2131755009;
    public static final int abc_action_bar_up_description = 2131755010;
    public static final int abc_action_menu_overflow_description = 2131755011;
    public static final int abc_action_mode_done = 2131755012;
    public static final int abc_activity_chooser_view_see_all = 2131755013;
    public static final int abc_activitychooserview_choose_application = 2131755014;
    /**
     * abc_capital_off (2131755015) and abc_capital_on (2131755016) are neighbours but separate
     * ids. Nothing here links the pair except their adjacent values.
     */
    public static final int abc_capital_off = 2131755015;
    public static final int abc_capital_on = 2131755016;
    /**
     * The nine abc_menu_*_shortcut_label ids take 2131755017 to 2131755025 in alphabetical order
     * of the middle word. abc_prepend_shortcut_label follows at 2131755026.
     */
    public static final int abc_menu_alt_shortcut_label = 2131755017;
    public static final int abc_menu_ctrl_shortcut_label = 2131755018;
    public static final int abc_menu_delete_shortcut_label = 2131755019;
    public static final int abc_menu_enter_shortcut_label = 2131755020;
    public static final int abc_menu_function_shortcut_label = 2131755021;
    public static final int abc_menu_meta_shortcut_label = 2131755022;
    public static final int abc_menu_shift_shortcut_label = 2131755023;
    public static final int abc_menu_space_shortcut_label = 2131755024;
    public static final int abc_menu_sym_shortcut_label = 2131755025;
    public static final int abc_prepend_shortcut_label = 2131755026;
    public static final int abc_search_hint = 2131755027;
    /**
     * The five abc_searchview_description_ ids sit at 2131755028 through 2131755032, directly
     * after abc_search_hint at 2131755027.
     */
    public static final int abc_searchview_description_clear = 2131755028;
    public static final int abc_searchview_description_query = 2131755029;
    public static final int abc_searchview_description_search = 2131755030;
    public static final int abc_searchview_description_submit = 2131755031;
    public static final int abc_searchview_description_voice = 2131755032;
    public static final int abc_shareactionprovider_share_with = 2131755033;
    public static final int abc_shareactionprovider_share_with_application = 2131755034;
    public static final int abc_toolbar_collapse_description = 2131755035;
    /**
     * about (2131755036) and about_message (2131755037) are followed by a jump to apn at
     * 2131755040, so 2131755038 and 2131755039 have no name in this class. Stepping through ids by
     * adding one would reach values that no field here holds.
     */
    public static final int about = 2131755036;
    public static final int about_message = 2131755037;
    public static final int apn = 2131755040;
    public static final int apn_settings = 2131755041;
    /**
     * app_name is 2131755042 and the next field, appbar_scrolling_view_behavior, is 2131755051, a
     * step of nine with nothing declared for the eight values between.
     */
    public static final int app_name = 2131755042;
    public static final int appbar_scrolling_view_behavior = 2131755051;
    /**
     * The auth_ ids form an unbroken run of 39 values, from 2131755052 at auth_agree through
     * 2131755090 at auth_warning_empty_username_or_password. Each is one above the field before
     * it.
     */
    public static final int auth_agree = 2131755052;
    public static final int auth_agreement_by_registration = 2131755053;
    public static final int auth_agreement_txt = 2131755054;
    public static final int auth_and = 2131755055;
    /**
     * auth_disagree (2131755056) and auth_splash_disagree (2131755083) are distinct ids despite
     * the shared word, so using one in place of the other changes which string is fetched.
     */
    public static final int auth_disagree = 2131755056;
    public static final int auth_enter_new_password = 2131755057;
    public static final int auth_enter_new_password_again = 2131755058;
    public static final int auth_enter_verify_code = 2131755059;
    public static final int auth_forget_password = 2131755060;
    public static final int auth_forget_password_desc = 2131755061;
    public static final int auth_fragment_title_re_login = 2131755062;
    public static final int auth_get_verify_code = 2131755063;
    public static final int auth_hint_phone = 2131755064;
    /**
     * auth_hit_password, auth_hit_password_empty, auth_hit_token_expired and auth_hit_user_name
     * use hit, while auth_hint_phone (2131755064) uses hint. A reference must spell each name
     * exactly as declared, or it will not compile.
     */
    public static final int auth_hit_password = 2131755065;
    public static final int auth_hit_password_empty = 2131755066;
    public static final int auth_hit_token_expired = 2131755067;
    public static final int auth_hit_user_name = 2131755068;
    public static final int auth_logging = 2131755069;
    public static final int auth_login = 2131755070;
    public static final int auth_login_by_verify_code = 2131755071;
    /**
     * auth_mobile_number_nome keeps its spelling as declared. Renaming it means changing every
     * class that reads it, and because it is an initialized constant, its value 2131755072 is
     * already copied into those classes.
     */
    public static final int auth_mobile_number_nome = 2131755072;
    public static final int auth_password_inconsistent = 2131755073;
    public static final int auth_policy_txt = 2131755074;
    public static final int auth_re_login_cancel = 2131755075;
    public static final int auth_re_login_confirm = 2131755076;
    public static final int auth_read_agree = 2131755077;
    public static final int auth_register = 2131755078;
    public static final int auth_registering = 2131755079;
    public static final int auth_resend = 2131755080;
    public static final int auth_reset_password = 2131755081;
    public static final int auth_sign_up = 2131755082;
    public static final int auth_splash_disagree = 2131755083;
    public static final int auth_statute_disagree_msg = 2131755084;
    public static final int auth_statute_guide_msg = 2131755085;
    public static final int auth_statute_guide_title = 2131755086;
    public static final int auth_statute_guide_update_msg = 2131755087;
    public static final int auth_tips = 2131755088;
    public static final int auth_user_protocols = 2131755089;
    public static final int auth_warning_empty_username_or_password = 2131755090;
    /**
     * base (2131755091) opens the base_ ids, which continue without a gap to
     * base_terrain_sensitivity at 2131755119.
     */
    public static final int base = 2131755091;
    /**
     * base_button_cancel is a blank final: it has no initializer and gets 2131755092 in the static
     * block at the end of the class. Unlike its initialized neighbours, it is not a constant
     * expression. It cannot serve as a case label in a switch or as an annotation value, and every
     * read goes through the field at run time.
     */
    public static final int base_button_cancel;
    /**
     * base_button_no and base_button_yes carry their values here, while base_button_cancel and
     * base_button_ok get theirs in the static block. Together the four fill 2131755092 to
     * 2131755095 with no gap, in the order cancel, no, ok, yes.
     */
    public static final int base_button_no = 2131755093;
    /**
     * base_button_ok receives 2131755094 in the static block, one above base_button_no
     * (2131755093) and one below base_button_yes (2131755095). The compiler rejects a second
     * assignment to it, and also rejects an initializer added here while the static-block line
     * stays, because a final field can be assigned only once.
     */
    public static final int base_button_ok;
    public static final int base_button_yes = 2131755095;
    /**
     * base_common_offline (2131755096) is one of several offline ids in this class. offline itself
     * is 2131756004, and p_uav_common_offline, p_uav_offline and p_uav_status_offline each hold
     * another value, so the choice of field decides which string a caller gets.
     */
    public static final int base_common_offline = 2131755096;
    public static final int base_dialog_loading = 2131755097;
    /**
     * base_nl is 2131755098. roads_nl at 2131758301 and fiets_nl at 2131755382 share the _nl
     * ending but are separate values far apart in the table.
     */
    public static final int base_nl = 2131755098;
    /**
     * The 17 base_rc_detail_ ids take 2131755099 to 2131755115 with no break, so each name in this
     * block is exactly one above the name declared before it.
     */
    public static final int base_rc_detail_battery = 2131755099;
    /**
     * base_rc_detail_btn_hotspotsetting (2131755100) and hostpot_setting (2131755401) are separate
     * ids with differently spelled names; each must be referenced by its exact name.
     */
    public static final int base_rc_detail_btn_hotspotsetting = 2131755100;
    public static final int base_rc_detail_channel = 2131755101;
    public static final int base_rc_detail_communication = 2131755102;
    public static final int base_rc_detail_devicetype = 2131755103;
    public static final int base_rc_detail_general = 2131755104;
    public static final int base_rc_detail_gps = 2131755105;
    public static final int base_rc_detail_hotspotname = 2131755106;
    public static final int base_rc_detail_hotspotpassword = 2131755107;
    public static final int base_rc_detail_keyboard = 2131755108;
    public static final int base_rc_detail_mainboard = 2131755109;
    public static final int base_rc_detail_mobileip = 2131755110;
    public static final int base_rc_detail_rcip = 2131755111;
    public static final int base_rc_detail_versions = 2131755112;
    public static final int base_rc_detail_versions_hardware = 2131755113;
    public static final int base_rc_detail_volume = 2131755114;
    public static final int base_rc_detail_xlink = 2131755115;
    /**
     * base_route_option_terrain (2131755116) and p_uav_route_option_terrain (2131757102, set in
     * the static block) share a suffix but not a value. The first is an initialized constant, the
     * second a blank final.
     */
    public static final int base_route_option_terrain = 2131755116;
    /**
     * base_string_common_ok (2131755117) differs from base_button_ok (2131755094),
     * p_uav_common_btn_ok (2131756536) and selvemex_text_ok (2131758941): four names ending in ok,
     * four ids.
     */
    public static final int base_string_common_ok = 2131755117;
    public static final int base_string_title_input_dialog = 2131755118;
    /**
     * base_terrain_sensitivity (2131755119), p_uav_terrain_sensitivity (2131757293) and
     * terrain_sensitivity (2131758490) are three different ids for names that end the same way.
     */
    public static final int base_terrain_sensitivity = 2131755119;
    public static final int beta = 2131755120;
    public static final int bing = 2131755121;
    public static final int bottom_sheet_behavior = 2131755122;
    /**
     * The four brvah_ ids run from 2131755123 to 2131755126 in alphabetical order of their
     * suffixes: app_name, load_end, load_failed, loading.
     */
    public static final int brvah_app_name = 2131755123;
    public static final int brvah_load_end = 2131755124;
    public static final int brvah_load_failed = 2131755125;
    public static final int brvah_loading = 2131755126;
    /**
     * change_team (2131755127) is followed by the three character_counter_ ids at 2131755128 to
     * 2131755130. The next field, chip_text, is 2131755132, which leaves 2131755131 without a name
     * here.
     */
    public static final int change_team = 2131755127;
    public static final int character_counter_content_description = 2131755128;
    public static final int character_counter_overflowed_content_description = 2131755129;
    public static final int character_counter_pattern = 2131755130;
    public static final int chip_text = 2131755132;
    public static final int clear_text_end_icon_content_description = 2131755133;
    /**
     * common_terms_of_service is 2131755136, three past clear_text_end_icon_content_description at
     * 2131755133, so no field in this class holds 2131755134 or 2131755135.
     */
    public static final int common_terms_of_service = 2131755136;
    public static final int compass = 2131755137;
    public static final int cyclemap = 2131755138;
    /**
     * day_name_format (2131755139), month_name_format (2131755944), month_only_name_format
     * (2131755945) and year_only_format (2131758965) are spread over the table by alphabetical
     * position rather than kept together.
     */
    public static final int day_name_format = 2131755139;
    /**
     * device is 2131755142 and the next field, dt_device_info_title, is 2131755374. The 231 values
     * between them have no field here, the widest such jump among the fields up to
     * format_distance_.
     */
    public static final int device = 2131755142;
    /**
     * The three dt_ ids, 2131755374 to 2131755376, sit between device and
     * error_icon_content_description (2131755377), with no gap after them.
     */
    public static final int dt_device_info_title = 2131755374;
    public static final int dt_storage_available = 2131755375;
    public static final int dt_storage_used = 2131755376;
    public static final int error_icon_content_description = 2131755377;
    public static final int expand_button_title = 2131755378;
    public static final int exposed_dropdown_menu_content_description = 2131755379;
    public static final int fab_transformation_scrim_behavior = 2131755380;
    public static final int fab_transformation_sheet_behavior = 2131755381;
    /**
     * fiets_nl is 2131755382 and first_fix_message is 2131755385, so 2131755383 and 2131755384
     * fall between them unnamed.
     */
    public static final int fiets_nl = 2131755382;
    public static final int first_fix_message = 2131755385;
    /**
     * The eleven format_distance_ ids run from 2131755386 to 2131755396. The _only_ names (foot at
     * 2131755391 through nautical_mile at 2131755395) come after the five plain unit names because
     * only sorts after nautical, and format_distance_value_unit closes the run.
     */
    public static final int format_distance_feet = 2131755386;
    public static final int format_distance_kilometers = 2131755387;
    public static final int format_distance_meters = 2131755388;
    public static final int format_distance_miles = 2131755389;
    public static final int format_distance_nautical_miles = 2131755390;
    public static final int format_distance_only_foot = 2131755391;
    public static final int format_distance_only_kilometer = 2131755392;
    public static final int format_distance_only_meter = 2131755393;
    public static final int format_distance_only_mile = 2131755394;
    public static final int format_distance_only_nautical_mile = 2131755395;
    public static final int format_distance_value_unit = 2131755396;
    /**
     * hide_bottom_view_on_scroll_behavior (2131755397) and hills (2131755400) leave two values
     * between them, 2131755398 and 2131755399.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131755397;
    public static final int hills = 2131755400;
    public static final int hostpot_setting = 2131755401;
    public static final int icon_content_description = 2131755402;
    public static final int incorrect_credentials = 2131755403;
    public static final int invalid_date = 2131755404;
    public static final int item_view_role_description = 2131755405;
    public static final int loading_team = 2131755406;
    /**
     * The map_ ids, from map_measure_areasize at 2131755407 to map_text_weather at 2131755425, are
     * contiguous. The map_text_ entries inside that run start at 2131755410.
     */
    public static final int map_measure_areasize = 2131755407;
    public static final int map_measure_length = 2131755408;
    public static final int map_mode = 2131755409;
    public static final int map_text_cvi_vegetational_cover = 2131755410;
    /**
     * map_text_hd_loacl_map (2131755411) and map_text_hd_map (2131755412) are adjacent but
     * distinct ids. The first keeps its spelling as declared and must be referenced that way.
     */
    public static final int map_text_hd_loacl_map = 2131755411;
    public static final int map_text_hd_map = 2131755412;
    public static final int map_text_hsv_vegetational_cover = 2131755413;
    public static final int map_text_humidity = 2131755414;
    public static final int map_text_layer = 2131755415;
    public static final int map_text_map = 2131755416;
    public static final int map_text_map_setting = 2131755417;
    public static final int map_text_ndvi_vegetational_cover = 2131755418;
    public static final int map_text_no_fly = 2131755419;
    public static final int map_text_prescription = 2131755420;
    public static final int map_text_rain = 2131755421;
    public static final int map_text_satellite_map = 2131755422;
    public static final int map_text_street = 2131755423;
    public static final int map_text_temperature = 2131755424;
    public static final int map_text_weather = 2131755425;
    /**
     * mapbox (2131755426) and mapnik (2131755427) are followed by mapquest_aerial at 2131755921.
     * That jump of 494 leaves the 493 values from 2131755428 to 2131755920 without a field.
     */
    public static final int mapbox = 2131755426;
    public static final int mapnik = 2131755427;
    public static final int mapquest_aerial = 2131755921;
    public static final int mapquest_osm = 2131755922;
    /**
     * After mapquest_osm at 2131755922 the ids skip to 2131755930. The 13 material_ ids then run
     * without a break to material_timepicker_select_time at 2131755942, and month_name_format
     * resumes at 2131755944.
     */
    public static final int material_clock_display_divider = 2131755930;
    public static final int material_clock_toggle_content_description = 2131755931;
    public static final int material_hour_selection = 2131755932;
    public static final int material_hour_suffix = 2131755933;
    public static final int material_minute_selection = 2131755934;
    public static final int material_minute_suffix = 2131755935;
    public static final int material_slider_range_end = 2131755936;
    public static final int material_slider_range_start = 2131755937;
    public static final int material_timepicker_am = 2131755938;
    public static final int material_timepicker_hour = 2131755939;
    public static final int material_timepicker_minute = 2131755940;
    public static final int material_timepicker_pm = 2131755941;
    public static final int material_timepicker_select_time = 2131755942;
    public static final int month_name_format = 2131755944;
    public static final int month_only_name_format = 2131755945;
    /**
     * The 35 mtrl_ ids run without a gap from 2131755946 at
     * mtrl_badge_numberless_content_description to 2131755980 at
     * mtrl_picker_toggle_to_year_selection, sorted by full name.
     */
    public static final int mtrl_badge_numberless_content_description = 2131755946;
    public static final int mtrl_chip_close_icon_content_description = 2131755947;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131755948;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755949;
    public static final int mtrl_picker_a11y_next_month = 2131755950;
    public static final int mtrl_picker_a11y_prev_month = 2131755951;
    public static final int mtrl_picker_announce_current_selection = 2131755952;
    public static final int mtrl_picker_cancel = 2131755953;
    public static final int mtrl_picker_confirm = 2131755954;
    public static final int mtrl_picker_date_header_selected = 2131755955;
    public static final int mtrl_picker_date_header_title = 2131755956;
    public static final int mtrl_picker_date_header_unselected = 2131755957;
    public static final int mtrl_picker_day_of_week_column_header = 2131755958;
    public static final int mtrl_picker_invalid_format = 2131755959;
    public static final int mtrl_picker_invalid_format_example = 2131755960;
    public static final int mtrl_picker_invalid_format_use = 2131755961;
    public static final int mtrl_picker_invalid_range = 2131755962;
    public static final int mtrl_picker_navigate_to_year_description = 2131755963;
    public static final int mtrl_picker_out_of_range = 2131755964;
    public static final int mtrl_picker_range_header_only_end_selected = 2131755965;
    public static final int mtrl_picker_range_header_only_start_selected = 2131755966;
    public static final int mtrl_picker_range_header_selected = 2131755967;
    public static final int mtrl_picker_range_header_title = 2131755968;
    public static final int mtrl_picker_range_header_unselected = 2131755969;
    public static final int mtrl_picker_save = 2131755970;
    public static final int mtrl_picker_text_input_date_hint = 2131755971;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755972;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755973;
    public static final int mtrl_picker_text_input_day_abbr = 2131755974;
    public static final int mtrl_picker_text_input_month_abbr = 2131755975;
    public static final int mtrl_picker_text_input_year_abbr = 2131755976;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755977;
    public static final int mtrl_picker_toggle_to_day_selection = 2131755978;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131755979;
    public static final int mtrl_picker_toggle_to_year_selection = 2131755980;
    /**
     * my_location (2131755981), my_team (2131755982) and navigation_update_new (2131755983)
     * continue directly after the mtrl_ run. The three network_ ids follow at 2131755984 to
     * 2131755986.
     */
    public static final int my_location = 2131755981;
    public static final int my_team = 2131755982;
    public static final int navigation_update_new = 2131755983;
    public static final int network_confirm = 2131755984;
    public static final int network_name = 2131755985;
    public static final int network_password = 2131755986;
    /**
     * nofly is 2131755987. The eleven nofly_error_ ids with numeric suffixes fill 2131755988 to
     * 2131755998, and nofly_error_code, nofly_error_unknown and nofly_white follow at 2131755999
     * to 2131756001.
     */
    public static final int nofly = 2131755987;
    /**
     * The number in a nofly_error_ name is not an offset. nofly_error_10000 is 2131755988 and
     * nofly_error_10003 is 2131755991, yet nofly_error_10200 is 2131755992, only one above.
     * Turning a numeric code into an id therefore means naming each field; adding the code to a
     * base value does not work.
     */
    public static final int nofly_error_10000 = 2131755988;
    public static final int nofly_error_10001 = 2131755989;
    public static final int nofly_error_10002 = 2131755990;
    public static final int nofly_error_10003 = 2131755991;
    public static final int nofly_error_10200 = 2131755992;
    public static final int nofly_error_10201 = 2131755993;
    public static final int nofly_error_10301 = 2131755994;
    public static final int nofly_error_20001 = 2131755995;
    public static final int nofly_error_20002 = 2131755996;
    public static final int nofly_error_20003 = 2131755997;
    public static final int nofly_error_20004 = 2131755998;
    public static final int nofly_error_code = 2131755999;
    public static final int nofly_error_unknown = 2131756000;
    public static final int nofly_white = 2131756001;
    /**
     * offline is 2131756004. The values 2131756002 and 2131756003 lie between it and nofly_white,
     * and the operation_event_ ids that follow start only at 2131756059.
     */
    public static final int offline = 2131756004;
    /**
     * The four operation_event_ ids occupy 2131756059 to 2131756062. operation_name comes next at
     * 2131756087, so the 24 values from 2131756063 to 2131756086 have no field in this class.
     */
    public static final int operation_event_cleanup_map = 2131756059;
    public static final int operation_event_enter_route_planning = 2131756060;
    public static final int operation_event_exit_route_planning = 2131756061;
    public static final int operation_event_restore_map = 2131756062;
    public static final int operation_name = 2131756087;
    /**
     * The 21 operation_prescription_ ids run from 2131756107 to 2131756127 in name order. Before
     * this run, after operation_name at 2131756087, there is a gap of 19 values.
     */
    public static final int operation_prescription_algorithm_advantage = 2131756107;
    public static final int operation_prescription_algorithm_incomplete = 2131756108;
    public static final int operation_prescription_command_error_code = 2131756109;
    public static final int operation_prescription_command_error_reason = 2131756110;
    public static final int operation_prescription_data_create = 2131756111;
    public static final int operation_prescription_data_download = 2131756112;
    public static final int operation_prescription_data_request = 2131756113;
    public static final int operation_prescription_data_require_fail = 2131756114;
    public static final int operation_prescription_data_require_timeout = 2131756115;
    public static final int operation_prescription_endpoint_uninit = 2131756116;
    public static final int operation_prescription_message_1 = 2131756117;
    public static final int operation_prescription_message_2 = 2131756118;
    public static final int operation_prescription_nonpointer_exception = 2131756119;
    public static final int operation_prescription_preview_download = 2131756120;
    public static final int operation_prescription_session_disable = 2131756121;
    public static final int operation_prescription_session_uninit = 2131756122;
    public static final int operation_prescription_title_1 = 2131756123;
    public static final int operation_prescription_title_2 = 2131756124;
    public static final int operation_prescription_unknown = 2131756125;
    public static final int operation_prescription_write_to_file = 2131756126;
    public static final int operation_prescription_write_to_file_exception = 2131756127;
    /**
     * p_uav_0228_1 is the first p_uav_0228_ field, a blank final set to 2131756218 in the static
     * block. Most fields in this group are set there. The few with initializers here hold exactly
     * the values that fall between their static-block neighbours, so the group still forms one
     * rising sequence.
     */
    public static final int p_uav_0228_1;
    public static final int p_uav_0228_10;
    public static final int p_uav_0228_108;
    public static final int p_uav_0228_109;
    public static final int p_uav_0228_110;
    public static final int p_uav_0228_111;
    public static final int p_uav_0228_112;
    public static final int p_uav_0228_113;
    public static final int p_uav_0228_114;
    public static final int p_uav_0228_115;
    public static final int p_uav_0228_116;
    public static final int p_uav_0228_117;
    public static final int p_uav_0228_118;
    /**
     * p_uav_0228_119, at 2131756231, is the only field from 0228_1 to 0228_137 whose value is
     * written here. 0228_118 (2131756230) and 0228_120 (2131756232) beside it are assigned in the
     * static block. Moving a value between the two places changes whether it is a compile-time
     * constant, not the number.
     */
    public static final int p_uav_0228_119 = 2131756231;
    public static final int p_uav_0228_120;
    public static final int p_uav_0228_121;
    public static final int p_uav_0228_122;
    /**
     * The suffixes skip 123 and 124, but the ids do not. 0228_122 is 2131756234 and this field,
     * 0228_125, is 2131756235, so the suffix cannot be used to compute an id.
     */
    public static final int p_uav_0228_125;
    public static final int p_uav_0228_126;
    public static final int p_uav_0228_127;
    public static final int p_uav_0228_128;
    public static final int p_uav_0228_129;
    public static final int p_uav_0228_130;
    public static final int p_uav_0228_131;
    public static final int p_uav_0228_132;
    public static final int p_uav_0228_134;
    public static final int p_uav_0228_135;
    public static final int p_uav_0228_136;
    public static final int p_uav_0228_137;
    /**
     * p_uav_0228_138 (2131756247) fills the slot between 0228_137 at 2131756246 and 0228_139 at
     * 2131756248, both set in the static block.
     */
    public static final int p_uav_0228_138 = 2131756247;
    public static final int p_uav_0228_139;
    /**
     * p_uav_0228_14 sorts between 0228_139 and 0228_140 because the suffixes compare as text. Its
     * static-block value, 2131756249, follows that text order, not the numeric order of 14.
     */
    public static final int p_uav_0228_14;
    public static final int p_uav_0228_140;
    public static final int p_uav_0228_141;
    public static final int p_uav_0228_142 = 2131756252;
    public static final int p_uav_0228_15;
    public static final int p_uav_0228_158 = 2131756254;
    public static final int p_uav_0228_159;
    public static final int p_uav_0228_161;
    /**
     * p_uav_0228_16183 sorts after 0228_161, which is a prefix of it, and before 0228_162, which
     * differs at the third character. It gets 2131756257 in the static block, between 2131756256
     * and 2131756258.
     */
    public static final int p_uav_0228_16183;
    public static final int p_uav_0228_162;
    public static final int p_uav_0228_163;
    public static final int p_uav_0228_164;
    public static final int p_uav_0228_165 = 2131756261;
    public static final int p_uav_0228_166;
    public static final int p_uav_0228_167;
    public static final int p_uav_0228_168;
    public static final int p_uav_0228_169;
    public static final int p_uav_0228_17;
    public static final int p_uav_0228_170;
    public static final int p_uav_0228_171;
    public static final int p_uav_0228_172;
    public static final int p_uav_0228_173;
    public static final int p_uav_0228_174;
    public static final int p_uav_0228_175;
    public static final int p_uav_0228_176;
    public static final int p_uav_0228_177;
    public static final int p_uav_0228_178;
    public static final int p_uav_0228_179;
    public static final int p_uav_0228_18;
    public static final int p_uav_0228_180;
    public static final int p_uav_0228_181;
    public static final int p_uav_0228_182;
    public static final int p_uav_0228_184;
    public static final int p_uav_0228_186;
    public static final int p_uav_0228_187;
    public static final int p_uav_0228_188;
    public static final int p_uav_0228_189;
    public static final int p_uav_0228_19;
    public static final int p_uav_0228_190;
    public static final int p_uav_0228_191;
    public static final int p_uav_0228_192;
    public static final int p_uav_0228_193;
    public static final int p_uav_0228_194;
    public static final int p_uav_0228_195;
    public static final int p_uav_0228_196;
    public static final int p_uav_0228_197;
    public static final int p_uav_0228_198;
    public static final int p_uav_0228_199;
    public static final int p_uav_0228_2;
    public static final int p_uav_0228_20;
    public static final int p_uav_0228_200;
    public static final int p_uav_0228_201;
    public static final int p_uav_0228_202;
    public static final int p_uav_0228_203;
    public static final int p_uav_0228_204;
    public static final int p_uav_0228_205;
    public static final int p_uav_0228_206;
    public static final int p_uav_0228_207;
    public static final int p_uav_0228_208;
    public static final int p_uav_0228_209;
    public static final int p_uav_0228_21;
    public static final int p_uav_0228_210;
    public static final int p_uav_0228_211;
    public static final int p_uav_0228_212;
    public static final int p_uav_0228_213;
    public static final int p_uav_0228_214;
    public static final int p_uav_0228_215;
    public static final int p_uav_0228_216;
    public static final int p_uav_0228_217;
    public static final int p_uav_0228_218;
    public static final int p_uav_0228_219;
    public static final int p_uav_0228_22;
    public static final int p_uav_0228_220;
    public static final int p_uav_0228_221;
    public static final int p_uav_0228_222;
    public static final int p_uav_0228_223;
    public static final int p_uav_0228_23;
    public static final int p_uav_0228_24;
    /**
     * p_uav_0228_244 through _249 carry 2131756327 to 2131756332 directly. The first is one above
     * 0228_24 (2131756326, from the static block), and no suffix between 224 and 243 is declared.
     */
    public static final int p_uav_0228_244 = 2131756327;
    public static final int p_uav_0228_245 = 2131756328;
    public static final int p_uav_0228_246 = 2131756329;
    public static final int p_uav_0228_247 = 2131756330;
    public static final int p_uav_0228_248 = 2131756331;
    public static final int p_uav_0228_249 = 2131756332;
    public static final int p_uav_0228_25;
    public static final int p_uav_0228_250 = 2131756334;
    public static final int p_uav_0228_251 = 2131756335;
    public static final int p_uav_0228_252;
    public static final int p_uav_0228_253;
    public static final int p_uav_0228_254;
    public static final int p_uav_0228_255;
    public static final int p_uav_0228_259;
    public static final int p_uav_0228_26;
    public static final int p_uav_0228_268;
    public static final int p_uav_0228_269;
    public static final int p_uav_0228_27;
    public static final int p_uav_0228_270;
    public static final int p_uav_0228_271;
    public static final int p_uav_0228_273;
    public static final int p_uav_0228_274;
    public static final int p_uav_0228_275;
    /**
     * p_uav_0228_276 (2131756350) is initialized here, while 0228_275 (2131756349) and 0228_277
     * (2131756351) are static-block fields.
     */
    public static final int p_uav_0228_276 = 2131756350;
    public static final int p_uav_0228_277;
    public static final int p_uav_0228_279;
    public static final int p_uav_0228_28;
    public static final int p_uav_0228_280;
    public static final int p_uav_0228_281;
    public static final int p_uav_0228_283;
    public static final int p_uav_0228_284;
    public static final int p_uav_0228_285;
    public static final int p_uav_0228_286;
    public static final int p_uav_0228_287;
    public static final int p_uav_0228_288;
    public static final int p_uav_0228_289 = 2131756362;
    public static final int p_uav_0228_29;
    /**
     * 0228_290, _291, _292 and _294 hold 2131756364 to 2131756367 in their declarations. No field
     * has the suffix 293, so _294 is one above _292.
     */
    public static final int p_uav_0228_290 = 2131756364;
    public static final int p_uav_0228_291 = 2131756365;
    public static final int p_uav_0228_292 = 2131756366;
    public static final int p_uav_0228_294 = 2131756367;
    public static final int p_uav_0228_296;
    /**
     * p_uav_0228_3 (2131756369) is initialized between two static-block fields. In text order the
     * suffix 3 comes after 296 because 3 is above 2 at the first character, and before 30 because
     * it is a prefix of 30.
     */
    public static final int p_uav_0228_3 = 2131756369;

    public static final int p_uav_0228_30;

    public static final int p_uav_0228_305;

    public static final int p_uav_0228_306;

    public static final int p_uav_0228_308;

    /**
     * p_uav_0228_309 holds 2131756374 here, between 0228_308 (2131756373) and 0228_31
     * (2131756375), which are assigned in the static block.
     */
    public static final int p_uav_0228_309 = 2131756374;

    public static final int p_uav_0228_31;

    public static final int p_uav_0228_310;

    public static final int p_uav_0228_311;

    public static final int p_uav_0228_312;

    public static final int p_uav_0228_313;

    public static final int p_uav_0228_314;

    public static final int p_uav_0228_315;

    /**
     * 0228_316 (2131756382), 0228_318 (2131756384) and 0228_319 (2131756385) are initialized here,
     * while 0228_317 (2131756383) is assigned in the static block. The two styles alternate within
     * a run of four consecutive ids.
     */
    public static final int p_uav_0228_316 = 2131756382;

    public static final int p_uav_0228_317;

    public static final int p_uav_0228_318 = 2131756384;

    public static final int p_uav_0228_319 = 2131756385;

    public static final int p_uav_0228_32;

    public static final int p_uav_0228_320;

    public static final int p_uav_0228_321;

    public static final int p_uav_0228_322;

    public static final int p_uav_0228_324;

    public static final int p_uav_0228_325;

    public static final int p_uav_0228_326;

    public static final int p_uav_0228_327 = 2131756393;

    public static final int p_uav_0228_328 = 2131756394;

    public static final int p_uav_0228_329 = 2131756395;

    public static final int p_uav_0228_33;

    public static final int p_uav_0228_330 = 2131756397;

    public static final int p_uav_0228_331 = 2131756398;

    public static final int p_uav_0228_332 = 2131756399;

    public static final int p_uav_0228_333 = 2131756400;

    public static final int p_uav_0228_334 = 2131756401;

    public static final int p_uav_0228_335 = 2131756402;

    /**
     * From 0228_336 through 0228_39, every field is a blank final set in the static block. The 29
     * fields cover 2131756403 to 2131756431 without a gap.
     */
    public static final int p_uav_0228_336;

    public static final int p_uav_0228_338;

    public static final int p_uav_0228_339;

    public static final int p_uav_0228_340;

    public static final int p_uav_0228_341;

    public static final int p_uav_0228_342;

    public static final int p_uav_0228_343;

    public static final int p_uav_0228_344;

    public static final int p_uav_0228_345;

    public static final int p_uav_0228_346;

    public static final int p_uav_0228_347;

    public static final int p_uav_0228_348;

    public static final int p_uav_0228_349;

    public static final int p_uav_0228_350;

    public static final int p_uav_0228_351;

    public static final int p_uav_0228_352;

    public static final int p_uav_0228_353;

    public static final int p_uav_0228_354;

    public static final int p_uav_0228_355;

    public static final int p_uav_0228_356;

    public static final int p_uav_0228_357;

    public static final int p_uav_0228_358;

    public static final int p_uav_0228_359;

    public static final int p_uav_0228_360;

    public static final int p_uav_0228_361;

    public static final int p_uav_0228_362;

    public static final int p_uav_0228_363;

    public static final int p_uav_0228_364;

    public static final int p_uav_0228_39;

    public static final int p_uav_0228_391 = 2131756432;

    public static final int p_uav_0228_4;

    public static final int p_uav_0228_40;

    public static final int p_uav_0228_41 = 2131756435;

    public static final int p_uav_0228_42 = 2131756436;

    public static final int p_uav_0228_43;

    public static final int p_uav_0228_44;

    public static final int p_uav_0228_47;

    public static final int p_uav_0228_48;

    public static final int p_uav_0228_49;

    public static final int p_uav_0228_5;

    public static final int p_uav_0228_50;

    public static final int p_uav_0228_51;

    public static final int p_uav_0228_52;

    public static final int p_uav_0228_53;

    public static final int p_uav_0228_54;

    public static final int p_uav_0228_55;

    public static final int p_uav_0228_56;

    public static final int p_uav_0228_57;

    public static final int p_uav_0228_58;

    public static final int p_uav_0228_59;

    public static final int p_uav_0228_60;

    public static final int p_uav_0228_61;

    /**
     * p_uav_0228_9 at 2131756455 closes the p_uav_0228_ group. Across both assignment styles, the
     * group covers 2131756218 to 2131756455: 238 ids with no gap.
     */
    public static final int p_uav_0228_9;

    /**
     * p_uav_0320_11 (2131756456) is the only field with a 0320 segment. It is initialized here,
     * one above the last 0228 id.
     */
    public static final int p_uav_0320_11 = 2131756456;

    public static final int p_uav_0402_1;

    public static final int p_uav_0402_2;

    public static final int p_uav_0402_3;

    public static final int p_uav_0402_4;

    public static final int p_uav_0402_8;

    public static final int p_uav_0410_2 = 2131756462;

    /**
     * p_uav_04110_1 and _2 (2131756463, 2131756464) sort between p_uav_0410_2 (2131756462) and
     * p_uav_0413_2 (2131756465). 04110 and 0413 first differ at their fourth character, where 1
     * comes before 3.
     */
    public static final int p_uav_04110_1 = 2131756463;

    public static final int p_uav_04110_2 = 2131756464;

    public static final int p_uav_0413_2 = 2131756465;

    public static final int p_uav_0413_3 = 2131756466;

    /**
     * p_uav_Confirm (2131756467, from the static block) and p_uav_confirm (2131756590) differ only
     * in the case of one letter; Java treats them as separate fields. The capital C places it
     * ahead of p_uav_add (2131756468) because upper-case letters come before lower-case ones in
     * character order.
     */
    public static final int p_uav_Confirm;

    public static final int p_uav_add = 2131756468;

    public static final int p_uav_all_choice = 2131756469;

    /**
     * p_uav_altitude (2131756470) and p_uav_altitude_h (2131756471) are blank finals assigned in
     * the static block. p_uav_all_choice before them and p_uav_angle after them are initialized
     * here.
     */
    public static final int p_uav_altitude;

    public static final int p_uav_altitude_h;

    public static final int p_uav_angle = 2131756472;

    public static final int p_uav_auto_check_open = 2131756473;

    public static final int p_uav_average_speed = 2131756474;

    /**
     * The p_uav_battery_info_ ids fill 2131756475 to 2131756487 without a gap. capacity,
     * capacity_design, cycle and voltage_cell are initialized here; the other nine are set in the
     * static block.
     */
    public static final int p_uav_battery_info_capacity = 2131756475;

    public static final int p_uav_battery_info_capacity_design = 2131756476;

    public static final int p_uav_battery_info_current;

    public static final int p_uav_battery_info_cycle = 2131756478;

    public static final int p_uav_battery_info_cycle_unit;

    public static final int p_uav_battery_info_remaintime_calculating;

    public static final int p_uav_battery_info_remaintime_stopped;

    /**
     * p_uav_battery_info_temperature_1 and _temperature_3 are adjacent ids, 2131756482 and
     * 2131756483. No _temperature_2 field is declared, so stepping by suffix number finds no
     * field.
     */
    public static final int p_uav_battery_info_temperature_1;

    public static final int p_uav_battery_info_temperature_3;

    public static final int p_uav_battery_info_type_1;

    public static final int p_uav_battery_info_type_2;

    public static final int p_uav_battery_info_voltage;

    public static final int p_uav_battery_info_voltage_cell = 2131756487;

    public static final int p_uav_battery_pull_out;

    /**
     * The 20 p_uav_battery_status_ ids, 2131756489 to 2131756508, follow the text order of their
     * suffixes: 0001 through 0800, then 10000, 1000000, 20000, 2000000, 4000, 40000. So _4000 is
     * 2131756507, after _2000000 at 2131756506, and the suffix cannot be used to compute an id.
     */
    public static final int p_uav_battery_status_0001;

    public static final int p_uav_battery_status_0002;

    public static final int p_uav_battery_status_0004;

    public static final int p_uav_battery_status_0008;

    public static final int p_uav_battery_status_0010;

    public static final int p_uav_battery_status_0020;

    public static final int p_uav_battery_status_0030;

    public static final int p_uav_battery_status_0040;

    public static final int p_uav_battery_status_0080;

    /**
     * p_uav_battery_status_00C0 (2131756498) comes after _0080 and before _0100 because the
     * character C sorts after the digits 0 to 9.
     */
    public static final int p_uav_battery_status_00C0;

    public static final int p_uav_battery_status_0100;

    public static final int p_uav_battery_status_0200;

    public static final int p_uav_battery_status_0400;

    public static final int p_uav_battery_status_0800;

    public static final int p_uav_battery_status_10000;

    public static final int p_uav_battery_status_1000000;

    public static final int p_uav_battery_status_20000;

    public static final int p_uav_battery_status_2000000;

    public static final int p_uav_battery_status_4000;

    public static final int p_uav_battery_status_40000;

    /**
     * The battery_unlock fields fill 2131756509 to 2131756519. Only btn_unlock (2131756511) and
     * title (2131756519) are initialized here; the rest are set in the static block.
     */
    public static final int p_uav_battery_unlock_agreement;

    public static final int p_uav_battery_unlock_agreement_title;

    public static final int p_uav_battery_unlock_btn_unlock = 2131756511;

    public static final int p_uav_battery_unlock_failure_code_1;

    public static final int p_uav_battery_unlock_failure_code_2;

    public static final int p_uav_battery_unlock_failure_code_3;

    public static final int p_uav_battery_unlock_failure_code_4;

    public static final int p_uav_battery_unlock_failure_message1;

    public static final int p_uav_battery_unlock_success_message1;

    public static final int p_uav_battery_unlock_success_message2;

    public static final int p_uav_battery_unlock_title = 2131756519;

    /**
     * p_uav_blue (2131756520), p_uav_green (2131756778) and p_uav_red (2131757049) lie far apart
     * because their positions follow the alphabetical order of the whole list.
     */
    public static final int p_uav_blue = 2131756520;

    public static final int p_uav_btn_gohome = 2131756521;

    public static final int p_uav_btn_pause = 2131756522;

    /**
     * p_uav_calibrating (2131756523) is a static-block field between two initialized ones:
     * p_uav_btn_pause (2131756522) and p_uav_calibration_check_open (2131756524).
     */
    public static final int p_uav_calibrating;

    public static final int p_uav_calibration_check_open = 2131756524;

    /**
     * p_uav_calibration_failure (2131756525) and p_uav_common_calibration_failure (2131756538,
     * from the static block) are different ids. So are the numbered
     * p_uav_main_uav_info_spray_calibration_failure_ fields.
     */
    public static final int p_uav_calibration_failure = 2131756525;

    public static final int p_uav_close_to_the_ground = 2131756526;

    public static final int p_uav_collision_avoidance = 2131756527;

    public static final int p_uav_combine_tip_1 = 2131756528;

    public static final int p_uav_combine_tip_1_extend = 2131756529;

    public static final int p_uav_combine_tip_2 = 2131756530;

    public static final int p_uav_combine_tip_2_extend = 2131756531;

    /**
     * Of the five p_uav_common_btn_ fields, only p_uav_common_btn_ok is initialized in its
     * declaration. It is therefore the only one that can appear as a switch case label or that
     * javac inlines into callers.
     */
    public static final int p_uav_common_btn_agree;

    public static final int p_uav_common_btn_cancel;

    public static final int p_uav_common_btn_close;

    public static final int p_uav_common_btn_disagree;

    public static final int p_uav_common_btn_ok = 2131756536;

    public static final int p_uav_common_calibration_completed = 2131756537;

    public static final int p_uav_common_calibration_failure;

    public static final int p_uav_common_calibration_timeout = 2131756539;

    public static final int p_uav_common_communication_timeout;

    public static final int p_uav_common_content_description = 2131756541;

    public static final int p_uav_common_debug = 2131756542;

    public static final int p_uav_common_error;

    public static final int p_uav_common_error_code;

    public static final int p_uav_common_firmware = 2131756545;

    public static final int p_uav_common_format_spray_level = 2131756546;

    public static final int p_uav_common_front_radar;

    public static final int p_uav_common_getdata_failed = 2131756548;

    public static final int p_uav_common_high;

    public static final int p_uav_common_homepoint;

    public static final int p_uav_common_homepoint_default;

    public static final int p_uav_common_left_radar;

    public static final int p_uav_common_low;

    /**
     * p_uav_common_m1 to _m4 hold 2131756554 to 2131756557, so p_uav_common_mN equals 2131756553
     * plus N for N from 1 to 4. For example, _m3 is 2131756556.
     */
    public static final int p_uav_common_m1 = 2131756554;

    public static final int p_uav_common_m2 = 2131756555;

    public static final int p_uav_common_m3 = 2131756556;

    public static final int p_uav_common_m4 = 2131756557;

    public static final int p_uav_common_mid;

    public static final int p_uav_common_na;

    public static final int p_uav_common_next;

    public static final int p_uav_common_off;

    /**
     * p_uav_common_offline (2131756562) and p_uav_common_online (2131756564) are static-block
     * fields. p_uav_common_on (2131756563) sits between them because online sorts after on.
     */
    public static final int p_uav_common_offline;

    public static final int p_uav_common_on;

    public static final int p_uav_common_online;

    /**
     * p_uav_common_op_fail (2131756565) and p_uav_common_op_ok (2131756567) are set in the static
     * block, while p_uav_common_op_land (2131756566) between them is initialized here.
     * p_uav_op_fail (2131756959) is a different id.
     */
    public static final int p_uav_common_op_fail;

    public static final int p_uav_common_op_land = 2131756566;

    public static final int p_uav_common_op_ok;

    public static final int p_uav_common_out_of_range;

    public static final int p_uav_common_pull_down;

    public static final int p_uav_common_pull_down_ok;

    public static final int p_uav_common_pull_down_refreshing;

    public static final int p_uav_common_rear_radar;

    public static final int p_uav_common_right_radar;

    public static final int p_uav_common_state_bad;

    public static final int p_uav_common_state_good;

    public static final int p_uav_common_state_very_bad;

    public static final int p_uav_common_state_very_good;

    public static final int p_uav_common_status_error;

    public static final int p_uav_common_status_ok;

    /**
     * p_uav_common_uav (2131756580) is initialized here. p_uav_uav at 2131757317 is another id.
     */
    public static final int p_uav_common_uav = 2131756580;

    /**
     * The p_uav_common_unit_ ids from hour to second (2131756581 to 2131756586), and the closing
     * common_unknown, common_unknown_0x and common_version (2131756587 to 2131756589), are all
     * assigned in the static block.
     */
    public static final int p_uav_common_unit_hour;

    public static final int p_uav_common_unit_mLpmin;

    public static final int p_uav_common_unit_minute;

    public static final int p_uav_common_unit_round;

    public static final int p_uav_common_unit_s;

    public static final int p_uav_common_unit_second;

    public static final int p_uav_common_unknown;

    public static final int p_uav_common_unknown_0x;

    public static final int p_uav_common_version;

    /**
     * p_uav_confirm (2131756590) has its value here. p_uav_main_uav_confirm (2131756857) and
     * p_uav_Confirm (2131756467) are static-block fields with different ids.
     */
    public static final int p_uav_confirm = 2131756590;

    public static final int p_uav_connect_station = 2131756591;

    public static final int p_uav_critical_operation_title = 2131756592;

    public static final int p_uav_damping = 2131756593;

    public static final int p_uav_detail = 2131756594;

    public static final int p_uav_detail_atom = 2131756595;

    public static final int p_uav_detail_battery_health = 2131756596;

    public static final int p_uav_detail_battery_model = 2131756597;

    public static final int p_uav_detail_battery_remaining_time;

    public static final int p_uav_detail_battery_soc;

    public static final int p_uav_detail_common_light = 2131756600;

    public static final int p_uav_detail_common_link_local_rssi = 2131756601;

    /**
     * The ralreto fields in p_uav_detail_gnss_ span 2131756602 to 2131756613. The two connect_
     * names at 2131756606 and 2131756607 are initialized here; the other ten are set in the static
     * block.
     */
    public static final int p_uav_detail_gnss_btn_ralreto_local;

    public static final int p_uav_detail_gnss_btn_ralreto_local_sharecode;

    public static final int p_uav_detail_gnss_btn_ralreto_remote;

    public static final int p_uav_detail_gnss_ralreto_cloud;

    public static final int p_uav_detail_gnss_ralreto_connect_my_station = 2131756606;

    /**
     * p_uav_detail_gnss_ralreto_connect_shared_sation keeps its spelling as declared, and
     * references must use it that way.
     */
    public static final int p_uav_detail_gnss_ralreto_connect_shared_sation = 2131756607;

    public static final int p_uav_detail_gnss_ralreto_local_found_f;

    public static final int p_uav_detail_gnss_ralreto_local_nofound;

    public static final int p_uav_detail_gnss_ralreto_local_searching;

    public static final int p_uav_detail_gnss_ralreto_local_sharecode_hint;

    public static final int p_uav_detail_gnss_ralreto_local_sharecode_title;

    public static final int p_uav_detail_gnss_ralreto_rover;

    public static final int p_uav_detail_gnss_station_collect_type = 2131756614;

    public static final int p_uav_detail_gnss_station_voltage = 2131756615;

    /**
     * p_uav_detail_module (2131756616) and its eleven suffixed forms fill 2131756616 to
     * 2131756627. Only p_uav_detail_module_blackbox (2131756617) is initialized here, so it is the
     * only one of the twelve that javac inlines into callers.
     */
    public static final int p_uav_detail_module;

    public static final int p_uav_detail_module_blackbox = 2131756617;

    public static final int p_uav_detail_module_camera;

    public static final int p_uav_detail_module_debugger;

    public static final int p_uav_detail_module_fc;

    public static final int p_uav_detail_module_hub;

    public static final int p_uav_detail_module_nfc;

    public static final int p_uav_detail_module_sonar;

    public static final int p_uav_detail_module_spray;

    public static final int p_uav_detail_module_spread;

    public static final int p_uav_detail_module_unknown;

    public static final int p_uav_detail_module_xlink;

    /**
     * The detail_power and detail_senses fields, 2131756628 to 2131756635, mix the two styles.
     * model_type (2131756630) and senses_ground, senses_radar and senses_xsense (2131756633 to
     * 2131756635) are initialized here; the other four get their values in the static block.
     */
    public static final int p_uav_detail_power_btn_start;

    public static final int p_uav_detail_power_btn_stop;

    public static final int p_uav_detail_power_model_type = 2131756630;

    public static final int p_uav_detail_power_type_checking;

    public static final int p_uav_detail_senses;

    public static final int p_uav_detail_senses_ground = 2131756633;

    public static final int p_uav_detail_senses_radar = 2131756634;

    public static final int p_uav_detail_senses_xsense = 2131756635;

    public static final int p_uav_detail_spray_btn_manual_close;

    public static final int p_uav_detail_spray_btn_manual_open;

    public static final int p_uav_detail_spray_performance = 2131756638;

    public static final int p_uav_detail_spray_pump = 2131756639;

    /**
     * The six p_uav_detail_spray_table_ fields take 2131756640 to 2131756645 in the static block.
     * _health_no_calibration (2131756643) sorts after _health (2131756642) because a name that
     * extends another sorts right after it.
     */
    public static final int p_uav_detail_spray_table_atom_current;

    public static final int p_uav_detail_spray_table_atom_rpm;

    public static final int p_uav_detail_spray_table_health;

    public static final int p_uav_detail_spray_table_health_no_calibration;

    public static final int p_uav_detail_spray_table_pump_current;

    public static final int p_uav_detail_spray_table_pump_rpm;

    public static final int p_uav_detail_xlink;

    public static final int p_uav_detail_xlink_network = 2131756647;

    public static final int p_uav_detail_xlink_quality = 2131756648;

    public static final int p_uav_detail_xlink_radio = 2131756649;

    public static final int p_uav_details_information = 2131756650;

    public static final int p_uav_detecting_comm_status;

    public static final int p_uav_device_btn_remove = 2131756652;

    public static final int p_uav_device_btn_rename = 2131756653;

    public static final int p_uav_device_btn_use = 2131756654;

    public static final int p_uav_device_id;

    public static final int p_uav_digital_network = 2131756656;

    /**
     * p_uav_disable (2131756657, initialized) and p_uav_dissable (2131756658, static block) are
     * distinct fields with distinct ids. A caller must name the one it wants exactly.
     */
    public static final int p_uav_disable = 2131756657;

    public static final int p_uav_dissable;

    public static final int p_uav_enter_parameters = 2131756659;

    /**
     * The four p_uav_err_ fields, 2131756660 to 2131756663, all get their values in the static
     * block. p_uav_err_combine_rout_landh_had_exist keeps its spelling as declared.
     */
    public static final int p_uav_err_combine_rout_landh_had_exist;

    public static final int p_uav_err_no_same_spray_width;

    public static final int p_uav_err_no_support_combine_work;

    public static final int p_uav_err_spray_no_exist;

    public static final int p_uav_factory_testing = 2131756664;

    public static final int p_uav_fan = 2131756665;

    public static final int p_uav_fc_alarm_track_in;

    public static final int p_uav_fc_alarm_track_out;

    /**
     * p_uav_fc_error_ suffixes sort as text: 11, 12, 13, 2, 20, then 3 to 9. That gives _2 the
     * value 2131756671 and _20 the value 2131756672, both after _13 at 2131756670. All fifteen of
     * these fields are set in the static block, from 2131756668 to 2131756682.
     */
    public static final int p_uav_fc_error_11;

    public static final int p_uav_fc_error_12;

    public static final int p_uav_fc_error_13;

    public static final int p_uav_fc_error_2;

    public static final int p_uav_fc_error_20;

    public static final int p_uav_fc_error_3;

    public static final int p_uav_fc_error_4;

    public static final int p_uav_fc_error_5;

    public static final int p_uav_fc_error_6;

    public static final int p_uav_fc_error_7;

    public static final int p_uav_fc_error_8;

    /**
     * p_uav_fc_error_8_resume, _8_s1 and _8_s2 (2131756679 to 2131756681) come between _8
     * (2131756678) and _9 (2131756682), because any name that extends 8 sorts before 9.
     */
    public static final int p_uav_fc_error_8_resume;

    public static final int p_uav_fc_error_8_s1;

    public static final int p_uav_fc_error_8_s2;

    public static final int p_uav_fc_error_9;

    /**
     * The thirteen p_uav_fc_flight_status_ fields run from 2131756683 to 2131756695 in the text
     * order 0, 1, 10, 11, 12, 2 … 9. Adding a status number to the id of _0 gives the wrong field:
     * 2131756683 plus 2 is 2131756685, which is _10, while _2 is 2131756688.
     */
    public static final int p_uav_fc_flight_status_0;

    public static final int p_uav_fc_flight_status_1;

    public static final int p_uav_fc_flight_status_10;

    public static final int p_uav_fc_flight_status_11;

    public static final int p_uav_fc_flight_status_12;

    public static final int p_uav_fc_flight_status_2;

    public static final int p_uav_fc_flight_status_3;

    public static final int p_uav_fc_flight_status_4;

    public static final int p_uav_fc_flight_status_5;

    public static final int p_uav_fc_flight_status_6;

    public static final int p_uav_fc_flight_status_7;

    public static final int p_uav_fc_flight_status_8;

    public static final int p_uav_fc_flight_status_9;

    /**
     * p_uav_fc_needs_to_be_recalibrated (2131756696) is initialized here. It separates the
     * fc_flight_status_ run from the six p_uav_fc_status_ fields at 2131756697 to 2131756702.
     */
    public static final int p_uav_fc_needs_to_be_recalibrated = 2131756696;

    /**
     * p_uav_fc_status_ has the suffixes 0001, 0002, 0008, 0010, 0020 and 0080 on the consecutive
     * ids 2131756697 to 2131756702. So _0008 is only one above _0002.
     */
    public static final int p_uav_fc_status_0001;

    public static final int p_uav_fc_status_0002;

    public static final int p_uav_fc_status_0008;

    public static final int p_uav_fc_status_0010;

    public static final int p_uav_fc_status_0020;

    public static final int p_uav_fc_status_0080;

    public static final int p_uav_finish_in_30_seconds = 2131756703;

    public static final int p_uav_finished = 2131756704;

    public static final int p_uav_flight_collision_avoidance = 2131756705;

    public static final int p_uav_flight_height = 2131756706;

    public static final int p_uav_flight_parameters = 2131756707;

    /**
     * p_uav_fw_version (2131756708) and p_uav_hw_version (2131756796) are static-block fields.
     * p_uav_common_version (2131756589), xdk_device_info_firmware_version (2131758652) and
     * selvemex_firmware_version (2131758871) are further separate ids.
     */
    public static final int p_uav_fw_version;

    public static final int p_uav_generate_new_route;

    public static final int p_uav_global_setting_user_1 = 2131756710;

    /**
     * p_uav_gnss (2131756711) starts the p_uav_gnss_ fields, which continue without a gap to
     * p_uav_gnss_unknown_distance at 2131756775. Inside that span only gnss_info_accuracy,
     * gnss_info_rtk_rtcm, gnss_link_cloud, gnss_link_rf and gnss_rtk_btn_connect are initialized
     * here; the rest come from the static block.
     */
    public static final int p_uav_gnss;

    public static final int p_uav_gnss_cloud_base_search_fail;

    public static final int p_uav_gnss_cloud_base_search_fail_1;

    public static final int p_uav_gnss_cloud_network_error;

    public static final int p_uav_gnss_cloud_network_no;

    /**
     * The seven p_uav_gnss_collect_type_ suffixes are single digits, so text order matches numeric
     * order. p_uav_gnss_collect_type_n equals 2131756716 plus n for n from 0 to 6; for example, _4
     * is 2131756720.
     */
    public static final int p_uav_gnss_collect_type_0;

    public static final int p_uav_gnss_collect_type_1;

    public static final int p_uav_gnss_collect_type_2;

    public static final int p_uav_gnss_collect_type_3;

    public static final int p_uav_gnss_collect_type_4;

    public static final int p_uav_gnss_collect_type_5;

    public static final int p_uav_gnss_collect_type_6;

    public static final int p_uav_gnss_detail_btn_search_net;

    public static final int p_uav_gnss_detail_btn_search_rf;

    public static final int p_uav_gnss_detail_rtk_failure;

    public static final int p_uav_gnss_detail_success;

    public static final int p_uav_gnss_info_accuracy = 2131756727;

    public static final int p_uav_gnss_info_heading_accuracy;

    public static final int p_uav_gnss_info_rtk_mode;

    public static final int p_uav_gnss_info_rtk_rtcm = 2131756730;

    /**
     * The five p_uav_gnss_info_rtk_rtcm_ fields with two-digit suffixes (01, 02, 04, 08, 80) take
     * 2131756731 to 2131756735. The plain p_uav_gnss_info_rtk_rtcm just before them is initialized
     * here at 2131756730.
     */
    public static final int p_uav_gnss_info_rtk_rtcm_01;

    public static final int p_uav_gnss_info_rtk_rtcm_02;

    public static final int p_uav_gnss_info_rtk_rtcm_04;

    public static final int p_uav_gnss_info_rtk_rtcm_08;

    public static final int p_uav_gnss_info_rtk_rtcm_80;

    /**
     * p_uav_gnss_info_rtk_rtcm_status, _status_net and _status_rf (2131756736 to 2131756738) sort
     * after the _80 field because the letter s comes after the digits.
     */
    public static final int p_uav_gnss_info_rtk_rtcm_status;

    public static final int p_uav_gnss_info_rtk_rtcm_status_net;

    public static final int p_uav_gnss_info_rtk_rtcm_status_rf;

    public static final int p_uav_gnss_info_rtk_station_id;

    public static final int p_uav_gnss_info_satellites;

    public static final int p_uav_gnss_link_cloud = 2131756741;

    public static final int p_uav_gnss_link_rf = 2131756742;

    /**
     * p_uav_gnss_mode_0 to _6 hold 2131756743 to 2131756749, so p_uav_gnss_mode_n is 2131756743
     * plus n. p_uav_gnss_info_rtk_mode (2131756729) is a different field.
     */
    public static final int p_uav_gnss_mode_0;

    public static final int p_uav_gnss_mode_1;

    public static final int p_uav_gnss_mode_2;

    public static final int p_uav_gnss_mode_3;

    public static final int p_uav_gnss_mode_4;

    public static final int p_uav_gnss_mode_5;

    public static final int p_uav_gnss_mode_6;

    /**
     * The fifteen p_uav_gnss_net_status_ fields take 2131756750 to 2131756764 in the order 0, 1,
     * 200, 404, 500, 504, 505, 800, 801, 802, 804, 805, 806, 807, 810. Here text order matches
     * numeric order, because every longer suffix starts with a digit above 1.
     */
    public static final int p_uav_gnss_net_status_0;

    public static final int p_uav_gnss_net_status_1;

    public static final int p_uav_gnss_net_status_200;

    public static final int p_uav_gnss_net_status_404;

    public static final int p_uav_gnss_net_status_500;

    public static final int p_uav_gnss_net_status_504;

    public static final int p_uav_gnss_net_status_505;

    public static final int p_uav_gnss_net_status_800;

    public static final int p_uav_gnss_net_status_801;

    public static final int p_uav_gnss_net_status_802;

    public static final int p_uav_gnss_net_status_804;

    public static final int p_uav_gnss_net_status_805;

    public static final int p_uav_gnss_net_status_806;

    public static final int p_uav_gnss_net_status_807;

    public static final int p_uav_gnss_net_status_810;

    public static final int p_uav_gnss_rf_nodata;

    public static final int p_uav_gnss_rtk_btn_connect = 2131756766;

    public static final int p_uav_gnss_rtk_channel_setting_processing;

    /**
     * p_uav_gnss_rtk_cloud_net1 to net3 (2131756768 to 2131756770) follow
     * p_uav_gnss_rtk_channel_setting_processing (2131756767). p_uav_gnss_rtk_btn_connect
     * (2131756766) comes first among the rtk_ names because b precedes c.
     */
    public static final int p_uav_gnss_rtk_cloud_net1;

    public static final int p_uav_gnss_rtk_cloud_net2;

    public static final int p_uav_gnss_rtk_cloud_net3;

    /**
     * p_uav_gnss_status_0001, 0002, 0002_resume and 0003 hold 2131756771 to 2131756774. The
     * _resume form lands between 0002 and 0003 because a name that extends 0002 sorts before 0003.
     */
    public static final int p_uav_gnss_status_0001;

    public static final int p_uav_gnss_status_0002;

    public static final int p_uav_gnss_status_0002_resume;

    public static final int p_uav_gnss_status_0003;

    public static final int p_uav_gnss_unknown_distance;

    public static final int p_uav_gohome_operation_invalid;

    public static final int p_uav_gohome_warning_obstacle;

    public static final int p_uav_green = 2131756778;

    public static final int p_uav_guide_point_warning_1;

    public static final int p_uav_guide_point_warning_2;

    public static final int p_uav_guiding_flight = 2131756781;

    public static final int p_uav_had_selected_uav_number = 2131756782;

    public static final int p_uav_half_width = 2131756783;

    /**
     * The seven p_uav_height_ fields (height_info_ and height_mode_) all get their values in the
     * static block, from 2131756784 to 2131756790.
     */
    public static final int p_uav_height_info_altitude;

    public static final int p_uav_height_info_height_mode;

    public static final int p_uav_height_info_height_rtk;

    public static final int p_uav_height_info_height_terrain;

    public static final int p_uav_height_info_terrain_level;

    public static final int p_uav_height_mode_rtk;

    public static final int p_uav_height_mode_terrain;

    public static final int p_uav_highly_type = 2131756791;

    /**
     * p_uav_hilly (2131756792), p_uav_hint_combine_swap_land (2131756793) and p_uav_hover
     * (2131756794) are static-block fields. p_uav_hovering (2131756795) just after them is
     * initialized here; hover and hovering are different ids.
     */
    public static final int p_uav_hilly;

    public static final int p_uav_hint_combine_swap_land;

    public static final int p_uav_hover;

    public static final int p_uav_hovering = 2131756795;

    public static final int p_uav_hw_version;

    public static final int p_uav_in_nolfy;

    /**
     * p_uav_indicator_color_1 to _7 take 2131756798 to 2131756804 directly, so
     * p_uav_indicator_color_n is 2131756797 plus n for n from 1 to 7. For instance, _4 is
     * 2131756801.
     */
    public static final int p_uav_indicator_color_1 = 2131756798;

    public static final int p_uav_indicator_color_2 = 2131756799;

    public static final int p_uav_indicator_color_3 = 2131756800;

    public static final int p_uav_indicator_color_4 = 2131756801;

    public static final int p_uav_indicator_color_5 = 2131756802;

    public static final int p_uav_indicator_color_6 = 2131756803;

    public static final int p_uav_indicator_color_7 = 2131756804;

    /**
     * flight_route_status and flight_status (2131756805, 2131756806) and obstacle_sensor and speed
     * (2131756808, 2131756809) come from the static block. info_no_task (2131756807) between them
     * is initialized here. p_uav_no_task (2131756952) and p_uav_no_task1 (2131756953) are further
     * ids.
     */
    public static final int p_uav_info_flight_route_status;

    public static final int p_uav_info_flight_status;

    public static final int p_uav_info_no_task = 2131756807;

    public static final int p_uav_info_obstacle_sensor;

    public static final int p_uav_info_speed;

    public static final int p_uav_initializing_network;

    public static final int p_uav_inside = 2131756811;

    public static final int p_uav_instruction = 2131756812;

    public static final int p_uav_jet_fan = 2131756813;

    public static final int p_uav_lab_notice_message = 2131756814;

    /**
     * The p_uav_land_ ids, from p_uav_land at 2131756815 to p_uav_land_select_smart at 2131756827,
     * are all initialized here and consecutive. p_uav_landing and p_uav_landing_warning continue
     * at 2131756828 and 2131756829.
     */
    public static final int p_uav_land = 2131756815;

    public static final int p_uav_land_bar_tips = 2131756816;

    public static final int p_uav_land_combine = 2131756817;

    public static final int p_uav_land_combine_work = 2131756818;

    /**
     * The land_progress_range_ fields go custom (2131756819, 2131756820), then the two invalid ids
     * (2131756821, 2131756822), then today (2131756823, 2131756824), because custom sorts before
     * invalid and invalid before today. Within each pair, desc comes before title.
     */
    public static final int p_uav_land_progress_range_custom_desc = 2131756819;

    public static final int p_uav_land_progress_range_custom_title = 2131756820;

    public static final int p_uav_land_progress_range_invalid_1 = 2131756821;

    public static final int p_uav_land_progress_range_invalid_2 = 2131756822;

    public static final int p_uav_land_progress_range_today_desc = 2131756823;

    public static final int p_uav_land_progress_range_today_title = 2131756824;

    public static final int p_uav_land_select_all = 2131756825;

    public static final int p_uav_land_select_inverse = 2131756826;

    public static final int p_uav_land_select_smart = 2131756827;

    public static final int p_uav_landing = 2131756828;

    public static final int p_uav_landing_warning = 2131756829;

    public static final int p_uav_launch = 2131756830;

    /**
     * p_uav_length is a blank final between the initialized p_uav_launch (2131756830) and
     * p_uav_link_cloud_station (2131756832). map_measure_length (2131755408) and xdk_map_length
     * (2131758719) are separate ids, and both are constants.
     */
    public static final int p_uav_length;

    public static final int p_uav_link_cloud_station = 2131756832;

    /**
     * The eight p_uav_mN_ fields alternate average_speed and speed for N from 1 to 4, on
     * 2131756833 to 2131756840. So p_uav_mN_speed is 2131756832 plus 2N; for example,
     * p_uav_m3_speed is 2131756838.
     */
    public static final int p_uav_m1_average_speed = 2131756833;

    public static final int p_uav_m1_speed = 2131756834;

    public static final int p_uav_m2_average_speed = 2131756835;

    public static final int p_uav_m2_speed = 2131756836;

    public static final int p_uav_m3_average_speed = 2131756837;

    public static final int p_uav_m3_speed = 2131756838;

    public static final int p_uav_m4_average_speed = 2131756839;

    public static final int p_uav_m4_speed = 2131756840;

    public static final int p_uav_main_module_offline;

    /**
     * The three p_uav_main_routeCreator_warning_ fields (2131756842 to 2131756844) have a capital
     * C inside the name. Upper-case letters sort before the underscore, so routeCreator,
     * routeInfoPanel and routeStarter all come ahead of route_upload at 2131756852.
     */
    public static final int p_uav_main_routeCreator_warning_collision;

    public static final int p_uav_main_routeCreator_warning_impossible;

    public static final int p_uav_main_routeCreator_warning_invalid;

    public static final int p_uav_main_routeInfoPanel_dosageSprayed = 2131756845;

    public static final int p_uav_main_routeInfoPanel_flightTime = 2131756846;

    /**
     * The p_uav_main_routeStarter_ fields span 2131756847 to 2131756851. swipeToStart (2131756850)
     * is the only one initialized here.
     */
    public static final int p_uav_main_routeStarter_cancelled;

    public static final int p_uav_main_routeStarter_format_countdown;

    public static final int p_uav_main_routeStarter_start;

    public static final int p_uav_main_routeStarter_swipeToStart = 2131756850;

    public static final int p_uav_main_routeStarter_waiting;

    /**
     * p_uav_main_route_upload_start (2131756852) and _start_warning (2131756854) are static-block
     * fields. _start_track (2131756853) between them is initialized here.
     */
    public static final int p_uav_main_route_upload_start;

    public static final int p_uav_main_route_upload_start_track = 2131756853;

    public static final int p_uav_main_route_upload_start_warning;

    public static final int p_uav_main_route_uploading;

    public static final int p_uav_main_setting_other = 2131756856;

    /**
     * p_uav_main_uav_confirm and the three p_uav_main_uav_control_ fields get 2131756857 to
     * 2131756860 in the static block.
     */
    public static final int p_uav_main_uav_confirm;

    public static final int p_uav_main_uav_control_gohome;

    public static final int p_uav_main_uav_control_hover;

    public static final int p_uav_main_uav_control_task_resume;

    /**
     * The main_uav_info_spray_btn_ fields calibration, manualcheck and selfcheck are initialized
     * here at 2131756861 to 2131756863. They come just before the nine calibration_ result fields,
     * which the static block sets to 2131756864 to 2131756872.
     */
    public static final int p_uav_main_uav_info_spray_btn_calibration = 2131756861;

    public static final int p_uav_main_uav_info_spray_btn_manualcheck = 2131756862;

    public static final int p_uav_main_uav_info_spray_btn_selfcheck = 2131756863;

    public static final int p_uav_main_uav_info_spray_calibration_failure_1;

    public static final int p_uav_main_uav_info_spray_calibration_failure_2;

    public static final int p_uav_main_uav_info_spray_calibration_failure_3;

    /**
     * The E001 to E003 calibration failure fields (2131756867 to 2131756869) sort after failure_1
     * to failure_3 (2131756864 to 2131756866) because digits come before the letter E in character
     * order.
     */
    public static final int p_uav_main_uav_info_spray_calibration_failure_E001;

    public static final int p_uav_main_uav_info_spray_calibration_failure_E002;

    public static final int p_uav_main_uav_info_spray_calibration_failure_E003;

    public static final int p_uav_main_uav_info_spray_calibration_running;

    public static final int p_uav_main_uav_info_spray_calibration_success;

    public static final int p_uav_main_uav_info_spray_calibration_user_cancel;

    /**
     * In main_uav_info_spray_, capacity, flow, flow_rate, pump_health and temperature (2131756873
     * to 2131756877) are initialized here, title (2131756878) comes from the static block, and
     * workmode (2131756879) is initialized here again.
     */
    public static final int p_uav_main_uav_info_spray_capacity = 2131756873;

    public static final int p_uav_main_uav_info_spray_flow = 2131756874;

    public static final int p_uav_main_uav_info_spray_flow_rate = 2131756875;

    public static final int p_uav_main_uav_info_spray_pump_health = 2131756876;

    public static final int p_uav_main_uav_info_spray_temperature = 2131756877;

    public static final int p_uav_main_uav_info_spray_title;

    public static final int p_uav_main_uav_info_spray_workmode = 2131756879;

    public static final int p_uav_main_uav_info_xsense_distance = 2131756880;

    public static final int p_uav_main_uav_module_check_invalid_hardware = 2131756881;

    public static final int p_uav_main_uav_module_check_low_firmware;

    public static final int p_uav_main_uav_module_check_no_exist;

    public static final int p_uav_main_uav_module_check_offline;

    public static final int p_uav_main_uav_motor_test_text1;

    /**
     * No _text_3 field is declared among the spray_calibration fields, so _text_4 is 2131756890,
     * one above _text_2 at 2131756889. btn_start and title in this set get their values in the
     * static block.
     */
    public static final int p_uav_main_uav_spray_calibration_btn_save = 2131756886;

    public static final int p_uav_main_uav_spray_calibration_btn_start;

    public static final int p_uav_main_uav_spray_calibration_text_1 = 2131756888;

    public static final int p_uav_main_uav_spray_calibration_text_2 = 2131756889;

    public static final int p_uav_main_uav_spray_calibration_text_4 = 2131756890;

    public static final int p_uav_main_uav_spray_calibration_text_5 = 2131756891;

    public static final int p_uav_main_uav_spray_calibration_text_tips = 2131756892;

    public static final int p_uav_main_uav_spray_calibration_title;

    public static final int p_uav_main_uav_spray_manualcheck_option_atomizer_speed;

    public static final int p_uav_main_uav_spray_manualcheck_option_pump_flow;

    public static final int p_uav_main_uav_spray_manualcheck_title = 2131756896;

    /**
     * The seven main_uav_spray_selfcheck_ fields, 2131756897 to 2131756903, all get their values
     * in the static block. Each _voice form sits directly after its plain form.
     */
    public static final int p_uav_main_uav_spray_selfcheck_completed;

    public static final int p_uav_main_uav_spray_selfcheck_completed_voice;

    public static final int p_uav_main_uav_spray_selfcheck_error;

    public static final int p_uav_main_uav_spray_selfcheck_error_voice;

    public static final int p_uav_main_uav_spray_selfcheck_problem_found;

    public static final int p_uav_main_uav_spray_selfcheck_problem_none;

    public static final int p_uav_main_uav_spray_selfcheck_title;

    public static final int p_uav_main_uav_task_completed;

    public static final int p_uav_main_uav_task_completed_gohome;

    /**
     * p_uav_main_uav_task_create_msg_1 (2131756906) is initialized here. _msg_3 and _msg_4
     * (2131756907, 2131756908) come from the static block, and because no _msg_2 is declared, the
     * ids step by one across the skipped suffix.
     */
    public static final int p_uav_main_uav_task_create_msg_1 = 2131756906;

    public static final int p_uav_main_uav_task_create_msg_3;

    public static final int p_uav_main_uav_task_create_msg_4;

    public static final int p_uav_main_uav_task_mode_normal;

    public static final int p_uav_main_uav_task_mode_round;

    public static final int p_uav_main_uav_task_option_spiral_delta_height = 2131756911;

    public static final int p_uav_main_uav_task_option_spiral_max_height = 2131756912;

    public static final int p_uav_main_uav_task_option_spray_width;

    public static final int p_uav_main_uav_task_option_time_eva = 2131756914;

    public static final int p_uav_main_upload_route_text_1;

    public static final int p_uav_manual_check_open = 2131756916;

    public static final int p_uav_map_home;

    public static final int p_uav_map_takeoff;

    public static final int p_uav_material_status = 2131756919;

    public static final int p_uav_maximum_differential = 2131756920;

    public static final int p_uav_maximum_flight_distance = 2131756921;

    public static final int p_uav_measure = 2131756922;

    public static final int p_uav_message_can_not_operate_in_fly;

    public static final int p_uav_mission_control_btn_recovery;

    public static final int p_uav_mission_control_btn_takeoff;

    /**
     * The eight p_uav_model_ fields get 2131756926 to 2131756933 in the static block, ordered by
     * name. So p_uav_model_p30 (2131756930) comes before p_uav_model_p30_2019 (2131756931) and
     * p_uav_model_p30_2019_pro (2131756932).
     */
    public static final int p_uav_model_fc;

    public static final int p_uav_model_fc_ppp;

    public static final int p_uav_model_p20_2019;

    public static final int p_uav_model_p20_2019_pro;

    public static final int p_uav_model_p30;

    public static final int p_uav_model_p30_2019;

    public static final int p_uav_model_p30_2019_pro;

    public static final int p_uav_model_p40_2020;

    public static final int p_uav_module_fix_controller_params_fail = 2131756934;

    public static final int p_uav_module_fix_controller_params_ok = 2131756935;

    /**
     * p_uav_module_name_0x13, 0x15, 0x16, 0x17 and _battery take 2131756936 to 2131756940 in the
     * static block. Each is one above the last, even where the suffix jumps from 13 to 15.
     */
    public static final int p_uav_module_name_0x13;

    public static final int p_uav_module_name_0x15;

    public static final int p_uav_module_name_0x16;

    public static final int p_uav_module_name_0x17;

    public static final int p_uav_module_name_battery;

    public static final int p_uav_module_spread_offline;

    /**
     * The five p_uav_motor_ fields (2131756942 to 2131756946) are initialized here. They sit right
     * after p_uav_module_spread_offline (2131756941), the last of a static-block run.
     */
    public static final int p_uav_motor_check_test = 2131756942;

    public static final int p_uav_motor_current_and_statue = 2131756943;

    public static final int p_uav_motor_sampling_and_detection = 2131756944;

    public static final int p_uav_motor_speed_and_statue = 2131756945;

    public static final int p_uav_motor_speed_difference = 2131756946;

    public static final int p_uav_mountain_mode = 2131756947;

    public static final int p_uav_multi_land_warning_need_standard_route = 2131756948;

    public static final int p_uav_name = 2131756949;

    public static final int p_uav_new_functions_launched = 2131756950;

    /**
     * p_uav_no_route (2131756951) is a static-block field between p_uav_new_functions_launched
     * (2131756950) and p_uav_no_task (2131756952). p_uav_route_option_no_route (2131757089) is a
     * different id.
     */
    public static final int p_uav_no_route;

    public static final int p_uav_no_task = 2131756952;

    public static final int p_uav_no_task1 = 2131756953;

    public static final int p_uav_no_uav_selected = 2131756954;

    /**
     * p_uav_offline (2131756955) and p_uav_offline1 (2131756956) are static-block fields. Together
     * with offline, base_common_offline, p_uav_common_offline, p_uav_status_offline and
     * p_uav_main_module_offline, each holds its own value.
     */
    public static final int p_uav_offline;

    public static final int p_uav_offline1;

    /**
     * The p_uav_op_ fields run from 2131756957 to 2131756971. crash_landing, gohome and hover are
     * initialized here; the other twelve come from the static block.
     */
    public static final int p_uav_op_crash_landing = 2131756957;

    public static final int p_uav_op_expel;

    public static final int p_uav_op_fail;

    public static final int p_uav_op_fail_voice;

    public static final int p_uav_op_gohome = 2131756961;

    /**
     * p_uav_op_h is a blank final set to 2131756962 in the static block. It must be referenced by
     * that exact name.
     */
    public static final int p_uav_op_h;

    public static final int p_uav_op_hover = 2131756963;

    public static final int p_uav_op_landing;

    public static final int p_uav_op_light_up;

    public static final int p_uav_op_set_obstacle_avoid;

    public static final int p_uav_op_takeoff;

    public static final int p_uav_op_takeoff_error1;

    public static final int p_uav_op_takeoff_error2;

    public static final int p_uav_op_takeoff_error3;

    public static final int p_uav_op_takeoff_error4;

    public static final int p_uav_operating_area = 2131756972;

    public static final int p_uav_operation = 2131756973;

    /**
     * The p_uav_opticalflow_info_ and _property_ fields, 2131756974 to 2131756982, are initialized
     * here. The thirteen _status_ fields after them (01 to 09, then 0A to 0D) get 2131756983 to
     * 2131756995 in the static block; letters sort after digits, so 0A follows 09.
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

    public static final int p_uav_opticalflow_status_01;

    public static final int p_uav_opticalflow_status_02;

    public static final int p_uav_opticalflow_status_03;

    public static final int p_uav_opticalflow_status_04;

    public static final int p_uav_opticalflow_status_05;

    public static final int p_uav_opticalflow_status_06;

    public static final int p_uav_opticalflow_status_07;

    public static final int p_uav_opticalflow_status_08;

    public static final int p_uav_opticalflow_status_09;

    public static final int p_uav_opticalflow_status_0A;

    public static final int p_uav_opticalflow_status_0B;

    public static final int p_uav_opticalflow_status_0C;

    public static final int p_uav_opticalflow_status_0D;

    /**
     * The p_uav_option_guidepoint_ fields span 2131756996 to 2131757007, and only _remove
     * (2131757002) is initialized here. In both the gohome and start height-mode groups the order
     * is a, a_desc, b, b_desc, title, because a name that extends another sorts right after it.
     */
    public static final int p_uav_option_guidepoint_condition;

    public static final int p_uav_option_guidepoint_gohome_height_mode_a;

    public static final int p_uav_option_guidepoint_gohome_height_mode_a_desc;

    public static final int p_uav_option_guidepoint_gohome_height_mode_b;

    public static final int p_uav_option_guidepoint_gohome_height_mode_b_desc;

    public static final int p_uav_option_guidepoint_gohome_height_mode_title;

    public static final int p_uav_option_guidepoint_remove = 2131757002;

    public static final int p_uav_option_guidepoint_start_height_mode_a;

    public static final int p_uav_option_guidepoint_start_height_mode_a_desc;

    public static final int p_uav_option_guidepoint_start_height_mode_b;

    public static final int p_uav_option_guidepoint_start_height_mode_b_desc;

    public static final int p_uav_option_guidepoint_start_height_mode_title;

    public static final int p_uav_outside = 2131757008;

    public static final int p_uav_pairing_tiles;

    public static final int p_uav_particle = 2131757010;

    public static final int p_uav_particle_manager = 2131757011;

    public static final int p_uav_particle_type = 2131757012;

    /**
     * p_uav_password (2131757013) is initialized here, while p_uav_password_cannot_empty and
     * p_uav_password_input_hint (2131757014, 2131757015) come from the static block. xdk_password
     * (2131758731) and selvemex_text_password (2131758944) are separate ids.
     */
    public static final int p_uav_password = 2131757013;

    public static final int p_uav_password_cannot_empty;

    public static final int p_uav_password_input_hint;

    public static final int p_uav_please_enter_the_actual_quantity = 2131757016;

    public static final int p_uav_please_enter_the_name_of_the_material = 2131757017;

    public static final int p_uav_please_fill_the_spread_calibration = 2131757018;

    public static final int p_uav_point_cloud = 2131757019;

    /**
     * p_uav_power_fix_fail, _fix_ok and _fixing (2131757020 to 2131757022) are static-block
     * fields. p_uav_power_info_btn_test (2131757023) is initialized here, and the five other
     * power_info_ fields get 2131757024 to 2131757028 in the static block.
     */
    public static final int p_uav_power_fix_fail;

    public static final int p_uav_power_fix_ok;

    public static final int p_uav_power_fixing;

    public static final int p_uav_power_info_btn_test = 2131757023;

    public static final int p_uav_power_info_current;

    public static final int p_uav_power_info_rpm;

    public static final int p_uav_power_info_temperature_dsp;

    public static final int p_uav_power_info_temperature_pcb;

    public static final int p_uav_power_info_title;

    /**
     * The nine p_uav_power_status_ fields take 2131757029 to 2131757037 in suffix order, so
     * p_uav_power_status_n is 2131757028 plus n; for example, _5 is 2131757033.
     */
    public static final int p_uav_power_status_1 = 2131757029;

    public static final int p_uav_power_status_2;

    public static final int p_uav_power_status_3;

    public static final int p_uav_power_status_4;

    public static final int p_uav_power_status_5;

    public static final int p_uav_power_status_6;

    public static final int p_uav_power_status_7;

    public static final int p_uav_power_status_8 = 2131757036;

    public static final int p_uav_power_status_9 = 2131757037;

    public static final int p_uav_prescription = 2131757038;

    public static final int p_uav_problem_title;

    public static final int p_uav_progress = 2131757040;

    /**
     * p_uav_radar_back, _front, _left and _right (2131757041 to 2131757044) are distinct from
     * p_uav_common_front_radar, _left_radar, _rear_radar and _right_radar, which are static-block
     * fields with other values.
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

    public static final int p_uav_rename;

    public static final int p_uav_restore = 2131757052;

    public static final int p_uav_return_parameters = 2131757053;

    public static final int p_uav_rotating_laps = 2131757054;

    public static final int p_uav_route_btn_upload = 2131757055;

    /**
     * p_uav_route_build_error_1, _4 and _5 take the consecutive ids 2131757056 to 2131757058. The
     * suffix jump from 1 to 4 leaves no gap in the ids.
     */
    public static final int p_uav_route_build_error_1;

    public static final int p_uav_route_build_error_4;

    public static final int p_uav_route_build_error_5;

    public static final int p_uav_route_check = 2131757059;

    public static final int p_uav_route_continue_route_next;

    public static final int p_uav_route_continue_route_quest;

    /**
     * The p_uav_route_create_ error and recovery fields fill 2131757062 to 2131757072 in the
     * static block. p_uav_route_create_spiral_queue_empty at 2131757073 is the first initialized
     * field after them.
     */
    public static final int p_uav_route_create_error1;

    public static final int p_uav_route_create_error2;

    public static final int p_uav_route_create_error3;

    public static final int p_uav_route_create_error_in_the_nofly_area;

    public static final int p_uav_route_create_error_land_in_nofly_area;

    public static final int p_uav_route_create_recovery_error_01;

    public static final int p_uav_route_create_recovery_error_02;

    public static final int p_uav_route_create_recovery_error_03;

    public static final int p_uav_route_create_recovery_error_04;

    public static final int p_uav_route_create_recovery_new_route;

    public static final int p_uav_route_create_recovery_question;

    public static final int p_uav_route_create_spiral_queue_empty = 2131757073;

    public static final int p_uav_route_creator_range_error;

    public static final int p_uav_route_creator_spiral_mode = 2131757075;

    public static final int p_uav_route_info_btn_dynamic_option;

    /**
     * p_uav_route_info_btn_tap_and_go (2131757077) spells the words differently from the
     * p_uav_tapandgo_ fields (2131757263 to 2131757266), and it holds a different id.
     */
    public static final int p_uav_route_info_btn_tap_and_go = 2131757077;

    public static final int p_uav_route_intersects;

    public static final int p_uav_route_option_auto_obstacle_avoid;

    public static final int p_uav_route_option_flight;

    /**
     * The route_option_ fields run from 2131757079 to 2131757108 in name order, and the assignment
     * style changes from field to field. group_gohome, group_start and group_work (2131757081 to
     * 2131757083) are initialized here.
     */
    public static final int p_uav_route_option_group_gohome = 2131757081;

    public static final int p_uav_route_option_group_start = 2131757082;

    public static final int p_uav_route_option_group_work = 2131757083;

    public static final int p_uav_route_option_guide_height_mode = 2131757084;

    public static final int p_uav_route_option_guidepoint_add = 2131757085;

    public static final int p_uav_route_option_height;

    /**
     * p_uav_route_option_link (2131757087) and p_uav_route_option_link2 (2131757088) are adjacent
     * ids; the 2 is part of the name.
     */
    public static final int p_uav_route_option_link = 2131757087;

    public static final int p_uav_route_option_link2 = 2131757088;

    public static final int p_uav_route_option_no_route;

    public static final int p_uav_route_option_open_all_tips;

    public static final int p_uav_route_option_range_auto = 2131757091;

    public static final int p_uav_route_option_speed;

    public static final int p_uav_route_option_spiral_hovertime = 2131757093;

    public static final int p_uav_route_option_spiral_mode_hover;

    public static final int p_uav_route_option_spiral_mode_screw;

    public static final int p_uav_route_option_spiral_speed = 2131757096;

    public static final int p_uav_route_option_spray_aside = 2131757097;

    public static final int p_uav_route_option_spray_atom_level = 2131757098;

    public static final int p_uav_route_option_spray_dosage;

    public static final int p_uav_route_option_spray_open_all = 2131757100;

    public static final int p_uav_route_option_standard_shift_spray = 2131757101;

    public static final int p_uav_route_option_terrain;

    /**
     * The p_uav_route_option_terrain_level_ fields 1 to 4 get 2131757103 to 2131757106 in the
     * static block. So level n is 2131757102 plus n, and 2131757102 itself is
     * p_uav_route_option_terrain.
     */
    public static final int p_uav_route_option_terrain_level_1;

    public static final int p_uav_route_option_terrain_level_2;

    public static final int p_uav_route_option_terrain_level_3;

    public static final int p_uav_route_option_terrain_level_4;

    public static final int p_uav_route_option_vector_queue_empty = 2131757107;

    public static final int p_uav_route_option_vector_segment_selected;

    public static final int p_uav_route_planning_option_adavanced;

    public static final int p_uav_route_renew;

    public static final int p_uav_route_spread_no_calibration;

    /**
     * p_uav_route_start_confirm_cond_1 to _3 are initialized here (2131757112 to 2131757114). The
     * gnss_cond_1 to _4 and title fields after them (2131757115 to 2131757119) come from the
     * static block.
     */
    public static final int p_uav_route_start_confirm_cond_1 = 2131757112;

    public static final int p_uav_route_start_confirm_cond_2 = 2131757113;

    public static final int p_uav_route_start_confirm_cond_3 = 2131757114;

    public static final int p_uav_route_start_confirm_gnss_cond_1;

    public static final int p_uav_route_start_confirm_gnss_cond_2;

    public static final int p_uav_route_start_confirm_gnss_cond_3;

    public static final int p_uav_route_start_confirm_gnss_cond_4;

    public static final int p_uav_route_start_confirm_title;

    /**
     * The p_uav_route_starter_confirm_ fields checking, fail and pass take 2131757120 to
     * 2131757122, and only fail is initialized here. route_starter is a different prefix from
     * route_start_, and both differ from main_routeStarter_.
     */
    public static final int p_uav_route_starter_confirm_checking;

    public static final int p_uav_route_starter_confirm_fail = 2131757121;

    public static final int p_uav_route_starter_confirm_pass;

    public static final int p_uav_route_summary_areasize = 2131757123;

    public static final int p_uav_route_summary_dosage_eva = 2131757124;

    /**
     * The route_upload_ fields span 2131757125 to 2131757159 and get their values in the static
     * block, except p_uav_route_upload_progress_sonar (2131757153), which is initialized in its
     * declaration. A switch over these ids can use that one as a case label, but none of the
     * others.
     */
    public static final int p_uav_route_upload_avoidance_fail;

    public static final int p_uav_route_upload_cause_error;

    public static final int p_uav_route_upload_cause_error_unknown;

    public static final int p_uav_route_upload_cause_error_validate;

    public static final int p_uav_route_upload_cause_fail;

    public static final int p_uav_route_upload_cause_timeout;

    public static final int p_uav_route_upload_dsm;

    public static final int p_uav_route_upload_error;

    public static final int p_uav_route_upload_error_fail_db_create_route;

    public static final int p_uav_route_upload_error_failure;

    public static final int p_uav_route_upload_error_save_route;

    public static final int p_uav_route_upload_error_timeout;

    public static final int p_uav_route_upload_error_unknown;

    /**
     * The seven numbered route_upload_error_waypoint_ fields have the consecutive ids 2131757138
     * to 2131757144, so _waypoint_n is 2131757137 plus n. _waypoint_fail follows at 2131757145.
     */
    public static final int p_uav_route_upload_error_waypoint_1;

    public static final int p_uav_route_upload_error_waypoint_2;

    public static final int p_uav_route_upload_error_waypoint_3;

    public static final int p_uav_route_upload_error_waypoint_4;

    public static final int p_uav_route_upload_error_waypoint_5;

    public static final int p_uav_route_upload_error_waypoint_6;

    public static final int p_uav_route_upload_error_waypoint_7;

    public static final int p_uav_route_upload_error_waypoint_fail;
    public static final int p_uav_route_upload_flightlog_error;
    public static final int p_uav_route_upload_flightlog_fail;
    public static final int p_uav_route_upload_flightlog_timeout;
    public static final int p_uav_route_upload_gohome_fail;
    public static final int p_uav_route_upload_nospray;
    public static final int p_uav_route_upload_nospray_config_fail;
    public static final int p_uav_route_upload_nospray_segment_fail;
    public static final int p_uav_route_upload_progress_sonar = 2131757153;
    public static final int p_uav_route_upload_route_fail;
    public static final int p_uav_route_upload_routelog_fail;
    public static final int p_uav_route_upload_spray_draining;
    public static final int p_uav_route_upload_spray_fail;
    public static final int p_uav_route_upload_start_fail;
    public static final int p_uav_route_upload_terrain_fail;
    /**
     * p_uav_rtk_height (2131757160) is a static-block field. p_uav_height_info_height_rtk
     * (2131756786) and p_uav_height_mode_rtk (2131756789) are other ids.
     */
    public static final int p_uav_rtk_height;
    public static final int p_uav_sampling_number = 2131757161;
    public static final int p_uav_save = 2131757162;
    /**
     * p_uav_save_and_upload_route, p_uav_search_completed and p_uav_second_unit (2131757163 to
     * 2131757165) are static-block fields. They sit between p_uav_save (2131757162) and
     * p_uav_self_calibration (2131757166), both initialized here.
     */
    public static final int p_uav_save_and_upload_route;
    public static final int p_uav_search_completed;
    public static final int p_uav_second_unit;
    public static final int p_uav_self_calibration = 2131757166;
    public static final int p_uav_self_calibration_start;
    public static final int p_uav_serial_number = 2131757168;
    public static final int p_uav_service_error_no_network;
    public static final int p_uav_setting_continued_mission_desc = 2131757170;
    public static final int p_uav_setting_spray_empty_action = 2131757171;
    public static final int p_uav_setting_title;
    /**
     * p_uav_spd (2131757173), p_uav_speed (2131757174) and p_uav_spiral (2131757175) are all set
     * in the static block. p_uav_info_speed, p_uav_route_option_speed and selvemex_speed are
     * separate ids.
     */
    public static final int p_uav_spd;
    public static final int p_uav_speed;
    /**
     * p_uav_spiral (2131757175) and p_uav_sprial (2131757243) have two letters swapped and hold
     * different ids. Both are blank finals assigned in the static block, so a reference must match
     * the intended spelling exactly.
     */
    public static final int p_uav_spiral;
    public static final int p_uav_spray_atomizer_status_01;
    public static final int p_uav_spray_atomizer_status_02;
    public static final int p_uav_spray_atomizer_status_04;
    public static final int p_uav_spray_calibration_2020;
    /**
     * The p_uav_spray_calibratoin_step_name_ fields keep their spelling as declared. They take
     * 2131757180 to 2131757182, right after p_uav_spray_calibration_2020 (2131757179), because
     * calibrati sorts before calibrato.
     */
    public static final int p_uav_spray_calibratoin_step_name_1;
    public static final int p_uav_spray_calibratoin_step_name_2;
    public static final int p_uav_spray_calibratoin_step_name_3;
    public static final int p_uav_spray_command_error1;
    public static final int p_uav_spray_command_error2;
    public static final int p_uav_spray_container_empty;
    public static final int p_uav_spray_container_low;
    /**
     * p_uav_spray_container_status_00, 01, 02 and 04 take the consecutive ids 2131757187 to
     * 2131757190. So suffix 04 is one above 02, not two.
     */
    public static final int p_uav_spray_container_status_00;
    public static final int p_uav_spray_container_status_01;
    public static final int p_uav_spray_container_status_02;
    public static final int p_uav_spray_container_status_04;
    public static final int p_uav_spray_inspection_step_name_1;
    public static final int p_uav_spray_inspection_step_name_2;
    public static final int p_uav_spray_inspection_text_1 = 2131757193;
    public static final int p_uav_spray_japan_mode1_dosage = 2131757194;
    public static final int p_uav_spray_japan_mode2 = 2131757195;
    public static final int p_uav_spray_japan_mode2_dosage = 2131757196;
    public static final int p_uav_spray_manual_setting = 2131757197;
    public static final int p_uav_spray_manual_setting_atomlevel = 2131757198;
    /**
     * p_uav_spray_pump_status_01, 02, 04 (2131757199 to 2131757201) and
     * p_uav_spray_atomizer_status_01, 02, 04 (2131757176 to 2131757178) share suffixes but hold
     * separate ids. In each set, 04 is one above 02.
     */
    public static final int p_uav_spray_pump_status_01;
    public static final int p_uav_spray_pump_status_02;
    public static final int p_uav_spray_pump_status_04;
    /**
     * p_uav_spray_system (2131757202) is initialized here and p_uav_spray_system1 (2131757203) is
     * a static-block field. The seven _mode_ fields 00 to 06 follow at 2131757204 to 2131757210,
     * so _mode_nn is 2131757204 plus nn.
     */
    public static final int p_uav_spray_system = 2131757202;
    public static final int p_uav_spray_system1;
    public static final int p_uav_spray_system_mode_00;
    public static final int p_uav_spray_system_mode_01;
    public static final int p_uav_spray_system_mode_02;
    public static final int p_uav_spray_system_mode_03;
    public static final int p_uav_spray_system_mode_04;
    public static final int p_uav_spray_system_mode_05;
    public static final int p_uav_spray_system_mode_06;
    /**
     * p_uav_spray_test_status_00 to 06 take 2131757211 to 2131757217, right after the
     * spray_system_mode_ set with the same suffixes. A lookup must pick from the right set: suffix
     * 03 is 2131757207 in one and 2131757214 in the other.
     */
    public static final int p_uav_spray_test_status_00;
    public static final int p_uav_spray_test_status_01;
    public static final int p_uav_spray_test_status_02;
    public static final int p_uav_spray_test_status_03;
    public static final int p_uav_spray_test_status_04;
    public static final int p_uav_spray_test_status_05;
    public static final int p_uav_spray_test_status_06;
    public static final int p_uav_spraying_lamp = 2131757218;
    public static final int p_uav_spraying_overall = 2131757219;
    public static final int p_uav_spraying_parameters = 2131757220;
    /**
     * The p_uav_spread_ fields from add_granular (2131757221) to width (2131757242) mix the two
     * styles. airflow, container, granular_calibrate, mode, parameters and roller are initialized
     * here; the rest get their values in the static block.
     */
    public static final int p_uav_spread_add_granular;
    public static final int p_uav_spread_add_upto;
    public static final int p_uav_spread_airflow = 2131757223;
    public static final int p_uav_spread_batcher_number;
    public static final int p_uav_spread_calibration_completed;
    public static final int p_uav_spread_calibration_fail_3;
    public static final int p_uav_spread_calibration_fail_4;
    public static final int p_uav_spread_container = 2131757228;
    public static final int p_uav_spread_delete_confirm;
    public static final int p_uav_spread_est_dosage;
    public static final int p_uav_spread_fan_error;
    public static final int p_uav_spread_granular_calibrate = 2131757232;
    public static final int p_uav_spread_mode = 2131757233;
    public static final int p_uav_spread_parameters = 2131757234;
    public static final int p_uav_spread_roller = 2131757235;
    public static final int p_uav_spread_roller_calibration_start;
    public static final int p_uav_spread_seeding_rate;
    public static final int p_uav_spread_system;
    /**
     * p_uav_spread_system_mode_ has only the suffixes 05, 07 and 08, on the consecutive ids
     * 2131757239 to 2131757241. p_uav_spray_system_mode_05 (2131757209) is a different id with the
     * same suffix.
     */
    public static final int p_uav_spread_system_mode_05;
    public static final int p_uav_spread_system_mode_07;
    public static final int p_uav_spread_system_mode_08;
    public static final int p_uav_spread_width;
    public static final int p_uav_sprial;
    public static final int p_uav_standby = 2131757244;
    public static final int p_uav_start_operation = 2131757245;
    public static final int p_uav_start_sampling = 2131757246;
    /**
     * p_uav_station_type_private and _public (2131757247, 2131757248) and p_uav_status
     * (2131757249) are static-block fields. p_uav_status1 (2131757250) after them is initialized
     * here.
     */
    public static final int p_uav_station_type_private;
    public static final int p_uav_station_type_public;
    public static final int p_uav_status;
    public static final int p_uav_status1 = 2131757250;
    public static final int p_uav_status_hover = 2131757251;
    public static final int p_uav_status_idle = 2131757252;
    /**
     * p_uav_status_offline (2131757253) is assigned in the static block, between p_uav_status_idle
     * (2131757252) and p_uav_status_rc (2131757254), both initialized here.
     */
    public static final int p_uav_status_offline;
    public static final int p_uav_status_rc = 2131757254;
    public static final int p_uav_status_unknown_taskstatus = 2131757255;
    public static final int p_uav_summary = 2131757256;
    public static final int p_uav_support_point;
    public static final int p_uav_switch_dsm_tracing;
    public static final int p_uav_take_off_note = 2131757259;
    public static final int p_uav_take_off_safety_inspection = 2131757260;
    public static final int p_uav_takeoff = 2131757261;
    public static final int p_uav_takeoff_confirm_message_1 = 2131757262;
    public static final int p_uav_tapandgo_message_fc_error_8 = 2131757263;
    public static final int p_uav_tapandgo_success;
    public static final int p_uav_tapandgo_title;
    public static final int p_uav_tapandgo_warning;
    public static final int p_uav_task = 2131757267;
    public static final int p_uav_task_finish = 2131757268;
    public static final int p_uav_task_message = 2131757269;
    /**
     * p_uav_task_status_ suffixes sort as text, so 11 to 14 (2131757270 to 2131757273, static
     * block) come before 2 to 9 (2131757274 to 2131757280, initialized). No _8 field is declared,
     * so _9 is 2131757280, one above _7. p_uav_task_status_nothing closes the set at 2131757281.
     */
    public static final int p_uav_task_status_11;
    public static final int p_uav_task_status_12;
    public static final int p_uav_task_status_13;
    public static final int p_uav_task_status_14;
    public static final int p_uav_task_status_2 = 2131757274;
    public static final int p_uav_task_status_3 = 2131757275;
    public static final int p_uav_task_status_4 = 2131757276;
    public static final int p_uav_task_status_5 = 2131757277;
    public static final int p_uav_task_status_6 = 2131757278;
    public static final int p_uav_task_status_7 = 2131757279;
    public static final int p_uav_task_status_9 = 2131757280;
    public static final int p_uav_task_status_nothing = 2131757281;
    /**
     * The p_uav_temp_ fields sort as text: 1001, 2, 3, 4, 57, 58, 6, 7, taking 2131757282 to
     * 2131757289. The numbers in the names are not offsets; for example, p_uav_temp_57 is
     * 2131757286.
     */
    public static final int p_uav_temp_1001;
    public static final int p_uav_temp_2;
    public static final int p_uav_temp_3;
    public static final int p_uav_temp_4 = 2131757285;
    public static final int p_uav_temp_57;
    public static final int p_uav_temp_58;
    public static final int p_uav_temp_6 = 2131757288;
    public static final int p_uav_temp_7 = 2131757289;
    public static final int p_uav_terrain_following;
    public static final int p_uav_terrain_following_des;
    public static final int p_uav_terrain_following_number_des;
    /**
     * p_uav_terrain_sensitivity (2131757293) is initialized here, unlike its eight variants from
     * _hi to _mid_desc that follow. Callers get this one inlined and read those at run time.
     */
    public static final int p_uav_terrain_sensitivity = 2131757293;
    public static final int p_uav_terrain_sensitivity_hi;
    public static final int p_uav_terrain_sensitivity_hi_desc;
    public static final int p_uav_terrain_sensitivity_high_crop;
    public static final int p_uav_terrain_sensitivity_high_crop_desc;
    public static final int p_uav_terrain_sensitivity_low;
    public static final int p_uav_terrain_sensitivity_low_desc;
    public static final int p_uav_terrain_sensitivity_mid;
    public static final int p_uav_terrain_sensitivity_mid_desc;
    public static final int p_uav_test_result = 2131757302;
    public static final int p_uav_test_status = 2131757303;
    public static final int p_uav_text_edit_land = 2131757304;
    public static final int p_uav_text_reset_land = 2131757305;
    public static final int p_uav_text_save_land = 2131757306;
    /**
     * p_uav_tf is a blank final set to 2131757307 in the static block. It sits between
     * p_uav_text_save_land (2131757306) and p_uav_the_current_spray_calibration_has (2131757308).
     */
    public static final int p_uav_tf;
    public static final int p_uav_the_current_spray_calibration_has = 2131757308;
    public static final int p_uav_the_sensitivity_of_digital_close_to_the_ground = 2131757309;
    public static final int p_uav_there_are_n_uav = 2131757310;
    public static final int p_uav_title = 2131757311;
    public static final int p_uav_touch_the_ground_protection = 2131757312;
    public static final int p_uav_transfer_field_guidepoint = 2131757313;
    public static final int p_uav_turn_back = 2131757314;
    /**
     * p_uav_type (2131757315), p_uav_type1 (2131757316) and p_uav_uav (2131757317) are consecutive
     * initialized ids. The trailing 1 in p_uav_type1 is part of the name, as in p_uav_status1 and
     * p_uav_spray_system1.
     */
    public static final int p_uav_type = 2131757315;
    public static final int p_uav_type1 = 2131757316;
    public static final int p_uav_uav = 2131757317;
    public static final int p_uav_under_bound = 2131757318;
    /**
     * p_uav_upload_canceled (2131757319) and p_uav_upload_success (2131757321) are static-block
     * fields, with the initialized p_uav_upload_routes (2131757320) between them.
     */
    public static final int p_uav_upload_canceled;
    public static final int p_uav_upload_routes = 2131757320;
    public static final int p_uav_upload_success;
    public static final int p_uav_upper_boundary = 2131757322;
    public static final int p_uav_username = 2131757323;
    public static final int p_uav_username_cannot_empty;
    public static final int p_uav_veg;
    public static final int p_uav_vibrator = 2131757326;
    public static final int p_uav_wait_network_connect;
    public static final int p_uav_waypoint_information = 2131757328;
    public static final int p_uav_whether_to_upload_the_route;
    public static final int p_uav_wind_speed = 2131757330;
    public static final int p_uav_work_h;
    public static final int p_uav_working = 2131757332;
    public static final int p_uav_write_binocular_camera = 2131757333;
    public static final int p_uav_write_file = 2131757334;
    /**
     * The four p_uav_xlink_network_ fields get 2131757335 to 2131757338 in the static block.
     * p_uav_detail_xlink_network (2131756647) is a separate, initialized id.
     */
    public static final int p_uav_xlink_network_no_service;
    public static final int p_uav_xlink_network_status_error1;
    public static final int p_uav_xlink_network_status_error2;
    public static final int p_uav_xlink_network_status_ok;
    /**
     * p_uav_xsense_cali_status_ has the suffixes 01, 02, 03, 07 and 08 on the consecutive ids
     * 2131757339 to 2131757343. So _07 is only one above _03.
     */
    public static final int p_uav_xsense_cali_status_01 = 2131757339;
    public static final int p_uav_xsense_cali_status_02 = 2131757340;
    public static final int p_uav_xsense_cali_status_03 = 2131757341;
    public static final int p_uav_xsense_cali_status_07 = 2131757342;
    public static final int p_uav_xsense_cali_status_08 = 2131757343;
    /**
     * The p_uav_xsense_calibration_message_ suffixes sort as text (10, 20, 22, 4), so _message_4
     * has the highest of the four ids, 2131757347.
     */
    public static final int p_uav_xsense_calibration_message_10 = 2131757344;
    public static final int p_uav_xsense_calibration_message_20 = 2131757345;
    public static final int p_uav_xsense_calibration_message_22 = 2131757346;
    public static final int p_uav_xsense_calibration_message_4 = 2131757347;
    public static final int p_uav_xsense_inspection_message_10 = 2131757348;
    public static final int p_uav_xsense_inspection_step1 = 2131757349;
    public static final int p_uav_xsense_inspection_step2 = 2131757350;
    /**
     * The three xsense_obstacle_avoiding fields and the eleven p_uav_xsense_status_ fields 01 to
     * 0B get 2131757351 to 2131757364 in the static block. 0A and 0B follow 09 because letters
     * sort after digits.
     */
    public static final int p_uav_xsense_obstacle_avoiding;
    public static final int p_uav_xsense_obstacle_avoiding_failure;
    public static final int p_uav_xsense_obstacle_avoiding_finished;
    public static final int p_uav_xsense_status_01;
    public static final int p_uav_xsense_status_02;
    public static final int p_uav_xsense_status_03;
    public static final int p_uav_xsense_status_04;
    public static final int p_uav_xsense_status_05;
    public static final int p_uav_xsense_status_06;
    public static final int p_uav_xsense_status_07;
    public static final int p_uav_xsense_status_08;
    public static final int p_uav_xsense_status_09;
    public static final int p_uav_xsense_status_0A;
    public static final int p_uav_xsense_status_0B;
    /**
     * The p_uav_xsense_test_ fields are all initialized here, from 2131757365 to 2131757372. The
     * test_status_00 to 04 run, at 2131757367 to 2131757371, lies between test_failure and
     * test_success.
     */
    public static final int p_uav_xsense_test_accuracy = 2131757365;
    public static final int p_uav_xsense_test_failure = 2131757366;
    public static final int p_uav_xsense_test_status_00 = 2131757367;
    public static final int p_uav_xsense_test_status_01 = 2131757368;
    public static final int p_uav_xsense_test_status_02 = 2131757369;
    public static final int p_uav_xsense_test_status_03 = 2131757370;
    public static final int p_uav_xsense_test_status_04 = 2131757371;
    public static final int p_uav_xsense_test_success = 2131757372;
    /**
     * password_login (2131757373) begins the unprefixed fields after the p_uav_ group. From here
     * to the end of the class, every field has its value in the declaration except unit_length_m
     * and unknown.
     */
    public static final int password_login = 2131757373;
    public static final int password_toggle_content_description = 2131757374;
    /**
     * The four path_password_ ids take 2131757375 to 2131757378.
     * password_toggle_content_description (2131757374) sorts between password_login and them.
     */
    public static final int path_password_eye = 2131757375;
    public static final int path_password_eye_mask_strike_through = 2131757376;
    public static final int path_password_eye_mask_visible = 2131757377;
    public static final int path_password_strike_through = 2131757378;
    /**
     * The ten permission_name_ ids run from 2131757379 to 2131757388 in alphabetical order of the
     * suffix.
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
     * public_transport is 2131757389 and r_ugv_common_advance_function is 2131757515, so the 125
     * values from 2131757390 to 2131757514 have no field in this class.
     */
    public static final int public_transport = 2131757389;
    public static final int r_ugv_common_advance_function = 2131757515;
    /**
     * release_refresh_team is 2131758300, which is 785 above r_ugv_common_advance_function and
     * leaves 784 values between them: the largest jump between neighbouring fields in the table.
     * swipe_refresh_team (2131758489), xdk_release_refresh (2131758784) and
     * selvemex_home_release_to_refresh (2131758901) are separate ids.
     */
    public static final int release_refresh_team = 2131758300;
    public static final int roads_nl = 2131758301;
    /**
     * samples is 2131758468, 167 above roads_nl (2131758301), so 166 values lie between them with
     * no field here.
     */
    public static final int samples = 2131758468;
    public static final int search_menu_title = 2131758469;
    /**
     * The eight session_ ids take 2131758470 to 2131758477 without a gap.
     * session_session_command_timeout repeats the prefix in its name, and xdk_command_timeout
     * (2131758628) is a different id.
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
     * set_mode_hide_me, _offline, _online and _show_me take 2131758478 to 2131758481 in
     * alphabetical order.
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
    /**
     * support_dialog_no and _yes (2131758487, 2131758488) are separate from base_button_no and
     * base_button_yes (2131755093, 2131755095).
     */
    public static final int support_dialog_no = 2131758487;
    public static final int support_dialog_yes = 2131758488;
    public static final int swipe_refresh_team = 2131758489;
    /**
     * terrain_sensitivity and its eight variants fill 2131758490 to 2131758498, each with an
     * initializer, so all nine are constant expressions. The p_uav_terrain_sensitivity_ variants
     * with the same suffixes are blank finals with other values.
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
    /**
     * topo (2131758500) and unit_area_acre (2131758502) leave 2131758501 without a field.
     */
    public static final int topo = 2131758500;
    /**
     * Each unit_ entry comes as a pair: the plain name and the same name with _name. In every pair
     * the _name id is one above the plain one; unit_area_acre is 2131758502 and
     * unit_area_acre_name is 2131758503. The pattern runs through the area, length, speed and
     * volume blocks to unit_volume_ml_name at 2131758547.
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
    public static final int unit_length_cm = 2131758522;
    public static final int unit_length_cm_name = 2131758523;
    public static final int unit_length_dm = 2131758524;
    public static final int unit_length_dm_name = 2131758525;
    public static final int unit_length_ft = 2131758526;
    public static final int unit_length_ft_name = 2131758527;
    public static final int unit_length_km = 2131758528;
    public static final int unit_length_km_name = 2131758529;
    /**
     * unit_length_m is a blank final, while its partner unit_length_m_name (2131758531) and every
     * other unit_ field are initialized here. It is therefore the only unit_ field that cannot be
     * a switch case label.
     */
    public static final int unit_length_m;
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
     * unknown is a blank final set in the static block. xdk_unknown (2131758830), xdk_rc_unknown
     * (2131758763), xdk_device_type_unknown (2131758664) and p_uav_common_unknown (2131756587) are
     * other ids with similar names.
     */
    public static final int unknown;
    /**
     * v7_preference_off and v7_preference_on take 2131758549 and 2131758550. p_uav_common_off and
     * p_uav_common_on, and abc_capital_off and abc_capital_on, are different pairs.
     */
    public static final int v7_preference_off = 2131758549;
    public static final int v7_preference_on = 2131758550;
    /**
     * The 21 webapp_string_ ids run without a gap from 2131758551 to 2131758571.
     * webapp_string_common_Loading keeps its capital L and must be referenced that way.
     */
    public static final int webapp_string_choose_your_file = 2131758551;
    public static final int webapp_string_common_Loading = 2131758552;
    public static final int webapp_string_common_try = 2131758553;
    public static final int webapp_string_net_not_available = 2131758554;
    public static final int webapp_string_page_wrong = 2131758555;
    /**
     * The webapp_string_server_ ids run from server_auth_fail (2131758556) to server_unknown_error
     * (2131758571): 16 ids in alphabetical order of the rest of the name.
     */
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
     * The five xag_cloud_ ids take 2131758572 to 2131758576. xag_cloud_error_code (2131758573)
     * differs from xdk_auth_error_code (2131758592) and p_uav_common_error_code (2131756544).
     */
    public static final int xag_cloud_connect_time_out = 2131758572;
    public static final int xag_cloud_error_code = 2131758573;
    public static final int xag_cloud_json_parse_wrong = 2131758574;
    public static final int xag_cloud_net_not_connected = 2131758575;
    public static final int xag_cloud_server_connect_fail = 2131758576;
    /**
     * xdf_remote_status_low_power (2131758577) has the prefix xdf, not xdk, which places it ahead
     * of every xdk_ id. The six xdk_remote_status_ ids are at 2131758791 to 2131758796.
     */
    public static final int xdf_remote_status_low_power = 2131758577;
    /**
     * From xdk_a2_cloud_confirm_to_disconnect (2131758578) to xdk_xrtk_battery_voltage
     * (2131758842), the xdk_ ids rise by one per field without a gap: 265 fields in alphabetical
     * order.
     */
    public static final int xdk_a2_cloud_confirm_to_disconnect = 2131758578;
    public static final int xdk_a2_cloud_is_disconnected = 2131758579;
    public static final int xdk_a2_cloud_is_open = 2131758580;
    /**
     * xdk_accuracy, xdk_accuracy_level, xdk_elevation_accuracy and xdk_position_accuracy are four
     * separate ids: 2131758581, 2131758582, 2131758670 and 2131758737.
     */
    public static final int xdk_accuracy = 2131758581;
    public static final int xdk_accuracy_level = 2131758582;
    /**
     * xdk_alt (2131758583) and xdk_altitude (2131758584) are adjacent but distinct, as are xdk_lat
     * and xdk_lng at 2131758711 and 2131758712.
     */
    public static final int xdk_alt = 2131758583;
    public static final int xdk_altitude = 2131758584;
    /**
     * The five xdk_app_update_ ids take 2131758585 to 2131758589. download_progress sorts before
     * downloading because the underscore after download comes before the letter i.
     */
    public static final int xdk_app_update_download_progress = 2131758585;
    public static final int xdk_app_update_downloading = 2131758586;
    public static final int xdk_app_update_fail = 2131758587;
    public static final int xdk_app_update_found = 2131758588;
    public static final int xdk_app_update_title = 2131758589;
    /**
     * The xdk_auth_ ids run from 2131758590 to 2131758611 in one unbroken sequence. The block
     * comment further down, between xdk_auth_setting_up_success (2131758606) and
     * xdk_auth_sync_with_server_time_err (2131758607), does not break the numbering.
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

/**
 * 资源索引
 */

    public static final int xdk_auth_sync_with_server_time_err = 2131758607;
    public static final int xdk_auth_uplevel_directory = 2131758608;
    public static final int xdk_auth_verify = 2131758609;
    public static final int xdk_auth_verify_fail = 2131758610;
    public static final int xdk_auth_verify_success = 2131758611;
    public static final int xdk_base_source = 2131758612;
    /**
     * xdk_beidou (2131758613), xdk_glonass (2131758692) and xdk_gps (2131758694) are spread
     * through the table by name. xdk_glonass_ephemeris and xdk_gps_ephemeris sit right after their
     * plain forms.
     */
    public static final int xdk_beidou = 2131758613;
    public static final int xdk_bluetooth = 2131758614;
    public static final int xdk_bootloader = 2131758615;
    public static final int xdk_btn_apply = 2131758616;
    public static final int xdk_channel_simple = 2131758617;
    /**
     * The xdk_cloud_ ids take 2131758618 to 2131758622. xdk_cloud_station (2131758622) and
     * xdk_cloud_base_station (2131758619) are separate from xdk_station (2131758823) and
     * xdk_connect_base_station (2131758633).
     */
    public static final int xdk_cloud_apierror = 2131758618;
    public static final int xdk_cloud_base_station = 2131758619;
    public static final int xdk_cloud_nobody = 2131758620;
    public static final int xdk_cloud_service = 2131758621;
    public static final int xdk_cloud_station = 2131758622;
    /**
     * xdk_collect_type_ has the suffixes 01, 02, 03, 05 and 06 on the consecutive ids 2131758623
     * to 2131758627, so _05 is one above _03. The p_uav_gnss_collect_type_ ids use single-digit
     * suffixes and different values.
     */
    public static final int xdk_collect_type_01 = 2131758623;
    public static final int xdk_collect_type_02 = 2131758624;
    public static final int xdk_collect_type_03 = 2131758625;
    public static final int xdk_collect_type_05 = 2131758626;
    public static final int xdk_collect_type_06 = 2131758627;
    public static final int xdk_command_timeout = 2131758628;
    public static final int xdk_common_nodata = 2131758629;
    public static final int xdk_common_refresh = 2131758630;
    /**
     * xdk_confirm_to_disconnect_the_cors (2131758631), the xdk_cors_ ids (2131758635 to
     * 2131758640) and xdk_cros (2131758641) are distinct. xdk_cros keeps its spelling as declared
     * and sorts after every xdk_cors_ name because r follows o.
     */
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
    public static final int xdk_cros = 2131758641;
    /**
     * The xdk_data_link_ ids run from 2131758642 to 2131758648.
     * xdl_data_link_network_status_no_net, at 2131758845, has a different prefix and sits near the
     * end of the table instead.
     */
    public static final int xdk_data_link_network = 2131758642;
    public static final int xdk_data_link_network_card_1 = 2131758643;
    public static final int xdk_data_link_network_card_2 = 2131758644;
    public static final int xdk_data_link_network_card_3 = 2131758645;
    public static final int xdk_data_link_network_status_connect_fail = 2131758646;
    public static final int xdk_data_link_network_status_ok = 2131758647;
    public static final int xdk_data_link_status = 2131758648;
    public static final int xdk_data_transmission = 2131758649;
    /**
     * The xdk_device_info_ ids take 2131758650 to 2131758654. xdk_evice_info_gps_version
     * (2131758678) keeps its spelling, so it is placed among the e names, far from them.
     */
    public static final int xdk_device_info_4g_version = 2131758650;
    public static final int xdk_device_info_device_id = 2131758651;
    public static final int xdk_device_info_firmware_version = 2131758652;
    public static final int xdk_device_info_hardware_version = 2131758653;
    public static final int xdk_device_info_network_card = 2131758654;
    public static final int xdk_device_name = 2131758655;
    /**
     * The ten xdk_device_type_ ids run from 2131758656 to 2131758665. Four suffixes (acb, acs,
     * acs2, wg1) repeat in xdk_rc_device_type_ at 2131758741 to 2131758744, and the same suffix
     * gives a different id in each set; acs is 2131758657 in one and 2131758742 in the other.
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
    /**
     * xdk_distance (2131758666) and the three xdk_edittext_error_ ids (2131758667 to 2131758669)
     * are consecutive. The edittext errors sort as altitude, latitude, longitude.
     */
    public static final int xdk_distance = 2131758666;
    public static final int xdk_edittext_error_altitude = 2131758667;
    public static final int xdk_edittext_error_latitude = 2131758668;
    public static final int xdk_edittext_error_longitude = 2131758669;
    public static final int xdk_elevation_accuracy = 2131758670;
    /**
     * The five xdk_error_ ids take 2131758671 to 2131758675. xdk_errorcode and xdk_errorcode_f
     * follow at 2131758676 and 2131758677, because the underscore after error sorts before the
     * letter c.
     */
    public static final int xdk_error_authorize_fail = 2131758671;
    public static final int xdk_error_empty_password = 2131758672;
    public static final int xdk_error_empty_port = 2131758673;
    public static final int xdk_error_empty_server = 2131758674;
    public static final int xdk_error_empty_user_name = 2131758675;
    public static final int xdk_errorcode = 2131758676;
    public static final int xdk_errorcode_f = 2131758677;
    public static final int xdk_evice_info_gps_version = 2131758678;
    public static final int xdk_fail_to_read_source = 2131758679;
    public static final int xdk_finish = 2131758680;
    /**
     * The xdk_gis_ ids run from 2131758681 to 2131758691. xdk_gis_map_download_result_f
     * (2131758689) ends in _f, as do xdk_errorcode_f and p_uav_detail_gnss_ralreto_local_found_f;
     * each is a separate id.
     */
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
    /**
     * The xdk_input_ ids take 2131758700 to 2131758707. xdk_input_ip_address (2131758701) differs
     * from xdk_ip_address (2131758709).
     */
    public static final int xdk_input_alt_data = 2131758700;
    public static final int xdk_input_ip_address = 2131758701;
    public static final int xdk_input_ip_hint = 2131758702;
    public static final int xdk_input_lat_data = 2131758703;
    public static final int xdk_input_lng_data = 2131758704;
    public static final int xdk_input_password_hint = 2131758705;
    public static final int xdk_input_port_hint = 2131758706;
    public static final int xdk_input_username_hint = 2131758707;
    public static final int xdk_invitation_code = 2131758708;
    public static final int xdk_ip_address = 2131758709;
    public static final int xdk_last = 2131758710;
    public static final int xdk_lat = 2131758711;
    public static final int xdk_lng = 2131758712;
    public static final int xdk_loading = 2131758713;
    public static final int xdk_locating = 2131758714;
    public static final int xdk_locating_model = 2131758715;
    /**
     * xdk_login (2131758716) and xdk_login_cors (2131758717) are distinct from auth_login
     * (2131755070) and password_login (2131757373).
     */
    public static final int xdk_login = 2131758716;
    public static final int xdk_login_cors = 2131758717;
    public static final int xdk_map_area = 2131758718;
    public static final int xdk_map_length = 2131758719;
    public static final int xdk_map_tool_tile_download_title = 2131758720;
    public static final int xdk_mesh_address = 2131758721;
    public static final int xdk_mobile_rtcm_data = 2131758722;
    public static final int xdk_mobile_station = 2131758723;
    /**
     * xdk_next (2131758724) and p_uav_common_next (2131756560) are separate ids; the latter is a
     * blank final from the static block.
     */
    public static final int xdk_next = 2131758724;
    public static final int xdk_no_connect = 2131758725;
    public static final int xdk_no_devices = 2131758726;
    public static final int xdk_non_station_prompt = 2131758727;
    public static final int xdk_nonetwork = 2131758728;
    public static final int xdk_noposition = 2131758729;
    public static final int xdk_passed = 2131758730;
    /**
     * xdk_password, xdk_password_input and xdk_please_enter_password (2131758731, 2131758732,
     * 2131758733) are three ids whose names all contain password.
     */
    public static final int xdk_password = 2131758731;
    public static final int xdk_password_input = 2131758732;
    public static final int xdk_please_enter_password = 2131758733;
    public static final int xdk_please_enter_ssid = 2131758734;
    public static final int xdk_port_input = 2131758735;
    public static final int xdk_position = 2131758736;
    public static final int xdk_position_accuracy = 2131758737;
    /**
     * xdk_pull_down_refresh (2131758738), xdk_refreshing (2131758777) and xdk_release_refresh
     * (2131758784) are scattered by name. xdk_common_refresh (2131758630) is another such id.
     */
    public static final int xdk_pull_down_refresh = 2131758738;
    public static final int xdk_radio = 2131758739;
    public static final int xdk_radio_channel_item = 2131758740;
    /**
     * The four xdk_rc_device_type_ ids run from 2131758741 to 2131758744. The rest of the xdk_rc_
     * ids follow, up to xdk_rc_xlink_mode_5 at 2131758774.
     */
    public static final int xdk_rc_device_type_acb = 2131758741;
    public static final int xdk_rc_device_type_acs = 2131758742;
    public static final int xdk_rc_device_type_acs2 = 2131758743;
    public static final int xdk_rc_device_type_wg1 = 2131758744;
    public static final int xdk_rc_edit = 2131758745;
    public static final int xdk_rc_flight_option = 2131758746;
    public static final int xdk_rc_hotspot_edit_fail = 2131758747;
    /**
     * xdk_rc_hotspot_edit_fail_35001 to _35003 take 2131758748 to 2131758750, right after the
     * plain xdk_rc_hotspot_edit_fail (2131758747). So fail_3500n is 2131758747 plus n.
     */
    public static final int xdk_rc_hotspot_edit_fail_35001 = 2131758748;
    public static final int xdk_rc_hotspot_edit_fail_35002 = 2131758749;
    public static final int xdk_rc_hotspot_edit_fail_35003 = 2131758750;
    public static final int xdk_rc_hotspot_edit_ok = 2131758751;
    public static final int xdk_rc_loading = 2131758752;
    /**
     * The xdk_rc_option_ ids run from 2131758753 to 2131758761. xdk_rc_flight_option (2131758746)
     * and xdk_rc_option_flight (2131758753) reverse the same words and are different ids.
     */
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
     * xdk_rc_voice_level_n is 2131758764 plus n, for n from 0 to 3.
     */
    public static final int xdk_rc_voice_level_0 = 2131758764;
    public static final int xdk_rc_voice_level_1 = 2131758765;
    public static final int xdk_rc_voice_level_2 = 2131758766;
    public static final int xdk_rc_voice_level_3 = 2131758767;
    /**
     * xdk_rc_xlink_mode (2131758768) comes just before its six numbered forms, so
     * xdk_rc_xlink_mode_n is 2131758769 plus n for n from 0 to 5. For example, _3 is 2131758772.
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
    public static final int xdk_region_americas = 2131758778;
    public static final int xdk_region_australia = 2131758779;
    public static final int xdk_region_china = 2131758780;
    public static final int xdk_region_japan = 2131758781;
    public static final int xdk_region_korea = 2131758782;
    public static final int xdk_region_taiwan_province = 2131758783;
    public static final int xdk_release_refresh = 2131758784;
    public static final int xdk_remote_station_accuracy_type_high = 2131758785;
    public static final int xdk_remote_station_accuracy_type_high_input = 2131758786;
    public static final int xdk_remote_station_accuracy_type_low = 2131758787;
    public static final int xdk_remote_station_accuracy_type_low_input = 2131758788;
    public static final int xdk_remote_station_accuracy_type_none = 2131758789;
    public static final int xdk_remote_station_accuracy_type_submeter = 2131758790;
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
    public static final int xdk_xrtk = 2131758837;
    public static final int xdk_xrtk_battery_cell_voltage = 2131758838;
    public static final int xdk_xrtk_battery_current = 2131758839;
    public static final int xdk_xrtk_battery_temperature = 2131758840;
    public static final int xdk_xrtk_battery_type = 2131758841;
    public static final int xdk_xrtk_battery_voltage = 2131758842;
    public static final int xdk_selvemex = 2131758843;
    public static final int xdk_selvemex_setting = 2131758844;
    public static final int xdl_data_link_network_status_no_net = 2131758845;

    public static final int selvemex_about_firmware_version = 2131758848;
    public static final int selvemex_about_hardware_version = 2131758849;
    public static final int selvemex_about_update_time = 2131758850;
    public static final int selvemex_actionbar_name = 2131758851;
    public static final int selvemex_area_size = 2131758852;
    public static final int selvemex_camera = 2131758853;
    public static final int selvemex_camera_configuration = 2131758854;
    public static final int selvemex_camera_configuration_version = 2131758855;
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
    public static final int selvemex_flight_task_mode = 2131758875;
    public static final int selvemex_flight_task_mode_fast = 2131758876;
    public static final int selvemex_flight_task_mode_mountain = 2131758877;
    public static final int selvemex_flight_task_mode_normal = 2131758878;
    /**
     * selvemex_flight_task_status_* and the later selvemex_task_status_* are two separate sets
     * with different members: all and running here, computing and paused there. Even where the
     * words match the ids differ; waiting is 2131758884 here and 2131758926 there.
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
     * year_only_format sorts after every selvemex_ name, so it is last and carries the highest
     * value in the class, 2131758965.
     */
    public static final int year_only_format = 2131758965;

// String resource identifiers; the rest of the table is set up in the other parts of this class.

















	static {
		base_button_ok = 2131755094;
		base_button_cancel = 2131755092;

		p_uav_0228_1 = 2131756218;
		p_uav_0228_10 = 2131756219;
		p_uav_0228_108 = 2131756220;
		p_uav_0228_109 = 2131756221;
		p_uav_0228_110 = 2131756222;
		p_uav_0228_111 = 2131756223;
		p_uav_0228_112 = 2131756224;
		p_uav_0228_113 = 2131756225;
		p_uav_0228_114 = 2131756226;
		p_uav_0228_115 = 2131756227;
		p_uav_0228_116 = 2131756228;
		p_uav_0228_117 = 2131756229;
		p_uav_0228_118 = 2131756230;

		p_uav_0228_120 = 2131756232;
		p_uav_0228_121 = 2131756233;
		p_uav_0228_122 = 2131756234;

		p_uav_0228_125 = 2131756235;
		p_uav_0228_126 = 2131756236;
		p_uav_0228_127 = 2131756237;
		p_uav_0228_128 = 2131756238;
		p_uav_0228_129 = 2131756239;
		p_uav_0228_130 = 2131756240;
		p_uav_0228_131 = 2131756241;
		p_uav_0228_132 = 2131756242;

		p_uav_0228_134 = 2131756243;
		p_uav_0228_135 = 2131756244;
		p_uav_0228_136 = 2131756245;
		p_uav_0228_137 = 2131756246;

		p_uav_0228_139 = 2131756248;
		p_uav_0228_14 = 2131756249;
		p_uav_0228_140 = 2131756250;
		p_uav_0228_141 = 2131756251;
		p_uav_0228_15 = 2131756253;

		p_uav_0228_159 = 2131756255;

		p_uav_0228_161 = 2131756256;
		p_uav_0228_16183 = 2131756257;
		p_uav_0228_162 = 2131756258;
		p_uav_0228_163 = 2131756259;

		p_uav_0228_164 = 2131756260;
		p_uav_0228_166 = 2131756262;
		p_uav_0228_167 = 2131756263;
		p_uav_0228_168 = 2131756264;
		p_uav_0228_169 = 2131756265;
		p_uav_0228_17 = 2131756266;
		p_uav_0228_170 = 2131756267;
		p_uav_0228_171 = 2131756268;
		p_uav_0228_172 = 2131756269;
		p_uav_0228_173 = 2131756270;
		p_uav_0228_174 = 2131756271;
		p_uav_0228_175 = 2131756272;
		p_uav_0228_176 = 2131756273;
		p_uav_0228_177 = 2131756274;
		p_uav_0228_178 = 2131756275;
		p_uav_0228_179 = 2131756276;
		p_uav_0228_18 = 2131756277;
		p_uav_0228_180 = 2131756278;
		p_uav_0228_181 = 2131756279;
		p_uav_0228_182 = 2131756280;
		p_uav_0228_184 = 2131756281;
		p_uav_0228_186 = 2131756282;
		p_uav_0228_187 = 2131756283;
		p_uav_0228_188 = 2131756284;
		p_uav_0228_189 = 2131756285;
		p_uav_0228_19 = 2131756286;
		p_uav_0228_190 = 2131756287;
		p_uav_0228_191 = 2131756288;
		p_uav_0228_192 = 2131756289;
		p_uav_0228_193 = 2131756290;
		p_uav_0228_194 = 2131756291;
		p_uav_0228_195 = 2131756292;
		p_uav_0228_196 = 2131756293;
		p_uav_0228_197 = 2131756294;
		p_uav_0228_198 = 2131756295;
		p_uav_0228_199 = 2131756296;
		p_uav_0228_2 = 2131756297;
		p_uav_0228_20 = 2131756298;
		p_uav_0228_200 = 2131756299;
		p_uav_0228_201 = 2131756300;
		p_uav_0228_202 = 2131756301;
		p_uav_0228_203 = 2131756302;
		p_uav_0228_204 = 2131756303;
		p_uav_0228_205 = 2131756304;
		p_uav_0228_206 = 2131756305;
		p_uav_0228_207 = 2131756306;
		p_uav_0228_208 = 2131756307;
		p_uav_0228_209 = 2131756308;
		p_uav_0228_21 = 2131756309;
		p_uav_0228_210 = 2131756310;
		p_uav_0228_211 = 2131756311;
		p_uav_0228_212 = 2131756312;
		p_uav_0228_213 = 2131756313;
		p_uav_0228_214 = 2131756314;
		p_uav_0228_215 = 2131756315;
		p_uav_0228_216 = 2131756316;
		p_uav_0228_217 = 2131756317;
		p_uav_0228_218 = 2131756318;
		p_uav_0228_219 = 2131756319;
		p_uav_0228_22 = 2131756320;
		p_uav_0228_220 = 2131756321;
		p_uav_0228_221 = 2131756322;
		p_uav_0228_222 = 2131756323;
		p_uav_0228_223 = 2131756324;
		p_uav_0228_23 = 2131756325;
		p_uav_0228_24 = 2131756326;
		p_uav_0228_25 = 2131756333;
		p_uav_0228_252 = 2131756336;
		p_uav_0228_253 = 2131756337;
		p_uav_0228_254 = 2131756338;
		p_uav_0228_255 = 2131756339;
		p_uav_0228_259 = 2131756340;
		p_uav_0228_26 = 2131756341;
		p_uav_0228_268 = 2131756342;
		p_uav_0228_269 = 2131756343;
		p_uav_0228_27 = 2131756344;
		p_uav_0228_270 = 2131756345;
		p_uav_0228_271 = 2131756346;
		p_uav_0228_273 = 2131756347;
		p_uav_0228_274 = 2131756348;
		p_uav_0228_275 = 2131756349;
		p_uav_0228_277 = 2131756351;
		p_uav_0228_279 = 2131756352;
		p_uav_0228_28 = 2131756353;
		p_uav_0228_280 = 2131756354;
		p_uav_0228_281 = 2131756355;
		p_uav_0228_283 = 2131756356;
		p_uav_0228_284 = 2131756357;
		p_uav_0228_285 = 2131756358;
		p_uav_0228_286 = 2131756359;
		p_uav_0228_287 = 2131756360;
		p_uav_0228_288 = 2131756361;
		p_uav_0228_29 = 2131756363;
		p_uav_0228_296 = 2131756368;
		p_uav_0228_30 = 2131756370;
		p_uav_0228_305 = 2131756371;
		p_uav_0228_306 = 2131756372;
		p_uav_0228_308 = 2131756373;
		p_uav_0228_31 = 2131756375;
		p_uav_0228_310 = 2131756376;
		p_uav_0228_311 = 2131756377;
		p_uav_0228_312 = 2131756378;
		p_uav_0228_313 = 2131756379;
		p_uav_0228_314 = 2131756380;
		p_uav_0228_315 = 2131756381;
		p_uav_0228_317 = 2131756383;
		p_uav_0228_32 = 2131756386;
		p_uav_0228_320 = 2131756387;
		p_uav_0228_321 = 2131756388;
		p_uav_0228_322 = 2131756389;
		p_uav_0228_324 = 2131756390;
		p_uav_0228_325 = 2131756391;
		p_uav_0228_326 = 2131756392;
		p_uav_0228_33 = 2131756396;
		p_uav_0228_336 = 2131756403;
		p_uav_0228_338 = 2131756404;
		p_uav_0228_339 = 2131756405;
		p_uav_0228_340 = 2131756406;
		p_uav_0228_341 = 2131756407;
		p_uav_0228_342 = 2131756408;
		p_uav_0228_343 = 2131756409;
		p_uav_0228_344 = 2131756410;
		p_uav_0228_345 = 2131756411;
		p_uav_0228_346 = 2131756412;
		p_uav_0228_347 = 2131756413;
		p_uav_0228_348 = 2131756414;
		p_uav_0228_349 = 2131756415;
		p_uav_0228_350 = 2131756416;
		p_uav_0228_351 = 2131756417;
		p_uav_0228_352 = 2131756418;
		p_uav_0228_353 = 2131756419;
		p_uav_0228_354 = 2131756420;
		p_uav_0228_355 = 2131756421;
		p_uav_0228_356 = 2131756422;
		p_uav_0228_357 = 2131756423;
		p_uav_0228_358 = 2131756424;
		p_uav_0228_359 = 2131756425;
		p_uav_0228_360 = 2131756426;
		p_uav_0228_361 = 2131756427;
		p_uav_0228_362 = 2131756428;
		p_uav_0228_363 = 2131756429;
		p_uav_0228_364 = 2131756430;
		p_uav_0228_39 = 2131756431;
		p_uav_0228_4 = 2131756433;
		p_uav_0228_40 = 2131756434;
		p_uav_0228_43 = 2131756437;
		p_uav_0228_44 = 2131756438;
		p_uav_0228_47 = 2131756439;
		p_uav_0228_48 = 2131756440;
		p_uav_0228_49 = 2131756441;
		p_uav_0228_5 = 2131756442;
		p_uav_0228_50 = 2131756443;
		p_uav_0228_51 = 2131756444;
		p_uav_0228_52 = 2131756445;
		p_uav_0228_53 = 2131756446;
		p_uav_0228_54 = 2131756447;
		p_uav_0228_55 = 2131756448;
		p_uav_0228_56 = 2131756449;
		p_uav_0228_57 = 2131756450;
		p_uav_0228_58 = 2131756451;
		p_uav_0228_59 = 2131756452;
		p_uav_0228_60 = 2131756453;
		p_uav_0228_61 = 2131756454;
		p_uav_0228_9 = 2131756455;
		p_uav_0402_1 = 2131756457;
		p_uav_0402_2 = 2131756458;
		p_uav_0402_3 = 2131756459;
		p_uav_0402_4 = 2131756460;
		p_uav_0402_8 = 2131756461;
		p_uav_Confirm = 2131756467;
		p_uav_altitude = 2131756470;
		p_uav_altitude_h = 2131756471;
		p_uav_battery_info_current = 2131756477;
		p_uav_battery_info_cycle_unit = 2131756479;
		p_uav_battery_info_remaintime_calculating = 2131756480;
		p_uav_battery_info_remaintime_stopped = 2131756481;
		p_uav_battery_info_temperature_1 = 2131756482;
		p_uav_battery_info_temperature_3 = 2131756483;
		p_uav_battery_info_type_1 = 2131756484;
		p_uav_battery_info_type_2 = 2131756485;
		p_uav_battery_info_voltage = 2131756486;
		p_uav_battery_pull_out = 2131756488;
		p_uav_battery_status_0001 = 2131756489;
		p_uav_battery_status_0002 = 2131756490;
		p_uav_battery_status_0004 = 2131756491;
		p_uav_battery_status_0008 = 2131756492;
		p_uav_battery_status_0010 = 2131756493;
		p_uav_battery_status_0020 = 2131756494;
		p_uav_battery_status_0030 = 2131756495;
		p_uav_battery_status_0040 = 2131756496;
		p_uav_battery_status_0080 = 2131756497;
		p_uav_battery_status_00C0 = 2131756498;
		p_uav_battery_status_0100 = 2131756499;
		p_uav_battery_status_0200 = 2131756500;
		p_uav_battery_status_0400 = 2131756501;
		p_uav_battery_status_0800 = 2131756502;
		p_uav_battery_status_10000 = 2131756503;
		p_uav_battery_status_1000000 = 2131756504;
		p_uav_battery_status_20000 = 2131756505;
		p_uav_battery_status_2000000 = 2131756506;
		p_uav_battery_status_4000 = 2131756507;
		p_uav_battery_status_40000 = 2131756508;
		p_uav_battery_unlock_agreement = 2131756509;
		p_uav_battery_unlock_agreement_title = 2131756510;
		p_uav_battery_unlock_failure_code_1 = 2131756512;
		p_uav_battery_unlock_failure_code_2 = 2131756513;
		p_uav_battery_unlock_failure_code_3 = 2131756514;
		p_uav_battery_unlock_failure_code_4 = 2131756515;
		p_uav_battery_unlock_failure_message1 = 2131756516;
		p_uav_battery_unlock_success_message1 = 2131756517;
		p_uav_battery_unlock_success_message2 = 2131756518;
		p_uav_calibrating = 2131756523;
		p_uav_common_btn_agree = 2131756532;
		p_uav_common_btn_cancel = 2131756533;
		p_uav_common_btn_close = 2131756534;
		p_uav_common_btn_disagree = 2131756535;
		p_uav_common_calibration_failure = 2131756538;
		p_uav_common_communication_timeout = 2131756540;
		p_uav_common_error = 2131756543;
		p_uav_common_error_code = 2131756544;
		p_uav_common_front_radar = 2131756547;
		p_uav_common_high = 2131756549;
		p_uav_common_homepoint = 2131756550;
		p_uav_common_homepoint_default = 2131756551;
		p_uav_common_left_radar = 2131756552;
		p_uav_common_low = 2131756553;
		p_uav_common_mid = 2131756558;
		p_uav_common_na = 2131756559;
		p_uav_common_next = 2131756560;
		p_uav_common_off = 2131756561;
		p_uav_common_offline = 2131756562;
		p_uav_common_on = 2131756563;
		p_uav_common_online = 2131756564;
		p_uav_common_op_fail = 2131756565;
		p_uav_common_op_ok = 2131756567;
		p_uav_common_out_of_range = 2131756568;
		p_uav_common_pull_down = 2131756569;
		p_uav_common_pull_down_ok = 2131756570;
		p_uav_common_pull_down_refreshing = 2131756571;
		p_uav_common_rear_radar = 2131756572;
		p_uav_common_right_radar = 2131756573;
		p_uav_common_state_bad = 2131756574;
		p_uav_common_state_good = 2131756575;
		p_uav_common_state_very_bad = 2131756576;
		p_uav_common_state_very_good = 2131756577;
		p_uav_common_status_error = 2131756578;
		p_uav_common_status_ok = 2131756579;
		p_uav_common_unit_hour = 2131756581;
		p_uav_common_unit_mLpmin = 2131756582;
		p_uav_common_unit_minute = 2131756583;
		p_uav_common_unit_round = 2131756584;
		p_uav_common_unit_s = 2131756585;
		p_uav_common_unit_second = 2131756586;
		p_uav_common_unknown = 2131756587;
		p_uav_common_unknown_0x = 2131756588;
		p_uav_common_version = 2131756589;
		p_uav_detail_battery_remaining_time = 2131756598;
		p_uav_detail_battery_soc = 2131756599;
		p_uav_detail_gnss_btn_ralreto_local = 2131756602;
		p_uav_detail_gnss_btn_ralreto_local_sharecode = 2131756603;
		p_uav_detail_gnss_btn_ralreto_remote = 2131756604;
		p_uav_detail_gnss_ralreto_cloud = 2131756605;
		p_uav_detail_gnss_ralreto_local_found_f = 2131756608;
		p_uav_detail_gnss_ralreto_local_nofound = 2131756609;
		p_uav_detail_gnss_ralreto_local_searching = 2131756610;
		p_uav_detail_gnss_ralreto_local_sharecode_hint = 2131756611;
		p_uav_detail_gnss_ralreto_local_sharecode_title = 2131756612;
		p_uav_detail_gnss_ralreto_rover = 2131756613;
		p_uav_detail_module = 2131756616;
		p_uav_detail_module_camera = 2131756618;
		p_uav_detail_module_debugger = 2131756619;
		p_uav_detail_module_fc = 2131756620;
		p_uav_detail_module_hub = 2131756621;
		p_uav_detail_module_nfc = 2131756622;
		p_uav_detail_module_sonar = 2131756623;
		p_uav_detail_module_spray = 2131756624;
		p_uav_detail_module_spread = 2131756625;
		p_uav_detail_module_unknown = 2131756626;
		p_uav_detail_module_xlink = 2131756627;
		p_uav_detail_power_btn_start = 2131756628;
		p_uav_detail_power_btn_stop = 2131756629;
		p_uav_detail_power_type_checking = 2131756631;
		p_uav_detail_senses = 2131756632;
		p_uav_detail_spray_btn_manual_close = 2131756636;
		p_uav_detail_spray_btn_manual_open = 2131756637;
		p_uav_detail_spray_table_atom_current = 2131756640;
		p_uav_detail_spray_table_atom_rpm = 2131756641;
		p_uav_detail_spray_table_health = 2131756642;
		p_uav_detail_spray_table_health_no_calibration = 2131756643;
		p_uav_detail_spray_table_pump_current = 2131756644;
		p_uav_detail_spray_table_pump_rpm = 2131756645;
		p_uav_detail_xlink = 2131756646;
		p_uav_detecting_comm_status = 2131756651;
		p_uav_device_id = 2131756655;
		p_uav_dissable = 2131756658;
		p_uav_err_combine_rout_landh_had_exist = 2131756660;
		p_uav_err_no_same_spray_width = 2131756661;
		p_uav_err_no_support_combine_work = 2131756662;
		p_uav_err_spray_no_exist = 2131756663;
		p_uav_fc_alarm_track_in = 2131756666;
		p_uav_fc_alarm_track_out = 2131756667;
		p_uav_fc_error_11 = 2131756668;
		p_uav_fc_error_12 = 2131756669;
		p_uav_fc_error_13 = 2131756670;
		p_uav_fc_error_2 = 2131756671;
		p_uav_fc_error_20 = 2131756672;
		p_uav_fc_error_3 = 2131756673;
		p_uav_fc_error_4 = 2131756674;
		p_uav_fc_error_5 = 2131756675;
		p_uav_fc_error_6 = 2131756676;
		p_uav_fc_error_7 = 2131756677;
		p_uav_fc_error_8 = 2131756678;
		p_uav_fc_error_8_resume = 2131756679;
		p_uav_fc_error_8_s1 = 2131756680;
		p_uav_fc_error_8_s2 = 2131756681;
		p_uav_fc_error_9 = 2131756682;
		p_uav_fc_flight_status_0 = 2131756683;
		p_uav_fc_flight_status_1 = 2131756684;
		p_uav_fc_flight_status_10 = 2131756685;
		p_uav_fc_flight_status_11 = 2131756686;
		p_uav_fc_flight_status_12 = 2131756687;
		p_uav_fc_flight_status_2 = 2131756688;
		p_uav_fc_flight_status_3 = 2131756689;
		p_uav_fc_flight_status_4 = 2131756690;
		p_uav_fc_flight_status_5 = 2131756691;
		p_uav_fc_flight_status_6 = 2131756692;
		p_uav_fc_flight_status_7 = 2131756693;
		p_uav_fc_flight_status_8 = 2131756694;
		p_uav_fc_flight_status_9 = 2131756695;
		p_uav_fc_status_0001 = 2131756697;
		p_uav_fc_status_0002 = 2131756698;
		p_uav_fc_status_0008 = 2131756699;
		p_uav_fc_status_0010 = 2131756700;
		p_uav_fc_status_0020 = 2131756701;
		p_uav_fc_status_0080 = 2131756702;
		p_uav_fw_version = 2131756708;
		p_uav_generate_new_route = 2131756709;
		p_uav_gnss = 2131756711;
		p_uav_gnss_cloud_base_search_fail = 2131756712;
		p_uav_gnss_cloud_base_search_fail_1 = 2131756713;
		p_uav_gnss_cloud_network_error = 2131756714;
		p_uav_gnss_cloud_network_no = 2131756715;
		p_uav_gnss_collect_type_0 = 2131756716;
		p_uav_gnss_collect_type_1 = 2131756717;
		p_uav_gnss_collect_type_2 = 2131756718;
		p_uav_gnss_collect_type_3 = 2131756719;
		p_uav_gnss_collect_type_4 = 2131756720;
		p_uav_gnss_collect_type_5 = 2131756721;
		p_uav_gnss_collect_type_6 = 2131756722;
		p_uav_gnss_detail_btn_search_net = 2131756723;
		p_uav_gnss_detail_btn_search_rf = 2131756724;
		p_uav_gnss_detail_rtk_failure = 2131756725;
		p_uav_gnss_detail_success = 2131756726;
		p_uav_gnss_info_heading_accuracy = 2131756728;
		p_uav_gnss_info_rtk_mode = 2131756729;
		p_uav_gnss_info_rtk_rtcm_01 = 2131756731;
		p_uav_gnss_info_rtk_rtcm_02 = 2131756732;
		p_uav_gnss_info_rtk_rtcm_04 = 2131756733;
		p_uav_gnss_info_rtk_rtcm_08 = 2131756734;
		p_uav_gnss_info_rtk_rtcm_80 = 2131756735;
		p_uav_gnss_info_rtk_rtcm_status = 2131756736;
		p_uav_gnss_info_rtk_rtcm_status_net = 2131756737;
		p_uav_gnss_info_rtk_rtcm_status_rf = 2131756738;
		p_uav_gnss_info_rtk_station_id = 2131756739;
		p_uav_gnss_info_satellites = 2131756740;
		p_uav_gnss_mode_0 = 2131756743;
		p_uav_gnss_mode_1 = 2131756744;
		p_uav_gnss_mode_2 = 2131756745;
		p_uav_gnss_mode_3 = 2131756746;
		p_uav_gnss_mode_4 = 2131756747;
		p_uav_gnss_mode_5 = 2131756748;
		p_uav_gnss_mode_6 = 2131756749;
		p_uav_gnss_net_status_0 = 2131756750;
		p_uav_gnss_net_status_1 = 2131756751;
		p_uav_gnss_net_status_200 = 2131756752;
		p_uav_gnss_net_status_404 = 2131756753;
		p_uav_gnss_net_status_500 = 2131756754;
		p_uav_gnss_net_status_504 = 2131756755;
		p_uav_gnss_net_status_505 = 2131756756;
		p_uav_gnss_net_status_800 = 2131756757;
		p_uav_gnss_net_status_801 = 2131756758;
		p_uav_gnss_net_status_802 = 2131756759;
		p_uav_gnss_net_status_804 = 2131756760;
		p_uav_gnss_net_status_805 = 2131756761;
		p_uav_gnss_net_status_806 = 2131756762;
		p_uav_gnss_net_status_807 = 2131756763;
		p_uav_gnss_net_status_810 = 2131756764;
		p_uav_gnss_rf_nodata = 2131756765;
		p_uav_gnss_rtk_channel_setting_processing = 2131756767;
		p_uav_gnss_rtk_cloud_net1 = 2131756768;
		p_uav_gnss_rtk_cloud_net2 = 2131756769;
		p_uav_gnss_rtk_cloud_net3 = 2131756770;
		p_uav_gnss_status_0001 = 2131756771;
		p_uav_gnss_status_0002 = 2131756772;
		p_uav_gnss_status_0002_resume = 2131756773;
		p_uav_gnss_status_0003 = 2131756774;
		p_uav_gnss_unknown_distance = 2131756775;
		p_uav_gohome_operation_invalid = 2131756776;
		p_uav_gohome_warning_obstacle = 2131756777;
		p_uav_guide_point_warning_1 = 2131756779;
		p_uav_guide_point_warning_2 = 2131756780;
		p_uav_height_info_altitude = 2131756784;
		p_uav_height_info_height_mode = 2131756785;
		p_uav_height_info_height_rtk = 2131756786;
		p_uav_height_info_height_terrain = 2131756787;
		p_uav_height_info_terrain_level = 2131756788;
		p_uav_height_mode_rtk = 2131756789;
		p_uav_height_mode_terrain = 2131756790;
		p_uav_hilly = 2131756792;
		p_uav_hint_combine_swap_land = 2131756793;
		p_uav_hover = 2131756794;
		p_uav_hw_version = 2131756796;
		p_uav_in_nolfy = 2131756797;
		p_uav_info_flight_route_status = 2131756805;
		p_uav_info_flight_status = 2131756806;
		p_uav_info_obstacle_sensor = 2131756808;
		p_uav_info_speed = 2131756809;
		p_uav_initializing_network = 2131756810;
		p_uav_main_module_offline = 2131756841;
		p_uav_main_routeCreator_warning_collision = 2131756842;
		p_uav_main_routeCreator_warning_impossible = 2131756843;
		p_uav_main_routeCreator_warning_invalid = 2131756844;
		p_uav_main_routeStarter_cancelled = 2131756847;
		p_uav_main_routeStarter_format_countdown = 2131756848;
		p_uav_main_routeStarter_start = 2131756849;
		p_uav_main_routeStarter_waiting = 2131756851;
		p_uav_main_route_upload_start = 2131756852;
		p_uav_main_route_upload_start_warning = 2131756854;
		p_uav_main_route_uploading = 2131756855;
		p_uav_main_uav_confirm = 2131756857;
		p_uav_main_uav_control_gohome = 2131756858;
		p_uav_main_uav_control_hover = 2131756859;
		p_uav_main_uav_control_task_resume = 2131756860;
		p_uav_main_uav_info_spray_calibration_failure_1 = 2131756864;
		p_uav_main_uav_info_spray_calibration_failure_2 = 2131756865;
		p_uav_main_uav_info_spray_calibration_failure_3 = 2131756866;
		p_uav_main_uav_info_spray_calibration_failure_E001 = 2131756867;
		p_uav_main_uav_info_spray_calibration_failure_E002 = 2131756868;
		p_uav_main_uav_info_spray_calibration_failure_E003 = 2131756869;
		p_uav_main_uav_info_spray_calibration_running = 2131756870;
		p_uav_main_uav_info_spray_calibration_success = 2131756871;
		p_uav_main_uav_info_spray_calibration_user_cancel = 2131756872;
		p_uav_main_uav_info_spray_title = 2131756878;
		p_uav_main_uav_module_check_low_firmware = 2131756882;
		p_uav_main_uav_module_check_no_exist = 2131756883;
		p_uav_main_uav_module_check_offline = 2131756884;
		p_uav_main_uav_motor_test_text1 = 2131756885;
		p_uav_main_uav_spray_calibration_btn_start = 2131756887;
		p_uav_main_uav_spray_calibration_title = 2131756893;
		p_uav_main_uav_spray_manualcheck_option_atomizer_speed = 2131756894;
		p_uav_main_uav_spray_manualcheck_option_pump_flow = 2131756895;
		p_uav_main_uav_spray_selfcheck_completed = 2131756897;
		p_uav_main_uav_spray_selfcheck_completed_voice = 2131756898;
		p_uav_main_uav_spray_selfcheck_error = 2131756899;
		p_uav_main_uav_spray_selfcheck_error_voice = 2131756900;
		p_uav_main_uav_spray_selfcheck_problem_found = 2131756901;
		p_uav_main_uav_spray_selfcheck_problem_none = 2131756902;
		p_uav_main_uav_spray_selfcheck_title = 2131756903;
		p_uav_main_uav_task_completed = 2131756904;
		p_uav_main_uav_task_completed_gohome = 2131756905;
		p_uav_main_uav_task_create_msg_3 = 2131756907;
		p_uav_main_uav_task_create_msg_4 = 2131756908;
		p_uav_main_uav_task_mode_normal = 2131756909;
		p_uav_main_uav_task_mode_round = 2131756910;
		p_uav_main_uav_task_option_spray_width = 2131756913;
		p_uav_main_upload_route_text_1 = 2131756915;
		p_uav_map_home = 2131756917;
		p_uav_map_takeoff = 2131756918;
		p_uav_message_can_not_operate_in_fly = 2131756923;
		p_uav_mission_control_btn_recovery = 2131756924;
		p_uav_mission_control_btn_takeoff = 2131756925;
		p_uav_model_fc = 2131756926;
		p_uav_model_fc_ppp = 2131756927;
		p_uav_model_p20_2019 = 2131756928;
		p_uav_model_p20_2019_pro = 2131756929;
		p_uav_model_p30 = 2131756930;
		p_uav_model_p30_2019 = 2131756931;
		p_uav_model_p30_2019_pro = 2131756932;
		p_uav_model_p40_2020 = 2131756933;
		p_uav_module_name_0x13 = 2131756936;
		p_uav_module_name_0x15 = 2131756937;
		p_uav_module_name_0x16 = 2131756938;
		p_uav_module_name_0x17 = 2131756939;
		p_uav_module_name_battery = 2131756940;
		p_uav_module_spread_offline = 2131756941;
		p_uav_no_route = 2131756951;
		p_uav_offline = 2131756955;
		p_uav_offline1 = 2131756956;
		p_uav_op_expel = 2131756958;
		p_uav_op_fail = 2131756959;
		p_uav_op_fail_voice = 2131756960;
		p_uav_op_h = 2131756962;
		p_uav_op_landing = 2131756964;
		p_uav_op_light_up = 2131756965;
		p_uav_op_set_obstacle_avoid = 2131756966;
		p_uav_op_takeoff = 2131756967;
		p_uav_op_takeoff_error1 = 2131756968;
		p_uav_op_takeoff_error2 = 2131756969;
		p_uav_op_takeoff_error3 = 2131756970;
		p_uav_op_takeoff_error4 = 2131756971;
		p_uav_opticalflow_status_01 = 2131756983;
		p_uav_opticalflow_status_02 = 2131756984;
		p_uav_opticalflow_status_03 = 2131756985;
		p_uav_opticalflow_status_04 = 2131756986;
		p_uav_opticalflow_status_05 = 2131756987;
		p_uav_opticalflow_status_06 = 2131756988;
		p_uav_opticalflow_status_07 = 2131756989;
		p_uav_opticalflow_status_08 = 2131756990;
		p_uav_opticalflow_status_09 = 2131756991;
		p_uav_opticalflow_status_0A = 2131756992;
		p_uav_opticalflow_status_0B = 2131756993;
		p_uav_opticalflow_status_0C = 2131756994;
		p_uav_opticalflow_status_0D = 2131756995;
		p_uav_option_guidepoint_condition = 2131756996;
		p_uav_option_guidepoint_gohome_height_mode_a = 2131756997;
		p_uav_option_guidepoint_gohome_height_mode_a_desc = 2131756998;
		p_uav_option_guidepoint_gohome_height_mode_b = 2131756999;
		p_uav_option_guidepoint_gohome_height_mode_b_desc = 2131757000;
		p_uav_option_guidepoint_gohome_height_mode_title = 2131757001;
		p_uav_option_guidepoint_start_height_mode_a = 2131757003;
		p_uav_option_guidepoint_start_height_mode_a_desc = 2131757004;
		p_uav_option_guidepoint_start_height_mode_b = 2131757005;
		p_uav_option_guidepoint_start_height_mode_b_desc = 2131757006;
		p_uav_option_guidepoint_start_height_mode_title = 2131757007;
		p_uav_pairing_tiles = 2131757009;
		p_uav_password_cannot_empty = 2131757014;
		p_uav_password_input_hint = 2131757015;
		p_uav_power_fix_fail = 2131757020;
		p_uav_power_fix_ok = 2131757021;
		p_uav_power_fixing = 2131757022;
		p_uav_power_info_current = 2131757024;
		p_uav_power_info_rpm = 2131757025;
		p_uav_power_info_temperature_dsp = 2131757026;
		p_uav_power_info_temperature_pcb = 2131757027;
		p_uav_power_info_title = 2131757028;
		p_uav_power_status_2 = 2131757030;
		p_uav_power_status_3 = 2131757031;
		p_uav_power_status_4 = 2131757032;
		p_uav_power_status_5 = 2131757033;
		p_uav_power_status_6 = 2131757034;
		p_uav_power_status_7 = 2131757035;
		p_uav_problem_title = 2131757039;
		p_uav_rename = 2131757051;
		p_uav_route_build_error_1 = 2131757056;
		p_uav_route_build_error_4 = 2131757057;
		p_uav_route_build_error_5 = 2131757058;
		p_uav_route_continue_route_next = 2131757060;
		p_uav_route_continue_route_quest = 2131757061;
		p_uav_route_create_error1 = 2131757062;
		p_uav_route_create_error2 = 2131757063;
		p_uav_route_create_error3 = 2131757064;
		p_uav_route_create_error_in_the_nofly_area = 2131757065;
		p_uav_route_create_error_land_in_nofly_area = 2131757066;
		p_uav_route_create_recovery_error_01 = 2131757067;
		p_uav_route_create_recovery_error_02 = 2131757068;
		p_uav_route_create_recovery_error_03 = 2131757069;
		p_uav_route_create_recovery_error_04 = 2131757070;
		p_uav_route_create_recovery_new_route = 2131757071;
		p_uav_route_create_recovery_question = 2131757072;
		p_uav_route_creator_range_error = 2131757074;
		p_uav_route_info_btn_dynamic_option = 2131757076;
		p_uav_route_intersects = 2131757078;
		p_uav_route_option_auto_obstacle_avoid = 2131757079;
		p_uav_route_option_flight = 2131757080;
		p_uav_route_option_height = 2131757086;
		p_uav_route_option_no_route = 2131757089;
		p_uav_route_option_open_all_tips = 2131757090;
		p_uav_route_option_speed = 2131757092;
		p_uav_route_option_spiral_mode_hover = 2131757094;
		p_uav_route_option_spiral_mode_screw = 2131757095;
		p_uav_route_option_spray_dosage = 2131757099;
		p_uav_route_option_terrain = 2131757102;
		p_uav_route_option_terrain_level_1 = 2131757103;
		p_uav_route_option_terrain_level_2 = 2131757104;
		p_uav_route_option_terrain_level_3 = 2131757105;
		p_uav_route_option_terrain_level_4 = 2131757106;
		p_uav_route_option_vector_segment_selected = 2131757108;
		p_uav_route_planning_option_adavanced = 2131757109;
		p_uav_route_renew = 2131757110;
		p_uav_route_spread_no_calibration = 2131757111;
		p_uav_route_start_confirm_gnss_cond_1 = 2131757115;
		p_uav_route_start_confirm_gnss_cond_2 = 2131757116;
		p_uav_route_start_confirm_gnss_cond_3 = 2131757117;
		p_uav_route_start_confirm_gnss_cond_4 = 2131757118;
		p_uav_route_start_confirm_title = 2131757119;
		p_uav_route_starter_confirm_checking = 2131757120;
		p_uav_route_starter_confirm_pass = 2131757122;
		p_uav_route_upload_avoidance_fail = 2131757125;
		p_uav_route_upload_cause_error = 2131757126;
		p_uav_route_upload_cause_error_unknown = 2131757127;
		p_uav_route_upload_cause_error_validate = 2131757128;
		p_uav_route_upload_cause_fail = 2131757129;
		p_uav_route_upload_cause_timeout = 2131757130;
		p_uav_route_upload_dsm = 2131757131;
		p_uav_route_upload_error = 2131757132;
		p_uav_route_upload_error_fail_db_create_route = 2131757133;
		p_uav_route_upload_error_failure = 2131757134;
		p_uav_route_upload_error_save_route = 2131757135;
		p_uav_route_upload_error_timeout = 2131757136;
		p_uav_route_upload_error_unknown = 2131757137;
		p_uav_route_upload_error_waypoint_1 = 2131757138;
		p_uav_route_upload_error_waypoint_2 = 2131757139;
		p_uav_route_upload_error_waypoint_3 = 2131757140;
		p_uav_route_upload_error_waypoint_4 = 2131757141;
		p_uav_route_upload_error_waypoint_5 = 2131757142;
		p_uav_route_upload_error_waypoint_6 = 2131757143;
		p_uav_route_upload_error_waypoint_7 = 2131757144;
		p_uav_route_upload_error_waypoint_fail = 2131757145;
		p_uav_route_upload_flightlog_error = 2131757146;
		p_uav_route_upload_flightlog_fail = 2131757147;
		p_uav_route_upload_flightlog_timeout = 2131757148;
		p_uav_route_upload_gohome_fail = 2131757149;
		p_uav_route_upload_nospray = 2131757150;
		p_uav_route_upload_nospray_config_fail = 2131757151;
		p_uav_route_upload_nospray_segment_fail = 2131757152;
		p_uav_route_upload_route_fail = 2131757154;
		p_uav_route_upload_routelog_fail = 2131757155;
		p_uav_route_upload_spray_draining = 2131757156;
		p_uav_route_upload_spray_fail = 2131757157;
		p_uav_route_upload_start_fail = 2131757158;
		p_uav_route_upload_terrain_fail = 2131757159;
		p_uav_rtk_height = 2131757160;
		p_uav_save_and_upload_route = 2131757163;
		p_uav_search_completed = 2131757164;
		p_uav_second_unit = 2131757165;
		p_uav_self_calibration_start = 2131757167;
		p_uav_service_error_no_network = 2131757169;
		p_uav_setting_title = 2131757172;
		p_uav_spd = 2131757173;
		p_uav_speed = 2131757174;
		p_uav_spiral = 2131757175;
		p_uav_spray_atomizer_status_01 = 2131757176;
		p_uav_spray_atomizer_status_02 = 2131757177;
		p_uav_spray_atomizer_status_04 = 2131757178;
		p_uav_spray_calibration_2020 = 2131757179;
		p_uav_spray_calibratoin_step_name_1 = 2131757180;
		p_uav_spray_calibratoin_step_name_2 = 2131757181;
		p_uav_spray_calibratoin_step_name_3 = 2131757182;
		p_uav_spray_command_error1 = 2131757183;
		p_uav_spray_command_error2 = 2131757184;
		p_uav_spray_container_empty = 2131757185;
		p_uav_spray_container_low = 2131757186;
		p_uav_spray_container_status_00 = 2131757187;
		p_uav_spray_container_status_01 = 2131757188;
		p_uav_spray_container_status_02 = 2131757189;
		p_uav_spray_container_status_04 = 2131757190;
		p_uav_spray_inspection_step_name_1 = 2131757191;
		p_uav_spray_inspection_step_name_2 = 2131757192;
		p_uav_spray_pump_status_01 = 2131757199;
		p_uav_spray_pump_status_02 = 2131757200;
		p_uav_spray_pump_status_04 = 2131757201;
		p_uav_spray_system1 = 2131757203;
		p_uav_spray_system_mode_00 = 2131757204;
		p_uav_spray_system_mode_01 = 2131757205;
		p_uav_spray_system_mode_02 = 2131757206;
		p_uav_spray_system_mode_03 = 2131757207;
		p_uav_spray_system_mode_04 = 2131757208;
		p_uav_spray_system_mode_05 = 2131757209;
		p_uav_spray_system_mode_06 = 2131757210;
		p_uav_spray_test_status_00 = 2131757211;
		p_uav_spray_test_status_01 = 2131757212;
		p_uav_spray_test_status_02 = 2131757213;
		p_uav_spray_test_status_03 = 2131757214;
		p_uav_spray_test_status_04 = 2131757215;
		p_uav_spray_test_status_05 = 2131757216;
		p_uav_spray_test_status_06 = 2131757217;
		p_uav_spread_add_granular = 2131757221;
		p_uav_spread_add_upto = 2131757222;
		p_uav_spread_batcher_number = 2131757224;
		p_uav_spread_calibration_completed = 2131757225;
		p_uav_spread_calibration_fail_3 = 2131757226;
		p_uav_spread_calibration_fail_4 = 2131757227;
		p_uav_spread_delete_confirm = 2131757229;
		p_uav_spread_est_dosage = 2131757230;
		p_uav_spread_fan_error = 2131757231;
		p_uav_spread_roller_calibration_start = 2131757236;
		p_uav_spread_seeding_rate = 2131757237;
		p_uav_spread_system = 2131757238;
		p_uav_spread_system_mode_05 = 2131757239;
		p_uav_spread_system_mode_07 = 2131757240;
		p_uav_spread_system_mode_08 = 2131757241;
		p_uav_spread_width = 2131757242;
		p_uav_sprial = 2131757243;
		p_uav_station_type_private = 2131757247;
		p_uav_station_type_public = 2131757248;
		p_uav_status = 2131757249;
		p_uav_status_offline = 2131757253;
		p_uav_support_point = 2131757257;
		p_uav_switch_dsm_tracing = 2131757258;
		p_uav_tapandgo_success = 2131757264;
		p_uav_tapandgo_title = 2131757265;
		p_uav_tapandgo_warning = 2131757266;
		p_uav_task_status_11 = 2131757270;
		p_uav_task_status_12 = 2131757271;
		p_uav_task_status_13 = 2131757272;
		p_uav_task_status_14 = 2131757273;
		p_uav_temp_1001 = 2131757282;
		p_uav_temp_2 = 2131757283;
		p_uav_temp_3 = 2131757284;
		p_uav_temp_57 = 2131757286;
		p_uav_temp_58 = 2131757287;
		p_uav_terrain_following = 2131757290;
		p_uav_terrain_following_des = 2131757291;
		p_uav_terrain_following_number_des = 2131757292;
		p_uav_terrain_sensitivity_hi = 2131757294;
		p_uav_terrain_sensitivity_hi_desc = 2131757295;
		p_uav_terrain_sensitivity_high_crop = 2131757296;
		p_uav_terrain_sensitivity_high_crop_desc = 2131757297;
		p_uav_terrain_sensitivity_low = 2131757298;
		p_uav_terrain_sensitivity_low_desc = 2131757299;
		p_uav_terrain_sensitivity_mid = 2131757300;
		p_uav_terrain_sensitivity_mid_desc = 2131757301;
		p_uav_tf = 2131757307;
		p_uav_upload_canceled = 2131757319;
		p_uav_upload_success = 2131757321;
		p_uav_username_cannot_empty = 2131757324;
		p_uav_veg = 2131757325;
		p_uav_wait_network_connect = 2131757327;
		p_uav_whether_to_upload_the_route = 2131757329;
		p_uav_work_h = 2131757331;
		p_uav_xlink_network_no_service = 2131757335;
		p_uav_xlink_network_status_error1 = 2131757336;
		p_uav_xlink_network_status_error2 = 2131757337;
		p_uav_xlink_network_status_ok = 2131757338;
		p_uav_xsense_obstacle_avoiding = 2131757351;
		p_uav_xsense_obstacle_avoiding_failure = 2131757352;
		p_uav_xsense_obstacle_avoiding_finished = 2131757353;
		p_uav_xsense_status_01 = 2131757354;
		p_uav_xsense_status_02 = 2131757355;
		p_uav_xsense_status_03 = 2131757356;
		p_uav_xsense_status_04 = 2131757357;
		p_uav_xsense_status_05 = 2131757358;
		p_uav_xsense_status_06 = 2131757359;
		p_uav_xsense_status_07 = 2131757360;
		p_uav_xsense_status_08 = 2131757361;
		p_uav_xsense_status_09 = 2131757362;
		p_uav_xsense_status_0A = 2131757363;
		p_uav_xsense_status_0B = 2131757364;
		unit_length_m = 2131758530;
		unknown = 2131758548;

		p_uav_length = 2131756831;
	}
}
