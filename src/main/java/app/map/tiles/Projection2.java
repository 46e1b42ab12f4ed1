package app.map.tiles;

public final class Projection2 {
	public final int tileSize;
	public final int maxZoom;

	// set bits of defaultsMask replace the matching argument with 256 / 22
	public Projection2(int tileSize, int maxZoom, int defaultsMask) {
		// TileRepository passes mask 3, giving 256-pixel tiles and zoom capped at 22.
		int size = (defaultsMask & 1) != 0 ? 256 : tileSize;
		int zoom = (defaultsMask & 2) != 0 ? 22 : maxZoom;
		this.tileSize = size;
		this.maxZoom = zoom;
	}

	// the result argument is not used; a new point is returned
	public static Point2 latLngToTileDefaults(Projection2 projection, double latDeg, double lngDeg, int level, Point2 result, int defaultsMask) {
		int mask = defaultsMask & 8;
		return projection.latLngToTile(latDeg, lngDeg, level, null);
	}

	public Point2 tilePixelOffset(double lat, double lng, int level) {
		Point2 tile = latLngToTileDefaults(this, lat, lng, level, null, 8);
		Point2 pixel = latLngToPixel(lat, lng, level, null);

		// Pixel inside the tile, kept in [0, tileSize-1]. For example, pixel x 600 in tile 2 of
		// 256 gives 88.
		int x = Math.min(Math.max(pixel.x - tile.x * tileSize, 0), (tileSize - 1));
		int y = Math.min(Math.max(pixel.y - tile.y * tileSize, 0), (tileSize - 1));

		return new Point2(x, y);
	}
	/**
	 * Returns the meters per pixel for the given latitude and zoom level
	 */
	public final double groundResolution(double lat, int level) {
		// Latitudes are clamped to the Web Mercator limit. At level 0 with 256-pixel tiles, the
		// equator comes out near 156543 m per pixel.
		lat = clamp(lat, -85.05112878, 85.05112878);
		double circumference = Math.cos(lat * Math.PI / 180) * 2.0 * Math.PI * 6.378136999E06;
		return circumference / mapSize(level);
	}

	public final double clamp(final double value, final double min, final double max) {
		return Math.min(Math.max(value, min), max);
	}

	// x=[0,TIleSize*2**level), y=[0,TIleSize*2**level)
	// WGS84坐标 转 墨卡托坐标
	// the result argument is not written to; a new point is returned
	public Point2 latLngToPixel(double latDeg, double lngDeg, int level, Point2 result) {
		Point2 pixel = new Point2(0, 0);
		double lat = clamp(latDeg, -85.05112878, 85.05112878);
		double lng = clamp(lngDeg, -180, 180);

		double ly = 180;
		double rx = 360;
		// x runs from 0 at -180° to 1 at 180°. y runs from 0 at the north edge to 1 at the south
		// edge.
		double x = (lng + ly) / rx;
		double sinLatitude = Math.sin(lat * Math.PI / ly);
		double y = 0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI);

		long maps = mapSize(level);
		// Adding 0.5 before the int cast rounds to nearest, so (0°, 0°) at level 0 gives pixel
		// (128, 128). The clamp keeps the east and south edges on the last pixel.
		int pixelX = (int) clamp(x * maps + 0.5, 0, maps - 1);
		int pixelY = (int) clamp(y * maps + 0.5, 0, maps - 1);

		pixel.x = pixelX;
		pixel.y = pixelY;
		return pixel;
	}

	// 墨卡托坐标 转 在 第level层的 x,y 瓦片坐标
	public Point2 latLngToTile(double latDeg, double lngDeg, int level, Point2 result) {
		// result is filled when given, but the returned point is a separate object.
		if (result == null) {
			result = new Point2(0, 0);
		}
		Point2 pixel = latLngToPixel(latDeg, lngDeg, level, null);
		int pixelX = pixel.x;
		int pixelY = pixel.y;

		Point2 tile = new Point2(0,0);
		// Integer division, so pixel 300 with 256-pixel tiles is in tile 1.
		tile.x = pixelX / tileSize;
		tile.y = pixelY / tileSize;

		result.x = tile.x;
		result.y = tile.y;

		return tile;
	}

	public final long mapSize(int level) {
		int tile = maxZoom;
		// Levels above maxZoom are capped, so mapSize stops growing. The long shift gives 256 << 3
		// = 2048 at level 3.
		return (long) tileSize << (level >= tile ? tile : level);
	}
}
