/*
 * Draws a land parcel's four-line label onto a canvas when invoked as a no-argument function. Its
 * position, line height and text width are fixed at construction.
 */
package com.ralranix.agri.operation.record.ui.map.overlay

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point

class LandInfoDrawAction(
    private val canvas: Canvas,
    private val id: String,
    private val point: Point,
    private val textWidth: Float,
    private val height: Float,
    private val paint: Paint,
    private val name: String,
    private val formatAreaSize: String,
    private val scale: Int
) : () -> Unit {


    override fun invoke() {
        drawLabels()
    }

    // Four lines stacked around the point: id, name, area, scale
    private fun drawLabels() {
        canvas.apply {
            paint.let { paint ->
                val title = "#$id"
                // This is the left edge, not the centre: subtracting half the text width centres
                // each line on point.x for a left-aligned paint, e.g. x 100 and width 40 start at
                // 80.
                val centerX = point.x.toFloat() - textWidth / 2
                val centerY = point.y.toFloat()
                // The title baseline sits one line height above point.y, and each later line steps
                // down by one height.
                drawText(title, centerX, centerY - height, paint)
                drawText(name, point.x.toFloat() - textWidth / 2, point.y.toFloat(), paint)
                drawText(
                    formatAreaSize,
                    point.x.toFloat() - textWidth / 2,
                    point.y.toFloat() + height,
                    paint
                )
                drawText(
                    "$scale %",
                    point.x.toFloat() - textWidth / 2,
                    point.y.toFloat() + height * 2,
                    paint
                )
            }
        }
    }
}
