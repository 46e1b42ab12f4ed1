/*
 * Clips a LineString against a polygon boundary pulled inward and against buffered obstacle
 * polygons, and returns the pieces with user data tags. Two cached geometries drive every call:
 * mixer, the union of the buffered obstacles, and clipBoundary, the buffered boundary minus mixer.
 * The dirty flags mark when each cache must be rebuilt. splitLine and clipLine rebuild mixer first
 * and clipBoundary second, because clipBoundary subtracts whatever mixer holds. clipLine also
 * rejoins its pieces and, when the result reaches into the obstacles, reroutes it through
 * fuseWithObstacles.
 */
package app.geometry.clip;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.IntersectionMatrix;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.operation.overlay.OverlayOp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.util.TextUtils2;
import app.geo.mixer.GeometryHelper;

public class BoundaryClipper {

  public GeometryFactory factory;
  public Polygon boundary;
  /**
   * Read only when mixer is rebuilt. Assigning this list directly leaves mixerDirty unchanged, so
   * a new list takes effect only on the first build or after setClipDistance.
   */
  public List<Polygon> obstacles;
  /**
   * Passed to bufferLargestPolygon negated and less 0.05, so the default 1.5 becomes -1.45.
   */
  public double bufferDistance = 1.5;
  /**
   * Also reduced by 0.05 before use, so the default 1.5 buffers each obstacle by 1.45.
   */
  public double clipDistance = 1.5;
  public Geometry clipBoundary;
  public Geometry mixer;
  /**
   * Both flags start true, so the first clip builds both caches.
   */
  public boolean clipDirty = true;
  public boolean mixerDirty = true;

  public BoundaryClipper(GeometryFactory factory) {
    this.factory = factory;
  }

  public BoundaryClipper setBoundary(Polygon boundary) {
    this.boundary = boundary;
    this.clipDirty = true;
    return this;
  }

  public BoundaryClipper setBufferDistance(double distance) {
    bufferDistance = distance;
    clipDirty = true;
    return this;
  }

  /**
   * Marks the clip boundary and the obstacle union dirty. The obstacle union built from clipDistance
   * is rebuilt only while mixerDirty is true.
   */
  public BoundaryClipper setClipDistance(double distance) {
    clipDistance = distance;
    clipDirty = true;
    mixerDirty = true;
    return this;
  }

  /**
   * Works only while mixerDirty is set. Each obstacle is buffered through bufferLargestPolygon and
   * the results are unioned. A null or empty obstacle list leaves mixer null, which later calls
   * treat as no obstacles. Clearing mixerDirty does not set clipDirty, so clipBoundary keeps the
   * old mixer until something else marks it dirty.
   */
  public final void rebuildMixer(GeometryFactory factory) {
    if (mixerDirty) {
      mixer = null;
      if (obstacles != null && obstacles.size() > 0) {
        Polygon[] barriers = new Polygon[obstacles.size()];
        for (int i = 0; i < obstacles.size(); i++) {
          Polygon barrier = obstacles.get(i);
          // The cast requires bufferLargestPolygon to return a Polygon here; any other type throws
          // ClassCastException.
          barriers[i] = (Polygon) GeometryHelper.bufferLargestPolygon(barrier, clipDistance - 0.05);
        }
        // 将障碍物集合合并
        MultiPolygon barrierColl = factory.createMultiPolygon(barriers);
        // union dissolves overlapping buffered obstacles into one area, which the DIFFERENCE and
        // INTERSECTION calls later use.
        mixer = barrierColl.union();
        MultiPolygon originBarrierCol = factory.createMultiPolygon(obstacles.toArray(new Polygon[] {}));
      }
      mixerDirty = false;
    }
  }

  /**
   * Must follow rebuildMixer because the difference reads mixer as it stands; with a null mixer,
   * clipBoundary is just the buffered boundary.
   */
  public final void rebuildClipBoundary() {
    if (clipDirty) {
      // Requires boundary to be set; at the default bufferDistance of 1.5, the distance passed is
      // -1.45.
      Geometry b = (Polygon) GeometryHelper.bufferLargestPolygon(boundary, -(bufferDistance - 0.05));
      if (mixer != null) {
        b = OverlayOp.overlayOp(b, mixer, OverlayOp.DIFFERENCE);
      }
      clipBoundary = b;
      clipDirty = false;
    }
  }

