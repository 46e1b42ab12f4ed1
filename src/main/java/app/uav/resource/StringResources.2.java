package app.uav.resource;

/**
 * Holds int identifiers, one per name, with no behaviour of its own. Fields that have a literal
 * value go up by one per declaration, in ASCII order of the names. For example, p_uav_half_width
 * is 2131756783 and p_uav_highly_type, eight declarations further down, is 2131756791. Adding,
 * removing or reordering a field therefore breaks the link between position and value for every
 * field after it.
 */
public final class StringResources {
    /**
     * A literal initializer makes this a compile-time constant. The Java compiler copies the value
     * into every class that uses it, so changing it only takes effect once those classes are
     * recompiled.
     */
    public static final int p_uav_half_width = 2131756783;

    /**
     * This field and the others declared without a value are blank finals. Java requires each one
     * to be assigned exactly once while the class initializes. They are not compile-time
     * constants, so callers read them at run time and cannot use them as switch case labels.
     */
    public static final int p_uav_height_info_altitude;

    public static final int p_uav_height_info_height_mode;

    public static final int p_uav_height_info_height_rtk;

    public static final int p_uav_height_info_height_terrain;

    public static final int p_uav_height_info_terrain_level;

    public static final int p_uav_height_mode_rtk;

    public static final int p_uav_height_mode_terrain;

    /**
     * This value is 2131756783 + 8, one step for each of the seven fields declared between here
     * and p_uav_half_width, plus one for this field.
     */
    public static final int p_uav_highly_type = 2131756791;

    public static final int p_uav_hilly;

    public static final int p_uav_hint_combine_swap_land;

    public static final int p_uav_hover;

    /**
     * 2131756791 + 4 matches the three fields declared between this one and p_uav_highly_type.
     */
    public static final int p_uav_hovering = 2131756795;

    public static final int p_uav_hw_version;

    public static final int p_uav_in_nolfy;

    /**
     * The seven colors are consecutive, so color_n is 2131756798 + (n - 1). For example, color_7
     * is 2131756798 + 6 = 2131756804. This holds only while no field sorts between them.
     */
    public static final int p_uav_indicator_color_1 = 2131756798;

    public static final int p_uav_indicator_color_2 = 2131756799;

    public static final int p_uav_indicator_color_3 = 2131756800;

    public static final int p_uav_indicator_color_4 = 2131756801;

    public static final int p_uav_indicator_color_5 = 2131756802;

    public static final int p_uav_indicator_color_6 = 2131756803;

    public static final int p_uav_indicator_color_7 = 2131756804;

    public static final int p_uav_info_flight_route_status;

    public static final int p_uav_info_flight_status;

    public static final int p_uav_info_no_task = 2131756807;

    public static final int p_uav_info_obstacle_sensor;

    public static final int p_uav_info_speed;

    public static final int p_uav_initializing_network;

    public static final int p_uav_inside = 2131756811;

    public static final int p_uav_instruction = 2131756812;

    public static final int p_uav_jet_fan = 2131756813;

    public static final int p_uav_lab_notice_message = 2131756814;

    public static final int p_uav_land = 2131756815;

    public static final int p_uav_land_bar_tips = 2131756816;

    public static final int p_uav_land_combine = 2131756817;

    public static final int p_uav_land_combine_work = 2131756818;

    /**
     * These sort by name, so each desc comes before its title: custom_desc 2131756819,
     * custom_title 2131756820, invalid_1 and invalid_2 2131756821 and 2131756822, then today_desc
     * 2131756823 and today_title 2131756824.
     */
    public static final int p_uav_land_progress_range_custom_desc = 2131756819;

    public static final int p_uav_land_progress_range_custom_title = 2131756820;

    public static final int p_uav_land_progress_range_invalid_1 = 2131756821;

    public static final int p_uav_land_progress_range_invalid_2 = 2131756822;

    public static final int p_uav_land_progress_range_today_desc = 2131756823;

    public static final int p_uav_land_progress_range_today_title = 2131756824;

    public static final int p_uav_land_select_all = 2131756825;

    public static final int p_uav_land_select_inverse = 2131756826;

    public static final int p_uav_land_select_smart = 2131756827;

    public static final int p_uav_landing = 2131756828;

    public static final int p_uav_landing_warning = 2131756829;

    public static final int p_uav_launch = 2131756830;

