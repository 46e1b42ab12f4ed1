/*
 * Lets the user change a field's spray width and line angle, and rebuilds the parallel reference
 * lines stored in that field's saved record. onViewCreated loads the record from PrivateDB by
 * land.name into newLand and oldLand and parses newLand.content into landBean. It also sets up the
 * thumb board, whose angle callback reruns generateReferenceLines in a LambdaSingleTask. The
 * spray-width seek bar changes land.workArea.sprayWidth and regenerates on the spot.
 * generateReferenceLines sweeps lines across the rotated, projected field, clips them and converts
 * them back to lat/lng, then serialises landBean back into newLand.content, which the save button
 * hands on through landConfirmed. newLand and landBean must be loaded by onViewCreated before any
 * regeneration, because newLand is lateinit and reading it earlier throws.
 */
package com.ralranix.agri.operation.uav.p.component.route.drawer

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import app.field.FieldData
import app.geo2.GeoProjection
import app.geo.coordinates.geometryFactory
import app.geo.coordinates.toPolygon
import android.widget.Toast
import app.geo.mixer.GeometryHelper
import app.geo.mixer.LineMixer
import app.common.ResUtils
import app.geo.coordinates.kit.KitUtil
import app.map.core.MapController
import app.route.geometry.RouteGeometry
import app.task.LambdaSingleTask
import app.ui.dialog.MessageDialog
import app.uav.resource.LayoutIds
import app.uav.resource.StringResources
import app.util.NumberFormats as FloatFormat
import com.vividsolutions.jts.algorithm.MinimumBoundingCircle
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.Geometry
import com.vividsolutions.jts.geom.LinearRing
import com.vividsolutions.jts.geom.Polygon
import com.vividsolutions.jts.geom.util.AffineTransformation
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB
import com.ralranix.agri.operation.session.util.JsonUtils
import com.ralranix.agri.operation.uav.p.base.base.BaseFragment
import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.LandEntity
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView
import com.ralranix.cloud.agri.model.LandBean
import com.ralranix.thumbboard.ThumbBoardView
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.geo.Point
import com.xaircraft.support.math.jts.JtsHelper
import kotlinx.android.synthetic.main.p_uav_fragment_edit_land.*

class EditLandFragment(private var land: FieldData) : BaseFragment() {
    // Parsed from newLand.content; generateReferenceLines writes into its extends through safe
    // calls, so when it is null the line and width writes are skipped.
    private var landBean: LandBean? = null
    private lateinit var oldLand: LandEntity
    private var isSaved = false
    // Its content is overwritten by every call to generateReferenceLines, so it always holds the
    // lines for the latest width and angle.
    private lateinit var newLand: LandEntity

    // Line angle in degrees, turned into radians only when the rotations are built; it comes from
    // RouteGeometry.getLandAngle or from the thumb board callback.
    private var angle = 0f

    // Must be set before onViewCreated and onResume run; without it no thumb board is shown and
    // the map is not zoomed.
    var viewProvider: LandViewProvider? = null
    private var landChanged: ((FieldData) -> Unit)? = null
    private var landConfirmed: ((FieldData) -> Unit)? = null

    /** Called with the land after each change of its spray width. */
    fun doOnLandChanged(action: (FieldData) -> Unit) {
        landChanged = action
    }

    /** Called with the land once its new reference lines are saved. */
    fun doOnLandConfirmed(action: (FieldData) -> Unit) {
        landConfirmed = action
    }
    override fun getLayoutId(): Int {
        return LayoutIds.p_uav_fragment_edit_land
    }

    // Click kinds 0, 1 and 2 select close, save and reset inside ButtonClickListener.
    override fun onViewReady() {
        btn_close.setOnClickListener(ButtonClickListener(0, this))
        sb_spray_width.setListener(object : SeekBarAdvancedView.ValueListener {
                override fun onValueChanged(value: Double) {
                    // The land object is changed in place and regenerated on the calling thread,
                    // before listeners see the new width.
                    land.workArea.sprayWidth = value
                    generateReferenceLines(this@EditLandFragment)
                    landChanged?.invoke(land)
                }

                override fun onValueConfirmed(value: Double) {

                }

                override fun formatValue(value: Double): String {
                    // Shows one decimal place, e.g. 3.5.
                    return FloatFormat.f1(value)
                }
            })
        btn_save.setOnClickListener(ButtonClickListener(1, this))
        btn_reset.setOnClickListener(ButtonClickListener(2, this))
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Allows 1 to 12 m in 0.1 steps; the 1.0 floor keeps the sweep in generateReferenceLines,
        // which advances by this width, away from a zero step.
        sb_spray_width.max = 12.0
        sb_spray_width.min = 1.0
        sb_spray_width.step = 0.1
        sb_spray_width.setUnitText(" m")
    }

