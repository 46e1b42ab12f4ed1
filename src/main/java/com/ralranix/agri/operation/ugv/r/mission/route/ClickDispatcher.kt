/*
 * Sends each tap on the spread-task design screen to an action chosen by kind. In every branch,
 * target is cast to DesignerCustomFieldSpreadTaskFragment. The branch then reads that fragment's
 * task context, built route and path lists, and either opens a dialog or swaps an option panel
 * into the route plan content area. The option panels call the fragment's buildRoute, so the route
 * is rebuilt after each change.
 */
package com.ralranix.agri.operation.ugv.r.mission.route

import android.view.View
import app.resources2.R
import app.ugv.task.map.DosageOptionFragment
import app.ugv.task.map.SpreadClearBreakPointCallback
import app.ugv.task.map.SpreadValueChangeListener
import app.ugv.task.map.option.StartOptionFragment
import app.ugv.task.model.CustomPath
import app.mission.route.upload.RouteStarterDialog
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.CustomRouteRangeOptionDialog
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.GoHomeOptionFragment

/**
 * One instance is made per button, and kind fixes the action for its whole life; a kind outside
 * the companion constants throws on the first click.
 */
class ClickDispatcher(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The fragment is removed only while it is still added, so a second tap during removal
            // does nothing.
            BACK       -> {
                (target as DesignerCustomFieldSpreadTaskFragment).takeIf { it.isAdded }?.also {
                    it.fragmentKit.remove(it)
                }
            }
            // Shows the upload confirmation dialog with the current route state, the built route
            // and the start work from the last buildRoute call.
            UPLOAD     -> {
                (target as DesignerCustomFieldSpreadTaskFragment).also { fragment ->
                    RouteStarterDialog().apply {
                        this.routeState = fragment.taskContext
                        this.routeInfo = fragment.builtRoute
                        this.gnssConfig = fragment.startWork
                        // Upload is treated as resuming a task whenever the task context already
                        // holds a route.
                        this.resumeTask = fragment.taskContext.route != null
                        this.uploadCallback = SpreadClearBreakPointCallback(fragment)
                        this.show(fragment.parentFragmentManager, "RouteStarterConfirmDialog")
                    }
                }
            }
            // The range picker opens only while no recovered work is selected; otherwise the tap
            // is ignored.
            RANGE      -> {
                (target as DesignerCustomFieldSpreadTaskFragment).takeIf {
                    it.selectedWork == null
                }?.also { fragment ->
                    val option = fragment.taskContext.option
                    CustomRouteRangeOptionDialog().apply {
                        this.routePaths = fragment.customPaths
                        this.taskOption = option
                        // Preloads the dialog with the current selection, so reopening it shows
                        // the earlier choice.
                        this.updateRangePaths(fragment.selectedPaths)
                        // The route is rebuilt once, when the dialog completes, not on every item
                        // change.
                        this.onCompleteAction = {
                            fragment.buildRoute()
                        }
                        // Selection holds at most one path: the list is cleared first, and the
                        // path is added back only when it was checked.
                        this.onItemChangeListener = { p: CustomPath, b: Boolean ->
                            fragment.selectedPaths.clear()
                            if (b) {
                                fragment.selectedPaths.add(p)
                            }
                        }
                    }.also {
                        // Uses the same content container as the start and go-home option panels.
                        fragment.fragmentKit.replaceDefault(R.id.rover_fl_route_plan_content, it)
                    }

                }
            }
            SPREAD     -> {
                (target as DesignerCustomFieldSpreadTaskFragment).also { fragment ->
                    val task = fragment.taskContext
                    // The dosage limits come from the loaded calibration, and both stay 0 until it
                    // has arrived.
                    DosageOptionFragment().apply {
                        this.taskOption = task.option
                        this.maxDosage = fragment.transportScopeMax
                        this.minDosage = fragment.transportScopeMin
                        this.callback = SpreadValueChangeListener(fragment)
                    }.also {
                        it.show(fragment.childFragmentManager, "")
                    }
                }
            }
            // The start option panel edits the task option's startOption object in place and asks
            // for a rebuild on every change.
            START_OPTION     -> {
                (target as DesignerCustomFieldSpreadTaskFragment).also { fragment ->
                    val l = fragment.taskContext.option.startOption
                    StartOptionFragment().apply {
                        this.startOption = l
                        this.onChange = { fragment.buildRoute() }
                    }.also {
                        fragment.fragmentKit.replaceDefault(R.id.rover_fl_route_plan_content, it)
                    }
                }
            }
            // Works like START_OPTION, but for the go-home option.
            GO_HOME_OPTION     -> {
                (target as DesignerCustomFieldSpreadTaskFragment).also { fragment ->
                    val l = fragment.taskContext.option.goHomeOption
                    GoHomeOptionFragment().apply {
                        this.goHomeOption = l
                        this.onChangeAction = { fragment.buildRoute() }
                    }.also {
                        fragment.fragmentKit.replaceDefault(R.id.rover_fl_route_plan_content, it)
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }

    /**
     * These values match the kinds that the fragment's initBody passes when it wires each button.
     */
    companion object {
        const val BACK = 0
        const val UPLOAD = 1
        const val RANGE = 2
        const val SPREAD = 3
        const val START_OPTION = 4
        const val GO_HOME_OPTION = 5
    }
}
