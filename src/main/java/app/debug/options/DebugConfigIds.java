/*
 * Extends PrescriptionOverlay and exposes a shared, mutable static array of option ids.
 */
package app.debug.options;

import app.map.overlay9.PrescriptionOverlay;

public final class DebugConfigIds extends PrescriptionOverlay {

    public static int[] optionIds;
}
