/*
 * Mutable x, y, z integer triple; TileRepository uses z as zoom level.
 */
package app.map.tiles;

public class Coord3 {
	public int z;
	public int x;
	public int y;
	@Override
	public String toString() {
		return "{ x=" + x + ", y=" + y + ", z=" + z + " }";
	}
}