    override fun onResume() {
        super.onResume()
        // The angle is read again from the land on every resume.
        angle = RouteGeometry.getLandAngle(land)
        postIfAttached {
            // The map route uses only the first field group, as plain lat/lng.
            val polygon = land.fieldGroups[0].points.toList().map {
                LatLng(it.latitude, it.longitude)
            }

            // Planar coordinates from a projection anchored at the first vertex of the first
            // group, the same anchor generateReferenceLines uses.
            val projection = GeoProjection(land.fieldGroups[0]!!.points[0])
            val plg = toPolygon(projection, land.fieldGroups[0]!!.points)
            var minX = plg.coordinates[0].x
            var maxX = plg.coordinates[0].x
            var minY = plg.coordinates[0].y
            var maxY = plg.coordinates[0].y
            plg.coordinates.forEach {
                minX = Math.min(minX, it.x)
                maxX = Math.max(maxX, it.x)
                minY = Math.min(minY, it.y)
                maxY = Math.max(maxY, it.y)
            }
            val bdW = maxX - minX

            // The diameter of the minimum bounding circle is compared with the box width below.
            val boundingCircle = MinimumBoundingCircle(plg)
            val diag = 2 * boundingCircle.radius
            val diagonalPow = Math.pow(diag, 2.0) + Math.pow(diag, 2.0)
            val diagonal = Math.sqrt(diagonalPow)
            var scale = 1.0
            // Scale grows when the field is narrower than its circle, e.g. width 50 and diameter
            // 80 give scale 1.6; otherwise it stays 1.
            if (bdW >= diag) {

            } else {
                scale = diag / bdW
            }

            // thumbBoard is set in onViewCreated, so the zoom is only applied when the provider
            // supplied a board.
            if (null != thumbBoard) {
                val windowManager =
                        (thumbBoard!!.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)!!

                val outMetrics = DisplayMetrics()
                windowManager!!.defaultDisplay.getMetrics(outMetrics)
                val width = outMetrics.widthPixels

                thumbBoard!!.dp2px(300)

                // Screen width minus the board's diameter, twice its padding and twice its larger
                // side padding, e.g. 1080 - 300 - 40 - 60 = 680 px.
                val ThumbBoardSize =
                        width - thumbBoard!!.radius * 2 - thumbBoard!!.padding * 2 - Math.max(
                                thumbBoard!!.paddingLeft,
                                thumbBoard!!.paddingRight
                        ) * 2

                // With the numbers above, 680 * 1.6 truncates to 1088.
                val zoomHeight = (ThumbBoardSize * scale).toInt()

                // Adds 10 dp rounded to pixels, e.g. density 3 gives 30.5, truncated to 30.
                viewProvider?.mapController()?.zoomController?.setRoute(
                        polygon,
                        zoomHeight + (KitUtil.getApp().resources.displayMetrics.density * 10.0f + 0.5f).toInt()
                )
            }

        }

    }

    interface LandViewProvider {
        fun mapController(): MapController?
        fun thumbBoardView(): ThumbBoardView?
    }

