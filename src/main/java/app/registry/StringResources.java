/*
 * Holds int identifiers for the program's display strings as public static final fields of a final
 * class, with no methods and no mutable state, so callers can only read them. Every field except
 * the four operation_event_ ones is initialized with a literal, which makes it a compile-time
 * constant that the Java compiler copies into each class reading it. The four operation_event_
 * fields are instead read at run time, after the static block at the end has run. Within a name
 * prefix the values mostly rise in alphabetical order of the names, while the declarations are
 * grouped by feature, so a field's value cannot be inferred from where it is written.
 */
package app.registry;

/**
 * @className StringResources
 * @description 字符串常量的管理类
 */
public final class StringResources {

    /**
     * Because this field is a constant expression, code compiled against it holds the number
     * itself rather than a reference to the field. After a value here changes, every class that
     * reads it has to be recompiled, or it keeps the old number. app_name is 2131755042, just
     * after apn 2131755040 and apn_settings 2131755041.
     */
    public final static int app_name = 2131755042;

    /**
     * The session_ values run from 2131758470 for this command timeout up to 2131758477. The seven
     * session_update_ names follow alphabetical order, not the order written: install 471,
     * install_fail 472, install_success 473, set_ip_fail 474, set_local_para_fail 475,
     * unknown_status 476, wireless_fail 477.
     */
    public final static int session_session_command_timeout = 2131758470;
    public final static int session_update_install_fail = 2131758472;
    public final static int session_update_install = 2131758471;
    public final static int session_update_install_success = 2131758473;
    public final static int session_update_set_local_para_fail = 2131758475;
    public final static int session_update_set_ip_fail = 2131758474;
    public final static int session_update_wireless_fail = 2131758477;
    public final static int session_update_unknown_status = 2131758476;

    /**
     * The four set_mode_ values occupy 2131758478 to 2131758481 in name order: hide_me 478,
     * offline 479, online 480, show_me 481. So online is one above offline even though it is
     * declared first, and the show and hide pair are three apart.
     */
    public final static int set_mode_online = 2131758480;
    public final static int set_mode_offline = 2131758479;
    public final static int set_mode_show_me = 2131758481;
    public final static int set_mode_hide_me = 2131758478;
    /**
     * These three team strings come from unrelated ranges, loading_team 2131755406,
     * release_refresh_team 2131758300 and swipe_refresh_team 2131758489, each placed by the
     * spelling of its own name.
     */
    public final static int loading_team = 2131755406;
    public final static int swipe_refresh_team = 2131758489;
    public final static int release_refresh_team = 2131758300;
    public final static int my_location = 2131755981;
    /**
     * network_confirm 2131755984, network_name 2131755985 and network_password 2131755986 are
     * consecutive in name order, so name is the middle value even though it is declared last.
     * my_location 2131755981 sits just below, next to my_team 2131755982.
     */
    public final static int network_confirm = 2131755984;
    public final static int network_password = 2131755986;
    public final static int network_name = 2131755985;
    public final static int search_menu_title = 2131758469;

    /**
     * These four are blank finals, so Java requires each to be assigned exactly once in the static
     * block at the bottom; dropping one assignment there is a compile error. Because they are not
     * constant expressions, they cannot serve as switch case labels or annotation values. Reading
     * one from another class triggers initialization of this class first.
     */
    public final static int operation_event_enter_route_planning;
    public final static int operation_event_restore_map;
    public final static int operation_event_cleanup_map;
    public final static int operation_event_exit_route_planning;

    public final static int first_fix_message = 2131755385;
    public final static int map_mode = 2131755409;

    /**
     * The sixteen map_text_ values run consecutively in alphabetical order, from 2131755410 for
     * cvi_vegetational_cover to 2131755425 for weather. For example hd_loacl_map 411 comes before
     * hd_map 412 because of the spelling the name uses, and humidity 414 comes before layer 415.
     */
    public final static int map_text_map = 2131755416;
    public final static int map_text_satellite_map = 2131755422;
    public final static int map_text_street = 2131755423;
    public final static int map_text_no_fly = 2131755419;
    public final static int map_text_prescription = 2131755420;
    public final static int map_text_weather = 2131755425;
    public final static int map_text_cvi_vegetational_cover = 2131755410;
    public final static int map_text_ndvi_vegetational_cover = 2131755418;
    public final static int map_text_hsv_vegetational_cover = 2131755413;
    public final static int map_text_rain = 2131755421;
    public final static int map_text_hd_map = 2131755412;
    public final static int map_text_map_setting = 2131755417;
    public final static int map_text_layer = 2131755415;
    public final static int map_text_hd_loacl_map = 2131755411;
    public final static int map_text_temperature = 2131755424;
    public final static int map_text_humidity = 2131755414;
    /**
     * Length is declared first, but map_measure_areasize 2131755407 is one below
     * map_measure_length 2131755408, which matches alphabetical order. map_mode 2131755409 follows
     * directly, just before the map_text_ run.
     */
    public final static int map_measure_length = 2131755408;
    public final static int map_measure_areasize = 2131755407;

