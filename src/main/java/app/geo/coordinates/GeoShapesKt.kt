/*
 * Converts geographic points into planar JTS geometries. Each function projects its points through
 * the given GeoProjection and builds a point, line string, polygon or obstacle geometry with the
 * one shared geometryFactory. The resulting coordinates only mean something in that projection's
 * plane, so shapes that will be compared must be built with the same projection.
 */
@file:JvmName("GeoShapesKt")

package app.geo.coordinates

import app.field.FieldData.FieldPoint
import app.field.FieldData.ObstacleGroup
import app.geo2.GeoPoint2 as GeoPoint
import app.geo2.GeoProjection
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.Geometry
import com.vividsolutions.jts.geom.GeometryFactory
import com.vividsolutions.jts.geom.LineString
import com.vividsolutions.jts.geom.Point
import com.vividsolutions.jts.geom.Polygon
import com.vividsolutions.jts.geom.impl.CoordinateArraySequence
import com.vividsolutions.jts.geom.util.LinearComponentExtracter

/**
 * Every builder here shares this factory, which uses JTS defaults, so all shapes get the same
 * precision model and SRID.
 */
val geometryFactory = GeometryFactory()

fun toCoordinate(pj: GeoProjection, a: GeoPoint): Coordinate {
    val p = pj.project(a)
    return Coordinate(p.x, p.y)
}

fun obstaclesToGeometry(
    pj: GeoProjection, obstacles: List<ObstacleGroup>
): Geometry? {
    // An empty list gives null, not an empty geometry, so callers must handle null.
    if (obstacles.isEmpty()) return null
    val multi = obstacles.map { obstacle ->
        val coords = obstacle.points
        // The extra slot holds a copy of the first vertex to close the ring. JTS rings need at
        // least four coordinates, so each obstacle needs at least three points, and an obstacle
        // with no points throws at obCoords[0]!!.
        val obCoords = arrayOfNulls<Coordinate>(coords.size + 1)
        for (i in coords.indices) {
            val p = pj.project(coords[i])
            obCoords[i] = Coordinate(p.x, p.y)
        }
        obCoords[coords.size] = Coordinate(obCoords[0]!!.x, obCoords[0]!!.y)// 闭合

        geometryFactory.createPolygon(obCoords)
    }.toTypedArray()

    // The extracter keeps only the linear parts of the multipolygon, so the result is the obstacle
    // outlines rather than filled areas. For example, two triangular obstacles become two closed
    // rings of four coordinates each.
    return LinearComponentExtracter.getGeometry(geometryFactory.createMultiPolygon(multi))
}

fun toLineString(pj: GeoProjection, latLng1: GeoPoint, latLng2: GeoPoint): LineString {
    val p1 = pj.project(latLng1)
    val p2 = pj.project(latLng2)
    val coords: Array<Coordinate> =
        arrayOf(Coordinate(p1.x, p1.y), Coordinate(p2.x, p2.y))
    return geometryFactory.createLineString(coords)
}

fun latLngsToLineString(
    pj: GeoProjection, latLngPoints: Collection<*>
): LineString? {
    // Fewer than two points cannot form a line, so null is returned instead.
    if (latLngPoints.size < 2) {
        return null
    }
    val coords = CoordinateArraySequence(latLngPoints.size)
    // Each point keeps its input order through the index. Entries that are not GeoPoint are not
    // projected and keep the coordinate the sequence was created with.
    latLngPoints.forEachIndexed { index, latLng ->
        if (latLng is GeoPoint) {
            val p = pj.project(latLng)
            coords.getCoordinate(index).x = p.x
            coords.getCoordinate(index).y = p.y
        }
    }
    return geometryFactory.createLineString(coords)
}

fun pointsToLineString(
    pj: GeoProjection, points: List<FieldPoint>
): LineString {
    val coords = CoordinateArraySequence(points.size)
    // Each FieldPoint is projected into the sequence slot with the same index, so the line follows
    // the list order.
    points.forEachIndexed { index, colorPoint ->
        val p = pj.project(colorPoint)
        coords.getCoordinate(index).x = p.x
        coords.getCoordinate(index).y = p.y
    }

    return geometryFactory.createLineString(coords)
}

fun toPoint(pj: GeoProjection, latLng: GeoPoint): Point {
    val p = pj.project(latLng)
    return geometryFactory.createPoint(Coordinate(p.x, p.y))
}

fun toPolygon(pj: GeoProjection, latLngPoints: List<GeoPoint>): Polygon {
    // The list must not be empty, because the closing copy reads coords[0].
    val coords = arrayOfNulls<Coordinate>(latLngPoints.size + 1)
    for (i in latLngPoints.indices) {
        val p = pj.project(latLngPoints[i])
        coords[i] = Coordinate(p.x, p.y)
    }
    coords[latLngPoints.size] = Coordinate(coords[0]!!.x, coords[0]!!.y)// close ring

    return geometryFactory.createPolygon(coords)
}
