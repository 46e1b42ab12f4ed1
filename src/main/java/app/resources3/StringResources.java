/*
 * Gives each of several hundred names a fixed int value in one holder class that has no instance
 * state. Most fields get their value from an initializer on the declaration. The operation_record
 * fields declared without one are blank finals, and the static block assigns each of them once
 * when the class is first initialized. In declaration order, with the static-block values slotted
 * into place, the values rise strictly from 0x7f100001 to 0x7f100efd. No two fields therefore
 * share a value, but neighbouring values often differ by more than one.
 */
package app.resources3;

/**
 * The class is declared final and has only static members, so it cannot be subclassed and callers
 * use the class name rather than an instance. Reading an initialized field from another class does
 * not cause this class to initialize. Reading any field set in the static block does, and that
 * block runs first, so such a read never sees the default 0.
 */
public final class StringResources {
  /**
   * This is the lowest value in the class, 0x7f100001, which prints as 2131755009 as a decimal
   * int. The abc_ fields up to abc_toolbar_collapse_description (0x7f10001b) are 27 names with 27
   * consecutive values. Fields initialized like this are compile-time constants, so classes that
   * read them keep their own copy of the number. A changed value here takes effect in those
   * classes only after they are recompiled.
   */
  public static final int abc_action_bar_home_description=0x7f100001;
  public static final int abc_action_bar_up_description=0x7f100002;
  public static final int abc_action_menu_overflow_description=0x7f100003;
  public static final int abc_action_mode_done=0x7f100004;
  public static final int abc_activity_chooser_view_see_all=0x7f100005;
  public static final int abc_activitychooserview_choose_application=0x7f100006;
  public static final int abc_capital_off=0x7f100007;
  public static final int abc_capital_on=0x7f100008;
  public static final int abc_menu_alt_shortcut_label=0x7f100009;
  public static final int abc_menu_ctrl_shortcut_label=0x7f10000a;
  public static final int abc_menu_delete_shortcut_label=0x7f10000b;
  public static final int abc_menu_enter_shortcut_label=0x7f10000c;
  public static final int abc_menu_function_shortcut_label=0x7f10000d;
  public static final int abc_menu_meta_shortcut_label=0x7f10000e;
  public static final int abc_menu_shift_shortcut_label=0x7f10000f;
  public static final int abc_menu_space_shortcut_label=0x7f100010;
  public static final int abc_menu_sym_shortcut_label=0x7f100011;
  public static final int abc_prepend_shortcut_label=0x7f100012;
  public static final int abc_search_hint=0x7f100013;
  public static final int abc_searchview_description_clear=0x7f100014;
  public static final int abc_searchview_description_query=0x7f100015;
  public static final int abc_searchview_description_search=0x7f100016;
  public static final int abc_searchview_description_submit=0x7f100017;
  public static final int abc_searchview_description_voice=0x7f100018;
  public static final int abc_shareactionprovider_share_with=0x7f100019;
  public static final int abc_shareactionprovider_share_with_application=0x7f10001a;
  public static final int abc_toolbar_collapse_description=0x7f10001b;
  /**
   * about and about_message take 0x7f10001c and 0x7f10001d, straight after the abc_ run. apn, two
   * fields further on, is 0x7f100020, so being next to each other in the list does not mean two
   * values differ by one.
   */
  public static final int about=0x7f10001c;
  public static final int about_message=0x7f10001d;
  public static final int apn=0x7f100020;
  public static final int apn_settings=0x7f100021;
  /**
   * app_name is 0x7f100022 and the next field is 0x7f10002b, a step of nine. Stepping from one
   * value to the next by adding one here would give values that match none of these fields.
   */
  public static final int app_name=0x7f100022;
  public static final int appbar_scrolling_view_behavior=0x7f10002b;
  /**
   * The auth_ fields run without a break from 0x7f10002c to 0x7f100052. There are 39 names and
   * 0x52 - 0x2c + 1 = 39 values, so within this run each field is exactly one above the field
   * before it.
   */
  public static final int auth_agree=0x7f10002c;
  public static final int auth_agreement_by_registration=0x7f10002d;
  public static final int auth_agreement_txt=0x7f10002e;
  public static final int auth_and=0x7f10002f;
  public static final int auth_disagree=0x7f100030;
  public static final int auth_enter_new_password=0x7f100031;
  public static final int auth_enter_new_password_again=0x7f100032;
  public static final int auth_enter_verify_code=0x7f100033;
  public static final int auth_forget_password=0x7f100034;
  public static final int auth_forget_password_desc=0x7f100035;
  public static final int auth_fragment_title_re_login=0x7f100036;
  public static final int auth_get_verify_code=0x7f100037;
  public static final int auth_hint_phone=0x7f100038;
  public static final int auth_hit_password=0x7f100039;
  public static final int auth_hit_password_empty=0x7f10003a;
  public static final int auth_hit_token_expired=0x7f10003b;
  public static final int auth_hit_user_name=0x7f10003c;
  public static final int auth_logging=0x7f10003d;
  public static final int auth_login=0x7f10003e;
  public static final int auth_login_by_verify_code=0x7f10003f;
  public static final int auth_mobile_number_nome=0x7f100040;
  public static final int auth_password_inconsistent=0x7f100041;
  public static final int auth_policy_txt=0x7f100042;
  public static final int auth_re_login_cancel=0x7f100043;
  public static final int auth_re_login_confirm=0x7f100044;
  public static final int auth_read_agree=0x7f100045;
  public static final int auth_register=0x7f100046;
  public static final int auth_registering=0x7f100047;
  public static final int auth_resend=0x7f100048;
  public static final int auth_reset_password=0x7f100049;
  public static final int auth_sign_up=0x7f10004a;
  public static final int auth_splash_disagree=0x7f10004b;
  public static final int auth_statute_disagree_msg=0x7f10004c;
  public static final int auth_statute_guide_msg=0x7f10004d;
  public static final int auth_statute_guide_title=0x7f10004e;
  public static final int auth_statute_guide_update_msg=0x7f10004f;
  public static final int auth_tips=0x7f100050;
  public static final int auth_user_protocols=0x7f100051;
  public static final int auth_warning_empty_username_or_password=0x7f100052;
  /**
   * base and the base_ fields continue the sequence one apart, from 0x7f100053 to 0x7f10006f. The
   * 29 names cover 0x6f - 0x53 + 1 = 29 values.
   */
  public static final int base=0x7f100053;
  public static final int base_button_cancel=0x7f100054;
  public static final int base_button_no=0x7f100055;
  public static final int base_button_ok=0x7f100056;
  public static final int base_button_yes=0x7f100057;
  public static final int base_common_offline=0x7f100058;
  public static final int base_dialog_loading=0x7f100059;
  public static final int base_nl=0x7f10005a;
  /**
   * The base_rc_detail_ fields hold 0x7f10005b to 0x7f10006b, 17 values in a row. Each value
   * follows the field's position in the list, not anything in its suffix.
   */
  public static final int base_rc_detail_battery=0x7f10005b;
  public static final int base_rc_detail_btn_hotspotsetting=0x7f10005c;
  public static final int base_rc_detail_channel=0x7f10005d;
  public static final int base_rc_detail_communication=0x7f10005e;
  public static final int base_rc_detail_devicetype=0x7f10005f;
  public static final int base_rc_detail_general=0x7f100060;
  public static final int base_rc_detail_gps=0x7f100061;
  public static final int base_rc_detail_hotspotname=0x7f100062;
  public static final int base_rc_detail_hotspotpassword=0x7f100063;
  public static final int base_rc_detail_keyboard=0x7f100064;
  public static final int base_rc_detail_mainboard=0x7f100065;
  public static final int base_rc_detail_mobileip=0x7f100066;
  public static final int base_rc_detail_rcip=0x7f100067;
  public static final int base_rc_detail_versions=0x7f100068;
  public static final int base_rc_detail_versions_hardware=0x7f100069;
  public static final int base_rc_detail_volume=0x7f10006a;
  public static final int base_rc_detail_xlink=0x7f10006b;
  public static final int base_route_option_terrain=0x7f10006c;
  public static final int base_string_common_ok=0x7f10006d;
  public static final int base_string_title_input_dialog=0x7f10006e;
  public static final int base_terrain_sensitivity=0x7f10006f;
  /**
   * beta and the two fields after it take 0x7f100070 to 0x7f100072. change_team then jumps to
   * 0x7f100077.
   */
  public static final int beta=0x7f100070;
  public static final int bing=0x7f100071;
  public static final int bottom_sheet_behavior=0x7f100072;
  public static final int change_team=0x7f100077;
  /**
   * The three character_counter_ fields use 0x7f100078 to 0x7f10007a. chip_text is 0x7f10007c, two
   * above the last of them rather than one.
   */
  public static final int character_counter_content_description=0x7f100078;
  public static final int character_counter_overflowed_content_description=0x7f100079;
  public static final int character_counter_pattern=0x7f10007a;
  public static final int chip_text=0x7f10007c;
  public static final int clear_text_end_icon_content_description=0x7f10007d;
  public static final int common_terms_of_service=0x7f100080;
  public static final int compass=0x7f100081;
  public static final int cyclemap=0x7f100082;
  /**
   * device is 0x7f100086 and error_icon_content_description is 0x7f100171, a jump of 0xeb (235). A
   * range check that uses the lowest and highest value of a group can therefore admit numbers that
   * belong to no field.
   */
  public static final int device=0x7f100086;
  public static final int error_icon_content_description=0x7f100171;
  public static final int exposed_dropdown_menu_content_description=0x7f100173;
  public static final int fab_transformation_scrim_behavior=0x7f100174;
  public static final int fab_transformation_sheet_behavior=0x7f100175;
  public static final int fiets_nl=0x7f100176;
  public static final int first_fix_message=0x7f100179;
  /**
   * The format_distance_ fields fill 0x7f10017a to 0x7f100184 without gaps: 11 names and 11
   * values. The plain and only_ variants share one block in name order. For example,
   * format_distance_meters (0x7f10017c) and format_distance_only_meter (0x7f100181) are five apart
   * rather than next to each other.
   */
  public static final int format_distance_feet=0x7f10017a;
  public static final int format_distance_kilometers=0x7f10017b;
  public static final int format_distance_meters=0x7f10017c;
  public static final int format_distance_miles=0x7f10017d;
  public static final int format_distance_nautical_miles=0x7f10017e;
  public static final int format_distance_only_foot=0x7f10017f;
  public static final int format_distance_only_kilometer=0x7f100180;
  public static final int format_distance_only_meter=0x7f100181;
  public static final int format_distance_only_mile=0x7f100182;
  public static final int format_distance_only_nautical_mile=0x7f100183;
  public static final int format_distance_value_unit=0x7f100184;
  public static final int hide_bottom_view_on_scroll_behavior=0x7f100185;
  public static final int hills=0x7f100188;
  public static final int hostpot_setting=0x7f100189;
  public static final int icon_content_description=0x7f10018a;
  public static final int incorrect_credentials=0x7f10018b;
  public static final int item_view_role_description=0x7f10018d;
  public static final int loading_team=0x7f10018e;
  public static final int map_measure_areasize=0x7f10018f;
  public static final int map_measure_length=0x7f100190;
  public static final int map_mode=0x7f100191;
  /**
   * The map_text_ fields take the 16 values 0x7f100192 to 0x7f1001a1 in list order.
   */
  public static final int map_text_cvi_vegetational_cover=0x7f100192;
  public static final int map_text_hd_loacl_map=0x7f100193;
  public static final int map_text_hd_map=0x7f100194;
  public static final int map_text_hsv_vegetational_cover=0x7f100195;
  public static final int map_text_humidity=0x7f100196;
  public static final int map_text_layer=0x7f100197;
  public static final int map_text_map=0x7f100198;
  public static final int map_text_map_setting=0x7f100199;
  public static final int map_text_ndvi_vegetational_cover=0x7f10019a;
  public static final int map_text_no_fly=0x7f10019b;
  public static final int map_text_prescription=0x7f10019c;
  public static final int map_text_rain=0x7f10019d;
  public static final int map_text_satellite_map=0x7f10019e;
  public static final int map_text_street=0x7f10019f;
  public static final int map_text_temperature=0x7f1001a0;
  public static final int map_text_weather=0x7f1001a1;
  public static final int mapbox=0x7f1001a2;
  public static final int mapnik=0x7f1001a3;
  /**
   * The value jumps here from 0x7f1001a3 on the field above to 0x7f100391, a step of 0x1ee (494).
   */
  public static final int mapquest_aerial=0x7f100391;
  public static final int mapquest_osm=0x7f100392;
  /**
   * The material_ fields run from 0x7f10039a to 0x7f1003a6, 13 values in a row. The mtrl_ fields
   * then start at 0x7f1003aa, four higher.
   */
  public static final int material_clock_display_divider=0x7f10039a;
  public static final int material_clock_toggle_content_description=0x7f10039b;
  public static final int material_hour_selection=0x7f10039c;
  public static final int material_hour_suffix=0x7f10039d;
  public static final int material_minute_selection=0x7f10039e;
  public static final int material_minute_suffix=0x7f10039f;
  public static final int material_slider_range_end=0x7f1003a0;
  public static final int material_slider_range_start=0x7f1003a1;
  public static final int material_timepicker_am=0x7f1003a2;
  public static final int material_timepicker_hour=0x7f1003a3;
  public static final int material_timepicker_minute=0x7f1003a4;
  public static final int material_timepicker_pm=0x7f1003a5;
  public static final int material_timepicker_select_time=0x7f1003a6;
  /**
   * The mtrl_ fields are 35 names with 35 consecutive values, 0x7f1003aa to 0x7f1003cc (0x3cc -
   * 0x3aa + 1 = 35).
   */
  public static final int mtrl_badge_numberless_content_description=0x7f1003aa;
  public static final int mtrl_chip_close_icon_content_description=0x7f1003ab;
  public static final int mtrl_exceed_max_badge_number_content_description=0x7f1003ac;
  public static final int mtrl_exceed_max_badge_number_suffix=0x7f1003ad;
  public static final int mtrl_picker_a11y_next_month=0x7f1003ae;
  public static final int mtrl_picker_a11y_prev_month=0x7f1003af;
  public static final int mtrl_picker_announce_current_selection=0x7f1003b0;
  public static final int mtrl_picker_cancel=0x7f1003b1;
  public static final int mtrl_picker_confirm=0x7f1003b2;
  public static final int mtrl_picker_date_header_selected=0x7f1003b3;
  public static final int mtrl_picker_date_header_title=0x7f1003b4;
  public static final int mtrl_picker_date_header_unselected=0x7f1003b5;
  public static final int mtrl_picker_day_of_week_column_header=0x7f1003b6;
  public static final int mtrl_picker_invalid_format=0x7f1003b7;
  public static final int mtrl_picker_invalid_format_example=0x7f1003b8;
  public static final int mtrl_picker_invalid_format_use=0x7f1003b9;
  public static final int mtrl_picker_invalid_range=0x7f1003ba;
  public static final int mtrl_picker_navigate_to_year_description=0x7f1003bb;
  public static final int mtrl_picker_out_of_range=0x7f1003bc;
  public static final int mtrl_picker_range_header_only_end_selected=0x7f1003bd;
  public static final int mtrl_picker_range_header_only_start_selected=0x7f1003be;
  public static final int mtrl_picker_range_header_selected=0x7f1003bf;
  public static final int mtrl_picker_range_header_title=0x7f1003c0;
  public static final int mtrl_picker_range_header_unselected=0x7f1003c1;
  public static final int mtrl_picker_save=0x7f1003c2;
  public static final int mtrl_picker_text_input_date_hint=0x7f1003c3;
  public static final int mtrl_picker_text_input_date_range_end_hint=0x7f1003c4;
  public static final int mtrl_picker_text_input_date_range_start_hint=0x7f1003c5;
  public static final int mtrl_picker_text_input_day_abbr=0x7f1003c6;
  public static final int mtrl_picker_text_input_month_abbr=0x7f1003c7;
  public static final int mtrl_picker_text_input_year_abbr=0x7f1003c8;
  public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f1003c9;
  public static final int mtrl_picker_toggle_to_day_selection=0x7f1003ca;
  public static final int mtrl_picker_toggle_to_text_input_mode=0x7f1003cb;
  public static final int mtrl_picker_toggle_to_year_selection=0x7f1003cc;
  public static final int my_location=0x7f1003cd;
  public static final int my_team=0x7f1003ce;
  /**
   * The network_ fields are 0x7f1003d0 to 0x7f1003d2. offline then jumps to 0x7f1003e4, and the
   * operation_record group begins 124 higher, at 0x7f100460.
   */
  public static final int network_confirm=0x7f1003d0;
  public static final int network_name=0x7f1003d1;
  public static final int network_password=0x7f1003d2;
  public static final int offline=0x7f1003e4;
  /**
   * This field has no initializer, so it is a blank final whose value, 0x7f100460, comes from the
   * static block; the same holds for every operation_record field declared without one. Such
   * fields are not constant expressions. They cannot serve as switch case labels or annotation
   * values, and other classes read them at run time after this class initializes. Initialized
   * fields, by contrast, are copied into the reading class when it compiles.
   */
  public static final int operation_record_common_unknown_0x;
  public static final int operation_record_contract_field_title;
  /**
   * operation_record_details keeps its initializer and sits at 0x7f100462, between two blank
   * finals that the static block sets to 0x7f100461 and 0x7f100463. Both kinds of field share one
   * unbroken run. Java never compares values across fields, so an edit in either place can create
   * a duplicate without any compiler error.
   */
  public static final int operation_record_details=0x7f100462;
  public static final int operation_record_dialog_day_work_contract_title;
  public static final int operation_record_dosage=0x7f100464;
  /**
   * The flight_status fields are listed, and numbered, in text order of their suffix, so 10, 11
   * and 12 come straight after 1. The static block gives flight_status_10 the value 0x7f100467 and
   * flight_status_2 the value 0x7f10046a. The value for status n therefore cannot be worked out as
   * flight_status_0 + n: for n = 2 that gives 0x7f100467, which belongs to flight_status_10.
   */
  public static final int operation_record_fc_flight_status_0;
  public static final int operation_record_fc_flight_status_1;
  public static final int operation_record_fc_flight_status_10;
  public static final int operation_record_fc_flight_status_11;
  public static final int operation_record_fc_flight_status_12;
  public static final int operation_record_fc_flight_status_2;
  public static final int operation_record_fc_flight_status_3;
  public static final int operation_record_fc_flight_status_4;
  public static final int operation_record_fc_flight_status_5;
  public static final int operation_record_fc_flight_status_6;
  public static final int operation_record_fc_flight_status_7;
  public static final int operation_record_fc_flight_status_8;
  public static final int operation_record_fc_flight_status_9;
  /**
   * operation_record_field (0x7f100472) separates the flight_status block (0x7f100465 to
   * 0x7f100471) from the gnss_mode fields, which begin at 0x7f100473.
   */
  public static final int operation_record_field=0x7f100472;
  /**
   * The gnss_mode suffixes 0 to 6 are single digits, so text order matches number order. The
   * static block therefore assigns gnss_mode_k = 0x7f100473 + k; for k = 4 that is 0x7f100477.
   * This rule holds only for k from 0 to 6.
   */
  public static final int operation_record_gnss_mode_0;
  public static final int operation_record_gnss_mode_1;
  public static final int operation_record_gnss_mode_2;
  public static final int operation_record_gnss_mode_3;
  public static final int operation_record_gnss_mode_4;
  public static final int operation_record_gnss_mode_5;
  public static final int operation_record_gnss_mode_6;
  public static final int operation_record_height=0x7f10047a;
  public static final int operation_record_height_type=0x7f10047b;
  /**
   * The two height_type_ variants are blank finals set to 0x7f10047c and 0x7f10047d, directly
   * after operation_record_height_type at 0x7f10047b.
   */
  public static final int operation_record_height_type_terran_close;
  public static final int operation_record_height_type_terran_open;
  /**
   * illegal_value keeps its initializer (0x7f10047e). The next two fields are blank finals at
   * 0x7f10047f and 0x7f100480, followed by micron_unit at 0x7f100481.
   */
  public static final int operation_record_illegal_value=0x7f10047e;
  public static final int operation_record_load_more_data;
  public static final int operation_record_loading_data;
  public static final int operation_record_micron_unit=0x7f100481;
  /**
   * module_name through piece_unit are five blank finals with consecutive values 0x7f100482 to
   * 0x7f100486, all assigned in the static block.
   */
  public static final int operation_record_module_name;
  public static final int operation_record_no_data;
  public static final int operation_record_no_more_data;
  public static final int operation_record_num_record;
  public static final int operation_record_piece_unit;
  /**
   * From play_back (0x7f100487) to status (0x7f10048d) every field is initialized inline, each one
   * above the last.
   */
  public static final int operation_record_play_back=0x7f100487;
  public static final int operation_record_spec_unit=0x7f100488;
  public static final int operation_record_speed=0x7f100489;
  public static final int operation_record_spray=0x7f10048a;
  public static final int operation_record_spray_width=0x7f10048b;
  public static final int operation_record_station=0x7f10048c;
  public static final int operation_record_status=0x7f10048d;
  /**
   * The remaining blank finals in this group take 0x7f10048e, 0x7f100490, 0x7f100492, 0x7f100498
   * and 0x7f10049a. These are title_contract_field_record, unknown_device_type, unknown_name,
   * work_record and year_unit. Each value sits in the slot between the initialized fields declared
   * on either side of it.
   */
  public static final int operation_record_title_contract_field_record;
  public static final int operation_record_unknown_address=0x7f10048f;
  public static final int operation_record_unknown_device_type;
  public static final int operation_record_unknown_error=0x7f100491;
  public static final int operation_record_unknown_name;
  public static final int operation_record_unknown_user_level=0x7f100493;
  public static final int operation_record_upload_logs=0x7f100494;
  public static final int operation_record_work=0x7f100495;
  public static final int operation_record_work_area_size=0x7f100496;
  public static final int operation_record_work_num=0x7f100497;
  public static final int operation_record_work_record;
  public static final int operation_record_work_year=0x7f100499;
  /**
   * year_unit, at 0x7f10049a, closes the operation_record group. The group covers 0x7f100460 to
   * 0x7f10049a, which is 59 values for 59 fields, and 37 of them are set in the static block.
   */
  public static final int operation_record_year_unit;
  /**
   * password_login jumps to 0x7f10093d, 1187 above the last operation_record value.
   */
  public static final int password_login=0x7f10093d;
  public static final int password_toggle_content_description=0x7f10093e;
  public static final int path_password_eye=0x7f10093f;
  public static final int path_password_eye_mask_strike_through=0x7f100940;
  public static final int path_password_eye_mask_visible=0x7f100941;
  public static final int path_password_strike_through=0x7f100942;
  /**
   * The permission_name_ fields take the ten values 0x7f100943 to 0x7f10094c in list order.
   */
  public static final int permission_name_accounts=0x7f100943;
  public static final int permission_name_calendar=0x7f100944;
  public static final int permission_name_camera=0x7f100945;
  public static final int permission_name_contacts=0x7f100946;
  public static final int permission_name_location=0x7f100947;
  public static final int permission_name_microphone=0x7f100948;
  public static final int permission_name_phone=0x7f100949;
  public static final int permission_name_sensors=0x7f10094a;
  public static final int permission_name_sms=0x7f10094b;
  public static final int permission_name_storage=0x7f10094c;
  public static final int public_transport=0x7f10094d;
  /**
   * release_refresh_team is 0x7f100cdc, 911 above public_transport at 0x7f10094d. samples, two
   * fields on, is 0x7f100d84 after another step of 167.
   */
  public static final int release_refresh_team=0x7f100cdc;
  public static final int roads_nl=0x7f100cdd;
  public static final int samples=0x7f100d84;
  public static final int search_menu_title=0x7f100d85;
  /**
   * The session_ fields hold 0x7f100d86 to 0x7f100d8d in list order. The set_mode_ fields continue
   * at 0x7f100d8e with no gap.
   */
  public static final int session_session_command_timeout=0x7f100d86;
  public static final int session_update_install=0x7f100d87;
  public static final int session_update_install_fail=0x7f100d88;
  public static final int session_update_install_success=0x7f100d89;
  public static final int session_update_set_ip_fail=0x7f100d8a;
  public static final int session_update_set_local_para_fail=0x7f100d8b;
  public static final int session_update_unknown_status=0x7f100d8c;
  public static final int session_update_wireless_fail=0x7f100d8d;
  public static final int set_mode_hide_me=0x7f100d8e;
  public static final int set_mode_offline=0x7f100d8f;
  public static final int set_mode_online=0x7f100d90;
  public static final int set_mode_show_me=0x7f100d91;
  public static final int skip=0x7f100d92;
  public static final int snapshot=0x7f100d93;
  public static final int states=0x7f100d94;
  public static final int status_bar_notification_info_overflow=0x7f100d95;
  /**
   * support_dialog_no is 0x7f100d97, two above status_bar_notification_info_overflow at
   * 0x7f100d95.
   */
  public static final int support_dialog_no=0x7f100d97;
  public static final int support_dialog_yes=0x7f100d98;
  public static final int swipe_refresh_team=0x7f100d99;
  /**
   * terrain_sensitivity is 0x7f100d9a. Each level after it comes as a pair whose _desc field is
   * exactly one above the plain field: for example, terrain_sensitivity_low is 0x7f100d9f and
   * terrain_sensitivity_low_desc is 0x7f100da0. The four pairs fill 0x7f100d9b to 0x7f100da2 in
   * the text order of their suffixes: hi, high_crop, low, mid.
   */
  public static final int terrain_sensitivity=0x7f100d9a;
  public static final int terrain_sensitivity_hi=0x7f100d9b;
  public static final int terrain_sensitivity_hi_desc=0x7f100d9c;
  public static final int terrain_sensitivity_high_crop=0x7f100d9d;
  public static final int terrain_sensitivity_high_crop_desc=0x7f100d9e;
  public static final int terrain_sensitivity_low=0x7f100d9f;
  public static final int terrain_sensitivity_low_desc=0x7f100da0;
  public static final int terrain_sensitivity_mid=0x7f100da1;
  public static final int terrain_sensitivity_mid_desc=0x7f100da2;
  public static final int toast_message=0x7f100da3;
  public static final int topo=0x7f100da4;
  /**
   * Every unit_ field has a _name field exactly one above it, and the plain field always sits on
   * an even value. For example, unit_length_m is 0x7f100dc2 and unit_length_m_name is 0x7f100dc3.
   * The 23 pairs fill 0x7f100da6 to 0x7f100dd3 with no gaps, 46 values in all.
   */
  public static final int unit_area_acre=0x7f100da6;
  public static final int unit_area_acre_name=0x7f100da7;
  public static final int unit_area_are=0x7f100da8;
  public static final int unit_area_are_name=0x7f100da9;
  public static final int unit_area_cm2=0x7f100daa;
  public static final int unit_area_cm2_name=0x7f100dab;
  public static final int unit_area_dm2=0x7f100dac;
  public static final int unit_area_dm2_name=0x7f100dad;
  public static final int unit_area_ft2=0x7f100dae;
  public static final int unit_area_ft2_name=0x7f100daf;
  public static final int unit_area_ha=0x7f100db0;
  public static final int unit_area_ha_name=0x7f100db1;
  public static final int unit_area_km2=0x7f100db2;
  public static final int unit_area_km2_name=0x7f100db3;
  public static final int unit_area_m2=0x7f100db4;
  public static final int unit_area_m2_name=0x7f100db5;
  public static final int unit_area_mi2=0x7f100db6;
  public static final int unit_area_mi2_name=0x7f100db7;
  public static final int unit_area_mu=0x7f100db8;
  public static final int unit_area_mu_name=0x7f100db9;
  public static final int unit_length_cm=0x7f100dba;
  public static final int unit_length_cm_name=0x7f100dbb;
  public static final int unit_length_dm=0x7f100dbc;
  public static final int unit_length_dm_name=0x7f100dbd;
  public static final int unit_length_ft=0x7f100dbe;
  public static final int unit_length_ft_name=0x7f100dbf;
  public static final int unit_length_km=0x7f100dc0;
  public static final int unit_length_km_name=0x7f100dc1;
  public static final int unit_length_m=0x7f100dc2;
  public static final int unit_length_m_name=0x7f100dc3;
  public static final int unit_length_yd=0x7f100dc4;
  public static final int unit_length_yd_name=0x7f100dc5;
  /**
   * The three speed pairs take 0x7f100dc6 to 0x7f100dcb, straight after the last length pair at
   * 0x7f100dc5.
   */
  public static final int unit_speed_kmph=0x7f100dc6;
  public static final int unit_speed_kmph_name=0x7f100dc7;
  public static final int unit_speed_mph=0x7f100dc8;
  public static final int unit_speed_mph_name=0x7f100dc9;
  public static final int unit_speed_mps=0x7f100dca;
  public static final int unit_speed_mps_name=0x7f100dcb;
  /**
   * The four volume pairs end the unit_ block at 0x7f100dd3. unit_volume_ml (0x7f100dd2) is the
   * last even base value.
   */
  public static final int unit_volume_gal_uk=0x7f100dcc;
  public static final int unit_volume_gal_uk_name=0x7f100dcd;
  public static final int unit_volume_gal_us=0x7f100dce;
  public static final int unit_volume_gal_us_name=0x7f100dcf;
  public static final int unit_volume_l=0x7f100dd0;
  public static final int unit_volume_l_name=0x7f100dd1;
  public static final int unit_volume_ml=0x7f100dd2;
  public static final int unit_volume_ml_name=0x7f100dd3;
  /**
   * unknown is 0x7f100dd4. The webapp_ fields start three higher, at 0x7f100dd7.
   */
  public static final int unknown=0x7f100dd4;
  /**
   * The webapp_string_ fields take 21 consecutive values from 0x7f100dd7 to 0x7f100deb. Java names
   * are case-sensitive, so webapp_string_common_Loading must be written exactly with its capital
   * L.
   */
  public static final int webapp_string_choose_your_file=0x7f100dd7;
  public static final int webapp_string_common_Loading=0x7f100dd8;
  public static final int webapp_string_common_try=0x7f100dd9;
  public static final int webapp_string_net_not_available=0x7f100dda;
  public static final int webapp_string_page_wrong=0x7f100ddb;
  public static final int webapp_string_server_auth_fail=0x7f100ddc;
  public static final int webapp_string_server_connect_error=0x7f100ddd;
  public static final int webapp_string_server_connect_fail=0x7f100dde;
  public static final int webapp_string_server_connect_timeout=0x7f100ddf;
  public static final int webapp_string_server_domain_not_found=0x7f100de0;
  public static final int webapp_string_server_file_error=0x7f100de1;
  public static final int webapp_string_server_file_not_found=0x7f100de2;
  public static final int webapp_string_server_handshake_fail=0x7f100de3;
  public static final int webapp_string_server_illegal_link=0x7f100de4;
  public static final int webapp_string_server_login_expired=0x7f100de5;
  public static final int webapp_string_server_proxy_auth_fail=0x7f100de6;
  public static final int webapp_string_server_read_write_fail=0x7f100de7;
  public static final int webapp_string_server_redirect_busy=0x7f100de8;
  public static final int webapp_string_server_request_busy=0x7f100de9;
  public static final int webapp_string_server_running_away=0x7f100dea;
  public static final int webapp_string_server_unknown_error=0x7f100deb;
  /**
   * The five fields here continue from 0x7f100dec to 0x7f100df0. They lead into
   * xdf_remote_status_low_power at 0x7f100df1, which belongs to the same unbroken run as the xdk_
   * fields that follow, even though its prefix differs.
   */
  public static final int xag_cloud_connect_time_out=0x7f100dec;
  public static final int xag_cloud_error_code=0x7f100ded;
  public static final int xag_cloud_json_parse_wrong=0x7f100dee;
  public static final int xag_cloud_net_not_connected=0x7f100def;
  public static final int xag_cloud_server_connect_fail=0x7f100df0;
  public static final int xdf_remote_status_low_power=0x7f100df1;
  /**
   * From here the xdk_ fields rise one at a time from 0x7f100df2. The first break comes after
   * xdk_command_timeout (0x7f100e24), since xdk_confirm_to_disconnect_the_cors is 0x7f100e27. The
   * second comes after xdk_finish (0x7f100e58), where the next field is 0x7f100e64.
   */
  public static final int xdk_a2_cloud_confirm_to_disconnect=0x7f100df2;
  public static final int xdk_a2_cloud_is_disconnected=0x7f100df3;
  public static final int xdk_a2_cloud_is_open=0x7f100df4;
  public static final int xdk_accuracy=0x7f100df5;
  public static final int xdk_accuracy_level=0x7f100df6;
  public static final int xdk_alt=0x7f100df7;
  public static final int xdk_altitude=0x7f100df8;
  public static final int xdk_app_update_download_progress=0x7f100df9;
  public static final int xdk_app_update_downloading=0x7f100dfa;
  public static final int xdk_app_update_fail=0x7f100dfb;
  public static final int xdk_app_update_found=0x7f100dfc;
  public static final int xdk_app_update_title=0x7f100dfd;
  /**
   * The xdk_auth_ fields fill 0x7f100dfe to 0x7f100e13, 22 values in a row.
   */
  public static final int xdk_auth_access_server_timeout=0x7f100dfe;
  public static final int xdk_auth_data_transform_error=0x7f100dff;
  public static final int xdk_auth_error_code=0x7f100e00;
  public static final int xdk_auth_experience_invitation=0x7f100e01;
  public static final int xdk_auth_file_not_exist=0x7f100e02;
  public static final int xdk_auth_get_team_fault=0x7f100e03;
  public static final int xdk_auth_input_invitation_code=0x7f100e04;
  public static final int xdk_auth_login_client_auth_failed=0x7f100e05;
  public static final int xdk_auth_login_expired=0x7f100e06;
  public static final int xdk_auth_login_failed_hint=0x7f100e07;
  public static final int xdk_auth_login_parsing_error=0x7f100e08;
  public static final int xdk_auth_login_unknown_error=0x7f100e09;
  public static final int xdk_auth_no_data=0x7f100e0a;
  public static final int xdk_auth_no_network=0x7f100e0b;
  public static final int xdk_auth_request_result_empty=0x7f100e0c;
  public static final int xdk_auth_setting_up=0x7f100e0d;
  public static final int xdk_auth_setting_up_success=0x7f100e0e;
  public static final int xdk_auth_sync_with_server_time_err=0x7f100e0f;
  public static final int xdk_auth_uplevel_directory=0x7f100e10;
  public static final int xdk_auth_verify=0x7f100e11;
  public static final int xdk_auth_verify_fail=0x7f100e12;
  public static final int xdk_auth_verify_success=0x7f100e13;
  public static final int xdk_base_source=0x7f100e14;
  public static final int xdk_beidou=0x7f100e15;
  public static final int xdk_bluetooth=0x7f100e16;
  public static final int xdk_bootloader=0x7f100e17;
  public static final int xdk_btn_apply=0x7f100e18;
  public static final int xdk_channel_simple=0x7f100e19;
  public static final int xdk_cloud_apierror=0x7f100e1a;
  public static final int xdk_cloud_base_station=0x7f100e1b;
  public static final int xdk_cloud_nobody=0x7f100e1c;
  public static final int xdk_cloud_service=0x7f100e1d;
  public static final int xdk_cloud_station=0x7f100e1e;
  /**
   * The collect_type suffixes run 01, 02, 03, 05, 06, but their values run without a break:
   * collect_type_03 is 0x7f100e21 and collect_type_05 is 0x7f100e22. Adding the suffix minus one
   * to collect_type_01 (0x7f100e1f) would give 0x7f100e23 for 05, and that value belongs to
   * collect_type_06.
   */
  public static final int xdk_collect_type_01=0x7f100e1f;
  public static final int xdk_collect_type_02=0x7f100e20;
  public static final int xdk_collect_type_03=0x7f100e21;
  public static final int xdk_collect_type_05=0x7f100e22;
  public static final int xdk_collect_type_06=0x7f100e23;
  public static final int xdk_command_timeout=0x7f100e24;
  public static final int xdk_confirm_to_disconnect_the_cors=0x7f100e27;
  public static final int xdk_connect=0x7f100e28;
  public static final int xdk_connect_base_station=0x7f100e29;
  public static final int xdk_connect_station_confirm_to_use_the_station=0x7f100e2a;
  public static final int xdk_cors_disconnect=0x7f100e2b;
  public static final int xdk_cors_error_no_position=0x7f100e2c;
  public static final int xdk_cors_login_fail=0x7f100e2d;
  public static final int xdk_cors_login_success=0x7f100e2e;
  public static final int xdk_cors_port=0x7f100e2f;
  public static final int xdk_cors_server=0x7f100e30;
  public static final int xdk_cros=0x7f100e31;
  public static final int xdk_data_link_network=0x7f100e32;
  /**
   * The network_card_ fields 1 to 3 take 0x7f100e33 to 0x7f100e35. Card n is therefore 0x7f100e32
   * + n, which is the value of xdk_data_link_network itself plus n.
   */
  public static final int xdk_data_link_network_card_1=0x7f100e33;
  public static final int xdk_data_link_network_card_2=0x7f100e34;
  public static final int xdk_data_link_network_card_3=0x7f100e35;
  public static final int xdk_data_link_network_status_connect_fail=0x7f100e36;
  public static final int xdk_data_link_network_status_ok=0x7f100e37;
  public static final int xdk_data_link_status=0x7f100e38;
  public static final int xdk_data_transmission=0x7f100e39;
  public static final int xdk_device_info_4g_version=0x7f100e3a;
  public static final int xdk_device_info_device_id=0x7f100e3b;
  public static final int xdk_device_info_firmware_version=0x7f100e3c;
  public static final int xdk_device_info_hardware_version=0x7f100e3d;
  public static final int xdk_device_info_network_card=0x7f100e3e;
  public static final int xdk_device_name=0x7f100e3f;
  /**
   * The xdk_device_type_ fields fill 0x7f100e40 to 0x7f100e49 in name order. The _unknown field,
   * at 0x7f100e48, falls between series_p and wg1 rather than at either end.
   */
  public static final int xdk_device_type_acb=0x7f100e40;
  public static final int xdk_device_type_acs=0x7f100e41;
  public static final int xdk_device_type_acs2=0x7f100e42;
  public static final int xdk_device_type_c=0x7f100e43;
  public static final int xdk_device_type_dt=0x7f100e44;
  public static final int xdk_device_type_rtk=0x7f100e45;
  public static final int xdk_device_type_rtk_bt=0x7f100e46;
  public static final int xdk_device_type_series_p=0x7f100e47;
  public static final int xdk_device_type_unknown=0x7f100e48;
  public static final int xdk_device_type_wg1=0x7f100e49;
  public static final int xdk_distance=0x7f100e4a;
  public static final int xdk_edittext_error_altitude=0x7f100e4b;
  public static final int xdk_edittext_error_latitude=0x7f100e4c;
  public static final int xdk_edittext_error_longitude=0x7f100e4d;
  public static final int xdk_elevation_accuracy=0x7f100e4e;
  public static final int xdk_error_authorize_fail=0x7f100e4f;
  public static final int xdk_error_empty_password=0x7f100e50;
  public static final int xdk_error_empty_port=0x7f100e51;
  public static final int xdk_error_empty_server=0x7f100e52;
  public static final int xdk_error_empty_user_name=0x7f100e53;
  public static final int xdk_errorcode=0x7f100e54;
  public static final int xdk_errorcode_f=0x7f100e55;
  public static final int xdk_evice_info_gps_version=0x7f100e56;
  public static final int xdk_fail_to_read_source=0x7f100e57;
  public static final int xdk_finish=0x7f100e58;
  /**
   * This field opens at 0x7f100e64, twelve above xdk_finish at 0x7f100e58.
   */
  public static final int xdk_glonass=0x7f100e64;
  public static final int xdk_glonass_ephemeris=0x7f100e65;
  public static final int xdk_gps=0x7f100e66;
  public static final int xdk_gps_ephemeris=0x7f100e67;
  public static final int xdk_gps_time=0x7f100e68;
  public static final int xdk_high_precision_collection=0x7f100e69;
  public static final int xdk_high_sampling_cors=0x7f100e6a;
  public static final int xdk_httperror=0x7f100e6b;
  public static final int xdk_input_alt_data=0x7f100e6c;
  public static final int xdk_input_ip_address=0x7f100e6d;
  public static final int xdk_input_ip_hint=0x7f100e6e;
  public static final int xdk_input_lat_data=0x7f100e6f;
  public static final int xdk_input_lng_data=0x7f100e70;
  public static final int xdk_input_password_hint=0x7f100e71;
  public static final int xdk_input_port_hint=0x7f100e72;
  public static final int xdk_input_username_hint=0x7f100e73;
  public static final int xdk_invitation_code=0x7f100e74;
  public static final int xdk_ip_address=0x7f100e75;
  public static final int xdk_last=0x7f100e76;
  public static final int xdk_lat=0x7f100e77;
  public static final int xdk_lng=0x7f100e78;
  public static final int xdk_loading=0x7f100e79;
  public static final int xdk_locating=0x7f100e7a;
  public static final int xdk_locating_model=0x7f100e7b;
  public static final int xdk_login=0x7f100e7c;
  public static final int xdk_login_cors=0x7f100e7d;
  public static final int xdk_map_area=0x7f100e7e;
  public static final int xdk_map_length=0x7f100e7f;
  public static final int xdk_map_tool_tile_download_title=0x7f100e80;
  public static final int xdk_mesh_address=0x7f100e81;
  public static final int xdk_mobile_rtcm_data=0x7f100e82;
  public static final int xdk_mobile_station=0x7f100e83;
  public static final int xdk_next=0x7f100e84;
  public static final int xdk_no_connect=0x7f100e85;
  public static final int xdk_no_devices=0x7f100e86;
  public static final int xdk_non_station_prompt=0x7f100e87;
  public static final int xdk_nonetwork=0x7f100e88;
  public static final int xdk_noposition=0x7f100e89;
  public static final int xdk_passed=0x7f100e8a;
  public static final int xdk_password=0x7f100e8b;
  public static final int xdk_password_input=0x7f100e8c;
  public static final int xdk_please_enter_password=0x7f100e8d;
  public static final int xdk_please_enter_ssid=0x7f100e8e;
  public static final int xdk_port_input=0x7f100e8f;
  public static final int xdk_position=0x7f100e90;
  public static final int xdk_position_accuracy=0x7f100e91;
  public static final int xdk_pull_down_refresh=0x7f100e92;
  public static final int xdk_radio=0x7f100e93;
  public static final int xdk_radio_channel_item=0x7f100e94;
  /**
   * The xdk_rc_device_type_ fields are 0x7f100e95 to 0x7f100e98, a separate block from
   * xdk_device_type_ (0x7f100e40 to 0x7f100e49). The same suffix therefore has two different
   * values: acs is 0x7f100e41 in one block and 0x7f100e96 in the other.
   */
  public static final int xdk_rc_device_type_acb=0x7f100e95;
  public static final int xdk_rc_device_type_acs=0x7f100e96;
  public static final int xdk_rc_device_type_acs2=0x7f100e97;
  public static final int xdk_rc_device_type_wg1=0x7f100e98;
  public static final int xdk_rc_edit=0x7f100e99;
  public static final int xdk_rc_flight_option=0x7f100e9a;
  public static final int xdk_rc_hotspot_edit_fail=0x7f100e9b;
  /**
   * The three hotspot_edit_fail_ fields with numeric suffixes take 0x7f100e9c to 0x7f100e9e. Their
   * suffix numbers do not appear in the values, so a suffix can only be linked to its field by
   * name, not by arithmetic.
   */
  public static final int xdk_rc_hotspot_edit_fail_35001=0x7f100e9c;
  public static final int xdk_rc_hotspot_edit_fail_35002=0x7f100e9d;
  public static final int xdk_rc_hotspot_edit_fail_35003=0x7f100e9e;
  public static final int xdk_rc_hotspot_edit_ok=0x7f100e9f;
  public static final int xdk_rc_loading=0x7f100ea0;
  public static final int xdk_rc_option_flight=0x7f100ea1;
  public static final int xdk_rc_option_flight_speed=0x7f100ea2;
  public static final int xdk_rc_option_spray=0x7f100ea3;
  public static final int xdk_rc_option_spray_atom=0x7f100ea4;
  public static final int xdk_rc_option_spray_dosage=0x7f100ea5;
  public static final int xdk_rc_option_spray_width=0x7f100ea6;
  public static final int xdk_rc_option_spread=0x7f100ea7;
  public static final int xdk_rc_option_spread_dosage=0x7f100ea8;
  public static final int xdk_rc_option_spread_width=0x7f100ea9;
  public static final int xdk_rc_title=0x7f100eaa;
  public static final int xdk_rc_unknown=0x7f100eab;
  /**
   * voice_level_k = 0x7f100eac + k for k from 0 to 3, so level 2 is 0x7f100eae.
   */
  public static final int xdk_rc_voice_level_0=0x7f100eac;
  public static final int xdk_rc_voice_level_1=0x7f100ead;
  public static final int xdk_rc_voice_level_2=0x7f100eae;
  public static final int xdk_rc_voice_level_3=0x7f100eaf;
  /**
   * xdk_rc_xlink_mode itself is 0x7f100eb0, and its numbered modes follow directly. Mode k is
   * therefore 0x7f100eb1 + k for k from 0 to 5; mode 3, for example, is 0x7f100eb4.
   */
  public static final int xdk_rc_xlink_mode=0x7f100eb0;
  public static final int xdk_rc_xlink_mode_0=0x7f100eb1;
  public static final int xdk_rc_xlink_mode_1=0x7f100eb2;
  public static final int xdk_rc_xlink_mode_2=0x7f100eb3;
  public static final int xdk_rc_xlink_mode_3=0x7f100eb4;
  public static final int xdk_rc_xlink_mode_4=0x7f100eb5;
  public static final int xdk_rc_xlink_mode_5=0x7f100eb6;
  public static final int xdk_reading_source=0x7f100eb7;
  public static final int xdk_receiver=0x7f100eb8;
  public static final int xdk_refreshing=0x7f100eb9;
  /**
   * The six region fields take 0x7f100eba to 0x7f100ebf in name order.
   */
  public static final int xdk_region_americas=0x7f100eba;
  public static final int xdk_region_australia=0x7f100ebb;
  public static final int xdk_region_china=0x7f100ebc;
  public static final int xdk_region_japan=0x7f100ebd;
  public static final int xdk_region_korea=0x7f100ebe;
  public static final int xdk_region_taiwan_province=0x7f100ebf;
  public static final int xdk_release_refresh=0x7f100ec0;
  /**
   * The accuracy_type fields fill 0x7f100ec1 to 0x7f100ec6. Each _input field is one above its
   * base field: high is 0x7f100ec1 and high_input 0x7f100ec2, low is 0x7f100ec3 and low_input
   * 0x7f100ec4.
   */
  public static final int xdk_remote_station_accuracy_type_high=0x7f100ec1;
  public static final int xdk_remote_station_accuracy_type_high_input=0x7f100ec2;
  public static final int xdk_remote_station_accuracy_type_low=0x7f100ec3;
  public static final int xdk_remote_station_accuracy_type_low_input=0x7f100ec4;
  public static final int xdk_remote_station_accuracy_type_none=0x7f100ec5;
  public static final int xdk_remote_station_accuracy_type_submeter=0x7f100ec6;
  /**
   * The remote_status_ fields continue without a gap from 0x7f100ec7 to 0x7f100ecc.
   * xdf_remote_status_low_power sits far away at 0x7f100df1, so these status values do not form
   * one block.
   */
  public static final int xdk_remote_status_data_lost=0x7f100ec7;
  public static final int xdk_remote_status_no_response=0x7f100ec8;
  public static final int xdk_remote_status_not_found=0x7f100ec9;
  public static final int xdk_remote_status_offline=0x7f100eca;
  public static final int xdk_remote_status_out_of_reach=0x7f100ecb;
  public static final int xdk_remote_status_station_been_moved=0x7f100ecc;
  public static final int xdk_rename=0x7f100ecd;
  public static final int xdk_reset=0x7f100ece;
  public static final int xdk_rover=0x7f100ecf;
  /**
   * The rover fields continue one apart from 0x7f100ed0 to 0x7f100ed6, and the rtcm fields follow
   * from 0x7f100ed7.
   */
  public static final int xdk_rover_battery_type_smart_battery=0x7f100ed0;
  public static final int xdk_rover_battery_type_solar_panel=0x7f100ed1;
  public static final int xdk_rover_connect_not_connected=0x7f100ed2;
  public static final int xdk_rover_location_info_data_link_local_network_status_disconnect=0x7f100ed3;
  public static final int xdk_rover_location_info_data_link_local_network_status_normal=0x7f100ed4;
  public static final int xdk_rover_location_info_rtcm_data=0x7f100ed5;
  public static final int xdk_rover_station_setting_remote_station_not_set=0x7f100ed6;
  public static final int xdk_rtcm_data=0x7f100ed7;
  public static final int xdk_rtcm_delay=0x7f100ed8;
  public static final int xdk_rtcm_mobile=0x7f100ed9;
  public static final int xdk_rtcm_radio=0x7f100eda;
  public static final int xdk_satellite=0x7f100edb;
  public static final int xdk_satellites=0x7f100edc;
  public static final int xdk_search=0x7f100edd;
  public static final int xdk_series=0x7f100ede;
  public static final int xdk_server_input=0x7f100edf;
  public static final int xdk_set_banchmark=0x7f100ee0;
  public static final int xdk_setstationId_error=0x7f100ee1;
  public static final int xdk_setstationId_ok=0x7f100ee2;
  public static final int xdk_setting=0x7f100ee3;
  public static final int xdk_setting_remote_station=0x7f100ee4;
  public static final int xdk_share_code=0x7f100ee5;
  public static final int xdk_sharecode_description=0x7f100ee6;
  public static final int xdk_station=0x7f100ee7;
  public static final int xdk_station_id=0x7f100ee8;
  public static final int xdk_station_setting_fail=0x7f100ee9;
  public static final int xdk_station_setting_setting_success=0x7f100eea;
  public static final int xdk_station_setting_setting_time_out=0x7f100eeb;
  public static final int xdk_unassigned=0x7f100eec;
  public static final int xdk_understand_function=0x7f100eed;
  public static final int xdk_unknown=0x7f100eee;
  public static final int xdk_user_name_input=0x7f100eef;
  public static final int xdk_username=0x7f100ef0;
  public static final int xdk_username_password_error=0x7f100ef1;
  public static final int xdk_widget_acs_option_title=0x7f100ef2;
  public static final int xdk_widget_rc_setting_fail=0x7f100ef3;
  public static final int xdk_widget_rc_setting_ok=0x7f100ef4;
  public static final int xdk_xrtk=0x7f100ef5;
  /**
   * The five battery fields follow the field above (0x7f100ef5) as 0x7f100ef6 to 0x7f100efa.
   */
  public static final int xdk_xrtk_battery_cell_voltage=0x7f100ef6;
  public static final int xdk_xrtk_battery_current=0x7f100ef7;
  public static final int xdk_xrtk_battery_temperature=0x7f100ef8;
  public static final int xdk_xrtk_battery_type=0x7f100ef9;
  public static final int xdk_xrtk_battery_voltage=0x7f100efa;
  /**
   * These two fields break name order: by spelling they belong before xdk_series, yet they hold
   * 0x7f100efb and 0x7f100efc, after every other xdk_ field. The list is ordered by value, not by
   * name, so a search by name order will not find them at this position.
   */
  public static final int xdk_selvemex=0x7f100efb;
  public static final int xdk_selvemex_setting=0x7f100efc;
  /**
   * This is the last and highest value, 0x7f100efd, or 2131758845 as a decimal int. Every value in
   * the class lies between 2131755009 and this one, well inside the positive int range, so none is
   * negative when printed or compared.
   */
  public static final int xdl_data_link_network_status_no_net=0x7f100efd;

