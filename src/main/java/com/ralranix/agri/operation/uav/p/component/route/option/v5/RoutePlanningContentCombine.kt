/*
 * Runs the planning screen for a route that covers several lands at once, for route types 1, 4 and
 * 8, which use the standard, spiral and vector options, builders and dialogs. initView loads the
 * stored option into project.option and gives each land its own clone in project.fieldOptions;
 * onResume hands the project to all three builders and puts the matching one in project.builder.
 * User edits go through dialogs and the land list, and most of them end in refreshSummary, which
 * redraws the summary, and resetRefreshTimer. refreshRoute builds the route under a shared lock,
 * stores it in project.route and enables upload. The land list and project.lands are kept in the
 * same order by the drag callback, a long press can drag a land onto a delete area, and onPause
 * writes the option back to the profile store.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import app.field.FieldData as Land
import app.storage.profile.ProfileStore
import com.ralranix.agri.operation.uav.p.R
import app.route.planning.ActionPanel
import app.route.planning.RouteLandAdapter
import app.route.build.MultiLandRoutePlanner
import app.route.build.SpiralCombineRouteBuilder
import app.route.build.StandardCombineRouteBuilder
import app.uav.option.RouteGuideFragment as FieldTransferDialog
import app.uav.option.spiral.SpiralRangeDialog as SpiralRangeOptionDialog
import app.route.option.round.StandardRouteRangeOptionContentStandard as StandardRangeOptionFragment
import app.route.spread.StandardSprayOptionFragment as StandardSprayDosageDialog
import app.route.spread.SpreadOptionFragment as StandardSpreadDosageDialog
import app.uav.route.option.listener.VectorSprayOptionFragment as VectorSprayDosageDialog
import app.uav.route.option.listener.SpreadOptionFragment as VectorSpreadDosageDialog
import app.uav.route.planning.CombineDeleteDragListener
import app.uav.route.planning.CombineHintResetAction
import app.uav.route.planning.CombineStartConfirmListener
import app.uav.route.planning.CombineRefreshListener as StandardSprayDosageListener
import app.uav.route.planning.CombineRefreshJobListener as StandardSpreadDosageListener
import app.uav.route.planning.CombineRefreshTaskListener as VectorSprayDosageListener
import app.uav.route.planning.CombineVoidRefreshListener as VectorSpreadDosageListener
import app.uav.route.planning.ItemClickListener as LandMenuSelectListener
import app.uav.route.planning.NumberFormatter
import app.uav.route.planning.UnitFormatter
import app.route.builder.clampSprayDosage
import app.route.builder.clampOptionToUav
import callback.ui.ItemCallback
import map.view.PlanMapView as IMultiLandOverlay
import map.view.DataMapView as IRouteOverlay
import map.view.SelectMapView as ISpiralRoutePlanningOverlay
import map.view.VectorRouteMapView as IVectorRoutePlanningOverlay
import app.geo.coordinates.TimeUtil
import app.common.ResUtils
import app.common.ResUtils as ResourceHolder
import app.dsm.route.DsmRouteBuilder
import app.geo.coordinates.toast.ToastUtil
import app.hint.HintBuilder
import app.hint.HintDialogFragment
import app.hint.HintItem
import app.hint.HintStep
import app.ui.recycler.OnItemClickListener
import app.unit.AreaUnits
import app.unit.LengthUnits
import app.unit.VolumeUnits
import app.geo.coordinates.kit.KitUtil
import app.uav.model.Uav
import app.ui.menu.BottomSheetBuilder
import app.ui.menu.TextMenuItem
import app.task.LambdaSingleTask
import app.util.NumberFormats
import app.info.version.Version
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB
import com.ralranix.agri.operation.core.field.FieldEnum
import com.ralranix.agri.operation.uav.p.base.model.record.LandProgressManager
import com.ralranix.agri.operation.uav.p.base.model.uav.util.UavParams
import com.ralranix.agri.operation.uav.p.component.route.drawer.CombineRouteOptionDialog
import com.ralranix.agri.operation.uav.p.component.route.drawer.spiral.v2.SpiralRouteFlightOptionDialog
import com.ralranix.agri.operation.uav.p.component.route.drawer.standard.v2.StandardRouteOptionDialogFlight
import com.ralranix.agri.operation.uav.p.component.route.drawer.vector.v2.VectorRouteFlightOptionDialog
import com.ralranix.agri.operation.uav.p.component.route.drawer.vector.v2.VectorRouteRangeOptionDialog
import com.ralranix.agri.operation.uav.p.component.route.model.GoHomeOption
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.StartOption
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint
import com.ralranix.agri.operation.uav.p.component.route.model.build.RequestBuildCallback
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.ralranix.agri.operation.uav.p.component.route.upload.v5.RouteStarterConfirmDialog
import com.ralranix.agri.operation.uav.p.view.NumberNamedView
import com.ralranix.agri.operation.ugv.r.common.widget.RouteOptionItemView
import java.text.DecimalFormat
import java.util.Collections
import java.util.HashMap
import java.util.Objects

/**
 * Also implements View.OnDragListener; the onDrag shown below accepts the drag events it lists but
 * takes no action on any of them.
 */
class RoutePlanningContentCombine : RoutePlanningContentBase(), View.OnDragListener {

    /**
     * The three builders are created once and reused; onResume and refreshRoute give them the
     * current project before use, and only the one matching routeType() is put in project.builder
     * or built.
     */
    private val standardBuilder = StandardCombineRouteBuilder() // 标准航线builder
    private val vectorBuilder = MultiLandRoutePlanner() // 矢量航线builder
    private val spiralBuilder = SpiralCombineRouteBuilder() // 回字形航线builder

    /**
     * Wraps the start, go-home and transfer bar: initView sets its rootView and forwards the bar's
     * clicks, initListener sets the listener those clicks reach, and refreshSummary reads rootView
     * to fill the bar's texts.
     */
    private val routeBarController = ActionPanel() // 控制器

    /**
     * Set in onViewCreated, which throws before the base setup runs if the map has no overlay
     * registered under this class's simple name.
     */
    var multiLandOverlay: IMultiLandOverlay? = null //多地块航线规划图层
    /**
     * Maps view ids to views already looked up; findViewCached creates it lazily and onDestroyView
     * empties it, so views of a destroyed hierarchy are not reused.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Holds one LandItem per project land; its items must stay in the same order as project.lands,
     * because the drag callback swaps both lists at the same positions.
     */
    @JvmField val landAdapter = RouteLandAdapter()

    /**
     * Shared between the long-click handler, which records the pressed land and its position, and
     * the list's touch listener, which starts the drag towards the delete area.
     */
    @JvmField val dragState: DragState = DragState()

    override fun getLayoutId(): Int {
        return R.layout.p_uav_fragment_route_planning_content_combine
    }

