/*
 * Keeps one shared NoFlyManager in static fields and offers three things on top of it: a check of
 * one point, a check of several points, and a one-time load of the bundled area list into the
 * database. init$default must run first. It builds the manager once and sets initialized, and any
 * later call does nothing. Until then, getManager throws NoFlyException. loadAreas parses the raw
 * JSON resource with Gson and inserts it through the area DAO when the stored version is older.
 * Both check methods end in NoFlyManager.checkNoFly.
 */
package app.res2;

import android.annotation.SuppressLint;
import android.content.Context;

import nofly.db.NoFlyAreaDao;

import com.google.gson.Gson;
import com.ralranix.nofly.NoFlyException;
import com.ralranix.nofly.model.NoFlyArea;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 一个封装的禁飞区功能
 * 显示：{NoFlyOverlay}会把所有获取的禁飞区画出来
 * 检查：{NoFlyManager#checkNoFly}，会检测当前位置是是否在禁飞区内
 * 使用单例模式使用它
 */
public final class NoFly {

    /**
     * Static reference to the manager, and through it to the Context given to init. Only
     * init$default assigns it.
     */
    @SuppressLint("StaticFieldLeak")
    public static NoFlyManager manager;
    /**
     * Set once the manager is built. getManager refuses to hand out the manager until then.
     */
    public static boolean initialized;
    public static final NoFly INSTANCE = new NoFly();

    /**
     * Bit 2 of flag replaces databaseFilePath with the default location: the app-private directory
     * named nofly, then nofly/nofly.db, so a directory D gives D/nofly/nofly.db. Once initialized,
     * later calls do nothing, even with another path or context.
     */
    public static void init$default(NoFly noFly, Context context, String databaseFilePath, int flag) {
        if ((flag & 2) != 0) {
            Intrinsics.checkNotNullParameter(context, "context");
            File dir = context.getDir("nofly", 0);
            Intrinsics.checkNotNullExpressionValue(dir, "context.getDir(\"nofly\", Context.MODE_PRIVATE)");
            databaseFilePath = new StringBuilder().append(dir.getAbsolutePath()).append(File.separator).append("nofly").append(File.separator).append("nofly.db").toString();
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(databaseFilePath, "databaseFilePath");

        if (!NoFly.initialized) {
            String errorCode = context.getString(ResourceIds.nofly_error_code);
            Intrinsics.checkNotNullExpressionValue(errorCode, "context.getString(R.string.nofly_error_code)");
            Intrinsics.checkNotNullParameter(errorCode, "<set-?>");
            String errorUnknown = context.getString(ResourceIds.nofly_error_unknown);
            Intrinsics.checkNotNullExpressionValue(errorUnknown, "context.getString(R.string.nofly_error_unknown)");
            Intrinsics.checkNotNullParameter(errorUnknown, "<set-?>");
            // If the constructor throws, initialized stays false, so a later call starts over.
            NoFly.manager = new NoFlyManager(context, databaseFilePath);
            NoFly.initialized = true;
        }
    }

    @NotNull
    public final NoFlyManager getManager() {
        // Calling before init and finding no manager fail with different messages.
        if (!initialized) {
            throw new NoFlyException("Please init() first");
        }
        NoFlyManager temp = manager;
        if (temp == null) {
            throw new NoFlyException("Manager is null");
        }
        return temp;
    }

    /** The no-fly areas that a point lies in, by the installed manager. */
    public static com.ralranix.nofly.model.CheckResult checkPoint(double lat, double lng, double tolerance, int flag) {
        // tolerance is the search radius handed to queryAreas, in meters, since queryAreas divides
        // it by 1000 and by 6371. Flag bit 4 replaces it with 50000.
        return NoFlyManager.checkNoFly(INSTANCE.getManager(), lat, lng, tolerance, flag);
    }

    /** The no-fly areas that any point of a shape lies in. */
    public static com.ralranix.nofly.model.CheckResult checkPoint(List<? extends app.geo2.GeoPoint2> points) {
        // Each point is checked with flag 4, so with a 50 km search radius. checkNoFly returns at
        // most one area per point, so an area hit by two points appears twice. An empty point list
        // gives an empty, non-null area list.
        List<NoFlyArea> areas = new java.util.ArrayList<>();
        for (app.geo2.GeoPoint2 point : points) {
            List<NoFlyArea> hit = checkPoint(point.getLatitude(), point.getLongitude(), 0.0, 4).getAreas();
            // checkNoFly builds its no-hit result from null, so the list is null-checked before
            // merging.
            if (hit != null) {
                areas.addAll(hit);
            }
        }
        return new com.ralranix.nofly.model.CheckResult(areas);
    }

    public final void loadAreas(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            NoFlyManager manager = getManager();
            // Fails with 10001 on a closed database, before any read.
            if (!manager.database.isOpen()) {
                throw new NoFlyException(10001, context.getString(ResourceIds.nofly_error_10001));
            }
            long dbVersion = manager.getVersion();
            long ver = 1121; //存储的禁飞区文件版本
            // Reloads only when the stored version is below the bundled one. An empty table reads
            // as 0, a stored 1120 reloads, and 1121 or higher is left as is.
            if (dbVersion == 0 || dbVersion < ver) {
                InputStream inputStream = context.getResources().openRawResource(NoFlyRes.nofly_areas);
                List<NoFlyArea> areas;
                try {
                    Intrinsics.checkNotNullExpressionValue(inputStream, "context.resources.openRa…source(R.raw.nofly_areas)");
                    Charset charset = kotlin.text.Charsets.UTF_8;
                    // The whole resource is read as UTF-8 text, then Gson builds the list, taking
                    // the element type from NoFlyAreaListType.
                    areas = (List<NoFlyArea>) new Gson().fromJson(kotlin.io.TextStreamsKt.readText(new InputStreamReader(inputStream, charset)), new NoFlyAreaListType().getType());
                } finally {
                    // Closed in finally, so a parse failure still releases the resource stream.
                    inputStream.close();
                }
                // An empty bundled list fails with 10201, and nothing is inserted.
                if (areas.isEmpty()) {
                    throw new NoFlyException(10201, context.getString(ResourceIds.nofly_error_10201));
                }
                NoFlyAreaDao dao = manager.database.getAreaDao();
                Intrinsics.checkNotNullExpressionValue(areas, "areas");
                dao.insertAreas(areas);
                areas.size();
            }
        } catch (NoFlyException e) {
            throw e;
        } catch (Exception e) {
            throw new NoFlyException(10200, context.getString(ResourceIds.nofly_error_10200), e);
        }
    }
}
