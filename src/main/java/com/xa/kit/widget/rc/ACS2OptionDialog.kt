/*
 * Shows a full-screen dialog for editing a remote controller's flight and spray settings. The
 * settings are held in acsContext, and both session and acsContext must be assigned before the
 * view is created. onViewCreated first brings span and dosage into range, then binds seek bars, a
 * terrain switch and click targets to listeners. Edits call scheduleSaveFlightOptions or
 * scheduleSaveSprayOptions, which debounce them into background send tasks. Meanwhile the timer
 * reads both option sets off the main thread and posts a view refresh, while onPause and onResume
 * stop and restart that cycle.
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
import app.rc.detail.ui.ACS2AtomizerListener
import app.rc.detail.ui.ACS2SpeedListener
import app.rc.detail.ui.ACS2SprayDosageListener
import app.rc.detail.ui.ACS2SprayWidthListener
import app.rc.detail.ui.ACS2SpreadDosageListener
import app.rc.detail.ui.ACS2SpreadWidthListener
import app.rc.detail.ui.RcDataHolder
import app.resources5.LayoutRes
import app.resources5.StringIds
import app.resources5.ViewIds
import app.kit.res.common.getString
import app.spray.profile.SprayProfile2019
import app.session.core.Session
import app.info.version.Version
import app.info.rc.RcDevice
import app.task.DelayedAction
import app.task.LambdaSingleTask
import app.unit.AreaUnits
import app.unit.LengthUnits
import app.dialog.SupportDialogFragment
import com.xa.kit.widget.item.DividerSaoItem
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.rc.model.RCFlightOptions
import com.ralranix.agri.operation.session.protocol.rc.model.RCSprayOptions
import unnamed.ACS2TerrainOptionClickListener
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView

class ACS2OptionDialog : SupportDialogFragment() {

    lateinit var session: Session

    @JvmField val dosageModel = SprayProfile2019()

    val handler = Handler()

    /**
     * Sends the current flight options as one background task. The pending flag is cleared first,
     * so onPause does not send the same values twice.
     */
    private val saveFlightOptionRunnable = Runnable {
        flightSavePending = false
        LambdaSingleTask { task: SingleTask<*> ->
            try {
                // Allows up to three retries with a 1000 ms timeout. A null or false result is
                // turned into an exception, so every failure leaves the task the same way.
                val result = session.newRequest(
                    CommandManager.getInstance().rcCommand.setFlightOptions(acsContext.flightOptions)
                )
                    .retry(3)
                    .timeout(1000).send().result as Boolean?
                if (result == null)
                    throw NullPointerException("no command result")
                if (!result)
                    throw RuntimeException()
            } catch (e: Exception) {
                throw RuntimeException("修改参数失败")
            }
        }.start()
    }

    override fun onPause() {
        super.onPause()
        // Pending saves are sent at once rather than dropped, and polling stops until onResume
        // schedules the timer again.
        isPaused = true
        handler.removeCallbacks(saveFlightOptionRunnable)
        if (flightSavePending) saveFlightOptionRunnable.run()
        handler.removeCallbacks(saveSprayOptionRunnable)
        if (spraySavePending) saveSprayOptionRunnable.run()
        timer.cancel()
    }

    /**
     * Debounces edits: each call cancels the post still waiting, so rapid slider moves produce one
     * send 300 ms after the last move. The flag lets onPause flush a send that has not fired yet.
     */
    fun scheduleSaveFlightOptions() {
        handler.removeCallbacks(saveFlightOptionRunnable)
        flightSavePending = true
        handler.postDelayed(saveFlightOptionRunnable, 300)
    }

    fun scheduleSaveSprayOptions() {
        handler.removeCallbacks(saveSprayOptionRunnable)
        spraySavePending = true
        handler.postDelayed(saveSprayOptionRunnable, 300)
    }

    /**
     * Works like saveFlightOptionRunnable, but for the spray options, and with a 3000 ms timeout
     * in place of 1000 ms.
     */
    private val saveSprayOptionRunnable = Runnable {
        spraySavePending = false
        LambdaSingleTask { task: SingleTask<*> ->
            try {

                val result = session.newRequest(
                    CommandManager.getInstance().rcCommand.setSprayOptions(acsContext.sprayOptions)
                )
                    .retry(3)
                    .timeout(3000).send().result as Boolean?
                if (result == null)
                    throw NullPointerException("no command result")
                if (!result)
                    throw RuntimeException()
            } catch (e: Exception) {
                throw RuntimeException("修改参数失败")
            }
        }.start()
    }


    /**
     * Returns (max, min) in that order, as onViewCreated reads it. Width and speed come from
     * values stored in tenths, so a span of 30 and an rcSpeed of 35 pass 3.0 and 3.5 to the
     * profile.
     */
    val dosageRange: Pair<Double, Double>
        get() {
            val width = acsContext.sprayOptions.span / 10.0
            val speed = acsContext.flightOptions.rcSpeed / 10.0
            val max = dosageModel.getMaxDosagePerArea(2, width, speed) / 0.0015
            val min = dosageModel.getMinDosagePerArea(2, width, speed) / 0.0015
            return Pair(max, min)
        }


    /**
     * The superclass view is returned, while the option layout is inflated into its contentFrame.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = super.onCreateView(inflater, container, savedInstanceState)!!
        contentView = inflater.inflate(LayoutRes.kit_dialog_acs2_option, contentFrame)
        setTitle2(StringIds.xdk_widget_acs_option_title.getString())
        setFullScreen(true)
        return view
    }


    /**
     * Holds the live option objects. Listeners, the save runnables and the poll all read them, and
     * the poll replaces them wholesale.
     */
    lateinit var acsContext: AcsContext

    /**
     * Both timer checks skip their work unless the current time is past this value, so setting it
     * ahead of now holds back both the read and the redraw.
     */
    @JvmField var lastUpdateMillis = 0L

    @JvmField var isPaused = false
    private var flightSavePending = false
    private var spraySavePending = false

    /**
     * The first matching bit wins, tested in the order 4, 8, 16, 128. For example, 12 (bits 4 and
     * 8) gives the low label, and a value with none of these bits gives unknown.
     */
    fun getTerrainSensitivityText(i: Int): String {
        val stringId = if ((i and 4) == 4) {
            StringIds.terrain_sensitivity_low
        } else if ((i and 8) == 8) {
            StringIds.terrain_sensitivity_mid
        } else if ((i and 16) == 16) {
            StringIds.terrain_sensitivity_hi
        } else if ((i and 128) == 128) {
            StringIds.terrain_sensitivity_high_crop
        } else {
            StringIds.unknown
        }
        return stringId.getString()
    }


    override fun onResume() {
        super.onResume()
        isPaused = false
        // Restarts the read cycle that onPause cancelled.
        timer.schedule()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (("flight options: " + acsContext.flightOptions).toString())

        (("spray  options: " + acsContext.sprayOptions).toString())
        // A stored span under 5 (0.5 in display units) is replaced by 30, which shows as 3.0 on a
        // bar whose range is 2.0 to 6.0.
        if (acsContext.sprayOptions.span < 5) {
            acsContext.sprayOptions.span = 30
        }
        val dosageRange = dosageRange
        val maxDosage = dosageRange.first
        val minDosage = dosageRange.second
        // Clamps the dosage into the computed range before it is shown. With min 200 and max 800,
        // a stored 1000 becomes 800 and a stored 100 becomes 200. If min exceeds max, min wins.
        acsContext.sprayOptions.dosage =
            Math.max(Math.min(acsContext.sprayOptions.dosage.toDouble(), maxDosage), minDosage).toLong()

        // The value is assigned last, after the range, step and listener are set, so it is checked
        // against the final bounds. rcSpeed is kept in tenths, so 35 shows as 3.5 m/s.
        requireView().findViewById<SeekBarAdvancedView>(ViewIds.sb_flight_speed).apply {
            max = 6.0
            min = 0.5
            step = 0.5
            setUnitText("m/s")
            setListener(ACS2SpeedListener(this@ACS2OptionDialog))
            value = acsContext.flightOptions.rcSpeed / 10.0
        }

        val opt = requireView().findViewById<SwitchCompat>(ViewIds.sw_terrain).apply {
            // The terrain switch reflects bit 2 of the ultrasonic field. Its sensitivity label is
            // read from other bits by getTerrainSensitivityText.
            isChecked = acsContext.flightOptions.ultrasonic and 2 == 2
        }

        // The same listener class serves both terrain controls: argument 0 is used for the switch
        // and 1 for the level row.
        opt.setOnClickListener(ACS2TerrainOptionClickListener(0, this))

        requireView().findViewById<TextView>(ViewIds.tv_flight_sonar_level).apply {
            text = getTerrainSensitivityText(acsContext.flightOptions.ultrasonic)
        }

        requireView().findViewById<FrameLayout>(ViewIds.opt_terrain_radar_level).apply {
            setOnClickListener(ACS2TerrainOptionClickListener(1, this@ACS2OptionDialog))
        }

        // The bounds come from dosageRange, which depends on the span and speed, so they are fixed
        // here and are not recomputed when those bars change.
        requireView().findViewById<SeekBarAdvancedView>(ViewIds.sb_spray_dosage).apply {
            max = maxDosage
            min = minDosage
            step = 10.0
            setUnitText("ml/" + AreaUnits.getDefault().symbol)
            setListener(ACS2SprayDosageListener(this@ACS2OptionDialog))
            value = acsContext.sprayOptions.dosage.toDouble()
        }

        requireView().findViewById<SeekBarAdvancedView>(ViewIds.sb_spray_atom_level).apply {
            // The bar moves over positions 0 to atomInfoCount - 1 rather than raw levels.
            // indexOfAtomLevel maps the stored atomizer level to its position.
            max = dosageModel.atomInfoCount.toDouble() - 1
            min = 0.0
            step = 1.0
            setUnitText("um")
            setListener(ACS2AtomizerListener(this@ACS2OptionDialog))
            value = dosageModel.indexOfAtomLevel(acsContext.sprayOptions.atomizerSpeedLevel).toDouble()
        }

        requireView().findViewById<SeekBarAdvancedView>(ViewIds.sb_spray_span).apply {
            max = 6.0
            min = 2.0
            step = 0.5
            setUnitText(LengthUnits.getDefault().symbol)
            setListener(ACS2SprayWidthListener(this@ACS2OptionDialog))
            value = acsContext.sprayOptions.span / 10.0
        }

        // The spread group is shown only when module 1 exists and its software version is strictly
        // greater than the parsed 1.1.1.6. An equal version hides the group.
        val rcModule = RcDataHolder.rcData.modules.findModule(1)
        requireView().findViewById<DividerSaoItem>(ViewIds.group_spread).setVisibility(
                if (rcModule != null && rcModule.softwareVersion > Version.parseToLong("1.1.1.6")) View.VISIBLE else View.GONE
        )
        // spreadSpan is also kept in tenths. This bar allows 2.0 to 5.0, while the spray span bar
        // goes up to 6.0.
        requireView().findViewById<SeekBarAdvancedView>(ViewIds.sb_spread_width).apply {
            max = 5.0
            min = 2.0
            step = 0.5
            setUnitText(LengthUnits.getDefault().symbol)
            setListener(ACS2SpreadWidthListener(this@ACS2OptionDialog))
            value = acsContext.sprayOptions.spreadSpan / 10.0
        }

        // Steps of 10 from 10 to 100 leave ten possible percentages.
        requireView().findViewById<SeekBarAdvancedView>(ViewIds.sb_spread_dosage_percent).apply {
            max = 100.0
            min = 10.0
            step = 10.0
            setUnitText("%")
            setListener(ACS2SpreadDosageListener(this@ACS2OptionDialog))
            value = acsContext.sprayOptions.spreadDosagePercent.toDouble()
        }

    }

    /**
     * With mainThread off, the blocking reads run away from the UI thread, and each read makes a
     * single attempt. A failed read throws, which skips the rest of the run, including the
     * refresh. The outer catch only prints it.
     */
    private val timer = DelayedAction(1000L, Runnable {
        try {
            if (System.currentTimeMillis() - lastUpdateMillis > 0 && !isPaused) {

                val commandManager = CommandManager.getInstance()
                try {
                    val flightOprion: RCFlightOptions = session.newRequest(
                        commandManager.rcCommand.flightOptions
                    ).retry(0).send().result
                    ("flight option: " + flightOprion)
                    // Replaces the object that the save runnables send. An edit made while a read
                    // is in flight can therefore be overwritten by the values just read.
                    acsContext.flightOptions = flightOprion
                } catch (e: Exception) {
                    throw RuntimeException("获取遥控飞行参数失败")
                }
                try {
                    val sprayOption: RCSprayOptions = session.newRequest(
                        commandManager.rcCommand.sprayOptions
                    ).retry(0).send().result
                    ("spray option: " + sprayOption)
                    acsContext.sprayOptions = sprayOption
                } catch (e: Exception) {
                    throw RuntimeException("获取遥控喷洒参数失败")
                }
                // The view updates are posted through the handler, which uses the Looper of the
                // thread that created the dialog. The checks are repeated there because the dialog
                // may pause between the read and this post running.
                handler.post(Runnable {
                    if (System.currentTimeMillis() - lastUpdateMillis > 0 && !isPaused) {
                        // Only these five views are refreshed. The terrain switch, both spread
                        // bars and the dosage bounds keep what onViewCreated set.
                        requireView().findViewById<SeekBarAdvancedView>(ViewIds.sb_flight_speed).apply {
                            value = acsContext.flightOptions.rcSpeed / 10.0
                        }
                        requireView().findViewById<TextView>(ViewIds.tv_flight_sonar_level).apply {
                            text = getTerrainSensitivityText(acsContext.flightOptions.ultrasonic)
                        }

                        requireView().findViewById<SeekBarAdvancedView>(ViewIds.sb_spray_dosage).apply {
                            value = acsContext.sprayOptions.dosage.toDouble()
                        }

                        requireView().findViewById<SeekBarAdvancedView>(ViewIds.sb_spray_atom_level).apply {
                            value = dosageModel.indexOfAtomLevel(acsContext.sprayOptions.atomizerSpeedLevel).toDouble()
                        }

                        requireView().findViewById<SeekBarAdvancedView>(ViewIds.sb_spray_span).apply {
                            value = acsContext.sprayOptions.span / 10.0
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }).apply {
        mainThread = false
    }


    companion object {
        const val DEFAULT_OPTION = 0
    }

    /**
     * Groups the two option objects that the dialog edits. The rc argument is accepted but not
     * stored.
     */
    class AcsContext(rc: RcDevice, flight: RCFlightOptions, spray: RCSprayOptions) {


        @JvmField var flightOptions: RCFlightOptions = flight
        @JvmField var sprayOptions: RCSprayOptions = spray

    }

}
