/*
 * Shows GNSS and RTK details for a ground vehicle as two swipeable pages in a bottom sheet. The
 * host fragment builds both pages in onViewCreated, hands each one the device, and on every
 * updateContent call fans out onTick(0) to each page that implements TickListener. The first page
 * fills four name/value rows from flight-mode and RTK status. On resume it also starts a station
 * lookup held in the shared RtkStatusMessages slot, cancelling one that is still running. The
 * second page asks for link status over the current session at most every five seconds, then
 * redraws the cloud and RF diagrams and shows or hides their layouts according to the RTK pulse
 * flag.
 */
package com.ralranix.agri.operation.ugv.r.common.ui.bottomsheet

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.registry.ModuleRegistry
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.uav.rtk.NetworkStatus
import app.uav.rtk.status.RtkDiagramHolder
import app.uav.rtk.status.RtkStatusHolder
import app.talvevex.RugvDevice
import app.task.LambdaSingleTask
import app.ugv.chart.ModuleNames
import app.ugv.chart.VersionCheck
import app.ugv.dialog.apn.InfoItemView
import app.ugv.dialog.list.ViewPagerAdapter
import app.ugv.panel.BaseUgvFragment
import app.ugv.panel.TickListener
import app.ugv.status.RtkStationTask
import app.ugv.status.RtkStatusMessages
import app.ui.fragment2.BaseFragment2
import app.util.NumberFormats
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.SetRTKConfigData
import com.ralranix.agri.operation.session.protocol.fc.model.other.XLink5in1NetworkStatusResult
import com.ralranix.agri.operation.session.protocol.fc.model.other.XLinkStatusResult
import com.ralranix.agri.operation.ugv.r.device.module.utils.RugvStationInfoFailure
import com.ralranix.agri.operation.ugv.r.device.module.utils.RugvStationInfoSuccess
import me.relex.circleindicator.CircleIndicator

class InfoBottomSheetUgvGNSS : BaseUgvFragment() {

    /**
     * Built from childFragmentManager, so both pages are child fragments of this sheet. Created
     * lazily on first access, whether from onViewCreated or updateContent.
     */
    private val pagerAdapter by lazy {
        ViewPagerAdapter(childFragmentManager)
    }

    override fun getTitleResId(): Int = StringResources.r_ugv_gnss

    override fun getContentLayoutRes(): Int = LayoutIds.r_ugv_dialog_info_paging


