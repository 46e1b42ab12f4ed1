/*
 * Uploads the route's per-waypoint spray plan to the spray system, only when its firmware is at
 * least the V4 version. uploadSprayRoute reads dosage, droplet level and spray width from the
 * option object of the route's type. It copies each waypoint's spray value, then sends the control
 * data and the enable command, in that order. Afterward it clears a reported spray error, even
 * when spraying is off for the route. Each command's failure gets its own UploadException code;
 * execute passes those through and wraps every other error with code 100000.
 */
package uav.route.upload;

import android.content.res.Resources;

import app.protocol.fc.Command;
import app.route.upload.UploadContext;
import app.session.core.Addressable;
import app.session.core.Session;
import app.common.ResUtils;
import app.config.ConfigHolder;
import app.config.DebugConfig;
import app.uav.model.Uav;
import app.uav.resource.StringResources;

import com.ralranix.agri.operation.session.exception.CommandException;
import com.ralranix.agri.operation.session.exception.CommandTimeoutException;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.spray.v5.model.SprayMode3ControlData;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;
import com.ralranix.agri.operation.uav.p.base.exception.UploadException;
import com.ralranix.agri.operation.uav.p.base.model.uav.SpraySystemModel;
import com.ralranix.agri.operation.uav.p.component.route.model.CustomRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import kotlin.jvm.internal.Intrinsics;

