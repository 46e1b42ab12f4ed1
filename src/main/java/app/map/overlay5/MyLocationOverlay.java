/*
 * Draws the device position from a LocationProvider as two stacked icons: a direction icon
 * anchored by its bottom centre and a location icon centred on the point. They are drawn in that
 * order, so the location icon sits on top. Each draw2 call reads the provider afresh, copies the
 * coordinates into the overlay's own LatLng and projects that to the screen. Each icon's angle is
 * the zoom controller's getZoomLevel value minus the orientation provider's reading.
 */
package app.map.overlay5;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.xaircraft.support.geo.LatLng;

import org.osmdroid.views.overlay.Overlay;

import app.map.adapter.location.LocationProvider;
import app.map.adapter.location.OrientationProvider;
import app.map.core.MapController;
import app.map.core.MapProjection;
import app.geo2.GeoPoint2;
import app.geo2.PlanarPoint;
import app.map.overlay7.OverlayRenderer;
import app.resources5.DrawableRes;

public final class MyLocationOverlay extends BaseOverlay implements OverlayRenderer {
    
    public final MapController mapController;
    public final LocationProvider locationProvider;
    public final OrientationProvider orientationProvider;
    /**
     * Holder for the latest fix; both icons are projected from this copy rather than from the
     * provider's object.
     */
    public final GeoPoint2 location;
    public Drawable directionIcon;
    public Drawable locationIcon;

    public MyLocationOverlay(MapController map, LocationProvider locationProvider, OrientationProvider orientationProvider) {
        super(map);
        
        this.mapController = map;
        this.locationProvider = locationProvider;
        this.orientationProvider = orientationProvider;
        this.location = new LatLng(0.0, 0.0);
        
        this.directionIcon = ContextCompat.getDrawable(map.getView().getContext(), DrawableRes.map_ic_my_location_direction);
        this.locationIcon = ContextCompat.getDrawable(map.getView().getContext(), DrawableRes.map_ic_my_location);
    }

    @Override
    public void draw2(Canvas canvas, MapController map) {
        LatLng curLoc = this.locationProvider.getLocation();
        // Drawing is skipped when both coordinates are exactly 0, which marks a missing location.
        if (curLoc.getLatitude() == 0.0 && curLoc.getLongitude() == 0.0) {
            return;
        }
        
        this.location.setLatitude(curLoc.getLatitude());
        this.location.setLongitude(curLoc.getLongitude());

        MapProjection projection = map.getProjection();
        Drawable dirIcon = this.directionIcon;
        if (dirIcon != null) {
            PlanarPoint pos = projection.toPoint(this.location);
            int width = dirIcon.getIntrinsicWidth();
            int height = dirIcon.getIntrinsicHeight();
            Rect bounds = new Rect(0, 0, width, height);
            // Bottom centre on the point; for example, a 48×48 icon spans (-24,-48)-(24,0).
            bounds.offset(-(int)(width * 0.5f), -(int)(height * 1.0f));
            dirIcon.setBounds(bounds);
            
            // Orientation and the getZoomLevel value are read again for the second icon, so both
            // icons share an angle only if neither value changes between the reads.
            float rotation = this.orientationProvider.getOrientation();
            float mapRot = this.mapController.getZoomController().getZoomLevel();
            
            float finalRotation = mapRot - rotation;
            
            Overlay.drawAt(canvas, dirIcon, (int)pos.getX(), (int)pos.getY(), false, finalRotation);
        }

        MapProjection mapProj = map.getProjection();
        Drawable locIcon = this.locationIcon;
        if (locIcon != null) {
            PlanarPoint pos = mapProj.toPoint(this.location);
            int width = locIcon.getIntrinsicWidth();
            int height = locIcon.getIntrinsicHeight();
            Rect bounds = new Rect(0, 0, width, height);
            // Centred on the point instead: a 48×48 icon spans (-24,-24)-(24,24).
            bounds.offset(-(int)(width * 0.5f), -(int)(height * 0.5f));
            locIcon.setBounds(bounds);
            
            float rotation = this.orientationProvider.getOrientation();
            float mapRot = this.mapController.getZoomController().getZoomLevel();
            float finalRotation = mapRot - rotation;
            
            Overlay.drawAt(canvas, locIcon, (int)pos.getX(), (int)pos.getY(), false, finalRotation);
        }
    }

    @Override
    public void removeFromMap() {
        this.mapController.getOverlayManager().remove(this);
    }

    /**
     * Empty, so dispose leaves the overlay attached; removeFromMap detaches it.
     */
    @Override
    public void dispose() {
    }
}
