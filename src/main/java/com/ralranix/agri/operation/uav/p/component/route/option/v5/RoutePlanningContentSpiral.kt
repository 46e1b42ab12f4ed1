package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.route.build.SpiralRouteBuilder
import app.route.planning.RouteSummaryPanel
import app.task.LambdaSingleTask
import app.uav.option.spiral.SpiralOptionDialog
import app.uav.option.spiral.SpiralRangeDialog
import app.uav.route.planning.SpiralStartConfirmListener
import callback.ui.ItemCallback
import com.ralranix.agri.operation.uav.p.R
import com.ralranix.agri.operation.uav.p.component.route.model.GoHomeOption
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute
import com.ralranix.agri.operation.uav.p.component.route.model.StartOption
import com.ralranix.agri.operation.uav.p.component.route.upload.v5.RouteStarterConfirmDialog
import map.factory.MapFactoryHolder
import map.view.SelectMapView

/**
 * Route-planning panel for spiral routes (project type 4), which the planning fragment shows for a
 * land of trees: the trees (the land's boundary groups) are picked on the planning map or ordered
 * in the range sheet, and the route that circles them is built in the background.
 */
class RoutePlanningContentSpiral : RoutePlanningContentBase() {

    var overlay: SelectMapView? = null
    val rangeBar = RouteSummaryPanel()
    val routeBuilder = SpiralRouteBuilder()

    val routeOption: SpiralRoute.Option get() = project.option as SpiralRoute.Option

    override fun getLayoutId(): Int = R.layout.p_uav_fragment_route_option_spiral

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val land = project.getLand()
        view.findViewById<TextView>(R.id.tv_land_name).text = land.code
        // Upload stays disabled until a build succeeds.
        view.findViewById<Button>(R.id.btn_upload).isEnabled = false
        rangeBar.bindViews(view.findViewById(R.id.vg_range_bar))
        routeBuilder.setLand(land)

        // The planning overlay is registered under the interface's simple name; onPause drops it.
        val overlays = map.overlayManager
        var planningOverlay = overlays.getOverlay<SelectMapView>(SelectMapView::class.java.simpleName)
        if (planningOverlay == null) {
            val factory = MapFactoryHolder.factory ?: throw NullPointerException("Map factory was not init")
            planningOverlay = factory.createPresenter<SelectMapView>(map, SelectMapView::class.java)
            overlays.add(planningOverlay, SelectMapView::class.java.simpleName)
        }
        overlay = planningOverlay!!
        val state = SelectMapView.SelectState()
        state.fields = project.lands
        state.end = routeOption.goHome.homePoint
        planningOverlay.setSelectListener(state)
        // The overlay changes the option's own list, so a tap on a tree selects it for the build.
        planningOverlay.setSelected(routeOption.spiralPointIndexes)
        planningOverlay.setItemListener(SelectMapView.ItemListener { _, _ ->
            refreshOptionViews()
            resetRefreshTimer()
        })
        refreshOptionViews()
    }

    override fun onViewReady() {
        requireView().findViewById<ImageButton>(R.id.btn_back).setOnClickListener { action?.run() }
        rangeBar.listener = object : RouteSummaryPanel.ActionListener {
            override fun onWorkClick() {
                val dialog = SpiralRangeDialog()
                dialog.land = project.getLand()
                dialog.option = routeOption
                dialog.project = project
                dialog.onChangedListener = {
                    overlay?.setSelected(routeOption.spiralPointIndexes)
                    refreshOptionViews()
                    resetRefreshTimer()
                }
                dialog.show(childFragmentManager, "DIALOG")
            }

            override fun onStartClick() {
                showStartOptionFragment(routeOption, true, callback = object : RoutePlanningContentBase.ResultCallback<StartOption> {
                    override fun onResult(result: StartOption) {
                        refreshOptionViews()
                    }
                })
            }

            override fun onGoHomeClick() {
                showRouteOptionFragment(routeOption, true, callback = object : RoutePlanningContentBase.ResultCallback<GoHomeOption> {
                    override fun onResult(result: GoHomeOption) {
                        refreshOptionViews()
                    }
                })
            }
        }
        requireView().findViewById<View>(R.id.tv_dosage).setOnClickListener {
            val dialog = SpiralOptionDialog()
            dialog.uav = project.uav
            dialog.option = routeOption
            dialog.changeListener = ItemCallback<Any?> { _, _ ->
                refreshOptionViews()
                resetRefreshTimer()
            }
            dialog.showSafely(childFragmentManager)
        }
        requireView().findViewById<Button>(R.id.btn_upload).setOnClickListener {
            val dialog = RouteStarterConfirmDialog()
            dialog.setProject(project)
            dialog.setUploadListener(SpiralStartConfirmListener(this))
            dialog.showSafely(childFragmentManager)
        }
    }

    override fun refreshRoute() {
        val uav = project.uav
        val position = uav.flightMode
        val option = routeOption
        val task = LambdaSingleTask<Route<*>> {
            synchronized(RoutePlanningContentBase.lock) {
                routeBuilder.option = option
                routeBuilder.setOrigin(position.latitude, position.longitude, position.altitude)
                val route = routeBuilder.build()
                val land = project.getLand()
                route.landId = land.createTime
                route.landUid = land.name
                route.contractId = project.contractId
                route.contractUid = project.contractGuid
                route
            }
        }
        task.onSuccess { route: Route<*> ->
            project.route = route
            postIfAttached {
                requireView().findViewById<Button>(R.id.btn_upload).isEnabled = true
            }
            buildCallback?.onBuildSucceeded(project)
        }
        task.onError { error: Throwable ->
            postIfAttached {
                requireView().findViewById<Button>(R.id.btn_upload).isEnabled = false
            }
            buildCallback?.onBuildFailed(project, error)
        }
        task.start()
    }

    override fun addFragment(fragment: Fragment, tag: String) {
        if (parentFragmentManager.findFragmentByTag(tag) == null) {
            parentFragmentManager.beginTransaction().add(R.id.fl_route_option_spiral_content, fragment, tag).commit()
        }
    }

    override fun onPause() {
        super.onPause()
        map.overlayManager.remove(SelectMapView::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        val overlays = map.overlayManager
        if (overlay == null || overlays.getOverlay<SelectMapView>(SelectMapView::class.java.simpleName) != null) {
            return
        }
        val factory = MapFactoryHolder.factory ?: throw NullPointerException("Map factory was not init")
        val planningOverlay = factory.createPresenter<SelectMapView>(map, SelectMapView::class.java)!!
        overlays.add(planningOverlay, SelectMapView::class.java.simpleName)
        overlay = planningOverlay
        val state = SelectMapView.SelectState()
        state.fields = project.lands
        state.end = routeOption.goHome.homePoint
        planningOverlay.setSelectListener(state)
        planningOverlay.setSelected(routeOption.spiralPointIndexes)
        planningOverlay.setItemListener(SelectMapView.ItemListener { _, _ ->
            refreshOptionViews()
            resetRefreshTimer()
        })
    }

    fun refreshOptionViews() {
        rangeBar.setRange(routeOption.spiralPointIndexes.size.toString())
        rangeBar.bindProject(project)
    }
}