    // The local land shadows the property; both lookups use the property's name as the guid.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val land = PrivateDB.requireInstance().privateDeviceDao().getLandByGuid(land.name)
        if (null != land) {
            newLand = land
            sb_spray_width.value = this.land.workArea.sprayWidth
            val oldLand = PrivateDB.requireInstance().privateDeviceDao().getLandByGuid(this.land.name)
            if (null != oldLand) {
                this.oldLand = oldLand
                // landBean is parsed from newLand, not oldLand, so generated lines are merged into
                // the current record.
                landBean = JsonUtils.fromJson2(newLand.content, LandBean::class.java)
                angle = RouteGeometry.getLandAngle(this.land)
                // The board is only set up when both records are found; otherwise thumbBoard stays
                // null.
                thumbBoard = viewProvider?.thumbBoardView()?.let { view ->
                    view.setAngle(angle)
                    view.visibility = View.VISIBLE
                    // The second argument is the new angle in degrees; generation runs inside a
                    // LambdaSingleTask while a message dialog is shown, and errors surface as a
                    // toast.
                    view.listener = { _ , float ->
                        val msgDialog = MessageDialog()
                        msgDialog.message = try {
                            ResUtils.resources.getString(StringResources.p_uav_generate_new_route)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                        
                        msgDialog.showDialog(getChildFragmentManager())
                        LambdaSingleTask {
                            // The angle is stored on the fragment first, because
                            // generateReferenceLines reads it from target.
                            angle = float
                            generateReferenceLines(this)

                        }.onSuccess {
                            msgDialog.dismiss()
                        }.onError {
                            msgDialog.dismiss()
                            it.message?.let { it1 -> Toast.makeText(KitUtil.getApp(), it1, 2000).show() }
                        }.start()



                    }
                    view
                }
            }
        }
    }

    private var loadingDialog = MessageDialog()

