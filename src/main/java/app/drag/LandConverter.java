package app.drag;

import com.google.gson.Gson;
import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.agri.operation.db.data.ContractLandData;
import com.ralranix.cloud.agri.model.LandBean;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.LatLngAlt;

import app.field.FieldData;
import app.field.FieldData.BasePoint;
import app.field.FieldData.BoundaryGroup;
import app.field.FieldData.FieldGroup;
import app.field.FieldData.FieldPoint;
import app.field.FieldData.HeadlandGroup;
import app.field.FieldData.ObstacleGroup;
import app.field.FieldData.RefLine;
import app.field.FieldData.RefPoint;
import app.field.FieldData.Region2;
import app.field.FieldData.Segment;
import app.field.FieldData.SprayGroup;
import app.field.FieldData.Track;
import app.field2.FieldRecord;
import app.util.GsonHolder;
import java.util.ArrayList;

/**
 * Converts a stored contract land row into the app's field models. Identity, container and center
 * values come from the ContractLandData row itself; everything else comes from the JSON in its gis
 * column, parsed into a LandBean.
 */
public final class LandConverter {
    /**
     * Returns null when gis cannot be parsed or parses to null. After parsing, no exception is
     * caught, so a null list or extends object inside the LandBean surfaces as an exception to the
     * caller.
     */
    public static final FieldData toFieldData(ContractLandData contractLandData) {
        LandBean landBean;
        GsonHolder holder = GsonHolder.instance;
        Gson gson = GsonHolder.gson;
        // Any parse failure is printed and turned into a null LandBean, so malformed gis yields
        // null rather than an exception.
        try {
            landBean = gson.fromJson(contractLandData.getGis(), LandBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            landBean = null;
        }
        if (landBean == null) {
            return null;
        }
        FieldData fieldData = new FieldData();
        fieldData.fieldId = contractLandData.getFieldId();
        String fieldGuid = contractLandData.getFieldGuid();
        fieldData.fieldGuid = fieldGuid;
        fieldData.containerFieldId = contractLandData.getContainerFieldId();
        String containerFieldGuid = contractLandData.getContainerFieldGuid();
        fieldData.containerFieldGuid = containerFieldGuid;
        fieldData.type = landBean.getType();
        fieldData.source = landBean.getSource();
        String name = landBean.getName();
        fieldData.name = name;
        // The center is read from the database row, not from the parsed gis.
        fieldData.centerLat = contractLandData.getCenterLat();
        fieldData.centerLng = contractLandData.getCenterLng();
        fieldData.type = landBean.getType();
        fieldData.createAt = landBean.getCreate_at();
        String user_uid = landBean.getUser_uid();
        fieldData.userUid = user_uid;
        fieldData.boundsAreaSize = landBean.getBounds_area_size();
        // This loop expects getBounds() to return a list. The same holds for getRecords(),
        // getObstacles(), getNosprays() and getMarkers() below.
        for (LandBean.BoundBean bound : landBean.getBounds()) {
            FieldGroup fieldGroup = new FieldGroup();
            fieldGroup.id = bound.getId();
            String name2 = bound.getName();
            fieldGroup.name = name2;
            fieldGroup.type = bound.getType();
            Iterable<LandBean.PointBean> points = bound.getPoints();
            ArrayList<FieldPoint> boundPoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points, 10));
            for (LandBean.PointBean pointBean : points) {
                FieldPoint fieldPoint = new FieldPoint();
                fieldPoint.lat = pointBean.getLat();
                fieldPoint.lng = pointBean.getLng();
                fieldPoint.alt = pointBean.getAlt();
                fieldPoint.altOffset = pointBean.getAlt_offset();
                fieldPoint.altType = pointBean.getAlt_type();
                fieldPoint.altValid = pointBean.getAlt_valid();
                fieldPoint.createAt = pointBean.getCreate_at();
                fieldPoint.createBy = pointBean.getCreate_by();
                fieldPoint.source = pointBean.getSource();
                LandBean.BaseBean baseBean = pointBean.getBasepoint();
                // A base point is copied only when the source point has one; otherwise
                // fieldPoint.basePoint keeps its default. The same applies in the record,
                // obstacle, no-spray and marker loops.
                if (baseBean != null) {
                    BasePoint basePoint = new BasePoint();
                    basePoint.alt = baseBean.getAlt();
                    basePoint.lat = baseBean.getLat();
                    basePoint.lng = baseBean.getLng();
                    basePoint.accuracy = baseBean.getAccuracy();
                    basePoint.baseId = baseBean.getBase_id();
                    basePoint.bsId = baseBean.getBs_id();
                    fieldPoint.basePoint = basePoint;
                }
                boundPoints.add(fieldPoint);
            }
            // Points are appended in source order, so the polygon vertex order is preserved.
            fieldGroup.points.addAll(boundPoints);

            // bound.getExtends() is dereferenced with no null check, so every bound must carry an
            // extends object.
            fieldGroup.extension.areaSize = bound.getExtends().getArea_size();
            // Split lines keep only latitude and longitude; no altitude is carried over.
            for (LandBean.SplitLineBean splitLine : bound.getExtends().getSplit_lines()) {
                Region2 region = new Region2();
                region.id = splitLine.getId();
                Iterable<LandBean.RegionPoint> points2 = splitLine.getPoints();
                ArrayList<LatLng> linePoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points2, 10));
                for (LandBean.RegionPoint regionPoint : points2) {
                    linePoints.add(new LatLng(regionPoint.getLat(), regionPoint.getLng()));
                }
                region.points.addAll(linePoints);