    /**
     * beta 2131755120 is followed by bing 2131755121 and bottom_sheet_behavior 2131755122, which
     * are declared in the Map group and the behavior group. Values that are adjacent in number are
     * therefore spread across this class.
     */
    public final static int beta = 2131755120;
    public final static int mapbox = 2131755426;
    public final static int mapnik = 2131755427;
    /**
     * mapquest_aerial 2131755921 and mapquest_osm 2131755922 are adjacent, while mapbox 2131755426
     * and mapnik 2131755427 follow the map_text_ run in a separate range.
     */
    public final static int mapquest_aerial = 2131755921;
    public final static int mapquest_osm = 2131755922;
    public final static int snapshot = 2131758483;
    /**
     * The eleven format_distance_ values occupy 2131755386 to 2131755396 in alphabetical order.
     * First come the plural forms feet 386, kilometers 387, meters 388, miles 389 and
     * nautical_miles 390, then the only_ forms foot 391, kilometer 392, meter 393, mile 394 and
     * nautical_mile 395, and value_unit 396 last.
     */
    public final static int format_distance_only_meter = 2131755393;
    public final static int format_distance_only_foot = 2131755391;
    public final static int format_distance_only_mile = 2131755394;
    public final static int format_distance_only_kilometer = 2131755392;
    public final static int format_distance_only_nautical_mile = 2131755395;
    public final static int format_distance_kilometers = 2131755387;
    public final static int format_distance_miles = 2131755389;
    public final static int format_distance_feet = 2131755386;
    public final static int format_distance_nautical_miles = 2131755390;
    public final static int format_distance_meters = 2131755388;
    public final static int format_distance_value_unit = 2131755396;

    /**
     * common_terms_of_service 2131755136 is followed by compass 2131755137 and cyclemap
     * 2131755138, which are declared in two other groups.
     */
    public final static int common_terms_of_service = 2131755136;

    /**
     * The values in this group are not one run. appbar_scrolling_view_behavior 2131755051 sits
     * just below the auth_ range, character_counter_content_description 2131755128 is below
     * character_counter_pattern 2131755130, and password_toggle_content_description 2131757374
     * lies among the password and path_password entries.
     */
    public final static int appbar_scrolling_view_behavior = 2131755051;
    public final static int bottom_sheet_behavior = 2131755122;
    public final static int character_counter_pattern = 2131755130;
    public final static int character_counter_content_description = 2131755128;
    public final static int password_toggle_content_description = 2131757374;
    public final static int fab_transformation_scrim_behavior = 2131755380;
    public final static int fab_transformation_sheet_behavior = 2131755381;
    public final static int hide_bottom_view_on_scroll_behavior = 2131755397;
    public final static int mtrl_chip_close_icon_content_description = 2131755947;

    /**
     * status_bar_notification_info_overflow 2131758485 lies between states 2131758484 and
     * support_dialog_no 2131758487 by name order.
     */
    public final static int status_bar_notification_info_overflow = 2131758485;

    /**
     * The abc_ values span 2131755009 to 2131755035 and are split over two blocks. This block
     * holds 009 to 016 and 027 to 035; the abc_menu_ shortcut labels and
     * abc_prepend_shortcut_label, 017 to 026, are declared further down before base.
     */
    public final static int abc_action_bar_home_description = 2131755009;
    public final static int abc_action_bar_up_description  = 2131755010;
    public final static int abc_action_menu_overflow_description = 2131755011;
    public final static int abc_action_mode_done = 2131755012;
    public final static int abc_activity_chooser_view_see_all  = 2131755013;
    public final static int abc_activitychooserview_choose_application = 2131755014;
    public final static int abc_capital_off = 2131755015;
    public final static int abc_capital_on = 2131755016;
    public final static int abc_search_hint = 2131755027;
    public final static int abc_searchview_description_clear = 2131755028;
    public final static int abc_searchview_description_query = 2131755029;
    public final static int abc_searchview_description_search = 2131755030;
    public final static int abc_searchview_description_submit = 2131755031;
    public final static int abc_searchview_description_voice = 2131755032;
    public final static int abc_shareactionprovider_share_with = 2131755033;
    public final static int abc_shareactionprovider_share_with_application = 2131755034;
    public final static int abc_toolbar_collapse_description = 2131755035;

    // Map
    public final static int hills = 2131755400;
    /**
     * Each value in this Map group falls in the alphabetical slot of its own name, so the group
     * spans unrelated ranges from bing 2131755121 up to topo 2131758500. fiets_nl 2131755382 sits
     * next to the fab_transformation_ pair 380 and 381.
     */
    public final static int fiets_nl = 2131755382;
    public final static int roads_nl = 2131758301;
    public final static int public_transport = 2131757389;
    public final static int states = 2131758484;
    public final static int topo = 2131758500;
    public final static int cyclemap = 2131755138;
    public final static int bing = 2131755121;
    public final static int device = 2131755142;
    public final static int my_team = 2131755982;
    public final static int samples = 2131758468;

    /**
     * The ten permission_name_ values are consecutive in alphabetical order, from accounts
     * 2131757379 to storage 2131757388. public_transport 2131757389 follows directly, so the value
     * one past the last permission belongs to a different group.
     */
    public final static int permission_name_accounts = 2131757379;
    public final static int permission_name_calendar = 2131757380;
    public final static int permission_name_camera = 2131757381;
    public final static int permission_name_contacts = 2131757382;
    public final static int permission_name_location = 2131757383;
    public final static int permission_name_microphone = 2131757384;
    public final static int permission_name_phone = 2131757385;
    public final static int permission_name_sensors = 2131757386;
    public final static int permission_name_sms = 2131757387;
    public final static int permission_name_storage = 2131757388;

