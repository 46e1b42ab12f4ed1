/*
 * Holds a flat table of named int constants under the p_uav_ prefix. There are no methods and no
 * state beyond these static fields, so other code only reads them by name. Declarations run in
 * character order of their names, which means numeric-looking suffixes sort as text rather than by
 * value. Every literal here equals 2131756374 plus the number of declarations from p_uav_0228_309
 * to that field, so any entry can be checked by counting. The literal-valued fields are
 * compile-time constants, which javac copies into the code that reads them.
 */
package app.uav.resource;

/**
 * Declared final so no subclass can be made. Every member is static, so callers read each constant
 * through the class name and never need an instance.
 */
public final class SpiralMath {
    public static final int p_uav_0228_30;

    public static final int p_uav_0228_305;

    public static final int p_uav_0228_306;

    public static final int p_uav_0228_308;

    /**
     * First literal in declaration order and the anchor for the counting rule. Each later literal
     * adds one for every declaration that follows this one, whether or not that declaration
     * carries a literal.
     */
    public static final int p_uav_0228_309 = 2131756374;

    /**
     * Sits between p_uav_0228_309 and p_uav_0228_310 because names compare character by character
     * and "31" is a prefix of "310". A shorter prefix sorts first, just as "30" precedes "305" at
     * the top.
     */
    public static final int p_uav_0228_31;

    public static final int p_uav_0228_310;

    public static final int p_uav_0228_311;

    public static final int p_uav_0228_312;

    public static final int p_uav_0228_313;

    public static final int p_uav_0228_314;

    public static final int p_uav_0228_315;

    /**
     * p_uav_0228_31 through p_uav_0228_315 are the seven declarations in between, so this field,
     * eight places after p_uav_0228_309, holds 2131756374 + 8 = 2131756382.
     */
    public static final int p_uav_0228_316 = 2131756382;

    public static final int p_uav_0228_317;

    /**
     * Two declarations on from p_uav_0228_316 (2131756382), so the value rises by exactly 2,
     * keeping one step per field.
     */
    public static final int p_uav_0228_318 = 2131756384;

    public static final int p_uav_0228_319 = 2131756385;

    public static final int p_uav_0228_32;

    public static final int p_uav_0228_320;

    public static final int p_uav_0228_321;

    public static final int p_uav_0228_322;

    public static final int p_uav_0228_324;

    public static final int p_uav_0228_325;

    public static final int p_uav_0228_326;

    /**
     * The run from here to p_uav_0228_335 climbs 2131756393, 2131756394, 2131756395, then jumps to
     * 2131756397 across the single declaration p_uav_0228_33. It then rises by one up to
     * 2131756402.
     */
    public static final int p_uav_0228_327 = 2131756393;

    public static final int p_uav_0228_328 = 2131756394;

    public static final int p_uav_0228_329 = 2131756395;

    public static final int p_uav_0228_33;

    /**
     * Fields initialised with an int literal are constant expressions, so they can appear as case
     * labels in a switch. Each literal is larger than the one before it, so no two such labels
     * drawn from this class can collide.
     */
    public static final int p_uav_0228_330 = 2131756397;

    public static final int p_uav_0228_331 = 2131756398;

    public static final int p_uav_0228_332 = 2131756399;

    public static final int p_uav_0228_333 = 2131756400;

    public static final int p_uav_0228_334 = 2131756401;

    public static final int p_uav_0228_335 = 2131756402;

    public static final int p_uav_0228_336;

    public static final int p_uav_0228_338;

    public static final int p_uav_0228_339;

    public static final int p_uav_0228_340;

    public static final int p_uav_0228_341;

    public static final int p_uav_0228_342;

    public static final int p_uav_0228_343;

    public static final int p_uav_0228_344;

    public static final int p_uav_0228_345;

    public static final int p_uav_0228_346;

    public static final int p_uav_0228_347;

    public static final int p_uav_0228_348;

    public static final int p_uav_0228_349;

    public static final int p_uav_0228_350;

    public static final int p_uav_0228_351;

    public static final int p_uav_0228_352;

