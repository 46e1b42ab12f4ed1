package com.ralranix.app.agri;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralranix.agri.common.config.NavConst;

import java.util.Map;

/**
 * The route table behind the paths of {@link NavConst}. The application hands it to ARouter
 * through RouteRegistration before ARouter.init, so that it works without ARouter's dex scan (which
 * finds nothing under Robolectric). A class that is not in the build has no route yet: navigating to it reports no
 * route.
 */
public final class AppRoutes implements IRouteGroup {

    static final String[][] ROUTES = {
            {NavConst.AUTH_SPLASH, "com.ralranix.agri.auth.ui.SplashActivity"},
            {NavConst.AUTH_LOGIN, "com.ralranix.agri.auth.ui.LoginV2Activity"},
            {NavConst.AUTH_RELOGIN, "app.auth.ui.ReLoginDialogFragment"},
            {NavConst.AUTH_TEAM_MANAGER, "com.ralranix.agri.auth.ui.TeamManageDialogFragment"},
            {NavConst.OPERATION_HOME, "com.ralranix.agri.operation.ui.activity.OperationHomeActivity"},
            {NavConst.OPERATION_SETTING, "com.ralranix.agri.operation.ui.dialog.SettingDialog"},
            {NavConst.OPERATION_RECORD_HOME, "com.ralranix.agri.operation.record.ui.activity.RecordHomeActivity"},
            {NavConst.STATISTICS_HOME, "com.ralranix.agri.operation.record.ui.activity.StatisticsActivity"},
            {NavConst.GALRATRA, "com.ralranix.agri.galratra.ui.activity.MainActivity"},
            {NavConst.selvemexHome, "com.ralranix.geo.selvemex.ui.activity.HomeActivity"},
            {NavConst.DEVICES_HOME, "com.ralranix.agri.devices.ui.activity.DeviceActivity"},
            {NavConst.AIR_SURVEY_HOME, "com.ralranix.agri.air.survey.ui.AirSurveyHomeActivity"},
            {NavConst.MAPPING_LANDS, "com.ralranix.agri.mapping.ui.activity.LandsActivity"},
            {NavConst.MAPPING_LAND_CHOOSER, "com.ralranix.agri.mapping.ui.activity.LandPickerActivity"},
            {NavConst.MAPPING_EDIT_LAND, "com.ralranix.agri.mapping.ui.activity.MappingActivity"},
            {NavConst.SESSION_PROVIDER, "app.drag.RcSessionProvider"},
            {NavConst.OPERATION_RECORDS_PROVIDER, "app.drag.DeviceCallback"},
            {"/xdk/map/downloader", "com.xa.xdk.gis.ui.MapDownloaderActivity"},
    };

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        for (String[] route : ROUTES) {
            Class<?> destination;
            try {
                destination = Class.forName(route[1]);
            } catch (ClassNotFoundException e) {
                continue;
            }
            RouteType type = android.app.Activity.class.isAssignableFrom(destination) ? RouteType.ACTIVITY
                    : com.alibaba.android.arouter.facade.template.IProvider.class.isAssignableFrom(destination) ? RouteType.PROVIDER : RouteType.FRAGMENT;
            String group = route[0].substring(1, route[0].indexOf('/', 1));
            atlas.put(route[0], RouteMeta.build(type, destination, route[0], group, -1, Integer.MIN_VALUE));
        }
    }
}