    /**
     * Checks both map overlays before calling the base implementation, so a missing route or
     * multi-land overlay fails with a RuntimeException instead of leaving a half-built screen.
     * After that, the root view loses any touch listener, the three panels swallow touches, and
     * the delete drop area starts hidden until a long press shows it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the presence of the route overlay is checked; the overlay itself is not kept.
        val routeOverlayTag = IRouteOverlay::class.java.simpleName
        if (map.overlayManager.getOverlay<IRouteOverlay>(routeOverlayTag) == null) {
            throw RuntimeException("overlay is null")
        }
        multiLandOverlay =
            map.overlayManager.getOverlay(IMultiLandOverlay::class.java.simpleName) as IMultiLandOverlay?
                ?: throw RuntimeException("overlay is null")
        super.onViewCreated(view, savedInstanceState)
        view.setOnTouchListener(null)
        // the panels consume touches so they do not reach the map below
        (findViewCached(R.id.ly_topbar) as ConstraintLayout).setOnTouchListener { _, _ -> true }
        (findViewCached(R.id.ly_summary) as LinearLayout).setOnTouchListener { _, _ -> true }
        (findViewCached(R.id.ly_option) as LinearLayout).setOnTouchListener { _, _ -> true }
        (findViewCached(R.id.ly_delete) as ConstraintLayout).visibility = View.GONE
    }

    /**
     * Gives all three builders the current project, picks the builder for the route type, and
     * posts a summary refresh and timer reset that run once the fragment is attached. It then
     * rebuilds the land list from project.lands; because onMove swaps project.lands as well, this
     * rebuild keeps any order the user set by dragging. Last, it schedules the one-time swap hint.
     */
    override fun onResume() {
        super.onResume()
        val straightSegments = project.lands.first().workArea.refLines.filter { it.type == 1 }
        standardBuilder.setProject(project)
        vectorBuilder.project = project
        spiralBuilder.setProject(project)
        // Only types 1, 4 and 8 have a builder; any other type throws here, and again in
        // refreshRoute.
        project.builder = when (routeType()) {
            1 -> standardBuilder
            4 -> spiralBuilder
            8 -> vectorBuilder
            else -> throw RuntimeException("get Route Type error")
        }
        postIfAttached {
            refreshSummary()
            resetRefreshTimer()
        }
        // Each land becomes a LandItem built with false, 0 and 6; refreshSummary later sets
        // transferType on these items from the transfer guide points.
        val items = project.lands.map { RouteLandAdapter.LandItem(it, false, 0, 6) }
        items.first()
        landAdapter.replaceAll(items)
        val guideCheckList =
            ResUtils.application.getSharedPreferences("guide_check_list", Context.MODE_PRIVATE)
        // Only the presence of the key is checked, never its value, so the hint is scheduled on
        // every resume while the key is absent.
        val hasGuideLand = guideCheckList.contains("HINTS_COMBINE_FIELD")
        if (!hasGuideLand) {
            (findViewCached(R.id.rc_land) as RecyclerView).postDelayed({
                // The hint runs a second later; if the fragment was removed in the meantime,
                // requireContext would throw, so the post returns early.
                if (!isAdded) return@postDelayed
                val context = requireContext()
                // Builds one hint step with two items, an image and a text, both anchored to the
                // land list.
                val hintSteps = HintBuilder()

                val step1 = HintStep()

                val hintField = HintItem()
                hintField.anchorTo(findViewCached(R.id.rc_land) as RecyclerView)
                val img = ImageView(context)
                img.setImageResource(R.drawable.p_uav_ic_combine_field_swap)
                hintField.view = img
                hintField.gravity = 17
                hintField.scaleX = 0.8f
                hintField.scaleY = 1.0f
                step1.addItem(hintField)

                val hintContent = HintItem()
                hintContent.anchorTo(findViewCached(R.id.rc_land) as RecyclerView)
                val content = TextView(context)
                content.text = ResUtils.getString(R.string.p_uav_hint_combine_swap_land)
                content.textSize = 18f
                content.setTextColor(
                    ResourcesCompat.getColor(ResUtils.resources, R.color.base_color_white, null)
                )
                hintContent.view = content
                hintContent.gravity = 80
                // Converts 12 dp to whole pixels, rounding to nearest: at density 2.0 the sum is
                // 24.5, which truncates to 24.
                val offset =
                    (KitUtil.getApp().resources.displayMetrics.density * 12.0f + 0.5f).toInt()
                hintContent.offsetX = 0
                hintContent.offsetY = offset
                step1.addItem(hintContent)
                hintSteps.items.add(step1)

                val hintDialog = HintDialogFragment()
                hintDialog.builder = hintSteps
                hintDialog.callback = CombineHintResetAction()
                hintDialog.show(parentFragmentManager, "hint")
            }, 1000L)
        }
    }

