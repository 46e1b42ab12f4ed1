/*
 * Shows a bottom sheet listing the current land's obstacle sectors in a three-column grid. Tapping
 * an item selects it, centres the map on it and highlights it on the survey overlay, and a confirm
 * dialog handles deleting the selection. The sheet also starts an AI obstacle recognition task,
 * shows its progress and offers its results. The host activity, taken as a MapToolbar, supplies
 * the LandManager and the map. initHeader builds the views and the adapter that initFooter,
 * onResume and onUiChange rely on. onResume and onPause subscribe to and release land updates and
 * UI events, and every handler reads the shared obstacleTaskStatus.
 */
package com.ralranix.agri.mapping.ui.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.login.LoginManager
import app.map.core.MapController
import app.resource.DimenRes
import app.resource.LayoutRes
import app.resource.MappingDrawableRes
import app.main.core.mapping.RawResources
import app.resource.ResourceIds
import app.resource.StringResources
import mapping.view.contract.MapToolbar
import app.geo.LatLngBuffer
import land.edit.LandManager
import app.map.geometry.GeometryUtils
import app.map.overlay4.SurveyLandOverlay
import app.land.model.LandDetail
import app.menu.MenuItem
import app.mapping.check.AiObstacleSubmitTask
import app.mapping.adapter.ObstacleItemAdapter
import app.mapping.bounds.MenuDialog
import app.mapping.bounds.ObstacleDeleteCallback
import app.mapping.bounds.RecognitionObstacleTaskRunningStateDialog
import app.mapping.aitask.AiObstacleDescriptionFragment
import app.ui.dialog.DialogFactory
import app.ui.fragment2.BaseBottomSheetFragment
import app.ui.recycler.OnItemClickListener
import app.ui.decoration.SpacingItemDecoration
import app.error.handler.ErrorHandlers
import app.task.LambdaSingleTask
import app.prefs.SharedPrefs
import app.common.ResUtils
import app.dialog.ConfirmDialogFragment
import com.ralranix.agri.base.widget.dialog.YesNoDialog
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.mapping.mapping.model.AIObstacleTaskStatus
import com.ralranix.agri.mapping.model.RecordPoint
import com.ralranix.agri.mapping.rover.model.UiEvent
import com.ralranix.cloud.gis.model.NewAiTaskBean
import com.xaircraft.support.geo.LatLng
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import support.ext.uiEx
import app.util.ByteConverter
/**
 * Implements LandUpdateListener so that land edits reload the grid. It is registered with the
 * manager only between onResume and onPause.
 */
class ObstacleDetailsDialogFragment : BaseBottomSheetFragment(), LandManager.LandUpdateListener {

    /**
     * Set in onCreate by casting the host activity, so a host that is not a MapToolbar throws
     * ClassCastException there.
     */
    lateinit var mappingDelegate: MapToolbar

    /**
     * Holds the task state seen at the previous onUiChange, so the result prompt fires on the
     * change into state 4 and not on every event while the state stays 4.
     */
    private var lastRecognitionState = 0

    lateinit var map: MapController
    lateinit var obstaclesRcv: RecyclerView
    lateinit var menuVg: ViewGroup
    lateinit var currentObstacleTv: TextView
    lateinit var deleteBtn: Button
    lateinit var noDataIv: ImageView

    /**
     * Nullable presenter. Each use here either checks it or passes it on, so with no manager most
     * actions do nothing and startAiRecognition shows an error toast with code "001".
     */
    @JvmField
    var mappingManager: LandManager? = null

    /**
     * Created in initHeader. Its tracker holds the selection that drives the overlay highlight,
     * the sliding toolbar and the delete button.
     */
    lateinit var obstacleAdapter: ObstacleItemAdapter

    /**
     * 外部监听障碍物列表选中项
     */
    var selectionListener: ((Int) -> Unit)? = null

