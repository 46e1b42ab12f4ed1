/*
 * Checks that a drone and one named field are ready for route planning, then assembles a
 * RouteProject from them. The caller sets landId and contractGuid before execute runs. execute
 * first resolves the contract id through the contract manager and loads the named field plus the
 * other fields for that contract. It then runs its checks in a fixed order: drone sensor,
 * multi-field spraying, RTK timing with flight mode, no-fly for the drone and each field, drone
 * inside an obstacle, and a module scan. The first failing check throws a RuntimeException with a
 * localized message, so later checks and the project build are skipped.
 */
package app.route.builder;

import androidx.annotation.NonNull;

import app.common.ResUtils;
import app.device.model.DeviceDescriptor;
import app.field.FieldData;
import app.field.FieldData.FieldPoint;
import app.field.FieldData.ObstacleGroup;
import app.field.FieldDataRepository;
import app.field2.FieldItem;
import app.geo.coordinates.TimeUtil;
import app.geo.mixer.GeometryHelper;
import app.geo2.GeoProjection;
import app.geo2.PlanarPoint;
import app.res2.NoFly;
import app.uav.resource.StringResources;
import app.session.core.Addressable;
import app.session.core.Session;
import app.registry.ModuleRegistry;
import app.uav.model.Uav;
import app.util.ByteConverter;
import uav.session.helper.SessionHelper;
import uav.session.task.ModuleScanTask;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteOptionLimit;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;
import com.ralranix.nofly.model.CheckResult;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.math.jts.JtsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs as a SingleTask whose result is the built RouteProject, returned as Object.
 */
public final class RouteProjectTask extends SingleTask<Object> {

    @NonNull
    public final Uav uav;

    @NonNull
    public String landId;

    @NonNull
    public String contractGuid;

    /**
     * Filled in by execute from the contract descriptor's serial.
     */
    public long contractId;

    @NonNull
    public List<FieldData> lands;

    @NonNull
    public List<FieldData> otherVisibleLands;

    public RouteProjectTask(@NonNull Uav uav) {
        super();
        Intrinsics.checkNotNullParameter(uav, "uav");
        this.uav = uav;
        // These defaults make an unconfigured task fail at the contract checks: an empty guid, and
        // a -1 id that the range check rejects.
        landId = "";
        contractGuid = "";
        contractId = -1;
        lands = new ArrayList<>();
        otherVisibleLands = new ArrayList<>();
    }

