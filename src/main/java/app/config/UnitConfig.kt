package app.config

import app.unit.AreaUnits
import app.unit.VolumeUnits
import com.ralranix.agri.operation.uav.p.component.route.model.build.DosageUnit

/**
 * The user's units for values that the route screens show. Built on first use, after the
 * application has read the chosen units (AgriApplication calls VolumeUnits/AreaUnits.init).
 */
object UnitConfig {
    /** Dosage in the chosen volume per chosen area. */
    @JvmField
    val dosageUnit = DosageUnit(VolumeUnits.getDefault(), AreaUnits.getDefault())
}