  static {
    // The static block runs once, when the class is initialized, before code outside the class can
    // read any of these fields. Each blank final declared above must be assigned exactly once
    // here; the compiler rejects both a second assignment and a field left unassigned. The
    // statements follow declaration order. Each value fills the slot between its field's
    // initialized neighbours: for example, 0x7f100460 and 0x7f100461 come just before
    // operation_record_details at 0x7f100462.
    operation_record_common_unknown_0x=0x7f100460;
    operation_record_contract_field_title=0x7f100461;
    operation_record_dialog_day_work_contract_title=0x7f100463;
    // The 13 flight_status fields get 13 consecutive values, 0x7f100465 to 0x7f100471, in text
    // order of their suffixes, so statuses 2 to 9 come after 12.
    operation_record_fc_flight_status_0=0x7f100465;
    operation_record_fc_flight_status_1=0x7f100466;
    operation_record_fc_flight_status_10=0x7f100467;
    operation_record_fc_flight_status_11=0x7f100468;
    operation_record_fc_flight_status_12=0x7f100469;
    operation_record_fc_flight_status_2=0x7f10046a;
    operation_record_fc_flight_status_3=0x7f10046b;
    operation_record_fc_flight_status_4=0x7f10046c;
    operation_record_fc_flight_status_5=0x7f10046d;
    operation_record_fc_flight_status_6=0x7f10046e;
    operation_record_fc_flight_status_7=0x7f10046f;
    operation_record_fc_flight_status_8=0x7f100470;
    operation_record_fc_flight_status_9=0x7f100471;
    // The gnss_mode values run from 0x7f100473 to 0x7f100479, one per mode. They skip 0x7f100472,
    // which operation_record_field holds through its own initializer.
    operation_record_gnss_mode_0=0x7f100473;
    operation_record_gnss_mode_1=0x7f100474;
    operation_record_gnss_mode_2=0x7f100475;
    operation_record_gnss_mode_3=0x7f100476;
    operation_record_gnss_mode_4=0x7f100477;
    operation_record_gnss_mode_5=0x7f100478;
    operation_record_gnss_mode_6=0x7f100479;
    // These two values, 0x7f10047c and 0x7f10047d, follow operation_record_height_type at
    // 0x7f10047b.
    operation_record_height_type_terran_close=0x7f10047c;
    operation_record_height_type_terran_open=0x7f10047d;
    operation_record_load_more_data=0x7f10047f;
    operation_record_loading_data=0x7f100480;
    operation_record_module_name=0x7f100482;
    operation_record_no_data=0x7f100483;
    operation_record_no_more_data=0x7f100484;
    operation_record_num_record=0x7f100485;
    operation_record_piece_unit=0x7f100486;
    // This value and the four below step over inline values. 0x7f10048f is unknown_address,
    // 0x7f100491 is unknown_error, and 0x7f100493 to 0x7f100497 are the five inline fields that
    // end at work_num.
    operation_record_title_contract_field_record=0x7f10048e;
    operation_record_unknown_device_type=0x7f100490;
    operation_record_unknown_name=0x7f100492;
    operation_record_work_record=0x7f100498;
    // This last assignment, 0x7f10049a, is the top of the operation_record group, one above
    // work_year at 0x7f100499. Without this statement compilation fails, because year_unit would
    // be left unassigned.
    operation_record_year_unit=0x7f10049a;
  }
}
