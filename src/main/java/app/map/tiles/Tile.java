/*
 * Tile coordinate plus its north-west corner position and local file locations.
 */
package app.map.tiles;

import java.io.File;

public final class Tile extends Coord3 {
	public double latitude;
	public double longitude;

	public File imageFile;
	public File dataFile;
}
