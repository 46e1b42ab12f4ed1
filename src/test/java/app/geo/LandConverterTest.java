package app.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.land.model.LandDetail;

import com.ralranix.agri.mapping.database.entity.LandV5Data;
import com.ralranix.agri.mapping.mapping.exception.BarrierBoundaryNotCloseException;
import com.ralranix.agri.mapping.model.RecordPoint;

import org.junit.Test;

public class LandConverterTest {

    private static RecordPoint point(double lat, double lng) {
        RecordPoint p = new RecordPoint();
        p.setLatitude(lat);
        p.setLongitude(lng);
        p.setAltitude(12);
        return p;
    }

    @Test
    public void aSurveyedLandGoesIntoItsRowAndComesBackTheSame() {
        LandDetail land = new LandDetail("guid-1");
        land.setDescription("North field");
        land.area = 5000;
        land.settings.sprayWidth = 4;
        LandDetail.Segment bound = new LandDetail.Segment();
        bound.recordPoints.add(point(30, 10));
        bound.recordPoints.add(point(34, 10));
        bound.recordPoints.add(point(34, 20));
        land.segments.add(bound);
        LandDetail.Sector obstacle = new LandDetail.Sector();
        obstacle.setName("tree");
        obstacle.recordPoints.add(point(31, 11));
        obstacle.recordPoints.add(point(31.1, 11));
        obstacle.recordPoints.add(point(31.1, 11.1));
        land.sectors.add(obstacle);

        LandV5Data row = LandConverter.toLandV5Data(land);
        assertEquals("North field", row.getName());
        assertEquals(32, row.getCenterLat(), 1e-9);
        assertEquals(15, row.getCenterLng(), 1e-9);

        LandDetail back = LandConverter.toSurveyLand(row);
        assertEquals("guid-1", back.fieldGuid);
        assertEquals("North field", back.name);
        assertEquals(5000, back.area, 1e-9);
        assertEquals(4, back.settings.sprayWidth, 1e-9);
        // unset safe distances come back as the defaults, which pass the checks
        assertEquals(1.5, back.settings.obstacleBoundSafeDistance, 1e-9);
        assertEquals(3, back.segments.get(0).recordPoints.size());
        assertEquals(34, back.segments.get(0).recordPoints.get(2).getLatitude(), 1e-9);
        assertEquals(12, back.segments.get(0).recordPoints.get(2).getAltitude(), 1e-9);
        assertEquals("tree", back.sectors.get(0).name);
        LandConverter.validateSurveyLand(back);

        back.sectors.get(0).recordPoints.remove(2);
        try {
            LandConverter.validateSurveyLand(back);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof BarrierBoundaryNotCloseException);
        }
    }
}