    public static final int p_uav_0228_353;

    public static final int p_uav_0228_354;

    public static final int p_uav_0228_355;

    public static final int p_uav_0228_356;

    public static final int p_uav_0228_357;

    public static final int p_uav_0228_358;

    public static final int p_uav_0228_359;

    public static final int p_uav_0228_360;

    public static final int p_uav_0228_361;

    public static final int p_uav_0228_362;

    public static final int p_uav_0228_363;

    public static final int p_uav_0228_364;

    public static final int p_uav_0228_39;

    /**
     * Follows p_uav_0228_39 because "39" is a prefix of "391". Its value is 30 above
     * p_uav_0228_335 (2131756402), matching the thirty declarations from p_uav_0228_336 through
     * this one.
     */
    public static final int p_uav_0228_391 = 2131756432;

    public static final int p_uav_0228_4;

    public static final int p_uav_0228_40;

    /**
     * p_uav_0228_4 and p_uav_0228_40 lie between p_uav_0228_391 and here, giving 2131756432 + 3 =
     * 2131756435. Single-digit suffixes such as 4, 5 and 9 appear wherever their text sorts, not
     * ahead of the two-digit ones.
     */
    public static final int p_uav_0228_41 = 2131756435;

    public static final int p_uav_0228_42 = 2131756436;

    public static final int p_uav_0228_43;

    public static final int p_uav_0228_44;

    public static final int p_uav_0228_47;

    public static final int p_uav_0228_48;

    public static final int p_uav_0228_49;

    public static final int p_uav_0228_5;

    public static final int p_uav_0228_50;

    public static final int p_uav_0228_51;

    public static final int p_uav_0228_52;

    public static final int p_uav_0228_53;

    public static final int p_uav_0228_54;

    public static final int p_uav_0228_55;

    public static final int p_uav_0228_56;

    public static final int p_uav_0228_57;

    public static final int p_uav_0228_58;

    public static final int p_uav_0228_59;

    public static final int p_uav_0228_60;

    public static final int p_uav_0228_61;

    public static final int p_uav_0228_9;

    /**
     * The p_uav_0228_ block ends with p_uav_0228_9 because "9" sorts after "61". 2131756436 from
     * p_uav_0228_42, plus the 20 declarations down to here, gives 2131756456.
     */
    public static final int p_uav_0320_11 = 2131756456;

    public static final int p_uav_0402_1;

    public static final int p_uav_0402_2;

    public static final int p_uav_0402_3;

    public static final int p_uav_0402_4;

    public static final int p_uav_0402_8;

    /**
     * Comes before p_uav_04110_1 (2131756463) because the names first differ at "0410" against
     * "0411", and '0' sorts before '1'. The extra digit in 04110 therefore does not move it after
     * p_uav_0413_2.
     */
    public static final int p_uav_0410_2 = 2131756462;

    public static final int p_uav_04110_1 = 2131756463;

    public static final int p_uav_04110_2 = 2131756464;

    public static final int p_uav_0413_2 = 2131756465;

    public static final int p_uav_0413_3 = 2131756466;

    /**
     * Java names are case-sensitive, so this field and p_uav_confirm are separate constants. The
     * capital C places it ahead of every lower-case name such as p_uav_add, since upper-case
     * letters sort first.
     */
    public static final int p_uav_Confirm;

    public static final int p_uav_add = 2131756468;

    public static final int p_uav_all_choice = 2131756469;

    public static final int p_uav_altitude;

    public static final int p_uav_altitude_h;

    public static final int p_uav_angle = 2131756472;

    public static final int p_uav_auto_check_open = 2131756473;

    public static final int p_uav_average_speed = 2131756474;

    /**
     * The battery info fields from here to p_uav_battery_info_voltage_cell span 2131756475 to
     * 2131756487, thirteen declarations for a rise of 12. Inserting a field in this block while
     * keeping later literals would break the counting rule for everything after it.
     */
    public static final int p_uav_battery_info_capacity = 2131756475;

    public static final int p_uav_battery_info_capacity_design = 2131756476;

    public static final int p_uav_battery_info_current;

