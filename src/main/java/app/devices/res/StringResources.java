/*
 * Maps each string name to a fixed int id through public static final int fields, so callers refer
 * to a string by a named constant instead of a bare number. The class holds no methods and no
 * mutable state. Each field is a constant variable set from a literal, so javac copies its value
 * into every class that reads it, and an edited value reaches those classes only after they are
 * recompiled. Fields are grouped by topic, not by value. Within many groups the values rise in the
 * byte-wise order of the names, so a new name's neighbours can be found by sorting.
 */
package app.devices.res;

/**
 * String resource ids.
 */
@SuppressWarnings("ALL")
public final class StringResources {

    /** App name. */
    public static final int app_name = 2131755042;
    /** Skip. */
    public static final int skip = 2131758482;
    /** Beta. */
    public static final int beta = 2131755120;
    /** Search menu title. */
    public static final int search_menu_title = 2131758469;
    /** Status bar notification info overflow. */
    public static final int status_bar_notification_info_overflow = 2131758485;
    /** Toast message. */
    public static final int toast_message = 2131758499;
    /**
     * Declaration order here says nothing about value order: "no" sorts before "yes", so
     * support_dialog_no is 2131758487 and support_dialog_yes is one above it at 2131758488. That
     * is the reverse of how the two lines are listed.
     */
    public static final int support_dialog_yes = 2131758488;
    public static final int support_dialog_no = 2131758487;

    /**
     * "password_" sorts before "path_" because 's' is below 't'. So password_login (2131757373),
     * this field (2131757374) and the four path_password fields (2131757375 to 2131757378) form
     * one unbroken run, even though they are declared in separate places.
     */
    public static final int password_toggle_content_description = 2131757374;

    /**
     * In the path_password run, a name that is a prefix of another sorts first, so "eye" gets 375
     * and "eye_mask_strike_through" gets 376. "mask_strike" comes before "mask_visible" because
     * 's' is below 'v', and "strike_through" is last because 's' is above 'e'.
     */
    public static final int path_password_eye = 2131757375;
    public static final int path_password_eye_mask_strike_through = 2131757376;
    public static final int path_password_eye_mask_visible = 2131757377;
    public static final int path_password_strike_through = 2131757378;

    /**
     * The 27 abc_ fields fill 2131755009 through 2131755035 with one value each, and these are the
     * lowest values in the class. For example, abc_activity_chooser_view_see_all (2131755013)
     * comes just before abc_activitychooserview_choose_application (2131755014) because '_' (0x5F)
     * is below 'c' (0x63).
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

    /**
     * This value, 2131755122, is numerically next to bing (2131755121) and beta (2131755120),
     * which are declared far away. To find a field's neighbours by value, search the whole class
     * rather than the nearby lines.
     */
    public static final int bottom_sheet_behavior = 2131755122;

    /**
     * These two values differ by 2, not 1, so neither id may be derived from the other by adding
     * one. change_team, at 2131755127, is numerically just below content_description.
     */
    public static final int character_counter_content_description = 2131755128;
    public static final int character_counter_pattern = 2131755130;

    /**
     * "comm" sorts before "comp" because 'm' is below 'p'. So this field (2131755136) is followed
     * by compass (2131755137) and then cyclemap (2131755138), all three declared apart.
     */
    public static final int common_terms_of_service = 2131755136;

    /**
     * "scrim" sorts before "sheet" because 'c' is below 'h', which gives 2131755380 and
     * 2131755381. fiets_nl follows at 2131755382, so the "fa" and "fi" names share one unbroken
     * run.
     */
    public static final int fab_transformation_scrim_behavior = 2131755380;
    public static final int fab_transformation_sheet_behavior = 2131755381;

    /**
     * "hid" sorts before "hil", so this value (2131755397) is below hills (2131755400) and
     * hostpot_setting (2131755401), which are declared much later.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131755397;

    /**
     * This value, 2131755947, falls between mapquest_osm (2131755922) and my_location
     * (2131755981). No other field in the class has a value in that span.
     */
    public static final int mtrl_chip_close_icon_content_description = 2131755947;

    /**
     * app_name (2131755042) is below this value because "app_" sorts before "appb" ('_' is below
     * 'b'). auth_agree sits one above it at 2131755052.
     */
    public static final int appbar_scrolling_view_behavior = 2131755051;

    /** = Unknown. */
    public static final int unknown = 2131758548;

