package app.resources;

// Resource identifiers for UAV-related strings.
public final class StringIds {
    /**
     * Every field here is a static final int set from a literal, so Java treats it as a
     * compile-time constant and copies the number into each class that reads it. Changing a value
     * here has no effect on code compiled against the old one until that code is compiled again.
     * Names are sorted by character code, and each value is exactly one more than the value above
     * it. The block runs from 2131756904 here to 2131757224 on the last field: 321 fields, and
     * 2131757224 - 2131756904 = 320, so the range has no gaps. Because the values strictly
     * increase, no two names share a number, and a lookup by value finds at most one name. Keep
     * both rules when editing. Adding a name in the middle while keeping the one-step spacing
     * means raising every value below it by one.
     */
    public static final int p_uav_main_uav_task_completed = 2131756904;
    public static final int p_uav_main_uav_task_completed_gohome = 2131756905;
    public static final int p_uav_main_uav_task_create_msg_1 = 2131756906;
    public static final int p_uav_main_uav_task_create_msg_3 = 2131756907;
    public static final int p_uav_main_uav_task_create_msg_4 = 2131756908;
    public static final int p_uav_main_uav_task_mode_normal = 2131756909;
    public static final int p_uav_main_uav_task_mode_round = 2131756910;
    public static final int p_uav_main_uav_task_option_spiral_delta_height = 2131756911;
    public static final int p_uav_main_uav_task_option_spiral_max_height = 2131756912;
    public static final int p_uav_main_uav_task_option_spray_width = 2131756913;
    public static final int p_uav_main_uav_task_option_time_eva = 2131756914;
    public static final int p_uav_main_upload_route_text_1 = 2131756915;
    public static final int p_uav_manual_check_open = 2131756916;
    public static final int p_uav_map_home = 2131756917;
    public static final int p_uav_map_takeoff = 2131756918;
    public static final int p_uav_material_status = 2131756919;
    public static final int p_uav_maximum_differential = 2131756920;
    public static final int p_uav_maximum_flight_distance = 2131756921;
    public static final int p_uav_measure = 2131756922;
    public static final int p_uav_message_can_not_operate_in_fly = 2131756923;
    public static final int p_uav_mission_control_btn_recovery = 2131756924;
    public static final int p_uav_mission_control_btn_takeoff = 2131756925;
    public static final int p_uav_model_fc = 2131756926;
    public static final int p_uav_model_fc_ppp = 2131756927;
    /**
     * A longer name sorts right after its own prefix, so the _pro variant follows the plain one
     * and takes the next number: 2131756928 here, 2131756929 below.
     */
    public static final int p_uav_model_p20_2019 = 2131756928;
    public static final int p_uav_model_p20_2019_pro = 2131756929;
    public static final int p_uav_model_p30 = 2131756930;
    public static final int p_uav_model_p30_2019 = 2131756931;
    public static final int p_uav_model_p30_2019_pro = 2131756932;
    public static final int p_uav_model_p40_2020 = 2131756933;
    public static final int p_uav_module_fix_controller_params_fail = 2131756934;
    public static final int p_uav_module_fix_controller_params_ok = 2131756935;
    /**
     * The hex-looking suffixes are only part of the name. These four fields still step by one,
     * from 2131756936 to 2131756939.
     */
    public static final int p_uav_module_name_0x13 = 2131756936;
    public static final int p_uav_module_name_0x15 = 2131756937;
    public static final int p_uav_module_name_0x16 = 2131756938;
    public static final int p_uav_module_name_0x17 = 2131756939;
    public static final int p_uav_module_name_battery = 2131756940;
    public static final int p_uav_module_spread_offline = 2131756941;
    public static final int p_uav_motor_check_test = 2131756942;
    public static final int p_uav_motor_current_and_statue = 2131756943;
    public static final int p_uav_motor_sampling_and_detection = 2131756944;
    public static final int p_uav_motor_speed_and_statue = 2131756945;
    public static final int p_uav_motor_speed_difference = 2131756946;
    public static final int p_uav_mountain_mode = 2131756947;
    public static final int p_uav_multi_land_warning_need_standard_route = 2131756948;
    public static final int p_uav_name = 2131756949;
    public static final int p_uav_new_functions_launched = 2131756950;
    public static final int p_uav_no_route = 2131756951;
    public static final int p_uav_no_task = 2131756952;
    /**
     * Under character-code order a digit comes before an underscore or a letter. So p_uav_no_task1
     * sits right after p_uav_no_task and before p_uav_no_uav_selected.
     */
    public static final int p_uav_no_task1 = 2131756953;
    public static final int p_uav_no_uav_selected = 2131756954;
    public static final int p_uav_offline = 2131756955;
    public static final int p_uav_offline1 = 2131756956;
    public static final int p_uav_op_crash_landing = 2131756957;
    public static final int p_uav_op_expel = 2131756958;
    public static final int p_uav_op_fail = 2131756959;
    public static final int p_uav_op_fail_voice = 2131756960;
    public static final int p_uav_op_gohome = 2131756961;
    public static final int p_uav_op_h = 2131756962;
    public static final int p_uav_op_hover = 2131756963;
    public static final int p_uav_op_landing = 2131756964;
    public static final int p_uav_op_light_up = 2131756965;
    public static final int p_uav_op_set_obstacle_avoid = 2131756966;
    public static final int p_uav_op_takeoff = 2131756967;
    public static final int p_uav_op_takeoff_error1 = 2131756968;
    public static final int p_uav_op_takeoff_error2 = 2131756969;
    public static final int p_uav_op_takeoff_error3 = 2131756970;
    public static final int p_uav_op_takeoff_error4 = 2131756971;
    public static final int p_uav_operating_area = 2131756972;
    public static final int p_uav_operation = 2131756973;
    public static final int p_uav_opticalflow_info_led = 2131756974;
    public static final int p_uav_opticalflow_info_name = 2131756975;
    public static final int p_uav_opticalflow_info_radar_error = 2131756976;
    public static final int p_uav_opticalflow_info_radar_version = 2131756977;
    public static final int p_uav_opticalflow_info_status = 2131756978;
    public static final int p_uav_opticalflow_property_1 = 2131756979;
    public static final int p_uav_opticalflow_property_2 = 2131756980;
    public static final int p_uav_opticalflow_property_3 = 2131756981;
    public static final int p_uav_opticalflow_property_4 = 2131756982;
    /**
     * This series has thirteen suffixes, 01 to 0D. They sort as text, so 0A to 0D follow 09. The
     * values run 2131756983 to 2131756995, and 0A is 2131756983 + 9 = 2131756992.
     */
    public static final int p_uav_opticalflow_status_01 = 2131756983;
    public static final int p_uav_opticalflow_status_02 = 2131756984;
    public static final int p_uav_opticalflow_status_03 = 2131756985;
    public static final int p_uav_opticalflow_status_04 = 2131756986;
    public static final int p_uav_opticalflow_status_05 = 2131756987;
    public static final int p_uav_opticalflow_status_06 = 2131756988;
    public static final int p_uav_opticalflow_status_07 = 2131756989;
    public static final int p_uav_opticalflow_status_08 = 2131756990;
    public static final int p_uav_opticalflow_status_09 = 2131756991;
    public static final int p_uav_opticalflow_status_0A = 2131756992;
    public static final int p_uav_opticalflow_status_0B = 2131756993;
    public static final int p_uav_opticalflow_status_0C = 2131756994;
    public static final int p_uav_opticalflow_status_0D = 2131756995;
    public static final int p_uav_option_guidepoint_condition = 2131756996;
    public static final int p_uav_option_guidepoint_gohome_height_mode_a = 2131756997;
    public static final int p_uav_option_guidepoint_gohome_height_mode_a_desc = 2131756998;
    public static final int p_uav_option_guidepoint_gohome_height_mode_b = 2131756999;
    /**
     * The number passes 2131757000 between this field and the one above it. Nothing else changes
     * at that point, and the one-step rule still holds.
     */
    public static final int p_uav_option_guidepoint_gohome_height_mode_b_desc = 2131757000;
    public static final int p_uav_option_guidepoint_gohome_height_mode_title = 2131757001;
    public static final int p_uav_option_guidepoint_remove = 2131757002;
    public static final int p_uav_option_guidepoint_start_height_mode_a = 2131757003;
    public static final int p_uav_option_guidepoint_start_height_mode_a_desc = 2131757004;
    public static final int p_uav_option_guidepoint_start_height_mode_b = 2131757005;
    public static final int p_uav_option_guidepoint_start_height_mode_b_desc = 2131757006;
    public static final int p_uav_option_guidepoint_start_height_mode_title = 2131757007;
    public static final int p_uav_outside = 2131757008;
    public static final int p_uav_pairing_tiles = 2131757009;
    public static final int p_uav_particle = 2131757010;
    public static final int p_uav_particle_manager = 2131757011;
    public static final int p_uav_particle_type = 2131757012;
    public static final int p_uav_password = 2131757013;
    public static final int p_uav_password_cannot_empty = 2131757014;
    public static final int p_uav_password_input_hint = 2131757015;
    public static final int p_uav_please_enter_the_actual_quantity = 2131757016;
    public static final int p_uav_please_enter_the_name_of_the_material = 2131757017;
    public static final int p_uav_please_fill_the_spread_calibration = 2131757018;
    public static final int p_uav_point_cloud = 2131757019;
    public static final int p_uav_power_fix_fail = 2131757020;
    public static final int p_uav_power_fix_ok = 2131757021;
    public static final int p_uav_power_fixing = 2131757022;
    public static final int p_uav_power_info_btn_test = 2131757023;
    public static final int p_uav_power_info_current = 2131757024;
    public static final int p_uav_power_info_rpm = 2131757025;
    public static final int p_uav_power_info_temperature_dsp = 2131757026;
    public static final int p_uav_power_info_temperature_pcb = 2131757027;
    public static final int p_uav_power_info_title = 2131757028;
    public static final int p_uav_power_status_1 = 2131757029;
    public static final int p_uav_power_status_2 = 2131757030;
    public static final int p_uav_power_status_3 = 2131757031;
    public static final int p_uav_power_status_4 = 2131757032;
    public static final int p_uav_power_status_5 = 2131757033;
    public static final int p_uav_power_status_6 = 2131757034;
    public static final int p_uav_power_status_7 = 2131757035;
    public static final int p_uav_power_status_8 = 2131757036;
    public static final int p_uav_power_status_9 = 2131757037;
    public static final int p_uav_prescription = 2131757038;
    public static final int p_uav_problem_title = 2131757039;
    public static final int p_uav_progress = 2131757040;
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
    public static final int p_uav_rename = 2131757051;
    public static final int p_uav_restore = 2131757052;
    public static final int p_uav_return_parameters = 2131757053;
    public static final int p_uav_rotating_laps = 2131757054;
    public static final int p_uav_route_btn_upload = 2131757055;
    /**
     * The numbers in these names are not the constant values and are not counts. Error 4 follows
     * error 1 directly, at 2131757056 + 1 = 2131757057.
     */
    public static final int p_uav_route_build_error_1 = 2131757056;
    public static final int p_uav_route_build_error_4 = 2131757057;
    public static final int p_uav_route_build_error_5 = 2131757058;
    public static final int p_uav_route_check = 2131757059;
    public static final int p_uav_route_continue_route_next = 2131757060;
    public static final int p_uav_route_continue_route_quest = 2131757061;
    public static final int p_uav_route_create_error1 = 2131757062;
    public static final int p_uav_route_create_error2 = 2131757063;
    public static final int p_uav_route_create_error3 = 2131757064;
    public static final int p_uav_route_create_error_in_the_nofly_area = 2131757065;
    public static final int p_uav_route_create_error_land_in_nofly_area = 2131757066;
    public static final int p_uav_route_create_recovery_error_01 = 2131757067;
    public static final int p_uav_route_create_recovery_error_02 = 2131757068;
    public static final int p_uav_route_create_recovery_error_03 = 2131757069;
    public static final int p_uav_route_create_recovery_error_04 = 2131757070;
    public static final int p_uav_route_create_recovery_new_route = 2131757071;
    public static final int p_uav_route_create_recovery_question = 2131757072;
    public static final int p_uav_route_create_spiral_queue_empty = 2131757073;
    public static final int p_uav_route_creator_range_error = 2131757074;
    public static final int p_uav_route_creator_spiral_mode = 2131757075;
    public static final int p_uav_route_info_btn_dynamic_option = 2131757076;
    public static final int p_uav_route_info_btn_tap_and_go = 2131757077;
    public static final int p_uav_route_intersects = 2131757078;
    public static final int p_uav_route_option_auto_obstacle_avoid = 2131757079;
    public static final int p_uav_route_option_flight = 2131757080;
    public static final int p_uav_route_option_group_gohome = 2131757081;
    public static final int p_uav_route_option_group_start = 2131757082;
    public static final int p_uav_route_option_group_work = 2131757083;
    public static final int p_uav_route_option_guide_height_mode = 2131757084;
    public static final int p_uav_route_option_guidepoint_add = 2131757085;
    public static final int p_uav_route_option_height = 2131757086;
    public static final int p_uav_route_option_link = 2131757087;
    public static final int p_uav_route_option_link2 = 2131757088;
    public static final int p_uav_route_option_no_route = 2131757089;
    public static final int p_uav_route_option_open_all_tips = 2131757090;
    public static final int p_uav_route_option_range_auto = 2131757091;
    public static final int p_uav_route_option_speed = 2131757092;
    public static final int p_uav_route_option_spiral_hovertime = 2131757093;
    public static final int p_uav_route_option_spiral_mode_hover = 2131757094;
    public static final int p_uav_route_option_spiral_mode_screw = 2131757095;
    public static final int p_uav_route_option_spiral_speed = 2131757096;
    public static final int p_uav_route_option_spray_aside = 2131757097;
    public static final int p_uav_route_option_spray_atom_level = 2131757098;
    public static final int p_uav_route_option_spray_dosage = 2131757099;
    public static final int p_uav_route_option_spray_open_all = 2131757100;
    /**
     * This name sorts before p_uav_route_option_terrain because 's' < 't'. The terrain level
     * fields then follow their shared prefix.
     */
    public static final int p_uav_route_option_standard_shift_spray = 2131757101;
    public static final int p_uav_route_option_terrain = 2131757102;
    public static final int p_uav_route_option_terrain_level_1 = 2131757103;
    public static final int p_uav_route_option_terrain_level_2 = 2131757104;
    public static final int p_uav_route_option_terrain_level_3 = 2131757105;
    public static final int p_uav_route_option_terrain_level_4 = 2131757106;
    public static final int p_uav_route_option_vector_queue_empty = 2131757107;
    public static final int p_uav_route_option_vector_segment_selected = 2131757108;
    public static final int p_uav_route_planning_option_adavanced = 2131757109;
    public static final int p_uav_route_renew = 2131757110;
    public static final int p_uav_route_spread_no_calibration = 2131757111;
    /**
     * The cond_ fields sort before the gnss_cond_ fields because 'c' < 'g'. Since '_' < 'e', every
     * route_start_confirm_ field comes before the route_starter_ fields further down.
     */
    public static final int p_uav_route_start_confirm_cond_1 = 2131757112;
    public static final int p_uav_route_start_confirm_cond_2 = 2131757113;
    public static final int p_uav_route_start_confirm_cond_3 = 2131757114;
    public static final int p_uav_route_start_confirm_gnss_cond_1 = 2131757115;
    public static final int p_uav_route_start_confirm_gnss_cond_2 = 2131757116;
    public static final int p_uav_route_start_confirm_gnss_cond_3 = 2131757117;
    public static final int p_uav_route_start_confirm_gnss_cond_4 = 2131757118;
    public static final int p_uav_route_start_confirm_title = 2131757119;
    public static final int p_uav_route_starter_confirm_checking = 2131757120;
    public static final int p_uav_route_starter_confirm_fail = 2131757121;
    public static final int p_uav_route_starter_confirm_pass = 2131757122;
    public static final int p_uav_route_summary_areasize = 2131757123;
    public static final int p_uav_route_summary_dosage_eva = 2131757124;
    public static final int p_uav_route_upload_avoidance_fail = 2131757125;
    public static final int p_uav_route_upload_cause_error = 2131757126;
    public static final int p_uav_route_upload_cause_error_unknown = 2131757127;
    public static final int p_uav_route_upload_cause_error_validate = 2131757128;
    public static final int p_uav_route_upload_cause_fail = 2131757129;
    public static final int p_uav_route_upload_cause_timeout = 2131757130;
    public static final int p_uav_route_upload_dsm = 2131757131;
    public static final int p_uav_route_upload_error = 2131757132;
    public static final int p_uav_route_upload_error_fail_db_create_route = 2131757133;
    public static final int p_uav_route_upload_error_failure = 2131757134;
    public static final int p_uav_route_upload_error_save_route = 2131757135;
    public static final int p_uav_route_upload_error_timeout = 2131757136;
    public static final int p_uav_route_upload_error_unknown = 2131757137;
    public static final int p_uav_route_upload_error_waypoint_1 = 2131757138;
    public static final int p_uav_route_upload_error_waypoint_2 = 2131757139;
    public static final int p_uav_route_upload_error_waypoint_3 = 2131757140;
    public static final int p_uav_route_upload_error_waypoint_4 = 2131757141;
    public static final int p_uav_route_upload_error_waypoint_5 = 2131757142;
    public static final int p_uav_route_upload_error_waypoint_6 = 2131757143;
    public static final int p_uav_route_upload_error_waypoint_7 = 2131757144;
    public static final int p_uav_route_upload_error_waypoint_fail = 2131757145;
    public static final int p_uav_route_upload_flightlog_error = 2131757146;
    public static final int p_uav_route_upload_flightlog_fail = 2131757147;
    public static final int p_uav_route_upload_flightlog_timeout = 2131757148;
    public static final int p_uav_route_upload_gohome_fail = 2131757149;
    public static final int p_uav_route_upload_nospray = 2131757150;
    public static final int p_uav_route_upload_nospray_config_fail = 2131757151;
    public static final int p_uav_route_upload_nospray_segment_fail = 2131757152;
    public static final int p_uav_route_upload_progress_sonar = 2131757153;
    public static final int p_uav_route_upload_route_fail = 2131757154;
    public static final int p_uav_route_upload_routelog_fail = 2131757155;
    public static final int p_uav_route_upload_spray_draining = 2131757156;
    public static final int p_uav_route_upload_spray_fail = 2131757157;
    public static final int p_uav_route_upload_start_fail = 2131757158;
    public static final int p_uav_route_upload_terrain_fail = 2131757159;
    public static final int p_uav_rtk_height = 2131757160;
    public static final int p_uav_sampling_number = 2131757161;
    public static final int p_uav_save = 2131757162;
    public static final int p_uav_save_and_upload_route = 2131757163;
    public static final int p_uav_search_completed = 2131757164;
    public static final int p_uav_second_unit = 2131757165;
    public static final int p_uav_self_calibration = 2131757166;
    public static final int p_uav_self_calibration_start = 2131757167;
    public static final int p_uav_serial_number = 2131757168;
    public static final int p_uav_service_error_no_network = 2131757169;
    public static final int p_uav_setting_continued_mission_desc = 2131757170;
    public static final int p_uav_setting_spray_empty_action = 2131757171;
    public static final int p_uav_setting_title = 2131757172;
    public static final int p_uav_spd = 2131757173;
    public static final int p_uav_speed = 2131757174;
    public static final int p_uav_spiral = 2131757175;
    /**
     * The status suffixes here and in the container and pump groups below are 01, 02 and 04, or
     * 00, 01, 02 and 04. Their values are still consecutive, so 02 to 04 is one step: 2131757177
     * to 2131757178.
     */
    public static final int p_uav_spray_atomizer_status_01 = 2131757176;
    public static final int p_uav_spray_atomizer_status_02 = 2131757177;
    public static final int p_uav_spray_atomizer_status_04 = 2131757178;
    public static final int p_uav_spray_calibration_2020 = 2131757179;
    /**
     * These names spell "calibratoin", and anything referring to them must use that exact
     * spelling. They sort after p_uav_spray_calibration_2020 because 'i' < 'o' at that position.
     */
    public static final int p_uav_spray_calibratoin_step_name_1 = 2131757180;
    public static final int p_uav_spray_calibratoin_step_name_2 = 2131757181;
    public static final int p_uav_spray_calibratoin_step_name_3 = 2131757182;
    public static final int p_uav_spray_command_error1 = 2131757183;
    public static final int p_uav_spray_command_error2 = 2131757184;
    public static final int p_uav_spray_container_empty = 2131757185;
    public static final int p_uav_spray_container_low = 2131757186;
    public static final int p_uav_spray_container_status_00 = 2131757187;
    public static final int p_uav_spray_container_status_01 = 2131757188;
    public static final int p_uav_spray_container_status_02 = 2131757189;
    public static final int p_uav_spray_container_status_04 = 2131757190;
    public static final int p_uav_spray_inspection_step_name_1 = 2131757191;
    public static final int p_uav_spray_inspection_step_name_2 = 2131757192;
    public static final int p_uav_spray_inspection_text_1 = 2131757193;
    public static final int p_uav_spray_japan_mode1_dosage = 2131757194;
    public static final int p_uav_spray_japan_mode2 = 2131757195;
    public static final int p_uav_spray_japan_mode2_dosage = 2131757196;
    public static final int p_uav_spray_manual_setting = 2131757197;
    public static final int p_uav_spray_manual_setting_atomlevel = 2131757198;
    public static final int p_uav_spray_pump_status_01 = 2131757199;
    public static final int p_uav_spray_pump_status_02 = 2131757200;
    public static final int p_uav_spray_pump_status_04 = 2131757201;
    public static final int p_uav_spray_system = 2131757202;
    /**
     * A digit sorts before '_', so p_uav_spray_system1 comes between p_uav_spray_system and the
     * p_uav_spray_system_mode_ fields.
     */
    public static final int p_uav_spray_system1 = 2131757203;
    public static final int p_uav_spray_system_mode_00 = 2131757204;
    public static final int p_uav_spray_system_mode_01 = 2131757205;
    public static final int p_uav_spray_system_mode_02 = 2131757206;
    public static final int p_uav_spray_system_mode_03 = 2131757207;
    public static final int p_uav_spray_system_mode_04 = 2131757208;
    public static final int p_uav_spray_system_mode_05 = 2131757209;
    public static final int p_uav_spray_system_mode_06 = 2131757210;
    public static final int p_uav_spray_test_status_00 = 2131757211;
    public static final int p_uav_spray_test_status_01 = 2131757212;
    public static final int p_uav_spray_test_status_02 = 2131757213;
    public static final int p_uav_spray_test_status_03 = 2131757214;
    public static final int p_uav_spray_test_status_04 = 2131757215;
    public static final int p_uav_spray_test_status_05 = 2131757216;
    public static final int p_uav_spray_test_status_06 = 2131757217;
    public static final int p_uav_spraying_lamp = 2131757218;
    public static final int p_uav_spraying_overall = 2131757219;
    public static final int p_uav_spraying_parameters = 2131757220;
    public static final int p_uav_spread_add_granular = 2131757221;
    public static final int p_uav_spread_add_upto = 2131757222;
    public static final int p_uav_spread_airflow = 2131757223;
    /**
     * This is the highest value in the class. A name that sorts after it takes 2131757225, and a
     * new value must not repeat any number already used above.
     */
    public static final int p_uav_spread_batcher_number = 2131757224;
}
