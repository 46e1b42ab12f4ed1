/*
 * Draws the device location as two icons at one geographic point: a direction arrow anchored at
 * its bottom centre, then a location dot centred on it. markerPosition starts at 0,0 and only
 * moves through the listener that clear() registers with the LocationProvider, so the marker sits
 * at 0,0 until clear() has run and a fix arrives. dispose destroys both the location provider and
 * the orientation provider. With northUp true, the default, both icons draw unrotated; otherwise
 * they take the map's orientation.
 */
package app.map.overlay.location;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.map.overlay.base.BaseOverlay;

import app.uav.resource.DrawableIds;

import com.xaircraft.support.geo.LatLng;

import map.view.MapClearable;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public final class LocationMarkerOverlay extends BaseOverlay implements MapClearable {
    /**
     * Held only so that dispose can destroy it.
     */
    public final Disposable orientationProvider;

    public final LocationProvider locationProvider;
    /**
     * Geographic point shared by both icons, written by the location callback and read on each
     * draw.
     */
    public final GeoPoint markerPosition;
    /**
     * Scratch pixel point that both projections in drawContent fill in turn.
     */
    public final Point markerPoint;
    public boolean northUp;
    public Drawable locationIcon;
    public Drawable directionIcon;

    public Context context;

    public LocationMarkerOverlay(Context context, Disposable orientationProvider, LocationProvider locationProvider) {
        super();
        this.orientationProvider = orientationProvider;
        this.locationProvider = locationProvider;
        this.markerPosition = new GeoPoint(0.0D, 0.0D);
        this.markerPoint = new Point();
        this.context = context;
        this.directionIcon = ContextCompat.getDrawable(this.context, DrawableIds.p_uav_ic_map_mobile_direction);
        this.locationIcon = ContextCompat.getDrawable(this.context, DrawableIds.p_uav_ic_map_mobile);
        this.northUp = true;
    }

    @Override
    public void drawContent(Canvas canvas, MapView mapView, Projection pj) {
        Drawable currentIcon = this.directionIcon;
        float orientation;
        float offsetX;
        Point screenPoint;
        if (currentIcon != null) {
            Drawable icon = currentIcon;
            pj.toPixels(this.markerPosition, this.markerPoint);
            int w = icon.getIntrinsicWidth();
            int h = icon.getIntrinsicHeight();
            screenPoint = this.markerPoint;
            Rect bounds = new Rect(0, 0, w, h);
            // anchored at the bottom centre
            offsetX = 0.5F;
            float offsetY = 1.0F;
            orientation = this.northUp ? 0.0F : mapView.getMapOrientation();
            // Bottom-centre anchoring: a 40x60 icon gets bounds (-20,-60,20,0), so the point sits
            // at the midpoint of the arrow's bottom edge.
            bounds.offset(-((int) (offsetX * (float) w)), -((int) (offsetY * (float) h)));
            icon.setBounds(bounds);
            float rotation = orientation;
            // drawAt places the bounds at the screen point and rotates by the given orientation
            // about it; subtracting 0.0F leaves the angle unchanged.
            Overlay.drawAt(canvas, icon, screenPoint.x, screenPoint.y, false, rotation - 0.0F);
        }

        // Drawn second so the dot appears over the arrow.
        currentIcon = this.locationIcon;
        if (currentIcon != null) {
            Drawable icon = currentIcon;
            pj.toPixels(this.markerPosition, this.markerPoint);
            int w = icon.getIntrinsicWidth();
            int h = icon.getIntrinsicHeight();
            screenPoint = this.markerPoint;
            Rect bounds = new Rect(0, 0, w, h);
            // anchored at the centre
            offsetX = 0.5F;
            float offsetY = 0.5F;
            orientation = this.northUp ? 0.0F : mapView.getMapOrientation();
            // Centre anchoring: a 40x40 icon gets bounds (-20,-20,20,20), centred on the location.
            bounds.offset(-((int) (offsetX * (float) w)), -((int) (offsetY * (float) h)));
            icon.setBounds(bounds);
            float rotation = orientation;
            Overlay.drawAt(canvas, icon, screenPoint.x, screenPoint.y, false, rotation - 0.0F);
        }
    }

    @Override
    public void dispose() {
        // Releases both providers; markerPosition keeps its last value.
        this.locationProvider.destroy();
        this.orientationProvider.destroy();
    }

    /**
     * These accessors use this class's own context field, so BaseOverlay.draw's setContext call
     * replaces the constructor context with the application context, and the base appContext stays
     * unset.
     */
    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void clear() {
        // This starts location updates: each fix is written straight into markerPosition, and the
        // next draw picks it up. With LocationProviderImpl, a repeat call replaces the stored
        // listener and starts location again.
        this.locationProvider.requestUpdates((new LocationProvider.LocationListener() {
            @Override
            public void onLocation(LatLng location) {
                markerPosition.setLatitude(location.getLatitude());
                markerPosition.setLongitude(location.getLongitude());
            }

        }));
    }
}
