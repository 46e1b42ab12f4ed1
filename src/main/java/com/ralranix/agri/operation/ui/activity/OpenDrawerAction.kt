/*
 * Opens the operation home drawer from its start edge; dispatcher kind 1 closes the same drawer.
 */
package com.ralranix.agri.operation.ui.activity

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.resources.ViewIds

internal class OpenDrawerAction(private val activity: OperationHomeActivity) : () -> Unit {

    override fun invoke() {
        val drawerLayout = activity.findViewById<DrawerLayout>(ViewIds.drawer_layout_operation_home)

        drawerLayout.openDrawer(GravityCompat.START)
    }
}
