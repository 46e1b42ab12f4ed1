/*
 * Sends the route's height-protection value to the flight controller, but only when the aircraft
 * reports a module of type 1 with firmware 1.82.0 or newer. Otherwise it returns without sending
 * anything. The value is the option's factor times 100, cut to zero when below 10 or when
 * protection is disabled. The request is retried, and any reply other than a result of 1 is a
 * failure. Failed replies, command errors and timeouts each become an UploadException with their
 * own message and code.
 */
package uav.route.upload;

import android.content.res.Resources;

import app.iot.remote.RemoteEndPoint;
import app.protocol.fc.Command;
import app.route.upload.UploadContext;
import app.session.core.Addressable;
import app.session.core.Session;
import app.common.ResUtils;
import app.device.module.ModuleInfo;
import app.info.version.Version;
import app.uav.model.Uav;
import app.uav.resource.StringResources;

import com.ralranix.agri.operation.session.exception.CommandException;
import com.ralranix.agri.operation.session.exception.CommandTimeoutException;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.FCRadarSafeHeight;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;
import com.ralranix.agri.operation.uav.p.base.exception.UploadException;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;
import kotlin.jvm.internal.Intrinsics;

public final class HeightProtectionUploadStep extends UploadStep {
    public void execute(UploadContext uc) {
        Intrinsics.checkNotNullParameter(uc, "uc");

        Route route = uc.project.getRoute();
        if (route != null) {
            Session session = uc.session;
            Addressable endpoint = uc.endpoint;
            Uav uav = uc.project.getUav();
            RouteOption option = route.getOption();
            // When no such module is found, the method returns silently with nothing uploaded. It
            // does not throw.
            ModuleInfo moduleInfo = uav.deviceInfo.findPointByType(1);
            if (moduleInfo != null) {
                // Compared as the long produced by Version.parseToLong, so older firmware is
                // skipped rather than treated as an error.
                if (moduleInfo.firmwareVersion < Version.parseToLong("1.82.0")) {
                    return;
                }

                double heightProtectionFactor = route.getOption().heightProtectionFactor;
                double scale = 100;
                Double.isNaN(scale);
                // Truncated toward zero: a factor of 0.5 gives 50, and 0.08 gives 8. The log text
                // below labels this value in cm.
                int safeHeight = (int) (heightProtectionFactor * scale);
                // Values 1 to 9, and any negative result, are sent as 0. Example: 8 becomes 0,
                // while 10 is kept.
                if (safeHeight < 10) {
                    safeHeight = 0;
                }

                // Disabling protection does not skip the upload: a zero is still sent, so the
                // controller's stored value is cleared.
                if (!option.heightProtectionEnabled) {
                    safeHeight = 0;
                }

                // Only these three exception types are caught. Any other runtime error, like the
                // "No Route" case, leaves this method unwrapped.
                try {
                    // never taken; declare the checked exceptions for the handlers below
                    if (false) {
                        throw (CommandException) null;
                    }
                    if (false) {
                        throw (CommandTimeoutException) null;
                    }
                    Intrinsics.checkNotNullParameter("Upload Height Protection", "message");
                    StringBuilder sb = new StringBuilder();
                    sb.append("   Enabled         : ");
                    sb.append(safeHeight > 0 ? "ON" : "OFF");
                    Intrinsics.checkNotNullParameter(sb.toString(), "message");
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("   Project Height  : ");
                    sb2.append(safeHeight);
                    sb2.append(" cm");
                    Intrinsics.checkNotNullParameter(sb2.toString(), "message");

                    // 2000 for a remote endpoint, 500 otherwise, the same split the go-home step
                    // uses.
                    long timeout = endpoint instanceof RemoteEndPoint ? 2000 : 500;

                    Command<FCRadarSafeHeight.Result> command = CommandManager.instance.getFcCommand().getRadarSafeHeight(new FCRadarSafeHeight.Param(safeHeight));
                    Intrinsics.checkNotNullExpressionValue(command, "CommandManager.fcCommand\u2026Height.Param(safeHeight))");
                    // retry(3) is passed to the request, so a single lost reply does not fail the
                    // step by itself.
                    FCRadarSafeHeight.Result positiveRetry = (FCRadarSafeHeight.Result) session.newRequest(command)
                            .timeout(timeout).target(endpoint).retry(3).execute().getResult();

                    // A null reply reads as result 0 and therefore as failure; only exactly 1 is
                    // success.
                    boolean ok = (positiveRetry != null ? positiveRetry.result : 0) == 1;

                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("   Result          : ");
                    sb3.append(ok ? "OK" : "FAIL");
                    Intrinsics.checkNotNullParameter(sb3.toString(), "message");

                    if (!ok) {
                        throw new FailureException(null, 0, 3, null);
                    }
                } catch (FailureException e) {
                    String message = "[String Error]";
                    try {
                        Resources resources = ResUtils.resources;
                        if (resources == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                        String string = resources.getString(StringResources.p_uav_0228_139);
                        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                        message = string;
                    } catch (Exception resourceError) {
                        resourceError.printStackTrace();
                    }
                    throw new UploadException(message).code(9001);
                } catch (CommandException e2) {
                    String message = "[String Error]";
                    try {
                        Resources resources = ResUtils.resources;
                        if (resources == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                        String string = resources.getString(StringResources.p_uav_0228_140);
                        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                        message = string;
                    } catch (Exception resourceError) {
                        resourceError.printStackTrace();
                    }
                    throw new UploadException(message).code(9003);
                } catch (CommandTimeoutException e3) {
                    String message = "[String Error]";
                    try {
                        Resources resources = ResUtils.resources;
                        if (resources == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                        String string = resources.getString(StringResources.p_uav_0228_141);
                        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                        message = string;
                    } catch (Exception resourceError) {
                        resourceError.printStackTrace();
                    }
                    throw new UploadException(message).code(9002);
                }
            }
        } else {
            // Thrown outside any handler, so callers see a raw IllegalArgumentException here
            // rather than an UploadException.
            throw new IllegalArgumentException("No Route".toString());
        }
    }
}
