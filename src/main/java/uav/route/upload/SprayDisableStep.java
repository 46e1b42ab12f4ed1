/*
 * Sends the route's spray-disable segments to the vehicle through the v5 spray command set. When
 * the route has no segments, nothing is sent or dispatched. Otherwise a localized status string is
 * dispatched, a config command announces the segment count, and each segment follows as its own
 * command. Each reply must be true, with a null reply treated as false; a refused config or any
 * failed segment ends the step with an exception. The cancelled flag is checked before every
 * segment.
 */
package uav.route.upload;

import android.content.res.Resources;

import app.common.ResUtils;
import app.protocol.fc.Command;
import app.route.upload.UploadContext;
import app.session.core.Addressable;
import app.session.core.Session;
import app.session.spray.v5.SprayControl;
import app.uav.resource.StringResources;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SetSprayDisableConfigData;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SetSprayDisableSegmentData;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.spray.SprayDisableSegment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SprayDisableStep extends UploadStep {

    /**
     * The missing-route IllegalArgumentException and all later failures pass through the outer
     * catch, which rethrows the same throwable object unchanged.
     */
    public void execute(UploadContext uc) {
        try {
            // Fallback message shared by both failure paths; it is replaced only when the resource
            // lookup succeeds, and an unset resources field counts as a failed lookup.
            String string = "[String Error]";
            Intrinsics.checkNotNullParameter(uc, "uc");
            Route route = uc.project.getRoute();
            if (route == null) {
                throw new IllegalArgumentException("No Route");
            }
            Session session = uc.session;
            Addressable endpoint = uc.endpoint;
            if (!route.getSprayDisableSegments().isEmpty()) {
                int resId = StringResources.p_uav_route_upload_nospray;
                String str;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    str = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
                } catch (Exception e) {
                    e.printStackTrace();
                    str = "[String Error]";
                }
                // The status text reaches the listener before the config is sent, so it arrives
                // even when the config is refused.
                uc.dispatch(str);
                List<SprayDisableSegment> segments = route.getSprayDisableSegments();
                SprayControl sprayCommand = CommandManager.instance.getSprayV5Command();
                int size = segments.size();
                // The config announces the number of segments before any segment data, e.g. 4
                // segments give SetSprayDisableConfigData(4).
                Command<Boolean> configCommand = sprayCommand.setDisableConfig(new SetSprayDisableConfigData(size));
                Intrinsics.checkNotNullExpressionValue(configCommand, "CommandManager.sprayV5Co\u2026onfigData(segments.size))");
                Boolean setConfigReply = (Boolean) session.newRequest(configCommand).to(endpoint).send().await();
                if (!(setConfigReply != null ? setConfigReply.booleanValue() : false)) {
                    int failResId = StringResources.p_uav_route_upload_nospray_config_fail;
                    try {
                        Resources resources2 = ResUtils.resources;
                        if (resources2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                        String string2 = resources2.getString(failResId);
                        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(resId)");
                        string = string2;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // A refused or null config reply stops the step before any segment is sent.
                    throw new FailureException(string, 0, 2, null);
                }
                for (SprayDisableSegment sprayDisableSegment : segments) {
                    // Cancellation returns normally, so later segments are not sent and the caller
                    // sees no exception.
                    if (uc.cancelled) {
                        return;
                    }
                    try {
                        SetSprayDisableSegmentData setSprayDisableSegmentData = new SetSprayDisableSegmentData();
                        // Each segment is sent with its index, its target index, and the latitude
                        // and longitude of its end points A and B.
                        setSprayDisableSegmentData.setIndex(sprayDisableSegment.getMIndex());
                        setSprayDisableSegmentData.setTargetIndex(sprayDisableSegment.getMTargetIndex());
                        setSprayDisableSegmentData.setLatA(sprayDisableSegment.getLatA());
                        setSprayDisableSegmentData.setLngA(sprayDisableSegment.getLngA());
                        setSprayDisableSegmentData.setLatB(sprayDisableSegment.getLatB());
                        setSprayDisableSegmentData.setLngB(sprayDisableSegment.getLngB());
                        Command<Boolean> command = CommandManager.instance.getSprayV5Command().setDisableSegment(setSprayDisableSegmentData);
                        Intrinsics.checkNotNullExpressionValue(command, "command");
                        Boolean setSegmentReply = (Boolean) session.newRequest(command).to(endpoint).send().await();
                        // A false or null reply throws here and is caught just below, so it is
                        // reported the same way as a send error.
                        if (!(setSegmentReply != null ? setSegmentReply.booleanValue() : false)) {
                            throw new FailureException(null, 0, 3, null);
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        int segmentFailResId = StringResources.p_uav_route_upload_nospray_segment_fail;
                        try {
                            Resources resources3 = ResUtils.resources;
                            if (resources3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resources");
                                throw null;
                            }
                            String string3 = resources3.getString(segmentFailResId);
                            Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(resId)");
                            string = string3;
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                        throw new RuntimeException(string);
                    }
                }
            }
        } catch (Throwable t) {
            // Lets checked throwables escape without a throws clause, still as the original
            // object.
            throw rethrow(t);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
