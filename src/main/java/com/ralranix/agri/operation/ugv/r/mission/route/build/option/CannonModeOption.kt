/*
 * Shows a bottom sheet that lists the saved cannon swing configs and ends with a customize entry.
 * LoadSwingConfigs reads the configs in a task. Its success callback fills the adapter, preselects
 * the profile's label and hands clicks to CannonConfigClickListener. When no configs are saved,
 * the sheet goes straight to the gimbal dialog instead. Callers must set rugv and cannonOption
 * before the sheet opens, because openGimbalDialog reads both.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.DrawableRes
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.talvevex.RugvDevice
import app.ugv.dialog.list.CannonGimbalAdapter
import app.ugv.task.map.option.CannonConfigClickListener
import app.ui.decoration.SpacingItemDecoration
import app.ui.fragment2.BaseBottomSheetFragment
import app.task.LambdaSingleTask
import app.kit.res.DimenResources
import app.menu.MenuItem
import com.ralranix.agri.operation.ugv.r.mission.route.build.CannonOption

class CannonModeOption : BaseBottomSheetFragment() {
    val adapter = CannonGimbalAdapter()
    /**
     * Adapter position to preselect; -1 leaves nothing selected.
     */
    var selectedIndex = -1
    lateinit var rugv: RugvDevice

    lateinit var cannonOption: CannonOption

    override fun getLayoutId() = LayoutIds.r_ugv_dialog_cannon_mode_option

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(ViewIds.rcv_cannon_modes).also {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            it.adapter = adapter
            val itemDividerMarginSize = uiHelper!!.getDimension2(DimenResources.base_dimen_item_divider_x).toInt()
            val decoration = SpacingItemDecoration(itemDividerMarginSize)
            it.addItemDecoration(decoration)
        }
        // The adapter is filled only in the success callback, so the list stays empty until the
        // load task finishes.
        val task = LambdaSingleTask(LoadSwingConfigs)
        task.onSuccess {
            // With no saved configs, the sheet opens the gimbal dialog, which also dismisses this
            // sheet.
            if (it.configs.isEmpty()) {
                openGimbalDialog(this)
                return@onSuccess
            }
            //restore from profile
            if (it.configs[it.label] == null) {
                selectedIndex = it.configs.size
            } else {
                // Positions are counted in map iteration order, the same order in which items are
                // added below; if no config name equals the label, selectedIndex stays -1.
                var index = 0
                for ((_, config) in it.configs) {
                    if (config.name == it.label) {
                        selectedIndex = index
                        break
                    }
                    index++
                }
            }
            for ((name, config) in it.configs) {
                // Each config item carries its config as a tag; the customize item added next has
                // no tag.
                adapter.addLast(MenuItem(DrawableRes.base_ic_custom_land, true, name).also { item -> item.tag = config })
            }
            adapter.addLast(MenuItem(DrawableRes.base_ic_custom_land, true, getString(StringResources.r_ugv_mission_customize)))
            if (selectedIndex > -1) {
                adapter.tracker.setSelection(selectedIndex, true)
            }
            adapter.listener = CannonConfigClickListener(this)
        }
        task.start()

    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(ViewIds.btn_cannon_mode_option_close).setOnClickListener { dismiss() }
    }

    override fun initFooter(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
    }

    companion object {
        val defaultIndex = 0;
        /**
         * Clearing configName makes UpdateSaveButtonUi treat the option as unsaved. A detached
         * fragment has no activity, so nothing happens and the sheet stays open.
         */
        fun openGimbalDialog(option: CannonModeOption) {
            val activity = option.activity ?: return
            val dialog = CannonGimbalOptionDialog()
            option.cannonOption.configName = null
            dialog.cannonOption = option.cannonOption
            dialog.rugv = option.rugv
            dialog.show(activity.supportFragmentManager, "")

            option.dismiss()
        }
    }

}
