package app.map.cache;

import android.graphics.drawable.Drawable;

import app.map.overlay6.OKHttpTileDownloader;

import org.osmdroid.tileprovider.modules.CantContinueException;
import org.osmdroid.tileprovider.modules.IFilesystemCache;
import org.osmdroid.tileprovider.modules.MapTileDownloader;
import org.osmdroid.tileprovider.modules.TileDownloader;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;

/**
 * The network module of {@link CachedTileProvider}: fetches the tiles that neither cache holds
 * through {@link OKHttpTileDownloader}, which saves each one in the tile writer.
 */
public final class SegmentPlanner extends MapTileDownloader {

    public TilePlaceholder placeholder;

    public SegmentPlanner(ITileSource tileSource, IFilesystemCache tileWriter) {
        super(tileSource, tileWriter);
        final OKHttpTileDownloader http = new OKHttpTileDownloader();
        setTileDownloader(new TileDownloader() {
            @Override
            public Drawable downloadTile(long index, int redirects, String url, IFilesystemCache cache,
                                         OnlineTileSourceBase source) throws CantContinueException {
                return http.downloadTile(index, url, cache, source);
            }
        });
    }
}
