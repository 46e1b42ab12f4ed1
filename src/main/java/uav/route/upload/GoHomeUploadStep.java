/*
 * Sends the return-to-home settings for the project's route to the aircraft as one
 * flight-controller command. execute reads the route's go-home option, returns without sending
 * anything when go-home is turned off, picks the home point, and works out the return height from
 * the route type. sendGoHomeConfig scales these values into integer fields and sends the command.
 * It throws FailureException when the reply is missing or false. execute wraps every failure,
 * including a missing route, in an UploadException whose code tells the kinds apart.
 */
package uav.route.upload;

import android.content.res.Resources;

import app.iot.remote.RemoteEndPoint;
import app.protocol.fc.Command;
import app.route.upload.UploadContext;
import app.session.core.Addressable;
import app.session.core.Session;
import app.common.ResUtils;
import app.uav.model.Uav;
import app.uav.resource.StringResources;
import app.geo2.GeoPoint2;

import com.ralranix.agri.operation.session.exception.CommandException;
import com.ralranix.agri.operation.session.exception.CommandTimeoutException;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.SetGoHomeConfigData;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;
import com.ralranix.agri.operation.uav.p.base.exception.UploadException;
import com.ralranix.agri.operation.uav.p.component.route.model.GoHomeOption;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.LatLngAlt;
import kotlin.jvm.internal.Intrinsics;

