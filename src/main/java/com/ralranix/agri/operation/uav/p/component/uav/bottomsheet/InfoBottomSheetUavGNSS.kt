/*
 * Shows a UAV's GNSS details in a bottom sheet as two swipeable pages: satellite, fix and station
 * values, then RTK link diagrams. The host sheet creates both pages, gives each the same Uav, and
 * on every onUavUpdate calls onTimestamp(0L) on each page, so pages redraw from the model instead
 * of running their own timers. SatelliteInfoPage starts a station fetch each time it starts,
 * tracked through the shared NetStatusMessages.stationInfoTask. RtkStatusPage requests link status
 * only when more than 5000 ms have passed since its last result, and shows cloud or RF diagrams
 * according to the RTK pulse flags.
 */
package com.ralranix.agri.operation.uav.p.component.uav.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.ralranix.agri.operation.uav.p.R
import app.uav.rtk.status.RtkDiagramHolder
import app.uav.rtk.status.RtkStatusHolder
import app.uav.rtk.RtkStationFetchTask
import app.uav.rtk.NetworkStatus
import app.uav.rtk.NetStatusMessages
import app.ui.base.FragmentTabAdapter
import app.uav.maskview.InfoBottomSheetItemView
import uav.session.task.XLink5in1StatusTask
import uav.session.task.XLinkStatusTask
import app.geo.coordinates.ResourceUtils
import app.uav.model.Uav
import app.uav.status.VersionGate
import app.ui.timer.task.ResourceTask
import app.util.NumberFormats
import com.ralranix.agri.operation.session.protocol.fc.model.SetRTKConfigData
import com.ralranix.agri.operation.session.protocol.fc.model.other.XLink5in1NetworkStatusResult
import com.ralranix.agri.operation.session.protocol.fc.model.other.XLinkStatusResult
import app.uav.detail.fragment.BaseUavFragment
import app.uav.detail.fragment.LongCallback
import app.ui.fragment.UavBaseFragment
import me.relex.circleindicator.CircleIndicator
import kotlinx.android.extensions.CacheImplementation
import kotlinx.android.extensions.ContainerOptions

// The base sheet keeps its own view cache under the name the plugin would generate.
@ContainerOptions(cache = CacheImplementation.NO_CACHE)
class InfoBottomSheetUavGNSS : BaseUavFragment() {

