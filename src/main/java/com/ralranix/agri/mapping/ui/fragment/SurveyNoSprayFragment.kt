/*
 * Drives the screen for recording no-spray areas on a land. The host activity supplies the toolbar
 * and settings delegates, the LandManager presenter and the map. The settings delegate's callbacks
 * start a new area, record a point through the RTK or HD-map task, or ask to remove the last
 * point. Land updates, UiEvent posts and the details dialog all run the same refresh helpers,
 * which redraw the counters, the highlighted polygon and the scroll flag. Listeners are registered
 * in onStart and removed in onStop.
 */
package com.ralranix.agri.mapping.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import app.dialog.ConfirmDialogFragment
import app.land.model.LandDetail
import app.map.core.MapController
import app.map.overlay4.SurveyLandOverlay
import app.mapping.MappingRepository
import app.mapping.aitask.NoSprayPointRemoveAction
import app.mapping.aitask.SurveyNoSprayTask
import app.geo.GeometryHolder
import app.resource.LayoutRes
import app.resource.MappingDrawableRes
import app.resource.ResourceIds
import app.resource.StringResources
import app.task.LambdaSingleTask
import app.ui.dialog.DialogFactory
import app.ui.fragment2.BaseFragment2
import app.unit.AreaUnits
import app.units.AltitudeFormatter
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum
import com.ralranix.agri.mapping.rover.model.UiEvent
import land.edit.LandManager
import mapping.view.contract.MapToolbar
import mapping.view.contract.MapSettings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SurveyNoSprayFragment : BaseFragment2(), LandManager.LandUpdateListener {

    lateinit var mappingDelegate: MapToolbar
    private lateinit var recordDelegate: MapSettings
    /**
     * Set in onCreate; ButtonClickListener, the record tasks and their callbacks read it, so none
     * of them may run before onCreate.
     */
    lateinit var map: MapController
    /**
     * Nullable: every helper here does nothing when it is null, while the record tasks throw
     * MappingException 1000.
     */
    var presenter: LandManager? = null

    private lateinit var noSpraySafeDistanceTv: TextView
    private lateinit var noSprayNumberTv: TextView
    private lateinit var noSprayAreaSizeTv: TextView
    private lateinit var currentNoSprayIdTv: TextView
    private lateinit var currentNoSprayPointsBtn: ImageButton
    private lateinit var currentNoSpraySettingsBtn: ImageButton
    private lateinit var zoomToCurrentBtn: ImageButton

    override fun getLayoutId(): Int = com.ralranix.agri.mapping.R.layout.mapping_fragment_mapping_no_spray

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement both MapToolbar and MapSettings, or these
        // casts throw ClassCastException.
        mappingDelegate = activity as MapToolbar
        recordDelegate = activity as MapSettings
        // Presenter and map are read once here from the host and are not refreshed anywhere else
        // in this class.
        presenter = mappingDelegate.presenter
        map = mappingDelegate.map
    }

    override fun initHeader(inflater: LayoutInflater, parent: View, savedInstanceState: Bundle?) {
        noSpraySafeDistanceTv = parent.findViewById(ResourceIds.mapping_tv_mapping_no_spray_safe_distance)
        noSprayNumberTv = parent.findViewById(ResourceIds.mapping_tv_mapping_no_spray_number)
        noSprayAreaSizeTv = parent.findViewById(ResourceIds.mapping_tv_mapping_no_spray_area_size)

        currentNoSprayIdTv = parent.findViewById(ResourceIds.mapping_tv_mapping_current_no_spray_id)
        currentNoSprayPointsBtn = parent.findViewById(ResourceIds.mapping_btn_mapping_no_spray_points)
        currentNoSpraySettingsBtn = parent.findViewById(ResourceIds.mapping_btn_mapping_no_spray_settings)
        val vgNoSprayNumber: ViewGroup = parent.findViewById(ResourceIds.mapping_vg_mapping_no_spray_number)
        zoomToCurrentBtn = parent.findViewById(ResourceIds.mapping_btn_mapping_nospray_zoom_to_current)
        // Scrolling starts disabled; updateClearEnabled turns it on only when the selected path
        // has record points.
        recordDelegate.setScrollEnabled(false)
        recordDelegate.setCompassVisible2(true)
        recordDelegate.setPaddingTop(0)
        recordDelegate.setMinZoom(0)
    }

    override fun initBody(inflater: LayoutInflater, parent: View, savedInstanceState: Bundle?) {
        // Removal needs a selected path and an attached fragment; the tag lookup keeps a second
        // confirm dialog from opening while one is shown.
        recordDelegate.setOnZoomIn {
            presenter?.let {
                if (it.selectedPath != null && isAdded) {
                    if ((requireFragmentManager().findFragmentByTag("ConfirmDialogFragment") == null)) {
                        ConfirmDialogFragment().apply {
                            setIconRes(MappingDrawableRes.xdk_ic_warning)
                            setMessage(this@SurveyNoSprayFragment.getString(StringResources.mapping_survey_remove_last_no_spray_point))
                            listener = NoSprayPointRemoveAction(this@SurveyNoSprayFragment, it)
                        }.show(parentFragmentManager, "ConfirmDialogFragment")
                    }
                }
            }
        }
        recordDelegate.setOnZoomOut {
            // The stored land source decides whether the point comes from the RTK rover or from the HD map
            val store = GeometryHolder.geometryCache!!
            val rtkSource = LandSourceEnum.RTK
            // A missing key reads as the RTK type, so RTK is the default; geometryCache must be
            // set, or the !! throws.
            if (store.getInt("mapping_source_type", rtkSource.type) == rtkSource.type) {
                if (isAdded) {
                    // The tag check keeps repeated triggers from starting another RTK request
                    // while the loading dialog is shown; the HD-map branch below shows its dialog
                    // without such a check.
                    if ((requireFragmentManager().findFragmentByTag("loadingDialogFragment") == null)) {
                        DialogFactory.INSTANCE.createMessageDialogById(StringResources.mapping_survey_getting_rover_info)
                            .apply {
                                show(this@SurveyNoSprayFragment.parentFragmentManager, "loadingDialogFragment")
                            }.also { dialog ->
                                LambdaSingleTask(RtkRecordTask(this@SurveyNoSprayFragment, -1))
                                    .apply {
                                        // -1 is never a valid position, so the point is appended;
                                        // both callbacks get the same dialog so either outcome can
                                        // end its loading state.
                                        onSuccess(RtkRecordSuccessCallback(this@SurveyNoSprayFragment, dialog))
                                        onError(RtkRecordErrorCallback(this@SurveyNoSprayFragment, dialog))
                                    }.start()
                            }
                    }
                }
            } else {
                DialogFactory.INSTANCE.createMessageDialogById(StringResources.mapping_survey_getting_altitude)
                    .apply {
                        showDialog(this@SurveyNoSprayFragment.parentFragmentManager)
                    }.also {dialog ->
                        LambdaSingleTask(HMapRecordTask(this@SurveyNoSprayFragment, -1))
                            .apply {
                                onSuccess(HMapRecordSuccessCallback(this@SurveyNoSprayFragment, dialog))
                                onError(HMapRecordErrorCallback(this@SurveyNoSprayFragment, dialog))
                            }.start()
                    }
            }
        }
        recordDelegate.setOnMoveStart {
            presenter?.apply {
                // The order is: create the path, select the last one, update its area, and only
                // then notify listeners; the log line reads selectedPath after all of these.
                createPath()
                selectLastPath()
                updatePathArea()
                notifyListeners()
            }
            kit.logInfo(getString(StringResources.mapping_survey_create_no_spray) + presenter?.selectedPath?.id)
        }

        // Each index selects a branch of ButtonClickListener: points list, settings, or zoom to
        // the current area.
        currentNoSprayPointsBtn.setOnClickListener(ButtonClickListener(0, this))

        currentNoSpraySettingsBtn.setOnClickListener(ButtonClickListener(1, this))

        zoomToCurrentBtn.setOnClickListener(ButtonClickListener(2, this))
    }

    override fun onCleanup() {

    }

    /**
     * Runs the same three refreshes as NoSprayDetailsCallback.
     */
    override fun onLandUpdated(land: LandDetail) {
        refreshInfo()
        highlightCurrentPoint()
        updateClearEnabled()
    }

    /**
     * EventBus delivers this on the main thread; only the text fields are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(uiEvent: UiEvent) {
        refreshInfo()
    }

    override fun onStart() {
        super.onStart()
        // Registration here pairs with the unregister calls in onStop, and the refreshes bring the
        // views in line with the presenter's current state.
        EventBus.getDefault().register(this)
        presenter?.addListener(this)
        refreshInfo()
        updateClearEnabled()
        highlightCurrentPoint()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        presenter?.removeListener(this)
        super.onStop()
    }

    /**
     * Fills the header texts from the presenter's land; nothing changes when the presenter is
     * null.
     */
    fun refreshInfo() {
        presenter?.run {
            val currentLand = land
            val safeDistance = currentLand.settings.noSprayBoundSafeDistance
            val tracks = currentLand.tracks
            val currentPath = selectedPath

            val areaSizeUnitsDefault = AreaUnits.getDefault()
            val altFormat = AltitudeFormatter.format(safeDistance)
            noSpraySafeDistanceTv.text = altFormat
            noSprayNumberTv.text = tracks.size.toString()

            // With no selected path, the id shows as "--".
            if (currentPath != null) {
                currentNoSprayIdTv.text = currentPath.id.toString()
            } else {
                currentNoSprayIdTv.text = "--"
            }

            // Sums the area of every track; a total above 700 is formatted in the default area
            // unit, otherwise in square meters. For example, 650 shows in square meters and 1200
            // in the default unit.
            var noSprayAreaSize = 0.0
            for (path in tracks) {
                noSprayAreaSize += path.detail.areaSize
            }
            noSprayAreaSizeTv.text = if (noSprayAreaSize > 700) {
                areaSizeUnitsDefault.formatFromStandard(noSprayAreaSize)
            } else {
                AreaUnits.squareMeter.format(noSprayAreaSize)
            }
        }
    }

    /**
     * Marks the selected path in the land overlay by its index in tracks, or -1 when nothing is
     * selected; the map redraws even when the overlay is not found.
     */
    fun highlightCurrentPoint() {

        presenter?.apply {
            val currentPath = selectedPath
            val index = if (currentPath == null) -1 else land.tracks.indexOf(currentPath)
            (map.overlayManager.getOverlay(SurveyLandOverlay::class.java.simpleName) as? SurveyLandOverlay)?.apply {
                selectedPolygonIndex = index
            }
            map.redraw()
        }
    }

    fun updateClearEnabled() {
        presenter?.apply {
            // Enabled only when a path is selected and has points; a null path or an empty list
            // disables scrolling.
            recordDelegate.setScrollEnabled(selectedPath?.recordPoints.isNullOrEmpty().not())
        }
    }

    companion object {
        @JvmStatic
        fun startLandSplitting(fragment: SurveyNoSprayFragment) {
            // Shows a splitting dialog and runs SurveyNoSprayTask on the cache's diskIO executor,
            // handing it the fragment, the cache and the dialog.
            val dialog = DialogFactory.INSTANCE.createMessageDialog(fragment.getString(StringResources.mapping_land_split_splitting_land))
            dialog.showDialog(fragment.parentFragmentManager)
            val cache = MappingRepository.serverRegistry.cache
            cache.diskIO.execute(SurveyNoSprayTask(fragment, cache, dialog))
        }
    }
}
