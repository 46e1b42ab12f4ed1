/*
 * Clips a route line to a working area, which is a boundary polygon shrunk inward minus obstacle
 * polygons grown outward, using JTS overlays. Setters store inputs and raise dirty flags. clipLine
 * lazily rebuilds the cached obstacle union through prepareObstacles and then the cached
 * mixedBoundary, so calls with unchanged inputs reuse both. A line wholly inside the area comes
 * back as a copy. Otherwise its outside and inside parts are recombined by GeometryHelper and
 * pinned to the source ends; if the result still meets an obstacle, cutByObstacles reroutes it one
 * obstacle at a time.
 */
package app.geo.mixer;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.IntersectionMatrix;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.operation.overlay.OverlayOp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.util.TextUtils2;
import app.util.ByteConverter;

public class LineMixer {

    public GeometryFactory factory;
    public Polygon boundary;
    /**
     * clipLine shrinks the boundary by this value minus 0.05, so the default 1.5 gives a buffer of
     * -1.45.
     */
    public double boundaryBuffer = 1.5d;
    /**
     * prepareObstacles grows each obstacle by this value minus 0.05, so the default 1.5 gives
     * 1.45.
     */
    public double obstacleBuffer = 1.5d;
    public List<Polygon> obstacles;
    /**
     * Unmerged per-obstacle buffers for cutByObstacles. They are set in the same branch that makes
     * obstacleUnion non-null, and that is the only case in which clipLine reads them.
     */
    public List<Polygon> bufferedObstacles;
    /**
     * The obstacle setters raise this flag too, since mixedBoundary has obstacleUnion subtracted
     * from it.
     */
    public boolean boundaryDirty = true;
    public boolean obstaclesDirty = true;
    /**
     * Null when there are no obstacles, which makes clipLine skip both the subtraction and the
     * obstacle test.
     */
    public Geometry obstacleUnion;

    /**
     * 墙
     */
    public Geometry mixedBoundary;

    public LineMixer(GeometryFactory factory) {
        this.factory = factory;
    }

    /**
     * 预处理障碍物数据
     */
    public final void prepareObstacles(GeometryFactory factory) {
        // With null or empty obstacles the union stays null, yet the flag is still cleared.
        if (obstaclesDirty) {
            obstacleUnion = null;
            if (obstacles != null && obstacles.size() > 0) {
                List<Polygon> polygons = new ArrayList<>();
                double d = obstacleBuffer - 0.05d;
                for (int i = 0; i < obstacles.size(); i++) {
                    // The cast needs bufferLargestPolygon to return a Polygon; any other type
                    // throws ClassCastException.
                    Polygon buffer = (Polygon) GeometryHelper.bufferLargestPolygon(obstacles.get(i), d);
                    polygons.add(buffer);
                }
                obstacleUnion = factory.createMultiPolygon(polygons.toArray(new Polygon[0]));
                // Overlapping buffers merge into one Polygon or MultiPolygon, so a single
                // difference in clipLine removes them all.
                obstacleUnion = obstacleUnion.union();
                bufferedObstacles = polygons;
                factory.createMultiPolygon(obstacles.toArray(new Polygon[0]));
            }
            if (obstacleUnion != null) {
                String bufferedObstacles = obstacleUnion.toString();
            }
            obstaclesDirty = false;
        }
    }

