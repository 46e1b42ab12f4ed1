/*
 * Abstract osmdroid map overlay that also takes on the TileOverlay type.
 */
package app.map.overlay9;

import app.map.overlay7.TileOverlay;

import org.osmdroid.views.overlay.Overlay;

public abstract class PrescriptionOverlay extends Overlay implements TileOverlay {
}