    override fun getTitleResId(): Int = R.string.p_uav_gnss
    override fun getContentLayoutRes(): Int = R.layout.p_uav_dialog_info_paging
    /**
     * Built on first use from childFragmentManager; it holds the pages in the order they are
     * added, which is also their swipe order.
     */
    private val pagerAdapter by lazy { FragmentTabAdapter(childFragmentManager) }
    override fun onUavUpdate(uav: Uav) {
        // Dragging is blocked only while flying with device flag 3 also set.
        val isFlying = uav.isFlying && uav.deviceInfo.hasPointOfType(3)
        draggable.set(!isFlying)
        // Both pages implement LongCallback, so both are refreshed; neither reads the timestamp
        // argument, so 0L only triggers a redraw.
        for (i in 0 until pagerAdapter.count) {
            when (val item = pagerAdapter.getItem(i)) {
                is LongCallback -> {
                    item.onTimestamp(0L)
                }
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val frag = SatelliteInfoPage()
        val frag2 = RtkStatusPage()
        // Both pages read the same Uav, set before they are added to the adapter.
        frag.setUav(getUav())
        frag2.setUav(getUav())

        // Satellite values are page 0 and RTK status is page 1.
        pagerAdapter.addFragment(frag)
        pagerAdapter.addFragment(frag2)

        view.findViewById<ViewPager>(R.id.vp_pager).apply {
            adapter = pagerAdapter
        }
        view.findViewById<CircleIndicator>(R.id.indicator).apply {
            // Bound after the adapter is assigned, since the indicator takes its dot count from
            // the pager's adapter.
            setViewPager(view.findViewById(R.id.vp_pager))
        }
    }

    /**
     * Four label/value rows whose names are set once when the view is created and whose values are
     * rewritten on every onTimestamp.
     */
    class SatelliteInfoPage : UavBaseFragment(), LongCallback {

        override fun getLayoutId(): Int {
            return R.layout.p_uav_dialog_info_content_base
        }

        private lateinit var prop_satellite: InfoBottomSheetItemView
        private lateinit var prop_heading_accuracy: InfoBottomSheetItemView
        private lateinit var prop_rtk_mode: InfoBottomSheetItemView
        private lateinit var prop_station_id: InfoBottomSheetItemView

        override fun onViewCreated(view: View, bundle: Bundle?) {
            super.onViewCreated(view, bundle)
            // All four rows are built on the same container view.
            prop_satellite = InfoBottomSheetItemView(requireView().findViewById(R.id.container))
            prop_satellite.setName(R.string.p_uav_gnss_info_satellites)

            prop_heading_accuracy = InfoBottomSheetItemView(requireView().findViewById(R.id.container))
            prop_heading_accuracy.setName(R.string.p_uav_gnss_info_heading_accuracy)

            prop_rtk_mode = InfoBottomSheetItemView(requireView().findViewById(R.id.container))
            prop_rtk_mode.setName(R.string.p_uav_gnss_info_rtk_mode)

            prop_station_id = InfoBottomSheetItemView(requireView().findViewById(R.id.container))
            prop_station_id.setName(R.string.p_uav_gnss_info_rtk_station_id)
        }

        override fun onTimestamp(timestamp: Long) {
            // Returns without drawing while the page is not attached to its host.
            if (!isAdded()) return
            val uav = getUav()
            val telemetry = uav.flightMode

            // satellite
            run {
                // Values of 100 or more have 100 subtracted before display, e.g. 112 shows as 12
                // while 9 shows as 9.
                val satelliteCount = if (telemetry.satelliteNumber >= 100) {
                    telemetry.satelliteNumber - 100
                } else {
                    telemetry.satelliteNumber
                }
                prop_satellite.setValue("$satelliteCount")
            }
            run {
                val headingAccuracy = telemetry.headingAccuracy
                // The formatted whole number gets a degree sign appended.
                prop_heading_accuracy.setValue(
                    String.format("%s\u00b0", NumberFormats.formatWhole(headingAccuracy))
                )
            }
            run {
                // The value reads as the fix mode's name followed by the RTK age in seconds, e.g.
                // "(3s)" for an age of 3.
                prop_rtk_mode.setValue(
                    String.format(
                        "%s(%ss)",
                        ResourceUtils.getGnssModeName(telemetry.fixMode),
                        telemetry.diffAge
                    )
                )
            }
            run {
                val rtkStatus = uav.rtkStatus
                // With an empty name only the station id is shown, e.g. "42"; otherwise name and
                // id are joined, e.g. "A  |  42".
                if (rtkStatus.name.isEmpty()) {
                    prop_station_id.setValue(String.format("%s", rtkStatus.mode))
                } else {
                    prop_station_id.setValue(String.format("%s  |  %s", rtkStatus.name, rtkStatus.mode))
                }
            }
        }

        override fun onStart() {
            super.onStart()
            // Draws at once on start instead of waiting for the next UAV update.
            onTimestamp(0L)

            val uav = getUav();
            val rtkStatus = uav.rtkStatus;
            val stationId = rtkStatus.mode;
            // A station id of zero or below clears the stored name and starts no fetch, so the
            // station row then shows only the id.
            if (stationId <= 0) {
                rtkStatus.setName("")
                return;
            }
            // Only one station fetch is tracked, in the shared NetStatusMessages.stationInfoTask. Any
            // still-active fetch is cancelled before it is replaced, so an older response cannot
            // follow the current one.
            NetStatusMessages.stationInfoTask?.also {
                if (it.isActive) {
                    it.cancel()
                }
            }
            // The new task is stored before execute() so a later onStart can find and cancel it.
            RtkStationFetchTask(uav, stationId).also {
                NetStatusMessages.stationInfoTask = it
            }.execute()
        }
    }

    /**
     * Shows the RTK cloud and RF link diagrams and keeps the link status fresh by starting a
     * status task from onTimestamp.
     */
    class RtkStatusPage : UavBaseFragment(), LongCallback {

        override fun getLayoutId(): Int {
            return R.layout.p_uav_dialog_uav_info_gnss_page2
        }

        /**
         * Written by both status callbacks and read whenever the cloud diagram is bound; its
         * connected flag is set in onStart.
         */
        private val gnssState = NetworkStatus()
        /**
         * Updated only when a result arrives, so until one does, every onTimestamp past the 5000
         * ms window starts another request.
         */
        private var lastUpdateTime = 0L
        private lateinit var mRTKCloudDiagram: RtkDiagramHolder
        private lateinit var mRTKRfDiagram: RtkStatusHolder

        override fun onViewCreated(view: View, bundle: Bundle?) {
            super.onViewCreated(view, bundle)
            mRTKCloudDiagram = RtkDiagramHolder(view.findViewById(R.id.diagram_rtk_cloud))
            mRTKRfDiagram = RtkStatusHolder(view.findViewById(R.id.diagram_rtk_rf))
        }

        override fun onTimestamp(timestamp: Long) {
            if (!isAdded()) return
            val uav = getUav()
            val rtkStatus = uav.rtkStatus
            // UAVs that pass the version gate are asked through the 5-in-1 status task, all others
            // through the plain XLink status task.
            if (VersionGate.INSTANCE.isSupported(uav)) {
                if (System.currentTimeMillis() - lastUpdateTime > 5000) {
                    val statusTask = XLink5in1StatusTask(uav)
                    statusTask.setOnSuccess(object :
                        ResourceTask.ResultCallback<XLink5in1NetworkStatusResult> {
                        override fun onResult(result: XLink5in1NetworkStatusResult?) {
                            // Copies the three network status values into the shared state, then
                            // redraws the cloud diagram through postIfAttached.
                            gnssState.netStatus0 = result?.net_status0!!
                            gnssState.netStatus1 = result.net_status1
                            gnssState.netStatus2 = result.net_status2
                            lastUpdateTime = System.currentTimeMillis()
                            postIfAttached {
                                mRTKCloudDiagram.bindRtkState(gnssState, rtkStatus)
                            }
                        }
                    })
                    statusTask.execute()
                }
            } else {
                if (System.currentTimeMillis() - lastUpdateTime > 5000) {
                    val statusTask = XLinkStatusTask(uav)
                    statusTask.setOnSuccess(object :
                        ResourceTask.ResultCallback<XLinkStatusResult> {
                        override fun onResult(result: XLinkStatusResult?) {
                            // The whole result is folded into the shared state before the cloud
                            // diagram is redrawn.
                            gnssState.update(result!!)
                            lastUpdateTime = System.currentTimeMillis()
                            postIfAttached {
                                mRTKCloudDiagram.bindRtkState(gnssState, rtkStatus)
                            }
                        }
                    })
                    statusTask.execute()
                }
            }


            // The pulse flags choose the layout: FLAGS_NET shows only the cloud diagram, FLAGS_ALL
            // shows cloud and RF, any other value hides both. The cloud diagram is bound here from
            // the current gnssState, before any result from the request just started has arrived.
            when (rtkStatus.pulse) {
                SetRTKConfigData.FLAGS_NET -> {
                    // Cloud
                    mRTKCloudDiagram.bindRtkState(gnssState, rtkStatus)
                    requireView().findViewById<View>(R.id.layout_cloud).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.layout_rf).visibility = View.GONE
                }
                SetRTKConfigData.FLAGS_ALL -> {
                    // All
                    mRTKCloudDiagram.bindRtkState(gnssState, rtkStatus)
                    mRTKRfDiagram.bindRtkInfo(rtkStatus)
                    requireView().findViewById<View>(R.id.layout_cloud).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.layout_rf).visibility = View.VISIBLE
                }
                else -> {
                    // hide info
                    requireView().findViewById<View>(R.id.layout_cloud).visibility = View.GONE
                    requireView().findViewById<View>(R.id.layout_rf).visibility = View.GONE
                }
            }
        }

        override fun onStart() {
            super.onStart()
            // Set on every start from the same version gate that chooses the status task, before
            // any status result comes in.
            gnssState.connected = VersionGate.INSTANCE.isSupported(getUav())
        }
    }
}
