/*
 * Draws a single icon centred on the device position held in a mutable GeoPoint2, which callers
 * get through getPosition and update in place. Nothing is drawn while that position is exactly
 * 0,0. Each draw projects the position to screen pixels, reuses one Rect for the icon bounds and
 * draws the icon there.
 */
package app.map.overlay.impl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.map.Drawables;
import app.map.core.MapController;
import app.map.overlay.data.PositionOverlay;

import app.geo2.GeoPoint2;
import app.geo2.PlanarPoint;

import com.xaircraft.support.geo.LatLng;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class MobileOverlay extends AbstractDrawableOverlay implements PositionOverlay {
    public Rect bounds;
    public Drawable icon;
    public GeoPoint2 position;

    public MobileOverlay(MapController map) {
        super(map);
        new Paint();
        this.bounds = new Rect();
        Drawable drawable = ContextCompat.getDrawable(map.getView().getContext(), Drawables.ic_map_mobile);
        // Fails at construction if the drawable cannot be loaded, so drawOverlay uses icon with no
        // null check.
        Intrinsics.checkNotNull(drawable);
        this.icon = drawable;
        // the direction icon must exist but is not kept
        Intrinsics.checkNotNull(ContextCompat.getDrawable(map.getView().getContext(), Drawables.ic_map_mobile_direction));
        this.position = new LatLng();
    }

    @Override // app.map.overlay.data.PositionOverlay
    public GeoPoint2 getPosition() {
        return this.position;
    }

    @Override
    public void drawOverlay(Canvas canvas, MapController iMap) {
        // A point at exactly latitude 0 and longitude 0 is treated as no position and is never
        // drawn.
        if (this.position.getLatitude() == 0.0d && this.position.getLongitude() == 0.0d) {
            return;
        }
        PlanarPoint point = iMap.getProjection().fromLatLng(position.getLatitude(), position.getLongitude());
        int intrinsicWidth = icon.getIntrinsicWidth();
        int intrinsicHeight = icon.getIntrinsicHeight();
        // intrinsicWidth / 2 is integer division before widening, so an odd width of 25 gives 12.0
        // and the drawn box comes out about a pixel narrower than the drawable.
        double halfWidth = intrinsicWidth / 2;
        double halfHeight = intrinsicHeight / 2;
        // Centres the icon on the projected point; each edge is cast to int, which truncates
        // toward zero.
        bounds.set((int) (point.getX() - halfWidth), (int) (point.getY() - halfHeight),
                (int) (point.getX() + halfWidth), (int) (point.getY() + halfHeight));
        icon.setBounds(bounds);
        icon.draw(canvas);
    }
}
