/*
 * Renders one map frame of field plans and an aircraft work route onto a canvas, and rebuilds the
 * collision markers that the route reports. For each field in the shared layer state, draw
 * projects the first boundary ring to pixels and outlines it. At close zoom it adds covered
 * reference lines, the planned lines split into solid and dashed parts, obstacles, headlands and
 * stacked text labels. It then draws the route's work waypoints as a solid sprayed path and a
 * thinner dashed non-sprayed path, with direction arrows, collision circles and waypoint markers.
 * Only reset fills collisionPoints and only draw reads it, so the markers reflect the route as it
 * was at the last reset.
 */
package app.map.overlay.route;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;

import app.field.FieldData;
import app.field.FieldData.RefLine;
import app.field.FieldData.RefLinePoint;
import app.route.draw.MapDrawer;
import app.route.draw.RouteOverlay;

import com.ralranix.agri.operation.uav.p.base.map.osmdroid.overlay.route.RouteDrawing;
import com.ralranix.agri.operation.uav.p.base.model.record.FieldProgress;
import com.ralranix.agri.operation.uav.p.base.model.record.LandProgressManager;
import com.ralranix.agri.operation.uav.p.base.model.record.RouteProgress;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.spread.ControlPoint;
import com.xaircraft.support.geo.LatLng;

import app.geo2.GeoPoint2;
import app.unit.AreaUnits;

import java.util.ArrayList;
import java.util.List;

import app.style.MapStyle;
import map.view.DataMapView;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

import app.util.TextUtils2;

/**
 * Paints and paths are kept as fields and reused every frame, so draw rewinds each path and clears
 * path effects before reusing them.
 */
public final class LineRouteDrawing extends RouteDrawing {
   /**
    * Passed to MapDrawer for waypoint and control-point markers; this class never restyles it
    * after construction.
    */
   public final Paint fillPaint;
   /**
    * The route paint. draw changes its width, effect, style and colour in turn, and restores width
    * and path effect afterwards. It leaves the style as FILL and the colour set by the collision
    * pass, so the next draw sets style and colour again before stroking.
    */
   public final Paint strokePaint;
   /**
    * Every work waypoint goes into both paths: a segment is drawn in one path while the other only
    * moves, so together they trace one continuous polyline split by spray state.
    */
   public final Path sprayPath;
   public final Path nonSprayPath;
   /**
    * One painter is shared by every field, so its scratchPath, bounds and shapePaint are
    * overwritten for each field in turn.
    */
   public final LabelledPolygonPainter areaRenderer;
   /**
    * Filled by reset from the route summary; draw only reads it.
    */
   public final ArrayList<GeoPoint2> collisionPoints;

   public LineRouteDrawing() {
      this.fillPaint = new Paint();
      this.strokePaint = new Paint();
      this.sprayPath = new Path();
      this.nonSprayPath = new Path();
      this.areaRenderer = new LabelledPolygonPainter();
      this.collisionPoints = new ArrayList<>();
      this.strokePaint.setStyle(Style.STROKE);
      this.strokePaint.setStrokeWidth(1F);
      this.strokePaint.setAntiAlias(true);
      this.fillPaint.setStyle(Style.FILL);
      this.fillPaint.setAntiAlias(true);
      // visible gates the reference-line pass and every text label in draw.
      this.areaRenderer.visible = true;
   }

