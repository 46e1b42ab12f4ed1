/*
 * Opens the advanced route-planning settings as a dialog when the bound view is clicked. Each
 * click builds a new RouteCommonSettingFragment, gives it the advanced-option title, and shows it
 * through the owning screen's parent fragment manager under the tag "DIALOG".
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.view.View
import app.common.ResUtils
import app.uav.resource.StringResources
import app.uav.route.planning.RouteCommonSettingFragment

class AdvancedOptionClickListener(private val standard: RoutePlanningContentStandard) : View.OnClickListener {

    override fun onClick(view: View) {
        val routeCommonSettingFragment: RouteCommonSettingFragment =
            RouteCommonSettingFragment()
        routeCommonSettingFragment.setTitle2(
            try {
                ResUtils.resources.getString(
                    StringResources.p_uav_route_planning_option_adavanced
                )
            } catch (e: Exception) {
                // If the string lookup throws, the title falls back to a placeholder text and the
                // dialog still opens.
                e.printStackTrace()
                "[String Error]"
            }
        )
        val fragmentManager = this.standard.parentFragmentManager
        // DialogFragment.show can throw IllegalStateException, for example once the fragment
        // manager has saved its state. In that case the click simply does nothing.
        try {
            routeCommonSettingFragment.show(
                fragmentManager,
                "DIALOG"
            )
        } catch (e: IllegalStateException) {
            // Failing to show the dialog is ignored.
        }
    }
}
