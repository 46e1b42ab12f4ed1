/*
 * Plans a vector route over chosen segments of a field and lets the user tune, build, upload and
 * start it. initView loads the saved option (global first, then per aircraft serial), restores
 * guide points and a breakpoint-based selection, and clamps everything to the aircraft. It then
 * binds the map overlay whose segment picks feed routeOption.selectedIndexes. Each option dialog
 * runs recalculateSprayParams, then refreshOptionViews, then resetRefreshTimer. refreshRoute
 * builds the route on a background task under the base class lock and stores it in project.route.
 * onPause saves the option back under the same profile keys and removes the overlay.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.field.FieldData
import com.ralranix.agri.operation.uav.p.R
import callback.ui.ItemCallback
import app.config.ConfigHolder
import map.factory.MapFactoryHolder
import map.view.VectorRouteMapView as IVectorRoutePlanningOverlay
import app.geo.coordinates.TimeUtil
import app.dsm.route.DsmRouteBuilder
import app.geo.coordinates.toast.ToastUtil
import app.route.upload.RouteGuard
import app.ui.dialog.MessageDialog
import app.route.planning.RouteSummaryPanel
import app.route.build.RouteBuilder
import app.route.build.RouteBuilderBase
import app.route.build.RouteEditListener
import app.route.build.VectorRouteBuilder
import app.uav.route.planning.NumberFormatter
import app.uav.route.planning.RouteActionCallback
import app.uav.route.planning.RouteGenericActionCallback
import app.uav.route.planning.RouteStartConfirmCallback
import app.uav.route.planning.UnitFormatter
import app.uav.route.option.listener.SpreadOptionFragment as SprayFlowFragment
import app.uav.route.option.listener.VectorSprayOptionFragment as SprayWidthFragment
import app.uav.route.option.listener.SprayWidthOptionFragment
import app.route.builder.FlightTimeCalculator
import app.route.builder.clampOptionToUav as adjustRouteOption
import app.route.builder.clampSprayDosage as clampRouteToProfile
import app.route.builder.clampOptionToUav as clampRouteToUav
import app.uav.model.Uav
import app.storage.profile.ProfileStore
import com.ralranix.agri.operation.session.util.JsonUtils
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import app.util.NumberFormats
import app.task.LambdaSingleTask
import app.info.version.Version
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB
import com.ralranix.agri.operation.uav.p.base.model.record.LandProgressManager
import com.ralranix.agri.operation.uav.p.component.route.drawer.vector.v2.VectorRouteFlightOptionDialog
import com.ralranix.agri.operation.uav.p.component.route.drawer.vector.v2.VectorRouteRangeOptionDialog
import com.ralranix.agri.operation.uav.p.component.route.model.GoHomeOption
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.StartOption
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption
import com.ralranix.agri.operation.uav.p.component.route.upload.v5.RouteStarterConfirmDialog
import com.ralranix.agri.operation.uav.p.view.NumberNamedView
import com.ralranix.agri.operation.ugv.r.common.widget.RouteOptionItemView
import app.common.ResUtils
import app.unit.AreaUnits
import app.unit.LengthUnits
import app.unit.VolumeUnits
import java.text.DecimalFormat
import java.util.Objects
import kotlin.math.max
import kotlin.math.min

/**
 * All working state lives in the base class's project. The routeOption, land and uav getters read
 * it on every access, so replacing project.option in initView is seen by every later handler.
 */
class RoutePlanningContentVector : RoutePlanningContentBase() {

    /**
     * Assigned in initView to the reused or newly created map overlay. It is null until then,
     * which is why handlers call it with ?.
     */
    var overlay: IVectorRoutePlanningOverlay? = null
    /**
     * Its views are bound in initView through bindViews, and its click listener is set in
     * onViewReady.
     */
    var rangeBar = RouteSummaryPanel()
    /**
     * Defaults to VectorRouteBuilder and is replaced by RouteBuilder in onCreate when userConfig
     * is enabled. onWorkClick passes sprayFlags only for VectorRouteBuilder. refreshRoute and
     * onResume feed option, breakpoint and land only when the builder implements
     * RouteEditListener.
     */
    var routeBuilder: RouteBuilderBase<VectorRoute> = VectorRouteBuilder()

    // 恢复点检查器
    val recoveryChecker = RouteRecoveryChecker()

