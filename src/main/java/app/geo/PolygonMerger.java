/*
 * Merges a list of polygons into one in three steps: grow each by a radius, union the grown
 * shapes, then shrink the union by the same radius. Gaps narrower than about twice the radius
 * close, while outer edges return close to where they were. Each step is logged to standard
 * output. The call throws when the list is empty or when the result is not a single simple
 * polygon.
 */
package app.geo;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.operation.buffer.BufferOp;
import com.vividsolutions.jts.operation.buffer.BufferParameters;
import com.vividsolutions.jts.operation.overlay.snap.SnapOverlayOp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PolygonMerger {
    /**
     * Following the JTS constructor order: two segments per quadrant, round end caps, round joins
     * and a mitre limit of 6.0.
     */
    public static final BufferParameters bufferParams = new BufferParameters(2, 1, 1, 6.0d);

    public static final void log(String msg) {
        String str = "PolygonMergeHandler:" + msg;
        System.out.println(str);
    }

    public static final Polygon mergePolygons(List<Polygon> polygons, double expandRadius) throws Exception {
        Geometry expandUnion = null;
        Iterator<Polygon> it = polygons.iterator();
        while (it.hasNext()) {
            Geometry expand = BufferOp.bufferOp(it.next(), expandRadius, bufferParams);
            if (expandUnion == null) {
                expandUnion = expand;
            } else {
                // Each pairwise union uses snap overlay, folding the grown shapes in list order.
                expandUnion = SnapOverlayOp.union(expandUnion, expand);
            }
        }

        Objects.requireNonNull(expandUnion, "polygon merge fail");


        log("expandUnion:" + expandUnion.toText());
        Geometry unionBuffer = BufferOp.bufferOp(expandUnion, -expandRadius, bufferParams);

        log("unionBuffer:" + unionBuffer.toText());
        ArrayList<Geometry> diffGeometries = new ArrayList<>();
        for (Polygon field : polygons) {

            Geometry difference = unionBuffer.difference(field);

            log("difference:" + difference.toText());
            // For each input, the pieces of the merged shape lying outside it are collected,
            // except the largest. For example, piece areas 5, 12 and 3 give biggestPosition 1, so
            // the pieces of area 5 and 3 are kept.
            if (difference.getNumGeometries() > 1) {
                Geometry firstGeometry = difference.getGeometryN(0);
                double biggestArea = firstGeometry.getArea();
                ArrayList list = new ArrayList();

                int iNum = difference.getNumGeometries();
                int biggestPosition = 0;
                for (int i = 0; i < iNum; i++) {
                    Geometry geometryN = difference.getGeometryN(i);
                    list.add(geometryN);
                    if (biggestArea < geometryN.getArea()) {
                        double bigArea = geometryN.getArea();
                        biggestArea = bigArea;
                        biggestPosition = i;
                    }
                }
                list.remove(difference.getGeometryN(biggestPosition));
                diffGeometries.addAll(list);
            }
        }

        if (!unionBuffer.isSimple()) {
            throw new Exception("polygon merge fail");
        }
        if (unionBuffer instanceof Polygon) {
            return (Polygon) unionBuffer;
        }
        throw new Exception("polygon merge fail");
    }
}