    /**
     * Loads the option for the route type in rising precedence: first the global preset, then the
     * preset stored for this aircraft's serial, each replacing project.option when present. Guide
     * points from the stored option are dropped and read again from the entry for this aircraft
     * and field, then the option is limited to what the aircraft allows. After that every land
     * gets its own clone of the result, and the summary widgets and the land list are set up.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        val tvDosage = findViewCached(R.id.tv_dosage) as RouteOptionItemView
        // Both dosage widgets show whole numbers without grouping, so 1234.6 is shown as 1235.
        val df = DecimalFormat()
        df.isGroupingUsed = false
        df.maximumFractionDigits = 0
        tvDosage.setNumberFormat(df)

        val tvSummaryDosage = findViewCached(R.id.tv_summary_dosage) as NumberNamedView
        val df2 = DecimalFormat()
        df2.isGroupingUsed = false
        df2.maximumFractionDigits = 0
        tvSummaryDosage.setNumberFormat(df2)

        val uav = project.uav
        val field = project.getLand()
        val uavSn = uav.sn
        // The field's name is used as its uid here; it forms part of the guide point key
        // serial_name and, in onPause, the key for OPT_START and OPT_END.
        val initFieldUid = field.name
        when (routeType()) {
            1 -> {
                val standardPreset = ProfileStore.getObject(
                    "ROUTE_OPTION", "GLOBAL", "STANDARD_ROUTE_OPTION",
                    StandardRoute.Option::class.java
                )
                // A null result means nothing is stored under that key, and the option the project
                // already has stays in place.
                if (standardPreset != null) {
                    project.option = standardPreset
                    (project.option as StandardRoute.Option).goHome.resetHome()
                }
                // Read second, so a preset for this serial wins over the global one when both
                // exist; resetHome runs on each loaded copy before it is used.
                val standard = ProfileStore.getObject(
                    "ROUTE_OPTION", uavSn, "STANDARD_ROUTE_OPTION",
                    StandardRoute.Option::class.java
                )
                if (standard != null) {
                    project.option = standard
                    (project.option as StandardRoute.Option).goHome.resetHome()
                }

                // Guide points and transfer options never come from a stored preset; they are
                // cleared here and refilled only from the field's guide entry below or later by
                // the transfer dialog.
                val standardOption = project.option as StandardRoute.Option
                standardOption.start.apply {
                    guidePoints.clear()
                }
                standardOption.goHome.apply {
                    guidePoints.clear()
                }
                standardOption.fieldTransfer.options.clear()
                // Guide data is stored per aircraft and field, under the serial followed by an
                // underscore and the field name.
                val guideInfo = ProfileStore.getObject(
                    "ROUTE_OPTION", uavSn + "_" + initFieldUid, "GUIDEPOINT_UPDATE_INFO",
                    RoutePlanningContentBase.HomePoint::class.java
                )
                guideInfo?.let {
                    // checkUavDistance decides whether the stored guide points are used: -2 and -1
                    // only show a warning and leave the points empty, 1 copies the start and
                    // go-home guide data, and any other result does nothing.
                    when (it.checkUavDistance(uav.location)) {
                        -2 -> {
                            ToastUtil.showShortToastRes(R.string.p_uav_guide_point_warning_1)
                        }
                        -1 -> {
                            ToastUtil.showShortToastRes(R.string.p_uav_guide_point_warning_2)
                        }
                        1 -> {
                            val start = it.startOption
                            val goHome = it.goHomeOption
                            start?.let { guide ->
                                standardOption.start.guidePoints = guide.guidePoints
                            }

                            goHome?.let { guide ->
                                standardOption.goHome.index = guide.index
                                standardOption.goHome.guidePoints = guide.guidePoints
                                standardOption.goHome.homeName = guide.homeName
                                standardOption.goHome.homePoint = guide.homePoint
                            }
                        }
                        else -> {}
                    }
                }

                // Obstacle avoidance stays on only if it was already on and the aircraft supports
                // it, so a stored true is turned off on an aircraft without support.
                standardOption.autoObstacleAvoid =
                    standardOption.autoObstacleAvoid and UavParams.isAutoObstacleAvoidAvailable(uav)
                // Paths is reset to the standard path on every load; only the recovery branch
                // below can switch it to the round path.
                standardOption.paths = StandardRoute.Option.PATH_STANDARD
                // Spray width, the stored range and recovery apply only to fields of the STANDER
                // type; other fields keep the preset's values.
                if (field.fieldType == FieldEnum.STANDER.type) {
                    standardOption.sprayWidth = field.workArea.sprayWidth

                    // The range ends are stored per field name by onPause; when none is stored,
                    // the defaults are 0 and 3.
                    val optStartOrdinal =
                        ProfileStore.getInt("ROUTE_OPTION", field.name, "OPT_START", 0)
                    val optEndOrdinal =
                        ProfileStore.getInt("ROUTE_OPTION", field.name, "OPT_END", 3)
                    val segmentData = field.workArea.refLines
                    // A stored index that no longer fits the field's reference lines falls back to
                    // 0: with 3 lines, a stored end of 3 becomes 0 while a start of 2 stays 2.
                    // With no reference lines, both ends are 0.
                    if (segmentData.isNotEmpty()) {
                        standardOption.startIndex =
                            if (optStartOrdinal >= segmentData.size) 0 else optStartOrdinal
                        standardOption.endIndex =
                            if (optEndOrdinal >= segmentData.size) 0 else optEndOrdinal

                    } else {
                        standardOption.startIndex = 0
                        standardOption.endIndex = 0
                    }
                    // When a broken-off job is resumed, the range comes from the interrupted
                    // route, and a scan from the break point onward finds the first task waypoint
                    // to restart from.
                    if (project.isRecovery) {
                        val breakPoint = project.breakPoint
                        if (breakPoint != null) {
                            val breakRoute: Route<*>? = breakPoint.route
                            // The break point index must lie inside the route's waypoints;
                            // otherwise the stored range set above is kept.
                            if (breakRoute != null && breakPoint.pointIndex > -1 && breakPoint.pointIndex < breakRoute.wayPoints.size) {
                                standardOption.startIndex =
                                    (breakRoute.option as StandardRoute.Option).startIndex
                                standardOption.endIndex =
                                    (breakRoute.option as StandardRoute.Option).endIndex
                                for (i in breakPoint.pointIndex until breakRoute.wayPoints.size) {
                                    val point = breakRoute.wayPoints[i] as WayPoint
                                    // Only the first task waypoint after the break point counts. A
                                    // round waypoint switches to the round path and starts it at
                                    // its ref_index; any other task waypoint restores the
                                    // interrupted route's paths and starts at its ref_index.
                                    if (point.isRefType(WayPoint.REF_TYPE_TASK)) {
                                        if (point.isRefType(WayPoint.REF_TYPE_ROUND)) {
                                            standardOption.paths =
                                                StandardRoute.Option.PATH_ROUND
                                            standardOption.round.startIndex =
                                                point.ref_index
                                        } else {
                                            standardOption.paths =
                                                (breakRoute.option as StandardRoute.Option).paths
                                            standardOption.startIndex =
                                                point.ref_index
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                // Clamps speed, dosage and atom level once the option for this type is final.
                applyOptionLimits()
            }
            4 -> {
                var option = project.option as SpiralRoute.Option
                // Same precedence as type 1: the global spiral preset first, then the one stored
                // for this serial.
                val anhuiPreset = ProfileStore.getObject(
                    "ROUTE_OPTION", "GLOBAL",
                    "SPIRAL_ROUTE_OPTION", SpiralRoute.Option::class.java
                )
                if (anhuiPreset != null) {
                    project.option = anhuiPreset
                    (project.option as SpiralRoute.Option).goHome.resetHome()
                }
                val global = ProfileStore.getObject(
                    "ROUTE_OPTION", uav.sn,
                    "SPIRAL_ROUTE_OPTION", SpiralRoute.Option::class.java
                )
                if (global != null) {
                    project.option = global
                    (project.option as SpiralRoute.Option).goHome.resetHome()
                }
                option = project.option as SpiralRoute.Option
                option.start.guidePoints.clear()
                option.goHome.guidePoints.clear()
                val guidePointInfo = ProfileStore.getObject(
                    "ROUTE_OPTION", uavSn + "_" + initFieldUid, "GUIDEPOINT_UPDATE_INFO",
                    RoutePlanningContentBase.HomePoint::class.java
                )
                guidePointInfo?.let {
                    when (it.checkUavDistance(project.uav.location)) {
                        -2 -> {
                            ToastUtil.showShortToastRes(R.string.p_uav_guide_point_warning_1)
                        }
                        -1 -> {
                            ToastUtil.showShortToastRes(R.string.p_uav_guide_point_warning_2)
                        }
                        1 -> {
                            val start = it.startOption
                            val goHome = it.goHomeOption
                            start?.let {
                                option.start.guidePoints = it.guidePoints
                            }
                            goHome?.let {
                                option.goHome.index = it.index
                                option.goHome.guidePoints = it.guidePoints
                                option.goHome.homeName = it.homeName
                                option.goHome.homePoint = it.homePoint
                            }
                        }
                        else -> {}
                    }
                }
                // Terrain mode 1 is turned into 0 for spiral routes, and with mode 0 the start and
                // go-home legs lose terrain following as well; mode 2 is left as it is.
                val spiralTerrain = option.terrain
                if (spiralTerrain.mode == 1) spiralTerrain.mode = 0
                if (spiralTerrain.mode == 0) {
                    option.start.terrainEnabled = false
                    option.goHome.terrainEnabled = false
                }
                // Point selections are never restored for spiral routes, and obstacle avoidance is
                // always turned off.
                option.spiralPointIndexes = ArrayList()
                option.autoObstacleAvoid = false
                option.sprayDosage = option.sprayDosage
                option.passThrough = option.passThrough and false
            }
            8 -> {
                var option = project.option as VectorRoute.Option
                val deigmaPreset = ProfileStore.getObject(
                    "ROUTE_OPTION", "GLOBAL",
                    "VECTOR_ROUTE_OPTION", VectorRoute.Option::class.java
                )
                if (deigmaPreset != null) {
                    project.option = deigmaPreset
                    (project.option as VectorRoute.Option).goHome.resetHome()
                }
                val global = ProfileStore.getObject(
                    "ROUTE_OPTION", uav.sn,
                    "VECTOR_ROUTE_OPTION", VectorRoute.Option::class.java
                )
                if (global != null) {
                    project.option = global
                    (project.option as VectorRoute.Option).goHome.resetHome()
                }
                option = project.option as VectorRoute.Option
                // Terrain mode 1 is dropped only when useAltitude is set; any other combination
                // keeps the stored mode.
                if (option.useAltitude && option.terrain.mode == 1) {
                    option.terrain.mode = 0
                }
                option.start.guidePoints.clear()
                option.goHome.guidePoints.clear()
                // Uses the same serial_fieldname key as the other route types.
                val guidePointInfo = ProfileStore.getObject(
                    "ROUTE_OPTION",
                    uav.sn + "_" + project.getLand().name,
                    "GUIDEPOINT_UPDATE_INFO",
                    RoutePlanningContentBase.HomePoint::class.java
                )
                guidePointInfo?.let {
                    when (it.checkUavDistance(uav.location)) {
                        -2 -> {
                            ToastUtil.showShortToastRes(R.string.p_uav_guide_point_warning_1)
                        }
                        -1 -> {
                            ToastUtil.showShortToastRes(R.string.p_uav_guide_point_warning_2)
                        }
                        1 -> {
                            val start = it.startOption
                            val goHome = it.goHomeOption
                            start?.let {
                                option.start.guidePoints = it.guidePoints
                            }
                            goHome?.let {
                                option.goHome.apply {
                                    index = it.index
                                    guidePoints = it.guidePoints
                                    homeName = it.homeName
                                    homePoint = it.homePoint
                                }
                            }
                        }
                        else -> {}
                    }
                }

                // The selection starts empty and is filled only from a break point below.
                option.selectedIndexes = ArrayList()
                // Spray width comes from the land's work area with a floor of 0.5, so 0.3 becomes
                // 0.5 and 6.0 stays 6.0.
                option.sprayWidth =
                    Math.max(0.5, project.getLand().workArea.sprayWidth)
                // Resuming a vector route continues from the range that the break point's waypoint
                // belongs to: with selectedIndexes [2, 5, 7] and a waypoint ref_index of 5, the
                // new selection is [5, 7].
                val breakPoint = project.breakPoint
                if (breakPoint != null && breakPoint.route != null) {
                    val route: Route<*>? = breakPoint.route
                    if (route != null) {
                        val pointIndex = breakPoint.pointIndex
                        if (pointIndex > -1 && pointIndex < route.wayPoints.size) {
                            val point: WayPoint = route.wayPoints[pointIndex] as WayPoint
                            // A waypoint with ref_index -1, or a ref_index missing from the old
                            // selection, leaves the new selection empty.
                            if (point.ref_index > -1) {
                                val rangIndex: Int = point.ref_index
                                val routeOption = route.option as VectorRoute.Option
                                val idxOnRoute: Int =
                                    routeOption.selectedIndexes.indexOf(rangIndex)
                                if (idxOnRoute > -1) {
                                    val sub = routeOption.selectedIndexes.subList(
                                        idxOnRoute,
                                        routeOption.selectedIndexes.size
                                    )
                                    option.selectedIndexes.addAll(sub)
                                }
                            }
                        }
                    }
                }
                // The option is clamped first against the aircraft alone and then with the project
                // limit; the dosage range and the option limits are computed only after both
                // clamps.
                clampOptionToUav(uav, option, null)
                clampOptionToUav(uav, option, project.limit)
                updateDosageRange()
                applyOptionLimits()
            }
        }
        // Each land gets its own copy of the final option, keyed by land name. showRangePanel
        // edits these copies, while the summary dialogs edit project.option. Lands that share a
        // name share one entry, which holds the last clone written.
        for (land in project.lands) {
            project.fieldOptions[land.name] = project.option.clone()
        }

        // Upload stays disabled until a build succeeds in refreshRoute.
        val btnCompetition = findViewCached(R.id.btn_upload) as Button
        btnCompetition.isEnabled = false

        // The bar's buttons forward through panel.listener, which initListener sets; because of
        // the safe call, a click before that does nothing.
        val panel = routeBarController
        val barView = findViewCached(R.id.vg_range_bar) as LinearLayout
        panel.rootView = barView
        barView.findViewById<ConstraintLayout>(R.id.btn_route_link)
            .setOnClickListener { panel.listener?.onWorkClick() }
        barView.findViewById<ConstraintLayout>(R.id.btn_route_start)
            .setOnClickListener { panel.listener?.onStartClick() }
        barView.findViewById<ConstraintLayout>(R.id.btn_route_gohome)
            .setOnClickListener { panel.listener?.onGoHomeClick() }

        // When the device reports a point of type 25, the width and dosage rows use the spread
        // labels, and the dosage unit is the fixed text g instead of the default volume unit.
        if (project.uav.deviceInfo.hasPointOfType(25)) {
            (findViewCached(R.id.tv_summary_spray_width) as NumberNamedView).setName(
                ResUtils.getString(R.string.p_uav_spread_width)
            )
        }

        (findViewCached(R.id.tv_summary_spray_width) as NumberNamedView).setUnit(
            LengthUnits.getDefault()
        )
        (findViewCached(R.id.tv_summary_size) as NumberNamedView).setUnit(
            AreaUnits.getDefault()
        )

        if (project.uav.deviceInfo.hasPointOfType(25)) {
            (findViewCached(R.id.tv_summary_dosage) as NumberNamedView).setName(
                ResUtils.getString(R.string.p_uav_spread_est_dosage)
            )
            (findViewCached(R.id.tv_summary_dosage) as NumberNamedView).setUnitText("g")
        } else {
            (findViewCached(R.id.tv_summary_dosage) as NumberNamedView).setUnit(
                VolumeUnits.getDefault()
            )
        }

        // The land list scrolls horizontally, which matches the left and right moves allowed by
        // the ItemTouchHelper.
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        (findViewCached(R.id.rc_land) as RecyclerView).layoutManager = manager
        (findViewCached(R.id.rc_land) as RecyclerView).adapter = landAdapter

        // The width summary is hidden for spiral routes; refreshSummary also fills no option rows
        // for them.
        when (routeType()) {
            1, 8 -> {
                (findViewCached(R.id.tv_summary_spray_width) as FrameLayout).visibility =
                    View.VISIBLE
            }
            4 -> {
                val layout = findViewCached(R.id.tv_summary_spray_width) as FrameLayout
                layout.visibility = View.GONE
            }
        }

    }


    /**
     * Wires the back button, the start, go-home and transfer bar, the speed, height and dosage
     * rows, the land list's clicks, long presses and drags, and the map's drag listener. Most
     * editing paths end in refreshSummary and resetRefreshTimer. For types 1 and 8 the flight
     * dialogs run applyOptionLimits first, so dosage and atom level follow the new speed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        val uav = project.uav

        val back: ImageButton = findViewCached(R.id.btn_back) as ImageButton
        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The action comes from the base class; if it is null, nothing happens.
                action?.run()
            }
        })

        routeBarController.listener =
            object : ActionPanel.PanelActionListener {

                // The start and go-home dialogs edit project.option directly; afterwards only the
                // summary is refreshed, and the rebuild timer is not reset.
                override fun onGoHomeClick() {
                    showRouteOptionFragment(
                        project.option, true,
                        callback = object : RoutePlanningContentBase.ResultCallback<GoHomeOption> {
                            override fun onResult(value: GoHomeOption) {
                                refreshSummary()
                            }
                        })
                }

                override fun onStartClick() {
                    showStartOptionFragment(
                        project.option, true,
                        callback = object : RoutePlanningContentBase.ResultCallback<StartOption> {
                            override fun onResult(value: StartOption) {
                                refreshSummary()
                            }
                        })
                }

                // The transfer option dialog refreshes the summary and resets the rebuild timer on
                // each change.
                override fun onWorkClick() {
                    val dialog = CombineRouteOptionDialog()
                    dialog.uav = project.uav
                    dialog.option = project.option
                    dialog.updateCallback = object : ItemCallback<Any?> {
                        override fun onItem(index: Int, value: Any?) {
                            refreshSummary()
                            resetRefreshTimer()
                        }
                    }
                    showFragment(dialog)
                }
            }

        (findViewCached(R.id.btn_upload) as Button).setOnClickListener(LandClickListener(this, uav))

        // Any build the project requests goes through the same timer reset as a user edit.
        project.requestBuildCallback = (object : RequestBuildCallback {
            override fun onRequestBuild(routeContext: RouteProject) {
                resetRefreshTimer()
            }
        })

        //航速属性
        (findViewCached(R.id.tv_speed) as RouteOptionItemView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // optionType or dialogMode 1 opens each flight dialog on its speed setting; the
                // height row below opens the same dialogs with 2.
                when (routeType()) {
                    1 -> {
                        val dialog = StandardRouteOptionDialogFlight()
                        dialog.uav = uav
                        dialog.option = project.option as StandardRoute.Option
                        dialog.optionType = 1
                        dialog.project = project
                        dialog.setOnValueChangedListener(object : ItemCallback<Any> {
                            override fun onItem(index: Int, value: Any?) {
                                applyOptionLimits()
                                refreshSummary()
                                resetRefreshTimer()
                            }
                        })
                        dialog.showSafely(childFragmentManager)
                    }
                    // Changes in the spiral dialog skip applyOptionLimits, whose spiral case would
                    // not act anyway.
                    4 -> {
                        val dialog = SpiralRouteFlightOptionDialog()
                        dialog.project = project
                        dialog.optionType = 1
                        dialog.setOnValueChangedListener(object : ItemCallback<Void> {
                            override fun onItem(index: Int, value: Void?) {
                                refreshSummary()
                                resetRefreshTimer()
                            }
                        })
                        dialog.showSafely(childFragmentManager)
                    }
                    8 -> {
                        val dialog = VectorRouteFlightOptionDialog()
                        dialog.routeContext = project
                        dialog.dialogMode = 1
                        dialog.setValueChangedListener(object : ItemCallback<Void> {
                            override fun onItem(index: Int, value: Void?) {
                                applyOptionLimits()
                                refreshSummary()
                                resetRefreshTimer()
                            }
                        })
                        dialog.showSafely(childFragmentManager)
                    }
                }
            }
        })

        (findViewCached(R.id.tv_height) as RouteOptionItemView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                when (routeType()) {
                    1 -> {
                        val dialog = StandardRouteOptionDialogFlight()
                        dialog.uav = uav
                        dialog.option = project.option as StandardRoute.Option
                        dialog.optionType = 2
                        dialog.project = project
                        dialog.setOnValueChangedListener(object : ItemCallback<Any> {
                            override fun onItem(index: Int, value: Any?) {
                                applyOptionLimits()
                                refreshSummary()
                                resetRefreshTimer()
                            }
                        })
                        dialog.showSafely(childFragmentManager)
                    }
                    4 -> {
                        val dialog = SpiralRouteFlightOptionDialog()
                        dialog.project = project
                        dialog.optionType = 2
                        dialog.setOnValueChangedListener(object : ItemCallback<Void> {
                            override fun onItem(index: Int, value: Void?) {
                                refreshSummary()
                                resetRefreshTimer()
                            }
                        })
                        dialog.showSafely(childFragmentManager)
                    }
                    8 -> {
                        val dialog = VectorRouteFlightOptionDialog()
                        dialog.routeContext = project
                        dialog.dialogMode = 2
                        dialog.setValueChangedListener(object : ItemCallback<Void> {
                            override fun onItem(index: Int, value: Void?) {
                                applyOptionLimits()
                                refreshSummary()
                                resetRefreshTimer()
                            }
                        })
                        dialog.showSafely(childFragmentManager)
                    }
                }
            }
        })

        (findViewCached(R.id.tv_dosage) as RouteOptionItemView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // A device with a point of type 25 gets the spread dialogs, and any other device
                // gets the spray dialogs; neither branch handles type 4, so the row does nothing
                // for spiral routes.
                if (uav.deviceInfo.hasPointOfType(25)) {
                    when (routeType()) {
                        1 -> {
                            val dialog = StandardSpreadDosageDialog()
                            dialog.routeContext = project
                            dialog.changeListener =
                                StandardSpreadDosageListener(this@RoutePlanningContentCombine)
                            dialog.showSafely(childFragmentManager)
                        }
                        8 -> {
                            val dialog = VectorSpreadDosageDialog()
                            dialog.routeContext = project
                            dialog.listener =
                                VectorSpreadDosageListener(this@RoutePlanningContentCombine)
                            dialog.showSafely(childFragmentManager)
                        }
                    }
                } else {
                    when (routeType()) {
                        1 -> {
                            val dialog = StandardSprayDosageDialog()
                            dialog.project = project
                            dialog.viewMode = 0
                            dialog.changeCallback =
                                StandardSprayDosageListener(this@RoutePlanningContentCombine)
                            dialog.showSafely(childFragmentManager)
                        }
                        8 -> {
                            val dialog = VectorSprayDosageDialog()
                            dialog.routeContext = project
                            dialog.mode = 0
                            dialog.listener =
                                VectorSprayDosageListener(this@RoutePlanningContentCombine)
                            dialog.showSafely(childFragmentManager)
                        }
                    }
                }
            }
        })

        // The more button is hidden on this screen.
        val more = findViewCached(R.id.btn_more) as ImageButton
        more.visibility = View.GONE

        landAdapter.listener = object : OnItemClickListener {

            // Tapping a land opens its range editor, bound to that land's own option copy.
            override fun onItemClick(view: View, position: Int) {
                val item = landAdapter.items[position]
                if (item is RouteLandAdapter.LandItem) {
                    showRangePanel(item.land)
                }
            }

            override fun onChildClick(view: View, position: Int) {
                if (view.id == R.id.ly_transfer) {
                    // The transfer control at position p edits the leg from land p-1 to land p;
                    // the first land has no predecessor, so a tap on it is ignored. The transfer
                    // option identifies lands by createTime.
                    if (position < 1) {
                        return
                    }
                    // A failed cast or lookup is logged, and no dialog is shown.
                    try {
                        val startField: Land =
                            (landAdapter.items[position - 1] as RouteLandAdapter.LandItem).land
                        val endField: Land =
                            (landAdapter.items[position] as RouteLandAdapter.LandItem).land

                        val dialog = FieldTransferDialog()
                        dialog.uav = project.uav
                                                dialog.option = project.option
                        dialog.fromFieldId = startField.createTime
                        dialog.toFieldId = endField.createTime
                        dialog.listener = object : FieldTransferDialog.GuideListener {
                            override fun onGuideChanged() {
                                refreshSummary()
                                resetRefreshTimer()
                            }
                        }
                        showFragment(dialog)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Vibrates, shows the delete area and records which land was pressed, with dragging
            // reset so that the list's touch listener may start a new drag. It returns false, so
            // the long press is not consumed.
            override fun onItemLongClick(view: View, position: Int): Boolean {
                val vibrator: Vibrator =
                    context!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // With a repeat index of -1 the pattern plays once: wait 100 ms, then vibrate for
                // 200 ms.
                val pattern = longArrayOf(100, 200)
                vibrator.vibrate(pattern, -1)
                (findViewCached(R.id.ly_delete) as ConstraintLayout).visibility = View.VISIBLE
                val itemLand = landAdapter.items[position]
                if (itemLand is RouteLandAdapter.LandItem) {
                    dragState.dragging = false
                    dragState.dragFrom = position
                    dragState.dragObject = itemLand.land
                }
                return false
            }
        }

        // swap
        val px = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
            }

            // Allows only horizontal moves and no swipe directions, so onSwiped never has anything
            // to handle.
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                val dragFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                return makeMovementFlags(dragFlags, 0)
            }

            // Reordering by long press needs at least two lands.
            override fun isLongPressDragEnabled(): Boolean {
                return project.lands.size > 1
            }

            // Swaps the adapter items and project.lands at the same two positions, so both lists
            // keep the same order. It then resets the rebuild timer, since the order of the lands
            // in the route has changed. For example, dragging item 2 over item 1 swaps entries 1
            // and 2 in both lists.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {            // 长按拖动的时候实时去调整数据在界面上的渲染效果
                Collections.swap(
                    landAdapter.items,
                    viewHolder.adapterPosition,
                    target.adapterPosition
                )
                // Both moved items are also rebound after the move is announced.
                landAdapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
                landAdapter.notifyItemChanged(viewHolder.adapterPosition)
                landAdapter.notifyItemChanged(target.adapterPosition)

                Collections.swap(
                    project.lands,
                    viewHolder.adapterPosition,
                    target.adapterPosition
                )
                resetRefreshTimer()
                return true
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            }

            // 侧滑后触发相应的事件
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        })

        px.attachToRecyclerView(findViewCached(R.id.rc_land) as RecyclerView)

        // touch up delete
        (findViewCached(R.id.rc_land) as RecyclerView).setOnTouchListener { _, event ->  // 长按拖动结束逻辑
            if (event == null) return@setOnTouchListener false
            // Lifting the finger resets the delete icon and hides the delete area, whether or not
            // a drag started.
            if (MotionEvent.ACTION_UP == event.action) {
                (findViewCached(R.id.iv_delete) as ImageView).setImageResource(R.drawable.p_uav_ic_merging_field_delete_before)
                (findViewCached(R.id.ly_delete) as ConstraintLayout).visibility = View.GONE
            }

            // 手指移动时触发
            if (MotionEvent.ACTION_MOVE == event.action) {

                // While no drag is running, a move that reaches the delete area starts a system
                // drag of the long-pressed land. Before the test, the raw y is shifted up by 32
                // dp: at density 3.0 that is 96 px, so a finger at raw y 1000 is tested at 904.
                if (!dragState.dragging) {
                    val deleHit = findViewCached(R.id.ly_delete) as ConstraintLayout
                    val resources = KitUtil.getApp().resources
                    val hitTest = dragState.hitTest(
                        deleHit,
                        event.rawX.toInt(),
                        event.rawY.toInt() - (resources.displayMetrics.density * 32.0f + 0.5f).toInt(),
                        true
                    )
                    // A drag needs a land recorded by the last long press and a view holder still
                    // laid out at that land's position.
                    if (hitTest) {
                        val dragObject = dragState.dragObject
                        if (dragObject != null) {
                            // Set before the view holder lookup, so later moves do not try to
                            // start another drag.
                            dragState.dragging = true
                            val itemPos = dragState.dragFrom
                            if (itemPos > -1) {
                                val viewHolder =
                                    (findViewCached(R.id.rc_land) as RecyclerView).findViewHolderForLayoutPosition(
                                        itemPos
                                    )
                                if (viewHolder != null) {
                                    val itemView = viewHolder.itemView

                                    val delView = findViewCached(R.id.ly_delete) as ConstraintLayout
                                    delView.visibility = View.VISIBLE
                                    (findViewCached(R.id.ly_delete) as ConstraintLayout).setOnDragListener(
                                        CombineDeleteDragListener(this, dragObject)
                                    )
                                    // The land itself becomes the drag's local state, which the
                                    // delete area's listener and the map's listener receive. Below
                                    // API 24 the older startDrag is used, because startDragAndDrop
                                    // does not exist there.
                                    val dragShadowBuilder = View.DragShadowBuilder(itemView)
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        itemView.startDragAndDrop(null, dragShadowBuilder, dragObject, 0)
                                    } else {
                                        itemView.startDrag(null, dragShadowBuilder, dragObject, 0)
                                    }
                                    // Consuming this move keeps the list from handling it further.
                                    return@setOnTouchListener true
                                }
                            }
                        }
                    }
                }
            }
            // Every other event is left to the list and its ItemTouchHelper.
            false
        }

        // The map view takes part in drags: an aircraft dropped on a land adds that land to the
        // plan; a land dropped outside the delete area is let go there.
        map.view.setOnDragListener(LandDragListener(this))
    }

    /**
     * Without a built route it only shows a toast; otherwise it opens the start confirmation for
     * the current project.
     */
    fun showRouteStarter(uav: Uav) {
        if (project.route == null) {
            val text = ResUtils.getString(R.string.p_uav_no_route)
            Toast.makeText(KitUtil.getApp(), text, 2000).show()
        } else {
            val dialog = RouteStarterConfirmDialog()
            dialog.setProject(project)
            dialog.setUploadListener(CombineStartConfirmListener(this))
            dialog.showSafely(childFragmentManager)
        }
    }