    @Override
    public Object execute() {
        //根据合同Guid得到合同Id，再取出地块并检查
        if (contractGuid.length() == 0) {
            throw new RuntimeException("no contract info");
        }

        // A registry lookup by guid. Only a descriptor with a non-negative serial lets execute
        // continue.
        DeviceDescriptor descriptor = ModuleRegistry.getContractManager().findDevice(contractGuid);
        // The contract manager's descriptor carries the contract id as its serial; a missing one
        // maps to -1, which the next check rejects.
        contractId = descriptor != null ? ((FieldItem) descriptor).serial : -1L;

        if (contractId < 0L) {
            throw new RuntimeException("no contract info");
        }


        FieldDataRepository fieldManager = ModuleRegistry.getFieldManager();
        FieldData foundLand = fieldManager.findByName(landId);
        //check land
        if (foundLand == null) {
            throw new RuntimeException(ResUtils.getString(StringResources.p_uav_0228_120));
        }
        lands.add(foundLand);

        // This runs after the target field is added, so it does not affect the checks on lands.
        otherVisibleLands = fieldManager.listSince(contractId);


        /*
         * 地块校验
         * 1。至少一个地块
         * 2。作业设备存在
         * 3。喷洒多地块
         * 4。RTK定位
         * 5。禁飞区
         * 6。障碍区
         */

        if (lands.isEmpty()) {
            throw new RuntimeException(ResUtils.getString(StringResources.p_uav_0228_120));
        }

        Uav uav = this.uav;
        List<FieldData> lands = this.lands;

        // The drone must report sensor 1 before any route is built.
        if (!uav.hasSensor(1)) {
            throw new RuntimeException(ResUtils.getString(StringResources.p_uav_main_uav_task_create_msg_4));
        }

        // A drone reporting a point of type 25 is refused only when more than one field is
        // selected. A single field passes this check.
        if (lands.size() > 1) {
            if (uav.deviceInfo.hasPointOfType(25)) {
                throw new RuntimeException(ResUtils.getString(StringResources.p_uav_err_spray_no_exist));
            }
        }


        // utcNowSeconds is scaled to milliseconds so it can be compared with the converted RTK
        // time. For example, an RTK time 30000 ms off from now with fixMode 7 throws, while 70000
        // ms off passes.
        long now = TimeUtil.INSTANCE.utcNowSeconds() * 1000L;
        // Rejects when the RTK timestamp (milliseconds) is within a minute of now and the flight
        // mode type exceeds 6.
        if (Math.abs(ByteConverter.gpsTimeToUtc(uav.getRtkStatus().pressure, uav.getRtkStatus().timestamp) - now) < 60000 && uav.getFlightMode().fixMode > 6) {
            throw new RuntimeException(ResUtils.getString(StringResources.p_uav_main_uav_task_create_msg_3));
        }


        Uav uav1 = uav;
        List<FieldData> lands1 = lands;


        LatLng uavLocation = uav1.getLocation();
        // The drone's own position is checked first, so a drone inside a no-fly area fails before
        // any field is examined.
        CheckResult result = NoFly.checkPoint(uavLocation.getLatitude(), uavLocation.getLongitude(), 0.0, 4);
        if (!result.getSafe()) {
            throw new RuntimeException(uav1.getName() + ResUtils.getString(StringResources.p_uav_route_create_error_in_the_nofly_area));
        }


        // Only the first field group's boundary is checked against no-fly areas. A field whose
        // first group is missing or has no points is rejected with its own message.
        for (FieldData land : lands1) {
            if (!land.fieldGroups.isEmpty() && (land.fieldGroups.get(0).points.isEmpty() ^ true)) {
                CheckResult result1 = NoFly.checkPoint(land.fieldGroups.get(0).points);
                if ((!result1.getSafe())) {
                    throw new RuntimeException(ResUtils.getString(StringResources.p_uav_route_create_error_land_in_nofly_area));
                }
            } else {
                throw new RuntimeException(ResUtils.getString(StringResources.p_uav_0228_121));
            }
        }

        Uav uav2 = uav;
        List<FieldData> lands2 = lands;

        // The drone and each obstacle are projected onto a plane anchored at the first boundary
        // point, so containment is tested in planar coordinates instead of latitude and longitude.
        for (FieldData land : lands2) {
            if (!land.obstacleGroups.isEmpty()) {
                if(!land.fieldGroups.isEmpty()
                ){
                    List<FieldPoint> points = land.fieldGroups.get(0).points;

                    if(!points.isEmpty()) {
                        FieldPoint startPoint = points.get(0);

                        LatLng location1 = uav2.getLocation();
                        GeoProjection projection = new GeoProjection(startPoint.latitude, startPoint.longitude);
                        PlanarPoint uavPoint = projection.project(location1);

                        GeometryFactory factory = JtsHelper.getGeometryFactory();
                        Point uavPointCoor = factory.createPoint(new Coordinate(uavPoint.getX(), uavPoint.getY()));

                        if (!land.obstacleGroups.isEmpty()) {
                            for (ObstacleGroup group : land.obstacleGroups) {

                                // Obstacle groups with fewer than three points are skipped because
                                // they cannot form a polygon.
                                if (group.points.size() < 3) {
                                    continue;
                                }

                                Polygon polygon = GeometryHelper.toPolygon(projection, group.points);

                                // 飞行器位于障碍区内
                                if (polygon.contains(uavPointCoor)) {
                                    throw new RuntimeException(ResUtils.getString(StringResources.p_uav_0228_122));
                                }
                            }
                        }

                    }
                }
            }
        }

        // A timeout and any other failure map to different messages.
        try {
            Session session = SessionHelper.currentSession();
            Addressable address = uav2.getCurrentPoint();
            // Only a TimeoutException gets the first message. Every other exception from the scan
            // gets the second, and both messages are prefixed with the drone name.
            ModuleScanTask.Companion.scanModules(session, address, uav2, 3, 200L);
        } catch (Exception e) {
            if (e instanceof TimeoutException) {
                throw new RuntimeException(uav2.getName() + ResUtils.getString(StringResources.p_uav_route_create_error1));
            }
            throw new RuntimeException(uav2.getName() + ResUtils.getString(StringResources.p_uav_route_create_error2));
        }


        // The project carries a disabled option limit.
        RouteOptionLimit limit = new RouteOptionLimit();
        limit.setEnabled(false);


        RouteProject project = new RouteProject();
        project.setUav(uav);
        project.getLands().addAll(lands);
        // The project type comes from the first field only. STANDER maps to 1, SPOT to 4, CUSTOM
        // to 8, and any other field type leaves it at 0.
        int type = CollectionsKt.first(lands).fieldType;

        int projectType = 0;
        if (type == FieldEnum.STANDER.getType()) {
            projectType = 1;
        } else if (type == FieldEnum.SPOT.getType()) {
            projectType = 4;
        } else if (type == FieldEnum.CUSTOM.getType()) {
            projectType = 8;
        }
        project.setType(projectType);
        project.setLimit(limit);
        project.setContractGuid(contractGuid);
        project.setContractId(contractId);
        project.setOtherVisibleLands(otherVisibleLands);

        return project;
    }
}