    public static final int p_uav_battery_info_cycle = 2131756478;

    public static final int p_uav_battery_info_cycle_unit;

    public static final int p_uav_battery_info_remaintime_calculating;

    public static final int p_uav_battery_info_remaintime_stopped;

    public static final int p_uav_battery_info_temperature_1;

    public static final int p_uav_battery_info_temperature_3;

    public static final int p_uav_battery_info_type_1;

    public static final int p_uav_battery_info_type_2;

    public static final int p_uav_battery_info_voltage;

    public static final int p_uav_battery_info_voltage_cell = 2131756487;

    public static final int p_uav_battery_pull_out;

    /**
     * These suffixes are ordered as text: 00C0 follows 0080 because 'C' sorts after '8', 10000
     * precedes 1000000 as its prefix, and 2000000 comes before 4000. The class maps none of them
     * to the number they spell.
     */
    public static final int p_uav_battery_status_0001;

    public static final int p_uav_battery_status_0002;

    public static final int p_uav_battery_status_0004;

    public static final int p_uav_battery_status_0008;

    public static final int p_uav_battery_status_0010;

    public static final int p_uav_battery_status_0020;

    public static final int p_uav_battery_status_0030;

    public static final int p_uav_battery_status_0040;

    public static final int p_uav_battery_status_0080;

    public static final int p_uav_battery_status_00C0;

    public static final int p_uav_battery_status_0100;

    public static final int p_uav_battery_status_0200;

    public static final int p_uav_battery_status_0400;

    public static final int p_uav_battery_status_0800;

    public static final int p_uav_battery_status_10000;

    public static final int p_uav_battery_status_1000000;

    public static final int p_uav_battery_status_20000;

    public static final int p_uav_battery_status_2000000;

    public static final int p_uav_battery_status_4000;

    public static final int p_uav_battery_status_40000;

    public static final int p_uav_battery_unlock_agreement;

    public static final int p_uav_battery_unlock_agreement_title;

    /**
     * Eight declarations on, p_uav_battery_unlock_title holds 2131756519. The steps are the four
     * failure codes, the failure message, both success messages and the title itself.
     */
    public static final int p_uav_battery_unlock_btn_unlock = 2131756511;

    public static final int p_uav_battery_unlock_failure_code_1;

    public static final int p_uav_battery_unlock_failure_code_2;

    public static final int p_uav_battery_unlock_failure_code_3;

    public static final int p_uav_battery_unlock_failure_code_4;

    public static final int p_uav_battery_unlock_failure_message1;

    public static final int p_uav_battery_unlock_success_message1;

    public static final int p_uav_battery_unlock_success_message2;

    public static final int p_uav_battery_unlock_title = 2131756519;

    public static final int p_uav_blue = 2131756520;

    public static final int p_uav_btn_gohome = 2131756521;

    public static final int p_uav_btn_pause = 2131756522;

    public static final int p_uav_calibrating;

    public static final int p_uav_calibration_check_open = 2131756524;

    public static final int p_uav_calibration_failure = 2131756525;

    public static final int p_uav_close_to_the_ground = 2131756526;

    public static final int p_uav_collision_avoidance = 2131756527;

    public static final int p_uav_combine_tip_1 = 2131756528;

    public static final int p_uav_combine_tip_1_extend = 2131756529;

    public static final int p_uav_combine_tip_2 = 2131756530;

    public static final int p_uav_combine_tip_2_extend = 2131756531;

    public static final int p_uav_common_btn_agree;

    public static final int p_uav_common_btn_cancel;

    public static final int p_uav_common_btn_close;

    public static final int p_uav_common_btn_disagree;

    /**
     * Because this is a compile-time constant, javac writes 2131756536 directly into any class
     * that reads p_uav_common_btn_ok. Changing the value here reaches such readers only after they
     * are recompiled.
     */
    public static final int p_uav_common_btn_ok = 2131756536;

    public static final int p_uav_common_calibration_completed = 2131756537;

    public static final int p_uav_common_calibration_failure;

    public static final int p_uav_common_calibration_timeout = 2131756539;

