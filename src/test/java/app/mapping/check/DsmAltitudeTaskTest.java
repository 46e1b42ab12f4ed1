package app.mapping.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.land.model.LandDetail;
import app.map.tiles.Point2;
import app.dsm.route.DsmRouteBuilder;

import com.ralranix.agri.mapping.model.RecordPoint;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DsmAltitudeTaskTest {

    /**
     * The editor's "fix altitude" asks the cloud for the DSM altitude of each point without one: a point over the
     * held elevation tiles gets their value, one outside them stays without and counts as failed.
     */
    @Test
    public void pointsWithoutAltitudeTakeTheDsmAltitude() throws Exception {
        StandIn.start();
        Point2 tile = DsmRouteBuilder.tileCalculator.latLngToTile(22.5, 114.5, 20, null);
        ByteBuffer data = ByteBuffer.allocate(256 + 256 * 256 * 4).order(ByteOrder.LITTLE_ENDIAN);
        data.position(256);
        for (int i = 0; i < 256 * 256; i++) data.putFloat(42.5f);
        StandIn.SERVER.publishDsmTile(20, tile.x, tile.y, data.array());

        LandDetail land = new LandDetail("dsm-land");
        LandDetail.Stage stage = new LandDetail.Stage();
        RecordPoint covered = new RecordPoint(), outside = new RecordPoint();
        covered.latitude = 22.5;
        covered.longitude = 114.5;
        outside.latitude = 40.0;
        outside.longitude = 100.0;
        stage.recordPoints.add(covered);
        stage.recordPoints.add(outside);
        land.stages.add(stage);
        AltitudeStats[] stats = new AltitudeStats[1];
        new DsmAltitudeTask(land).onSuccess(s -> { stats[0] = (AltitudeStats) s; return Unit.INSTANCE; }).start();
        StandIn.idleUntil(() -> stats[0] != null);

        assertEquals(42.5, covered.getAltitude(), 1e-6);
        assertEquals(1, stats[0].updatedCount);
        assertEquals(1, stats[0].failedCount);
        assertFalse(outside.getAlt_valid());
    }
}