    private var thumbBoard : ThumbBoardView?= null
    // kind picks the action and target is cast to EditLandFragment, so any other target throws
    // ClassCastException on click.
    class ButtonClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
        override fun onClick(v: View) {
            when (kind) {
                0 -> {
                    val target = target as EditLandFragment
                    // The board is hidden before closing, since it belongs to the provider's view
                    // rather than this fragment.
                    hideThumbBoard(target)
                    target.close()
                }

                1 -> {
                    val target = target as EditLandFragment
                    target.loadingDialog.message = try {
                        ResUtils.resources.getString(StringResources.p_uav_save_and_upload_route)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                    target.loadingDialog.showDialog(target.getChildFragmentManager())
                    // The task only yields newLand, whose content already holds the last generated
                    // lines; success marks the land saved and passes land to landConfirmed.
                    LambdaSingleTask {
                        return@LambdaSingleTask target.newLand
                    }.onSuccess {
                        target.isSaved = true
                        target.landConfirmed?.invoke(target.land)
                        target.loadingDialog.dismiss()
                        hideThumbBoard(target)
                    }.onError {
                        target.loadingDialog.dismiss()
                        // On failure the dialog is dismissed, the error message is toasted if
                        // present, and the board is hidden just as on success.
                        it.message?.let { it1 -> Toast.makeText(KitUtil.getApp(), it1, 2000).show() }
                        hideThumbBoard(target)
                    }.start()
                }

                2 -> {
                    val target = target as EditLandFragment
                    // The !! throws a NullPointerException if oldLand has no stored content.
                    val old = JsonUtils.getGson().fromJson(target.oldLand.content!!, LandBean::class.java)

                    LambdaSingleTask {
                        val isSaved = target.isSaved

                    }.onSuccess {

                    }.onError {
                        // The error branch toasts the p_uav_0228_116 string, falling back to a
                        // placeholder if the resource lookup fails.
                        val message = try {
                            ResUtils.resources.getString(StringResources.p_uav_0228_116)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                        Toast.makeText(KitUtil.getApp(), message, 2000).show()
                    }.start()


                }
            }
        }
    }

    // 计算参考线

    companion object {
        /**
         * Does nothing when no board was set up.
         */
        private fun hideThumbBoard(target: EditLandFragment) {
            target.thumbBoard?.let {
                it.visibility= View.GONE
            }
        }
        /**
         * Reads land, angle and landBean from target and writes the result into
         * target.newLand.content. It throws when the inset boundary has no polygon part, when the
         * rotated polygon has no coordinates, or when a headland cut leaves fewer than two
         * coordinates.
         */
        fun generateReferenceLines(target: EditLandFragment) {
            val land = target.land
            val angle = target.angle.toDouble()


            // Same anchor as onResume, so all planar coordinates share one frame until they are
            // turned back into lat/lng.
            val projection = GeoProjection(land.fieldGroups[0]!!.points[0])

            // Shrinking can split a field at a narrow waist; the largest part is kept as the
            // boundary.
            val plg = toPolygon(projection, land.fieldGroups[0]!!.points)
                    .buffer(-land.workArea.minLongitude).let { g ->
                        (0 until g.numGeometries).map { g.getGeometryN(it) }
                                .filterIsInstance<Polygon>().sortedByDescending { it.area }.first()
                    }

            // Obstacles are projected without buffering here; LineMixer receives the obstacle
            // buffer separately.
            val obstacles = land.obstacleGroups.map {
                toPolygon(projection, it.points)
            }

            // Each headland is grown by maxLongitude and only its outline is kept; that outline is
            // later cast to LinearRing, which holds only for a single-ring result.
            val headland = land.headlandGroups.map {
                GeometryHelper.buffer(toPolygon(projection, it.points), land.workArea.maxLongitude)
            }.map {
                it.boundary
            }

            // Rotating forward and back about the same centroid keeps the two transforms exact
            // inverses.
            val centroid = plg.centroid
            // LineMixer gets the inset boundary, its buffers and the obstacles, and is queried
            // once per sweep line through clipLine.
            val lineMixer = LineMixer(geometryFactory)
            lineMixer.boundary = plg
            lineMixer.boundaryDirty = true
            lineMixer.setBoundaryBuffer(land.workArea.minLongitude)
            lineMixer.setObstacleBuffer(land.workArea.maxLatitude)
            lineMixer.setObstacles(obstacles)
            lineMixer.boundaryDirty = true
            // After this rotation the sweep lines are vertical (x constant); restoreRotate turns
            // them back by -angle about the same centroid.
            val rotateTransform = AffineTransformation().apply {
                rotate(Math.toRadians(angle), centroid.x, centroid.y)
            }

            val rotatePlg = rotateTransform.transform(plg)

            // These zero starts are replaced by the first coordinate, or an exception is thrown
            // for an empty geometry.
            var minX = 0.0
            var maxX = 0.0
            var minY = 0.0
            var maxY = 0.0

            if (rotatePlg.coordinates.isNotEmpty()) {
                minX = rotatePlg.coordinates[0].x
                maxX = rotatePlg.coordinates[0].x
                minY = rotatePlg.coordinates[0].y
                maxY = rotatePlg.coordinates[0].y

                rotatePlg.coordinates.forEach {
                    minX = Math.min(minX, it.x)
                    maxX = Math.max(maxX, it.x)
                    minY = Math.min(minY, it.y)
                    maxY = Math.max(maxY, it.y)
                }
            } else {
                throw RuntimeException("geometry can not be transformed ")
            }

            val restoreRotate = AffineTransformation().apply {
                rotate(Math.toRadians(-angle), centroid.x, centroid.y)
            }

            val swath = land.workArea.sprayWidth
            // Intersections are taken against a copy of the rotated polygon inset by 0.05 planar
            // units.
            val bufferPlg = rotatePlg.buffer(-0.05)
            // Each sweep line extends ten box heights past each edge, e.g. height 200 gives y from
            // minY - 2000 to maxY + 2000, so it fully crosses the polygon.
            val swathHeight = Math.abs(maxY - minY)

            val points = mutableListOf<LandBean.RefLineBean>()


            // Lines start one swath in from minX and stop before maxX, e.g. minX 0, maxX 20 and
            // swath 6 give x = 6, 12, 18.
            var currentX = minX + swath
            while (currentX < maxX) {
                val lineStart = Coordinate(currentX, minY -
                        10 * swathHeight)
                val lineEnd = Coordinate(currentX, maxY + 10 * swathHeight)
                val line = JtsHelper.getGeometryFactory().createLineString(arrayOf(lineStart, lineEnd))

                val intersection = bufferPlg.intersection(line)

                if (intersection.coordinates.isEmpty()) {
                    currentX += swath
                    continue
                }

                // The intersection is rotated back and reduced to a chord from its first to its
                // last coordinate before LineMixer.clipLine splits it.
                val transformLine = restoreRotate.transform(intersection)
                val tmpLine = JtsHelper.getGeometryFactory().createLineString(
                        arrayOf(
                                transformLine.coordinates.first(),
                                transformLine.coordinates.last()
                        )
                )

                var clipLineList = lineMixer.clipLine(tmpLine)


                // A 1e-5 buffer around the chord decides whether a clipped segment lies on it.
                val bufferTmp = GeometryHelper.buffer(tmpLine, 1.0e-5)

                clipLineList.forEach {
                    var j = 0
                    // Coordinates are read in pairs (0-1, 2-3, ...), and each pair becomes one
                    // RefLineBean; with four coordinates that gives two beans.
                    while (j < it.coordinates.size - 1) {

                        val newLine = JtsHelper.getGeometryFactory().createLineString(
                                arrayOf(
                                        it.coordinates[j],
                                        it.coordinates[j + 1]
                                )

                        )

                        val clipBean = LandBean.RefLineBean()
                        clipBean.type = 1

                        // Segments off the chord get type 2 points; segments on it get type 1,
                        // unless headlands split them further.
                        if (!bufferTmp.contains(newLine)) {
                            newLine.coordinates.forEach { c ->
                                val point = projection.toGeoPoint(Point(c.x, c.y))
                                val refPointBean = LandBean.RefPointBean()
                                refPointBean.lat = point.latitude
                                refPointBean.lng = point.longitude
                                refPointBean.type = 2
                                clipBean.points.add(refPointBean)
                            }
                        } else {

                            if (headland.isEmpty()) {
                                newLine.coordinates.forEach { c ->
                                    val point = projection.toGeoPoint(Point(c.x, c.y))
                                    val refPointBean = LandBean.RefPointBean()
                                    refPointBean.lat = point.latitude
                                    refPointBean.lng = point.longitude
                                    refPointBean.type = 1
                                    clipBean.points.add(refPointBean)
                                }

                            } else {
                                // 获取实际工作区域

                                var workLine = newLine.clone() as Geometry
                                // Each headland outline is subtracted from the segment in turn,
                                // and the remaining coordinates are then read in pairs.
                                headland.forEach {

                                    val headGeo = it
                                    workLine = workLine.difference(headGeo)
                                    if (workLine?.numPoints == 0) {
                                        return@forEach
                                    }

                                }
                                // The first two coordinates form the first piece, which decides
                                // its headland state below; fewer than two coordinates throws.
                                val startCoord = workLine.coordinates.get(0)
                                val endCoord = workLine.coordinates.get(1)

                                val tmpLine = JtsHelper.getGeometryFactory().createLineString(
                                        arrayOf(
                                                startCoord,
                                                endCoord
                                        )
                                )

                                // 判断首段线是否位于地头范围内（以最后一个地头为准）
                                var obsInside = false
                                headland.forEach {
                                    obsInside = JtsHelper.getGeometryFactory().createPolygon(it as LinearRing).contains(tmpLine)
                                }

                                // Pieces are paired like the outer loop, and their type flips
                                // after each pair: if the first is inside, they run 4, 1, 4, and
                                // so on.
                                var k = 0
                                while (k < workLine.coordinates.size - 1) {

                                    val obsPointStartBean = LandBean.RefPointBean()
                                    val obsPointEndBean = LandBean.RefPointBean()

                                    val obsPointStart = projection.toGeoPoint(
                                            Point(
                                                    workLine.coordinates.get(k).x,
                                                    workLine.coordinates.get(k).y
                                            )
                                    )
                                    val obsPointEnd = projection.toGeoPoint(
                                            Point(
                                                    workLine.coordinates.get(k + 1).x,
                                                    workLine.coordinates.get(k + 1).y
                                            )
                                    )

                                    obsPointStartBean.lng = obsPointStart.longitude
                                    obsPointStartBean.lat = obsPointStart.latitude

                                    obsPointEndBean.lng = obsPointEnd.longitude
                                    obsPointEndBean.lat = obsPointEnd.latitude

                                    if (obsInside) {
                                        obsPointStartBean.type = 4
                                        obsPointEndBean.type = 4
                                    } else {
                                        obsPointStartBean.type = 1
                                        obsPointEndBean.type = 1
                                    }

                                    clipBean.points.add(obsPointStartBean)
                                    clipBean.points.add(obsPointEndBean)
                                    obsInside = !obsInside
                                    k += 2

                                }


                            }
                        }

                        // A bean is added for every pair, even when no point was appended to it.
                        points.add(clipBean)


                        j += 2

                    }


                }

                currentX += swath
            }

            // Beans at odd indexes (1, 3, 5, ...) have their points reversed, so consecutive beans
            // run in opposite directions; e.g. [A, B, C, D] reverses B and D.
            var l = 1
            while (l < points.size) {

                points[l].points.reverse()
                l += 2
            }

            // The lines and the current spray width go into landBean.extends, and the whole bean
            // is serialised into newLand.content, which is what a later save yields.
            val refLine = target.landBean?.extends
            refLine?.reference_lines = points
            refLine?.spray_width = target.land.workArea.sprayWidth

            target.newLand.content = JsonUtils.getGson().toJson(target.landBean)

        }
    }
}