    public static final int p_uav_common_communication_timeout;

    public static final int p_uav_common_content_description = 2131756541;

    public static final int p_uav_common_debug = 2131756542;

    public static final int p_uav_common_error;

    public static final int p_uav_common_error_code;

    public static final int p_uav_common_firmware = 2131756545;

    public static final int p_uav_common_format_spray_level = 2131756546;

    public static final int p_uav_common_front_radar;

    public static final int p_uav_common_getdata_failed = 2131756548;

    public static final int p_uav_common_high;

    public static final int p_uav_common_homepoint;

    public static final int p_uav_common_homepoint_default;

    public static final int p_uav_common_left_radar;

    public static final int p_uav_common_low;

    /**
     * p_uav_common_m1 to p_uav_common_m4 hold four consecutive values, 2131756554 to 2131756557,
     * one per declaration with nothing in between.
     */
    public static final int p_uav_common_m1 = 2131756554;

    public static final int p_uav_common_m2 = 2131756555;

    public static final int p_uav_common_m3 = 2131756556;

    public static final int p_uav_common_m4 = 2131756557;

    public static final int p_uav_common_mid;

    public static final int p_uav_common_na;

    public static final int p_uav_common_next;

    public static final int p_uav_common_off;

    public static final int p_uav_common_offline;

    public static final int p_uav_common_on;

    public static final int p_uav_common_online;

    public static final int p_uav_common_op_fail;

    /**
     * 2131756566 plus the 14 declarations down to p_uav_common_uav gives 2131756580, so the
     * counting rule holds across the whole common block.
     */
    public static final int p_uav_common_op_land = 2131756566;

    public static final int p_uav_common_op_ok;

    public static final int p_uav_common_out_of_range;

    public static final int p_uav_common_pull_down;

    public static final int p_uav_common_pull_down_ok;

    public static final int p_uav_common_pull_down_refreshing;

    public static final int p_uav_common_rear_radar;

    public static final int p_uav_common_right_radar;

    public static final int p_uav_common_state_bad;

    public static final int p_uav_common_state_good;

    public static final int p_uav_common_state_very_bad;

    public static final int p_uav_common_state_very_good;

    public static final int p_uav_common_status_error;

    public static final int p_uav_common_status_ok;

    public static final int p_uav_common_uav = 2131756580;

    public static final int p_uav_common_unit_hour;

    public static final int p_uav_common_unit_mLpmin;

    public static final int p_uav_common_unit_minute;

    public static final int p_uav_common_unit_round;

    public static final int p_uav_common_unit_s;

    public static final int p_uav_common_unit_second;

    public static final int p_uav_common_unknown;

    public static final int p_uav_common_unknown_0x;

    public static final int p_uav_common_version;

    /**
     * Separate from p_uav_Confirm near the top; any lookup by name must match case exactly to
     * reach this value.
     */
    public static final int p_uav_confirm = 2131756590;

    public static final int p_uav_connect_station = 2131756591;

    public static final int p_uav_critical_operation_title = 2131756592;

    public static final int p_uav_damping = 2131756593;

    public static final int p_uav_detail = 2131756594;

    public static final int p_uav_detail_atom = 2131756595;

    public static final int p_uav_detail_battery_health = 2131756596;

    public static final int p_uav_detail_battery_model = 2131756597;

    public static final int p_uav_detail_battery_remaining_time;

    public static final int p_uav_detail_battery_soc;

    public static final int p_uav_detail_common_light = 2131756600;

    public static final int p_uav_detail_common_link_local_rssi = 2131756601;

    public static final int p_uav_detail_gnss_btn_ralreto_local;

    public static final int p_uav_detail_gnss_btn_ralreto_local_sharecode;

    public static final int p_uav_detail_gnss_btn_ralreto_remote;

    public static final int p_uav_detail_gnss_ralreto_cloud;

    /**
     * Two adjacent declarations, so p_uav_detail_gnss_ralreto_connect_shared_sation follows at
     * 2131756607. The misspelt name is the real identifier and must be used as written.
     */
    public static final int p_uav_detail_gnss_ralreto_connect_my_station = 2131756606;

