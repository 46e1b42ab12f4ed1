package app.download;

import app.dsm.route.DsmRouteBuilder;
import app.map.tiles.TileFetcher;
import app.task.LambdaSingleTask;

import com.xa.xdk.gis.util.DsmTileCompleteHandler;
import com.xa.xdk.gis.util.DsmTileErrorHandler;
import com.xa.xdk.gis.util.DsmTileTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

/**
 * Downloads elevation (DSM) tiles into a cache folder ({@code data/<z>/<x>/<y>.dsm}, where the DSM
 * route builder reads them) on a small thread pool, reporting each tile to the listener.
 */
public final class DownloadManager {
    public DownloadSettings option = new DownloadSettings();
    public DownloadListener listener;
    public ExecutorService executor;
    public volatile boolean running;

    /** The tiles to fetch (osmdroid tile indexes), the zoom level to cover an area at, and the cache folder. */
    public static final class DownloadSettings {
        public List<Long> tiles = new ArrayList<>();
        public int maxTiles = DsmRouteBuilder.zoomLevel;
        public String cacheDir = DsmRouteBuilder.rootDir;
    }

    public void start() {
        running = true;
        executor = Executors.newFixedThreadPool(4);
        DownloadProgress progress = new DownloadProgress();
        progress.total = option.tiles.size();
        if (listener != null) {
            listener.onStart();
        }
        LambdaSingleTask<Unit> task = new LambdaSingleTask<>(new DsmTileTask(this, option.tiles, new ReentrantReadWriteLock(),
                new TileFetcher(), option.cacheDir, new Ref.IntRef(), new Ref.IntRef(), new Ref.IntRef(), progress));
        task.onSuccess(new DsmTileCompleteHandler(this, progress));
        task.onError(new DsmTileErrorHandler(this));
        task.start();
    }

    /** Tiles not started yet are skipped; the listener still hears the end. */
    public void cancel() {
        running = false;
    }

    public static void shutdownExecutor(DownloadManager manager) {
        manager.running = false;
        if (manager.executor != null) {
            manager.executor.shutdown();
        }
    }
}
