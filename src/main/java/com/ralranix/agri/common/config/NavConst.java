/*
 * String constants: slash-separated paths grouped by their first segment (devices, galratra,
 * operation, mapping, auth and others) plus three argument keys. Nothing here is computed, so
 * callers pass or compare these values exactly as written. The Companion instance is an empty
 * static holder and adds no members.
 */
package com.ralranix.agri.common.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NavConst {

    public final static Companion Companion = new Companion(null);
    /**
     * These three are argument keys, not routes. They are named for the GALRATRA route.
     */
    public final static String PARAM_GALRATRA_DEVICE_TYPE = "device_type";
    public final static String PARAM_GALRATRA_DEVICE_SN = "device_sn";
    public final static String PARAM_GALRATRA_DEVICE_ADDRESS = "device_address";
    public final static String DEVICES_HOME = "/devices/home";
    public final static String GALRATRA = "/galratra/home";
    public final static String AIR_SURVEY_HOME = "/air/survey/home";
    public final static String STATISTICS_HOME = "/statistics/home";
    public final static String OPERATION_RECORDS = "/operation/records";
    public final static String OPERATION_HOME = "/operation/home";
    /**
     * Its value sits under "/setting", not "/operation", so a search by the "/operation" prefix
     * will not find it, while SESSION_PROVIDER and PROVIDER_MAP_DSM_POINT do sit under
     * "/operation".
     */
    public final static String OPERATION_SETTING = "/setting/home";

    public final static String OPERATION_RECORD_HOME = "/record/home";

    public final static String MAPPING_EDIT_LAND = "/mapping/land/edit";
    public final static String MAPPING_LANDS = "/mapping/lands";
    public final static String MAPPING_LAND_CHOOSER = "/mapping/choose/lands";

    public final static String MAPPING_GET_LAND = "/mapping/getLand";

    public final static String OPERATION_RECORDS_PROVIDER = "/operation/record/provider";

    public final static String AUTH_LOGIN = "/auth/login";
    public final static String AUTH_SPLASH = "/auth/splash";
    public final static String AUTH_RELOGIN = "/auth/reLogin";
    public final static String DEVICE_PROVIDER = "/device/provider";

    public final static String AUTH_TEAM_MANAGER = "/auth/teamManage";

    public final static String selvemexHome = "/selvemex/home";
    public final static String SESSION_PROVIDER = "/operation/session";
    public final static String PROVIDER_MAP_DSM_POINT = "/operation/map/dsm/point";

    /**
     * The marker argument is ignored; the single instance is built with null.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
