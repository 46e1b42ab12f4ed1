/*
 * Holds a flat table of int constants, one per string resource name, in a final class with no
 * methods and no mutable state, so reading a field is all a caller ever does with it. Values rise
 * strictly from the first field to the last, 2131755009 up to 2131758845, and no value is used
 * twice. Names mostly follow character-code order, so name order and value order agree. Runs of
 * consecutive values are separated by gaps of one to 1310 unused numbers that no field fills.
 * Because each field is static final with a literal initializer, javac copies its value into every
 * class that reads it, so changing a value here reaches callers only once they are recompiled.
 */
package app.resources2;

/**
 * String resource ids.
 */
public final class StringResources {

    /**
     * Smallest value in the class. From here through abc_toolbar_collapse_description each field
     * is exactly one above the previous, 2131755009 to 2131755035, twenty-seven consecutive ids,
     * and the run continues unbroken through about_message at 2131755037. A value added anywhere
     * must not equal one already present; otherwise two names would stand for one id and could no
     * longer both appear as case labels in a single switch.
     */
    public static final int abc_action_bar_home_description = 2131755009;
    public static final int abc_action_bar_up_description = 2131755010;
    public static final int abc_action_menu_overflow_description = 2131755011;
    public static final int abc_action_mode_done = 2131755012;
    public static final int abc_activity_chooser_view_see_all = 2131755013;
    public static final int abc_activitychooserview_choose_application = 2131755014;
    /**
     * abc_capital_off and abc_capital_on have the adjacent values 2131755015 and 2131755016 only
     * because their names sort next to each other. Nothing in the class links the two. Code that
     * picks one from a flag should therefore name both fields rather than add one to the off
     * value, since that adjacency comes from the present numbering alone.
     */
    public static final int abc_capital_off = 2131755015;
    public static final int abc_capital_on = 2131755016;
    /**
     * The nine shortcut label fields from abc_menu_alt_shortcut_label to
     * abc_menu_sym_shortcut_label take 2131755017 through 2131755025 in alphabetical name order:
     * alt, ctrl, delete, enter, function, meta, shift, space, sym. That order has no relation to
     * any key code or modifier bit. A lookup from a key to one of these ids has to list each
     * field; indexing from the first value by key position would pick the wrong label.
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
    /**
     * abc_prepend_shortcut_label sits at 2131755026, one above the sym label. Its name does not
     * share the abc_menu_ prefix, so a walk from the alt value to the sym value does not include
     * it, even though the values are contiguous.
     */
    public static final int abc_prepend_shortcut_label = 2131755026;
    /**
     * abc_search_hint and the five abc_searchview_description_ fields fill 2131755027 to
     * 2131755032. The suffixes clear, query, search, submit and voice are sorted as text, which is
     * why clear gets the lowest value and voice the highest.
     */
    public static final int abc_search_hint = 2131755027;
    public static final int abc_searchview_description_clear = 2131755028;
    public static final int abc_searchview_description_query = 2131755029;
    public static final int abc_searchview_description_search = 2131755030;
    public static final int abc_searchview_description_submit = 2131755031;
    public static final int abc_searchview_description_voice = 2131755032;
    public static final int abc_shareactionprovider_share_with = 2131755033;
    public static final int abc_shareactionprovider_share_with_application = 2131755034;
    public static final int abc_toolbar_collapse_description = 2131755035;
    /**
     * about and about_message hold 2131755036 and 2131755037, and apn jumps to 2131755040. Neither
     * 2131755038 nor 2131755039 belongs to any field in this class, so a numeric id in that range
     * has no name here to compare against.
     */
    public static final int about = 2131755036;
    public static final int about_message = 2131755037;
    public static final int apn = 2131755040;
    public static final int apn_settings = 2131755041;
    /**
     * app_name at 2131755042 is followed by appbar_scrolling_view_behavior at 2131755051. That
     * step of nine leaves 2131755043 through 2131755050 without a field. Name order still holds
     * across the gap: app_name sorts before appbar because the underscore, character 95, is
     * compared with b, character 98. For the same reason apn, with n at 110, precedes app, with p
     * at 112.
     */
    public static final int app_name = 2131755042;
    public static final int appbar_scrolling_view_behavior = 2131755051;
    /**
     * From appbar_scrolling_view_behavior at 2131755051 the values climb by one per field, without
     * a hole, through character_counter_pattern at 2131755130: eighty ids in a row. The
     * thirty-nine auth_ fields inside that run hold 2131755052 to 2131755090. Each is referred to
     * by its exact spelling, so renaming one breaks every reference to it at compile time even
     * though its value stays the same.
     */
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
    /**
     * auth_hit_password at 2131755065 comes right before auth_hit_password_empty at 2131755066.
     * Whenever one name is another with characters added, the shorter name sorts first and takes
     * the lower value. The same prefix rule places auth_enter_new_password before
     * auth_enter_new_password_again and auth_forget_password before auth_forget_password_desc.
     */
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
    /**
     * auth_splash_disagree at 2131755083 and auth_disagree at 2131755056 are separate fields:
     * sharing a word in the name makes them neither equal nor related in value. The same holds for
     * auth_agree at 2131755052 and auth_read_agree at 2131755077.
     */
    public static final int auth_splash_disagree = 2131755083;
    public static final int auth_statute_disagree_msg = 2131755084;
    public static final int auth_statute_guide_msg = 2131755085;
    public static final int auth_statute_guide_title = 2131755086;
    public static final int auth_statute_guide_update_msg = 2131755087;
    public static final int auth_tips = 2131755088;
    public static final int auth_user_protocols = 2131755089;
    public static final int auth_warning_empty_username_or_password = 2131755090;
    /**
     * base at 2131755091 is a field of its own, not a group header. The base_ fields sort after it
     * because base is a prefix of each of their names. The same letter order puts base_nl at
     * 2131755098 between base_dialog_loading and base_rc_detail_battery, in the middle of the
     * block rather than at its end.
     */
    public static final int base = 2131755091;
    /**
     * The four base_button_ fields take 2131755092 to 2131755095 in the order cancel, no, ok, yes.
     * That order is alphabetic, so the yes and no fields are 2131755095 and 2131755093, not
     * neighbours. Code showing a two-button prompt has to name both fields directly.
     */
    public static final int base_button_cancel = 2131755092;
    public static final int base_button_no = 2131755093;
    public static final int base_button_ok = 2131755094;
    public static final int base_button_yes = 2131755095;
    public static final int base_common_offline = 2131755096;
    public static final int base_dialog_loading = 2131755097;
    public static final int base_nl = 2131755098;
    /**
     * Seventeen base_rc_detail_ fields hold 2131755099 through 2131755115. By the prefix rule,
     * base_rc_detail_versions at 2131755112 sorts before base_rc_detail_versions_hardware at
     * 2131755113. base_rc_detail_xlink, last by name, closes the block with the highest value.
     */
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
    /**
     * base_route_option_terrain at 2131755116 and base_terrain_sensitivity at 2131755119 share
     * words with terrain_sensitivity further down at 2131758490, yet base_terrain_sensitivity and
     * terrain_sensitivity are 3371 apart. The leading characters of a name, not shared words,
     * decide where it lands.
     */
    public static final int base_route_option_terrain = 2131755116;
    /**
     * base_string_common_ok at 2131755117 and base_button_ok at 2131755094 are two distinct ids.
     * Swapping one for the other at a call site changes which resource is asked for, even though
     * both names end in ok.
     */
    public static final int base_string_common_ok = 2131755117;
    public static final int base_string_title_input_dialog = 2131755118;
    public static final int base_terrain_sensitivity = 2131755119;
    public static final int beta = 2131755120;
    public static final int bing = 2131755121;
    public static final int bottom_sheet_behavior = 2131755122;
    /**
     * The four brvah_ fields hold 2131755123 to 2131755126, sorted app_name, load_end,
     * load_failed, loading. load_end and load_failed come before loading because the underscore,
     * 95, sorts ahead of the letter i, 105, at the first differing position.
     */
    public static final int brvah_app_name = 2131755123;
    public static final int brvah_load_end = 2131755124;
    public static final int brvah_load_failed = 2131755125;
    public static final int brvah_loading = 2131755126;
    public static final int change_team = 2131755127;
    /**
     * character_counter_content_description, character_counter_overflowed_content_description and
     * character_counter_pattern take 2131755128, 2131755129 and 2131755130, ending the
     * eighty-value run that began at 2131755051. chip_text then sits at 2131755132, so 2131755131
     * has no field.
     */
    public static final int character_counter_content_description = 2131755128;
    public static final int character_counter_overflowed_content_description = 2131755129;
    public static final int character_counter_pattern = 2131755130;
    public static final int chip_text = 2131755132;
    /**
     * clear_text_end_icon_content_description at 2131755133 is followed by common_terms_of_service
     * at 2131755136, leaving 2131755134 and 2131755135 unnamed. compass and cyclemap continue at
     * 2131755137 and 2131755138, and device then jumps to 2131755142.
     */
    public static final int clear_text_end_icon_content_description = 2131755133;
    public static final int common_terms_of_service = 2131755136;
    public static final int compass = 2131755137;
    public static final int cyclemap = 2131755138;
    public static final int device = 2131755142;
    /**
     * error_icon_content_description opens at 2131755377, which is 2131755377 − 2131755142 = 235
     * above device, so 234 values lie unused between the two. After this jump the values again
     * step by one through fiets_nl at 2131755382.
     */
    public static final int error_icon_content_description = 2131755377;
    public static final int expand_button_title = 2131755378;
    public static final int exposed_dropdown_menu_content_description = 2131755379;
    public static final int fab_transformation_scrim_behavior = 2131755380;
    public static final int fab_transformation_sheet_behavior = 2131755381;
    public static final int fiets_nl = 2131755382;
    /**
     * first_fix_message resumes at 2131755385 after fiets_nl at 2131755382. The eleven
     * format_distance_ fields that follow run from 2131755386 to 2131755396. The plain forms feet,
     * kilometers, meters, miles and nautical_miles come first, then the only_ forms from foot to
     * nautical_mile, then value_unit, because only sorts after nautical but before value.
     */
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
    /**
     * hills resumes at 2131755400 after hide_bottom_view_on_scroll_behavior at 2131755397, so
     * 2131755398 and 2131755399 have no name. A one-value hole of the same kind appears between
     * incorrect_credentials at 2131755403 and item_view_role_description at 2131755405.
     */
    public static final int hills = 2131755400;
    public static final int hostpot_setting = 2131755401;
    public static final int icon_content_description = 2131755402;
    public static final int incorrect_credentials = 2131755403;
    public static final int item_view_role_description = 2131755405;
    public static final int loading_team = 2131755406;
    /**
     * map_measure_areasize opens nineteen map_ fields running from 2131755407 to 2131755425. The
     * sixteen map_text_ fields, from 2131755410 on, are ordered by the word after map_text_, so
     * map_text_cvi_vegetational_cover comes first and map_text_weather last. map_mode sits before
     * them because mode sorts ahead of text.
     */
    public static final int map_measure_areasize = 2131755407;
    public static final int map_measure_length = 2131755408;
    public static final int map_mode = 2131755409;
    public static final int map_text_cvi_vegetational_cover = 2131755410;
    /**
     * map_text_hd_loacl_map sorts before map_text_hd_map because l comes before m, which gives it
     * 2131755411 against 2131755412. References must use the name exactly as it is written here.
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
    public static final int mapbox = 2131755426;
    public static final int mapnik = 2131755427;
    /**
     * The value jumps from 2131755427 on the previous field to 2131755921 here, a step of 494.
     * This field and the next, at 2131755922, stand alone before another gap of eight, up to
     * material_clock_display_divider at 2131755930.
     */
    public static final int mapquest_aerial = 2131755921;
    public static final int mapquest_osm = 2131755922;
    /**
     * The thirteen material_ fields run without a break from 2131755930 to 2131755942.
     * material_hour_selection precedes material_hour_suffix, and material_timepicker_am precedes
     * material_timepicker_hour, purely by the letters after the shared part.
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
    /**
     * The mtrl_ block opens at 2131755946, four above material_timepicker_select_time at
     * 2131755942, and covers thirty-five fields in single steps up to 2131755980. Because values
     * grow with name order, mtrl_badge_numberless_content_description is the lowest of them and
     * mtrl_picker_toggle_to_year_selection the highest.
     */
    public static final int mtrl_badge_numberless_content_description = 2131755946;
    public static final int mtrl_chip_close_icon_content_description = 2131755947;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131755948;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755949;
    /**
     * Thirty-one mtrl_picker_ fields take 2131755950 to 2131755980. The sort scatters related
     * variants: the three date_header fields sit at 2131755955 to 2131755957, while the five
     * range_header fields sit at 2131755965 to 2131755969, with the invalid_, navigate_ and
     * out_of_range fields between them.
     */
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
    /**
     * mtrl_picker_text_input_date_hint, the two date_range hints and the day, month and year
     * abbreviation fields occupy 2131755971 to 2131755976. The abbreviations come in day, month,
     * year order only because d, m and y sort that way.
     */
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
     * my_location at 2131755981 and my_team at 2131755982 are followed by network_confirm at
     * 2131755984, so no field holds 2131755983.
     */
    public static final int my_location = 2131755981;
    public static final int my_team = 2131755982;
    public static final int network_confirm = 2131755984;
    public static final int network_name = 2131755985;
    public static final int network_password = 2131755986;
    public static final int nofly = 2131755987;
    /**
     * The nofly_error_ suffixes are part of the identifier and nothing else: nofly_error_10000
     * holds 2131755988, not 10000, and nofly_error_20004 holds 2131755998. Code that converts a
     * numeric error code into one of these ids cannot derive the field from the number. It has to
     * spell out each pair, and any code with no field here needs an explicit choice of its own.
     */
    public static final int nofly_error_10000 = 2131755988;
    public static final int nofly_error_10001 = 2131755989;
    public static final int nofly_error_10002 = 2131755990;
    public static final int nofly_error_10003 = 2131755991;
    /**
     * nofly_error_10200 directly follows nofly_error_10003 at 2131755992, one above 2131755991,
     * even though the suffixes differ by 197: values count fields, not codes. Every field here is
     * a compile-time constant with a distinct value, so all eleven numbered nofly_error_ ids can
     * serve as case labels in one switch on an int without a duplicate-label error.
     */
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
     * offline at 2131756004 is three above nofly_white at 2131756001. operation_event_cleanup_map
     * at 2131756059 is fifty-five above offline, and the four operation_event_ fields then run to
     * 2131756062.
     */
    public static final int offline = 2131756004;
    public static final int operation_event_cleanup_map = 2131756059;
    public static final int operation_event_enter_route_planning = 2131756060;
    public static final int operation_event_exit_route_planning = 2131756061;
    public static final int operation_event_restore_map = 2131756062;
    /**
     * password_login at 2131757373 is the largest single jump in the class: 2131757373 −
     * 2131756062 = 1311, leaving 1310 unused values. From here the fields step by one through
     * public_transport at 2131757389, seventeen in all.
     */
    public static final int password_login = 2131757373;
    public static final int password_toggle_content_description = 2131757374;
    /**
     * path_password_eye comes before path_password_eye_mask_strike_through and
     * path_password_eye_mask_visible by the prefix rule. path_password_strike_through follows them
     * because s sorts after e, so the four take 2131757375 to 2131757378 in that order.
     */
    public static final int path_password_eye = 2131757375;
    public static final int path_password_eye_mask_strike_through = 2131757376;
    public static final int path_password_eye_mask_visible = 2131757377;
    public static final int path_password_strike_through = 2131757378;
    /**
     * The ten permission_name_ fields hold 2131757379 to 2131757388 in alphabetical order,
     * accounts first and storage last. A field's value says nothing about its permission beyond
     * its place in that order.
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
    public static final int public_transport = 2131757389;
    /**
     * The r_ugv_ block starts here at 2131757394, five above public_transport, and ends at
     * r_ugv_xlink_network_status_ok with 2131758297. That span is 904 values for 903 fields, so
     * there is exactly one hole inside. The four r_ugv_0228_ names come first because digits sort
     * ahead of letters, and their numeric tails 110, 268, 269 and 274 play no part in their
     * values.
     */
    public static final int r_ugv_0228_110 = 2131757394;
    public static final int r_ugv_0228_268 = 2131757395;
    public static final int r_ugv_0228_269 = 2131757396;
    public static final int r_ugv_0228_274 = 2131757397;
    /**
     * r_ugv_HALL_error at 2131757398 sits after the 0228 fields and before r_ugv_add. Upper-case
     * letters, codes 65 to 90, sort above digits and below lower-case letters, codes 97 to 122.
     * Java names are case-sensitive, so this field cannot be referenced as r_ugv_hall_error.
     */
    public static final int r_ugv_HALL_error = 2131757398;
    public static final int r_ugv_add = 2131757399;
    /**
     * r_ugv_add at 2131757399 and r_ugv_add_auxiliary_points at 2131757400 are adjacent by the
     * prefix rule. r_ugv_del_auxiliary_points, the other field with that tail, sits far away at
     * 2131757608 because d sorts well after a.
     */
    public static final int r_ugv_add_auxiliary_points = 2131757400;
    /**
     * Five r_ugv_apn_ fields take 2131757401 to 2131757405. Their values are unrelated to apn at
     * 2131755040, apn_settings at 2131755041 and r_ugv_devcie_apn_config_incomplete at 2131757642:
     * shared words do not group values.
     */
    public static final int r_ugv_apn_detail_title = 2131757401;
    public static final int r_ugv_apn_input_hint = 2131757402;
    public static final int r_ugv_apn_password_input_hint = 2131757403;
    public static final int r_ugv_apn_title = 2131757404;
    public static final int r_ugv_apn_username_input_hint = 2131757405;
    public static final int r_ugv_app_control = 2131757406;
    public static final int r_ugv_atomizer_level = 2131757407;
    /**
     * The forty-nine r_ugv_battery fields, from r_ugv_battery at 2131757408 to
     * r_ugv_battery_warehouse_unknown at 2131757456, form one unbroken run. Inside it, the
     * r_ugv_battery_info_ fields fall between r_ugv_battery_estimate_remain_life and
     * r_ugv_battery_left_time, because i lies between e and l.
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
    /**
     * The tails 1 and 3 of the two battery_info_temperature fields sit on the adjacent values
     * 2131757419 and 2131757420. A tail that skips a number still gets the next free value,
     * because values follow field order, not tails.
     */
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
     * The twenty-two r_ugv_battery_status_ fields span 2131757428 to 2131757449 in the text order
     * of their suffixes, not numeric order. Reading down gives 0001, 0002, 0004, 0008, 0010, 0020,
     * 0030, 0040, 0080, 00C0, 0100, and so on. Once suffix lengths differ, the order becomes 1000,
     * 10000, 1000000, 2000, 20000, 2000000, 4000, 8000. A status therefore has to be matched to
     * its field by name, never by counting from the first.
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
    /**
     * r_ugv_battery_status_00C0 at 2131757437 follows the 0080 field because the character C, code
     * 67, compares above the digit 8, code 56. Once the longer suffixes further down are reached,
     * the order stops matching any numeric reading of the tails.
     */
    public static final int r_ugv_battery_status_00C0 = 2131757437;
    public static final int r_ugv_battery_status_0100 = 2131757438;
    public static final int r_ugv_battery_status_0200 = 2131757439;
    public static final int r_ugv_battery_status_0400 = 2131757440;
    public static final int r_ugv_battery_status_0800 = 2131757441;
    public static final int r_ugv_battery_status_1000 = 2131757442;
    /**
     * r_ugv_battery_status_10000 and r_ugv_battery_status_1000000 sit between the 1000 and 2000
     * fields. Traced: 1000 takes 2131757442, 10000 takes 2131757443 and 1000000 takes 2131757444,
     * then 2000 takes 2131757445. Each of the longer names starts with 1000, so it sorts before
     * anything starting with 2.
     */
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
    public static final int r_ugv_battery_warehouse_1 = 2131757454;
    public static final int r_ugv_battery_warehouse_2 = 2131757455;
    public static final int r_ugv_battery_warehouse_unknown = 2131757456;
    /**
     * The r_ugv_calibrating_ fields fill 2131757457 to 2131757467, eleven in a row, and the two
     * r_ugv_calibration_ fields follow at 2131757468 and 2131757469. calibrating sorts before
     * calibration because at the first differing position n, code 110, is below o, code 111.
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
    public static final int r_ugv_cannon_motor_current = 2131757480;
    public static final int r_ugv_cannon_motor_speed = 2131757481;
    public static final int r_ugv_cannon_motor_status = 2131757482;
    public static final int r_ugv_cannon_motor_temperature = 2131757483;
    public static final int r_ugv_cannon_motor_voltage = 2131757484;
    /**
     * Each pitch field has a yaw field with the same tail exactly twenty-four values higher. For
     * example, r_ugv_cannon_pitch_angle holds 2131757485 and r_ugv_cannon_yaw_angle holds
     * 2131757509; pitch_voltage holds 2131757489 and yaw_voltage holds 2131757513. Twenty-four is
     * just the number of names that sort from the first pitch field up to the first yaw field. It
     * holds only under the present numbering and is not a rule the class keeps.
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
     * r_ugv_common_advance holds 2131757514 and the next field, r_ugv_common_altitude, holds
     * 2131757516. The skipped 2131757515 is the only unused value between the first and last
     * r_ugv_ field; every other neighbouring pair in that block differs by exactly one.
     */
    public static final int r_ugv_common_advance = 2131757514;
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
    public static final int r_ugv_common_internet_1 = 2131757536;
    public static final int r_ugv_common_internet_2 = 2131757537;
    public static final int r_ugv_common_internet_3 = 2131757538;
    /**
     * r_ugv_common_km at 2131757539 and r_ugv_common_m at 2131757543 are four apart.
     * r_ugv_common_left, let_go_fresh and local_session_null sort between k and m and take the
     * values in between.
     */
    public static final int r_ugv_common_km = 2131757539;
    public static final int r_ugv_common_left = 2131757540;
    public static final int r_ugv_common_let_go_fresh = 2131757541;
    public static final int r_ugv_common_local_session_null = 2131757542;
    public static final int r_ugv_common_m = 2131757543;
    /**
     * The four fields from r_ugv_common_m1_motor_driven to r_ugv_common_m4_motor_driven hold
     * 2131757544 to 2131757547. Here the digit in the name and the value move together, m1 at
     * 2131757544 and m4 at 2131757547, but only because nothing else sorts between them. Computing
     * an id as the m1 value plus n minus one relies on the present numbering.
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
    public static final int r_ugv_common_recovery_task = 2131757566;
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
     * Four r_ugv_common_state_ fields, 2131757576 to 2131757579, run bad, good, very_bad,
     * very_good. The unprefixed r_ugv_common_bad, r_ugv_common_good and r_ugv_common_very_bad sit
     * at 2131757517, 2131757534 and 2131757601. That makes seven distinct ids, and the two
     * families share no common offset.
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
     * r_ugv_common_unit_hour, unit_minute and unit_second hold 2131757592 to 2131757594 in the
     * order h, m, s. That happens to run from largest unit to smallest, but the order comes from
     * the letters alone.
     */
    public static final int r_ugv_common_unit_hour = 2131757592;
    public static final int r_ugv_common_unit_minute = 2131757593;
    public static final int r_ugv_common_unit_second = 2131757594;
    public static final int r_ugv_common_unknown = 2131757595;
    /**
     * r_ugv_common_unknown at 2131757595 precedes r_ugv_common_unknown_0x and
     * r_ugv_common_unknown_1, at 2131757596 and 2131757597, by the prefix rule. The 0x tail sorts
     * before 1 because the digit 0 is lower than 1.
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
    /**
     * r_ugv_content_description at 2131757605 and r_ugv_common_content_description at 2131757523
     * are different ids, even though one name is the other with common_ removed; neither refers to
     * the other.
     */
    public static final int r_ugv_content_description = 2131757605;
    public static final int r_ugv_control_task_resume = 2131757606;
    public static final int r_ugv_current_sample_error = 2131757607;
    public static final int r_ugv_del_auxiliary_points = 2131757608;
    public static final int r_ugv_detail_battery_health = 2131757609;
    public static final int r_ugv_detail_battery_model = 2131757610;
    public static final int r_ugv_detail_battery_soc = 2131757611;
    public static final int r_ugv_detail_common_link_local_rssi = 2131757612;
    public static final int r_ugv_detail_common_link_remote = 2131757613;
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
     * r_ugv_detail_module at 2131757626 heads twelve fields that end with
     * r_ugv_detail_module_xlink at 2131757637. After the bare name they are sorted blackbox,
     * camera, debugger, fc, hub, nfc, sonar, spray, spread, unknown, xlink. r_ugv_detail_xlink
     * follows at 2131757638 as a separate field.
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
     * The sixteen r_ugv_devcie_ fields, 2131757642 to 2131757657, sort as their own block ahead of
     * r_ugv_device_. At the first position where devcie and device differ, c, code 99, is lower
     * than i, code 105. Look-alike names such as r_ugv_devcie_flow at 2131757647 and
     * r_ugv_device_flow at 2131757696 are separate ids and must be referenced exactly as written.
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
    /**
     * From r_ugv_device_abnormal_battery at 2131757658 to r_ugv_device_wind at 2131757860, two
     * hundred and three r_ugv_device_ fields follow one another in steps of one.
     */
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
    /**
     * The four way fields are far from ordinal order. first_way at 2131757695 and forth_way at
     * 2131757698 sit close together, while second_way is at 2131757813 and third_way at
     * 2131757831, because f, s and t sort as letters. An index from one to four cannot be turned
     * into one of these ids by arithmetic.
     */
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
     * There are thirty-two left-side fields, from r_ugv_device_left_atomization_motor at
     * 2131757715 through r_ugv_device_left_yaw_motor_voltage_exception at 2131757746. Each has a
     * right-side field with the same tail exactly fifty-eight values higher, for example
     * 2131757715 and 2131757773. Fifty-eight is those thirty-two fields plus the twenty-six names
     * that sort between left_ and right_, from r_ugv_device_level to r_ugv_device_restart_hint.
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
     * r_ugv_device_lift_left_esc and r_ugv_device_lift_right_esc are adjacent at 2131757748 and
     * 2131757749, unlike the left_ and right_ pairs around them, because here the side word comes
     * after the shared lift_ part. The mower_left_esc and mower_right_esc pair at 2131757755 and
     * 2131757756 is adjacent for the same reason.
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
    public static final int r_ugv_device_restart_hint = 2131757772;
    /**
     * The right-side block runs from 2131757773 through 2131757804 and matches the left-side block
     * tail for tail at an offset of fifty-eight; r_ugv_device_right_yaw_motor_voltage_exception at
     * 2131757804 pairs with 2131757746.
     */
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
     * The voltage-output variants run from r_ugv_device_voltage_output at 2131757845 to
     * r_ugv_device_voltage_output_voltage at 2131757857, thirteen fields. The digit tails sort as
     * text: 12_48_io and 12_io precede 48, 48 comes before 48_12 by the prefix rule, and 48_12
     * precedes 48_5 because 1 is below 5.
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
    /**
     * r_ugv_fuse at 2131757866 and the four r_ugv_fuse_box_ fields at 2131757867 to 2131757870 are
     * separate from r_ugv_device_fuse_box at 2131757699; both fuse-box names exist as distinct
     * ids.
     */
    public static final int r_ugv_fuse = 2131757866;
    public static final int r_ugv_fuse_box_offline = 2131757867;
    public static final int r_ugv_fuse_box_over_current = 2131757868;
    public static final int r_ugv_fuse_box_pull_out = 2131757869;
    public static final int r_ugv_fuse_box_unregistered = 2131757870;
    /**
     * The sixty-eight r_ugv_gnss fields, from r_ugv_gnss at 2131757871 through
     * r_ugv_gnss_unknown_distance at 2131757938, form one unbroken run. Their numbered families,
     * collect_type_, mode_ and net_status_, each occupy a slice in the text order of the suffix,
     * and no suffix equals its field's value.
     */
    public static final int r_ugv_gnss = 2131757871;
    public static final int r_ugv_gnss_board_type = 2131757872;
    public static final int r_ugv_gnss_cloud_base_search_fail_1 = 2131757873;
    public static final int r_ugv_gnss_cloud_network_error = 2131757874;
    public static final int r_ugv_gnss_cloud_network_no = 2131757875;
    /**
     * r_ugv_gnss_collect_type_0 through _6 take 2131757876 to 2131757882, and r_ugv_gnss_mode_0
     * through _6 take 2131757909 to 2131757915. In both, suffix n equals the first value plus n
     * only because single digits sort in numeric order and nothing else falls between them. The
     * xdk_collect_type_ fields further down use different suffixes and different ids.
     */
    public static final int r_ugv_gnss_collect_type_0 = 2131757876;
    public static final int r_ugv_gnss_collect_type_1 = 2131757877;
    public static final int r_ugv_gnss_collect_type_2 = 2131757878;
    public static final int r_ugv_gnss_collect_type_3 = 2131757879;
    public static final int r_ugv_gnss_collect_type_4 = 2131757880;
    public static final int r_ugv_gnss_collect_type_5 = 2131757881;
    public static final int r_ugv_gnss_collect_type_6 = 2131757882;
    public static final int r_ugv_gnss_connect_base_station = 2131757883;
    public static final int r_ugv_gnss_connection = 2131757884;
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
    public static final int r_ugv_gnss_mode_0 = 2131757909;
    public static final int r_ugv_gnss_mode_1 = 2131757910;
    public static final int r_ugv_gnss_mode_2 = 2131757911;
    public static final int r_ugv_gnss_mode_3 = 2131757912;
    public static final int r_ugv_gnss_mode_4 = 2131757913;
    public static final int r_ugv_gnss_mode_5 = 2131757914;
    public static final int r_ugv_gnss_mode_6 = 2131757915;
    /**
     * Fifteen r_ugv_gnss_net_status_ fields cover 2131757916 to 2131757930. Their suffixes 0, 1,
     * 200, 404, 500, 504, 505, 800, 801, 802, 804, 805, 806, 807 and 810 sort the same as text and
     * as numbers, because the one-digit suffixes come first and all the rest have three digits. A
     * status number with no field here, such as 803, has no id to map to.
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
    /**
     * r_ugv_gnss_status_0002_resume at 2131757936 lies between r_ugv_gnss_status_0002 and
     * r_ugv_gnss_status_0003. The prefix rule puts it after 0002, and the digit 3 in 0003 sorts
     * above the digit 2.
     */
    public static final int r_ugv_gnss_status_0001 = 2131757934;
    public static final int r_ugv_gnss_status_0002 = 2131757935;
    public static final int r_ugv_gnss_status_0002_resume = 2131757936;
    public static final int r_ugv_gnss_status_0003 = 2131757937;
    public static final int r_ugv_gnss_unknown_distance = 2131757938;
    public static final int r_ugv_hardware_version = 2131757939;
    public static final int r_ugv_horizontal_control = 2131757940;
    /**
     * The r_ugv_info_spray_calibration_failure_ suffixes 1, 2, 3, E001, E002 and E003 map to
     * 2131757941 through 2131757946. The digit-led suffixes sort ahead of E because digits, codes
     * 48 to 57, are below upper-case letters.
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
     * Twenty-seven r_ugv_io_ fields run from 2131757956 to 2131757982. r_ugv_io_ab_overcurrent_12v
     * and r_ugv_io_cd_overcurrent_12v open the block only because ab and cd are early letters. The
     * overcurrent fields for 48v and 5v come much later, at 2131757975 and 2131757976, after the
     * output_ group.
     */
    public static final int r_ugv_io_ab_overcurrent_12v = 2131757956;
    public static final int r_ugv_io_cd_overcurrent_12v = 2131757957;
    public static final int r_ugv_io_current = 2131757958;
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
     * r_ugv_main_routeStarter_cancelled at 2131757991 and its three routeStarter siblings come
     * before r_ugv_main_route_starter_swipe_to_start at 2131757995. After the shared route,
     * upper-case S, code 83, sorts below the underscore, code 95. The two spellings name unrelated
     * fields.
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
    public static final int r_ugv_main_waypoint_exceed_max = 2131758000;
    public static final int r_ugv_map_home = 2131758001;
    public static final int r_ugv_map_takeoff = 2131758002;
    public static final int r_ugv_material_falling = 2131758003;
    public static final int r_ugv_material_falling_abnormal = 2131758004;
    public static final int r_ugv_material_falling_none = 2131758005;
    public static final int r_ugv_material_falling_normal = 2131758006;
    public static final int r_ugv_material_flow = 2131758007;
    /**
     * Twenty-nine r_ugv_mission_ fields occupy 2131758008 to 2131758036. Numbered names inside it,
     * such as r_ugv_mission_lot_data_error_4003 at 2131758017 and
     * r_ugv_mission_recover_task_error_1001 at 2131758022, follow the same rule as elsewhere: the
     * number in the name plays no part in the value.
     */
    public static final int r_ugv_mission_auxiliary_point_x = 2131758008;
    public static final int r_ugv_mission_continue_task_hint = 2131758009;
    public static final int r_ugv_mission_customize = 2131758010;
    public static final int r_ugv_mission_device_perform_task = 2131758011;
    public static final int r_ugv_mission_dosage_unit_area_g = 2131758012;
    public static final int r_ugv_mission_dose_not_enough = 2131758013;
    public static final int r_ugv_mission_error_message = 2131758014;
    public static final int r_ugv_mission_input_config_name = 2131758015;
    public static final int r_ugv_mission_length = 2131758016;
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
     * The nine r_ugv_module_name_0x fields, 2131758039 to 2131758047, are ordered by the text of
     * their tails, 0x04 up to 0x1C. r_ugv_module_name_battery follows at 2131758048 because digits
     * sort ahead of letters. The tail text is not the value: r_ugv_module_name_0x10 holds
     * 2131758041, so mapping a module code to a label means naming each field.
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
     * Thirteen r_ugv_power_12v_ fields, 2131758079 to 2131758091, cover the letter sets a, ab,
     * abc, abcd, ac, ad, b, bc, bcd, bd, c, cd and d in that text order. A set of letters becomes
     * a field only by matching its exact spelling: ab gives 2131758080 and bd gives 2131758088,
     * and sets such as abd or acd have no field.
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
    /**
     * r_ugv_power_48_5v, r_ugv_power_48v and r_ugv_power_5v take 2131758092 to 2131758094. 48_5v
     * sorts before 48v because the underscore, code 95, is below v, code 118.
     */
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
     * r_ugv_power_status_1 to _9 take 2131758107 to 2131758115, so status n maps to 2131758106 +
     * n. 2131758106 itself belongs to r_ugv_power_status, the bare name, which that formula would
     * reach only for n equal to zero.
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
     * The four radar fields take 2131758119 to 2131758122 in the order behind, front, left, right,
     * which is text order rather than any spatial order.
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
     * r_ugv_routeStarter_confirm_fail and _pass, at 2131758127 and 2131758128, sort before
     * r_ugv_route_check for the same reason as the main_ route fields: upper-case S comes before
     * the underscore. They are separate from r_ugv_route_start_confirm_title at 2131758148.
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
    /**
     * r_ugv_route_start_confirm_cond_2 and _3, at 2131758142 and 2131758143, are followed by four
     * gnss_cond fields, _1 to _4, at 2131758144 to 2131758147. cond_ sorts before gnss_ because c
     * is below g.
     */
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
     * The waypoint error tails 1, 2, 3, 4 and 6 sit on five consecutive values, 2131758161 to
     * 2131758165, so r_ugv_route_upload_error_waypoint_6 is 2131758165 rather than five above _1.
     * A table from waypoint error numbers to ids has to list each field, and the number 5 has no
     * field here.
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
    public static final int r_ugv_spray_container_low = 2131758191;
    /**
     * The r_ugv_spray_container_status_ tails 00, 01, 02 and 04 take 2131758192 to 2131758195, and
     * the r_ugv_spray_system_mode_ tails 00 to 06 take 2131758197 to 2131758203. Because the tails
     * are two digits with zero padding, text order and number order agree inside each group.
     */
    public static final int r_ugv_spray_container_status_00 = 2131758192;
    public static final int r_ugv_spray_container_status_01 = 2131758193;
    public static final int r_ugv_spray_container_status_02 = 2131758194;
    public static final int r_ugv_spray_container_status_04 = 2131758195;
    public static final int r_ugv_spray_system = 2131758196;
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
     * The spread left and right blocks pair up like the device ones. Eighteen left_separator and
     * left_transport fields, from 2131758221 to 2131758238, each match a right_ field twenty
     * values higher; for example, r_ugv_spread_left_transport_voltage_exception is 2131758238 and
     * its right counterpart is 2131758258. Twenty is the eighteen left fields plus
     * r_ugv_spread_material_status_title and r_ugv_spread_normal, which sort between the two
     * blocks.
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
    public static final int r_ugv_task_completed = 2131758273;
    public static final int r_ugv_task_option_spray_width = 2131758274;
    public static final int r_ugv_task_option_time_eva = 2131758275;
    /**
     * r_ugv_task_status_2 to _6 take 2131758276 to 2131758280, and r_ugv_task_status_nothing
     * follows at 2131758281 because digits come before letters. No task_status_ field carries the
     * tail 0 or 1.
     */
    public static final int r_ugv_task_status_2 = 2131758276;
    public static final int r_ugv_task_status_3 = 2131758277;
    public static final int r_ugv_task_status_4 = 2131758278;
    public static final int r_ugv_task_status_5 = 2131758279;
    public static final int r_ugv_task_status_6 = 2131758280;
    public static final int r_ugv_task_status_nothing = 2131758281;
    /**
     * r_ugv_the_current_spray_calibration_has holds 2131758282. It sorts after the task_ fields
     * because h, code 104, follows a, code 97, at the second letter, and before the transport
     * fields because h is below r.
     */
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
     * release_refresh_team at 2131758300 is three above r_ugv_xlink_network_status_ok, leaving
     * 2131758298 and 2131758299 without a field. It sits outside the r_ugv_ block because, at the
     * second character, the underscore, code 95, is below e, code 101.
     */
    public static final int release_refresh_team = 2131758300;
    public static final int roads_nl = 2131758301;
    public static final int rover_common_cancel = 2131758302;
    /**
     * samples opens at 2131758468, 166 above rover_common_cancel at 2131758302. From here the
     * values rise by one, with no hole, through v7_preference_on at 2131758550: eighty-three
     * fields.
     */
    public static final int samples = 2131758468;
    public static final int search_menu_title = 2131758469;
    /**
     * session_session_command_timeout at 2131758470 precedes the seven session_update_ fields,
     * 2131758471 to 2131758477, because the s of its second word sorts before u.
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
     * The four set_mode_ fields take 2131758478 to 2131758481 in the order hide_me, offline,
     * online, show_me. The paired hide_me and show_me are therefore three apart, with offline and
     * online between them.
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
     * terrain_sensitivity at 2131758490 is followed by four level names, each with a _desc field
     * exactly one above it: hi at 2131758491 and 2131758492, high_crop at 2131758493 and
     * 2131758494, low at 2131758495 and 2131758496, mid at 2131758497 and 2131758498. The levels
     * follow text order, so hi precedes high_crop by the prefix rule.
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
     * Twenty-three unit pairs follow. Each unit has a short field on an even value and a _name
     * field one above it, from unit_area_acre at 2131758502 with unit_area_acre_name at 2131758503
     * to unit_volume_ml at 2131758546 with unit_volume_ml_name at 2131758547. Given a short id s
     * from this stretch, s + 1 is its _name id, but that holds only within these forty-six fields.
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
     * Within each measure, units sort by the text of their symbols, so values do not follow unit
     * size. The length units go cm, dm, ft, km, m, yd, which puts unit_length_km at 2131758528
     * before unit_length_m at 2131758530.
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
     * unknown at 2131758548 and v7_preference_off and v7_preference_on at 2131758549 and
     * 2131758550 close the eighty-three-value run. off precedes on because f sorts before n at the
     * second letter.
     */
    public static final int unknown = 2131758548;
    public static final int v7_preference_off = 2131758549;
    public static final int v7_preference_on = 2131758550;
    /**
     * After v7_preference_on at 2131758550, the next value is here at 2131758572, a step of
     * twenty-two. This field and the four after it hold 2131758572 to 2131758576.
     * xdf_remote_status_low_power follows at 2131758577, ahead of every xdk_ field because f sorts
     * before k.
     */
    public static final int xag_cloud_connect_time_out = 2131758572;
    public static final int xag_cloud_error_code = 2131758573;
    public static final int xag_cloud_json_parse_wrong = 2131758574;
    public static final int xag_cloud_net_not_connected = 2131758575;
    public static final int xag_cloud_server_connect_fail = 2131758576;
    public static final int xdf_remote_status_low_power = 2131758577;
    /**
     * xdk_a2_cloud_confirm_to_disconnect opens the xdk_ fields at 2131758578. The digit 2 after a
     * sorts before the c of xdk_accuracy, which is why the three a2 fields come first.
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
     * Twenty-two xdk_auth_ fields hold 2131758590 to 2131758611. They are separate from the auth_
     * fields near the top: xdk_auth_access_server_timeout is 3538 above auth_agree at 2131755052,
     * and no shared wording links any pair of them.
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
     * The xdk_collect_type_ tails 01, 02, 03, 05 and 06 take 2131758623 to 2131758627, five
     * consecutive values. There is no 04 field, so a lookup for 04 finds nothing here, and the
     * r_ugv_gnss_collect_type_ fields with single-digit tails are a different set of ids.
     */
    public static final int xdk_collect_type_01 = 2131758623;
    public static final int xdk_collect_type_02 = 2131758624;
    public static final int xdk_collect_type_03 = 2131758625;
    public static final int xdk_collect_type_05 = 2131758626;
    public static final int xdk_collect_type_06 = 2131758627;
    public static final int xdk_command_timeout = 2131758628;
    /**
     * xdk_command_timeout holds 2131758628 and xdk_confirm_to_disconnect_the_cors holds
     * 2131758631, so 2131758629 and 2131758630 belong to no field. After this the xdk_ fields step
     * by one again as far as xdk_finish at 2131758680.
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
    /**
     * xdk_cros at 2131758641 and the xdk_cors_ fields at 2131758635 to 2131758640 are distinct
     * names. cros sorts after cors because r follows o at the second letter.
     */
    public static final int xdk_cros = 2131758641;
    public static final int xdk_data_link_network = 2131758642;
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
     * The ten xdk_device_type_ fields hold 2131758656 to 2131758665, and the four
     * xdk_rc_device_type_ fields hold 2131758741 to 2131758744. The tails acb, acs, acs2 and wg1
     * repeat across the two sets, but each name has its own id: xdk_device_type_acb is 2131758656
     * while xdk_rc_device_type_acb is 2131758741, eighty-five apart.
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
    /**
     * xdk_errorcode and xdk_errorcode_f, at 2131758676 and 2131758677, are ids distinct from
     * xdk_auth_error_code at 2131758592 and r_ugv_common_error_code at 2131757528. Each of these
     * names keeps its own constant.
     */
    public static final int xdk_errorcode = 2131758676;
    public static final int xdk_errorcode_f = 2131758677;
    public static final int xdk_evice_info_gps_version = 2131758678;
    public static final int xdk_fail_to_read_source = 2131758679;
    public static final int xdk_finish = 2131758680;
    /**
     * xdk_glonass resumes at 2131758692 after xdk_finish at 2131758680, a step of twelve that
     * leaves eleven values without a field. From here the values climb by one, without a break, to
     * the last field at 2131758845, a run of 154.
     */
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
    public static final int xdk_invitation_code = 2131758708;
    public static final int xdk_ip_address = 2131758709;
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
     * xdk_rc_hotspot_edit_fail at 2131758747 is followed by the tails 35001, 35002 and 35003 at
     * 2131758748 to 2131758750, and then by xdk_rc_hotspot_edit_ok at 2131758751. The tail numbers
     * are only text, so a numeric failure code can be matched to these ids only by listing them.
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
     * voice_level_0 to _3 take 2131758764 to 2131758767, and xdk_rc_xlink_mode is followed by _0
     * to _5 at 2131758769 to 2131758774. Here level n is 2131758764 + n and mode n is 2131758769 +
     * n; the bare xdk_rc_xlink_mode takes 2131758768 first by the prefix rule.
     */
    public static final int xdk_rc_voice_level_0 = 2131758764;
    public static final int xdk_rc_voice_level_1 = 2131758765;
    public static final int xdk_rc_voice_level_2 = 2131758766;
    public static final int xdk_rc_voice_level_3 = 2131758767;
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
     * The six xdk_region_ fields take 2131758778 to 2131758783 in alphabetical order of their
     * tails, so a region's value reflects only where its tail falls in that order.
     */
    public static final int xdk_region_americas = 2131758778;
    public static final int xdk_region_australia = 2131758779;
    public static final int xdk_region_china = 2131758780;
    public static final int xdk_region_japan = 2131758781;
    public static final int xdk_region_korea = 2131758782;
    public static final int xdk_region_taiwan_province = 2131758783;
    public static final int xdk_release_refresh = 2131758784;
    /**
     * The xdk_remote_station_accuracy_type_ tails high, high_input, low, low_input, none and
     * submeter take 2131758785 to 2131758790. Each _input field sits right after its base field by
     * the prefix rule.
     */
    public static final int xdk_remote_station_accuracy_type_high = 2131758785;
    public static final int xdk_remote_station_accuracy_type_high_input = 2131758786;
    public static final int xdk_remote_station_accuracy_type_low = 2131758787;
    public static final int xdk_remote_station_accuracy_type_low_input = 2131758788;
    public static final int xdk_remote_station_accuracy_type_none = 2131758789;
    public static final int xdk_remote_station_accuracy_type_submeter = 2131758790;
    /**
     * The six xdk_remote_status_ fields hold 2131758791 to 2131758796.
     * xdf_remote_status_low_power, with the near-identical start, is 214 values lower at
     * 2131758577 because of the single letter in its prefix.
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
    /**
     * xdk_set_banchmark at 2131758816 precedes xdk_setstationId_error and _ok at 2131758817 and
     * 2131758818 because after set the underscore, code 95, is below s, code 115. xdk_setting
     * follows at 2131758819 because s is below t.
     */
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
     * xdk_xrtk at 2131758837 opens a group of six that ends with xdk_xrtk_battery_voltage at
     * 2131758842. The five battery tails are in text order: cell_voltage, current, temperature,
     * type, voltage.
     */
    public static final int xdk_xrtk = 2131758837;
    public static final int xdk_xrtk_battery_cell_voltage = 2131758838;
    public static final int xdk_xrtk_battery_current = 2131758839;
    public static final int xdk_xrtk_battery_temperature = 2131758840;
    public static final int xdk_xrtk_battery_type = 2131758841;
    public static final int xdk_xrtk_battery_voltage = 2131758842;
    /**
     * xdk_selvemex at 2131758843 and xdk_selvemex_setting at 2131758844 continue the value
     * sequence one above xdk_xrtk_battery_voltage. By name they would sort among the xdk_se fields
     * near xdk_set_banchmark, so for these two fields value order and name order part ways, and
     * position follows value.
     */
    public static final int xdk_selvemex = 2131758843;
    public static final int xdk_selvemex_setting = 2131758844;
    /**
     * Last and largest value, 2131758845, which is 3836 above the first field's 2131755009. It is
     * 15,724,802 below Integer.MAX_VALUE, 2147483647, so int arithmetic that adds more than that
     * to it wraps to a negative number. xdl_data_link_network_status_no_net sorts after every xdk_
     * field because l follows k, far from xdk_data_link_network_status_ok at 2131758647.
     */
    public static final int xdl_data_link_network_status_no_net = 2131758845;
}
