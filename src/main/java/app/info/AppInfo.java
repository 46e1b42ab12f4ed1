/*
 * Reads the installed package's version name, version code and last update time through
 * PackageManager and stores them in shared static fields. load fills versionName, versionCode and
 * buildTime; the version name is split at `_` into version and channel, and buildTime is built
 * from the update time after it is turned into seconds. Each lookup catches its own failure, so a
 * field keeps its earlier value or 0 when the package info cannot be read.
 */
package app.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

import com.ralranix.agri.common.utils.TimeFormatter;

import kotlin.text.StringsKt;

public final class AppInfo {

	/**
	 * 앱 버전 (버전명에서 `_` 앞부분)
	 */
	public static String versionName = "";

	/**
	 * 앱 빌드 번호
	 */
	public static long versionCode = 0;

	/**
	 * 형식화된 업데이트 시간
	 */
	public static String buildTime = "";

	/**
	 * 빌드 채널 (버전명에서 `_` 뒷부분)
	 */
	public static String channel = "";

	/**
	 * 업데이트 시간 (초)
	 */
	public static long lastUpdateTime = 0;

	/**
	 * 패키지 정보에서 버전 정보를 읽어 필드를 채운다.
	 * @param context Context
	 */
	public static void load(Context context) {
		// The private loaders also write fields as a side effect: loadVersionName may set channel,
		// and loadBuildTime sets lastUpdateTime, so load can fill all five fields.
		versionName = loadVersionName(context);
		versionCode = loadVersionCode(context);
		buildTime = loadBuildTime(context);
	}

	private static String loadVersionName(Context context) {
		String versionName = "";
		try {
			PackageInfo packageInfo =
					context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// For example `1.4.2_beta` gives versionName `1.4.2` and channel `beta`; a name with no
		// `_` leaves channel as it was, and tokens past the second are dropped.
		List<String> tokens = StringsKt.split(versionName != null ? versionName : "", new String[]{"_"}, false, 0);
		if (tokens.isEmpty()) {
			return AppInfo.versionName;
		}

		AppInfo.versionName = tokens.get(0);
		if (tokens.size() >= 2) {
			AppInfo.channel = tokens.get(1);
		}
		return AppInfo.versionName;
	}

	private static long loadVersionCode(Context context) {
		long versionCode = 0;
		try {
			PackageInfo packageInfo =
					context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// getLongVersionCode exists from API 28; older devices read the int versionCode field.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				versionCode = packageInfo.getLongVersionCode();
			} else {
				versionCode = packageInfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		AppInfo.versionCode = versionCode;
		return versionCode;
	}

	private static long loadLastUpdateTime(Context context) {
		long updateTime = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			updateTime = packageInfo.lastUpdateTime;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The package reports milliseconds, so 5,500 becomes 5 seconds; on failure the stored
		// value is 0.
		AppInfo.lastUpdateTime = updateTime / 1000;
		return AppInfo.lastUpdateTime;
	}

	private static String loadBuildTime(Context context) {
		long buildTimes = loadLastUpdateTime(context);
		return AppInfo.buildTime = TimeFormatter.formatTime(buildTimes);
	}
}
