/*
 * Configures obstacle avoidance on the vehicle during a route upload. execute always sends the
 * route's auto-avoid flag. When the flag is enabled, it requires a device point of type 23 and its
 * modules 1 and 2 to be ready. If a valid type-21 point is also present, it sends a resolved
 * sensing profile followed by the field boundary and the obstacle polygons. uploadPolygonGroups
 * carries out each polygon transfer as a fixed command sequence. Every failure inside execute
 * leaves as a RuntimeException whose message starts with the localized avoidance-failure text.
 */
package uav.route.upload;

import android.content.res.Resources;

import app.common.ResUtils;
import app.config.ConfigHolder;
import app.device.module.ModuleInfo;
import app.field.FieldData;
import app.geo2.AltitudePoint;
import app.protocol.fc.Command;
import app.route.upload.UploadContext;
import app.session.core.Addressable;
import app.session.core.Session;
import app.util.TextUtils2;
import app.uav.model.Uav;
import app.uav.resource.StringResources;
import app.geo.coordinates.profile.ProfileResolver;

import com.ralranix.agri.operation.session.exception.CommandException;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.SetXSenseObstacleAvoidData;
import com.ralranix.agri.operation.session.protocol.fc.model.xsense.SetParamsInfoData;
import com.ralranix.agri.operation.session.protocol.fc.model.xsense.SetXSObjectData;
import com.ralranix.agri.operation.uav.p.base.model.uav.XSenseProfile;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;
import com.xaircraft.support.geo.LatLngAlt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

/**
 * 避障设置
 */
public final class ObstacleAvoidanceStep {

    /**
     * The argument is not used, and the step keeps no state between calls.
     */
    public ObstacleAvoidanceStep(int ignored) {
    }

