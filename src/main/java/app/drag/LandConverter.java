/*
 * Converts a contract land entry, whose geometry arrives as a JSON string, into the app's field
 * models. toFieldModel parses that JSON into a LandBean with the shared Gson from GsonHolder. It
 * then copies it, layer by layer, into a FieldData: boundaries with their split lines and split
 * regions, records, obstacles, no-spray areas, markers, and the land-wide work settings and
 * reference lines. toFieldRecord builds a lighter FieldRecord from the entry's own columns,
 * attaches the parsed LandBean, and derives a record count or a total length depending on the
 * field type. Both methods are static and keep no state between calls.
 */
package app.drag;

import com.google.gson.Gson;
import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.agri.operation.db.data.ContractLandData;
import com.ralranix.cloud.agri.model.LandBean;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.LatLngAlt;

import app.field.FieldData;
import app.field.FieldData.TrackPoint;
import app.field.FieldData.BoundaryGroup;
import app.field.FieldData.FieldGroup;
import app.field.FieldData.FieldPoint;
import app.field.FieldData.HeadlandGroup;
import app.field.FieldData.ObstacleGroup;
import app.field.FieldData.RefLine;
import app.field.FieldData.RefLinePoint;
import app.field.FieldData.Region2;
import app.field.FieldData.Segment;
import app.field.FieldData.SprayGroup;
import app.field.FieldData.Track;
import app.field2.FieldRecord;
import app.util.GsonHolder;
import java.util.ArrayList;

/**
 * Final and holding only static methods, so callers use the conversions without creating an
 * instance.
 */
