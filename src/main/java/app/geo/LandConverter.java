/*
 * Converts land survey data between three shapes: the in-memory LandDetail model, the LandV5Data
 * record whose gis field holds a LandBean serialised as JSON, and the LandDraft list item.
 * validateSurveyLand checks setting minimums and polygon point counts on a LandDetail.
 * fillLandV5Data walks each LandDetail collection (segments, stages, sectors, tracks, samples,
 * zones) into the matching LandBean list, takes a bounding-box centre from the first segment, and
 * writes the bean into gis as JSON. toSurveyLand reverses that walk and puts defaults in place of
 * non-positive settings, while toLandData and landBeanToLandV5Data fill only summary fields. All
 * JSON passes through the shared GsonHolder.gson instance, and failures in validation and in
 * toSurveyLand are rethrown unwrapped through sneakyThrow.
 */
package app.geo;

import app.land.model.DirectLine;
import app.land.model.LandDetail;
import app.land.model.LandDraft;
import app.land.model.Route2;
import app.land.model.SplitLine;
import app.geo2.GeoPoint2;

import app.util.GsonHolder;

import com.google.gson.Gson;
import com.ralranix.agri.common.exception.XAException;
import com.ralranix.agri.mapping.database.entity.LandV5Data;
import com.ralranix.agri.mapping.mapping.enums.LandEnum;
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum;
import com.ralranix.agri.mapping.mapping.exception.BarrierBoundaryNotCloseException;
import com.ralranix.agri.mapping.mapping.exception.BoundaryIntersectionException;
import com.ralranix.agri.mapping.mapping.exception.BoundaryNotCloseException;
import com.ralranix.agri.mapping.mapping.exception.IllegalLandArgumentsException;
import com.ralranix.agri.mapping.mapping.exception.UnsprayBoundaryNotCloseException;
import com.ralranix.agri.mapping.model.Base;
import com.ralranix.agri.mapping.model.RecordPoint;
import com.ralranix.agri.mapping.model.RefPoint;
import com.ralranix.cloud.agri.model.LandBean;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * LandDetail转换工具
 *
 */
public final class LandConverter {

