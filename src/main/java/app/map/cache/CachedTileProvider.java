/*
 * Builds an osmdroid tile provider that looks for tiles first in the SQLite cache, then in file
 * archives, then through SegmentPlanner, which gets the tile source and the same SqlTileWriter.
 * The memory tile cache is set to keep the bordering tiles and those one zoom level out, not to
 * grow its capacity on its own, and to preload from the two local providers. detach releases the
 * writer before the base class tears down the providers.
 */
package app.map.cache;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.tileprovider.IMapTileProviderCallback;
import org.osmdroid.tileprovider.MapTileCache;
import org.osmdroid.tileprovider.MapTileProviderArray;
import org.osmdroid.tileprovider.modules.IFilesystemCache;
import org.osmdroid.tileprovider.modules.MapTileFileArchiveProvider;
import org.osmdroid.tileprovider.modules.MapTileSqlCacheProvider;
import org.osmdroid.tileprovider.modules.NetworkAvailabliltyCheck;
import org.osmdroid.tileprovider.modules.SqlTileWriter;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver;
import org.osmdroid.util.MapTileAreaBorderComputer;
import org.osmdroid.util.MapTileAreaZoomComputer;

/**
 * 带了缓存能力的瓦片提供商, 使用sqlite数据库作为缓存
 */
public final class CachedTileProvider extends MapTileProviderArray implements IMapTileProviderCallback {
    /**
     * Field initializers run right after super(), so this writer already exists when the
     * constructor passes it to SegmentPlanner; detach sets it to null.
     */
    public IFilesystemCache tileWriter = new SqlTileWriter();

    public CachedTileProvider(Context context, ITileSource tileSource) {
        // Java allows no statements before super(), so the receiver is built in the argument list
        // and passed to the private constructor.
        this(context, tileSource, new SimpleRegisterReceiver(context));
    }

    // 同一个注册接收器同时交给父类和各个子提供者
    private CachedTileProvider(Context context, ITileSource tileSource, SimpleRegisterReceiver simpleRegisterReceiver) {
        super(tileSource, simpleRegisterReceiver);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tileSource, "tileSource");
        final NetworkAvailabliltyCheck networkAvailabliltyCheck = new NetworkAvailabliltyCheck(context);
        Intrinsics.checkNotNullParameter(simpleRegisterReceiver, "registerReceiver");
        Intrinsics.checkNotNullParameter(tileSource, "tileSource");
        Intrinsics.checkNotNullParameter(context, "context");
        final MapTileSqlCacheProvider sqlCacheProvider = new MapTileSqlCacheProvider(simpleRegisterReceiver, tileSource);
        // MapTileProviderArray asks its providers in list order, so the local sources are tried
        // before SegmentPlanner.
        this.mTileProviderList.add(sqlCacheProvider);
        final MapTileFileArchiveProvider fileArchiveProvider = new MapTileFileArchiveProvider(simpleRegisterReceiver, tileSource);
        this.mTileProviderList.add(fileArchiveProvider);

        final TilePlaceholder localPlaceHolder = new TilePlaceholder();
        SegmentPlanner segmentPlanner = new SegmentPlanner(tileSource, tileWriter);
        // The planner gets an empty TilePlaceholder instance.
        segmentPlanner.placeholder = localPlaceHolder;
        this.mTileProviderList.add(segmentPlanner);

        final MapTileCache tileCache = getTileCache();
        Intrinsics.checkNotNullExpressionValue(tileCache, "tileCache");
        // Protected computers pick tiles that the cache must not evict: here the area one zoom
        // level lower, and next a border of one tile around the visible area.
        tileCache.getProtectedTileComputers().add(new MapTileAreaZoomComputer(-1));
        final MapTileCache tileCache2 = getTileCache();
        Intrinsics.checkNotNullExpressionValue(tileCache2, "tileCache");
        tileCache2.getProtectedTileComputers().add(new MapTileAreaBorderComputer(1));
        // With auto capacity off, the cache keeps its set size instead of growing to fit the
        // visible area; stressed-memory mode is turned off too.
        getTileCache().setAutoEnsureCapacity(false);
        getTileCache().setStressedMemory(false);

        final MapTileCache tileCache5 = getTileCache();
        Intrinsics.checkNotNullExpressionValue(tileCache5, "tileCache");
        // The pre-cache fills memory only from these two local providers, never from
        // SegmentPlanner.
        tileCache5.getPreCache().addProvider(sqlCacheProvider);
        final MapTileCache tileCache6 = getTileCache();
        Intrinsics.checkNotNullExpressionValue(tileCache6, "tileCache");
        tileCache6.getPreCache().addProvider(fileArchiveProvider);
        final MapTileCache tileCache7 = getTileCache();
        Intrinsics.checkNotNullExpressionValue(tileCache7, "tileCache");
        // Adds this provider to the cache's protected tile containers, so tiles it reports as held
        // are not evicted.
        tileCache7.getProtectedTileContainers().add(this);
    }

    @Override
    public void detach() {
        // The field is read once so the check and the call use the same writer; a second detach
        // finds null and skips onDetach.
        IFilesystemCache writer = this.tileWriter;
        if (writer != null) {
            Intrinsics.checkNotNull(writer);
            writer.onDetach();
        }
        tileWriter = null;
        // Called after the writer is released, so the base class tears down the providers last.
        super.detach();
    }

    @Override
    public boolean isDowngradedMode() {
        // True exactly when use of the data connection is off.
        return !useDataConnection();
    }

    @Override
    public IFilesystemCache getTileWriter() {
        // Returns null after detach.
        return tileWriter;
    }
}
