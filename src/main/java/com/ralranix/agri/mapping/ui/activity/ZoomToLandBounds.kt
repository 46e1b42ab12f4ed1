/*
 * Zooms the map to fit a loaded land's first boundary, parsing that boundary from the land's GIS
 * JSON into a list of coordinates.
 */
package com.ralranix.agri.mapping.ui.activity

import app.util.GsonHolder
import com.ralranix.agri.mapping.database.entity.LandV5Data
import com.ralranix.cloud.agri.model.LandBean
import com.xaircraft.support.geo.LatLng

internal class ZoomToLandBounds(private val activity: LandsActivity) : (LandV5Data?) -> Unit {
    override fun invoke(land: LandV5Data?) {

        // A null land or null GIS string does nothing. Parse failures are printed and leave the
        // map unchanged.
        land?.gis?.let { gis ->
            try {
                val landBounds =
                    GsonHolder.gson.fromJson(gis, LandBean::class.java).bounds
                // At least three points are required, so an empty bounds list or a one- or
                // two-point boundary is skipped.
                if (landBounds.isNotEmpty() && landBounds[0].points.size >= 3) {

                    val bounds = landBounds[0]
                    val points = mutableListOf<LatLng>()

                    bounds.points.forEach {
                        points.add(LatLng(it.lat, it.lng))
                    }

                    // Padding of 50 dp, converted to pixels, keeps the boundary away from the
                    // screen edges.
                    activity.map.zoomController.zoomToBounds(
                        points,
                        activity.kit.handler.dpToPx(50f)
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