    /**
     * The map_text_ fields run from 2131755410 to 2131755425 in name order. For example,
     * hd_loacl_map (411) comes before hd_map (412) because 'l' is below 'm', and map (416) comes
     * before map_setting (417) because a prefix sorts first.
     */
    public static final int map_text_map = 2131755416;
    public static final int map_text_satellite_map = 2131755422;
    public static final int map_text_hd_loacl_map = 2131755411;
    public static final int map_text_hd_map = 2131755412;
    public static final int map_text_prescription = 2131755420;
    public static final int map_text_ndvi_vegetational_cover = 2131755418;
    public static final int map_text_hsv_vegetational_cover = 2131755413;
    public static final int map_text_cvi_vegetational_cover = 2131755410;
    public static final int map_text_map_setting = 2131755417;
    public static final int map_text_humidity = 2131755414;
    public static final int map_text_layer = 2131755415;
    public static final int map_text_no_fly = 2131755419;
    public static final int map_text_rain = 2131755421;
    public static final int map_text_street = 2131755423;
    public static final int map_text_temperature = 2131755424;
    public static final int map_text_weather = 2131755425;
    /**
     * "map_mo" sorts above "map_me" and below "map_te". So map_mode (2131755409) sits between
     * map_measure_length (408) and the lowest map_text_ value, map_text_cvi_vegetational_cover
     * (410).
     */
    public static final int map_mode = 2131755409;
    /**
     * This value is exactly one below password_toggle_content_description (2131757374), so the two
     * password_ fields are adjacent by value even though they are declared far apart.
     */
    public static final int password_login = 2131757373;
    public static final int incorrect_credentials = 2131755403;
    /**
     * The three network_ values are consecutive in name order: confirm is 2131755984, name is 985
     * and password is 986. That puts confirm first, unlike its place in the declarations.
     */
    public static final int network_name = 2131755985;
    public static final int network_password = 2131755986;
    public static final int network_confirm = 2131755984;


    /**
     * Every session_ value lies between 2131758470 and 2131758477. session_session_command_timeout
     * is lowest because "session_" sorts before "update". install (471) comes before install_fail
     * (472) and install_success (473) because a prefix sorts first.
     */
    public static final int session_session_command_timeout = 2131758470;
    public static final int session_update_install = 2131758471;
    public static final int session_update_wireless_fail = 2131758477;
    public static final int session_update_set_ip_fail = 2131758474;
    public static final int session_update_set_local_para_fail = 2131758475;
    public static final int session_update_install_success = 2131758473;
    public static final int session_update_install_fail = 2131758472;
    public static final int session_update_unknown_status = 2131758476;


    /**
     * The 39 auth_ fields fill 2131755052 through 2131755090 with one value each, in name order,
     * not in the order they are declared. For example, statute_guide_title is listed first but has
     * 2131755086.
     */
    public static final int auth_statute_guide_title = 2131755086;
    public static final int auth_agree = 2131755052;
    public static final int auth_disagree = 2131755056;
    public static final int auth_splash_disagree = 2131755083;
    public static final int auth_statute_guide_msg = 2131755085;
    public static final int auth_read_agree = 2131755077;
    public static final int auth_statute_disagree_msg = 2131755084;
    public static final int auth_registering = 2131755079;
    public static final int auth_logging = 2131755069;
    public static final int auth_tips = 2131755088;
    public static final int auth_warning_empty_username_or_password = 2131755090;
    /**
     * "hin" sorts before "hit", so auth_hint_phone (2131755064) is below auth_hit_password (065),
     * auth_hit_password_empty (066), auth_hit_token_expired (067) and this field (068).
     */
    public static final int auth_hit_user_name = 2131755068;
    public static final int auth_hit_password = 2131755065;
    public static final int auth_hint_phone = 2131755064;
    public static final int auth_get_verify_code = 2131755063;
    public static final int auth_hit_token_expired = 2131755067;
    public static final int auth_login_by_verify_code = 2131755071;
    public static final int auth_user_protocols = 2131755089;
    public static final int auth_policy_txt = 2131755074;
    public static final int auth_agreement_by_registration = 2131755053;
    public static final int auth_password_inconsistent = 2131755073;
    public static final int auth_enter_new_password_again = 2131755058;
    public static final int auth_enter_new_password = 2131755057;
    public static final int auth_hit_password_empty = 2131755066;
    public static final int auth_forget_password = 2131755060;
    public static final int auth_forget_password_desc = 2131755061;
    public static final int auth_mobile_number_nome = 2131755072;
    public static final int auth_enter_verify_code = 2131755059;
    public static final int auth_and = 2131755055;
    public static final int auth_reset_password = 2131755081;
    public static final int auth_agreement_txt = 2131755054;
    public static final int auth_resend = 2131755080;
    public static final int auth_statute_guide_update_msg = 2131755087;
    public static final int auth_register = 2131755078;
    public static final int auth_sign_up = 2131755082;
    public static final int auth_login = 2131755070;
    public static final int auth_fragment_title_re_login = 2131755062;
    /**
     * The "re_login" names sort before "read_agree" because '_' is below 'a'. So cancel is
     * 2131755075 and confirm is 076, both below auth_read_agree at 2131755077.
     */
    public static final int auth_re_login_cancel = 2131755075;
    public static final int auth_re_login_confirm = 2131755076;


