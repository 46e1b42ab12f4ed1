package app.dsm.route;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.device.status.UavPosition;
import app.dsm.DsmConfig;
import app.map.tiles.Point2;
import app.map.tiles.Projection2;
import app.rover.buffer.Crc;
import app.uav.model.Uav;

import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DsmRouteBuilderTest {
    static final double LAT = 23.0, LON = 113.0, CLIFF_LON = 113.00078; // about 80 m east

    /**
     * Over ground at 100 m with a 20 m cliff, fetched as DSM tiles from the tile service: each
     * waypoint flies 5 m above the ground, and the one 2 m before the cliff already climbs, as
     * the climb speed demands; H.GO holds the profile and its CRC.
     */
    @Test
    public void buildsATerrainFollowingRouteOverTheElevationTiles() throws Exception {
        StandIn.start();
        Projection2 projection = DsmRouteBuilder.tileCalculator;
        int z = DsmRouteBuilder.zoomLevel;
        Point2 min = projection.latLngToTile(LAT + 0.001, LON - 0.001, z, null);
        Point2 max = projection.latLngToTile(LAT - 0.001, LON + 0.002, z, null);
        int cliffX = projection.latLngToPixel(LAT, CLIFF_LON, z, null).x;
        for (int x = min.x; x <= max.x; x++) {
            for (int y = min.y; y <= max.y; y++) {
                ByteBuffer tile = ByteBuffer.allocate(256 + 256 * 256 * 4).order(ByteOrder.LITTLE_ENDIAN);
                tile.position(256);
                for (int row = 0; row < 256; row++) {
                    for (int col = 0; col < 256; col++) tile.putFloat(x * 256 + col >= cliffX ? 120f : 100f);
                }
                StandIn.SERVER.publishDsmTile(z, x, y, tile.array());
            }
        }
        StandardRoute route = new StandardRoute();
        route.setOption(new StandardRoute.Option());
        route.getOption().terrain.dsmClimbSpeed = 1.5;
        for (double lon : new double[]{LON, CLIFF_LON - 0.00002, CLIFF_LON + 0.0002}) {
            WayPoint point = new WayPoint();
            point.setLatitude(LAT);
            point.setLongitude(lon);
            point.setHeight(5.0);
            point.setSpeed(5.0);
            route.getWayPoints().add(point);
        }
        Uav uav = new Uav();
        UavPosition position = new UavPosition();
        position.latitude = LAT - 0.0001;
        position.longitude = LON - 0.0001;
        position.altitude = 100.0;
        uav.getStatusMap().put("controller", position);

        new DsmRouteBuilder().generateDsmFiles(uav, route, new DsmConfig.Settings());

        assertEquals(105.0, route.getWayPoints().get(0).getDsmAltitude(), 0.05);
        assertEquals(100.0, route.getWayPoints().get(0).getDsmAltitudeRaw(), 0.0);
        double beforeCliff = route.getWayPoints().get(1).getDsmAltitude();
        assertTrue("climbs before the cliff: " + beforeCliff, beforeCliff > 120.0 && beforeCliff < 125.0);
        assertEquals(125.0, route.getWayPoints().get(2).getDsmAltitude(), 0.05);
        byte[] hgo = Files.readAllBytes(new File(DsmRouteBuilder.hgoFilePath).toPath());
        assertArrayEquals(Crc.crc16(hgo, 0, hgo.length - 2), Arrays.copyOfRange(hgo, hgo.length - 2, hgo.length));
        assertEquals(hgo.length, ByteBuffer.wrap(hgo).order(ByteOrder.LITTLE_ENDIAN).getInt(0));
    }

    /** A climb straight up (two waypoints at one place) at the waypoints' unset speed still flies 5 m above the ground. */
    @Test
    public void aClimbInPlaceKeepsTheHeightAboveTheGround() throws Exception {
        StandIn.start();
        Projection2 projection = DsmRouteBuilder.tileCalculator;
        int z = DsmRouteBuilder.zoomLevel;
        Point2 min = projection.latLngToTile(LAT + 0.001, LON - 0.001, z, null);
        Point2 max = projection.latLngToTile(LAT - 0.001, LON + 0.002, z, null);
        int cliffX = projection.latLngToPixel(LAT, CLIFF_LON, z, null).x;
        for (int x = min.x; x <= max.x; x++) {
            for (int y = min.y; y <= max.y; y++) {
                ByteBuffer tile = ByteBuffer.allocate(256 + 256 * 256 * 4).order(ByteOrder.LITTLE_ENDIAN);
                tile.position(256);
                for (int row = 0; row < 256; row++) {
                    for (int col = 0; col < 256; col++) tile.putFloat(x * 256 + col >= cliffX ? 120f : 100f);
                }
                StandIn.SERVER.publishDsmTile(z, x, y, tile.array());
            }
        }
        StandardRoute route = new StandardRoute();
        route.setOption(new StandardRoute.Option());
        for (double lon : new double[]{LON, LON, LON + 0.0005}) {
            WayPoint point = new WayPoint();
            point.setLatitude(LAT);
            point.setLongitude(lon);
            point.setHeight(5.0);
            route.getWayPoints().add(point);
        }
        Uav uav = new Uav();
        UavPosition position = new UavPosition();
        position.latitude = LAT - 0.0001;
        position.longitude = LON - 0.0001;
        position.altitude = 100.0;
        uav.getStatusMap().put("controller", position);

        new DsmRouteBuilder().generateDsmFiles(uav, route, new DsmConfig.Settings());

        for (WayPoint point : route.getWayPoints()) assertEquals(105.0, point.getDsmAltitude(), 0.05);
    }
}
