package app.download;

import app.map.core.MapSession;
import app.task.LambdaSingleTask;
import app.tilesource.LocalTileSource;

import com.xa.xdk.gis.util.HdTileCompleteHandler;
import com.xa.xdk.gis.util.HdTileErrorHandler;
import com.xa.xdk.gis.util.HdTileTask;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.osmdroid.tileprovider.modules.SqlTileWriter;

/**
 * Downloads the user's private HD map tiles (osmdroid tile indexes) on a small thread pool into the
 * tile cache under the local HD source, where the map's local HD layer reads them, signing each
 * request with the client id and key ({@link DownloadConfig}), and reports each tile to the listener.
 */
public final class TileDownloader {
    public static final Random random = new SecureRandom();

    public DownloadOptions option = new DownloadOptions();
    public DownloadListener listener;
    public ExecutorService executor;
    public volatile boolean running;

    /**
     * The tiles to fetch, the zoom levels to cover an area from and to (connectTimeout and
     * readTimeout, the names the download panel reads; 1 to 22 as the HD source), and the key that
     * signs the requests.
     */
    public static final class DownloadOptions {
        public List<Long> pending = new ArrayList<>();
        public int connectTimeout = 1;
        public int readTimeout = 22;
        public String key = "";
    }

    public void start() {
        running = true;
        DownloadConfig.accessToken = option.key;
        executor = Executors.newFixedThreadPool(4);
        DownloadProgress progress = new DownloadProgress();
        progress.total = option.pending.size();
        if (listener != null) {
            listener.onStart();
        }
        LambdaSingleTask<Unit> task = new LambdaSingleTask<>(new HdTileTask(this, option.pending, new ReentrantReadWriteLock(),
                MapSession.instance.userId, new Ref.IntRef(), new Ref.IntRef(), new Ref.IntRef(), progress));
        task.onSuccess(new HdTileCompleteHandler(this, progress));
        task.onError(new HdTileErrorHandler(this));
        task.start();
    }

    /** Tiles not started yet are skipped; the listener still hears the end. */
    public void cancel() {
        running = false;
    }

    /** Fetches one tile and saves it under the source; throws when the server gives no tile. */
    public static void download(TileDownloader downloader, OkHttpClient client, String url, long tile,
                                SqlTileWriter writer, LocalTileSource source) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("tile " + tile + ": HTTP " + response.code());
            }
            // osmdroid's SqlTileWriter answers false even when it stored the tile
            try (InputStream in = body.byteStream()) {
                writer.saveFile(source, tile, in, null);
            }
        }
    }

    public static void shutdownExecutor(TileDownloader downloader) {
        downloader.running = false;
        if (downloader.executor != null) {
            downloader.executor.shutdown();
        }
    }
}