    /** Cancel. */
    public static final int base_button_cancel = 2131755092;
    /** Ok. */
    public static final int base_button_ok = 2131755094;
    /** No. */
    public static final int base_button_no = 2131755093;
    /** Yes. */
    public static final int base_button_yes = 2131755095;

    /**
     * This value (2131755096) follows the four base_button_ values (092 to 095) because "common"
     * sorts after "button". base_dialog_loading then follows at 097.
     */
    public static final int base_common_offline = 2131755096;
    /**
     * "base" is a prefix of every other base_ name, so it has the lowest base value, 2131755091.
     * That is one above auth_warning_empty_username_or_password (2131755090).
     */
    public static final int base = 2131755091;
    /**
     * base_nl (2131755098) sorts between base_dialog_loading (097) and base_rc_detail_battery
     * (099), so those three form one unbroken run.
     */
    public static final int base_nl = 2131755098;
    public static final int base_dialog_loading = 2131755097;
    public static final int base_terrain_sensitivity = 2131755119;
    public static final int base_route_option_terrain = 2131755116;
    public static final int base_string_common_ok = 2131755117;
    public static final int base_string_title_input_dialog = 2131755118;

    /**
     * The nine terrain_sensitivity fields are consecutive from 2131758490 to 2131758498. hi (491)
     * and hi_desc (492) come before high_crop (493) because '_' is below 'g'. low (495) and mid
     * (497) follow.
     */
    public static final int terrain_sensitivity = 2131758490;
    public static final int terrain_sensitivity_low = 2131758495;
    public static final int terrain_sensitivity_low_desc = 2131758496;
    public static final int terrain_sensitivity_mid = 2131758497;
    public static final int terrain_sensitivity_mid_desc = 2131758498;
    public static final int terrain_sensitivity_hi = 2131758491;
    public static final int terrain_sensitivity_hi_desc = 2131758492;
    public static final int terrain_sensitivity_high_crop = 2131758493;
    public static final int terrain_sensitivity_high_crop_desc = 2131758494;

    /**
     * The 17 base_rc_detail_ fields fill 2131755099 through 2131755115. btn_hotspotsetting (100)
     * is below channel (101) because 'b' is below 'c', and xlink is last at 115.
     */
    public static final int base_rc_detail_hotspotname = 2131755106;
    public static final int base_rc_detail_hotspotpassword = 2131755107;
    public static final int base_rc_detail_btn_hotspotsetting = 2131755100;
    public static final int base_rc_detail_channel = 2131755101;
    public static final int base_rc_detail_devicetype = 2131755103;
    public static final int base_rc_detail_general = 2131755104;
    /**
     * versions (2131755112) is followed by versions_hardware (113) and volume (114), because
     * "versions_" sorts before "vo".
     */
    public static final int base_rc_detail_versions = 2131755112;
    public static final int base_rc_detail_communication = 2131755102;
    public static final int base_rc_detail_mainboard = 2131755109;
    public static final int base_rc_detail_battery = 2131755099;
    public static final int base_rc_detail_gps = 2131755105;
    public static final int base_rc_detail_keyboard = 2131755108;
    public static final int base_rc_detail_xlink = 2131755115;
    public static final int base_rc_detail_volume = 2131755114;
    public static final int base_rc_detail_mobileip = 2131755110;
    public static final int base_rc_detail_rcip = 2131755111;
    public static final int base_rc_detail_versions_hardware = 2131755113;

    /**
     * "a2" sorts before "ac" because '2' is below 'c', so these three values (2131758578 to 580)
     * are below xdk_accuracy (581). xdf_remote_status_low_power sits just below them at 577.
     */
    public static final int xdk_a2_cloud_confirm_to_disconnect = 2131758578;
    public static final int xdk_a2_cloud_is_disconnected = 2131758579;
    public static final int xdk_a2_cloud_is_open = 2131758580;


