/*
 * Maps each string resource name to a fixed int, one public static final int field per name, with
 * no methods and no mutable state. Each field is a compile-time constant, so javac copies its
 * number into every class that reads it, and a changed value reaches those classes only once they
 * are recompiled. Values range from 2131755008 on the first field to 2131758845 on the last. They
 * rise mostly in alphabetical order of the names, with some ranges skipped. Every value is its own
 * literal, so moving, adding or removing a declaration never shifts any other field's value.
 */
package app.resource;

/**
 * Application's string resources.
 * 应用String 资源
 */
public final class StringResources {
    /**
     * Holds the lowest value in the class, 2131755008. It is 458 below
     * mapping_ai_task_status_completed (2131755466), so despite the shared suffix the two are
     * different numbers. An equality test between them is false, and both may appear as separate
     * case labels in one switch.
     */
    public static final int R_string_mapping_ai_task_status_completed = 2131755008;
    /**
     * Starts a run of 27 fields, ending at abc_toolbar_collapse_description, whose values climb by
     * exactly one from 2131755009 to 2131755035 while the names go in alphabetical order. Within
     * this run a field's value is 2131755009 plus its position; for example, abc_search_hint at
     * position 18 is 2131755027. Nothing in the class enforces that spacing; it holds only because
     * each literal was written that way.
     */
    public static final int abc_action_bar_home_description = 2131755009;
    public static final int abc_action_bar_up_description = 2131755010;
    public static final int abc_action_menu_overflow_description = 2131755011;
    public static final int abc_action_mode_done = 2131755012;
    public static final int abc_activity_chooser_view_see_all = 2131755013;
    public static final int abc_activitychooserview_choose_application = 2131755014;
    /**
     * The off id (2131755015) is one below the on id (2131755016) only because "off" sorts before
     * "on". Numeric order in this class follows spelling, not meaning, so a larger id never stands
     * for a larger or later state.
     */
    public static final int abc_capital_off = 2131755015;
    public static final int abc_capital_on = 2131755016;
    public static final int abc_menu_alt_shortcut_label = 2131755017;
    public static final int abc_menu_ctrl_shortcut_label = 2131755018;
    public static final int abc_menu_delete_shortcut_label = 2131755019;
    public static final int abc_menu_enter_shortcut_label = 2131755020;
    public static final int abc_menu_function_shortcut_label = 2131755021;
    public static final int abc_menu_meta_shortcut_label = 2131755022;
    public static final int abc_menu_shift_shortcut_label = 2131755023;
    public static final int abc_menu_space_shortcut_label = 2131755024;
    public static final int abc_menu_sym_shortcut_label = 2131755025;
    public static final int abc_prepend_shortcut_label = 2131755026;
    public static final int abc_search_hint = 2131755027;
    public static final int abc_searchview_description_clear = 2131755028;
    public static final int abc_searchview_description_query = 2131755029;
    public static final int abc_searchview_description_search = 2131755030;
    public static final int abc_searchview_description_submit = 2131755031;
    public static final int abc_searchview_description_voice = 2131755032;
    public static final int abc_shareactionprovider_share_with = 2131755033;
    public static final int abc_shareactionprovider_share_with_application = 2131755034;
    public static final int abc_toolbar_collapse_description = 2131755035;
    /**
     * 关于
     */
    public static final int about = 2131755036;
    /**
     * 关于描述
     */
    public static final int about_message = 2131755037;
    /**
     * The base id and its _des partner are adjacent, 2131755038 and 2131755039, and file_beta and
     * file_beta_des repeat the pattern at 2131755383 and 2131755384. The relation comes from name
     * order and is not computed anywhere in the class, so adding one to a base id reaches its
     * partner only while the listing stays this way.
     */
    public static final int ai_beta = 2131755038;
    public static final int ai_beta_des = 2131755039;
    /**
     * APN
     */
    public static final int apn = 2131755040;
    /**
     * apn_settings (2131755041) sits directly above apn (2131755040) because a name that extends
     * another sorts right after it. The shorter name is a separate id, not a marker for a group.
     */
    public static final int apn_settings = 2131755041;
    /**
     * 应用程序名字
     */
    public static final int app_name = 2131755042;
    /**
     * This value is nine above app_name (2131755042), so the eight values 2131755043 to 2131755050
     * belong to no field in this class. Nothing here checks for collisions: a new constant given a
     * number already in use still compiles. The clash shows as a compile error only if both names
     * become case labels in the same switch.
     */
    public static final int appbar_scrolling_view_behavior = 2131755051;
    /**
     * Begins the auth_ names, which run without gaps from 2131755052 to 2131755090 in alphabetical
     * order. For example, auth_hint_phone (2131755064) comes before auth_hit_password (2131755065)
     * because "n" sorts before "t". Every number in this range is already taken, so a new auth_
     * name needs a fresh value outside it.
     */
    public static final int auth_agree = 2131755052;
    public static final int auth_agreement_by_registration = 2131755053;
    public static final int auth_agreement_txt = 2131755054;
    public static final int auth_and = 2131755055;
    public static final int auth_disagree = 2131755056;
    public static final int auth_enter_new_password = 2131755057;
    public static final int auth_enter_new_password_again = 2131755058;
    public static final int auth_enter_verify_code = 2131755059;
    /**
     * 忘记密码
     */
    public static final int auth_forget_password = 2131755060;
    /**
     * 重置密码描述
     */
    public static final int auth_forget_password_desc = 2131755061;
    /**
     * 重新登录
     */
    public static final int auth_fragment_title_re_login = 2131755062;
    public static final int auth_get_verify_code = 2131755063;
    /**
     * 手机号hits
     */
    public static final int auth_hint_phone = 2131755064;
    /**
     * 密码hits
     */
    public static final int auth_hit_password = 2131755065;
    /**
     * 密码为空hits
     */
    public static final int auth_hit_password_empty = 2131755066;
    /**
     * 请重新登录
     */
    public static final int auth_hit_token_expired = 2131755067;
    /**
     * 用户名hits
     */
    public static final int auth_hit_user_name = 2131755068;
    /**
     * 登录中
     */
    public static final int auth_logging = 2131755069;
    /**
     * 登录
     */
    public static final int auth_login = 2131755070;
    /**
     * 验证码登录
     */
    public static final int auth_login_by_verify_code = 2131755071;
    public static final int auth_mobile_number_nome = 2131755072;
    public static final int auth_password_inconsistent = 2131755073;
    public static final int auth_policy_txt = 2131755074;
    /**
     * The cancel and confirm ids of the auth_re_login_ pair are neighbours, 2131755075 and
     * 2131755076, with cancel first only by spelling. No value in the class ties them together, so
     * each is referenced through its own field.
     */
    public static final int auth_re_login_cancel = 2131755075;
    /**
     * 重新登录确认
     */
    public static final int auth_re_login_confirm = 2131755076;
    public static final int auth_read_agree = 2131755077;
    public static final int auth_register = 2131755078;
    public static final int auth_registering = 2131755079;
    public static final int auth_resend = 2131755080;
    public static final int auth_reset_password = 2131755081;
    public static final int auth_sign_up = 2131755082;
    /**
     * auth_splash_disagree (2131755083) and auth_disagree (2131755056) are 27 apart and have no
     * numeric link, so a comparison against one id does not cover the other.
     */
    public static final int auth_splash_disagree = 2131755083;
    public static final int auth_statute_disagree_msg = 2131755084;
    public static final int auth_statute_guide_msg = 2131755085;
    /**
     * 条款指南标题
     */
    public static final int auth_statute_guide_title = 2131755086;
    public static final int auth_statute_guide_update_msg = 2131755087;
    public static final int auth_tips = 2131755088;
    public static final int auth_user_protocols = 2131755089;
    /**
     * 用户名或密码不能为空
     */
    public static final int auth_warning_empty_username_or_password = 2131755090;
    /**
     * The bare name base owns 2131755091, one below base_button_cancel, and is a separate id, not
     * a group marker. base_common_offline (2131755096) and base_nl (2131755098) likewise sit among
     * the base_button_ names only because of spelling.
     */
    public static final int base = 2131755091;
    /**
     * 基本按钮取消
     */
    public static final int base_button_cancel = 2131755092;
    /**
     * 基本按钮否
     */
    public static final int base_button_no = 2131755093;
    /**
     * 基本按钮ok
     */
    public static final int base_button_ok = 2131755094;
    /**
     * 基本按钮是的
     */
    public static final int base_button_yes = 2131755095;
    /**
     * Three offline names hold three different ids: base_common_offline 2131755096, offline
     * 2131756004 and set_mode_offline 2131758479. Comparing an id with one of them never matches
     * the other two.
     */
    public static final int base_common_offline = 2131755096;
    /**
     * 基础对话加载
     */
    public static final int base_dialog_loading = 2131755097;
    public static final int base_nl = 2131755098;
    /**
     * 遥控器电池
     */
    public static final int base_rc_detail_battery = 2131755099;
    /**
     * 基地RC详细btn热点设置
     */
    public static final int base_rc_detail_btn_hotspotsetting = 2131755100;
    /**
     * 基地RC详细通道
     */
    public static final int base_rc_detail_channel = 2131755101;
    /**
     * 通信
     */
    public static final int base_rc_detail_communication = 2131755102;
    /**
     * 设备类型
     */
    public static final int base_rc_detail_devicetype = 2131755103;
    /**
     * The base_rc_detail_ names form one unbroken run of 17 values in name order, from battery at
     * 2131755099 to xlink at 2131755115. general therefore lands at 2131755104, between devicetype
     * and gps.
     */
    public static final int base_rc_detail_general = 2131755104;
    /**
     * GPS
     */
    public static final int base_rc_detail_gps = 2131755105;
    /**
     * 基础RC详细信息热点名称
     */
    public static final int base_rc_detail_hotspotname = 2131755106;
    /**
     * 热点密码
     */
    public static final int base_rc_detail_hotspotpassword = 2131755107;
    /**
     * 键盘
     */
    public static final int base_rc_detail_keyboard = 2131755108;
    public static final int base_rc_detail_mainboard = 2131755109;
    /**
     * 移动IP
     */
    public static final int base_rc_detail_mobileip = 2131755110;
    /**
     * RCIP
     */
    public static final int base_rc_detail_rcip = 2131755111;
    /**
     * 版本
     */
    public static final int base_rc_detail_versions = 2131755112;
    /**
     * 基地RC详细版本硬件
     */
    public static final int base_rc_detail_versions_hardware = 2131755113;
    /**
     * 基础RC详细音量
     */
    public static final int base_rc_detail_volume = 2131755114;
    /**
     * Xlink
     */
    public static final int base_rc_detail_xlink = 2131755115;
    /**
     * 地形
     */
    public static final int base_route_option_terrain = 2131755116;
    /**
     * base_string_common_ok (2131755117) differs from both base_button_ok (2131755094) and
     * mapping_common_ok (2131755514). Each ok name has its own number, so a caller selects its
     * entry by choosing the field, not the wording.
     */
    public static final int base_string_common_ok = 2131755117;
    /**
     * 基础字符串输入标题对话
     */
    public static final int base_string_title_input_dialog = 2131755118;
    /**
     * 灵敏度
     */
    public static final int base_terrain_sensitivity = 2131755119;
    /**
     * beta (2131755120) is independent of ai_beta (2131755038) and file_beta (2131755383); the
     * shared word gives no numeric link between them.
     */
    public static final int beta = 2131755120;
    /**
     * 必应
     */
    public static final int bing = 2131755121;
    /**
     * change_team follows at 2131755127, so 2131755123 to 2131755126 are held by no field here.
     * Smaller skips follow at 2131755131, at 2131755134 and 2131755135, and at 2131755139 to
     * 2131755141.
     */
    public static final int bottom_sheet_behavior = 2131755122;
    public static final int change_team = 2131755127;
    public static final int character_counter_content_description = 2131755128;
    public static final int character_counter_overflowed_content_description = 2131755129;
    public static final int character_counter_pattern = 2131755130;
    public static final int chip_text = 2131755132;
    public static final int clear_text_end_icon_content_description = 2131755133;
    public static final int common_terms_of_service = 2131755136;
    /**
     * 指南针
     */
    public static final int compass = 2131755137;
    public static final int cyclemap = 2131755138;
    public static final int device = 2131755142;
    /**
     * This value jumps 235 above device (2131755142), the first large skip in the class. The 234
     * values from 2131755143 to 2131755376 are used by no field declared here. This is why
     * counting declarations cannot give a field's value.
     */
    public static final int error_icon_content_description = 2131755377;
    public static final int exposed_dropdown_menu_content_description = 2131755379;
    public static final int fab_transformation_scrim_behavior = 2131755380;
    public static final int fab_transformation_sheet_behavior = 2131755381;
    /**
     * 自行车
     */
    public static final int fiets_nl = 2131755382;
    public static final int file_beta = 2131755383;
    public static final int file_beta_des = 2131755384;
    /**
     * first_fix_message (2131755385) takes the value right after file_beta_des. This keeps the run
     * unbroken into the format_distance_ names that follow.
     */
    public static final int first_fix_message = 2131755385;
    /**
     * 格式距离英尺
     */
    public static final int format_distance_feet = 2131755386;
    /**
     * Format Distance公里
     */
    public static final int format_distance_kilometers = 2131755387;
    /**
     * Format Distance米
     */
    public static final int format_distance_meters = 2131755388;
    /**
     * 格式距离英里
     */
    public static final int format_distance_miles = 2131755389;
    /**
     * Format Distance Nautical Miles
     */
    public static final int format_distance_nautical_miles = 2131755390;
    /**
     * 格式距离只英尺
     */
    public static final int format_distance_only_foot = 2131755391;
    /**
     * 格式距离仅Kilometer
     */
    public static final int format_distance_only_kilometer = 2131755392;
    /**
     * 格式距离仅米
     */
    public static final int format_distance_only_meter = 2131755393;
    /**
     * 格式距离仅英里
     */
    public static final int format_distance_only_mile = 2131755394;
    /**
     * 格式距离仅Nautical Mile
     */
    public static final int format_distance_only_nautical_mile = 2131755395;
    /**
     * Closes the format_distance_ run, 2131755386 to 2131755396. The five plural names sort before
     * the five only_ names, so each only_ id is exactly five above its plural partner. For
     * example, feet 2131755386 pairs with only_foot 2131755391, kilometers 2131755387 with
     * only_kilometer 2131755392, and nautical_miles 2131755390 with only_nautical_mile 2131755395.
     * A new unit name would break that spacing unless both ids are chosen by hand.
     */
    public static final int format_distance_value_unit = 2131755396;
    /**
     * hide_bottom_view_on_scroll_behavior (2131755397) is followed by hills at 2131755400, so
     * 2131755398 and 2131755399 are used by no field here.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131755397;
    public static final int hills = 2131755400;
    /**
     * hostpot_setting (2131755401) and base_rc_detail_btn_hotspotsetting (2131755100) are
     * unrelated ids. Java resolves fields by exact name, so each spelling must be written exactly
     * as declared.
     */
    public static final int hostpot_setting = 2131755401;
    public static final int icon_content_description = 2131755402;
    /**
     * 凭证不正确
     */
    public static final int incorrect_credentials = 2131755403;
    /**
     * item_view_role_description takes 2131755405, skipping 2131755404 after incorrect_credentials
     * (2131755403).
     */
    public static final int item_view_role_description = 2131755405;
    /**
     * The team names are spread across the class by spelling: change_team 2131755127, loading_team
     * 2131755406, my_team 2131755982, release_refresh_team 2131758300 and swipe_refresh_team
     * 2131758489. No single range of ids selects them as a group.
     */
    public static final int loading_team = 2131755406;
    /**
     * 地图测量面积大小
     */
    public static final int map_measure_areasize = 2131755407;
    /**
     * 地图测量长度
     */
    public static final int map_measure_length = 2131755408;
    /**
     * map_mode (2131755409) comes right after map_measure_length (2131755408).
     * map_measure_areasize (2131755407) and maptool_measure_areasize (2131755923) are 516 apart,
     * so the two measure families are not interchangeable.
     */
    public static final int map_mode = 2131755409;
    /**
     * 地图文本cvi植被覆盖
     */
    public static final int map_text_cvi_vegetational_cover = 2131755410;
    /**
     * map_text_hd_loacl_map (2131755411) is one below map_text_hd_map (2131755412) because "l"
     * sorts before "m". In contrast, mapping_map_tile_hd_local (2131755670) is one above
     * mapping_map_tile_hd, so the local variant sits on opposite sides of its plain form in the
     * two families.
     */
    public static final int map_text_hd_loacl_map = 2131755411;
    public static final int map_text_hd_map = 2131755412;
    /**
     * 地图植被覆盖率
     */
    public static final int map_text_hsv_vegetational_cover = 2131755413;
    /**
     * 湿度 地图
     */
    public static final int map_text_humidity = 2131755414;
    /**
     * 地图层
     */
    public static final int map_text_layer = 2131755415;
    public static final int map_text_map = 2131755416;
    /**
     * 地图设置
     */
    public static final int map_text_map_setting = 2131755417;
    /**
     * The vegetational cover ids are not adjacent: cvi 2131755410, hsv 2131755413 and ndvi
     * 2131755418, because other map_text_ names sort between them. Stepping by one from the cvi id
     * passes through unrelated fields.
     */
    public static final int map_text_ndvi_vegetational_cover = 2131755418;
    public static final int map_text_no_fly = 2131755419;
    public static final int map_text_prescription = 2131755420;
    /**
     * 地图雨
     */
    public static final int map_text_rain = 2131755421;
    /**
     * map_text_satellite_map (2131755422) and map_text_street (2131755423) sit 249 below their
     * mapping_map_tile_ counterparts. map_text_hd_map (2131755412) sits 257 below
     * mapping_map_tile_hd (2131755669), so the two families share no fixed offset.
     */
    public static final int map_text_satellite_map = 2131755422;
    public static final int map_text_street = 2131755423;
    /**
     * 温度地图
     */
    public static final int map_text_temperature = 2131755424;
    /**
     * 天气地图
     */
    public static final int map_text_weather = 2131755425;
    public static final int mapbox = 2131755426;
    public static final int mapnik = 2131755427;
    /**
     * 确定要断开云基站吗
     */
    public static final int mapping_a2_cloud_confirm_to_disconnect = 2131755428;
    /**
     * The mapping_a2_cloud_ ids (2131755428 to 2131755430) sit exactly 3150 below their
     * xdk_a2_cloud_ counterparts (2131758578 to 2131758580). That gap is not a rule of the class:
     * mapping_cors_disconnect (2131755558) and xdk_cors_disconnect (2131758635) are 3077 apart.
     * One family's id therefore cannot be turned into the other's by a fixed offset.
     */
    public static final int mapping_a2_cloud_is_disconnected = 2131755429;
    /**
     * 地图A2云服务已打开
     */
    public static final int mapping_a2_cloud_is_open = 2131755430;
    /**
     * acs2 RTK tips
     */
    public static final int mapping_acs2_rtk_tips = 2131755431;
    /**
     * 地块合并失败
     */
    public static final int mapping_ai_land_merge_fail = 2131755432;
    /**
     * AI地块合并提示名称为空
     */
    public static final int mapping_ai_land_merge_hint_name_empty = 2131755433;
    /**
     * mapping_ai_land_merge_land_error_none_land (2131755434) and
     * mapping_ai_task_land_merge_error_none_land (2131755458) are distinct ids 24 apart, so a
     * comparison with one never matches the other.
     */
    public static final int mapping_ai_land_merge_land_error_none_land = 2131755434;
    /**
     * AI Land合并合并地块
     */
    public static final int mapping_ai_land_merging_land = 2131755435;
    /**
     * AI任务查看任务结果
     */
    public static final int mapping_ai_land_task_check_result = 2131755436;
    /**
     * AI土地任务创建任务失败
     */
    public static final int mapping_ai_land_task_create_fail = 2131755437;
    /**
     * AI地块查看任务创建任务成功
     */
    public static final int mapping_ai_land_task_create_success = 2131755438;
    /**
     * AI Land任务创建任务
     */
    public static final int mapping_ai_land_task_creating_task = 2131755439;
    /**
     * AI任务合并
     */
    public static final int mapping_ai_land_task_merge = 2131755440;
    /**
     * AI障碍物检查
     */
    public static final int mapping_ai_obstacle_check = 2131755441;
    /**
     * AI障碍物查看识别结果
     */
    public static final int mapping_ai_obstacle_check_result = 2131755442;
    /**
     * AI障碍物错误1
     */
    public static final int mapping_ai_obstacle_error1 = 2131755443;
    /**
     * AI障碍物错误2
     */
    public static final int mapping_ai_obstacle_error2 = 2131755444;
    /**
     * AI障碍物错误3
     */
    public static final int mapping_ai_obstacle_error3 = 2131755445;
    /**
     * AI障碍物错误4
     */
    public static final int mapping_ai_obstacle_error4 = 2131755446;
    /**
     * AI障碍物识别错误
     */
    public static final int mapping_ai_obstacle_error_recognition = 2131755447;
    /**
     * AI障碍物完成识别
     */
    public static final int mapping_ai_obstacle_finish_recognition = 2131755448;
    /**
     * mapping_ai_obstacle_error1 to error4 occupy 2131755443 to 2131755446, so errorN is
     * 2131755442 plus N; for example, error3 is 2131755445. This field then takes 2131755449,
     * after the two recognition names at 2131755447 and 2131755448.
     */
    public static final int mapping_ai_obstacle_flat_area_obstacle = 2131755449;
    /**
     * 平地区域开始识别
     */
    public static final int mapping_ai_obstacle_flat_area_start_recognite = 2131755450;
    /**
     * AI无边界警告
     */
    public static final int mapping_ai_obstacle_no_bound_warming = 2131755451;
    /**
     * AI无识别障碍物
     */
    public static final int mapping_ai_obstacle_no_recognition_obstacle = 2131755452;
    /**
     * AI测绘障碍物识别
     */
    public static final int mapping_ai_obstacle_recognition = 2131755453;
    /**
     * AI障碍物识别的数量
     */
    public static final int mapping_ai_obstacle_recognition_num = 2131755454;
    /**
     * AI障碍物重新识别
     */
    public static final int mapping_ai_obstacle_reidentification = 2131755455;
    /**
     * 警告没有选定的AI障碍物
     */
    public static final int mapping_ai_obstacle_warming_none_selected = 2131755456;
    /**
     * Opens the mapping_ai_task_land_ run at 2131755457, which continues without gaps to
     * selected_land at 2131755464.
     */
    public static final int mapping_ai_task_land_loading_lands = 2131755457;
    /**
     * AI土地任务合并土地错误无任务选择
     */
    public static final int mapping_ai_task_land_merge_error_none_land = 2131755458;
    /**
     * AI路线地块无结果
     */
    public static final int mapping_ai_task_land_none_result = 2131755459;
    /**
     * 没有用于保存的AI土地任务地块
     */
    public static final int mapping_ai_task_land_save_error_none_land = 2131755460;
    /**
     * AI任务地块保存失败
     */
    public static final int mapping_ai_task_land_save_fail = 2131755461;
    /**
     * AI路线地块保存成功
     */
    public static final int mapping_ai_task_land_save_success = 2131755462;
    public static final int mapping_ai_task_land_saving_land = 2131755463;
    /**
     * AI任务陆已选择
     */
    public static final int mapping_ai_task_land_selected_land = 2131755464;
    /**
     * AI任务障碍物的数量
     */
    public static final int mapping_ai_task_obstacle_num = 2131755465;
    /**
     * The four mapping_ai_task_status_ ids run completed 2131755466, processing 2131755467,
     * recognizing 2131755468 and waiting 2131755469. This is alphabetical order, so comparing two
     * status ids with less-than tells nothing about which state comes first.
     */
    public static final int mapping_ai_task_status_completed = 2131755466;
    /**
     * 处理AI路线
     */
    public static final int mapping_ai_task_status_processing = 2131755467;
    /**
     * AI任务状态识别
     */
    public static final int mapping_ai_task_status_recognizing = 2131755468;
    /**
     * AI任务等待
     */
    public static final int mapping_ai_task_status_waiting = 2131755469;
    /**
     * 海拔高度
     */
    public static final int mapping_altitude = 2131755470;
    /**
     * 移动
     */
    public static final int mapping_china_mobile = 2131755471;
    public static final int mapping_china_railcom = 2131755472;
    /**
     * 中国电信
     */
    public static final int mapping_china_telecom = 2131755473;
    /**
     * 中国联通
     */
    public static final int mapping_china_unicom = 2131755474;
    /**
     * 云基地因为没有位置而不能连接
     */
    public static final int mapping_cloud_station_connect_no_position = 2131755475;
    /**
     * The _voice id is one above its text partner here (2131755475 and 2131755476) only because
     * the suffix sorts directly after the base name. The field is still reached by its own name;
     * nothing in the class derives it from the other.
     */
    public static final int mapping_cloud_station_connect_no_position_voice = 2131755476;
    /**
     * Opens the mapping_common_ run, 70 values from 2131755477 to mapping_common_upload at
     * 2131755546 with no gaps. It is a different id from about (2131755036).
     */
    public static final int mapping_common_about = 2131755477;
    public static final int mapping_common_add = 2131755478;
    /**
     * 面积
     */
    public static final int mapping_common_area_size = 2131755479;
    /**
     * 分配
     */
    public static final int mapping_common_assign = 2131755480;
    public static final int mapping_common_attention = 2131755481;
    public static final int mapping_common_battery = 2131755482;
    public static final int mapping_common_beidou = 2131755483;
    /**
     * 蓝牙
     */
    public static final int mapping_common_bluetooth = 2131755484;
    public static final int mapping_common_bootloader = 2131755485;
    public static final int mapping_common_boundary = 2131755486;
    /**
     * 取消
     */
    public static final int mapping_common_cancel = 2131755487;
    /**
     * 渠道简单
     */
    public static final int mapping_common_channel_simple = 2131755488;
    /**
     * mapping_common_clear (2131755489) and mapping_common_close (2131755490) are neighbours only
     * by spelling. mapping_common_cloud_station follows at 2131755491 because "close" sorts before
     * "cloud".
     */
    public static final int mapping_common_clear = 2131755489;
    public static final int mapping_common_close = 2131755490;
    public static final int mapping_common_cloud_station = 2131755491;
    public static final int mapping_common_cors = 2131755492;
    public static final int mapping_common_data_transmission = 2131755493;
    /**
     * 删除
     */
    public static final int mapping_common_delete = 2131755494;
    /**
     * 距离
     */
    public static final int mapping_common_distance = 2131755495;
    public static final int mapping_common_done = 2131755496;
    /**
     * 编辑
     */
    public static final int mapping_common_edit = 2131755497;
    /**
     * mapping_common_glonass (2131755498) and xdk_glonass (2131758692) are separate ids. The same
     * is true of mapping_common_gps (2131755500) against xdk_gps (2131758694), and
     * mapping_common_beidou (2131755483) against xdk_beidou (2131758613).
     */
    public static final int mapping_common_glonass = 2131755498;
    public static final int mapping_common_got_it = 2131755499;
    public static final int mapping_common_gps = 2131755500;
    public static final int mapping_common_land_type = 2131755501;
    public static final int mapping_common_length = 2131755502;
    public static final int mapping_common_location = 2131755503;
    /**
     * 标记
     */
    public static final int mapping_common_marker = 2131755504;
    public static final int mapping_common_meter = 2131755505;
    public static final int mapping_common_multi_edit = 2131755506;
    public static final int mapping_common_network = 2131755507;
    public static final int mapping_common_new = 2131755508;
    /**
     * 没有连接
     */
    public static final int mapping_common_no_connect = 2131755509;
    /**
     * mapping_common_no_fly_zoom (2131755510), map_text_no_fly (2131755419) and nofly (2131755987)
     * are three unrelated ids despite the shared wording.
     */
    public static final int mapping_common_no_fly_zoom = 2131755510;
    /**
     * 没有喷洒
     */
    public static final int mapping_common_no_spray = 2131755511;
    public static final int mapping_common_number = 2131755512;
    /**
     * 障碍物
     */
    public static final int mapping_common_obstacle = 2131755513;
    public static final int mapping_common_ok = 2131755514;
    /**
     * Three pull-down refresh names carry different ids: mapping_common_pull_down_refresh
     * 2131755515, mapping_lands_pull_down_to_refresh 2131755643 and xdk_pull_down_refresh
     * 2131758738. The refreshing and release_refresh names in each family are likewise separate
     * numbers.
     */
    public static final int mapping_common_pull_down_refresh = 2131755515;
    public static final int mapping_common_radius = 2131755516;
    public static final int mapping_common_record = 2131755517;
    /**
     * 刷新
     */
    public static final int mapping_common_refresh = 2131755518;
    /**
     * 正在刷新
     */
    public static final int mapping_common_refreshing = 2131755519;
    /**
     * 释放刷新
     */
    public static final int mapping_common_release_refresh = 2131755520;
    /**
     * 重新命名
     */
    public static final int mapping_common_rename = 2131755521;
    public static final int mapping_common_rover = 2131755522;
    public static final int mapping_common_safe_distance = 2131755523;
    public static final int mapping_common_satellite = 2131755524;
    public static final int mapping_common_save = 2131755525;
    /**
     * 搜索
     */
    public static final int mapping_common_search = 2131755526;
    /**
     * 段
     */
    public static final int mapping_common_segment = 2131755527;
    public static final int mapping_common_select_all = 2131755528;
    /**
     * 共享
     */
    public static final int mapping_common_share = 2131755529;
    public static final int mapping_common_sort = 2131755530;
    public static final int mapping_common_split = 2131755531;
    /**
     * 点
     */
    public static final int mapping_common_spot = 2131755532;
    /**
     * mapping_common_spray_width (2131755533), mapping_survey_spray_width (2131755911) and
     * xdk_rc_option_spray_width (2131758758) are distinct ids, so a caller chooses its entry by
     * field, not by the wording.
     */
    public static final int mapping_common_spray_width = 2131755533;
    /**
     * 农田标准
     */
    public static final int mapping_common_stander_farmland = 2131755534;
    /**
     * 标准陆地
     */
    public static final int mapping_common_stander_land = 2131755535;
    public static final int mapping_common_station = 2131755536;
    /**
     * 茶园
     */
    public static final int mapping_common_tea_garden = 2131755537;
    /**
     * mapping_common_total_area_size (2131755538) is 59 above mapping_common_area_size
     * (2131755479). The total variant is its own literal and is not derived from the plain one.
     */
    public static final int mapping_common_total_area_size = 2131755538;
    /**
     * 树
     */
    public static final int mapping_common_tree = 2131755539;
    /**
     * 未分配
     */
    public static final int mapping_common_unassigned = 2131755540;
    /**
     * mapping_common_undo (2131755541) differs from maptool_measure_btn_undo (2131755926) and from
     * mapping_new_ai_land_task_undo (2131755691).
     */
    public static final int mapping_common_undo = 2131755541;
    /**
     * 未知的
     */
    public static final int mapping_common_unknown = 2131755542;
    public static final int mapping_common_unselect = 2131755543;
    /**
     * 未上传
     */
    public static final int mapping_common_unupload = 2131755544;
    /**
     * 更新
     */
    public static final int mapping_common_update = 2131755545;
    /**
     * 上传中
     */
    public static final int mapping_common_upload = 2131755546;
    /**
     * 连接到服务器失败
     */
    public static final int mapping_connect_server_fail = 2131755547;
    /**
     * 连接超时
     */
    public static final int mapping_connect_timeout = 2131755549;
    /**
     * 确认使用基地吗
     */
    public static final int mapping_connect_station_confirm_to_use_the_station = 2131755548;
    /**
     * 复制字段
     */
    public static final int mapping_copy_field = 2131755550;
    /**
     * 拷贝领域失败
     */
    public static final int mapping_copy_field_fail = 2131755551;
    /**
     * Closes a short stretch where declaration order and value order disagree.
     * mapping_connect_timeout is declared before
     * mapping_connect_station_confirm_to_use_the_station, yet holds 2131755549 against 2131755548.
     * mapping_copy_field, its fail variant and this field then follow at 2131755550, 2131755551
     * and 2131755552. Each value is a literal, so reordering these declarations changes nothing.
     */
    public static final int mapping_copying_field = 2131755552;
    /**
     * 确定断开CORS吗
     */
    public static final int mapping_cors_confirm_to_disconnect_the_cors = 2131755553;
    /**
     * 对话框标题密码输入
     */
    public static final int mapping_cors_dialog_title_password_input = 2131755554;
    /**
     * 对话框标题端口输入
     */
    public static final int mapping_cors_dialog_title_port_input = 2131755555;
    /**
     * The four mapping_cors_dialog_title_ ids run password 2131755554, port 2131755555, server
     * 2131755556 and user_name 2131755557. The numbers carry no order beyond spelling.
     */
    public static final int mapping_cors_dialog_title_server_input = 2131755556;
    /**
     * 对话框标题用户名输入
     */
    public static final int mapping_cors_dialog_title_user_name_input = 2131755557;
    public static final int mapping_cors_disconnect = 2131755558;
    /**
     * 错误授权失败
     */
    public static final int mapping_cors_error_authorize_fail = 2131755559;
    /**
     * The mapping_cors_error_ ids run without gaps from authorize_fail at 2131755559 through
     * no_position_voice at 2131755565. The four empty_ checks, at 2131755560 to 2131755563, follow
     * alphabetical order of the field they name.
     */
    public static final int mapping_cors_error_empty_password = 2131755560;
    /**
     * 错误为空的端口
     */
    public static final int mapping_cors_error_empty_port = 2131755561;
    /**
     * 错误空服务器
     */
    public static final int mapping_cors_error_empty_server = 2131755562;
    /**
     * 错误为空的用户名
     */
    public static final int mapping_cors_error_empty_user_name = 2131755563;
    /**
     * 错误无位置
     */
    public static final int mapping_cors_error_no_position = 2131755564;
    /**
     * CORS错误语音无位置
     */
    public static final int mapping_cors_error_no_position_voice = 2131755565;
    /**
     * 读不出cors源
     */
    public static final int mapping_cors_fail_to_read_source = 2131755566;
    /**
     * login_fail (2131755567) is below login_success (2131755568) by spelling. The xdk_cors_ pair
     * repeats the same order at 2131758637 and 2131758638.
     */
    public static final int mapping_cors_login_fail = 2131755567;
    public static final int mapping_cors_login_success = 2131755568;
    public static final int mapping_cors_password = 2131755569;
    public static final int mapping_cors_port = 2131755570;
    /**
     * 阅读地图cors源
     */
    public static final int mapping_cors_reading_source = 2131755571;
    public static final int mapping_cors_server = 2131755572;
    public static final int mapping_cors_username = 2131755573;
    /**
     * Takes 2131755575, not 2131755574. That value belongs to mapping_cutting_line, which is
     * declared further down among the device and dialog names.
     */
    public static final int mapping_data_link_network = 2131755575;
    /**
     * The three card ids are consecutive, so card_N is 2131755575 plus N; card_2, for example, is
     * 2131755577. The xdk_data_link_network_card_ fields repeat the pattern from 2131758642, which
     * puts xdk card_2 at 2131758644.
     */
    public static final int mapping_data_link_network_card_1 = 2131755576;
    public static final int mapping_data_link_network_card_2 = 2131755577;
    public static final int mapping_data_link_network_card_3 = 2131755578;
    /**
     * The three status ids run connect_fail 2131755579, no_net 2131755580 and ok 2131755581. Their
     * numeric order is alphabetical and does not rank link quality.
     */
    public static final int mapping_data_link_network_status_connect_fail = 2131755579;
    public static final int mapping_data_link_network_status_no_net = 2131755580;
    public static final int mapping_data_link_network_status_ok = 2131755581;
    public static final int mapping_data_link_status = 2131755582;
    public static final int mapping_device_connect = 2131755583;
    public static final int mapping_device_details = 2131755584;
    public static final int mapping_device_info_4g_version = 2131755585;
    public static final int mapping_device_info_device_id = 2131755586;
    public static final int mapping_device_info_firmware_version = 2131755587;
    public static final int mapping_device_info_gps_version = 2131755588;
    public static final int mapping_device_info_hardware_version = 2131755589;
    public static final int mapping_device_info_network_card = 2131755590;
    public static final int mapping_device_settings = 2131755591;
    /**
     * Declared after the mapping_device_ fields, which end at 2131755591, but holds 2131755574,
     * the value between mapping_cors_username (2131755573) and mapping_data_link_network
     * (2131755575). Only the literal counts, so this line could move anywhere in the class without
     * changing any id.
     */
    public static final int mapping_cutting_line = 2131755574;
    /**
     * The mapping_dialog_title_ ids run without gaps from ai_land_task at 2131755592 to
     * survey_param_setting at 2131755601. They start right after mapping_device_settings at
     * 2131755591.
     */
    public static final int mapping_dialog_title_ai_land_task = 2131755592;
    public static final int mapping_dialog_title_assign_to_contract = 2131755593;
    public static final int mapping_dialog_title_login_cors = 2131755594;
    public static final int mapping_dialog_title_mapping_source = 2131755595;
    public static final int mapping_dialog_title_new_land = 2131755596;
    public static final int mapping_dialog_title_rename_land = 2131755597;
    public static final int mapping_dialog_title_rover_connect = 2131755598;
    public static final int mapping_dialog_title_setting_area_unit = 2131755599;
    public static final int mapping_dialog_title_setting_length_unit = 2131755600;
    /**
     * 标题对话测量参数设置
     */
    public static final int mapping_dialog_title_survey_param_setting = 2131755601;
    /**
     * 异常点
     */
    public static final int mapping_exception_points = 2131755602;
    /**
     * mapping_file_beta_description (2131755603) is a separate id from file_beta_des (2131755384),
     * despite the similar names.
     */
    public static final int mapping_file_beta_description = 2131755603;
    public static final int mapping_fix_no_alt = 2131755604;
    public static final int mapping_for_pepole = 2131755605;
    /**
     * 碎片标题AI地块合并
     */
    public static final int mapping_fragment_title_ai_land_merge = 2131755606;
    /**
     * 碎片标题AI地块任务
     */
    public static final int mapping_fragment_title_ai_task_land = 2131755607;
    /**
     * 碎片体新AI地块任务
     */
    public static final int mapping_fragment_title_new_ai_land_task = 2131755608;
    public static final int mapping_fragment_title_rover_update = 2131755609;
    /**
     * ID无效
     */
    public static final int mapping_id_invalid = 2131755610;
    /**
     * 导入数据
     */
    public static final int mapping_importing_data = 2131755611;
    /**
     * 输入字段id
     */
    public static final int mapping_input_field_id = 2131755612;
    /**
     * 无效的识别边界
     */
    public static final int mapping_invalid_recognition_boundary = 2131755613;
    /**
     * 已经被删除
     */
    public static final int mapping_is_deleted = 2131755614;
    /**
     * 选择
     */
    public static final int mapping_is_selected = 2131755615;
    /**
     * 将土地分配给合同
     */
    public static final int mapping_land_assign_to_contract = 2131755616;
    /**
     * mapping_land_manager takes 2131755617, just below the adjacent order ids create_at
     * (2131755618) and update_at (2131755619).
     */
    public static final int mapping_land_manager = 2131755617;
    public static final int mapping_land_order_create_at = 2131755618;
    public static final int mapping_land_order_update_at = 2131755619;
    /**
     * 选择界面标题(Mapping)
     */
    public static final int mapping_land_picker_title = 2131755620;
    /**
     * 领域区域排序
     */
    public static final int mapping_land_region_sort = 2131755621;
    /**
     * 地块拆分错误：分割线非法
     */
    public static final int mapping_land_split_error_illegal_splite_line = 2131755622;
    /**
     * 土地分割没有分割线
     */
    public static final int mapping_land_split_error_none_split_line = 2131755623;
    /**
     * 地块拆分失败
     */
    public static final int mapping_land_split_fail = 2131755624;
    /**
     * 测绘 分裂土地
     */
    public static final int mapping_land_split_splitting_land = 2131755625;
    /**
     * Opens the mapping_lands_ run, which ends at mapping_lands_uploading_land (2131755664). Two
     * delete-confirmation names differ only in "confirm" and "confrim" and hold 2131755633 and
     * 2131755635. Each must be referenced by its exact spelling.
     */
    public static final int mapping_lands_add_land = 2131755626;
    /**
     * AI地块
     */
    public static final int mapping_lands_ai_land = 2131755627;
    /**
     * Land描述
     */
    public static final int mapping_lands_ai_land_description = 2131755628;
    /**
     * 将领域分配给合同错误
     */
    public static final int mapping_lands_assign_error_not_uploaded = 2131755629;
    /**
     * 将地分配给契约失败
     */
    public static final int mapping_lands_assign_fail = 2131755630;
    /**
     * 面积成功分配给合同
     */
    public static final int mapping_lands_assign_success = 2131755631;
    /**
     * 分配场地
     */
    public static final int mapping_lands_assigning_to_contract = 2131755632;
    /**
     * 确认删除地
     */
    public static final int mapping_lands_confirm_to_delete_land = 2131755633;
    /**
     * 确认更新已更改的域
     */
    public static final int mapping_lands_confirm_to_update_the_changed_land = 2131755634;
    /**
     * 确定删除地块
     */
    public static final int mapping_lands_confrim_to_delete_land = 2131755635;
    /**
     * 删除陆地
     */
    public static final int mapping_lands_deleting_land = 2131755636;
    /**
     * mapping_lands_mapping and its _description partner hold 2131755637 and 2131755638, and
     * mapping_lands_new follows at 2131755639.
     */
    public static final int mapping_lands_mapping = 2131755637;
    public static final int mapping_lands_mapping_description = 2131755638;
    public static final int mapping_lands_new = 2131755639;
    /**
     * Holds 2131755641. The 2131755640 between this field and mapping_lands_new belongs to
     * mapping_lands_new_ai_land, which is declared later beside the new AI land task fields.
     */
    public static final int mapping_lands_new_land = 2131755641;
    /**
     * 地块未选则
     */
    public static final int mapping_lands_none_selected = 2131755642;
    /**
     * The mapping_lands_ pull-down, refreshing and release_refresh ids run 2131755643 to
     * 2131755645.
     */
    public static final int mapping_lands_pull_down_to_refresh = 2131755643;
    public static final int mapping_lands_refreshing = 2131755644;
    public static final int mapping_lands_release_refresh = 2131755645;
    /**
     * 剩余的装载
     */
    public static final int mapping_lands_remain_to_load = 2131755646;
    /**
     * The share_error id (2131755647) sits below share_land (2131755648) and share_requesting
     * (2131755649) only by spelling.
     */
    public static final int mapping_lands_share_error_wx_not_install = 2131755647;
    public static final int mapping_lands_share_land = 2131755648;
    /**
     * 共享请求
     */
    public static final int mapping_lands_share_requesting = 2131755649;
    /**
     * 地块总计
     */
    public static final int mapping_lands_total_info = 2131755650;
    /**
     * 更新的地块
     */
    public static final int mapping_lands_updated = 2131755651;
    /**
     * 更新陆地
     */
    public static final int mapping_lands_updating_land = 2131755652;
    /**
     * 分段点为空
     */
    public static final int mapping_lands_upload_error_empty_segment = 2131755653;
    /**
     * 领域上传错误空点
     */
    public static final int mapping_lands_upload_error_empty_spot = 2131755654;
    /**
     * 缺乏参考线
     */
    public static final int mapping_lands_upload_error_lack_reference_line = 2131755655;
    /**
     * 缺段
     */
    public static final int mapping_lands_upload_error_lack_segment = 2131755656;
    /**
     * 上传错误缺少地图点
     */
    public static final int mapping_lands_upload_error_lack_spot = 2131755657;
    /**
     * less_bounds (2131755658) and none_bounds (2131755659) are adjacent but distinct ids within
     * the upload_error_ run, which spans 2131755653 to 2131755662.
     */
    public static final int mapping_lands_upload_error_less_bounds = 2131755658;
    /**
     * 上传错误无区域
     */
    public static final int mapping_lands_upload_error_none_bounds = 2131755659;
    /**
     * 上传错误无数据
     */
    public static final int mapping_lands_upload_error_none_gis = 2131755660;
    /**
     * 上传错误未选择
     */
    public static final int mapping_lands_upload_error_none_selected = 2131755661;
    /**
     * 上传错误未知的Land_type
     */
    public static final int mapping_lands_upload_error_unknown_land_type = 2131755662;
    /**
     * upload_success (2131755663) and uploading_land (2131755664) close the mapping_lands_ run,
     * and mapping_latitude follows at 2131755665.
     */
    public static final int mapping_lands_upload_success = 2131755663;
    public static final int mapping_lands_uploading_land = 2131755664;
    /**
     * 纬度
     */
    public static final int mapping_latitude = 2131755665;
    /**
     * 正在加载
     */
    public static final int mapping_loading = 2131755666;
    /**
     * 经度
     */
    public static final int mapping_longitude = 2131755667;
    /**
     * 魔术工具
     */
    public static final int mapping_magic_tool = 2131755668;
    /**
     * The mapping_map_tile_ ids run hd, hd_local, satellite and street, from 2131755669 to
     * 2131755672. hd_local is one above hd because the longer name sorts directly after the
     * shorter.
     */
    public static final int mapping_map_tile_hd = 2131755669;
    public static final int mapping_map_tile_hd_local = 2131755670;
    public static final int mapping_map_tile_satellite = 2131755671;
    public static final int mapping_map_tile_street = 2131755672;
    /**
     * The no id (2131755673) and yes id (2131755675) for this notice bracket its title
     * (2131755674), because "title" sorts between "no" and "yes". Position in the number range
     * does not put the title first.
     */
    public static final int mapping_mapping_ai_obstacle_notice_for_use_no = 2131755673;
    public static final int mapping_mapping_ai_obstacle_notice_for_use_title = 2131755674;
    public static final int mapping_mapping_ai_obstacle_notice_for_use_yes = 2131755675;
    /**
     * mapping_mapping_point_failure (2131755676) and its read_data variant (2131755677) are
     * adjacent. They come just before the rc and rover ids at 2131755678 to 2131755680.
     */
    public static final int mapping_mapping_point_failure = 2131755676;
    public static final int mapping_mapping_point_failure_read_data = 2131755677;
    /**
     * 映射RC未连接
     */
    public static final int mapping_mapping_rc_not_connected = 2131755678;
    /**
     * 映射Rover离线
     */
    public static final int mapping_mapping_rover_offline = 2131755679;
    /**
     * 遥测警告无RTK
     */
    public static final int mapping_mapping_rover_warming_no_rtk = 2131755680;
    /**
     * 移动电台
     */
    public static final int mapping_mobile_station = 2131755682;
    /**
     * 移动RTCM数据
     */
    public static final int mapping_mobile_rtcm_data = 2131755681;
    /**
     * 连接移动站设置频道
     */
    public static final int mapping_mobile_station_connect_setting_channel = 2131755683;
    /**
     * 连接移动站停止扫描
     */
    public static final int mapping_mobile_station_connect_stop_scan = 2131755684;
    /**
     * Ends the mobile station run at 2131755685. Just above, mapping_mobile_station (2131755682)
     * is declared before mapping_mobile_rtcm_data (2131755681), so in that pair the smaller value
     * comes second. Declaration order carries no meaning here.
     */
    public static final int mapping_mobile_station_scan_manual_setting = 2131755685;
    /**
     * 新AI地块
     */
    public static final int mapping_lands_new_ai_land = 2131755640;
    /**
     * Resumes at 2131755686 after the scan id. The new AI land task names run from here to undo at
     * 2131755691. mapping_lands_new_ai_land, declared just above, holds 2131755640 in the lands
     * range instead.
     */
    public static final int mapping_new_ai_land_task_done = 2131755686;
    public static final int mapping_new_ai_land_task_error_bound_intersect = 2131755687;
    public static final int mapping_new_ai_land_task_error_none_area = 2131755688;
    /**
     * The three new AI land task errors are consecutive in name order: bound_intersect 2131755687,
     * none_area 2131755688 and oversize 2131755689.
     */
    public static final int mapping_new_ai_land_task_error_oversize = 2131755689;
    /**
     * AI地块新的记录
     */
    public static final int mapping_new_ai_land_task_record = 2131755690;
    public static final int mapping_new_ai_land_task_undo = 2131755691;
    /**
     * 地新名称
     */
    public static final int mapping_new_land_land_name = 2131755692;
    /**
     * 新地块 landtype 定制
     */
    public static final int mapping_new_land_land_type_custom = 2131755693;
    /**
     * 新地块 landtype 点
     */
    public static final int mapping_new_land_land_type_spot = 2131755694;
    /**
     * 新地块 landtype 标准
     */
    public static final int mapping_new_land_land_type_stander = 2131755695;
    /**
     * 地名称
     */
    public static final int mapping_new_land_name = 2131755696;
    /**
     * 新的用地来源ACS2
     */
    public static final int mapping_new_land_source_acs2 = 2131755697;
    /**
     * 新地来源
     */
    public static final int mapping_new_land_source_hmap = 2131755698;
    /**
     * 新地块来源mode_hmap
     */
    public static final int mapping_new_land_source_mode_hmap = 2131755699;
    /**
     * The new land source ids run acs2 2131755697, hmap 2131755698, mode_hmap 2131755699,
     * mode_rover 2131755700 and rover 2131755701. mode_hmap is one above hmap, but mode_rover is
     * one below rover, so no fixed step links a mode_ id to its plain source.
     */
    public static final int mapping_new_land_source_mode_rover = 2131755700;
    /**
     * 新地块来源罗弗
     */
    public static final int mapping_new_land_source_rover = 2131755701;
    /**
     * mapping_new_land_warning_name_empty (2131755702) is distinct from both
     * auth_warning_empty_username_or_password (2131755090) and
     * mapping_ai_land_merge_hint_name_empty (2131755433).
     */
    public static final int mapping_new_land_warning_name_empty = 2131755702;
    public static final int mapping_one_more_press_to_exit_app = 2131755703;
    public static final int mapping_open_camera_without_permission = 2131755704;
    /**
     * 密码不能为空
     */
    public static final int mapping_password_cannot_empty = 2131755705;
    /**
     * 输入密码hit
     */
    public static final int mapping_password_input_hint = 2131755706;
    /**
     * Followed by insert_after (2131755708) and insert_before (2131755709). "after" is below
     * "before" only because "a" sorts before "b", so the ids give no ordering of the two actions.
     */
    public static final int mapping_plan_hint = 2131755707;
    public static final int mapping_point_menu_insert_after = 2131755708;
    public static final int mapping_point_menu_insert_before = 2131755709;
    /**
     * Mapping Recognition失败
     */
    public static final int mapping_recognition_error = 2131755710;
    /**
     * A separate id from mapping_ai_obstacle_check_result (2131755442). The recognition_obstacle_
     * names then run to task_running at 2131755717.
     */
    public static final int mapping_recognition_obstacle_check_result = 2131755711;
    /**
     * 映射识别obstacle详细标题
     */
    public static final int mapping_recognition_obstacle_details_title = 2131755712;
    /**
     * 映射识别obstacle结果确认标题
     */
    public static final int mapping_recognition_obstacle_result_comfirm_title = 2131755713;
    /**
     * 映射识别obstacle结果提示
     */
    public static final int mapping_recognition_obstacle_result_hint = 2131755714;
    /**
     * 映射识别obstacle save Failure
     */
    public static final int mapping_recognition_obstacle_save_fail = 2131755715;
    /**
     * 映射识别obstacle所选障碍物数
     */
    public static final int mapping_recognition_obstacle_selected_obstacle_num = 2131755716;
    /**
     * 映射识别obstacle任务正在运行
     */
    public static final int mapping_recognition_obstacle_task_running = 2131755717;
    /**
     * 远程站精度类型高
     */
    public static final int mapping_remote_station_accuracy_type_high = 2131755718;
    /**
     * 远程站精度类型高输入
     */
    public static final int mapping_remote_station_accuracy_type_high_input = 2131755719;
    /**
     * 远程站精度类型低
     */
    public static final int mapping_remote_station_accuracy_type_low = 2131755720;
    /**
     * 远程站精度类型低输入
     */
    public static final int mapping_remote_station_accuracy_type_low_input = 2131755721;
    /**
     * 远程站精度类型无
     */
    public static final int mapping_remote_station_accuracy_type_none = 2131755722;
    /**
     * 远程站精度类型亚米（Submeter）
     */
    public static final int mapping_remote_station_accuracy_type_submeter = 2131755723;
    /**
     * 远程站状态精度类型
     */
    public static final int mapping_remote_station_status_accuracy_type = 2131755724;
    /**
     * 远程状态数据丢失
     */
    public static final int mapping_remote_status_data_lost = 2131755725;
    /**
     * 远程状态低功耗
     */
    public static final int mapping_remote_status_low_power = 2131755726;
    /**
     * 远程状态无响应
     */
    public static final int mapping_remote_status_no_response = 2131755727;
    /**
     * 远程状态未找到
     */
    public static final int mapping_remote_status_not_found = 2131755728;
    /**
     * 远程状态离线
     */
    public static final int mapping_remote_status_offline = 2131755729;
    /**
     * 遥控状态超出范围
     */
    public static final int mapping_remote_status_out_of_reach = 2131755730;
    /**
     * 远程状态车站已被移动
     */
    public static final int mapping_remote_status_station_been_moved = 2131755731;
    /**
     * 请求高度错误
     */
    public static final int mapping_request_altitude_fail = 2131755732;
    /**
     * mapping_request_fail (2131755733) sits between request_altitude_fail (2131755732) and
     * request_surveyor_status_fail (2131755734), so the generic failure id is at neither end of
     * the request range.
     */
    public static final int mapping_request_fail = 2131755733;
    public static final int mapping_request_surveyor_status_fail = 2131755734;
    /**
     * Starts the route generation range, 2131755735 to 2131755746. The five error_ ids come first,
     * then fail and generating, then the progress_ ids, all in alphabetical order. The progress_
     * ids run barrier_avoidance, checking_status, generating_buffer_boundary, generating_leg and
     * recalculate_the_best_spray_width, so their numeric order cannot stand for the order of
     * steps.
     */
    public static final int mapping_route_generation_error_barrier_boundary_not_close = 2131755735;
    public static final int mapping_route_generation_error_boundary_intersection = 2131755736;
    public static final int mapping_route_generation_error_boundary_not_close = 2131755737;
    public static final int mapping_route_generation_error_illegal_param = 2131755738;
    public static final int mapping_route_generation_error_no_spray_boundary_not_close = 2131755739;
    public static final int mapping_route_generation_fail = 2131755740;
    public static final int mapping_route_generation_generating = 2131755741;
    public static final int mapping_route_generation_progress_barrier_avoidance = 2131755742;
    public static final int mapping_route_generation_progress_checking_status = 2131755743;
    public static final int mapping_route_generation_progress_generating_buffer_boundary = 2131755744;
    public static final int mapping_route_generation_progress_generating_leg = 2131755745;
    /**
     * The value wraps onto the next line only for width. The field still takes the single literal
     * 2131755746, the last id of the route generation range.
     */
    public static final int mapping_route_generation_progress_recalculate_the_best_spray_width =
            2131755746;
    /**
     * The mapping_rover_battery_ names run from cell_voltage at 2131755747 to voltage at
     * 2131755753. type (2131755750) is followed by its smart_battery and solar_panel variants at
     * 2131755751 and 2131755752. The xdk_rover_battery_type_ pair holds 2131758800 and 2131758801
     * instead.
     */
    public static final int mapping_rover_battery_cell_voltage = 2131755747;
    public static final int mapping_rover_battery_current = 2131755748;
    public static final int mapping_rover_battery_temperature = 2131755749;
    public static final int mapping_rover_battery_type = 2131755750;
    /**
     * 测绘rover电池类型智能电池
     */
    public static final int mapping_rover_battery_type_smart_battery = 2131755751;
    /**
     * 测绘rover电池类型太阳能电池板
     */
    public static final int mapping_rover_battery_type_solar_panel = 2131755752;
    public static final int mapping_rover_battery_voltage = 2131755753;
    /**
     * mapping_rover_confirm_to_update (2131755754) comes just before the mapping_rover_connect_
     * run. That run starts at 2131755755 and extends to work_mode_switch at 2131755778.
     */
    public static final int mapping_rover_confirm_to_update = 2131755754;
    public static final int mapping_rover_connect = 2131755755;
    public static final int mapping_rover_connect_disconnect = 2131755756;
    public static final int mapping_rover_connect_enter_rtk_voice = 2131755757;
    public static final int mapping_rover_connect_exist_rtk_voice = 2131755758;
    /**
     * 链接失败
     */
    public static final int mapping_rover_connect_fail = 2131755759;
    public static final int mapping_rover_connect_fail_to_read_from_rover_voice = 2131755760;
    public static final int mapping_rover_connect_fail_to_set_as_rover = 2131755761;
    public static final int mapping_rover_connect_fail_to_set_as_rover_voice = 2131755762;
    /**
     * 罗弗在使用
     */
    public static final int mapping_rover_connect_in_use = 2131755763;
    /**
     * mapping_rover_connect_no_connect (2131755764) and mapping_rover_connect_not_connected
     * (2131755765) are adjacent yet separate ids, and mapping_common_no_connect (2131755509) is a
     * third. Code comparing ids must use the exact field it means.
     */
    public static final int mapping_rover_connect_no_connect = 2131755764;
    /**
     * 罗弗没有连接
     */
    public static final int mapping_rover_connect_not_connected = 2131755765;
    /**
     * 未与Rover连接
     */
    public static final int mapping_rover_connect_not_connected_voice = 2131755766;
    /**
     * Rover已连接（语音）
     */
    public static final int mapping_rover_connect_on_connected_voice = 2131755767;
    public static final int mapping_rover_connect_rover_connected_voice = 2131755768;
    public static final int mapping_rover_connect_rover_connecting_voice = 2131755769;
    /**
     * Rover断开连接语音
     */
    public static final int mapping_rover_connect_rover_disconnect_voice = 2131755770;
    /**
     * In the two pairs here, the voice id is one above its text id because the suffix sorts right
     * after the base name. rover_set 2131755771 pairs with rover_set_voice 2131755772, and
     * set_rover_time_out 2131755773 with its _voice form 2131755774.
     */
    public static final int mapping_rover_connect_rover_set = 2131755771;
    public static final int mapping_rover_connect_rover_set_voice = 2131755772;
    public static final int mapping_rover_connect_set_rover_time_out = 2131755773;
    public static final int mapping_rover_connect_set_rover_time_out_voice = 2131755774;
    /**
     * 开始连接罗弗链接
     */
    public static final int mapping_rover_connect_start = 2131755775;
    /**
     * rover连接超时语音
     */
    public static final int mapping_rover_connect_time_out_voice = 2131755776;
    /**
     * 未知设备
     */
    public static final int mapping_rover_connect_unknown_device = 2131755777;
    /**
     * 测绘rover连接工作模式切换提示
     */
    public static final int mapping_rover_connect_work_mode_switch = 2131755778;
    /**
     * 测距信息模式
     */
    public static final int mapping_rover_locating_info_mode = 2131755779;
    /**
     * 远程信息精度
     */
    public static final int mapping_rover_location_info_accuracy = 2131755780;
    /**
     * Rover定位信息数据链路局域网络状态断开连接
     */
    public static final int mapping_rover_location_info_data_link_local_network_status_disconnect =
            2131755781;
    /**
     * Rover定位信息数据链路局域网络状态普通
     */
    public static final int mapping_rover_location_info_data_link_local_network_status_normal =
            2131755782;
    /**
     * Rover定位信息rtcm数据
     */
    public static final int mapping_rover_location_info_rtcm_data = 2131755783;
    /**
     * Rover定位信息数据源远程站
     */
    public static final int mapping_rover_location_info_source_remote_station = 2131755784;
    /**
     * 罗弗下线
     */
    public static final int mapping_rover_off_line = 2131755785;
    /**
     * 罗弗在线
     */
    public static final int mapping_rover_on_line = 2131755786;
    /**
     * 罗弗设置通道失败
     */
    public static final int mapping_rover_setting_channel_fail = 2131755787;
    /**
     * 罗弗设置通道成功身份
     */
    public static final int mapping_rover_setting_channel_success_as = 2131755788;
    /**
     * 罗弗安装渠道超时
     */
    public static final int mapping_rover_setting_channel_time_out = 2131755789;
    /**
     * mapping_rover_setting_connect_cloud_station (2131755790) and its mobile station variant
     * (2131755791) follow the channel setting ids at 2131755787 to 2131755789.
     */
    public static final int mapping_rover_setting_connect_cloud_station = 2131755790;
    /**
     * 罗弗设置连接流动站
     */
    public static final int mapping_rover_setting_connect_mobile_station = 2131755791;
    /**
     * Shares its name after the prefix with xdk_rover_station_setting_remote_station_not_set
     * (2131758806), but the two differ by 3014. The mapping_ and xdk_ families have no fixed
     * offset between them.
     */
    public static final int mapping_rover_station_setting_remote_station_not_set = 2131755792;
    /**
     * 未知的设备
     */
    public static final int mapping_rover_unknown_device = 2131755793;
    /**
     * The attention ids run one 2131755794, three 2131755795 and two 2131755796, because "three"
     * sorts before "two". Adding N to the first id to reach the Nth message would return three
     * where two is meant.
     */
    public static final int mapping_rover_update_attention_one = 2131755794;
    public static final int mapping_rover_update_attention_three = 2131755795;
    public static final int mapping_rover_update_attention_two = 2131755796;
    /**
     * 罗弗更新取消
     */
    public static final int mapping_rover_update_cancel = 2131755797;
    /**
     * 确认要取消更新吗
     */
    public static final int mapping_rover_update_confirm_to_cancel_update = 2131755798;
    /**
     * 连接设备失败
     */
    public static final int mapping_rover_update_connect_device_fail = 2131755799;
    /**
     * Rover Update下载完成
     */
    public static final int mapping_rover_update_download_completed = 2131755800;
    /**
     * Rover更新下载错误
     */
    public static final int mapping_rover_update_download_error = 2131755801;
    /**
     * 远方更新下载
     */
    public static final int mapping_rover_update_downloading = 2131755802;
    /**
     * Rover Update设备未连接错误
     */
    public static final int mapping_rover_update_error_device_not_connected = 2131755803;
    /**
     * 无法获取设备信息
     */
    public static final int mapping_rover_update_error_get_device_info_fail = 2131755804;
    /**
     * 罗弗更新错误传输失败
     */
    public static final int mapping_rover_update_error_transmit_fail = 2131755805;
    /**
     * Rover Update Fail
     */
    public static final int mapping_rover_update_fail = 2131755806;
    /**
     * 远方更新得到设备版本失败
     */
    public static final int mapping_rover_update_get_device_version_fail = 2131755807;
    /**
     * 遥控器更新获取设备版本超时
     */
    public static final int mapping_rover_update_get_device_version_time_out = 2131755808;
    /**
     * Hint最新的Rover更新
     */
    public static final int mapping_rover_update_hint_newest = 2131755809;
    /**
     * Rover更新开始下载固件
     */
    public static final int mapping_rover_update_start_download_firmware = 2131755810;
    /**
     * 开始传送固件
     */
    public static final int mapping_rover_update_start_transmit_firmware = 2131755811;
    /**
     * Rover Update传输固件
     */
    public static final int mapping_rover_update_transmitting_firmware = 2131755812;
    /**
     * Rover Update等待后重新引导
     */
    public static final int mapping_rover_update_waiting_reboot = 2131755813;
    /**
     * RTCM云数据
     */
    public static final int mapping_rtcm_cloud_data = 2131755814;
    /**
     * RTCM Glonass数据
     */
    public static final int mapping_rtcm_glonass_ephemeris = 2131755815;
    /**
     * 测绘rtcm gps历书
     */
    public static final int mapping_rtcm_gps_ephemeris = 2131755816;
    /**
     * RTCM移动接收机
     */
    public static final int mapping_rtcm_mobile = 2131755817;
    /**
     * RTCM Radio Receiver
     */
    public static final int mapping_rtcm_radio = 2131755818;
    /**
     * RTCM。接收机
     */
    public static final int mapping_rtcm_receiver = 2131755819;
    /**
     * RTCM Station INFO
     */
    public static final int mapping_rtcm_station_info = 2131755820;
    /**
     * 扫描
     */
    public static final int mapping_scan = 2131755821;
    /**
     * 搜索错误为空的关键字
     */
    public static final int mapping_search_error_keyword_empty = 2131755822;
    /**
     * 搜索失败
     */
    public static final int mapping_search_fail = 2131755823;
    /**
     * 搜索界面提示词
     */
    public static final int mapping_search_hint_location = 2131755824;
    /**
     * 请输入土地名称或地址
     */
    public static final int mapping_search_hint_location_or_land = 2131755825;
    /**
     * 搜索结果
     */
    public static final int mapping_search_result = 2131755826;
    /**
     * 搜索界面none_searc结果
     */
    public static final int mapping_search_result_none = 2131755827;
    /**
     * 搜索
     */
    public static final int mapping_searching = 2131755828;
    /**
     * 段点
     */
    public static final int mapping_segment_points = 2131755829;
    /**
     * 请输入基地密码
     */
    public static final int mapping_station_enter_password = 2131755830;
    /**
     * 测绘station输入用户名
     */
    public static final int mapping_station_enter_username = 2131755831;
    /**
     * nearby_rf_station_searching_completed (2131755832) sits below rf_station_searching
     * (2131755833) by spelling, so the completed state has the smaller id. searching_has_stopped
     * and searching_station_from_rf follow at 2131755834 and 2131755835.
     */
    public static final int mapping_station_setting_nearby_rf_station_searching_completed = 2131755832;
    /**
     * 正在搜索射频站
     */
    public static final int mapping_station_setting_rf_station_searching = 2131755833;
    public static final int mapping_station_setting_searching_has_stopped = 2131755834;
    public static final int mapping_station_setting_searching_station_from_rf = 2131755835;
    /**
     * 测绘站设置setting远程站
     */
    public static final int mapping_station_setting_setting_remote_station = 2131755836;
    /**
     * Lies between setting_remote_station (2131755836) and setting_time_out (2131755838). The
     * matching xdk_station_setting_ success and time-out ids are 2131758826 and 2131758827.
     */
    public static final int mapping_station_setting_setting_success = 2131755837;
    /**
     * 测绘站设置设置远程站超时
     */
    public static final int mapping_station_setting_setting_time_out = 2131755838;
    /**
     * 测绘站设置站设置FAIL
     */
    public static final int mapping_station_setting_station_setting_fail = 2131755839;
    /**
     * 私有（类型）
     */
    public static final int mapping_station_type_private = 2131755840;
    /**
     * 公共（类型）
     */
    public static final int mapping_station_type_public = 2131755841;
    /**
     * 调查当前边界点
     */
    public static final int mapping_survey_bound_cuurent_point = 2131755842;
    /**
     * 边界点已被删除
     */
    public static final int mapping_survey_boundary_point_is_deleted = 2131755843;
    /**
     * 测绘边界安全距离
     */
    public static final int mapping_survey_boundary_safe_distance = 2131755844;
    /**
     * 确定要删除此边界点吗
     */
    public static final int mapping_survey_confirm_to_delete_boundary_point = 2131755845;
    /**
     * 调查创造无喷涂
     */
    public static final int mapping_survey_create_no_spray = 2131755846;
    /**
     * 创建障碍物
     */
    public static final int mapping_survey_create_obstacle = 2131755847;
    /**
     * 调查段
     */
    public static final int mapping_survey_create_segment = 2131755848;
    /**
     * 测绘创造点
     */
    public static final int mapping_survey_create_spot_point = 2131755849;
    /**
     * 调查当前标记
     */
    public static final int mapping_survey_current_marker = 2131755850;
    /**
     * 当前无喷涂
     */
    public static final int mapping_survey_current_no_spray = 2131755851;
    /**
     * Survey当前障碍物
     */
    public static final int mapping_survey_current_obstacle = 2131755852;
    /**
     * 当前节段
     */
    public static final int mapping_survey_current_segment = 2131755853;
    /**
     * 测量跟踪点
     */
    public static final int mapping_survey_current_spot = 2131755854;
    /**
     * 删除标记
     */
    public static final int mapping_survey_delete_marker = 2131755855;
    /**
     * Survey Error异常
     */
    public static final int mapping_survey_error_altitude_abnormal = 2131755856;
    /**
     * 调查边界交点
     */
    public static final int mapping_survey_error_boundary_intersection = 2131755857;
    /**
     * 禁区
     */
    public static final int mapping_survey_error_forbidden_zone = 2131755858;
    /**
     * 调查Error高清地图需要
     */
    public static final int mapping_survey_error_hd_map_needed = 2131755859;
    /**
     * 调查Error卫星少
     */
    public static final int mapping_survey_error_less_satellite = 2131755860;
    /**
     * 调查错误语音卫星少
     */
    public static final int mapping_survey_error_less_satellite_voice = 2131755861;
    /**
     * 测量低海拔精度
     */
    public static final int mapping_survey_error_low_elevation_accuracy = 2131755862;
    /**
     * One above its text form (2131755862). The position accuracy pair follows at 2131755864 and
     * 2131755865.
     */
    public static final int mapping_survey_error_low_elevation_accuracy_voice = 2131755863;
    /**
     * 测量Error低位置精度
     */
    public static final int mapping_survey_error_low_position_accuracy = 2131755864;
    /**
     * 调查错误低位置精度语音
     */
    public static final int mapping_survey_error_low_position_accuracy_voice = 2131755865;
    /**
     * 调查Error无位置
     */
    public static final int mapping_survey_error_no_position = 2131755866;
    /**
     * 调查错误无位置语音
     */
    public static final int mapping_survey_error_no_position_voice = 2131755867;
    /**
     * 测量错误站
     */
    public static final int mapping_survey_error_station = 2131755868;
    /**
     * 调查Error站被移动
     */
    public static final int mapping_survey_error_station_been_moved = 2131755869;
    /**
     * 调查错误站被移动语音
     */
    public static final int mapping_survey_error_station_been_moved_voice = 2131755870;
    /**
     * 测量Error station无位置
     */
    public static final int mapping_survey_error_station_no_position = 2131755871;
    /**
     * 测量错误与最后一点讨论过太接近
     */
    public static final int mapping_survey_error_too_close_to_last_point_voice = 2131755872;
    /**
     * 调查获得海拔点
     */
    public static final int mapping_survey_getting_altitude = 2131755873;
    /**
     * mapping_survey_getting_rover_info (2131755874) directly follows getting_altitude
     * (2131755873).
     */
    public static final int mapping_survey_getting_rover_info = 2131755874;
    /**
     * Hint退出全屏地图
     */
    public static final int mapping_survey_hint_exit_full_screen_map = 2131755875;
    /**
     * 测量土地未找到
     */
    public static final int mapping_survey_land_not_found = 2131755876;
    /**
     * 调查映射初始数据不清楚
     */
    public static final int mapping_survey_mapping_init_data_fail = 2131755877;
    /**
     * Holds 2131755878. The next two declarations jump to 2131755914 and 2131755915, and the
     * values in between resume with mapping_survey_mode.
     */
    public static final int mapping_survey_marker_rename_empty_name = 2131755878;
    /**
     * 调查未知的土地
     */
    public static final int mapping_survey_unknown_land = 2131755914;
    /**
     * 调查未知的Landtype
     */
    public static final int mapping_survey_unknown_land_type = 2131755915;
    /**
     * Takes 2131755879, continuing from marker_rename_empty_name rather than from the two
     * unknown_land fields declared just above. Their values, 2131755914 and 2131755915, fall after
     * mapping_survey_title (2131755913).
     */
    public static final int mapping_survey_mode = 2131755879;
    /**
     * The three _safe_distance ids sit apart: boundary 2131755844, no_spray 2131755880 and
     * obstacle 2131755881. This is because survey_boundary_ sorts well before survey_no_spray_.
     */
    public static final int mapping_survey_no_spray_safe_distance = 2131755880;
    /**
     * 测绘障碍安全距离
     */
    public static final int mapping_survey_obstacle_safe_distance = 2131755881;
    /**
     * 测绘记录边界点声音
     */
    public static final int mapping_survey_record_boundary_point_voice = 2131755882;
    /**
     * 测量记录音频
     */
    public static final int mapping_survey_record_marker_voice = 2131755883;
    /**
     * 测绘录音无喷涂点
     */
    public static final int mapping_survey_record_no_spray_point = 2131755884;
    /**
     * 测量记录无喷涂点音频
     */
    public static final int mapping_survey_record_no_spray_point_voice = 2131755885;
    /**
     * 测量记录障碍物点
     */
    public static final int mapping_survey_record_obstacle_point = 2131755886;
    /**
     * 测绘记录音频点未通过
     */
    public static final int mapping_survey_record_obstacle_point_fail_voice = 2131755887;
    /**
     * 勘测记录障碍物point语音
     */
    public static final int mapping_survey_record_obstacle_point_voice = 2131755888;
    /**
     * The record voice ids mix numbered and plain names: segment_point_voice1 2131755889,
     * spot_point_voice 2131755890, spot_point_voice2 2131755891 and recording_spot_point_voice3
     * 2131755896. The digit is part of the identifier only. voice3 is five above voice2 because
     * four recording_ fail ids, 2131755892 to 2131755895, sort between them.
     */
    public static final int mapping_survey_record_segment_point_voice1 = 2131755889;
    /**
     * 测绘记录点位置
     */
    public static final int mapping_survey_record_spot_point_voice = 2131755890;
    public static final int mapping_survey_record_spot_point_voice2 = 2131755891;
    /**
     * 测量记录边界点未通过
     */
    public static final int mapping_survey_recording_boundary_point_fail_voice = 2131755892;
    /**
     * 测量录音无喷涂点
     */
    public static final int mapping_survey_recording_no_spray_fail_voice = 2131755893;
    /**
     * 测量记录片段点fail音频
     */
    public static final int mapping_survey_recording_segment_point_fail_voice = 2131755894;
    /**
     * recording_spot_point_fail_voice (2131755895) and recording_spot_point_voice3 (2131755896)
     * close the recording ids, and the remove_ ids start right after at 2131755897.
     */
    public static final int mapping_survey_recording_spot_point_fail_voice = 2131755895;
    public static final int mapping_survey_recording_spot_point_voice3 = 2131755896;
    /**
     * 移除边界点声音
     */
    public static final int mapping_survey_remove_boundary_point_voice = 2131755897;
    /**
     * 移除当前障碍物
     */
    public static final int mapping_survey_remove_current_obstacle = 2131755898;
    /**
     * 去掉了上一边界点
     */
    public static final int mapping_survey_remove_last_boundary_point = 2131755899;
    /**
     * 去掉上一个未喷洒点
     */
    public static final int mapping_survey_remove_last_no_spray_point = 2131755900;
    /**
     * 已经删除了上一节障碍物
     */
    public static final int mapping_survey_remove_last_obstacle_point = 2131755901;
    /**
     * 删除了最后一个段
     */
    public static final int mapping_survey_remove_last_segment_point = 2131755902;
    /**
     * 去掉了最后一个地图点
     */
    public static final int mapping_survey_remove_last_spot_point = 2131755903;
    /**
     * Survey未喷射
     */
    public static final int mapping_survey_remove_no_spray = 2131755904;
    /**
     * 移除未喷涂点音频
     */
    public static final int mapping_survey_remove_no_spray_point_voice = 2131755905;
    /**
     * 移除障碍物点声音
     */
    public static final int mapping_survey_remove_obstacle_point_voice = 2131755906;
    /**
     * 拔掉段点音频
     */
    public static final int mapping_survey_remove_segment_point_voice = 2131755907;
    /**
     * 拔掉点
     */
    public static final int mapping_survey_remove_spot = 2131755908;
    /**
     * 移除点音频
     */
    public static final int mapping_survey_remove_spot_point_voice = 2131755909;
    /**
     * 测量段数
     */
    public static final int mapping_survey_segment_num = 2131755910;
    /**
     * 喷涂宽度
     */
    public static final int mapping_survey_spray_width = 2131755911;
    /**
     * spray_width_adjust (2131755912) is one above mapping_survey_spray_width (2131755911), and
     * title (2131755913) comes next. The following values, 2131755914 and 2131755915, belong to
     * the two unknown_land fields declared earlier.
     */
    public static final int mapping_survey_spray_width_adjust = 2131755912;
    /**
     * 测量Title
     */
    public static final int mapping_survey_title = 2131755913;
    /**
     * Takes the value right after the unknown_land ids. It is distinct from mapping_common_unknown
     * (2131755542), mapping_rover_unknown_device (2131755793) and unknown (2131758548).
     */
    public static final int mapping_unknwon_operator = 2131755916;
    /**
     * mapping_username_cannot_empty (2131755917) and mapping_password_cannot_empty (2131755705)
     * are 212 apart, not an adjacent pair.
     */
    public static final int mapping_username_cannot_empty = 2131755917;
    /**
     * The mappping_ names hold 2131755918 to 2131755920, above every mapping_ id in the class,
     * because at the fifth letter "p" sorts after "i". mappping_fragment_title_ai_land_task
     * (2131755920) and mapping_fragment_title_ai_task_land (2131755607) are different ids.
     */
    public static final int mappping_ai_land_task_confirm_to_delete_task = 2131755918;
    public static final int mappping_ai_land_task_delete_task = 2131755919;
    /**
     * 碎片标题AI地块任务
     */
    public static final int mappping_fragment_title_ai_land_task = 2131755920;
    public static final int mapquest_aerial = 2131755921;
    public static final int mapquest_osm = 2131755922;
    /**
     * 地图测量面积大小
     */
    public static final int maptool_measure_areasize = 2131755923;
    /**
     * The maptool_measure_ ids run in name order from areasize at 2131755923 to title at
     * 2131755929. btn_clear, btn_mark and btn_undo therefore take 2131755924 to 2131755926.
     */
    public static final int maptool_measure_btn_clear = 2131755924;
    /**
     * 地图标记
     */
    public static final int maptool_measure_btn_mark = 2131755925;
    public static final int maptool_measure_btn_undo = 2131755926;
    /**
     * 地图测量距离
     */
    public static final int maptool_measure_distance = 2131755927;
    public static final int maptool_measure_invalid = 2131755928;
    public static final int maptool_measure_title = 2131755929;
    /**
     * The material_ names take 13 consecutive values, 2131755930 to 2131755942. The next field
     * starts at 2131755946, so 2131755943 to 2131755945 are used by no field here.
     */
    public static final int material_clock_display_divider = 2131755930;
    public static final int material_clock_toggle_content_description = 2131755931;
    public static final int material_hour_selection = 2131755932;
    public static final int material_hour_suffix = 2131755933;
    public static final int material_minute_selection = 2131755934;
    public static final int material_minute_suffix = 2131755935;
    public static final int material_slider_range_end = 2131755936;
    public static final int material_slider_range_start = 2131755937;
    public static final int material_timepicker_am = 2131755938;
    public static final int material_timepicker_hour = 2131755939;
    public static final int material_timepicker_minute = 2131755940;
    public static final int material_timepicker_pm = 2131755941;
    public static final int material_timepicker_select_time = 2131755942;
    /**
     * Opens a run of 35 mtrl_ fields at consecutive values 2131755946 to 2131755980, in name
     * order. For example, mtrl_picker_cancel is 2131755953 and mtrl_picker_save is 2131755970.
     */
    public static final int mtrl_badge_numberless_content_description = 2131755946;
    public static final int mtrl_chip_close_icon_content_description = 2131755947;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131755948;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755949;
    public static final int mtrl_picker_a11y_next_month = 2131755950;
    public static final int mtrl_picker_a11y_prev_month = 2131755951;
    public static final int mtrl_picker_announce_current_selection = 2131755952;
    public static final int mtrl_picker_cancel = 2131755953;
    public static final int mtrl_picker_confirm = 2131755954;
    public static final int mtrl_picker_date_header_selected = 2131755955;
    public static final int mtrl_picker_date_header_title = 2131755956;
    public static final int mtrl_picker_date_header_unselected = 2131755957;
    public static final int mtrl_picker_day_of_week_column_header = 2131755958;
    public static final int mtrl_picker_invalid_format = 2131755959;
    public static final int mtrl_picker_invalid_format_example = 2131755960;
    public static final int mtrl_picker_invalid_format_use = 2131755961;
    public static final int mtrl_picker_invalid_range = 2131755962;
    public static final int mtrl_picker_navigate_to_year_description = 2131755963;
    public static final int mtrl_picker_out_of_range = 2131755964;
    public static final int mtrl_picker_range_header_only_end_selected = 2131755965;
    public static final int mtrl_picker_range_header_only_start_selected = 2131755966;
    public static final int mtrl_picker_range_header_selected = 2131755967;
    public static final int mtrl_picker_range_header_title = 2131755968;
    public static final int mtrl_picker_range_header_unselected = 2131755969;
    public static final int mtrl_picker_save = 2131755970;
    public static final int mtrl_picker_text_input_date_hint = 2131755971;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755972;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755973;
    public static final int mtrl_picker_text_input_day_abbr = 2131755974;
    public static final int mtrl_picker_text_input_month_abbr = 2131755975;
    public static final int mtrl_picker_text_input_year_abbr = 2131755976;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755977;
    public static final int mtrl_picker_toggle_to_day_selection = 2131755978;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131755979;
    public static final int mtrl_picker_toggle_to_year_selection = 2131755980;
    /**
     * 我的位置
     */
    public static final int my_location = 2131755981;
    /**
     * my_team (2131755982) and navigation_update_new (2131755983) directly follow my_location
     * (2131755981).
     */
    public static final int my_team = 2131755982;
    public static final int navigation_update_new = 2131755983;
    /**
     * 网络确认
     */
    public static final int network_confirm = 2131755984;
    public static final int network_name = 2131755985;
    /**
     * 网络密码
     */
    public static final int network_password = 2131755986;
    /**
     * 禁止飞行区
     */
    public static final int nofly = 2131755987;
    /**
     * The number in each nofly_error_ name is part of the identifier and unrelated to its value:
     * nofly_error_10000 holds 2131755988 and nofly_error_20001 holds 2131755995. The eleven
     * numbered fields are consecutive up to 2131755998. The class holds no table from an error
     * number to its id.
     */
    public static final int nofly_error_10000 = 2131755988;
    public static final int nofly_error_10001 = 2131755989;
    public static final int nofly_error_10002 = 2131755990;
    public static final int nofly_error_10003 = 2131755991;
    public static final int nofly_error_10200 = 2131755992;
    public static final int nofly_error_10201 = 2131755993;
    public static final int nofly_error_10301 = 2131755994;
    public static final int nofly_error_20001 = 2131755995;
    public static final int nofly_error_20002 = 2131755996;
    public static final int nofly_error_20003 = 2131755997;
    public static final int nofly_error_20004 = 2131755998;
    /**
     * nofly_error_code (2131755999) sorts after the numbered names because a letter sorts after
     * every digit. nofly_error_unknown takes 2131756000 next.
     */
    public static final int nofly_error_code = 2131755999;
    public static final int nofly_error_unknown = 2131756000;
    /**
     * nofly_white (2131756001) is followed by offline at 2131756004, so 2131756002 and 2131756003
     * are used by no field here.
     */
    public static final int nofly_white = 2131756001;
    public static final int offline = 2131756004;
    /**
     * operation_common_error takes 2131756019, 15 above offline, so 2131756005 to 2131756018 are
     * used by no field here.
     */
    public static final int operation_common_error = 2131756019;
    /**
     * Jumps 1354 above operation_common_error, so the 1353 values from 2131756020 to 2131757372
     * belong to no field in this class. This is the widest skip in the class. A value placed in it
     * must still be checked against every number already in use.
     */
    public static final int password_login = 2131757373;
    public static final int password_toggle_content_description = 2131757374;
    /**
     * The path_password_ ids run from eye at 2131757375 to strike_through at 2131757378. They
     * follow password_login (2131757373) and password_toggle_content_description (2131757374).
     */
    public static final int path_password_eye = 2131757375;
    public static final int path_password_eye_mask_strike_through = 2131757376;
    public static final int path_password_eye_mask_visible = 2131757377;
    public static final int path_password_strike_through = 2131757378;
    /**
     * The ten permission_name_ ids run from accounts at 2131757379 to storage at 2131757388 in
     * alphabetical order. Each id is the first id plus the name's rank; location, for example, is
     * 2131757379 + 4 = 2131757383.
     */
    public static final int permission_name_accounts = 2131757379;
    public static final int permission_name_calendar = 2131757380;
    public static final int permission_name_camera = 2131757381;
    public static final int permission_name_contacts = 2131757382;
    public static final int permission_name_location = 2131757383;
    public static final int permission_name_microphone = 2131757384;
    public static final int permission_name_phone = 2131757385;
    public static final int permission_name_sensors = 2131757386;
    public static final int permission_name_sms = 2131757387;
    public static final int permission_name_storage = 2131757388;
    public static final int public_transport = 2131757389;
    /**
     * The three camera hint ids are consecutive, so hint_N is 2131757389 plus N; hint_3 is
     * 2131757392. qrcode_camera_open_fail follows at 2131757393.
     */
    public static final int qrcode_camera_hint_1 = 2131757390;
    public static final int qrcode_camera_hint_2 = 2131757391;
    public static final int qrcode_camera_hint_3 = 2131757392;
    public static final int qrcode_camera_open_fail = 2131757393;
    /**
     * Sits 907 above qrcode_camera_open_fail (2131757393), so 2131757394 to 2131758299 are used by
     * no field here. roads_nl follows at 2131758301.
     */
    public static final int release_refresh_team = 2131758300;
    /**
     * 公路
     */
    public static final int roads_nl = 2131758301;
    /**
     * samples (2131758468) is 167 above roads_nl (2131758301), leaving 2131758302 to 2131758467
     * without a field here.
     */
    public static final int samples = 2131758468;
    /**
     * search_menu_title (2131758469) is adjacent to session_session_command_timeout (2131758470).
     * That field is a separate id from xdk_command_timeout (2131758628).
     */
    public static final int search_menu_title = 2131758469;
    /**
     * 会话命令超时
     */
    public static final int session_session_command_timeout = 2131758470;
    /**
     * 更新安装开始
     */
    public static final int session_update_install = 2131758471;
    /**
     * 更新安装失败
     */
    public static final int session_update_install_fail = 2131758472;
    /**
     * 更新安装成功
     */
    public static final int session_update_install_success = 2131758473;
    /**
     * 更新设置IP失败
     */
    public static final int session_update_set_ip_fail = 2131758474;
    /**
     * Sits between set_ip_fail (2131758474) and unknown_status (2131758476). The session_update_
     * ids run from install at 2131758471 to wireless_fail at 2131758477.
     */
    public static final int session_update_set_local_para_fail = 2131758475;
    /**
     * 会话未知更新状态
     */
    public static final int session_update_unknown_status = 2131758476;
    /**
     * 会话无线更新
     */
    public static final int session_update_wireless_fail = 2131758477;
    /**
     * 隐藏自己
     */
    public static final int set_mode_hide_me = 2131758478;
    /**
     * The set_mode_ ids run hide_me 2131758478, offline 2131758479, online 2131758480 and show_me
     * 2131758481. hide_me and show_me are three apart, so neither id is reached from the other by
     * adding or subtracting one.
     */
    public static final int set_mode_offline = 2131758479;
    public static final int set_mode_online = 2131758480;
    public static final int set_mode_show_me = 2131758481;
    /**
     * 跳过
     */
    public static final int skip = 2131758482;
    /**
     * 截取地图快照
     */
    public static final int snapshot = 2131758483;
    /**
     * states (2131758484) and status_bar_notification_info_overflow (2131758485) are followed by
     * support_dialog_no at 2131758487, skipping 2131758486.
     */
    public static final int states = 2131758484;
    public static final int status_bar_notification_info_overflow = 2131758485;
    /**
     * support_dialog_no (2131758487) is one below support_dialog_yes (2131758488), in spelling
     * order.
     */
    public static final int support_dialog_no = 2131758487;
    /**
     * 支持对话框是的
     */
    public static final int support_dialog_yes = 2131758488;
    public static final int swipe_refresh_team = 2131758489;
    /**
     * A separate id from base_terrain_sensitivity (2131755119). The level names after it sort as
     * hi, hi_desc, high_crop, high_crop_desc, low, low_desc, mid and mid_desc, at 2131758491 to
     * 2131758498, so each _desc id is one above its level. low (2131758495) lies above hi
     * (2131758491), so the ids do not rank sensitivity.
     */
    public static final int terrain_sensitivity = 2131758490;
    public static final int terrain_sensitivity_hi = 2131758491;
    public static final int terrain_sensitivity_hi_desc = 2131758492;
    /**
     * 地形作物
     */
    public static final int terrain_sensitivity_high_crop = 2131758493;
    /**
     * 描述高地作物
     */
    public static final int terrain_sensitivity_high_crop_desc = 2131758494;
    public static final int terrain_sensitivity_low = 2131758495;
    public static final int terrain_sensitivity_low_desc = 2131758496;
    public static final int terrain_sensitivity_mid = 2131758497;
    public static final int terrain_sensitivity_mid_desc = 2131758498;
    /**
     * toast_message (2131758499) and topo (2131758500) are followed by unit_area_acre at
     * 2131758502, leaving 2131758501 without a field here.
     */
    public static final int toast_message = 2131758499;
    public static final int topo = 2131758500;
    /**
     * 英亩单位区域
     */
    public static final int unit_area_acre = 2131758502;
    /**
     * Every unit_ base field in the class has its _name partner exactly one higher, from acre at
     * 2131758502 and 2131758503 through ml at 2131758546 and 2131758547. The spacing comes from
     * the literals, not from any rule in the class. Reaching a name id by adding one to a unit id
     * works only while new units get two adjacent values in that order.
     */
    public static final int unit_area_acre_name = 2131758503;
    public static final int unit_area_are = 2131758504;
    public static final int unit_area_are_name = 2131758505;
    /**
     * 面积单位CM2
     */
    public static final int unit_area_cm2 = 2131758506;
    public static final int unit_area_cm2_name = 2131758507;
    /**
     * 单位面积DM2
     */
    public static final int unit_area_dm2 = 2131758508;
    public static final int unit_area_dm2_name = 2131758509;
    /**
     * 单位面积
     */
    public static final int unit_area_ft2 = 2131758510;
    public static final int unit_area_ft2_name = 2131758511;
    /**
     * 单位区域HA
     */
    public static final int unit_area_ha = 2131758512;
    public static final int unit_area_ha_name = 2131758513;
    /**
     * 面积单位km2
     */
    public static final int unit_area_km2 = 2131758514;
    public static final int unit_area_km2_name = 2131758515;
    /**
     * unit_area_m2 (2131758516) sorts before unit_area_mi2 (2131758518) because the digit 2 comes
     * before any letter, and unit_area_mu (2131758520) comes after both. The area ids therefore do
     * not follow unit size.
     */
    public static final int unit_area_m2 = 2131758516;
    public static final int unit_area_m2_name = 2131758517;
    public static final int unit_area_mi2 = 2131758518;
    public static final int unit_area_mi2_name = 2131758519;
    /**
     * 单位面积
     */
    public static final int unit_area_mu = 2131758520;
    public static final int unit_area_mu_name = 2131758521;
    /**
     * 长度单位厘米
     */
    public static final int unit_length_cm = 2131758522;
    public static final int unit_length_cm_name = 2131758523;
    /**
     * 单位长度
     */
    public static final int unit_length_dm = 2131758524;
    public static final int unit_length_dm_name = 2131758525;
    /**
     * unit_length_ft (2131758526) sits between dm (2131758524) and km (2131758528). The length ids
     * run from cm at 2131758522 to yd at 2131758532 by spelling, each with its _name one above.
     */
    public static final int unit_length_ft = 2131758526;
    public static final int unit_length_ft_name = 2131758527;
    /**
     * 长度单位公里
     */
    public static final int unit_length_km = 2131758528;
    public static final int unit_length_km_name = 2131758529;
    /**
     * 长度单位m
     */
    public static final int unit_length_m = 2131758530;
    public static final int unit_length_m_name = 2131758531;
    /**
     * 单位长度yd
     */
    public static final int unit_length_yd = 2131758532;
    public static final int unit_length_yd_name = 2131758533;
    /**
     * The speed ids run kmph 2131758534, mph 2131758536 and mps 2131758538, each with its _name id
     * one above.
     */
    public static final int unit_speed_kmph = 2131758534;
    public static final int unit_speed_kmph_name = 2131758535;
    public static final int unit_speed_mph = 2131758536;
    public static final int unit_speed_mph_name = 2131758537;
    /**
     * 速度单位MPS
     */
    public static final int unit_speed_mps = 2131758538;
    public static final int unit_speed_mps_name = 2131758539;
    /**
     * The volume ids run gal_uk 2131758540, gal_us 2131758542, l 2131758544 and ml 2131758546. The
     * two gallon entries are separate ids two apart, so code picks between them by field, not by
     * the shared prefix.
     */
    public static final int unit_volume_gal_uk = 2131758540;
    public static final int unit_volume_gal_uk_name = 2131758541;
    public static final int unit_volume_gal_us = 2131758542;
    public static final int unit_volume_gal_us_name = 2131758543;
    public static final int unit_volume_l = 2131758544;
    public static final int unit_volume_l_name = 2131758545;
    /**
     * 容量单位毫升
     */
    public static final int unit_volume_ml = 2131758546;
    public static final int unit_volume_ml_name = 2131758547;
    /**
     * 未知的
     */
    public static final int unknown = 2131758548;
    /**
     * Declared after unknown but holds 2131758676, between xdk_error_empty_user_name (2131758675)
     * and xdk_errorcode_f (2131758677). It is the only xdk_ field declared apart from the xdk_
     * block further down.
     */
    public static final int xdk_errorcode = 2131758676;
    /**
     * Takes 2131758551, three above unknown (2131758548), so 2131758549 and 2131758550 have no
     * field here. The webapp_string_ ids then run without gaps to server_unknown_error at
     * 2131758571.
     */
    public static final int webapp_string_choose_your_file = 2131758551;
    /**
     * Web应用程序通用加载
     */
    public static final int webapp_string_common_Loading = 2131758552;
    /**
     * Web应用程序试试看
     */
    public static final int webapp_string_common_try = 2131758553;
    /**
     * Web应用程序网络不可用
     */
    public static final int webapp_string_net_not_available = 2131758554;
    /**
     * Web应用程序页面错误
     */
    public static final int webapp_string_page_wrong = 2131758555;
    /**
     * Web应用程序服务器认证失败
     */
    public static final int webapp_string_server_auth_fail = 2131758556;
    /**
     * Web应用程序服务器连接错误
     */
    public static final int webapp_string_server_connect_error = 2131758557;
    /**
     * Web应用程序服务器连接失败
     */
    public static final int webapp_string_server_connect_fail = 2131758558;
    /**
     * Web应用程序服务器连接超时
     */
    public static final int webapp_string_server_connect_timeout = 2131758559;
    /**
     * Web应用程序服务器找不到
     */
    public static final int webapp_string_server_domain_not_found = 2131758560;
    /**
     * Web应用程序服务器文件错误
     */
    public static final int webapp_string_server_file_error = 2131758561;
    /**
     * Web应用程序服务器找不到文件
     */
    public static final int webapp_string_server_file_not_found = 2131758562;
    /**
     * Web应用程序服务器握手失败
     */
    public static final int webapp_string_server_handshake_fail = 2131758563;
    /**
     * Web应用程序服务器非法链接
     */
    public static final int webapp_string_server_illegal_link = 2131758564;
    /**
     * Web应用程序服务器登录过期
     */
    public static final int webapp_string_server_login_expired = 2131758565;
    /**
     * Web应用程序服务器Proxy验证失败
     */
    public static final int webapp_string_server_proxy_auth_fail = 2131758566;
    /**
     * Web应用程序服务器读写失败
     */
    public static final int webapp_string_server_read_write_fail = 2131758567;
    /**
     * Web应用程序服务器重定向忙碌
     */
    public static final int webapp_string_server_redirect_busy = 2131758568;
    /**
     * Web 应用程序服务器请求正在忙碌
     */
    public static final int webapp_string_server_request_busy = 2131758569;
    /**
     * Web 应用程序服务器逃离
     */
    public static final int webapp_string_server_running_away = 2131758570;
    /**
     * 未知错误
     */
    public static final int webapp_string_server_unknown_error = 2131758571;
    /**
     * Cloud连接超时
     */
    public static final int xag_cloud_connect_time_out = 2131758572;
    /**
     * Cloud服务器返回错误码
     */
    public static final int xag_cloud_error_code = 2131758573;
    /**
     * Cloud Json Prase错误
     */
    public static final int xag_cloud_json_parse_wrong = 2131758574;
    /**
     * Cloud网络未连接
     */
    public static final int xag_cloud_net_not_connected = 2131758575;
    /**
     * Cloud服务器连接失败
     */
    public static final int xag_cloud_server_connect_fail = 2131758576;
    /**
     * 遥机远程状态低功耗
     */
    public static final int xdf_remote_status_low_power = 2131758577;
    /**
     * 确定断开A2 Cloud Station吗
     */
    public static final int xdk_a2_cloud_confirm_to_disconnect = 2131758578;
    /**
     * Sits between confirm_to_disconnect (2131758578) and is_open (2131758580). Each of the three
     * is 3150 above its mapping_a2_cloud_ twin.
     */
    public static final int xdk_a2_cloud_is_disconnected = 2131758579;
    /**
     * A2云服务已开放
     */
    public static final int xdk_a2_cloud_is_open = 2131758580;
    /**
     * 精度
     */
    public static final int xdk_accuracy = 2131758581;
    /**
     * 精度等级
     */
    public static final int xdk_accuracy_level = 2131758582;
    /**
     * Alt
     */
    public static final int xdk_alt = 2131758583;
    /**
     * 海拔高度
     */
    public static final int xdk_altitude = 2131758584;
    /**
     * 应用程序更新下载进度
     */
    public static final int xdk_app_update_download_progress = 2131758585;
    /**
     * 应用程序更新下载
     */
    public static final int xdk_app_update_downloading = 2131758586;
    /**
     * 应用程序更新失败
     */
    public static final int xdk_app_update_fail = 2131758587;
    /**
     * 应用程序更新找到
     */
    public static final int xdk_app_update_found = 2131758588;
    /**
     * 应用程序更新标题
     */
    public static final int xdk_app_update_title = 2131758589;
    /**
     * Auth访问服务器超时
     */
    public static final int xdk_auth_access_server_timeout = 2131758590;
    /**
     * The xdk_auth_ ids run in name order from access_server_timeout at 2131758590 to
     * verify_success at 2131758611. data_transform_error takes 2131758591 and error_code takes
     * 2131758592.
     */
    public static final int xdk_auth_data_transform_error = 2131758591;
    /**
     * Auth错误码
     */
    public static final int xdk_auth_error_code = 2131758592;
    /**
     * 体验邀请
     */
    public static final int xdk_auth_experience_invitation = 2131758593;
    /**
     * Auth文件不存在
     */
    public static final int xdk_auth_file_not_exist = 2131758594;
    /**
     * get_team_fault (2131758595), input_invitation_code (2131758596) and login_client_auth_failed
     * (2131758597) are consecutive. xdk_invitation_code is a separate id at 2131758708.
     */
    public static final int xdk_auth_get_team_fault = 2131758595;
    public static final int xdk_auth_input_invitation_code = 2131758596;
    public static final int xdk_auth_login_client_auth_failed = 2131758597;
    /**
     * Auth Login到期
     */
    public static final int xdk_auth_login_expired = 2131758598;
    /**
     * Auth登录失败Hit
     */
    public static final int xdk_auth_login_failed_hint = 2131758599;
    /**
     * Auth登录解析错误
     */
    public static final int xdk_auth_login_parsing_error = 2131758600;
    /**
     * The xdk_auth_login_ ids run client_auth_failed 2131758597, expired 2131758598, failed_hint
     * 2131758599, parsing_error 2131758600 and unknown_error 2131758601. xdk_auth_login_expired
     * and webapp_string_server_login_expired (2131758565) are different ids.
     */
    public static final int xdk_auth_login_unknown_error = 2131758601;
    public static final int xdk_auth_no_data = 2131758602;
    public static final int xdk_auth_no_network = 2131758603;
    public static final int xdk_auth_request_result_empty = 2131758604;
    /**
     * setting_up (2131758605) and setting_up_success (2131758606) are adjacent.
     * sync_with_server_time_err (2131758607) and uplevel_directory (2131758608) follow before the
     * verify ids.
     */
    public static final int xdk_auth_setting_up = 2131758605;
    public static final int xdk_auth_setting_up_success = 2131758606;
    public static final int xdk_auth_sync_with_server_time_err = 2131758607;
    public static final int xdk_auth_uplevel_directory = 2131758608;
    /**
     * Auth认证
     */
    public static final int xdk_auth_verify = 2131758609;
    /**
     * 认证失败
     */
    public static final int xdk_auth_verify_fail = 2131758610;
    /**
     * 鉴定成功
     */
    public static final int xdk_auth_verify_success = 2131758611;
    /**
     * 数据源
     */
    public static final int xdk_base_source = 2131758612;
    /**
     * 北斗
     */
    public static final int xdk_beidou = 2131758613;
    /**
     * 蓝牙
     */
    public static final int xdk_bluetooth = 2131758614;
    /**
     * xdk_bootloader (2131758615) and mapping_common_bootloader (2131755485) are separate ids;
     * xdk_btn_apply follows at 2131758616.
     */
    public static final int xdk_bootloader = 2131758615;
    public static final int xdk_btn_apply = 2131758616;
    /**
     * 简单渠道
     */
    public static final int xdk_channel_simple = 2131758617;
    /**
     * xdk_cloud_apierror (2131758618) and xdk_cloud_base_station (2131758619) start the xdk_cloud_
     * run, which ends at xdk_cloud_station (2131758622). xdk_httperror is a separate id at
     * 2131758699.
     */
    public static final int xdk_cloud_apierror = 2131758618;
    public static final int xdk_cloud_base_station = 2131758619;
    /**
     * 云无人
     */
    public static final int xdk_cloud_nobody = 2131758620;
    /**
     * 云服务
     */
    public static final int xdk_cloud_service = 2131758621;
    /**
     * 云站
     */
    public static final int xdk_cloud_station = 2131758622;
    /**
     * The collect type ids are consecutive from 2131758623, while the name suffixes go 01, 02, 03,
     * 05, 06. type_05 is therefore 2131758623 + 3 = 2131758626, not + 4, and type_06 is
     * 2131758627. Adding the suffix number minus one gives the wrong id past type_03.
     */
    public static final int xdk_collect_type_01 = 2131758623;
    /**
     * 数据收集类型02
     */
    public static final int xdk_collect_type_02 = 2131758624;
    /**
     * 数据采集类型03
     */
    public static final int xdk_collect_type_03 = 2131758625;
    /**
     * 数据采集类型05
     */
    public static final int xdk_collect_type_05 = 2131758626;
    /**
     * 数据采集类型06
     */
    public static final int xdk_collect_type_06 = 2131758627;
    /**
     * xdk_command_timeout (2131758628) and session_session_command_timeout (2131758470) are
     * different ids 158 apart.
     */
    public static final int xdk_command_timeout = 2131758628;
    /**
     * 没有数据
     */
    public static final int xdk_common_nodata = 2131758629;
    /**
     * 一般数据刷新
     */
    public static final int xdk_common_refresh = 2131758630;
    /**
     * Matches mapping_cors_confirm_to_disconnect_the_cors (2131755553) in wording but lies 3078
     * above it, an offset unlike the 3150 of the a2_cloud names.
     */
    public static final int xdk_confirm_to_disconnect_the_cors = 2131758631;
    /**
     * 连接
     */
    public static final int xdk_connect = 2131758632;
    /**
     * 连接基站
     */
    public static final int xdk_connect_base_station = 2131758633;
    /**
     * 确认使用站台
     */
    public static final int xdk_connect_station_confirm_to_use_the_station = 2131758634;
    /**
     * Adjacent to xdk_connect_station_confirm_to_use_the_station (2131758634) because "connect"
     * sorts before "cors".
     */
    public static final int xdk_cors_disconnect = 2131758635;
    /**
     * Cors Error没有位置
     */
    public static final int xdk_cors_error_no_position = 2131758636;
    /**
     * One above xdk_cors_error_no_position (2131758636) and one below xdk_cors_login_success
     * (2131758638).
     */
    public static final int xdk_cors_login_fail = 2131758637;
    /**
     * Cors登录成功
     */
    public static final int xdk_cors_login_success = 2131758638;
    /**
     * 端口
     */
    public static final int xdk_cors_port = 2131758639;
    /**
     * 服务器
     */
    public static final int xdk_cors_server = 2131758640;
    /**
     * A separate id that sorts after every xdk_cors_ name, since "r" follows "o". It is distinct
     * from mapping_common_cors (2131755492).
     */
    public static final int xdk_cros = 2131758641;
    /**
     * 数据链路网络
     */
    public static final int xdk_data_link_network = 2131758642;
    /**
     * 数据链网络卡1
     */
    public static final int xdk_data_link_network_card_1 = 2131758643;
    /**
     * 数据链路网络card 2
     */
    public static final int xdk_data_link_network_card_2 = 2131758644;
    /**
     * 数据链网络卡3
     */
    public static final int xdk_data_link_network_card_3 = 2131758645;
    /**
     * 数据链网络状态连接失败
     */
    public static final int xdk_data_link_network_status_connect_fail = 2131758646;
    /**
     * connect_fail (2131758646) and ok (2131758647) are adjacent.
     * xdl_data_link_network_status_no_net holds 2131758845 at the end of the class, 198 higher, so
     * the status ids do not form one run.
     */
    public static final int xdk_data_link_network_status_ok = 2131758647;
    /**
     * 数据链路通信状态
     */
    public static final int xdk_data_link_status = 2131758648;
    /**
     * 数据传输
     */
    public static final int xdk_data_transmission = 2131758649;
    /**
     * 设备信息4g版本
     */
    public static final int xdk_device_info_4g_version = 2131758650;
    /**
     * xdk_device_info_device_id (2131758651) is 3065 above mapping_device_info_device_id
     * (2131755586), yet another offset between the two families.
     */
    public static final int xdk_device_info_device_id = 2131758651;
    /**
     * 设备信息固件版本
     */
    public static final int xdk_device_info_firmware_version = 2131758652;
    /**
     * 设备硬件版本信息
     */
    public static final int xdk_device_info_hardware_version = 2131758653;
    /**
     * 设备信息网络卡
     */
    public static final int xdk_device_info_network_card = 2131758654;
    /**
     * 设备名称
     */
    public static final int xdk_device_name = 2131758655;
    /**
     * The xdk_device_type_ ids run from acb at 2131758656 to wg1 at 2131758665. The
     * xdk_rc_device_type_ ids for acb, acs and acs2 are each 85 higher (2131758741 to 2131758743).
     * rc wg1 is 2131758744, only 79 above xdk_device_type_wg1, so no single offset converts
     * between the two sets.
     */
    public static final int xdk_device_type_acb = 2131758656;
    /**
     * 设备类型acs
     */
    public static final int xdk_device_type_acs = 2131758657;
    /**
     * 设备类型acs2
     */
    public static final int xdk_device_type_acs2 = 2131758658;
    /**
     * 设备类型C
     */
    public static final int xdk_device_type_c = 2131758659;
    /**
     * 设备类型为dt
     */
    public static final int xdk_device_type_dt = 2131758660;
    /**
     * 设备类型RTK
     */
    public static final int xdk_device_type_rtk = 2131758661;
    /**
     * 设备类型Rtk_bt
     */
    public static final int xdk_device_type_rtk_bt = 2131758662;
    /**
     * 设备类型为p系列
     */
    public static final int xdk_device_type_series_p = 2131758663;
    /**
     * 未知设备类型
     */
    public static final int xdk_device_type_unknown = 2131758664;
    /**
     * 设备类型wg1
     */
    public static final int xdk_device_type_wg1 = 2131758665;
    /**
     * 距离
     */
    public static final int xdk_distance = 2131758666;
    /**
     * 编辑错误高度
     */
    public static final int xdk_edittext_error_altitude = 2131758667;
    /**
     * Latitude (2131758668) lies between altitude (2131758667) and longitude (2131758669) because
     * the three edittext_error_ names sort as a, la, lo.
     */
    public static final int xdk_edittext_error_latitude = 2131758668;
    /**
     * 编辑错误经度
     */
    public static final int xdk_edittext_error_longitude = 2131758669;
    /**
     * xdk_elevation_accuracy (2131758670) and xdk_position_accuracy (2131758737) are far apart,
     * and xdk_accuracy (2131758581) is a third id.
     */
    public static final int xdk_elevation_accuracy = 2131758670;
    /**
     * Error授权失败
     */
    public static final int xdk_error_authorize_fail = 2131758671;
    /**
     * 错误密码为空
     */
    public static final int xdk_error_empty_password = 2131758672;
    /**
     * Errorempty端口
     */
    public static final int xdk_error_empty_port = 2131758673;
    /**
     * 空服务器
     */
    public static final int xdk_error_empty_server = 2131758674;
    /**
     * 为空的用户名
     */
    public static final int xdk_error_empty_user_name = 2131758675;
    /**
     * 错误码
     */
    public static final int xdk_errorcode_f = 2131758677;
    /**
     * Holds 2131758678, right after xdk_errorcode_f, because its name begins xdk_evice and so
     * sorts among the e names. It is not part of the xdk_device_info_ run at 2131758650 to
     * 2131758654.
     */
    public static final int xdk_evice_info_gps_version = 2131758678;
    /**
     * xdk_fail_to_read_source (2131758679) and xdk_reading_source (2131758775) are separate ids,
     * as are their mapping_cors_ forms at 2131755566 and 2131755571.
     */
    public static final int xdk_fail_to_read_source = 2131758679;
    public static final int xdk_finish = 2131758680;
    /**
     * xdk_gis_btn_download (2131758681) and xdk_gis_download_topbar_title (2131758682) begin the
     * xdk_gis_ run, which ends with map_location_survey_task at 2131758691.
     */
    public static final int xdk_gis_btn_download = 2131758681;
    public static final int xdk_gis_download_topbar_title = 2131758682;
    /**
     * GISDSM
     */
    public static final int xdk_gis_dsm = 2131758683;
    /**
     * Sorts between dsm (2131758683) and hd_map (2131758685) by spelling.
     */
    public static final int xdk_gis_est_tiles = 2131758684;
    /**
     * GIS高清图
     */
    public static final int xdk_gis_hd_map = 2131758685;
    /**
     * gis地图下载DSM瓷砖标题
     */
    public static final int xdk_gis_map_download_dsm_tile_title = 2131758686;
    /**
     * gis地图下载失败
     */
    public static final int xdk_gis_map_download_failure = 2131758687;
    /**
     * Gis map download   hd tile title
     */
    public static final int xdk_gis_map_download_hd_tile_title = 2131758688;
    /**
     * Gis地图下载结果F
     */
    public static final int xdk_gis_map_download_result_f = 2131758689;
    /**
     * GIS地图位置
     */
    public static final int xdk_gis_map_location = 2131758690;
    /**
     * gis地图位置调查任务
     */
    public static final int xdk_gis_map_location_survey_task = 2131758691;
    /**
     * 格洛纳斯
     */
    public static final int xdk_glonass = 2131758692;
    /**
     * GLONASS历书
     */
    public static final int xdk_glonass_ephemeris = 2131758693;
    /**
     * 全球定位系统
     */
    public static final int xdk_gps = 2131758694;
    /**
     * GPS历书
     */
    public static final int xdk_gps_ephemeris = 2131758695;
    /**
     * GPS时间
     */
    public static final int xdk_gps_time = 2131758696;
    /**
     * xdk_high_precision_collection (2131758697) and xdk_high_sampling_cors (2131758698) follow
     * xdk_gps_time (2131758696).
     */
    public static final int xdk_high_precision_collection = 2131758697;
    public static final int xdk_high_sampling_cors = 2131758698;
    /**
     * HTTP错误
     */
    public static final int xdk_httperror = 2131758699;
    /**
     * The three coordinate input ids are not adjacent: alt 2131758700, lat 2131758703 and lng
     * 2131758704. input_ip_address and input_ip_hint sort between alt and lat.
     */
    public static final int xdk_input_alt_data = 2131758700;
    /**
     * 输入IP地址
     */
    public static final int xdk_input_ip_address = 2131758701;
    /**
     * 输入ipahint
     */
    public static final int xdk_input_ip_hint = 2131758702;
    public static final int xdk_input_lat_data = 2131758703;
    public static final int xdk_input_lng_data = 2131758704;
    /**
     * xdk_input_password_hint (2131758705), xdk_input_port_hint (2131758706) and
     * xdk_input_username_hint (2131758707) run in name order. xdk_input_ip_hint sits apart at
     * 2131758702.
     */
    public static final int xdk_input_password_hint = 2131758705;
    /**
     * 输入端提示
     */
    public static final int xdk_input_port_hint = 2131758706;
    public static final int xdk_input_username_hint = 2131758707;
    /**
     * 邀请代码
     */
    public static final int xdk_invitation_code = 2131758708;
    /**
     * IP地址：
     */
    public static final int xdk_ip_address = 2131758709;
    /**
     * 最后一个
     */
    public static final int xdk_last = 2131758710;
    /**
     * 纬度
     */
    public static final int xdk_lat = 2131758711;
    /**
     * 经度
     */
    public static final int xdk_lng = 2131758712;
    /**
     * 正在加载
     */
    public static final int xdk_loading = 2131758713;
    /**
     * xdk_locating (2131758714) and xdk_locating_model (2131758715) come before xdk_login
     * (2131758716) and xdk_login_cors (2131758717).
     */
    public static final int xdk_locating = 2131758714;
    public static final int xdk_locating_model = 2131758715;
    public static final int xdk_login = 2131758716;
    public static final int xdk_login_cors = 2131758717;
    /**
     * xdk_map_area (2131758718) and xdk_map_length (2131758719) are separate from
     * map_measure_areasize (2131755407) and map_measure_length (2131755408).
     */
    public static final int xdk_map_area = 2131758718;
    public static final int xdk_map_length = 2131758719;
    public static final int xdk_map_tool_tile_download_title = 2131758720;
    /**
     * 网格地址
     */
    public static final int xdk_mesh_address = 2131758721;
    /**
     * 3041 above mapping_mobile_rtcm_data (2131755681), another offset between the two families.
     */
    public static final int xdk_mobile_rtcm_data = 2131758722;
    /**
     * 移动基站
     */
    public static final int xdk_mobile_station = 2131758723;
    /**
     * 下一步
     */
    public static final int xdk_next = 2131758724;
    /**
     * 没有连接
     */
    public static final int xdk_no_connect = 2131758725;
    /**
     * 没有设备
     */
    public static final int xdk_no_devices = 2131758726;
    /**
     * 非台提示
     */
    public static final int xdk_non_station_prompt = 2131758727;
    /**
     * 电话网络不可
     */
    public static final int xdk_nonetwork = 2131758728;
    /**
     * 罗弗没有位置
     */
    public static final int xdk_noposition = 2131758729;
    /**
     * 通过通过
     */
    public static final int xdk_passed = 2131758730;
    /**
     * 口令：
     */
    public static final int xdk_password = 2131758731;
    /**
     * 口令输入
     */
    public static final int xdk_password_input = 2131758732;
    /**
     * xdk_please_enter_password (2131758733) is separate from mapping_station_enter_password
     * (2131755830) and xdk_input_password_hint (2131758705).
     */
    public static final int xdk_please_enter_password = 2131758733;
    public static final int xdk_please_enter_ssid = 2131758734;
    public static final int xdk_port_input = 2131758735;
    /**
     * xdk_position (2131758736) and xdk_position_accuracy (2131758737) are adjacent;
     * xdk_noposition (2131758729) is a separate id.
     */
    public static final int xdk_position = 2131758736;
    /**
     * 位置精度
     */
    public static final int xdk_position_accuracy = 2131758737;
    public static final int xdk_pull_down_refresh = 2131758738;
    /**
     * 收音机
     */
    public static final int xdk_radio = 2131758739;
    /**
     * 无线电信道项目
     */
    public static final int xdk_radio_channel_item = 2131758740;
    /**
     * The xdk_rc_device_type_ ids run acb 2131758741, acs 2131758742, acs2 2131758743 and wg1
     * 2131758744. These four names are fewer than the ten xdk_device_type_ ids, so a position in
     * one list does not carry over to the other.
     */
    public static final int xdk_rc_device_type_acb = 2131758741;
    public static final int xdk_rc_device_type_acs = 2131758742;
    public static final int xdk_rc_device_type_acs2 = 2131758743;
    public static final int xdk_rc_device_type_wg1 = 2131758744;
    /**
     * 编  辑
     */
    public static final int xdk_rc_edit = 2131758745;
    public static final int xdk_rc_flight_option = 2131758746;
    public static final int xdk_rc_hotspot_edit_fail = 2131758747;
    /**
     * The number in each hotspot failure name is not its value: _35001 holds 2131758748, _35002
     * holds 2131758749 and _35003 holds 2131758750. All sit above the general
     * xdk_rc_hotspot_edit_fail (2131758747). The class holds no table from 35001 to 2131758748.
     */
    public static final int xdk_rc_hotspot_edit_fail_35001 = 2131758748;
    public static final int xdk_rc_hotspot_edit_fail_35002 = 2131758749;
    public static final int xdk_rc_hotspot_edit_fail_35003 = 2131758750;
    public static final int xdk_rc_hotspot_edit_ok = 2131758751;
    /**
     * RC加载
     */
    public static final int xdk_rc_loading = 2131758752;
    /**
     * The xdk_rc_option_ ids run in name order from flight at 2131758753 to spread_width at
     * 2131758761. xdk_rc_flight_option (2131758746) is a separate id that sorts before the hotspot
     * names.
     */
    public static final int xdk_rc_option_flight = 2131758753;
    public static final int xdk_rc_option_flight_speed = 2131758754;
    public static final int xdk_rc_option_spray = 2131758755;
    public static final int xdk_rc_option_spray_atom = 2131758756;
    public static final int xdk_rc_option_spray_dosage = 2131758757;
    /**
     * 选项喷涂宽度
     */
    public static final int xdk_rc_option_spray_width = 2131758758;
    /**
     * 选项扩散
     */
    public static final int xdk_rc_option_spread = 2131758759;
    public static final int xdk_rc_option_spread_dosage = 2131758760;
    public static final int xdk_rc_option_spread_width = 2131758761;
    public static final int xdk_rc_title = 2131758762;
    /**
     * RC未知设备
     */
    public static final int xdk_rc_unknown = 2131758763;
    /**
     * RC Voice级别0
     */
    public static final int xdk_rc_voice_level_0 = 2131758764;
    /**
     * RC Voice等级1
     */
    public static final int xdk_rc_voice_level_1 = 2131758765;
    /**
     * The four voice level ids are consecutive, so level_N is 2131758764 plus N for N from 0 to 3;
     * level_2 is 2131758766.
     */
    public static final int xdk_rc_voice_level_2 = 2131758766;
    /**
     * RC Voice级别3
     */
    public static final int xdk_rc_voice_level_3 = 2131758767;
    /**
     * Holds 2131758768, one below mode_0. The six numbered modes take 2131758769 to 2131758774, so
     * mode_N is 2131758769 plus N; mode_4, for example, is 2131758773.
     */
    public static final int xdk_rc_xlink_mode = 2131758768;
    /**
     * RC Xlink Mode0
     */
    public static final int xdk_rc_xlink_mode_0 = 2131758769;
    public static final int xdk_rc_xlink_mode_1 = 2131758770;
    /**
     * RC Xlink Mode 2
     */
    public static final int xdk_rc_xlink_mode_2 = 2131758771;
    /**
     * RC Xlink Mode 3
     */
    public static final int xdk_rc_xlink_mode_3 = 2131758772;
    public static final int xdk_rc_xlink_mode_4 = 2131758773;
    /**
     * RC Xlink模式5
     */
    public static final int xdk_rc_xlink_mode_5 = 2131758774;
    /**
     * Sits after the xlink modes and just before xdk_receiver (2131758776).
     */
    public static final int xdk_reading_source = 2131758775;
    /**
     * 接收机
     */
    public static final int xdk_receiver = 2131758776;
    /**
     * xdk_refreshing (2131758777) and xdk_release_refresh (2131758784) are seven apart because the
     * six xdk_region_ ids, 2131758778 to 2131758783, sort between them.
     */
    public static final int xdk_refreshing = 2131758777;
    /**
     * 区域美洲
     */
    public static final int xdk_region_americas = 2131758778;
    /**
     * The region ids follow alphabetical order of their suffixes, so their order says nothing
     * about the regions beyond spelling.
     */
    public static final int xdk_region_australia = 2131758779;
    /**
     * 中国
     */
    public static final int xdk_region_china = 2131758780;
    public static final int xdk_region_japan = 2131758781;
    public static final int xdk_region_korea = 2131758782;
    public static final int xdk_region_taiwan_province = 2131758783;
    /**
     * 释放刷新
     */
    public static final int xdk_release_refresh = 2131758784;
    /**
     * 远程站精度类型高
     */
    public static final int xdk_remote_station_accuracy_type_high = 2131758785;
    /**
     * 遥站精度类型高输入
     */
    public static final int xdk_remote_station_accuracy_type_high_input = 2131758786;
    /**
     * 远程站精度类型低
     */
    public static final int xdk_remote_station_accuracy_type_low = 2131758787;
    /**
     * 遥台精度类型低输入
     */
    public static final int xdk_remote_station_accuracy_type_low_input = 2131758788;
    /**
     * The xdk_remote_station_accuracy_type_ ids run high 2131758785, high_input 2131758786, low
     * 2131758787, low_input 2131758788, none 2131758789 and submeter 2131758790. Because the order
     * is alphabetical, none lies above low and the ids do not rank accuracy. The mapping_ forms
     * repeat this order 3067 lower.
     */
    public static final int xdk_remote_station_accuracy_type_none = 2131758789;
    public static final int xdk_remote_station_accuracy_type_submeter = 2131758790;
    /**
     * The xdk_remote_status_ ids run from data_lost at 2131758791 to station_been_moved at
     * 2131758796. xdf_remote_status_low_power is a separate id at 2131758577.
     */
    public static final int xdk_remote_status_data_lost = 2131758791;
    public static final int xdk_remote_status_no_response = 2131758792;
    /**
     * 遥控状态未找到
     */
    public static final int xdk_remote_status_not_found = 2131758793;
    public static final int xdk_remote_status_offline = 2131758794;
    public static final int xdk_remote_status_out_of_reach = 2131758795;
    /**
     * 远程状态驻车器被移动
     */
    public static final int xdk_remote_status_station_been_moved = 2131758796;
    /**
     * 重命名
     */
    public static final int xdk_rename = 2131758797;
    /**
     * 重置
     */
    public static final int xdk_reset = 2131758798;
    /**
     * xdk_rover (2131758799) precedes the battery type pair at 2131758800 and 2131758801 and
     * xdk_rover_connect_not_connected at 2131758802.
     */
    public static final int xdk_rover = 2131758799;
    public static final int xdk_rover_battery_type_smart_battery = 2131758800;
    public static final int xdk_rover_battery_type_solar_panel = 2131758801;
    public static final int xdk_rover_connect_not_connected = 2131758802;
    /**
     * XDK Rover Location INFO数据链路局域网络状态断开连接
     */
    public static final int xdk_rover_location_info_data_link_local_network_status_disconnect =
            2131758803;
    /**
     * Follows its disconnect sibling (2131758803). The wrapped declaration and this single-line
     * one differ only in layout.
     */
    public static final int xdk_rover_location_info_data_link_local_network_status_normal = 2131758804;
    public static final int xdk_rover_location_info_rtcm_data = 2131758805;
    public static final int xdk_rover_station_setting_remote_station_not_set = 2131758806;
    /**
     * RTCM数据
     */
    public static final int xdk_rtcm_data = 2131758807;
    /**
     * RTCM DELAY
     */
    public static final int xdk_rtcm_delay = 2131758808;
    /**
     * xdk_rtcm_mobile (2131758809) and xdk_rtcm_radio (2131758810) follow xdk_rtcm_data and
     * xdk_rtcm_delay at 2131758807 and 2131758808.
     */
    public static final int xdk_rtcm_mobile = 2131758809;
    public static final int xdk_rtcm_radio = 2131758810;
    /**
     * 卫星
     */
    public static final int xdk_satellite = 2131758811;
    /**
     * 卫星
     */
    public static final int xdk_satellites = 2131758812;
    /**
     * xdk_search (2131758813) is distinct from mapping_common_search (2131755526) and
     * search_menu_title (2131758469).
     */
    public static final int xdk_search = 2131758813;
    /**
     * 系列
     */
    public static final int xdk_series = 2131758814;
    /**
     * 服务器输入
     */
    public static final int xdk_server_input = 2131758815;
    /**
     * 设置基准
     */
    public static final int xdk_set_banchmark = 2131758816;
    /**
     * One below xdk_setstationId_ok (2131758818). Both come after xdk_set_banchmark (2131758816)
     * because "_" sorts before "s".
     */
    public static final int xdk_setstationId_error = 2131758817;
    public static final int xdk_setstationId_ok = 2131758818;
    /**
     * 设置
     */
    public static final int xdk_setting = 2131758819;
    /**
     * 设置远程站
     */
    public static final int xdk_setting_remote_station = 2131758820;
    /**
     * 分享码
     */
    public static final int xdk_share_code = 2131758821;
    /**
     * 描述
     */
    public static final int xdk_sharecode_description = 2131758822;
    /**
     * xdk_station (2131758823) and xdk_station_id (2131758824) are adjacent, followed by the
     * station setting ids at 2131758825 to 2131758827.
     */
    public static final int xdk_station = 2131758823;
    /**
     * 站台ID：
     */
    public static final int xdk_station_id = 2131758824;
    /**
     * Below setting_success (2131758826) and setting_time_out (2131758827). The
     * mapping_station_setting_ forms of these hold 2131755839, 2131755837 and 2131755838, so the
     * fail id is lowest in one family and highest in the other.
     */
    public static final int xdk_station_setting_fail = 2131758825;
    public static final int xdk_station_setting_setting_success = 2131758826;
    /**
     * 站台设置时间超时
     */
    public static final int xdk_station_setting_setting_time_out = 2131758827;
    /**
     * xdk未分配
     */
    public static final int xdk_unassigned = 2131758828;
    /**
     * 我了解这个功能
     */
    public static final int xdk_understand_function = 2131758829;
    /**
     * 未知的
     */
    public static final int xdk_unknown = 2131758830;
    /**
     * xdk_user_name_input (2131758831) and xdk_username (2131758832) are adjacent but distinct.
     * The underscore in user_name sorts it first, since "_" comes before "n".
     */
    public static final int xdk_user_name_input = 2131758831;
    /**
     * 用户名
     */
    public static final int xdk_username = 2131758832;
    /**
     * 名称或密码不正确
     */
    public static final int xdk_username_password_error = 2131758833;
    /**
     * 小部件Acs选项标题
     */
    public static final int xdk_widget_acs_option_title = 2131758834;
    /**
     * 小部件RC设置FAIL
     */
    public static final int xdk_widget_rc_setting_fail = 2131758835;
    /**
     * 小工具RC设置
     */
    public static final int xdk_widget_rc_setting_ok = 2131758836;
    /**
     * RTK
     */
    public static final int xdk_xrtk = 2131758837;
    /**
     * XRTK电池单位电压
     */
    public static final int xdk_xrtk_battery_cell_voltage = 2131758838;
    /**
     * XRTK电池电流
     */
    public static final int xdk_xrtk_battery_current = 2131758839;
    /**
     * XRTK电池温度
     */
    public static final int xdk_xrtk_battery_temperature = 2131758840;
    /**
     * XRTK电池类型
     */
    public static final int xdk_xrtk_battery_type = 2131758841;
    /**
     * XRTK电池电压
     */
    public static final int xdk_xrtk_battery_voltage = 2131758842;
    /**
     * selvemex
     */
    public static final int xdk_selvemex = 2131758843;
    /**
     * 远程台设置
     */
    public static final int xdk_selvemex_setting = 2131758844;
    /**
     * This is the highest value in the class, 2131758845, one above xdk_selvemex_setting
     * (2131758844), because "xdl" sorts after every "xdk" name.
     */
    public static final int xdl_data_link_network_status_no_net = 2131758845;
}
