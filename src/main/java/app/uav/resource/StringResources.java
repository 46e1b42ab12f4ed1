package app.uav.resource;

// String resource identifiers for the app's action bar, menu, search, authentication, base, map
// and operation texts.
public final class StringResources {
    /**
     * Each value is an Android resource ID in the 0xPPTTEEEE layout: package byte, type byte, then
     * a 16-bit entry index. For example, 2131755009 is 0x7F100001, which is package 0x7F, type
     * 0x10 and entry 1. Every initialized value in this class lies between 0x7F100001 and
     * 0x7F100551, so all of them share type byte 0x10.
     */
    public static final int abc_action_bar_home_description = 2131755009;
    public static final int abc_action_bar_up_description = 2131755010;
    public static final int abc_action_menu_overflow_description = 2131755011;
    public static final int abc_action_mode_done = 2131755012;
    public static final int abc_activity_chooser_view_see_all = 2131755013;
    public static final int abc_activitychooserview_choose_application = 2131755014;
    public static final int abc_capital_off = 2131755015;
    public static final int abc_capital_on = 2131755016;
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
    public static final int abc_searchview_description_clear = 2131755028;
    public static final int abc_searchview_description_query = 2131755029;
    public static final int abc_searchview_description_search = 2131755030;
    public static final int abc_searchview_description_submit = 2131755031;
    public static final int abc_searchview_description_voice = 2131755032;
    public static final int abc_shareactionprovider_share_with = 2131755033;
    public static final int abc_shareactionprovider_share_with_application = 2131755034;
    public static final int abc_toolbar_collapse_description = 2131755035;
    public static final int about = 2131755036;
    public static final int about_message = 2131755037;
    /**
     * The IDs rise but need not be consecutive. about_message is 2131755037 and apn is 2131755040,
     * so neighbouring names can be more than one apart.
     */
    public static final int apn = 2131755040;
    public static final int apn_settings = 2131755041;
    public static final int app_name = 2131755042;
    public static final int appbar_scrolling_view_behavior = 2131755051;
    public static final int auth_agree = 2131755052;
    public static final int auth_agreement_by_registration = 2131755053;
    public static final int auth_agreement_txt = 2131755054;
    public static final int auth_and = 2131755055;
    public static final int auth_disagree = 2131755056;
    public static final int auth_enter_new_password = 2131755057;
    public static final int auth_enter_new_password_again = 2131755058;
    public static final int auth_enter_verify_code = 2131755059;
    public static final int auth_forget_password = 2131755060;
    public static final int auth_forget_password_desc = 2131755061;
    public static final int auth_fragment_title_re_login = 2131755062;
    public static final int auth_get_verify_code = 2131755063;
    public static final int auth_hint_phone = 2131755064;
    public static final int auth_hit_password = 2131755065;
    public static final int auth_hit_password_empty = 2131755066;
    public static final int auth_hit_token_expired = 2131755067;
    public static final int auth_hit_user_name = 2131755068;
    public static final int auth_logging = 2131755069;
    public static final int auth_login = 2131755070;
    public static final int auth_login_by_verify_code = 2131755071;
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
    public static final int base = 2131755091;
    public static final int base_button_cancel;
    public static final int base_button_no = 2131755093;
    public static final int base_button_ok;
    public static final int base_button_yes = 2131755095;
    public static final int base_common_offline = 2131755096;
    public static final int base_dialog_loading = 2131755097;
    public static final int base_nl = 2131755098;
    public static final int base_rc_detail_battery = 2131755099;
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
    public static final int base_route_option_terrain = 2131755116;
    public static final int base_string_common_ok = 2131755117;
    public static final int base_string_title_input_dialog = 2131755118;
    public static final int base_terrain_sensitivity = 2131755119;
    public static final int beta = 2131755120;
    public static final int bing = 2131755121;
    public static final int bottom_sheet_behavior = 2131755122;
    public static final int brvah_app_name = 2131755123;
    public static final int brvah_load_end = 2131755124;
    public static final int brvah_load_failed = 2131755125;
    public static final int brvah_loading = 2131755126;
    public static final int change_team = 2131755127;
    public static final int character_counter_content_description = 2131755128;
    public static final int character_counter_overflowed_content_description = 2131755129;
    public static final int character_counter_pattern = 2131755130;
    public static final int chip_text = 2131755132;
    public static final int clear_text_end_icon_content_description = 2131755133;
    public static final int common_terms_of_service = 2131755136;
    public static final int compass = 2131755137;
    public static final int cyclemap = 2131755138;
    public static final int day_name_format = 2131755139;
    public static final int device = 2131755142;
    /**
     * The IDs jump here: device is 2131755142 and dt_device_info_title is 2131755374. An index gap
     * between neighbouring names does not mean any value is wrong.
     */
    public static final int dt_device_info_title = 2131755374;
    public static final int dt_storage_available = 2131755375;
    public static final int dt_storage_used = 2131755376;
    public static final int error_icon_content_description = 2131755377;
    public static final int expand_button_title = 2131755378;
    public static final int exposed_dropdown_menu_content_description = 2131755379;
    public static final int fab_transformation_scrim_behavior = 2131755380;
    public static final int fab_transformation_sheet_behavior = 2131755381;
    public static final int fiets_nl = 2131755382;
    public static final int first_fix_message = 2131755385;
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
    public static final int hide_bottom_view_on_scroll_behavior = 2131755397;
    public static final int hills = 2131755400;
    public static final int hostpot_setting = 2131755401;
    public static final int icon_content_description = 2131755402;
    public static final int incorrect_credentials = 2131755403;
    public static final int invalid_date = 2131755404;
    public static final int item_view_role_description = 2131755405;
    public static final int loading_team = 2131755406;
    public static final int map_measure_areasize = 2131755407;
    public static final int map_measure_length = 2131755408;
    public static final int map_mode = 2131755409;
    public static final int map_text_cvi_vegetational_cover = 2131755410;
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
    public static final int mapbox = 2131755426;
    public static final int mapnik = 2131755427;
    /**
     * Another jump: mapnik is 2131755427 and mapquest_aerial is 2131755921, which is entry 0x391.
     */
    public static final int mapquest_aerial = 2131755921;
    public static final int mapquest_osm = 2131755922;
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
    public static final int my_location = 2131755981;
    public static final int my_team = 2131755982;
    public static final int navigation_update_new = 2131755983;
    public static final int network_confirm = 2131755984;
    public static final int network_name = 2131755985;
    public static final int network_password = 2131755986;
    public static final int nofly = 2131755987;
    /**
     * The numeric suffixes in the nofly_error_ names are part of the names and unrelated to the
     * IDs. nofly_error_10000 is 2131755988 and nofly_error_20004 is 2131755998, eleven entries
     * apart in name order.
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
    public static final int offline = 2131756004;
    public static final int operation_event_cleanup_map = 2131756059;
    public static final int operation_event_enter_route_planning = 2131756060;
    public static final int operation_event_exit_route_planning = 2131756061;
    public static final int operation_event_restore_map = 2131756062;
    public static final int operation_name = 2131756087;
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
     * Names in this block sort as strings, not as numbers. That is why p_uav_0228_10 comes before
     * p_uav_0228_108 and p_uav_0228_2 comes after p_uav_0228_199. Where values are given they
     * follow that string order.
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
     * p_uav_0228_119 is 2131756231, entry 0x4C7.
     */
    public static final int p_uav_0228_119 = 2131756231;
    public static final int p_uav_0228_120;
    public static final int p_uav_0228_121;
    public static final int p_uav_0228_122;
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
     * p_uav_0228_138 is 2131756247. Together with p_uav_0228_119 at 2131756231, this shows the
     * values keep rising through the string-sorted names.
     */
    public static final int p_uav_0228_138 = 2131756247;
    public static final int p_uav_0228_139;
    public static final int p_uav_0228_14;
    public static final int p_uav_0228_140;
    public static final int p_uav_0228_141;
    public static final int p_uav_0228_142 = 2131756252;
    public static final int p_uav_0228_15;
    public static final int p_uav_0228_158 = 2131756254;
    public static final int p_uav_0228_159;
    public static final int p_uav_0228_161;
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
     * p_uav_0228_244 through p_uav_0228_249 step by exactly one, from 2131756327 to 2131756332.
     * p_uav_0228_250 is 2131756334, two above p_uav_0228_249, because p_uav_0228_25 sorts between
     * them.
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
     * p_uav_0228_276 is 2131756350. The next given value, p_uav_0228_289 at 2131756362, is twelve
     * above it, matching the twelve names listed between the two.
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
    /**
     * p_uav_0228_289 at 2131756362 and p_uav_0228_290 at 2131756364 are two apart because
     * p_uav_0228_29 sorts between them in string order.
     */
    public static final int p_uav_0228_289 = 2131756362;
    public static final int p_uav_0228_29;
    public static final int p_uav_0228_290 = 2131756364;
    public static final int p_uav_0228_291 = 2131756365;
    public static final int p_uav_0228_292 = 2131756366;
    /**
     * p_uav_0228_292 is 2131756366 and p_uav_0228_294 is 2131756367. The suffix skips a number
     * while the ID steps by one, which again shows the suffix is not the entry index.
     */
    public static final int p_uav_0228_294 = 2131756367;
    public static final int p_uav_0228_296;
    /**
     * p_uav_0228_3 sorts after every p_uav_0228_2xx name, so it carries the highest value shown:
     * 2131756369, which is 0x7F100551, entry 1361.
     */
    public static final int p_uav_0228_3 = 2131756369;
}
