/*
 * Shows the lands that an AI recognition task produced for a given task name and recognition type.
 * The user picks lands from a list or on the map, and the picked ones are saved as local land
 * records. The host activity supplies the map and its side panel, so attachDelegates must run
 * before initHeader, which builds the overlay and adapter that initBody then wires up. List taps
 * and map taps both flip the same index in the adapter's selection tracker and in the overlay,
 * then updateSelectionSummary rewrites the count and area. Saving branches on recognitionType:
 * tree results become one spot land, land results one standard land per outline, teaGarden results
 * one custom land, built on the disk executor and reported on the main thread.
 */
package app.mapping.aitask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralranix.agri.mapping.R
import mapping.view.contract.MapHolder as IMapDelegate
import mapping.view.contract.MapOverlayPanel as IMapHomeDelegate
import com.ralranix.agri.mapping.mapping.enums.AltTypeEnum
import com.ralranix.agri.mapping.mapping.enums.BoundEnum
import com.ralranix.agri.mapping.mapping.enums.LandEnum
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum
import com.ralranix.agri.mapping.mapping.enums.SurveyStick
import com.ralranix.agri.mapping.model.RecordPoint
import com.xaircraft.support.geo.LatLng
import app.ui.dialog.MessageDialog
import com.ralranix.agri.mapping.ui.fragment.AiTaskLandErrorAction
import app.ui.dialog.DialogFactory
import app.ui.fragment2.BaseFragment2
import app.ui.recycler.OnItemClickListener
import app.dialog.AlertDialogFragment
import app.dialog.SupportDialogFragment
import app.dialog.DialogListener
import app.map.overlay4.PlanOverlay as AiTaskLandOverlay
import app.map.overlay4.AreaOverlay as AiTaskOverlay
import app.map.core.MapController
import app.mapping.MappingRepository
import app.unit.AreaUnits
import app.land.task.AiTaskViewModel
import app.mapping.adapter.AiTaskLandAdapter
import app.land.model.AiTaskLand
import app.land.model.LandDetail
import app.geo.LandConverter
import app.map.geometry.GeometryUtils
import app.geo.measure.GeoMath
import app.executor.AppExecutors2
import app.net.client.RequestResult
import app.login.LoginManager
import app.util.TextUtils2
import java.util.UUID

/**
 * The adapter's selection tracker is what merging and saving read; the overlay's selectedIndices
 * only mirror it for drawing, so every selection change below updates both and then redraws.
 */
class AITaskLandFragment : BaseFragment2() {
    /**
     * Set by the caller before the fragment starts; initFooter only requests lands when both
     * taskName and recognitionType are non-empty, and recognitionType also picks the save path and
     * whether merging is offered.
     */
    @JvmField var taskName: String? = null
    @JvmField var recognitionType: String? = null
    lateinit var aiTaskViewModel: AiTaskViewModel

    lateinit var titleTv: TextView
    lateinit var areaSizeTv: TextView
    lateinit var aiTaskLandContentVg: ViewGroup
    lateinit var saveLandBtn: Button
    lateinit var allLandBtn: Button
    lateinit var cancelSelectBtn: Button
    lateinit var mergeBtn: Button
    lateinit var refreshBtn: Button

    lateinit var map: MapController
    /**
     * Its item positions are the keys used by the tracker and by the overlay's selectedIndices, so
     * an index means the same land in all three places.
     */
    lateinit var aiTaskLandAdapter: AiTaskLandAdapter
    /**
     * Holds the task boundary in points, every fetched land in plans, and the drawn selection in
     * selectedIndices; it is added to the map in onStart and removed in onStop.
     */
    lateinit var aiTaskLandOverlay: AiTaskLandOverlay

    lateinit var mapDelegate: IMapDelegate
    lateinit var mapHomeDelegate: IMapHomeDelegate


    override fun getLayoutId(): Int {
        return R.layout.mapping_dialog_ai_task_land
    }

    override fun initFooter(inflater: LayoutInflater, parentVg: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so a refresh reuses the same view model while the fragment
        // lives.
        aiTaskViewModel = ViewModelProvider(this).get(AiTaskViewModel::class.java)

        // Without both values no request is made and the user only sees the no-result warning.
        if (!taskName.isNullOrEmpty() && !recognitionType.isNullOrEmpty()) {
            getAiTaskLand()
        } else {
            showNoResultDialog()
        }
    }

