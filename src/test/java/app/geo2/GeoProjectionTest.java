package app.geo2;

import static org.junit.Assert.assertEquals;

import app.geo.measure.GeoMath;

import com.xaircraft.support.geo.LatLng;

import org.junit.Test;

public class GeoProjectionTest {

    @Test
    public void pointsRoundTripAndKeepDistancesOfHundredsOfMetres() {
        GeoProjection projection = new GeoProjection(30.5, 114.3);
        GeoPoint2 a = projection.offset(-120, 80);
        GeoPoint2 b = projection.offset(180, 480);

        PlanarPoint pa = projection.toPlanar(a);
        assertEquals(-120, pa.getX(), 0.01);
        assertEquals(80, pa.getY(), 0.01);
        GeoPoint2 back = projection.fromPlanar(projection.toPlanar(new LatLng(30.503, 114.2985)));
        assertEquals(30.503, back.getLatitude(), 1e-9);
        assertEquals(114.2985, back.getLongitude(), 1e-9);

        PlanarPoint pb = projection.toPlanar(b);
        assertEquals(500, Math.hypot(pb.getX() - pa.getX(), pb.getY() - pa.getY()), 0.01);
        // the great-circle distance (on the 0.11 % smaller mean-radius sphere) agrees to within a metre
        assertEquals(500, GeoMath.distance(a, b), 1.0);
    }
}
