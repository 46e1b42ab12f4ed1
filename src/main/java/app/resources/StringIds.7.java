package app.resources;

/**
 * Resource Identifiers for Strings.
 */
public final class StringIds {

    /**
     * Each constant is a compile-time constant, so Java copies its value into every class that
     * reads it. A changed value only reaches callers once they are recompiled too. The values rise
     * by exactly one per entry in name order, with no gaps. For example, r_ugv_gnss_collect_type_2
     * is 2131757878, and r_ugv_gnss_connection, six entries later, is 2131757878 + 6 = 2131757884.
     * Inserting a name anywhere shifts the value of every name sorted after it.
     */
    public static final int r_ugv_gnss_collect_type_2 = 2131757878;
    public static final int r_ugv_gnss_collect_type_3 = 2131757879;
    public static final int r_ugv_gnss_collect_type_4 = 2131757880;
    public static final int r_ugv_gnss_collect_type_5 = 2131757881;
    public static final int r_ugv_gnss_collect_type_6 = 2131757882;
    public static final int r_ugv_gnss_connect_base_station = 2131757883;
    public static final int r_ugv_gnss_connection = 2131757884;
    /**
     * The numeric suffixes here skip 4 and 5, but the IDs do not. r_ugv_gnss_content_tostring_6
     * directly follows _3 at 2131757887. The suffix therefore cannot be turned into an ID by
     * adding it to the _2 entry.
     */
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
    /**
     * The suffixes 01, 02, 04, 08 and 80 get the consecutive IDs 2131757897 through 2131757901.
     * Code that starts from one of these suffix values needs an explicit mapping to reach the
     * matching ID.
     */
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
    /**
     * Unlike most suffixed groups, mode_0 through mode_6 have no missing suffix. So
     * r_ugv_gnss_mode_0 + n gives mode_n for n from 0 to 6; mode_4, for example, is 2131757909 + 4
     * = 2131757913. A value outside 0 to 6 would land on an unrelated net_status string or on the
     * entry before the group.
     */
    public static final int r_ugv_gnss_mode_0 = 2131757909;
    public static final int r_ugv_gnss_mode_1 = 2131757910;
    public static final int r_ugv_gnss_mode_2 = 2131757911;
    public static final int r_ugv_gnss_mode_3 = 2131757912;
    public static final int r_ugv_gnss_mode_4 = 2131757913;
    public static final int r_ugv_gnss_mode_5 = 2131757914;
    public static final int r_ugv_gnss_mode_6 = 2131757915;
    /**
     * The suffixes run 0, 1, 200, 404, 500, 504, 505 and then the 800s with gaps. The IDs are
     * still consecutive, 2131757916 through 2131757930. A status number has to be matched to its
     * constant one by one, since an offset from net_status_0 would select the wrong string for
     * every code above 1.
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
     * The _resume entry sorts between status_0002 and status_0003, so the three numbered statuses
     * do not have evenly spaced IDs. status_0003 is 2131757937, three above status_0001, not two.
     */
    public static final int r_ugv_gnss_status_0001 = 2131757934;
    public static final int r_ugv_gnss_status_0002 = 2131757935;
    public static final int r_ugv_gnss_status_0002_resume = 2131757936;
    public static final int r_ugv_gnss_status_0003 = 2131757937;
    public static final int r_ugv_gnss_unknown_distance = 2131757938;
    public static final int r_ugv_hardware_version = 2131757939;
    public static final int r_ugv_horizontal_control = 2131757940;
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
     * Names in mixed case sort by character code. The uppercase S in routeStarter comes before the
     * underscore, which places these entries ahead of route_starter_swipe_to_start, although both
     * name families read alike.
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
    public static final int r_ugv_mission_auxiliary_point_x = 2131758008;
    public static final int r_ugv_mission_continue_task_hint = 2131758009;
    public static final int r_ugv_mission_customize = 2131758010;
    public static final int r_ugv_mission_device_perform_task = 2131758011;
    public static final int r_ugv_mission_dosage_unit_area_g = 2131758012;
    public static final int r_ugv_mission_dose_not_enough = 2131758013;
    public static final int r_ugv_mission_error_message = 2131758014;
    public static final int r_ugv_mission_input_config_name = 2131758015;
    public static final int r_ugv_mission_length = 2131758016;
    /**
     * The suffixes 4003 and 4004 and the IDs 2131758017 and 2131758018 both differ by one. This
     * holds only for this pair, so the suffix still cannot serve as an index on its own.
     */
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
     * Hexadecimal suffixes sort as text, with digits before letters. That places 0x1A and 0x1C
     * after 0x17. The eleven-entry span from 0x15 (2131758043) to 0x1C (2131758047) maps to only
     * five IDs, so the suffix value cannot serve as an offset.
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
     * The lettered combinations are ordered as text, not by how many letters they hold. That is
     * why 12v_ac follows 12v_abcd and 12v_b follows 12v_ad. A combination cannot be located by
     * counting its letters or by treating the letters as bits.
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
     * power_status_1 through _9 have no gaps. status_n equals r_ugv_power_status_1 + (n - 1) for n
     * from 1 to 9; status_9, for example, is 2131758107 + 8 = 2131758115. The plain
     * r_ugv_power_status entry sits one below status_1, so n = 0 selects it rather than a numbered
     * status.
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
    public static final int r_ugv_radar_behind = 2131758119;
    public static final int r_ugv_radar_front = 2131758120;
    public static final int r_ugv_radar_left = 2131758121;
    public static final int r_ugv_radar_right = 2131758122;
    public static final int r_ugv_radiator_error = 2131758123;
    public static final int r_ugv_return_route = 2131758124;
    public static final int r_ugv_right_mower_settings = 2131758125;
    public static final int r_ugv_right_pump_error = 2131758126;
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
     * There is no waypoint_5 entry. waypoint_6 is 2131758165, directly after waypoint_4 at
     * 2131758164. A code of 5 has no string of its own, and waypoint_1 + 5 would select
     * waypoint_6.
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
    /**
     * This entry is the only atomizer status with a suffix here. Its neighbours are unrelated
     * calibration strings, so the IDs next to it belong to no status family.
     */
    public static final int r_ugv_spray_atomizer_status_01 = 2131758185;
    public static final int r_ugv_spray_calibration_2020 = 2131758186;
    public static final int r_ugv_spray_calibration_btn_start = 2131758187;
    public static final int r_ugv_spray_calibration_speed = 2131758188;
    public static final int r_ugv_spray_calibration_text_2 = 2131758189;
    public static final int r_ugv_spray_calibration_text_5 = 2131758190;
    public static final int r_ugv_spray_container_low = 2131758191;
}