    override fun initBody(inflater: LayoutInflater, parentVg: View, savedInstanceState: Bundle?) {
        // Each toolbar button shares one listener class, told apart by code: 0 refetches, 1 opens
        // the merge screen, 2 clears the selection and 3 selects every land.
        refreshBtn.setOnClickListener(ToolbarClickListener(0, this))
        mergeBtn.setOnClickListener(ToolbarClickListener(1, this))
        cancelSelectBtn.setOnClickListener(ToolbarClickListener(2, this))
        allLandBtn.setOnClickListener(ToolbarClickListener(3, this))
        // Map taps report the index of the tapped land in plans, which matches the adapter
        // position because both lists are filled from the same fetch result.
        aiTaskLandOverlay.listener = object : AiTaskLandOverlay.LandClickListener {
            override fun onLandClick(index: Int) {
                val selectionTracker = getAiTaskLandAdapter(this@AITaskLandFragment).tracker
                // Flips the tracker's state for this index: an unselected land becomes selected
                // and a selected one becomes unselected.
                selectionTracker.setSelection(index, !selectionTracker.isSelected(index))
                // The overlay is flipped against its own selectedIndices rather than the tracker,
                // so both stay in step only while they started out in step.
                if (getAiTaskLandOverlay(this@AITaskLandFragment).selectedIndices.contains(index)) {
                    getAiTaskLandOverlay(this@AITaskLandFragment).deselectItem(index)
                } else {
                    getAiTaskLandOverlay(this@AITaskLandFragment).selectItem(index)
                }
                // A full refresh is used because a tap may change a row that is off screen as well
                // as the summary row.
                getAiTaskLandAdapter(this@AITaskLandFragment).notifyDataSetChanged()
                updateSelectionSummary(this@AITaskLandFragment)
                getMap(this@AITaskLandFragment).redraw()
            }
        }
        saveLandBtn.setOnClickListener(SaveClickListener(this))

        aiTaskLandAdapter.listener = object : OnItemClickListener {
            override fun onItemClick(view: View, i: Int) {
                // A position with no item is ignored: no selection change, no zoom and no summary
                // update.
                val aiTaskLand = getAiTaskLandAdapter(this@AITaskLandFragment).getItem(i)
                if (aiTaskLand != null) {
                    val selectionTracker = getAiTaskLandAdapter(this@AITaskLandFragment).tracker
                    selectionTracker.setSelection(i, !selectionTracker.isSelected(i))
                    getAiTaskLandAdapter(this@AITaskLandFragment).notifyDataSetChanged()
                    // Here the overlay follows the tracker's new state, so after this tap both
                    // agree on this index whatever the overlay held before.
                    if (selectionTracker.isSelected(i)) {
                        getAiTaskLandOverlay(this@AITaskLandFragment).selectItem(i)
                    } else {
                        getAiTaskLandOverlay(this@AITaskLandFragment).deselectItem(i)
                    }
                    val polygonPoints = aiTaskLand.taskPoints
                    // Zooms to the tapped item's taskPoints, the task boundary, rather than to the
                    // land's own outline, leaving 50 dp of padding on each side.
                    getMap(this@AITaskLandFragment).zoomController.zoomToBounds(polygonPoints, uiHelper.dpToPx(50f))
                    updateSelectionSummary(this@AITaskLandFragment)
                }
            }

            // Returning false leaves long presses unconsumed, so they have no effect here.
            override fun onItemLongClick(view: View, i: Int): Boolean {
                return false
            }

            override fun onChildClick(view: View, i: Int) {
                // Only the row's more button reacts, and only with a short toast; other child
                // views are ignored.
                if (view.id == R.id.mapping_btn_ai_task_land_more) {
                    kit.showShortToast("更多菜单")
                }
            }
        }
    }

