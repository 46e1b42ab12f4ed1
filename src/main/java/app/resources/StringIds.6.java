package app.resources;

/**
 * String resource IDs.
 */
public final class StringIds {

    /**
     * Every field here is a static final int initialised with a literal, which makes it a
     * compile-time constant. The compiler copies the value into each class that reads it, so a
     * changed value reaches callers only when they are recompiled too. The same property lets
     * these names serve as switch case labels.
     */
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

    public static final int r_ugv_common_unit_hour = 2131757592;

    public static final int r_ugv_common_unit_minute = 2131757593;

    public static final int r_ugv_common_unit_second = 2131757594;

    public static final int r_ugv_common_unknown = 2131757595;

    /**
     * The entries r_ugv_common_unknown, r_ugv_common_unknown_0x and r_ugv_common_unknown_1 are
     * three separate ids: 2131757595, 2131757596 and 2131757597. Choosing one in place of another
     * resolves to a different string.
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
     * The r_ugv_devcie_ entries form their own block, listed before the r_ugv_device_ block. They
     * are separate ids from the similarly named entries there. For example, r_ugv_devcie_flow is
     * 2131757647, while r_ugv_device_flow is 2131757696. Likewise, r_ugv_devcie_flow_rate is
     * 2131757648, while r_ugv_device_flow_rate is 2131757697.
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

    /**
     * This entry is a separate id from r_ugv_devcie_spray, one above it at 2131757656 against
     * 2131757655. The suffix is part of the name and selects a different string.
     */
    public static final int r_ugv_devcie_spray_2020 = 2131757656;

    public static final int r_ugv_devcie_unknown_exception = 2131757657;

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
     * The left_ entries from here to r_ugv_device_left_yaw_motor_voltage_exception are 32
     * consecutive values, 2131757715 to 2131757746. The right_ entries starting at
     * r_ugv_device_right_atomization_motor mirror them suffix for suffix. Each right_ value is
     * exactly 58 above its left_ counterpart, for example 2131757715 and 2131757773. That offset
     * comes only from the positions of the two blocks in the list, not from any declared rule. It
     * changes if a name is added or removed between them.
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
     * This block mirrors the left_ block suffix for suffix, 32 values from 2131757773 to
     * 2131757804. A suffix present on one side and absent on the other would break the one-to-one
     * pairing that callers choosing between left and right may rely on.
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

    /**
     * This is a separate id from r_ugv_device_searching, one above it at 2131757812 against
     * 2131757811. The two names are not interchangeable.
     */
    public static final int r_ugv_device_searching_1 = 2131757812;

    public static final int r_ugv_device_second_way = 2131757813;

    /**
     * The entries r_ugv_device_semi_automatic and r_ugv_device_semiautomatic_mode are distinct
     * names and ids, 2131757814 and 2131757815. Matching the pattern of r_ugv_device_automatic and
     * r_ugv_device_automatic_mode by spelling alone picks the wrong one.
     */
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
     * The r_ugv_device_voltage_output_ entries from here to r_ugv_device_voltage_output_voltage
     * are 13 consecutive ids, 2131757845 to 2131757857. Each combination of numeric suffixes is
     * its own entry. For example, _48_12 (2131757849) and _5_12 (2131757853) are different ids, as
     * are _12_48_io (2131757846) and _5_48_io (2131757855). Code choosing one must name the exact
     * combination, because no entry is derived from the others.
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

    public static final int r_ugv_fuse = 2131757866;

    public static final int r_ugv_fuse_box_offline = 2131757867;

    public static final int r_ugv_fuse_box_over_current = 2131757868;

    public static final int r_ugv_fuse_box_pull_out = 2131757869;

    public static final int r_ugv_fuse_box_unregistered = 2131757870;

    public static final int r_ugv_gnss = 2131757871;

    public static final int r_ugv_gnss_board_type = 2131757872;

    public static final int r_ugv_gnss_cloud_base_search_fail_1 = 2131757873;

    public static final int r_ugv_gnss_cloud_network_error = 2131757874;

    public static final int r_ugv_gnss_cloud_network_no = 2131757875;

    /**
     * The r_ugv_gnss_collect_type_0 and r_ugv_gnss_collect_type_1 entries differ only in their
     * final digit and are consecutive, 2131757876 and 2131757877. Code indexing them by a numeric
     * type must map 0 and 1 to these two names explicitly.
     */
    public static final int r_ugv_gnss_collect_type_0 = 2131757876;

    public static final int r_ugv_gnss_collect_type_1 = 2131757877;

}
