package app.resources;

/**
 * Holds only int constants. Each is static final with a constant initializer, so the Java compiler
 * copies the value into every class that reads it, and a changed value reaches those classes only
 * when they are recompiled. Names are sorted in ASCII order, in which digits come before uppercase
 * letters, uppercase before the underscore, and the underscore before lowercase. Values rise by
 * exactly one along that order, so no two names share a value. That matters wherever several of
 * these appear as case labels in one switch, because duplicate labels do not compile.
 */
public final class StringIds {

    public static final int p_uav_spread_calibration_completed = 2131757225;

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
     * The mode suffix is only part of the name. Only 05, 07 and 08 have a constant, and their
     * values are consecutive (2131757239, 2131757240, 2131757241), so the suffix cannot be used as
     * an offset from any base value.
     */
    public static final int p_uav_spread_system_mode_05 = 2131757239;

    public static final int p_uav_spread_system_mode_07 = 2131757240;

    public static final int p_uav_spread_system_mode_08 = 2131757241;

    public static final int p_uav_spread_width = 2131757242;

    public static final int p_uav_sprial = 2131757243;

    public static final int p_uav_standby = 2131757244;

    public static final int p_uav_start_operation = 2131757245;

    public static final int p_uav_start_sampling = 2131757246;

    public static final int p_uav_station_type_private = 2131757247;

    public static final int p_uav_station_type_public = 2131757248;

    public static final int p_uav_status = 2131757249;

    /**
     * The digit sorts before the underscore, so this name falls between p_uav_status (2131757249)
     * and p_uav_status_hover (2131757251).
     */
    public static final int p_uav_status1 = 2131757250;

    public static final int p_uav_status_hover = 2131757251;

    public static final int p_uav_status_idle = 2131757252;

    public static final int p_uav_status_offline = 2131757253;

    public static final int p_uav_status_rc = 2131757254;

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
     * Sorting is by text, not by number, so 11 to 14 come before 2. For example, 11 is 2131757270
     * while 2 is 2131757274. Only the suffixes 2 to 7, 9 and 11 to 14 have a constant, and a
     * lookup by status number has to map each suffix by name.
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
     * The suffixes follow the same text order, 1001, 2, 3, 4, 57, 58, 6, 7. Their values
     * (2131757282 to 2131757289) say nothing about the number in the name.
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

    public static final int p_uav_terrain_sensitivity = 2131757293;

    public static final int p_uav_terrain_sensitivity_hi = 2131757294;

    public static final int p_uav_terrain_sensitivity_hi_desc = 2131757295;

    public static final int p_uav_terrain_sensitivity_high_crop = 2131757296;

    public static final int p_uav_terrain_sensitivity_high_crop_desc = 2131757297;

    public static final int p_uav_terrain_sensitivity_low = 2131757298;

    public static final int p_uav_terrain_sensitivity_low_desc = 2131757299;

    public static final int p_uav_terrain_sensitivity_mid = 2131757300;

    public static final int p_uav_terrain_sensitivity_mid_desc = 2131757301;

    public static final int p_uav_test_result = 2131757302;

    public static final int p_uav_test_status = 2131757303;

    public static final int p_uav_text_edit_land = 2131757304;

    public static final int p_uav_text_reset_land = 2131757305;

    public static final int p_uav_text_save_land = 2131757306;

    public static final int p_uav_tf = 2131757307;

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

    public static final int p_uav_upload_canceled = 2131757319;

    public static final int p_uav_upload_routes = 2131757320;

    public static final int p_uav_upload_success = 2131757321;

    public static final int p_uav_upper_boundary = 2131757322;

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

    public static final int p_uav_xlink_network_no_service = 2131757335;

    public static final int p_uav_xlink_network_status_error1 = 2131757336;

    public static final int p_uav_xlink_network_status_error2 = 2131757337;

    public static final int p_uav_xlink_network_status_ok = 2131757338;

    /**
     * cali_status sorts before calibration_message because the underscore comes before lowercase
     * b. Only 01, 02, 03, 07 and 08 have a constant here, with consecutive values 2131757339 to
     * 2131757343.
     */
    public static final int p_uav_xsense_cali_status_01 = 2131757339;