    public static final int p_uav_detail_gnss_ralreto_connect_shared_sation = 2131756607;

    public static final int p_uav_detail_gnss_ralreto_local_found_f;

    public static final int p_uav_detail_gnss_ralreto_local_nofound;

    public static final int p_uav_detail_gnss_ralreto_local_searching;

    public static final int p_uav_detail_gnss_ralreto_local_sharecode_hint;

    public static final int p_uav_detail_gnss_ralreto_local_sharecode_title;

    public static final int p_uav_detail_gnss_ralreto_rover;

    public static final int p_uav_detail_gnss_station_collect_type = 2131756614;

    public static final int p_uav_detail_gnss_station_voltage = 2131756615;

    public static final int p_uav_detail_module;

    public static final int p_uav_detail_module_blackbox = 2131756617;

    public static final int p_uav_detail_module_camera;

    public static final int p_uav_detail_module_debugger;

    public static final int p_uav_detail_module_fc;

    public static final int p_uav_detail_module_hub;

    public static final int p_uav_detail_module_nfc;

    public static final int p_uav_detail_module_sonar;

    public static final int p_uav_detail_module_spray;

    public static final int p_uav_detail_module_spread;

    public static final int p_uav_detail_module_unknown;

    public static final int p_uav_detail_module_xlink;

    public static final int p_uav_detail_power_btn_start;

    public static final int p_uav_detail_power_btn_stop;

    /**
     * Differs from p_uav_detail_module_blackbox (2131756617) by 13. Ten more p_uav_detail_module_
     * entries follow the blackbox one, then the two power buttons, then this field.
     */
    public static final int p_uav_detail_power_model_type = 2131756630;

    public static final int p_uav_detail_power_type_checking;

    public static final int p_uav_detail_senses;

    public static final int p_uav_detail_senses_ground = 2131756633;

    public static final int p_uav_detail_senses_radar = 2131756634;

    public static final int p_uav_detail_senses_xsense = 2131756635;

    public static final int p_uav_detail_spray_btn_manual_close;

    public static final int p_uav_detail_spray_btn_manual_open;

    public static final int p_uav_detail_spray_performance = 2131756638;

    public static final int p_uav_detail_spray_pump = 2131756639;

    public static final int p_uav_detail_spray_table_atom_current;

    public static final int p_uav_detail_spray_table_atom_rpm;

    public static final int p_uav_detail_spray_table_health;

    public static final int p_uav_detail_spray_table_health_no_calibration;

    public static final int p_uav_detail_spray_table_pump_current;

    public static final int p_uav_detail_spray_table_pump_rpm;

    public static final int p_uav_detail_xlink;

    /**
     * p_uav_detail_xlink_network, p_uav_detail_xlink_quality and p_uav_detail_xlink_radio run
     * 2131756647 to 2131756649, and p_uav_details_information follows at 2131756650. "detail_"
     * sorts before "details" because '_' precedes 's' in character order.
     */
    public static final int p_uav_detail_xlink_network = 2131756647;

    public static final int p_uav_detail_xlink_quality = 2131756648;

    public static final int p_uav_detail_xlink_radio = 2131756649;

    public static final int p_uav_details_information = 2131756650;

    public static final int p_uav_detecting_comm_status;

    public static final int p_uav_device_btn_remove = 2131756652;

    public static final int p_uav_device_btn_rename = 2131756653;

    public static final int p_uav_device_btn_use = 2131756654;

    public static final int p_uav_device_id;

    public static final int p_uav_digital_network = 2131756656;

    /**
     * p_uav_disable (2131756657) and p_uav_dissable are distinct fields one declaration apart;
     * each name reaches only its own constant.
     */
    public static final int p_uav_disable = 2131756657;

    public static final int p_uav_dissable;

    public static final int p_uav_enter_parameters = 2131756659;

    public static final int p_uav_err_combine_rout_landh_had_exist;

    public static final int p_uav_err_no_same_spray_width;

    public static final int p_uav_err_no_support_combine_work;

    public static final int p_uav_err_spray_no_exist;

