/*
 * Closes the start-edge drawer of the activity's drawer layout; the cast throws if the looked-up
 * view is not a DrawerLayout.
 */
package com.ralranix.agri.mapping.ui.activity

import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import app.resource.ResourceIds

internal class CloseDrawerAction(private val activity: LandsActivity) : () -> Unit {

    override fun invoke() {
        val drawerId = ResourceIds.drawerlayout
        val drawer = activity.findViewById<android.view.View>(drawerId) as DrawerLayout
        drawer.closeDrawer(Gravity.START)
    }
}