    public static final int p_uav_length;

    public static final int p_uav_link_cloud_station = 2131756832;

    /**
     * Average and plain speed alternate for each motor number. So m_n_average_speed is 2131756833
     * + 2(n - 1) and m_n_speed is one more. For example, m4_speed is 2131756834 + 6 = 2131756840.
     */
    public static final int p_uav_m1_average_speed = 2131756833;

    public static final int p_uav_m1_speed = 2131756834;

    public static final int p_uav_m2_average_speed = 2131756835;

    public static final int p_uav_m2_speed = 2131756836;

    public static final int p_uav_m3_average_speed = 2131756837;

    public static final int p_uav_m3_speed = 2131756838;

    public static final int p_uav_m4_average_speed = 2131756839;

    public static final int p_uav_m4_speed = 2131756840;

    public static final int p_uav_main_module_offline;

    public static final int p_uav_main_routeCreator_warning_collision;

    public static final int p_uav_main_routeCreator_warning_impossible;

    public static final int p_uav_main_routeCreator_warning_invalid;

    /**
     * Names with an uppercase letter after "route" come before "route_" because 'C', 'I' and 'S'
     * sort below '_' in ASCII. That is why routeCreator, routeInfoPanel and routeStarter all
     * precede route_upload below.
     */
    public static final int p_uav_main_routeInfoPanel_dosageSprayed = 2131756845;

    public static final int p_uav_main_routeInfoPanel_flightTime = 2131756846;

    public static final int p_uav_main_routeStarter_cancelled;

    public static final int p_uav_main_routeStarter_format_countdown;

    public static final int p_uav_main_routeStarter_start;

    public static final int p_uav_main_routeStarter_swipeToStart = 2131756850;

    public static final int p_uav_main_routeStarter_waiting;

    public static final int p_uav_main_route_upload_start;

    /**
     * This value is 2131756850 + 3. That equals swipeToStart plus the waiting and
     * route_upload_start fields, plus this one.
     */
    public static final int p_uav_main_route_upload_start_track = 2131756853;

    public static final int p_uav_main_route_upload_start_warning;

    public static final int p_uav_main_route_uploading;

    public static final int p_uav_main_setting_other = 2131756856;

    public static final int p_uav_main_uav_confirm;

    public static final int p_uav_main_uav_control_gohome;

    public static final int p_uav_main_uav_control_hover;

    public static final int p_uav_main_uav_control_task_resume;

    public static final int p_uav_main_uav_info_spray_btn_calibration = 2131756861;

    public static final int p_uav_main_uav_info_spray_btn_manualcheck = 2131756862;

    public static final int p_uav_main_uav_info_spray_btn_selfcheck = 2131756863;

    public static final int p_uav_main_uav_info_spray_calibration_failure_1;

    public static final int p_uav_main_uav_info_spray_calibration_failure_2;

    public static final int p_uav_main_uav_info_spray_calibration_failure_3;

    public static final int p_uav_main_uav_info_spray_calibration_failure_E001;

    public static final int p_uav_main_uav_info_spray_calibration_failure_E002;

    public static final int p_uav_main_uav_info_spray_calibration_failure_E003;

    public static final int p_uav_main_uav_info_spray_calibration_running;

    public static final int p_uav_main_uav_info_spray_calibration_success;

    public static final int p_uav_main_uav_info_spray_calibration_user_cancel;

    public static final int p_uav_main_uav_info_spray_capacity = 2131756873;

    public static final int p_uav_main_uav_info_spray_flow = 2131756874;

    public static final int p_uav_main_uav_info_spray_flow_rate = 2131756875;

    public static final int p_uav_main_uav_info_spray_pump_health = 2131756876;

    public static final int p_uav_main_uav_info_spray_temperature = 2131756877;

    public static final int p_uav_main_uav_info_spray_title;

    public static final int p_uav_main_uav_info_spray_workmode = 2131756879;

    public static final int p_uav_main_uav_info_xsense_distance = 2131756880;

    public static final int p_uav_main_uav_module_check_invalid_hardware = 2131756881;

    public static final int p_uav_main_uav_module_check_low_firmware;

    public static final int p_uav_main_uav_module_check_no_exist;

    public static final int p_uav_main_uav_module_check_offline;

    public static final int p_uav_main_uav_motor_test_text1;

