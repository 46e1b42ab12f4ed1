package app.tilesource;

import app.map.layer.MapLayer;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;

/**
 * The HD tiles downloaded for offline use: the download tasks save them in the tile cache under
 * this source's name, and the map reads them from there. It fetches nothing itself: osmdroid
 * downloads no tile whose URL is empty.
 */
public final class LocalTileSource extends OnlineTileSourceBase implements MapLayer {

    public LocalTileSource() {
        super("Local", 1, 22, 256, "", new String[0]);
    }

    @Override
    public String getTileURLString(long index) {
        return "";
    }
}