    /**
     * A single land is passed to onSelected at once. Several lands open a bottom sheet whose items
     * are titled with createTime and code, and its listener maps the chosen item back to a land.
     * An empty list does nothing.
     */
    fun selectLand(lands: List<Land>, event: DragEvent, onSelected: (Land) -> Unit) {
        if (lands.size == 1) {
            onSelected(lands.single())
        } else if (lands.size > 1) {
            val menu = BottomSheetBuilder(context)
            var index = 0
            for (land in lands) {
                // Item ids count up from 0 in the order of lands.
                val item = TextMenuItem(context, index)
                item.setTitle("#" + land.createTime + "  " + land.code)
                menu.addItem(item)
                index++
            }
            menu.itemClickListener = LandMenuSelectListener(onSelected, lands)
            menu.build().show()
        }
    }

    /**
     * Opens the range editor for one land, bound to that land's copy in project.fieldOptions, so
     * the land must have received a copy in initView or the cast fails.
     */
    private fun showRangePanel(land: Land) {
        val manager = parentFragmentManager
        when (routeType()) {
            1 -> {
                // Standard routes get an embedded fragment that replaces the container's content.
                // The range is written to the option on every change, but the summary and the
                // rebuild timer react only to reverse changes and when the range settles.
                val fragment = StandardRangeOptionFragment()
                fragment.project = project
                fragment.land = land
                val option = project.fieldOptions[land.name] as StandardRoute.Option
                fragment.option = option
                fragment.uav = project.uav
                fragment.map = map
                fragment.reversed = option.reverse
                fragment.rangeStart = option.startIndex
                fragment.rangeEnd = option.endIndex
                fragment.reverseListener = object : StandardRangeOptionFragment.ReverseListener {
                    override fun onReversedChanged(reversed: Boolean) {
                        option.reverse = reversed
                        refreshSummary()
                        resetRefreshTimer()
                    }
                }
                fragment.rangeListener = object : StandardRangeOptionFragment.RangeListener {
                    override fun onRangeChanged(start: Int, end: Int) {
                        option.startIndex = start
                        option.endIndex = end
                    }

                    override fun onRangeSettled() {
                        refreshSummary()
                        resetRefreshTimer()
                    }
                }
                manager.beginTransaction()
                    .replace(
                        R.id.fl_route_planning_content_combine_content, fragment,
                        "FG_ROUTE_STANDARD_RANGE"
                    )
                    .commit()
            }
            4 -> {
                // Spiral and vector ranges use dialogs fed with the progress targets recorded
                // under the land's description. Showing a dialog after the state was saved throws
                // IllegalStateException; it is swallowed, so the tap simply has no effect.
                val dialog = SpiralRangeOptionDialog()
                dialog.project = project
                dialog.option = project.fieldOptions[land.name] as SpiralRoute.Option
                dialog.land = land
                dialog.targets = LandProgressManager.INSTANCE.get(land.description).targets
                dialog.onChangedListener = {
                    refreshSummary()
                    resetRefreshTimer()
                }
                try {
                    dialog.show(childFragmentManager, "DIALOG")
                } catch (e: IllegalStateException) {
                }
            }
            8 -> {
                val dialog = VectorRouteRangeOptionDialog()
                dialog.option = project.fieldOptions[land.name] as VectorRoute.Option
                dialog.land = land
                dialog.targets = LandProgressManager.INSTANCE.get(land.description).targets
                dialog.onChangeListener = {
                    refreshSummary()
                    resetRefreshTimer()
                }
                try {
                    dialog.show(childFragmentManager, "DIALOG")
                } catch (e: IllegalStateException) {
                }
            }
        }
    }