public final class LandConverter {
    /**
     * Returns null when the gis JSON cannot be parsed or parses to nothing; otherwise returns a
     * newly built FieldData. Only the parsing step is guarded: an exception thrown later, for
     * example while iterating a null list inside the LandBean, propagates to the caller.
     */
    public static final FieldData toFieldModel(ContractLandData contractLandData) {
        LandBean landBean;
        GsonHolder holder = GsonHolder.instance;
        Gson gson = GsonHolder.gson;
        try {
            // A parse failure is logged with its stack trace and turned into null, so malformed
            // JSON ends in the null return below rather than in an exception.
            landBean = gson.fromJson(contractLandData.getGis(), LandBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            landBean = null;
        }
        if (landBean == null) {
            return null;
        }
        // Scalar properties come from both sources: identifiers, GUIDs and center coordinates from
        // the contract entry; type, source, name, creation time, owner uid and bounds area size
        // from the LandBean.
        FieldData fieldData = new FieldData();
        fieldData.updateTime = contractLandData.getFieldId();
        String fieldGuid = contractLandData.getFieldGuid();
        fieldData.description = fieldGuid;
        fieldData.createTime = contractLandData.getContainerFieldId();
        String containerFieldGuid = contractLandData.getContainerFieldGuid();
        fieldData.name = containerFieldGuid;
        fieldData.fieldType = landBean.getType();
        fieldData.sourceType = landBean.getSource();
        String name = landBean.getName();
        fieldData.code = name;
        fieldData.area = contractLandData.getCenterLat();
        fieldData.perimeter = contractLandData.getCenterLng();
        fieldData.fieldType = landBean.getType();
        fieldData.lastModified = landBean.getCreate_at();
        String user_uid = landBean.getUser_uid();
        fieldData.remark = user_uid;
        fieldData.totalLength = landBean.getBounds_area_size();
        // Each bound becomes one FieldGroup, appended to fieldData.fieldGroups in source order.
        // Its points, split lines and split regions are all converted into the group and its
        // config before the group is added.
        for (LandBean.BoundBean bound : landBean.getBounds()) {
            FieldGroup fieldGroup = new FieldGroup();
            fieldGroup.createTime = bound.getId();
            String name2 = bound.getName();
            fieldGroup.name = name2;
            fieldGroup.type = bound.getType();
            Iterable<LandBean.PointBean> points = bound.getPoints();
            // collectionSizeOrDefault from the Kotlin standard library sets only the initial
            // capacity: the size when points is a Collection, otherwise 10. The same pattern
            // presizes every list below and never affects contents.
            ArrayList<FieldPoint> boundPoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points, 10));
            for (LandBean.PointBean pointBean : points) {
                FieldPoint fieldPoint = new FieldPoint();
                fieldPoint.latitude = pointBean.getLat();
                fieldPoint.longitude = pointBean.getLng();
                fieldPoint.altitude = pointBean.getAlt();
                // The source point's altitude offset, altitude type and altitude validity flag are
                // stored in speed, index and valid.
                fieldPoint.speed = pointBean.getAlt_offset();
                fieldPoint.index = pointBean.getAlt_type();
                fieldPoint.valid = pointBean.getAlt_valid();
                fieldPoint.timestamp = pointBean.getCreate_at();
                fieldPoint.note = pointBean.getCreate_by();
                fieldPoint.sourceType = pointBean.getSource();
                LandBean.BaseBean baseBean = pointBean.getBasepoint();
                // A base point is copied only when the source point has one; otherwise
                // fieldPoint.segment keeps its default. The same applies in the record,
                // obstacle, no-spray and marker loops.
                if (baseBean != null) {
                    TrackPoint basePoint = new TrackPoint();
                    basePoint.altitudeValue = baseBean.getAlt();
                    basePoint.latitude = baseBean.getLat();
                    basePoint.longitude = baseBean.getLng();
                    // The base point's accuracy, base id and bs id are stored in pointType,
                    // timestamp and sequence of the TrackPoint.
                    basePoint.pointType = baseBean.getAccuracy();
                    basePoint.timestamp = baseBean.getBase_id();
                    basePoint.sequence = baseBean.getBs_id();
                    fieldPoint.segment = basePoint;
                }
                boundPoints.add(fieldPoint);
            }
            // Points are gathered in a local list and added in one step, so the group's points
            // keep the source order.
            fieldGroup.points.addAll(boundPoints);

            // getExtends() is used here and in the next two loops without a null check. Every
            // bound therefore needs an extends object with non-null split_lines and split_regions
            // lists, or the method throws.
            fieldGroup.config.spacing = bound.getExtends().getArea_size();
            for (LandBean.SplitLineBean splitLine : bound.getExtends().getSplit_lines()) {
                // Each split line becomes a Region2 whose regionType holds the line id and whose
                // points are plain LatLng pairs, so any altitude is not carried over.
                Region2 region = new Region2();
                region.regionType = splitLine.getId();
                Iterable<LandBean.RegionPoint> points2 = splitLine.getPoints();
                ArrayList<LatLng> linePoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points2, 10));
                for (LandBean.RegionPoint regionPoint : points2) {
                    linePoints.add(new LatLng(regionPoint.getLat(), regionPoint.getLng()));
                }
                region.points.addAll(linePoints);