    /**
     * surveyLand校验
     */
    public static final void validateSurveyLand(LandDetail surveyLand) {
        // Every failure in this block is caught and rethrown as is through sneakyThrow. This
        // includes a NullPointerException from a null settings object or list. As a result the
        // method needs no throws clause for any of the exception types below, checked or not.
        try {
            LandDetail.Settings settings = surveyLand.settings;
            double sprayWidth = settings.sprayWidth;
            double boundSafeDistance = settings.boundSafeDistance;
            double obstacleBoundSafeDistance = settings.obstacleBoundSafeDistance;
            double noSprayBoundSafeDistance = settings.noSprayBoundSafeDistance;

            // Spray width, boundary margin and no-spray margin must each be at least 0.5, and the
            // obstacle margin must be at least 1.5. For example, an obstacleBoundSafeDistance of
            // 1.2 fails here. The 1.5 default that toSurveyLand substitutes for a stored 0 passes.
            if (sprayWidth < 0.5 ||
                    boundSafeDistance < 0.5 ||
                    obstacleBoundSafeDistance < 1.5 ||
                    noSprayBoundSafeDistance < 0.5) {
                throw new IllegalLandArgumentsException("illegal land arguments");
            }
            List<LandDetail.Segment> segments = surveyLand.segments;
            // An empty segment list means there is no outer boundary at all. That case, like an
            // empty first segment, raises a plain RuntimeException rather than one of the boundary
            // exception types.
            if (segments.isEmpty()) {
                throw new RuntimeException("boundary not found");
            }
            // Only the first segment is checked as the outer boundary. Any later segments are not
            // validated by this method.
            LandDetail.Segment segment = segments.get(0);
            if (segment.recordPoints.isEmpty()) {
                throw new RuntimeException("boundary not found");
            }
            List<RecordPoint> recordPoints = segment.recordPoints;
            // A closed polygon needs at least three vertices, so a boundary of two recorded points
            // fails. A boundary of three passes.
            if (recordPoints.size() < 3) {
                throw new BoundaryNotCloseException("route boundary not close");

            }

            // Any entry at all in crossPoints rejects the land, however many there are. The method
            // does not look at where the crossings lie.
            if (surveyLand.crossPoints.size() > 0) {
                throw new BoundaryIntersectionException("boundary intersection");
            }


            // Each obstacle polygon (sector) and each no-spray polygon (track) needs three or more
            // points, and each kind has its own exception type. The first polygon that fails stops
            // the whole check, so later ones are not examined.
            for (LandDetail.Sector s : surveyLand.sectors) {
                if (s.recordPoints.size() < 3) {
                    throw new BarrierBoundaryNotCloseException("barrier boundary not close");
                }
            }

            for (LandDetail.Track t : surveyLand.tracks) {
                if (t.recordPoints.size() < 3) {
                    throw new UnsprayBoundaryNotCloseException("unSpray boundary not close");
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Its RuntimeException return type only lets this line be
            // written as a throw, so this path ends without a return value.
            throw sneakyThrow(thrown);
        }


    }


    /**
     * 接口数据转为列表数据
     */
    public static final LandDraft toLandData(LandV5Data landData) {
        // Builds a list entry from a stored record: scalar columns are copied first, then gis is
        // parsed to fill the bean and the per-type counts. Parsing is skipped when gis is null.
        LandDraft land = new LandDraft();
        land.setBoundAreaSize(landData.getBoundAreaSize());
        land.setCreatePatternAt(landData.getCreateAt());
        land.setParentPatternId(landData.getContainerFieldGuid());
        land.setParentFieldId(landData.getContainerFieldId());
        land.setFieldId(landData.getFieldGuid());
        land.setName(landData.getName());
        land.setSource(landData.getSource());
        land.setType(landData.getType());
        land.setStatus(landData.getStatus());
        String gis = landData.getGis();
        // With a null gis the draft keeps only the copied columns. The bean, spot count, custom
        // count and total length stay unset.
        if (gis != null) {
            try {
                // A parse failure jumps to the catch below. The draft is still returned with the
                // scalar fields already set.
                LandBean bean = GsonHolder.gson.fromJson(gis, LandBean.class);
                land.setBean(bean);
                List<LandBean.RecordBean> recordBeans = bean.getRecords();
                // Standard lands get no counts. Spot lands count their records. Custom lands count
                // their records and also sum each record's length. For example, three custom
                // records of lengths 10, 20 and 5 give customCount 3 and totalLength 35.
                if (landData.getType() != LandEnum.STANDER.getType()) {
                    if (landData.getType() == LandEnum.SPOT.getType()) {
                        land.setSpotCount(recordBeans.size());
                    } else if (landData.getType() == LandEnum.CUSTOM.getType()) {
                        land.setCustomCount(recordBeans.size());
                        double custom_length = 0;
                        for (LandBean.RecordBean recordBean : recordBeans) {
                            // A record whose getExtends() returns null throws here and is
                            // swallowed by the catch. In that case customCount and the bean are
                            // already set, but totalLength is not.
                            custom_length = custom_length + recordBean.getExtends().getLength();
                        }
                        land.setTotalLength(custom_length);
                    }
                }
            } catch (Exception e) {
                // Any failure is printed and dropped, not rethrown. Callers receive a partly
                // filled draft rather than an exception.
                e.printStackTrace();
            }

        }
        return land;
    }


    /**
     * surveyLand转接口数据
     */
    public static final LandV5Data toLandV5Data(LandDetail surveyLand) {
        // Passing null makes fillLandV5Data allocate a new record and stamp its creation time.
        return fillLandV5Data(surveyLand, null);
    }


    /**
     * 填充bean
     */
    public static final LandV5Data fillLandV5Data(LandDetail surveyLand, LandV5Data landV5Data) {


        // A supplied record is updated in place. Any of its fields not written below keep their
        // old values, for example the centre when there are no segments or when the centre
        // computation fails. With no record supplied, a new one is created.
        LandV5Data land = null;
        if (landV5Data != null) {
            land = landV5Data;
        } else {
            land = new LandV5Data();
        }
        Gson gson = GsonHolder.gson;
        if (landV5Data == null) {
            // Creation time is in whole seconds: for example, 12345678 ms becomes 12345. It is set
            // only for a new record, so an updated record keeps its first creation time.
            land.setCreateAt(System.currentTimeMillis() / 1000);
        }
        land.setId(surveyLand.id);
        land.setContainerFieldId(surveyLand.containerFieldId);
        land.setContainerFieldGuid(surveyLand.containerFieldGuid);
        land.setFieldGuid(surveyLand.fieldGuid);
        land.setFieldId(surveyLand.fieldId);
        land.setName(surveyLand.name);
        land.setType(surveyLand.landType);
        land.setStatus(surveyLand.statusCode);
        land.setSource(surveyLand.sourceType);
        land.setBoundAreaSize(surveyLand.area);

        // The bean is built fresh on every call. The record's previous gis JSON is therefore
        // replaced entirely, not merged.
        LandBean bean = new LandBean();
        bean.setVersion(surveyLand.version);
        // The bean's id holds containerFieldId and its guid holds fieldGuid. landBeanToLandV5Data
        // maps the bean id back to containerFieldId, while toSurveyLand reads both identifiers
        // from the record columns instead.
        bean.setId(surveyLand.containerFieldId);
        bean.setGuid(surveyLand.fieldGuid);
        bean.setName(surveyLand.name);
        // The bean's create_at comes from surveyLand.createAt. It is not the record creation time
        // stamped above.
        bean.setCreate_at(surveyLand.createAt);
        bean.setUser_uid(surveyLand.userUid);
        bean.getTags().addAll(surveyLand.tags);
        bean.setType(surveyLand.landType);
        bean.setSource(surveyLand.sourceType);
        bean.setBounds_area_size(surveyLand.area);
        bean.getExtends().setModify_at(surveyLand.updateAt);
        bean.getExtends().setSpray_width(surveyLand.settings.sprayWidth);
        bean.getExtends().setBound_safe_distance(surveyLand.settings.boundSafeDistance);
        bean.getExtends().setObstacle_bound_safe_distance(surveyLand.settings.obstacleBoundSafeDistance);
        bean.getExtends().setNoSpray_bound_safe_distance(surveyLand.settings.noSprayBoundSafeDistance);
        bean.getExtends().set_spray_width_self_adjust(surveyLand.settings.sprayWidthSelfAdjust);
        List<LandBean.RefPointBean> refPointBeans = bean.getExtends().getDirectLine();
        // The land-level direct line is stored as a two-point list, start then end. toSurveyLand
        // rebuilds it only when at least two points are present, so a null direct line round-trips
        // as absent.
        if (surveyLand.settings.directLine != null) {
            LandBean.RefPointBean start = new LandBean.RefPointBean();
            start.setLat(surveyLand.settings.directLine.start.getLatitude());
            start.setLng(surveyLand.settings.directLine.start.getLongitude());
            refPointBeans.add(start);
            LandBean.RefPointBean end = new LandBean.RefPointBean();
            end.setLat(surveyLand.settings.directLine.end.getLatitude());
            end.setLng(surveyLand.settings.directLine.end.getLongitude());
            refPointBeans.add(end);
        }
        List<LandBean.BoundBean> beanBounds = bean.getBounds();

        try {
            // Only the first segment's points feed the centre. Other segments, obstacles and
            // records do not affect it.
            List<LandDetail.Segment> segmentsT = new ArrayList(surveyLand.segments);
            if (segmentsT.size() > 0) {
                int i = 0;
                List<RecordPoint> recordPoints = segmentsT.get(i).recordPoints;
                List<GeoPoint2> geoPoint2s = new ArrayList<>();
                for (RecordPoint r : recordPoints) {
                    LatLng latLng = new LatLng(r.getLatitude(), r.getLongitude());
                    geoPoint2s.add(latLng);
                }
                List<GeoPoint2> points = geoPoint2s;
                double centerLat;
                double centerLng;
                // The minimums start at MAX_VALUE and the maximums at -MAX_VALUE, so the first
                // point sets all four. If the first segment has no points they never move. The
                // centre then comes out as latitude 0 and longitude 180, through the shift below.
                double minLat = (Double.MAX_VALUE);
                double minLng = (Double.MAX_VALUE);
                double maxLat = -(Double.MAX_VALUE);
                double maxLng = -(Double.MAX_VALUE);

                Iterator iterator = points.iterator();

                while (iterator.hasNext()) {
                    GeoPoint2 point = (GeoPoint2) iterator.next();
                    double latitude = point.getLatitude();
                    double longitude = point.getLongitude();
                    minLat = Math.min(minLat, latitude);
                    minLng = Math.min(minLng, longitude);
                    maxLat = Math.max(maxLat, latitude);
                    maxLng = Math.max(maxLng, longitude);
                }
                // The centre is the middle of the bounding box, not the average of the points. For
                // example, latitudes 30.0 and 30.2 with longitudes 120.0 and 120.4 give a centre
                // of (30.1, 120.2).
                centerLat = (maxLat + minLat) / 2.0D;
                centerLng = (maxLng + minLng) / 2.0D;
                // With at least one point, maxLng is never below minLng, so this shift applies
                // only to the empty case. There (MAX + -MAX)/2 is 0, which becomes 180.
                if (maxLng < minLng) {
                    centerLng += 180.0D;
                }

                // These loops wrap the longitude into the range -180 to 180, so 190 becomes -170
                // and -200 becomes 160. The clamps after them bound anything left over.
                while (centerLng < -180) {
                    centerLng += 360.0D;
                }

                while (centerLng > 180) {
                    centerLng -= 360.0D;
                }
                centerLng = Math.max(centerLng, -180.0D);
                centerLng = Math.min(centerLng, 180.0D);
                // The stored centre is read back through LatLng's getters rather than taken from
                // the raw doubles.
                LatLng latLng = new LatLng(centerLat, centerLng);

                land.setCenterLat(latLng.getLatitude());
                land.setCenterLng(latLng.getLongitude());
            }
        } catch (Exception e) {
            // A failure in the centre computation is printed and ignored. The centre is left as it
            // was, and the conversion of the remaining data goes on.
            e.printStackTrace();
        }
        // Each segment becomes a BoundBean holding its points, split lines and split regions.
        // Every loop here iterates over a new ArrayList copy of the source list. Failures from
        // this point on are not caught, so a null detail, list or point propagates to the caller.
        for (LandDetail.Segment s : new ArrayList<>(surveyLand.segments)) {
            LandBean.BoundBean b = new LandBean.BoundBean();
            b.setId(s.id);
            b.setName(s.name);
            b.setType(s.kind);
            b.getExtends().setArea_size(s.detail.areaSize);
            List<LandBean.PointBean> beanPoints = b.getPoints();
            // Each RecordPoint is copied field by field into a PointBean, and its base station is
            // attached only when present. The same block repeats for records, obstacles, no-spray
            // zones and markers, and is mirrored in toSurveyLand. A new point field must therefore
            // be added in all ten places.
            for (RecordPoint p : new ArrayList<>(s.recordPoints)) {
                LandBean.PointBean pb = new LandBean.PointBean();
                pb.setAlt(p.getAltitude());
                pb.setLat(p.getLatitude());
                pb.setLng(p.getLongitude());
                pb.setSource(p.getSource());
                pb.setAlt_valid(p.getAlt_valid());
                pb.setAlt_offset(p.getAlt_offset());
                pb.setAlt_type(p.getAlt_type());
                pb.setCreate_at(p.getCreateAt());
                pb.setCreate_by(p.getCreateBy());
                Base base = p.getBase();
                if (base != null) {
                    LandBean.BaseBean baseBean = new LandBean.BaseBean();
                    baseBean.setAccuracy(base.getAccuracy());
                    baseBean.setAlt(base.getAltitude());
                    baseBean.setLat(base.getLatitude());
                    baseBean.setLng(base.getLongitude());
                    baseBean.setBase_id(base.getBase_id());
                    baseBean.setBs_id(base.getBs_id());
                    pb.setBasepoint(baseBean);
                }
                beanPoints.add(pb);
            }

            List<LandBean.SplitLineBean> beanSplitLines = b.getExtends().getSplit_lines();
            // Split lines keep only latitude and longitude per point. Altitude is not part of
            // RegionPoint.
            for (SplitLine sl : new ArrayList<>(s.detail.splitLines)) {
                List<LandBean.RegionPoint> list1 = new ArrayList<>();
                for (LatLng it : new ArrayList<>(sl.points)) {
                    LandBean.RegionPoint rp = new LandBean.RegionPoint();
                    rp.setLat(it.getLatitude());
                    rp.setLng(it.getLongitude());
                    list1.add(rp);
                }
                LandBean.SplitLineBean bsl = new LandBean.SplitLineBean();
                bsl.setId(sl.id);
                bsl.getPoints().addAll(list1);
                beanSplitLines.add(bsl);
            }

            // Each split region is written with its id, area, enabled flag, optional direct line,
            // outline points and its own reference lines, in the original order.
            List<Route2> routes = new ArrayList<>(s.detail.splitRegions);
            List<LandBean.SplitRegionBean> beanSplitRegions = b.getExtends().getSplit_regions();
            for (Route2 route : routes) {
                LandBean.SplitRegionBean streg = new LandBean.SplitRegionBean();
                streg.setId(route.id);
                streg.setAreaSize(route.areaSize);
                streg.setEnable(route.enabled);
                DirectLine directLine = route.directLine;

                // A region without a direct line leaves the bean's direct line unset. toSurveyLand
                // then leaves route.directLine unset as well.
                if (directLine != null) {
                    LandBean.DirectLineBean directLine1 = null;
                    LandBean.RegionPoint start = new LandBean.RegionPoint();
                    start.setLat(directLine.start.getLatitude());
                    start.setLng(directLine.start.getLongitude());
                    LandBean.RegionPoint end = new LandBean.RegionPoint();
                    end.setLat(directLine.end.getLatitude());
                    end.setLng(directLine.end.getLongitude());
                    directLine1 = new LandBean.DirectLineBean(start, end);
                    streg.setDirectLine(directLine1);
                }

                List<LandBean.RegionPoint> list2 = streg.getPoints();
                for (GeoPoint2 it : new ArrayList<>(route.points)) {
                    LandBean.RegionPoint rp = new LandBean.RegionPoint();
                    rp.setLng(it.getLongitude());
                    rp.setLat(it.getLatitude());
                    list2.add(rp);
                }

                List<LandBean.RefLineBean> list3 = streg.getRefLines();
                // Region reference lines use the same Zone type and the same point copy as the
                // land-level reference lines at the end of this method.
                List<LandDetail.Zone> rls = new ArrayList<>(route.refLines);
                for (LandDetail.Zone rl : rls) {
                    LandBean.RefLineBean refLineBean = new LandBean.RefLineBean();
                    refLineBean.setId(rl.id);
                    refLineBean.setType(rl.type);
                    List<LandBean.RefPointBean> refLineBeans = refLineBean.getPoints();
                    for (RefPoint r : new ArrayList<>(rl.points)) {
                        LandBean.RefPointBean refPointBean = new LandBean.RefPointBean();
                        refPointBean.setAlt(r.getAltitude());
                        refPointBean.setLat(r.getLatitude());
                        refPointBean.setLng(r.getLongitude());
                        refPointBean.setType(r.getType());
                        refLineBeans.add(refPointBean);
                    }
                    list3.add(refLineBean);
                }
                beanSplitRegions.add(streg);
            }
            beanBounds.add(b);
        }

        // Stages become records carrying area, length, radius, radius offset and a centre. The
        // length written here is what toLandData sums for custom lands.
        List<LandBean.RecordBean> beanRecords = bean.getRecords();
        for (LandDetail.Stage s : new ArrayList<>(surveyLand.stages)) {
            LandBean.RecordBean b = new LandBean.RecordBean();
            b.setId(s.id);
            b.setName(s.name);
            b.setType(s.kind);
            b.getExtends().setArea_size(s.stats.areaSize);
            b.getExtends().setLength(s.stats.length);
            b.getExtends().setRadius(s.stats.radius);
            b.getExtends().setRadius_offset(s.stats.radiusOffset);
            // This needs s.stats.center to be non-null. A null centre throws out of
            // fillLandV5Data, since these loops have no catch.
            b.getExtends().getCenter().setAlt(s.stats.center.alt);
            b.getExtends().getCenter().setLat(s.stats.center.lat);
            b.getExtends().getCenter().setLng(s.stats.center.lng);
            List<LandBean.PointBean> beanPoints = b.getPoints();
            for (RecordPoint p : new ArrayList<>(s.recordPoints)) {
                LandBean.PointBean pb = new LandBean.PointBean();
                pb.setAlt(p.getAltitude());
                pb.setLat(p.getLatitude());
                pb.setLng(p.getLongitude());
                pb.setSource(p.getSource());
                pb.setAlt_valid(p.getAlt_valid());
                pb.setAlt_type(p.getAlt_type());
                pb.setAlt_offset(p.getAlt_offset());
                pb.setCreate_at(p.getCreateAt());
                pb.setCreate_by(p.getCreateBy());
                Base base = p.getBase();
                if (base != null) {
                    LandBean.BaseBean baseBean = new LandBean.BaseBean();
                    baseBean.setAccuracy(base.getAccuracy());
                    baseBean.setAlt(base.getAltitude());
                    baseBean.setLat(base.getLatitude());
                    baseBean.setLng(base.getLongitude());
                    baseBean.setBase_id(base.getBase_id());
                    baseBean.setBs_id(base.getBs_id());
                    pb.setBasepoint(baseBean);
                }
                beanPoints.add(pb);
            }
            beanRecords.add(b);
        }

        // Sectors become obstacle beans with their area and points. validateSurveyLand requires
        // these to have at least three points each.
        List<LandBean.ObstacleBean> beanObstacles = bean.getObstacles();
        for (LandDetail.Sector s : new ArrayList<>(surveyLand.sectors)) {
            LandBean.ObstacleBean b = new LandBean.ObstacleBean();
            b.setId(s.id);
            b.setName(s.name);
            b.setType(s.kind);
            b.getExtends().setArea_size(s.detail.areaSize);
            List<LandBean.PointBean> beanPoints = b.getPoints();
            for (RecordPoint p : new ArrayList<>(s.recordPoints)) {
                LandBean.PointBean pb = new LandBean.PointBean();
                pb.setAlt(p.getAltitude());
                pb.setLat(p.getLatitude());
                pb.setLng(p.getLongitude());
                pb.setSource(p.getSource());
                pb.setAlt_valid(p.getAlt_valid());
                pb.setAlt_offset(p.getAlt_offset());
                pb.setAlt_type(p.getAlt_type());
                pb.setCreate_at(p.getCreateAt());
                pb.setCreate_by(p.getCreateBy());
                Base base = p.getBase();
                if (base != null) {
                    LandBean.BaseBean baseBean = new LandBean.BaseBean();
                    baseBean.setAccuracy(base.getAccuracy());
                    baseBean.setAlt(base.getAltitude());
                    baseBean.setLat(base.getLatitude());
                    baseBean.setLng(base.getLongitude());
                    baseBean.setBase_id(base.getBase_id());
                    baseBean.setBs_id(base.getBs_id());
                    pb.setBasepoint(baseBean);
                }
                beanPoints.add(pb);
            }
            beanObstacles.add(b);
        }

        // Tracks become no-spray beans. validateSurveyLand checks these with the same three-point
        // rule.
        List<LandBean.NoSprayBean> beanNosprays = bean.getNosprays();
        for (LandDetail.Track t : new ArrayList<>(surveyLand.tracks)) {
            LandBean.NoSprayBean b = new LandBean.NoSprayBean();
            b.setId(t.id);
            b.setName(t.name);
            b.setType(t.kind);
            b.getExtends().setArea_size(t.detail.areaSize);
            List<LandBean.PointBean> beanPoints = b.getPoints();
            for (RecordPoint p : new ArrayList<>(t.recordPoints)) {
                LandBean.PointBean pb = new LandBean.PointBean();
                pb.setAlt(p.getAltitude());
                pb.setLat(p.getLatitude());
                pb.setLng(p.getLongitude());
                pb.setSource(p.getSource());
                pb.setAlt_valid(p.getAlt_valid());
                pb.setAlt_type(p.getAlt_type());
                pb.setAlt_offset(p.getAlt_offset());
                pb.setCreate_at(p.getCreateAt());
                pb.setCreate_by(p.getCreateBy());
                Base base = p.getBase();
                if (base != null) {
                    LandBean.BaseBean baseBean = new LandBean.BaseBean();
                    baseBean.setAccuracy(base.getAccuracy());
                    baseBean.setAlt(base.getAltitude());
                    baseBean.setLat(base.getLatitude());
                    baseBean.setLng(base.getLongitude());
                    baseBean.setBase_id(base.getBase_id());
                    baseBean.setBs_id(base.getBs_id());
                    pb.setBasepoint(baseBean);
                }
                beanPoints.add(pb);
            }
            beanNosprays.add(b);
        }

        // Samples become marker beans. Unlike the other shapes, markers carry no area in extends.
        List<LandBean.MarkerBean> beanMarkers = bean.getMarkers();
        for (LandDetail.Sample s : new ArrayList<>(surveyLand.samples)) {
            LandBean.MarkerBean b = new LandBean.MarkerBean();
            b.setId(s.id);
            b.setType(s.kind);
            b.setName(s.name);
            List<LandBean.PointBean> beanPoints = b.getPoints();
            for (RecordPoint p : new ArrayList<>(s.recordPoints)) {
                LandBean.PointBean pb = new LandBean.PointBean();
                pb.setAlt(p.getAltitude());
                pb.setLat(p.getLatitude());
                pb.setLng(p.getLongitude());
                pb.setSource(p.getSource());
                pb.setAlt_valid(p.getAlt_valid());
                pb.setAlt_offset(p.getAlt_offset());
                pb.setAlt_type(p.getAlt_type());
                pb.setCreate_at(p.getCreateAt());
                pb.setCreate_by(p.getCreateBy());
                Base base = p.getBase();
                if (base != null) {
                    LandBean.BaseBean baseBean = new LandBean.BaseBean();
                    baseBean.setAccuracy(base.getAccuracy());
                    baseBean.setAlt(base.getAltitude());
                    baseBean.setLat(base.getLatitude());
                    baseBean.setLng(base.getLongitude());
                    baseBean.setBase_id(base.getBase_id());
                    baseBean.setBs_id(base.getBs_id());
                    pb.setBasepoint(baseBean);
                }
                beanPoints.add(pb);
            }
            beanMarkers.add(b);
        }


        // Land-level zones become reference lines under extends. This inner point loop reads
        // z.points directly instead of a copy.
        List<LandBean.RefLineBean> beanRefLines = bean.getExtends().getReference_lines();
        for (LandDetail.Zone z : new ArrayList<>(surveyLand.zones)) {
            LandBean.RefLineBean b = new LandBean.RefLineBean();
            b.setId(z.id);
            b.setType(z.type);
            List<LandBean.RefPointBean> beanPoints = b.getPoints();
            for (RefPoint p : z.points) {
                LandBean.RefPointBean pb = new LandBean.RefPointBean();
                pb.setAlt(p.getAltitude());
                pb.setLat(p.getLatitude());
                pb.setLng(p.getLongitude());
                pb.setType(p.getType());
                beanPoints.add(pb);
            }
            beanRefLines.add(b);
        }

        // The whole bean is serialised with the shared Gson instance and replaces the record's gis
        // string. This is the payload that toSurveyLand and toLandData parse back.
        land.setGis(gson.toJson(bean));

        return land;
    }


    public static final LandV5Data landBeanToLandV5Data(LandBean landBean) {
        Gson gson = GsonHolder.gson;
        // The record is built straight from a bean. Its id is set to 0 and its status to INIT.
        // Record fields the bean does not supply, such as creation time, centre and container
        // guid, are left unset.
        LandV5Data landV5 = new LandV5Data();

        landV5.setId(0L);
        landV5.setContainerFieldId(landBean.getId());
        landV5.setFieldGuid(landBean.getGuid());
        landV5.setName(landBean.getName());
        landV5.setType(landBean.getType());
        landV5.setSource(landBean.getSource());
        landV5.setBoundAreaSize(landBean.getBounds_area_size());
        landV5.setStatus(LandStatusEnum.INIT.getType());

        // The bean itself is serialised unchanged. The record's gis therefore matches what
        // fillLandV5Data would have written for the same bean.
        landV5.setGis(gson.toJson(landBean));

        return landV5;
    }


    /**
     * 转换
     *
     * @param landData
     */
    public static final LandDetail toSurveyLand(LandV5Data landData) {
        // Rebuilds a LandDetail from a record. Identity and scalar fields come from the record
        // columns, while version, user, tags, settings and all geometry come from the gis JSON.
        // Any failure, including malformed JSON, is rethrown unwrapped.
        try {
            Gson gson = GsonHolder.gson;
            String strGis = landData.getGis();
            if (strGis == null) {
                // A record without gis cannot be rebuilt. The XAException here uses code 0.
                throw new XAException(0, "no land gis");
            }
            // Gson throws on malformed JSON. sneakyThrow passes that exception to the caller as
            // is.
            LandBean bean = gson.fromJson(strGis, LandBean.class);
            LandDetail surveyLand = new LandDetail(landData.getFieldGuid());
            surveyLand.version = bean.getVersion();
            // For id, name, type, status, source and area, the record columns are used, not the
            // copies inside the bean. If the two disagree, the record wins.
            surveyLand.id = landData.getId();
            surveyLand.containerFieldId = landData.getContainerFieldId();
            surveyLand.containerFieldGuid = landData.getContainerFieldGuid();
            surveyLand.fieldId = landData.getFieldId();
            surveyLand.fieldGuid = landData.getFieldGuid();
            // The record name is applied through setDescription rather than by assigning a name
            // field.
            surveyLand.setDescription(landData.getName());
            surveyLand.createAt = landData.getCreateAt();
            surveyLand.updateAt = landData.getUpdateAt();
            surveyLand.userUid = bean.getUser_uid();
            surveyLand.landType = landData.getType();
            surveyLand.statusCode = landData.getStatus();
            surveyLand.sourceType = landData.getSource();
            surveyLand.area = landData.getBoundAreaSize();
            surveyLand.tags.addAll(bean.getTags());
            // Non-positive stored settings are replaced by defaults: spray width 3 and each margin
            // 1.5. A stored 0 thus becomes 3 or 1.5, and both values meet validateSurveyLand's
            // minimums.
            double sprayWidth = bean.getExtends().getSpray_width();
            surveyLand.settings.sprayWidth = sprayWidth <= 0 ? 3 : sprayWidth;
            double boundSafeDistance = bean.getExtends().getBound_safe_distance();
            surveyLand.settings.boundSafeDistance = boundSafeDistance <= 0 ? 1.5 : boundSafeDistance;
            double obstacleBoundSafeDistance = bean.getExtends().getObstacle_bound_safe_distance();
            surveyLand.settings.obstacleBoundSafeDistance = obstacleBoundSafeDistance <= 0 ? 1.5 : obstacleBoundSafeDistance;
            double noSprayBoundSafeDistance = bean.getExtends().getNoSpray_bound_safe_distance();
            surveyLand.settings.noSprayBoundSafeDistance = noSprayBoundSafeDistance <= 0 ? 1.5 : noSprayBoundSafeDistance;
            surveyLand.settings.sprayWidthSelfAdjust = bean.getExtends().is_spray_width_self_adjust();
            List<LandBean.RefPointBean> refPoints = bean.getExtends().getDirectLine();
            // With fewer than two stored points, settings.directLine is left as LandDetail
            // constructed it. Only the first two points are read, and any extra points are
            // ignored.
            if (refPoints.size() >= 2) {
                LandBean.RefPointBean start = refPoints.get(0);
                LandBean.RefPointBean end = refPoints.get(1);
                DirectLine directLine = new DirectLine(
                        new LatLng(start.getLat(), start.getLng()),
                        new LatLng(end.getLat(), end.getLng())
                );
                surveyLand.settings.directLine = directLine;
            }
            List<LandBean.BoundBean> beanBounds = bean.getBounds();
            List<LandDetail.Segment> segments = surveyLand.segments;
            // Segments are appended in stored order, so the first bound bean becomes the first
            // segment. That first segment is the one validateSurveyLand and the centre computation
            // treat as the outer boundary.
            for (LandBean.BoundBean b : beanBounds) {
                LandDetail.Segment s = new LandDetail.Segment();
                s.id = b.getId();
                s.name = b.getName();
                s.kind = b.getType();
                s.detail.areaSize = b.getExtends().getArea_size();
                List<LandBean.PointBean> beanPoints = b.getPoints();
                List<RecordPoint> recordPoints = s.recordPoints;
                for (LandBean.PointBean pb : beanPoints) {
                    RecordPoint point = new RecordPoint();
                    point.setAltitude(pb.getAlt());
                    point.setLatitude(pb.getLat());
                    point.setLongitude(pb.getLng());
                    point.setAlt_valid(pb.getAlt_valid());
                    point.setAlt_type(pb.getAlt_type());
                    point.setAlt_offset(pb.getAlt_offset());
                    point.setSource(pb.getSource());
                    point.setCreateAt(pb.getCreate_at());
                    point.setCreateBy(pb.getCreate_by());

                    // A base station is rebuilt only when the point bean has one. Otherwise the
                    // point's base stays as RecordPoint constructs it.
                    LandBean.BaseBean baseBean = pb.getBasepoint();
                    if (baseBean != null) {
                        Base base = new Base();
                        base.setAltitude(baseBean.getAlt());
                        base.setLatitude(baseBean.getLat());
                        base.setLongitude(baseBean.getLng());
                        base.setAccuracy(baseBean.getAccuracy());
                        base.setBase_id(baseBean.getBase_id());
                        base.setBs_id(baseBean.getBs_id());
                        point.setBase(base);
                    }

                    recordPoints.add(point);
                }

                List<SplitLine> splitLines = s.detail.splitLines;
                for (LandBean.SplitLineBean sl : b.getExtends().getSplit_lines()) {
                    List<LandBean.RegionPoint> beanPointsA = sl.getPoints();
                    List<LatLng> latLngs = new ArrayList<>();
                    for (LandBean.RegionPoint row : beanPointsA) {
                        latLngs.add(new LatLng(row.getLat(), row.getLng()));
                    }
                    // Each split line is rebuilt from its id and its latitude/longitude list. No
                    // altitude is restored, because none was stored.
                    splitLines.add(new SplitLine(sl.getId(), latLngs));

                }

                List<Route2> routes = s.detail.splitRegions;
                for (LandBean.SplitRegionBean streg : b.getExtends().getSplit_regions()) {
                    Route2 route = new Route2();
                    route.id = streg.getId();
                    route.areaSize = streg.getAreaSize();
                    route.enabled = streg.isEnable();
                    LandBean.DirectLineBean directLine = streg.getDirectLine();
                    if (directLine != null) {
                        LatLng start = new LatLng(
                                directLine.getStart().getLat(),
                                directLine.getStart().getLng()
                        );
                        LatLng end = new LatLng(
                                directLine.getEnd().getLat(),
                                directLine.getEnd().getLng()
                        );
                        route.directLine = new DirectLine(start, end);
                    }

                    // route.points holds GeoPoint2, and LatLng instances are added to it directly.
                    // The same substitution is used when fillLandV5Data builds the centre point
                    // list.
                    ArrayList<GeoPoint2> points = route.points;
                    for (LandBean.RegionPoint row : streg.getPoints()) {
                        points.add(new LatLng(row.getLat(), row.getLng()));
                    }

                    List<LandDetail.Zone> zones = route.refLines;
                    List<LandBean.RefLineBean> refLines = streg.getRefLines();
                    for (LandBean.RefLineBean rl : refLines) {
                        LandDetail.Zone refline = new LandDetail.Zone();
                        refline.id = rl.getId();
                        refline.type = rl.getType();
                        List<LandBean.RefPointBean> beanPoints1 = rl.getPoints();
                        List<RefPoint> points1 = refline.points;
                        for (LandBean.RefPointBean pb : beanPoints1) {
                            RefPoint r = new RefPoint();
                            r.setType(pb.getType());
                            r.setAltitude(pb.getAlt());
                            r.setLongitude(pb.getLng());
                            r.setLatitude(pb.getLat());
                            points1.add(r);
                        }
                        zones.add(refline);
                    }
                    routes.add(route);
                }
                segments.add(s);
            }


            // Records become stages, with their stats copied field by field, including the
            // centre's longitude, altitude and latitude.
            List<LandBean.RecordBean> beanRecords = bean.getRecords();
            List<LandDetail.Stage> stages = surveyLand.stages;
            for (LandBean.RecordBean b : beanRecords) {
                LandDetail.Stage s = new LandDetail.Stage();
                s.id = b.getId();
                s.name = b.getName();
                s.kind = b.getType();
                s.stats.areaSize = b.getExtends().getArea_size();
                s.stats.length = b.getExtends().getLength();
                s.stats.radius = b.getExtends().getRadius();
                s.stats.radiusOffset = b.getExtends().getRadius_offset();
                s.stats.center.lng = b.getExtends().getCenter().getLng();
                s.stats.center.alt = b.getExtends().getCenter().getAlt();
                s.stats.center.lat = b.getExtends().getCenter().getLat();
                List<LandBean.PointBean> beanPoints = b.getPoints();
                List<RecordPoint> recordPoints = s.recordPoints;
                for (LandBean.PointBean pb : beanPoints) {
                    RecordPoint point = new RecordPoint();
                    point.setAltitude(pb.getAlt());
                    point.setLatitude(pb.getLat());
                    point.setLongitude(pb.getLng());
                    point.setAlt_valid(pb.getAlt_valid());
                    point.setAlt_offset(pb.getAlt_offset());
                    point.setAlt_type(pb.getAlt_type());
                    point.setSource(pb.getSource());
                    point.setCreateAt(pb.getCreate_at());
                    point.setCreateBy(pb.getCreate_by());

                    LandBean.BaseBean baseBean = pb.getBasepoint();
                    if (baseBean != null) {
                        Base base = new Base();
                        base.setAltitude(baseBean.getAlt());
                        base.setLatitude(baseBean.getLat());
                        base.setLongitude(baseBean.getLng());
                        base.setAccuracy(baseBean.getAccuracy());
                        base.setBase_id(baseBean.getBase_id());
                        base.setBs_id(baseBean.getBs_id());
                        point.setBase(base);
                    }

                    recordPoints.add(point);
                }
                stages.add(s);

            }

            List<LandBean.ObstacleBean> beanObtacles = bean.getObstacles();
            List<LandDetail.Sector> sectors = surveyLand.sectors;
            for (LandBean.ObstacleBean b : beanObtacles) {
                LandDetail.Sector s = new LandDetail.Sector();
                s.id = b.getId();
                // Sector names are applied through setName, while the other shapes assign their
                // name field directly.
                s.setName(b.getName());
                s.kind = b.getType();
                s.detail.areaSize = b.getExtends().getArea_size();
                List<LandBean.PointBean> beanPoints = b.getPoints();
                List<RecordPoint> recordPoints = s.recordPoints;
                for (LandBean.PointBean pb : beanPoints) {
                    RecordPoint point = new RecordPoint();
                    point.setAltitude(pb.getAlt());
                    point.setLatitude(pb.getLat());
                    point.setLongitude(pb.getLng());
                    point.setSource(pb.getSource());
                    point.setAlt_valid(pb.getAlt_valid());
                    point.setAlt_offset(pb.getAlt_offset());
                    point.setAlt_type(pb.getAlt_type());
                    point.setCreateAt(pb.getCreate_at());
                    point.setCreateBy(pb.getCreate_by());

                    LandBean.BaseBean baseBean = pb.getBasepoint();
                    if (baseBean != null) {
                        Base base = new Base();
                        base.setAltitude(baseBean.getAlt());
                        base.setLatitude(baseBean.getLat());
                        base.setLongitude(baseBean.getLng());
                        base.setAccuracy(baseBean.getAccuracy());
                        base.setBase_id(baseBean.getBase_id());
                        base.setBs_id(baseBean.getBs_id());
                        point.setBase(base);
                    }

                    recordPoints.add(point);
                }
                sectors.add(s);
            }


            // No-spray beans become tracks, using the same point and base-station copy as the
            // segments.
            List<LandBean.NoSprayBean> beanNosprays = bean.getNosprays();
            List<LandDetail.Track> tracks = surveyLand.tracks;
            for (LandBean.NoSprayBean b : beanNosprays) {
                LandDetail.Track t = new LandDetail.Track();
                t.id = b.getId();
                t.name = b.getName();
                t.kind = b.getType();
                t.detail.areaSize = b.getExtends().getArea_size();
                List<LandBean.PointBean> beanPoints = b.getPoints();
                List<RecordPoint> recordPoints = t.recordPoints;
                for (LandBean.PointBean pb : beanPoints) {
                    RecordPoint point = new RecordPoint();
                    point.setAltitude(pb.getAlt());
                    point.setLatitude(pb.getLat());
                    point.setLongitude(pb.getLng());
                    point.setSource(pb.getSource());
                    point.setAlt_valid(pb.getAlt_valid());
                    point.setAlt_type(pb.getAlt_type());
                    point.setAlt_offset(pb.getAlt_offset());
                    point.setCreateAt(pb.getCreate_at());
                    point.setCreateBy(pb.getCreate_by());

                    LandBean.BaseBean baseBean = pb.getBasepoint();
                    if (baseBean != null) {
                        Base base = new Base();
                        base.setAltitude(baseBean.getAlt());
                        base.setLatitude(baseBean.getLat());
                        base.setLongitude(baseBean.getLng());
                        base.setAccuracy(baseBean.getAccuracy());
                        base.setBase_id(baseBean.getBase_id());
                        base.setBs_id(baseBean.getBs_id());
                        point.setBase(base);
                    }

                    recordPoints.add(point);
                }
                tracks.add(t);
            }


            // Marker beans become samples. There is no area to restore, matching the forward
            // conversion.
            List<LandBean.MarkerBean> beanMarkers = bean.getMarkers();
            List<LandDetail.Sample> samples = surveyLand.samples;
            for (LandBean.MarkerBean b : beanMarkers) {
                LandDetail.Sample s = new LandDetail.Sample();
                s.id = b.getId();
                s.name = b.getName();
                s.kind = b.getType();
                List<LandBean.PointBean> beanPoints = b.getPoints();
                List<RecordPoint> recordPoints = s.recordPoints;
                for (LandBean.PointBean pb : beanPoints) {
                    RecordPoint point = new RecordPoint();
                    point.setAltitude(pb.getAlt());
                    point.setLatitude(pb.getLat());
                    point.setLongitude(pb.getLng());
                    point.setSource(pb.getSource());
                    point.setAlt_valid(pb.getAlt_valid());
                    point.setAlt_offset(pb.getAlt_offset());
                    point.setAlt_type(pb.getAlt_type());
                    point.setCreateAt(pb.getCreate_at());
                    point.setCreateBy(pb.getCreate_by());

                    LandBean.BaseBean baseBean = pb.getBasepoint();
                    if (baseBean != null) {
                        Base base = new Base();
                        base.setAltitude(baseBean.getAlt());
                        base.setLatitude(baseBean.getLat());
                        base.setLongitude(baseBean.getLng());
                        base.setAccuracy(baseBean.getAccuracy());
                        base.setBase_id(baseBean.getBase_id());
                        base.setBs_id(baseBean.getBs_id());
                        point.setBase(base);
                    }

                    recordPoints.add(point);
                }
                samples.add(s);
            }

            // Land-level reference lines become zones. Each point keeps its type, altitude,
            // longitude and latitude.
            List<LandBean.RefLineBean> beanRefLines = bean.getExtends().getReference_lines();
            List<LandDetail.Zone> zones = surveyLand.zones;
            for (LandBean.RefLineBean b : beanRefLines) {
                LandDetail.Zone z = new LandDetail.Zone();
                z.id = b.getId();
                z.type = b.getType();
                List<LandBean.RefPointBean> beanPoints = b.getPoints();
                List<RefPoint> points = z.points;
                for (LandBean.RefPointBean pb : beanPoints) {
                    RefPoint p = new RefPoint();
                    p.setType(pb.getType());
                    p.setAltitude(pb.getAlt());
                    p.setLongitude(pb.getLng());
                    p.setLatitude(pb.getLat());
                    points.add(p);
                }

                zones.add(z);
            }

            return surveyLand;
        } catch (Throwable thrown) {
            // All failures, including the XAException for missing gis, leave through sneakyThrow
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }


    /**
     * 重新抛出异常，不声明受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure, the cast to T is not checked at run time. The original
        // Throwable is therefore thrown unchanged, with its type and stack trace, and this method
        // never returns normally.
        throw (T) thrown;
    }
}