    override fun getLayoutId() = com.ralranix.agri.mapping.R.layout.mapping_dialog_obstacle_details

    /**
     * Wires the sheet to the hosting map screen before any view is built. Later steps assume
     * mappingDelegate and map are already set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        draggable = false
        dimAmount = 0.25f
        mappingDelegate = activity as MapToolbar
        mappingManager = mappingDelegate.presenter
        map = mappingDelegate.map

    }

    /**
     * Handles item taps and the delete button. It runs against the adapter created in initHeader,
     * so that setup must already have run.
     */
    override fun initFooter(inflater: LayoutInflater, footer: View, savedInstanceState: Bundle?) {
        obstacleAdapter.listener = object : OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                mappingManager?.run {
                    with(obstacleAdapter) {
                        // Toggles the tapped position. The new state is read back right away for
                        // logging and later by updateCurrentObstacle.
                        tracker.setSelection(position, !tracker.selectedItems[position])
                        val data = items[position] as LandDetail.Sector
                        if (tracker.selectedItems[position]) {
                            getKit().logInfo(
                                getString(StringResources.mapping_common_obstacle) + "${data
                                    .id}" +
                                    getString(StringResources.mapping_is_selected)
                            )
                        }
                        // Passes the first selected index to the manager. A negative value means
                        // nothing is selected, which is the case the delete button checks for.
                        selectObstacle(tracker.getFirstSelected())
                        updateCurrentObstacle(position)
                        selectedObstacle?.run {
                            val boundingCircle = GeometryUtils.boundingCircle(recordPoints)
                            // A centre with either coordinate exactly 0.0 counts as no result and
                            // the map stays put. For example, a centre of (0.0, 116.3) is skipped.
                            if (boundingCircle.x != 0.0 && boundingCircle.y != 0.0) {
                                map.zoomController.moveTo(LatLng(boundingCircle.x, boundingCircle.y))
                            }
                        }
                        // Pushes the new selection to the overlay and redraws it. The listener is
                        // notified last, after the map has been updated.
                        updateSurveyOverlay()
                        selectionListener?.invoke(position)
                    }
                }
            }

            override fun onItemLongClick(v: View, position: Int): Boolean {
                // Long presses are not consumed.
                return false
            }

            override fun onChildClick(v: View, position: Int) {
            }
        }
        deleteBtn.setOnClickListener {
            // A negative first-selected index means nothing is selected, so there is nothing to
            // delete.
            if (obstacleAdapter.tracker.getFirstSelected() < 0) {
                return@setOnClickListener
            }
            // Slides the action bar away and resets the label before the confirmation appears.
            updateCurrentObstacle(-1)
            // Opens the confirmation after a 200 ms delay.
            getKit().postDelayed(Runnable {
                ConfirmDialogFragment().apply {
                    setIconRes(MappingDrawableRes.xdk_ic_warning)
                    message = this@ObstacleDetailsDialogFragment.getString(StringResources.mapping_survey_remove_current_obstacle)
                    // The deletion itself happens in ObstacleDeleteCallback, which receives this
                    // fragment.
                    listener = ObstacleDeleteCallback(this@ObstacleDetailsDialogFragment)
                    show(this@ObstacleDetailsDialogFragment.parentFragmentManager, "")
                }

                // Clears the selection and highlight as soon as the dialog is shown, not when the
                // user confirms.
                with(obstacleAdapter) {
                    tracker.clearSelection()
                    updateSurveyOverlay()
                }
            }, 200)
        }
    }

    /**
     * Binds the close, description, more-menu and recognition buttons. Except for close, these are
     * looked up on the whole fragment view, not on body.
     */
    override fun initBody(inflater: LayoutInflater, body: View, savedInstanceState: Bundle?) {
        body.findViewById<ImageButton>(ResourceIds.mapping_btn_obstacle_details_close).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<ImageButton>(ResourceIds.btn_ai_obstacle_description).setOnClickListener {
            AiObstacleDescriptionFragment().show(parentFragmentManager, "")
        }

        // Builds a two-entry menu, re-identify and cancel, each with a blank icon.
        requireView().findViewById<ImageButton>(ResourceIds.btn_ai_obstacle_details_more).setOnClickListener {
            val dialog = MenuDialog()
            dialog.addMenuItem(
                MenuItem(
                    MappingDrawableRes.mapping_ic_blank,
                    true,
                    getString(StringResources.mapping_ai_obstacle_reidentification)
                )
            )
            dialog.addMenuItem(
                MenuItem(
                    MappingDrawableRes.mapping_ic_blank,
                    true,
                    getString(StringResources.mapping_common_cancel)
                )
            )
            dialog.show(parentFragmentManager, "")

            // The listener is attached after show() and matches entries by title text, so the two
            // titles must stay distinct.
            dialog.itemListener = object : MenuDialog.OnItemSelectedListener {
                override fun onItemSelected(menuItem: MenuItem) {
                    when (menuItem.title) {
                        getString(StringResources.mapping_ai_obstacle_reidentification) -> {
                            startAiRecognition()
                            dialog.dismiss()
                        }

                        getString(StringResources.mapping_common_cancel) -> dialog.dismiss()
                    }
                }
            }
        }

        // The usage notice counts as accepted when the key "ai_obstacle_notice_for_use" exists in
        // "guide_check_list". Only its presence is checked; the stored timestamp is never read.
        requireView().findViewById<FrameLayout>(ResourceIds.fl_ai_obstacle_recognition).setOnClickListener { view ->
            val isNoticeClosed = ResUtils.application
                .getSharedPreferences("guide_check_list", Context.MODE_PRIVATE).contains("ai_obstacle_notice_for_use")
            if (isNoticeClosed) {
                handleAiRecognitionClick(this)
            } else {

                val context = view.context
                // Reads the whole raw notice text. use() closes the reader afterwards.
                val input = context.resources.openRawResource(RawResources.mapping_ai_obstacle_notice_for_use)

                val bufferedReader = input.bufferedReader()
                val msgStr = bufferedReader.use { it.readText() }

                YesNoDialog().apply {
                    // The dialog runs a 10-second countdown and shows its text left-aligned.
                    countdownSeconds = 10
                    gravity = Gravity.LEFT
                    titleId = StringResources.mapping_mapping_ai_obstacle_notice_for_use_title
                    message = msgStr
                    yesTextId = StringResources.mapping_mapping_ai_obstacle_notice_for_use_yes
                    noTextId = StringResources.mapping_mapping_ai_obstacle_notice_for_use_no
                    // Saying yes starts the normal click handling and stores a timestamp under the
                    // notice key, so later taps skip the notice. Saying no stores nothing, so the
                    // notice shows again.
                    yesCallback = Callback@{ dialog ->
                        handleAiRecognitionClick(this@ObstacleDetailsDialogFragment)
                        val applicationContext = ResUtils.application.getSharedPreferences("guide_check_list", Context.MODE_PRIVATE)
                        applicationContext.edit().putLong("ai_obstacle_notice_for_use", System.currentTimeMillis()).apply()
                    }
                }.showDialog(parentFragmentManager)
            }
        }

    }

    companion object {

        const val DEFAULT_INDEX: Int = 0

        /**
         * Chooses an action from the task state. States -1 and 0 submit a new task, state 4 shows
         * the result, and any other state, such as 1, 3 or 99, opens the running-state dialog for
         * this field.
         */
        private fun handleAiRecognitionClick(ObstacleDetailsDialogFragment: ObstacleDetailsDialogFragment) {
            ObstacleDetailsDialogFragment.mappingManager?.let { mappingManager ->
                var obstacleTaskStatus = mappingManager.obstacleTaskStatus
                when (obstacleTaskStatus.state) {
                    -1, 0 -> { //失败了就重新开始
                        ObstacleDetailsDialogFragment.startAiRecognition()
                    }
                    4 -> { //识别结束显示结果
                        ObstacleDetailsDialogFragment.showRecognitionResult(obstacleTaskStatus)
                    }
                    else -> { //其它情况显示进行中的弹窗
                        RecognitionObstacleTaskRunningStateDialog().apply {
                            taskStatus = obstacleTaskStatus
                            fieldGuid = mappingManager.land.fieldGuid
                            show(ObstacleDetailsDialogFragment.parentFragmentManager, "")
                        }
                    }
                }
            }
        }
    }

    /**
     * Submits the current boundary as an AI obstacle task. On success it records the returned
     * status on the manager and remembers the task name for this field.
     */
    private fun startAiRecognition() {
        val landManager = mappingManager
        if (null == landManager) {
            getKit().showLongToast(
                String.format(
                    getString(StringResources.mapping_recognition_error),
                    "001"
                )
            )
            return
        }

        val boundary = landManager.currentBoundary
        // A boundary needs at least three points to enclose an area. Missing or two-point
        // boundaries get a warning, and no task is submitted.
        if (boundary == null || boundary.recordPoints.size < 3) {
            DialogFactory.INSTANCE.createWarning(getString(StringResources.mapping_ai_obstacle_no_bound_warming))
                .apply {
                    okTextId = StringResources.mapping_common_got_it
                }
                .showDialog(parentFragmentManager)
            return
        }

        var bounds: List<LatLng> = boundary.recordPoints.map {
            LatLng(it.latitude, it.longitude)
        }.toList()

        // Shows the loading overlay. Both the success and error callbacks hide it again.
        requireView().findViewById<FrameLayout>(ResourceIds.fl_ai_obstacle_recognition_loading)!!.visibility = View.VISIBLE

        @Suppress("UNCHECKED_CAST")
        val task = AiObstacleSubmitTask(bounds) as SingleTask<NewAiTaskBean>
        task.onSuccess { it: NewAiTaskBean ->
            this.uiEx {
                // Copies status, progress and task name into the shared obstacleTaskStatus, which
                // onUiChange and handleAiRecognitionClick read.
                landManager.obstacleTaskStatus.state = it.status
                landManager.obstacleTaskStatus.progress = it.progress.toDouble()
                landManager.obstacleTaskStatus.name = it.taskName

                val landGuid = landManager.land.fieldGuid
                val context = requireContext()
                context.getSharedPreferences("shared_user", Context.MODE_PRIVATE)
                // Stores the task name under "ai_obstacle_history_" plus the field guid. Each
                // field keeps only its latest task name.
                context.getSharedPreferences(
                        "ai_obstacle_history",
                        Context.MODE_PRIVATE
                    )
                    .edit()
                    .putString("ai_obstacle_history_$landGuid", it.taskName)
                    .apply()

                requireView().findViewById<FrameLayout>(ResourceIds.fl_ai_obstacle_recognition_loading)
                    .visibility = View.GONE
            }
        }
        task.onError { e: Throwable ->
            this.uiEx {
                // ErrorHandlers turns the exception into the toast text.
                getKit().showLongToast(ErrorHandlers.handle(e))
                requireView().findViewById<FrameLayout>(ResourceIds.fl_ai_obstacle_recognition_loading)
                    .visibility = View.GONE
            }
        }
        task.start()
    }

    /**
     * Reports a finished task. An empty result gives a plain warning, and otherwise the user is
     * offered a review of the recognised obstacles.
     */
    private fun showRecognitionResult(obstacleTaskStatus: AIObstacleTaskStatus) {
        val result = obstacleTaskStatus.result
        if (result.isEmpty()) {
            DialogFactory.INSTANCE.createWarning(getString(StringResources.mapping_ai_obstacle_no_recognition_obstacle ))
                .apply {
                    title = this@ObstacleDetailsDialogFragment.getString(StringResources.mapping_ai_obstacle_finish_recognition)
                    okTextId =
                        StringResources.mapping_common_got_it
                }
                .showDialog(parentFragmentManager)
        } else {
            // Fills the count into the message. If the formatted string cannot be built, the text
            // falls back to "[String Error]".
            val message = try {
                ResUtils.resources.getString(
                    StringResources.mapping_ai_obstacle_recognition_num,
                    result.size.toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                "[String Error]"
            }
            DialogFactory.INSTANCE
                .createYesNoDialog(message)
                .apply {
                    setTitle(this@ObstacleDetailsDialogFragment.getString(StringResources.mapping_ai_obstacle_finish_recognition))
                    noTextId = StringResources.mapping_common_ok
                    setYesText(this@ObstacleDetailsDialogFragment.getString(StringResources.mapping_ai_obstacle_check))
                    yesCallback = Callback@{ _ ->
                        run {
                            // Converts each recognised outline into a Sector in a background task.
                            // The points are buffered by 1.5 in LatLngBuffer's units and copied
                            // into RecordPoints.
                            val task = LambdaSingleTask {
                                obstacleTaskStatus.result.map {

                                    val sector = LandDetail.Sector()

                                    LatLngBuffer.buffer(it.recordPoints.map {
                                        LatLng(it.latitude, it.longitude)
                                    },
                                        1.5
                                    )
                                        .map {
                                            RecordPoint().apply {
                                                latitude = it.latitude
                                                longitude = it.longitude
                                            }
                                        }.run {
                                            sector.recordPoints.addAll(this)
                                        }

                                    sector

                                }.filterTo(ArrayList()) {
                                    // Sectors whose buffered outline came back empty are dropped,
                                    // so the count shown earlier can be larger than the number of
                                    // obstacles passed on.
                                    it.recordPoints.isNotEmpty()
                                }
                            }
                            task.onSuccess { result ->
                                RecognitionObstacleDetailsDialog().apply {
                                    obstacles = result;landManager = this@ObstacleDetailsDialogFragment.mappingManager
                                }.run {
                                    // An IllegalStateException from show() is swallowed. This
                                    // sheet is dismissed either way.
                                    try {
                                        show(this@ObstacleDetailsDialogFragment.parentFragmentManager, "DIALOG")
                                    } catch (e: IllegalStateException) {
                                    }
                                    this@ObstacleDetailsDialogFragment.dismiss()
                                }
                            }
                            task.start()
                        }
                    }
                }
                .showDialog(parentFragmentManager)
        }
    }

    /**
     * Finds the header views and sets up the grid. It also applies the default visibility and the
     * first state label.
     */
    override fun initHeader(inflater: LayoutInflater, header: View, savedInstanceState: Bundle?) {
        obstaclesRcv = header.findViewById(ResourceIds.mapping_rv_obstacle_details_obstacles)
        menuVg = header.findViewById(ResourceIds.mapping_vg_obstacle_details_menu)
        currentObstacleTv = header.findViewById(ResourceIds.mapping_tv_obstacle_details_current)
        deleteBtn = header.findViewById(ResourceIds.mapping_btn_obstacle_details_delete)
        noDataIv = header.findViewById(ResourceIds.mapping_iv_obstacle_details_no_data)

        obstaclesRcv.layoutManager = GridLayoutManager(context, 3)
        obstacleAdapter = ObstacleItemAdapter()
        obstaclesRcv.adapter = obstacleAdapter
        obstaclesRcv.addItemDecoration(
            SpacingItemDecoration(resources.getDimensionPixelSize(DimenRes.mapping_item_divider_3x))
        )
        // Starts the action bar one button height down, out of view. updateCurrentObstacle slides
        // it between that offset and 0.
        menuVg.translationY = uiHelper!!.getDimension2(DimenRes.mapping_button_height)


        noDataIv.visibility = View.GONE

        // The task area, the hidden loading overlay and the hidden more button are the defaults.
        // The per-user setting below then decides whether the task area stays visible.
        requireView().findViewById<FrameLayout>(ResourceIds.fl_ai_obstacle_task_content)!!.visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(ResourceIds.fl_ai_obstacle_recognition_loading)!!.visibility = View.GONE
        requireView().findViewById<ImageButton>(ResourceIds.btn_ai_obstacle_details_more)!!.visibility = View.GONE

        // Calls the event handler directly so the state label is right before any event arrives.
        onUiChange(UiEvent())
        run {
            val loginUserPrefix = LoginManager.INSTANCE.user.guid
            val context = requireContext()
            context.getSharedPreferences("shared_user", Context.MODE_PRIVATE)
            // The config file name is built from the logged-in user's guid. A missing
            // "mapping_ai_obstacle" flag reads as false and hides the AI task area.
            val sharedPreferences =
                context.getSharedPreferences("${loginUserPrefix} _mapping_config", Context.MODE_PRIVATE)
            val isAiObstacleOn = sharedPreferences.getBoolean("mapping_ai_obstacle", false)

            requireView().findViewById<FrameLayout>(ResourceIds.fl_ai_obstacle_task_content)!!.visibility = if (isAiObstacleOn) View.VISIBLE else View.GONE
        }
    }

    /**
     * Finds the overlay registered under SurveyLandOverlay's simple class name. If it is a
     * SurveyLandOverlay, its highlighted index becomes the first selected position, negative when
     * none. The map is redrawn in every case.
     */
    private fun updateSurveyOverlay() {
        val tracker = obstacleAdapter.tracker

        map.run {

            val overlay = this.overlayManager.getOverlay<app.map.overlay7.TileOverlay>(SurveyLandOverlay::class.java.simpleName)

            (overlay as? SurveyLandOverlay)?.run {
                selectedRefLineIndex = tracker.getFirstSelected()
            }

            map.redraw()
        }
    }

    /**
     * Updates the label and slides the action bar to match the given index. A selected item shows
     * its id and raises the bar, and otherwise the label shows "--" and the bar drops by one
     * button height.
     */
    private fun updateCurrentObstacle(currentIndex: Int) {
        with(obstacleAdapter) {
            val data = getItem(currentIndex) as LandDetail.Sector?
            val isSelected = tracker.selectedItems[currentIndex]
            val from: Float
            val to: Float
            if (isSelected) {
                currentObstacleTv.text = uiHelper!!.getFormattedString(StringResources.mapping_survey_current_obstacle, data?.id.toString())
                from = uiHelper!!.getDimension2(DimenRes.mapping_button_height)
                to = 0f
            } else {
                currentObstacleTv.text = uiHelper!!.getFormattedString(StringResources.mapping_survey_current_obstacle, "--")
                from = 0f
                to = uiHelper!!.getDimension2(DimenRes.mapping_button_height)
            }
            // Returns early when the bar is already at its target, so a repeated call does not
            // replay the slide.
            if (menuVg.translationY == to) {
                return
            }
            // Animates translationY from the start to the target. For example, with a 48 px button
            // height, selecting an item moves it from 48 to 0.
            val animator = ValueAnimator.ofFloat(from, to)
            animator.start()
            animator.addUpdateListener { anim ->
                menuVg.translationY = (anim.animatedValue as Float)
            }
        }
    }

    /**
     * Reloads the grid from the land's sectors. An empty land clears the adapter and shows the
     * no-data image.
     */
    private fun refreshObstacleList() {
        mappingManager?.run {
            land.sectors.apply {
                if (isEmpty()) {
                    noDataIv.visibility = View.VISIBLE
                    obstacleAdapter.clear()
                } else {
                    noDataIv.visibility = View.GONE
                    obstacleAdapter.replaceAll(this)
                }
            }
        }
    }

    /**
     * Runs on the main thread for each UiEvent and maps the task state to the label text. Any
     * state not listed falls back to the recognise prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: UiEvent) {
        var landManager = mappingManager
        if (null == landManager) return

        val obstacleTaskStatus = landManager!!.obstacleTaskStatus

        val ok =
            requireView().findViewById<TextView>(ResourceIds.tv_obstacle_ai)

        ok.text = when (obstacleTaskStatus.state) {
            -1 -> getString(StringResources.mapping_ai_obstacle_error_recognition)

            0 -> getString(StringResources.mapping_ai_obstacle_recognition)

            1 -> try {
                ResUtils.resources.getString(StringResources.mapping_ai_task_status_waiting)
            } catch (e2: Exception) {
                e2.printStackTrace(); "[String Error]"
            }

            3 -> try {
                ResUtils.resources.getString(StringResources.mapping_ai_task_status_recognizing)
            } catch (e7: Exception) {
                e7.printStackTrace(); "[String Error]"
            }

            99 -> try {
                ResUtils.resources.getString(StringResources.mapping_ai_task_status_processing)
            } catch (e8: Exception) {
                e8.printStackTrace(); "[String Error]"
            }

            4 -> getString(StringResources.mapping_ai_obstacle_check_result)

            else -> getString(StringResources.mapping_ai_obstacle_recognition)
        }

        // Checks whether the user has already seen the result of this finished task.
        if (obstacleTaskStatus.state == 4) { //切换到 丨 的 “检查识别结果”
            requireView().findViewById<ImageButton>(ResourceIds.btn_ai_obstacle_details_more)!!.visibility = View.VISIBLE

            //自动识别结束。询问该次识别结果是否已被用户检查过？生成key_task_name用于判断是否已被用户检查过
            val guidePrefs = SharedPrefs(ResUtils.application, "guide_check_list")
            // The key is built from the task name, so each task's result is offered on its own.
            val key_task_name = StringBuilder("ai_obstacle_check_result_").append(obstacleTaskStatus.name).toString()
            var task_result_checked = guidePrefs.contains(key_task_name)

            // Offers the result once per task name, and only on the change into state 4. For
            // example, states 3, 4, 4 prompt once, at the first 4, and a task whose key is already
            // stored never prompts.
            if (lastRecognitionState != 4 && !task_result_checked) {
                showRecognitionResult(obstacleTaskStatus)

                guidePrefs.putTimestamp("ai_obstacle_check_result_" + obstacleTaskStatus.name)
            }
        } else { //hide the “丨” for all other obstacleTaskStatus.state values
            // Every state other than 4 hides the more button.
            requireView().findViewById<ImageButton>(ResourceIds.btn_ai_obstacle_details_more)!!.visibility = View.GONE
        }

        // Recorded after the checks above, so the next event compares against this state.
        lastRecognitionState = obstacleTaskStatus.state

    }

    /**
     * Any land change reloads the whole obstacle list.
     */
    override fun onLandUpdated(land: LandDetail) {
        refreshObstacleList()
    }

    /**
     * Subscribes to UI events and land updates, then reloads the list. It restores the manager's
     * obstacle index as the selection, and with no manager the index is -1, meaning nothing is
     * selected.
     */
    override fun onResume() {
        super.onResume()
        ByteConverter.registerEventBus(this)
        mappingManager?.addListener(this)
        refreshObstacleList()
        val obstacleIndex = mappingManager?.getObstacleIndex() ?: -1
        obstacleAdapter.tracker.setSelection(obstacleIndex, obstacleIndex >= 0)
        updateCurrentObstacle(obstacleIndex)
    }

    /**
     * Drops both subscriptions before the base pause, so a paused sheet gets no land updates or UI
     * events.
     */
    override fun onPause() {
        mappingManager?.removeListener(this)
        ByteConverter.unregisterEventBus(this)
        super.onPause()
    }
}
