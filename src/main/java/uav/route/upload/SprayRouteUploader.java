/*
 * Sends a route's spray settings to the aircraft over the upload context's session, as up to three
 * commands: an optional spray-error clear, the mode-3 spread control data built from the route,
 * and a spread-enable request. The payload is built from the project's route before any command is
 * sent, so a bad route stops the upload before the aircraft is contacted. Each command failure
 * becomes an UploadException whose numeric code tells the step and kind of failure, and any other
 * error becomes code 100000. When spraying is disabled on the route, nothing is sent.
 */
package uav.route.upload;

import android.content.res.Resources;

import app.session.core.Addressable;
import app.session.core.Session;
import app.uav.resource.StringResources;
import app.uav.model.Uav;
import app.route.upload.UploadContext;
import app.common.ResUtils;

import com.ralranix.agri.operation.session.exception.CommandException;
import com.ralranix.agri.operation.session.exception.CommandTimeoutException;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.spread.v1.model.SetSpreadControlData;
import com.ralranix.agri.operation.session.protocol.fc.spread.v1.model.SpreadMode3ControlData;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;
import com.ralranix.agri.operation.uav.p.base.exception.UploadException;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;

public final class SprayRouteUploader extends UploadStep {
    /**
     * Steps run in a fixed order: build the payload, clear a flagged spray error, wait, apply the
     * control data, then enable spraying. Each failure throws and ends the method, so enabling is
     * only requested after the control data was accepted.
     */
    public void uploadSpray(UploadContext uc) throws UploadException {
        try {
            Route route = uc.project.getRoute();
            if (route == null) {
                // This is not an UploadException, so it reaches the general handler at the end and
                // surfaces as code 100000.
                throw new IllegalArgumentException("No Route".toString());
            }
            Session session = uc.session;
            Addressable endpoint = uc.endpoint;
            Uav uav = uc.project.getUav();
            if (route.getOption().sprayEnabled) {
                SpreadMode3ControlData spread = new SpreadMode3ControlData();
                // Types 1 and 8 fill the same fields in the same way; only the cast used to read
                // the type-specific option differs.
                if (route.getType() == 1) {
                    StandardRoute.Option option = ((StandardRoute) route).getOption();
                    RouteOption.SpreadOption spreadOption = option.spread;
                    // Dosage is sent in thousandths and the cast truncates: a dosage of 1.5 gives
                    // 1500, and 0.0125 gives 12.
                    int dosage = (int) (1000 * spreadOption.dosage);
                    spread.Dosage = dosage;
                    spread.FanSpeed = (int) spreadOption.jetVolume;
                    double widthScale = 10;
                    double sprayWidth = option.sprayWidth;
                    // Width is sent in tenths with truncation: a spray width of 4.25 gives 42.5,
                    // sent as 42.
                    spread.Width = (int) (sprayWidth * widthScale);
                    spread.WayPointCount = (short) route.getWayPoints().size();
                    // One flag byte per waypoint, filled in waypoint order by the loop below.
                    spread.Waypoints = new byte[spread.WayPointCount];
                } else if (route.getType() == 8) {
                    VectorRoute.Option option = ((VectorRoute) route).getOption();
                    RouteOption.SpreadOption spreadOption = option.spread;
                    int dosage = (int) (1000 * spreadOption.dosage);
                    spread.Dosage = dosage;
                    spread.FanSpeed = (int) spreadOption.jetVolume;
                    double widthScale = 10;
                    double sprayWidth = option.sprayWidth;
                    spread.Width = (int) (sprayWidth * widthScale);
                    spread.WayPointCount = (short) route.getWayPoints().size();
                    spread.Waypoints = new byte[spread.WayPointCount];
                }
                // Per-waypoint spray flags
                int size = route.getWayPoints().size();
                // Index i of the flag array matches the waypoint's position in the route, and each
                // getSpray value is narrowed to a byte.
                for (int i = 0; i < size; i++) {
                    WayPoint wayPoint = (WayPoint) route.getWayPoints().get(i);
                    spread.Waypoints[i] = (byte) wayPoint.getSpray();
                }
                // The clear is sent only when the aircraft's spread data reports an error. Its
                // failures use codes 3000 for a command error, 3002 for a timeout and 3001 for a
                // false or null reply.
                if (uav.spreadData.hasException()) {
                    try {
                        // never taken; declares the checked exceptions for the handlers below
                        if (false) {
                            throw (CommandException) null;
                        }
                        if (false) {
                            throw (CommandTimeoutException) null;
                        }
                        Boolean result = session.newRequest(CommandManager.INSTANCE.getSpreadCommandV1().clearSpreadError()).to(endpoint).execute().getResult();
                        // A null reply counts as a refusal, the same as false, so both become code
                        // 3001.
                        if (result == null || !result.booleanValue()) {
                            throw new FailureException(null, 0, 3, null);
                        }
                    } catch (CommandException e) {
                        String message = uc.resolveString(StringResources.p_uav_route_upload_spray_fail);
                        throw new UploadException(message, e).code(3000);
                    } catch (CommandTimeoutException e) {
                        String message = uc.resolveString(StringResources.p_uav_route_upload_spray_fail);
                        throw new UploadException(message, e).code(3002);
                    } catch (FailureException e) {
                        String message = uc.resolveString(StringResources.p_uav_route_upload_spray_fail);
                        throw new UploadException(message, e).code(3001);
                    }
                }
                // The 200 ms pause separates the optional clear from the control command. An
                // interrupt here throws InterruptedException, which the general handler turns into
                // code 100000.
                Thread.sleep(200);
                try {
                    // never taken; declares the checked exceptions for the handlers below
                    if (false) {
                        throw (CommandException) null;
                    }
                    if (false) {
                        throw (CommandTimeoutException) null;
                    }
                    // The control data goes out wrapped with mode 3. This step's failures use the
                    // 2000 series, so its codes differ from those of the clear and enable steps.
                    Boolean result = session.newRequest(CommandManager.INSTANCE.getSpreadCommandV1().applySpreadControl(new SetSpreadControlData<>(3, spread))).to(endpoint).execute().getResult();
                    if (result == null || !result.booleanValue()) {
                        throw new FailureException(null, 0, 3, null);
                    }
                } catch (CommandException e) {
                    String message = uc.resolveString(StringResources.p_uav_route_upload_spray_fail);
                    throw new UploadException(message, e).code(2000);
                } catch (CommandTimeoutException e) {
                    String message = uc.resolveString(StringResources.p_uav_route_upload_spray_fail);
                    throw new UploadException(message, e).code(2002);
                } catch (FailureException e) {
                    String message = uc.resolveString(StringResources.p_uav_route_upload_spray_fail);
                    throw new UploadException(message, e).code(2001);
                }
                try {
                    // never taken; declares the checked exceptions for the handlers below
                    if (false) {
                        throw (CommandException) null;
                    }
                    if (false) {
                        throw (CommandTimeoutException) null;
                    }
                    // Enabling uses the same 3000-series codes and message as the clear step, so a
                    // 3000, 3001 or 3002 code alone does not tell which of the two failed.
                    Boolean result = session.newRequest(CommandManager.INSTANCE.getSpreadCommandV1().setSpreadEnabled(3)).to(endpoint)
                            .execute()
                            .getResult();
                    if (result == null || !result.booleanValue()) {
                        throw new FailureException(null, 0, 3, null);
                    }
                } catch (CommandException e) {
                    String message = uc.resolveString(StringResources.p_uav_route_upload_spray_fail);
                    throw new UploadException(message, e).code(3000);
                } catch (CommandTimeoutException e) {
                    String message = uc.resolveString(StringResources.p_uav_route_upload_spray_fail);
                    throw new UploadException(message, e).code(3002);
                } catch (FailureException e) {
                    String message = uc.resolveString(StringResources.p_uav_route_upload_spray_fail);
                    throw new UploadException(message, e).code(3001);
                }
            }
        } catch (UploadException e) {
            // Rethrown unchanged so the coded exceptions above keep their codes instead of being
            // rewrapped as 100000 by the handler below.
            throw e;
        } catch (Exception e) {
            String message;
            // Unlike the steps above, this message comes from the shared ResUtils resources rather
            // than the context. If that lookup throws, a fixed placeholder text is used so the
            // wrapping exception is still thrown.
            try {
                Resources resources = ResUtils.resources;
                message = resources.getString(StringResources.p_uav_route_upload_spray_fail);
            } catch (Exception stringError) {
                stringError.printStackTrace();
                message = "[String Error]";
            }
            // Code 100000 covers every failure that is not a coded command failure, such as a
            // missing route, a failed cast, an interrupted sleep or a runtime error while building
            // the payload.
            throw new UploadException(message, e).code(100000);
        }
    }
}