    /**
     * Builds the route with the builder for the route type. On success it stores the route in
     * project.route, enables upload and refreshes the summary; errors go to BuildErrorHandler. The
     * lambda holds RoutePlanningContentBase.lock, so a build never overlaps other code that uses
     * that lock, and it stamps the route with its id, sequence, land data and contract data before
     * returning it.
     */
    override fun refreshRoute() {
        val option = project.option
        val uav = project.uav
        val land = project.getLand()
        // With go-home index 0, the home point is taken from the aircraft's current flightMode
        // position before each build.
        if (option.goHome.index == 0) {
            val position = uav.flightMode
            option.goHome.homePoint.latitude = position.latitude
            option.goHome.homePoint.longitude = position.longitude
        }
        val task = LambdaSingleTask<Route<*>> { _ ->
            synchronized(RoutePlanningContentBase.lock) {
                val module = uav.deviceInfo.findPointByType(1)
                // Section info is written only when the device has a point of type 1 whose
                // firmware is strictly newer than 1.84.0; an equal version or a missing point
                // turns it off.
                option.writeRouteSectionInfo =
                    module != null && module.firmwareVersion > Version.parseToLong("1.84.0")
                val route: Route<*> = when (routeType()) {
                    1 -> {
                        standardBuilder.setProject(project)
                        standardBuilder.pathHelper.visible = true
                        standardBuilder.build()
                    }
                    4 -> {
                        spiralBuilder.setProject(project)
                        spiralBuilder.pathHelper.visible = true
                        spiralBuilder.build()
                    }
                    8 -> {
                        vectorBuilder.project = project
                        vectorBuilder.pathHelper.visible = true
                        vectorBuilder.build()
                    }
                    else -> throw RuntimeException("get Route Type error")
                }
                // The id is the current UTC time in whole seconds.
                route.id = TimeUtil.utcNowSeconds()
                val contractGuid = project.contractGuid
                val contractId = project.contractId
                val db = PrivateDB.requireInstance()
                val routeDao = db.landDao()
                // The sequence is one above the highest stored for this contract and land, so a
                // stored maximum of 3 gives the route 4.
                route.sequence = routeDao.getMaxSeq(contractGuid, land.name) + 1
                route.landId = land.createTime
                route.landUid = land.name
                route.landFieldId = land.createTime
                route.landFieldUid = land.description
                route.landType = land.fieldType
                route.contractId = contractId
                route.contractUid = contractGuid
                // With terrain mode 2, the DSM zoom level is recorded in the option for this
                // build.
                val terrain = option.terrain
                if (terrain.mode == 2) {
                    terrain.dsmDataLevel = DsmRouteBuilder.zoomLevel
                }
                // The checks run in order, so a device with valid points of both type 10 and type
                // 25 gets action 101.
                if (uav.deviceInfo.hasValidPoint(10)) {
                    route.action = 101
                } else if (uav.deviceInfo.hasValidPoint(25)) {
                    route.action = 102
                } else {
                    route.action = 100
                }
                route
            }
        }
        // The upload button stays disabled from initView until the first successful build. A
        // failed build disables it and shows the error (BuildErrorHandler).
        task.onSuccess { result ->
            project.route = result
            postIfAttached {
                (findViewCached(R.id.btn_upload) as Button).isEnabled = true
                refreshSummary()
                // summary, warning and upload state; the planning fragment draws the built route
                RouteCompletedAction(this, result).invoke()
            }
        }
        task.onError(BuildErrorHandler(this))
        task.start()
    }