    /**
     * From here the xdk_ values rise with name order up to xdk_xrtk_battery_voltage (2131758842).
     * For example, xdk_accuracy (581) is followed by accuracy_level (582), then alt (583) and
     * altitude (584).
     */
    public static final int xdk_accuracy = 2131758581;
    public static final int xdk_accuracy_level = 2131758582;
    public static final int xdk_alt = 2131758583;
    public static final int xdk_altitude = 2131758584;
    public static final int xdk_app_update_download_progress = 2131758585;
    public static final int xdk_app_update_downloading = 2131758586;
    public static final int xdk_app_update_fail = 2131758587;
    public static final int xdk_app_update_found = 2131758588;
    public static final int xdk_app_update_title = 2131758589;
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
     * These five values are consecutive (2131758623 to 627), while the name suffixes run 01, 02,
     * 03, 05, 06. An id therefore cannot be computed from the suffix.
     */
    public static final int xdk_collect_type_01 = 2131758623;
    public static final int xdk_collect_type_02 = 2131758624;
    public static final int xdk_collect_type_03 = 2131758625;
    public static final int xdk_collect_type_05 = 2131758626;
    public static final int xdk_collect_type_06 = 2131758627;
    /**
     * xdk_command_timeout has 2131758628. The session_ group has its own timeout text at
     * 2131758470, so the two timeout strings are separate ids, and callers must pick the one they
     * mean.
     */
    public static final int xdk_command_timeout = 2131758628;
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
    public static final int xdk_data_link_network = 2131758642;
    /**
     * The three network card values are consecutive: card_n equals 2131758642 + n for n from 1 to
     * 3, so card_2 is 2131758644. This holds only while the literals stay consecutive.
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
     * The ten xdk_device_type_ values run from 2131758656 (acb) to 2131758665 (wg1). rtk (661)
     * comes before rtk_bt (662) because a prefix sorts first.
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
     * errorcode (676) and errorcode_f (677) are followed by xdk_evice_info_gps_version (678),
     * because "er" sorts before "ev". That field is therefore not next to the device_info fields
     * (650 to 654).
     */
    public static final int xdk_errorcode = 2131758676;
    public static final int xdk_errorcode_f = 2131758677;
    public static final int xdk_evice_info_gps_version = 2131758678;
    public static final int xdk_fail_to_read_source = 2131758679;
    public static final int xdk_finish = 2131758680;
    /**
     * glonass (2131758692) and glonass_ephemeris (693) come before gps (694) and gps_ephemeris
     * (695), because "gl" sorts before "gp".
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
    /**
     * These xdk_rc_device_type_ values (2131758741 to 744) have suffixes also used by
     * xdk_device_type_ (656 to 665), but their ids differ. Code must choose by the full name, not
     * by the suffix.
     */
    public static final int xdk_rc_device_type_acb = 2131758741;
    public static final int xdk_rc_device_type_acs = 2131758742;
    public static final int xdk_rc_device_type_acs2 = 2131758743;
    public static final int xdk_rc_device_type_wg1 = 2131758744;
    public static final int xdk_rc_edit = 2131758745;
    public static final int xdk_rc_flight_option = 2131758746;
    /**
     * The base fail id is 2131758747, and the three numbered variants follow at 748, 749 and 750
     * in suffix order. hotspot_edit_ok comes next at 751 because 'o' is above 'f'.
     */
    public static final int xdk_rc_hotspot_edit_fail = 2131758747;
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
     * The voice levels are consecutive: level n equals 2131758764 + n for n from 0 to 3, so level
     * 2 is 2131758766. Any code that computes these relies on the four literals staying in step.
     */
    public static final int xdk_rc_voice_level_0 = 2131758764;
    public static final int xdk_rc_voice_level_1 = 2131758765;
    public static final int xdk_rc_voice_level_2 = 2131758766;
    public static final int xdk_rc_voice_level_3 = 2131758767;
    /**
     * xlink_mode (2131758768) is one below xlink_mode_0 (769), and modes 0 to 5 run to 774. So
     * mode n equals 2131758769 + n only while these literals stay consecutive.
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
     * The six region values run from 2131758778 to 783 in name order (americas, australia, china,
     * japan, korea, taiwan_province), ending just below xdk_release_refresh (784).
     */
    public static final int xdk_region_americas = 2131758778;
    public static final int xdk_region_australia = 2131758779;
    public static final int xdk_region_china = 2131758780;
    public static final int xdk_region_japan = 2131758781;
    public static final int xdk_region_korea = 2131758782;
    public static final int xdk_region_taiwan_province = 2131758783;
    public static final int xdk_release_refresh = 2131758784;
    /**
     * The accuracy types run in name order: high 785, high_input 786, low 787, low_input 788, none
     * 789, submeter 790. Each "_input" name sits one above its base name.
     */
    public static final int xdk_remote_station_accuracy_type_high = 2131758785;
    public static final int xdk_remote_station_accuracy_type_high_input = 2131758786;
    public static final int xdk_remote_station_accuracy_type_low = 2131758787;
    public static final int xdk_remote_station_accuracy_type_low_input = 2131758788;
    public static final int xdk_remote_station_accuracy_type_none = 2131758789;
    public static final int xdk_remote_station_accuracy_type_submeter = 2131758790;
    /**
     * The six remote_status values span 2131758791 to 796. xdf_remote_status_low_power has
     * 2131758577, so it is outside this run despite the similar name.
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
    /**
     * smart_battery (2131758800) comes before solar_panel (801) because 'm' is below 'o'.
     * connect_not_connected follows at 802.
     */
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
    /**
     * The xrtk battery values rise with name order: cell_voltage 838, current 839, temperature
     * 840, type 841, voltage 842. voltage is the last xdk_ name to follow name order.
     */
    public static final int xdk_xrtk_battery_cell_voltage = 2131758838;
    public static final int xdk_xrtk_battery_current = 2131758839;
    public static final int xdk_xrtk_battery_temperature = 2131758840;
    public static final int xdk_xrtk_battery_type = 2131758841;
    public static final int xdk_xrtk_battery_voltage = 2131758842;
    /**
     * These two values (2131758843 and 844) come after xdk_xrtk_battery_voltage (842) even though
     * "s" sorts before "x". For this pair, the value cannot be placed by name.
     */
    public static final int xdk_selvemex = 2131758843;
    public static final int xdk_selvemex_setting = 2131758844;
    /**
     * The xdl_ prefix sorts after every xdk_ name, so this is 2131758845, one above
     * xdk_selvemex_setting. It is the largest value here, 15724802 below Integer.MAX_VALUE, and
     * the smallest is 2131755009, so every id is positive and none is 0.
     */
    public static final int xdl_data_link_network_status_no_net = 2131758845;


