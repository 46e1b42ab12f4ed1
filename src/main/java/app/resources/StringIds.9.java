package app.resources;

/**
 * Defines constants for string resource ids.
 */
public final class StringIds {
  /**
   * These fields are blank finals: they get their values in the static block below, not here. So
   * they are not compile-time constants. Callers read them when the class is initialised rather
   * than having the number copied into their own class files, and they cannot be used as switch
   * case labels or annotation values.
   */
  public static final int app_name;
  public static final int base_dialog_loading;
  public static final int common_terms_of_service;
  public static final int operation_0228_157;
  public static final int operation_0228_56;
  public static final int operation_altitude;
  public static final int operation_choose_device;
  public static final int operation_common_computing;
  public static final int operation_common_delete;
  public static final int operation_common_na;
  public static final int operation_common_pull_down;
  public static final int operation_common_pull_down_refreshing;
  public static final int operation_common_release_refresh;
  public static final int operation_common_share;
  public static final int operation_common_unnamed;
  public static final int operation_contract_crop_error_1;
  public static final int operation_contract_delete_confirm;
  public static final int operation_contract_deleting;
  public static final int operation_contract_field_adding_field;
  public static final int operation_contract_field_deleting;
  public static final int operation_contract_field_none_field_selected;
  public static final int operation_contract_field_share_progress;
  public static final int operation_contract_land_empty;
  public static final int operation_contract_name_error_1;
  public static final int operation_contract_update;
  public static final int operation_data_retrieval_error;
  public static final int operation_device_status_offline;
  public static final int operation_device_title;
  public static final int operation_emulator_app;
  public static final int operation_landlist_btn_add;
  public static final int operation_landlist_btn_modify;
  public static final int operation_landlist_btn_multi_remove;
  public static final int operation_landlist_btn_refresh;
  public static final int operation_landlist_btn_remove;
  public static final int operation_landlist_btn_save_to_personal;
  public static final int operation_landlist_btn_update;
  public static final int operation_landlist_multiselect_hint;
  public static final int operation_landlist_refresh_ok;
  public static final int operation_landlist_refresh_progress;
  public static final int operation_landlist_remove_quest;
  public static final int operation_landlist_save_ok;
  public static final int operation_map_home;
  public static final int operation_map_takeoff;
  public static final int operation_map_tile_hd;
  public static final int operation_new_contract;
  public static final int operation_no_device_select;
  public static final int operation_no_fly_region;
  public static final int operation_nofly_manager_available_time;
  public static final int operation_nofly_manager_btn_update;
  public static final int operation_nofly_manager_update_fail;
  public static final int operation_nofly_manager_update_ok;

  /**
   * From here on each field has an initializer with a literal, which makes it a compile-time
   * constant. Other classes copy the number into their own code when they are compiled. Changing a
   * value here therefore has no effect on them until they are recompiled too.
   */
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
   * The numeric suffixes are part of the field names and are used as they stand. The ids
   * themselves still follow the plus-one sequence: 2131758748, 2131758749, 2131758750.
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
  public static final int xdk_rc_voice_level_0 = 2131758764;
  public static final int xdk_rc_voice_level_1 = 2131758765;
  public static final int xdk_rc_voice_level_2 = 2131758766;
  public static final int xdk_rc_voice_level_3 = 2131758767;
  public static final int xdk_rc_xlink_mode = 2131758768;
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
  public static final int xdl_data_link_network_status_no_net = 2131758845;
  /**
   * The sequence skips here, from 2131758845 on the line above to 2131758848. Code that computes
   * an id as an offset from another field across this point would land two values off. From this
   * line the ids are again consecutive up to year_only_format.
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
   * This is the last initialized constant. It ends the second consecutive run, 2131758848 through
   * 2131758965, which is 118 fields for 118 values. Every value in both runs is below the int
   * maximum of 2147483647, so all of them fit the int type.
   */
  public static final int year_only_format = 2131758965;
  /**
   * This second group is again blank finals, assigned in the static block like the group at the
   * top. Declaring them after the constants does not change when they get their values. All static
   * fields of the class are settled before any code outside the class can read them.
   */
  public static final int operation_nofly_updating;
  public static final int operation_open_wechat;
  public static final int operation_operating_area_mu;
  public static final int operation_operation;
  public static final int operation_search_fail;
  public static final int operation_setting_about;
  public static final int operation_setting_area_unit;
  public static final int operation_setting_logout;
  public static final int operation_setting_logout_message;
  public static final int operation_setting_mapcache_cleaning;
  public static final int operation_setting_reset_confirm;
  public static final int operation_setting_reset_guide_ok;
  public static final int operation_setting_title;
  public static final int operation_share_task;
  public static final int operation_updating;
  public static final int operation_wx_no_install;
  public static final int p_uav_common_op_fail;

