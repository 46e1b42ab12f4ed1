/*
 * Declares a flat table of named int ids with no methods and no behaviour of its own: each public
 * static final field pairs one name with one int, and every value lies between 0x7f100001 and
 * 0x7f100fbf. Most fields get their number in the declaration and are compile-time constants, so
 * classes that read them have the number compiled in. The rest are declared blank and receive
 * their number once, in the static initializer at the end. They are read at run time, and the
 * first such read from another class runs that initializer. Apart from three ids, values rise with
 * declaration order, but with holes, so no id can be worked out from its neighbour.
 */
package app.resource2;

/**
 * Final, with no declared constructor, so Java supplies a public no-argument one, though every
 * field is static and nothing here needs an instance. Fields are reached as StringResources.name
 * or through a static import.
 */
public final class StringResources {
    /**
     * This is the first and lowest id. 0x7f100001 is 2131755009 in decimal, the form that
     * Integer.toString or string concatenation prints. The high byte 0x7f is below 0x80, so every
     * value here is a positive int. The largest, 0x7f100fbf, is 2131759039, still under
     * Integer.MAX_VALUE (2147483647).
     */
    public static final int abc_action_bar_home_description = 0x7f100001;
    public static final int abc_action_bar_up_description = 0x7f100002;
    public static final int abc_action_menu_overflow_description = 0x7f100003;
    public static final int abc_action_mode_done = 0x7f100004;
    public static final int abc_activity_chooser_view_see_all = 0x7f100005;
    public static final int abc_activitychooserview_choose_application = 0x7f100006;
    public static final int abc_capital_off = 0x7f100007;
    public static final int abc_capital_on = 0x7f100008;
    public static final int abc_menu_alt_shortcut_label = 0x7f100009;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f10000a;
    public static final int abc_menu_delete_shortcut_label = 0x7f10000b;
    public static final int abc_menu_enter_shortcut_label = 0x7f10000c;
    public static final int abc_menu_function_shortcut_label = 0x7f10000d;
    public static final int abc_menu_meta_shortcut_label = 0x7f10000e;
    public static final int abc_menu_shift_shortcut_label = 0x7f10000f;
    public static final int abc_menu_space_shortcut_label = 0x7f100010;
    public static final int abc_menu_sym_shortcut_label = 0x7f100011;
    public static final int abc_prepend_shortcut_label = 0x7f100012;
    public static final int abc_search_hint = 0x7f100013;
    public static final int abc_searchview_description_clear = 0x7f100014;
    public static final int abc_searchview_description_query = 0x7f100015;
    public static final int abc_searchview_description_search = 0x7f100016;
    public static final int abc_searchview_description_submit = 0x7f100017;
    public static final int abc_searchview_description_voice = 0x7f100018;
    public static final int abc_shareactionprovider_share_with = 0x7f100019;
    public static final int abc_shareactionprovider_share_with_application = 0x7f10001a;
    public static final int abc_toolbar_collapse_description = 0x7f10001b;
    /**
     * Values skip from 0x7f10001b to 0x7f100024 here, and no field holds the eight values
     * 0x7f10001c through 0x7f100023. Adding an offset to a neighbour does not give the next id:
     * abc_toolbar_collapse_description + 1 is 0x7f10001c, which matches no field, and reaching
     * about needs + 9.
     */
    public static final int about = 0x7f100024;
    public static final int about_message = 0x7f100025;
    public static final int apn = 0x7f100028;
    public static final int apn_settings = 0x7f100029;
    /**
     * app_name is 0x7f10002a and the next field jumps to 0x7f100033, so 0x7f10002b to 0x7f100032
     * are held by no field. apn, just above, starts at 0x28 after about_message at 0x25. A new
     * field placed in such a hole must still not repeat an existing value, because a plain int
     * comparison cannot tell two equal ids apart.
     */
    public static final int app_name = 0x7f10002a;
    public static final int appbar_scrolling_view_behavior = 0x7f100033;
    /**
     * From auth_agree at 0x7f100034, values climb by exactly one per field up to
     * bottom_sheet_behavior at 0x7f10007a, 71 consecutive ids. The one slot in that run not given
     * in a declaration, 0x7f100073, is filled by the static block.
     */
    public static final int auth_agree = 0x7f100034;
    public static final int auth_agreement_by_registration = 0x7f100035;
    public static final int auth_agreement_txt = 0x7f100036;
    public static final int auth_and = 0x7f100037;
    public static final int auth_disagree = 0x7f100038;
    public static final int auth_enter_new_password = 0x7f100039;
    public static final int auth_enter_new_password_again = 0x7f10003a;
    public static final int auth_enter_verify_code = 0x7f10003b;
    public static final int auth_forget_password = 0x7f10003c;
    public static final int auth_forget_password_desc = 0x7f10003d;
    public static final int auth_fragment_title_re_login = 0x7f10003e;
    public static final int auth_get_verify_code = 0x7f10003f;
    public static final int auth_hint_phone = 0x7f100040;
    public static final int auth_hit_password = 0x7f100041;
    public static final int auth_hit_password_empty = 0x7f100042;
    public static final int auth_hit_token_expired = 0x7f100043;
    public static final int auth_hit_user_name = 0x7f100044;
    public static final int auth_logging = 0x7f100045;
    public static final int auth_login = 0x7f100046;
    public static final int auth_login_by_verify_code = 0x7f100047;
    public static final int auth_mobile_number_nome = 0x7f100048;
    public static final int auth_password_inconsistent = 0x7f100049;
    public static final int auth_policy_txt = 0x7f10004a;
    public static final int auth_re_login_cancel = 0x7f10004b;
    public static final int auth_re_login_confirm = 0x7f10004c;
    public static final int auth_read_agree = 0x7f10004d;
    public static final int auth_register = 0x7f10004e;
    public static final int auth_registering = 0x7f10004f;
    public static final int auth_resend = 0x7f100050;
    public static final int auth_reset_password = 0x7f100051;
    public static final int auth_sign_up = 0x7f100052;
    public static final int auth_splash_disagree = 0x7f100053;
    public static final int auth_statute_disagree_msg = 0x7f100054;
    public static final int auth_statute_guide_msg = 0x7f100055;
    public static final int auth_statute_guide_title = 0x7f100056;
    public static final int auth_statute_guide_update_msg = 0x7f100057;
    public static final int auth_tips = 0x7f100058;
    public static final int auth_user_protocols = 0x7f100059;
    public static final int auth_warning_empty_username_or_password = 0x7f10005a;
    public static final int base = 0x7f10005b;
    public static final int base_button_cancel = 0x7f10005c;
    public static final int base_button_no = 0x7f10005d;
    public static final int base_button_ok = 0x7f10005e;
    public static final int base_button_yes = 0x7f10005f;
    public static final int base_common_offline = 0x7f100060;
    public static final int base_dialog_loading = 0x7f100061;
    public static final int base_nl = 0x7f100062;
    public static final int base_rc_detail_battery = 0x7f100063;
    public static final int base_rc_detail_btn_hotspotsetting = 0x7f100064;
    public static final int base_rc_detail_channel = 0x7f100065;
    public static final int base_rc_detail_communication = 0x7f100066;
    public static final int base_rc_detail_devicetype = 0x7f100067;
    public static final int base_rc_detail_general = 0x7f100068;
    public static final int base_rc_detail_gps = 0x7f100069;
    public static final int base_rc_detail_hotspotname = 0x7f10006a;
    public static final int base_rc_detail_hotspotpassword = 0x7f10006b;
    public static final int base_rc_detail_keyboard = 0x7f10006c;
    public static final int base_rc_detail_mainboard = 0x7f10006d;
    public static final int base_rc_detail_mobileip = 0x7f10006e;
    public static final int base_rc_detail_rcip = 0x7f10006f;
    public static final int base_rc_detail_versions = 0x7f100070;
    public static final int base_rc_detail_versions_hardware = 0x7f100071;
    public static final int base_rc_detail_volume = 0x7f100072;
    /**
     * Blank final with no initializer, so it is not a constant variable. Its value, 0x7f100073,
     * comes from the static block and fills the slot between base_rc_detail_volume (0x72) and
     * base_route_option_terrain (0x74). It cannot label a switch case: case
     * StringResources.base_rc_detail_xlink does not compile, while case
     * StringResources.base_rc_detail_volume does.
     */
    public static final int base_rc_detail_xlink;
    public static final int base_route_option_terrain = 0x7f100074;
    public static final int base_string_common_ok = 0x7f100075;
    public static final int base_string_title_input_dialog = 0x7f100076;
    public static final int base_terrain_sensitivity = 0x7f100077;
    public static final int beta = 0x7f100078;
    public static final int bing = 0x7f100079;
    public static final int bottom_sheet_behavior = 0x7f10007a;
    /**
     * bottom_sheet_behavior ends at 0x7f10007a and change_team begins at 0x7f10007f, so 0x7b to
     * 0x7e belong to no field. chip_text below likewise skips 0x83.
     */
    public static final int change_team = 0x7f10007f;
    public static final int character_counter_content_description = 0x7f100080;
    public static final int character_counter_overflowed_content_description = 0x7f100081;
    public static final int character_counter_pattern = 0x7f100082;
    public static final int chip_text = 0x7f100084;
    public static final int clear_text_end_icon_content_description = 0x7f100085;
    public static final int common_pull_down_ok = 0x7f100087;
    public static final int common_terms_of_service = 0x7f100088;
    public static final int compass = 0x7f100089;
    public static final int cyclemap = 0x7f10008a;
    /**
     * Both devcies_ fields are blank finals set in the static block. devcies_deploy_fail gets
     * 0x7f10008c, between cyclemap (0x8a) and device (0x8e). devcies_deploy_fail_1 gets
     * 0x7f100fbd, above every value given in a declaration, so the two share a name stem but not a
     * range of values.
     */
    public static final int devcies_deploy_fail;
    public static final int devcies_deploy_fail_1;
    /**
     * device, at 0x7f10008e, is followed by two blank finals whose values, 0x8f and 0x90, run on
     * to devices_back_clip at 0x91. Reading the declarations alone, without the static block,
     * hides that this run has no hole.
     */
    public static final int device = 0x7f10008e;
    public static final int devices_0228_107;
    public static final int devices_automatic;
    public static final int devices_back_clip = 0x7f100091;
    public static final int devices_back_clip_communication_module = 0x7f100092;
    public static final int devices_back_clip_communication_module_firmware = 0x7f100093;
    public static final int devices_back_clip_upgrade_hint = 0x7f100094;
    public static final int devices_back_clip_upgrade_hint_2 = 0x7f100095;
    public static final int devices_back_clip_upgrade_hint_3 = 0x7f100096;
    public static final int devices_btn_add = 0x7f100097;
    /**
     * devices_btn_checklink (0x98) and devices_btn_pairing (0x9b) are blank and interleave with
     * the constant btn_ fields between 0x97 and 0x9f. devices_btn_galratra, at 0x9e, comes after
     * devices_btn_rename in both place and value, so the list follows value order, not
     * alphabetical order.
     */
    public static final int devices_btn_checklink;
    public static final int devices_btn_checkupdate = 0x7f100099;
    public static final int devices_btn_manager = 0x7f10009a;
    public static final int devices_btn_pairing;
    public static final int devices_btn_remove = 0x7f10009c;
    public static final int devices_btn_rename = 0x7f10009d;
    public static final int devices_btn_galratra = 0x7f10009e;
    public static final int devices_btn_use = 0x7f10009f;
    public static final int devices_charging_status = 0x7f1000a0;
    public static final int devices_check_link_fail;
    public static final int devices_checking;
    public static final int devices_checkupdate = 0x7f1000a3;
    public static final int devices_common_content_description = 0x7f1000a4;
    /**
     * devices_common_name through devices_common_pull_down_refreshing are all blank. Their values
     * are 0xa5, 0xa6, 0xa7, then 0x7f100fbe and 0x7f100fbf, then 0xaa, so declaration order stops
     * matching value order in this run: devices_common_pull_down_refreshing (0x7f1000aa) is lower
     * than the two fields declared just before it. No field in the class holds 0x7f1000a8 or
     * 0x7f1000a9.
     */
    public static final int devices_common_name;
    public static final int devices_common_op_fail;
    public static final int devices_common_op_fail_voice;
    public static final int devices_common_pull_down;
    public static final int devices_common_pull_down_ok;
    public static final int devices_common_pull_down_refreshing;
    /**
     * devices_common_remove (0x7f1000ab) is a constant, while the fields just above it are blank.
     * Both kinds read the same as an int, but only the constant ones can appear where Java
     * requires a constant expression, such as case labels and annotation element values.
     */
    public static final int devices_common_remove = 0x7f1000ab;
    public static final int devices_communication_channel = 0x7f1000ac;
    public static final int devices_communication_error;
    public static final int devices_communication_init_fail = 0x7f1000ae;
    public static final int devices_communication_para_invalid = 0x7f1000af;
    public static final int devices_communication_unknwon_exception = 0x7f1000b0;
    /**
     * Five blank finals in a row get 0xb1 through 0xb5 in the static block. They fill the space
     * between devices_communication_unknwon_exception (0xb0) and devices_deployed (0xb6), so the
     * ids stay consecutive.
     */
    public static final int devices_data_retrieval_error;
    public static final int devices_deploy;
    public static final int devices_deploy_error_both_uav_and_ugv;
    public static final int devices_deploy_error_locked;
    public static final int devices_deploy_over_number;
    public static final int devices_deployed = 0x7f1000b6;
    public static final int devices_destination_address = 0x7f1000b7;
    public static final int devices_device_offline;
    public static final int devices_device_title = 0x7f1000b9;
    /**
     * devices_device_type_dt through devices_fixed_base_station are seven blanks holding 0xba to
     * 0xc0, with the constants at 0xb9 and 0xc1 on either side. devices_device_type_dt and
     * devices_type_dt are separate fields with different values (0xba and 0xeb).
     */
    public static final int devices_device_type_dt;
    public static final int devices_digital_process_terminal;
    public static final int devices_discovery_found_ugv;
    public static final int devices_error;
    public static final int devices_fast_charge;
    public static final int devices_finished_charge;
    public static final int devices_fixed_base_station;
    public static final int devices_gate_way = 0x7f1000c1;
    public static final int devices_gps_status = 0x7f1000c2;
    public static final int devices_infos = 0x7f1000c3;
    public static final int devices_local_address = 0x7f1000c4;
    public static final int devices_locked = 0x7f1000c5;
    /**
     * Three blank finals here take 0xc6 to 0xc8, just after devices_locked (0xc5) and before
     * devices_main_uav_rename_failure (0xc9).
     */
    public static final int devices_main_uav_pairing_message_completed;
    public static final int devices_main_uav_pairing_message_failed;
    public static final int devices_main_uav_pairing_message_timeout;
    public static final int devices_main_uav_rename_failure = 0x7f1000c9;
    /**
     * devices_mesh_mode_1 and devices_mesh_mode_2 are blank and get 0xca and 0xcb, sitting between
     * devices_main_uav_rename_failure (0xc9) and devices_message (0xcc).
     */
    public static final int devices_mesh_mode_1;
    public static final int devices_mesh_mode_2;
    public static final int devices_message = 0x7f1000cc;
    /**
     * Two more blanks, at 0xcd and 0xce, lie between devices_message (0xcc) and devices_new
     * (0xcf). devices_no_right_to_use, further down, takes 0xd1 in the same way.
     */
    public static final int devices_mobile_base_station;
    public static final int devices_my_device_list;
    public static final int devices_new = 0x7f1000cf;
    public static final int devices_no_device = 0x7f1000d0;
    public static final int devices_no_right_to_use;
    public static final int devices_nodevice = 0x7f1000d2;
    /**
     * Six blanks, from devices_normal to devices_pairing_message_completed, take 0xd3 to 0xd8.
     * devices_pairing_message_completed (0xd8) and the constant devices_pairing_message_failed
     * (0xd9) therefore differ by one, even though only the second shows its number here.
     */
    public static final int devices_normal;
    public static final int devices_not_charge;
    public static final int devices_pair_fail_invalid_id;
    public static final int devices_pair_fail_invalid_pairing_keys;
    public static final int devices_pairing;
    public static final int devices_pairing_message_completed;
    public static final int devices_pairing_message_failed = 0x7f1000d9;
    public static final int devices_part_of_firmware_trans_fail = 0x7f1000da;
    /**
     * devices_please_enter_pair_mode through devices_type_wg1 are 21 consecutive blanks holding
     * 0xdb to 0xef. With devices_part_of_firmware_trans_fail at 0xda and devices_ugv at 0xf0, the
     * run from 0xd9 to 0xf2 has no hole.
     */
    public static final int devices_please_enter_pair_mode;
    public static final int devices_r_series;
    public static final int devices_relay_equipment;
    public static final int devices_remove_device;
    public static final int devices_search_completed;
    public static final int devices_searching;
    public static final int devices_seconds;
    public static final int devices_setting_up_communication;
    public static final int devices_slow_charge;
    public static final int devices_sn_string;
    public static final int devices_surveyor;
    public static final int devices_swipe_down_device;
    /**
     * The devices_type_ fields are separate from the xdk_device_type_ and xdk_rc_device_type_
     * fields with the same suffixes. devices_type_acs is 0x7f1000e8, xdk_device_type_acs is
     * 0x7f100e41 and xdk_rc_device_type_acs is 0x7f100e96, so using one in place of another
     * changes the id.
     */
    public static final int devices_type_acb;
    public static final int devices_type_acs;
    public static final int devices_type_acs2;
    public static final int devices_type_c;
    public static final int devices_type_dt;
    public static final int devices_type_rtk;
    public static final int devices_type_series_p;
    public static final int devices_type_unknown;
    public static final int devices_type_wg1;
    public static final int devices_ugv = 0x7f1000f0;
    public static final int devices_ugv_communication_module = 0x7f1000f1;
    public static final int devices_ugv_communication_module_firmware = 0x7f1000f2;
    /**
     * devices_uncheck and devices_undeploy are blank (0xf3 and 0xf4). They sit between
     * devices_ugv_communication_module_firmware (0xf2) and the first devices_update_ field (0xf5).
     */
    public static final int devices_uncheck;
    public static final int devices_undeploy;
    /**
     * From here the devices_update_ ids rise by one per field up to 0x7f10016f. The number at the
     * end of a name is not an index into the values: devices_update_0228_243 is 0x7f100108 and
     * devices_update_0228_257 is 0x7f100109, a jump of 14 in the name but only 1 in the value.
     */
    public static final int devices_update_0228_224 = 0x7f1000f5;
    public static final int devices_update_0228_225 = 0x7f1000f6;
    public static final int devices_update_0228_226 = 0x7f1000f7;
    public static final int devices_update_0228_227 = 0x7f1000f8;
    public static final int devices_update_0228_228 = 0x7f1000f9;
    public static final int devices_update_0228_229 = 0x7f1000fa;
    public static final int devices_update_0228_230 = 0x7f1000fb;
    public static final int devices_update_0228_231 = 0x7f1000fc;
    public static final int devices_update_0228_232 = 0x7f1000fd;
    public static final int devices_update_0228_233 = 0x7f1000fe;
    public static final int devices_update_0228_234 = 0x7f1000ff;
    public static final int devices_update_0228_235 = 0x7f100100;
    public static final int devices_update_0228_236 = 0x7f100101;
    public static final int devices_update_0228_237 = 0x7f100102;
    public static final int devices_update_0228_238 = 0x7f100103;
    public static final int devices_update_0228_239 = 0x7f100104;
    public static final int devices_update_0228_240 = 0x7f100105;
    public static final int devices_update_0228_241 = 0x7f100106;
    public static final int devices_update_0228_242 = 0x7f100107;
    public static final int devices_update_0228_243 = 0x7f100108;
    public static final int devices_update_0228_257 = 0x7f100109;
    public static final int devices_update_0228_258 = 0x7f10010a;
    public static final int devices_update_0228_267 = 0x7f10010b;
    public static final int devices_update_0228_366 = 0x7f10010c;
    public static final int devices_update_0228_367 = 0x7f10010d;
    public static final int devices_update_0228_368 = 0x7f10010e;
    public static final int devices_update_0228_369 = 0x7f10010f;
    public static final int devices_update_0228_370 = 0x7f100110;
    public static final int devices_update_0228_371 = 0x7f100111;
    public static final int devices_update_0228_372 = 0x7f100112;
    public static final int devices_update_0228_373 = 0x7f100113;
    public static final int devices_update_0228_374 = 0x7f100114;
    public static final int devices_update_0228_375 = 0x7f100115;
    public static final int devices_update_0228_376 = 0x7f100116;
    public static final int devices_update_0228_377 = 0x7f100117;
    public static final int devices_update_0228_378 = 0x7f100118;
    public static final int devices_update_0228_379 = 0x7f100119;
    public static final int devices_update_0228_380 = 0x7f10011a;
    /**
     * Values follow the text order of the names, not their numeric suffix. devices_update_0228_390
     * (0x7f10011b) comes before devices_update_0228_62 (0x7f10011c) because the text 390 sorts
     * before 62, so counting suffixes upward does not give rising ids.
     */
    public static final int devices_update_0228_390 = 0x7f10011b;
    public static final int devices_update_0228_62 = 0x7f10011c;
    public static final int devices_update_0228_63 = 0x7f10011d;
    public static final int devices_update_0228_64 = 0x7f10011e;
    public static final int devices_update_0228_65 = 0x7f10011f;
    public static final int devices_update_0228_66 = 0x7f100120;
    public static final int devices_update_0228_67 = 0x7f100121;
    public static final int devices_update_0228_68 = 0x7f100122;
    public static final int devices_update_0228_69 = 0x7f100123;
    public static final int devices_update_0228_70 = 0x7f100124;
    public static final int devices_update_0228_71 = 0x7f100125;
    public static final int devices_update_0228_72 = 0x7f100126;
    public static final int devices_update_0228_73 = 0x7f100127;
    public static final int devices_update_0228_74 = 0x7f100128;
    public static final int devices_update_0228_75 = 0x7f100129;
    public static final int devices_update_0228_76 = 0x7f10012a;
    public static final int devices_update_0228_77 = 0x7f10012b;
    public static final int devices_update_0228_78 = 0x7f10012c;
    public static final int devices_update_0228_79 = 0x7f10012d;
    public static final int devices_update_0310_1 = 0x7f10012e;
    public static final int devices_update_0310_2 = 0x7f10012f;
    public static final int devices_update_0310_3 = 0x7f100130;
    public static final int devices_update_0320_1 = 0x7f100131;
    /**
     * The same text ordering holds here: devices_update_0320_10 (0x7f100132) and _11 (0x7f100133)
     * sit between _1 (0x7f100131) and _2 (0x7f100134). Suffix n equals 0x7f100130 + n only for n =
     * 1; _9, for example, is 0x7f10013b, not 0x7f100139.
     */
    public static final int devices_update_0320_10 = 0x7f100132;
    public static final int devices_update_0320_11 = 0x7f100133;
    public static final int devices_update_0320_2 = 0x7f100134;
    public static final int devices_update_0320_3 = 0x7f100135;
    public static final int devices_update_0320_4 = 0x7f100136;
    public static final int devices_update_0320_5 = 0x7f100137;
    public static final int devices_update_0320_6 = 0x7f100138;
    public static final int devices_update_0320_7 = 0x7f100139;
    public static final int devices_update_0320_8 = 0x7f10013a;
    public static final int devices_update_0320_9 = 0x7f10013b;
    public static final int devices_update_btn_checkupdate = 0x7f10013c;
    public static final int devices_update_btn_checkupdate1 = 0x7f10013d;
    public static final int devices_update_checking_update = 0x7f10013e;
    public static final int devices_update_common_content_description = 0x7f10013f;
    public static final int devices_update_common_error_code = 0x7f100140;
    public static final int devices_update_common_unit_second = 0x7f100141;
    public static final int devices_update_common_version = 0x7f100142;
    public static final int devices_update_confirm = 0x7f100143;
    public static final int devices_update_current_ver = 0x7f100144;
    /**
     * Twenty-six devices_update_detail_module_ fields fill 0x7f100145 through 0x7f10015e with no
     * hole, in the order they are declared.
     */
    public static final int devices_update_detail_module_asc2 = 0x7f100145;
    public static final int devices_update_detail_module_battery_controller = 0x7f100146;
    public static final int devices_update_detail_module_camera = 0x7f100147;
    public static final int devices_update_detail_module_commnunication_system = 0x7f100148;
    public static final int devices_update_detail_module_custom_io = 0x7f100149;
    public static final int devices_update_detail_module_fc = 0x7f10014a;
    public static final int devices_update_detail_module_gps = 0x7f10014b;
    public static final int devices_update_detail_module_hdls2 = 0x7f10014c;
    public static final int devices_update_detail_module_hub = 0x7f10014d;
    public static final int devices_update_detail_module_mower = 0x7f10014e;
    public static final int devices_update_detail_module_nfc = 0x7f10014f;
    public static final int devices_update_detail_module_power_monitor = 0x7f100150;
    public static final int devices_update_detail_module_power_motor = 0x7f100151;
    public static final int devices_update_detail_module_smart_box = 0x7f100152;
    public static final int devices_update_detail_module_sonar = 0x7f100153;
    public static final int devices_update_detail_module_spray = 0x7f100154;
    public static final int devices_update_detail_module_spray_fan = 0x7f100155;
    public static final int devices_update_detail_module_spray_imu = 0x7f100156;
    public static final int devices_update_detail_module_spray_power_board = 0x7f100157;
    public static final int devices_update_detail_module_spray_ptz = 0x7f100158;
    public static final int devices_update_detail_module_spread = 0x7f100159;
    public static final int devices_update_detail_module_spread_esc = 0x7f10015a;
    public static final int devices_update_detail_module_unknown = 0x7f10015b;
    public static final int devices_update_detail_module_voice = 0x7f10015c;
    public static final int devices_update_detail_module_warning_light = 0x7f10015d;
    public static final int devices_update_detail_module_xlink = 0x7f10015e;
    public static final int devices_update_firmware = 0x7f10015f;
    public static final int devices_update_firmware_update_download_firmware = 0x7f100160;
    public static final int devices_update_firmware_update_transmission_completed = 0x7f100161;
    public static final int devices_update_firmware_upgrade = 0x7f100162;
    public static final int devices_update_firmware_upgrade_get_device_info_fail = 0x7f100163;
    public static final int devices_update_firmware_upgrade_get_device_info_fail_ugv = 0x7f100164;
    public static final int devices_update_firmware_upgrade_request_server_fail = 0x7f100165;
    public static final int devices_update_module_name_0x13 = 0x7f100166;
    public static final int devices_update_module_name_0x15 = 0x7f100167;
    public static final int devices_update_module_name_0x16 = 0x7f100168;
    public static final int devices_update_module_name_0x17 = 0x7f100169;
    public static final int devices_update_module_name_battery = 0x7f10016a;
    public static final int devices_update_newest_ver = 0x7f10016b;
    public static final int devices_update_no_available_update = 0x7f10016c;
    public static final int devices_update_the_test_server_of_firmware = 0x7f10016d;
    public static final int devices_update_uav_gnss = 0x7f10016e;
    public static final int devices_update_upgrade = 0x7f10016f;
    /**
     * devices_work (0x170) and devices_work_mode (0x171) are blank, while devices_work_mode_title
     * just after is a constant at 0x7f100172. The three are consecutive even though only the last
     * shows its number here.
     */
    public static final int devices_work;
    public static final int devices_work_mode;
    public static final int devices_work_mode_title = 0x7f100172;
    /**
     * After 0x7f100172 the next value is 0x7f100179, so 0x173 to 0x178 are held by no field.
     * exposed_dropdown_menu_content_description then skips 0x17a.
     */
    public static final int error_icon_content_description = 0x7f100179;
    public static final int exposed_dropdown_menu_content_description = 0x7f10017b;
    public static final int fab_transformation_scrim_behavior = 0x7f10017c;
    public static final int fab_transformation_sheet_behavior = 0x7f10017d;
    public static final int fiets_nl = 0x7f10017e;
    /**
     * fiets_nl at 0x7f10017e and first_fix_message at 0x7f100181 leave 0x17f and 0x180 without a
     * field.
     */
    public static final int first_fix_message = 0x7f100181;
    /**
     * Eleven format_distance_ ids run from 0x7f100182 to 0x7f10018c without a break.
     */
    public static final int format_distance_feet = 0x7f100182;
    public static final int format_distance_kilometers = 0x7f100183;
    public static final int format_distance_meters = 0x7f100184;
    public static final int format_distance_miles = 0x7f100185;
    public static final int format_distance_nautical_miles = 0x7f100186;
    public static final int format_distance_only_foot = 0x7f100187;
    public static final int format_distance_only_kilometer = 0x7f100188;
    public static final int format_distance_only_meter = 0x7f100189;
    public static final int format_distance_only_mile = 0x7f10018a;
    public static final int format_distance_only_nautical_mile = 0x7f10018b;
    public static final int format_distance_value_unit = 0x7f10018c;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f10018d;
    /**
     * hills, at 0x7f100190, follows hide_bottom_view_on_scroll_behavior at 0x18d, so 0x18e and
     * 0x18f are held by no field.
     */
    public static final int hills = 0x7f100190;
    public static final int hostpot_setting = 0x7f100191;
    public static final int icon_content_description = 0x7f100192;
    public static final int incorrect_credentials = 0x7f100193;
    /**
     * item_view_role_description (0x7f100195) skips 0x194 after incorrect_credentials (0x193).
     * From map_measure_areasize (0x197) through mapnik (0x1ab) the ids are then consecutive.
     */
    public static final int item_view_role_description = 0x7f100195;
    public static final int loading_team = 0x7f100196;
    public static final int map_measure_areasize = 0x7f100197;
    public static final int map_measure_length = 0x7f100198;
    public static final int map_mode = 0x7f100199;
    public static final int map_text_cvi_vegetational_cover = 0x7f10019a;
    public static final int map_text_hd_loacl_map = 0x7f10019b;
    public static final int map_text_hd_map = 0x7f10019c;
    public static final int map_text_hsv_vegetational_cover = 0x7f10019d;
    public static final int map_text_humidity = 0x7f10019e;
    public static final int map_text_layer = 0x7f10019f;
    public static final int map_text_map = 0x7f1001a0;
    public static final int map_text_map_setting = 0x7f1001a1;
    public static final int map_text_ndvi_vegetational_cover = 0x7f1001a2;
    public static final int map_text_no_fly = 0x7f1001a3;
    public static final int map_text_prescription = 0x7f1001a4;
    public static final int map_text_rain = 0x7f1001a5;
    public static final int map_text_satellite_map = 0x7f1001a6;
    public static final int map_text_street = 0x7f1001a7;
    public static final int map_text_temperature = 0x7f1001a8;
    public static final int map_text_weather = 0x7f1001a9;
    public static final int mapbox = 0x7f1001aa;
    public static final int mapnik = 0x7f1001ab;
    /**
     * mapnik is 0x7f1001ab and mapquest_aerial is 0x7f100391, so the 485 values from 0x7f1001ac
     * through 0x7f100390 belong to no field here.
     */
    public static final int mapquest_aerial = 0x7f100391;
    public static final int mapquest_osm = 0x7f100392;
    /**
     * The material_ ids run from 0x7f10039a to 0x7f1003a6, 13 consecutive values, after
     * mapquest_osm at 0x392 leaves 0x393 to 0x399 unheld.
     */
    public static final int material_clock_display_divider = 0x7f10039a;
    public static final int material_clock_toggle_content_description = 0x7f10039b;
    public static final int material_hour_selection = 0x7f10039c;
    public static final int material_hour_suffix = 0x7f10039d;
    public static final int material_minute_selection = 0x7f10039e;
    public static final int material_minute_suffix = 0x7f10039f;
    public static final int material_slider_range_end = 0x7f1003a0;
    public static final int material_slider_range_start = 0x7f1003a1;
    public static final int material_timepicker_am = 0x7f1003a2;
    public static final int material_timepicker_hour = 0x7f1003a3;
    public static final int material_timepicker_minute = 0x7f1003a4;
    public static final int material_timepicker_pm = 0x7f1003a5;
    public static final int material_timepicker_select_time = 0x7f1003a6;
    /**
     * The 35 mtrl_ fields cover 0x7f1003aa to 0x7f1003cc without a hole, after 0x3a7 to 0x3a9 go
     * unused.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f1003aa;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1003ab;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1003ac;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1003ad;
    public static final int mtrl_picker_a11y_next_month = 0x7f1003ae;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1003af;
    public static final int mtrl_picker_announce_current_selection = 0x7f1003b0;
    public static final int mtrl_picker_cancel = 0x7f1003b1;
    public static final int mtrl_picker_confirm = 0x7f1003b2;
    public static final int mtrl_picker_date_header_selected = 0x7f1003b3;
    public static final int mtrl_picker_date_header_title = 0x7f1003b4;
    public static final int mtrl_picker_date_header_unselected = 0x7f1003b5;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1003b6;
    public static final int mtrl_picker_invalid_format = 0x7f1003b7;
    public static final int mtrl_picker_invalid_format_example = 0x7f1003b8;
    public static final int mtrl_picker_invalid_format_use = 0x7f1003b9;
    public static final int mtrl_picker_invalid_range = 0x7f1003ba;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1003bb;
    public static final int mtrl_picker_out_of_range = 0x7f1003bc;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1003bd;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1003be;
    public static final int mtrl_picker_range_header_selected = 0x7f1003bf;
    public static final int mtrl_picker_range_header_title = 0x7f1003c0;
    public static final int mtrl_picker_range_header_unselected = 0x7f1003c1;
    public static final int mtrl_picker_save = 0x7f1003c2;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1003c3;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1003c4;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1003c5;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1003c6;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1003c7;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1003c8;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1003c9;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1003ca;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1003cb;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1003cc;
    /**
     * my_location (0x3cd) and my_team (0x3ce) continue directly from the last mtrl_ id (0x3cc).
     * network_confirm then starts at 0x3d0, leaving 0x3cf unheld.
     */
    public static final int my_location = 0x7f1003cd;
    public static final int my_team = 0x7f1003ce;
    public static final int network_confirm = 0x7f1003d0;
    public static final int network_name = 0x7f1003d1;
    public static final int network_password = 0x7f1003d2;
    /**
     * offline, at 0x7f1003e4, follows network_password (0x3d2), so the 17 values from 0x3d3 to
     * 0x3e3 belong to no field.
     */
    public static final int offline = 0x7f1003e4;
    /**
     * operation_0228_305, _82 and _94 are blank and get 0x3e7, 0x3e9 and 0x3ea, with 0x3e8 unheld
     * between them; their order is the text order 305, 82, 94. operation_detecting_comm_status
     * gets 0x415, below operation_event_cleanup_map (0x41b), so declaration order still matches
     * value order.
     */
    public static final int operation_0228_305;
    public static final int operation_0228_82;
    public static final int operation_0228_94;
    public static final int operation_detecting_comm_status;
    public static final int operation_event_cleanup_map = 0x7f10041b;
    public static final int operation_event_enter_route_planning = 0x7f10041c;
    public static final int operation_event_exit_route_planning = 0x7f10041d;
    public static final int operation_event_restore_map = 0x7f10041e;
    /**
     * operation_initializing_network gets 0x7f100421 and operation_wait_network_connect gets
     * 0x7f1004b7. Both lie above operation_event_restore_map (0x41e) and below password_login
     * (0x93d), so they also keep values rising in declaration order.
     */
    public static final int operation_initializing_network;
    public static final int operation_wait_network_connect;
    /**
     * password_login, at 0x7f10093d, follows the blank operation_wait_network_connect at
     * 0x7f1004b7. The 1157 values between them form the widest stretch without a field in this
     * class.
     */
    public static final int password_login = 0x7f10093d;
    public static final int password_toggle_content_description = 0x7f10093e;
    public static final int path_password_eye = 0x7f10093f;
    public static final int path_password_eye_mask_strike_through = 0x7f100940;
    public static final int path_password_eye_mask_visible = 0x7f100941;
    public static final int path_password_strike_through = 0x7f100942;
    /**
     * The ten permission_name_ ids fill 0x7f100943 through 0x7f10094c consecutively.
     */
    public static final int permission_name_accounts = 0x7f100943;
    public static final int permission_name_calendar = 0x7f100944;
    public static final int permission_name_camera = 0x7f100945;
    public static final int permission_name_contacts = 0x7f100946;
    public static final int permission_name_location = 0x7f100947;
    public static final int permission_name_microphone = 0x7f100948;
    public static final int permission_name_phone = 0x7f100949;
    public static final int permission_name_sensors = 0x7f10094a;
    public static final int permission_name_sms = 0x7f10094b;
    public static final int permission_name_storage = 0x7f10094c;
    public static final int public_transport = 0x7f10094d;
    /**
     * After public_transport (0x7f10094d), the next id is 0x7f100ab4, skipping 358 values. Among
     * the four r_ugv_device_ fields, 0xab6 to 0xaba are also unheld.
     */
    public static final int r_ugv_device_lift_left_esc = 0x7f100ab4;
    public static final int r_ugv_device_lift_right_esc = 0x7f100ab5;
    public static final int r_ugv_device_mower_left_esc = 0x7f100abb;
    public static final int r_ugv_device_mower_right_esc = 0x7f100abc;
    /**
     * release_refresh_team (0x7f100cdc) comes 543 unheld values after r_ugv_device_mower_right_esc
     * (0xabc). roads_nl takes the very next id, 0xcdd.
     */
    public static final int release_refresh_team = 0x7f100cdc;
    public static final int roads_nl = 0x7f100cdd;
    /**
     * samples, at 0x7f100d84, follows roads_nl after 166 unheld values. From here to
     * status_bar_notification_info_overflow (0xd95) the ids run without a break.
     */
    public static final int samples = 0x7f100d84;
    public static final int search_menu_title = 0x7f100d85;
    public static final int session_session_command_timeout = 0x7f100d86;
    public static final int session_update_install = 0x7f100d87;
    public static final int session_update_install_fail = 0x7f100d88;
    public static final int session_update_install_success = 0x7f100d89;
    public static final int session_update_set_ip_fail = 0x7f100d8a;
    public static final int session_update_set_local_para_fail = 0x7f100d8b;
    public static final int session_update_unknown_status = 0x7f100d8c;
    public static final int session_update_wireless_fail = 0x7f100d8d;
    public static final int set_mode_hide_me = 0x7f100d8e;
    public static final int set_mode_offline = 0x7f100d8f;
    public static final int set_mode_online = 0x7f100d90;
    public static final int set_mode_show_me = 0x7f100d91;
    public static final int skip = 0x7f100d92;
    public static final int snapshot = 0x7f100d93;
    public static final int states = 0x7f100d94;
    public static final int status_bar_notification_info_overflow = 0x7f100d95;
    /**
     * support_dialog_no is 0x7f100d97, so 0xd96 is held by no field.
     */
    public static final int support_dialog_no = 0x7f100d97;
    public static final int support_dialog_yes = 0x7f100d98;
    public static final int swipe_refresh_team = 0x7f100d99;
    /**
     * The nine terrain_sensitivity ids run from 0x7f100d9a to 0x7f100da2. base_terrain_sensitivity
     * is a separate id, 0x7f100077.
     */
    public static final int terrain_sensitivity = 0x7f100d9a;
    public static final int terrain_sensitivity_hi = 0x7f100d9b;
    public static final int terrain_sensitivity_hi_desc = 0x7f100d9c;
    public static final int terrain_sensitivity_high_crop = 0x7f100d9d;
    public static final int terrain_sensitivity_high_crop_desc = 0x7f100d9e;
    public static final int terrain_sensitivity_low = 0x7f100d9f;
    public static final int terrain_sensitivity_low_desc = 0x7f100da0;
    public static final int terrain_sensitivity_mid = 0x7f100da1;
    public static final int terrain_sensitivity_mid_desc = 0x7f100da2;
    public static final int toast_message = 0x7f100da3;
    public static final int topo = 0x7f100da4;
    /**
     * topo is 0xda4 and this run starts at 0xda6, leaving 0xda5 unheld. Through
     * unit_volume_ml_name (0xdd3), each _name field is exactly one above the field before it;
     * unit_area_acre is 0x7f100da6 and unit_area_acre_name is 0x7f100da7. Nothing in the code
     * enforces that pairing, so inserting a field here would break it.
     */
    public static final int unit_area_acre = 0x7f100da6;
    public static final int unit_area_acre_name = 0x7f100da7;
    public static final int unit_area_are = 0x7f100da8;
    public static final int unit_area_are_name = 0x7f100da9;
    public static final int unit_area_cm2 = 0x7f100daa;
    public static final int unit_area_cm2_name = 0x7f100dab;
    public static final int unit_area_dm2 = 0x7f100dac;
    public static final int unit_area_dm2_name = 0x7f100dad;
    public static final int unit_area_ft2 = 0x7f100dae;
    public static final int unit_area_ft2_name = 0x7f100daf;
    public static final int unit_area_ha = 0x7f100db0;
    public static final int unit_area_ha_name = 0x7f100db1;
    public static final int unit_area_km2 = 0x7f100db2;
    public static final int unit_area_km2_name = 0x7f100db3;
    public static final int unit_area_m2 = 0x7f100db4;
    public static final int unit_area_m2_name = 0x7f100db5;
    public static final int unit_area_mi2 = 0x7f100db6;
    public static final int unit_area_mi2_name = 0x7f100db7;
    public static final int unit_area_mu = 0x7f100db8;
    public static final int unit_area_mu_name = 0x7f100db9;
    public static final int unit_length_cm = 0x7f100dba;
    public static final int unit_length_cm_name = 0x7f100dbb;
    public static final int unit_length_dm = 0x7f100dbc;
    public static final int unit_length_dm_name = 0x7f100dbd;
    public static final int unit_length_ft = 0x7f100dbe;
    public static final int unit_length_ft_name = 0x7f100dbf;
    public static final int unit_length_km = 0x7f100dc0;
    public static final int unit_length_km_name = 0x7f100dc1;
    public static final int unit_length_m = 0x7f100dc2;
    public static final int unit_length_m_name = 0x7f100dc3;
    public static final int unit_length_yd = 0x7f100dc4;
    public static final int unit_length_yd_name = 0x7f100dc5;
    public static final int unit_speed_kmph = 0x7f100dc6;
    public static final int unit_speed_kmph_name = 0x7f100dc7;
    public static final int unit_speed_mph = 0x7f100dc8;
    public static final int unit_speed_mph_name = 0x7f100dc9;
    public static final int unit_speed_mps = 0x7f100dca;
    public static final int unit_speed_mps_name = 0x7f100dcb;
    public static final int unit_volume_gal_uk = 0x7f100dcc;
    public static final int unit_volume_gal_uk_name = 0x7f100dcd;
    public static final int unit_volume_gal_us = 0x7f100dce;
    public static final int unit_volume_gal_us_name = 0x7f100dcf;
    public static final int unit_volume_l = 0x7f100dd0;
    public static final int unit_volume_l_name = 0x7f100dd1;
    public static final int unit_volume_ml = 0x7f100dd2;
    public static final int unit_volume_ml_name = 0x7f100dd3;
    /**
     * unknown (0x7f100dd4) is separate from xdk_unknown (0x7f100eee), devices_type_unknown
     * (0x7f1000ee) and devices_update_detail_module_unknown (0x7f10015b). The next field starts 23
     * values later, at 0x7f100dec.
     */
    public static final int unknown = 0x7f100dd4;
    public static final int xag_cloud_connect_time_out = 0x7f100dec;
    public static final int xag_cloud_error_code = 0x7f100ded;
    public static final int xag_cloud_json_parse_wrong = 0x7f100dee;
    public static final int xag_cloud_net_not_connected = 0x7f100def;
    public static final int xag_cloud_server_connect_fail = 0x7f100df0;
    public static final int xdf_remote_status_low_power = 0x7f100df1;
    /**
     * The xdk_ ids start at 0x7f100df2, directly after xdf_remote_status_low_power (0xdf1), and
     * continue by one per field up to xdk_command_timeout (0xe24).
     */
    public static final int xdk_a2_cloud_confirm_to_disconnect = 0x7f100df2;
    public static final int xdk_a2_cloud_is_disconnected = 0x7f100df3;
    public static final int xdk_a2_cloud_is_open = 0x7f100df4;
    public static final int xdk_accuracy = 0x7f100df5;
    public static final int xdk_accuracy_level = 0x7f100df6;
    public static final int xdk_alt = 0x7f100df7;
    public static final int xdk_altitude = 0x7f100df8;
    public static final int xdk_app_update_download_progress = 0x7f100df9;
    public static final int xdk_app_update_downloading = 0x7f100dfa;
    public static final int xdk_app_update_fail = 0x7f100dfb;
    public static final int xdk_app_update_found = 0x7f100dfc;
    public static final int xdk_app_update_title = 0x7f100dfd;
    public static final int xdk_auth_access_server_timeout = 0x7f100dfe;
    public static final int xdk_auth_data_transform_error = 0x7f100dff;
    public static final int xdk_auth_error_code = 0x7f100e00;
    public static final int xdk_auth_experience_invitation = 0x7f100e01;
    public static final int xdk_auth_file_not_exist = 0x7f100e02;
    public static final int xdk_auth_get_team_fault = 0x7f100e03;
    public static final int xdk_auth_input_invitation_code = 0x7f100e04;
    public static final int xdk_auth_login_client_auth_failed = 0x7f100e05;
    public static final int xdk_auth_login_expired = 0x7f100e06;
    public static final int xdk_auth_login_failed_hint = 0x7f100e07;
    public static final int xdk_auth_login_parsing_error = 0x7f100e08;
    public static final int xdk_auth_login_unknown_error = 0x7f100e09;
    public static final int xdk_auth_no_data = 0x7f100e0a;
    public static final int xdk_auth_no_network = 0x7f100e0b;
    public static final int xdk_auth_request_result_empty = 0x7f100e0c;
    public static final int xdk_auth_setting_up = 0x7f100e0d;
    public static final int xdk_auth_setting_up_success = 0x7f100e0e;
    public static final int xdk_auth_sync_with_server_time_err = 0x7f100e0f;
    public static final int xdk_auth_uplevel_directory = 0x7f100e10;
    public static final int xdk_auth_verify = 0x7f100e11;
    public static final int xdk_auth_verify_fail = 0x7f100e12;
    public static final int xdk_auth_verify_success = 0x7f100e13;
    public static final int xdk_base_source = 0x7f100e14;
    public static final int xdk_beidou = 0x7f100e15;
    public static final int xdk_bluetooth = 0x7f100e16;
    public static final int xdk_bootloader = 0x7f100e17;
    public static final int xdk_btn_apply = 0x7f100e18;
    public static final int xdk_channel_simple = 0x7f100e19;
    public static final int xdk_cloud_apierror = 0x7f100e1a;
    public static final int xdk_cloud_base_station = 0x7f100e1b;
    public static final int xdk_cloud_nobody = 0x7f100e1c;
    public static final int xdk_cloud_service = 0x7f100e1d;
    public static final int xdk_cloud_station = 0x7f100e1e;
    public static final int xdk_collect_type_01 = 0x7f100e1f;
    public static final int xdk_collect_type_02 = 0x7f100e20;
    public static final int xdk_collect_type_03 = 0x7f100e21;
    public static final int xdk_collect_type_05 = 0x7f100e22;
    public static final int xdk_collect_type_06 = 0x7f100e23;
    public static final int xdk_command_timeout = 0x7f100e24;
    /**
     * xdk_command_timeout is 0x7f100e24 and this field is 0x7f100e27. 0xe25 and 0xe26 are the only
     * unheld values between the first xdk_ id and xdk_finish (0x7f100e58).
     */
    public static final int xdk_confirm_to_disconnect_the_cors = 0x7f100e27;
    public static final int xdk_connect = 0x7f100e28;
    public static final int xdk_connect_base_station = 0x7f100e29;
    public static final int xdk_connect_station_confirm_to_use_the_station = 0x7f100e2a;
    public static final int xdk_cors_disconnect = 0x7f100e2b;
    public static final int xdk_cors_error_no_position = 0x7f100e2c;
    public static final int xdk_cors_login_fail = 0x7f100e2d;
    public static final int xdk_cors_login_success = 0x7f100e2e;
    public static final int xdk_cors_port = 0x7f100e2f;
    public static final int xdk_cors_server = 0x7f100e30;
    public static final int xdk_cros = 0x7f100e31;
    public static final int xdk_data_link_network = 0x7f100e32;
    public static final int xdk_data_link_network_card_1 = 0x7f100e33;
    public static final int xdk_data_link_network_card_2 = 0x7f100e34;
    public static final int xdk_data_link_network_card_3 = 0x7f100e35;
    public static final int xdk_data_link_network_status_connect_fail = 0x7f100e36;
    public static final int xdk_data_link_network_status_ok = 0x7f100e37;
    public static final int xdk_data_link_status = 0x7f100e38;
    public static final int xdk_data_transmission = 0x7f100e39;
    public static final int xdk_device_info_4g_version = 0x7f100e3a;
    public static final int xdk_device_info_device_id = 0x7f100e3b;
    /**
     * xdk_device_info_firmware_version and xdk_device_info_hardware_version are blank and get
     * 0x7f100e3c and 0x7f100e3d. They fill the space between xdk_device_info_device_id (0xe3b) and
     * xdk_device_info_network_card (0xe3e).
     */
    public static final int xdk_device_info_firmware_version;
    public static final int xdk_device_info_hardware_version;
    public static final int xdk_device_info_network_card = 0x7f100e3e;
    public static final int xdk_device_name = 0x7f100e3f;
    public static final int xdk_device_type_acb = 0x7f100e40;
    public static final int xdk_device_type_acs = 0x7f100e41;
    public static final int xdk_device_type_acs2 = 0x7f100e42;
    public static final int xdk_device_type_c = 0x7f100e43;
    public static final int xdk_device_type_dt = 0x7f100e44;
    public static final int xdk_device_type_rtk = 0x7f100e45;
    public static final int xdk_device_type_rtk_bt = 0x7f100e46;
    public static final int xdk_device_type_series_p = 0x7f100e47;
    public static final int xdk_device_type_unknown = 0x7f100e48;
    public static final int xdk_device_type_wg1;
    public static final int xdk_distance = 0x7f100e4a;
    public static final int xdk_edittext_error_altitude = 0x7f100e4b;
    public static final int xdk_edittext_error_latitude = 0x7f100e4c;
    public static final int xdk_edittext_error_longitude = 0x7f100e4d;
    public static final int xdk_elevation_accuracy = 0x7f100e4e;
    public static final int xdk_error_authorize_fail = 0x7f100e4f;
    public static final int xdk_error_empty_password = 0x7f100e50;
    public static final int xdk_error_empty_port = 0x7f100e51;
    public static final int xdk_error_empty_server = 0x7f100e52;
    public static final int xdk_error_empty_user_name = 0x7f100e53;
    public static final int xdk_errorcode = 0x7f100e54;
    public static final int xdk_errorcode_f = 0x7f100e55;
    public static final int xdk_evice_info_gps_version = 0x7f100e56;
    public static final int xdk_fail_to_read_source = 0x7f100e57;
    public static final int xdk_finish = 0x7f100e58;
    /**
     * xdk_glonass, at 0x7f100e64, follows xdk_finish (0xe58), leaving the 11 values 0xe59 to 0xe63
     * unheld. From here to xdk_xrtk_battery_voltage (0xefa) the ids have no hole, counting the
     * blank xdk_rc_unknown at 0xeab.
     */
    public static final int xdk_glonass = 0x7f100e64;
    public static final int xdk_glonass_ephemeris = 0x7f100e65;
    public static final int xdk_gps = 0x7f100e66;
    public static final int xdk_gps_ephemeris = 0x7f100e67;
    public static final int xdk_gps_time = 0x7f100e68;
    public static final int xdk_high_precision_collection = 0x7f100e69;
    public static final int xdk_high_sampling_cors = 0x7f100e6a;
    public static final int xdk_httperror = 0x7f100e6b;
    public static final int xdk_input_alt_data = 0x7f100e6c;
    public static final int xdk_input_ip_address = 0x7f100e6d;
    public static final int xdk_input_ip_hint = 0x7f100e6e;
    public static final int xdk_input_lat_data = 0x7f100e6f;
    public static final int xdk_input_lng_data = 0x7f100e70;
    public static final int xdk_input_password_hint = 0x7f100e71;
    public static final int xdk_input_port_hint = 0x7f100e72;
    public static final int xdk_input_username_hint = 0x7f100e73;
    public static final int xdk_invitation_code = 0x7f100e74;
    public static final int xdk_ip_address = 0x7f100e75;
    public static final int xdk_last = 0x7f100e76;
    public static final int xdk_lat = 0x7f100e77;
    public static final int xdk_lng = 0x7f100e78;
    public static final int xdk_loading = 0x7f100e79;
    public static final int xdk_locating = 0x7f100e7a;
    public static final int xdk_locating_model = 0x7f100e7b;
    public static final int xdk_login = 0x7f100e7c;
    public static final int xdk_login_cors = 0x7f100e7d;
    public static final int xdk_map_area = 0x7f100e7e;
    public static final int xdk_map_length = 0x7f100e7f;
    public static final int xdk_map_tool_tile_download_title = 0x7f100e80;
    public static final int xdk_mesh_address = 0x7f100e81;
    public static final int xdk_mobile_rtcm_data = 0x7f100e82;
    public static final int xdk_mobile_station = 0x7f100e83;
    public static final int xdk_next = 0x7f100e84;
    public static final int xdk_no_connect = 0x7f100e85;
    public static final int xdk_no_devices = 0x7f100e86;
    public static final int xdk_non_station_prompt = 0x7f100e87;
    public static final int xdk_nonetwork = 0x7f100e88;
    public static final int xdk_noposition = 0x7f100e89;
    public static final int xdk_passed = 0x7f100e8a;
    public static final int xdk_password = 0x7f100e8b;
    public static final int xdk_password_input = 0x7f100e8c;
    public static final int xdk_please_enter_password = 0x7f100e8d;
    public static final int xdk_please_enter_ssid = 0x7f100e8e;
    public static final int xdk_port_input = 0x7f100e8f;
    public static final int xdk_position = 0x7f100e90;
    public static final int xdk_position_accuracy = 0x7f100e91;
    public static final int xdk_pull_down_refresh = 0x7f100e92;
    public static final int xdk_radio = 0x7f100e93;
    public static final int xdk_radio_channel_item = 0x7f100e94;
    public static final int xdk_rc_device_type_acb = 0x7f100e95;
    public static final int xdk_rc_device_type_acs = 0x7f100e96;
    public static final int xdk_rc_device_type_acs2 = 0x7f100e97;
    public static final int xdk_rc_device_type_wg1 = 0x7f100e98;
    public static final int xdk_rc_edit = 0x7f100e99;
    public static final int xdk_rc_flight_option = 0x7f100e9a;
    public static final int xdk_rc_hotspot_edit_fail = 0x7f100e9b;
    public static final int xdk_rc_hotspot_edit_fail_35001 = 0x7f100e9c;
    public static final int xdk_rc_hotspot_edit_fail_35002 = 0x7f100e9d;
    public static final int xdk_rc_hotspot_edit_fail_35003 = 0x7f100e9e;
    public static final int xdk_rc_hotspot_edit_ok = 0x7f100e9f;
    public static final int xdk_rc_loading = 0x7f100ea0;
    public static final int xdk_rc_option_flight = 0x7f100ea1;
    public static final int xdk_rc_option_flight_speed = 0x7f100ea2;
    public static final int xdk_rc_option_spray = 0x7f100ea3;
    public static final int xdk_rc_option_spray_atom = 0x7f100ea4;
    public static final int xdk_rc_option_spray_dosage = 0x7f100ea5;
    public static final int xdk_rc_option_spray_width = 0x7f100ea6;
    public static final int xdk_rc_option_spread = 0x7f100ea7;
    public static final int xdk_rc_option_spread_dosage = 0x7f100ea8;
    public static final int xdk_rc_option_spread_width = 0x7f100ea9;
    public static final int xdk_rc_title = 0x7f100eaa;
    /**
     * Blank, set to 0x7f100eab in the static block, between xdk_rc_title (0xeaa) and
     * xdk_rc_voice_level_0 (0xeac).
     */
    public static final int xdk_rc_unknown;
    /**
     * In the current values, voice level n is 0x7f100eac + n (level_3 is 0xeaf), and
     * xdk_rc_xlink_mode_n below is 0x7f100eb1 + n (mode_5 is 0xeb6). No code here ties the suffix
     * to the value, so arithmetic on these ids would break if any field were moved.
     */
    public static final int xdk_rc_voice_level_0 = 0x7f100eac;
    public static final int xdk_rc_voice_level_1 = 0x7f100ead;
    public static final int xdk_rc_voice_level_2 = 0x7f100eae;
    public static final int xdk_rc_voice_level_3 = 0x7f100eaf;
    public static final int xdk_rc_xlink_mode = 0x7f100eb0;
    public static final int xdk_rc_xlink_mode_0 = 0x7f100eb1;
    public static final int xdk_rc_xlink_mode_1 = 0x7f100eb2;
    public static final int xdk_rc_xlink_mode_2 = 0x7f100eb3;
    public static final int xdk_rc_xlink_mode_3 = 0x7f100eb4;
    public static final int xdk_rc_xlink_mode_4 = 0x7f100eb5;
    public static final int xdk_rc_xlink_mode_5 = 0x7f100eb6;
    public static final int xdk_reading_source = 0x7f100eb7;
    public static final int xdk_receiver = 0x7f100eb8;
    public static final int xdk_refreshing = 0x7f100eb9;
    public static final int xdk_region_americas = 0x7f100eba;
    public static final int xdk_region_australia = 0x7f100ebb;
    public static final int xdk_region_china = 0x7f100ebc;
    public static final int xdk_region_japan = 0x7f100ebd;
    public static final int xdk_region_korea = 0x7f100ebe;
    public static final int xdk_region_taiwan_province = 0x7f100ebf;
    public static final int xdk_release_refresh = 0x7f100ec0;
    public static final int xdk_remote_station_accuracy_type_high = 0x7f100ec1;
    public static final int xdk_remote_station_accuracy_type_high_input = 0x7f100ec2;
    public static final int xdk_remote_station_accuracy_type_low = 0x7f100ec3;
    public static final int xdk_remote_station_accuracy_type_low_input = 0x7f100ec4;
    public static final int xdk_remote_station_accuracy_type_none = 0x7f100ec5;
    public static final int xdk_remote_station_accuracy_type_submeter = 0x7f100ec6;
    public static final int xdk_remote_status_data_lost = 0x7f100ec7;
    public static final int xdk_remote_status_no_response = 0x7f100ec8;
    public static final int xdk_remote_status_not_found = 0x7f100ec9;
    public static final int xdk_remote_status_offline = 0x7f100eca;
    public static final int xdk_remote_status_out_of_reach = 0x7f100ecb;
    public static final int xdk_remote_status_station_been_moved = 0x7f100ecc;
    public static final int xdk_rename = 0x7f100ecd;
    public static final int xdk_reset = 0x7f100ece;
    public static final int xdk_rover = 0x7f100ecf;
    public static final int xdk_rover_battery_type_smart_battery = 0x7f100ed0;
    public static final int xdk_rover_battery_type_solar_panel = 0x7f100ed1;
    public static final int xdk_rover_connect_not_connected = 0x7f100ed2;
    public static final int xdk_rover_location_info_data_link_local_network_status_disconnect = 0x7f100ed3;
    public static final int xdk_rover_location_info_data_link_local_network_status_normal = 0x7f100ed4;
    public static final int xdk_rover_location_info_rtcm_data = 0x7f100ed5;
    public static final int xdk_rover_station_setting_remote_station_not_set = 0x7f100ed6;
    public static final int xdk_rtcm_data = 0x7f100ed7;
    public static final int xdk_rtcm_delay = 0x7f100ed8;
    public static final int xdk_rtcm_mobile = 0x7f100ed9;
    public static final int xdk_rtcm_radio = 0x7f100eda;
    public static final int xdk_satellite = 0x7f100edb;
    public static final int xdk_satellites = 0x7f100edc;
    public static final int xdk_search = 0x7f100edd;
    public static final int xdk_series = 0x7f100ede;
    public static final int xdk_server_input = 0x7f100edf;
    public static final int xdk_set_banchmark = 0x7f100ee0;
    public static final int xdk_setstationId_error = 0x7f100ee1;
    public static final int xdk_setstationId_ok = 0x7f100ee2;
    public static final int xdk_setting = 0x7f100ee3;
    public static final int xdk_setting_remote_station = 0x7f100ee4;
    public static final int xdk_share_code = 0x7f100ee5;
    public static final int xdk_sharecode_description = 0x7f100ee6;
    public static final int xdk_station = 0x7f100ee7;
    public static final int xdk_station_id = 0x7f100ee8;
    public static final int xdk_station_setting_fail = 0x7f100ee9;
    public static final int xdk_station_setting_setting_success = 0x7f100eea;
    public static final int xdk_station_setting_setting_time_out = 0x7f100eeb;
    public static final int xdk_unassigned = 0x7f100eec;
    public static final int xdk_understand_function = 0x7f100eed;
    public static final int xdk_unknown = 0x7f100eee;
    public static final int xdk_user_name_input = 0x7f100eef;
    public static final int xdk_username = 0x7f100ef0;
    public static final int xdk_username_password_error = 0x7f100ef1;
    public static final int xdk_widget_acs_option_title = 0x7f100ef2;
    public static final int xdk_widget_rc_setting_fail = 0x7f100ef3;
    public static final int xdk_widget_rc_setting_ok = 0x7f100ef4;
    public static final int xdk_xrtk = 0x7f100ef5;
    public static final int xdk_xrtk_battery_cell_voltage = 0x7f100ef6;
    public static final int xdk_xrtk_battery_current = 0x7f100ef7;
    public static final int xdk_xrtk_battery_temperature = 0x7f100ef8;
    public static final int xdk_xrtk_battery_type = 0x7f100ef9;
    public static final int xdk_xrtk_battery_voltage = 0x7f100efa;
    /**
     * xdk_selvemex and xdk_selvemex_setting come after the xdk_xrtk_ fields, against name order,
     * and carry on their values (0xefb and 0xefc). This again shows the list follows value order.
     */
    public static final int xdk_selvemex = 0x7f100efb;
    public static final int xdk_selvemex_setting = 0x7f100efc;
    /**
     * At 0x7f100efd (2131758845), this is the highest value given in a declaration. Only the three
     * ids assigned 0x7f100fbd to 0x7f100fbf in the static block are larger.
     */
    public static final int xdl_data_link_network_status_no_net = 0x7f100efd;