    public static final int p_uav_main_uav_spray_calibration_btn_save = 2131756886;

    public static final int p_uav_main_uav_spray_calibration_btn_start;

    public static final int p_uav_main_uav_spray_calibration_text_1 = 2131756888;

    public static final int p_uav_main_uav_spray_calibration_text_2 = 2131756889;

    /**
     * No text_3 is declared, so text_4 is text_2 + 1 = 2131756890, not text_2 + 2. The number in a
     * name does not give the offset.
     */
    public static final int p_uav_main_uav_spray_calibration_text_4 = 2131756890;

    public static final int p_uav_main_uav_spray_calibration_text_5 = 2131756891;

    public static final int p_uav_main_uav_spray_calibration_text_tips = 2131756892;

    public static final int p_uav_main_uav_spray_calibration_title;

    public static final int p_uav_main_uav_spray_manualcheck_option_atomizer_speed;

    public static final int p_uav_main_uav_spray_manualcheck_option_pump_flow;

    public static final int p_uav_main_uav_spray_manualcheck_title = 2131756896;

    public static final int p_uav_main_uav_spray_selfcheck_completed;

    public static final int p_uav_main_uav_spray_selfcheck_completed_voice;

    public static final int p_uav_main_uav_spray_selfcheck_error;

    public static final int p_uav_main_uav_spray_selfcheck_error_voice;

    public static final int p_uav_main_uav_spray_selfcheck_problem_found;

    public static final int p_uav_main_uav_spray_selfcheck_problem_none;

    public static final int p_uav_main_uav_spray_selfcheck_title;

    public static final int p_uav_main_uav_task_completed;

    public static final int p_uav_main_uav_task_completed_gohome;

    public static final int p_uav_main_uav_task_create_msg_1 = 2131756906;

    /**
     * No msg_2 is declared between msg_1 and this field. Offsets cannot be worked out from the
     * digits in these names.
     */
    public static final int p_uav_main_uav_task_create_msg_3;

    public static final int p_uav_main_uav_task_create_msg_4;

    public static final int p_uav_main_uav_task_mode_normal;

    public static final int p_uav_main_uav_task_mode_round;

    public static final int p_uav_main_uav_task_option_spiral_delta_height = 2131756911;

    public static final int p_uav_main_uav_task_option_spiral_max_height = 2131756912;

    public static final int p_uav_main_uav_task_option_spray_width;

    public static final int p_uav_main_uav_task_option_time_eva = 2131756914;

    public static final int p_uav_main_upload_route_text_1;

    public static final int p_uav_manual_check_open = 2131756916;

    public static final int p_uav_map_home;

    public static final int p_uav_map_takeoff;

    public static final int p_uav_material_status = 2131756919;

    public static final int p_uav_maximum_differential = 2131756920;

    public static final int p_uav_maximum_flight_distance = 2131756921;

    public static final int p_uav_measure = 2131756922;

    public static final int p_uav_message_can_not_operate_in_fly;

    public static final int p_uav_mission_control_btn_recovery;

    public static final int p_uav_mission_control_btn_takeoff;

    public static final int p_uav_model_fc;

    public static final int p_uav_model_fc_ppp;

    public static final int p_uav_model_p20_2019;

    public static final int p_uav_model_p20_2019_pro;

    public static final int p_uav_model_p30;

    public static final int p_uav_model_p30_2019;

    public static final int p_uav_model_p30_2019_pro;

    public static final int p_uav_model_p40_2020;

    public static final int p_uav_module_fix_controller_params_fail = 2131756934;

    public static final int p_uav_module_fix_controller_params_ok = 2131756935;

    public static final int p_uav_module_name_0x13;

    public static final int p_uav_module_name_0x15;

    public static final int p_uav_module_name_0x16;

    public static final int p_uav_module_name_0x17;

    public static final int p_uav_module_name_battery;

    public static final int p_uav_module_spread_offline;

    public static final int p_uav_motor_check_test = 2131756942;

    public static final int p_uav_motor_current_and_statue = 2131756943;

    public static final int p_uav_motor_sampling_and_detection = 2131756944;

    public static final int p_uav_motor_speed_and_statue = 2131756945;

    public static final int p_uav_motor_speed_difference = 2131756946;

    public static final int p_uav_mountain_mode = 2131756947;

    public static final int p_uav_multi_land_warning_need_standard_route = 2131756948;