    public static final int p_uav_factory_testing = 2131756664;

    public static final int p_uav_fan = 2131756665;

    public static final int p_uav_fc_alarm_track_in;

    public static final int p_uav_fc_alarm_track_out;

    public static final int p_uav_fc_error_11;

    public static final int p_uav_fc_error_12;

    public static final int p_uav_fc_error_13;

    public static final int p_uav_fc_error_2;

    public static final int p_uav_fc_error_20;

    public static final int p_uav_fc_error_3;

    public static final int p_uav_fc_error_4;

    public static final int p_uav_fc_error_5;

    public static final int p_uav_fc_error_6;

    public static final int p_uav_fc_error_7;

    public static final int p_uav_fc_error_8;

    public static final int p_uav_fc_error_8_resume;

    public static final int p_uav_fc_error_8_s1;

    public static final int p_uav_fc_error_8_s2;

    public static final int p_uav_fc_error_9;

    public static final int p_uav_fc_flight_status_0;

    public static final int p_uav_fc_flight_status_1;

    public static final int p_uav_fc_flight_status_10;

    public static final int p_uav_fc_flight_status_11;

    public static final int p_uav_fc_flight_status_12;

    public static final int p_uav_fc_flight_status_2;

    public static final int p_uav_fc_flight_status_3;

    public static final int p_uav_fc_flight_status_4;

    public static final int p_uav_fc_flight_status_5;

    public static final int p_uav_fc_flight_status_6;

    public static final int p_uav_fc_flight_status_7;

    public static final int p_uav_fc_flight_status_8;

    public static final int p_uav_fc_flight_status_9;

    /**
     * The six p_uav_fc_status_ fields between 2131756696 and p_uav_finish_in_30_seconds at
     * 2131756703 account for the gap of seven. Their suffixes 0001, 0002, 0008, 0010, 0020 and
     * 0080 are names only here.
     */
    public static final int p_uav_fc_needs_to_be_recalibrated = 2131756696;

    public static final int p_uav_fc_status_0001;

    public static final int p_uav_fc_status_0002;

    public static final int p_uav_fc_status_0008;

    public static final int p_uav_fc_status_0010;

    public static final int p_uav_fc_status_0020;

    public static final int p_uav_fc_status_0080;

    /**
     * From here to p_uav_flight_parameters the values step 2131756703 to 2131756707 over five
     * adjacent declarations.
     */
    public static final int p_uav_finish_in_30_seconds = 2131756703;

    public static final int p_uav_finished = 2131756704;

    public static final int p_uav_flight_collision_avoidance = 2131756705;

    public static final int p_uav_flight_height = 2131756706;

    public static final int p_uav_flight_parameters = 2131756707;

    public static final int p_uav_fw_version;

    public static final int p_uav_generate_new_route;

    public static final int p_uav_global_setting_user_1 = 2131756710;

    public static final int p_uav_gnss;

    public static final int p_uav_gnss_cloud_base_search_fail;

    public static final int p_uav_gnss_cloud_base_search_fail_1;

    public static final int p_uav_gnss_cloud_network_error;

    public static final int p_uav_gnss_cloud_network_no;

    public static final int p_uav_gnss_collect_type_0;

    public static final int p_uav_gnss_collect_type_1;

    public static final int p_uav_gnss_collect_type_2;

    public static final int p_uav_gnss_collect_type_3;

    public static final int p_uav_gnss_collect_type_4;

    public static final int p_uav_gnss_collect_type_5;

    public static final int p_uav_gnss_collect_type_6;

    public static final int p_uav_gnss_detail_btn_search_net;

    public static final int p_uav_gnss_detail_btn_search_rf;

    public static final int p_uav_gnss_detail_rtk_failure;

    public static final int p_uav_gnss_detail_success;

    public static final int p_uav_gnss_info_accuracy = 2131756727;

    public static final int p_uav_gnss_info_heading_accuracy;

    public static final int p_uav_gnss_info_rtk_mode;

