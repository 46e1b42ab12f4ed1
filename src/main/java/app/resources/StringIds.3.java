package app.resources;

// Holds the UAV string resource identifiers.
public final class StringIds {
  /**
   * Every value here is a compile-time constant, so javac copies it into each class that reads it.
   * Changing a value here does not reach already compiled callers until they are rebuilt too.
   */
  public static final int p_uav_detail_battery_model = 0x7f100635;
  public static final int p_uav_detail_battery_remaining_time = 0x7f100636;
  public static final int p_uav_detail_battery_soc = 0x7f100637;
  public static final int p_uav_detail_common_light = 0x7f100638;
  public static final int p_uav_detail_common_link_local_rssi = 0x7f100639;
  public static final int p_uav_detail_gnss_btn_ralreto_local = 0x7f10063a;
  public static final int p_uav_detail_gnss_btn_ralreto_local_sharecode = 0x7f10063b;
  public static final int p_uav_detail_gnss_btn_ralreto_remote = 0x7f10063c;
  public static final int p_uav_detail_gnss_ralreto_cloud = 0x7f10063d;
  public static final int p_uav_detail_gnss_ralreto_connect_my_station = 0x7f10063e;
  public static final int p_uav_detail_gnss_ralreto_connect_shared_sation = 0x7f10063f;
  public static final int p_uav_detail_gnss_ralreto_local_found_f = 0x7f100640;
  public static final int p_uav_detail_gnss_ralreto_local_nofound = 0x7f100641;
  public static final int p_uav_detail_gnss_ralreto_local_searching = 0x7f100642;
  public static final int p_uav_detail_gnss_ralreto_local_sharecode_hint = 0x7f100643;
  public static final int p_uav_detail_gnss_ralreto_local_sharecode_title = 0x7f100644;
  public static final int p_uav_detail_gnss_ralreto_rover = 0x7f100645;
  public static final int p_uav_detail_gnss_station_collect_type = 0x7f100646;
  public static final int p_uav_detail_gnss_station_voltage = 0x7f100647;
  public static final int p_uav_detail_module = 0x7f100648;
  public static final int p_uav_detail_module_blackbox = 0x7f100649;
  public static final int p_uav_detail_module_camera = 0x7f10064a;
  public static final int p_uav_detail_module_debugger = 0x7f10064b;
  public static final int p_uav_detail_module_fc = 0x7f10064c;
  public static final int p_uav_detail_module_hub = 0x7f10064d;
  public static final int p_uav_detail_module_nfc = 0x7f10064e;
  public static final int p_uav_detail_module_sonar = 0x7f10064f;
  public static final int p_uav_detail_module_spray = 0x7f100650;
  public static final int p_uav_detail_module_spread = 0x7f100651;
  public static final int p_uav_detail_module_unknown = 0x7f100652;
  public static final int p_uav_detail_module_xlink = 0x7f100653;
  public static final int p_uav_detail_power_btn_start = 0x7f100654;
  public static final int p_uav_detail_power_btn_stop = 0x7f100655;
  public static final int p_uav_detail_power_model_type = 0x7f100656;
  public static final int p_uav_detail_power_type_checking = 0x7f100657;
  public static final int p_uav_detail_senses = 0x7f100658;
  public static final int p_uav_detail_senses_ground = 0x7f100659;
  public static final int p_uav_detail_senses_radar = 0x7f10065a;
  public static final int p_uav_detail_senses_xsense = 0x7f10065b;
  public static final int p_uav_detail_spray_btn_manual_close = 0x7f10065c;
  public static final int p_uav_detail_spray_btn_manual_open = 0x7f10065d;
  public static final int p_uav_detail_spray_performance = 0x7f10065e;
  public static final int p_uav_detail_spray_pump = 0x7f10065f;
  public static final int p_uav_detail_spray_table_atom_current = 0x7f100660;
  public static final int p_uav_detail_spray_table_atom_rpm = 0x7f100661;
  public static final int p_uav_detail_spray_table_health = 0x7f100662;
  public static final int p_uav_detail_spray_table_health_no_calibration = 0x7f100663;
  public static final int p_uav_detail_spray_table_pump_current = 0x7f100664;
  public static final int p_uav_detail_spray_table_pump_rpm = 0x7f100665;
  public static final int p_uav_detail_xlink = 0x7f100666;
  public static final int p_uav_detail_xlink_network = 0x7f100667;
  public static final int p_uav_detail_xlink_quality = 0x7f100668;
  public static final int p_uav_detail_xlink_radio = 0x7f100669;
  /**
   * "details_information" sorts after "detail_xlink_radio" because '_' (0x5f) comes before 's'
   * (0x73). The value goes up by one from 0x7f100669 to 0x7f10066a.
   */
  public static final int p_uav_details_information = 0x7f10066a;
  public static final int p_uav_detecting_comm_status = 0x7f10066b;
  public static final int p_uav_device_btn_remove = 0x7f10066c;
  public static final int p_uav_device_btn_rename = 0x7f10066d;
  public static final int p_uav_device_btn_use = 0x7f10066e;
  public static final int p_uav_device_id = 0x7f10066f;
  public static final int p_uav_digital_network = 0x7f100670;
  /**
   * This entry and the one below have different names and different values. Looking up one never
   * yields the other's string.
   */
  public static final int p_uav_disable = 0x7f100671;
  public static final int p_uav_dissable = 0x7f100672;
  public static final int p_uav_enter_parameters = 0x7f100673;
  public static final int p_uav_err_combine_rout_landh_had_exist = 0x7f100674;
  public static final int p_uav_err_no_same_spray_width = 0x7f100675;
  public static final int p_uav_err_no_support_combine_work = 0x7f100676;
  public static final int p_uav_err_spray_no_exist = 0x7f100677;
  public static final int p_uav_factory_testing = 0x7f100678;
  public static final int p_uav_fan = 0x7f100679;
  public static final int p_uav_fc_alarm_track_in = 0x7f10067a;
  public static final int p_uav_fc_alarm_track_out = 0x7f10067b;
  /**
   * The suffixes sort as text, not as numbers, so _11, _12 and _13 come before _2. For example,
   * fc_error_11 is 0x7f10067c and fc_error_2 is 0x7f10067f. Code that maps an error number to an
   * id must use an explicit table, not base plus offset.
   */
  public static final int p_uav_fc_error_11 = 0x7f10067c;
  public static final int p_uav_fc_error_12 = 0x7f10067d;
  public static final int p_uav_fc_error_13 = 0x7f10067e;
  public static final int p_uav_fc_error_2 = 0x7f10067f;
  public static final int p_uav_fc_error_20 = 0x7f100680;
  public static final int p_uav_fc_error_3 = 0x7f100681;
  public static final int p_uav_fc_error_4 = 0x7f100682;
  public static final int p_uav_fc_error_5 = 0x7f100683;
  public static final int p_uav_fc_error_6 = 0x7f100684;
  public static final int p_uav_fc_error_7 = 0x7f100685;
  public static final int p_uav_fc_error_8 = 0x7f100686;
  /**
   * The _resume, _s1 and _s2 variants sort directly after fc_error_8 and before fc_error_9. This
   * puts extra entries between the numbered ones.
   */
  public static final int p_uav_fc_error_8_resume = 0x7f100687;
  public static final int p_uav_fc_error_8_s1 = 0x7f100688;
  public static final int p_uav_fc_error_8_s2 = 0x7f100689;
  public static final int p_uav_fc_error_9 = 0x7f10068a;
  /**
   * The same text ordering applies here: _10, _11 and _12 fall between _1 and _2. For example,
   * flight_status_1 is 0x7f10068c, while flight_status_2 is 0x7f100690, four places later.
   */
  public static final int p_uav_fc_flight_status_0 = 0x7f10068b;
  public static final int p_uav_fc_flight_status_1 = 0x7f10068c;
  public static final int p_uav_fc_flight_status_10 = 0x7f10068d;
  public static final int p_uav_fc_flight_status_11 = 0x7f10068e;
  public static final int p_uav_fc_flight_status_12 = 0x7f10068f;
  public static final int p_uav_fc_flight_status_2 = 0x7f100690;
  public static final int p_uav_fc_flight_status_3 = 0x7f100691;
  public static final int p_uav_fc_flight_status_4 = 0x7f100692;
  public static final int p_uav_fc_flight_status_5 = 0x7f100693;
  public static final int p_uav_fc_flight_status_6 = 0x7f100694;
  public static final int p_uav_fc_flight_status_7 = 0x7f100695;
  public static final int p_uav_fc_flight_status_8 = 0x7f100696;
  public static final int p_uav_fc_flight_status_9 = 0x7f100697;
  public static final int p_uav_fc_needs_to_be_recalibrated = 0x7f100698;
  /**
   * These suffixes are zero-padded to four characters, so text order and numeric order agree
   * within this group. The suffixes still skip values, so adjacent ids do not mean adjacent codes.
   */
  public static final int p_uav_fc_status_0001 = 0x7f100699;
  public static final int p_uav_fc_status_0002 = 0x7f10069a;
  public static final int p_uav_fc_status_0008 = 0x7f10069b;
  public static final int p_uav_fc_status_0010 = 0x7f10069c;
  public static final int p_uav_fc_status_0020 = 0x7f10069d;
  public static final int p_uav_fc_status_0080 = 0x7f10069e;
  public static final int p_uav_finish_in_30_seconds = 0x7f10069f;
  public static final int p_uav_finished = 0x7f1006a0;
  public static final int p_uav_flight_collision_avoidance = 0x7f1006a1;
  public static final int p_uav_flight_height = 0x7f1006a2;
  public static final int p_uav_flight_parameters = 0x7f1006a3;
  public static final int p_uav_fw_version = 0x7f1006a4;
  public static final int p_uav_generate_new_route = 0x7f1006a5;
  public static final int p_uav_global_setting_user_1 = 0x7f1006a6;
  public static final int p_uav_gnss = 0x7f1006a7;
  public static final int p_uav_gnss_cloud_base_search_fail = 0x7f1006a8;
  public static final int p_uav_gnss_cloud_base_search_fail_1 = 0x7f1006a9;
  public static final int p_uav_gnss_cloud_network_error = 0x7f1006aa;
  public static final int p_uav_gnss_cloud_network_no = 0x7f1006ab;
  public static final int p_uav_gnss_collect_type_0 = 0x7f1006ac;
  public static final int p_uav_gnss_collect_type_1 = 0x7f1006ad;
  public static final int p_uav_gnss_collect_type_2 = 0x7f1006ae;
  public static final int p_uav_gnss_collect_type_3 = 0x7f1006af;
  public static final int p_uav_gnss_collect_type_4 = 0x7f1006b0;
  public static final int p_uav_gnss_collect_type_5 = 0x7f1006b1;
  public static final int p_uav_gnss_collect_type_6 = 0x7f1006b2;
  public static final int p_uav_gnss_detail_btn_search_net = 0x7f1006b3;
  public static final int p_uav_gnss_detail_btn_search_rf = 0x7f1006b4;
  public static final int p_uav_gnss_detail_rtk_failure = 0x7f1006b5;
  public static final int p_uav_gnss_detail_success = 0x7f1006b6;
  public static final int p_uav_gnss_info_accuracy = 0x7f1006b7;
  public static final int p_uav_gnss_info_heading_accuracy = 0x7f1006b8;
  public static final int p_uav_gnss_info_rtk_mode = 0x7f1006b9;
  public static final int p_uav_gnss_info_rtk_rtcm = 0x7f1006ba;
  /**
   * The rtcm suffixes are two characters wide and skip values, so a lookup keyed on a received
   * value must handle values with no entry here.
   */
  public static final int p_uav_gnss_info_rtk_rtcm_01 = 0x7f1006bb;
  public static final int p_uav_gnss_info_rtk_rtcm_02 = 0x7f1006bc;
  public static final int p_uav_gnss_info_rtk_rtcm_04 = 0x7f1006bd;
  public static final int p_uav_gnss_info_rtk_rtcm_08 = 0x7f1006be;
  public static final int p_uav_gnss_info_rtk_rtcm_80 = 0x7f1006bf;
  public static final int p_uav_gnss_info_rtk_rtcm_status = 0x7f1006c0;
  public static final int p_uav_gnss_info_rtk_rtcm_status_net = 0x7f1006c1;
  public static final int p_uav_gnss_info_rtk_rtcm_status_rf = 0x7f1006c2;
  public static final int p_uav_gnss_info_rtk_station_id = 0x7f1006c3;
  public static final int p_uav_gnss_info_satellites = 0x7f1006c4;
  public static final int p_uav_gnss_link_cloud = 0x7f1006c5;
  public static final int p_uav_gnss_link_rf = 0x7f1006c6;
  public static final int p_uav_gnss_mode_0 = 0x7f1006c7;
  public static final int p_uav_gnss_mode_1 = 0x7f1006c8;
  public static final int p_uav_gnss_mode_2 = 0x7f1006c9;
  public static final int p_uav_gnss_mode_3 = 0x7f1006ca;
  public static final int p_uav_gnss_mode_4 = 0x7f1006cb;
  public static final int p_uav_gnss_mode_5 = 0x7f1006cc;
  public static final int p_uav_gnss_mode_6 = 0x7f1006cd;
  public static final int p_uav_gnss_net_status_0 = 0x7f1006ce;
  public static final int p_uav_gnss_net_status_1 = 0x7f1006cf;
  /**
   * The net_status suffixes are not contiguous, and the id gap between them says nothing about the
   * gap between the numbers. For example, _200 is 0x7f1006d0 and _404 is 0x7f1006d1.
   */
  public static final int p_uav_gnss_net_status_200 = 0x7f1006d0;
  public static final int p_uav_gnss_net_status_404 = 0x7f1006d1;
  public static final int p_uav_gnss_net_status_500 = 0x7f1006d2;
  public static final int p_uav_gnss_net_status_504 = 0x7f1006d3;
  public static final int p_uav_gnss_net_status_505 = 0x7f1006d4;
  public static final int p_uav_gnss_net_status_800 = 0x7f1006d5;
  public static final int p_uav_gnss_net_status_801 = 0x7f1006d6;
  public static final int p_uav_gnss_net_status_802 = 0x7f1006d7;
  public static final int p_uav_gnss_net_status_804 = 0x7f1006d8;
  public static final int p_uav_gnss_net_status_805 = 0x7f1006d9;
  public static final int p_uav_gnss_net_status_806 = 0x7f1006da;
  public static final int p_uav_gnss_net_status_807 = 0x7f1006db;
  public static final int p_uav_gnss_net_status_810 = 0x7f1006dc;
  public static final int p_uav_gnss_rf_nodata = 0x7f1006dd;
  public static final int p_uav_gnss_rtk_btn_connect = 0x7f1006de;
  public static final int p_uav_gnss_rtk_channel_setting_processing = 0x7f1006df;
  public static final int p_uav_gnss_rtk_cloud_net1 = 0x7f1006e0;
  public static final int p_uav_gnss_rtk_cloud_net2 = 0x7f1006e1;
  public static final int p_uav_gnss_rtk_cloud_net3 = 0x7f1006e2;
  public static final int p_uav_gnss_status_0001 = 0x7f1006e3;
  public static final int p_uav_gnss_status_0002 = 0x7f1006e4;
  /**
   * The _resume entry sits between _0002 and _0003, so the four numbered status ids are not
   * consecutive values.
   */
  public static final int p_uav_gnss_status_0002_resume = 0x7f1006e5;
  public static final int p_uav_gnss_status_0003 = 0x7f1006e6;
  public static final int p_uav_gnss_unknown_distance = 0x7f1006e7;
  public static final int p_uav_gohome_operation_invalid = 0x7f1006e8;
  public static final int p_uav_gohome_warning_obstacle = 0x7f1006e9;
  public static final int p_uav_green = 0x7f1006ea;
  public static final int p_uav_guide_point_warning_1 = 0x7f1006eb;
  public static final int p_uav_guide_point_warning_2 = 0x7f1006ec;
  public static final int p_uav_guiding_flight = 0x7f1006ed;
  public static final int p_uav_had_selected_uav_number = 0x7f1006ee;
  public static final int p_uav_half_width = 0x7f1006ef;
  public static final int p_uav_height_info_altitude = 0x7f1006f0;
  public static final int p_uav_height_info_height_mode = 0x7f1006f1;
  public static final int p_uav_height_info_height_rtk = 0x7f1006f2;
  public static final int p_uav_height_info_height_terrain = 0x7f1006f3;
  public static final int p_uav_height_info_terrain_level = 0x7f1006f4;
  public static final int p_uav_height_mode_rtk = 0x7f1006f5;
  public static final int p_uav_height_mode_terrain = 0x7f1006f6;
  public static final int p_uav_highly_type = 0x7f1006f7;
  public static final int p_uav_hilly = 0x7f1006f8;
  public static final int p_uav_hint_combine_swap_land = 0x7f1006f9;
  public static final int p_uav_hover = 0x7f1006fa;
  public static final int p_uav_hovering = 0x7f1006fb;
  public static final int p_uav_hw_version = 0x7f1006fc;
  public static final int p_uav_in_nolfy = 0x7f1006fd;
  public static final int p_uav_indicator_color_1 = 0x7f1006fe;
  public static final int p_uav_indicator_color_2 = 0x7f1006ff;
  public static final int p_uav_indicator_color_3 = 0x7f100700;
  public static final int p_uav_indicator_color_4 = 0x7f100701;
  public static final int p_uav_indicator_color_5 = 0x7f100702;
  public static final int p_uav_indicator_color_6 = 0x7f100703;
  public static final int p_uav_indicator_color_7 = 0x7f100704;
  public static final int p_uav_info_flight_route_status = 0x7f100705;
  public static final int p_uav_info_flight_status = 0x7f100706;
  public static final int p_uav_info_no_task = 0x7f100707;
  public static final int p_uav_info_obstacle_sensor = 0x7f100708;
  public static final int p_uav_info_speed = 0x7f100709;
  public static final int p_uav_initializing_network = 0x7f10070a;
  public static final int p_uav_inside = 0x7f10070b;
  public static final int p_uav_instruction = 0x7f10070c;
  public static final int p_uav_jet_fan = 0x7f10070d;
  public static final int p_uav_lab_notice_message = 0x7f10070e;
  public static final int p_uav_land = 0x7f10070f;
  public static final int p_uav_land_bar_tips = 0x7f100710;
  public static final int p_uav_land_combine = 0x7f100711;
  public static final int p_uav_land_combine_work = 0x7f100712;
  public static final int p_uav_land_progress_range_custom_desc = 0x7f100713;
  public static final int p_uav_land_progress_range_custom_title = 0x7f100714;
  public static final int p_uav_land_progress_range_invalid_1 = 0x7f100715;
  public static final int p_uav_land_progress_range_invalid_2 = 0x7f100716;
  public static final int p_uav_land_progress_range_today_desc = 0x7f100717;
  public static final int p_uav_land_progress_range_today_title = 0x7f100718;
  public static final int p_uav_land_select_all = 0x7f100719;
  public static final int p_uav_land_select_inverse = 0x7f10071a;
  public static final int p_uav_land_select_smart = 0x7f10071b;
  public static final int p_uav_landing = 0x7f10071c;
  public static final int p_uav_landing_warning = 0x7f10071d;
  public static final int p_uav_launch = 0x7f10071e;
  public static final int p_uav_length = 0x7f10071f;
  public static final int p_uav_link_cloud_station = 0x7f100720;
  /**
   * Within each motor, "average_speed" sorts before "speed", so the pairs alternate m1_average,
   * m1, m2_average and so on. Averages are therefore the odd-position entries starting at
   * 0x7f100721, not a separate run.
   */
  public static final int p_uav_m1_average_speed = 0x7f100721;
  public static final int p_uav_m1_speed = 0x7f100722;
  public static final int p_uav_m2_average_speed = 0x7f100723;
  public static final int p_uav_m2_speed = 0x7f100724;
  public static final int p_uav_m3_average_speed = 0x7f100725;
  public static final int p_uav_m3_speed = 0x7f100726;
  public static final int p_uav_m4_average_speed = 0x7f100727;
  public static final int p_uav_m4_speed = 0x7f100728;
  public static final int p_uav_main_module_offline = 0x7f100729;
  /**
   * The capital letters in routeCreator, routeInfoPanel and routeStarter sort before '_' (0x43 and
   * others are below 0x5f). That is why these three groups precede main_route_upload_start.
   */
  public static final int p_uav_main_routeCreator_warning_collision = 0x7f10072a;
  public static final int p_uav_main_routeCreator_warning_impossible = 0x7f10072b;
  public static final int p_uav_main_routeCreator_warning_invalid = 0x7f10072c;
  public static final int p_uav_main_routeInfoPanel_dosageSprayed = 0x7f10072d;
  public static final int p_uav_main_routeInfoPanel_flightTime = 0x7f10072e;
  public static final int p_uav_main_routeStarter_cancelled = 0x7f10072f;
  public static final int p_uav_main_routeStarter_format_countdown = 0x7f100730;
  public static final int p_uav_main_routeStarter_start = 0x7f100731;
  public static final int p_uav_main_routeStarter_swipeToStart = 0x7f100732;
  public static final int p_uav_main_routeStarter_waiting = 0x7f100733;
  public static final int p_uav_main_route_upload_start = 0x7f100734;
  public static final int p_uav_main_route_upload_start_track = 0x7f100735;
  public static final int p_uav_main_route_upload_start_warning = 0x7f100736;
  public static final int p_uav_main_route_uploading = 0x7f100737;
  public static final int p_uav_main_setting_other = 0x7f100738;
  public static final int p_uav_main_uav_confirm = 0x7f100739;
  public static final int p_uav_main_uav_control_gohome = 0x7f10073a;
  public static final int p_uav_main_uav_control_hover = 0x7f10073b;
  public static final int p_uav_main_uav_control_task_resume = 0x7f10073c;
  public static final int p_uav_main_uav_info_spray_btn_calibration = 0x7f10073d;
  public static final int p_uav_main_uav_info_spray_btn_manualcheck = 0x7f10073e;
  public static final int p_uav_main_uav_info_spray_btn_selfcheck = 0x7f10073f;
  public static final int p_uav_main_uav_info_spray_calibration_failure_1 = 0x7f100740;
  public static final int p_uav_main_uav_info_spray_calibration_failure_2 = 0x7f100741;
  public static final int p_uav_main_uav_info_spray_calibration_failure_3 = 0x7f100742;
  /**
   * The uppercase E001 to E003 entries follow the numeric _1 to _3 entries because digits sort
   * before uppercase letters. The six failure ids run from 0x7f100740 to 0x7f100745.
   */
  public static final int p_uav_main_uav_info_spray_calibration_failure_E001 = 0x7f100743;
  public static final int p_uav_main_uav_info_spray_calibration_failure_E002 = 0x7f100744;
  public static final int p_uav_main_uav_info_spray_calibration_failure_E003 = 0x7f100745;
  public static final int p_uav_main_uav_info_spray_calibration_running = 0x7f100746;
  public static final int p_uav_main_uav_info_spray_calibration_success = 0x7f100747;
  public static final int p_uav_main_uav_info_spray_calibration_user_cancel = 0x7f100748;
  public static final int p_uav_main_uav_info_spray_capacity = 0x7f100749;
  public static final int p_uav_main_uav_info_spray_flow = 0x7f10074a;
  public static final int p_uav_main_uav_info_spray_flow_rate = 0x7f10074b;
  public static final int p_uav_main_uav_info_spray_pump_health = 0x7f10074c;
  public static final int p_uav_main_uav_info_spray_temperature = 0x7f10074d;
  public static final int p_uav_main_uav_info_spray_title = 0x7f10074e;
  public static final int p_uav_main_uav_info_spray_workmode = 0x7f10074f;
  public static final int p_uav_main_uav_info_xsense_distance = 0x7f100750;
  public static final int p_uav_main_uav_module_check_invalid_hardware = 0x7f100751;
  public static final int p_uav_main_uav_module_check_low_firmware = 0x7f100752;
  public static final int p_uav_main_uav_module_check_no_exist = 0x7f100753;
  public static final int p_uav_main_uav_module_check_offline = 0x7f100754;
  public static final int p_uav_main_uav_motor_test_text1 = 0x7f100755;
  public static final int p_uav_main_uav_spray_calibration_btn_save = 0x7f100756;
  public static final int p_uav_main_uav_spray_calibration_btn_start = 0x7f100757;
  public static final int p_uav_main_uav_spray_calibration_text_1 = 0x7f100758;
  public static final int p_uav_main_uav_spray_calibration_text_2 = 0x7f100759;
  /**
   * text_4 directly follows text_2 with the next value, 0x7f100759 then 0x7f10075a. The suffix
   * numbers cannot be turned into ids by arithmetic.
   */
  public static final int p_uav_main_uav_spray_calibration_text_4 = 0x7f10075a;
  public static final int p_uav_main_uav_spray_calibration_text_5 = 0x7f10075b;
  public static final int p_uav_main_uav_spray_calibration_text_tips = 0x7f10075c;
  public static final int p_uav_main_uav_spray_calibration_title = 0x7f10075d;
  public static final int p_uav_main_uav_spray_manualcheck_option_atomizer_speed = 0x7f10075e;
  public static final int p_uav_main_uav_spray_manualcheck_option_pump_flow = 0x7f10075f;
  public static final int p_uav_main_uav_spray_manualcheck_title = 0x7f100760;
  public static final int p_uav_main_uav_spray_selfcheck_completed = 0x7f100761;
  /**
   * Each voice variant sorts directly after its on-screen counterpart, so the two always hold
   * adjacent values. Code that picks one must still name the constant rather than add one to the
   * other.
   */
  public static final int p_uav_main_uav_spray_selfcheck_completed_voice = 0x7f100762;
  public static final int p_uav_main_uav_spray_selfcheck_error = 0x7f100763;
  public static final int p_uav_main_uav_spray_selfcheck_error_voice = 0x7f100764;
  public static final int p_uav_main_uav_spray_selfcheck_problem_found = 0x7f100765;
  public static final int p_uav_main_uav_spray_selfcheck_problem_none = 0x7f100766;
  public static final int p_uav_main_uav_spray_selfcheck_title = 0x7f100767;
}
