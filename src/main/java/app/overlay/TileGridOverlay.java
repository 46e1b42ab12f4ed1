package app.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import app.map.overlay.base.BaseOverlay;
import app.style.MapStyle;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/**
 * Fills the squares of the given tiles (osmdroid tile indexes): in the map downloader, the DSM tiles
 * of the selected task that are already in the cache.
 */
public final class TileGridOverlay extends BaseOverlay {

    private final List<Long> tiles = new ArrayList<>();
    private final Paint fill = new Paint();
    private final Paint stroke = new Paint();
    private final GeoPoint corner = new GeoPoint(0.0, 0.0);
    private final Point topLeft = new Point();
    private final Point bottomRight = new Point();

    public TileGridOverlay() {
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(MapStyle.palette.areaFill);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setColor(MapStyle.palette.areaStroke);
    }

    public void setTiles(List<Long> indexes) {
        tiles.clear();
        tiles.addAll(indexes);
    }

    @Override
    public void drawContent(Canvas canvas, MapView mapView, Projection pj) {
        TileSystem system = MapView.getTileSystem();
        for (long tile : tiles) {
            int z = MapTileIndex.getZoom(tile);
            int x = MapTileIndex.getX(tile);
            int y = MapTileIndex.getY(tile);
            corner.setCoords(system.getLatitudeFromTileY(y, z), system.getLongitudeFromTileX(x, z));
            pj.toPixels(corner, topLeft);
            corner.setCoords(system.getLatitudeFromTileY(y + 1, z), system.getLongitudeFromTileX(x + 1, z));
            pj.toPixels(corner, bottomRight);
            canvas.drawRect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y, fill);
            canvas.drawRect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y, stroke);
        }
    }
}
