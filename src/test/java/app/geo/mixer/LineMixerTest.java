package app.geo.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;

import org.junit.Test;

import java.util.List;

public class LineMixerTest {

    @Test
    public void aWorkLineThatLeavesTheFieldGoesAroundAlongTheShrunkenEdge() {
        GeometryFactory factory = new GeometryFactory();
        // a 100 m square with a notch cut in from the top, 20 m wide and 50 m deep
        Polygon field = factory.createPolygon(new Coordinate[]{new Coordinate(0, 0), new Coordinate(100, 0),
                new Coordinate(100, 100), new Coordinate(60, 100), new Coordinate(60, 50), new Coordinate(40, 50),
                new Coordinate(40, 100), new Coordinate(0, 100), new Coordinate(0, 0)});
        LineString line = factory.createLineString(new Coordinate[]{new Coordinate(10, 75), new Coordinate(90, 75)});

        List<LineString> parts = new LineMixer(factory).setBoundary(field).clipLine(line);

        // the two pieces in the field, joined by the way round the notch (1.45 m in from its walls)
        assertEquals(3, parts.size());
        assertEquals(1, parts.get(0).getUserData());
        assertEquals(2, parts.get(1).getUserData());
        assertEquals(1, parts.get(2).getUserData());
        assertEquals(new Coordinate(10, 75), parts.get(0).getCoordinateN(0));
        assertEquals(new Coordinate(90, 75), parts.get(2).getEndPoint().getCoordinate());
        LineString around = parts.get(1);
        assertTrue(around.getStartPoint().equalsExact(parts.get(0).getEndPoint()));
        assertTrue(around.getEndPoint().equalsExact(parts.get(2).getStartPoint()));
        assertEquals(48.55, around.getEnvelopeInternal().getMinY(), 1e-9);
        assertEquals(2 * 26.45 + 22.9, around.getLength(), 1e-6);
    }
}
