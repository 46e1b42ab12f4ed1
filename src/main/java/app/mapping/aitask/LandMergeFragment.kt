/*
 * Shows a set of lands on the map, merges them in the background once the screen is up, and lets
 * the user save the selected land under a typed name. attachDelegates takes the map from the host
 * activity. initHeader builds a LandOverlay from a copy of lands. onResume adds that overlay,
 * hides the plan overlay and, after a 500 ms delay, zooms to every land point and starts
 * LandMergeTask on the network executor. onPause undoes the overlay changes and bumps
 * mergeGeneration, so a delayed merge from an earlier resume never starts. Saving runs
 * AiLandSaveTask on the disk executor behind a progress dialog.
 */
package app.mapping.aitask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import app.land.model.AiTaskLand
import app.map.core.MapController
import app.map.overlay4.LandOverlay
import app.map.overlay4.PlanOverlay
import app.mapping.MappingRepository
import app.mapping.R
import app.ui.dialog.DialogFactory
import app.ui.dialog.InputDialog
import app.ui.fragment2.BaseFragment2
import com.xaircraft.support.geo.LatLng
import mapping.view.contract.MapHolder
import mapping.view.contract.MapOverlayPanel
import java.util.ArrayList

class LandMergeFragment : BaseFragment2() {

    companion object {
        const val ZERO_INDEX = 0
    }

    private lateinit var closeBtn: ImageButton
    private lateinit var saveLandBtn: Button

    private lateinit var mapDelegate: MapHolder
    private lateinit var mapHomeDelegate: MapOverlayPanel
    lateinit var map: MapController

    override fun getLayoutId(): Int = R.layout.mapping_fragment_land_merge

    /**
     * closeBtn and saveLandBtn are assigned in initHeader, so that method must run before this one
     * or the lateinit access throws.
     */
    override fun initBody(inflater: LayoutInflater, root: View, savedInstanceState: Bundle?) {
        closeBtn.setOnClickListener {
            fragmentKit.executePending()
        }
        saveLandBtn.setOnClickListener {
            // A null selectedLand means there is nothing to save, so only the failure toast is
            // shown and no dialog opens.
            if (selectedLand != null) {
                InputDialog().apply {
                    showSafely(this@LandMergeFragment.parentFragmentManager)
                    hint = this@LandMergeFragment.getString(R.string.mapping_ai_land_merge_hint_name_empty)
                    confirmListener = InputDialog.OnConfirmListener { name ->
                        if (name.isEmpty()) {
                            kit.showLongToast(this@LandMergeFragment.getString(R.string.mapping_ai_land_merge_hint_name_empty))
                            return@OnConfirmListener
                        }

                        // selectedLand is read again when the name is confirmed, not when the
                        // button was tapped. It must still be non-null at that point, and the land
                        // saved is whichever one is selected at that moment.
                        selectedLand!!.let {
                            DialogFactory.INSTANCE.createMessageDialogById(R.string.mapping_ai_task_land_saving_land).apply {
                                showDialog(this@LandMergeFragment.fragmentManager)
                                // 保存地块数据
                                val appExecutors = MappingRepository.serverRegistry.cache
                                // The save runs on the disk executor. The task gets the fragment,
                                // the land, the typed name, the executors and the progress dialog
                                // shown just above.
                                appExecutors.diskIO.execute(
                                    AiLandSaveTask(
                                        this@LandMergeFragment,
                                        it,
                                        name,
                                        appExecutors,
                                        this
                                    )
                                )
                            }
                        }
                    }
                }
            } else {
                kit.showLongToast(getString(R.string.mapping_ai_land_merge_fail))
            }

        }
    }

    override fun initHeader(inflater: LayoutInflater, root: View, savedInstanceState: Bundle?) {
        closeBtn = root.findViewById(R.id.mapping_btn_land_merge_close)
        saveLandBtn = root.findViewById(R.id.mapping_btn_merge_land_save)
        // 地块覆盖物
        landMergeOverlay = LandOverlay(map).also {
            it.lands.clear()
            it.lands.addAll(lands)
        }

        mapHomeDelegate.setSubtitle(getString(R.string.mapping_fragment_title_ai_land_merge))
    }

    override fun onCleanup() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // 选中地块
    @JvmField var selectedLand: AiTaskLand? = null

    override fun attachDelegates(savedInstanceState: Bundle?) {
        super.attachDelegates(savedInstanceState)
        mapDelegate = activity as MapHolder
        mapHomeDelegate = activity as MapOverlayPanel
        // Both delegates are the host activity, so it must implement MapHolder and MapOverlayPanel
        // or these casts throw ClassCastException.
        map = mapDelegate.map
    }

    override fun onResume() {
        super.onResume()
        val manager = map.getOverlayManager()
        // 覆盖管理中添加当前地块
        manager.add(landMergeOverlay)

        // 隐藏规划覆盖物
        (manager.getOverlay(PlanOverlay::class.java.simpleName) as PlanOverlay?)?.apply {
            isEnabled = false
        }

        // Each resume takes a new generation number, and onPause increments it too. Example:
        // resume sets it to 1, and a pause within 500 ms makes it 2. The delayed block then sees 1
        // != 2 and returns without merging.
        val generation = ++mergeGeneration
        try {
            kit.postDelayed(Runnable {
                // isResumed is checked as well, so the zoom and merge are skipped if the fragment
                // is no longer resumed when the delay ends.
                if (generation != mergeGeneration || !isResumed) {
                    return@Runnable
                }
                // 缩放至全部地块后开始合并
                val points = arrayListOf<LatLng>()
                lands.forEach { 
                    points.addAll(it.landPoints)
                }
                // Points from all lands are gathered into one list, so the camera fits every land
                // with 80 dp of padding before the merge starts.
                map.getZoomController().zoomToBounds(points, uiHelper.dpToPx(80f))
                val appExecutors = MappingRepository.serverRegistry.cache
                DialogFactory.INSTANCE.createMessageDialogById(R.string.mapping_ai_land_merging_land).apply {
                    showDialog(this@LandMergeFragment.fragmentManager)
                    // The merge runs on the network executor and is handed this fragment and the
                    // progress dialog that was just shown.
                    appExecutors.networkIO.execute(
                        LandMergeTask(
                            this@LandMergeFragment,
                            this
                        )
                    )
                }
            }, 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // 地块集合
    @JvmField val lands: ArrayList<AiTaskLand> = arrayListOf()

    /**
     * Token that tells a delayed merge block whether it still belongs to the current resume.
     */
    private var mergeGeneration = 0

    override fun onPause() {
        // Incremented first, so a merge still waiting on its delay is dropped.
        mergeGeneration++
        // 移除覆盖物
        val overlays = map.getOverlayManager()
        // Paired with the add in onResume, so the overlay is on the map only between resume and
        // pause. The plan overlay is then enabled again, and one redraw shows both changes.
        overlays.remove(landMergeOverlay)
        // 还原规划设置
        (overlays.getOverlay(PlanOverlay::class.java.simpleName) as PlanOverlay?)?.apply {
            isEnabled = true
        }
        map.redraw()
        super.onPause()
    }

    // 默认缩放
    @JvmField var defaultZoom = 8.0

    // 地块覆盖物
    lateinit var landMergeOverlay: LandOverlay

}