    /**
     * base_button_cancel 2131755092 through base_button_yes 2131755095 are consecutive and
     * alphabetical. base 2131755091 sits below them, and base_common_offline 096,
     * base_dialog_loading 097 and base_nl 098 come after; the base_rc_detail_ block further down
     * continues at 099.
     */
    public final static int base_button_cancel = 2131755092;
    public final static int base_button_no = 2131755093;
    public final static int base_button_ok = 2131755094;
    public final static int base_button_yes = 2131755095;
    /**
     * support_dialog_no 2131758487 and support_dialog_yes 2131758488 are a separate pair from the
     * base_button_ no and yes values 093 and 095 in the 2131755 range.
     */
    public final static int support_dialog_no = 2131758487;
    public final static int support_dialog_yes = 2131758488;
    public final static int base_common_offline = 2131755096;
    public final static int base_route_option_terrain = 2131755116;
    public final static int base_terrain_sensitivity = 2131755119;
    /**
     * terrain_sensitivity is 2131758490, and each level's _desc value is its label value plus one:
     * hi 491 and 492, high_crop 493 and 494, low 495 and 496, mid 497 and 498. The
     * base_route_option_terrain 2131755116 and base_terrain_sensitivity 2131755119 variants belong
     * to the base_ range instead.
     */
    public final static int terrain_sensitivity = 2131758490;
    public final static int terrain_sensitivity_hi = 2131758491;
    public final static int terrain_sensitivity_mid = 2131758497;
    public final static int terrain_sensitivity_low = 2131758495;
    public final static int terrain_sensitivity_high_crop = 2131758493;
    public final static int terrain_sensitivity_hi_desc = 2131758492;
    public final static int terrain_sensitivity_mid_desc = 2131758498;
    public final static int terrain_sensitivity_low_desc = 2131758496;
    public final static int terrain_sensitivity_high_crop_desc = 2131758494;
    public final static int base_dialog_loading = 2131755097;
    /**
     * unknown 2131758548 comes right after unit_volume_ml_name 2131758547, the last of the unit_
     * pairs.
     */
    public final static int unknown = 2131758548;
    public final static int apn_settings = 2131755041;
    public final static int change_team = 2131755127;
    public final static int apn = 2131755040;
    /**
     * about 2131755036 and about_message 2131755037 continue directly after
     * abc_toolbar_collapse_description 2131755035.
     */
    public final static int about = 2131755036;
    public final static int about_message = 2131755037;
    public final static int compass = 2131755137;
    public final static int offline = 2131756004;
    /**
     * base_string_common_ok 2131755117 and base_string_title_input_dialog 2131755118 fall between
     * base_route_option_terrain 116 and base_terrain_sensitivity 119.
     */
    public final static int base_string_common_ok = 2131755117;
    public final static int base_string_title_input_dialog = 2131755118;
    /**
     * The xdk_ values run alphabetically from xdk_a2_cloud_confirm_to_disconnect 2131758578 to
     * xdk_selvemex_setting 2131758844. That range is shared between this block and the one
     * starting at xag_cloud_connect_time_out, so a neighbouring value can be declared far from its
     * neighbour.
     */
    public final static int xdk_glonass = 2131758692;
    /**
     * xdk_glonass 2131758692, xdk_glonass_ephemeris 693, xdk_gps 694, xdk_gps_ephemeris 695 and
     * xdk_gps_time 696 form one alphabetical run. The ephemeris and time entries are declared far
     * below, yet their values lie between or right after these two.
     */
    public final static int xdk_gps = 2131758694;
    public final static int xdk_beidou = 2131758613;
    public final static int xdk_finish = 2131758680;
    public final static int xdk_nonetwork = 2131758728;
    public final static int xdk_next = 2131758724;
    public final static int xdk_loading = 2131758713;
    /**
     * xdk_errorcode 2131758676 and xdk_errorcode_f 2131758677 are adjacent, with
     * xdk_error_authorize_fail 671 and the xdk_error_empty_ entries 672 to 675 just below them.
     */
    public final static int xdk_errorcode = 2131758676;
    public final static int xdk_errorcode_f = 2131758677;
    public final static int xdk_httperror = 2131758699;
    public final static int xdk_unknown = 2131758830;
    public final static int xdk_no_devices = 2131758726;
    public final static int xdk_locating_model = 2131758715;
    public final static int xdk_connect = 2131758632;
    public final static int xdk_connect_base_station = 2131758633;
    public final static int xdk_rename = 2131758797;
    public final static int xdk_no_connect = 2131758725;
    public final static int xdk_reset = 2131758798;
    public final static int xdk_bluetooth = 2131758614;
    public final static int xdk_passed = 2131758730;
    public final static int xdk_unassigned = 2131758828;
    public final static int xdk_noposition = 2131758729;
    public final static int xdk_login = 2131758716;
    public final static int xdk_high_sampling_cors = 2131758698;
    public final static int xdk_elevation_accuracy = 2131758670;
    public final static int xdk_last = 2131758710;
    /**
     * The collect_type_ values rise with their suffix but not in step with it: _01 2131758623, _02
     * 624, _03 625, _05 626 and _06 627. Adding the suffix minus one to the _01 value gives the
     * right number for _01 to _03, but not for _05 or _06.
     */
    public final static int xdk_collect_type_02 = 2131758624;
    public final static int xdk_collect_type_03 = 2131758625;
    public final static int xdk_collect_type_06 = 2131758627;
    public final static int xdk_collect_type_05 = 2131758626;
    public final static int xdk_collect_type_01 = 2131758623;
    public final static int xdk_cloud_service = 2131758621;
    public final static int xdk_cloud_apierror = 2131758618;
    public final static int xdk_position_accuracy = 2131758737;
    /**
     * xdk_accuracy 2131758581, xdk_accuracy_level 582, xdk_alt 583 and xdk_altitude 584 are
     * consecutive; altitude is declared much further down.
     */
    public final static int xdk_accuracy_level = 2131758582;
    public final static int xdk_alt = 2131758583;
    /**
     * xdk_lat 2131758711 and xdk_lng 2131758712 are followed by xdk_loading 713, xdk_locating 714,
     * xdk_locating_model 715, xdk_login 716 and xdk_login_cors 717 in name order.
     */
    public final static int xdk_lat = 2131758711;
    public final static int xdk_lng = 2131758712;
    public final static int xdk_accuracy = 2131758581;
    public final static int xdk_username_password_error = 2131758833;
    public final static int xdk_distance = 2131758666;
    public final static int xdk_satellite = 2131758811;
    public final static int xdk_locating = 2131758714;
    public final static int xdk_ip_address = 2131758709;
    public final static int xdk_port_input = 2131758735;
    public final static int xdk_server_input = 2131758815;
    public final static int xdk_user_name_input = 2131758831;
    public final static int xdk_password_input = 2131758732;
    public final static int xdk_xrtk = 2131758837;
    public final static int xdk_login_cors = 2131758717;
    /**
     * xdk_data_link_network 2131758642 is followed by network_card_1 to _3 at 643 to 645,
     * network_status_connect_fail 646, network_status_ok 647, data_link_status 648 and
     * data_transmission 649. The no_net status is the exception: it is declared with the xdl_
     * prefix at 2131758845.
     */
    public final static int xdk_data_link_status = 2131758648;
    public final static int xdk_rtcm_delay = 2131758808;
    public final static int xdk_data_link_network = 2131758642;
    public final static int xdk_mesh_address = 2131758721;
    public final static int xdk_pull_down_refresh = 2131758738;
    public final static int xdk_refreshing = 2131758777;
    public final static int xdk_release_refresh = 2131758784;
    public final static int xdk_rtcm_mobile = 2131758809;
    public final static int xdk_high_precision_collection = 2131758697;
    public final static int xdk_data_transmission = 2131758649;
    public final static int xdk_rtcm_data = 2131758807;
    public final static int xdk_receiver = 2131758776;
    /**
     * Use this name as it stands. Its value 2131758816 sorts between xdk_server_input 815 and
     * xdk_setstationId_error 817, and xdk_setting 819 comes after both setstationId_ entries.
     */
    public final static int xdk_set_banchmark = 2131758816;
    public final static int xdk_setting = 2131758819;
    /**
     * The station entries run xdk_station 2131758823, station_id 824, station_setting_fail 825,
     * station_setting_setting_success 826 and station_setting_setting_time_out 827.
     */
    public final static int xdk_station_setting_setting_time_out = 2131758827;
    /**
     * The prefix here is xdl_, not xdk_. Its value 2131758845 comes after xdk_selvemex_setting 844
     * because xdl sorts after every xdk name. Callers must reference it with this exact spelling.
     */
    public final static int xdl_data_link_network_status_no_net = 2131758845;
    public final static int xdk_data_link_network_status_connect_fail = 2131758646;
    public final static int xdk_data_link_network_status_ok = 2131758647;
    /**
     * xdk_confirm_to_disconnect_the_cors 2131758631 precedes the xdk_cors_ run, disconnect 635 to
     * server 640. xdk_cros at 641 sorts after that run and is a distinct field with its own value.
     */
    public final static int xdk_confirm_to_disconnect_the_cors = 2131758631;
    public final static int xdk_base_source = 2131758612;
    public final static int xdk_satellites = 2131758812;
    public final static int xdk_fail_to_read_source = 2131758679;
    public final static int xdk_reading_source = 2131758775;
    public final static int xdk_radio_channel_item = 2131758740;
    public final static int xdk_device_info_network_card = 2131758654;
    public final static int xdk_data_link_network_card_1 = 2131758643;
    public final static int xdk_data_link_network_card_2 = 2131758644;
    public final static int xdk_data_link_network_card_3 = 2131758645;
    /**
     * xdk_base_source 612, xdk_beidou 613, xdk_bluetooth 614, xdk_bootloader 615, xdk_btn_apply
     * 616 and xdk_channel_simple 617 form one consecutive run that is declared in several separate
     * places.
     */
    public final static int xdk_bootloader = 2131758615;
    public final static int xdk_cors_port = 2131758639;
    public final static int xdk_cors_server = 2131758640;
    public final static int xdk_cors_login_success = 2131758638;
    public final static int xdk_map_tool_tile_download_title = 2131758720;
    public final static int xdk_connect_station_confirm_to_use_the_station = 2131758634;
    public final static int xdk_cros = 2131758641;
    /**
     * The xdk_cloud_ values are apierror 2131758618, base_station 619, nobody 620, service 621 and
     * station 622.
     */
    public final static int xdk_cloud_nobody = 2131758620;
    public final static int xdk_setting_remote_station = 2131758820;
    public final static int xdk_station_id = 2131758824;
    public final static int xdk_station_setting_setting_success = 2131758826;
    public final static int xdk_station_setting_fail = 2131758825;
    public final static int xdk_understand_function = 2131758829;
    public final static int xdk_series = 2131758814;
    public final static int xdk_password = 2131758731;
    public final static int xdk_altitude = 2131758584;
    public final static int xdk_username = 2131758832;
    /**
     * The xdk_input_ entries 2131758700 to 2131758707 are split between these hints and the
     * coordinate entries further on: alt_data 700, ip_address 701, ip_hint 702, lat_data 703,
     * lng_data 704, password_hint 705, port_hint 706, username_hint 707.
     */
    public final static int xdk_input_username_hint = 2131758707;
    public final static int xdk_input_password_hint = 2131758705;
    public final static int xdk_input_ip_hint = 2131758702;
    public final static int xdk_input_port_hint = 2131758706;
    public final static int xdk_error_empty_user_name = 2131758675;
    public final static int xdk_error_empty_password = 2131758672;
    public final static int xdk_error_empty_server = 2131758674;
    public final static int xdk_error_empty_port = 2131758673;
    /**
     * xdk_share_code 2131758821 is below xdk_sharecode_description 822, because the underscore
     * sorts before the letter c.
     */
    public final static int xdk_share_code = 2131758821;
    public final static int xdk_sharecode_description = 2131758822;
    public final static int xdk_mobile_station = 2131758723;
    public final static int xdk_mobile_rtcm_data = 2131758722;
    public final static int xdk_setstationId_error = 2131758817;
    public final static int xdk_setstationId_ok = 2131758818;
    public final static int xdk_cors_error_no_position = 2131758636;
    public final static int xdk_cors_disconnect = 2131758635;
    public final static int xdk_input_alt_data = 2131758700;
    public final static int xdk_position = 2131758736;
    public final static int xdk_cloud_station = 2131758622;
    public final static int xdk_channel_simple = 2131758617;
    public final static int xdk_radio = 2131758739;
    public final static int xdk_cors_login_fail = 2131758637;
    /**
     * The rover entries run from xdk_rover 2131758799 through the battery types 800 and 801,
     * connect_not_connected 802, the local network status pair 803 and 804 and rtcm_data 805, to
     * rover_station_setting_remote_station_not_set 806.
     */
    public final static int xdk_rover = 2131758799;
    public final static int xdk_rover_location_info_rtcm_data = 2131758805;
    public final static int xdk_rover_station_setting_remote_station_not_set = 2131758806;
    public final static int xdk_rc_device_type_wg1 = 2131758744;
    public final static int xdk_rover_location_info_data_link_local_network_status_disconnect = 2131758803;
    public final static int xdk_rover_location_info_data_link_local_network_status_normal = 2131758804;
    public final static int xdk_selvemex_setting = 2131758844;
    public final static int xdk_please_enter_ssid = 2131758734;
    /**
     * The ten xdk_device_type_ values are consecutive, from acb 2131758656 to wg1 2131758665. The
     * xdk_rc_device_type_ set is separate (acb 741, acs 742, acs2 743 and wg1 744), so the same
     * suffix maps to a different value under each prefix.
     */
    public final static int xdk_device_type_series_p = 2131758663;
    public final static int xdk_device_type_rtk_bt = 2131758662;
    public final static int xdk_device_type_rtk = 2131758661;
    public final static int xdk_rover_battery_type_smart_battery = 2131758800;
    public final static int xdk_rover_battery_type_solar_panel = 2131758801;
    public final static int xdk_device_type_wg1 = 2131758665;
    public final static int xdk_device_type_c = 2131758659;
    public final static int xdk_device_type_acs = 2131758657;
    public final static int xdk_device_type_acs2 = 2131758658;
    public final static int xdk_device_type_acb = 2131758656;
    public final static int xdk_device_type_unknown = 2131758664;
    /**
     * xdk_rc_unknown 2131758763 lies between xdk_rc_title 762 and xdk_rc_voice_level_0 764, and is
     * a different value from xdk_device_type_unknown 664 and xdk_unknown 830.
     */
    public final static int xdk_rc_unknown = 2131758763;

