/*
 * Holds one mutable visibility flag, which is true unless changed.
 */
package app.map.overlay.route;

public final class OverlayOptions
{
	public boolean visible = true;
}