public final class SprayUploadStep extends UploadStep {
    public void execute(UploadContext uc) throws UploadException {
        Intrinsics.checkNotNullParameter(uc, "uc");

        try {
            // With older spray firmware the whole step is skipped, including the error-clearing
            // command.
            if (uc.project.getUav().sprayData.getFirmwareVersion() >= SpraySystemModel.INSTANCE.getFW_V4()) {
                uploadSprayRoute(uc);
            }
        } catch (UploadException e) {
            throw e;
        } catch (Exception e2) {
            String string;
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                string = resources.getString(StringResources.p_uav_route_upload_spray_fail);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
            } catch (Exception resourceError) {
                resourceError.printStackTrace();
                string = "[String Error]";
            }
            throw new UploadException(string, e2).code(100000);
        }
    }

    /**
     * Can be called directly, but then only UploadException and the unwrapped runtime errors
     * escape; the firmware check and the 100000 wrapping happen only in execute.
     */
    public final void uploadSprayRoute(UploadContext uc) {
        Route route = uc.project.getRoute();
        if (route != null) {
            Session session = uc.session;
            Addressable endpoint = uc.endpoint;
            Uav uav = uc.project.getUav();

            // When spraying is off, both spray commands are skipped, but the error-clearing block
            // further down still runs.
            if (route.getOption().sprayEnabled) {
                SprayMode3ControlData sprayConf = new SprayMode3ControlData();
                DebugConfig debugConfig = null;

                // Dispatch on the route's type code: 1, 4, 8 and 16 each cast to a specific route
                // class and read its option. The cast fails with ClassCastException if the type
                // code and class disagree.
                int type = route.getType();
                if (type != 1) {
                    if (type != 4) {
                        if (type != 8) {
                            if (type == 16) {
                                CustomRoute.Option option = ((CustomRoute) route).getOption();

                                double dosage = option.sprayDosage;
                                double dosageScale = 1000;
                                Double.isNaN(dosageScale);
                                Double.isNaN(dosageScale);
                                // Dosage goes out in thousandths, truncated: 1.25 becomes 1250.
                                sprayConf.Dosage = (int) (dosage * dosageScale);
                                sprayConf.Droplet = option.sprayAtomLevel;

                                double sprayWidth = option.getSprayWidth();
                                double widthScale = 100;
                                Double.isNaN(widthScale);
                                Double.isNaN(widthScale);
                                // Width in hundredths, rounded rather than truncated: 5.555
                                // becomes 556.
                                sprayConf.Span = (int) Math.round(sprayWidth * widthScale);

                                // The count is cast to short, so a list larger than 32767 wraps
                                // negative and the array allocation below throws
                                // NegativeArraySizeException.
                                sprayConf.WaypointCount = (short) route.getWayPoints().size();
                                sprayConf.Waypoints = new byte[sprayConf.WaypointCount];
                            }
                        } else {
                            VectorRoute.Option option = ((VectorRoute) route).getOption();

                            double dosage = option.sprayDosage;
                            double dosageScale = 1000;
                            Double.isNaN(dosageScale);
                            Double.isNaN(dosageScale);
                            sprayConf.Dosage = (int) (dosage * dosageScale);
                            sprayConf.Droplet = option.sprayAtomLevel;

                            double sprayWidth = option.sprayWidth;
                            double widthScale = 100;
                            Double.isNaN(widthScale);
                            Double.isNaN(widthScale);
                            sprayConf.Span = (int) Math.round(sprayWidth * widthScale);

                            sprayConf.WaypointCount = (short) route.getWayPoints().size();
                            sprayConf.Waypoints = new byte[sprayConf.WaypointCount];
                        }
                    } else {
                        SpiralRoute.Option option = (SpiralRoute.Option) ((SpiralRoute) route).getOption();

                        double dosage = option.sprayDosage;
                        double dosageScale = 1000;
                        Double.isNaN(dosageScale);
                        Double.isNaN(dosageScale);
                        sprayConf.Dosage = (int) (dosage * dosageScale);
                        sprayConf.Droplet = option.sprayAtomLevel;

                        // Spiral routes have no width from their option; a fixed span of 300 is
                        // always sent.
                        sprayConf.Span = Math.round(300);

                        sprayConf.WaypointCount = (short) route.getWayPoints().size();
                        sprayConf.Waypoints = new byte[sprayConf.WaypointCount];
                    }
                } else {
                    ConfigHolder configHolder = ConfigHolder.instance;
                    debugConfig = ConfigHolder.debugConfig;

                    StandardRoute.Option option = ((StandardRoute) route).getOption();

                    double dosage = option.sprayDosage;
                    double dosageScale = 1000;
                    Double.isNaN(dosageScale);
                    Double.isNaN(dosageScale);
                    sprayConf.Dosage = (int) (dosage * dosageScale);
                    sprayConf.Droplet = option.sprayAtomLevel;

                    double sprayWidth = option.sprayWidth;
                    double widthScale = 100;
                    Double.isNaN(widthScale);
                    Double.isNaN(widthScale);
                    sprayConf.Span = (int) Math.round(sprayWidth * widthScale);

                    sprayConf.WaypointCount = (short) route.getWayPoints().size();
                    sprayConf.Waypoints = new byte[sprayConf.WaypointCount];
                }

                // Fills the array allocated for the route type. Each waypoint's spray value is cut
                // to one byte, so only its low 8 bits are sent.
                int size = route.getWayPoints().size();
                for (int i = 0; i < size; i++) {
                    WayPoint wayPoint = (WayPoint) route.getWayPoints().get(i);
                    sprayConf.Waypoints[i] = (byte) wayPoint.getSpray();
                }
                String message = "上传喷洒参数:" + sprayConf;
                Intrinsics.checkNotNullParameter("KLM航点调试", "tag");
                Intrinsics.checkNotNullParameter(message, "msg");

                try {
                    // never taken; declare the checked exceptions for the handlers below
                    if (false) {
                        throw (CommandException) null;
                    }
                    if (false) {
                        throw (CommandTimeoutException) null;
                    }
                    CommandManager commandManager = CommandManager.instance;

                    // The first argument 3 is the same mode value that is later passed to
                    // setSprayEnabled.
                    Command<Boolean> command = commandManager.getSprayV5Command().applySprayControl(3, sprayConf);
                    // Kotlin's checkNotNull throws NullPointerException for a null session, which
                    // execute wraps as code 100000.
                    Intrinsics.checkNotNull(session);
                    Boolean result = (Boolean) session.newRequest(command)
                            .timeout(1000).target(endpoint).execute().getResult();
                    // A null reply counts as false, and the resulting FailureException maps to
                    // code 100001.
                    if (result != null ? !result.booleanValue() : true) {
                        throw new FailureException(null, 0, 3, null);
                    }
                } catch (CommandException e) {
                    throw new UploadException(uc.resolveString(StringResources.p_uav_route_upload_spray_fail), e).code(100003);
                } catch (CommandTimeoutException e) {
                    throw new UploadException(uc.resolveString(StringResources.p_uav_route_upload_spray_fail), e).code(100002);
                } catch (FailureException e) {
                    throw new UploadException(uc.resolveString(StringResources.p_uav_route_upload_spray_fail), e).code(100001);
                }

                try {
                    if (false) {
                        throw (CommandException) null;
                    }
                    if (false) {
                        throw (CommandTimeoutException) null;
                    }
                    CommandManager commandManager = CommandManager.instance;

                    // Reached only after the control data was accepted, since every failure above
                    // throws.
                    Command<Boolean> command = commandManager.getSprayV5Command().setSprayEnabled(3);
                    Boolean result = (Boolean) session.newRequest(command)
                            .timeout(1000).target(endpoint).execute().getResult();
                    if (result != null ? !result.booleanValue() : true) {
                        throw new FailureException(null, 0, 3, null);
                    }
                } catch (CommandException e) {
                    // Enable-command codes: command error 100006, timeout 100005, failed reply
                    // 100004.
                    throw new UploadException(uc.resolveString(StringResources.p_uav_route_upload_spray_fail), e).code(100006);
                } catch (CommandTimeoutException e) {
                    throw new UploadException(uc.resolveString(StringResources.p_uav_route_upload_spray_fail), e).code(100005);
                } catch (FailureException e) {
                    throw new UploadException(uc.resolveString(StringResources.p_uav_route_upload_spray_fail), e).code(100004);
                }
            }

            // Runs for every route once the route exists, whatever the spray setting, and sends a
            // command only when the aircraft's spray data reports an exception.
            try {
                if (false) {
                    throw (CommandException) null;
                }
                if (false) {
                    throw (CommandTimeoutException) null;
                }
                Intrinsics.checkNotNull(uav);
                if (uav.sprayData.hasException()) {
                    Command<Boolean> command = CommandManager.instance.getSprayV5Command().clearSprayError();
                    Intrinsics.checkNotNull(session);
                    Boolean result = (Boolean) session.newRequest(command)
                            .timeout(1000).target(endpoint).execute().getResult();
                    if (result != null ? !result.booleanValue() : true) {
                        throw new FailureException(null, 0, 3, null);
                    }
                }
            } catch (CommandException e) {
                // Error-clearing codes: command error 100203, timeout 100202, failed reply 100201.
                throw new UploadException(uc.resolveString(StringResources.p_uav_route_upload_spray_fail), e).code(100203);
            } catch (CommandTimeoutException e) {
                throw new UploadException(uc.resolveString(StringResources.p_uav_route_upload_spray_fail), e).code(100202);
            } catch (FailureException e) {
                throw new UploadException(uc.resolveString(StringResources.p_uav_route_upload_spray_fail), e).code(100201);
            }

        } else {
            // Not caught here; execute turns it into an UploadException with code 100000.
            throw new IllegalArgumentException("No Route".toString());
        }
    }
}
