/*
 * Turns an atomizer icon to follow a sector thumb board inflated from the vertical layout.
 * Construction inflates the layout, sets the icon once from the board's current data, and
 * registers a listener so every board change recomputes the angle. setData replaces the board's
 * data and redraws it, without calling updateRotation itself.
 */
package com.xa.kit.widget.thumbboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.resources5.LayoutRes
import app.resources5.ViewIds

class LeftVerticalAtomizerControllerWidget : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(LayoutRes.layout_left_vertical_atomizer_controller, this)
        // Initial alignment uses whatever data the layout gave the board, since no change event
        // has fired yet.
        updateRotation(findViewById<SectorThumbBoardView>(ViewIds.view_atomizer).data)
        findViewById<SectorThumbBoardView>(ViewIds.view_atomizer).setListener { _, data ->
            updateRotation(data)
        }
        findViewById<SectorThumbBoardView>(ViewIds.view_atomizer).invalidate()
    }

    // Turns the atomizer icon to the middle of the selected range, offset by the board's rotation
    private fun updateRotation(data: SectorThumbBoardView.SectorData) {
        val currentVal =
            findViewById<SectorThumbBoardView>(ViewIds.view_atomizer).data.rotation
        val correctionVal = (data.valueEnd + data.valueStart) / 2
        // Range start 30 and end 90 give midpoint 60; with board rotation 10 the icon gets 70, or
        // 10 - 60 = -50 when the board's flip is set.
        findViewById<ImageView>(ViewIds.iv_atomizer).rotation = if (findViewById<SectorThumbBoardView>(ViewIds.view_atomizer).data.flip) {
            -(correctionVal + -currentVal)
        } else {
            correctionVal + currentVal
        }
    }

    fun setData(data: SectorThumbBoardView.SectorData) {
        findViewById<SectorThumbBoardView>(ViewIds.view_atomizer).data = data
        findViewById<SectorThumbBoardView>(ViewIds.view_atomizer).invalidate()
    }

}