    /**
     * Casts on every read, so a project.option of any other type fails here with
     * ClassCastException.
     */
    val routeOption: VectorRoute.Option get() = project.option as VectorRoute.Option
    val land: FieldData get() = project.getLand()
    val uav: Uav get() = project.uav

    override fun getLayoutId(): Int {
        return R.layout.p_uav_fragment_route_option_vector
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root's own touch listener is cleared. The three panels below get listeners that
        // return true, which consumes every touch on them so it is not passed on to views behind
        // them.
        view.setOnTouchListener(null)
        requireView().findViewById<ConstraintLayout>(R.id.ly_topbar).setOnTouchListener { _, _ -> true }
        requireView().findViewById<LinearLayout>(R.id.ly_summary).setOnTouchListener { _, _ -> true }
        requireView().findViewById<LinearLayout>(R.id.ly_option).setOnTouchListener { _, _ -> true }
    }

    /**
     * uav is captured once here, so the point-type checks in these click handlers use the aircraft
     * that was current when the view became ready.
     */
    override fun onViewReady() {
        val uav = project.uav
        requireView().findViewById<ImageButton>(R.id.btn_back).setOnClickListener { action?.run() }
        rangeBar.listener = object : RouteSummaryPanel.ActionListener {
            override fun onGoHomeClick() {
                // The go-home and start option fragments edit routeOption directly; their results
                // are ignored apart from refreshing the option views.
                showRouteOptionFragment(routeOption, true, callback = object : RoutePlanningContentBase.ResultCallback<GoHomeOption> {
                    override fun onResult(result: GoHomeOption) {
                        refreshOptionViews()
                    }
                })
            }

            override fun onStartClick() {
                showStartOptionFragment(routeOption, true, callback = object : RoutePlanningContentBase.ResultCallback<StartOption> {
                    override fun onResult(result: StartOption) {
                        refreshOptionViews()
                    }
                })
            }

            // The range dialog gets the live option object rather than a copy, together with the
            // land, the builder's spray flags when the builder is a VectorRouteBuilder, and the
            // progress targets looked up by land.description.
            override fun onWorkClick() {
                val optionDlg = VectorRouteRangeOptionDialog()
                optionDlg.option = project.option as VectorRoute.Option
                optionDlg.land = project.getLand()
                val builder = routeBuilder
                if (builder is VectorRouteBuilder) {
                    optionDlg.checkedPositions = builder.sprayFlags
                }
                val targets = LandProgressManager.INSTANCE.get(land.description).targets
                optionDlg.targets = targets
                // After a range change, the overlay's highlighted segments are resynced from
                // routeOption.selectedIndexes before the views refresh and the timer is reset.
                optionDlg.onChangeListener = {
                    overlay?.setSelected(routeOption.selectedIndexes)
                    refreshOptionViews()
                    resetRefreshTimer()
                }
                // show throws IllegalStateException once the fragment manager has saved its state.
                // It is swallowed, so the dialog simply does not appear.
                try {
                    optionDlg.show(childFragmentManager, "DIALOG")
                } catch (ignored: IllegalStateException) {
                }
            }
        }

        // The upload button starts disabled in initView.
        requireView().findViewById<Button>(R.id.btn_upload).setOnClickListener(StartRouteClickListener(this, uav))
        // Speed and height share one dialog class and differ only by dialogMode (1 or 2).
        // recalculateSprayParams runs first so the refreshed views show values that are already
        // clamped.
        requireView().findViewById<RouteOptionItemView>(R.id.tv_speed).setOnClickListener {
            val dlg = VectorRouteFlightOptionDialog()
            dlg.routeContext = project
            dlg.dialogMode = 1
            dlg.setValueChangedListener(object : ItemCallback<Void> {
                override fun onItem(index: Int, value: Void?) {
                    recalculateSprayParams()
                    refreshOptionViews()
                    resetRefreshTimer()
                }
            })
            dlg.showSafely(childFragmentManager)
        }
        requireView().findViewById<RouteOptionItemView>(R.id.tv_height).setOnClickListener {
            val dlg = VectorRouteFlightOptionDialog()
            dlg.routeContext = project
            dlg.dialogMode = 2
            dlg.setValueChangedListener(object : ItemCallback<Void> {
                override fun onItem(index: Int, value: Void?) {
                    recalculateSprayParams()
                    refreshOptionViews()
                    resetRefreshTimer()
                }
            })
            dlg.showSafely(childFragmentManager)
        }
        // The aircraft's point type 25 decides which dosage editor opens: SprayFlowFragment with a
        // generic callback, or SprayWidthFragment in mode 0 with RouteActionCallback.
        requireView().findViewById<RouteOptionItemView>(R.id.tv_dosage).setOnClickListener {
            if (uav.deviceInfo.hasPointOfType(25)) {
                val weightFragment = SprayFlowFragment()
                weightFragment.routeContext = project
                weightFragment.listener = RouteGenericActionCallback(this)
                weightFragment.showSafely(childFragmentManager)
            } else {
                val sprayDosageFragment = SprayWidthFragment()
                sprayDosageFragment.routeContext = project
                sprayDosageFragment.mode = 0
                sprayDosageFragment.listener = RouteActionCallback(this)
                sprayDosageFragment.showSafely(childFragmentManager)
            }
        }

        requireView().findViewById<ImageButton>(R.id.btn_more).visibility = View.GONE
        requireView().findViewById<ImageButton>(R.id.btn_more).setOnClickListener {
        }

        // The stand-by upload (uploadDeployRoutes, here showUpLoadDialog) sends the route without
        // starting it; the button stays hidden (initView).
        requireView().findViewById<Button>(R.id.btn_standby).setOnClickListener(UploadClickListener(this))

        // The dialog title switches between the spread-width and spray-width strings by the same
        // point-type-25 check. A failed lookup shows "[String Error]" instead of throwing.
        requireView().findViewById<NumberNamedView>(R.id.tv_summary_spray_width).setOnClickListener {
            val dlg = SprayWidthOptionFragment()
            dlg.title = if (uav.deviceInfo.hasPointOfType(25)) {
                try {
                    ResUtils.resources.getString(R.string.p_uav_spread_width)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
            } else {
                try {
                    ResUtils.resources.getString(R.string.p_uav_main_uav_task_option_spray_width)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
            }
            dlg.routeContext = project
            dlg.listener = (object : ItemCallback<Void> {
                override fun onItem(index: Int, value: Void?) {
                    recalculateSprayParams()
                    refreshOptionViews()
                    // The summary shows sprayWidth multiplied by the default length unit's factor,
                    // so the stored width itself stays in base units.
                    requireView().findViewById<NumberNamedView>(R.id.tv_summary_spray_width).setValue(routeOption.sprayWidth * LengthUnits.getDefault().factor)
                    resetRefreshTimer()
                }
            })
            dlg.showSafely(childFragmentManager)
        }
    }

    /**
     * The order matters: saved options are loaded and sanitized first, guide points and selection
     * are restored, values are clamped, and only then are views labelled and the overlay bound to
     * the final option.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.btn_standby).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_standby).visibility = View.GONE
        val dosageView = requireView().findViewById<RouteOptionItemView>(R.id.tv_dosage)
        // No grouping and zero fraction digits, so a dosage of 1234.6 is shown as "1235".
        val dosageFormat = DecimalFormat()
        dosageFormat.isGroupingUsed = false
        dosageFormat.maximumFractionDigits = 0
        dosageView.setNumberFormat(dosageFormat)
        val summaryDosageView = requireView().findViewById<NumberNamedView>(R.id.tv_summary_dosage)
        val summaryDosageFormat = DecimalFormat()
        summaryDosageFormat.isGroupingUsed = false
        summaryDosageFormat.maximumFractionDigits = 0
        summaryDosageView.setNumberFormat(summaryDosageFormat)

        val uav = uav
        // The per-serial option is read after the global one and wins when both exist. Each loaded
        // option has resetHome called on its goHome.
        val globalOption = ProfileStore.getObject("ROUTE_OPTION", "GLOBAL", "VECTOR_ROUTE_OPTION", VectorRoute.Option::class.java)
        if (globalOption != null) {
            project.option = globalOption
            (project.option as VectorRoute.Option).goHome.resetHome()
        }
        val uavOption = ProfileStore.getObject("ROUTE_OPTION", uav.sn, "VECTOR_ROUTE_OPTION", VectorRoute.Option::class.java)
        if (uavOption != null) {
            project.option = uavOption
            (project.option as VectorRoute.Option).goHome.resetHome()
        }
        val option = routeOption
        // When useAltitude is set, a terrain mode of 1 is forced back to 0. Other modes are kept.
        if (option.useAltitude) {
            val terrain = option.terrain
            if (terrain.mode == 1) {
                terrain.mode = 0
            }
        }
        // Guide points always start empty. They are refilled only when the saved update info,
        // keyed by serial + "_" + land name (e.g. "SN1_fieldA"), returns 1 from checkUavDistance.
        // A result of -2 or -1 shows a warning and leaves them empty; any other result does
        // nothing.
        option.start.guidePoints.clear()
        option.goHome.guidePoints.clear()
        val updateInfo = ProfileStore.getObject(
            "ROUTE_OPTION", uav.sn + "_" + land.name,
            "GUIDEPOINT_UPDATE_INFO", RoutePlanningContentBase.HomePoint::class.java
        )
        if (updateInfo != null) {
            when (updateInfo.checkUavDistance(uav.location)) {
                -2 -> ToastUtil.showShortToastRes(R.string.p_uav_guide_point_warning_1)
                -1 -> ToastUtil.showShortToastRes(R.string.p_uav_guide_point_warning_2)
                1 -> {
                    val start = updateInfo.startOption
                    val goHome = updateInfo.goHomeOption
                    if (start != null) {
                        option.start.guidePoints = start.guidePoints
                    }
                    if (goHome != null) {
                        val home = option.goHome
                        // Only index, guide points, home name and home point are copied from the
                        // saved go-home option; its other fields are left as loaded.
                        home.index = goHome.index
                        home.guidePoints = goHome.guidePoints
                        home.homeName = goHome.homeName
                        home.homePoint = goHome.homePoint
                    }
                }
            }
        }
        // The selection always starts as a fresh empty list. It gets entries only from the
        // breakpoint block below; otherwise the user picks segments on the map.
        option.selectedIndexes = ArrayList()
        // A width whose magnitude is under 0.1, such as 0.0 on a fresh option, is replaced with
        // 4.0.
        if (Math.abs(option.sprayWidth) < 0.1) {
            option.sprayWidth = 4.0
        }
        // The breakpoint route's selection is resumed from the segment the break waypoint
        // referenced. For example, selectedIndexes [3, 5, 8, 9] with ref_index 8 gives indexOf 2,
        // so the option gets [8, 9]. An out-of-range pointIndex, a ref_index of -1, or a ref not
        // in the list leaves the selection empty.
        val breakPoint = project.breakPoint
        if (breakPoint != null && breakPoint.route != null) {
            val route = breakPoint.route
            if (route != null) {
                val pointIndex = breakPoint.pointIndex
                if (pointIndex > -1 && pointIndex < route.wayPoints.size) {
                    val point = route.wayPoints[pointIndex] as WayPoint
                    if (point.ref_index > -1) {
                        val refIndex = point.ref_index
                        val breakOption = route.option as VectorRoute.Option
                        val indexOf = breakOption.selectedIndexes.indexOf(refIndex)
                        if (indexOf > -1) {
                            val selectedIndexes = breakOption.selectedIndexes
                            val list = selectedIndexes.subList(indexOf, selectedIndexes.size)
                            option.selectedIndexes.addAll(list)
                        }
                    }
                }
            }
        }
        // Both aliases point at the same clampOptionToUav function. It runs first with a null
        // limit and then with project.limit.
        adjustRouteOption(uav, option, null)
        clampRouteToUav(uav, option, project.limit)
        // recalculateSprayParams calls updateMaxDosage again after its own clamps.
        updateMaxDosage()
        recalculateSprayParams()
        val land = project.getLand()
        // The land name view shows land.code, and the id view shows "# " followed by createTime.
        requireView().findViewById<TextView>(R.id.tv_land_name).text = land.code
        requireView().findViewById<TextView>(R.id.tv_land_id).text = "# " + land.createTime
        requireView().findViewById<Button>(R.id.btn_upload).isEnabled = false
        // For point type 25 the width and dosage summaries are renamed, and dosage uses the yield
        // unit label instead of the default volume unit.
        if (project.uav.deviceInfo.hasPointOfType(25)) {
            val sprayWidthName = try {
                ResUtils.resources.getString(R.string.p_uav_spread_width)
            } catch (e: Exception) {
                e.printStackTrace()
                "[String Error]"
            }
            requireView().findViewById<NumberNamedView>(R.id.tv_summary_spray_width).setName(sprayWidthName)
        }
        requireView().findViewById<NumberNamedView>(R.id.tv_summary_spray_width).setUnit(LengthUnits.getDefault())
        requireView().findViewById<NumberNamedView>(R.id.tv_summary_size).setUnit(AreaUnits.getDefault())
        if (project.uav.deviceInfo.hasPointOfType(25)) {
            val dosageName = try {
                ResUtils.resources.getString(R.string.p_uav_spread_est_dosage)
            } catch (e: Exception) {
                e.printStackTrace()
                "[String Error]"
            }
            requireView().findViewById<NumberNamedView>(R.id.tv_summary_dosage).setName(dosageName)
            requireView().findViewById<NumberNamedView>(R.id.tv_summary_dosage).setUnitText(UnitFormatter.YIELD.yieldUnitLabel)
        } else {
            requireView().findViewById<NumberNamedView>(R.id.tv_summary_dosage).setUnit(VolumeUnits.getDefault())
        }
        rangeBar.bindViews(requireView().findViewById(R.id.vg_range_bar))

        // The overlay is keyed by its simple class name. An existing one is reused; otherwise one
        // is created through the map factory and registered under the same key, which onPause
        // later removes. requireNonNull throws with a message if no factory was set.
        val overlays = map.overlayManager
        var planningOverlay = overlays.getTileOverlay(IVectorRoutePlanningOverlay::class.java.simpleName) as? IVectorRoutePlanningOverlay
        if (planningOverlay == null) {
            val factory = Objects.requireNonNull(MapFactoryHolder.factory, "Map factory was not init")
            planningOverlay = factory.createPresenter<IVectorRoutePlanningOverlay>(map, IVectorRoutePlanningOverlay::class.java)
            overlays.add(planningOverlay, IVectorRoutePlanningOverlay::class.java.simpleName)
        }
        overlay = planningOverlay!!
        val selectedIndexes = routeOption.selectedIndexes
        // The overlay state gets the option, the go-home point as the end, no built route yet, and
        // every land of the project.
        val overlayConfig = IVectorRoutePlanningOverlay.RouteState()
        overlayConfig.setOption(routeOption)
        overlayConfig.setEnd(routeOption.goHome.homePoint)
        overlayConfig.route = null
        overlayConfig.setFields(project.lands)
        planningOverlay.setRouteListener(overlayConfig)
        routeOption
        planningOverlay.setSelected(selectedIndexes)
        // Each map pick replaces the option's whole selection with the overlay's list before the
        // views refresh and the rebuild timer is reset.
        planningOverlay.setSegmentListener(object : IVectorRoutePlanningOverlay.SegmentListener {
            override fun onSegmentSelected(index: Int, selectedIndexes: List<Int>) {
                val message = "当前选中作业点: " + index + ", 所有选中的作业点：" + selectedIndexes
                routeOption.selectedIndexes = selectedIndexes as MutableList<Int>
                refreshOptionViews()
                resetRefreshTimer()
            }
        })
    }

    /**
     * The builder is swapped before any view callback can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ConfigHolder.userConfig.enabled) {
            routeBuilder = RouteBuilder()
        }
    }

    /**
     * The route is built from a snapshot of the option plus the aircraft's current position.
     * Success and failure are posted back only while the fragment is attached.
     */
    override fun refreshRoute() {
        val option = routeOption
        val uav = uav
        val land = land
        val controllerStatus = uav.flightMode
        val goHome = option.goHome
        // With goHome.index 0, the home point follows the aircraft's current latitude and
        // longitude. This is set on the calling thread before the task starts.
        if (goHome.index == 0) {
            goHome.homePoint.latitude = controllerStatus.latitude
            option.goHome.homePoint.longitude = controllerStatus.longitude
        }
        val task = LambdaSingleTask<Route<*>> {
            var route: Route<*>
            // The shared lock from the base class serializes builds, so two refreshes never drive
            // the same builder at once.
            synchronized(RoutePlanningContentBase.lock) {
                val fcModule = uav.deviceInfo.findPointByType(1)
                // Section info is written only when a point of type 1 exists and its firmware
                // version is greater than the parsed "1.84.0".
                option.writeRouteSectionInfo = fcModule != null && fcModule.firmwareVersion > Version.parseToLong("1.84.0")
                val remainingFlightTime = FlightTimeCalculator.calcRemainingFlightTime(uav)
                val builder = routeBuilder
                if (builder is RouteEditListener) {
                    // The builder gets a clone, so option edits made while the build runs do not
                    // change its input.
                    builder.onOptionChanged(routeOption.clone() as VectorRoute.Option)
                    builder.onBreakPointSelected(project.breakPoint)
                }
                // The remaining flight time is truncated to a long, so 12.9 becomes 12.
                builder.minSpacing = remainingFlightTime.toLong()
                builder.setOrigin(controllerStatus.latitude, controllerStatus.longitude, controllerStatus.altitude)
                route = builder.build()
                // The route id is the current UTC time in seconds.
                route.id = TimeUtil.utcNowSeconds()
                val contractGuid = project.contractGuid
                val contractId = project.contractId
                val routeDao = PrivateDB.requireInstance().landDao()
                // The sequence is one more than the highest stored for this contract and land, so
                // a max of 4 gives 5.
                route.sequence = routeDao.getMaxSeq(contractGuid, land.name) + 1
                route.landId = land.createTime
                route.landUid = land.name
                route.landFieldId = land.createTime
                route.landFieldUid = land.description
                route.landType = land.fieldType
                route.contractId = contractId
                route.contractUid = contractGuid
                val terrain = option.terrain
                // In terrain mode 2 the DSM zoom level is recorded on the option after the build,
                // so it is saved with the option in onPause.
                if (terrain.mode == 2) {
                    terrain.dsmDataLevel = DsmRouteBuilder.zoomLevel
                }
                // The checks run in order: a valid point of type 10 gives action 101 even when
                // type 25 is also valid, type 25 alone gives 102, and neither gives 100.
                if (uav.deviceInfo.hasValidPoint(10)) {
                    route.action = 101
                } else if (uav.deviceInfo.hasValidPoint(25)) {
                    route.action = 102
                } else {
                    route.action = 100
                }
            }
            return@LambdaSingleTask route
        }

        task.onSuccess { it: Route<*> ->
            project.route = it
            postIfAttached(RouteBuildSuccessAction(this, it))
        }
        // The build callback is notified directly, while the failure action is posted only if the
        // fragment is attached.
        task.onError { it: Throwable ->
            postIfAttached(RouteBuildFailureAction(this, it))
            buildCallback?.onBuildFailed(project, it)
        }
        task.start()
    }

    /**
     * Uses the parent fragment manager and adds the fragment only when no fragment with that tag
     * exists, so repeated calls with one tag do not stack copies.
     */
    override fun addFragment(fragment: Fragment, tag: String) {
        val supportFragmentManager = parentFragmentManager
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fl_route_option_vector_content, fragment, tag)
            transaction.commit()
        }
    }

