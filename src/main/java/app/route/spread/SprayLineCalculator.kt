/*
 * Generates evenly spaced row lines across the first field boundary and returns the points where
 * the route's work legs cross them. The boundary and the first reference line are projected to a
 * plane centred on the boundary's first vertex. The boundary is rotated so the reference direction
 * lies on the Y axis. Horizontal rows are laid over its envelope, then rotated back. Each
 * qualifying leg between consecutive waypoints is intersected with every row, and the hits are
 * converted back to latitude and longitude.
 */
package app.route.spread

import app.field.FieldData
import app.geo2.GeoPoint2 as GeoPoint
import app.geo2.GeoProjection
import app.geo.mixer.GeometryHelper
import app.util.TextUtils2
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.LineSegment
import com.vividsolutions.jts.geom.LineString
import com.vividsolutions.jts.geom.util.AffineTransformation
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint
import com.ralranix.agri.operation.uav.p.component.route.model.spread.ControlPoint
import com.xaircraft.support.math.jts.JtsHelper
import java.util.Collections

// 沿参考线方向按航线间距生成排线，求出作业航段与排线的交点，作为控制点输出
fun calculateControlPoints(fieldData: FieldData, currRoute: Route<*>, lineInterval: Double): List<GeoPoint> {
    // The fixed overlap widens the spacing, so an interval of 5 gives rows 7 units apart.
    val overlap = 2.0
    val lineIntervalInput = lineInterval + overlap
    // get boundary of field
    if (fieldData.fieldGroups.isEmpty()) {
        return emptyList()
    }
    val fieldBoundary = fieldData.fieldGroups[0].points
    if (fieldBoundary.isEmpty()) {
        return emptyList()
    }
    val fieldRef = fieldData.fieldGroups[0]
    TextUtils2.newBuilder("边界（raw）=").append(fieldRef.points).toString()

    // get ref point
    val refGeoPoint = fieldBoundary[0]
    run { "基准点=$refGeoPoint".toString() }
    // Planar coordinates are relative to this vertex, so the rotations about (0, 0) below pivot
    // around it.
    val fieldPlanarProjection = GeoProjection(refGeoPoint)

    // get ref line, calculate direction of waterline
    val refLine0 = fieldData.workArea.refLines[0]
    TextUtils2.newBuilder("参考线=").append(refLine0.points).toString()
    val planarStartPoint = fieldPlanarProjection.toPlanar(refLine0.points.first())
    val startPC = Coordinate(planarStartPoint.x, planarStartPoint.y)
    val planarEndPoint = fieldPlanarProjection.toPlanar(refLine0.points.last())
    val endPC = Coordinate(planarEndPoint.x, planarEndPoint.y)

    // Only the segment's direction matters here. Reversing it would change refAngle by pi, and the
    // rows would fall on the same lines in reverse order.
    val waterline = LineSegment(endPC, startPC)
    run { "航向线=$waterline".toString() }
    // This rotation turns the reference direction to pi/2. For a reference line running east, the
    // segment points west (angle pi), so refAngle is -pi/2 and rotating (-1, 0) by it gives (0,
    // 1).
    val refAngle = Math.PI / 2 - waterline.angle()

    // change coordinate system
    val fieldBoundaryPolygon = GeometryHelper.toPolygon(fieldPlanarProjection, fieldBoundary)
    run { "边界：$fieldBoundaryPolygon".toString() }
    val rotationTransform = AffineTransformation.rotationInstance(refAngle, 0.0, 0.0)
    val rotatedFieldBoundaryPolygon = rotationTransform.transform(fieldBoundaryPolygon)
    run { "旋转后的边界：$rotatedFieldBoundaryPolygon".toString() }
    // The envelope is an axis-aligned rectangle in the rotated frame, and its bounds drive the row
    // sweep below.
    val rotatedFieldBoundaryExtent = rotatedFieldBoundaryPolygon.envelope
    run { "旋转后的边界外接矩形：$rotatedFieldBoundaryExtent".toString() }

    // find out min & max of X and Y
    var minX = rotatedFieldBoundaryExtent.coordinates[0]
    for (i in 1 until rotatedFieldBoundaryExtent.coordinates.size) {
        if (minX.x > rotatedFieldBoundaryExtent.coordinates[i].x) {
            minX = rotatedFieldBoundaryExtent.coordinates[i]
        }
    }
    var maxX = rotatedFieldBoundaryExtent.coordinates[0]
    for (i in 1 until rotatedFieldBoundaryExtent.coordinates.size) {
        if (maxX.x < rotatedFieldBoundaryExtent.coordinates[i].x) {
            maxX = rotatedFieldBoundaryExtent.coordinates[i]
        }
    }
    var maxY = rotatedFieldBoundaryExtent.coordinates[0]
    for (i in 1 until rotatedFieldBoundaryExtent.coordinates.size) {
        if (maxY.y < rotatedFieldBoundaryExtent.coordinates[i].y) {
            maxY = rotatedFieldBoundaryExtent.coordinates[i]
        }
    }
    var minY = rotatedFieldBoundaryExtent.coordinates[0]
    for (i in 1 until rotatedFieldBoundaryExtent.coordinates.size) {
        if (minY.y > rotatedFieldBoundaryExtent.coordinates[i].y) {
            minY = rotatedFieldBoundaryExtent.coordinates[i]
        }
    }

    // make plannned-line
    val rowLineList = ArrayList<LineString>()
    val rotationTransformInverse = AffineTransformation.rotationInstance(-refAngle, 0.0, 0.0)
    // Rows start on the top edge and step down while y stays strictly above the bottom. With maxY
    // 10, minY 0 and step 7, rows fall at 10 and 3. An envelope with no height yields no rows.
    var y = maxY.y
    while (y > minY.y) {
        val rowLine = JtsHelper.getGeometryFactory().createLineString(arrayOf(Coordinate(minX.x, y), Coordinate(maxX.x, y)))
        val plannedRow = rotationTransformInverse.transform(rowLine) as LineString
        rowLineList.add(plannedRow)
        run { "row-line: $plannedRow".toString() }
        y -= lineIntervalInput
    }

    // calculate control points
    val controlPoints = ArrayList<GeoPoint>()
    // The route needs at least one waypoint. Its first waypoint seeds the leg start, so the first
    // iteration is skipped by the equality check.
    var prevWayPoint = currRoute.wayPoints[0] as WayPoint
    for (currWayPoint in currRoute.wayPoints) {
        if (currWayPoint == prevWayPoint) {
            continue
        }
        // The flags of the leg's end waypoint alone decide whether the leg from prevWayPoint to it
        // gets control points.
        if (currWayPoint.isRefType(WayPoint.REF_TYPE_FLAG_WORK)
            && !currWayPoint.isRefType(WayPoint.REF_TYPE_SHIFT)
            && !currWayPoint.isRefType(WayPoint.REF_TYPE_AVOID)
            && !currWayPoint.isRefType(WayPoint.REF_TYPE_GUIDE)
            // 忽略运飞航线 禁飞点的 控制点
            && !currWayPoint.isRefType(WayPoint.REF_TYPE_UNSPRAY)
        ) {
            val prePC = fieldPlanarProjection.toPlanar(prevWayPoint)
            val startPC = Coordinate(prePC.x, prePC.y)
            val currPC = fieldPlanarProjection.toPlanar(currWayPoint)
            val endPC = Coordinate(currPC.x, currPC.y)
            val routeLine = JtsHelper.getGeometryFactory().createLineString(arrayOf(startPC, endPC))
            val intersectResults: MutableList<ControlPoint> = ArrayList()
            for (rowLine in rowLineList) {
                // The result can be a point or, for collinear overlap, a segment. Only its first
                // coordinate becomes the control point.
                val intersects = routeLine.intersection(rowLine)
                if (!intersects.isEmpty) {
                    if (intersects.coordinates.isNotEmpty()) {
                        // This is the distance from the crossing to the leg's end waypoint, and it
                        // is the key used for sorting.
                        val distance = intersects.distance(JtsHelper.getGeometryFactory().createPoint(endPC))
                        run { "intersects: $intersects".toString() }
                        val geo = fieldPlanarProjection.toGeo(intersects.coordinates[0].x, intersects.coordinates[0].y)
                        val controlPoint = ControlPoint()
                        // Every crossing on a leg is tagged with the index of the leg's end
                        // waypoint.
                        controlPoint.index = currWayPoint.index
                        controlPoint.distance = distance
                        controlPoint.lat = geo.latitude
                        controlPoint.lng = geo.longitude
                        intersectResults.add(controlPoint)
                    }
                }
            }
            if (intersectResults.isNotEmpty()) {
                // Sorting happens within one leg, so the output stays grouped leg by leg in route
                // order.
                Collections.sort(intersectResults, DistanceComparator())
                controlPoints.addAll(intersectResults)
            }
        }
        // The leg start advances on every waypoint, including skipped ones, so legs are always
        // consecutive waypoint pairs.
        prevWayPoint = currWayPoint
    }

    return controlPoints
}
