/*
 * Menu action that calls the menu's activity centerMapOnLocation when invoked.
 */
package com.ralranix.agri.operation.ui.activity

internal class CenterMapOnLocationAction(private val menu: MapToolMenu) : () -> Unit {

    override fun invoke() {

        menu.activity.centerMapOnLocation()
    }
}
