/*
 * Menu action that pans the map through its zoom controller to the selected device's flight-mode
 * coordinates, and does nothing when no device is selected.
 */
package com.ralranix.agri.operation.ui.activity

import com.xaircraft.support.geo.LatLng

internal class CenterOnAircraftPositionAction(
    private val menu: MapToolMenu
) : () -> Unit {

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
