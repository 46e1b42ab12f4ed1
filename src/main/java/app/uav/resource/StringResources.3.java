package app.uav.resource;

/**
 * Holds int identifiers for string entries. The class is final and has only static members, so it
 * is read by name only. Fields with a literal initializer are compile-time constants, so the
 * compiler copies the number into every class that reads them. A changed number here reaches those
 * classes only after they are recompiled. Fields without an initializer are not constant
 * expressions. They are read at run time and cannot be used as case labels in a switch.
 */
public final class StringResources {
    public static final int p_uav_route_upload_error_waypoint_fail;
    public static final int p_uav_route_upload_flightlog_error;
    public static final int p_uav_route_upload_flightlog_fail;
    public static final int p_uav_route_upload_flightlog_timeout;
    public static final int p_uav_route_upload_gohome_fail;
    public static final int p_uav_route_upload_nospray;
    public static final int p_uav_route_upload_nospray_config_fail;
    public static final int p_uav_route_upload_nospray_segment_fail;
    /**
     * Numbered fields rise by one per declaration in the order written. This one is 2131757153,
     * and the next numbered field, p_uav_sampling_number, is 2131757161. They are eight apart,
     * which leaves room for exactly the seven fields declared between them. Inserting, removing or
     * reordering a field here means renumbering every literal that follows.
     */
    public static final int p_uav_route_upload_progress_sonar = 2131757153;
    public static final int p_uav_route_upload_route_fail;
    public static final int p_uav_route_upload_routelog_fail;
    public static final int p_uav_route_upload_spray_draining;
    public static final int p_uav_route_upload_spray_fail;
    public static final int p_uav_route_upload_start_fail;
    public static final int p_uav_route_upload_terrain_fail;
    public static final int p_uav_rtk_height;
    public static final int p_uav_sampling_number = 2131757161;
    public static final int p_uav_save = 2131757162;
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
    public static final int p_uav_spd;
    public static final int p_uav_speed;
    public static final int p_uav_spiral;
    public static final int p_uav_spray_atomizer_status_01;
    public static final int p_uav_spray_atomizer_status_02;
    public static final int p_uav_spray_atomizer_status_04;
    public static final int p_uav_spray_calibration_2020;
    public static final int p_uav_spray_calibratoin_step_name_1;
    public static final int p_uav_spray_calibratoin_step_name_2;
    public static final int p_uav_spray_calibratoin_step_name_3;
    public static final int p_uav_spray_command_error1;
    public static final int p_uav_spray_command_error2;
    public static final int p_uav_spray_container_empty;
    public static final int p_uav_spray_container_low;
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
     * The status suffixes in these groups, 01, 02 and 04, are part of the names as written. The
     * fields carry no literal values, so nothing here ties a suffix to a number; look them up by
     * field name.
     */
    public static final int p_uav_spray_pump_status_01;
    public static final int p_uav_spray_pump_status_02;
    public static final int p_uav_spray_pump_status_04;
    public static final int p_uav_spray_system = 2131757202;
    public static final int p_uav_spray_system1;
    public static final int p_uav_spray_system_mode_00;
    public static final int p_uav_spray_system_mode_01;
    public static final int p_uav_spray_system_mode_02;
    public static final int p_uav_spray_system_mode_03;
    public static final int p_uav_spray_system_mode_04;
    public static final int p_uav_spray_system_mode_05;
    public static final int p_uav_spray_system_mode_06;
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
    public static final int p_uav_spread_system_mode_05;
    public static final int p_uav_spread_system_mode_07;
    public static final int p_uav_spread_system_mode_08;
    public static final int p_uav_spread_width;
    public static final int p_uav_sprial;
    public static final int p_uav_standby = 2131757244;
    /**
     * start_operation is 2131757245 and start_sampling is 2131757246. Both are constants and may
     * be used as case labels, unlike p_uav_station_type_private and p_uav_station_type_public just
     * below.
     */
    public static final int p_uav_start_operation = 2131757245;
    public static final int p_uav_start_sampling = 2131757246;
    public static final int p_uav_station_type_private;
    public static final int p_uav_station_type_public;
    public static final int p_uav_status;
    public static final int p_uav_status1 = 2131757250;
    public static final int p_uav_status_hover = 2131757251;
    public static final int p_uav_status_idle = 2131757252;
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
     * Declaration order follows the name text, not the numeric suffix, so _11 to _14 come before
     * _2. p_uav_task_message is 2131757269 and _2 is 2131757274, five apart, with these four
     * fields between them.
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
    public static final int p_uav_terrain_sensitivity = 2131757293;
    /**
     * This group and the matching _desc fields have no literals. A switch over terrain sensitivity
     * identifiers can use the terrain_sensitivity fields further down, which do have literals, but
     * not these.
     */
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
    public static final int p_uav_tf;
    public static final int p_uav_the_current_spray_calibration_has = 2131757308;
    public static final int p_uav_the_sensitivity_of_digital_close_to_the_ground = 2131757309;
    public static final int p_uav_there_are_n_uav = 2131757310;
    public static final int p_uav_title = 2131757311;
    public static final int p_uav_touch_the_ground_protection = 2131757312;
    public static final int p_uav_transfer_field_guidepoint = 2131757313;
    public static final int p_uav_turn_back = 2131757314;
    public static final int p_uav_type = 2131757315;
    public static final int p_uav_type1 = 2131757316;
    public static final int p_uav_uav = 2131757317;
    public static final int p_uav_under_bound = 2131757318;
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
    public static final int p_uav_xlink_network_no_service;
    public static final int p_uav_xlink_network_status_error1;
    public static final int p_uav_xlink_network_status_error2;
    public static final int p_uav_xlink_network_status_ok;
    /**
     * The suffixes skip from 03 to 07, but the numbers do not. _03 is 2131757341 and _07 is
     * 2131757342. An identifier cannot be worked out from a suffix; always refer to the field
     * itself.
     */
    public static final int p_uav_xsense_cali_status_01 = 2131757339;
    public static final int p_uav_xsense_cali_status_02 = 2131757340;
    public static final int p_uav_xsense_cali_status_03 = 2131757341;
    public static final int p_uav_xsense_cali_status_07 = 2131757342;
    public static final int p_uav_xsense_cali_status_08 = 2131757343;
    /**
     * Text order puts _4 after _22. The numbers run 2131757344, 2131757345, 2131757346, 2131757347
     * for _10, _20, _22, _4, so _4 has the highest identifier of the four.
     */
    public static final int p_uav_xsense_calibration_message_10 = 2131757344;
    public static final int p_uav_xsense_calibration_message_20 = 2131757345;
    public static final int p_uav_xsense_calibration_message_22 = 2131757346;
    public static final int p_uav_xsense_calibration_message_4 = 2131757347;
    public static final int p_uav_xsense_inspection_message_10 = 2131757348;
    public static final int p_uav_xsense_inspection_step1 = 2131757349;
    public static final int p_uav_xsense_inspection_step2 = 2131757350;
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
    /**
     * The 0A and 0B suffixes continue the two-character series after 09 in declaration order. Like
     * the rest of the xsense_status group, they have no literal and are read at run time.
     */
    public static final int p_uav_xsense_status_0A;
    public static final int p_uav_xsense_status_0B;
    public static final int p_uav_xsense_test_accuracy = 2131757365;
    public static final int p_uav_xsense_test_failure = 2131757366;
    public static final int p_uav_xsense_test_status_00 = 2131757367;
    public static final int p_uav_xsense_test_status_01 = 2131757368;
    public static final int p_uav_xsense_test_status_02 = 2131757369;
    public static final int p_uav_xsense_test_status_03 = 2131757370;
    public static final int p_uav_xsense_test_status_04 = 2131757371;
    public static final int p_uav_xsense_test_success = 2131757372;
    /**
     * From here to the end of the class, every field except unit_length_m and unknown has a
     * literal. Those two are the only run-time reads in this part of the class.
     */
    public static final int password_login = 2131757373;
    public static final int password_toggle_content_description = 2131757374;
    public static final int path_password_eye = 2131757375;
    public static final int path_password_eye_mask_strike_through = 2131757376;
    public static final int path_password_eye_mask_visible = 2131757377;
    public static final int path_password_strike_through = 2131757378;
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
     * This is the last field in an unbroken run. The next field, r_ugv_common_advance_function, is
     * 2131757515, which is 126 higher with nothing declared in between. Two fields that are
     * adjacent in this file need not have adjacent numbers.
     */
    public static final int public_transport = 2131757389;
    public static final int r_ugv_common_advance_function = 2131757515;
    /**
     * The sequence jumps again here, from 2131757515 to 2131758300. A range test built on the
     * first and last field of a prefix group would therefore take in numbers that belong to no
     * field in this class.
     */
    public static final int release_refresh_team = 2131758300;
    public static final int roads_nl = 2131758301;
    /**
     * samples is 2131758468, while roads_nl just above it is 2131758301. From here the sequence
     * runs one by one through xdk_auth_setting_up_success, apart from the break before
     * unit_area_acre.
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
    /**
     * These fields share their suffixes with the p_uav_terrain_sensitivity fields but are separate
     * declarations. Code that names one set is not affected by changes to the other, and the two
     * sets are not interchangeable by name.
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
    /**
     * topo is 2131758500 and unit_area_acre is 2131758502, so 2131758501 is skipped. The unit
     * fields come in pairs, a short form followed by a _name form, each one higher than the last.
     * For example, unit_area_acre is 2131758502 and unit_area_acre_name is 2131758503.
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
     * Unlike the other unit fields, this one has no literal, although both neighbours do:
     * unit_length_km_name is 2131758529 and unit_length_m_name is 2131758531. It is therefore not
     * a compile-time constant and cannot be a case label alongside the other unit fields. Readers
     * pick up its value at run time rather than having it compiled in.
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
     * The same holds here. The neighbours are 2131758547 and 2131758549, but this field has no
     * literal, so it cannot be a case label, and readers take its value at run time.
     */
    public static final int unknown;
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
}