    /**
     * offline (2131756004) is declared with a group whose other values are far away, for example
     * my_location at 2131755981 and device at 2131755142. Grouping here follows topic, not value.
     */
    public static final int offline = 2131756004;
    public static final int my_location = 2131755981;
    public static final int device = 2131755142;
    public static final int about = 2131755036;
    public static final int my_team = 2131755982;
    public static final int change_team = 2131755127;


    public static final int about_message = 2131755037;
    public static final int apn = 2131755040;
    public static final int apn_settings = 2131755041;
    public static final int cyclemap = 2131755138;
    public static final int fiets_nl = 2131755382;
    public static final int first_fix_message = 2131755385;
    /**
     * The format_distance_ fields fill 2131755386 through 396 in one run. The five unit names (386
     * to 390) come before the five only_ names (391 to 395) because 'f', 'k', 'm' and 'n' sort
     * below 'o', and value_unit is last.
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

    /**
     * format_distance_value_unit has 2131755396, one below hide_bottom_view_on_scroll_behavior
     * (397), so this unit run ends right where the "h" names begin.
     */
    public static final int format_distance_value_unit = 2131755396;

    public static final int hills = 2131755400;
    public static final int hostpot_setting = 2131755401;
    public static final int loading_team = 2131755406;
    public static final int mapnik = 2131755427;
    public static final int mapbox = 2131755426;
    public static final int map_measure_length = 2131755408;
    public static final int map_measure_areasize = 2131755407;
    /**
     * "aerial" sorts before "osm", giving 2131755921 and 922. These two are well below
     * mtrl_chip_close_icon_content_description (947).
     */
    public static final int mapquest_aerial = 2131755921;
    public static final int mapquest_osm = 2131755922;
    /**
     * public_transport (2131757389) is one above the last permission_name_ value,
     * permission_name_storage (388), because "pe" sorts before "pu".
     */
    public static final int public_transport = 2131757389;
    public static final int release_refresh_team = 2131758300;
    public static final int bing = 2131755121;
    public static final int compass = 2131755137;
    public static final int roads_nl = 2131758301;
    public static final int samples = 2131758468;
    public static final int snapshot = 2131758483;
    public static final int states = 2131758484;
    public static final int swipe_refresh_team = 2131758489;
    public static final int topo = 2131758500;