    override fun initHeader(inflater: LayoutInflater, parentVg: View, savedInstanceState: Bundle?) {
        titleTv = parentVg.findViewById(R.id.mapping_tv_ai_task_land_title)
        // The content container belongs to the host's panel, not to this fragment's layout, so
        // mapHomeDelegate must already be attached.
        aiTaskLandContentVg = this.mapHomeDelegate.getContainer()
        saveLandBtn = parentVg.findViewById(R.id.mapping_btn_ai_task_land_save_land)
        allLandBtn = parentVg.findViewById(R.id.mapping_btn_ai_task_land_all)
        cancelSelectBtn = parentVg.findViewById(R.id.mapping_btn_ai_task_land_cancel_select)
        mergeBtn = parentVg.findViewById(R.id.mapping_btn_ai_task_land_merge)
        refreshBtn = parentVg.findViewById(R.id.mapping_btn_ai_task_land_refresh)
        areaSizeTv = parentVg.findViewById(R.id.mapping_tv_ai_task_land_select_area_size)
        mapHomeDelegate.setSubtitle(getString(R.string.mapping_fragment_title_ai_task_land))

        // Needs map from attachDelegates; the overlay is created here but only reaches the map in
        // onStart.
        aiTaskLandOverlay = AiTaskLandOverlay(map)
        aiTaskLandAdapter = AiTaskLandAdapter()
        aiTaskLandAdapter.tracker.choiceMode = 2
        // Only "land" keeps the merge button; "tree" and "teaGarden" hide it, and any other value
        // also shows the no-result warning, with SaveClickListener doing nothing for it.
        when (recognitionType) {
            "land" -> {}
            "tree", "teaGarden" -> {
                mergeBtn.visibility = View.GONE
            }
            else -> {
                showNoResultDialog()
                mergeBtn.visibility = View.GONE
            }
        }
        val upAnima = RotateAnimation(0f, (-180).toFloat(), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        upAnima.duration = 150
        upAnima.fillAfter = true
        val downAnima = RotateAnimation(-180.toFloat(), 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        downAnima.fillAfter = true
        val refreshingLabel: String = getString(R.string.mapping_common_refreshing)
        val releaseLabel: String = getString(R.string.mapping_common_release_refresh)
        val pullLabel: String = getString(R.string.mapping_common_pull_down_refresh)
        // 面板布局完成后，按面板剩余高度调整地图
        aiTaskLandContentVg.postDelayed({
            val panelHeight: Int = this.mapHomeDelegate.getPanelHeight()
            val containerHeight: Int = aiTaskLandContentVg.height
            getMapDelegate(this@AITaskLandFragment).setMapMode(panelHeight - containerHeight)
        }, 100)

    }

    override fun attachDelegates(savedInstanceState: Bundle?) {
        super.attachDelegates(savedInstanceState)
        // The host activity must implement both interfaces; any other activity makes these casts
        // throw ClassCastException.
        mapDelegate = activity as IMapDelegate
        mapHomeDelegate = activity as IMapHomeDelegate
        map = mapDelegate.map
    }


    /**
     * Each call, from initFooter or the refresh button, shows a new progress dialog and observes a
     * new LiveData from fetchAiTaskLands with this fragment as lifecycle owner.
     */
    fun getAiTaskLand() {
        val progressDialog = DialogFactory.INSTANCE.createMessageDialogById(R.string.mapping_ai_task_land_loading_lands)
        progressDialog.showDialog(parentFragmentManager)
        aiTaskViewModel.fetchAiTaskLands(taskName ?: "", recognitionType ?: "").observe(this, object : AiTaskLandLoadCallback(this, progressDialog) {
            override fun onChanged(o: RequestResult<List<AiTaskLand>>?) {
                val requestResult = o
                // A null result has no ordinal and falls to the empty branch, as does any state
                // other than the two handled ones, leaving the progress dialog up.
                when (requestResult?.state?.ordinal) {
                    1 -> {
                        // Both handled states close the dialog (a failure also tells its error).
                        // Any other state leaves it showing.
                        kit.runOnUi { AiTaskLandErrorAction(this, requestResult).invoke() }
                    }
                    2 -> {
                        // The dialog may already be gone, so it is only dismissed while still
                        // added.
                        if (progressDialog.isAdded) {
                            progressDialog.dismiss()
                        }
                        val aiTaskLands = requestResult.data
                        // A result without data leaves the list, map and selection as they were,
                        // with the dialog already closed.
                        if (aiTaskLands != null) {
                            // Selection is cleared before the items are swapped, so indices chosen
                            // in the old list cannot mark unrelated lands in the new one.
                            getAiTaskLandAdapter(this@AITaskLandFragment).tracker.clearSelection()
                            getAiTaskLandOverlay(this@AITaskLandFragment).selectedIndices.clear()
                            getAiTaskLandAdapter(this@AITaskLandFragment).replaceAll(aiTaskLands)
                            // The first land's taskPoints serve as both zoom target and the
                            // overlay's boundary outline; later lands' boundaries are not drawn.
                            if (aiTaskLands.size > 0) {
                                val aiTaskLand = aiTaskLands[0]
                                val polygonPoints: List<LatLng> = aiTaskLand.taskPoints
                                getMap(this@AITaskLandFragment).zoomController.zoomToBounds(polygonPoints, uiHelper.dpToPx(50f))
                                val planOverlay = getAiTaskLandOverlay(this@AITaskLandFragment)
                                planOverlay.points.clear()
                                planOverlay.points.addAll(polygonPoints)
                                getMap(this@AITaskLandFragment).redraw()
                            } else {
                                // An empty list clears the list, skips zooming and shows the
                                // no-result warning.
                                showNoResultDialog()
                            }
                            // plans is replaced even for an empty list, so lands from an earlier
                            // fetch stop being drawn.
                            val planOverlay = getAiTaskLandOverlay(this@AITaskLandFragment)
                            planOverlay.plans.clear()
                            planOverlay.plans.addAll(aiTaskLands)
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /** The lands request's observer: the fragment and its progress dialog. */
    abstract class AiTaskLandLoadCallback(val fragment: AITaskLandFragment, val dialog: MessageDialog) :
        Observer<RequestResult<List<AiTaskLand>>>

    /**
     * Shows a warning dialog whose confirm button runs fragmentKit.executePending.
     */
    fun showNoResultDialog() {
        val dialog = AlertDialogFragment()
        val iconRes = R.drawable.xdk_ic_warning
        dialog.iconRes = iconRes
        /**
         * The icon and message go on the dialog's fields as well as on its views, since the views
         * may be null until the dialog has built its layout.
         */
        val warningIcon: ImageView? = dialog.warningIcon
        warningIcon?.setImageResource(iconRes)
        val msg: String = getString(R.string.mapping_ai_task_land_none_result)
        dialog.message = msg
        val messageView: TextView? = dialog.messageView
        messageView?.setText(msg)
        val fm: FragmentManager = this.parentFragmentManager
        /**
         * If the fragment manager rejects the show with IllegalStateException, the dialog is
         * simply not shown; the listener is still attached below.
         */
        try {
            dialog.show(fm, "DIALOG")
        } catch (e: IllegalStateException) {
        }
        /**
         * Attached after show; confirming is the only action this listener handles.
         */
        dialog.listener = object : DialogListener() {
            override fun onConfirm(dialog: SupportDialogFragment?) {
                fragmentKit.executePending()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Disables the map's area overlay while this screen is visible and adds the land overlay, both
     * keyed by simple class name.
     */
    override fun onStart() {
        super.onStart()
        val overlayManager = map.overlayManager
        // The lookup key is the class's simple name, the same scheme used when adding the land
        // overlay below, so both overlays can be found by type.
        val overlay = overlayManager.getOverlay(AiTaskOverlay::class.java.getSimpleName()) as AiTaskOverlay?
        overlay?.isEnabled = false
        overlayManager.add(aiTaskLandOverlay, AiTaskLandOverlay::class.java.getSimpleName())
        // Delayed 200 ms before setting the map mode and clearing the home panel's selection.
        kit.postDelayed({
            getMapDelegate(this@AITaskLandFragment).setMapMode(-1)
            getMapHomeDelegate(this@AITaskLandFragment).clearSelection()
        }, 200)
        map.redraw()
    }

    override fun onStop() {
        val overlayManager = map.overlayManager
        // Removes the exact overlay instance added in onStart, then re-enables the area overlay
        // that onStart disabled.
        overlayManager.remove(aiTaskLandOverlay as app.map.overlay7.TileOverlay)
        val overlay = overlayManager.getOverlay(AiTaskOverlay::class.java.getSimpleName()) as AiTaskOverlay?
        overlay?.isEnabled = true
        mapHomeDelegate.reset()
        // After 500 ms the map mode is set from the panel height minus a fixed dimension, not from
        // the measured container used in initHeader.
        kit.postDelayed({
            val contentHeight = uiHelper.getDimension2(R.dimen.mapping_main_ai_land_content_height).toInt()
            getMapDelegate(this@AITaskLandFragment).setMapMode(getMapHomeDelegate(this@AITaskLandFragment).getPanelHeight() - contentHeight)
        }, 500)
        map.redraw()
        super.onStop()
    }

    override fun onCleanup() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0

        /**
         * These accessors let the nested listener and task classes, and the anonymous objects,
         * reach the fragment's fields through one reference.
         */
        private fun getAiTaskLandAdapter(fragment: AITaskLandFragment): AiTaskLandAdapter {
            return fragment.aiTaskLandAdapter
        }

        private fun getAiTaskLandOverlay(fragment: AITaskLandFragment): AiTaskLandOverlay {
            return fragment.aiTaskLandOverlay
        }

        private fun getMap(fragment: AITaskLandFragment): MapController {
            return fragment.map
        }

        private fun getMapDelegate(fragment: AITaskLandFragment): IMapDelegate {
            return fragment.mapDelegate
        }

        private fun getMapHomeDelegate(fragment: AITaskLandFragment): IMapHomeDelegate {
            return fragment.mapHomeDelegate
        }

        /**
         * Writes the selected count into titleTv and the summed area into areaSizeTv; two selected
         * lands of 1200.0 and 800.0 show "2" and the formatted value of 2000.0.
         */
        private fun updateSelectionSummary(fragment: AITaskLandFragment) {
            val tracker = getAiTaskLandAdapter(fragment).tracker
            val keys: List<Int> = tracker.selectedKeys
            var area = 0.0
            for (key in keys) {
                val land = getAiTaskLandAdapter(fragment).getItem(key)
                // A key with no item adds 0.0 but still counts in the total shown in titleTv.
                area += land?.calculateArea() ?: 0.0
            }
            fragment.titleTv.text = keys.size.toString()
            fragment.areaSizeTv.text = AreaUnits.getDefault().formatScaled(area)
        }

        /**
         * Builds a single spot land from every land in list: one stage per land, the first land's
         * task boundary as its segment, and the first land's obstacles as its sectors; an empty
         * list saves nothing.
         */
        fun saveSpotLands(fragment: AITaskLandFragment, list: List<AiTaskLand>) {
            val loginUser = LoginManager.INSTANCE.user
            if (list.isNotEmpty()) {
                val landDetails: MutableList<LandDetail> = ArrayList<LandDetail>()
                // The record name joins the first land's taskName and id, so a task "A" with id 7
                // gives "A_7".
                val name = list[0].taskName + "_" + list[0].id
                val category = loginUser.guid
                val newLand = LandDetail(UUID.randomUUID().toString())
                newLand.version = 4
                newLand.setDescription(name)
                // Land timestamps are in seconds, while each record point below keeps the raw
                // milliseconds from currentTimeMillis.
                newLand.createAt = System.currentTimeMillis() / 1000
                newLand.updateAt = System.currentTimeMillis() / 1000
                newLand.userUid = category
                newLand.landType = LandEnum.SPOT.type
                newLand.sourceType = LandSourceEnum.AI.type
                newLand.statusCode = LandStatusEnum.INIT.type
                // The land's area stays 0.0; each stage carries its own area instead.
                newLand.area = 0.0

                // 每个识别地块生成一个分段
                for (aiTaskLand in list) {
                    // One elevation per land is given to every one of its outline points.
                    val elevation = aiTaskLand.elevation
                    val recordPoints: MutableList<RecordPoint> = ArrayList(aiTaskLand.landPoints.size)
                    for (polygonPoint in aiTaskLand.landPoints) {
                        val recordPoint: RecordPoint = RecordPoint()
                        recordPoint.createAt = System.currentTimeMillis()
                        recordPoint.createBy = category
                        recordPoint.source = LandSourceEnum.AI.type
                        recordPoint.latitude = polygonPoint.latitude
                        recordPoint.longitude = polygonPoint.longitude
                        recordPoint.altitude = elevation
                        recordPoint.alt_type = AltTypeEnum.REALITY.type
                        // Altitude counts as valid only above 0.001, so an elevation of 0.0 is
                        // invalid and 12.5 is valid.
                        recordPoint.alt_valid = elevation > 0.001
                        TextUtils2.addPoint(SurveyStick.NoneStick, recordPoint, recordPoints, recordPoint)
                    }
                    val stage = LandDetail.Stage()
                    // Stage ids start at 1 in list order; indexOf finds the first equal entry, so
                    // lands equal under equals share that entry's id.
                    stage.id = (list.indexOf(aiTaskLand) + 1).toLong()
                    stage.recordPoints.addAll(recordPoints)
                    // Stage area is computed from the record points, not taken from the land's
                    // reported size.
                    val area = GeometryUtils.polygonArea(recordPoints)
                    stage.stats.areaSize = area
                    // 取外接矩形中心作为分段中心点
                    var maxLat = -Double.MAX_VALUE
                    var maxLon = -Double.MAX_VALUE
                    var minLat = Double.MAX_VALUE
                    var minLon = Double.MAX_VALUE
                    for (point in recordPoints) {
                        val lat = point.latitude
                        val lon = point.longitude
                        minLat = Math.min(minLat, lat)
                        minLon = Math.min(minLon, lon)
                        maxLat = Math.max(maxLat, lat)
                        maxLon = Math.max(maxLon, lon)
                    }
                    // The center is the midpoint of the bounding box; longitudes 100 and 102 give
                    // 101.
                    val lat = (maxLat + minLat) / 2
                    var lon = (maxLon + minLon) / 2
                    // minLon exceeds maxLon only when there were no points, which moves lon from 0
                    // to 180.
                    lon = if (minLon <= maxLon) lon else lon + 180
                    // Wraps lon back into -180 to 180, then clamps it as a final bound.
                    while (lon < -180.0) lon += 360.0
                    while (lon > 180.0) lon -= 360.0
                    lon = Math.min(Math.max(lon, -180.0), 180.0)
                    val location = LatLng(lat, lon)

                    stage.stats.center.lat = location.latitude
                    stage.stats.center.lng = location.longitude
                    stage.stats.center.alt = elevation
                    // The stage radius is taken from the z component of the bounding circle.
                    val boundingCircle = GeometryUtils.boundingCircle(recordPoints)
                    stage.stats.radius = boundingCircle.z
                    newLand.stages.add(stage)
                }

                // 添加任务边界
                val boundary = LandDetail.Segment()
                // The boundary comes from the first land's taskPoints, with altitude 0.0 yet
                // alt_valid set to true.
                val recordPoints: MutableList<RecordPoint> = ArrayList(list[0].taskPoints.size)
                for (polygonPoint in list[0].taskPoints) {
                    val recordPoint: RecordPoint = RecordPoint()
                    recordPoint.createAt = System.currentTimeMillis()
                    recordPoint.createBy = category
                    TextUtils2.fillPointFromLatLng(LandSourceEnum.AI, recordPoint, 0.0, polygonPoint)
                    recordPoint.alt_type = AltTypeEnum.REALITY.type
                    recordPoint.alt_valid = true
                    TextUtils2.addPoint(SurveyStick.NoneStick, recordPoint, recordPoints, recordPoint)
                }
                val area = GeometryUtils.polygonArea(recordPoints)
                boundary.detail.areaSize = area
                // A single boundary segment with id 0 is added for the whole record.
                boundary.id = 0
                boundary.name = ""
                boundary.kind = (BoundEnum.RECORD.type)
                boundary.recordPoints.addAll(recordPoints)
                newLand.segments.add(boundary)

                // 添加避让地块信息
                val obstacles = list[0].obstacles
                if (obstacles.isNotEmpty()) {
                    for (areaObstacle in obstacles) {
                        val obstacle = LandDetail.Sector()
                        obstacle.detail.areaSize = areaObstacle.calculateArea()
                        // Obstacle ids start at 0 in list order, unlike stage ids, which start at
                        // 1.
                        obstacle.id = obstacles.indexOf(areaObstacle).toLong()
                        obstacle.setName("")
                        obstacle.kind = 0
                        val obstaRecordPoints: MutableList<RecordPoint> = ArrayList(areaObstacle.points.size)
                        for (polygonPoint in areaObstacle.points) {
                            val recordPoint: RecordPoint = RecordPoint()
                            recordPoint.createAt = System.currentTimeMillis()
                            recordPoint.createBy = category
                            TextUtils2.fillPointFromLatLng(LandSourceEnum.AI, recordPoint, 0.0, polygonPoint)
                            recordPoint.alt_type = AltTypeEnum.REALITY.type
                            recordPoint.alt_valid = true
                            TextUtils2.addPoint(SurveyStick.NoneStick, recordPoint, obstaRecordPoints, recordPoint)
                        }
                        obstacle.recordPoints.addAll(obstaRecordPoints)
                        newLand.sectors.add(obstacle)
                    }
                }
                // landDetails only ever holds this one land in this method.
                landDetails.add(newLand)

                // 保存任务地块
                for (landDetail in landDetails) {
                    // Status is set to INIT again on the converted data before each save.
                    val landV5Data = LandConverter.toLandV5Data(landDetail).apply {
                        status = LandStatusEnum.INIT.type
                    }
                    MappingRepository.serverRegistry.repository.save(landV5Data)
                }
            }
        }

        /**
         * Works like saveSpotLands but makes a custom land, takes points with their own altitudes
         * from landPointsAlt, and uses each land's reported area and outline length instead of
         * computing area, center and radius.
         */
        fun saveCustomLands(fragment: AITaskLandFragment, list: List<AiTaskLand>) {
            val loginUser = LoginManager.INSTANCE.user
            if (list.isNotEmpty()) {
                val landDetails: MutableList<LandDetail> = ArrayList<LandDetail>()
                val name = list[0].taskName + "_" + list[0].id
                val category = loginUser.guid
                val newLand = LandDetail(UUID.randomUUID().toString())
                newLand.version = 4
                newLand.setDescription(name)
                newLand.createAt = System.currentTimeMillis() / 1000
                newLand.updateAt = System.currentTimeMillis() / 1000
                newLand.userUid = category
                newLand.landType = LandEnum.CUSTOM.type
                newLand.sourceType = LandSourceEnum.AI.type
                newLand.statusCode = LandStatusEnum.INIT.type
                newLand.area = 0.0

                // 每个识别地块生成一个分段
                for (aiTaskLand in list) {
                    val recordPoints: MutableList<RecordPoint> = ArrayList(aiTaskLand.landPointsAlt.size)
                    // Each point brings its own altitude, and validity is judged per point with
                    // the same 0.001 threshold.
                    for (polygonPoint in aiTaskLand.landPointsAlt) {
                        val recordPoint: RecordPoint = RecordPoint()
                        recordPoint.createAt = System.currentTimeMillis()
                        recordPoint.createBy = category
                        recordPoint.source = LandSourceEnum.AI.type
                        recordPoint.latitude = polygonPoint.latitude
                        recordPoint.longitude = polygonPoint.longitude
                        recordPoint.altitude = polygonPoint.altitude
                        recordPoint.alt_type = AltTypeEnum.REALITY.type
                        recordPoint.alt_valid = polygonPoint.altitude > 0.001
                        TextUtils2.addPoint(SurveyStick.NoneStick, recordPoint, recordPoints, recordPoint)
                    }
                    val stage = LandDetail.Stage()
                    stage.id = (list.indexOf(aiTaskLand) + 1).toLong()
                    stage.recordPoints.addAll(recordPoints)
                    // The stage area is the land's reported areaSize, not computed from the
                    // points.
                    val area = aiTaskLand.areaSize
                    // For a custom land, min holds the reported area itself and length the
                    // length of its outline, as the editor measures a custom record.
                    stage.stats.areaSize = area
                    // Length is measured along landPoints, while the stage's record points come
                    // from landPointsAlt.
                    stage.stats.length = GeoMath.pathLength(aiTaskLand.landPoints)
                    newLand.stages.add(stage)
                }

                // 添加任务边界
                val boundary = LandDetail.Segment()
                val recordPoints: MutableList<RecordPoint> = ArrayList(list[0].taskPoints.size)
                for (polygonPoint in list[0].taskPoints) {
                    val recordPoint: RecordPoint = RecordPoint()
                    recordPoint.createAt = System.currentTimeMillis()
                    recordPoint.createBy = category
                    TextUtils2.fillPointFromLatLng(LandSourceEnum.AI, recordPoint, 0.0, polygonPoint)
                    recordPoint.alt_type = AltTypeEnum.REALITY.type
                    recordPoint.alt_valid = true
                    TextUtils2.addPoint(SurveyStick.NoneStick, recordPoint, recordPoints, recordPoint)
                }
                val area = GeometryUtils.polygonArea(recordPoints)
                boundary.detail.areaSize = area
                boundary.id = 0
                boundary.name = ""
                boundary.kind = (BoundEnum.RECORD.type)
                boundary.recordPoints.addAll(recordPoints)
                newLand.segments.add(boundary)

                // 添加避让地块信息
                val obstacles = list[0].obstacles
                if (obstacles.isNotEmpty()) {
                    for (areaObstacle in obstacles) {
                        val obstacle = LandDetail.Sector()
                        obstacle.detail.areaSize = areaObstacle.calculateArea()
                        obstacle.id = obstacles.indexOf(areaObstacle).toLong()
                        obstacle.setName("")
                        obstacle.kind = 0
                        val obstaRecordPoints: MutableList<RecordPoint> = ArrayList(areaObstacle.points.size)
                        for (polygonPoint in areaObstacle.points) {
                            val recordPoint: RecordPoint = RecordPoint()
                            recordPoint.createAt = System.currentTimeMillis()
                            recordPoint.createBy = category
                            TextUtils2.fillPointFromLatLng(LandSourceEnum.AI, recordPoint, 0.0, polygonPoint)
                            recordPoint.alt_type = AltTypeEnum.REALITY.type
                            recordPoint.alt_valid = true
                            TextUtils2.addPoint(SurveyStick.NoneStick, recordPoint, obstaRecordPoints, recordPoint)
                        }
                        obstacle.recordPoints.addAll(obstaRecordPoints)
                        newLand.sectors.add(obstacle)
                    }
                }
                landDetails.add(newLand)

                // 保存任务地块
                for (landDetail in landDetails) {
                    val landV5Data = LandConverter.toLandV5Data(landDetail).apply {
                        status = LandStatusEnum.INIT.type
                    }
                    MappingRepository.serverRegistry.repository.save(landV5Data)
                }
            }
        }
    }

    /**
     * code chooses the toolbar action; any value other than 0 to 3 throws NullPointerException
     * when clicked.
     */
    class ToolbarClickListener(val code: Int, val fragment: AITaskLandFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (this.code) {
                0 -> {
                    fragment.getAiTaskLand()
                }
                1 -> {
                    val tracker = getAiTaskLandAdapter(fragment).tracker
                    // With nothing selected, merging shows a toast and opens nothing.
                    if (tracker.selectedCount <= 0) {
                        fragment.kit.showShortToast(fragment.getString(R.string.mapping_ai_task_land_merge_error_none_land))
                    } else {
                        val keys: List<Int> = tracker.selectedKeys
                        val selectedLands: MutableList<AiTaskLand> = ArrayList<AiTaskLand>()
                        // Lands are gathered in the tracker's key order; keys without an item are
                        // skipped.
                        for (key in keys) {
                            val land = getAiTaskLandAdapter(fragment).getItem(key)
                            if (land != null) {
                                selectedLands.add(land)
                            }
                        }
                        // The merge screen receives its lands before it is attached, replacing
                        // whatever its list held.
                        val targetFragment: LandMergeFragment = LandMergeFragment()
                        targetFragment.lands.clear()
                        targetFragment.lands.addAll(selectedLands)
                        val vgId: Int = R.id.mapping_vg_ai_task_land_content
                        val transientRes: Int = R.anim.base_anim_push_bottom_in
                        val popRes: Int = R.anim.base_anim_push_buttom_out
                        // Replaces the panel content with the merge screen on the back stack,
                        // using the push-bottom animations for entering and leaving.
                        fragment.fragmentKit.replaceWithBackStack(vgId, targetFragment, transientRes, popRes)
                    }
                }
                2 -> {
                    val tracker2 = getAiTaskLandAdapter(fragment).tracker
                    val size = getAiTaskLandAdapter(fragment).items.size
                    // Walks every adapter position, so both the tracker and the overlay end with
                    // no selection.
                    for (i in 0 until size) {
                        tracker2.setSelection(i, false)
                        getAiTaskLandOverlay(fragment).deselectItem(i)
                    }
                    getAiTaskLandAdapter(fragment).notifyDataSetChanged()
                    updateSelectionSummary(fragment)
                    getMap(fragment).redraw()
                }
                3 -> {
                    val tracker3 = getAiTaskLandAdapter(fragment).tracker
                    val size3 = getAiTaskLandAdapter(fragment).items.size
                    // Marks every adapter position selected in both the tracker and the overlay,
                    // so the summary then covers all lands.
                    for (j in 0 until size3) {
                        tracker3.setSelection(j, true)
                        getAiTaskLandOverlay(fragment).selectItem(j)
                    }
                    getAiTaskLandAdapter(fragment).notifyDataSetChanged()
                    updateSelectionSummary(fragment)
                    getMap(fragment).redraw()
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Dispatches on recognitionType: "tree" saves a spot land, "land" standard lands and
     * "teaGarden" a custom land; any other value does nothing.
     */
    class SaveClickListener(val fragment: AITaskLandFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Every branch refuses to start with no selection, collects the selected lands, shows
            // a saving dialog and runs the save off the main thread.
            when (fragment.recognitionType) {
                "tree" -> {
                    val tracker = getAiTaskLandAdapter(fragment).tracker
                    if (tracker.selectedCount <= 0) {
                        fragment.kit.showShortToast(fragment.getString(R.string.mapping_ai_task_land_save_error_none_land))
                    } else {
                        val keys: List<Int> = tracker.selectedKeys
                        val selectedLands: MutableList<AiTaskLand> = ArrayList<AiTaskLand>()
                        for (key in keys) {
                            val land = getAiTaskLandAdapter(fragment).getItem(key)
                            if (land != null) {
                                selectedLands.add(land)
                            }
                        }
                        // The dialog is shown on the main thread before the work starts and is
                        // dismissed only by the task's result runnable.
                        val loadingDialog = DialogFactory.INSTANCE.createMessageDialogById(R.string.mapping_ai_task_land_saving_land)
                        loadingDialog.showDialog(fragment.parentFragmentManager)
                        val executors: AppExecutors2 = MappingRepository.serverRegistry.cache
                        // The build and repository save run on the disk executor; the result is
                        // posted back to the main thread.
                        executors.diskIO.execute(SpotSaveTask(this, selectedLands, executors, loadingDialog))
                    }
                }
                "land" -> {
                    val tracker = getAiTaskLandAdapter(fragment).tracker
                    if (tracker.selectedCount <= 0) {
                        fragment.kit.showShortToast(fragment.getString(R.string.mapping_ai_task_land_save_error_none_land))
                    } else {
                        val keys: List<Int> = tracker.selectedKeys
                        val selectedLands: MutableList<AiTaskLand> = ArrayList<AiTaskLand>()
                        for (key in keys) {
                            val land = getAiTaskLandAdapter(fragment).getItem(key)
                            if (land != null) {
                                selectedLands.add(land)
                            }
                        }

                        val loadingDialog = DialogFactory.INSTANCE.createMessageDialogById(R.string.mapping_ai_task_land_saving_land)
                        loadingDialog.showDialog(fragment.parentFragmentManager)
                        val executors: AppExecutors2 = MappingRepository.serverRegistry.cache
                        executors.diskIO.execute(StanderSaveTask(this, selectedLands, executors, loadingDialog))
                    }
                }
                "teaGarden" -> {
                    val tracker = getAiTaskLandAdapter(fragment).tracker
                    if (tracker.selectedCount <= 0) {
                        fragment.kit.showShortToast(fragment.getString(R.string.mapping_ai_task_land_save_error_none_land))
                    } else {
                        val keys: List<Int> = tracker.selectedKeys
                        val selectedLands: MutableList<AiTaskLand> = ArrayList<AiTaskLand>()
                        for (key in keys) {
                            val land = getAiTaskLandAdapter(fragment).getItem(key)
                            if (land != null) {
                                selectedLands.add(land)
                            }
                        }

                        val loadingDialog = DialogFactory.INSTANCE.createMessageDialogById(R.string.mapping_ai_task_land_saving_land)
                        loadingDialog.showDialog(fragment.parentFragmentManager)
                        val executors: AppExecutors2 = MappingRepository.serverRegistry.cache
                        executors.diskIO.execute(CustomSaveTask(this, selectedLands, executors, loadingDialog))
                    }
                }
            }
        }
    }

    /**
     * Runs saveCustomLands and posts code 0 on normal return or code 1 if any Exception escapes;
     * errors that are not Exceptions are not caught.
     */
    class CustomSaveTask(val saveClickListener: SaveClickListener, val list: List<AiTaskLand>, val appExecutors: AppExecutors2, val loadingDialog: MessageDialog) : Runnable {
        override fun run() {
            try {
                saveCustomLands(saveClickListener.fragment, list)
                appExecutors.mainThread.execute(CustomSaveResultTask(0, this))
            } catch (e: Exception) {
                appExecutors.mainThread.execute(CustomSaveResultTask(1, this))
            }
        }
    }

    /**
     * Same flow as CustomSaveTask, but for a spot land through saveSpotLands and
     * SpotSaveResultTask.
     */
    class SpotSaveTask(val saveClickListener: SaveClickListener, val list: List<AiTaskLand>, val appExecutors: AppExecutors2, val loadingDialog: MessageDialog) : Runnable {
        override fun run() {
            try {
                saveSpotLands(saveClickListener.fragment, list)
                appExecutors.mainThread.execute(SpotSaveResultTask(0, this))
            } catch (e: Exception) {
                appExecutors.mainThread.execute(SpotSaveResultTask(1, this))
            }
        }

    }

    /**
     * Unlike the other two tasks, builds one standard land per selected land and saves them
     * itself.
     */
    class StanderSaveTask(val saveClickListener: SaveClickListener,
                          val list: List<AiTaskLand>,
                          val appExecutors: AppExecutors2,
                          val loadingDialog: MessageDialog) : Runnable {
        /**
         * The result task is posted only when every save returns normally; otherwise the dialog
         * is dismissed with the fail toast.
         */
        override fun run() {
            try {
            val fragment = saveClickListener.fragment
            val loginUser = LoginManager.INSTANCE.user
            val landDetails: MutableList<LandDetail> = ArrayList<LandDetail>()
            for (aiTaskLand in list) {
                // 点数少于3个的地块不予保存
                if (aiTaskLand.landPoints.size < 3) continue
                val name = aiTaskLand.taskName + "_" + aiTaskLand.id
                val category = loginUser.guid
                val newLand = LandDetail(UUID.randomUUID().toString())
                newLand.version = 4
                newLand.setDescription(name)
                newLand.createAt = System.currentTimeMillis() / 1000
                newLand.updateAt = System.currentTimeMillis() / 1000
                newLand.userUid = category
                newLand.landType = LandEnum.STANDER.type
                newLand.sourceType = LandSourceEnum.AI.type
                newLand.statusCode = LandStatusEnum.INIT.type
                newLand.area = 0.0
                val elevation = aiTaskLand.elevation
                val recordPoints: MutableList<RecordPoint> = ArrayList(aiTaskLand.landPoints.size)
                for (polygonPoint in aiTaskLand.landPoints) {
                    val recordPoint: RecordPoint = RecordPoint()
                    recordPoint.createAt = System.currentTimeMillis()
                    recordPoint.createBy = category
                    // The land's elevation is passed as every outline point's altitude, while
                    // obstacle points below get 0.0.
                    TextUtils2.fillPointFromLatLng(LandSourceEnum.AI, recordPoint, elevation, polygonPoint)
                    recordPoint.alt_type = AltTypeEnum.REALITY.type
                    recordPoint.alt_valid = elevation > 0.001
                    TextUtils2.addPoint(SurveyStick.NoneStick, recordPoint, recordPoints, recordPoint)
                }
                val boundary = LandDetail.Segment()
                // The land area and the boundary minimum both come from aiTaskLand.calculateArea(), not
                // from the record points.
                newLand.area = aiTaskLand.calculateArea()
                boundary.detail.areaSize = aiTaskLand.calculateArea()
                boundary.id = 0
                boundary.name = ""
                boundary.kind = (BoundEnum.RECORD.type)
                boundary.recordPoints.addAll(recordPoints)
                boundary.detail.areaSize = aiTaskLand.calculateArea()
                newLand.segments.add(boundary)
                // Each land keeps its own obstacles as sectors, numbered from 0.
                val obstacles = aiTaskLand.obstacles
                if (obstacles.isNotEmpty()) {
                    for (areaObstacle in obstacles) {
                        val obstacle = LandDetail.Sector()
                        obstacle.detail.areaSize = areaObstacle.calculateArea()
                        obstacle.id = obstacles.indexOf(areaObstacle).toLong()
                        obstacle.setName("")
                        obstacle.kind = 0
                        val obstaRecordPoints: MutableList<RecordPoint> = ArrayList(areaObstacle.points.size)
                        for (polygonPoint in areaObstacle.points) {
                            val recordPoint: RecordPoint = RecordPoint()
                            recordPoint.createAt = System.currentTimeMillis()
                            recordPoint.createBy = category
                            TextUtils2.fillPointFromLatLng(LandSourceEnum.AI, recordPoint, 0.0, polygonPoint)
                            recordPoint.alt_type = AltTypeEnum.REALITY.type
                            recordPoint.alt_valid = true
                            TextUtils2.addPoint(SurveyStick.NoneStick, recordPoint, obstaRecordPoints, recordPoint)
                        }
                        obstacle.recordPoints.addAll(obstaRecordPoints)
                        newLand.sectors.add(obstacle)
                    }
                }
                landDetails.add(newLand)
            }

            // 保存任务地块
            for (landDetail in landDetails) {
                val landV5Data = LandConverter.toLandV5Data(landDetail).apply {
                    status = LandStatusEnum.INIT.type
                }
                MappingRepository.serverRegistry.repository.save(landV5Data)
            }
            // Posted even when every land was skipped, so the success toast can appear with
            // nothing saved.
            appExecutors.mainThread.execute(StanderSaveResultTask(this))
            } catch (e: Exception) {
                // Failure does on the main thread what the other tasks' code-1 result does: close
                // the dialog, show the fail toast and call executePending.
                appExecutors.mainThread.execute(Runnable {
                    if (loadingDialog.isAdded) {
                        loadingDialog.dismiss()
                    }
                    saveClickListener.fragment.kit.showShortToast(saveClickListener.fragment.getString(R.string.mapping_ai_task_land_save_fail))
                    saveClickListener.fragment.fragmentKit.executePending()
                })
            }
        }
    }

    /**
     * Code 0 reports success and code 1 failure; both close the dialog, show a toast and call
     * executePending, differing only in the message.
     */
    class SpotSaveResultTask(val code: Int, val task: SpotSaveTask) : Runnable {
        override fun run() {
            when (code) {
                0 -> {
                    // The dialog is dismissed only while still added, since it may already have
                    // been closed or never attached.
                    if (task.loadingDialog.isAdded) {
                        task.loadingDialog.dismiss()
                    }
                    task.saveClickListener.fragment.kit.showShortToast(task.saveClickListener.fragment.getString(R.string.mapping_ai_task_land_save_success))
                    task.saveClickListener.fragment.fragmentKit.executePending()
                }
                1 -> {
                    if (task.loadingDialog.isAdded) {
                        task.loadingDialog.dismiss()
                    }
                    task.saveClickListener.fragment.kit.showShortToast(task.saveClickListener.fragment.getString(R.string.mapping_ai_task_land_save_fail))
                    task.saveClickListener.fragment.fragmentKit.executePending()
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Same result handling as SpotSaveResultTask, reading the dialog and fragment from a
     * CustomSaveTask.
     */
    class CustomSaveResultTask(val code: Int, val task: CustomSaveTask) : Runnable {
        override fun run() {
            when (code) {
                0 -> {
                    if (task.loadingDialog.isAdded) {
                        task.loadingDialog.dismiss()
                    }
                    task.saveClickListener.fragment.kit.showShortToast(task.saveClickListener.fragment.getString(R.string.mapping_ai_task_land_save_success))
                    task.saveClickListener.fragment.fragmentKit.executePending()
                }
                1 -> {
                    if (task.loadingDialog.isAdded) {
                        task.loadingDialog.dismiss()
                    }
                    task.saveClickListener.fragment.kit.showShortToast(task.saveClickListener.fragment.getString(R.string.mapping_ai_task_land_save_fail))
                    task.saveClickListener.fragment.fragmentKit.executePending()
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Posted only after StanderSaveTask returns normally, so it always shows the success message.
     */
    class StanderSaveResultTask(val task: StanderSaveTask) : Runnable {
        override fun run() {
            if (task.loadingDialog.isAdded) {
                task.loadingDialog.dismiss()
            }
            task.saveClickListener.fragment.kit.showShortToast(task.saveClickListener.fragment.getString(R.string.mapping_ai_task_land_save_success))
            task.saveClickListener.fragment.fragmentKit.executePending()
        }

    }
}