  /**
   * Needs a non-null LineString and a boundary. A line lying wholly inside the clip boundary comes
   * back as one clone tagged 1; otherwise the pieces come from GeometryHelper.splitLines.
   */
  public List<LineString> splitLine(Geometry line) {
    GeometryFactory factory = this.factory;
    long t = System.currentTimeMillis();

    if (line == null) {
      throw new NullPointerException("source line is null");
    } else if (line instanceof LineString == false) {
      throw new IllegalArgumentException("source line must be LineString");
    }

    if (boundary == null) {
      throw new NullPointerException("boundary is null");
    }

    rebuildMixer(factory);
    rebuildClipBoundary();
    if (clipBoundary == null) {
      throw new NullPointerException("mixer boundary was not calculated.");
    }

    // relate is computed once, and the same matrix answers both tests below.
    IntersectionMatrix intersectionMatrix = clipBoundary.relate(line);
    // A line lying wholly inside clipBoundary skips GeometryHelper and comes back as a single
    // clone tagged 1.
    if (intersectionMatrix.isContains()) {
      if (!intersectionMatrix.isCrosses(clipBoundary.getDimension(), line.getDimension())) {
        LineString clone = (LineString) line.clone();
        clone.setUserData(1);
        List<LineString> splits = new ArrayList<LineString>();
        splits.add(clone);
        return splits;
      }
    }
    // General path: the line's crossings with clipBoundary, the connectors built along
    // clipBoundary from them, and the line's intersection with clipBoundary all go to splitLines
    // together with the original boundary.
    Geometry boundaryLines = GeometryHelper.boundaryCrossings(factory, line, clipBoundary);
    Geometry connections = GeometryHelper.connectAlongBoundary(factory, clipBoundary, line, boundaryLines);
    Geometry interiorLines = OverlayOp.overlayOp(line, clipBoundary, OverlayOp.INTERSECTION);
    List<LineString> splits = GeometryHelper.splitLines(boundary, connections, interiorLines);
    return splits;
  }

  /**
   * Same checks and splitting as splitLine, typed to LineString, with two added steps: the outer
   * ends of the pieces are pinned to the source line's ends, and the joined result is sent through
   * fuseWithObstacles when it meets the obstacles.
   */
  public List<LineString> clipLine(LineString line) {
    GeometryFactory factory = this.factory;
    long t = System.currentTimeMillis();

    if (line == null) {
      throw new NullPointerException("source line is null");
    }

    if (boundary == null) {
      throw new NullPointerException("boundary is null");
    }

    rebuildMixer(factory);
    rebuildClipBoundary();
    if (clipBoundary == null) {
      throw new NullPointerException("mixer boundary was not calculated.");
    }

    IntersectionMatrix intersectionMatrix = clipBoundary.relate(line);
    if (intersectionMatrix.isContains()) {
      if (!intersectionMatrix.isCrosses(clipBoundary.getDimension(), line.getDimension())) {
        LineString clone = (LineString) line.clone();
        clone.setUserData(1);
        List<LineString> splits = new ArrayList<LineString>();
        splits.add(clone);
        return splits;
      }
    }
    Geometry boundaryLines = GeometryHelper.boundaryCrossings(factory, line, clipBoundary);
    Geometry connections = GeometryHelper.connectAlongBoundary(factory, clipBoundary, line, boundaryLines);
    Geometry interiorLines = OverlayOp.overlayOp(line, clipBoundary, OverlayOp.INTERSECTION);

    List<LineString> splits = GeometryHelper.splitLines(boundary, connections, interiorLines);
    if (splits.size() > 0) {
      // When the first piece starts somewhere other than the source line's start, the x and y of
      // that start point's coordinate are overwritten with the source start's values.
      Point startPoint = splits.get(0).getStartPoint();
      if (startPoint != null && !startPoint.equals(line.getStartPoint())) {
        startPoint.getCoordinate().x = line.getStartPoint().getX();
        startPoint.getCoordinate().y = line.getStartPoint().getY();
      }
      // The same adjustment is applied to the end point of the piece that TextUtils2.fromEnd
      // returns.
      LineString last = (LineString) TextUtils2.fromEnd(splits, 1);
      Point endPoint = last.getEndPoint();
      if (endPoint != null && !endPoint.equals(line.getEndPoint())) {
        endPoint.getCoordinate().x = line.getEndPoint().getX();
        endPoint.getCoordinate().y = line.getEndPoint().getY();
      }
    }
    // Concatenating every piece's coordinates gives one path, and a point shared by adjacent
    // pieces appears twice. With no pieces, the array is empty and newLine is empty.
    ArrayList<Coordinate> coordinates = new ArrayList<Coordinate>();
    for (LineString split : splits) {
      Collections.addAll(coordinates, split.getCoordinates());
    }
    // 合并裁剪的所有线段
    LineString newLine = factory.createLineString(coordinates.toArray(new Coordinate[0]));
    if (mixer != null) {
      // 将屏蔽区域内收
      Geometry shrinkedBarriers = GeometryHelper.buffer(mixer, -0.05);
      // A non-empty joined path that meets the obstacles replaces splits with fuseWithObstacles'
      // result. An empty path falls back to testing and fusing the original line. Otherwise the
      // clipped pieces are returned unchanged.
      if (!newLine.isEmpty() && newLine.intersects(shrinkedBarriers)) {
        splits = fuseWithObstacles(newLine);
      } else if (newLine.isEmpty() && line.intersects(shrinkedBarriers)) {
        splits = fuseWithObstacles(line);
      }
    }

    return splits;
  }