  static {
    // Values are assigned in ascending order, and that order matches the declaration order of the
    // blank finals above and below the constant block. The numbers are not consecutive:
    // operation_0228_157 is 2131756006 and the next, operation_0228_56, is 2131756008. Ids in this
    // group cannot be derived from a neighbour by adding one.
    app_name = 2131755042;
    base_dialog_loading = 2131755097;
    common_terms_of_service = 2131755136;
    operation_0228_157 = 2131756006;
    operation_0228_56 = 2131756008;
    operation_altitude = 2131756012;
    operation_choose_device = 2131756013;
    operation_common_computing = 2131756017;
    operation_common_delete = 2131756018;
    operation_common_na = 2131756021;
    operation_common_pull_down = 2131756023;
    operation_common_pull_down_refreshing = 2131756025;
    operation_common_release_refresh = 2131756027;
    operation_common_share = 2131756029;
    operation_common_unnamed = 2131756032;
    operation_contract_crop_error_1 = 2131756037;
    operation_contract_delete_confirm = 2131756038;
    operation_contract_deleting = 2131756039;
    operation_contract_field_adding_field = 2131756040;
    operation_contract_field_deleting = 2131756041;
    operation_contract_field_none_field_selected = 2131756042;
    operation_contract_field_share_progress = 2131756043;
    operation_contract_land_empty = 2131756044;
    operation_contract_name_error_1 = 2131756045;
    operation_contract_update = 2131756046;
    operation_data_retrieval_error = 2131756049;
    operation_device_status_offline = 2131756054;
    operation_device_title = 2131756055;
    operation_emulator_app = 2131756057;
    operation_landlist_btn_add = 2131756068;
    operation_landlist_btn_modify = 2131756069;
    operation_landlist_btn_multi_remove = 2131756070;
    operation_landlist_btn_refresh = 2131756071;
    operation_landlist_btn_remove = 2131756072;
    operation_landlist_btn_save_to_personal = 2131756073;
    operation_landlist_btn_update = 2131756074;
    operation_landlist_multiselect_hint = 2131756075;
    operation_landlist_refresh_ok = 2131756076;
    operation_landlist_refresh_progress = 2131756077;
    operation_landlist_remove_quest = 2131756078;
    operation_landlist_save_ok = 2131756080;
    operation_map_home = 2131756083;
    operation_map_takeoff = 2131756084;
    operation_map_tile_hd = 2131756085;
    operation_new_contract = 2131756089;
    operation_no_device_select = 2131756090;
    operation_no_fly_region = 2131756092;
    operation_nofly_manager_available_time = 2131756093;
    operation_nofly_manager_btn_update = 2131756094;
    operation_nofly_manager_update_fail = 2131756097;
    operation_nofly_manager_update_ok = 2131756098;
    // The assignments jump here from operation_nofly_manager_update_ok to
    // operation_nofly_updating. That is because the fields declared after the constant block
    // follow directly in the ascending order. The assignment order mirrors the ids, not the source
    // layout of the declarations.
    operation_nofly_updating = 2131756099;
    operation_open_wechat = 2131756103;
    operation_operating_area_mu = 2131756105;
    operation_operation = 2131756106;
    operation_search_fail = 2131756188;
    operation_setting_about = 2131756189;
    operation_setting_area_unit = 2131756192;
    operation_setting_logout = 2131756198;
    operation_setting_logout_message = 2131756199;
    operation_setting_mapcache_cleaning = 2131756200;
    operation_setting_reset_confirm = 2131756202;
    operation_setting_reset_guide_ok = 2131756204;
    operation_setting_title = 2131756205;
    operation_share_task = 2131756207;
    operation_updating = 2131756214;
    operation_wx_no_install = 2131756217;
    // This is the final assignment. When this block finishes, every blank final declared in the
    // class holds its id. Any field added above without a matching line here stops the class from
    // compiling.
    p_uav_common_op_fail = 2131756565;
  }
}
