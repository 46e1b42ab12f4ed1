package com.ralranix.agri.mapping.ui.activity

import com.geo.core.unit.AreaUnits
import com.geo.core.unit.LengthUnits
import com.ralranix.agri.map.measure.format.FieldFormatter

/**
 * Formats area and perimeter in the default area and length units only.
 */
internal class CoordinateFormatter : FieldFormatter(0, 1) {
    override fun formatArea(value: Double): String {
        return AreaUnits.DEFAULT.formatter.format(value).toString()
    }

    override fun formatPerimeter(value: Double): String {
        return LengthUnits.DEFAULT.formatter.format(value).toString()
    }
}
