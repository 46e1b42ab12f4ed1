package app.tilesource;

import app.map.layer.MapLayer;

import com.ralranix.cloud.Cloud;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * The street layer (roads and names) that the operation home draws over the base map when the
 * "street_tile_in_use" setting is on. Its tiles come from the cloud's tile service, whose base URL
 * is the cloud setting's "tile" entry, read at each request.
 */
public final class StreetTileSource extends OnlineTileSourceBase implements MapLayer {

    public StreetTileSource() {
        super("Street", 1, 20, 256, ".png", new String[0]);
    }

    @Override
    public String getTileURLString(long index) {
        return Cloud.INSTANCE.baseUrl("tile") + "street/" + MapTileIndex.getZoom(index) + "/"
                + MapTileIndex.getX(index) + "/" + MapTileIndex.getY(index) + mImageFilenameEnding;
    }
}
