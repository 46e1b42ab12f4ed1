/*
 * Maps tile coordinates to files under a root directory and to geographic positions, and downloads
 * tile data into those files. tileAt builds the paths dataDir/level/x/y.dsm and
 * imageDir/level/x/y.png and turns the tile's top-left pixel back into latitude and longitude by
 * inverse Web Mercator. saveTile reuses tileAt only for the data path, then writes whatever bytes
 * TileFetcher returns.
 */
package app.map.tiles;

import com.xaircraft.support.geo.LatLng;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

public final class TileRepository {
	public String rootDir;
	public String dataDir;
	public String imageDir;

	public Projection2 projection;
	public TileFetcher renderer;
	public Placeholder splash;

	public TileRepository(String rootDir) {
		Intrinsics.checkNotNullParameter(rootDir, "rootDir");
		this.rootDir = rootDir;

		// Mask 3 selects both defaults, so the zero arguments are ignored and tiles are 256 pixels
		// with zoom capped at 22.
		this.projection = new Projection2(0, 0, 3);
		this.dataDir = rootDir+"/data";
		this.imageDir = rootDir+"/image";
		this.renderer = new TileFetcher();
		this.splash = new Placeholder();
	}
	public void saveTile(Coord3 coord) throws IOException {
		Intrinsics.checkNotNullParameter(coord, "tile");
		Tile tile = tileAt(coord.x, coord.y, coord.z);
		int x = coord.x, y = coord.y, z = coord.z;
		File file = tile.dataFile;

		if(file != null) {
			// Arguments go in z, x, y order; a null result leaves the disk untouched.
			byte[] data = renderer.fetchTile(z, x, y);
			if (data != null) {
				if (file.getParentFile().exists() == false)
					file.getParentFile().mkdirs();
				if (file.exists() == false)
					file.createNewFile();
				kotlin.io.FilesKt.writeBytes(file, data);
			}
		}
	}
	public final Tile tileAt(int x, int y, int level) {
		File dataFile = new File(dataDir + "/" + level + "/" + x + "/" + y + ".dsm");
		File imageFile = new File(imageDir + "/" + level + "/" + x + "/" + y + ".png");

		Projection2 proj = projection;

		int dx = x * proj.tileSize;
		int dy = y * proj.tileSize;
		LatLng geo2 = new LatLng(0.0, 0.0);
		double mapSize = proj.mapSize(level);
		double maxPixel = mapSize - 1;
		// offsets from the map centre in map widths, y growing northwards
		double relX = proj.clamp(dx, 0.0, maxPixel) / mapSize - 0.5;
		// Example: level 1, x=0, y=0 gives mapSize 512 and relY 0.5, so latitude is 90 -
		// atan(e^-π)*360/π ≈ 85.05 and longitude is 360*(-0.5) = -180.
		double relY = 0.5 - proj.clamp(dy, 0.0, maxPixel) / mapSize;
		geo2.setLatitude(90 - Math.atan(Math.exp(-relY * 2.0 * Math.PI)) * 360 / Math.PI);
		geo2.setLongitude(360 * relX);
		Tile tile = new Tile();
		tile.latitude =geo2.getLatitude();
		tile.longitude = geo2.getLongitude();

		tile.z = level;
		tile.x = x;
		tile.y = y;

		tile.imageFile = imageFile;
		tile.dataFile = dataFile;

		return tile;
	}
}
