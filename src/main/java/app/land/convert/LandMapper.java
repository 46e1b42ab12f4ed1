/*
 * Converts an in-memory FieldData record into a new LandBean tree in one static pass. Top-level
 * scalar fields are copied first. Each group list of the field (field, boundary, obstacle,
 * headland and spray groups) then becomes a matching list of beans with their points. Finally the
 * work area fills the land's own extends section. No state is kept between calls and the input is
 * only read. The collections and configs it iterates or dereferences must be non-null, apart from
 * the two optional values checked below, because for-each or field access on null throws
 * NullPointerException.
 */
package app.land.convert;

import com.ralranix.cloud.agri.model.LandBean;
import com.xaircraft.support.geo.LatLng;

import app.field.FieldData;
import app.field.FieldData.BoundaryGroup;
import app.field.FieldData.FieldGroup;
import app.field.FieldData.FieldPoint;
import app.field.FieldData.HeadlandGroup;
import app.field.FieldData.ObstacleGroup;
import app.field.FieldData.RefLine;
import app.field.FieldData.RefLinePoint;
import app.field.FieldData.Region2;
import app.field.FieldData.SprayGroup;
import app.field.FieldData.Track;

/**
 * Stateless holder for the static conversion; the final modifier blocks subclassing.
 */
public final class LandMapper {

