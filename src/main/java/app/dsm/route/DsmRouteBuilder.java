/*
 * Builds terrain-following altitude data for a route from downloaded elevation tiles. The
 * waypoints and the aircraft's position are boxed and padded. Every tile covering that area is
 * fetched if absent and stitched into one 4-byte-per-pixel mosaic, which is cropped to the padded
 * box and written as dsm.bin. The cropped grid, converted to floats, and the waypoints are passed
 * to an AltitudeInterpolator whose results update each route waypoint and the route's DSM text
 * table. They are also packed into the CRC-terminated H.GO file, whose checksum is kept in a
 * static field. Any failure leaves the method as an unchecked exception.
 */
package app.dsm.route;

import android.graphics.Bitmap;
import android.os.Environment;

import app.device.status.UavPosition;
import app.dsm.DsmConfig;
import app.geo.coordinates.StopWatch;
import app.geo.mixer.GeometryHelper;
import app.geo2.GeoPoint2;
import app.geo2.GeoProjection;
import app.map.tiles.Coord3;
import app.map.tiles.HeightMapReader;
import app.map.tiles.Point2;
import app.map.tiles.Projection2;
import app.map.tiles.Tile;
import app.map.tiles.TileRepository;
import app.gradient.GradientColorMapper;
import app.uav.model.Uav;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.support.algorithm.route.AltitudeInterpolator;
import com.ralranix.support.algorithm.route.model.InterpolationInfo;
import com.ralranix.support.algorithm.route.model.InterpolationPoint;
import com.ralranix.support.algorithm.route.model.RouteConfig;
import app.util.ByteConverter;
import app.rover.buffer.Crc;
import com.xaircraft.support.geo.LatLng;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;

/**
 * All state is static, so concurrent calls to generateDsmFiles share zoomLevel and overwrite the
 * same output files and checksum.
 */
public final class DsmRouteBuilder {
    public static final Companion Companion = new Companion(null);
    /**
     * Padding applied around the route's bounding box, in the units of the local GeoProjection
     * plane.
     */
    public static final double bufferDistance = 5.0d;
    /**
     * Shared tile math: lat/lng to tile index, pixel offset inside a tile, ground resolution and
     * tileSize.
     */
    public static final Projection2 tileCalculator = new Projection2(0, 0, 3);
    /**
     * Mutable; read once at the start of each generateDsmFiles call, so a change affects only
     * later calls.
     */
    public static int zoomLevel = 20;
    /**
     * Tile repository root on external storage.
     */
    public static final String rootDir = (Environment.getExternalStorageDirectory().getPath() + "/dsm");
    public static final String outputDir = (Environment.getExternalStorageDirectory().getPath() + "/dsm/out");
    public static final String hgoFileName = "H.GO";
    public static final String hgoFilePath = (outputDir + File.separator + hgoFileName);
    /**
     * Sum of the two CRC bytes of the most recently written H.GO file, from 0 to 510; set only
     * after a successful CRC computation.
     */
    public static int checksum;