    public static final int p_uav_name = 2131756949;

    public static final int p_uav_new_functions_launched = 2131756950;

    public static final int p_uav_no_route;

    /**
     * p_uav_no_task1 follows at 2131756953, one above this field. The trailing digit sorts after
     * the bare name and does not mark a first entry.
     */
    public static final int p_uav_no_task = 2131756952;

    public static final int p_uav_no_task1 = 2131756953;

    public static final int p_uav_no_uav_selected = 2131756954;

    public static final int p_uav_offline;

    public static final int p_uav_offline1;

    public static final int p_uav_op_crash_landing = 2131756957;

    public static final int p_uav_op_expel;

    public static final int p_uav_op_fail;

    public static final int p_uav_op_fail_voice;

    public static final int p_uav_op_gohome = 2131756961;

    public static final int p_uav_op_h;

    public static final int p_uav_op_hover = 2131756963;

    public static final int p_uav_op_landing;

    public static final int p_uav_op_light_up;

    public static final int p_uav_op_set_obstacle_avoid;

    public static final int p_uav_op_takeoff;

    public static final int p_uav_op_takeoff_error1;

    public static final int p_uav_op_takeoff_error2;

    public static final int p_uav_op_takeoff_error3;

    public static final int p_uav_op_takeoff_error4;

    public static final int p_uav_operating_area = 2131756972;

    public static final int p_uav_operation = 2131756973;

    public static final int p_uav_opticalflow_info_led = 2131756974;

    public static final int p_uav_opticalflow_info_name = 2131756975;

    public static final int p_uav_opticalflow_info_radar_error = 2131756976;

    public static final int p_uav_opticalflow_info_radar_version = 2131756977;

    public static final int p_uav_opticalflow_info_status = 2131756978;

    /**
     * The four properties are consecutive: property_n is 2131756978 + n, so property_4 is
     * 2131756982.
     */
    public static final int p_uav_opticalflow_property_1 = 2131756979;

    public static final int p_uav_opticalflow_property_2 = 2131756980;

    public static final int p_uav_opticalflow_property_3 = 2131756981;

    public static final int p_uav_opticalflow_property_4 = 2131756982;

    public static final int p_uav_opticalflow_status_01;

    public static final int p_uav_opticalflow_status_02;

    public static final int p_uav_opticalflow_status_03;

    public static final int p_uav_opticalflow_status_04;

    public static final int p_uav_opticalflow_status_05;

    public static final int p_uav_opticalflow_status_06;

    public static final int p_uav_opticalflow_status_07;

    public static final int p_uav_opticalflow_status_08;

    public static final int p_uav_opticalflow_status_09;

    /**
     * 0A follows 09 because '9' sorts below 'A' in ASCII. The status names therefore keep their
     * order after the decimal digits run out.
     */
    public static final int p_uav_opticalflow_status_0A;

    public static final int p_uav_opticalflow_status_0B;

    public static final int p_uav_opticalflow_status_0C;

    public static final int p_uav_opticalflow_status_0D;

    public static final int p_uav_option_guidepoint_condition;

    public static final int p_uav_option_guidepoint_gohome_height_mode_a;

    public static final int p_uav_option_guidepoint_gohome_height_mode_a_desc;

    public static final int p_uav_option_guidepoint_gohome_height_mode_b;

    public static final int p_uav_option_guidepoint_gohome_height_mode_b_desc;

    public static final int p_uav_option_guidepoint_gohome_height_mode_title;

    /**
     * 2131757002 lies after the six guidepoint gohome fields and the condition field. That is
     * consistent with one step per declaration from p_uav_opticalflow_property_4 at 2131756982.
     */
    public static final int p_uav_option_guidepoint_remove = 2131757002;

    public static final int p_uav_option_guidepoint_start_height_mode_a;

    public static final int p_uav_option_guidepoint_start_height_mode_a_desc;

    public static final int p_uav_option_guidepoint_start_height_mode_b;

    public static final int p_uav_option_guidepoint_start_height_mode_b_desc;

    public static final int p_uav_option_guidepoint_start_height_mode_title;

    public static final int p_uav_outside = 2131757008;

    public static final int p_uav_pairing_tiles;

    public static final int p_uav_particle = 2131757010;

    public static final int p_uav_particle_manager = 2131757011;