public final class GoHomeUploadStep extends UploadStep {
    public void execute(UploadContext uc) {
        boolean homeAtTakeOff;
        double height;
        double speed;
        boolean terrainEnabled;
        LatLng point;
        Intrinsics.checkNotNullParameter(uc, "uc");

        try {
            // never taken; declares the checked exception for the handler below
            if (false) {
                throw (CommandTimeoutException) null;
            }
            Session session = uc.session;
            Addressable endpoint = uc.endpoint;
            Uav uav = uc.project.getUav();

            // Used as a flag, not a count: it becomes 1 only for a vector route whose radar or
            // go-home terrain setting is off.
            int useWayPointHeight = 0;
            Route route = uc.project.getRoute();
            if (route != null) {
                RouteOption option = route.getOption();
                GoHomeOption goHomeOption = route.getOption().goHome;
                // Option index 0 means return to the take-off place. This same flag also picks the
                // command's flag value in sendGoHomeConfig.
                homeAtTakeOff = goHomeOption.index == 0;
                height = goHomeOption.height;
                speed = goHomeOption.speed;
                terrainEnabled = goHomeOption.terrainEnabled;

                // The option values above are read first and then thrown away when go-home is
                // disabled, so no command is sent at all in that case.
                if (!option.goHomeEnabled) {
                    return;
                }

                // Home point order: the route's stored take-off point, or else the aircraft's
                // current location; for any other index, the option's own home point is used.
                if (homeAtTakeOff) {
                    if (route.getTakeOffPoint() != null) {
                        LatLngAlt takeOffPoint = route.getTakeOffPoint();
                        point = new LatLng(takeOffPoint);
                    } else {
                        point = uav.getLocation();
                    }
                } else {
                    LatLng homePoint = goHomeOption.homePoint;
                    point = new LatLng(homePoint);
                }

                // Scans backwards for the last spiral-type waypoint and returns no lower than it.
                // Example: option height 20 and that waypoint at 35 gives 35. If no waypoint has
                // the spiral type, the option height is kept.
                if (route instanceof SpiralRoute) {
                    WayPoint wp = null;
                    int index = route.getWayPoints().size() - 1;
                    while (true) {
                        if (index < 0) {
                            break;
                        } else {
                            WayPoint next = (WayPoint) route.getWayPoints().get(index);
                            if (next.getType() == WayPoint.Companion.getTYPE_SPIRAL()) {
                                wp = next;
                                break;
                            } else {
                                index--;
                            }
                        }
                    }
                    if (wp != null) {
                        height = Math.max(goHomeOption.height, wp.getHeight());
                    }
                }
                if (route instanceof VectorRoute) {
                    // Kotlin's last() throws NoSuchElementException on an empty list, and that
                    // ends up in the generic handler with code 1000.
                    WayPoint vectorPoint = (WayPoint) kotlin.collections.CollectionsKt.last(route.getWayPoints());
                    // The height is raised to the last waypoint's height when either the route's
                    // radar terrain setting or the go-home terrain setting is off. When both are
                    // on, the plain option height is used even if the waypoint is higher.
                    if (!((VectorRoute.Option) ((VectorRoute) route).getOption()).terrain.radarEnabled || !terrainEnabled) {
                        useWayPointHeight = 1;
                    }
                    if (useWayPointHeight != 0) {
                        height = Math.max(goHomeOption.height, vectorPoint.getHeight());
                    } else {
                        height = goHomeOption.height;
                    }
                }
                sendGoHomeConfig(session, endpoint, homeAtTakeOff, point, terrainEnabled, height, speed, option, uav);
                return;
            }
            // This is thrown inside the try, so a missing route reaches the catch-all handler and
            // leaves as an UploadException with code 1000, not as an IllegalArgumentException.
            throw new IllegalArgumentException("No Route".toString());
        } catch (FailureException e) {
            String string;
            try {
                // A null resources field makes throwUninitializedPropertyAccessException throw.
                // The inner catch turns that, or any lookup error, into the fixed text "[String
                // Error]", so the UploadException is still thrown.
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                string = resources.getString(StringResources.p_uav_route_upload_gohome_fail);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
            } catch (Exception resourceError) {
                resourceError.printStackTrace();
                string = "[String Error]";
            }
            throw new UploadException(string, e).code(1001);
        } catch (CommandException e2) {
            String string;
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                string = resources.getString(StringResources.p_uav_route_upload_gohome_fail);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
            } catch (Exception resourceError) {
                resourceError.printStackTrace();
                string = "[String Error]";
            }
            throw new UploadException(string, e2).code(1003);
        } catch (CommandTimeoutException e3) {
            String string;
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                string = resources.getString(StringResources.p_uav_route_upload_gohome_fail);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
            } catch (Exception resourceError) {
                resourceError.printStackTrace();
                string = "[String Error]";
            }
            throw new UploadException(string, e3).code(1002);
        } catch (Exception e4) {
            String string;
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                string = resources.getString(StringResources.p_uav_route_upload_gohome_fail);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
            } catch (Exception resourceError) {
                resourceError.printStackTrace();
                string = "[String Error]";
            }
            throw new UploadException(string, e4).code(1000);
        }
    }

    /**
     * Builds and sends the go-home command and blocks for the reply. It returns normally only when
     * the reply is Boolean true; a timeout or command error passes out to the caller unchanged.
     */
    public final void sendGoHomeConfig(
            Session session,
            Addressable endpoint,
            boolean homeAtTakeOff,
            GeoPoint2 homePoint,
            boolean terrainEnabled,
            double goHomeHeight,
            double goHomeSpeed,
            RouteOption option,
            Uav uav) throws CommandException, FailureException {

        // A remote endpoint gets the longer 2000 timeout; any other endpoint gets 500.
        long timeout = endpoint instanceof RemoteEndPoint ? 2000 : 500;
        SetGoHomeConfigData data = new SetGoHomeConfigData();
        data.setFlag(homeAtTakeOff ? 3 : 2);
        data.setTfMode(terrainEnabled ? 2 : 1);
        // Three head modes: one when obstacle avoidance is off, and two more when it is on, chosen
        // by whether the aircraft's device info reports a valid point of type 21.
        if (option.autoObstacleAvoid) {
            if (uav.deviceInfo.hasValidPoint(21)) {
                data.setHeadMode(3);
            } else {
                data.setHeadMode(4);
            }
        } else {
            data.setHeadMode(2);
        }
        // Speed goes out in tenths, truncated toward zero: 5.57 becomes 55.
        data.setSpeed((int) (10 * goHomeSpeed));
        // Coordinates are sent as degrees times 10^7, truncated: latitude 31.2345678 becomes
        // 312345678.
        data.setLatitude((int) (homePoint.getLatitude() * 1.0E7d));
        data.setLongitude((int) (homePoint.getLongitude() * 1.0E7d));

        // Height is also in tenths and truncated (15.37 becomes 153). The same value fills both
        // the height and the terrain-follow height fields.
        int height = (int) (goHomeHeight * 10);
        data.setHeight(height);
        data.setTfHeight(height);

        Command<Boolean> command = CommandManager.instance.getFcCommand().setGoHomeConfig(data);

        Boolean res = (Boolean) session.newRequest(command)
                .timeout(timeout).target(endpoint).execute().getResult();
        // A null reply counts the same as false and raises FailureException, which execute reports
        // as code 1001.
        if (res != null ? !res.booleanValue() : true) {
            throw new FailureException(null, 0, 3, null);
        }

    }
}