    /**
     * Steps run in a fixed order: flag, module checks, profile parameters, boundary collection,
     * obstacle collection. An exception at any step stops the rest, and a missing route throws
     * before anything is sent.
     */
    public final void execute(UploadContext uc) {
        Intrinsics.checkNotNullParameter(uc, "uc");
        try {
            Session session = uc.session;
            Addressable endpoint = uc.endpoint;
            Route route = uc.project.getRoute();
            if (route == null) {
                throw new RuntimeException("No Route");
            }
            RouteOption option = route.getOption();
            Uav uav = uc.project.getUav();
            boolean enabled = option.autoObstacleAvoid;
            Command<Boolean> avoidCommand = CommandManager.instance.getFcCommand()
                    .setObstacleAvoid(new SetXSenseObstacleAvoidData(enabled));
            Intrinsics.checkNotNullExpressionValue(avoidCommand, "CommandManager.fcCommand\u2026stacleAvoidData(enabled))");
            // The flag is sent whether it is true or false, so a disabled option is also written
            // to the vehicle before the method goes on.
            session.newRequest(avoidCommand).to(endpoint).send().await();
            if (enabled) {
                // All three lookups run before any check, so the reported failure is the first
                // missing item in this order: any type-23 point, then module 1, then module 2.
                boolean hasXSense = uav.deviceInfo.hasPointOfType(23);
                ModuleInfo firstModule = uav.deviceInfo.findPoint(23, 1);
                ModuleInfo secondModule = uav.deviceInfo.findPoint(23, 2);
                // Fallback text is kept when resource lookup fails, including when the shared
                // resources are unset, since that throw is caught by the same handler.
                String string = "[String Error]";
                if (!hasXSense) {
                    int resId = StringResources.p_uav_0228_135;
                    try {
                        Resources resources = ResUtils.resources;
                        if (resources == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                        String str = resources.getString(resId);
                        Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
                        string = str;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    throw new RuntimeException(string);
                }
                if (firstModule == null || !firstModule.isReady()) {
                    int resId = StringResources.p_uav_0228_136;
                    try {
                        Resources resources = ResUtils.resources;
                        if (resources == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                        String str = resources.getString(resId);
                        Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
                        string = str;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    throw new RuntimeException(string);
                }
                if (secondModule == null || !secondModule.isReady()) {
                    int resId = StringResources.p_uav_0228_137;
                    try {
                        Resources resources = ResUtils.resources;
                        if (resources == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                        String str = resources.getString(resId);
                        Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
                        string = str;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    throw new RuntimeException(string);
                }
            }
            // Profile and polygon upload are skipped entirely when avoidance is off or no valid
            // type-21 point is reported.
            if (enabled && uav.deviceInfo.hasValidPoint(21)) {
                ArrayList boundaryGroups = new ArrayList<>();
                ArrayList obstacleGroups = new ArrayList<>();
                // For a multi-land route with more than one section, neither list is filled, so
                // the profile parameters below are still sent but no polygons are uploaded.
                if (!route.getMultiLand() || route.getSections().size() == 1) {
                    FieldData land = route.getField();
                    if (land == null) {
                        throw new NullPointerException("land is null");
                    }
                    // Only the first field group is used as the boundary; an empty group list or
                    // an empty first group aborts with "No Boundary Point".
                    if (land.fieldGroups.isEmpty()) {
                        throw new RuntimeException("No Boundary Point");
                    }
                    if (land.fieldGroups.get(0).points.isEmpty()) {
                        throw new RuntimeException("No Boundary Point");
                    }
                    Iterable<FieldData.FieldPoint> boundary = land.fieldGroups.get(0).points;
                    // The initial capacity is the source size when it is a collection, and 10
                    // otherwise.
                    Collection<LatLngAlt> boundaryPoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(boundary, 10));
                    for (FieldData.FieldPoint point : boundary) {
                        boundaryPoints.add(new LatLngAlt(point.latitude, point.longitude, point.altitude));
                    }
                    boundaryGroups.add(boundaryPoints);
                    // Each obstacle group becomes one polygon, kept in field order; a group with
                    // no points still adds an empty polygon.
                    if (!land.obstacleGroups.isEmpty()) {
                        for (FieldData.ObstacleGroup obstacle : land.obstacleGroups) {
                            Iterable<FieldData.FieldPoint> outline = obstacle.points;
                            Collection<LatLngAlt> obstaclePoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(outline, 10));
                            for (FieldData.FieldPoint point : outline) {
                                obstaclePoints.add(new LatLngAlt(point.latitude, point.longitude, point.altitude));
                            }
                            obstacleGroups.add(obstaclePoints);
                        }
                    }
                }
                // The profile depends on the vehicle and the route's terrain radar level, and its
                // six values are copied one by one into the parameter message.
                XSenseProfile resolve = ProfileResolver.resolve(uav, option.terrain.radarLevel);

                SetParamsInfoData setParamsInfoData = new SetParamsInfoData();
                Intrinsics.checkNotNullExpressionValue(resolve, "profile");
                setParamsInfoData.setSearch_width(resolve.getSearchWidth());
                setParamsInfoData.setView_angle(resolve.getViewAngle());
                setParamsInfoData.setUpper_bound(resolve.getUpperBound());
                setParamsInfoData.setLower_bound(resolve.getLowerBound());
                setParamsInfoData.setPoint_weight(resolve.getPointWeight());
                setParamsInfoData.setDamping_factor(resolve.getDampingFactor());

                ConfigHolder config = ConfigHolder.instance;

                Command<Boolean> paramsCommand = CommandManager.instance.getXSenseCommand().setParamsInfo(setParamsInfoData);
                Intrinsics.checkNotNullExpressionValue(paramsCommand, "CommandManager.xSenseCommand.setParamsInfo(spic)");
                session.newRequest(paramsCommand).to(endpoint).send().await();

                // Obstacles are sent only after a boundary. The boundary collection closes with
                // the obstacle count, e.g. 3 obstacles give nextSize 3, and the obstacle
                // collection closes with 0.
                if (boundaryGroups.size() > 0) {
                    uploadPolygonGroups(session, endpoint, 1, boundaryGroups, obstacleGroups.size());
                    if (obstacleGroups.size() > 0) {
                        uploadPolygonGroups(session, endpoint, 2, obstacleGroups, 0);
                    }
                }
            }
        } catch (Exception e) {
            // Every exception is rewrapped with the avoidance-failure prefix; the original is not
            // attached as the cause, so only message text survives.
            String string2 = ResUtils.getString(StringResources.p_uav_route_upload_avoidance_fail);
            // CommandException is tested first: a timeout cause gives the timeout text, and any
            // other cause gives the generic failure text.
            if (e instanceof CommandException) {
                if (e.getCause() instanceof TimeoutException) {
                    throw new RuntimeException(TextUtils2.concat(string2, ", ",
                            ResUtils.getString(StringResources.p_uav_route_upload_error_timeout)));
                }
                throw new RuntimeException(TextUtils2.concat(string2, ", ",
                        ResUtils.getString(StringResources.p_uav_route_upload_error_failure)));
            }
            // Other runtime exceptions, such as the module-check, missing-route and null-land
            // errors above, keep their own message after the prefix.
            if (e instanceof RuntimeException) {
                e.printStackTrace();
                throw new RuntimeException(TextUtils2.builderOf(string2, ", ", e.getMessage()).toString());
            }
            // Checked exceptions that are not CommandException, such as an interrupt during a
            // pause, get the unknown-error text.
            throw new RuntimeException(TextUtils2.concat(string2, ", ",
                    ResUtils.getString(StringResources.p_uav_route_upload_error_unknown)));
        }
    }

    /**
     * Sends one collection. A header carries objType and the polygon count; then each polygon goes
     * as point batches followed by an object-over command; then a collection-over command carries
     * nextSize. objSeq is the polygon's position in the list and is sent with each of its batches.
     */
    public final void uploadPolygonGroups(Session session, Addressable endpoint, int objType, List<? extends List<? extends AltitudePoint>> list, int nextSize) throws CommandException, InterruptedException {
        Command<Boolean> command = CommandManager.instance.getXSenseCommand().setXSCollection(objType, list.size());
        Intrinsics.checkNotNullExpressionValue(command, "command");
        session.newRequest(command).to(endpoint).send().await();
        // Every command in this sequence is awaited and then followed by a 20 ms pause before the
        // next one is sent.
        Thread.sleep(20L);
        int size = list.size();
        int objSeq = 0;
        while (objSeq < size) {
            List<? extends AltitudePoint> polygon = list.get(objSeq);
            ArrayList<SetXSObjectData.XSObjectPoint> points = new ArrayList<>();
            int count = 0;
            int pointSeq = 0;
            int index = 0;
            // Each batch carries the polygon's total point count, the index of its first point and
            // its own size; a 14-point polygon goes out as (seq 0, count 6), (6, 6), (12, 2).
            while (index < polygon.size()) {
                AltitudePoint altitudePoint = polygon.get(index);
                points.add(new SetXSObjectData.XSObjectPoint(altitudePoint.getLatitude(), altitudePoint.getLongitude(), altitudePoint.getAltitude()));
                count++;
                // points are sent in batches of at most 6
                if (count == 6 || pointSeq + count == polygon.size()) {
                    Command<Boolean> objCmd = CommandManager.instance.getXSenseCommand().setObjectData(new SetXSObjectData().setObj_type(objType).setObj_seq(objSeq).setPoint_number(polygon.size()).setPoint_seq(pointSeq).setPoint_count(count).setPoints(points));
                    Intrinsics.checkNotNullExpressionValue(objCmd, "objCmd");
                    session.newRequest(objCmd).to(endpoint).send().await();
                    Thread.sleep(20L);
                    // The same buffer is reused for the next batch once the current send has been
                    // awaited.
                    points.clear();
                    pointSeq += count;
                    count = 0;
                }
                index++;
            }
            Command<Boolean> objectOver = CommandManager.instance.getXSenseCommand().setXSObjectOver();
            Intrinsics.checkNotNullExpressionValue(objectOver, "CommandManager.xSenseCommand.setXSObjectOver()");
            session.newRequest(objectOver).to(endpoint).send().await();
            Thread.sleep(20L);
            objSeq++;
        }
        // An empty list still sends the header with count 0 and this closing command.
        Command<Boolean> collectionOver = CommandManager.instance.getXSenseCommand().setXSCollectionOver(nextSize);
        Intrinsics.checkNotNullExpressionValue(collectionOver, "CommandManager.xSenseCom\u2026SCollectionOver(nextSize)");
        session.newRequest(collectionOver).to(endpoint).send().await();
        Thread.sleep(20L);
    }
}