  /**
   * Builds the result depth-first: each source group is fully populated, including its points and
   * extends, before its bean is appended. Output lists therefore keep the source iteration order.
   * A field whose group lists are all empty still yields a bean with its scalars and work-area
   * extends set.
   */
  public static final LandBean toLandBean(FieldData field) {
    LandBean landBean = new LandBean();
    landBean.setId(field.updateTime);
    landBean.setGuid(field.description);
    landBean.setName(field.code);
    landBean.setCreate_at(field.lastModified);
    landBean.setUser_uid(field.remark);
    landBean.setType(field.fieldType);
    landBean.setSource(field.sourceType);
    landBean.setBounds_area_size(field.totalLength);

    // Each field group becomes one bound bean; its points, split lines and split regions are
    // attached before the bound is appended at the end of this loop body.
    for (FieldGroup fieldGroup : field.fieldGroups) {
      LandBean.BoundBean boundBean = new LandBean.BoundBean();
      boundBean.setId(fieldGroup.createTime);
      boundBean.setName(fieldGroup.name);
      boundBean.setType(fieldGroup.type);
      // The same per-point copy, including the optional base point, is repeated in all five group
      // loops; a change to how a point is mapped must be made in each of them to keep the outputs
      // consistent.
      for (FieldPoint fieldPoint : fieldGroup.points) {
        LandBean.PointBean pointBean = new LandBean.PointBean();
        pointBean.setLat(fieldPoint.latitude);
        pointBean.setLng(fieldPoint.longitude);
        pointBean.setAlt(fieldPoint.altitude);
        pointBean.setSource(fieldPoint.sourceType);
        pointBean.setCreate_at(fieldPoint.timestamp);
        pointBean.setCreate_by(fieldPoint.note);
        pointBean.setAlt_offset(fieldPoint.speed);
        pointBean.setAlt_type(fieldPoint.index);
        pointBean.setAlt_valid(fieldPoint.valid);
        // A point without a segment never has setBasepoint called, rather than receiving an empty
        // base point.
        if (fieldPoint.segment != null) {
          LandBean.BaseBean baseBean = new LandBean.BaseBean();
          baseBean.setAlt(fieldPoint.segment.altitudeValue);
          baseBean.setLat(fieldPoint.segment.latitude);
          baseBean.setLng(fieldPoint.segment.longitude);
          baseBean.setAccuracy(fieldPoint.segment.pointType);
          baseBean.setBase_id(fieldPoint.segment.timestamp);
          baseBean.setBs_id(fieldPoint.segment.sequence);
          pointBean.setBasepoint(baseBean);
        }

        boundBean.getPoints().add(pointBean);
      }
      // The config is dereferenced without a null check, so every field group must carry one; the
      // same holds for the config of every other group kind below.
      boundBean.getExtends().setArea_size(fieldGroup.config.spacing);


      // Each region becomes one split line, and only latitude and longitude are copied for its
      // points.
      for (Region2 split1 : fieldGroup.config.regions) {
        LandBean.SplitLineBean splitBean = new LandBean.SplitLineBean();
        splitBean.setId(split1.regionType);
        for (LatLng point : split1.points) {
          LandBean.RegionPoint regionPoint = new LandBean.RegionPoint();
          regionPoint.setLat(point.getLatitude());
          regionPoint.setLng(point.getLongitude());
          splitBean.getPoints().add(regionPoint);
        }
        boundBean.getExtends().getSplit_lines().add(splitBean);
      }

      for (Track split2 : fieldGroup.config.tracks) {
        LandBean.SplitRegionBean split2Region = new LandBean.SplitRegionBean();
        split2Region.setId(split2.createTime);
        split2Region.setEnable(split2.closed);
        split2Region.setAreaSize(split2.length);

        // Start and end stay null when the track has no segment, so one check below covers both a
        // missing segment and a segment with a missing endpoint.
        LatLng start = null;
        LatLng end = null;
        if (split2.segment != null) {
          start = split2.segment.start;
          end = split2.segment.end;
        }
        // A direct line is set only when both ends are present. For example, a segment with a
        // start but a null end produces no direct line, while the track's points and ref lines are
        // still copied.
        if (start != null && end != null) {
          LandBean.RegionPoint regionPoint = new LandBean.RegionPoint();
          regionPoint.setLat(start.getLatitude());
          regionPoint.setLng(start.getLongitude());

          LandBean.RegionPoint regionPoint2 = new LandBean.RegionPoint();
          regionPoint2.setLat(end.getLatitude());
          regionPoint2.setLng(end.getLongitude());
          split2Region.setDirectLine(new LandBean.DirectLineBean(regionPoint, regionPoint2));
        }

        for (LatLng t : split2.points) {
          LandBean.RegionPoint regionPoint = new LandBean.RegionPoint();
          regionPoint.setLat(t.getLatitude());
          regionPoint.setLng(t.getLongitude());
          split2Region.getPoints().add(regionPoint);
        }

        // Track ref lines keep their type unchanged, including 0, unlike the work-area ref lines
        // further down where 0 is rewritten.
        for (RefLine refLine : split2.refLines) {
          LandBean.RefLineBean refLineBean = new LandBean.RefLineBean();
          refLineBean.setId(refLine.id);
          refLineBean.setType(refLine.type);
          for (RefLinePoint linePoint : refLine.points) {
            LandBean.RefPointBean refPointBean = new LandBean.RefPointBean();
            refPointBean.setLat(linePoint.latitude);
            refPointBean.setLng(linePoint.longitude);
            refPointBean.setType(linePoint.type);
            refPointBean.setAlt(linePoint.altitude);
            refLineBean.getPoints().add(refPointBean);
          }
          split2Region.getRefLines().add(refLineBean);
        }
        boundBean.getExtends().getSplit_regions().add(split2Region);
      }

      landBean.getBounds().add(boundBean);
    }

    // Boundary groups map to record beans; besides the points, four config values and an optional
    // center are copied into the record's extends.
    for (BoundaryGroup boundaryGroup : field.boundary) {
      LandBean.RecordBean recordBean = new LandBean.RecordBean();
      recordBean.setId(boundaryGroup.createTime);
      recordBean.setName(boundaryGroup.name);
      recordBean.setType(boundaryGroup.type);

      for (FieldPoint fieldPoint : boundaryGroup.points) {
        LandBean.PointBean pointBean = new LandBean.PointBean();
        pointBean.setLat(fieldPoint.latitude);
        pointBean.setLng(fieldPoint.longitude);
        pointBean.setAlt(fieldPoint.altitude);
        pointBean.setAlt_offset(fieldPoint.speed);
        pointBean.setAlt_type(fieldPoint.index);
        pointBean.setAlt_valid(fieldPoint.valid);
        pointBean.setCreate_at(fieldPoint.timestamp);
        pointBean.setCreate_by(fieldPoint.note);
        pointBean.setSource(fieldPoint.sourceType);
        if (fieldPoint.segment != null) {
          LandBean.BaseBean baseBean = new LandBean.BaseBean();
          baseBean.setAlt(fieldPoint.segment.altitudeValue);
          baseBean.setLat(fieldPoint.segment.latitude);
          baseBean.setLng(fieldPoint.segment.longitude);
          baseBean.setAccuracy(fieldPoint.segment.pointType);
          baseBean.setBase_id(fieldPoint.segment.timestamp);
          baseBean.setBs_id(fieldPoint.segment.sequence);
          pointBean.setBasepoint(baseBean);
        }
        recordBean.getPoints().add(pointBean);
      }
      recordBean.getExtends().setArea_size(boundaryGroup.config.width);
      recordBean.getExtends().setRadius_offset(boundaryGroup.config.endOffset);
      recordBean.getExtends().setLength(boundaryGroup.config.startOffset);
      recordBean.getExtends().setRadius(boundaryGroup.config.spacing);

      // The center is optional: a null reference leaves the record without a center instead of
      // failing, and when present its latitude, longitude and altitude are copied.
      if (boundaryGroup.config.reference != null) {
        LandBean.CenterBean centerBean = new LandBean.CenterBean();
        centerBean.setLat(boundaryGroup.config.reference.getLatitude());
        centerBean.setLng(boundaryGroup.config.reference.getLongitude());
        centerBean.setAlt(boundaryGroup.config.reference.getAltitude());
        recordBean.getExtends().setCenter(centerBean);
      }

      landBean.getRecords().add(recordBean);
    }

    // Obstacle groups become obstacle beans, each with one config value in its extends.
    for (ObstacleGroup obstacleGroup : field.obstacleGroups) {
      LandBean.ObstacleBean obstacleBean = new LandBean.ObstacleBean();
      obstacleBean.setId(obstacleGroup.createTime);
      obstacleBean.setName(obstacleGroup.name);
      obstacleBean.setType(obstacleGroup.type);
      for (FieldPoint fieldPoint : obstacleGroup.points) {
        LandBean.PointBean pointBean = new LandBean.PointBean();
        pointBean.setLat(fieldPoint.latitude);
        pointBean.setLng(fieldPoint.longitude);
        pointBean.setAlt(fieldPoint.altitude);
        pointBean.setAlt_offset(fieldPoint.speed);
        pointBean.setAlt_type(fieldPoint.index);
        pointBean.setAlt_valid(fieldPoint.valid);
        pointBean.setCreate_at(fieldPoint.timestamp);
        pointBean.setCreate_by(fieldPoint.note);
        pointBean.setSource(fieldPoint.sourceType);
        if (fieldPoint.segment != null) {
          LandBean.BaseBean baseBean = new LandBean.BaseBean();
          baseBean.setAlt(fieldPoint.segment.altitudeValue);
          baseBean.setLat(fieldPoint.segment.latitude);
          baseBean.setLng(fieldPoint.segment.longitude);
          baseBean.setAccuracy(fieldPoint.segment.pointType);
          baseBean.setBase_id(fieldPoint.segment.timestamp);
          baseBean.setBs_id(fieldPoint.segment.sequence);
          pointBean.setBasepoint(baseBean);
        }
        obstacleBean.getPoints().add(pointBean);
      }
      obstacleBean.getExtends().setArea_size(obstacleGroup.config.offset);

      landBean.getObstacles().add(obstacleBean);

    }

    // Headland groups are written to the land's nosprays list, each with one config value in its
    // extends.
    for (HeadlandGroup headlandGroup : field.headlandGroups) {
      LandBean.NoSprayBean noSprayBean = new LandBean.NoSprayBean();
      noSprayBean.setId(headlandGroup.createTime);
      noSprayBean.setName(headlandGroup.name);
      noSprayBean.setType(headlandGroup.type);
      for (FieldPoint fieldPoint : headlandGroup.points) {
        LandBean.PointBean pointBean = new LandBean.PointBean();
        pointBean.setLat(fieldPoint.latitude);
        pointBean.setLng(fieldPoint.longitude);
        pointBean.setAlt(fieldPoint.altitude);
        pointBean.setAlt_offset(fieldPoint.speed);
        pointBean.setAlt_type(fieldPoint.index);
        pointBean.setAlt_valid(fieldPoint.valid);
        pointBean.setCreate_at(fieldPoint.timestamp);
        pointBean.setCreate_by(fieldPoint.note);
        pointBean.setSource(fieldPoint.sourceType);
        if (fieldPoint.segment != null) {
          LandBean.BaseBean baseBean = new LandBean.BaseBean();
          baseBean.setAlt(fieldPoint.segment.altitudeValue);
          baseBean.setLat(fieldPoint.segment.latitude);
          baseBean.setLng(fieldPoint.segment.longitude);
          baseBean.setAccuracy(fieldPoint.segment.pointType);
          baseBean.setBase_id(fieldPoint.segment.timestamp);
          baseBean.setBs_id(fieldPoint.segment.sequence);
          pointBean.setBasepoint(baseBean);
        }
        noSprayBean.getPoints().add(pointBean);
      }
      noSprayBean.getExtends().setArea_size(headlandGroup.config.spacing);

      landBean.getNosprays().add(noSprayBean);
    }

    // Spray groups are written to the markers list, each with the config width in its extends.
    for (SprayGroup sprayGroup : field.sprayGroups) {
      LandBean.MarkerBean markerBean = new LandBean.MarkerBean();
      markerBean.setId(sprayGroup.createTime);
      markerBean.setName(sprayGroup.name);
      markerBean.setType(sprayGroup.type);
      for (FieldPoint fieldPoint : sprayGroup.points) {
        LandBean.PointBean pointBean = new LandBean.PointBean();
        pointBean.setLat(fieldPoint.latitude);
        pointBean.setLng(fieldPoint.longitude);
        pointBean.setAlt(fieldPoint.altitude);
        pointBean.setAlt_offset(fieldPoint.speed);
        pointBean.setAlt_type(fieldPoint.index);
        pointBean.setAlt_valid(fieldPoint.valid);
        pointBean.setCreate_at(fieldPoint.timestamp);
        pointBean.setCreate_by(fieldPoint.note);
        pointBean.setSource(fieldPoint.sourceType);
        if (fieldPoint.segment != null) {
          LandBean.BaseBean baseBean = new LandBean.BaseBean();
          baseBean.setAlt(fieldPoint.segment.altitudeValue);
          baseBean.setLat(fieldPoint.segment.latitude);
          baseBean.setLng(fieldPoint.segment.longitude);
          baseBean.setAccuracy(fieldPoint.segment.pointType);
          baseBean.setBase_id(fieldPoint.segment.timestamp);
          baseBean.setBs_id(fieldPoint.segment.sequence);
          pointBean.setBasepoint(baseBean);
        }
        markerBean.getPoints().add(pointBean);
      }
      markerBean.getExtends().setArea_size(sprayGroup.config.width);

      landBean.getMarkers().add(markerBean);
    }

    // The work area is required: it is read without a null check for five scalar settings, its
    // boundary points and its ref lines, all stored on the land's own extends.
    landBean.getExtends().setModify_at(field.workArea.timestamp);
    landBean.getExtends().setSpray_width(field.workArea.sprayWidth);
    landBean.getExtends().setBound_safe_distance(field.workArea.minLongitude);
    landBean.getExtends().setObstacle_bound_safe_distance(field.workArea.maxLatitude);
    landBean.getExtends().setNoSpray_bound_safe_distance(field.workArea.maxLongitude);
    // Boundary points are stored as ref points with latitude and longitude only; their type and
    // altitude are not set here.
    for (LatLng latLng : field.workArea.boundaryPoints) {
      LandBean.RefPointBean refPointBean = new LandBean.RefPointBean();
      refPointBean.setLat(latLng.getLatitude());
      refPointBean.setLng(latLng.getLongitude());
      landBean.getExtends().getDirectLine().add(refPointBean);
    }

    // Work-area ref lines go to reference_lines. For example, a line of type 0 is stored as 1 and
    // a line of type 2 stays 2, while each of its points keeps its own type unchanged.
    for (RefLine result : field.workArea.refLines) {
      LandBean.RefLineBean refLineBean = new LandBean.RefLineBean();
      refLineBean.setId(result.id);
      // a type of 0 is written out as 1
      refLineBean.setType(result.type == 0 ? 1 : result.type);
      for (RefLinePoint refLinePoint : result.points) {
        LandBean.RefPointBean refPointBean = new LandBean.RefPointBean();
        refPointBean.setAlt(refLinePoint.altitude);
        refPointBean.setLat(refLinePoint.latitude);
        refPointBean.setLng(refLinePoint.longitude);
        refPointBean.setType(refLinePoint.type);
        refLineBean.getPoints().add(refPointBean);
      }

      landBean.getExtends().getReference_lines().add(refLineBean);
    }

    // An exception in any step above aborts the call, so a bean is only returned once every
    // section has been filled.
    return landBean;
  }
}
