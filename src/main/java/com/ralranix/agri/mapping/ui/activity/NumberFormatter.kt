/*
 * Provides a measure track whose perimeter and area labels are formatted in the app's default
 * length and area units.
 */
package com.ralranix.agri.mapping.ui.activity

import app.map.measure.MeasureTrack
import app.unit.AreaUnits
import app.unit.LengthUnits

class NumberFormatter : MeasureTrack(0, 1) {
    override fun formatPerimeter(perimeter: Double): String {
        return LengthUnits.getDefault().format(perimeter).toString()
    }

    override fun formatArea(e: Double): String {
        return AreaUnits.getDefault().format(e).toString()
    }
}