                fieldGroup.extension.splitLines.add(region);
            }
            for (LandBean.SplitRegionBean splitRegion : bound.getExtends().getSplit_regions()) {
                Track track = new Track();
                track.id = splitRegion.getId();
                track.enabled = splitRegion.isEnable();
                track.areaSize = splitRegion.getAreaSize();
                LandBean.DirectLineBean directLine = splitRegion.getDirectLine();
                // The direct line is built only when both endpoints exist. A missing direct line,
                // start or end leaves track.directLine at its default instead of creating a
                // half-filled segment.
                LandBean.RegionPoint start = directLine != null ? directLine.getStart() : null;

                LandBean.RegionPoint end = directLine != null ? directLine.getEnd() : null;
                if (start != null && end != null) {
                    track.directLine = new Segment(new LatLng(start.getLat(), start.getLng()), new LatLng(end.getLat(), end.getLng()));
                }
                Iterable<LandBean.RegionPoint> points3 = splitRegion.getPoints();
                ArrayList<LatLng> regionPoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points3, 10));
                for (LandBean.RegionPoint regionPoint : points3) {
                    regionPoints.add(new LatLng(regionPoint.getLat(), regionPoint.getLng()));
                }
                track.points.addAll(regionPoints);

                Iterable<LandBean.RefLineBean> refLines = splitRegion.getRefLines();
                ArrayList<RefLine> regionRefLines = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(refLines, 10));
                for (LandBean.RefLineBean refLineBean : refLines) {
                    RefLine refLine = new RefLine();
                    refLine.id = refLineBean.getId();
                    // Unlike the top-level reference lines below, a type of 0 is kept as is here.
                    refLine.type = refLineBean.getType();
                    Iterable<LandBean.RefPointBean> refPoints = refLineBean.getPoints();
                    ArrayList<RefPoint> refLinePoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(refPoints, 10));
                    for (LandBean.RefPointBean refPointBean : refPoints) {
                        RefPoint refPoint = new RefPoint();
                        refPoint.lat = refPointBean.getLat();
                        refPoint.lng = refPointBean.getLng();
                        refPoint.type = refPointBean.getType();
                        refPoint.alt = refPointBean.getAlt();
                        refLinePoints.add(refPoint);
                    }
                    refLine.points.addAll(refLinePoints);
                    regionRefLines.add(refLine);
                }
                track.refLines.addAll(regionRefLines);

                fieldGroup.extension.splitRegions.add(track);
            }
            fieldData.bounds.add(fieldGroup);
        }
        // Records become BoundaryGroup objects in fieldData.records.
        for (LandBean.RecordBean record : landBean.getRecords()) {
            BoundaryGroup boundaryGroup = new BoundaryGroup();
            boundaryGroup.id = record.getId();
            String name3 = record.getName();
            boundaryGroup.name = name3;
            boundaryGroup.type = record.getType();
            Iterable<LandBean.PointBean> points4 = record.getPoints();
            ArrayList<FieldPoint> recordPoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points4, 10));
            for (LandBean.PointBean pointBean : points4) {
                FieldPoint fieldPoint = new FieldPoint();
                fieldPoint.lat = pointBean.getLat();
                fieldPoint.lng = pointBean.getLng();
                fieldPoint.alt = pointBean.getAlt();
                fieldPoint.altOffset = pointBean.getAlt_offset();
                fieldPoint.altType = pointBean.getAlt_type();
                fieldPoint.altValid = pointBean.getAlt_valid();
                fieldPoint.createAt = pointBean.getCreate_at();
                fieldPoint.createBy = pointBean.getCreate_by();
                fieldPoint.source = pointBean.getSource();
                LandBean.BaseBean baseBean = pointBean.getBasepoint();
                if (baseBean != null) {
                    BasePoint basePoint = new BasePoint();
                    basePoint.alt = baseBean.getAlt();
                    basePoint.lat = baseBean.getLat();
                    basePoint.lng = baseBean.getLng();
                    basePoint.accuracy = baseBean.getAccuracy();
                    basePoint.baseId = baseBean.getBase_id();
                    basePoint.bsId = baseBean.getBs_id();
                    fieldPoint.basePoint = basePoint;
                }
                recordPoints.add(fieldPoint);
            }
            boundaryGroup.points.addAll(recordPoints);

            boundaryGroup.extension.areaSize = record.getExtends().getArea_size();
            boundaryGroup.extension.radiusOffset = record.getExtends().getRadius_offset();
            boundaryGroup.extension.length = record.getExtends().getLength();
            boundaryGroup.extension.radius = record.getExtends().getRadius();
            // The record's extends must include a center; its latitude, longitude and altitude are
            // copied into a new LatLngAlt.
            LandBean.CenterBean center = record.getExtends().getCenter();
            LatLngAlt latLngAlt = new LatLngAlt();
            latLngAlt.setLatitude(center.getLat());
            latLngAlt.setLongitude(center.getLng());
            latLngAlt.setAltitude(center.getAlt());

            boundaryGroup.extension.center = latLngAlt;
            fieldData.records.add(boundaryGroup);
        }
        // Obstacles become ObstacleGroup objects, and only their area size is taken from extends.
        for (LandBean.ObstacleBean obstacle : landBean.getObstacles()) {
            ObstacleGroup obstacleGroup = new ObstacleGroup();
            obstacleGroup.id = obstacle.getId();
            String name4 = obstacle.getName();
            obstacleGroup.name = name4;
            obstacleGroup.type = obstacle.getType();
            Iterable<LandBean.PointBean> points5 = obstacle.getPoints();
            ArrayList<FieldPoint> obstaclePoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points5, 10));
            for (LandBean.PointBean pointBean : points5) {
                FieldPoint fieldPoint = new FieldPoint();
                fieldPoint.lat = pointBean.getLat();
                fieldPoint.lng = pointBean.getLng();
                fieldPoint.alt = pointBean.getAlt();
                fieldPoint.altOffset = pointBean.getAlt_offset();
                fieldPoint.altType = pointBean.getAlt_type();
                fieldPoint.altValid = pointBean.getAlt_valid();
                fieldPoint.createAt = pointBean.getCreate_at();
                fieldPoint.createBy = pointBean.getCreate_by();
                fieldPoint.source = pointBean.getSource();
                LandBean.BaseBean baseBean = pointBean.getBasepoint();
                if (baseBean != null) {
                    BasePoint basePoint = new BasePoint();
                    basePoint.alt = baseBean.getAlt();
                    basePoint.lat = baseBean.getLat();
                    basePoint.lng = baseBean.getLng();
                    basePoint.accuracy = baseBean.getAccuracy();
                    basePoint.baseId = baseBean.getBase_id();
                    basePoint.bsId = baseBean.getBs_id();
                    fieldPoint.basePoint = basePoint;
                }
                obstaclePoints.add(fieldPoint);
            }
            obstacleGroup.points.addAll(obstaclePoints);

            obstacleGroup.extension.areaSize = obstacle.getExtends().getArea_size();

            fieldData.obstacles.add(obstacleGroup);
        }
        // No-spray areas become HeadlandGroup objects in fieldData.noSprays.
        for (LandBean.NoSprayBean noSpray : landBean.getNosprays()) {
            HeadlandGroup headlandGroup = new HeadlandGroup();
            headlandGroup.id = noSpray.getId();
            String name5 = noSpray.getName();
            headlandGroup.name = name5;
            headlandGroup.type = noSpray.getType();
            Iterable<LandBean.PointBean> points6 = noSpray.getPoints();
            ArrayList<FieldPoint> noSprayPoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points6, 10));
            for (LandBean.PointBean pointBean : points6) {
                FieldPoint fieldPoint = new FieldPoint();
                fieldPoint.lat = pointBean.getLat();
                fieldPoint.lng = pointBean.getLng();
                fieldPoint.alt = pointBean.getAlt();
                fieldPoint.altOffset = pointBean.getAlt_offset();
                fieldPoint.altType = pointBean.getAlt_type();
                fieldPoint.altValid = pointBean.getAlt_valid();
                fieldPoint.createAt = pointBean.getCreate_at();
                fieldPoint.createBy = pointBean.getCreate_by();
                fieldPoint.source = pointBean.getSource();
                LandBean.BaseBean baseBean = pointBean.getBasepoint();
                if (baseBean != null) {
                    BasePoint basePoint = new BasePoint();
                    basePoint.alt = baseBean.getAlt();
                    basePoint.lat = baseBean.getLat();
                    basePoint.lng = baseBean.getLng();
                    basePoint.accuracy = baseBean.getAccuracy();
                    basePoint.baseId = baseBean.getBase_id();
                    basePoint.bsId = baseBean.getBs_id();
                    fieldPoint.basePoint = basePoint;
                }
                noSprayPoints.add(fieldPoint);
            }
            headlandGroup.points.addAll(noSprayPoints);

            headlandGroup.extension.areaSize = noSpray.getExtends().getArea_size();

            fieldData.noSprays.add(headlandGroup);
        }
        // Markers become SprayGroup objects in fieldData.markers.
        for (LandBean.MarkerBean marker : landBean.getMarkers()) {
            SprayGroup sprayGroup = new SprayGroup();
            sprayGroup.id = marker.getId();
            String name6 = marker.getName();
            sprayGroup.name = name6;
            sprayGroup.type = marker.getType();
            Iterable<LandBean.PointBean> points7 = marker.getPoints();
            ArrayList<FieldPoint> markerPoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points7, 10));
            for (LandBean.PointBean pointBean : points7) {
                FieldPoint fieldPoint = new FieldPoint();
                fieldPoint.lat = pointBean.getLat();
                fieldPoint.lng = pointBean.getLng();
                fieldPoint.alt = pointBean.getAlt();
                fieldPoint.altOffset = pointBean.getAlt_offset();
                fieldPoint.altType = pointBean.getAlt_type();
                fieldPoint.altValid = pointBean.getAlt_valid();
                fieldPoint.createAt = pointBean.getCreate_at();
                fieldPoint.createBy = pointBean.getCreate_by();
                fieldPoint.source = pointBean.getSource();
                LandBean.BaseBean baseBean = pointBean.getBasepoint();
                if (baseBean != null) {
                    BasePoint basePoint = new BasePoint();
                    basePoint.alt = baseBean.getAlt();
                    basePoint.lat = baseBean.getLat();
                    basePoint.lng = baseBean.getLng();
                    basePoint.accuracy = baseBean.getAccuracy();
                    basePoint.baseId = baseBean.getBase_id();
                    basePoint.bsId = baseBean.getBs_id();
                    fieldPoint.basePoint = basePoint;
                }
                markerPoints.add(fieldPoint);
            }
            sprayGroup.points.addAll(markerPoints);

            sprayGroup.extension.areaSize = marker.getExtends().getArea_size();

            fieldData.markers.add(sprayGroup);
        }
        // The top-level extends object must be present, or every line from here on fails.
        fieldData.extension.modifyAt = landBean.getExtends().getModify_at();
        fieldData.extension.sprayWidth = landBean.getExtends().getSpray_width();
        fieldData.extension.boundSafeDistance = landBean.getExtends().getBound_safe_distance();
        fieldData.extension.obstacleBoundSafeDistance = landBean.getExtends().getObstacle_bound_safe_distance();
        fieldData.extension.noSprayBoundSafeDistance = landBean.getExtends().getNoSpray_bound_safe_distance();
        // Direct-line points keep latitude and longitude; their altitude and type are dropped.
        Iterable<LandBean.RefPointBean> directLine2 = landBean.getExtends().getDirectLine();
        ArrayList<Boolean> directLineAdded = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(directLine2, 10));
        for (LandBean.RefPointBean refPointBean : directLine2) {
            directLineAdded.add(fieldData.extension.directLine.add(new LatLng(refPointBean.getLat(), refPointBean.getLng())));
        }

        Iterable<LandBean.RefLineBean> reference_lines = landBean.getExtends().getReference_lines();
        ArrayList<Boolean> referenceLinesAdded = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(reference_lines, 10));
        for (LandBean.RefLineBean refLineBean : reference_lines) {
            RefLine refLine = new RefLine();
            refLine.id = refLineBean.getId();
            // A reference line without a type is treated as type 1
            refLine.type = refLineBean.getType() == 0 ? 1 : refLineBean.getType();
            Iterable<LandBean.RefPointBean> points8 = refLineBean.getPoints();
            ArrayList<Boolean> pointsAdded = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points8, 10));
            for (LandBean.RefPointBean refPointBean : points8) {
                RefPoint refPoint = new RefPoint();
                refPoint.alt = refPointBean.getAlt();
                refPoint.lat = refPointBean.getLat();
                refPoint.lng = refPointBean.getLng();
                refPoint.type = refPointBean.getType();
                pointsAdded.add(refLine.points.add(refPoint));
            }
            referenceLinesAdded.add(fieldData.extension.referenceLines.add(refLine));
        }

        return fieldData;
    }

    /**
     * Builds a FieldRecord from the row's columns and never returns null. If gis is null or fails
     * to parse, land, spotCount and totalLength stay at their defaults, and the exception is
     * printed.
     */
    public static final FieldRecord toFieldRecord(ContractLandData contractLandData) {
        GsonHolder holder = GsonHolder.instance;
        Gson gson = GsonHolder.gson;
        FieldRecord fieldRecord = new FieldRecord();
        contractLandData.getAreaId();
        contractLandData.getAreaName();
        // The bound area size comes from the row's column, not from the gis JSON.
        fieldRecord.boundAreaSize = contractLandData.getBoundAreaSize();
        contractLandData.getBoundCount();
        contractLandData.getCenterLat();
        contractLandData.getCenterLng();
        contractLandData.getCityId();
        contractLandData.getCityName();
        fieldRecord.contractId = contractLandData.getContractId();
        fieldRecord.containerFieldId = contractLandData.getContainerFieldId();
        String fieldGuid = contractLandData.getFieldGuid();
        fieldRecord.fieldGuid = fieldGuid;
        contractLandData.getFieldId();
        String containerFieldGuid = contractLandData.getContainerFieldGuid();
        fieldRecord.containerFieldGuid = containerFieldGuid;
        String fieldGuid2 = contractLandData.getFieldGuid();
        fieldRecord.fieldGuid = fieldGuid2;
        contractLandData.getFieldId();
        String containerFieldGuid2 = contractLandData.getContainerFieldGuid();
        fieldRecord.containerFieldGuid = containerFieldGuid2;
        fieldRecord.containerFieldId = contractLandData.getContainerFieldId();
        String name = contractLandData.getName();
        fieldRecord.name = name;
        contractLandData.getProvinceId();
        contractLandData.getProvinceName();
        fieldRecord.source = contractLandData.getSource();
        // The type must be assigned before the try block, because the SPOT and CUSTOM branches
        // read fieldRecord.type.
        fieldRecord.type = contractLandData.getType();
        fieldRecord.updateAt = contractLandData.getUpdateAt();
        contractLandData.getCreateAt();
        contractLandData.getUpdateMicrots();
        try {
            String gis = contractLandData.getGis();
            if (gis != null) {
                // Gson is taken from the shared GsonHolder, so parsing here uses the same
                // configuration as toFieldData.
                LandBean landBean = gson.fromJson(gis, LandBean.class);
                // land is assigned before the count and length work. If that work throws, land
                // stays set while spotCount or totalLength keeps its default.
                fieldRecord.land = landBean;
                int type = fieldRecord.type;
                // For a SPOT field, each record counts as one spot; for example, 3 records give
                // spotCount 3.
                if (type == FieldEnum.SPOT.getType()) {
                    fieldRecord.spotCount = landBean.getRecords().size();
                } else if (type == FieldEnum.CUSTOM.getType()) {
                    double totalLength = 0.0d;
                    for (LandBean.RecordBean record : landBean.getRecords()) {
                        totalLength += record.getExtends().getLength();
                    }
                    landBean.getRecords().size();
                    fieldRecord.totalLength = totalLength;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fieldRecord;
    }
}
