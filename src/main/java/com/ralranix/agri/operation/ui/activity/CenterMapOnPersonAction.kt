/*
 * Menu action; invoking it calls centerMapOnLocation on the menu's activity.
 */
package com.ralranix.agri.operation.ui.activity

internal class CenterMapOnPersonAction(
    private val menu: MapToolMenu
) : () -> Unit {

    override fun invoke() {

        menu.activity.centerMapOnLocation()
    }
}
