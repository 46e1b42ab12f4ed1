package app.tilesource;

import app.map.layer.MapLayer;

import com.ralranix.cloud.Cloud;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * The satellite base map. Its tiles come from the cloud's tile service, whose base URL is the
 * cloud setting's "tile" entry, read at each request.
 */
public final class SatelliteTileSource extends OnlineTileSourceBase implements MapLayer {

    public SatelliteTileSource() {
        super("Satellite", 1, 20, 256, ".jpg", new String[0]);
    }

    @Override
    public String getTileURLString(long index) {
        return Cloud.INSTANCE.baseUrl("tile") + "satellite/" + MapTileIndex.getZoom(index) + "/"
                + MapTileIndex.getX(index) + "/" + MapTileIndex.getY(index) + mImageFilenameEnding;
    }
}
