package app.map.tiles;

public final class Point2 {
	public int x;
	public int y;

	public Point2(int x, int y) {
		this.x = x;
		this.y = y;
	}
	@Override
	public String toString() {
		return "{ x=" + x + ", y=" + y + " }";
	}

	// set bits of defaultsMask replace the matching argument with 0
	public Point2(int x, int y, int defaultsMask) {
		// For example, (5, 7) with mask 2 gives (5, 0), and with mask 3 gives (0, 0).
		int px = (defaultsMask & 1) != 0 ? 0 : x;
		int py = (defaultsMask & 2) != 0 ? 0 : y;
		this.x = px;
		this.y = py;
	}
}
