/*
 * Hosts a four-step land survey screen where a radio group chooses boundary, obstacle, no-spray or
 * marker editing, swaps the matching child fragment into the content area and passes a drawable to
 * the settings interface. The activity supplies the toolbar, settings and callback interfaces plus
 * the LandManager in onCreate, so every callback wired in initHeader and initBody is skipped while
 * those are null. Confirm validates the land, shows a progress dialog and starts route generation
 * on a background executor, either fresh from a reference-line builder or from the first bound's
 * existing split regions. Cancel rebuilds those split regions by cutting the first bound's polygon
 * with each split line in turn, then removes split lines the cut checker rejects. zoneIndex is
 * shared by the radio listener and the previous/next callbacks so both step through the same four
 * zones.
 */
package com.ralranix.agri.mapping.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import app.geo2.GeoPoint2
import app.geo2.GeoProjection
import com.ralranix.agri.mapping.R
import app.land.model.DirectLine
import mapping.view.contract.MapCallbacks
import mapping.view.contract.MapSettings
import mapping.view.contract.MapToolbar
import land.edit.LandManager
import app.map.overlay4.LandCutChecker
import app.map.geometry.GeometryUtils
import app.menu.MenuItem
import app.land.model.Route2
import app.land.model.SplitLine
import app.land.geometry.LandLoadTask
import app.land.geometry.RefLineBuilder
import app.land.geometry.SurveyLandGeometry
import app.mapping.MappingRepository
import app.geo.LandConverter
import app.mapping.bounds.MenuDialog
import app.mapping.aitask.LandMenuClickListener
import app.mapping.aitask.LandRouteListener
import app.mapping.aitask.RouteGenerationTask
import app.ui.fragment2.BaseFragment2
import app.ui.dialog.DialogFactory
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.GeometryFactory
import com.vividsolutions.jts.geom.PrecisionModel
import com.vividsolutions.jts.geom.util.LinearComponentExtracter
import com.vividsolutions.jts.noding.snapround.GeometryNoder
import com.vividsolutions.jts.operation.polygonize.Polygonizer
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum
import com.ralranix.agri.mapping.mapping.exception.BarrierBoundaryNotCloseException
import com.ralranix.agri.mapping.mapping.exception.BoundaryIntersectionException
import com.ralranix.agri.mapping.mapping.exception.BoundaryNotCloseException
import com.ralranix.agri.mapping.mapping.exception.IllegalLandArgumentsException
import com.ralranix.agri.mapping.mapping.exception.UnsprayBoundaryNotCloseException
import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel
import com.xaircraft.support.geo.Point
import com.xaircraft.support.math.jts.JtsHelper
import kotlin.math.abs

import app.geo.mixer.GeometryHelper
class LandStandardFragment : BaseFragment2() {

    override fun getLayoutId() = R.layout.mapping_fragment_stander_land

    /**
     * Assigned in initHeader and given its listener in initBody, so initHeader must run first or
     * the lateinit access throws.
     */
    private lateinit var workZoneRg: RadioGroup
    /**
     * Set from the activity by a safe cast in onCreate; when the activity does not implement the
     * interface it stays null and every call on it is skipped.
     */
    private var mappingToolbar: MapSettings? = null

    @JvmField
    var mappingHost: MapToolbar? = null
    private var zoneNavigator: MapCallbacks? = null
    /**
     * Taken from mappingHost's presenter in onCreate, so it is null whenever mappingHost is null,
     * which disables confirm, cancel and the menu.
     */
    private var landData: LandManager? = null
    /**
     * Ranges over 0..3 in the order boundary, obstacle, no-spray, marker; the radio listener
     * rewrites it on every check so the step callbacks start from the visible zone.
     */
    private var zoneIndex: Int = 0

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        workZoneRg = container.findViewById(R.id.rg_round_route_work_zone)
        val border = container.findViewById<RadioButton>(R.id.rb_round_route_work_zone_boundary)
        val obstacle = container.findViewById<RadioButton>(R.id.rb_round_route_work_zone_barrie)
        val noSpray = container.findViewById<RadioButton>(R.id.rb_round_route_work_zone_unspray)
        val avoid = container.findViewById<RadioButton>(R.id.rb_round_route_work_zone_home)
        // initBody has not registered the check listener yet, so this check swaps no fragment and
        // the default child is placed explicitly on the next statement.
        workZoneRg.check(R.id.rb_round_route_work_zone_boundary)

