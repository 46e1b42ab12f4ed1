/*
 * Subclasses the imported measuring track so that area and perimeter values are shown as text in
 * the default area and length units.
 */
package com.ralranix.agri.mapping.ui.activity

import app.unit.AreaUnits
import app.unit.LengthUnits
import app.map.measure.MeasureTrack as FieldFormatter

internal class CoordinateFormatter : FieldFormatter(0, 1) {
    override fun formatArea(value: Double): String {
        return AreaUnits.getDefault().format(value).toString()
    }

    override fun formatPerimeter(value: Double): String {
        return LengthUnits.getDefault().format(value).toString()
    }
}