   @Override
   public void draw(Canvas canvas, MapView mapView) {
      // Without layer state there are no fields or route, so nothing is drawn.
      DataMapView.RouteLayerState state = this.callback;
      if (state != null) {
         Projection projection = mapView.getProjection();

         for(FieldData land : state.fields) {
            LabelledPolygonPainter painter = this.areaRenderer;
            // A field with no boundary ring gets nothing, not even labels, because the labels are
            // anchored on the outline's bounds.
            if (!land.boundary.isEmpty()) {
               Path outline = painter.buildPath(projection, land.boundary.get(0).points);
               if (outline != null) {
                  // The centre of the projected outline's bounding box is the anchor for the
                  // labels below.
                  outline.computeBounds(painter.bounds, false);
                  float centerX = painter.bounds.centerX();
                  float centerY = painter.bounds.centerY();
                  // For example, at zoom 12 a field with area 2000 is still outlined, while one
                  // with area 1000 is not.
                  double boundaryZoom = 14;
                  // large fields keep their boundary at lower zoom levels
                  if (projection.getZoomLevel() >= boundaryZoom || land.area >= 1333.334) {
                     painter.drawOutline(canvas, outline);
                  }

                  // At or above this zoom the field also gets reference lines, obstacles and
                  // headlands.
                  double detailZoom = 18;
                  if (projection.getZoomLevel() >= detailZoom) {
                     if (painter.visible) {
                        painter.shapePaint.setStrokeWidth(painter.textScale);
                        if (projection.getZoomLevel() > boundaryZoom) {
                           // Coverage progress is looked up by the field's description, not by its
                           // code.
                           FieldProgress progress = LandProgressManager.INSTANCE.get(land.description);
                           List<RefLine> lines = land.workArea.refLines;
                           List targets = progress.getTargets();
                           Path sprayedPath;
                           // The covered-line pass needs both progress targets and reference
                           // lines; otherwise sprayedPath stays null and the pass is skipped.
                           if (targets != null && !targets.isEmpty() && lines != null && !lines.isEmpty()) {
                              // scratchPath is shared, so rewind clears whatever the previous
                              // field or pass left in it.
                              sprayedPath = painter.scratchPath;
                              sprayedPath.rewind();
                              int lineCount = lines.size();

                              for(int lineIndex = 0; lineIndex < lineCount; ++lineIndex) {
                                 // a line is covered when the first item of its progress target is non-zero
                                 if (lineIndex < targets.size() && ((Number)((RouteProgress.Target)targets.get(lineIndex)).getItems().get(0)).intValue() != 0) {
                                    RefLine line = lines.get(lineIndex);
                                    if (!line.points.isEmpty()) {
                                       RefLinePoint first = line.points.get(0);
                                       // Each covered line begins with moveTo, so separate lines
                                       // are never joined by a stray segment.
                                       Point start = projection.toPixels(new GeoPoint(first.latitude, first.longitude), null);
                                       sprayedPath.moveTo((float)start.x, (float)start.y);
                                       int pointCount = line.points.size();

                                       for(int pointIndex = 1; pointIndex < pointCount; ++pointIndex) {
                                          RefLinePoint next = line.points.get(pointIndex);
                                          Point pixel = projection.toPixels(new GeoPoint(next.latitude, next.longitude), null);
                                          sprayedPath.lineTo((float)pixel.x, (float)pixel.y);
                                       }
                                    }
                                 }
                              }
                           } else {
                              sprayedPath = null;
                           }

                           if (sprayedPath != null) {
                              int sprayedColor = MapStyle.RouteStyle.sprayedColor;
                              // The spray width in metres is converted to pixels at the current
                              // zoom, so the band matches the ground width. For example, 5 m at 4
                              // px per metre gives a 20 px stroke.
                              float sprayWidth = projection.metersToPixels((float)land.workArea.sprayWidth);
                              Paint paint = painter.shapePaint;
                              paint.setStyle(Style.STROKE);
                              paint.setStrokeWidth(sprayWidth);
                              paint.setColor(sprayedColor);
                              canvas.drawPath(sprayedPath, paint);
                           }

                           // The planned lines are walked twice over the same points: once for
                           // solid segments and once for dashed ones.
                           List<RefLine> planLines = land.workArea.refLines;
                           if (planLines != null && !planLines.isEmpty()) {
                              Paint paint = painter.shapePaint;
                              Path path = painter.scratchPath;
                              path.rewind();
                              int lineCount = planLines.size();

                              // solid segments: points flagged with 1
                              for(int lineIndex = 0; lineIndex < lineCount; ++lineIndex) {
                                 RefLine line = planLines.get(lineIndex);
                                 int pointCount = line.points.size();
                                 boolean started = false;

                                 // The first point of each line only moves the pen. After that,
                                 // the segment ending at a point belongs to the solid pass when
                                 // the point's type is 1. For example, types [0,1,0,1] give solid
                                 // segments 0–1 and 2–3, and the dashed pass draws 1–2.
                                 for(int pointIndex = 0; pointIndex < pointCount; ++pointIndex) {
                                    RefLinePoint routePoint = line.points.get(pointIndex);
                                    Point pixel = projection.toPixels(new GeoPoint(routePoint.latitude, routePoint.longitude), null);
                                    if (!started) {
                                       path.moveTo((float)pixel.x, (float)pixel.y);
                                       started = true;
                                    } else if (routePoint.type == 1) {
                                       path.lineTo((float)pixel.x, (float)pixel.y);
                                    } else {
                                       path.moveTo((float)pixel.x, (float)pixel.y);
                                    }
                                 }
                              }

                              // painter.shapePaint is shared across fields and passes, so any dash left
                              // from an earlier dashed pass is cleared first.
                              paint.setPathEffect(null);
                              paint.setStyle(Style.STROKE);
                              paint.setStrokeWidth(painter.textScale);
                              paint.setColor(painter.defaultColor);
                              canvas.drawPath(path, paint);
                              // Emptied after the solid draw, so the dashed pass starts from a
                              // clean path.
                              path.rewind();
                              lineCount = planLines.size();

                              // dashed segments: all other points
                              for(int lineIndex = 0; lineIndex < lineCount; ++lineIndex) {
                                 RefLine line = planLines.get(lineIndex);
                                 int pointCount = line.points.size();
                                 boolean started = false;

                                 // This is the mirror of the solid pass: a segment is drawn when
                                 // its end point's type is not 1, and the pen only moves
                                 // otherwise.
                                 for(int pointIndex = 0; pointIndex < pointCount; ++pointIndex) {
                                    RefLinePoint routePoint = line.points.get(pointIndex);
                                    Point pixel = projection.toPixels(new GeoPoint(routePoint.latitude, routePoint.longitude), null);
                                    if (!started) {
                                       path.moveTo((float)pixel.x, (float)pixel.y);
                                       started = true;
                                    } else if (routePoint.type != 1) {
                                       path.lineTo((float)pixel.x, (float)pixel.y);
                                    } else {
                                       path.moveTo((float)pixel.x, (float)pixel.y);
                                    }
                                 }
                              }

                              // The dash pattern is 8 px on, 8 px off, with a phase of 1.
                              paint.setPathEffect(new DashPathEffect(new float[]{8.0F, 8.0F}, 1.0F));
                              paint.setStyle(Style.STROKE);
                              paint.setStrokeWidth(painter.textScale);
                              paint.setColor(painter.defaultColor);
                              canvas.drawPath(path, paint);
                              // Cleared so that obstacle highlights and later fields drawn with
                              // this shared paint are not dashed.
                              paint.setPathEffect(null);
                           }
                        }
                     }

                     if (!land.obstacleGroups.isEmpty()) {
                        int obstacleCount = land.obstacleGroups.size();

                        for(int index = 0; index < obstacleCount; ++index) {
                           // Each obstacle group is projected and highlighted separately.
                           painter.drawHighlight(canvas, painter.buildPath(projection, land.obstacleGroups.get(index).points));
                        }
                     }

                     // Headland groups are drawn only inside the detail-zoom block, after the
                     // obstacles.
                     painter.drawPolygons(canvas, projection, land.headlandGroups);
                  }

                  // Labels appear from zoom 16. At 18 and above they use the default size; between
                  // 16 and 18 the size depends on area.
                  if (painter.visible && projection.getZoomLevel() >= 16) {
                     if (projection.getZoomLevel() >= detailZoom) {
                        // Three rows are stacked around the centre: the creation number one scaled
                        // line above it, the code on it, and the area one line below.
                        float numberY = centerY - painter.defaultTextSize * painter.textScale;
                        // mask 64 leaves the text size at its default
                        LabelledPolygonPainter.drawLabel(painter, canvas, centerX, numberY, "#" + land.createTime, false, false, 0.0F, 64);
                        // An empty code is skipped, which leaves a gap between the number and the
                        // area rows.
                        if (land.code.length() != 0) {
                           painter.drawText(canvas, centerX, centerY, land.code, false, false, painter.defaultTextSize);
                        }

                        float areaY = painter.defaultTextSize * painter.textScale + centerY;
                        String area = AreaUnits.getDefault().formatScaled(land.area);
                        painter.drawText(canvas, centerX, areaY, area, false, false, painter.defaultTextSize);
                     } else {
                        float textSize;
                        // In the mid zoom range, fields smaller than this area get the smaller
                        // text size.
                        if (land.area < 53333.333333333336) {
                           textSize = painter.smallTextSize;
                        } else {
                           textSize = painter.defaultTextSize;
                        }

                        float numberY = centerY - painter.textScale * textSize;
                        painter.drawText(canvas, centerX, numberY, "#" + land.createTime, false, false, textSize);
                        if (land.code.length() != 0) {
                           painter.drawText(canvas, centerX, centerY, land.code, false, false, textSize);
                        }

                        float areaY = painter.textScale * textSize + centerY;
                        String area = AreaUnits.getDefault().formatScaled(land.area);
                        painter.drawText(canvas, centerX, areaY, area, false, false, textSize);
                     }
                  }
               }
            }
         }

         Route route = state.route;
         if (route != null) {
            // start feeds the flight line, and end feeds the go-home line and the home marker.
            GeoPoint2 aircraftPosition = state.start;
            GeoPoint2 homePosition = state.end;
            int routeColor = MapStyle.RouteStyle.routeColor;
            this.sprayPath.rewind();
            this.nonSprayPath.rewind();
            // Holds the previous work waypoint's pixel position, so arrows can be drawn between
            // consecutive work points.
            Point previous = null;
            boolean started = false;

            for(WayPoint wayPoint : (List<WayPoint>) route.getWayPoints()) {
               // Waypoints without the work flag are skipped entirely, so paths and arrows jump
               // straight from one work waypoint to the next.
               if (!wayPoint.isRefType(WayPoint.Companion.getREF_TYPE_FLAG_WORK())) {
                  continue;
               }

               Point current = (RouteDrawing.Companion.getDrawUtil()).toPixels(projection, wayPoint);
               float x = (float)current.x;
               float y = (float)current.y;
               if (!started) {
                  this.sprayPath.moveTo(x, y);
                  this.nonSprayPath.moveTo(x, y);
                  started = true;
               } else if (wayPoint.getSpray() > 0) {
                  this.sprayPath.lineTo(x, y);
                  this.nonSprayPath.moveTo(x, y);
               } else {
                  this.sprayPath.moveTo(x, y);
                  this.nonSprayPath.lineTo(x, y);
               }

               // Arrows are drawn only above zoom 15, with a scale computed from 19 minus the
               // zoom; at zoom 17 the first argument is 2.
               if (previous != null && projection.getZoomLevel() > 15) {
                  MapDrawer drawer = MapDrawer.INSTANCE;
                  drawer.drawArrow(canvas, previous, current, routeColor, TextUtils2.computeScale((float)19 - (float)projection.getZoomLevel(), 2, 1.0F, 1.0F));
               }

               previous = current;
            }

            this.strokePaint.setStyle(Style.STROKE);
            MapStyle.Dimens widths = MapStyle.StrokeWidths;
            this.strokePaint.setStrokeWidth(widths.routeLineWidth);
            this.strokePaint.setColor(routeColor);
            canvas.drawPath(this.sprayPath, this.strokePaint);
            // Non-spray legs are drawn at half the route width with the dash effect, so they stand
            // apart from the sprayed legs drawn just before.
            this.strokePaint.setStrokeWidth(widths.routeLineWidth / 2);
            this.strokePaint.setPathEffect((RouteDrawing.Companion.getDrawUtil()).dashEffect);
            canvas.drawPath(this.nonSprayPath, this.strokePaint);
            // Width and effect are restored before the paint switches to FILL for the collision
            // circles.
            this.strokePaint.setStrokeWidth(widths.routeLineWidth);
            this.strokePaint.setPathEffect(null);
            this.strokePaint.setStyle(Style.FILL);
            // collision points in red
            this.strokePaint.setColor(-65536);
            int collisionCount = this.collisionPoints.size();

            for(int index = 0; index < collisionCount; ++index) {
               RouteOverlay drawUtil = RouteDrawing.Companion.getDrawUtil();
               GeoPoint2 collision = this.collisionPoints.get(index);
               Point pixel = drawUtil.toPixels(projection, collision);
               // The circle radius is a fixed 10 px, regardless of zoom.
               canvas.drawCircle((float)pixel.x, (float)pixel.y, 10.0F, this.strokePaint);
            }

            // Individual waypoint markers are drawn only above zoom 18.
            if (projection.getZoomLevel() > 18) {
               MapDrawer drawer = MapDrawer.INSTANCE;
               drawer.drawWayPoints(canvas, projection, route, this.fillPaint, MapDrawer.yellowColor, MapDrawer.greenColor);
               List<ControlPoint> contortPoints = route.getOption().spread.contortPoints;
               // Control points are drawn only when there are some and the spread distance is
               // non-zero.
               if (!contortPoints.isEmpty() && route.getOption().spread.distance != 0.0D) {
                  drawer.drawControlPoints(canvas, projection, contortPoints, this.fillPaint, MapDrawer.greyColor);
               }
            }

            (RouteDrawing.Companion.getDrawUtil()).drawFlightLine(canvas, projection, aircraftPosition, route);
            (RouteDrawing.Companion.getDrawUtil()).drawGoHomeLine(canvas, projection, homePosition, route);
            (RouteDrawing.Companion.getDrawUtil()).drawHome(projection, canvas, homePosition);
         }
      }

   }

   @Override
   public void reset() {
      // The list is cleared only when both state and route exist. If either is missing, markers
      // from the previous route stay in place.
      DataMapView.RouteLayerState state = this.callback;
      if (state != null) {
         Route route = state.route;
         if (route != null) {
            this.collisionPoints.clear();
            // A valid route leaves the list empty, so no collision circles are drawn.
            if (!route.isValid()) {
               Object collisions = route.getSummary().get("collisions");
               // With no collisions entry in the summary, the list stays empty.
               if (collisions == null) {
                  return;
               }

               // The summary value must be a List of GeoPoint2; any other type makes these casts
               // throw ClassCastException.
               List list = (List)collisions;
               int count = list.size();

               for(int index = 0; index < count; ++index) {
                  GeoPoint2 point = (GeoPoint2)list.get(index);
                  // New point objects are built from the coordinates rather than storing the
                  // summary's own elements.
                  this.collisionPoints.add(new LatLng(point.getLatitude(), point.getLongitude()));
               }
            }
         }
      }

   }
}