        getFragmentKit().replaceDefault(R.id.mapping_vg_stander_land_content, SurveyBoundFragment())

        mappingToolbar?.setZoom(R.drawable.mapping_selector_button_mapping_bound)

        // Steps back one zone with wrap-around: from 0 the index becomes -1, then (4 + -1) % 4 =
        // 3, which checks the marker button; the check fires the listener, which swaps the
        // fragment and sets zoneIndex to the same value.
        zoneNavigator?.setOnClose {
            zoneIndex--
            zoneIndex = (4 + zoneIndex) % 4
            when (zoneIndex) {
                0 -> {
                    workZoneRg.check(R.id.rb_round_route_work_zone_boundary)
                }
                1 -> {
                    workZoneRg.check(R.id.rb_round_route_work_zone_barrie)
                }
                2 -> {
                    workZoneRg.check(R.id.rb_round_route_work_zone_unspray)
                }
                3 -> {
                    workZoneRg.check(R.id.rb_round_route_work_zone_home)
                }
            }
        }
        // Steps forward one zone with wrap-around: from 3 the index becomes 4, then 4 % 4 = 0,
        // which checks the boundary button again.
        zoneNavigator?.setDismissCallback {
            zoneIndex++
            zoneIndex %= 4
            when (zoneIndex) {
                0 -> {
                    workZoneRg.check(R.id.rb_round_route_work_zone_boundary)
                }
                1 -> {
                    workZoneRg.check(R.id.rb_round_route_work_zone_barrie)
                }
                2 -> {
                    workZoneRg.check(R.id.rb_round_route_work_zone_unspray)
                }
                3 -> {
                    workZoneRg.check(R.id.rb_round_route_work_zone_home)
                }

            }
        }
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // Each branch sets zoneIndex so taps on the radio buttons keep the previous/next callbacks
        // in step; an id outside these four changes nothing.
        workZoneRg.setOnCheckedChangeListener { group, id ->
            when (id) {
                R.id.rb_round_route_work_zone_boundary -> {
                    zoneIndex = 0
                    mappingToolbar?.setZoom(R.drawable.mapping_selector_button_mapping_bound)
                    getFragmentKit().replace(R.id.mapping_vg_stander_land_content, SurveyBoundFragment(),
                        R.anim.mapping_anim_slide_up_slow, R.anim.mapping_anim_slide_down_slow)
                }
                R.id.rb_round_route_work_zone_barrie -> {
                    zoneIndex = 1
                    mappingToolbar?.setZoom(R.drawable.mapping_selector_button_mapping_obstacle)
                    getFragmentKit().replace(R.id.mapping_vg_stander_land_content, SurveyObstacleFragment(),
                        R.anim.mapping_anim_slide_up_slow, R.anim.mapping_anim_slide_down_slow)
                }
                R.id.rb_round_route_work_zone_unspray -> {
                    zoneIndex = 2
                    mappingToolbar?.setZoom(R.drawable.mapping_selector_button_mapping_no_spray)
                    getFragmentKit().replace(R.id.mapping_vg_stander_land_content, SurveyNoSprayFragment(),
                        R.anim.mapping_anim_slide_up_slow, R.anim.mapping_anim_slide_down_slow)
                }
                R.id.rb_round_route_work_zone_home -> {
                    zoneIndex = 3
                    mappingToolbar?.setZoom(R.drawable.mapping_selector_button_mapping_marker)
                    getFragmentKit().replace(R.id.mapping_vg_stander_land_content, SurveyMarkerFragment(),
                        R.anim.mapping_anim_slide_up_slow, R.anim.mapping_anim_slide_down_slow)
                }
            }
        }
        mappingHost?.setOnConfirm {
            landData?.let {
                // Each listed exception type maps to its own toast and any other exception to a
                // generic failure toast; every failure returns before the progress dialog is
                // created, and the first matching check wins.
                try {
                    LandConverter.validateSurveyLand(it.land)
                } catch (throwable: Exception) {
                    if (throwable is IllegalLandArgumentsException) {
                        getKit().showLongToast(getString(R.string.mapping_route_generation_error_illegal_param))
                        return@setOnConfirm
                    }
                    if (throwable is BarrierBoundaryNotCloseException) {
                        getKit().showLongToast(getString(R.string.mapping_route_generation_error_barrier_boundary_not_close))
                        return@setOnConfirm
                    }
                    if (throwable is BoundaryIntersectionException) {
                        getKit().showLongToast(getString(R.string.mapping_route_generation_error_boundary_intersection))
                        return@setOnConfirm
                    }
                    if (throwable is BoundaryNotCloseException) {
                        getKit().showLongToast(getString(R.string.mapping_route_generation_error_boundary_not_close))
                        return@setOnConfirm
                    }
                    if (throwable is UnsprayBoundaryNotCloseException) {
                        getKit().showLongToast(getString(R.string.mapping_route_generation_error_no_spray_boundary_not_close))
                        return@setOnConfirm
                    }
                    getKit().showLongToast(getString(R.string.mapping_route_generation_fail))
                    return@setOnConfirm
                }


                // The dialog is shown before work starts and is handed to the listener or task
                // below, which run after this callback has returned.
                val dialog = DialogFactory.INSTANCE.createMessageDialog(getString(R.string.mapping_route_generation_generating))
                dialog.showDialog(parentFragmentManager)

                val land = it.land
                val surveyLandGeometry = SurveyLandGeometry(land)
                val refLineBuilder = RefLineBuilder(surveyLandGeometry)
                // Only the first segment's detail is used as the bound whose split regions decide
                // how routes are generated.
                val bound = land.segments.let { bounds ->
                    if (bounds.isEmpty()) {
                        throw RuntimeException("bound not found")
                    } else {
                        bounds[0]
                    }
                }.detail

                val historyRoutes = bound.splitRegions
                // With no stored split regions, reference lines are built from scratch by
                // LandLoadTask on the builder's own background executor, with LandRouteListener
                // receiving the result; otherwise RouteGenerationTask runs on the disk IO executor
                // and is given the main-thread executor to post back on.
                if (historyRoutes.isEmpty()) {
                    refLineBuilder.listener = LandRouteListener(this, dialog, it)
                    val loadTask = LandLoadTask(refLineBuilder)
                    refLineBuilder.backgroundExecutor.execute(loadTask)
                } else {
                    val appExecutors2 = MappingRepository.serverRegistry
                    val fileExecutor = appExecutors2.cache.diskIO
                    val mainExecutor = appExecutors2.cache.mainThread
                    fileExecutor.execute(RouteGenerationTask(this, historyRoutes, refLineBuilder, mainExecutor, dialog, it))
                }
            }

        }
        // Does nothing when the land has no bounds, because routes are rebuilt from the first
        // bound only.
        mappingHost?.setOnCancel {
            landData?.let {
                val bounds = it.land.segments
                if(bounds.isEmpty()){
                    return@let
                }
                val segment = bounds[0]
                val settings = it.land.settings
                val offset = settings.boundSafeDistance
                val segmentDetail = segment.detail
                val routes = segmentDetail.splitRegions
                // Regions are cleared first so the rebuilt list comes only from the current split
                // lines.
                routes.clear()
                // Holds the current pieces of the boundary; each split line either seeds it or
                // refines it.
                val targetRoutesList: MutableList<Route2> = mutableListOf()
                segmentDetail.splitLines.forEach { l->
                    if(targetRoutesList.isNotEmpty()){
                        val newRoutes = mutableListOf<Route2>()
                        val tempList = mutableListOf<Route2>()
                        targetRoutesList.forEach { route ->
                            val lands = splitAreaByPath(l, route.points,0.0)
                            if(lands.isNotEmpty()){
                                tempList.addAll(lands)
                                newRoutes.add(route)
                            }
                        }
                        // Replaced pieces are gathered during the loop and swapped out afterwards
                        // so targetRoutesList is not modified while it is being iterated.
                        targetRoutesList.removeAll(newRoutes)
                        targetRoutesList.addAll(tempList)
                    }else{
                        // While no piece exists yet, the line cuts the raw boundary record points
                        // inset by boundSafeDistance; a line that yields nothing leaves the list
                        // empty, so the next line is tried against the boundary again.
                        val lands = splitAreaByPath(l,segment.recordPoints,offset)
                        if(lands.isNotEmpty()){
                            targetRoutesList.addAll(lands)
                        }
                    }
                }
                // Ids are reassigned 1..n in list order, so region ids do not survive a rebuild.
                var index: Long = 1
                targetRoutesList.forEach { r ->
                    r.id = index++
                    routes.add(r)
                }
                landData?.let { lm->
                    val polygons = lm.land.segments
                    if (polygons.isNotEmpty()) {
                        val detail = polygons[0].detail
                        val splitLines = detail.splitLines
                        // Invalid lines are collected first and removed after the loop so
                        // splitLines is not modified while it is being iterated.
                        val invalidLines: MutableList<SplitLine> = mutableListOf()
                        // The same checker is reused for every line, with only its points replaced
                        // between isInvalid calls.
                        LandCutChecker().also {
                            it.landDetail = lm.land
                        }.let { cutChecker ->
                            for (sl in splitLines) {
                                cutChecker.points =  sl.points
                                if (cutChecker.isInvalid()){
                                    invalidLines.add(sl)
                                }
                            }
                        }
                        invalidLines.forEach{ iv->
                            splitLines.remove(iv)
                        }
                    }

                }
                it.clearSecondaryData()

            }

        }
        mappingToolbar?.setOnMoveEnd {
            landData?.let {
                // Upload is built with !connected, so it gets false when the land status is SYNC
                // and true otherwise; rename and delete are added unconditionally.
                val connected = it.getLandStatus() == LandStatusEnum.SYNC
                MenuDialog().also { menuDialog ->
                    menuDialog.addMenuItem(MenuItem(R.drawable.mapping_selector_button_upload, !connected, getUiHelper().getString2(R.string.mapping_common_upload)))
                    menuDialog.addMenuItem(MenuItem(R.drawable.mapping_selector_button_rename, getUiHelper().getString2(R.string.mapping_common_rename)))
                    menuDialog.addMenuItem(MenuItem(R.drawable.mapping_selector_button_delete, getUiHelper().getString2(R.string.mapping_common_delete)))
                    // Menu picks go to LandMenuClickListener, which receives this fragment and the
                    // LandManager.
                    menuDialog.itemListener = LandMenuClickListener(this, it)
                }.show(getParentFragmentManager(), "custom land")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this).get(LandViewModel::class.java)

        mappingHost = activity as? MapToolbar
        mappingToolbar = activity as? MapSettings
        // Depends on mappingHost being assigned on the line above, so these two assignments must
        // keep their order.
        landData = mappingHost?.getPresenter()
        zoneNavigator = activity as? MapCallbacks
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Cuts the (optionally inset) boundary polygon with the given line and returns the pieces with an area above 5.
    private fun splitAreaByPath(land: SplitLine, path: List<GeoPoint2>, offset: Double): List<Route2> {
        val result = arrayListOf<Route2>()
        // A cut line needs at least two points and the polygon at least three, otherwise no pieces
        // are returned.
        if (land.points.size < 2) {
            return result
        }
        if (path.size < 3)
            return result
        val geometryFactory = JtsHelper.getGeometryFactory()

        // Every point is projected with a projection anchored at path[0], and the same projection
        // is used for the cut line and for turning result coordinates back into GeoPoint2, so all
        // geometry shares one coordinate frame.
        val geoProjectionLand = GeoProjection(path[0])
        val landCoordinates = arrayOfNulls<Coordinate>(path.size + 1)
        path.indices.forEach {
            val xPoint = geoProjectionLand.project(path[it])
            landCoordinates[it] = Coordinate(xPoint.x, xPoint.y)
        }
        // JTS polygon shells must be closed, so the array has one extra slot that repeats the
        // first coordinate.
        landCoordinates[path.size] = landCoordinates[0]
        val line1 = geometryFactory.createPolygon(landCoordinates)

        val coordinates = arrayOfNulls<Coordinate>(land.points.size)
        land.points.indices.forEach {
            val xPoint = geoProjectionLand.project(land.points[it])
            coordinates[it] = Coordinate(xPoint.x, xPoint.y)
        }
        // Offsets within 0.00001 of zero count as none; any other offset insets the polygon with a
        // negative buffer of that size.
        val line2 = if (abs(offset) < 0.00001) {
            line1
        } else {
            GeometryHelper.buffer(line1, -offset)
        }
        val line3 = geometryFactory.createLineString(coordinates)
        val factory = line2.factory
        // The precision scale is a quarter of the envelope's perimeter, so for a 100 x 50 envelope
        // the perimeter is 300, the scale 75, and noded coordinates snap to multiples of 1/75.
        val scaleFactorLine = line2.envelope.length / 4.0
        val pm = PrecisionModel(scaleFactorLine)

        // The rings of the (inset) polygon and the cut line are gathered into one list and
        // snap-rounded so every crossing becomes a shared node; union merges overlapping segments
        // and the Polygonizer turns the noded lines into closed faces.
        val lineList = LinearComponentExtracter.getLines(line2)
        if (line3 != null) LinearComponentExtracter.getLines(line3, lineList)
        val nodedLineStrings = GeometryNoder(pm).node(lineList)
        val nodedGeom = factory.buildGeometry(nodedLineStrings).union()

        val polyg = Polygonizer()
        polyg.add(nodedGeom)
        val overlaySnapRounded = factory.createGeometryCollection(GeometryFactory.toPolygonArray(polyg.polygons))

        val numGeometries = overlaySnapRounded.numGeometries
        getKit().logLong("TAG", "numGeometries=$numGeometries")
        for (i in 0 until numGeometries) {
            val geometryN = overlaySnapRounded.getGeometryN(i)
            // Faces are shrunk by 0.8 before the containment test against the un-inset polygon, so
            // faces whose edges moved slightly during snap-rounding still pass; a face thinner
            // than 1.6 shrinks to an empty geometry, which JTS never reports as contained, so it
            // is dropped.
            if (line1.contains(GeometryHelper.buffer(geometryN, -0.8))) {
                getKit().logLong("TAG", "geometryN=${geometryN.toText()}")
                val pointList = mutableListOf<GeoPoint2>()
                val coordinates2 = geometryN.coordinates

                if (coordinates2.size >= 3) {
                    coordinates2.forEach {
                        pointList.add(geoProjectionLand.toGeoPoint(Point(it.x, it.y)))
                    }
                    // The last coordinate repeats the first in a closed JTS ring and is removed so
                    // each vertex appears once.
                    pointList.removeAt(pointList.size - 1)
                }
                if (pointList.isNotEmpty()) {
                    val route = Route2()
                    route.points.addAll(pointList)

                    // areaSize holds the piece's area; the size threshold below is
                    // compared against it.
                    route.areaSize = GeometryUtils.polygonArea(pointList)
                    if (pointList.size >= 3) {
                        // The route's direct line runs from the first vertex to the second of the
                        // piece.
                        route.directLine = DirectLine(pointList[0], pointList[1])
                    }
                    if (route.areaSize > 5) {
                        result.add(route)
                    }
                }

            }
        }
        return result
    }

    companion object {
        const val DEFAULT_ZONE_INDEX = 0
    }

    override fun onCleanup() {
    }
}