    /**
     * Sets project.dosageRange from the spray profile for the current speed and width; the first
     * argument is 4 when sprayOpenAll is set and 2 otherwise. Standard routes set both ends and
     * narrow them by an enabled project limit, vector routes set only the maximum, and other types
     * leave the range unchanged.
     */
    fun updateDosageRange() {
        val spray = project.uav.sprayData.profile
        when (routeType()) {
            1 -> {
                val option = project.option as StandardRoute.Option

                var maxDosage: Double = spray.getMaxDosagePerArea(
                    if (option.sprayOpenAll) 4 else 2,
                    option.sprayWidth,
                    option.speed
                )
                var minDosage: Double = spray.getMinDosagePerArea(
                    if (option.sprayOpenAll) 4 else 2,
                    option.sprayWidth,
                    option.speed
                )
                // Limit values are scaled by 0.0015 and can only narrow the range; a value of 0 or
                // less is ignored. For example, a sprayLimitMax of 2000 gives 3.0, which replaces
                // a profile maximum of 4.0 but not one of 2.5.
                val limit = project.limit
                if (limit != null && limit.isEnabled) {
                    if (limit.sprayLimitMax > 0.0) {
                        maxDosage = Math.min(limit.sprayLimitMax * 0.0015, maxDosage)
                    }
                    if (limit.sprayLimitMin > 0.0) {
                        minDosage = Math.max(limit.sprayLimitMin * 0.0015, minDosage)
                    }
                }
                project.dosageRange.setMaxDosage(maxDosage)
                project.dosageRange.setMinDosage(minDosage)
            }
            8 -> {
                val option = project.option as VectorRoute.Option

                val maxDosage: Double = project.uav.sprayData.profile.getMaxDosagePerArea(
                    if (option.sprayOpenAll) 4 else 2,
                    option.sprayWidth,
                    option.speed
                )
                project.dosageRange.setMaxDosage(maxDosage)
            }
        }
    }

    /**
     * Bookkeeping for dragging a land to the delete area; dragFrom -1 and a null dragObject mean
     * that no land has been long-pressed yet.
     */
    class DragState {
        var dragging = false
        var dragObject: Land? = null
        var dragFrom = -1
        /**
         * Tests whether a point lies in the view's drawn rectangle. With isScreenXy the rectangle
         * is first moved to screen coordinates, so x and y must then be raw screen values. A 200
         * by 100 view at screen position 50, 700 contains the point 100, 750 but not 100, 650.
         */
        fun hitTest(viewGroup: View, x: Int, y: Int, isScreenXy: Boolean): Boolean {
            val rect = Rect()
            viewGroup.getDrawingRect(rect)
            if (isScreenXy) {
                val location = IntArray(2)
                viewGroup.getLocationOnScreen(location)
                rect.offset(location[0], location[1])
            }
            return rect.contains(x, y)
        }
    }

