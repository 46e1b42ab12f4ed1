/*
 * Draws one icon at a geographic position. setPosition copies coordinates into the overlay's own
 * LatLng, and draw2 projects that point to the screen on each call and paints the icon there. The
 * icon starts as the my-location drawable and can be replaced with setIcon; a null icon skips
 * drawing.
 */
package app.map.overlay5;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.xaircraft.support.geo.LatLng;

import org.osmdroid.views.overlay.Overlay;

import app.map.core.MapController;
import app.map.core.MapProjection;
import app.geo2.GeoPoint2;
import app.geo2.PlanarPoint;
import app.map.overlay7.OverlayRenderer;
import app.resources5.DrawableRes;

public final class MarkerOverlay extends BaseOverlay implements OverlayRenderer {
    
    public final MapController mapController;
    public final GeoPoint2 position;
    public Drawable icon;

    public MarkerOverlay(MapController map) {
        super(map);
        
        this.mapController = map;
        this.position = new LatLng(0.0, 0.0);
        this.icon = ContextCompat.getDrawable(map.getView().getContext(), DrawableRes.map_ic_my_location);
    }

    @Override
    public void draw2(Canvas canvas, MapController map) {
        MapProjection projection = map.getProjection();
        Drawable markerIcon = this.icon;
        if (markerIcon != null) {
            PlanarPoint pos = projection.toPoint(this.position);
            int width = markerIcon.getIntrinsicWidth();
            int height = markerIcon.getIntrinsicHeight();
            Rect bounds = new Rect(0, 0, width, height);
            // Anchors the icon's bottom centre on the point: a 40×60 icon gets bounds
            // (-20,-60)-(20,0).
            bounds.offset(-(int)(0.5f * width), -(int)(1.0f * height));
            markerIcon.setBounds(bounds);
            
            Overlay.drawAt(canvas, markerIcon, (int)pos.getX(), (int)pos.getY(), false, 0.0f);
        }
    }

    public final void setPosition(LatLng position) {
        this.position.setLatitude(position.getLatitude());
        this.position.setLongitude(position.getLongitude());
    }

    public final void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public void removeFromMap() {
        this.mapController.getOverlayManager().remove(this);
    }

    /**
     * Left empty, so unlike the base class, dispose does not detach the overlay; removeFromMap
     * does that.
     */
    @Override
    public void dispose() {
    }
}