    /**
     * The xdk_device_info_ values run from 4g_version 2131758650 through device_id 651,
     * firmware_version 652 and hardware_version 653 to network_card 654, with 4g first because
     * digits sort before letters. xdk_device_name follows at 655.
     */
    public final static int xdk_device_info_firmware_version = 2131758652;
    public final static int xdk_gps_time = 2131758696;
    public final static int xdk_device_info_4g_version = 2131758650;
    /**
     * Reference this field by this exact spelling. Its value 2131758678 sorts between
     * xdk_errorcode_f 677 and xdk_fail_to_read_source 679, not among the xdk_device_info_ entries.
     */
    public final static int xdk_evice_info_gps_version = 2131758678;
    public final static int xdk_device_info_device_id = 2131758651;
    public final static int xdk_device_info_hardware_version = 2131758653;
    public final static int xdk_device_name = 2131758655;

    /**
     * xdk_rc_flight_option 2131758746 and xdk_rc_option_flight 2131758753 are two different fields
     * with different values; their names differ only in word order.
     */
    public final static int xdk_rc_flight_option = 2131758746;

    public final static int xdk_invitation_code = 2131758708;
    public final static int xdk_auth_experience_invitation = 2131758593;
    public final static int xdk_please_enter_password = 2131758733;

    /**
     * The xdk_app_update_ values are download_progress 2131758585, downloading 586, fail 587,
     * found 588 and title 589; download_progress is declared near the end of the class.
     */
    public final static int xdk_app_update_found = 2131758588;
    public final static int xdk_app_update_downloading = 2131758586;
    public final static int xdk_app_update_fail = 2131758587;
    public final static int xdk_app_update_title = 2131758589;

