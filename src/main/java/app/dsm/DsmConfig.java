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
	public File outputDir;

	static {
		// DIRECTORY and FILE_PATH are computed once when the class loads. FILE_PATH is DIRECTORY,
		// the separator, then dsm.bin.
		File file = Environment.getExternalStorageDirectory();
		Intrinsics.checkNotNullExpressionValue(file, "Environment.getExternalStorageDirectory()");
		DIRECTORY = file.getPath() + "/xag_dev";
		FILE_NAME = "dsm.bin";
		FILE_PATH = TextUtils2.appendAndBuild(TextUtils2.newBuilder(DIRECTORY), File.separator, "dsm.bin");
	}

	public DsmConfig(File outputDir) {
		Intrinsics.checkNotNullParameter(outputDir, "outputPath");
		this.outputDir = outputDir;
		// The mkdirs result is ignored, so a directory that can't be created is not reported here.
		outputDir.mkdirs();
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
