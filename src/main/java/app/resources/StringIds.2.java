package app.resources;

// String resource identifiers.
public final class StringIds {
    /**
     * Each constant is a compile-time constant, so Java copies its value into every class that
     * uses it. Changing a value here does nothing for those classes until they are recompiled. The
     * values rise by exactly one per declaration, starting at 2131756230. p_uav_0228_119 below is
     * therefore 2131756231.
     */
    public static final int p_uav_0228_118 = 2131756230;
    public static final int p_uav_0228_119 = 2131756231;
    public static final int p_uav_0228_120 = 2131756232;
    public static final int p_uav_0228_121 = 2131756233;
    public static final int p_uav_0228_122 = 2131756234;
    public static final int p_uav_0228_125 = 2131756235;
    public static final int p_uav_0228_126 = 2131756236;
    public static final int p_uav_0228_127 = 2131756237;
    public static final int p_uav_0228_128 = 2131756238;
    public static final int p_uav_0228_129 = 2131756239;
    public static final int p_uav_0228_130 = 2131756240;
    public static final int p_uav_0228_131 = 2131756241;
    public static final int p_uav_0228_132 = 2131756242;
    public static final int p_uav_0228_134 = 2131756243;
    public static final int p_uav_0228_135 = 2131756244;
    public static final int p_uav_0228_136 = 2131756245;
    public static final int p_uav_0228_137 = 2131756246;
    public static final int p_uav_0228_138 = 2131756247;
    public static final int p_uav_0228_139 = 2131756248;
    /**
     * Names are ordered as text, not by their numeric suffix. "14" sorts after "139" because '4'
     * is greater than '3' at the third character. The value still follows the sequence, so
     * p_uav_0228_14 is 2131756249, one more than p_uav_0228_139.
     */
    public static final int p_uav_0228_14 = 2131756249;
    public static final int p_uav_0228_140 = 2131756250;
    public static final int p_uav_0228_141 = 2131756251;
    public static final int p_uav_0228_142 = 2131756252;
    public static final int p_uav_0228_15 = 2131756253;
    public static final int p_uav_0228_158 = 2131756254;
    public static final int p_uav_0228_159 = 2131756255;
    public static final int p_uav_0228_161 = 2131756256;
    /**
     * The same text ordering puts the suffix 16183 between 161 and 162. Its value, 2131756257, is
     * not derived from its name.
     */
    public static final int p_uav_0228_16183 = 2131756257;
    public static final int p_uav_0228_162 = 2131756258;
    public static final int p_uav_0228_163 = 2131756259;
    public static final int p_uav_0228_164 = 2131756260;
    public static final int p_uav_0228_165 = 2131756261;
    public static final int p_uav_0228_166 = 2131756262;
    public static final int p_uav_0228_167 = 2131756263;
    public static final int p_uav_0228_168 = 2131756264;
    public static final int p_uav_0228_169 = 2131756265;
    public static final int p_uav_0228_17 = 2131756266;
    public static final int p_uav_0228_170 = 2131756267;
    public static final int p_uav_0228_171 = 2131756268;
    public static final int p_uav_0228_172 = 2131756269;
    public static final int p_uav_0228_173 = 2131756270;
    public static final int p_uav_0228_174 = 2131756271;
    public static final int p_uav_0228_175 = 2131756272;
    public static final int p_uav_0228_176 = 2131756273;
    public static final int p_uav_0228_177 = 2131756274;
    public static final int p_uav_0228_178 = 2131756275;
    public static final int p_uav_0228_179 = 2131756276;
    public static final int p_uav_0228_18 = 2131756277;
    public static final int p_uav_0228_180 = 2131756278;
    public static final int p_uav_0228_181 = 2131756279;
    public static final int p_uav_0228_182 = 2131756280;
    public static final int p_uav_0228_184 = 2131756281;
    public static final int p_uav_0228_186 = 2131756282;
    public static final int p_uav_0228_187 = 2131756283;
    public static final int p_uav_0228_188 = 2131756284;
    public static final int p_uav_0228_189 = 2131756285;
    public static final int p_uav_0228_19 = 2131756286;
    public static final int p_uav_0228_190 = 2131756287;
    public static final int p_uav_0228_191 = 2131756288;
    public static final int p_uav_0228_192 = 2131756289;
    public static final int p_uav_0228_193 = 2131756290;
    public static final int p_uav_0228_194 = 2131756291;
    public static final int p_uav_0228_195 = 2131756292;
    public static final int p_uav_0228_196 = 2131756293;
    public static final int p_uav_0228_197 = 2131756294;
    public static final int p_uav_0228_198 = 2131756295;
    public static final int p_uav_0228_199 = 2131756296;
    /**
     * The single-digit suffix 2 comes after 199 for the same reason. A new constant has to go into
     * this text order, not next to its numeric neighbour. Otherwise the one-per-line sequence of
     * values no longer matches the declaration order.
     */
    public static final int p_uav_0228_2 = 2131756297;
    public static final int p_uav_0228_20 = 2131756298;
    public static final int p_uav_0228_200 = 2131756299;
    public static final int p_uav_0228_201 = 2131756300;
    public static final int p_uav_0228_202 = 2131756301;
    public static final int p_uav_0228_203 = 2131756302;
    public static final int p_uav_0228_204 = 2131756303;
    public static final int p_uav_0228_205 = 2131756304;
    public static final int p_uav_0228_206 = 2131756305;
    public static final int p_uav_0228_207 = 2131756306;
    public static final int p_uav_0228_208 = 2131756307;
    public static final int p_uav_0228_209 = 2131756308;
    public static final int p_uav_0228_21 = 2131756309;
    public static final int p_uav_0228_210 = 2131756310;
    public static final int p_uav_0228_211 = 2131756311;
    public static final int p_uav_0228_212 = 2131756312;
    public static final int p_uav_0228_213 = 2131756313;
    public static final int p_uav_0228_214 = 2131756314;
    public static final int p_uav_0228_215 = 2131756315;
    public static final int p_uav_0228_216 = 2131756316;
    public static final int p_uav_0228_217 = 2131756317;
    public static final int p_uav_0228_218 = 2131756318;
    public static final int p_uav_0228_219 = 2131756319;
    public static final int p_uav_0228_22 = 2131756320;
    public static final int p_uav_0228_220 = 2131756321;
    public static final int p_uav_0228_221 = 2131756322;
    public static final int p_uav_0228_222 = 2131756323;
    public static final int p_uav_0228_223 = 2131756324;
    public static final int p_uav_0228_23 = 2131756325;
    public static final int p_uav_0228_24 = 2131756326;
    public static final int p_uav_0228_244 = 2131756327;
    public static final int p_uav_0228_245 = 2131756328;
    public static final int p_uav_0228_246 = 2131756329;
    public static final int p_uav_0228_247 = 2131756330;
    public static final int p_uav_0228_248 = 2131756331;
    public static final int p_uav_0228_249 = 2131756332;
    public static final int p_uav_0228_25 = 2131756333;
    public static final int p_uav_0228_250 = 2131756334;
    public static final int p_uav_0228_251 = 2131756335;
    public static final int p_uav_0228_252 = 2131756336;
    public static final int p_uav_0228_253 = 2131756337;
    public static final int p_uav_0228_254 = 2131756338;
    public static final int p_uav_0228_255 = 2131756339;
    public static final int p_uav_0228_259 = 2131756340;
    public static final int p_uav_0228_26 = 2131756341;
    public static final int p_uav_0228_268 = 2131756342;
    public static final int p_uav_0228_269 = 2131756343;
    public static final int p_uav_0228_27 = 2131756344;
    public static final int p_uav_0228_270 = 2131756345;
    public static final int p_uav_0228_271 = 2131756346;
    public static final int p_uav_0228_273 = 2131756347;
    public static final int p_uav_0228_274 = 2131756348;
    public static final int p_uav_0228_275 = 2131756349;
    public static final int p_uav_0228_276 = 2131756350;
    public static final int p_uav_0228_277 = 2131756351;
    public static final int p_uav_0228_279 = 2131756352;
    public static final int p_uav_0228_28 = 2131756353;
    public static final int p_uav_0228_280 = 2131756354;
    public static final int p_uav_0228_281 = 2131756355;
    public static final int p_uav_0228_283 = 2131756356;
    public static final int p_uav_0228_284 = 2131756357;
    public static final int p_uav_0228_285 = 2131756358;
    public static final int p_uav_0228_286 = 2131756359;
    public static final int p_uav_0228_287 = 2131756360;
    public static final int p_uav_0228_288 = 2131756361;
    public static final int p_uav_0228_289 = 2131756362;
    public static final int p_uav_0228_29 = 2131756363;
    public static final int p_uav_0228_290 = 2131756364;
    public static final int p_uav_0228_291 = 2131756365;
    public static final int p_uav_0228_292 = 2131756366;
    public static final int p_uav_0228_294 = 2131756367;
    public static final int p_uav_0228_296 = 2131756368;
    public static final int p_uav_0228_3 = 2131756369;
    public static final int p_uav_0228_30 = 2131756370;
    public static final int p_uav_0228_305 = 2131756371;
    public static final int p_uav_0228_306 = 2131756372;
    public static final int p_uav_0228_308 = 2131756373;
    public static final int p_uav_0228_309 = 2131756374;
    public static final int p_uav_0228_31 = 2131756375;
    public static final int p_uav_0228_310 = 2131756376;
    public static final int p_uav_0228_311 = 2131756377;
    public static final int p_uav_0228_312 = 2131756378;
    public static final int p_uav_0228_313 = 2131756379;
    public static final int p_uav_0228_314 = 2131756380;
    public static final int p_uav_0228_315 = 2131756381;
    public static final int p_uav_0228_316 = 2131756382;
    public static final int p_uav_0228_317 = 2131756383;
    public static final int p_uav_0228_318 = 2131756384;
    public static final int p_uav_0228_319 = 2131756385;
    public static final int p_uav_0228_32 = 2131756386;
    public static final int p_uav_0228_320 = 2131756387;
    public static final int p_uav_0228_321 = 2131756388;
    public static final int p_uav_0228_322 = 2131756389;
    public static final int p_uav_0228_324 = 2131756390;
    public static final int p_uav_0228_325 = 2131756391;
    public static final int p_uav_0228_326 = 2131756392;
    public static final int p_uav_0228_327 = 2131756393;
    public static final int p_uav_0228_328 = 2131756394;
    public static final int p_uav_0228_329 = 2131756395;
    public static final int p_uav_0228_33 = 2131756396;
    public static final int p_uav_0228_330 = 2131756397;
    public static final int p_uav_0228_331 = 2131756398;
    public static final int p_uav_0228_332 = 2131756399;
    public static final int p_uav_0228_333 = 2131756400;
    public static final int p_uav_0228_334 = 2131756401;
    public static final int p_uav_0228_335 = 2131756402;
    public static final int p_uav_0228_336 = 2131756403;
    public static final int p_uav_0228_338 = 2131756404;
    public static final int p_uav_0228_339 = 2131756405;
    public static final int p_uav_0228_340 = 2131756406;
    public static final int p_uav_0228_341 = 2131756407;
    public static final int p_uav_0228_342 = 2131756408;
    public static final int p_uav_0228_343 = 2131756409;
    public static final int p_uav_0228_344 = 2131756410;
    public static final int p_uav_0228_345 = 2131756411;
    public static final int p_uav_0228_346 = 2131756412;
    public static final int p_uav_0228_347 = 2131756413;
    public static final int p_uav_0228_348 = 2131756414;
    public static final int p_uav_0228_349 = 2131756415;
    public static final int p_uav_0228_350 = 2131756416;
    public static final int p_uav_0228_351 = 2131756417;
    public static final int p_uav_0228_352 = 2131756418;
    public static final int p_uav_0228_353 = 2131756419;
    public static final int p_uav_0228_354 = 2131756420;
    public static final int p_uav_0228_355 = 2131756421;
    public static final int p_uav_0228_356 = 2131756422;
    public static final int p_uav_0228_357 = 2131756423;
    public static final int p_uav_0228_358 = 2131756424;
    public static final int p_uav_0228_359 = 2131756425;
    public static final int p_uav_0228_360 = 2131756426;
    public static final int p_uav_0228_361 = 2131756427;
    public static final int p_uav_0228_362 = 2131756428;
    public static final int p_uav_0228_363 = 2131756429;
    public static final int p_uav_0228_364 = 2131756430;
    public static final int p_uav_0228_39 = 2131756431;
    public static final int p_uav_0228_391 = 2131756432;
    public static final int p_uav_0228_4 = 2131756433;
    public static final int p_uav_0228_40 = 2131756434;
    public static final int p_uav_0228_41 = 2131756435;
    public static final int p_uav_0228_42 = 2131756436;
    public static final int p_uav_0228_43 = 2131756437;
    public static final int p_uav_0228_44 = 2131756438;
    public static final int p_uav_0228_47 = 2131756439;
    public static final int p_uav_0228_48 = 2131756440;
    public static final int p_uav_0228_49 = 2131756441;
    public static final int p_uav_0228_5 = 2131756442;
    public static final int p_uav_0228_50 = 2131756443;
    public static final int p_uav_0228_51 = 2131756444;
    public static final int p_uav_0228_52 = 2131756445;
    public static final int p_uav_0228_53 = 2131756446;
    public static final int p_uav_0228_54 = 2131756447;
    public static final int p_uav_0228_55 = 2131756448;
    public static final int p_uav_0228_56 = 2131756449;
    public static final int p_uav_0228_57 = 2131756450;
    public static final int p_uav_0228_58 = 2131756451;
    public static final int p_uav_0228_59 = 2131756452;
    public static final int p_uav_0228_60 = 2131756453;
    public static final int p_uav_0228_61 = 2131756454;
    public static final int p_uav_0228_9 = 2131756455;
    /**
     * The sequence carries straight across name groups. The last 0228 entry is 2131756455 and this
     * first 0320 entry is 2131756456.
     */
    public static final int p_uav_0320_11 = 2131756456;
    public static final int p_uav_0402_1 = 2131756457;
    public static final int p_uav_0402_2 = 2131756458;
    public static final int p_uav_0402_3 = 2131756459;
    public static final int p_uav_0402_4 = 2131756460;
    public static final int p_uav_0402_8 = 2131756461;
    /**
     * 0410 sorts before 04110, and 04110 before 0413, because the fourth characters compare as '0'
     * < '1' < '3'. The extra trailing digit in 04110 plays no part in that comparison.
     */
    public static final int p_uav_0410_2 = 2131756462;
    public static final int p_uav_04110_1 = 2131756463;
    public static final int p_uav_04110_2 = 2131756464;
    public static final int p_uav_0413_2 = 2131756465;
    public static final int p_uav_0413_3 = 2131756466;
    /**
     * Upper-case letters sort before lower-case ones, so p_uav_Confirm comes ahead of p_uav_add.
     * Java names are case-sensitive, which makes this a different constant from p_uav_confirm
     * further down, with its own value of 2131756590.
     */
    public static final int p_uav_Confirm = 2131756467;
    public static final int p_uav_add = 2131756468;
    public static final int p_uav_all_choice = 2131756469;
    public static final int p_uav_altitude = 2131756470;
    public static final int p_uav_altitude_h = 2131756471;
    public static final int p_uav_angle = 2131756472;
    public static final int p_uav_auto_check_open = 2131756473;
    public static final int p_uav_average_speed = 2131756474;
    public static final int p_uav_battery_info_capacity = 2131756475;
    public static final int p_uav_battery_info_capacity_design = 2131756476;
    public static final int p_uav_battery_info_current = 2131756477;
    public static final int p_uav_battery_info_cycle = 2131756478;
    public static final int p_uav_battery_info_cycle_unit = 2131756479;
    public static final int p_uav_battery_info_remaintime_calculating = 2131756480;
    public static final int p_uav_battery_info_remaintime_stopped = 2131756481;
    public static final int p_uav_battery_info_temperature_1 = 2131756482;
    public static final int p_uav_battery_info_temperature_3 = 2131756483;
    public static final int p_uav_battery_info_type_1 = 2131756484;
    public static final int p_uav_battery_info_type_2 = 2131756485;
    public static final int p_uav_battery_info_voltage = 2131756486;
    public static final int p_uav_battery_info_voltage_cell = 2131756487;
    public static final int p_uav_battery_pull_out = 2131756488;
    /**
     * These suffixes are only part of the name. The values are not built from them:
     * p_uav_battery_status_0001 is 2131756489 and p_uav_battery_status_0002 is 2131756490. Code
     * that needs the suffix as a number must keep its own mapping from that number to these
     * constants.
     */
    public static final int p_uav_battery_status_0001 = 2131756489;
    public static final int p_uav_battery_status_0002 = 2131756490;
    public static final int p_uav_battery_status_0004 = 2131756491;
    public static final int p_uav_battery_status_0008 = 2131756492;
    public static final int p_uav_battery_status_0010 = 2131756493;
    public static final int p_uav_battery_status_0020 = 2131756494;
    public static final int p_uav_battery_status_0030 = 2131756495;
    public static final int p_uav_battery_status_0040 = 2131756496;
    public static final int p_uav_battery_status_0080 = 2131756497;
    /**
     * Digits sort before letters, so 00C0 comes after 0080 and before 0100.
     */
    public static final int p_uav_battery_status_00C0 = 2131756498;
    public static final int p_uav_battery_status_0100 = 2131756499;
    public static final int p_uav_battery_status_0200 = 2131756500;
    public static final int p_uav_battery_status_0400 = 2131756501;
    public static final int p_uav_battery_status_0800 = 2131756502;
    /**
     * Text ordering puts 10000 before 1000000, and both before 20000. 4000 then follows 2000000
     * because '4' is greater than '2'. The values simply continue by one through this order.
     */
    public static final int p_uav_battery_status_10000 = 2131756503;
    public static final int p_uav_battery_status_1000000 = 2131756504;
    public static final int p_uav_battery_status_20000 = 2131756505;
    public static final int p_uav_battery_status_2000000 = 2131756506;
    public static final int p_uav_battery_status_4000 = 2131756507;
    public static final int p_uav_battery_status_40000 = 2131756508;
    public static final int p_uav_battery_unlock_agreement = 2131756509;
    public static final int p_uav_battery_unlock_agreement_title = 2131756510;
    public static final int p_uav_battery_unlock_btn_unlock = 2131756511;
    /**
     * Within the current list, failure code n maps to 2131756511 + n; code 1 is 2131756512 and
     * code 4 is 2131756515. That holds only while nothing is inserted between them, so callers
     * should pick the constant by name rather than compute it.
     */
    public static final int p_uav_battery_unlock_failure_code_1 = 2131756512;
    public static final int p_uav_battery_unlock_failure_code_2 = 2131756513;
    public static final int p_uav_battery_unlock_failure_code_3 = 2131756514;
    public static final int p_uav_battery_unlock_failure_code_4 = 2131756515;
    public static final int p_uav_battery_unlock_failure_message1 = 2131756516;
    public static final int p_uav_battery_unlock_success_message1 = 2131756517;
    public static final int p_uav_battery_unlock_success_message2 = 2131756518;
    public static final int p_uav_battery_unlock_title = 2131756519;
    public static final int p_uav_blue = 2131756520;
    public static final int p_uav_btn_gohome = 2131756521;
    public static final int p_uav_btn_pause = 2131756522;
    public static final int p_uav_calibrating = 2131756523;
    public static final int p_uav_calibration_check_open = 2131756524;
    public static final int p_uav_calibration_failure = 2131756525;
    public static final int p_uav_close_to_the_ground = 2131756526;
    public static final int p_uav_collision_avoidance = 2131756527;
    public static final int p_uav_combine_tip_1 = 2131756528;
    public static final int p_uav_combine_tip_1_extend = 2131756529;
    public static final int p_uav_combine_tip_2 = 2131756530;
    public static final int p_uav_combine_tip_2_extend = 2131756531;
    public static final int p_uav_common_btn_agree = 2131756532;
    public static final int p_uav_common_btn_cancel = 2131756533;
    public static final int p_uav_common_btn_close = 2131756534;
    public static final int p_uav_common_btn_disagree = 2131756535;
    public static final int p_uav_common_btn_ok = 2131756536;
    public static final int p_uav_common_calibration_completed = 2131756537;
    public static final int p_uav_common_calibration_failure = 2131756538;
    public static final int p_uav_common_calibration_timeout = 2131756539;
    public static final int p_uav_common_communication_timeout = 2131756540;
    public static final int p_uav_common_content_description = 2131756541;
    public static final int p_uav_common_debug = 2131756542;
    public static final int p_uav_common_error = 2131756543;
    public static final int p_uav_common_error_code = 2131756544;
    public static final int p_uav_common_firmware = 2131756545;
    public static final int p_uav_common_format_spray_level = 2131756546;
    public static final int p_uav_common_front_radar = 2131756547;
    public static final int p_uav_common_getdata_failed = 2131756548;
    public static final int p_uav_common_high = 2131756549;
    public static final int p_uav_common_homepoint = 2131756550;
    public static final int p_uav_common_homepoint_default = 2131756551;
    public static final int p_uav_common_left_radar = 2131756552;
    public static final int p_uav_common_low = 2131756553;
    /**
     * p_uav_common_m1 to p_uav_common_m4 are consecutive, 2131756554 through 2131756557. Adding
     * any name that sorts between them breaks that run.
     */
    public static final int p_uav_common_m1 = 2131756554;
    public static final int p_uav_common_m2 = 2131756555;
    public static final int p_uav_common_m3 = 2131756556;
    public static final int p_uav_common_m4 = 2131756557;
    public static final int p_uav_common_mid = 2131756558;
    public static final int p_uav_common_na = 2131756559;
    public static final int p_uav_common_next = 2131756560;
    public static final int p_uav_common_off = 2131756561;
    public static final int p_uav_common_offline = 2131756562;
    public static final int p_uav_common_on = 2131756563;
    public static final int p_uav_common_online = 2131756564;
    public static final int p_uav_common_op_fail;
    public static final int p_uav_common_op_land = 2131756566;
    public static final int p_uav_common_op_ok = 2131756567;
    public static final int p_uav_common_out_of_range = 2131756568;
    public static final int p_uav_common_pull_down = 2131756569;
    public static final int p_uav_common_pull_down_ok = 2131756570;
    public static final int p_uav_common_pull_down_refreshing = 2131756571;
    public static final int p_uav_common_rear_radar = 2131756572;
    public static final int p_uav_common_right_radar = 2131756573;
    public static final int p_uav_common_state_bad = 2131756574;
    public static final int p_uav_common_state_good = 2131756575;
    public static final int p_uav_common_state_very_bad = 2131756576;
    public static final int p_uav_common_state_very_good = 2131756577;
    public static final int p_uav_common_status_error = 2131756578;
    public static final int p_uav_common_status_ok = 2131756579;
    public static final int p_uav_common_uav = 2131756580;
    public static final int p_uav_common_unit_hour = 2131756581;
    public static final int p_uav_common_unit_mLpmin = 2131756582;
    public static final int p_uav_common_unit_minute = 2131756583;
    public static final int p_uav_common_unit_round = 2131756584;
    public static final int p_uav_common_unit_s = 2131756585;
    public static final int p_uav_common_unit_second = 2131756586;
    public static final int p_uav_common_unknown = 2131756587;
    /**
     * A name that is a prefix of another sorts first. So p_uav_common_unknown (2131756587) comes
     * directly before p_uav_common_unknown_0x (2131756588).
     */
    public static final int p_uav_common_unknown_0x = 2131756588;
    public static final int p_uav_common_version = 2131756589;
    /**
     * The lower-case p_uav_confirm sorts after the whole p_uav_common and p_uav_Confirm group. It
     * must not be merged with p_uav_Confirm, since the two carry different values.
     */
    public static final int p_uav_confirm = 2131756590;
    public static final int p_uav_connect_station = 2131756591;
    public static final int p_uav_critical_operation_title = 2131756592;
    public static final int p_uav_damping = 2131756593;
    public static final int p_uav_detail = 2131756594;
    public static final int p_uav_detail_atom = 2131756595;
    /**
     * This is the last declaration, at 2131756596. The next value added at the end of the text
     * order would be 2131756597.
     */
    public static final int p_uav_detail_battery_health = 2131756596;
}
