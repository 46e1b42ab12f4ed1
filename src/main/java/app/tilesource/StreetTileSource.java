package app.tilesource;

import com.ralranix.cloud.Cloud;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * The street layer drawn over the base map (transparent tiles with roads and names), from the
 * cloud's tile service like SatelliteTileSource: base URL the cloud setting's "tile" entry.
 */
public final class StreetTileSource extends OnlineTileSourceBase {

    public StreetTileSource() {
        super("Street", 1, 20, 256, ".png", new String[0]);
    }

    @Override
    public String getTileURLString(long index) {
        return Cloud.INSTANCE.baseUrl("tile") + "street/" + MapTileIndex.getZoom(index) + "/"
                + MapTileIndex.getX(index) + "/" + MapTileIndex.getY(index) + mImageFilenameEnding;
    }
}
