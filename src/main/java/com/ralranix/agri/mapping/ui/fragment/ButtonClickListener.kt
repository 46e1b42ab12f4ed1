/*
 * Dispatches the three buttons of the no-spray screen by index; each branch casts target to
 * SurveyNoSprayFragment and works through its presenter, map and fragment manager. Any index other
 * than 0, 1 or 2 does nothing.
 */
package com.ralranix.agri.mapping.ui.fragment

import android.view.View
import app.map.geometry.GeometryUtils
import app.mapping.aitask.SurveyNoSprayConfirmListener
import app.mapping.bounds.NoSprayDetailsFragment
import app.mapping.bounds.RoundRouteSettingFragment
import com.xaircraft.support.geo.LatLng

// index 0: points of the current no-spray area, 1: its settings, 2: zoom the map to it
internal class ButtonClickListener(val index: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val fragment = target as SurveyNoSprayFragment
                val noSprayDetailsFragment = NoSprayDetailsFragment()
                // After an item is picked, the callback refreshes the fragment's info texts,
                // highlighted polygon and scroll flag.
                noSprayDetailsFragment.onItemSelected = NoSprayDetailsCallback(fragment)
                noSprayDetailsFragment.show(fragment.parentFragmentManager, "")
            }

            1 -> {
                val fragment = target as SurveyNoSprayFragment
                val type = fragment.presenter?.getLandType()
                // The settings dialog opens only when the land type's ordinal is 1; a null
                // presenter or any other type leaves the click without effect.
                if (type != null && type.ordinal == 1) {
                    RoundRouteSettingFragment().apply {
                        dismissListener = SurveyNoSprayConfirmListener(fragment)
                    }.show(fragment.parentFragmentManager, "")
                }
            }

            2 -> {
                val fragment = target as SurveyNoSprayFragment
                fragment.presenter?.selectedPath?.apply {
                    val boundingCircle = GeometryUtils.boundingCircle(recordPoints)
                    // x is used as latitude and y as longitude; the move is skipped when either is
                    // exactly 0.0, and nothing happens when no path is selected.
                    if (boundingCircle.x != 0.0 && boundingCircle.y != 0.0) {
                        fragment.map.zoomController.moveTo(LatLng(boundingCircle.x, boundingCircle.y))
                    }
                }
            }
        }
    }
}
