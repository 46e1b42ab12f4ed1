/*
 * Presents a full-screen dialog for editing remote-controller flight and spray options held in
 * acsContext, and keeps those options in step with the device through session. While the dialog is
 * resumed, a background poller fetches both option sets and posts slider and text updates to the
 * main thread. Edits write into acsContext and call the schedule methods, which delay each send by
 * 300 ms and restart that delay on every new call. session and acsContext must be assigned before
 * the view is created. Pausing stops polling and sends any pending saves.
 */
package com.xa.kit.widget.rc

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.common.ResUtils
import app.dialog.SupportDialogFragment
import app.info.rc.RcDevice
import app.rc.detail.ui.ACSSpeedListener
import app.rc.detail.ui.ACSSprayDosageListener
import app.rc.detail.ui.AtomizerSpeedListener
import app.rc.detail.ui.SpraySpanListener
import app.resources5.LayoutRes
import app.resources5.StringIds
import app.resources5.ViewIds
import app.session.core.Session
import app.spray.profile.SprayProfile2019
import app.task.DelayedAction
import app.task.LambdaSingleTask
import app.unit.AreaUnits
import app.unit.LengthUnits
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.rc.model.RCFlightOptions
import com.ralranix.agri.operation.session.protocol.rc.model.RCSprayOptions
import unnamed.ACSTerrainOptionClickListener
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView

class ACSOptionDialog : SupportDialogFragment() {

    //////////////////////////// control and edit

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Reading this or acsContext before assignment throws UninitializedPropertyAccessException;
     * onViewCreated, the poller and both save tasks read them.
     */
    lateinit var session: Session

    lateinit var acsContext: ACSContext

    /**
     * The poller replaces both references with freshly fetched objects, so a reference kept from
     * before a poll no longer reflects later reads.
     */
    class ACSContext(rc: RcDevice, flight: RCFlightOptions, spray: RCSprayOptions) {
        @JvmField var flightOptions: RCFlightOptions = flight
        @JvmField var sprayOptions: RCSprayOptions = spray
    }

    val dosageCalculator: SprayProfile2019 = SprayProfile2019()
    /**
     * Handler() binds to the looper of the thread that constructs the fragment; the view updates
     * and delayed saves run there.
     */
    private val handler: Handler = Handler()
    @JvmField var lastPollTime: Long = 0
    /**
     * Set by onResume and onPause, and checked by the poller both before fetching and again before
     * touching views.
     */
    @JvmField var isPaused: Boolean = false
    /**
     * These flags stay true from scheduling until the task runs, which lets onPause tell whether a
     * removed callback still has to be run.
     */
    private var flightSavePending: Boolean = false
    private var spraySavePending: Boolean = false

    private var viewCache: HashMap<Int, View?>? = null