    /**
     * Returns true for started, entered, location, exited, drop and ended, so a view using this
     * listener keeps receiving the drag, and returns false for any other action.
     */
    override fun onDrag(v: View, event: DragEvent): Boolean {
        val action = event.action
        val mx = event.x
        val my = event.y
        when (action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                return true
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                return true
            }
            DragEvent.ACTION_DRAG_ENDED -> return true
            DragEvent.ACTION_DROP -> {
                return true
            }
            DragEvent.ACTION_DRAG_LOCATION -> return true
            DragEvent.ACTION_DRAG_EXITED -> {
                return true
            }
        }
        return false
    }

    /**
     * The values 1, 4 and 8 select the standard, spiral and vector branches throughout this class.
     */
    fun routeType(): Int = project.type

    /**
     * Adds the fragment to the content container only when no fragment with the tag exists yet, so
     * a repeated call does not stack a second copy.
     */
    override fun addFragment(fragment: Fragment, tag: String) {
        val manager = parentFragmentManager
        if (manager.findFragmentByTag(tag) == null) {
            manager.beginTransaction()
                .add(R.id.fl_route_planning_content_combine_content, fragment, tag)
                .commit()
        }
    }

    /**
     * Copies project.option into the visible summary: the speed, height and dosage rows for types
     * 1 and 8, the start, go-home and transfer bar for every type, and the transfer markers on the
     * land list. It reads project.option, not the per-land copies.
     */
    fun refreshSummary() {
        when (routeType()) {
            1 -> {
                val option = project.option as StandardRoute.Option
                (findViewCached(R.id.tv_speed) as RouteOptionItemView).setName(
                    ResUtils.getString(R.string.p_uav_route_option_speed) + " (" + UnitFormatter.SPEED.speedUnitSymbol + ")"
                )
                (findViewCached(R.id.tv_speed) as RouteOptionItemView).setValue(
                    UnitFormatter.SpeedFormatter.SpeedValue(option.speed).toString()
                )
                (findViewCached(R.id.tv_speed) as RouteOptionItemView).setOtherText(
                    if (option.autoObstacleAvoid) ResUtils.getString(R.string.p_uav_0228_277) else null
                )
                (findViewCached(R.id.tv_height) as RouteOptionItemView).setName(
                    ResUtils.getString(R.string.p_uav_route_option_height) + " (" + UnitFormatter.LENGTH.lengthUnitSymbol + ")"
                )
                (findViewCached(R.id.tv_height) as RouteOptionItemView).setValue(
                    UnitFormatter.LengthFormatter.LengthValue(option.height).toString()
                )
                // Terrain mode 0 shows nothing, modes 1 and 2 show a label each, and any other
                // mode shows its number in brackets, such as (3).
                val mode = option.terrain.mode
                val terrainText = when (mode) {
                    0 -> ""
                    1 -> ResourceHolder.resources.getString(R.string.p_uav_tf)
                    2 -> ResUtils.getString(R.string.p_uav_0228_279)
                    else -> "(" + mode + ")"
                }
                (findViewCached(R.id.tv_height) as RouteOptionItemView).setOtherText(terrainText)
                // Spread devices show spread.dosage as a yield value; other devices show
                // sprayDosage converted by the area unit's ratio, with the rate of the current
                // atom level as a second text.
                if (project.uav.deviceInfo.hasPointOfType(25)) {
                    (findViewCached(R.id.tv_dosage) as RouteOptionItemView).setName(
                        ResUtils.getString(R.string.p_uav_route_option_spray_dosage) + " (" + UnitFormatter.YIELD.yieldUnitLabel + ")"
                    )
                    (findViewCached(R.id.tv_dosage) as RouteOptionItemView).setValue(
                        UnitFormatter.YieldFormatter.YieldValue(option.spread.dosage).toString()
                    )
                } else {
                    // A level with no atom info shows 0um.
                    val atomInfo = project.uav.sprayData.profile.getAtomInfoByLevel(option.sprayAtomLevel)
                    val diameter = atomInfo?.rate?.toDouble() ?: 0.0
                    (findViewCached(R.id.tv_dosage) as RouteOptionItemView).setName(
                        ResUtils.getString(R.string.p_uav_route_option_spray_dosage) + " (" + UnitFormatter.AREA.areaUnitSymbol + ")"
                    )
                    // The stored dosage is divided by the default area unit's ratio, so 2.0 with a
                    // ratio of 0.5 is shown as 4.
                    val areaUnit = AreaUnits.getDefault()
                    (findViewCached(R.id.tv_dosage) as RouteOptionItemView).setValue(
                        NumberFormatter.format2(NumberFormatter.INSTANCE, option.sprayDosage / areaUnit.ratio, 0, false, 4)
                    )
                    (findViewCached(R.id.tv_dosage) as RouteOptionItemView).setOtherText(
                        NumberFormats.formatWhole(diameter) + "um"
                    )
                }
            }
            // Vector rows pass speed and height as raw values and set no name on the speed and
            // height rows.
            8 -> {
                val option = project.option as VectorRoute.Option
                (findViewCached(R.id.tv_speed) as RouteOptionItemView).setValue(option.speed)
                (findViewCached(R.id.tv_speed) as RouteOptionItemView).setOtherText(
                    if (option.autoObstacleAvoid) ResUtils.getString(R.string.p_uav_0228_277) else null
                )
                (findViewCached(R.id.tv_height) as RouteOptionItemView).setValue(option.height)
                val mode = option.terrain.mode
                val terrainText = when (mode) {
                    0 -> ""
                    1 -> ResUtils.getString(R.string.p_uav_tf)
                    2 -> ResUtils.getString(R.string.p_uav_0228_279)
                    else -> "(" + option.terrain.mode + ")"
                }
                (findViewCached(R.id.tv_height) as RouteOptionItemView).setOtherText(terrainText)
                if (project.uav.deviceInfo.hasPointOfType(25)) {
                    (findViewCached(R.id.tv_dosage) as RouteOptionItemView).setValue(
                        UnitFormatter.YieldFormatter.YieldValue(option.spread.dosage).toString()
                    )
                } else {
                    val atomInfo = project.uav.sprayData.profile.getAtomInfoByLevel(option.sprayAtomLevel)
                    val diameter = atomInfo?.rate?.toDouble() ?: 0.0
                    (findViewCached(R.id.tv_dosage) as RouteOptionItemView).setName(
                        ResUtils.getString(R.string.p_uav_route_option_spray_dosage) + " (" + UnitFormatter.AREA.areaUnitSymbol + ")"
                    )
                    val areaUnit = AreaUnits.getDefault()
                    (findViewCached(R.id.tv_dosage) as RouteOptionItemView).setValue(
                        NumberFormatter.format2(NumberFormatter.INSTANCE, option.sprayDosage / areaUnit.ratio, 0, false, 4)
                    )
                    (findViewCached(R.id.tv_dosage) as RouteOptionItemView).setOtherText(
                        NumberFormats.formatWhole(diameter) + "um"
                    )
                }
            }
        }

        val option = project.option
        val bar = routeBarController.rootView
        // The bar is filled only after initView has given the panel its root view.
        if (bar != null) {
            val start = option.start
            bar.findViewById<TextView>(R.id.tv_start_speed).text =
                UnitFormatter.SpeedFormatter.SpeedValue(start.speed).toString()
            bar.findViewById<TextView>(R.id.tv_start_speed_unit).text = UnitFormatter.SPEED.speedUnitSymbol
            bar.findViewById<TextView>(R.id.tv_start_height).text =
                UnitFormatter.LengthFormatter.LengthValue(start.height).toString()
            bar.findViewById<TextView>(R.id.tv_start_height_unit).text = UnitFormatter.LENGTH.lengthUnitSymbol
            // A leg with guides enabled shows the support-point label, a multiplication sign and
            // the number of guide points.
            if (start.isGuideEnabled) {
                bar.findViewById<TextView>(R.id.tv_start_speed_sub).text =
                    ResUtils.getString(R.string.p_uav_support_point) + "\u00d7" + start.guidePoints.size
            } else {
                bar.findViewById<TextView>(R.id.tv_start_speed_sub).text = ""
            }
            if (start.terrainEnabled) {
                bar.findViewById<TextView>(R.id.tv_start_height_sub).text =
                    ResourceHolder.resources.getString(R.string.p_uav_tf)
            } else {
                bar.findViewById<TextView>(R.id.tv_start_height_sub).text = ""
            }

            val goHome = option.goHome
            bar.findViewById<TextView>(R.id.tv_gohome_speed).text =
                UnitFormatter.SpeedFormatter.SpeedValue(goHome.speed).toString()
            bar.findViewById<TextView>(R.id.tv_gohome_speed_unit).text = UnitFormatter.SPEED.speedUnitSymbol
            bar.findViewById<TextView>(R.id.tv_gohome_height).text =
                UnitFormatter.LengthFormatter.LengthValue(goHome.height).toString()
            bar.findViewById<TextView>(R.id.tv_gohome_height_unit).text = UnitFormatter.LENGTH.lengthUnitSymbol
            if (goHome.isGuideEnabled) {
                bar.findViewById<TextView>(R.id.tv_gohome_speed_sub).text =
                    ResUtils.getString(R.string.p_uav_support_point) + "\u00d7" + goHome.guidePoints.size
            } else {
                bar.findViewById<TextView>(R.id.tv_gohome_speed_sub).text = ""
            }
            if (goHome.terrainEnabled) {
                bar.findViewById<TextView>(R.id.tv_gohome_height_sub).text =
                    ResourceHolder.resources.getString(R.string.p_uav_tf)
            } else {
                bar.findViewById<TextView>(R.id.tv_gohome_height_sub).text = ""
            }

            bar.findViewById<TextView>(R.id.tv_link_height).text =
                UnitFormatter.LengthFormatter.LengthValue(option.fieldTransfer.height).toString()
            bar.findViewById<TextView>(R.id.tv_link_height_unit).text = UnitFormatter.LENGTH.lengthUnitSymbol
            val terrainEnabled = option.fieldTransfer.terrainEnabled
            // Transfer terrain shows its own label when the route's terrain mode is 2, and the
            // general terrain label otherwise.
            if (terrainEnabled && option.terrain.mode == 2) {
                bar.findViewById<TextView>(R.id.tv_link_height_terrain).text =
                    ResUtils.getString(R.string.p_uav_0228_130)
            } else if (terrainEnabled) {
                bar.findViewById<TextView>(R.id.tv_link_height_terrain).text =
                    ResourceHolder.resources.getString(R.string.p_uav_tf)
            } else {
                bar.findViewById<TextView>(R.id.tv_link_height_terrain).text = ""
            }
        }

        // The try covers an empty land list, where first() throws, and a first item that is not a
        // LandItem.
        try {
            val routeOption = project.option
            val lands = landAdapter.items
            // Because the loop starts from the first land's own createTime, the first item skips
            // the lookup, since it has no incoming transfer.
            var previousFieldId = (lands.first() as RouteLandAdapter.LandItem).land.createTime
            for (land in lands) {
                // Items that are not a LandItem are passed over and never become the previous
                // land.
                if (land !is RouteLandAdapter.LandItem) continue
                // Each later land takes, as its transferType, the guide point count of the
                // transfer option from the land before it: for lands A and B with a two-point
                // option from A to B, B gets 2. Without a matching option the item keeps its
                // earlier value, and consecutive lands with the same createTime are skipped.
                if (previousFieldId != land.land.createTime) {
                    val transferOption =
                        routeOption.fieldTransfer.options.find {
                            it.fromFieldId == previousFieldId && it.toFieldId == land.land.createTime
                        }
                    transferOption?.apply {
                        land.transferType = guidePoints.size
                    }
                }
                previousFieldId = land.land.createTime
            }
            // The whole list is redrawn because any item's transferType may have changed.
            landAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks each id up once and reuses the view; returns null while the fragment has no view. A
     * lookup that finds nothing is not remembered, so it is tried again on the next call.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null)
            viewCache = HashMap()
        var cached = viewCache!![id]
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById(id)
            viewCache!![id] = cached
        }
        return cached
    }

    /**
     * Saves project.option as both the global preset and the preset for this serial, the two
     * entries initView reads, so the next session starts from these values. Standard routes also
     * store their range under the field name, and spiral and vector routes remove their planning
     * overlays from the map.
     */
    override fun onPause() {
        super.onPause()
        when (routeType()) {
            1 -> {
                val option = project.option as StandardRoute.Option
                ProfileStore.putObject("ROUTE_OPTION", "GLOBAL", "STANDARD_ROUTE_OPTION", option)
                ProfileStore.putObject("ROUTE_OPTION", project.uav.sn, "STANDARD_ROUTE_OPTION", option)
                val selfData = project.getLand()
                ProfileStore.putInt("ROUTE_OPTION", selfData.name, "OPT_START", option.startIndex)
                ProfileStore.putInt("ROUTE_OPTION", selfData.name, "OPT_END", option.endIndex)
            }
            4 -> {
                val option = project.option as SpiralRoute.Option
                ProfileStore.putObject("ROUTE_OPTION", "GLOBAL", "SPIRAL_ROUTE_OPTION", option)
                ProfileStore.putObject("ROUTE_OPTION", project.uav.sn, "SPIRAL_ROUTE_OPTION", option)
                map.overlayManager.remove(ISpiralRoutePlanningOverlay::class.java.simpleName)
            }
            8 -> {
                val option = project.option as VectorRoute.Option
                ProfileStore.putObject("ROUTE_OPTION", "GLOBAL", "VECTOR_ROUTE_OPTION", option)
                ProfileStore.putObject("ROUTE_OPTION", project.uav.sn, "VECTOR_ROUTE_OPTION", option)
                map.overlayManager.remove(IVectorRoutePlanningOverlay::class.java.simpleName)
            }
        }
    }

    /**
     * Brings speed-dependent values back into range after the option changes. It refreshes the
     * dosage range, clamps the spread or spray dosage, caps the atom level at the highest level
     * the profile allows for that dosage, and clamps against the aircraft and the project limit.
     * Spiral routes are left untouched.
     */
    fun applyOptionLimits() {
        val uav = project.uav
        val spray = uav.sprayData.profile
        when (routeType()) {
            1 -> {
                val standardOption = project.option as StandardRoute.Option
                updateDosageRange()
                // The spread dosage bounds are the motor flow divided by 60 and by speed times
                // width. With a max flow of 120, a min flow of 30, speed 5 and width 4, that gives
                // 0.1 and 0.025, so a dosage of 0.2 becomes 0.1 and 0.01 becomes 0.025. If the
                // maximum falls below the minimum, the dosage is kept.
                if (uav.deviceInfo.hasPointOfType(25)) {
                    val maxFlow = uav.spreadData.motorFlowMax
                    val minFlow = uav.spreadData.motorFlowMin
                    val flowArea = standardOption.speed * standardOption.sprayWidth
                    val maxDosage = maxFlow.toDouble() / 60 / flowArea
                    val minDosage = minFlow.toDouble() / 60 / flowArea
                    val dosage = standardOption.spread.dosage
                    standardOption.spread.dosage =
                        if (maxDosage < minDosage) dosage else Math.max(
                            Math.min(dosage, maxDosage),
                            minDosage
                        )
                    // Spread settings also fix sprayStrategy at 0 and jetVolume at 100.
                    standardOption.sprayStrategy = 0
                    standardOption.spread.jetVolume = 100.0
                } else {
                    clampSprayDosage(spray, standardOption)
                    // The atom level can only go down here: if the profile allows level 3 for this
                    // dosage, a stored 5 becomes 3 and a stored 2 stays 2.
                    standardOption.sprayAtomLevel =
                        Math.min(
                            spray.getMaxAtomLevel(
                                standardOption.sprayDosage,
                                if (standardOption.sprayOpenAll) 4 else 2,
                                standardOption.sprayWidth, standardOption.speed
                            ),
                            standardOption.sprayAtomLevel
                        )
                }
                clampOptionToUav(uav, standardOption, project.limit)
                clampOptionToUav(uav, standardOption, project.limit)
            }
            // Vector routes clamp spread.dosage by motor flow whatever the device type, then clamp
            // to the aircraft and the limit, and only after that clamp sprayDosage and the atom
            // level, so these last two work on the clamped option.
            8 -> {
                val vectorOption = project.option as VectorRoute.Option
                updateDosageRange()
                val maxFlow = uav.spreadData.motorFlowMax
                val minFlow = uav.spreadData.motorFlowMin
                val flowArea = vectorOption.speed * vectorOption.sprayWidth
                val max = maxFlow.toDouble() / 60 / flowArea
                val min = minFlow.toDouble() / 60 / flowArea
                val vectorDosage = vectorOption.spread.dosage
                vectorOption.spread.dosage =
                    if (max < min) vectorDosage else Math.max(
                        Math.min(vectorDosage, max),
                        min
                    )

                clampOptionToUav(uav, vectorOption, project.limit)

                clampSprayDosage(spray, vectorOption)
                vectorOption.sprayAtomLevel =
                    Math.min(
                        spray.getMaxAtomLevel(
                            vectorOption.sprayDosage,
                            if (vectorOption.sprayOpenAll) 4 else 2,
                            vectorOption.sprayWidth, vectorOption.speed
                        ), vectorOption.sprayAtomLevel
                    )

            }
        }
    }

    /**
     * Called from onDestroyView, so views of the next hierarchy are looked up afresh.
     */
    fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

}