                fieldGroup.config.regions.add(region);
            }
            for (LandBean.SplitRegionBean splitRegion : bound.getExtends().getSplit_regions()) {
                // Each split region becomes a Track in config.tracks, with its enable flag stored
                // in closed and its area size in length.
                Track track = new Track();
                track.createTime = splitRegion.getId();
                track.closed = splitRegion.isEnable();
                track.length = splitRegion.getAreaSize();
                LandBean.DirectLineBean directLine = splitRegion.getDirectLine();
                // The direct line is built only when both endpoints exist. A missing direct line,
                // start or end leaves track.segment at its default instead of creating a
                // half-filled segment.
                LandBean.RegionPoint start = directLine != null ? directLine.getStart() : null;

                LandBean.RegionPoint end = directLine != null ? directLine.getEnd() : null;
                if (start != null && end != null) {
                    track.segment = new Segment(new LatLng(start.getLat(), start.getLng()), new LatLng(end.getLat(), end.getLng()));
                }
                // Region outline points become plain LatLng values in source order, alongside the
                // optional direct-line segment set above.
                Iterable<LandBean.RegionPoint> points3 = splitRegion.getPoints();
                ArrayList<LatLng> regionPoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points3, 10));
                for (LandBean.RegionPoint regionPoint : points3) {
                    regionPoints.add(new LatLng(regionPoint.getLat(), regionPoint.getLng()));
                }
                track.points.addAll(regionPoints);

                // Reference lines inside a split region keep their id and type exactly as given.
                // By contrast, the land-wide reference lines at the end of the method replace a
                // zero type with 1.
                Iterable<LandBean.RefLineBean> refLines = splitRegion.getRefLines();
                ArrayList<RefLine> regionRefLines = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(refLines, 10));
                for (LandBean.RefLineBean refLineBean : refLines) {
                    RefLine refLine = new RefLine();
                    refLine.id = refLineBean.getId();
                    refLine.type = refLineBean.getType();
                    Iterable<LandBean.RefPointBean> refPoints = refLineBean.getPoints();
                    ArrayList<RefLinePoint> refLinePoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(refPoints, 10));
                    for (LandBean.RefPointBean refPointBean : refPoints) {
                        RefLinePoint refPoint = new RefLinePoint();
                        refPoint.latitude = refPointBean.getLat();
                        refPoint.longitude = refPointBean.getLng();
                        refPoint.type = refPointBean.getType();
                        refPoint.altitude = refPointBean.getAlt();
                        refLinePoints.add(refPoint);
                    }
                    refLine.points.addAll(refLinePoints);
                    regionRefLines.add(refLine);
                }
                track.refLines.addAll(regionRefLines);

                fieldGroup.config.tracks.add(track);
            }
            fieldData.fieldGroups.add(fieldGroup);
        }
        // Records become BoundaryGroup objects in fieldData.boundary.
        for (LandBean.RecordBean record : landBean.getRecords()) {
            // Each record's id, name and type go to createTime, name and type. Its points are
            // converted exactly like bound points, base point included.
            BoundaryGroup boundaryGroup = new BoundaryGroup();
            boundaryGroup.createTime = record.getId();
            String name3 = record.getName();
            boundaryGroup.name = name3;
            boundaryGroup.type = record.getType();
            Iterable<LandBean.PointBean> points4 = record.getPoints();
            ArrayList<FieldPoint> recordPoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points4, 10));
            for (LandBean.PointBean pointBean : points4) {
                FieldPoint fieldPoint = new FieldPoint();
                fieldPoint.latitude = pointBean.getLat();
                fieldPoint.longitude = pointBean.getLng();
                fieldPoint.altitude = pointBean.getAlt();
                fieldPoint.speed = pointBean.getAlt_offset();
                fieldPoint.index = pointBean.getAlt_type();
                fieldPoint.valid = pointBean.getAlt_valid();
                fieldPoint.timestamp = pointBean.getCreate_at();
                fieldPoint.note = pointBean.getCreate_by();
                fieldPoint.sourceType = pointBean.getSource();
                LandBean.BaseBean baseBean = pointBean.getBasepoint();
                if (baseBean != null) {
                    TrackPoint basePoint = new TrackPoint();
                    basePoint.altitudeValue = baseBean.getAlt();
                    basePoint.latitude = baseBean.getLat();
                    basePoint.longitude = baseBean.getLng();
                    basePoint.pointType = baseBean.getAccuracy();
                    basePoint.timestamp = baseBean.getBase_id();
                    basePoint.sequence = baseBean.getBs_id();
                    fieldPoint.segment = basePoint;
                }
                recordPoints.add(fieldPoint);
            }
            boundaryGroup.points.addAll(recordPoints);

            // Four extends values fill the config: area size into width, radius offset into
            // endOffset, length into startOffset and radius into spacing.
            boundaryGroup.config.width = record.getExtends().getArea_size();
            boundaryGroup.config.endOffset = record.getExtends().getRadius_offset();
            boundaryGroup.config.startOffset = record.getExtends().getLength();
            boundaryGroup.config.spacing = record.getExtends().getRadius();
            // The center is read without a null check, so every record's extends must carry one.
            // Its latitude, longitude and altitude are copied into a new LatLngAlt that becomes
            // the config reference.
            LandBean.CenterBean center = record.getExtends().getCenter();
            LatLngAlt latLngAlt = new LatLngAlt();
            latLngAlt.setLatitude(center.getLat());
            latLngAlt.setLongitude(center.getLng());
            latLngAlt.setAltitude(center.getAlt());

            boundaryGroup.config.reference = latLngAlt;
            fieldData.boundary.add(boundaryGroup);
        }
        for (LandBean.ObstacleBean obstacle : landBean.getObstacles()) {
            // Each obstacle becomes an ObstacleGroup with the same point conversion. Of its
            // extends, only the area size is kept, as config.offset.
            ObstacleGroup obstacleGroup = new ObstacleGroup();
            obstacleGroup.createTime = obstacle.getId();
            String name4 = obstacle.getName();
            obstacleGroup.name = name4;
            obstacleGroup.type = obstacle.getType();
            Iterable<LandBean.PointBean> points5 = obstacle.getPoints();
            ArrayList<FieldPoint> obstaclePoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points5, 10));
            for (LandBean.PointBean pointBean : points5) {
                FieldPoint fieldPoint = new FieldPoint();
                fieldPoint.latitude = pointBean.getLat();
                fieldPoint.longitude = pointBean.getLng();
                fieldPoint.altitude = pointBean.getAlt();
                fieldPoint.speed = pointBean.getAlt_offset();
                fieldPoint.index = pointBean.getAlt_type();
                fieldPoint.valid = pointBean.getAlt_valid();
                fieldPoint.timestamp = pointBean.getCreate_at();
                fieldPoint.note = pointBean.getCreate_by();
                fieldPoint.sourceType = pointBean.getSource();
                LandBean.BaseBean baseBean = pointBean.getBasepoint();
                if (baseBean != null) {
                    TrackPoint basePoint = new TrackPoint();
                    basePoint.altitudeValue = baseBean.getAlt();
                    basePoint.latitude = baseBean.getLat();
                    basePoint.longitude = baseBean.getLng();
                    basePoint.pointType = baseBean.getAccuracy();
                    basePoint.timestamp = baseBean.getBase_id();
                    basePoint.sequence = baseBean.getBs_id();
                    fieldPoint.segment = basePoint;
                }
                obstaclePoints.add(fieldPoint);
            }
            obstacleGroup.points.addAll(obstaclePoints);

            obstacleGroup.config.offset = obstacle.getExtends().getArea_size();

            fieldData.obstacleGroups.add(obstacleGroup);
        }
        // No-spray areas become HeadlandGroup objects in fieldData.headlandGroups.
        for (LandBean.NoSprayBean noSpray : landBean.getNosprays()) {
            // A no-spray area keeps only its id, name, type and points, plus the extends area
            // size, which goes to config.spacing below.
            HeadlandGroup headlandGroup = new HeadlandGroup();
            headlandGroup.createTime = noSpray.getId();
            String name5 = noSpray.getName();
            headlandGroup.name = name5;
            headlandGroup.type = noSpray.getType();
            Iterable<LandBean.PointBean> points6 = noSpray.getPoints();
            ArrayList<FieldPoint> noSprayPoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points6, 10));
            for (LandBean.PointBean pointBean : points6) {
                FieldPoint fieldPoint = new FieldPoint();
                fieldPoint.latitude = pointBean.getLat();
                fieldPoint.longitude = pointBean.getLng();
                fieldPoint.altitude = pointBean.getAlt();
                fieldPoint.speed = pointBean.getAlt_offset();
                fieldPoint.index = pointBean.getAlt_type();
                fieldPoint.valid = pointBean.getAlt_valid();
                fieldPoint.timestamp = pointBean.getCreate_at();
                fieldPoint.note = pointBean.getCreate_by();
                fieldPoint.sourceType = pointBean.getSource();
                LandBean.BaseBean baseBean = pointBean.getBasepoint();
                if (baseBean != null) {
                    TrackPoint basePoint = new TrackPoint();
                    basePoint.altitudeValue = baseBean.getAlt();
                    basePoint.latitude = baseBean.getLat();
                    basePoint.longitude = baseBean.getLng();
                    basePoint.pointType = baseBean.getAccuracy();
                    basePoint.timestamp = baseBean.getBase_id();
                    basePoint.sequence = baseBean.getBs_id();
                    fieldPoint.segment = basePoint;
                }
                noSprayPoints.add(fieldPoint);
            }
            headlandGroup.points.addAll(noSprayPoints);

            headlandGroup.config.spacing = noSpray.getExtends().getArea_size();

            fieldData.headlandGroups.add(headlandGroup);
        }
        // Markers become SprayGroup objects in fieldData.sprayGroups.
        for (LandBean.MarkerBean marker : landBean.getMarkers()) {
            // A marker keeps its id, name, type and points. Its extends area size is stored as
            // config.width below.
            SprayGroup sprayGroup = new SprayGroup();
            sprayGroup.createTime = marker.getId();
            String name6 = marker.getName();
            sprayGroup.name = name6;
            sprayGroup.type = marker.getType();
            Iterable<LandBean.PointBean> points7 = marker.getPoints();
            ArrayList<FieldPoint> markerPoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points7, 10));
            for (LandBean.PointBean pointBean : points7) {
                FieldPoint fieldPoint = new FieldPoint();
                fieldPoint.latitude = pointBean.getLat();
                fieldPoint.longitude = pointBean.getLng();
                fieldPoint.altitude = pointBean.getAlt();
                fieldPoint.speed = pointBean.getAlt_offset();
                fieldPoint.index = pointBean.getAlt_type();
                fieldPoint.valid = pointBean.getAlt_valid();
                fieldPoint.timestamp = pointBean.getCreate_at();
                fieldPoint.note = pointBean.getCreate_by();
                fieldPoint.sourceType = pointBean.getSource();
                LandBean.BaseBean baseBean = pointBean.getBasepoint();
                if (baseBean != null) {
                    TrackPoint basePoint = new TrackPoint();
                    basePoint.altitudeValue = baseBean.getAlt();
                    basePoint.latitude = baseBean.getLat();
                    basePoint.longitude = baseBean.getLng();
                    basePoint.pointType = baseBean.getAccuracy();
                    basePoint.timestamp = baseBean.getBase_id();
                    basePoint.sequence = baseBean.getBs_id();
                    fieldPoint.segment = basePoint;
                }
                markerPoints.add(fieldPoint);
            }
            sprayGroup.points.addAll(markerPoints);

            sprayGroup.config.width = marker.getExtends().getArea_size();

            fieldData.sprayGroups.add(sprayGroup);
        }
        // Land-wide settings go into fieldData.workArea. These are the modification time, the
        // spray width, and the three safe distances for bounds, obstacles and no-spray areas,
        // stored in minLongitude, maxLatitude and maxLongitude respectively.
        fieldData.workArea.timestamp = landBean.getExtends().getModify_at();
        fieldData.workArea.sprayWidth = landBean.getExtends().getSpray_width();
        fieldData.workArea.minLongitude = landBean.getExtends().getBound_safe_distance();
        fieldData.workArea.maxLatitude = landBean.getExtends().getObstacle_bound_safe_distance();
        fieldData.workArea.maxLongitude = landBean.getExtends().getNoSpray_bound_safe_distance();
        // Direct-line points are appended to workArea.boundaryPoints in source order as LatLng
        // values, keeping latitude and longitude but dropping altitude and point type.
        Iterable<LandBean.RefPointBean> directLine2 = landBean.getExtends().getDirectLine();
        ArrayList<Boolean> directLineAdded = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(directLine2, 10));
        for (LandBean.RefPointBean refPointBean : directLine2) {
            directLineAdded.add(fieldData.workArea.boundaryPoints.add(new LatLng(refPointBean.getLat(), refPointBean.getLng())));
        }

        Iterable<LandBean.RefLineBean> reference_lines = landBean.getExtends().getReference_lines();
        ArrayList<Boolean> referenceLinesAdded = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(reference_lines, 10));
        for (LandBean.RefLineBean refLineBean : reference_lines) {
            // Each land-wide reference line becomes a RefLine in workArea.refLines. For example, a
            // line of type 0 with two points yields a RefLine of type 1 holding two RefLinePoints,
            // each with its altitude, latitude, longitude and type.
            RefLine refLine = new RefLine();
            refLine.id = refLineBean.getId();
            // A reference line without a type is treated as type 1
            refLine.type = refLineBean.getType() == 0 ? 1 : refLineBean.getType();
            Iterable<LandBean.RefPointBean> points8 = refLineBean.getPoints();
            ArrayList<Boolean> pointsAdded = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points8, 10));
            for (LandBean.RefPointBean refPointBean : points8) {
                RefLinePoint refPoint = new RefLinePoint();
                refPoint.altitude = refPointBean.getAlt();
                refPoint.latitude = refPointBean.getLat();
                refPoint.longitude = refPointBean.getLng();
                refPoint.type = refPointBean.getType();
                pointsAdded.add(refLine.points.add(refPoint));
            }
            referenceLinesAdded.add(fieldData.workArea.refLines.add(refLine));
        }

        // The FieldData is built fresh on each call, and this class keeps no reference to it.
        return fieldData;
    }

    /**
     * Never returns null. The record is first filled from the entry's columns, and the gis JSON is
     * parsed afterwards inside a try block. A missing or unparseable gis string therefore leaves
     * land, status and perimeter at their defaults instead of failing.
     */
    public static final FieldRecord toFieldRecord(ContractLandData contractLandData) {
        GsonHolder holder = GsonHolder.instance;
        Gson gson = GsonHolder.gson;
        FieldRecord fieldRecord = new FieldRecord();
        contractLandData.getAreaId();
        contractLandData.getAreaName();
        // Only some of the entry's getters feed the record: bound area size into area, contract id
        // into updateTime, container field id into id, field GUID into description, container
        // field GUID into key, then name and source.
        fieldRecord.area = contractLandData.getBoundAreaSize();
        contractLandData.getBoundCount();
        contractLandData.getCenterLat();
        contractLandData.getCenterLng();
        contractLandData.getCityId();
        contractLandData.getCityName();
        fieldRecord.updateTime = contractLandData.getContractId();
        fieldRecord.id = contractLandData.getContainerFieldId();
        String fieldGuid = contractLandData.getFieldGuid();
        fieldRecord.description = fieldGuid;
        contractLandData.getFieldId();
        String containerFieldGuid = contractLandData.getContainerFieldGuid();
        fieldRecord.key = containerFieldGuid;
        String fieldGuid2 = contractLandData.getFieldGuid();
        fieldRecord.description = fieldGuid2;
        contractLandData.getFieldId();
        String containerFieldGuid2 = contractLandData.getContainerFieldGuid();
        fieldRecord.key = containerFieldGuid2;
        fieldRecord.id = contractLandData.getContainerFieldId();
        String name = contractLandData.getName();
        fieldRecord.name = name;
        contractLandData.getProvinceId();
        contractLandData.getProvinceName();
        fieldRecord.sourceType = contractLandData.getSource();
        // The type must be assigned before the try block, because the SPOT and CUSTOM branches
        // read fieldRecord.fieldType.
        fieldRecord.fieldType = contractLandData.getType();
        // The entry's update time is stored as the record's createTime.
        fieldRecord.createTime = contractLandData.getUpdateAt();
        contractLandData.getCreateAt();
        contractLandData.getUpdateMicrots();
        try {
            String gis = contractLandData.getGis();
            // A null gis string skips parsing entirely, leaving land unset and skipping the
            // type-specific values.
            if (gis != null) {
                LandBean landBean = gson.fromJson(gis, LandBean.class);
                // land is stored before the type checks, so it stays on the record even if the
                // length sum below throws and the exception is swallowed.
                fieldRecord.land = landBean;
                int type = fieldRecord.fieldType;
                // For SPOT fields, status is the number of records; three records give status 3.
                if (type == FieldEnum.SPOT.getType()) {
                    fieldRecord.status = landBean.getRecords().size();
                } else if (type == FieldEnum.CUSTOM.getType()) {
                    // For CUSTOM fields, the perimeter is the sum of every record's extends
                    // length. For example, lengths 12.5 and 7.5 give 20.0, and an empty record
                    // list gives 0.0. Any other type leaves status and perimeter untouched.
                    double totalLength = 0.0d;
                    for (LandBean.RecordBean record : landBean.getRecords()) {
                        totalLength += record.getExtends().getLength();
                    }
                    landBean.getRecords().size();
                    fieldRecord.perimeter = totalLength;
                }
            }
        } catch (Exception e) {
            // Parse and traversal errors are only printed, so the caller still receives the partly
            // filled record rather than an exception.
            e.printStackTrace();
        }
        return fieldRecord;
    }
}