    /**
     * The xdk_auth_ values fill 2131758590 to 2131758611. These four (login_expired 598,
     * login_failed_hint 599, login_parsing_error 600 and no_network 603) are interleaved with the
     * rest of that run, which is declared near the end of the class.
     */
    public final static int xdk_auth_login_failed_hint = 2131758599;
    public final static int xdk_auth_no_network = 2131758603;
    public final static int xdk_auth_login_parsing_error = 2131758600;
    public final static int xdk_auth_login_expired = 2131758598;

    /**
     * The 39 auth_ strings form one consecutive run, from auth_agree 2131755052 to
     * auth_warning_empty_username_or_password 2131755090, each name in its alphabetical slot. For
     * example, auth_hit_password 065 and auth_hit_password_empty 066 sit just before
     * auth_hit_token_expired 067.
     */
    public final static int auth_tips = 2131755088;
    public final static int auth_warning_empty_username_or_password = 2131755090;
    public final static int auth_logging = 2131755069;
    public final static int auth_hit_token_expired = 2131755067;
    public final static int auth_hit_user_name = 2131755068;
    public final static int auth_hit_password = 2131755065;
    public final static int auth_hit_password_empty = 2131755066;
    public final static int auth_policy_txt = 2131755074;
    public final static int auth_user_protocols = 2131755089;
    public final static int auth_and = 2131755055;
    public final static int auth_agreement_txt = 2131755054;
    public final static int auth_agree = 2131755052;
    public final static int auth_statute_guide_msg = 2131755085;
    public final static int auth_statute_guide_update_msg = 2131755087;
    public final static int auth_statute_disagree_msg = 2131755084;
    public final static int auth_statute_guide_title = 2131755086;
    public final static int auth_registering = 2131755079;
    public final static int auth_disagree = 2131755056;
    public final static int auth_splash_disagree = 2131755083;
    public final static int auth_login_by_verify_code = 2131755071;
    public final static int auth_password_inconsistent = 2131755073;
    public final static int auth_enter_verify_code = 2131755059;
    public final static int auth_enter_new_password_again = 2131755058;
    public final static int auth_enter_new_password = 2131755057;
    public final static int auth_reset_password = 2131755081;
    public final static int auth_get_verify_code = 2131755063;
    public final static int auth_resend = 2131755080;
    public final static int auth_mobile_number_nome = 2131755072;
    public final static int auth_hint_phone = 2131755064;
    public final static int auth_login = 2131755070;
    public final static int auth_forget_password = 2131755060;
    public final static int auth_agreement_by_registration = 2131755053;
    public final static int auth_register = 2131755078;
    public final static int auth_forget_password_desc = 2131755061;
    public final static int auth_sign_up = 2131755082;
    public final static int auth_read_agree = 2131755077;
    public final static int auth_fragment_title_re_login = 2131755062;
    public final static int auth_re_login_cancel = 2131755075;
    public final static int auth_re_login_confirm = 2131755076;
    public final static int password_login = 2131757373;
    public final static int skip = 2131758482;