    override fun onResume() {
        super.onResume()
        val builder = routeBuilder
        // The builder is told the current land on every resume.
        if (builder is RouteEditListener) {
            builder.onRouteChanged(land)
        }

        recoveryChecker.breakPointCallback = RecoveryPrompt(this)
        recoveryChecker.errorCallback = ResumeRefreshAction(this)
        recoveryChecker.checkRecovery(project)

        if (ConfigHolder.userConfig.enabled) {
            // With userConfig enabled, the last stored route for this land's uid is parsed as a
            // VectorRoute. A missing entity or a null parse throws inside the task and goes to the
            // empty onError, so project.route is left unchanged.
            val getRouteTask = LambdaSingleTask<Route<*>> {
                val land = project.getLand()
                val entity = PrivateDB.requireInstance()
                    .landDao().getOneByLandUid(land.name)
                JsonUtils.fromJson2(entity.rawData, VectorRoute::class.java)!!
            }
            getRouteTask.onSuccess { route: Route<*> ->
                project.route = route
                refreshOptionViews()
                // an unfinished last route offers to continue it
                LastRouteHandler(this)(route)
            }
            getRouteTask.onError {
            }
            getRouteTask.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // The option is written under the same GLOBAL and serial keys that initView reads, so the
        // next opening restores it. The task reads routeOption when it runs, not when the pause
        // happened.
        val computeTask = LambdaSingleTask<Boolean> {
            ProfileStore.putObject("ROUTE_OPTION", "GLOBAL", "VECTOR_ROUTE_OPTION", routeOption)
            ProfileStore.putObject("ROUTE_OPTION", uav.sn, "VECTOR_ROUTE_OPTION", routeOption)
        }
        computeTask.start()
        // Removing the overlay by its key makes initView create or fetch it again the next time.
        map.overlayManager.remove(IVectorRoutePlanningOverlay::class.java.simpleName)
    }

    /**
     * Uploads the built route to the aircraft without starting it; the loading dialog shows the
     * progress and its cancel button stops the upload.
     */
    fun showUpLoadDialog() {
        // The dialog cannot be dismissed with back (setCancelable false); only its cancel button
        // closes it.
        val loadingDialog = MessageDialog()
        loadingDialog.buttonsVisible = true
        loadingDialog.cancelClickListener = UploadDialogCancelAction
        loadingDialog.setMessageId(R.string.p_uav_main_route_uploading)
        loadingDialog.showDialog(parentFragmentManager)
        loadingDialog.setCancelable(false)
        // The callbacks are set on RouteGuard before register, so progress or errors that arrive
        // right away already reach this dialog.
        RouteGuard.setProgressCallback(UploadProgressListener(loadingDialog))
            .setCompleteCallback(UploadSuccessAction(this, loadingDialog))
            .setErrorCallback(UploadErrorAction(loadingDialog))
            .setDoneCallback(UploadCancelAction(loadingDialog))
        val flightData = RouteGuard.FlightData(uav, land, project.route)
        flightData.project = project
        try {
            RouteGuard.register(flightData)
        } catch (e: Exception) {
            // A failure thrown by register goes through the same error action as errors that
            // RouteGuard reports.
            UploadErrorAction(loadingDialog).invoke(e)
        }
    }

    /**
     * The profile's maximum dosage per area is computed from a count of 4 when sprayOpenAll is set
     * or 2 otherwise, plus width and speed. It caps project.dosageRange.
     */
    fun updateMaxDosage() {
        val maxDosagePerArea = uav.sprayData.profile
            .getMaxDosagePerArea(
                if (routeOption.sprayOpenAll) 4 else 2,
                routeOption.sprayWidth,
                routeOption.speed
            )
        project.dosageRange.setMaxDosage(maxDosagePerArea)
    }

    /**
     * The order matters: the maximum dosage range is refreshed, the spread dosage is bounded, then
     * the UAV limits and profile clamps are applied, and last the atomization level is capped for
     * the clamped dosage.
     */
    fun recalculateSprayParams() {
        val uav = project.uav
        val profile = uav.sprayData.profile
        val option = routeOption
        updateMaxDosage()

        if (uav.deviceInfo.hasPointOfType(25)) {
            val motorFlowMax = uav.spreadData.motorFlowMax
            val motorFlowMin = uav.spreadData.motorFlowMin
            // The flow bounds per minute are turned into per-area bounds. For example,
            // motorFlowMax 600, speed 5 and width 4 give 600 / 60 / 20 = 0.5, and motorFlowMin 120
            // gives 0.1, so a dosage of 0.8 becomes 0.5.
            val maxDosagePerArea = motorFlowMax.toDouble() / 60.0 / (option.speed * option.sprayWidth)
            val minDosagePerArea = motorFlowMin.toDouble() / 60.0 / (option.speed * option.sprayWidth)
            val dosage = option.spread.dosage
            // When the bounds are inverted (max below min), the dosage is left as it is instead of
            // being clamped.
            option.spread.dosage = if (!(maxDosagePerArea < minDosagePerArea)) {
                max(min(dosage, maxDosagePerArea), minDosagePerArea)
            } else {
                dosage
            }
            option.spread.jetVolume = 100.0
        }
        clampRouteToUav(uav, option, project.limit)
        clampRouteToProfile(profile, option)

        // The level is only ever lowered to the profile's maximum for the current dosage, count,
        // width and speed. It is never raised.
        option.sprayAtomLevel = min(
            profile.getMaxAtomLevel(
                option.sprayDosage,
                if (option.sprayOpenAll) 4 else 2,
                option.sprayWidth,
                option.speed
            ), option.sprayAtomLevel
        )
    }

    /**
     * Besides writing views, this copies the selected granule's name and factor into
     * option.spread, or clears them when no granule is selected, so a refresh can change the
     * option.
     */
    fun refreshOptionViews() {
        val option = routeOption
        requireView().findViewById<RouteOptionItemView>(R.id.tv_speed).setValue(option.speed)
        requireView().findViewById<RouteOptionItemView>(R.id.tv_speed).setName(
            ResUtils.getString(R.string.p_uav_route_option_speed) + " (" + UnitFormatter.SPEED.speedUnitSymbol + ")"
        )
        requireView().findViewById<RouteOptionItemView>(R.id.tv_speed).setOtherText(
            if (option.autoObstacleAvoid) ResUtils.getString(R.string.p_uav_0228_134) else null
        )
        requireView().findViewById<RouteOptionItemView>(R.id.tv_height).setName(
            ResUtils.getString(R.string.p_uav_route_option_height) + " (" + UnitFormatter.LENGTH.lengthUnitSymbol + ")"
        )
        requireView().findViewById<RouteOptionItemView>(R.id.tv_height).setValue(option.height)
        requireView().findViewById<RouteOptionItemView>(R.id.tv_height).setOtherText(
            when (option.terrain.mode) {
                0 -> ""
                1 -> ResUtils.getString(R.string.p_uav_tf)
                2 -> ResUtils.getString(R.string.p_uav_0228_130)
                else -> "(" + option.terrain.mode + ")"
            }
        )

        // No selected segment shows the N/A text; otherwise the formatted string receives the
        // number of segments.
        val selectCount = routeOption.selectedIndexes.size
        if (selectCount == 0) {
            rangeBar.setRange(ResUtils.getString(R.string.p_uav_common_na))
        } else {
            rangeBar.setRange(ResUtils.getFormattedString(R.string.p_uav_route_option_vector_segment_selected, selectCount))
        }
        rangeBar.setRangeSub(if (option.useAltitude) resources.getString(R.string.p_uav_hilly) else "")
        rangeBar.bindProject(project)
        val uav = project.uav
        if (uav.deviceInfo.hasPointOfType(25)) {
            val selectedGranule = uav.spreadData.granuleManager.selectedGranule
            if (selectedGranule != null) {
                option.spread.granuleName = selectedGranule.name
                option.spread.granuleFactor = selectedGranule.actual
                requireView().findViewById<RouteOptionItemView>(R.id.tv_dosage).setOtherText(selectedGranule.name)
            } else {
                requireView().findViewById<RouteOptionItemView>(R.id.tv_dosage).setOtherText("")
                requireView().findViewById<RouteOptionItemView>(R.id.tv_dosage).setValue("")
                option.spread.granuleName = ""
                option.spread.granuleFactor = intArrayOf(0)
            }
            requireView().findViewById<RouteOptionItemView>(R.id.tv_dosage)
                .setName(ResUtils.getString(R.string.p_uav_route_option_spray_dosage) + " (" + UnitFormatter.YIELD.yieldUnitLabel + ")")
        } else {
            val atomInfo = project.uav.sprayData.profile.getAtomInfoByLevel(option.sprayAtomLevel)
            val atomSize = atomInfo?.rate?.toDouble() ?: 0.0
            requireView().findViewById<RouteOptionItemView>(R.id.tv_dosage)
                .setName(ResUtils.getString(R.string.p_uav_route_option_spray_dosage) + " (" + UnitFormatter.AREA.areaUnitSymbol + ')')
            val areaUnit = AreaUnits.getDefault()
            requireView().findViewById<RouteOptionItemView>(R.id.tv_dosage)
                .setValue(NumberFormatter.format2(NumberFormatter.INSTANCE, option.sprayDosage / areaUnit.ratio, 0, false, 4))
            requireView().findViewById<RouteOptionItemView>(R.id.tv_dosage).setOtherText(NumberFormats.formatWhole(atomSize) + "um")
        }
    }

    companion object {
        @JvmStatic
        fun confirmRouteStart(fragment: RoutePlanningContentVector, uav: Uav): Boolean {
            if (fragment.project.route == null) {
                val text = try {
                    ResUtils.resources.getString(R.string.p_uav_no_route)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
                val application = Objects.requireNonNull(ToastUtil.application, "KitUtil must preDeploy!")
                Toast.makeText(application, text, 2000).show()
                return true
            }
            val dialog = RouteStarterConfirmDialog()
            dialog.setProject(fragment.project)
            dialog.setUploadListener(RouteStartConfirmCallback(fragment))
            dialog.showSafely(fragment.childFragmentManager)
            return false
        }
    }
}
