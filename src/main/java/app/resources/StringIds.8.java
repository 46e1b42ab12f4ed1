package app.resources;

// String resource IDs for UGV spray, spread, task, unit, webapp and xdk messages.
public final class StringIds {
  /**
   * Every value here is a compile-time constant, so javac copies the number into each class that
   * uses it. Changing a value leaves classes compiled earlier still holding the old number until
   * they are recompiled. Values must also stay distinct: two names sharing one int could not be
   * told apart by an equality check, and as switch case labels they would not compile. In this
   * class the values rise in the same order as the names sort.
   */
  public static final int r_ugv_spray_container_status_00 = 2131758192;
  public static final int r_ugv_spray_container_status_01 = 2131758193;
  public static final int r_ugv_spray_container_status_02 = 2131758194;
  /**
   * The suffix here is part of the name only and is not an offset from _00. _04 is 2131758195, one
   * above _02, and _00 + 4 = 2131758196 is r_ugv_spray_system. Any mapping from a status number to
   * a string has to list each constant explicitly.
   */
  public static final int r_ugv_spray_container_status_04 = 2131758195;
  public static final int r_ugv_spray_system = 2131758196;
  /**
   * Modes 00 to 06 are consecutive with no gap, so mode_00 + n gives mode_0n for n 0..6
   * (2131758197 + 6 = 2131758203). This holds only while no other name sorts between them.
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
   * Each separator or transport block is a base id followed by eight fault ids in the alphabetical
   * order current, esc_offline, hardware, motor, phase, speed, temp, voltage. For example,
   * 2131758221 + 8 = 2131758229 is left_separator_voltage_exception. Adding a fault name shifts
   * every later id.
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
   * Same layout as the left separator block: 2131758230 + 1 is current_exception and 2131758230 +
   * 8 = 2131758238 is voltage_exception.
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
  /**
   * Right ids sit 20 above the matching left ids (2131758221 + 20 = 2131758241). That gap exists
   * only because material_status_title and normal, at 2131758239 and 2131758240, sort between the
   * left and right blocks.
   */
  public static final int r_ugv_spread_right_separator = 2131758241;
  public static final int r_ugv_spread_right_separator_current_exception = 2131758242;
  public static final int r_ugv_spread_right_separator_esc_offline = 2131758243;
  public static final int r_ugv_spread_right_separator_hardware_exception = 2131758244;
  public static final int r_ugv_spread_right_separator_motor_exception = 2131758245;
  public static final int r_ugv_spread_right_separator_phase_exception = 2131758246;
  public static final int r_ugv_spread_right_separator_speed_exception = 2131758247;
  public static final int r_ugv_spread_right_separator_temp_exception = 2131758248;
  public static final int r_ugv_spread_right_separator_voltage_exception = 2131758249;
  /**
   * Mirrors left_transport at +20: 2131758230 + 20 = 2131758250, and voltage_exception is
   * 2131758258.
   */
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
   * The status suffixes start at 2, and the id is not base + status. For example, 2131758276 - 2 =
   * 2131758274 is r_ugv_task_option_spray_width. Only differences within 2..6 match: status_2 + 4
   * = 2131758280 = status_6.
   */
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
   * 2131758298 and 2131758299 belong to no constant in this class, so the values here do not form
   * one unbroken range. Code should not step through ids from the first value to the last.
   */
  public static final int release_refresh_team = 2131758300;
  public static final int roads_nl = 2131758301;
  public static final int rover_common_cancel = 2131758302;
  /**
   * 165 values, 2131758303 through 2131758467, lie between rover_common_cancel and samples with no
   * constant here, a second break in the sequence.
   */
  public static final int samples = 2131758468;
  public static final int search_menu_title = 2131758469;
  public static final int session_session_command_timeout = 2131758470;
  public static final int session_update_install = 2131758471;
  public static final int session_update_install_fail = 2131758472;
  public static final int session_update_install_success = 2131758473;
  public static final int session_update_set_ip_fail = 2131758474;
  public static final int session_update_set_local_para_fail = 2131758475;
  public static final int session_update_unknown_status = 2131758476;
  public static final int session_update_wireless_fail = 2131758477;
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
   * In every unit pair in this class, the _name id is the symbol id + 1 (acre 2131758502,
   * acre_name 2131758503, through ml 2131758546 and ml_name 2131758547). This holds only because
   * each _name sorts directly after its symbol. It breaks if any name is inserted between them.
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
  public static final int unknown = 2131758548;
  public static final int v7_preference_off = 2131758549;
  public static final int v7_preference_on = 2131758550;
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
  public static final int xag_cloud_connect_time_out = 2131758572;
  public static final int xag_cloud_error_code = 2131758573;
  public static final int xag_cloud_json_parse_wrong = 2131758574;
  public static final int xag_cloud_net_not_connected = 2131758575;
  public static final int xag_cloud_server_connect_fail = 2131758576;
  public static final int xdf_remote_status_low_power = 2131758577;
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
  public static final int xdk_collect_type_01 = 2131758623;
  public static final int xdk_collect_type_02 = 2131758624;
  public static final int xdk_collect_type_03 = 2131758625;
  /**
   * As with the container status ids, _05 is one above _03 (2131758625 + 1 = 2131758626), and 01 +
   * 4 = 2131758627 is collect_type_06. The numeric suffix cannot be added to a base id.
   */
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
}
