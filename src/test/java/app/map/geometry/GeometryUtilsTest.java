package app.map.geometry;

import static org.junit.Assert.assertEquals;

import app.land.model.Vector3;

import com.ralranix.agri.mapping.model.RecordPoint;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

// A land outline (a 100 m square) has its area, and its bounding circle is centred on the square
// with half the diagonal as radius.
public class GeometryUtilsTest {

    private static final double M = 100 / 111319.49;

    @Test
    public void squareOutlineGivesAreaAndBoundingCircle() {
        double[][] corners = {{0, 0}, {0, M}, {M, M}, {M, 0}};
        assertEquals(10000, GeometryUtils.polygonArea(Arrays.asList(
                new LatLng(0, 0), new LatLng(0, M), new LatLng(M, M), new LatLng(M, 0))), 5);
        List<RecordPoint> outline = new ArrayList<>();
        for (double[] c : corners) {
            RecordPoint p = new RecordPoint();
            p.setLatitude(c[0]);
            p.setLongitude(c[1]);
            outline.add(p);
        }
        assertEquals(10000, GeometryUtils.areaOf(outline), 5);
        Vector3 circle = GeometryUtils.boundingCircle(outline);
        assertEquals(M / 2, circle.x, 1e-7);
        assertEquals(M / 2, circle.y, 1e-7);
        assertEquals(50 * Math.sqrt(2), circle.z, 0.1);
    }

    @Test
    public void outlineOfTwoSquaresMeetingAtACornerGivesBothAreas() {
        assertEquals(20000, GeometryUtils.polygonArea(Arrays.asList(
                new LatLng(0, 0), new LatLng(0, M), new LatLng(M, M), new LatLng(M, 2 * M),
                new LatLng(2 * M, 2 * M), new LatLng(2 * M, M), new LatLng(M, M), new LatLng(M, 0))), 10);
    }
}
