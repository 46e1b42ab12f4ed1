package units.format.defaults

import app.unit.AreaUnit
import app.unit.LengthUnits

/** The unit formatters that the screens share. */
object AreaUnitConstants {
    /** Heights and distances in metres show in the length unit that the user chose. */
    @JvmStatic
    val altitudeFormatter: AreaUnit
        get() = LengthUnits.getDefault()
}
