/*
 * One click listener for the lands screen that picks its action from an integer kind given at
 * construction. Every shown kind casts the target to LandsActivity and acts on it. The actions
 * open the filter popup, show the overflow menu, enter search mode, collapse or expand the content
 * panel, hide the multi-select menu, or open the navigation drawer. A target that is not a
 * LandsActivity throws ClassCastException.
 */
package com.ralranix.agri.mapping.ui.activity

import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import app.menu.MenuItem
import app.mapping.aitask.SearchBarFragment
import app.mapping.bounds.MenuDialog
import app.mapping.landfilter.LandFilterPopup
import app.mapping.ui.listener.LandSearchCallback
import app.mapping.ui.listener.LandsPopupDismissListener
import app.mapping.ui.listener.LandsSortListener
import app.mapping.ui.listener.MultiModeMenuHandler
import app.resource.DimenRes
import app.resource.MappingDrawableRes
import app.resource.ResourceIds
import app.resource.StringResources

internal class ViewClickDispatcher(private val kind: Int, private val target: Any) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = target as LandsActivity
                // The popup is built and shown only when the activity has none yet; its dismiss
                // listener gets the activity.
                if (activity.landFilterPopup == null) {
                    activity.landFilterPopup = LandFilterPopup(activity.applicationContext)
                    val landsHeight =
                        activity.resources.getDimension(DimenRes.mapping_lands_content_height_open).toInt()
                    val actionBarHeight =
                        activity.resources.getDimension(DimenRes.mapping_draggable_actionbar_height).toInt()
                    // The first height is the open content height minus the action bar; for
                    // example, 600 px minus 56 px gives 544 px.
                    activity.landFilterPopup?.setHeight(landsHeight - actionBarHeight)
                    activity.landFilterPopup?.listener = LandsSortListener(activity)
                    activity.landFilterPopup?.setOnDismissListener(LandsPopupDismissListener(activity))
                    val popup = activity.landFilterPopup!!
                    val anchor = activity.draggableLayout
                    // From API 24, the height is reset to fill from the anchor's visible bottom to
                    // the screen bottom; for example, 1920 px minus 700 px gives 1220 px.
                    if (Build.VERSION.SDK_INT >= 24) {
                        // Stretch the popup from the anchor down to the bottom of the screen
                        val rect = Rect()
                        anchor.getGlobalVisibleRect(rect)
                        popup.height = anchor.resources.displayMetrics.heightPixels - rect.bottom
                        popup.showAsDropDown(anchor, 0, 0)
                    } else {
                        popup.showAsDropDown(anchor, 0, 0)
                    }
                }
            }

            1 -> {
                val activity = target as LandsActivity
                // The menu has two entries, multi-edit and refresh, and MultiModeMenuHandler
                // handles the chosen entry.
                val menu = MenuDialog()
                menu.addMenuItem(
                    MenuItem(
                        MappingDrawableRes.mapping_selector_button_multi_select,
                        activity.getString(StringResources.mapping_common_multi_edit)
                    )
                )
                menu.addMenuItem(
                    MenuItem(
                        MappingDrawableRes.mapping_selector_button_refresh,
                        activity.getString(StringResources.mapping_common_refresh)
                    )
                )
                menu.itemListener = MultiModeMenuHandler(activity)
                menu.show(activity.getSupportFragmentManager(), "lands")
            }

            2 -> {
                val activity = target as LandsActivity
                // Search mode turns off pull-to-refresh and the multi-land overlay, turns on the
                // search result overlay, and sets the searching flag.
                activity.landsRl.setPullDownRefreshEnable(false)
                activity.multiLandOverlay.setEnabled(false)
                activity.searchResultOverlay.setEnabled(true)
                activity.isSearching = true
                activity.clusterManager.let {
                    // Clearing and then reclustering redraws the map for search mode.
                    it.clearClusters()
                    it.recluster()
                }
                val searcher = SearchBarFragment()
                searcher.listener = LandSearchCallback(activity)
                val container = ResourceIds.mapping_vg_lands_action_menu
                // The search bar replaces the fragment in the action menu container, and its
                // results go to LandSearchCallback.
                activity.navigator.replaceDefault(container, searcher)
                val containerRl = ResourceIds.mapping_vg_lands_map_container
                val containerRl1 = activity.findViewById<FrameLayout>(containerRl) as FrameLayout
                val containerRl2 =
                    activity.findViewById<FrameLayout>(containerRl) as FrameLayout
                containerRl1.layoutParams = containerRl2.layoutParams
            }

            3 -> {
                val activity = target as LandsActivity
                // The flag picks the direction: false for kind 3 and true for kind 4.
                activity.animateContent(false)
            }

            4 -> {
                val activity = target as LandsActivity
                activity.animateContent(true)
            }

            5 -> {
                val activity = target as LandsActivity
                activity.hideMultiModeMenu()
            }

            6 -> {
                val activity = target as LandsActivity
                val drawerId = ResourceIds.drawerlayout
                val drawer = activity.findViewById<DrawerLayout>(drawerId)
                // Opens the drawer from the start edge, the same one CloseDrawerAction closes.
                drawer.openDrawer(Gravity.START)
            }

            else -> throw NullPointerException()
        }
    }
}