    /**
     * The ten permission_name_ fields fill 2131757379 through 388, one value each, in the same
     * name order as they are declared here.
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
     * The set_mode_ values follow name order: hide_me 478, offline 479, online 480, show_me 481.
     * That is not the order they are declared in.
     */
    public static final int set_mode_online = 2131758480;
    public static final int set_mode_offline = 2131758479;
    public static final int set_mode_show_me = 2131758481;
    public static final int set_mode_hide_me = 2131758478;

    /**
     * All 46 unit_ fields fill 2131758502 through 547 with no break. Each X_name is exactly X + 1;
     * for example, unit_area_ha is 512 and unit_area_ha_name is 513.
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
     * The length units start at 2131758522, one above unit_area_mu_name (521), because "area"
     * sorts before "length".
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
    /**
     * The speed units run from 2131758534 to 539 (kmph, mph, mps), and the volume units then
     * continue from 540.
     */
    public static final int unit_speed_kmph = 2131758534;
    public static final int unit_speed_kmph_name = 2131758535;
    public static final int unit_speed_mph = 2131758536;
    public static final int unit_speed_mph_name = 2131758537;
    public static final int unit_speed_mps = 2131758538;
    public static final int unit_speed_mps_name = 2131758539;
    /**
     * gal_uk (540) comes before gal_us (542) because 'k' is below 's'. The last unit field,
     * unit_volume_ml_name (547), is one below unknown (548), because "uni" sorts before "unk".
     */
    public static final int unit_volume_gal_uk = 2131758540;
    public static final int unit_volume_gal_uk_name = 2131758541;
    public static final int unit_volume_gal_us = 2131758542;
    public static final int unit_volume_gal_us_name = 2131758543;
    public static final int unit_volume_l = 2131758544;
    public static final int unit_volume_l_name = 2131758545;
    public static final int unit_volume_ml = 2131758546;
    public static final int unit_volume_ml_name = 2131758547;


    /**
     * This value, 2131758577, is one above xag_cloud_server_connect_fail (576) and one below
     * xdk_a2_cloud_confirm_to_disconnect (578), because "xag" < "xdf" < "xdk".
     */
    public static final int xdf_remote_status_low_power = 2131758577;


    /**
     * btn_checkupdate (2131755316) and btn_checkupdate1 (317) come before checking_update (318),
     * because "b" sorts before "c" and a prefix sorts first.
     */
    public static final int devices_update_btn_checkupdate = 2131755316;
    public static final int devices_update_common_content_description = 2131755319;
    public static final int devices_update_current_ver = 2131755324;
    public static final int devices_update_newest_ver = 2131755363;
    /**
     * The module_name values are declared from 0x17 down to 0x13, but they rise upward: 0x13 is
     * 358 and 0x17 is 361. battery is 362, because digits sort below letters.
     */
    public static final int devices_update_module_name_0x17 = 2131755361;
    public static final int devices_update_module_name_0x16 = 2131755360;
    public static final int devices_update_module_name_0x15 = 2131755359;
    public static final int devices_update_module_name_0x13 = 2131755358;
    public static final int devices_update_module_name_battery = 2131755362;
    public static final int devices_update_uav_gnss = 2131755366;
    /**
     * The 26 detail_module_ fields, declared across three places, fill 2131755325 (asc2) through
     * 350 (xlink). unknown is 347, so it is not the first or last value.
     */
    public static final int devices_update_detail_module_unknown = 2131755347;
    public static final int devices_update_detail_module_gps = 2131755331;
    public static final int devices_update_detail_module_fc = 2131755330;
    public static final int devices_update_detail_module_xlink = 2131755350;
    public static final int devices_update_detail_module_camera = 2131755327;
    public static final int devices_update_detail_module_spray = 2131755340;
    public static final int devices_update_detail_module_hdls2 = 2131755332;
    public static final int devices_update_detail_module_spread = 2131755345;
    public static final int devices_update_detail_module_warning_light = 2131755349;
    public static final int devices_update_detail_module_sonar = 2131755339;
    public static final int devices_update_detail_module_asc2 = 2131755325;
    public static final int devices_update_detail_module_custom_io = 2131755329;
    public static final int devices_update_detail_module_commnunication_system = 2131755328;
    public static final int devices_update_detail_module_power_monitor = 2131755336;
    public static final int devices_update_detail_module_battery_controller = 2131755326;
    public static final int devices_update_detail_module_mower = 2131755334;
    /**
     * The firmware names run in name order: firmware 351, firmware_update_download_firmware 352,
     * firmware_update_transmission_completed 353, then firmware_upgrade 354, because "upd" sorts
     * before "upg".
     */
    public static final int devices_update_firmware_upgrade = 2131755354;
    public static final int devices_update_firmware = 2131755351;
    public static final int devices_update_upgrade = 2131755367;
    public static final int devices_update_the_test_server_of_firmware = 2131755365;
    public static final int devices_update_common_version = 2131755322;
    public static final int devices_update_confirm = 2131755323;
    public static final int devices_update_common_unit_second = 2131755321;
    public static final int devices_update_common_error_code = 2131755320;
    public static final int devices_update_checking_update = 2131755318;
    /**
     * btn_checkupdate1 (2131755317) is one above btn_checkupdate (316), so these two ids are
     * adjacent despite being declared far apart.
     */
    public static final int devices_update_btn_checkupdate1 = 2131755317;
    public static final int devices_update_no_available_update = 2131755364;
    public static final int devices_update_firmware_upgrade_get_device_info_fail = 2131755355;
    public static final int devices_update_firmware_upgrade_get_device_info_fail_ugv = 2131755356;
    public static final int devices_update_firmware_upgrade_request_server_fail = 2131755357;
    public static final int devices_update_detail_module_hub = 2131755333;
    public static final int devices_update_detail_module_smart_box = 2131755338;
    public static final int devices_update_detail_module_nfc = 2131755335;
    public static final int devices_update_detail_module_voice = 2131755348;
    public static final int devices_update_firmware_update_download_firmware = 2131755352;
    public static final int devices_update_firmware_update_transmission_completed = 2131755353;
    public static final int devices_update_detail_module_spread_esc = 2131755346;
    public static final int devices_update_detail_module_spray_fan = 2131755341;
    public static final int devices_update_detail_module_spray_power_board = 2131755343;
    public static final int devices_update_detail_module_spray_imu = 2131755342;
    public static final int devices_update_detail_module_power_motor = 2131755337;
    public static final int devices_update_detail_module_spray_ptz = 2131755344;


