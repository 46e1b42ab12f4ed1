/*
 * Draws a box on the map around a geographic area given through setBounds. Above the box's
 * top-left corner it adds a filled tag that reads "DSM: LV" followed by the route builder's
 * current zoom level. setBounds stores the north-west and south-east corners and turns the box on.
 * drawContent projects both corners to screen pixels on every frame, so the box follows panning
 * and zooming. moveCamera, showRoutes and dispose only store or clear fields, and drawContent uses
 * none of the state they set.
 */
package app.map.overlay3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.dsm.DsmConfig;
import app.dsm.route.DsmRouteBuilder;
import app.map.overlay.base.BaseOverlay;
import app.map.tiles.Projection2;
import app.map.tiles.Tile;
import map.view.RouteMapView;

import com.xaircraft.support.geo.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class DsmBoundsLayer extends BaseOverlay implements RouteMapView {

    public List<Tile> tiles;

    public boolean hasBounds;

    public HashMap<String, Drawable> drawableCache = new HashMap<>();

    public ArrayList<Tile> cachedTiles = new ArrayList<>();

    public final Paint paint = new Paint();

    public final Projection2 tileKey = new Projection2(0, 0, 3);

    public final LatLng markerPoint;

    public final LatLng boundsNorthWest;

    public final LatLng boundsSouthEast;

    /**
     * Reused for the box and then for the label background in the same draw call, so drawContent
     * allocates no Rect of its own.
     */
    public final Rect scratchRect;

    public DsmBoundsLayer() {
        DsmConfig config = DsmConfig.INSTANCE;
        String directory = DsmConfig.DIRECTORY;
        new File(directory, "clip.png");
        this.markerPoint = new LatLng();
        this.boundsNorthWest = new LatLng();
        this.boundsSouthEast = new LatLng();
        this.scratchRect = new Rect();
    }

    @Override
    public void moveCamera(double lat, double lng) {
        this.markerPoint.setLatitude(lat);
        this.markerPoint.setLongitude(lng);
    }

    @Override
    public void dispose() {
        this.cachedTiles.clear();
    }

    @Override
    public void setBounds(double south, double west, double north, double east) {
        // North and west form the top-left corner and south and east the bottom-right, so after
        // projection nw gives the left and top pixel edges and se gives the right and bottom
        // edges.
        this.boundsNorthWest.setLatitude(north);
        this.boundsNorthWest.setLongitude(west);
        this.boundsSouthEast.setLatitude(south);
        this.boundsSouthEast.setLongitude(east);
        // Nothing shown here clears this flag, so once any bounds are set the box is drawn on
        // every frame, even after dispose.
        this.hasBounds = true;
    }

    @Override
    public void drawContent(Canvas canvas, MapView mapView, Projection projection) {
        List<Tile> tiles = this.tiles;
        if (tiles != null) {
            tiles.isEmpty();
        }

        if (this.hasBounds) {
            // Passing null as the reuse point makes osmdroid's toPixels return a new Point, so
            // each frame creates two.
            Point nw = projection.toPixels(new GeoPoint(this.boundsNorthWest.getLatitude(), this.boundsNorthWest.getLongitude()), null);
            Point se = projection.toPixels(new GeoPoint(this.boundsSouthEast.getLatitude(), this.boundsSouthEast.getLongitude()), null);
            scratchRect.left = nw.x;
            scratchRect.top = nw.y;
            scratchRect.right = se.x;
            scratchRect.bottom = se.y;
            this.paint.setStyle(Paint.Style.STROKE);
            // The stroke scales with density: a density of 3 gives a 3 px outline.
            this.paint.setStrokeWidth(1.0F * this.density);
            this.paint.setColor(-12303292);
            canvas.drawRect(scratchRect, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setTextSize(10.0F * this.density);

            // Label background above the top-left corner of the bounds
            String title = "DSM: LV" + DsmRouteBuilder.zoomLevel;
            float width = this.paint.measureText(title);
            scratchRect.left = nw.x;
            // The background strip is one text height plus 2 dp tall and sits on top of the box's
            // top edge. For example, with density 2 the text size is 20, so top is nw.y - 24 and
            // bottom is nw.y.
            scratchRect.top = (int) ((float)(nw.y) - this.paint.getTextSize() - 2.0F * this.density);
            scratchRect.right = (int) (scratchRect.left + width);
            scratchRect.bottom = nw.y;
            // The paint still has the outline's color, now in FILL style, so the strip is filled
            // in the same color as the box outline.
            canvas.drawRect(scratchRect, this.paint);
            scratchRect.left = nw.x;
            scratchRect.top = nw.y;
            this.paint.setColor(-1);
            // The text baseline is 2 dp above the box's top edge, inside the strip, and starts at
            // the box's left edge.
            canvas.drawText(title, (float)scratchRect.left, (float)scratchRect.top - 2.0F * this.density, this.paint);
        }
    }

    @Override
    public void showRoutes(List<Tile> tiles) {
        // Only the reference is stored; drawContent reads this list but draws nothing from it.
        this.tiles = tiles;
    }
}