    /////////////////////// status poller
    private var poller = DelayedAction(1000) {
        // Flight options are fetched before spray options, each with no retries. A failure in
        // either is rethrown, then caught and printed below, so a failed flight fetch also skips
        // the spray fetch and the view update for that pass.
        try {

            if (System.currentTimeMillis() - lastPollTime > 0 && !isPaused) { // no recently operation
                val cmdImpl = CommandManager.getInstance()

                try {
                    val flightOptions = session.newRequest(cmdImpl.rcCommand.flightOptions)
                            .retry(0)
                            .execute().result as RCFlightOptions
                    acsContext.flightOptions = flightOptions
                } catch (e: Exception) {
                    throw RuntimeException("获取遥控飞行参数失败")
                }

                try {
                    val sprayOptions = session.newRequest(cmdImpl.rcCommand.sprayOptions)
                            .retry(0)
                            .execute().result as RCSprayOptions
                    acsContext.sprayOptions = sprayOptions
                } catch (e: Exception) {
                    throw RuntimeException("获取遥控喷洒参数失败")
                }

                // The check is repeated on the handler thread because onPause may run between the
                // fetch and this post. Device values are in tenths, so rcSpeed 35 shows 3.5 m/s.
                handler.post {
                    if (System.currentTimeMillis() - lastPollTime > 0 && !isPaused) {
                        (findViewCached(ViewIds.sb_flight_speed) as SeekBarAdvancedView).value = acsContext.flightOptions.rcSpeed.toDouble().div(10.0)

                        (findViewCached(ViewIds.tv_flight_sonar_level) as TextView).text =
                                getUltrasonicLevelText(acsContext.flightOptions.ultrasonic)

                        (findViewCached(ViewIds.sb_spray_dosage) as SeekBarAdvancedView).value = acsContext.sprayOptions.dosage.toDouble()
                        (findViewCached(ViewIds.sb_spray_atom_level) as SeekBarAdvancedView).value =
                                dosageCalculator.indexOfAtomLevel(acsContext.sprayOptions.atomizerSpeedLevel).toDouble()

                        (findViewCached(ViewIds.sb_spray_span) as SeekBarAdvancedView).value = acsContext.sprayOptions.span.toDouble().div(10.0)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }.apply { mainThread = false }

    /**
     * Clears the pending flag, then sends the acsContext.flightOptions current at send time on a
     * background task, with 3 retries and a 1000 ms timeout. A null or false result becomes an
     * exception inside that task.
     */
    private val saveFlightOptionTask = Runnable {
        flightSavePending = false
        LambdaSingleTask {
            try {
                val success = session.newRequest(CommandManager.getInstance().rcCommand.setFlightOptions(acsContext.flightOptions))
                        .retry(3)
                        .timeout(1000)
                        .execute().getResult() ?: throw NullPointerException("no command result")
                if (!success) throw RuntimeException()
            } catch (e: Exception) {
                throw RuntimeException("修改参数失败")
            }
        }.start()
    }

    /**
     * Works like the flight save but sends sprayOptions with a 3000 ms timeout.
     */
    private val saveSprayOptionTask = Runnable {
        spraySavePending = false
        LambdaSingleTask {
            try {
                val success = session.newRequest(CommandManager.getInstance().rcCommand.setSprayOptions(acsContext.sprayOptions))
                        .retry(3)
                        .timeout(3000)
                        .execute().getResult() ?: throw NullPointerException("no command result")
                if (!success) throw RuntimeException()
            } catch (e: Exception) {
                throw RuntimeException("修改参数失败")
            }
        }.start()
    }

    //////////////////////// layout control
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        contentView = inflater.inflate(LayoutRes.kit_dialog_acs_option, contentFrame)
        // If the string lookup throws, the title falls back to "[String Error]".
        title = try {
            ResUtils.resources.getString(StringIds.xdk_widget_acs_option_title)
        } catch (e: Exception) {
            e.printStackTrace()
            "[String Error]"
        }

        setFullScreen(true)
        return view
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Span must be corrected before the range is computed, because the range depends on span
        // and speed; a span of 4 (0.4) becomes 30 (3.0).
        if (acsContext.sprayOptions.span < 5) {
            acsContext.sprayOptions.span = 30
        }
        val dosageRange = getDosageRange()
        val max = dosageRange.first
        val min = dosageRange.second
        // Clamps the dosage into the range; with a range of (2000, 500), a dosage of 2500 becomes
        // 2000 and 300 becomes 500.
        acsContext.sprayOptions.dosage = maxOf(minOf(acsContext.sprayOptions.dosage.toDouble(), max), min).toLong()

        with(findViewCached(ViewIds.sb_flight_speed) as SeekBarAdvancedView) {
            this.max = 6.0
            this.min = 0.5
            step = 0.5
            setUnitText("m/s")
            this.listener = ACSSpeedListener(this@ACSOptionDialog)
            value = acsContext.flightOptions.rcSpeed.toDouble().div(10.0)
        }

        with(findViewCached(ViewIds.sw_terrain) as SwitchCompat) {
            // Bit 0x02 of ultrasonic drives the switch, so 0x06 shows it on and 0x04 shows it off.
            // The switch and the radar-level row share one listener class, told apart by 0 and 1.
            isChecked = acsContext.flightOptions.ultrasonic and 0x02 == 0x02
            setOnClickListener(ACSTerrainOptionClickListener(0, this@ACSOptionDialog))
        }

        (findViewCached(ViewIds.tv_flight_sonar_level) as TextView).text =
                getUltrasonicLevelText(acsContext.flightOptions.ultrasonic)

        (findViewCached(ViewIds.opt_terrain_radar_level) as FrameLayout).setOnClickListener(ACSTerrainOptionClickListener(1, this@ACSOptionDialog))

        // Uses the range derived above from the current span and speed, in steps of 10.
        with(findViewCached(ViewIds.sb_spray_dosage) as SeekBarAdvancedView) {
            this.max = max
            this.min = min
            step = 10.0
            setUnitText("ml/${AreaUnits.getDefault().symbol}")
            this.listener = ACSSprayDosageListener(this@ACSOptionDialog)
            value = acsContext.sprayOptions.dosage.toDouble()
        }

        // The slider holds an index from 0 to count minus 1; indexOfAtomLevel maps the device's
        // level to that index.
        with(findViewCached(ViewIds.sb_spray_atom_level) as SeekBarAdvancedView) {
            this.max = dosageCalculator.getAtomInfoCount().minus(1).toDouble()
            this.min = 0.0
            step = 1.0
            setUnitText("um")
            this.listener = AtomizerSpeedListener(this@ACSOptionDialog)
            value = dosageCalculator.indexOfAtomLevel(acsContext.sprayOptions.atomizerSpeedLevel).toDouble()
        }

        with(findViewCached(ViewIds.sb_spray_span) as SeekBarAdvancedView) {
            this.max = 6.0
            this.min = 2.0
            step = 0.5
            setUnitText(LengthUnits.getDefault().symbol)
            this.listener = SpraySpanListener(this@ACSOptionDialog)
            value = acsContext.sprayOptions.span.toDouble().div(10.0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Prevents views from a destroyed hierarchy being returned after the view is recreated.
        viewCache?.clear()
    }

    fun getUltrasonicLevelText(flightLevel: Int): String {
        return try {
            // The bits are tested in a fixed order and the first match wins: 0x0C shows low,
            // because 0x04 is checked first. With no listed bit set, the text is unknown.
            when {
                flightLevel and 0x04 == 0x04 -> ResUtils.resources.getString(StringIds.terrain_sensitivity_low)
                flightLevel and 0x08 == 0x08 -> ResUtils.resources.getString(StringIds.terrain_sensitivity_mid)
                flightLevel and 0x10 == 0x10 -> ResUtils.resources.getString(StringIds.terrain_sensitivity_hi)
                flightLevel and 0x80 == 0x80 -> ResUtils.resources.getString(StringIds.terrain_sensitivity_high_crop)
                else -> ResUtils.resources.getString(StringIds.unknown)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "[String Error]"
        }
    }
    //////////////////////// layout control

    ///////////////////////// event handling
    override fun onResume() {
        super.onResume()
        isPaused = false
        this.poller.schedule()
    }

    override fun onPause() {
        super.onPause()

        // Pending saves that have not fired yet are sent at once, so edits made less than 300 ms
        // before pausing are not lost.
        isPaused = true
        this.handler.removeCallbacks(saveFlightOptionTask)
        if (flightSavePending) saveFlightOptionTask.run()
        this.handler.removeCallbacks(saveSprayOptionTask)
        if (spraySavePending) saveSprayOptionTask.run()
        this.poller.cancel()
    }

    /**
     * Looks a view up only when the fragment has one. A null result is stored but retried on the
     * next call, since null also means not cached. Callers cast the result to non-null types, so a
     * missing view makes the cast throw.
     */
    fun findViewCached(id: Int): View? {

        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]

        if (view == null && this.view != null) {
            view = this.view!!.findViewById(id)
            viewCache!![id] = view
        }

        return view
    }

    fun scheduleFlightOptionSave() {
        // Removing the earlier post makes calls coalesce: three calls 100 ms apart send once, 300
        // ms after the last.
        handler.removeCallbacks(saveFlightOptionTask)
        flightSavePending = true
        handler.postDelayed(saveFlightOptionTask, 300)
    }

    fun scheduleSprayOptionSave() {
        handler.removeCallbacks(saveSprayOptionTask)
        spraySavePending = true
        handler.postDelayed(saveSprayOptionTask, 300)
    }
    ///////////////////////// event handling

    fun getDosageRange(): Pair<Double, Double> {
        val spanInMeter = acsContext.sprayOptions.span.toDouble().div(10.0)
        val speedInMps = acsContext.flightOptions.rcSpeed.toDouble().div(10.0)
        val maxMil = dosageCalculator.getMaxDosagePerArea(2, spanInMeter, speedInMps).div(0.0015)
        val minMil = dosageCalculator.getMinDosagePerArea(2, spanInMeter, speedInMps).div(0.0015)
        return maxMil to minMil
    }
}