    /**
     * The five xag_cloud_ values run from 2131758572 to 576 in name order, from connect_time_out
     * to server_connect_fail.
     */
    public static final int xag_cloud_connect_time_out = 2131758572;
    public static final int xag_cloud_error_code = 2131758573;
    public static final int xag_cloud_json_parse_wrong = 2131758574;
    public static final int xag_cloud_net_not_connected = 2131758575;
    public static final int xag_cloud_server_connect_fail = 2131758576;

    /**
     * The three back_clip hints are consecutive: the unsuffixed name has 148, and _2 and _3 follow
     * at 149 and 150.
     */
    public static final int devices_back_clip_upgrade_hint = 2131755148;
    public static final int devices_back_clip_upgrade_hint_2 = 2131755149;
    public static final int devices_back_clip_upgrade_hint_3 = 2131755150;
    public static final int devices_communication_init_fail = 2131755174;
    public static final int devices_communication_para_invalid = 2131755175;
    public static final int devices_communication_unknwon_exception = 2131755176;
    public static final int devices_data_retrieval_error = 2131755177;
    public static final int devices_part_of_firmware_trans_fail = 2131755218;

    /**
     * The 0310 values run from 2131755302 to 304, directly below devices_update_0320_1 (305) and
     * above devices_update_0228_79 (301).
     */
    public static final int devices_update_0310_1 = 2131755302;
    public static final int devices_update_0310_2 = 2131755303;
    public static final int devices_update_0310_3 = 2131755304;
    /**
     * The suffixes sort as text, so after 0320_1 (305) come _10 (306) and _11 (307), and only then
     * _2 (308). For n from 2 to 9, 0320_n equals 2131755306 + n; for example, _5 is 311.
     */
    public static final int devices_update_0320_1 = 2131755305;
    public static final int devices_update_0320_2 = 2131755308;
    public static final int devices_update_0320_3 = 2131755309;
    public static final int devices_update_0320_4 = 2131755310;
    public static final int devices_update_0320_5 = 2131755311;
    public static final int devices_update_0320_6 = 2131755312;
    public static final int devices_update_0320_7 = 2131755313;
    public static final int devices_update_0320_8 = 2131755314;
    public static final int devices_update_0320_9 = 2131755315;
    /**
     * _10 and _11 sit between _1 and _2 because "1" sorts before "1x" and both sort before "2". A
     * numeric loop over the suffixes would not visit these values in rising order.
     */
    public static final int devices_update_0320_10 = 2131755306;
    public static final int devices_update_0320_11 = 2131755307;