    // Assigned here, so these ids are not compile-time constants.
    static {
        // Runs once, when StringResources is initialized. A read of any blank field above from
        // another class triggers it, but reads of the constant fields do not, because their values
        // are already compiled into the reader. No assignment here reads another field, so the
        // order of these lines does not change any result.
        base_rc_detail_xlink = 0x7f100073;
        // Each blank final must be assigned exactly once in this block; deleting a line here, or
        // adding a second assignment to the same field, stops the class from compiling.
        // devcies_deploy_fail gets 0x7f10008c, the slot between cyclemap and device.
        devcies_deploy_fail = 0x7f10008c;
        // 0x7f100fbd is 2131759037 in decimal. With the two devices_common_pull_down values below,
        // it is one of the three highest ids in the class, 192 above the largest value given in a
        // declaration (0x7f100efd).
        devcies_deploy_fail_1 = 0x7f100fbd;
        devices_0228_107 = 0x7f10008f;
        devices_automatic = 0x7f100090;
        devices_btn_checklink = 0x7f100098;
        devices_btn_pairing = 0x7f10009b;
        devices_check_link_fail = 0x7f1000a1;
        devices_checking = 0x7f1000a2;
        devices_common_name = 0x7f1000a5;
        devices_common_op_fail = 0x7f1000a6;
        devices_common_op_fail_voice = 0x7f1000a7;
        // devices_common_pull_down and devices_common_pull_down_ok take 0x7f100fbe and 0x7f100fbf,
        // following devcies_deploy_fail_1, while devices_common_pull_down_refreshing gets
        // 0x7f1000aa. devices_common_pull_down_ok is also a different id from the constant
        // common_pull_down_ok (0x7f100087).
        devices_common_pull_down = 0x7f100fbe;
        devices_common_pull_down_ok = 0x7f100fbf;
        devices_common_pull_down_refreshing = 0x7f1000aa;
        devices_communication_error = 0x7f1000ad;
        // 0xb1 to 0xb5 carry on from devices_communication_unknwon_exception (0x7f1000b0) and end
        // just below devices_deployed (0x7f1000b6).
        devices_data_retrieval_error = 0x7f1000b1;
        devices_deploy = 0x7f1000b2;
        devices_deploy_error_both_uav_and_ugv = 0x7f1000b3;
        devices_deploy_error_locked = 0x7f1000b4;
        devices_deploy_over_number = 0x7f1000b5;
        devices_device_offline = 0x7f1000b8;
        devices_device_type_dt = 0x7f1000ba;
        devices_digital_process_terminal = 0x7f1000bb;
        devices_discovery_found_ugv = 0x7f1000bc;
        devices_error = 0x7f1000bd;
        devices_fast_charge = 0x7f1000be;
        devices_finished_charge = 0x7f1000bf;
        devices_fixed_base_station = 0x7f1000c0;
        devices_main_uav_pairing_message_completed = 0x7f1000c6;
        devices_main_uav_pairing_message_failed = 0x7f1000c7;
        devices_main_uav_pairing_message_timeout = 0x7f1000c8;
        devices_mesh_mode_1 = 0x7f1000ca;
        devices_mesh_mode_2 = 0x7f1000cb;
        devices_mobile_base_station = 0x7f1000cd;
        devices_my_device_list = 0x7f1000ce;
        devices_no_right_to_use = 0x7f1000d1;
        devices_normal = 0x7f1000d3;
        devices_not_charge = 0x7f1000d4;
        devices_pair_fail_invalid_id = 0x7f1000d5;
        devices_pair_fail_invalid_pairing_keys = 0x7f1000d6;
        devices_pairing = 0x7f1000d7;
        devices_pairing_message_completed = 0x7f1000d8;
        devices_please_enter_pair_mode = 0x7f1000db;
        devices_r_series = 0x7f1000dc;
        devices_relay_equipment = 0x7f1000dd;
        devices_remove_device = 0x7f1000de;
        devices_search_completed = 0x7f1000df;
        devices_searching = 0x7f1000e0;
        devices_seconds = 0x7f1000e1;
        devices_setting_up_communication = 0x7f1000e2;
        devices_slow_charge = 0x7f1000e3;
        devices_sn_string = 0x7f1000e4;
        devices_surveyor = 0x7f1000e5;
        devices_swipe_down_device = 0x7f1000e6;
        // The devices_type_ ids run from 0x7f1000e7 to 0x7f1000ef, nine values, each one above the
        // previous in declaration order.
        devices_type_acb = 0x7f1000e7;
        devices_type_acs = 0x7f1000e8;
        devices_type_acs2 = 0x7f1000e9;
        devices_type_c = 0x7f1000ea;
        devices_type_dt = 0x7f1000eb;
        devices_type_rtk = 0x7f1000ec;
        devices_type_series_p = 0x7f1000ed;
        devices_type_unknown = 0x7f1000ee;
        devices_type_wg1 = 0x7f1000ef;
        devices_uncheck = 0x7f1000f3;
        devices_undeploy = 0x7f1000f4;
        // devices_work and devices_work_mode land at 0x7f100170 and 0x7f100171, directly after
        // devices_update_upgrade (0x7f10016f).
        devices_work = 0x7f100170;
        devices_work_mode = 0x7f100171;
        // The six operation_ values end in 0x3e7, 0x3e9, 0x3ea, 0x415, 0x421 and 0x4b7. None
        // equals a declared constant, since the nearest constants are offline (0x3e4), the
        // operation_event_ block (0x41b to 0x41e) and password_login (0x93d).
        operation_0228_305 = 0x7f1003e7;
        operation_0228_82 = 0x7f1003e9;
        operation_0228_94 = 0x7f1003ea;
        operation_detecting_comm_status = 0x7f100415;
        operation_initializing_network = 0x7f100421;
        operation_wait_network_connect = 0x7f1004b7;
        // These two fill 0x7f100e3c and 0x7f100e3d, the only ids between xdk_device_info_device_id
        // and xdk_device_info_network_card.
        xdk_device_info_firmware_version = 0x7f100e3c;
        xdk_device_info_hardware_version = 0x7f100e3d;
        // 0x7f100e49 sits after xdk_device_type_unknown (0xe48) and before xdk_distance (0xe4a).
        xdk_device_type_wg1 = 0x7f100e49;
        // xdk_rc_unknown is the last assignment. It is a different id from xdk_unknown
        // (0x7f100eee) and from unknown (0x7f100dd4).
        xdk_rc_unknown = 0x7f100eab;
    }
}
