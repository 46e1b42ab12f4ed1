package app.resources;

// String resource identifiers.
public final class StringIds {
    /**
     * Each field is a static final int with a constant initializer, so javac copies the number
     * into every class that reads it. After changing a value, recompile every user, or it keeps
     * the old number.
     */
    public static final int abc_action_bar_home_description = 0x7f100001;
    public static final int abc_action_bar_up_description = 0x7f100002;
    public static final int abc_action_menu_overflow_description = 0x7f100003;
    public static final int abc_action_mode_done = 0x7f100004;
    public static final int abc_activity_chooser_view_see_all = 0x7f100005;
    public static final int abc_activitychooserview_choose_application = 0x7f100006;
    public static final int abc_capital_off = 0x7f100007;
    public static final int abc_capital_on = 0x7f100008;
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
    public static final int abc_search_hint = 0x7f100013;
    public static final int abc_searchview_description_clear = 0x7f100014;
    public static final int abc_searchview_description_query = 0x7f100015;
    public static final int abc_searchview_description_search = 0x7f100016;
    public static final int abc_searchview_description_submit = 0x7f100017;
    public static final int abc_searchview_description_voice = 0x7f100018;
    public static final int abc_shareactionprovider_share_with = 0x7f100019;
    public static final int abc_shareactionprovider_share_with_application = 0x7f10001a;
    public static final int abc_toolbar_collapse_description = 0x7f10001b;
    /**
     * The values rise in the same order as the field names, which are sorted as plain strings.
     * Here "abc_toolbar_collapse_description" (0x7f10001b) sorts before "about" (0x7f10001c).
     */
    public static final int about = 0x7f10001c;
    public static final int about_message = 0x7f10001d;
    /**
     * The numbering jumps from 0x7f10001d to 0x7f100020, skipping 0x1e and 0x1f. Ids are not
     * always consecutive, so never derive one id by adding an offset to a neighbouring field.
     */
    public static final int apn = 0x7f100020;
    public static final int apn_settings = 0x7f100021;
    public static final int app_name;
    public static final int appbar_scrolling_view_behavior = 0x7f10002b;
    public static final int auth_agree = 0x7f10002c;
    public static final int auth_agreement_by_registration = 0x7f10002d;
    public static final int auth_agreement_txt = 0x7f10002e;
    public static final int auth_and = 0x7f10002f;
    public static final int auth_disagree = 0x7f100030;
    public static final int auth_enter_new_password = 0x7f100031;
    public static final int auth_enter_new_password_again = 0x7f100032;
    public static final int auth_enter_verify_code = 0x7f100033;
    public static final int auth_forget_password = 0x7f100034;
    public static final int auth_forget_password_desc = 0x7f100035;
    public static final int auth_fragment_title_re_login = 0x7f100036;
    public static final int auth_get_verify_code = 0x7f100037;
    public static final int auth_hint_phone = 0x7f100038;
    public static final int auth_hit_password = 0x7f100039;
    public static final int auth_hit_password_empty = 0x7f10003a;
    public static final int auth_hit_token_expired = 0x7f10003b;
    public static final int auth_hit_user_name = 0x7f10003c;
    public static final int auth_logging = 0x7f10003d;
    public static final int auth_login = 0x7f10003e;
    public static final int auth_login_by_verify_code = 0x7f10003f;
    public static final int auth_mobile_number_nome = 0x7f100040;
    public static final int auth_password_inconsistent = 0x7f100041;
    public static final int auth_policy_txt = 0x7f100042;
    public static final int auth_re_login_cancel = 0x7f100043;
    public static final int auth_re_login_confirm = 0x7f100044;
    public static final int auth_read_agree = 0x7f100045;
    public static final int auth_register = 0x7f100046;
    public static final int auth_registering = 0x7f100047;
    public static final int auth_resend = 0x7f100048;
    public static final int auth_reset_password = 0x7f100049;
    public static final int auth_sign_up = 0x7f10004a;
    public static final int auth_splash_disagree = 0x7f10004b;
    public static final int auth_statute_disagree_msg = 0x7f10004c;
    public static final int auth_statute_guide_msg = 0x7f10004d;
    public static final int auth_statute_guide_title = 0x7f10004e;
    public static final int auth_statute_guide_update_msg = 0x7f10004f;
    public static final int auth_tips = 0x7f100050;
    public static final int auth_user_protocols = 0x7f100051;
    public static final int auth_warning_empty_username_or_password = 0x7f100052;
    public static final int base = 0x7f100053;
    public static final int base_button_cancel = 0x7f100054;
    public static final int base_button_no = 0x7f100055;
    public static final int base_button_ok = 0x7f100056;
    public static final int base_button_yes = 0x7f100057;
    public static final int base_common_offline = 0x7f100058;
    public static final int base_dialog_loading;
    public static final int base_nl = 0x7f10005a;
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
    public static final int base_rc_detail_versions_hardware = 0x7f100069;
    public static final int base_rc_detail_volume = 0x7f10006a;
    public static final int base_rc_detail_xlink = 0x7f10006b;
    public static final int base_route_option_terrain = 0x7f10006c;
    public static final int base_string_common_ok = 0x7f10006d;
    public static final int base_string_title_input_dialog = 0x7f10006e;
    public static final int base_terrain_sensitivity = 0x7f10006f;
    public static final int beta = 0x7f100070;
    public static final int bing = 0x7f100071;
    public static final int bottom_sheet_behavior = 0x7f100072;
    public static final int brvah_app_name = 0x7f100073;
    public static final int brvah_load_end = 0x7f100074;
    public static final int brvah_load_failed = 0x7f100075;
    public static final int brvah_loading = 0x7f100076;
    public static final int change_team = 0x7f100077;
    public static final int character_counter_content_description = 0x7f100078;
    public static final int character_counter_overflowed_content_description = 0x7f100079;
    public static final int character_counter_pattern = 0x7f10007a;
    public static final int chip_text = 0x7f10007c;
    public static final int clear_text_end_icon_content_description = 0x7f10007d;
    public static final int common_terms_of_service;
    public static final int compass = 0x7f100081;
    public static final int cyclemap = 0x7f100082;
    public static final int day_name_format = 0x7f100083;
    public static final int device = 0x7f100086;
    /**
     * Another gap: device is 0x7f100086 and this field is 0x7f10016e, a jump of 0xe8 (232).
     * Anything that walks ids as a contiguous range would pass through values no field here holds.
     */
    public static final int dt_device_info_title = 0x7f10016e;
    public static final int dt_storage_available = 0x7f10016f;
    public static final int dt_storage_used = 0x7f100170;
    public static final int error_icon_content_description = 0x7f100171;
    public static final int expand_button_title = 0x7f100172;
    public static final int exposed_dropdown_menu_content_description = 0x7f100173;
    public static final int fab_transformation_scrim_behavior = 0x7f100174;
    public static final int fab_transformation_sheet_behavior = 0x7f100175;
    public static final int fiets_nl = 0x7f100176;
    public static final int first_fix_message = 0x7f100179;
    public static final int format_distance_feet = 0x7f10017a;
    public static final int format_distance_kilometers = 0x7f10017b;
    public static final int format_distance_meters = 0x7f10017c;
    public static final int format_distance_miles = 0x7f10017d;
    public static final int format_distance_nautical_miles = 0x7f10017e;
    public static final int format_distance_only_foot = 0x7f10017f;
    public static final int format_distance_only_kilometer = 0x7f100180;
    public static final int format_distance_only_meter = 0x7f100181;
    public static final int format_distance_only_mile = 0x7f100182;
    public static final int format_distance_only_nautical_mile = 0x7f100183;
    public static final int format_distance_value_unit = 0x7f100184;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f100185;
    public static final int hills = 0x7f100188;
    public static final int hostpot_setting = 0x7f100189;
    public static final int icon_content_description = 0x7f10018a;
    public static final int incorrect_credentials = 0x7f10018b;
    public static final int invalid_date = 0x7f10018c;
    public static final int item_view_role_description = 0x7f10018d;
    public static final int loading_team = 0x7f10018e;
    public static final int map_measure_areasize = 0x7f10018f;
    public static final int map_measure_length = 0x7f100190;
    public static final int map_mode = 0x7f100191;
    public static final int map_text_cvi_vegetational_cover = 0x7f100192;
    public static final int map_text_hd_loacl_map = 0x7f100193;
    public static final int map_text_hd_map = 0x7f100194;
    public static final int map_text_hsv_vegetational_cover = 0x7f100195;
    public static final int map_text_humidity = 0x7f100196;
    public static final int map_text_layer = 0x7f100197;
    public static final int map_text_map = 0x7f100198;
    public static final int map_text_map_setting = 0x7f100199;
    public static final int map_text_ndvi_vegetational_cover = 0x7f10019a;
    public static final int map_text_no_fly = 0x7f10019b;
    public static final int map_text_prescription = 0x7f10019c;
    public static final int map_text_rain = 0x7f10019d;
    public static final int map_text_satellite_map = 0x7f10019e;
    public static final int map_text_street = 0x7f10019f;
    public static final int map_text_temperature = 0x7f1001a0;
    public static final int map_text_weather = 0x7f1001a1;
    public static final int mapbox = 0x7f1001a2;
    public static final int mapnik = 0x7f1001a3;
    /**
     * The largest gap in this class: mapnik is 0x7f1001a3 and this field is 0x7f100391, a jump of
     * 0x1ee (494). Neighbouring names do not imply neighbouring values.
     */
    public static final int mapquest_aerial = 0x7f100391;
    public static final int mapquest_osm = 0x7f100392;
    public static final int material_clock_display_divider = 0x7f10039a;
    public static final int material_clock_toggle_content_description = 0x7f10039b;
    public static final int material_hour_selection = 0x7f10039c;
    public static final int material_hour_suffix = 0x7f10039d;
    public static final int material_minute_selection = 0x7f10039e;
    public static final int material_minute_suffix = 0x7f10039f;
    public static final int material_slider_range_end = 0x7f1003a0;
    public static final int material_slider_range_start = 0x7f1003a1;
    public static final int material_timepicker_am = 0x7f1003a2;
    public static final int material_timepicker_hour = 0x7f1003a3;
    public static final int material_timepicker_minute = 0x7f1003a4;
    public static final int material_timepicker_pm = 0x7f1003a5;
    public static final int material_timepicker_select_time = 0x7f1003a6;
    public static final int month_name_format = 0x7f1003a8;
    public static final int month_only_name_format = 0x7f1003a9;
    public static final int mtrl_badge_numberless_content_description = 0x7f1003aa;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1003ab;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1003ac;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1003ad;
    public static final int mtrl_picker_a11y_next_month = 0x7f1003ae;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1003af;
    public static final int mtrl_picker_announce_current_selection = 0x7f1003b0;
    public static final int mtrl_picker_cancel = 0x7f1003b1;
    public static final int mtrl_picker_confirm = 0x7f1003b2;
    public static final int mtrl_picker_date_header_selected = 0x7f1003b3;
    public static final int mtrl_picker_date_header_title = 0x7f1003b4;
    public static final int mtrl_picker_date_header_unselected = 0x7f1003b5;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1003b6;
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
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1003c9;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1003ca;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1003cb;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1003cc;
    public static final int my_location = 0x7f1003cd;
    public static final int my_team = 0x7f1003ce;
    public static final int navigation_update_new = 0x7f1003cf;
    public static final int network_confirm = 0x7f1003d0;
    public static final int network_name = 0x7f1003d1;
    public static final int network_password = 0x7f1003d2;
    public static final int nofly = 0x7f1003d3;
    /**
     * The number in these names is not derived from the id. nofly_error_10000 is 0x7f1003d4 and
     * nofly_error_10001 is 0x7f1003d5, so going from a numeric code to one of these fields needs
     * an explicit mapping, not arithmetic on the code.
     */
    public static final int nofly_error_10000 = 0x7f1003d4;
    public static final int nofly_error_10001 = 0x7f1003d5;
    public static final int nofly_error_10002 = 0x7f1003d6;
    public static final int nofly_error_10003 = 0x7f1003d7;
    public static final int nofly_error_10200 = 0x7f1003d8;
    public static final int nofly_error_10201 = 0x7f1003d9;
    public static final int nofly_error_10301 = 0x7f1003da;
    public static final int nofly_error_20001 = 0x7f1003db;
    public static final int nofly_error_20002 = 0x7f1003dc;
    public static final int nofly_error_20003 = 0x7f1003dd;
    public static final int nofly_error_20004 = 0x7f1003de;
    /**
     * nofly_error_code and nofly_error_unknown follow the numbered nofly_error_ fields because
     * they sort after them as strings, not because of any relation to those numbers.
     */
    public static final int nofly_error_code = 0x7f1003df;
    public static final int nofly_error_unknown = 0x7f1003e0;
    public static final int nofly_white = 0x7f1003e1;
    public static final int offline = 0x7f1003e4;
    public static final int operation_0228_157;
    public static final int operation_0228_56;
    public static final int operation_ai_obstacle = 0x7f1003eb;
    public static final int operation_altitude;
    public static final int operation_choose_device;
    public static final int operation_close_simulator = 0x7f1003ee;
    public static final int operation_common_abstract = 0x7f1003ef;
    public static final int operation_common_cancel = 0x7f1003f0;
    public static final int operation_common_computing;
    public static final int operation_common_delete;
    public static final int operation_common_find = 0x7f1003f4;
    public static final int operation_common_na;
    public static final int operation_common_options = 0x7f1003f6;
    public static final int operation_common_pull_down;
    public static final int operation_common_pull_down_ok = 0x7f1003f8;
    public static final int operation_common_pull_down_refreshing;
    public static final int operation_common_reboot = 0x7f1003fa;
    public static final int operation_common_release_refresh;
    public static final int operation_common_restart = 0x7f1003fc;
    public static final int operation_common_share;
    public static final int operation_common_title = 0x7f1003fe;
    public static final int operation_common_turn_off = 0x7f1003ff;
    public static final int operation_common_unnamed;
    public static final int operation_common_version = 0x7f100401;
    public static final int operation_confirm = 0x7f100402;
    public static final int operation_contract = 0x7f100403;
    public static final int operation_contract_area_size = 0x7f100404;
    public static final int operation_contract_crop_error_1;
    public static final int operation_contract_delete_confirm;
    public static final int operation_contract_deleting;
    public static final int operation_contract_field_adding_field;
    public static final int operation_contract_field_deleting;
    public static final int operation_contract_field_none_field_selected;
    public static final int operation_contract_field_share_progress;
    public static final int operation_contract_land_empty;
    public static final int operation_contract_name_error_1;
    public static final int operation_contract_update;
    public static final int operation_copyright = 0x7f10040f;
    public static final int operation_crop = 0x7f100410;
    public static final int operation_data_retrieval_error;
    public static final int operation_debug = 0x7f100412;
    public static final int operation_debug_options = 0x7f100413;
    public static final int operation_describe = 0x7f100414;
    public static final int operation_device_status_offline;
    public static final int operation_device_title;
    public static final int operation_emulator = 0x7f100418;
    public static final int operation_emulator_app;
    public static final int operation_emulator_controller = 0x7f10041a;
    public static final int operation_event_cleanup_map = 0x7f10041b;
    public static final int operation_event_enter_route_planning = 0x7f10041c;
    public static final int operation_event_exit_route_planning = 0x7f10041d;
    public static final int operation_event_restore_map = 0x7f10041e;
    public static final int operation_farm_machinery = 0x7f10041f;
    public static final int operation_fc_simulator = 0x7f100420;
    public static final int operation_land_search_hit = 0x7f100422;
    public static final int operation_landlist_add_fail = 0x7f100423;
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
    public static final int operation_landlist_save_fail = 0x7f10042f;
    public static final int operation_landlist_save_ok;
    public static final int operation_main_setting_advance_setting = 0x7f100431;
    public static final int operation_main_setting_map = 0x7f100432;
    public static final int operation_map_home;
    public static final int operation_map_takeoff;
    public static final int operation_map_tile_hd;
    public static final int operation_mapping = 0x7f100436;
    public static final int operation_name = 0x7f100437;
    public static final int operation_name_of_contract = 0x7f100438;
    public static final int operation_new_contract;
    public static final int operation_no_device_select;
    public static final int operation_no_devices = 0x7f10043b;
    public static final int operation_no_fly_region;
    public static final int operation_nofly_manager_available_time;
    public static final int operation_nofly_manager_btn_update;
    public static final int operation_nofly_manager_btn_update_white = 0x7f10043f;
    public static final int operation_nofly_manager_title = 0x7f100440;
    public static final int operation_nofly_manager_update_fail;
    public static final int operation_nofly_manager_update_ok;
    public static final int operation_nofly_updating;
    public static final int operation_number = 0x7f100444;
    public static final int operation_open_simulator = 0x7f100445;
    public static final int operation_open_simulator_tips = 0x7f100446;
    public static final int operation_open_wechat;
    public static final int operation_operating_address = 0x7f100448;
    public static final int operation_operating_area_mu;
    public static final int operation_operation;
    /**
     * These operation_prescription_ fields run without gaps from 0x7f10044b to 0x7f10045f. Adding
     * one in the middle would shift the values that follow only if the whole table were
     * renumbered; existing values must stay fixed while any caller still holds an inlined copy.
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
     * Another gap: operation_prescription_write_to_file_exception is 0x7f10045f and this field is
     * 0x7f10049b, a jump of 0x3c (60).
     */
    public static final int operation_route_option_spiral_title_area_size = 0x7f10049b;
    public static final int operation_search_fail;
    public static final int operation_setting_about;
    public static final int operation_setting_advance_setting = 0x7f10049e;
    public static final int operation_setting_ai_obstacle_action = 0x7f10049f;
    public static final int operation_setting_area_unit;
    public static final int operation_setting_change_team = 0x7f1004a1;
    public static final int operation_setting_check_update = 0x7f1004a2;
    public static final int operation_setting_clean_cache_dsm = 0x7f1004a3;
    public static final int operation_setting_clean_mapcache = 0x7f1004a4;
    public static final int operation_setting_group_others = 0x7f1004a5;
    public static final int operation_setting_logout;
    public static final int operation_setting_logout_message;
    public static final int operation_setting_mapcache_cleaning;
    public static final int operation_setting_nofly = 0x7f1004a9;
    public static final int operation_setting_reset_confirm;
    public static final int operation_setting_reset_guide = 0x7f1004ab;
    public static final int operation_setting_reset_guide_ok;
    public static final int operation_setting_title;
    public static final int operation_share_progress = 0x7f1004ae;
    public static final int operation_share_task;
    public static final int operation_spread_parameters = 0x7f1004b0;
    public static final int operation_support_uav = 0x7f1004b1;
    public static final int operation_task_option_spray_width = 0x7f1004b2;
    public static final int operation_uav = 0x7f1004b3;
    public static final int operation_uav_location = 0x7f1004b4;
    public static final int operation_ugv = 0x7f1004b5;
    public static final int operation_updating;
    public static final int operation_work_completion = 0x7f1004b8;
    public static final int operation_wx_no_install;
    /**
     * Names sort as strings, not as numbers. p_uav_0228_1 (0x7f1004ba) comes before p_uav_0228_10
     * (0x7f1004bb), which comes before p_uav_0228_108 (0x7f1004bc). The numeric suffix therefore
     * does not predict the value or its position.
     */
    public static final int p_uav_0228_1 = 0x7f1004ba;
    /**
     * "10" sorts between "1" and "108" because comparison stops at the first differing character,
     * so this id is only one above p_uav_0228_1.
     */
    public static final int p_uav_0228_10 = 0x7f1004bb;
    /**
     * The suffix jumps from 10 to 108 while the value only goes up by one, 0x7f1004bb to
     * 0x7f1004bc. Suffix differences carry no meaning for the id.
     */
    public static final int p_uav_0228_108 = 0x7f1004bc;
    public static final int p_uav_0228_109 = 0x7f1004bd;
    public static final int p_uav_0228_110 = 0x7f1004be;
    public static final int p_uav_0228_111 = 0x7f1004bf;
    public static final int p_uav_0228_112 = 0x7f1004c0;
    public static final int p_uav_0228_113 = 0x7f1004c1;
    public static final int p_uav_0228_114 = 0x7f1004c2;
    public static final int p_uav_0228_115 = 0x7f1004c3;
    public static final int p_uav_0228_116 = 0x7f1004c4;
    public static final int p_uav_0228_117 = 0x7f1004c5;
}