    public static final int p_uav_particle_type = 2131757012;

    public static final int p_uav_password = 2131757013;

    public static final int p_uav_password_cannot_empty;

    public static final int p_uav_password_input_hint;

    public static final int p_uav_please_enter_the_actual_quantity = 2131757016;

    public static final int p_uav_please_enter_the_name_of_the_material = 2131757017;

    public static final int p_uav_please_fill_the_spread_calibration = 2131757018;

    public static final int p_uav_point_cloud = 2131757019;

    public static final int p_uav_power_fix_fail;

    public static final int p_uav_power_fix_ok;

    public static final int p_uav_power_fixing;

    public static final int p_uav_power_info_btn_test = 2131757023;

    public static final int p_uav_power_info_current;

    public static final int p_uav_power_info_rpm;

    public static final int p_uav_power_info_temperature_dsp;

    public static final int p_uav_power_info_temperature_pcb;

    public static final int p_uav_power_info_title;

    /**
     * The shown power_status values follow status_n = 2131757028 + n: status_1 is 2131757029,
     * status_8 is 2131757036 and status_9 is 2131757037. Statuses 2 to 7 fill the six slots in
     * between.
     */
    public static final int p_uav_power_status_1 = 2131757029;

    public static final int p_uav_power_status_2;

    public static final int p_uav_power_status_3;

    public static final int p_uav_power_status_4;

    public static final int p_uav_power_status_5;

    public static final int p_uav_power_status_6;

    public static final int p_uav_power_status_7;

    public static final int p_uav_power_status_8 = 2131757036;

    public static final int p_uav_power_status_9 = 2131757037;

    public static final int p_uav_prescription = 2131757038;

    public static final int p_uav_problem_title;

    public static final int p_uav_progress = 2131757040;

    /**
     * The radar sides are in alphabetical order, not any spatial order: back 2131757041, front
     * 2131757042, left 2131757043, right 2131757044.
     */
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

    public static final int p_uav_rename;

    public static final int p_uav_restore = 2131757052;

    public static final int p_uav_return_parameters = 2131757053;

    public static final int p_uav_rotating_laps = 2131757054;

    public static final int p_uav_route_btn_upload = 2131757055;

    /**
     * Only error_1, error_4 and error_5 are declared. Code that builds a name or value from an
     * error number must not assume a field exists for 2 or 3.
     */
    public static final int p_uav_route_build_error_1;

    public static final int p_uav_route_build_error_4;

    public static final int p_uav_route_build_error_5;

    public static final int p_uav_route_check = 2131757059;

    public static final int p_uav_route_continue_route_next;

    public static final int p_uav_route_continue_route_quest;

    public static final int p_uav_route_create_error1;

    public static final int p_uav_route_create_error2;

    public static final int p_uav_route_create_error3;

    public static final int p_uav_route_create_error_in_the_nofly_area;

    public static final int p_uav_route_create_error_land_in_nofly_area;

    /**
     * Unlike route_build_error, the recovery errors use two-digit suffixes, 01 to 04. The digits
     * must match exactly when one of these is picked by name.
     */
    public static final int p_uav_route_create_recovery_error_01;

    public static final int p_uav_route_create_recovery_error_02;

    public static final int p_uav_route_create_recovery_error_03;

    public static final int p_uav_route_create_recovery_error_04;

    public static final int p_uav_route_create_recovery_new_route;

    public static final int p_uav_route_create_recovery_question;

    /**
     * 2131757073 sits after the eight route_create fields, counting up from p_uav_route_check at
     * 2131757059 through the continue and create errors.
     */
    public static final int p_uav_route_create_spiral_queue_empty = 2131757073;

    public static final int p_uav_route_creator_range_error;

    public static final int p_uav_route_creator_spiral_mode = 2131757075;

    public static final int p_uav_route_info_btn_dynamic_option;

    public static final int p_uav_route_info_btn_tap_and_go = 2131757077;

    public static final int p_uav_route_intersects;

    public static final int p_uav_route_option_auto_obstacle_avoid;

    public static final int p_uav_route_option_flight;

    public static final int p_uav_route_option_group_gohome = 2131757081;

    public static final int p_uav_route_option_group_start = 2131757082;

    public static final int p_uav_route_option_group_work = 2131757083;

    public static final int p_uav_route_option_guide_height_mode = 2131757084;