    /**
     * The 57 devices_update_0228_ values fill 2131755245 through 301 in text order of the
     * suffixes. So the 62 to 79 run takes the top values 284 to 301, while 224 holds the lowest,
     * 245.
     */
    public static final int devices_update_0228_62 = 2131755284;
    public static final int devices_update_0228_63 = 2131755285;
    public static final int devices_update_0228_64 = 2131755286;
    public static final int devices_update_0228_65 = 2131755287;
    public static final int devices_update_0228_66 = 2131755288;
    public static final int devices_update_0228_67 = 2131755289;
    public static final int devices_update_0228_68 = 2131755290;
    public static final int devices_update_0228_69 = 2131755291;
    public static final int devices_update_0228_70 = 2131755292;
    public static final int devices_update_0228_71 = 2131755293;
    public static final int devices_update_0228_72 = 2131755294;
    public static final int devices_update_0228_73 = 2131755295;
    public static final int devices_update_0228_74 = 2131755296;
    public static final int devices_update_0228_75 = 2131755297;
    public static final int devices_update_0228_76 = 2131755298;
    public static final int devices_update_0228_77 = 2131755299;
    public static final int devices_update_0228_78 = 2131755300;
    public static final int devices_update_0228_79 = 2131755301;
    /**
     * For suffixes 224 to 243 the value equals the suffix plus 2131755021; for example, _230 is
     * 2131755251. This holds only across this run of literals.
     */
    public static final int devices_update_0228_224 = 2131755245;
    public static final int devices_update_0228_225 = 2131755246;
    public static final int devices_update_0228_226 = 2131755247;
    public static final int devices_update_0228_227 = 2131755248;
    public static final int devices_update_0228_228 = 2131755249;
    public static final int devices_update_0228_229 = 2131755250;
    public static final int devices_update_0228_230 = 2131755251;
    public static final int devices_update_0228_231 = 2131755252;
    public static final int devices_update_0228_232 = 2131755253;
    public static final int devices_update_0228_233 = 2131755254;
    public static final int devices_update_0228_234 = 2131755255;
    public static final int devices_update_0228_235 = 2131755256;
    public static final int devices_update_0228_236 = 2131755257;
    public static final int devices_update_0228_237 = 2131755258;
    public static final int devices_update_0228_238 = 2131755259;
    public static final int devices_update_0228_239 = 2131755260;
    public static final int devices_update_0228_240 = 2131755261;
    public static final int devices_update_0228_241 = 2131755262;
    public static final int devices_update_0228_242 = 2131755263;
    public static final int devices_update_0228_243 = 2131755264;
    /**
     * The suffixes 257, 258 and 267 take the consecutive values 265, 266 and 267. The gap between
     * the suffixes does not carry over into the ids.
     */
    public static final int devices_update_0228_257 = 2131755265;
    public static final int devices_update_0228_258 = 2131755266;
    public static final int devices_update_0228_267 = 2131755267;
    /**
     * For suffixes 366 to 380 the value equals the suffix plus 2131754902, so _366 is 2131755268
     * and _380 is 282.
     */
    public static final int devices_update_0228_366 = 2131755268;
    public static final int devices_update_0228_367 = 2131755269;
    public static final int devices_update_0228_368 = 2131755270;
    public static final int devices_update_0228_369 = 2131755271;
    public static final int devices_update_0228_370 = 2131755272;
    public static final int devices_update_0228_371 = 2131755273;
    public static final int devices_update_0228_372 = 2131755274;
    public static final int devices_update_0228_373 = 2131755275;
    public static final int devices_update_0228_374 = 2131755276;
    public static final int devices_update_0228_375 = 2131755277;
    public static final int devices_update_0228_376 = 2131755278;
    public static final int devices_update_0228_377 = 2131755279;
    public static final int devices_update_0228_378 = 2131755280;
    public static final int devices_update_0228_379 = 2131755281;
    public static final int devices_update_0228_380 = 2131755282;
    /**
     * Suffix 390 gets 2131755283, and suffix 62 follows at 284, because the character "3" sorts
     * below "6".
     */
    public static final int devices_update_0228_390 = 2131755283;

    /**
     * These four values are consecutive only in pairs: lift left and right are 2131757748 and 749,
     * mower left and right are 755 and 756. In each pair, "left" sorts before "right".
     */
    public static final int r_ugv_device_lift_left_esc = 2131757748;
    public static final int r_ugv_device_lift_right_esc = 2131757749;
    public static final int r_ugv_device_mower_left_esc = 2131757755;
    public static final int r_ugv_device_mower_right_esc = 2131757756;
}
