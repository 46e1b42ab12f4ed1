package app.uav.resource;

/**
 * 资源索引
 */
public final class StringResources {

    /**
     * Every field is a static final int set to a literal, so javac copies the number into each
     * class that reads it. A changed value here has no effect on callers that are already compiled
     * until they are rebuilt too. Names run in alphabetical order, and from here through
     * xdl_data_link_network_status_no_net each value is exactly one above the one before. All
     * values stay below Integer.MAX_VALUE (2147483647), so every id is positive.
     */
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
     * The two-digit suffixes belong only to the names. There is no _04, so _05 is 2131758626, one
     * above _03 and not two. Refer to these by name rather than adding an offset to
     * xdk_collect_type_01.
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
     * device_type_* and the rc_device_type_* set further down share the suffixes acb, acs, acs2
     * and wg1, but they are separate constants with different values. The rc_ set has no entry for
     * c, dt, rtk, rtk_bt, series_p or unknown, so a lookup by suffix finds no rc_ match for those.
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
     * The 35001 to 35003 in these names have no tie to their values: _35001 is 2131758748. Mapping
     * a numeric code to one of these has to go through the names.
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
     * Levels 0 to 3 are consecutive, so level n equals xdk_rc_voice_level_0 + n (level 2 =
     * 2131758766). That only holds while no other name sorts between them.
     */
    public static final int xdk_rc_voice_level_0 = 2131758764;
    public static final int xdk_rc_voice_level_1 = 2131758765;
    public static final int xdk_rc_voice_level_2 = 2131758766;
    public static final int xdk_rc_voice_level_3 = 2131758767;
    public static final int xdk_rc_xlink_mode = 2131758768;
    /**
     * Modes 0 to 5 are consecutive, so mode n is xdk_rc_xlink_mode_0 + n: mode 4 = 2131758769 + 4
     * = 2131758773. xdk_rc_xlink_mode sits one below mode 0, so n = -1 would land on it rather
     * than failing.
     */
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
    /**
     * The values follow the alphabetical order of the names (high, high_input, low, low_input,
     * none, submeter), not any order of precision. Comparing these ids does not rank accuracy.
     */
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
    /**
     * xdl_ sorts after every xdk_ name, which is why this closes the block instead of sitting
     * beside the other xdk_data_link_network_status_* constants.
     */
    public static final int xdl_data_link_network_status_no_net = 2131758845;

    /**
     * The sequence jumps by three here, from 2131758845 to 2131758848, and the two numbers in
     * between belong to no constant in this class. A range check from the first id to the last
     * would accept values that are not listed here.
     */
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
    /**
     * These pull-to-refresh names repeat the xdk_pull_down_refresh, xdk_refreshing and
     * xdk_release_refresh group under different ids, for example 2131758898 here against
     * 2131758738. Changing one set leaves the other untouched.
     */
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

}