    public static final int p_uav_route_option_guidepoint_add = 2131757085;

    public static final int p_uav_route_option_height;

    /**
     * link is 2131757087 and link2 is 2131757088. link2 sorts directly after link because no other
     * name begins with the same prefix.
     */
    public static final int p_uav_route_option_link = 2131757087;

    public static final int p_uav_route_option_link2 = 2131757088;

    public static final int p_uav_route_option_no_route;

    public static final int p_uav_route_option_open_all_tips;

    public static final int p_uav_route_option_range_auto = 2131757091;

    public static final int p_uav_route_option_speed;

    public static final int p_uav_route_option_spiral_hovertime = 2131757093;

    public static final int p_uav_route_option_spiral_mode_hover;

    public static final int p_uav_route_option_spiral_mode_screw;

    public static final int p_uav_route_option_spiral_speed = 2131757096;

    public static final int p_uav_route_option_spray_aside = 2131757097;

    public static final int p_uav_route_option_spray_atom_level = 2131757098;

    public static final int p_uav_route_option_spray_dosage;

    public static final int p_uav_route_option_spray_open_all = 2131757100;

    public static final int p_uav_route_option_standard_shift_spray = 2131757101;

    public static final int p_uav_route_option_terrain;

    public static final int p_uav_route_option_terrain_level_1;

    public static final int p_uav_route_option_terrain_level_2;

    public static final int p_uav_route_option_terrain_level_3;

    public static final int p_uav_route_option_terrain_level_4;

    public static final int p_uav_route_option_vector_queue_empty = 2131757107;

    public static final int p_uav_route_option_vector_segment_selected;

    public static final int p_uav_route_planning_option_adavanced;

    public static final int p_uav_route_renew;

    public static final int p_uav_route_spread_no_calibration;

    /**
     * The three cond fields are 2131757112 to 2131757114. The gnss_cond fields come after them
     * because 'c' sorts below 'g', so cond_1 to cond_3 are not interleaved with the gnss ones.
     */
    public static final int p_uav_route_start_confirm_cond_1 = 2131757112;

    public static final int p_uav_route_start_confirm_cond_2 = 2131757113;

    public static final int p_uav_route_start_confirm_cond_3 = 2131757114;

    public static final int p_uav_route_start_confirm_gnss_cond_1;

    public static final int p_uav_route_start_confirm_gnss_cond_2;

    public static final int p_uav_route_start_confirm_gnss_cond_3;

    public static final int p_uav_route_start_confirm_gnss_cond_4;

    public static final int p_uav_route_start_confirm_title;

    public static final int p_uav_route_starter_confirm_checking;

    /**
     * This value is cond_3 + 7. That counts the four gnss conditions, title and checking before
     * it, plus this field.
     */
    public static final int p_uav_route_starter_confirm_fail = 2131757121;

    public static final int p_uav_route_starter_confirm_pass;

    /**
     * p_uav_route_starter_confirm_pass sits between here and confirm_fail, which gives 2131757121
     * + 2 = 2131757123.
     */
    public static final int p_uav_route_summary_areasize = 2131757123;

    public static final int p_uav_route_summary_dosage_eva = 2131757124;

    public static final int p_uav_route_upload_avoidance_fail;

    public static final int p_uav_route_upload_cause_error;

    public static final int p_uav_route_upload_cause_error_unknown;

    public static final int p_uav_route_upload_cause_error_validate;

    public static final int p_uav_route_upload_cause_fail;

    public static final int p_uav_route_upload_cause_timeout;

    public static final int p_uav_route_upload_dsm;

    public static final int p_uav_route_upload_error;

    public static final int p_uav_route_upload_error_fail_db_create_route;

    public static final int p_uav_route_upload_error_failure;

    public static final int p_uav_route_upload_error_save_route;

    public static final int p_uav_route_upload_error_timeout;

    public static final int p_uav_route_upload_error_unknown;

    public static final int p_uav_route_upload_error_waypoint_1;

    public static final int p_uav_route_upload_error_waypoint_2;

    public static final int p_uav_route_upload_error_waypoint_3;

    public static final int p_uav_route_upload_error_waypoint_4;

    public static final int p_uav_route_upload_error_waypoint_5;

    public static final int p_uav_route_upload_error_waypoint_6;

    public static final int p_uav_route_upload_error_waypoint_7;
}
