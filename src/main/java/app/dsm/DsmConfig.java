/*
 * Writes a route's configuration, its waypoints and a description of a DSM grid as UTF-8 JSON
 * files into an output directory that the constructor creates, using the shared Gson instance.
 * Settings carries the grid parameters, route data and extent that saveOutputDescription flattens
 * into an ordered map. The static fields fix a path for a dsm.bin file under external storage,
 * computed once when the class loads.
 */
package app.dsm;

import android.os.Environment;

import app.map.tiles.Tile;
import app.util.TextUtils2;

import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.support.algorithm.route.model.RouteConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DsmConfig {
	public static final DsmConfig INSTANCE = null;
	public static final String DIRECTORY;
	public static final String FILE_NAME;
	public static final String FILE_PATH;
	/**
	 * Target directory for every save; each save method resolves its file name against it.
	 */
	public File outputDir;

	static {
		File file = Environment.getExternalStorageDirectory();
		Intrinsics.checkNotNullExpressionValue(file, "Environment.getExternalStorageDirectory()");
		DIRECTORY = file.getPath() + "/xag_dev";
		FILE_NAME = "dsm.bin";
		// Built from DIRECTORY and the literal file name rather than from FILE_NAME, so changing
		// FILE_NAME alone leaves FILE_PATH as it is.
		FILE_PATH = TextUtils2.appendAndBuild(TextUtils2.newBuilder(DIRECTORY), File.separator, "dsm.bin");
	}

	public DsmConfig(File outputDir) {
		Intrinsics.checkNotNullParameter(outputDir, "outputPath");
		this.outputDir = outputDir;
		// If the directory cannot be created, nothing fails here; the later write fails instead,
		// when its FileOutputStream cannot open the file.
		outputDir.mkdirs();
	}

	/** The route's configuration (waypoint count, start index, custom block), as JSON. */
	public final void saveRouteConfigureFile(RouteConfig config) throws java.io.IOException {
		write("route_config.json", config);
	}

	/** The route's waypoints, as JSON. */
	public final void saveWaypointListFile(List<WayPoint> waypoints) throws java.io.IOException {
		write("waypoint_list.json", waypoints);
	}

	/** The DSM grid's description (resolution, size, origin, extent) beside the route, as JSON. */
	public final void saveOutputDescription(Settings settings) throws java.io.IOException {
		// LinkedHashMap keeps insertion order, so the JSON keys come out in the order they are put
		// below; route and extent.points are not written.
		java.util.Map<String, Object> description = new java.util.LinkedHashMap<>();
		description.put("resolution", settings.resolution);
		description.put("sizeX", settings.sizeX);
		description.put("sizeY", settings.sizeY);
		description.put("gridCount", settings.gridCount);
		description.put("gridLevel", settings.gridLevel);
		description.put("startLon", settings.startLon);
		description.put("startLat", settings.startLat);
		description.put("minX", settings.extent.minX);
		description.put("minY", settings.extent.minY);
		description.put("maxX", settings.extent.maxX);
		description.put("maxY", settings.extent.maxY);
		write("output_description.json", description);
	}

	private void write(String name, Object value) throws java.io.IOException {
		// FileOutputStream truncates an existing file of the same name, and try-with-resources
		// closes the writer even when Gson throws.
		try (java.io.Writer writer = new java.io.OutputStreamWriter(new java.io.FileOutputStream(new File(outputDir, name)), java.nio.charset.StandardCharsets.UTF_8)) {
			com.ralranix.agri.operation.session.util.JsonUtils.INSTANCE.getGson().toJson(value, writer);
		}
	}

	public static final class Settings {
		public double resolution = 0.1; // 分辨率
		public int sizeX, sizeY, gridCount, gridLevel; // 区域 网格
		public double startLon, startLat;
		public RouteData route = new RouteData();

		public static final class RouteData {
			public RouteConfig config;
			public List<WayPoint> waypoints;
		}

		public Extent extent = new Extent();

		public static final class Extent {
			public double minX, minY, maxX, maxY;
			public List<Tile> points = new ArrayList<>();
		}
	}
}
