/*
 * Holds a flat table of named int identifiers, one public static final field per name, so other
 * code can use a name instead of a raw number. The class has no methods and no mutable state, so
 * its only behaviour is class initialization. Fields written with an initializer are compile-time
 * constants that javac copies into every class that reads them. The blank finals get their numbers
 * in the static block at the end, which the JVM runs before the first read of any of them. Every
 * value shares the upper half 0x7f08, and the values climb as the names go down in character
 * order.
 */
package app.devices.res;

/**
 * Being final, the class cannot be subclassed. Every field is static, so callers write
 * ViewIds.name and never need an instance, though Java still gives the class its implicit public
 * no-argument constructor.
 */
public final class ViewIds {

    /**
     * The field name is what callers write and the hex value is what they actually compare or pass
     * on. Renaming a field breaks callers at compile time. Changing a value instead changes what
     * they point at without warning, and a class compiled against the old number keeps using it
     * until that class is recompiled. For example, code holding 0x7f08001b matches
     * accessibility_action_clickable_span only while this line keeps that number.
     */
    public static final int accessibility_action_clickable_span=0x7f08001b;
    /**
     * These 32 fields, suffixes 0 to 31, are ordered by their names as text, not as numbers, so
     * the suffix does not predict the value. accessibility_custom_action_0 is 0x7f08001c and
     * action_1 is 0x7f08001d, but action_10 comes next at 0x7f08001e, because the text "10" sorts
     * before "2".
     */
    public static final int accessibility_custom_action_0=0x7f08001c;
    public static final int accessibility_custom_action_1=0x7f08001d;
    public static final int accessibility_custom_action_10=0x7f08001e;
    public static final int accessibility_custom_action_11=0x7f08001f;
    public static final int accessibility_custom_action_12=0x7f080020;
    public static final int accessibility_custom_action_13=0x7f080021;
    public static final int accessibility_custom_action_14=0x7f080022;
    public static final int accessibility_custom_action_15=0x7f080023;
    public static final int accessibility_custom_action_16=0x7f080024;
    public static final int accessibility_custom_action_17=0x7f080025;
    public static final int accessibility_custom_action_18=0x7f080026;
    public static final int accessibility_custom_action_19=0x7f080027;
    /**
     * Suffix 2 lands here, after 19 and before 20, with the value 0x7f080028. Code that built the
     * ID for action n by adding n to action_0's value would get 0x7f08001c + 2 = 0x7f08001e for n
     * = 2, which is action_10's number. Each suffix therefore has to be read from its own field.
     */
    public static final int accessibility_custom_action_2=0x7f080028;
    public static final int accessibility_custom_action_20=0x7f080029;
    public static final int accessibility_custom_action_21=0x7f08002a;
    public static final int accessibility_custom_action_22=0x7f08002b;
    public static final int accessibility_custom_action_23=0x7f08002c;
    public static final int accessibility_custom_action_24=0x7f08002d;
    public static final int accessibility_custom_action_25=0x7f08002e;
    public static final int accessibility_custom_action_26=0x7f08002f;
    public static final int accessibility_custom_action_27=0x7f080030;
    public static final int accessibility_custom_action_28=0x7f080031;
    public static final int accessibility_custom_action_29=0x7f080032;
    /**
     * The same shift hits suffix 3: action_0 plus 3 gives 0x7f08001f, which belongs to action_11,
     * while action_3 itself is 0x7f080033.
     */
    public static final int accessibility_custom_action_3=0x7f080033;
    public static final int accessibility_custom_action_30=0x7f080034;
    public static final int accessibility_custom_action_31=0x7f080035;
    public static final int accessibility_custom_action_4=0x7f080036;
    public static final int accessibility_custom_action_5=0x7f080037;
    public static final int accessibility_custom_action_6=0x7f080038;
    public static final int accessibility_custom_action_7=0x7f080039;
    public static final int accessibility_custom_action_8=0x7f08003a;
    public static final int accessibility_custom_action_9=0x7f08003b;
    /**
     * Names are compared character by character in ASCII. action0 (0x7f08003c) sorts before
     * action_bar (0x7f08003d) because the digit '0' (0x30) is below the underscore '_' (0x5f).
     */
    public static final int action0=0x7f08003c;
    public static final int action_bar=0x7f08003d;
    public static final int action_bar_activity_content=0x7f08003e;
    public static final int action_bar_container=0x7f08003f;
    public static final int action_bar_root=0x7f080040;
    public static final int action_bar_spinner=0x7f080041;
    public static final int action_bar_subtitle=0x7f080042;
    public static final int action_bar_title=0x7f080043;
    public static final int action_container=0x7f080044;
    public static final int action_context_bar=0x7f080045;
    public static final int action_divider=0x7f080046;
    public static final int action_image=0x7f080047;
    public static final int action_menu_divider=0x7f080048;
    public static final int action_menu_presenter=0x7f080049;
    public static final int action_mode_bar=0x7f08004a;
    public static final int action_mode_bar_stub=0x7f08004b;
    public static final int action_mode_close_button=0x7f08004c;
    public static final int action_text=0x7f08004d;
    /**
     * Values are not always one apart. action_text is 0x7f08004d and actions is 0x7f08004f, and no
     * field here takes 0x7f08004e, so adding 1 to one field's value does not reliably give the
     * next field down.
     */
    public static final int actions=0x7f08004f;
    public static final int activity_chooser_view_content=0x7f080050;
    public static final int add=0x7f080051;
    public static final int alertTitle=0x7f080052;
    public static final int alt_edit=0x7f080058;
    public static final int appCompatTextView=0x7f08005e;
    public static final int async=0x7f080061;
    /**
     * These twelve auth_ names hold twelve consecutive values, 0x7f080062 through 0x7f08006d.
     * Within the run no number is left unused between any two neighbours.
     */
    public static final int auth_btn_app_invite=0x7f080062;
    public static final int auth_btn_app_invited_close=0x7f080063;
    public static final int auth_btn_login_login=0x7f080064;
    public static final int auth_cb_login_password_visible=0x7f080065;
    public static final int auth_et_app_invite_code=0x7f080066;
    public static final int auth_et_login_password=0x7f080067;
    public static final int auth_et_login_user_name=0x7f080068;
    public static final int auth_rcv_team=0x7f080069;
    public static final int auth_refresh_team=0x7f08006a;
    public static final int auth_tv_item_team_name=0x7f08006b;
    public static final int auth_tv_login_version=0x7f08006c;
    public static final int auth_tv_message=0x7f08006d;
    public static final int auto=0x7f08006e;
    public static final int auto_center=0x7f080072;
    public static final int automatic=0x7f080073;
    public static final int barrier=0x7f080079;
    public static final int base_btn_password_visible=0x7f08007a;
    public static final int blocking=0x7f08007e;
    public static final int bottom=0x7f080080;
    public static final int btn_apply=0x7f08009b;
    public static final int btn_back=0x7f08009d;
    public static final int btn_button=0x7f08009e;
    public static final int btn_cancel=0x7f0800a0;
    /**
     * btn_close is a blank final: it has no initializer here and gets 0x7f0800ad in the static
     * block. Because its value is not a constant expression, javac does not copy the number into
     * callers, and the field cannot appear as a switch case label. Callers read it from this class
     * at run time. Its number still fits the ordering, between btn_cancel at 0x7f0800a0 and
     * btn_cloud_station_connect_search at 0x7f0800ae.
     */
    public static final int btn_close;
    public static final int btn_cloud_station_connect_search=0x7f0800ae;
    public static final int btn_compass=0x7f0800b1;
    public static final int btn_confirm=0x7f0800b3;
    public static final int btn_data_link_connect_station=0x7f0800b6;
    public static final int btn_finish=0x7f0800c8;
    public static final int btn_folder_up=0x7f0800c9;
    public static final int btn_forget_password=0x7f0800ca;
    public static final int btn_get_code=0x7f0800cb;
    public static final int btn_help=0x7f0800d2;
    public static final int btn_last=0x7f0800dc;
    public static final int btn_layer=0x7f0800dd;
    public static final int btn_left=0x7f0800de;
    public static final int btn_locate=0x7f0800e6;
    public static final int btn_location_me=0x7f0800e9;
    public static final int btn_login=0x7f0800ea;
    public static final int btn_login_cors_ok=0x7f0800eb;
    public static final int btn_login_password=0x7f0800ec;
    public static final int btn_login_sms_code=0x7f0800ed;
    public static final int btn_map_measure_mark=0x7f0800f0;
    public static final int btn_mark=0x7f0800f2;
    public static final int btn_me_locate=0x7f0800f3;
    public static final int btn_me_tracking=0x7f0800f4;
    public static final int btn_measure=0x7f0800f5;
    public static final int btn_menu=0x7f0800f6;
    public static final int btn_nav=0x7f0800fe;
    public static final int btn_next=0x7f080101;
    public static final int btn_no=0x7f080102;
    /**
     * Like btn_close, btn_ok takes its value, 0x7f080104, from the static block. Java refuses to
     * compile the class if a blank static final is assigned zero times or more than once, so
     * deleting its assignment there or adding a second one stops the build.
     */
    public static final int btn_ok;
    public static final int btn_option=0x7f08010b;
    public static final int btn_re_login_confirm=0x7f080110;
    public static final int btn_register=0x7f080115;
    public static final int btn_reset=0x7f080117;
    public static final int btn_right=0x7f080119;
    public static final int btn_rover_location=0x7f080122;
    public static final int btn_skip=0x7f080130;
    public static final int btn_ssid=0x7f080139;
    public static final int btn_uav_available=0x7f08014a;
    public static final int btn_uav_locate=0x7f08014c;
    public static final int btn_uav_tracking=0x7f08014f;
    /**
     * btn_upgrade receives 0x7f080153 from the static block, between btn_uav_tracking (0x7f08014f)
     * and btn_yes (0x7f08015a). Comparing against it with == works just as for the numbered
     * fields. Only compile-time uses, such as switch labels or annotation element values, are
     * ruled out for it.
     */
    public static final int btn_upgrade;
    public static final int btn_yes=0x7f08015a;
    public static final int bubble_description=0x7f08015b;
    public static final int bubble_image=0x7f08015c;
    public static final int bubble_moreinfo=0x7f08015d;
    public static final int bubble_subdescription=0x7f08015e;
    public static final int bubble_title=0x7f08015f;
    public static final int buttonPanel=0x7f080166;
    public static final int cancel_action=0x7f08016d;
    public static final int cb;
    public static final int cb_agreement=0x7f080170;
    /**
     * Three groups, cb_bt_, cb_cloud_ and cb_radio_, repeat the same seven numeric suffixes in the
     * same order. Within each group the values run with no gap; here they go from 0x7f080171 to
     * 0x7f080177.
     */
    public static final int cb_bt_1006=0x7f080171;
    public static final int cb_bt_1019=0x7f080172;
    public static final int cb_bt_1020=0x7f080173;
    public static final int cb_bt_1033=0x7f080174;
    public static final int cb_bt_1074=0x7f080175;
    public static final int cb_bt_1084=0x7f080176;
    public static final int cb_bt_1124=0x7f080177;
    /**
     * For the same suffix, the cb_cloud_ value is 0xd above the cb_bt_ value: cb_bt_1006 is
     * 0x7f080171 and cb_cloud_1006 is 0x7f08017e. That distance comes only from the names that
     * happen to sort between the two groups in this list, so it is not a rule callers can rely on.
     */
    public static final int cb_cloud_1006=0x7f08017e;
    public static final int cb_cloud_1019=0x7f08017f;
    public static final int cb_cloud_1020=0x7f080180;
    public static final int cb_cloud_1033=0x7f080181;
    public static final int cb_cloud_1074=0x7f080182;
    public static final int cb_cloud_1084=0x7f080183;
    public static final int cb_cloud_1124=0x7f080184;
    public static final int cb_option=0x7f080190;
    /**
     * The cb_radio_ run goes from 0x7f080195 to 0x7f08019b. It follows cb_option (0x7f080190) and
     * leads to cb_switch (0x7f08019f) with unused numbers on both sides.
     */
    public static final int cb_radio_1006=0x7f080195;
    public static final int cb_radio_1019=0x7f080196;
    public static final int cb_radio_1020=0x7f080197;
    public static final int cb_radio_1033=0x7f080198;
    public static final int cb_radio_1074=0x7f080199;
    public static final int cb_radio_1084=0x7f08019a;
    public static final int cb_radio_1124=0x7f08019b;
    public static final int cb_switch=0x7f08019f;
    public static final int center=0x7f0801a2;
    public static final int chains=0x7f0801a6;
    public static final int chart=0x7f0801a7;
    public static final int checkbox=0x7f0801ac;
    public static final int checked=0x7f0801ad;
    public static final int checker=0x7f0801ae;
    public static final int checker_bg=0x7f0801af;
    public static final int checker_cover=0x7f0801b0;
    public static final int chronometer=0x7f0801b6;
    public static final int cl_agreement=0x7f0801ba;
    public static final int cl_root=0x7f0801bb;
    public static final int cl_rover_data_link_cloud_station=0x7f0801bc;
    public static final int cl_rover_data_link_mobile_station=0x7f0801bd;
    public static final int config_button=0x7f0801c7;
    public static final int container=0x7f0801cd;
    public static final int content=0x7f0801d0;
    public static final int contentPanel=0x7f0801d1;
    public static final int coordinator=0x7f0801d6;
    public static final int ctn_buttons=0x7f0801e1;
    /**
     * ctn_content is set to 0x7f0801e3 in the static block, which places it between ctn_buttons
     * (0x7f0801e1) and ctn_custom_widgets (0x7f0801e4) in the ordering.
     */
    public static final int ctn_content;
    public static final int ctn_custom_widgets=0x7f0801e4;
    public static final int ctn_item=0x7f0801e7;
    public static final int ctn_items=0x7f0801e8;
    public static final int ctn_map=0x7f0801eb;
    public static final int ctn_map_control_measure=0x7f0801ec;
    public static final int ctn_page=0x7f0801ed;
    public static final int ctn_rc_widget=0x7f0801ef;
    public static final int ctn_topbar=0x7f0801f1;
    public static final int custom=0x7f0801f3;
    public static final int customPanel=0x7f0801f4;
    public static final int dataBinding=0x7f0801f8;
    public static final int decor_content_parent=0x7f0801ff;
    public static final int default_activity_button=0x7f080200;
    public static final int design_bottom_sheet=0x7f080204;
    public static final int design_menu_item_action_area=0x7f080205;
    public static final int design_menu_item_action_area_stub=0x7f080206;
    public static final int design_menu_item_text=0x7f080207;
    public static final int design_navigation_view=0x7f080208;
    public static final int dialog_button=0x7f080210;
    public static final int dimensions=0x7f080211;
    public static final int direct=0x7f080212;
    public static final int divider=0x7f080217;
    public static final int edit_error_tips=0x7f080228;
    public static final int edit_input_tips=0x7f080229;
    public static final int edit_query=0x7f08022a;
    public static final int end=0x7f08022b;
    public static final int end_padder=0x7f08022c;
    public static final int et_apn=0x7f080230;
    public static final int et_code=0x7f080231;
    public static final int et_confirm_password=0x7f080232;
    public static final int et_edit_dialog_content=0x7f080233;
    public static final int et_login_cors_port=0x7f080236;
    public static final int et_login_cors_server=0x7f080237;
    public static final int et_login_cors_user_name=0x7f080238;
    public static final int et_login_cors_user_password=0x7f080239;
    public static final int et_name=0x7f08023b;
    public static final int et_phone=0x7f08023d;
    public static final int et_pwd=0x7f08023e;
    public static final int et_re_login_password=0x7f08023f;
    public static final int et_set_password=0x7f080242;
    public static final int et_ssid=0x7f080243;
    public static final int et_text=0x7f080244;
    public static final int expand_activities_button=0x7f080247;
    public static final int expanded_menu=0x7f080248;
    public static final int fill=0x7f08024a;
    public static final int filled=0x7f08024d;
    public static final int fixed=0x7f080251;
    public static final int fl_fragment=0x7f080255;
    public static final int fl_main=0x7f080259;
    public static final int fl_map=0x7f08025b;
    public static final int fl_map_view=0x7f08025d;
    public static final int fl_model=0x7f08025f;
    public static final int fl_poster=0x7f080260;
    public static final int fl_step=0x7f080269;
    public static final int fl_web=0x7f08026b;
    public static final int forever=0x7f080272;
    public static final int fragment_container_view_tag=0x7f080273;
    public static final int frameLayout=0x7f080274;
    public static final int ghost_view=0x7f08027e;
    public static final int gl_bottom=0x7f080280;
    public static final int glide_custom_view_target_tag=0x7f080281;
    public static final int gone=0x7f080282;
    public static final int gps_time_item=0x7f080284;
    public static final int group_divider=0x7f08028b;
    public static final int group_spread=0x7f08028d;
    public static final int hardware=0x7f080294;
    /**
     * Four groups, high_cors_, high_station_, input_datum_ and low_datum_, each use the endings
     * desc, icon, layout and title in that order on four consecutive values. Within each group,
     * layout is desc plus 2; for example, high_cors_desc is 0x7f080298 and high_cors_layout is
     * 0x7f08029a.
     */
    public static final int high_cors_desc=0x7f080298;
    public static final int high_cors_icon=0x7f080299;
    public static final int high_cors_layout=0x7f08029a;
    public static final int high_cors_title=0x7f08029b;
    public static final int high_station_desc=0x7f08029c;
    public static final int high_station_icon=0x7f08029d;
    public static final int high_station_layout=0x7f08029e;
    public static final int high_station_title=0x7f08029f;
    public static final int home=0x7f0802a0;
    public static final int ib_back=0x7f0802a4;
    public static final int icon=0x7f0802c2;
    public static final int icon_group=0x7f0802c4;
    public static final int image=0x7f0802c9;
    public static final int imageView=0x7f0802ca;
    public static final int imageView3=0x7f0802cd;
    public static final int imageView4=0x7f0802ce;
    public static final int imageView5=0x7f0802cf;
    public static final int imageView6=0x7f0802d0;
    public static final int img_badge=0x7f0802d4;
    public static final int img_checkbox_prescription_figure=0x7f0802d5;
    public static final int img_help=0x7f0802d7;
    public static final int img_more=0x7f0802da;
    public static final int img_prescription_figure=0x7f0802db;
    public static final int img_rc_battery=0x7f0802dc;
    public static final int img_rc_state=0x7f0802dd;
    public static final int img_rc_wifi=0x7f0802de;
    public static final int indicator=0x7f0802e3;
    public static final int indicator_loading=0x7f0802e4;
    public static final int info=0x7f0802e5;
    public static final int input_datum_desc=0x7f0802f8;
    public static final int input_datum_icon=0x7f0802f9;
    public static final int input_datum_layout=0x7f0802fa;
    public static final int input_datum_title=0x7f0802fb;
    public static final int input_layout=0x7f0802fc;
    public static final int invisible=0x7f0802fe;
    public static final int ip_edit=0x7f0802ff;
    public static final int italic=0x7f080300;
    public static final int item_base_source=0x7f080306;
    public static final int item_map_download=0x7f080336;
    public static final int item_radio=0x7f080347;
    /**
     * item_rtcm_ has five suffixes on the consecutive values 0x7f08034e to 0x7f080352. Unlike the
     * cb_ groups, it has no 1019 or 1020 entry, so code that maps a cb_ suffix to an item_rtcm_
     * field has to treat those two suffixes separately.
     */
    public static final int item_rtcm_1006=0x7f08034e;
    public static final int item_rtcm_1033=0x7f08034f;
    public static final int item_rtcm_1074=0x7f080350;
    public static final int item_rtcm_1084=0x7f080351;
    public static final int item_rtcm_1124=0x7f080352;
    public static final int item_sharecode=0x7f080364;
    public static final int item_station_id=0x7f080368;
    public static final int item_station_name=0x7f080369;
    public static final int item_touch_helper_previous_elevation=0x7f080374;
    public static final int item_xlink_mode=0x7f080379;
    public static final int iv_ad=0x7f08037d;
    public static final int iv_agreement=0x7f08037f;
    public static final int iv_atomizer=0x7f080380;
    public static final int iv_bottom=0x7f080388;
    public static final int iv_checked=0x7f08038a;
    public static final int iv_cloud_station_connect_rover_location=0x7f08038c;
    public static final int iv_corner_mark=0x7f08038f;
    public static final int iv_data_link_cloud_station=0x7f080390;
    public static final int iv_data_link_cloud_station_cors_status=0x7f080391;
    public static final int iv_data_link_local_network_line=0x7f080392;
    public static final int iv_data_link_remote_rtk_line=0x7f080393;
    public static final int iv_data_link_rover=0x7f080394;
    public static final int iv_data_link_server=0x7f080395;
    public static final int iv_figure=0x7f08039a;
    /**
     * iv_icon gets 0x7f08039c in the static block, between iv_figure (0x7f08039a) and iv_image
     * (0x7f0803a3).
     */
    public static final int iv_icon;
    public static final int iv_image=0x7f0803a3;
    public static final int iv_item_cloud_station_sim_rssi=0x7f0803a6;
    public static final int iv_logo=0x7f0803a9;
    public static final int iv_meituan_pull_down=0x7f0803aa;
    public static final int iv_meituan_release_refreshing=0x7f0803ab;
    public static final int iv_normal_refresh_footer_chrysanthemum=0x7f0803b0;
    public static final int iv_normal_refresh_header_arrow=0x7f0803b1;
    public static final int iv_normal_refresh_header_chrysanthemum=0x7f0803b2;
    public static final int iv_offline=0x7f0803b3;
    public static final int iv_rover_details_tab_icon=0x7f0803c1;
    /**
     * For these three fields, riss0's value plus k does give riss k for k from 0 to 2; for
     * example, 0x7f0803c2 + 2 = 0x7f0803c4. That holds only because single digits sort in numeric
     * order and no other name falls between them, unlike the two-digit accessibility_custom_action
     * suffixes.
     */
    public static final int iv_rover_link_network_riss0=0x7f0803c2;
    public static final int iv_rover_link_network_riss1=0x7f0803c3;
    public static final int iv_rover_link_network_riss2=0x7f0803c4;
    public static final int iv_selected=0x7f0803cb;
    public static final int iv_warning_icon=0x7f0803d4;
    public static final int labeled=0x7f0803db;
    public static final int largeLabel=0x7f0803dd;
    public static final int lat_edit=0x7f0803de;
    public static final int layout=0x7f0803df;
    public static final int layout_container=0x7f0803e5;
    public static final int layout_main=0x7f0803ec;
    public static final int left=0x7f080403;
    public static final int line=0x7f080406;
    public static final int line1=0x7f080407;
    public static final int line3=0x7f080408;
    public static final int linear=0x7f08040a;
    public static final int linearLayout=0x7f08040b;
    public static final int linearLayout2=0x7f08040d;
    public static final int linearLayout3=0x7f08040e;
    public static final int linearLayout4=0x7f08040f;
    public static final int listMode=0x7f080414;
    public static final int list_item=0x7f080415;
    public static final int ll_rover_link_container_network_card2=0x7f08041d;
    public static final int ll_rover_link_container_network_card3=0x7f08041e;
    public static final int ll_rover_module_network_card_version=0x7f08041f;
    public static final int lng_edit=0x7f080420;
    public static final int lottie_layer_name=0x7f080428;
    public static final int low_datum_desc=0x7f080429;
    public static final int low_datum_icon=0x7f08042a;
    public static final int low_datum_layout=0x7f08042b;
    public static final int low_datum_title=0x7f08042c;
    public static final int lv_content=0x7f08042d;
    public static final int ly_loading=0x7f080434;
    public static final int ly_main=0x7f080435;
    public static final int ly_no_data=0x7f080436;
    public static final int map_container=0x7f08044c;
    public static final int map_widgets=0x7f08044d;
    public static final int mapping_iv_item_menu_icon=0x7f0804bb;
    public static final int mapping_iv_item_rover_online=0x7f0804bc;
    public static final int mapping_sc_rover_link_open_a2_cloud=0x7f0804fa;
    public static final int mapping_tv_item_menu_label=0x7f08050e;
    public static final int mapping_tv_loading_message=0x7f080522;
    public static final int masked=0x7f080591;
    public static final int media_actions=0x7f0805a7;
    public static final int meiTuanView=0x7f0805a8;
    public static final int message=0x7f0805ab;
    public static final int mini=0x7f0805ad;
    public static final int moocView=0x7f0805b9;
    public static final int mtrl_child_content_container=0x7f0805c9;
    public static final int mtrl_internal_children_alpha_tag=0x7f0805ca;
    public static final int multiply=0x7f0805d9;
    public static final int navigation_header_container=0x7f0805de;
    public static final int none=0x7f0805e8;
    public static final int normal=0x7f0805e9;
    public static final int notification_background=0x7f0805ea;
    public static final int notification_main_column=0x7f0805eb;
    public static final int notification_main_column_container=0x7f0805ec;
    public static final int off=0x7f0805ee;
    public static final int on=0x7f0805ef;
    public static final int onAttachStateChangeListener=0x7f0805f0;
    public static final int onDateChanged=0x7f0805f1;
    public static final int opt_terrain_radar_level=0x7f080615;
    public static final int outline=0x7f080619;
    public static final int packed=0x7f08061a;
    public static final int parallax=0x7f08061c;
    public static final int parent=0x7f08061d;
    public static final int parentPanel=0x7f08061e;
    public static final int parent_matrix=0x7f080620;
    public static final int password_edit=0x7f080621;
    /**
     * pb_progress is a blank final set to 0x7f08062a, three below pb_update_progress at
     * 0x7f08062d.
     */
    public static final int pb_progress;
    public static final int pb_update_progress=0x7f08062d;
    public static final int percent=0x7f08062f;
    public static final int pin=0x7f080630;
    public static final int port_edit=0x7f080634;
    public static final int progress_circular=0x7f08063f;
    public static final int progress_horizontal=0x7f080640;
    public static final int radio=0x7f080648;
    /**
     * recycler_view takes 0x7f080666 in the static block, one below recycler_view_map_layer at
     * 0x7f080667, because a name that is a prefix of another sorts first.
     */
    public static final int recycler_view;
    public static final int recycler_view_map_layer=0x7f080667;
    public static final int refresh_layout=0x7f08066a;
    public static final int restart=0x7f08066b;
    public static final int reverse=0x7f08066d;
    public static final int rf_cloud_station=0x7f08066f;
    public static final int rf_mobile_station=0x7f080670;
    public static final int right=0x7f080676;
    public static final int right_icon=0x7f080677;
    public static final int right_side=0x7f080679;
    public static final int root=0x7f08067c;
    public static final int rtk_icon=0x7f080696;
    public static final int rtk_status_icon=0x7f080697;
    /**
     * The uppercase Q (0x51 in ASCII) sorts below every lowercase letter (0x61 and up). That is
     * why rv_QCellCore, at 0x7f080698, comes before rv_cloud_station_connect_stations at
     * 0x7f080699, even though q follows c when case is ignored.
     */
    public static final int rv_QCellCore=0x7f080698;
    public static final int rv_cloud_station_connect_stations=0x7f080699;
    public static final int rv_device=0x7f08069b;
    public static final int rv_list=0x7f0806a2;
    public static final int rv_sheet=0x7f0806ad;
    public static final int rv_tree=0x7f0806b4;
    public static final int sao_clear=0x7f0806bb;
    public static final int sao_edit=0x7f0806bc;
    public static final int save_non_transition_alpha=0x7f0806c9;
    public static final int sb_flight_speed=0x7f0806d3;
    public static final int sb_spray_atom_level=0x7f0806dd;
    public static final int sb_spray_dosage=0x7f0806de;
    public static final int sb_spray_span=0x7f0806df;
    public static final int sb_spread_dosage_percent=0x7f0806e1;
    public static final int sb_spread_width=0x7f0806e2;
    public static final int screen=0x7f0806ea;
    public static final int scrollIndicatorDown=0x7f0806ec;
    public static final int scrollIndicatorUp=0x7f0806ed;
    public static final int scrollView=0x7f0806ee;
    public static final int scrollable=0x7f0806f0;
    public static final int search_badge=0x7f0806f1;
    public static final int search_bar=0x7f0806f2;
    public static final int search_button=0x7f0806f3;
    public static final int search_close_btn=0x7f0806f4;
    public static final int search_edit_frame=0x7f0806f5;
    public static final int search_go_btn=0x7f0806f6;
    public static final int search_mag_icon=0x7f0806f7;
    public static final int search_plate=0x7f0806f8;
    public static final int search_src_text=0x7f0806f9;
    public static final int search_voice_btn=0x7f0806fa;
    public static final int seekbar=0x7f0806fb;
    public static final int select_dialog_listview=0x7f0806fe;
    public static final int selected=0x7f0806ff;
    public static final int shortcut=0x7f08070d;
    public static final int simpleIconTextView=0x7f080716;
    public static final int smallLabel=0x7f08071d;
    public static final int smart=0x7f08071e;
    public static final int snackbar_action=0x7f08071f;
    public static final int snackbar_text=0x7f080720;
    public static final int software=0x7f080723;
    public static final int spacer=0x7f080727;
    public static final int split_action_bar=0x7f08072c;
    public static final int spread=0x7f080730;
    public static final int spread_inside=0x7f080731;
    public static final int src_atop=0x7f080734;
    public static final int src_in=0x7f080735;
    public static final int src_over=0x7f080736;
    public static final int st_tabs=0x7f080737;
    public static final int standard=0x7f080738;
    public static final int start=0x7f080739;
    public static final int status_bar_latest_event_content=0x7f080741;
    public static final int stickinessRefreshView=0x7f080743;
    public static final int stretch=0x7f080746;
    public static final int submenuarrow=0x7f080747;
    public static final int submit_area=0x7f080748;
    public static final int support_dialog_content_internal=0x7f080749;
    public static final int sv_message=0x7f08074b;
    public static final int sw_check=0x7f08074f;
    public static final int sw_terrain=0x7f08075a;
    public static final int switch_no_fly=0x7f08075d;
    public static final int switch_street=0x7f08075e;
    public static final int tabMode=0x7f080760;
    /**
     * The nine tag_ names hold consecutive values from 0x7f080763 to 0x7f08076b, in the order
     * their text sorts after the shared prefix.
     */
    public static final int tag_accessibility_actions=0x7f080763;
    public static final int tag_accessibility_clickable_spans=0x7f080764;
    public static final int tag_accessibility_heading=0x7f080765;
    public static final int tag_accessibility_pane_title=0x7f080766;
    public static final int tag_screen_reader_focusable=0x7f080767;
    public static final int tag_state_description=0x7f080768;
    public static final int tag_transition_group=0x7f080769;
    public static final int tag_unhandled_key_event_manager=0x7f08076a;
    public static final int tag_unhandled_key_listeners=0x7f08076b;
    public static final int text=0x7f080773;
    public static final int text2=0x7f080774;
    public static final int textSpacerNoButtons=0x7f080776;
    public static final int textSpacerNoTitle=0x7f080777;
    public static final int textView=0x7f08077a;
    public static final int textView2=0x7f080782;
    public static final int textWatcher=0x7f08078a;
    public static final int textinput_counter=0x7f08078d;
    public static final int textinput_error=0x7f08078e;
    public static final int textinput_helper_text=0x7f08078f;
    public static final int time=0x7f080794;
    public static final int title=0x7f080795;
    public static final int titleDividerNoCustom=0x7f080796;
    public static final int title_template=0x7f080798;
    public static final int toast_icon=0x7f08079a;
    public static final int toast_root=0x7f08079b;
    public static final int toast_text=0x7f08079c;
    public static final int toolbar=0x7f08079e;
    public static final int top=0x7f0807a1;
    public static final int topBar_back=0x7f0807a2;
    public static final int topBar_title=0x7f0807a3;
    public static final int topPanel=0x7f0807a4;
    public static final int topbar=0x7f0807a5;
    public static final int touch_outside=0x7f0807a6;
    public static final int transition_current_scene=0x7f0807a9;
    public static final int transition_layout_save=0x7f0807aa;
    public static final int transition_position=0x7f0807ab;
    public static final int transition_scene_layoutid_cache=0x7f0807ac;
    public static final int transition_transform=0x7f0807ad;
    /**
     * The same case rule puts tv_Agreement (0x7f0807c0) and tv_QCellCore (0x7f0807c1) ahead of
     * tv_accuracy_level (0x7f0807c6). tv_agreement, at 0x7f0807c9, is a separate field, because
     * Java names that differ only in case are distinct.
     */
    public static final int tv_Agreement=0x7f0807c0;
    public static final int tv_QCellCore=0x7f0807c1;
    public static final int tv_accuracy_level=0x7f0807c6;
    public static final int tv_agreement=0x7f0807c9;
    public static final int tv_altitude=0x7f0807cd;
    public static final int tv_apn=0x7f0807ce;
    public static final int tv_apn_setting=0x7f0807cf;
    public static final int tv_back=0x7f0807e1;
    public static final int tv_bat_current=0x7f0807e2;
    public static final int tv_bat_temp=0x7f0807e3;
    public static final int tv_bat_type=0x7f0807e4;
    public static final int tv_bat_voltage=0x7f0807e5;
    public static final int tv_battery=0x7f0807e6;
    public static final int tv_beta=0x7f0807ea;
    public static final int tv_breadcrumbs=0x7f0807eb;
    public static final int tv_cloud=0x7f080811;
    public static final int tv_code=0x7f080812;
    public static final int tv_copyright=0x7f080821;
    public static final int tv_data_link_cloud_station_name=0x7f080826;
    public static final int tv_data_link_local_network_module=0x7f080827;
    public static final int tv_data_link_local_network_status=0x7f080828;
    public static final int tv_data_link_mobile_station_connect_channel=0x7f080829;
    public static final int tv_data_link_mobile_station_connect_status=0x7f08082a;
    public static final int tv_data_link_mobile_station_connect_status_line=0x7f08082b;
    public static final int tv_data_link_mobile_station_name=0x7f08082c;
    public static final int tv_data_link_mobile_station_rover_name=0x7f08082d;
    public static final int tv_data_link_remote_cloud_station_remote_station_status=0x7f08082e;
    public static final int tv_data_link_rover_name=0x7f08082f;
    /**
     * tv_desc and tv_description are both blank finals, set to 0x7f080835 and 0x7f080836. The
     * shorter name, being a prefix of the longer one, gets the lower number.
     */
    public static final int tv_desc;
    public static final int tv_description;
    public static final int tv_device_type=0x7f080839;
    public static final int tv_distance=0x7f08083b;
    public static final int tv_edit_dialog_hint=0x7f080845;
    public static final int tv_elevation_accuracy=0x7f080846;
    public static final int tv_empty_view=0x7f080848;
    /**
     * These three blank finals take 0x7f080859, 0x7f08085a and 0x7f08085b in the static block,
     * running in name order: desc, title, version.
     */
    public static final int tv_firmware_desc;
    public static final int tv_firmware_title;
    public static final int tv_firmware_version;
    public static final int tv_flight_sonar_level=0x7f08085c;
    public static final int tv_fw_gps=0x7f080860;
    public static final int tv_fw_key=0x7f080861;
    public static final int tv_fw_main=0x7f080862;
    public static final int tv_fw_xlink=0x7f080864;
    public static final int tv_hotspot_ap_ip=0x7f08087b;
    public static final int tv_hotspot_client_ip=0x7f08087c;
    public static final int tv_hotspot_password=0x7f08087d;
    public static final int tv_hotspot_ssid=0x7f08087e;
    public static final int tv_id=0x7f080880;
    public static final int tv_item_cloud_station_distance=0x7f080895;
    public static final int tv_item_cloud_station_id=0x7f080896;
    public static final int tv_item_cloud_station_name=0x7f080897;
    public static final int tv_item_cloud_station_sim_rssi=0x7f080898;
    public static final int tv_item_rover_connect_ip=0x7f08089e;
    public static final int tv_item_rover_connect_ip_tag=0x7f08089f;
    public static final int tv_item_rover_connect_name=0x7f0808a0;
    public static final int tv_item_rover_connect_sn=0x7f0808a1;
    public static final int tv_item_rover_connect_sn_tag=0x7f0808a2;
    public static final int tv_latitude=0x7f0808b0;
    public static final int tv_locating_model=0x7f0808da;
    public static final int tv_location_system_bootloader_version=0x7f0808db;
    public static final int tv_location_system_device_id=0x7f0808dc;
    public static final int tv_location_system_firmware_version=0x7f0808dd;
    public static final int tv_location_system_gps_version=0x7f0808de;
    public static final int tv_location_system_hardware_version=0x7f0808df;
    public static final int tv_login_txt=0x7f0808e1;
    public static final int tv_longitude=0x7f0808e2;
    public static final int tv_map_measure_areasize=0x7f0808eb;
    public static final int tv_map_measure_distance=0x7f0808ec;
    public static final int tv_max=0x7f0808f1;
    /**
     * tv_message is assigned 0x7f0808f5 in the static block. It sorts between tv_max (0x7f0808f1)
     * and tv_min (0x7f0808f6), since e falls between a and i.
     */
    public static final int tv_message;
    public static final int tv_min=0x7f0808f6;
    /**
     * tv_name gets 0x7f080903, below tv_network_card_details_4g_version at 0x7f080906, because
     * "name" sorts before "network".
     */
    public static final int tv_name;
    public static final int tv_network_card_details_4g_version=0x7f080906;
    public static final int tv_network_card_details_iccid=0x7f080907;
    public static final int tv_network_card_details_iccid2=0x7f080908;
    public static final int tv_network_card_details_iccid3=0x7f080909;
    public static final int tv_network_card_details_imei=0x7f08090a;
    public static final int tv_network_card_details_imei2=0x7f08090b;
    public static final int tv_network_card_details_imei3=0x7f08090c;
    public static final int tv_new=0x7f08090d;
    public static final int tv_normal_refresh_footer_status=0x7f080910;
    public static final int tv_normal_refresh_header_status=0x7f080911;
    public static final int tv_offline=0x7f080918;
    public static final int tv_policy=0x7f08091e;
    public static final int tv_position_accuracy=0x7f08091f;
    public static final int tv_prescription_figure=0x7f080921;
    /**
     * tv_progress_info is a blank final set to 0x7f080923, sorting after tv_prescription_figure at
     * 0x7f080921.
     */
    public static final int tv_progress_info;
    public static final int tv_pwd=0x7f080934;
    public static final int tv_re_login_user_name=0x7f080945;
    public static final int tv_rover_link_network_operator0=0x7f080973;
    public static final int tv_rover_link_network_operator1=0x7f080974;
    public static final int tv_rover_link_network_operator2=0x7f080975;
    public static final int tv_rover_link_network_status0=0x7f080976;
    public static final int tv_rover_link_network_status1=0x7f080977;
    public static final int tv_rover_link_network_status2=0x7f080978;
    public static final int tv_rover_location_info_bt_source=0x7f08097a;
    public static final int tv_rover_module_data_transmission_version=0x7f080983;
    public static final int tv_rover_module_network_card_version=0x7f080984;
    public static final int tv_rtcm_delay=0x7f080988;
    public static final int tv_satellites=0x7f08098d;
    public static final int tv_ssid=0x7f0809a5;
    public static final int tv_station_id=0x7f0809b0;
    public static final int tv_sub_message=0x7f0809b5;
    public static final int tv_subtitle=0x7f0809b6;
    public static final int tv_summary=0x7f0809b7;
    public static final int tv_terms_of_service=0x7f0809c6;
    public static final int tv_text=0x7f0809ce;
    public static final int tv_text_bottom=0x7f0809d2;
    public static final int tv_text_top=0x7f0809d3;
    /**
     * tv_title is set to 0x7f0809d7 in the static block, below tv_title_key (0x7f0809da) and
     * tv_title_version (0x7f0809db), which extend its name.
     */
    public static final int tv_title;
    public static final int tv_title_key=0x7f0809da;
    public static final int tv_title_version=0x7f0809db;
    public static final int tv_type=0x7f0809dd;
    public static final int tv_unit=0x7f0809e7;
    public static final int tv_update_firmware_title=0x7f0809ea;
    public static final int tv_update_message=0x7f0809eb;
    public static final int tv_update_progress_info=0x7f0809ec;
    /**
     * tv_version and tv_version_new are blank finals holding 0x7f0809f5 and 0x7f0809f6, one apart,
     * with the prefix name lower.
     */
    public static final int tv_version;
    public static final int tv_version_new;
    public static final int tv_volume=0x7f0809f8;
    public static final int tv_web=0x7f0809fa;
    public static final int tv_xlink_channel=0x7f0809fe;
    public static final int tv_xlink_mesh_address=0x7f080a00;
    public static final int tv_xlink_mesh_id=0x7f080a01;
    public static final int tv_xlink_mesh_mac=0x7f080a02;
    public static final int unchecked=0x7f080a0a;
    public static final int uniform=0x7f080a0b;
    public static final int unlabeled=0x7f080a0c;
    public static final int up=0x7f080a0e;
    public static final int username_edit=0x7f080a13;
    /**
     * v_test_server gets 0x7f080a16, one below vb_fragment at 0x7f080a17. The underscore (0x5f)
     * sorts before the letter b (0x62), so v_ precedes vb.
     */
    public static final int v_test_server;
    public static final int vb_fragment=0x7f080a17;
    public static final int vg_buttons=0x7f080a1b;
    public static final int vg_debug_info=0x7f080a2a;
    public static final int vg_map_measure_top=0x7f080a3b;
    public static final int vg_offline=0x7f080a3d;
    public static final int view_atomizer=0x7f080a54;
    public static final int view_offset_helper=0x7f080a55;
    /**
     * visible (0x7f080a58) and visible_removing_fragment_view_tag (0x7f080a59) follow the same
     * prefix rule: the shorter name takes the lower value.
     */
    public static final int visible=0x7f080a58;
    public static final int visible_removing_fragment_view_tag=0x7f080a59;
    public static final int web=0x7f080a5c;
    public static final int wrap=0x7f080a70;
    public static final int wrap_content=0x7f080a71;
    /**
     * The four xdk_ names hold consecutive values from 0x7f080a75 to 0x7f080a78, ordered iv, rv,
     * tv, vg by their text after the prefix.
     */
    public static final int xdk_iv_item_menu_icon=0x7f080a75;
    public static final int xdk_rv_menu=0x7f080a76;
    public static final int xdk_tv_item_menu_label=0x7f080a77;
    public static final int xdk_vg_menu_dismiss=0x7f080a78;
    /**
     * yes_no_msg (0x7f080a98) and yes_no_title (0x7f080a99) hold the two highest values in the
     * class. Both names exist only here, so any code comparing against them depends on these two
     * lines alone.
     */
    public static final int yes_no_msg=0x7f080a98;
    public static final int yes_no_title=0x7f080a99;

    static {
      // The assignments follow the same name order as the declarations, and each value falls
      // between its declared neighbours. Their order among themselves does not change the result,
      // because no statement here reads another field.
      btn_close=0x7f0800ad;
      btn_ok=0x7f080104;
      btn_upgrade=0x7f080153;
      cb=0x7f08016f;
      ctn_content=0x7f0801e3;
      iv_icon=0x7f08039c;
      pb_progress=0x7f08062a;
      recycler_view=0x7f080666;
      tv_desc=0x7f080835;
      tv_description=0x7f080836;
      tv_firmware_desc=0x7f080859;
      tv_firmware_title=0x7f08085a;
      tv_firmware_version=0x7f08085b;
      tv_message=0x7f0808f5;
      tv_name=0x7f080903;
      tv_progress_info=0x7f080923;
      tv_title=0x7f0809d7;
      tv_version=0x7f0809f5;
      tv_version_new=0x7f0809f6;
      v_test_server=0x7f080a16;
    }
}
