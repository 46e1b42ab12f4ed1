/*
 * Screen for surveying a spot land, where a radio group switches the content area between the
 * spot, boundary, obstacle and home survey panels. Setup matches the custom land screen. onCreate
 * takes the MapToolbar and MapSettings roles and the presenter from the host activity. initHeader
 * preselects the pinpoint option, and initFooter shows the spot panel to match. initBody swaps a
 * new child fragment and two toolbar icons on each change, and opens a three-entry action menu
 * when the host reports a move end.
 */
package com.ralranix.agri.mapping.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.resource.AnimRes
import app.resource.LayoutRes
import app.resource.MappingDrawableRes
import app.resource.ResourceIds
import app.resource.StringResources
import mapping.view.contract.MapSettings
import mapping.view.contract.MapToolbar
import land.edit.LandManager
import app.menu.MenuItem
import app.mapping.bounds.MenuDialog
import app.mapping.aitask.LandSpotMenuListener
import app.ui.fragment2.BaseFragment2
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum

class LandSpotFragment : BaseFragment2() {

    /**
     * Assigned in initHeader and read by initBody; reading it before initHeader runs throws.
     */
    lateinit var workZoneRg: RadioGroup
    /**
     * Null when the host has no presenter or is not a MapToolbar, in which case the menu is
     * skipped.
     */
    var landInfo: LandManager? = null
    @JvmField
    var landDataProvider: MapToolbar? = null
    /**
     * Null for hosts that do not implement MapSettings; all its calls are then skipped.
     */
    var toolbarHost: MapSettings? = null

    override fun getLayoutId(): Int = com.ralranix.agri.mapping.R.layout.mapping_fragment_spot_land

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        workZoneRg = container.findViewById(ResourceIds.mapping_rg_spot_land_work_zone)
        val info: RadioButton = container.findViewById(ResourceIds.rb_pinpoint_route_work_zone_boundary)
        val barrierRb: RadioButton = container.findViewById(ResourceIds.rb_pinpoint_route_work_zone_barrie)
        val pinpointRb: RadioButton = container.findViewById(ResourceIds.rb_pinpoint_route_work_zone_pinpoint)
        val homeRb: RadioButton = container.findViewById(ResourceIds.rb_pinpoint_route_work_zone_home)
        // Preselects pinpoint before initBody registers the listener; initFooter shows the
        // matching spot panel.
        workZoneRg.check(ResourceIds.rb_pinpoint_route_work_zone_pinpoint)
    }

    override fun initFooter(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // Same icons and panel as the pinpoint branch below; keep the two in step.
        toolbarHost?.setMaxZoom(MappingDrawableRes.mapping_ic_mapping_record_inverse)
        toolbarHost?.setZoom(MappingDrawableRes.mapping_selector_button_mapping_spot)
        fragmentKit.replace(ResourceIds.mapping_vg_spot_land_content, SurveySpotFragment(), AnimRes.mapping_anim_slide_up_slow, AnimRes.mapping_anim_slide_down_slow)
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // Pinpoint uses the inverse record icon; boundary, barrier and home use the normal one.
        // The home option reuses the marker icon and SurveyMarkerFragment.
        workZoneRg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                ResourceIds.rb_pinpoint_route_work_zone_boundary -> {
                    toolbarHost?.setMaxZoom(MappingDrawableRes.mapping_ic_mapping_record)
                    toolbarHost?.setZoom(MappingDrawableRes.mapping_selector_button_mapping_bound)
                    fragmentKit.replace(ResourceIds.mapping_vg_spot_land_content, SurveyBoundFragment(), AnimRes.mapping_anim_slide_up_slow, AnimRes.mapping_anim_slide_down_slow)
                }

                ResourceIds.rb_pinpoint_route_work_zone_barrie -> {
                    toolbarHost?.setMaxZoom(MappingDrawableRes.mapping_ic_mapping_record)
                    toolbarHost?.setZoom(MappingDrawableRes.mapping_selector_button_mapping_obstacle)
                    fragmentKit.replace(ResourceIds.mapping_vg_spot_land_content, SurveyObstacleFragment(), AnimRes.mapping_anim_slide_up_slow, AnimRes.mapping_anim_slide_down_slow)
                }

                ResourceIds.rb_pinpoint_route_work_zone_pinpoint -> {
                    toolbarHost?.setMaxZoom(MappingDrawableRes.mapping_ic_mapping_record_inverse)
                    toolbarHost?.setZoom(MappingDrawableRes.mapping_selector_button_mapping_spot)
                    fragmentKit.replace(ResourceIds.mapping_vg_spot_land_content, SurveySpotFragment(), AnimRes.mapping_anim_slide_up_slow, AnimRes.mapping_anim_slide_down_slow)
                }

                ResourceIds.rb_pinpoint_route_work_zone_home -> {
                    toolbarHost?.setMaxZoom(MappingDrawableRes.mapping_ic_mapping_record)
                    toolbarHost?.setZoom(MappingDrawableRes.mapping_selector_button_mapping_marker)
                    fragmentKit.replace(ResourceIds.mapping_vg_spot_land_content, SurveyMarkerFragment(), AnimRes.mapping_anim_slide_up_slow, AnimRes.mapping_anim_slide_down_slow)
                }
            }
        }
        // Opens the menu of actions for the current land
        toolbarHost?.setOnMoveEnd {
            landInfo?.let { currentLand ->
                val name = currentLand.land.name
                val isSynced = currentLand.getLandStatus() == LandStatusEnum.SYNC
                val dialog = MenuDialog()
                // The upload entry's flag is !isSynced, so it depends on whether the land is
                // already synced.
                dialog.addMenuItem(MenuItem(MappingDrawableRes.mapping_selector_button_upload, !isSynced, uiHelper.getString2(StringResources.mapping_common_upload)))
                dialog.addMenuItem(MenuItem(MappingDrawableRes.mapping_selector_button_rename, uiHelper.getString2(StringResources.mapping_common_rename)))
                dialog.addMenuItem(MenuItem(MappingDrawableRes.mapping_selector_button_delete, uiHelper.getString2(StringResources.mapping_common_delete)))
                // Unlike the custom land menu, this one has only upload, rename and delete and no
                // altitude repair entry.
                dialog.itemListener = LandSpotMenuListener(this, currentLand, name)
                // Uses the same dialog tag as the custom land screen.
                dialog.show(parentFragmentManager, "custom land")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Safe casts leave the fields null for a host missing either interface; the presenter is
        // read only once, here.
        landDataProvider = activity as? MapToolbar
        toolbarHost = activity as? MapSettings
        landInfo = landDataProvider?.presenter
    }

}