    override fun updateContent(rUgv: RugvDevice) {
        // The mask is shown unless the vehicle is flying and hasValidPoint(3) holds on its device
        // status.
        layoutHelper.setMaskVisible(!(rUgv.isFlying && rUgv.deviceStatus.hasValidPoint(3)))

        // Neither page reads the timestamp passed in, so 0 is enough to trigger a redraw. Each
        // page's onTick returns early while it is not added, so ticking a page that is not yet
        // attached does nothing.
        for (i in 0 until pagerAdapter.count) {
            (pagerAdapter.fragments[i]).let { item ->
                if (item is TickListener) {
                    item.onTick(0)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val page1 = GnssInfoFragment()
        val page2 = Pager2Fragment()

        // Both pages keep the device in a lateinit field, so it must be set before they resume or
        // tick; otherwise the first access throws.
        page1.rUgv = rugv
        page2.rUgv = rugv

        // Insertion order is page order: the GNSS rows first, the diagrams second. The indicator
        // draws one dot per entry.
        pagerAdapter.fragments.add(page1)
        pagerAdapter.fragments.add(page2)


        view.findViewById<ViewPager>(ViewIds.vp_pager).let { pager ->
            pager.adapter = pagerAdapter
            // Bound after the adapter is set, so the indicator can take its page count from the
            // pager.
            view.findViewById<CircleIndicator>(ViewIds.indicator).also { indicator ->
                indicator.setViewPager(pager)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Second page. It polls link status and draws RTK diagrams for the cloud and RF paths.
     */
    class Pager2Fragment : BaseFragment2(), TickListener {

        override fun getLayoutId(): Int = LayoutIds.r_ugv_dialog_ugv_info_gnss_page2

        lateinit var rUgv: RugvDevice

        /**
         * Both holders are created in onViewCreated; onTick uses them directly.
         */
        lateinit var mRTKCloudDiagram: RtkDiagramHolder
        lateinit var mRTKRfDiagram: RtkStatusHolder

        /**
         * Starts at 0, so the first tick always sends a request. It is updated only on a
         * successful reply, so a failed or empty reply is retried on the next tick after the
         * interval.
         */
        private var lastUpdateTime: Long = 0L
        /**
         * Kept between ticks so each redraw uses the last received values. The supported branch
         * fills the three status fields, and onResume sets connected.
         */
        private val netStatus = NetworkStatus()

        override fun onTick(timestamp: Long) {

            if (!isAdded) {
                return
            }

            // Read once per tick and captured by the async callbacks, so a late reply redraws with
            // the status from the tick that sent the request.
            val rtkStatus = rUgv.getRtkStatus()

            // The link status is requested at most once every five seconds.
            when {
                // The supported check picks which command is sent: the 5-in-1 network status, or
                // the plain XLink status.
                VersionCheck.instance.isSupported(rUgv) -> {
                    // Example: after a success at 10000 ms, a tick at 14000 sends nothing, while
                    // one at 15001 sends a new request.
                    if (System.currentTimeMillis() - lastUpdateTime > 5000) {

                        // The lambda's return value is the result that the onSuccess handler
                        // receives.
                        LambdaSingleTask {
                            val session = ModuleRegistry.getSessionManager().getCurrentTask()
                            val address = rUgv.getCurrentPoint()
                            session!!.newRequest(CommandManager.instance.otherCommand.getNetworkStatus())
                                .target(address)
                                .execute().getResult() as XLink5in1NetworkStatusResult?
                        }.let { task ->
                            task.onSuccess { result ->
                                result?.let { statusResult ->
                                    netStatus.netStatus0 = statusResult.net_status0
                                    // The three values are copied field by field into netStatus
                                    // before the time is recorded and the diagram redrawn.
                                    netStatus.netStatus1 = statusResult.net_status1
                                    netStatus.netStatus2 = statusResult.net_status2
                                    lastUpdateTime = System.currentTimeMillis()
                                    runWhenAlive {
                                        mRTKCloudDiagram.bindRtkState(netStatus, rtkStatus)
                                    }
                                }
                            }
                            task.start()
                        }
                    }
                }
                else -> {
                    if (System.currentTimeMillis() - lastUpdateTime > 5000) {

                        LambdaSingleTask {
                            val session = ModuleRegistry.getSessionManager().getCurrentTask()
                            val address = rUgv.getCurrentPoint()
                            // The reply here is typed XLinkStatusResult, but none of its values
                            // are copied. The redraw reuses whatever netStatus already holds.
                            session!!.newRequest(CommandManager.instance.otherCommand.getXLinkStatus())
                                .target(address)
                                .execute().getResult()!! as XLinkStatusResult
                        }.let { task ->
                            task.onSuccess { result ->
                                // The reply is only required to be present.
                                result!!
                                lastUpdateTime = System.currentTimeMillis()
                                runWhenAlive {
                                    mRTKCloudDiagram.bindRtkState(netStatus, rtkStatus)
                                }
                            }
                            task.start()
                        }
                    }
                }
            }


            // This runs on every tick, whether or not a request went out. With FLAGS_NET only the
            // cloud layout shows. With FLAGS_ALL both layouts show and the RF diagram is bound
            // too. Any other value hides both layouts.
            with(rtkStatus) {
                if (pulse == SetRTKConfigData.FLAGS_NET) {
                    mRTKCloudDiagram.bindRtkState(netStatus, rtkStatus)

                    requireView().findViewById<LinearLayout>(ViewIds.layout_cloud).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(ViewIds.layout_rf).visibility = View.GONE

                } else if (pulse == SetRTKConfigData.FLAGS_ALL) {
                    mRTKCloudDiagram.bindRtkState(netStatus, rtkStatus)
                    mRTKRfDiagram.bindRtkInfo(rtkStatus)

                    requireView().findViewById<LinearLayout>(ViewIds.layout_cloud).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(ViewIds.layout_rf).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(ViewIds.layout_cloud).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(ViewIds.layout_rf).visibility = View.GONE
                }
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        override fun onResume() {
            super.onResume()
            // The tick runs before connected is updated, so this first redraw still uses the
            // previous connected value.
            onTick(0)
            netStatus.connected = VersionCheck.instance.isSupported(rUgv)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            view.let { v ->
                this.mRTKCloudDiagram = RtkDiagramHolder(v.findViewById<View>(ViewIds.diagram_rtk_cloud))
                this.mRTKRfDiagram = RtkStatusHolder(v.findViewById<View>(ViewIds.diagram_rtk_rf))
            }
        }
    }

    /**
     * First page. It shows satellites, heading accuracy, RTK mode and station as name/value rows,
     * and refreshes them from the device on each tick.
     */
    class GnssInfoFragment : BaseFragment2(), TickListener {

        override fun getLayoutId(): Int = LayoutIds.r_ugv_dialog_info_content_base

        lateinit var rUgv: RugvDevice

        /**
         * All four rows are built in onViewCreated on the same container. onTick writes values
         * into them.
         */
        lateinit var prop_satellite: InfoItemView
        lateinit var prop_heading_accuracy: InfoItemView
        lateinit var prop_rtk_mode: InfoItemView
        lateinit var prop_station_id: InfoItemView

        override fun onDestroyView() {
            super.onDestroyView()
        }

        override fun onTick(timestamp: Long) {

            if (!isAdded) {
                return
            }

            rUgv.let { device ->

                device.flightMode.let {flightMode->
                    flightMode.satelliteNumber.let { s ->
                        // Values of 100 and above are shown with 100 taken off.
                        prop_satellite.setValue(if (s >= 100) {
                            (s - 100).toString()
                        } else s.toString())
                    }
                    // The one-decimal output of NumberFormats.formatOneDecimal, with a degree sign
                    // added.
                    prop_heading_accuracy.setValue("${String.format("%s°", NumberFormats.formatOneDecimal(flightMode.headingAccuracy))}")
                    // The mode name followed by the differential age in parentheses with an "s"
                    // suffix, e.g. a diffAge of 3 gives "name(3s)".
                    prop_rtk_mode.setValue("${String.format("%s(%ss)", ModuleNames.gnssModeName(flightMode.fixMode), flightMode.diffAge)}")
                }

                device.getRtkStatus().let {rtk->
                    if (rtk.name.isEmpty()) {
                        // With no station name, only the mode number is shown.
                        prop_station_id.setValue(String.format("%s", rtk.mode.toString()))
                    } else {
                        // Example: name "A" with mode 7 shows "A  |  7".
                        prop_station_id.setValue(String.format("%s  |  %s", rtk.name, rtk.mode, ))
                    }
                }
            }
        }

        override fun onResume() {
            super.onResume()
            // Ticking first shows the current name before any new lookup finishes.
            onTick(0)
            rUgv.let { ugv->
                val id = ugv.getRtkStatus().mode
                // A mode of zero or less is treated as having no station. Clearing the name makes
                // later ticks show only the mode.
                if (id <= 0) {
                    ugv.getRtkStatus().setName("")
                } else {
                    // The station task lives in the shared RtkStatusMessages slot, so a lookup
                    // started elsewhere or on an earlier resume is cancelled if still running.
                    RtkStatusMessages.stationTask?.let { task->
                        if (task.isRunning()) {
                            RtkStatusMessages.stationTask?.cancel()
                        }
                    }
                    // A lookup is started with the current mode as the id. The failure handler is
                    // given the device, and the task is stored in the shared slot so the next
                    // resume can cancel it.
                    val task = RtkStationTask(ugv, id)
                    task.onSuccess(RugvStationInfoSuccess)
                    task.onError(RugvStationInfoFailure(ugv))
                    task.start()
                    RtkStatusMessages.stationTask = task
                }
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            view.let { contentView ->
                contentView.findViewById<LinearLayout>(ViewIds.container).let {
                    // Each row is created from the same container and given its label resource.
                    prop_satellite = InfoItemView(it).apply {
                        setNameRes(StringResources.r_ugv_gnss_info_satellites)
                    }
                }
                contentView.findViewById<LinearLayout>(ViewIds.container).let {
                    prop_heading_accuracy = InfoItemView(it).apply {
                        setNameRes(StringResources.r_ugv_gnss_info_heading_accuracy)
                    }
                }
                contentView.findViewById<LinearLayout>(ViewIds.container).let {
                    prop_rtk_mode = InfoItemView(it).apply {
                        setNameRes(StringResources.r_ugv_gnss_info_rtk_mode)
                    }
                }
                contentView.findViewById<LinearLayout>(ViewIds.container).let {
                    prop_station_id = InfoItemView(it).apply {
                        setNameRes(StringResources.r_ugv_gnss_info_rtk_station_id)
                    }
                }
            }
        }
    }
}