    public static final int p_uav_xsense_cali_status_02 = 2131757340;

    public static final int p_uav_xsense_cali_status_03 = 2131757341;

    public static final int p_uav_xsense_cali_status_07 = 2131757342;

    public static final int p_uav_xsense_cali_status_08 = 2131757343;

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

    public static final int p_uav_xsense_status_01 = 2131757354;

    public static final int p_uav_xsense_status_02 = 2131757355;

    public static final int p_uav_xsense_status_03 = 2131757356;

    public static final int p_uav_xsense_status_04 = 2131757357;

    public static final int p_uav_xsense_status_05 = 2131757358;

    public static final int p_uav_xsense_status_06 = 2131757359;

    public static final int p_uav_xsense_status_07 = 2131757360;

    public static final int p_uav_xsense_status_08 = 2131757361;

    public static final int p_uav_xsense_status_09 = 2131757362;

    /**
     * The hex-style suffix sorts after 09 because digits come before uppercase letters, giving 09
     * = 2131757362, 0A = 2131757363 and 0B = 2131757364.
     */
    public static final int p_uav_xsense_status_0A = 2131757363;

    public static final int p_uav_xsense_status_0B = 2131757364;

    public static final int p_uav_xsense_test_accuracy = 2131757365;

    public static final int p_uav_xsense_test_failure = 2131757366;

    public static final int p_uav_xsense_test_status_00 = 2131757367;

    public static final int p_uav_xsense_test_status_01 = 2131757368;

    public static final int p_uav_xsense_test_status_02 = 2131757369;

    public static final int p_uav_xsense_test_status_03 = 2131757370;

    public static final int p_uav_xsense_test_status_04 = 2131757371;

    public static final int p_uav_xsense_test_success = 2131757372;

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

    public static final int public_transport = 2131757389;

    /**
     * The run of values breaks here. 2131757394 follows 2131757389 on the line above, so the four
     * values in between match no name in this class. Nothing in this class depends on the values
     * being contiguous.
     */
    public static final int r_ugv_0228_110 = 2131757394;

    public static final int r_ugv_0228_268 = 2131757395;

    public static final int r_ugv_0228_269 = 2131757396;

    public static final int r_ugv_0228_274 = 2131757397;

    /**
     * Uppercase sorts before lowercase, so HALL comes after the digit-suffixed names and before
     * add.
     */
    public static final int r_ugv_HALL_error = 2131757398;

    public static final int r_ugv_add = 2131757399;

    public static final int r_ugv_add_auxiliary_points = 2131757400;

    public static final int r_ugv_apn_detail_title = 2131757401;

    public static final int r_ugv_apn_input_hint = 2131757402;

    public static final int r_ugv_apn_password_input_hint = 2131757403;

    public static final int r_ugv_apn_title = 2131757404;

    public static final int r_ugv_apn_username_input_hint = 2131757405;

    public static final int r_ugv_app_control = 2131757406;

    public static final int r_ugv_atomizer_level = 2131757407;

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
     * The suffixes look like hex masks, but each value is still one more than the one before it:
     * 0001 is 2131757428, 0002 is 2131757429 and 0004 is 2131757430. A status word therefore
     * cannot be turned into one of these constants by arithmetic, and each flag needs its own
     * mapping to a name. Combined suffixes such as 0030 and 00C0 have their own separate values.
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

    /**
     * Text order places 10000 and 1000000 between 1000 (2131757442) and 2000 (2131757445), taking
     * 2131757443 and 2131757444.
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

    /**
     * The uppercase IMU part is compared with lowercase letters in other names only after the
     * shared cannon_ prefix. Within that group, uppercase still sorts first, so the two IMU names
     * open the group.
     */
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

    public static final int r_ugv_common_internet_1 = 2131757536;

    public static final int r_ugv_common_internet_2 = 2131757537;

    public static final int r_ugv_common_internet_3 = 2131757538;

    public static final int r_ugv_common_km = 2131757539;

    public static final int r_ugv_common_left = 2131757540;

    public static final int r_ugv_common_let_go_fresh = 2131757541;

    public static final int r_ugv_common_local_session_null = 2131757542;

    public static final int r_ugv_common_m = 2131757543;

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
}
