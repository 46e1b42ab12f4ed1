/*
 * Runs the standard-route planning screen for one UAV and one field. It restores route options
 * from saved profiles, binds the option rows and dialogs that edit them, rebuilds the route after
 * each change, and saves the options again on pause. Edits go through three steps:
 * updateSprayParams recomputes the dosage bounds and clamps the option, refreshOptionViews redraws
 * the rows and the summary bar, and refreshRoute builds a route in a task from a clone of the
 * option. All three share the StandardRoute.Option held in project.option, and findCachedView
 * keeps views by id until the layout is destroyed.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.version.Version as SemVersion
import callback.ui.ItemCallback
import app.common.ResUtils
import app.dsm.route.DsmRouteBuilder
import app.field.FieldData
import app.geo.coordinates.TimeUtil
import guide.fragment.GuideFragment1
import guide.fragment.GuideFragment2
import guide.fragment.GuideFragment3
import app.info.version.Version
import map.view.DataMapView
import app.map.overlay.route.RouteOverlay
import app.prefs.SharedPrefs
import app.registry.ModuleRegistry
import app.route.build.SprayStrategy
import app.route.build.StandardRouteBuilder
import app.route.build.RouteSwitch
import app.route.builder.FlightTimeCalculator
import app.route.builder.applyDosageLimit
import app.route.builder.clampOptionToUav
import app.route.builder.clampSprayDosage
import app.uav.route.option.listener.SprayWidthOptionFragment
import app.route.planning.RouteSummaryPanel
import app.route.spread.calculateControlPoints
import com.ralranix.agri.operation.uav.p.component.route.model.spread.ControlPoint
import app.route.spread.SpreadOptionFragment
import app.route.spread.StandardRouteOptionFragment
import app.route.spread.StandardSprayOptionFragment
import app.storage.profile.ProfileStore
import app.task.LambdaSingleTask
import app.uav.model.Uav
import app.uav.route.event.PrescriptionClickEvent
import app.uav.route.planning.GeometryHolder
import app.uav.route.planning.NumberFormatter
import app.uav.route.planning.StandardRefreshListener as SprayValueChangedListener
import app.uav.route.planning.StandardRefreshTaskListener as SpreadValueChangedListener
import app.uav.route.planning.StandardStartConfirmListener
import app.uav.route.planning.UnitFormatter
import app.unit.AreaUnits
import app.unit.LengthUnits
import app.unit.VolumeUnits
import app.util.NumberFormats
import app.geo.coordinates.ResourceUtils
import app.geo.coordinates.toast.ToastUtil
import com.xa.kit.widget.guidepage.GuidePageStepDialog
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB
import com.ralranix.agri.operation.core.field.FieldEnum
import com.ralranix.agri.operation.uav.p.R
import com.ralranix.agri.operation.uav.p.base.model.uav.util.UavParams
import com.ralranix.agri.operation.uav.p.component.route.drawer.EditLandFragment
import com.ralranix.agri.operation.uav.p.component.route.drawer.standard.v2.StandardRouteOptionDialogFlight
import com.ralranix.agri.operation.uav.p.component.route.model.GoHomeOption
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.StartOption
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint
import com.ralranix.agri.operation.uav.p.component.route.model.build.RequestBuildCallback
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteOptionLimit
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.ralranix.agri.operation.uav.p.component.route.upload.v5.RouteStarterConfirmDialog
import com.ralranix.agri.operation.uav.p.view.NumberNamedView
import com.ralranix.agri.operation.ugv.r.common.widget.RouteOptionItemView
import com.ralranix.thumbboard.ThumbBoardView
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.regex.Pattern
import org.greenrobot.eventbus.Subscribe

class RoutePlanningContentStandard : RoutePlanningContentBase() {

    /**
     * Profile namespace for every route setting read or written here. The second key part is
     * "GLOBAL", a UAV serial, a land name, or serial plus land name.
     */
    private val KEY_ROUTE = "ROUTE_OPTION"
    /**
     * Key of the whole option object in the profile. The getter returns the same constant on every
     * call.
     */
    private val KEY_OPTION: String
        get() = "STANDARD_ROUTE_OPTION"

    private lateinit var editLandFragment: EditLandFragment
    private lateinit var routeDesignOverlay: RouteOverlay
    /**
     * Created on first use in findCachedView and emptied in onDestroyView, so views from a
     * destroyed layout are not handed out again.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * One builder is reused for every build. onResume gives it to the project and sets its field
     * and round points, and refreshRoute fills in the rest before build().
     */
    private val routeBuilder = StandardRouteBuilder()
    private val routeSummaryBar = RouteSummaryPanel()
    private var firstLaunch = true
    /**
     * Boundary points of the current land. The range editor and the builder's round points both
     * read them, and onViewCreated fills them from the land.
     */
    private val landGeometryHolder = GeometryHolder()
    /**
     * onResume sets its two callbacks before each check, and onPause cancels its running task.
     */
    private val recoveryChecker = RouteRecoveryChecker()

    override fun getLayoutId(): Int {
        return R.layout.p_uav_fragment_route_option_standard
    }

    override fun initListener() {
        // Every click handler below closes over this one UAV instance.
        val uav = project.uav

        val btnBack = findCachedView(R.id.btn_back) as ImageButton
        btnBack.setOnClickListener(StandardClickListener(1, this))

        // The start and go-home dialogs only redraw the rows when they report a result. The work
        // action adds the range editor to this screen's content container.
        routeSummaryBar.listener = object : RouteSummaryPanel.ActionListener {
            override fun onStartClick() {
                showStartOptionFragment(
                    standardOption(), true, false,
                    object : RoutePlanningContentBase.ResultCallback<StartOption> {
                        override fun onResult(value: StartOption) {
                            refreshOptionViews(this@RoutePlanningContentStandard)
                        }
                    })
            }

            override fun onGoHomeClick() {
                showRouteOptionFragment(
                    standardOption(), true, false,
                    object : RoutePlanningContentBase.ResultCallback<GoHomeOption> {
                        override fun onResult(value: GoHomeOption) {
                            refreshOptionViews(this@RoutePlanningContentStandard)
                        }
                    })
            }
            override fun onWorkClick() {
                val fragmentManager = parentFragmentManager
                // The range editor is handed project.option itself, cast to the standard type,
                // plus the land and the boundary points. Its changes are reported to
                // RangePanelRefreshHandler.
                val rangeFragment = StandardRouteOptionFragment()
                rangeFragment.project = project
                rangeFragment.roundPoints = landGeometryHolder.points
                rangeFragment.option = project.option as StandardRoute.Option
                rangeFragment.land = project.getLand()
                rangeFragment.onChangedListener = RangePanelRefreshHandler(this@RoutePlanningContentStandard)
                fragmentManager.beginTransaction()
                    .add(R.id.fl_route_option_stander_content, rangeFragment, "FG_ROUTE_STANDARD_RANGE")
                    .commit()
            }
        }

        val btnUpload = findCachedView(R.id.btn_upload) as Button
        btnUpload.setOnClickListener(RouteConfirmClickListener(this, uav))

        val btnStandBy = findCachedView(R.id.btn_standby) as Button
        // The stand-by upload stands nowhere; the button stays hidden (initView).
        btnStandBy.setOnClickListener { }

        // Code that holds the project can ask for a rebuild through this callback, and it runs
        // refreshRoute.
        project.requestBuildCallback = object : RequestBuildCallback {
            override fun onRequestBuild(routeContext: RouteProject) {
                refreshRoute()
            }
        }

        (findCachedView(R.id.tv_speed) as RouteOptionItemView).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // The speed and height rows open the same flight dialog, told apart by optionType
                // 1 and 2.
                val flight = StandardRouteOptionDialogFlight()
                flight.uav = uav
                flight.option = standardOption()
                flight.optionType = 1
                flight.project = project
                flight.setOnValueChangedListener(object : ItemCallback<Any> {
                    override fun onItem(index: Int, value: Any?) {
                        // Runs before the redraw and the rebuild because speed enters the
                        // dosage-per-area bounds. Both later steps then read values that are
                        // already clamped.
                        updateSprayParams()
                        refreshOptionViews(this@RoutePlanningContentStandard)
                        refreshRoute()
                    }
                })
                flight.showSafely(childFragmentManager)
            }
        })

        (findCachedView(R.id.tv_height) as RouteOptionItemView).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // Same dialog as the speed row but with optionType 2. Its change handler uses the
                // same order: clamp, redraw, rebuild.
                val flight = StandardRouteOptionDialogFlight()
                flight.uav = uav
                flight.option = standardOption()
                flight.optionType = 2
                flight.project = project
                flight.setOnValueChangedListener(object : ItemCallback<Any> {
                    override fun onItem(index: Int, value: Any?) {
                        updateSprayParams()
                        refreshOptionViews(this@RoutePlanningContentStandard)
                        refreshRoute()
                    }
                })
                flight.showSafely(childFragmentManager)
            }
        })

        (findCachedView(R.id.tv_dosage) as RouteOptionItemView).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // A device point of type 25 opens the spreading editor. Without that point, the
                // spray editor opens on tab 0.
                if (uav.deviceInfo.findPointByType(25) != null) { // 撒播
                    showSpreadOptionFragment()
                } else {
                    showSprayOptionFragment(0)
                }
            }
        })

        val btnMore = findCachedView(R.id.btn_more) as ImageButton
        btnMore.visibility = View.GONE
        btnMore.setOnClickListener(AdvancedOptionClickListener(this))

        (findCachedView(R.id.tv_summary_spray_width) as NumberNamedView)
            .setOnClickListener {
                // The dialog title uses the same type-25 check. The dialog edits the project
                // directly and reports through the spray refresh listener.
                val dlg = SprayWidthOptionFragment()
                dlg.title = ResUtils.getString(
                    if (uav.deviceInfo.findPointByType(25) != null) R.string.p_uav_spread_width
                    else R.string.p_uav_main_uav_task_option_spray_width)
                dlg.routeContext = project
                dlg.listener = SprayValueChangedListener(this)
                dlg.showSafely(childFragmentManager)
            }
    }

    private fun showSpreadOptionFragment() {
        val fragment = SpreadOptionFragment()
        fragment.routeContext = project
        fragment.changeListener = SpreadValueChangedListener(this)
        fragment.showSafely(childFragmentManager)
    }

    private fun showSprayOptionFragment(tabIndex: Int) {
        val fragment = StandardSprayOptionFragment()
        fragment.project = project
        // tabIndex is passed to viewMode unchanged. The only caller here passes 0.
        fragment.viewMode = tabIndex
        fragment.changeCallback = SprayValueChangedListener(this)
        fragment.showSafely(childFragmentManager)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(view: View, bundle: Bundle?) {
        // The dosage row and the dosage summary show whole numbers without grouping. For example,
        // 1234.6 is shown as 1235.
        val view1 = findCachedView(R.id.tv_dosage) as RouteOptionItemView
        val format = DecimalFormat()
        format.isGroupingUsed = false
        format.maximumFractionDigits = 0
        view1.setNumberFormat(format)
        val view2 = findCachedView(R.id.tv_summary_dosage) as NumberNamedView
        val format1 = DecimalFormat()
        format1.isGroupingUsed = false
        format1.maximumFractionDigits = 0
        view2.setNumberFormat(format1)
        val button = findCachedView(R.id.btn_standby) as Button
        button.visibility = View.GONE
        (findCachedView(R.id.btn_standby) as Button).visibility = View.GONE

        val uav = project.uav
        val land = project.getLand()
        val sn = uav.sn
        val landKey = land.name

        // The global option loads first and the per-serial option second, so a UAV's own saved
        // option replaces the global one. Each loaded option has its home reset.
        ProfileStore.getObject(KEY_ROUTE, "GLOBAL", KEY_OPTION, StandardRoute.Option::class.java)?.let {
            this.project.option = it
            (this.project.option as StandardRoute.Option).goHome.resetHome()
        }
        ProfileStore.getObject(KEY_ROUTE, sn, KEY_OPTION, StandardRoute.Option::class.java)?.let {
            this.project.option = it
            (this.project.option as StandardRoute.Option).goHome.resetHome()
        }

        // From here on, option is whichever object now sits in project.option after the two loads.
        val option = standardOption()

        //初始化自定义任务点
        option.start.guidePoints.clear()
        // Guide points are always cleared first. They come back only when the saved guide info
        // below passes its distance check.
        option.goHome.guidePoints.clear()

        // Guide info is stored per UAV serial plus land name. A result of -2 or -1 shows a
        // warning, and 1 restores the start guide points and the full home setup. Any other result
        // leaves the lists empty.
        val guideInfo = ProfileStore.getObject(KEY_ROUTE, sn + "_" + landKey, "GUIDEPOINT_UPDATE_INFO", RoutePlanningContentBase.HomePoint::class.java)
        if (null != guideInfo){
            val checkResult: Int = guideInfo.checkUavDistance(uav.location)
            if (-2 == checkResult) {
                ToastUtil.showShortToastRes(R.string.p_uav_guide_point_warning_1)
            } else if (-1 == checkResult) {
                ToastUtil.showShortToastRes(R.string.p_uav_guide_point_warning_2)
            } else if (1 == checkResult) {
                val startOption = guideInfo.startOption
                val goHomeOption = guideInfo.goHomeOption

                if (null != startOption) {
                    option.start.guidePoints = startOption.guidePoints
                }

                if (null != goHomeOption) {
                    option.goHome.index = goHomeOption.index
                    option.goHome.guidePoints = goHomeOption.guidePoints
                    option.goHome.homeName = goHomeOption.homeName
                    option.goHome.homePoint = goHomeOption.homePoint
                }
            }
        }

        val autoObstacleAvoid = option.autoObstacleAvoid
        // Obstacle avoidance stays on only if it was already on and the UAV supports it. Otherwise
        // it is turned off.
        option.autoObstacleAvoid =
            if (UavParams.isAutoObstacleAvoidAvailable(uav) && autoObstacleAvoid) autoObstacleAvoid else false

        // Paths go back to the standard pattern each time the view opens. Only the recovery branch
        // below can switch them to round.
        option.paths = StandardRoute.Option.PATH_STANDARD

        //先取缓存里面的参数,再给默认的参数
        if (land.fieldType == FieldEnum.STANDER.type) {
            // Only standard-type fields take the land's spray width, the saved range and
            // break-point recovery.
            option.sprayWidth = land.workArea.sprayWidth
            val savedStart: Int = ProfileStore.getInt(KEY_ROUTE, land.name, "OPT_START", 0)
            // Saved indices default to 0 and 3. An index not below the number of reference lines
            // falls back to defaultIndex. For example, with 3 lines a saved end of 3 becomes 0,
            // while a saved start of 2 is kept.
            val savedEnd: Int = ProfileStore.getInt(KEY_ROUTE, land.name, "OPT_END", 3)

            if(land.workArea.refLines.isNotEmpty()) {
                option.startIndex = if (savedStart < land.workArea.refLines.size) savedStart else defaultIndex
                option.endIndex = if (savedEnd < land.workArea.refLines.size) savedEnd else defaultIndex
            }else{
                option.startIndex = defaultIndex
                option.endIndex = defaultIndex
            }

            //断点续飞
            val project = project
            // When a break point is valid, the range comes from the interrupted route. The scan
            // starts at the break index and stops at the first task waypoint, whose ref_index
            // becomes either the round start or the standard start.
            if (project.isRecovery) {
                val breakPoint = project.breakPoint
                breakPoint?.let {
                    val route = it.route
                    // This bound check keeps the loop inside route.wayPoints. A break point
                    // outside the range leaves the saved range as it is.
                    if (null != route && breakPoint.pointIndex > -1 && breakPoint.pointIndex < route.wayPoints.size ) {
                        option.startIndex = (route.option as StandardRoute.Option).startIndex
                        option.endIndex = (route.option as StandardRoute.Option).endIndex
                        var point: WayPoint
                        for (index in breakPoint.pointIndex until route.wayPoints.size ) {
                            point = route.wayPoints[index] as WayPoint
                            if (point.isRefType(WayPoint.REF_TYPE_TASK)) {
                                if (point.isRefType(WayPoint.REF_TYPE_ROUND)) {
                                    //断点发生在环绕
                                    option.paths = StandardRoute.Option.PATH_ROUND
                                    option.round.startIndex = point.ref_index
                                    break
                                } else {
                                    //断点发生在标准航线
                                    option.paths = (route.option as StandardRoute.Option).paths
                                    option.startIndex = point.ref_index
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs after all options are set, so the dosage bounds use the final width, speed and
        // open-all flag.
        updateSprayParams()

        val landInfo = project.getLand()
        (findCachedView(R.id.tv_land_name) as TextView).text = landInfo.code
        (findCachedView(R.id.tv_land_id) as TextView).text = "#" + landInfo.createTime

        (findCachedView(R.id.btn_upload) as Button).isEnabled = false

        // Nothing in this method enables the upload button again after it is disabled above. The
        // summary bar is bound to its views here.
        routeSummaryBar.bindViews(findCachedView(R.id.vg_range_bar)!!)

        // Type-25 devices relabel the width and dosage summaries for spreading and show dosage in
        // yield units instead of volume.
        if (project.uav.deviceInfo.findPointByType(25) != null) {
            (findCachedView(R.id.tv_summary_spray_width) as NumberNamedView)
                .setName(ResUtils.getString(R.string.p_uav_spread_width))
        }
        (findCachedView(R.id.tv_summary_spray_width) as NumberNamedView)
            .setUnit(LengthUnits.getDefault())
        (findCachedView(R.id.tv_summary_size) as NumberNamedView)
            .setUnit(AreaUnits.getDefault())
        if (project.uav.deviceInfo.findPointByType(25) != null) {
            (findCachedView(R.id.tv_summary_dosage) as NumberNamedView)
                .setName(ResUtils.getString(R.string.p_uav_spread_est_dosage))
            (findCachedView(R.id.tv_summary_dosage) as NumberNamedView)
                .setUnitText(UnitFormatter.YIELD.yieldUnitLabel)
        } else {
            (findCachedView(R.id.tv_summary_dosage) as NumberNamedView)
                .setUnit(VolumeUnits.getDefault())
        }

        // The three-page combine-field guide shows as long as the "guide_check_list" prefs do not
        // contain TIPS_COMBINE_FIELD. Its finish action is TipsCombineFieldAction.
        if(SharedPrefs(ResUtils.application, "guide_check_list")
                .notContains("TIPS_COMBINE_FIELD")){
            val page1 = GuideFragment1()
            val page2 = GuideFragment2()
            val page3 = GuideFragment3()
            val dialog = GuidePageStepDialog()
            dialog.addPage(page1)
            dialog.addPage(page2)
            dialog.addPage(page3)

            dialog.onFinish = TipsCombineFieldAction
            dialog.show(childFragmentManager, GuideFragment1::class.java.simpleName)
        }
    }

    override fun refreshRoute() {
        val option = standardOption()
        val uav = project.uav
        val land = project.getLand()

        val controllerStatus = uav.flightMode
        val goHome = option.goHome
        // When the home index is 0, the home point follows the aircraft's current latitude and
        // longitude.
        if (goHome.index == 0) {
            goHome.homePoint.latitude = controllerStatus.latitude
            option.goHome.homePoint.longitude = controllerStatus.longitude
        }
        // abs(x) <= 0 holds only when x is exactly 0. So a home with a zero latitude or zero
        // longitude is reset and moved to the aircraft's position.
        if (Math.abs(option.goHome.homePoint.latitude) <= 0 || Math.abs(option.goHome.homePoint.longitude) <= 0
        ) {
            option.goHome.resetHome()
            option.goHome.homePoint.latitude = controllerStatus.latitude
            option.goHome.homePoint.longitude = controllerStatus.longitude
        }

        // The build body holds RoutePlanningContentBase.lock, so any two builds that take that
        // lock run one after the other.
        val buildTask: (SingleTask<*>) -> Route<*> = {
            synchronized(RoutePlanningContentBase.lock) {
                val mainModule = uav.deviceInfo.findPointByType(1)
                // Section info is written only when a type-1 module exists and its firmware code
                // is greater than the one parsed from "1.84.0".
                option.writeRouteSectionInfo = mainModule != null && mainModule.firmwareVersion > Version.parseToLong("1.84.0")
                val flightTime = FlightTimeCalculator.calcRemainingFlightTime(uav)

                // Throws when another UAV's active route on this land overlaps the selected range.
                // This ends the lambda before the builder is changed.
                checkRangeConflict(this)

                UavParams.isAutoObstacleAvoidAvailable(uav)
                this.routeBuilder.setField(land)
                RouteSwitch.enabled = true
                // The builder gets a clone, so UI edits made to option during the build do not
                // reach the route being built.
                this.routeBuilder.option = option.clone() as StandardRoute.Option
                this.routeBuilder.minSpacing = flightTime.toLong()
                this.routeBuilder.setOrigin(controllerStatus.latitude, controllerStatus.longitude, controllerStatus.altitude)
                this.routeBuilder.breakPoint = project.breakPoint
                val sprayModule = uav.deviceInfo.findPointByType(10)
                if (sprayModule != null) {
                    val versionCode = sprayModule.firmwareVersion
                    // The pattern accepts two or three numeric parts, and "10.0.0" gives 10, 0, 0.
                    // With only two parts, group(4) is null, parseInt throws NumberFormatException
                    // and the patch becomes 0, so "10.2" gives 10.2.0.
                    val versionString = "10.0.0"
                    // unparsable parts count as 0
                    val matcher = Pattern.compile("^(\\d+)\\.(\\d+)(\\.(\\d+))?$").matcher(versionString)
                    val minVersion = if (matcher.find()) {
                        val major = try { Integer.parseInt(matcher.group(1)) } catch (e: NumberFormatException) { 0 }
                        val minor = try { Integer.parseInt(matcher.group(2)) } catch (e: NumberFormatException) { 0 }
                        val patch = try { Integer.parseInt(matcher.group(4)) } catch (e: NumberFormatException) { 0 }
                        SemVersion(major, minor, patch)
                    } else SemVersion(0, 0, 0)
                    // The spray strategy is attached only when the type-10 module's firmware code
                    // is at least the parsed minimum's code.
                    if (versionCode >= minVersion.toCode()) {
                        this.routeBuilder.sprayControl = SprayStrategy()
                    }
                }

                val route = routeBuilder.build()
                // The route id is the current UTC time in seconds. The sequence is one past the
                // highest stored for this contract and land name, so a stored maximum of 4 gives
                // 5.
                route.id = TimeUtil.utcNowSeconds()
                val guid = project.contractGuid
                // Throws with the given message when the private DB has no instance, which ends
                // the build with no route.
                val db = Objects.requireNonNull(PrivateDB.instance, "Personal DB was not init")!!
                route.sequence = db.landDao().getMaxSeq(guid, land.name) + 1

                // The route records the land's createTime, name, updateTime and description as its
                // land identifiers, plus its field type and the contract ids.
                route.landId = land.createTime

                route.landUid = land.name
                route.landFieldId = land.updateTime

                route.landFieldUid = land.description
                route.landType = land.fieldType
                route.contractId = project.contractId
                route.contractUid = guid

                val terrain = option.terrain
                // Terrain mode 2 records the current DSM zoom level in the option that the
                // builder's clone was taken from.
                if (terrain.mode == 2) {
                    terrain.dsmDataLevel = DsmRouteBuilder.zoomLevel
                }
                // The action is chosen by which valid device point exists, with type 10 checked
                // first. A device with both types 10 and 25 gets 101 and no spread control points.
                if (uav.deviceInfo.hasValidPoint(10)) {
                    route.action = 101

                } else{
                    if (uav.deviceInfo.hasValidPoint(25)) {
                        route.action = 102

                        val spread = option.spread
                        val distance = spread.distance
                        // A distance of zero gives an empty control-point list instead of a
                        // computed one.
                        if (0.0 != distance) {
                            spread.contortPoints = calculateControlPoints(land, route, distance) as List<ControlPoint>
                        } else {
                            spread.contortPoints = emptyList()
                        }
                    }else{
                        route.action = 100
                    }
                }

                route
            }
        }

        val task = LambdaSingleTask(buildTask)
        task.onSuccess { result ->
            project.route = result
            postIfAttached(RouteBuildSuccessHandler(this, result))
        }
        task.onError(BuildRouteErrorHandler(this))
        task.start()
    }

    override fun addFragment(fragment: Fragment, tag: String) {
        val fragmentManager = parentFragmentManager
        // Nothing is added when a fragment with this tag already exists, so repeated calls do not
        // stack copies.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            fragmentManager.beginTransaction()
                .add(R.id.fl_route_option_stander_content, fragment, tag)
                .commit()
        }
    }

    /**
     * Returns null when the fragment has no root view. A failed lookup is stored as null and then
     * looked up again, so missing ids are searched on every call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = this.view ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Stops any running recovery check, then saves the option to both the global and the
     * per-serial slot, which initView reads back in that order. The start and end indices are
     * saved per land name.
     */
    override fun onPause() {
        super.onPause()
        recoveryChecker.task?.cancel()
        ProfileStore.putObject(KEY_ROUTE, "GLOBAL", KEY_OPTION, standardOption())
        ProfileStore.putObject(KEY_ROUTE, project.uav.sn, KEY_OPTION, standardOption())
        val land = project.getLand()
        ProfileStore.putInt(KEY_ROUTE, land.name, "OPT_START", standardOption().startIndex)
        ProfileStore.putInt(KEY_ROUTE, land.name, "OPT_END", standardOption().endIndex)
    }

    override fun onResume() {
        super.onResume()
        val tag = DataMapView::class.java.simpleName
        val overlayManager = map.overlayManager
        // Throws when the map has no overlay registered under DataMapView's simple name.
        val overlay = overlayManager.getOverlay(tag) as RouteOverlay? ?: throw RuntimeException("overlay is null")
        this.routeDesignOverlay = overlay
        // first() throws if the project has no lands.
        val land = project.lands.first()

        val refLines = land.workArea.refLines
        val selectedLines = ArrayList<Any>()
        for (line in refLines) {
            if (line.type == 1) {
                selectedLines.add(line)
            }
        }
        routeBuilder.setField(land)
        this.routeBuilder.roundPoints = this.landGeometryHolder.points
        project.builder = this.routeBuilder

        // Both callbacks are set before checkRecovery so that any result it reports reaches this
        // screen.
        recoveryChecker.breakPointCallback = BreakPointHandler(this)

        recoveryChecker.errorCallback = RouteRefreshAction(this)
        recoveryChecker.checkRecovery(project)

    }

    /**
     * Throws ClassCastException if project.option holds any other option type.
     */
    fun standardOption(): StandardRoute.Option {
        return project.option as StandardRoute.Option
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root view gets no touch listener, while the top bar, summary and option panels each
        // get one of the three shared StandardTouchListener instances.
        view.setOnTouchListener(null)

        val llTop = findCachedView(R.id.ly_topbar) as ConstraintLayout
        llTop.setOnTouchListener(StandardTouchListener.first)

        val llSummary = findCachedView(R.id.ly_summary) as LinearLayout
        llSummary.setOnTouchListener(StandardTouchListener.second)


        val llOption = findCachedView(R.id.ly_option) as LinearLayout
        llOption.setOnTouchListener(StandardTouchListener.third)

        val context = view.context
        val mainLooper = Looper.getMainLooper()
        val handler = Handler(mainLooper)
        val project = this.project

        val land: FieldData = project.getLand()

        editLandFragment = EditLandFragment(land)
        editLandFragment.viewProvider = object : EditLandFragment.LandViewProvider {
            override fun mapController() = this@RoutePlanningContentStandard.map

            override fun thumbBoardView(): ThumbBoardView {
                return findCachedView(R.id.thumb_board_view) as ThumbBoardView
            }
        }

        // Both a land change and a land confirmation copy the new spray width into the option
        // before updateLand rebuilds. This way the build uses the edited width.
        editLandFragment.doOnLandChanged { it: FieldData ->
            standardOption().sprayWidth = it.workArea.sprayWidth
            updateLand(this, it)
        }

        editLandFragment.doOnLandConfirmed { it: FieldData ->
            standardOption().sprayWidth = it.workArea.sprayWidth
            updateLand(this, it)
        }

        if (this.firstLaunch) {
            this.firstLaunch = false
        }
        (this.findCachedView(R.id.prescription_check) as ImageView)
            .setImageResource(R.drawable.p_uav_ic_prescription_map_off)
        (this.findCachedView(R.id.prescription_check_bg) as ConstraintLayout).visibility = View.GONE

        // Fills the boundary points that the range editor and the builder's round points use from
        // the project's land.
        this.landGeometryHolder.update(project.getLand())
    }
    /**
     * Only empties the view cache. onDestroyView calls it so that a new layout is searched again
     * by id.
     */
    fun onResumed() {
        val cache = this.viewCache
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onResumed()
    }

    fun updateSprayParams() {
        val uav = project.uav
        val option = standardOption()
        val atomProfile = project.uav.sprayData.profile
        // 4 when all nozzles are set open, otherwise 2. This count goes into both dosage-per-area
        // bounds.
        val hasSubMotors = if (standardOption().sprayOpenAll) 4 else 2
        val sprayWidth = standardOption().sprayWidth
        val speed = standardOption().speed
        var maxDosagePerArea = atomProfile.getMaxDosagePerArea(hasSubMotors, sprayWidth, speed)
        var minDosagePerArea = atomProfile.getMinDosagePerArea(hasSubMotors, sprayWidth, speed)


        val limit: RouteOptionLimit? = project.limit
        // Enabled limits can only tighten the bounds. A positive limit times 1.5E-3 caps the max
        // or raises the min, so sprayLimitMax 1000 caps the max at 1.5. A limit of 0 or below is
        // ignored.
        if (null != limit && limit.isEnabled){
            if (limit.sprayLimitMax > 0) {
                maxDosagePerArea = Math.min(limit.sprayLimitMax * 1.5E-3, maxDosagePerArea)
            }
            if (limit.sprayLimitMin > 0) {
                minDosagePerArea = Math.max(limit.sprayLimitMin * 1.5E-3, minDosagePerArea)
            }
        }
        project.dosageRange.setMaxDosage(maxDosagePerArea)
        project.dosageRange.setMinDosage(minDosagePerArea)

        // Spreading devices set spray strategy 0 and jet volume 100. Spray devices clamp the
        // dosage first and then cap the atomisation level at the highest one allowed for that
        // dosage, nozzle count, width and speed.
        if (uav.deviceInfo.findPointByType(25) != null) {
            option.sprayStrategy = 0
            option.spread.jetVolume = 100.0
        } else {
            val sprayProfile = uav.sprayData.profile
            clampSprayDosage(sprayProfile, option)
            val maxAtomLevel = sprayProfile.getMaxAtomLevel(
                option.sprayDosage, if (option.sprayOpenAll) 4 else 2, option.sprayWidth, option.speed
            )
            option.sprayAtomLevel = Math.min(maxAtomLevel, option.sprayAtomLevel)
        }
        // The limit clamp and the UAV clamp run last, after the branch-specific changes.
        applyDosageLimit(uav, option, project.limit)
        clampOptionToUav(uav, option, project.limit)
    }

    @Subscribe
    fun prescriptionClick(prescriptionClick: PrescriptionClickEvent) {
    }

    companion object {
        const val defaultIndex = 0

        @JvmStatic
        fun refreshOptionViews(standard: RoutePlanningContentStandard) {
            val option = standard.standardOption()
            (standard.findCachedView(R.id.tv_speed) as RouteOptionItemView).setName(
                "" +ResUtils.getString(R.string.p_uav_route_option_speed)
                        + " (" + UnitFormatter.SPEED.speedUnitSymbol + ')')
            (standard.findCachedView(R.id.tv_speed) as RouteOptionItemView).setValue(
                UnitFormatter.SpeedFormatter.SpeedValue(option.speed).toString()
            )

            (standard.findCachedView(R.id.tv_speed) as RouteOptionItemView).setOtherText(
                if (option.autoObstacleAvoid) (ResUtils.getString(R.string.p_uav_0228_277)) else null)

            (standard.findCachedView(R.id.tv_height) as RouteOptionItemView).setName(
                ResUtils.getString(
                    R.string.p_uav_route_option_height
                ) + " (" + UnitFormatter.LENGTH.lengthUnitSymbol + ')'
            )
            (standard.findCachedView(R.id.tv_height) as RouteOptionItemView).setValue(
                UnitFormatter.LengthFormatter.LengthValue(option.height).toString()
            )
            (standard.findCachedView(R.id.tv_height) as RouteOptionItemView).setOtherText(
                when (option.terrain.mode) {
                    // Terrain mode 0 shows nothing and modes 1 and 2 show their labels. Any other
                    // mode shows its number in parentheses, so mode 5 shows "(5)".
                    0 -> ""
                    1 -> ResourceUtils.resources.getString(R.string.p_uav_tf)
                    2 -> ResUtils.getString(R.string.p_uav_0228_279)
                    else -> "(" + option.terrain.mode + ')'
                }
            )

            val uav = standard.project.uav
            if (uav.deviceInfo.findPointByType(25) != null) {
                val fSelectedGranule = uav.spreadData.granuleManager.selectedGranule
                if (fSelectedGranule != null) {
                    option.spread.granuleName = fSelectedGranule.name
                    option.spread.granuleFactor = fSelectedGranule.actual
                    // A roller number of 0 sets the spread distance to zero. With no granule
                    // selected, the name, factor and distance are cleared too, so the next build
                    // stores empty control points.
                    if (uav.spreadData.rollerNumber == 0) {
                        option.spread.distance = 0.0
                    }
                    (standard.findCachedView(R.id.tv_dosage) as RouteOptionItemView).setOtherText(fSelectedGranule.name)
                } else {
                    (standard.findCachedView(R.id.tv_dosage) as RouteOptionItemView).setOtherText("")
                    (standard.findCachedView(R.id.tv_dosage) as RouteOptionItemView).setValue("")
                    option.spread.distance = 0.0
                    option.spread.granuleName = ""
                    option.spread.granuleFactor = intArrayOf(0)
                }
                (standard.findCachedView(R.id.tv_dosage) as RouteOptionItemView).setName(
                    ResUtils.getString(
                        R.string.p_uav_route_option_spray_dosage
                    ) + " (" + UnitFormatter.YIELD.yieldUnitLabel + ')'
                )

            } else {
                val atomInfoByLevel =
                    standard.project.uav.sprayData.profile.getAtomInfoByLevel(option.sprayAtomLevel)
                // The rate is 0 when the level has no atomisation info. It is shown as a whole
                // number followed by "um".
                val rate = if (atomInfoByLevel != null) atomInfoByLevel.rate.toDouble() else 0.0

                (standard.findCachedView(R.id.tv_dosage) as RouteOptionItemView).setName(
                    ResUtils.getString(
                        R.string.p_uav_route_option_spray_dosage
                    ) + " (" + UnitFormatter.AREA.areaUnitSymbol + ')'
                )
                // The dosage is divided by the default area unit's factor before formatting, so
                // the shown value follows the selected area unit.
                val areaUnit = AreaUnits.getDefault()
                (standard.findCachedView(R.id.tv_dosage) as RouteOptionItemView).setValue(
                    NumberFormatter.format2(NumberFormatter.INSTANCE, option.sprayDosage / areaUnit.factor, 0, false, 4))
                (standard.findCachedView(R.id.tv_dosage) as RouteOptionItemView).setOtherText(
                    NumberFormats.formatWhole(rate) + "um")

            }

            val paths = option.paths
            val rangeText: String
            // paths is a bit mask. With the standard bit set, the range is shown 1-based: start 0
            // and end 3 give "1-4", and equal indices give a single number.
            if (paths and StandardRoute.Option.PATH_STANDARD == StandardRoute.Option.PATH_STANDARD) {
                val startIndex = standard.standardOption().startIndex
                val endIndex = standard.standardOption().endIndex
                if (startIndex == endIndex) {
                    rangeText = (startIndex + 1).toString()
                } else {
                    rangeText = "${startIndex + 1}-${endIndex + 1}"
                }
                standard.routeSummaryBar.setRange(rangeText)
            } else {
                standard.routeSummaryBar.setRange("")
            }
            // The round bit sets the sub label on its own, so a mask with both bits shows both a
            // range and the round label.
            if (option.paths and StandardRoute.Option.PATH_ROUND == StandardRoute.Option.PATH_ROUND) {
                standard.routeSummaryBar.setRangeSub(ResUtils.getString(R.string.p_uav_0228_132))
            } else {
                standard.routeSummaryBar.setRangeSub("")
            }
            standard.routeSummaryBar.bindProject(standard.project)
        }
        /**
         * Both ranges are put in start-end order, and the start and end swap when isSequenceIndex
         * is false. Other UAVs count only when their status is 2 or 4, their route is a
         * StandardRoute, and their landId equals this land's createTime.
         */
        fun checkRangeConflict(standard: RoutePlanningContentStandard) {
            val option = standard.standardOption()
            val land = standard.project.lands.first()
            val uavList = ArrayList<Uav>()
            for (device in ModuleRegistry.getDeviceManager().getDevices()) {
                if (device is Uav) {
                    uavList.add(device)
                }
            }
            val startIndex: Int
            val endIndex: Int
            if (option.isSequenceIndex) {
                startIndex = option.startIndex
                endIndex = option.endIndex
            } else {
                startIndex = option.endIndex
                endIndex = option.startIndex
            }
            for (currentUav in uavList) {
                // The UAV being planned is skipped by serial, so its own running route never
                // conflicts with the new one.
                if (currentUav.sn == standard.project.uav.sn) {
                    continue
                }
                val status = currentUav.deviceTaskStatus.status
                if (status == 2 || status == 4) {
                    val otherRoute = currentUav.deviceTaskStatus.route ?: continue
                    if (otherRoute is StandardRoute) {
                        if (land.createTime != currentUav.deviceTaskStatus.landId) continue
                        val option1 = otherRoute.option
                        val otherStart: Int
                        val otherEnd: Int
                        if (option1.isSequenceIndex) {
                            otherStart = option1.startIndex
                            otherEnd = option1.endIndex
                        } else {
                            otherStart = option1.endIndex
                            otherEnd = option1.startIndex
                        }
                        // Two ranges overlap when the larger start is not above the smaller end.
                        // With this range 2-5 and another 4-7, max 4 and min 5 give an overlap and
                        // the method throws. With another range 6-7, max 6 exceeds 5 and nothing
                        // is thrown.
                        val max = otherStart.coerceAtLeast(startIndex)
                        val min = endIndex.coerceAtMost(otherEnd)
                        when {
                            max <= min -> throw RuntimeException(ResUtils.getString(R.string.p_uav_route_creator_range_error))
                        }
                    }
                }
            }
        }
        fun startRouteConfirm(standard: RoutePlanningContentStandard, uav: Uav) {
            // Without a built route, only a toast is shown and no dialog opens.
            if (standard.project.route == null) {
                val string = ResUtils.getString(R.string.p_uav_no_route)
                ToastUtil.showShortToast(string)
                return
            }
            val dialog = RouteStarterConfirmDialog()
            dialog.setProject(standard.project)
            dialog.setUploadListener(StandardStartConfirmListener(standard))
            dialog.show(standard.childFragmentManager)
        }
        /**
         * Makes the given land the only field on both the overlay and the project, redraws the
         * overlay, then rebuilds the route for that land.
         */
        fun updateLand(standard: RoutePlanningContentStandard, land: FieldData) {
            val overlay = standard.routeDesignOverlay
            overlay.data.fields = listOf(land)
            standard.routeDesignOverlay.redraw()
            standard.project.lands = mutableListOf(land)
            standard.refreshRoute()
        }

    }

}