    /**
     * 线截取解算
     */
    public List<LineString> clipLine(LineString sourceLine) {
        GeometryFactory factory = this.factory;
        // These checks come before any cached state is touched, so a null line or boundary fails
        // here with nothing changed.
        Objects.requireNonNull(sourceLine, "source line is null");
        Objects.requireNonNull(boundary, "boundary is null");
        // Must come before the boundary block, because mixedBoundary subtracts the current
        // obstacleUnion.
        prepareObstacles(factory);

        if (boundaryDirty) {
            // 插值从墙外面到里面 缩小
            Polygon p = (Polygon) GeometryHelper.bufferLargestPolygon(boundary, -(boundaryBuffer - 0.05d));
            Geometry t;
            if (obstacleUnion != null) {
                // 扣除障碍物区域
                t = OverlayOp.overlayOp(p, obstacleUnion, OverlayOp.DIFFERENCE);
            } else {
                t = p;
            }
            mixedBoundary = t;
            String mixedBoundaryStr = mixedBoundary.toString();
            boundaryDirty = false;
        }
        Objects.requireNonNull(mixedBoundary, "mixer boundary was not calculated.");

        // mixedBoundary is the first argument, so isContains means the area holds the whole line.
        IntersectionMatrix intersectionMatrix = mixedBoundary.relate(sourceLine);
        // 当前航线和墙有没有交点
        if (intersectionMatrix.isContains() && !intersectionMatrix.isCrosses(mixedBoundary.getDimension(), sourceLine.getDimension())) {
            // 完全不需要生成
            List<LineString> fullLines = new ArrayList<>();
            // Returns a clone tagged with user data 1; the other path sets no user data here.
            LineString fullLine = (LineString) sourceLine.clone();
            fullLine.setUserData(1);
            fullLines.add(fullLine);
            return fullLines;
        } else {
            // 先计算航线与多边形的差集
            Geometry lineMinusBoundary = OverlayOp.overlayOp(sourceLine, mixedBoundary, OverlayOp.DIFFERENCE);
            Geometry mlneOpti = lineMinusBoundary;
            // A MultiLineString is also a GeometryCollection, so it is rebuilt as well. Members
            // other than LineStrings are dropped, and a lone LineString passes through unchanged.
            if (lineMinusBoundary instanceof GeometryCollection) {
                List<LineString> subLines = new ArrayList<>();
                for (int i = 0; i < lineMinusBoundary.getNumGeometries(); i++) {
                    Geometry geometry = lineMinusBoundary.getGeometryN(i);
                    if (geometry instanceof LineString) {
                        subLines.add((LineString) geometry);
                    }
                }
                mlneOpti = factory.createMultiLineString(subLines.toArray(new LineString[0]));
            }
            String lineMinusBoundaryStr = mlneOpti.toString();

            Geometry linesWithoutIntersection = GeometryHelper.connectAlongBoundary(factory, mixedBoundary, sourceLine, mlneOpti);
            String linesWithoutIntersectionStr = linesWithoutIntersection.toString();

            // 计算多边形与航线的交集
            Geometry mlne = OverlayOp.overlayOp(sourceLine, mixedBoundary, OverlayOp.INTERSECTION);
            String intersection = mlne.toString();

            // Gets the original boundary, while both sets of pieces were computed against
            // mixedBoundary.
            List<LineString> boundedLines = GeometryHelper.splitLines(boundary, linesWithoutIntersection, mlne);
            for (LineString boundedLine : boundedLines) {
                String boundedLineStr = boundedLine.toString();
            }

            // The first piece's start and the end of the piece from TextUtils2.fromEnd get the
            // source line's x and y written into their point coordinates; z is left as is.
            if (boundedLines.size() > 0) {
                Point startPoint = boundedLines.get(0).getStartPoint();
                if (startPoint != null) {
                    if (!startPoint.equals(sourceLine.getStartPoint())) {
                        startPoint.getCoordinate().x = sourceLine.getStartPoint().getX();
                        startPoint.getCoordinate().y = sourceLine.getStartPoint().getY();
                    }
                }
                Point endPoint = ((LineString) TextUtils2.fromEnd(boundedLines, 1)).getEndPoint();
                if (endPoint != null) {
                    if (!endPoint.equals(sourceLine.getEndPoint())) {
                        endPoint.getCoordinate().x = sourceLine.getEndPoint().getX();
                        endPoint.getCoordinate().y = sourceLine.getEndPoint().getY();
                    }
                }
            }

            // Pieces are joined in list order. With no pieces the result is an empty LineString,
            // which the isEmpty test below keeps away from cutByObstacles.
            List<Coordinate> coordinates = new ArrayList<>();
            for (LineString boundedLine : boundedLines) {
                Collections.addAll(coordinates, boundedLine.getCoordinates());
            }
            LineString optimizedLine = factory.createLineString(coordinates.toArray(new Coordinate[0]));

            String optimizedLineStr = optimizedLine.toString();
            if (obstacleUnion != null) {
                // 检测是否和障碍物相交
                // 缩小一下，避免正好切到障碍物上了
                Geometry currBufferObstacles = GeometryHelper.buffer(obstacleUnion, -0.05d);
                String optimizedLineString = "sourceLine: " + optimizedLine;
                String sourceLineString = "optimizedLine: " + optimizedLine;
                String bufferObstacles = "障碍物: " + currBufferObstacles;
                // 计算障碍物
                List<Polygon> bufferedPolygon = new ArrayList<>();
                // Each buffer is shrunk a further 0.05 and handed to cutByObstacles separately,
                // while the shrunk union serves only the yes/no intersection test.
                for (int i = 0; i < bufferedObstacles.size(); i++) {
                    // 轻度插值，避免误判
                    Polygon g = (Polygon) GeometryHelper.bufferLargestPolygon(bufferedObstacles.get(i), -0.05d);
                    bufferedPolygon.add(g);
                }
                // On a hit, all pieces are replaced by one rerouted line, so the caller then gets
                // a single LineString.
                if (!optimizedLine.isEmpty() && optimizedLine.intersects(currBufferObstacles)) {
                    String optStr = String.format("=> Optimized Line 与障碍物相交: %s", optimizedLine);
                    boundedLines.clear();
                    LineString newLine = cutByObstacles(optimizedLine, bufferedPolygon);
                    boundedLines.add(newLine);
                } else if (optimizedLine.equalsExact(sourceLine, 0.01d)) {
                    if (sourceLine.intersects(currBufferObstacles)) {
                        String sourceStr = String.format("=> sourceLine 与障碍物相交: %s", sourceLine);
                        boundedLines.clear();
                        LineString newSourceLine = cutByObstacles(sourceLine, bufferedPolygon);
                        boundedLines.add(newSourceLine);
                    }
                }
            }
            // Holds either the parts from splitLines, possibly several, or one line after
            // obstacle cutting.
            return boundedLines;
        }
    }

