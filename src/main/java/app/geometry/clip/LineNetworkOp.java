/*
 * Wraps a LineMixer that clips a line against a boundary and obstacle polygons, and adds two
 * static helpers for line networks. lineSubtract builds the mixer lazily and rebuilds it after
 * setBoundary or setPolygons. mergeLines nodes two geometries against each other and drops merged
 * chains lying wholly inside a boundary. reconnectLines threads an ordered set of pieces with the
 * shortest matching connectors, tagging pieces 1 and connectors 2.
 */
package app.geometry.clip;

import com.vividsolutions.jts.algorithm.RobustLineIntersector;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.PrecisionModel;
import com.vividsolutions.jts.noding.IntersectionAdder;
import com.vividsolutions.jts.noding.MCIndexNoder;
import com.vividsolutions.jts.noding.SegmentString;
import com.vividsolutions.jts.noding.SegmentStringUtil;
import com.vividsolutions.jts.operation.linemerge.LineMerger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.geo.mixer.LineMixer;

public class LineNetworkOp {

  /**
   * A default PrecisionModel is floating, so noding and exact endpoint matching compare full
   * double coordinates.
   */
  public static PrecisionModel PRECISION_MODEL = new PrecisionModel();
  public static GeometryFactory FACTORY = new GeometryFactory(PRECISION_MODEL);

  public Clippable shape;

  public Geometry union;
  public Polygon boundary;
  public List<Polygon> polygons;
  public double bufferRadius = 1.5;
  public double mergeTolerance = 1.5;
  /**
   * Only the two setters raise this flag. Changing bufferRadius or mergeTolerance directly does
   * not, so new values apply only at the next rebuild.
   */
  public boolean needsRebuild = false;
  public LineMixer mixer;

  public void setBoundary(Polygon boundary) {
    this.boundary = boundary;
    this.needsRebuild = true;
  }

  public void setPolygons(List<Polygon> polygons) {
    this.polygons = polygons;
    this.needsRebuild = true;
  }

  public void setShape(Clippable shape) {
    this.shape = shape;
  }

  /**
   * The parts of line inside the boundary shrunk by bufferRadius, around the polygons grown by
   * mergeTolerance: the kept pieces in order, each joined to the next along the obstacles' edges.
   */
  public List<LineString> lineSubtract(LineString line) {
    if (mixer == null || needsRebuild) {
      mixer = new LineMixer(FACTORY).setBoundary(boundary).setBoundaryBuffer(bufferRadius)
          .setObstacleBuffer(mergeTolerance).setObstacles(polygons);
      needsRebuild = false;
    }
    return mixer.clipLine(line);
  }

  /**
   * The noder splits every segment of line1 and line2 at each mutual intersection. LineMerger then
   * joins the noded pieces into the longest chains it can, through nodes where exactly two pieces
   * meet. Chains that boundary contains are removed, and the rest come back as one
   * MultiLineString.
   */
  public static Geometry mergeLines(GeometryFactory factory, Geometry line1, Geometry line2, Geometry boundary) {
    MCIndexNoder noder = new MCIndexNoder(new IntersectionAdder(new RobustLineIntersector()));
    GeometryCollection geometryCollection = new GeometryCollection(new Geometry[]{line1, line2}, factory);
    noder.computeNodes(SegmentStringUtil.extractNodedSegmentStrings(geometryCollection));

    // 获取分割后的结果
    Collection<SegmentString> nodedSubstrings = noder.getNodedSubstrings();
    Geometry nodedGeom = SegmentStringUtil.toGeometry(nodedSubstrings, factory);

    // 合并线段连接为一条线
    LineMerger lineMerger = new LineMerger();
    lineMerger.add(nodedGeom);
    Collection mergeLines = lineMerger.getMergedLineStrings();
    List<LineString> lineStrings = new ArrayList<>();
    // getMergedLineStrings returns a raw Collection, so members are filtered by type.
    for (Object obj : mergeLines) {
      if (obj instanceof LineString) {
        lineStrings.add((LineString) obj);
      }
    }

    List<LineString> islands = new ArrayList<>();
    for (int i = 0; i < lineStrings.size(); i++) {
      LineString lineString = lineStrings.get(i);
      if (boundary.contains(lineString)) {
        islands.add(lineString);
      }
    }
    for (int i = 0; i < islands.size(); i++) {
      lineStrings.remove(islands.get(i));
    }
    MultiLineString connections = factory.createMultiLineString(lineStrings.toArray(new LineString[]{}));
    return connections;
  }

  /**
   * Returns null unless geometry is a LineString or MultiLineString. Every member of connections
   * must be a LineString, or the cast throws.
   */
  public static List reconnectLines(Geometry connections, Geometry geometry) {
    if (!(geometry instanceof MultiLineString) && !(geometry instanceof LineString)) {
      return null;
    }

    List lines = new ArrayList();
    for (int i = 0; i < geometry.getNumGeometries(); i++) {
      LineString line = (LineString) geometry.getGeometryN(i);
      LineString clone = (LineString) line.clone();
      clone.setUserData(1);
      lines.add(clone);

      if (i + 1 >= geometry.getNumGeometries()) {
        break;
      }
      LineString nextLine = (LineString) geometry.getGeometryN(i + 1);

      // For each adjacent pair of pieces, the shortest connector whose ends exactly equal this
      // piece's end and the next piece's start is chosen, in either stored direction. Example: a
      // piece ending at (5,0) and a next piece starting at (5,3) match a connector stored from
      // (5,3) to (5,0). That connector is reversed so the output runs (5,0) to (5,3). With no
      // match, the two pieces follow each other with nothing between them.
      LineString connectLine = null;
      double minDistance = Double.MAX_VALUE;
      boolean revertConnectedLine = false;
      for (int j = 0; j < connections.getNumGeometries(); j++) {
        LineString targetLine = (LineString) connections.getGeometryN(j);
        if (line.getEndPoint().equalsExact(targetLine.getStartPoint()) && nextLine.getStartPoint().equalsExact(targetLine.getEndPoint())) {
          if (targetLine.getLength() < minDistance) {
            connectLine = targetLine;
            minDistance = targetLine.getLength();
            revertConnectedLine = false;
          }
        } else if (line.getEndPoint().equalsExact(targetLine.getEndPoint()) && nextLine.getStartPoint().equalsExact(targetLine.getStartPoint())) {
          if (targetLine.getLength() < minDistance) {
            connectLine = targetLine;
            minDistance = targetLine.getLength();
            revertConnectedLine = true;
          }
        }
      }
      if (connectLine != null) {
        if (revertConnectedLine) {
          LineString reverseLine = (LineString) connectLine.reverse();
          connectLine = (LineString) reverseLine.clone();
        } else {
          connectLine = (LineString) connectLine.clone();
        }
        connectLine.setUserData(2);
        lines.add(connectLine);
      }
    }
    return lines;
  }
}