  /**
   * Splits the line into the parts outside mixer (DIFFERENCE) and inside it (INTERSECTION).
   * connectAlongBoundary builds connectors from the inside parts, and splitLines takes those
   * connectors with the outside parts and boundary. End points are then pinned as in clipLine.
   * This method rebuilds mixer only, never clipBoundary.
   */
  public List<LineString> fuseWithObstacles(LineString line) {
    GeometryFactory factory = this.factory;
    long t = System.currentTimeMillis();
    String lineStr = line.toString();

    // Both early returns give one clone tagged 1, the same shape splitLine gives for an uncut
    // line.
    if (obstacles == null || obstacles.size() <= 0) {
      // 无阻碍物
      LineString clone = (LineString) line.clone();
      clone.setUserData(1);
      List<LineString> splits = new ArrayList<LineString>();
      splits.add(clone);
      return splits;
    }
    rebuildMixer(factory);
    // mixer can be null even when obstacles is now non-empty, if mixerDirty was cleared by a build
    // made while the list was null or empty.
    if (mixer == null || mixer.getNumPoints() <= 0) {
      // 无阻碍物
      LineString clone = (LineString) line.clone();
      clone.setUserData(1);
      List<LineString> splits = new ArrayList<LineString>();
      splits.add(clone);
      return splits;
    }
    String mixerStr = "障碍物fusion: " + mixer;

    // 线段减去所有障碍物多边形，即获得在多边形之外的所有线段
    Geometry externalLines = OverlayOp.overlayOp(line, mixer, OverlayOp.DIFFERENCE);
    Geometry internalLines = OverlayOp.overlayOp(line, mixer, OverlayOp.INTERSECTION);
    // Intersecting a line with an area can yield points where the line only touches mixer, and
    // only LineString members are kept. A MultiLineString result is also a GeometryCollection, so
    // it is rebuilt the same way.
    if (internalLines instanceof GeometryCollection) {
      // 除去非LineString
      List<LineString> polygonNarrows = new ArrayList<LineString>();
      for (int i = 0; i < internalLines.getNumGeometries(); i++) {
        Geometry g = internalLines.getGeometryN(i);
        if (g instanceof LineString) {
          polygonNarrows.add((LineString) g);
        }
      }
      internalLines = factory.createMultiLineString(polygonNarrows.toArray(new LineString[0]));
    }
    // Connectors here run along mixer's edges, whereas clipLine builds them along clipBoundary.
    Geometry connections = GeometryHelper.connectAlongBoundary(factory, mixer, line, internalLines);
    List<LineString> splits = GeometryHelper.splitLines(boundary, connections, externalLines);
    if (splits.size() > 0) {
      Point startPoint = splits.get(0).getStartPoint();
      if (startPoint != null && !startPoint.equals(line.getStartPoint())) {
        startPoint.getCoordinate().x = line.getStartPoint().getX();
        startPoint.getCoordinate().y = line.getStartPoint().getY();
      }
      LineString last = (LineString) TextUtils2.fromEnd(splits, 1);
      Point endPoint = last.getEndPoint();
      if (endPoint != null && !endPoint.equals(line.getEndPoint())) {
        endPoint.getCoordinate().x = line.getEndPoint().getX();
        endPoint.getCoordinate().y = line.getEndPoint().getY();
      }
    }

    return splits;
  }
}