    /**
     * 按障碍物逐个处理航线
     */
    public LineString cutByObstacles(LineString optimizedLine, List<? extends Geometry> bufferObstacles) {
        GeometryFactory factory = this.factory;
        String currLine = optimizedLine.toString();
        // An empty list, or one whose members all miss the line, returns the input instance
        // unchanged.
        if (bufferObstacles.size() == 0) {
            return optimizedLine;
        }
        LineString realLine = optimizedLine;
        // Each obstacle is tested against the line left by the previous ones, since optimizedLine
        // is replaced at the end of each pass. With A then B, B is checked against the line
        // already rerouted around A.
        for (Geometry obstacle : bufferObstacles) {
            if (!optimizedLine.intersects(obstacle)) {
                continue;
            }
            // The outside and inside parts; only the inside parts are filtered to LineStrings
            // below.
            Geometry lineMinusObstacle = OverlayOp.overlayOp(optimizedLine, obstacle, OverlayOp.DIFFERENCE);
            Geometry intersection = OverlayOp.overlayOp(optimizedLine, obstacle, OverlayOp.INTERSECTION);
            if (intersection instanceof GeometryCollection) {
                List<LineString> subLines = new ArrayList<>();
                for (int i = 0; i < intersection.getNumGeometries(); i++) {
                    Geometry geometry = intersection.getGeometryN(i);
                    if (geometry instanceof LineString)
                        subLines.add((LineString) geometry);
                }
                intersection = factory.createMultiLineString(subLines.toArray(new LineString[0]));
            }
            // The argument roles are swapped from clipLine: the part inside the obstacle goes to
            // connectAlongBoundary and the part outside goes to splitLines. Here the line's allowed side
            // is outside the polygon, where in clipLine it was inside.
            Geometry diff = GeometryHelper.connectAlongBoundary(factory, obstacle, optimizedLine, intersection);

            List<LineString> boundedLines = GeometryHelper.splitLines(boundary, diff, lineMinusObstacle);
            if (boundedLines.size() > 0) {
                // As in clipLine, the joined route is given the current line's start and end x and
                // y.
                Point startPoint = boundedLines.get(0).getStartPoint();
                if (startPoint != null) {
                    if (!startPoint.equals(optimizedLine.getStartPoint())) {
                        startPoint.getCoordinate().x = optimizedLine.getStartPoint().getX();
                        startPoint.getCoordinate().y = optimizedLine.getStartPoint().getY();
                    }
                }
                Point endPoint = ((LineString) TextUtils2.fromEnd(boundedLines, 1)).getEndPoint();
                if (endPoint != null) {
                    if (!endPoint.equals(optimizedLine.getEndPoint())) {
                        endPoint.getCoordinate().x = optimizedLine.getEndPoint().getX();
                        endPoint.getCoordinate().y = optimizedLine.getEndPoint().getY();
                    }
                }
            }
            List<Coordinate> coordinates = new ArrayList<>();
            for (LineString boundedLine : boundedLines) {
                Collections.addAll(coordinates, boundedLine.getCoordinates());
            }
            LineString currOptimizedLine = factory.createLineString(coordinates.toArray(new Coordinate[0]));
            realLine = currOptimizedLine;
            optimizedLine = currOptimizedLine;

        }
        return realLine;
    }


    /**
     * Setters return this for chaining and store the given reference; changes take effect on the
     * next clipLine call.
     */
    public LineMixer setBoundary(Polygon boundary) {
        this.boundary = boundary;
        boundaryDirty = true;
        return this;
    }

    public LineMixer setBoundaryBuffer(double boundaryBuffer) {
        this.boundaryBuffer = boundaryBuffer;
        boundaryDirty = true;
        return this;
    }

    /**
     * Raises both flags: the obstacles are rebuffered, and mixedBoundary, which subtracts their
     * union, is rebuilt.
     */
    public LineMixer setObstacleBuffer(double obstacleBuffer) {
        this.obstacleBuffer = obstacleBuffer;
        boundaryDirty = true;
        obstaclesDirty = true;
        return this;
    }

    public LineMixer setObstacles(List<Polygon> obstacles) {
        this.obstacles = obstacles;
        boundaryDirty = true;
        obstaclesDirty = true;
        return this;
    }
}