    /**
     * p_uav_gnss_info_heading_accuracy and p_uav_gnss_info_rtk_mode lie between this field and
     * p_uav_gnss_info_accuracy, so 2131756727 + 3 = 2131756730.
     */
    public static final int p_uav_gnss_info_rtk_rtcm = 2131756730;

    public static final int p_uav_gnss_info_rtk_rtcm_01;

    public static final int p_uav_gnss_info_rtk_rtcm_02;

    public static final int p_uav_gnss_info_rtk_rtcm_04;

    public static final int p_uav_gnss_info_rtk_rtcm_08;

    public static final int p_uav_gnss_info_rtk_rtcm_80;

    public static final int p_uav_gnss_info_rtk_rtcm_status;

    public static final int p_uav_gnss_info_rtk_rtcm_status_net;

    public static final int p_uav_gnss_info_rtk_rtcm_status_rf;

    public static final int p_uav_gnss_info_rtk_station_id;

    public static final int p_uav_gnss_info_satellites;

    /**
     * Ten declarations (the five rtcm suffixes, three status entries, the station id and
     * satellites) lie between 2131756730 and this field. Adding this field itself makes eleven
     * steps, giving 2131756741.
     */
    public static final int p_uav_gnss_link_cloud = 2131756741;

    public static final int p_uav_gnss_link_rf = 2131756742;

    public static final int p_uav_gnss_mode_0;

    public static final int p_uav_gnss_mode_1;

    public static final int p_uav_gnss_mode_2;

    public static final int p_uav_gnss_mode_3;

    public static final int p_uav_gnss_mode_4;

    public static final int p_uav_gnss_mode_5;

    public static final int p_uav_gnss_mode_6;

    public static final int p_uav_gnss_net_status_0;

    public static final int p_uav_gnss_net_status_1;

    public static final int p_uav_gnss_net_status_200;

    public static final int p_uav_gnss_net_status_404;

    public static final int p_uav_gnss_net_status_500;

    public static final int p_uav_gnss_net_status_504;

    public static final int p_uav_gnss_net_status_505;

    public static final int p_uav_gnss_net_status_800;

    public static final int p_uav_gnss_net_status_801;

    public static final int p_uav_gnss_net_status_802;

    public static final int p_uav_gnss_net_status_804;

    public static final int p_uav_gnss_net_status_805;

    public static final int p_uav_gnss_net_status_806;

    public static final int p_uav_gnss_net_status_807;

    public static final int p_uav_gnss_net_status_810;

    public static final int p_uav_gnss_rf_nodata;

    /**
     * From p_uav_gnss_link_rf (2131756742), the seven mode entries, fifteen net_status entries and
     * p_uav_gnss_rf_nodata make 23 declarations, so this field is 2131756742 + 24 = 2131756766.
     * Suffixes such as 200, 404 and 810 are ordered as text.
     */
    public static final int p_uav_gnss_rtk_btn_connect = 2131756766;

    public static final int p_uav_gnss_rtk_channel_setting_processing;

    public static final int p_uav_gnss_rtk_cloud_net1;

    public static final int p_uav_gnss_rtk_cloud_net2;

    public static final int p_uav_gnss_rtk_cloud_net3;

    public static final int p_uav_gnss_status_0001;

    public static final int p_uav_gnss_status_0002;

    public static final int p_uav_gnss_status_0002_resume;

    public static final int p_uav_gnss_status_0003;

    public static final int p_uav_gnss_unknown_distance;

    public static final int p_uav_gohome_operation_invalid;

    public static final int p_uav_gohome_warning_obstacle;

    /**
     * Eleven declarations on from 2131756766, covering the channel, cloud net, status, distance
     * and go-home entries, this field reaches 2131756778.
     */
    public static final int p_uav_green = 2131756778;

    public static final int p_uav_guide_point_warning_1;

    public static final int p_uav_guide_point_warning_2;

    public static final int p_uav_guiding_flight = 2131756781;

    /**
     * Last constant and largest value. It is 408 above p_uav_0228_309 and 15,726,865 below
     * Integer.MAX_VALUE, so every literal in the class is a positive int.
     */
    public static final int p_uav_had_selected_uav_number = 2131756782;
}