    /**
     * Holds no members; its single instance exists only as the Companion field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Runs the whole pipeline in order: waypoint copy, bounding box, tile fetch and mosaic, crop,
     * dsm.bin, interpolation, waypoint update, H.GO. It mutates route (waypoint DSM fields, the
     * DSM table) and desc (resolution, sizes, start point, extent, tile list). A step failing
     * midway leaves earlier files and fields already changed.
     */
    public final void generateDsmFiles(Uav uav, Route<?> route, DsmConfig.Settings desc) throws FileNotFoundException {
        try {
            String location = rootDir;
            TileRepository repository = new TileRepository(location);
            int level = zoomLevel;
            StopWatch watch = new StopWatch();
            watch.restart();
            // Copies each route waypoint into the interpolator's own waypoint type, keeping route
            // order so later indices into wayPoints and route.getWayPoints() refer to the same
            // points. Work time goes into param5.
            ArrayList<com.ralranix.support.algorithm.route.model.WayPoint> wayPoints = new ArrayList<>();
            for (WayPoint pt : route.getWayPoints()) {
                com.ralranix.support.algorithm.route.model.WayPoint abWaypoint = new com.ralranix.support.algorithm.route.model.WayPoint();
                abWaypoint.latitude = pt.getLatitude();
                abWaypoint.longitude = pt.getLongitude();
                abWaypoint.height = pt.getHeight();
                abWaypoint.speed = pt.getSpeed();
                abWaypoint.type = pt.getType();
                abWaypoint.headType = pt.getHeadType();
                abWaypoint.heightType = pt.getHeightType();
                abWaypoint.heading = pt.getHeading();
                abWaypoint.param0 = pt.getParam0();
                abWaypoint.param1 = pt.getParam1();
                abWaypoint.param2 = pt.getParam2();
                abWaypoint.param3 = pt.getParam3();
                abWaypoint.param5 = pt.getWorkTime();
                wayPoints.add(abWaypoint);
            }
            RouteConfig routeConfig = new RouteConfig();
            routeConfig.waypointNumber = wayPoints.size();
            ArrayList<GeoPoint> geoPoints = new ArrayList<>();
            for (com.ralranix.support.algorithm.route.model.WayPoint waypoint : wayPoints) {
                double latitudeDegrees = waypoint.latitude;
                double longitudeDegrees = waypoint.longitude;
                geoPoints.add(new GeoPoint(latitudeDegrees, longitudeDegrees));
            }
            // The aircraft's current position joins the waypoints in the box, so the grid also
            // covers the path from the aircraft to the route.
            UavPosition position = uav.getFlightMode();
            geoPoints.add(new GeoPoint(position.latitude, position.longitude));
            watch.mark();
            BoundingBox box2 = BoundingBox.fromGeoPoints(geoPoints);
            double bufferMeters = bufferDistance;
            // Local planar projection anchored at the box's south-west corner, used both to buffer
            // the rectangle and to map the buffered corners back to lat/lng.
            GeoProjection projection = new GeoProjection(box2.getLatSouth(), box2.getLonWest());
            Geometry bufGeometry = GeometryHelper.buffer(GeometryHelper.toPolygon(projection, Arrays.asList(new LatLng(box2.getLatSouth(), box2.getLonWest()), new LatLng(box2.getLatNorth(), box2.getLonWest()), new LatLng(box2.getLatNorth(), box2.getLonEast()), new LatLng(box2.getLatSouth(), box2.getLonEast()))), bufferMeters);
            ArrayList<GeoPoint> bufferedPoints = new ArrayList<>();
            // A valid buffered rectangle yields a ring of at least four coordinates; fewer means
            // the buffer failed and the method aborts.
            int coords = bufGeometry.getCoordinates().length;
            if (coords < 4) {
                throw new RuntimeException("DSM区域计算出错");
            }
            // Only the first four ring coordinates are boxed again; the resulting bufBox is the
            // area used for every tile, crop and extent computation below.
            for (int i = 0; i < 4; i++) {
                Coordinate coord = bufGeometry.getCoordinates()[i];
                GeoPoint2 it = projection.toGeo(coord.x, coord.y);
                bufferedPoints.add(new GeoPoint(it.getLatitude(), it.getLongitude()));
            }
            BoundingBox bufBox = BoundingBox.fromGeoPoints(bufferedPoints);
            // The south-west and north-east corners may map to tiles in either order along y, so
            // the four lines after this sort them into min/max ranges.
            Point2 tileMin = tileCalculator.latLngToTile(bufBox.getLatSouth(), bufBox.getLonWest(), level, null);
            Point2 tileMax = tileCalculator.latLngToTile(bufBox.getLatNorth(), bufBox.getLonEast(), level, null);
            int minX = tileMax.x > tileMin.x ? tileMin.x : tileMax.x;
            int maxX = tileMax.x > tileMin.x ? tileMax.x : tileMin.x;
            int minY = tileMax.y > tileMin.y ? tileMin.y : tileMax.y;
            int maxY = tileMax.y > tileMin.y ? tileMax.y : tileMin.y;
            // Mosaic size in pixels covers whole tiles. Example: with a tileSize of 256 and tile x
            // from 10 to 11, width is 256 * 2 = 512.
            int width = (tileCalculator.tileSize * ((maxX - minX) + 1)) * 1;
            int height = (tileCalculator.tileSize * ((maxY - minY) + 1)) * 1;
            // Four bytes per pixel, matching the 4-byte cells of each tile file after its header.
            byte[] bigImage = new byte[(width * height * 4)];
            watch.mark();
            // Walks tiles row by row from minY, then column by column from minX; rowIndex and
            // colIndex give each tile's slot in the mosaic.
            if (minY <= maxY) {
                int y = minY;
                int rowIndex = 0;
                while (true) {
                    if (minX <= maxX) {
                        int colIndex = 0;
                        int x = minX;
                        while (true) {
                            Tile tile = repository.tileAt(x, y, level);
                            File file = tile.dataFile;
                            if (file == null) {
                                throw new RuntimeException("无法解析数据文件路径");
                            }
                            System.out.println("download " + file);
                            // A missing file, or one whose length differs from the fixed
                            // complete-tile size, is fetched again through the repository. A fetch
                            // error aborts the whole build.
                            if (!file.exists() || file.length() != ((long) 262400)) {
                                try {
                                    repository.saveTile(tile);
                                } catch (Exception e) {
                                    throw new RuntimeException("下载DSM瓦片失败, " + e.getMessage());
                                }
                            }
                            if (!file.exists()) {
                                throw new RuntimeException("缺少DSM数据x=" + x + ",y=" + y);
                            }
                            System.out.println("DSMTile(" + x + ", " + y + ") ==>");
                            try (FileInputStream io = new FileInputStream(file)) {
                                // Byte offset of this tile's top-left pixel in the mosaic.
                                // Example: tileSize 256, width 512, rowIndex 1, colIndex 1 gives
                                // (512 + 1) * 256 * 4 = 525312, that is 256 full mosaic rows down
                                // and 256 pixels across.
                                int skip = (rowIndex * width + colIndex) * tileCalculator.tileSize * 4;
                                // each tile file starts with a 256-byte header
                                io.skip((long) 256);
                                int rows = tileCalculator.tileSize;
                                // Each of the tile's pixel rows lands one mosaic row (width * 4
                                // bytes) below the previous one, starting at the tile's offset.
                                for (int row = 0; row < rows; row++) {
                                    io.read(bigImage, (row * width * 4) + skip, tileCalculator.tileSize * 4);
                                }
                            }
                            colIndex++;
                            // Tiles are recorded in desc in the same row-major order they were
                            // read.
                            desc.extent.points.add(tile);
                            if (x == maxX) {
                                break;
                            }
                            x++;
                        }
                    }
                    rowIndex++;
                    if (y == maxY) {
                        break;
                    }
                    y++;
                }
            }
            watch.lap("", "解析dsm瓦片数据");
            File output2 = new File(Environment.getExternalStorageDirectory(), "/dsm/output");
            output2.mkdirs();
            // The full uncropped mosaic is also written, under /dsm/output, apart from outputDir.
            try (FileOutputStream bigImageStream = new FileOutputStream(new File(output2, "big_m2.bin"))) {
                bigImageStream.write(bigImage);
            }
            // Pixel offsets within their tiles of the box's north-west corner, north-east corner
            // and south-west corner; these fix how much of the mosaic border lies outside bufBox.
            Point2 offset = tileCalculator.tilePixelOffset(bufBox.getLatNorth(), bufBox.getLonWest(), level);
            Point2 rightOffset = tileCalculator.tilePixelOffset(bufBox.getLatNorth(), bufBox.getLonEast(), level);
            Point2 bottomOff = tileCalculator.tilePixelOffset(bufBox.getLatSouth(), bufBox.getLonWest(), level);
            watch.lap("", "获取裁剪区域");
            int logLat = offset.x;
            int logLon = offset.y;
            // Trims the unused left part of the first tile column and the unused right part of the
            // last. Example: width 512, tileSize 256, offset.x 40, rightOffset.x 100 gives 512 -
            // 40 - 156 = 316 pixels. Height is trimmed the same way from the top and bottom tile
            // rows.
            int cropWidth = width - logLat - (tileCalculator.tileSize - rightOffset.x);
            int cropHeight = height - logLon - (tileCalculator.tileSize - bottomOff.y);
            int cropBytes = cropWidth * cropHeight * 4;
            byte[] data = new byte[cropBytes];
            // Copies each 4-byte cell of the crop window, starting at mosaic row logLon and column
            // logLat, into a compact row-major grid.
            for (int row = 0; row < cropHeight; row++) {
                for (int col = 0; col < cropWidth; col++) {
                    int dest = (row * cropWidth + col) * 4;
                    int src = ((logLon + row) * width + logLat + col) * 4;
                    data[dest] = bigImage[src];
                    data[dest + 1] = bigImage[src + 1];
                    data[dest + 2] = bigImage[src + 2];
                    data[dest + 3] = bigImage[src + 3];
                }
            }
            watch.lap("", "裁剪dsm");
            // Only the last directory level is created here, so DsmConfig.DIRECTORY's parent must
            // already exist.
            File dsmFile = new File(DsmConfig.DIRECTORY);
            File binFile = new File(DsmConfig.FILE_PATH);
            if (!dsmFile.exists()) {
                dsmFile.mkdir();
            }
            try (FileOutputStream os = new FileOutputStream(binFile)) {
                os.write(data);
                os.flush();
            } catch (Exception e) {
                throw new RuntimeException("创建dsm.bin文件失败, " + e.getMessage());
            }
            watch.lap("", "生成dsm.bin");
            // Ground resolution is taken at the box's northern edge and applied to the whole grid.
            double resolution = tileCalculator.groundResolution(bufBox.getLatNorth(), level);
            desc.resolution = resolution;
            double flyAltitude = uav.getFlightMode().altitude;
            // desc stores cropWidth as sizeY and cropHeight as sizeX.
            desc.sizeY = cropWidth;
            desc.sizeX = cropHeight;
            watch.mark();
            AltitudeInterpolator processor = new AltitudeInterpolator();
            processor.init(true);
            watch.lap("", "init()");
            // The route option's terrain climb speed limits how fast the interpolated altitude may
            // rise.
            processor.setMaxClimbSpeed(((RouteOption) route.getOption()).terrain.dsmClimbSpeed);
            float[] floatData = new float[(cropBytes / 4)];
            // Sentinels start outside the expected range so the first sample sets both; the min
            // and max bound the colour scale of the tile previews.
            float maxAlt = -10000.0f;
            float minAlt = 10000.0f;
            for (int i = 0; i < floatData.length; i++) {
                Float alt = ByteConverter.getFloat(data, i * 4);
                floatData[i] = alt;
                if (alt > maxAlt) {
                    maxAlt = alt;
                }
                if (alt < minAlt) {
                    minAlt = alt;
                }
            }
            // Renders a PNG preview for each tile in range that has a data file but no image file
            // yet; tiles already rendered are skipped.
            if (minY <= maxY) {
                int y = minY;
                while (true) {
                    if (minX <= maxX) {
                        int x = minX;
                        while (true) {
                            Tile tile4 = repository.tileAt(x, y, level);
                            File dataFile = tile4.dataFile;
                            if (dataFile != null) {
                                File imageFile = tile4.imageFile;
                                if (imageFile != null && dataFile.exists() && !imageFile.exists()) {
                                    GradientColorMapper mapper = new GradientColorMapper(minAlt, maxAlt, 0, 0, 85, 12);
                                    Tile sourceTile = repository.tileAt(tile4.x, tile4.y, tile4.z);
                                    File source = sourceTile.dataFile;
                                    if (source != null) {
                                        File output = sourceTile.imageFile;
                                        if (output != null && source.exists()) {
                                            int tileSize = repository.projection.tileSize;
                                            // A preview is drawn only when the data file has the
                                            // complete size: tileSize squared 4-byte cells plus
                                            // the 256-byte header.
                                            if (source.length() == tileSize * (tileSize * 4) + 256) {
                                                // render the height grid as a colour-coded PNG preview
                                                try (HeightMapReader reader = new HeightMapReader(source)) {
                                                    float[] heights = reader.readHeights();
                                                    int size = reader.texelSize;
                                                    int[] pixels = mapper.toColors(heights, size, size);
                                                    Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                                                    bitmap.eraseColor(16777215);
                                                    bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
                                                    if (!output.getParentFile().exists()) {
                                                        output.getParentFile().mkdirs();
                                                    }
                                                    try (FileOutputStream stream = new FileOutputStream(output)) {
                                                        bitmap.compress(Bitmap.CompressFormat.PNG, 85, stream);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (x == maxX) {
                                break;
                            }
                            x++;
                        }
                    }
                    if (y == maxY) {
                        break;
                    }
                    y++;
                }
            }
            watch.lap("", "byte[]转float");
            // North-west corner in degrees times 10^7, truncated. Example: latitude 30.1234567
            // becomes 301234567.
            int startLatE7 = (int) (bufBox.getLatNorth() * 1.0E7d);
            int startLonE7 = (int) (1.0E7d * bufBox.getLonWest());
            // The interpolator gets the corner, the flight altitude, the grid's north-south and
            // east-west extents (cell count times resolution) and the cell size.
            processor.setGeometry(startLatE7, startLonE7, flyAltitude, ((double) cropHeight) * resolution, ((double) cropWidth) * resolution, resolution);
            watch.lap("", "set geometry");
            // gridLevel and gridCount receive the scaled latitude and longitude of the grid
            // corner.
            desc.gridLevel = startLatE7;
            desc.gridCount = startLonE7;
            desc.startLat = bufBox.getLatNorth();
            desc.startLon = bufBox.getLonWest();
            desc.extent.minY = bufBox.getLatSouth();
            desc.extent.maxY = bufBox.getLatNorth();
            desc.extent.minX = bufBox.getLonWest();
            desc.extent.maxX = bufBox.getLonEast();
            // Each setup step returns false on failure. Only a waypoint failure carries the
            // interpolator's own error text. The interpolation results are read only after
            // calWaypointInterpolation succeeds.
            if (!processor.setWaypointInfo(routeConfig, wayPoints)) {
                throw new RuntimeException(processor.getErrorString());
            }
            watch.lap("", "set waypoint info");
            if (!processor.setMapInfo(floatData, cropHeight, cropWidth)) {
                throw new RuntimeException("build map fail");
            }
            watch.lap("", "set map info");
            if (!processor.calWaypointInterpolation()) {
                throw new RuntimeException("生成点失败");
            }
            watch.lap("", "cal waypoint");
            InterpolationInfo info = processor.getWaypointInterpolationInfo();
            // One entry per waypoint, giving the index of that waypoint's point in the
            // interpolation height table.
            char[] mapTable = processor.getWaypointToInterpolationTable();
            int mapTableSize = mapTable.length * 2;
            byte[] mapTableBytes = new byte[mapTableSize];
            // table entries are stored as little-endian 16-bit values
            for (int i = 0; i < mapTable.length; i++) {
                char entry = mapTable[i];
                int index = i * 2;
                mapTableBytes[index] = (byte) entry;
                mapTableBytes[index + 1] = (byte) (entry >> 8);
            }
            InterpolationPoint[] matchWaypointHigh = processor.getInterpolationHeightTable();
            int dataTableSize = matchWaypointHigh.length * 4;
            byte[] dataTable = new byte[dataTableSize];
            // The DSM table is rebuilt from scratch on each run, one line per interpolation point.
            route.getDsmTable2().clear();
            // Copies each point's first four bytes into the data table. It then finds the first
            // waypoint whose map-table entry names this point, scanning the whole table per point.
            // waypointIndex ends as -1 when no waypoint matches.
            for (int i = 0; i < matchWaypointHigh.length; i++) {
                byte[] pointData = matchWaypointHigh[i].getData();
                int index = i * 4;
                dataTable[index] = pointData[0];
                dataTable[index + 1] = pointData[1];
                dataTable[index + 2] = pointData[2];
                dataTable[index + 3] = pointData[3];
                int waypointIndex = 0;
                boolean found;
                while (true) {
                    if (waypointIndex >= mapTable.length) {
                        found = false;
                        waypointIndex = -1;
                        break;
                    }
                    if (mapTable[waypointIndex] == i) {
                        found = true;
                        break;
                    }
                    waypointIndex++;
                }
                if (found) {
                    if (waypointIndex > -1 && waypointIndex < route.getWayPoints().size()) {
                        WayPoint wayPoint = (WayPoint) route.getWayPoints().get(waypointIndex);
                        // Stored height is scaled by 0.02 before use. Example: height 250 becomes
                        // 5.00, and with a flight altitude of 30.00 the table line shows 35.00.
                        wayPoint.setRef_post_dsm(((double) matchWaypointHigh[i].height) * 0.02d);
                    }
                    List<String> dsmTable = route.getDsmTable2();
                    String format2 = String.format("waypoint %d point[%d] = (%d) %.2f + %.2f = %.2f", waypointIndex, i, matchWaypointHigh[i].height, flyAltitude, ((double) matchWaypointHigh[i].height) * 0.02d, ((double) matchWaypointHigh[i].height) * 0.02d + flyAltitude);
                    dsmTable.add(format2);
                } else {
                    List<String> dsmTable2 = route.getDsmTable2();
                    String format3 = String.format("           point[%d] = (%d) %.2f + %.2f = %.2f", i, matchWaypointHigh[i].height, flyAltitude, ((double) matchWaypointHigh[i].height) * 0.02d, ((double) matchWaypointHigh[i].height) * 0.02d + flyAltitude);
                    dsmTable2.add(format3);
                }
            }
            // For each waypoint with a valid entry in the map table, reads the raw elevation under
            // it straight from its tile file. It also sets the interpolated absolute altitude.
            for (int i = 0; i < mapTable.length; i++) {
                char pointIndex = mapTable[i];
                if (pointIndex > -1 && pointIndex < matchWaypointHigh.length && i < route.getWayPoints().size()) {
                    WayPoint wayPoint = (WayPoint) route.getWayPoints().get(i);
                    double lat = wayPoint.getLatitude();
                    double lng = wayPoint.getLongitude();
                    Point2 tileXy = Projection2.latLngToTileDefaults(repository.projection, lat, lng, level, null, 8);
                    Coord3 coord = new Coord3();
                    int tileX = coord.x = tileXy.x;
                    int tileY = coord.y = tileXy.y;
                    coord.z = level;
                    Tile tile5 = repository.tileAt(tileX, tileY, level);
                    Point2 pixel = repository.projection.tilePixelOffset(lat, lng, level);
                    File file3 = tile5.dataFile;
                    float altitude;
                    if (file3 != null && file3.exists()) {
                        byte[] raw = new byte[4];
                        try (FileInputStream io2 = new FileInputStream(file3)) {
                            // Offset of the waypoint's pixel cell after the 256-byte header.
                            // Example: pixel (3, 2) in a 256-wide tile gives (2 * 256 + 3) * 4 +
                            // 256 = 2316.
                            io2.skip((pixel.y * repository.projection.tileSize + pixel.x) * 4 + 256);
                            raw[0] = (byte) io2.read();
                            raw[1] = (byte) io2.read();
                            raw[2] = (byte) io2.read();
                            raw[3] = (byte) io2.read();
                        }
                        // little-endian float
                        altitude = Float.intBitsToFloat(((raw[0] & 0xff | (int) ((long) raw[1] << 8)) & 0xffff
                                | (int) ((long) raw[2] << 16)) & 0xffffff | (int) ((long) raw[3] << 24));
                        String message = "get altitude(): " + "lat=" + String.format("%.7f", lat) + ", "
                                + "lng=" + String.format("%.7f", lng) + ", "
                                + "alt=" + String.format("%.2f", altitude) + ", "
                                + "tile=" + coord + ", "
                                + "pixel=" + pixel;
                        System.out.println(message);
                    } else {
                        altitude = Float.NaN;
                    }
                    // A missing tile file or a NaN sample both leave a raw altitude of 0.
                    if (Float.isNaN(altitude)) {
                        altitude = 0.0f;
                    }
                    wayPoint.setDsmAltitudeRaw(altitude);
                    // Absolute altitude is the scaled interpolated height plus the aircraft's
                    // current altitude.
                    wayPoint.setDsmAltitude(((double) matchWaypointHigh[pointIndex].height) * 0.02d + flyAltitude);
                }
            }
            watch.lap("", "get data");
            File hgoFile = new File(hgoFilePath);
            // H.GO layout: header from info at offset 0, map table at 64, data table right after,
            // then a 2-byte CRC. Example: 10 map entries (20 bytes) put the data table at 84; 30
            // points (120 bytes) give a file of 206 bytes with the CRC at 204.
            int dataTableAddr = mapTableSize + 64;
            int fileSize = dataTableAddr + dataTableSize + 2;
            byte[] hgoData = new byte[fileSize];
            info.mapTableAddr = 64L;
            info.dataTableAddr = dataTableAddr;
            info.fileSize = fileSize;
            byte[] header = info.getData();
            System.arraycopy(header, 0, hgoData, 0, header.length);
            System.arraycopy(mapTableBytes, 0, hgoData, 64, mapTableSize);
            System.arraycopy(dataTable, 0, hgoData, dataTableAddr, dataTableSize);
            int crcPos = fileSize - 2;
            // The CRC covers every byte before it, header included, so the header fields must be
            // set before info.getData() is called.
            byte[] crc = Crc.crc16(hgoData, 0, crcPos);
            System.arraycopy(crc, 0, hgoData, crcPos, crc.length);
            checksum = (crc[0] & 0xff) + (crc[1] & 0xff);
            // Unlike the dsm.bin directory, missing parents of outputDir are created too.
            File filePath = new File(outputDir);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            try (FileOutputStream fos = new FileOutputStream(hgoFile)) {
                fos.write(hgoData);
                fos.flush();
            } catch (Exception e) {
                throw new RuntimeException("创建H.GO文件失败, " + e.getMessage());
            }
            watch.lap("", "生成h.go");
        } catch (Throwable thrown) {
            // Unchecked exceptions pass through unchanged; checked ones leave through rethrow
            // without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked I/O exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is; the
        // declared RuntimeException return lets callers write throw rethrow(...), but no value is
        // ever returned.
        throw (T) thrown;
    }
}
