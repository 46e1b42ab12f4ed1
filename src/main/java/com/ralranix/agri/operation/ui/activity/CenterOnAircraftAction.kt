/*
 * Moves the map to the selected device's flight-mode latitude and longitude through the map's zoom
 * controller; with no selected device it does nothing.
 */
package com.ralranix.agri.operation.ui.activity

import com.xaircraft.support.geo.LatLng

internal class CenterOnAircraftAction(private val menu: MapToolMenu) : () -> Unit {

    override fun invoke() {

        menu.activity.deviceManager.selected?.apply {

            flightMode.apply {
                menu.activity.requireMap().zoomController.moveTo(
                    LatLng(
                        latitude, longitude
                    )
                )
            }
        }
    }
}