    /**
     * These ten values are 2131755017 to 2131755026, the middle of the abc_ range; the other
     * seventeen abc_ entries are declared near the top.
     */
    public final static int abc_menu_alt_shortcut_label = 2131755017;
    public final static int abc_menu_ctrl_shortcut_label = 2131755018;
    public final static int abc_menu_delete_shortcut_label = 2131755019;
    public final static int abc_menu_enter_shortcut_label = 2131755020;
    public final static int abc_menu_function_shortcut_label = 2131755021;
    public final static int abc_menu_meta_shortcut_label = 2131755022;
    public final static int abc_menu_shift_shortcut_label = 2131755023;
    public final static int abc_menu_space_shortcut_label = 2131755024;
    public final static int abc_menu_sym_shortcut_label = 2131755025;
    public final static int abc_prepend_shortcut_label = 2131755026;
    public final static int base = 2131755091;
    public final static int base_nl = 2131755098;
    /**
     * The seventeen base_rc_detail_ values run from battery 2131755099 to xlink 2131755115 in
     * alphabetical order. So versions 112 comes before versions_hardware 113 and volume 114.
     */
    public final static int base_rc_detail_battery = 2131755099;
    public final static int base_rc_detail_btn_hotspotsetting = 2131755100;
    public final static int base_rc_detail_channel = 2131755101;
    public final static int base_rc_detail_communication = 2131755102;
    public final static int base_rc_detail_devicetype = 2131755103;
    public final static int base_rc_detail_general = 2131755104;
    public final static int base_rc_detail_gps = 2131755105;
    public final static int base_rc_detail_hotspotname = 2131755106;
    public final static int base_rc_detail_hotspotpassword = 2131755107;
    public final static int base_rc_detail_keyboard = 2131755108;
    public final static int base_rc_detail_mainboard = 2131755109;
    public final static int base_rc_detail_mobileip = 2131755110;
    public final static int base_rc_detail_rcip = 2131755111;
    public final static int base_rc_detail_versions = 2131755112;
    public final static int base_rc_detail_versions_hardware = 2131755113;
    public final static int base_rc_detail_volume = 2131755114;
    public final static int base_rc_detail_xlink = 2131755115;
    public final static int hostpot_setting = 2131755401;
    public final static int incorrect_credentials = 2131755403;
    /**
     * The path_password_ values are eye 2131757375, eye_mask_strike_through 376, eye_mask_visible
     * 377 and strike_through 378; permission_name_accounts continues at 379.
     */
    public final static int path_password_eye = 2131757375;
    public final static int path_password_eye_mask_strike_through = 2131757376;
    public final static int path_password_eye_mask_visible = 2131757377;
    public final static int path_password_strike_through = 2131757378;
    public final static int toast_message = 2131758499;
    /**
     * The unit_ values are 23 pairs from 2131758502 to 2131758547, and each _name value is its
     * symbol value plus one. For example, acre is 502 with acre_name 503, m2 516 with 517, and ml
     * 546 with 547.
     */
    public final static int unit_area_acre = 2131758502;
    public final static int unit_area_acre_name = 2131758503;
    public final static int unit_area_are = 2131758504;
    public final static int unit_area_are_name = 2131758505;
    public final static int unit_area_cm2 = 2131758506;
    public final static int unit_area_cm2_name = 2131758507;
    public final static int unit_area_dm2 = 2131758508;
    public final static int unit_area_dm2_name = 2131758509;
    public final static int unit_area_ft2 = 2131758510;
    public final static int unit_area_ft2_name = 2131758511;
    public final static int unit_area_ha = 2131758512;
    public final static int unit_area_ha_name = 2131758513;
    public final static int unit_area_km2 = 2131758514;
    public final static int unit_area_km2_name = 2131758515;
    public final static int unit_area_m2 = 2131758516;
    public final static int unit_area_m2_name = 2131758517;
    public final static int unit_area_mi2 = 2131758518;
    public final static int unit_area_mi2_name = 2131758519;
    public final static int unit_area_mu = 2131758520;
    public final static int unit_area_mu_name = 2131758521;
    public final static int unit_length_cm = 2131758522;
    public final static int unit_length_cm_name = 2131758523;
    public final static int unit_length_dm = 2131758524;
    public final static int unit_length_dm_name = 2131758525;
    public final static int unit_length_ft = 2131758526;
    public final static int unit_length_ft_name = 2131758527;
    public final static int unit_length_km = 2131758528;
    public final static int unit_length_km_name = 2131758529;
    public final static int unit_length_m = 2131758530;
    public final static int unit_length_m_name = 2131758531;
    public final static int unit_length_yd = 2131758532;
    public final static int unit_length_yd_name = 2131758533;
    public final static int unit_speed_kmph = 2131758534;
    public final static int unit_speed_kmph_name = 2131758535;
    public final static int unit_speed_mph = 2131758536;
    public final static int unit_speed_mph_name = 2131758537;
    public final static int unit_speed_mps = 2131758538;
    public final static int unit_speed_mps_name = 2131758539;
    /**
     * gal_uk 2131758540 precedes gal_us 2131758542 because k sorts before s. Each is followed by
     * its _name value, 541 and 543.
     */
    public final static int unit_volume_gal_uk = 2131758540;
    public final static int unit_volume_gal_uk_name = 2131758541;
    public final static int unit_volume_gal_us = 2131758542;
    public final static int unit_volume_gal_us_name = 2131758543;
    public final static int unit_volume_l = 2131758544;
    public final static int unit_volume_l_name = 2131758545;
    public final static int unit_volume_ml = 2131758546;
    public final static int unit_volume_ml_name = 2131758547;
    /**
     * The five xag_cloud_ values 2131758572 to 2131758576 and xdf_remote_status_low_power 577 sit
     * directly below the xdk_ range. xdf_remote_status_low_power is far from the
     * xdk_remote_status_ entries 791 to 796, although the names are similar.
     */
    public final static int xag_cloud_connect_time_out = 2131758572;
    public final static int xag_cloud_error_code = 2131758573;
    public final static int xag_cloud_json_parse_wrong = 2131758574;
    public final static int xag_cloud_net_not_connected = 2131758575;
    public final static int xag_cloud_server_connect_fail = 2131758576;
    public final static int xdf_remote_status_low_power = 2131758577;
    public final static int xdk_a2_cloud_confirm_to_disconnect = 2131758578;
    public final static int xdk_a2_cloud_is_disconnected = 2131758579;
    public final static int xdk_a2_cloud_is_open = 2131758580;
    public final static int xdk_app_update_download_progress = 2131758585;
    public final static int xdk_auth_access_server_timeout = 2131758590;
    public final static int xdk_auth_data_transform_error = 2131758591;
    public final static int xdk_auth_error_code = 2131758592;
    public final static int xdk_auth_file_not_exist = 2131758594;
    public final static int xdk_auth_get_team_fault = 2131758595;
    public final static int xdk_auth_input_invitation_code = 2131758596;
    public final static int xdk_auth_login_client_auth_failed = 2131758597;
    public final static int xdk_auth_login_unknown_error = 2131758601;
    public final static int xdk_auth_no_data = 2131758602;
    public final static int xdk_auth_request_result_empty = 2131758604;
    public final static int xdk_auth_setting_up = 2131758605;
    public final static int xdk_auth_setting_up_success = 2131758606;
    public final static int xdk_auth_sync_with_server_time_err = 2131758607;
    public final static int xdk_auth_uplevel_directory = 2131758608;
    public final static int xdk_auth_verify = 2131758609;
    public final static int xdk_auth_verify_fail = 2131758610;
    public final static int xdk_auth_verify_success = 2131758611;
    public final static int xdk_btn_apply = 2131758616;
    public final static int xdk_cloud_base_station = 2131758619;
    /**
     * xdk_command_timeout 2131758628 is a separate value from session_session_command_timeout
     * 2131758470.
     */
    public final static int xdk_command_timeout = 2131758628;
    public final static int xdk_device_type_dt = 2131758660;
    public final static int xdk_edittext_error_altitude = 2131758667;
    public final static int xdk_edittext_error_latitude = 2131758668;
    public final static int xdk_edittext_error_longitude = 2131758669;
    public final static int xdk_error_authorize_fail = 2131758671;
    public final static int xdk_glonass_ephemeris = 2131758693;
    public final static int xdk_gps_ephemeris = 2131758695;
    public final static int xdk_input_ip_address = 2131758701;
    public final static int xdk_input_lat_data = 2131758703;
    public final static int xdk_input_lng_data = 2131758704;
    /**
     * xdk_map_area 2131758718, xdk_map_length 719 and xdk_map_tool_tile_download_title 720 are
     * distinct from the map_measure_ entries 2131755407 and 408.
     */
    public final static int xdk_map_area = 2131758718;
    public final static int xdk_map_length = 2131758719;
    public final static int xdk_non_station_prompt = 2131758727;
    public final static int xdk_rc_device_type_acb = 2131758741;
    public final static int xdk_rc_device_type_acs = 2131758742;
    public final static int xdk_rc_device_type_acs2 = 2131758743;
    public final static int xdk_rc_edit = 2131758745;
    /**
     * The numeric suffixes are part of the names, not the values: _35001 is 2131758748, one above
     * the plain edit_fail 747. _35002 and _35003 are 749 and 750, and edit_ok 751 follows them.
     */
    public final static int xdk_rc_hotspot_edit_fail = 2131758747;
    public final static int xdk_rc_hotspot_edit_fail_35001 = 2131758748;
    public final static int xdk_rc_hotspot_edit_fail_35002 = 2131758749;
    public final static int xdk_rc_hotspot_edit_fail_35003 = 2131758750;
    public final static int xdk_rc_hotspot_edit_ok = 2131758751;
    public final static int xdk_rc_loading = 2131758752;
    /**
     * The xdk_rc_option_ values run flight 2131758753, flight_speed 754, spray 755, spray_atom
     * 756, spray_dosage 757, spray_width 758, spread 759, spread_dosage 760 and spread_width 761.
     */
    public final static int xdk_rc_option_flight = 2131758753;
    public final static int xdk_rc_option_flight_speed = 2131758754;
    public final static int xdk_rc_option_spray = 2131758755;
    public final static int xdk_rc_option_spray_atom = 2131758756;
    public final static int xdk_rc_option_spray_dosage = 2131758757;
    public final static int xdk_rc_option_spray_width = 2131758758;
    public final static int xdk_rc_option_spread = 2131758759;
    public final static int xdk_rc_option_spread_dosage = 2131758760;
    public final static int xdk_rc_option_spread_width = 2131758761;
    public final static int xdk_rc_title = 2131758762;
    /**
     * Each voice level value is 2131758764 plus its suffix, so level 3 is 767.
     */
    public final static int xdk_rc_voice_level_0 = 2131758764;
    public final static int xdk_rc_voice_level_1 = 2131758765;
    public final static int xdk_rc_voice_level_2 = 2131758766;
    public final static int xdk_rc_voice_level_3 = 2131758767;
    /**
     * xdk_rc_xlink_mode itself is 2131758768, and each _N is 2131758769 plus N. For example, _3 is
     * 772 and _5 is 774.
     */
    public final static int xdk_rc_xlink_mode = 2131758768;
    public final static int xdk_rc_xlink_mode_0 = 2131758769;
    public final static int xdk_rc_xlink_mode_1 = 2131758770;
    public final static int xdk_rc_xlink_mode_2 = 2131758771;
    public final static int xdk_rc_xlink_mode_3 = 2131758772;
    public final static int xdk_rc_xlink_mode_4 = 2131758773;
    public final static int xdk_rc_xlink_mode_5 = 2131758774;
    /**
     * The six xdk_region_ values run 2131758778 to 2131758783 in name order, between
     * xdk_refreshing 777 and xdk_release_refresh 784.
     */
    public final static int xdk_region_americas = 2131758778;
    public final static int xdk_region_australia = 2131758779;
    public final static int xdk_region_china = 2131758780;
    public final static int xdk_region_japan = 2131758781;
    public final static int xdk_region_korea = 2131758782;
    public final static int xdk_region_taiwan_province = 2131758783;
    /**
     * The accuracy types run high 2131758785, high_input 786, low 787, low_input 788, none 789 and
     * submeter 790. Each _input variant is its base value plus one.
     */
    public final static int xdk_remote_station_accuracy_type_high = 2131758785;
    public final static int xdk_remote_station_accuracy_type_high_input = 2131758786;
    public final static int xdk_remote_station_accuracy_type_low = 2131758787;
    public final static int xdk_remote_station_accuracy_type_low_input = 2131758788;
    public final static int xdk_remote_station_accuracy_type_none = 2131758789;
    public final static int xdk_remote_station_accuracy_type_submeter = 2131758790;
    /**
     * The six xdk_remote_status_ values run 2131758791 to 2131758796 in name order, from data_lost
     * to station_been_moved.
     */
    public final static int xdk_remote_status_data_lost = 2131758791;
    public final static int xdk_remote_status_no_response = 2131758792;
    public final static int xdk_remote_status_not_found = 2131758793;
    public final static int xdk_remote_status_offline = 2131758794;
    public final static int xdk_remote_status_out_of_reach = 2131758795;
    public final static int xdk_remote_status_station_been_moved = 2131758796;
    public final static int xdk_rover_connect_not_connected = 2131758802;
    public final static int xdk_rtcm_radio = 2131758810;
    public final static int xdk_search = 2131758813;
    public final static int xdk_station = 2131758823;
    public final static int xdk_widget_acs_option_title = 2131758834;
    public final static int xdk_widget_rc_setting_fail = 2131758835;
    public final static int xdk_widget_rc_setting_ok = 2131758836;
    /**
     * xdk_xrtk is 2131758837, and the five xdk_xrtk_battery_ entries follow it at 838 to 842.
     */
    public final static int xdk_xrtk_battery_cell_voltage = 2131758838;
    public final static int xdk_xrtk_battery_current = 2131758839;
    public final static int xdk_xrtk_battery_temperature = 2131758840;
    public final static int xdk_xrtk_battery_type = 2131758841;
    public final static int xdk_xrtk_battery_voltage = 2131758842;
    /**
     * xdk_selvemex 2131758843 and xdk_selvemex_setting 844 are the highest xdk_ values, directly
     * below xdl_data_link_network_status_no_net 845.
     */
    public final static int xdk_selvemex = 2131758843;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // The assignments run in numeric order: cleanup_map 2131756059, enter_route_planning 060,
        // exit_route_planning 061 and restore_map 062, which is alphabetical order rather than
        // declaration order. None of them reads another field, so reordering them changes no
        // value.
        operation_event_cleanup_map = 2131756059;
        operation_event_enter_route_planning = 2131756060;
        operation_event_exit_route_planning = 2131756061;
        operation_event_restore_map = 2131756062;
    }
}
