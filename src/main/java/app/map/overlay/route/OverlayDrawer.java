/*
 * Declares the single draw hook that paints onto a Canvas for a MapView.
 */
package app.map.overlay.route;

import android.graphics.Canvas;

import org.osmdroid.views.MapView;

public abstract class OverlayDrawer
{
	public abstract void draw(Canvas canvas, MapView view);
}
