package app.tilesource;

import app.map.layer.MapLayer;

import com.ralranix.cloud.Cloud;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * A user's private high-definition tiles, under the path that the HD tile download uses
 * ({@code data/hmapV2/private/<user>/<z>/<x>/<y>}) on the cloud's tile service (the cloud
 * setting's "tile" entry). Each user's tiles are cached under their own name.
 */
public final class HdTileSource extends OnlineTileSourceBase implements MapLayer {

    public final String userGuid;

    public HdTileSource(String userGuid) {
        super("HD_" + userGuid, 1, 22, 256, "", new String[0]);
        this.userGuid = userGuid;
    }

    @Override
    public String getTileURLString(long index) {
        return Cloud.INSTANCE.baseUrl("tile") + "data/hmapV2/private/" + userGuid + "/"
                + MapTileIndex.getZoom(index) + "/" + MapTileIndex.getX(index) + "/" + MapTileIndex.getY(index);
    }
}
