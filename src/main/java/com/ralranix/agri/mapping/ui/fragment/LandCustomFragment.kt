/*
 * Screen for surveying a custom land, where a radio group switches the content area between the
 * segment, boundary, obstacle, no-spray and marker survey panels. onCreate reads the host activity
 * as MapToolbar and MapSettings and takes the toolbar's presenter as the current land. initHeader
 * finds and preselects the radio group, initFooter shows the segment panel to match, and initBody
 * wires the switching and the land action menu. Each switch sets two toolbar icons on the host and
 * swaps in a new child fragment.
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
import app.mapping.aitask.LandCustomMenuListener
import app.ui.fragment2.BaseFragment2
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum

class LandCustomFragment : BaseFragment2() {

    /**
     * Assigned in initHeader and used by initBody, so initHeader must run first or reading it
     * throws.
     */
    lateinit var workZoneRg: RadioGroup
    /**
     * Null when the host is not a MapToolbar or has no presenter; the action menu then never
     * opens.
     */
    var landInfo: LandManager? = null
    /**
     * Null unless the host activity implements MapToolbar; exposed as a plain field for Java
     * callers.
     */
    @JvmField
    var landDataProvider: MapToolbar? = null
    /**
     * Every toolbar call goes through ?., so a host that is not MapSettings gets no icon updates
     * and no move-end menu.
     */
    var toolbarHost: MapSettings? = null

    override fun getLayoutId(): Int = com.ralranix.agri.mapping.R.layout.mapping_fragment_custom_land

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        workZoneRg = container.findViewById(ResourceIds.mapping_rg_custom_land_zone)
        val info: RadioButton = container.findViewById(ResourceIds.mapping_rb_custom_land_work_zone_boundary)
        val obstacleRb: RadioButton = container.findViewById(ResourceIds.mapping_rb_custom_land_work_zone_obstacle)
        val segmentRb: RadioButton = container.findViewById(ResourceIds.mapping_rb_custom_land_work_zone_segment)
        val unsprayRb: RadioButton = container.findViewById(ResourceIds.mapping_rb_custom_land_work_zone_unspray)
        val markerRb: RadioButton = container.findViewById(ResourceIds.mapping_rb_custom_land_work_zone_marker)
        // Preselects the segment option; its panel and icons are set in initFooter rather than
        // through the change listener.
        workZoneRg.check(ResourceIds.mapping_rb_custom_land_work_zone_segment)
    }

    override fun initFooter(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // Mirrors the segment branch in initBody, so the first panel and the one shown after
        // reselecting segment match; change both together.
        toolbarHost?.setMaxZoom(MappingDrawableRes.mapping_ic_mapping_record_inverse)
        toolbarHost?.setZoom(MappingDrawableRes.mapping_selector_button_mapping_segment)
        fragmentKit.replace(ResourceIds.mapping_vg_custom_land_content, SurveySegmentFragment(), AnimRes.mapping_anim_slide_up_slow, AnimRes.mapping_anim_slide_down_slow)
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // Each change builds a fresh child fragment and replaces the content container with slide
        // animations. Segment uses the inverse record icon; every other option uses the normal
        // one.
        workZoneRg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                ResourceIds.mapping_rb_custom_land_work_zone_boundary -> {
                    toolbarHost?.setMaxZoom(MappingDrawableRes.mapping_ic_mapping_record)
                    toolbarHost?.setZoom(MappingDrawableRes.mapping_selector_button_mapping_bound)
                    fragmentKit.replace(ResourceIds.mapping_vg_custom_land_content, SurveyBoundFragment(), AnimRes.mapping_anim_slide_up_slow, AnimRes.mapping_anim_slide_down_slow)
                }

                ResourceIds.mapping_rb_custom_land_work_zone_obstacle -> {
                    toolbarHost?.setMaxZoom(MappingDrawableRes.mapping_ic_mapping_record)
                    toolbarHost?.setZoom(MappingDrawableRes.mapping_selector_button_mapping_obstacle)
                    fragmentKit.replace(ResourceIds.mapping_vg_custom_land_content, SurveyObstacleFragment(), AnimRes.mapping_anim_slide_up_slow, AnimRes.mapping_anim_slide_down_slow)
                }

                ResourceIds.mapping_rb_custom_land_work_zone_unspray -> {
                    toolbarHost?.setMaxZoom(MappingDrawableRes.mapping_ic_mapping_record)
                    toolbarHost?.setZoom(MappingDrawableRes.mapping_selector_button_mapping_no_spray)
                    fragmentKit.replace(ResourceIds.mapping_vg_custom_land_content, SurveyNoSprayFragment(), AnimRes.mapping_anim_slide_up_slow, AnimRes.mapping_anim_slide_down_slow)
                }

                ResourceIds.mapping_rb_custom_land_work_zone_segment -> {
                    toolbarHost?.setMaxZoom(MappingDrawableRes.mapping_ic_mapping_record_inverse)
                    toolbarHost?.setZoom(MappingDrawableRes.mapping_selector_button_mapping_segment)
                    fragmentKit.replace(ResourceIds.mapping_vg_custom_land_content, SurveySegmentFragment(), AnimRes.mapping_anim_slide_up_slow, AnimRes.mapping_anim_slide_down_slow)
                }

                ResourceIds.mapping_rb_custom_land_work_zone_marker -> {
                    toolbarHost?.setMaxZoom(MappingDrawableRes.mapping_ic_mapping_record)
                    toolbarHost?.setZoom(MappingDrawableRes.mapping_selector_button_mapping_marker)
                    fragmentKit.replace(ResourceIds.mapping_vg_custom_land_content, SurveyMarkerFragment(), AnimRes.mapping_anim_slide_up_slow, AnimRes.mapping_anim_slide_down_slow)
                }
            }
        }
        // Opens the menu of actions for the current land
        toolbarHost?.setOnMoveEnd {
            // Nothing happens when no land is loaded.
            landInfo?.let { currentLand ->
                val isSynced = currentLand.getLandStatus() == LandStatusEnum.SYNC
                val dialog = MenuDialog()
                // The upload entry gets !isSynced as its flag, so it differs between a land that
                // is already synced and one that is not.
                dialog.addMenuItem(MenuItem(MappingDrawableRes.mapping_selector_button_upload, !isSynced, uiHelper!!.getString2(StringResources.mapping_common_upload)))
                dialog.addMenuItem(MenuItem(MappingDrawableRes.mapping_selector_button_rename, uiHelper!!.getString2(StringResources.mapping_common_rename)))
                dialog.addMenuItem(MenuItem(MappingDrawableRes.mapping_selector_button_delete, uiHelper!!.getString2(StringResources.mapping_common_delete)))
                // Only this custom-land menu offers the altitude repair entry after upload, rename
                // and delete.
                dialog.addMenuItem(MenuItem(MappingDrawableRes.mapping_selector_button_repair, uiHelper!!.getString2(StringResources.mapping_fix_no_alt)))
                // The listener gets this fragment and the land captured now, so it acts on the
                // land that was current when the menu opened.
                dialog.itemListener = LandCustomMenuListener(this, currentLand)
                dialog.show(parentFragmentManager, "custom land")
            }
        }
    }

    /**
     * The casts are safe: a host lacking either interface leaves that field null instead of
     * failing. landInfo is read once here, so a presenter set later is not picked up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        landDataProvider = activity as? MapToolbar
        toolbarHost = activity as? MapSettings
        landInfo = landDataProvider?.presenter
    }

}
