/*
 * Runs the spray cannon calibration for the selected pump channels on a background task and shows
 * progress, result or failure inside this fragment. onStart cancels both task fields and starts a
 * ChannelCalibrationTask. For each channel, that task sends the calibration config, switches the
 * spray mode to 2 and polls the status into calibrationContext.channel. Its result, error and
 * progress go to the three handler objects. onPause and startCalibration instead run
 * SprayCheckTask, which sets spray mode 0. Both tasks share one calibrationContext, which must be
 * assigned before the fragment starts.
 */
package app.ugv.spray.calibration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.common.ResUtils
import app.info.version.Version
import app.registry.ModuleRegistry
import app.resources2.DrawableRes
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.task.TaskRunner
import app.ui.fragment2.BaseFragment2
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonCalibrationConfig
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonCalibrationStatus
import com.ralranix.agri.operation.ugv.r.device.module.fogcannon.calibration.StartCalibrationErrorHandler as CalibrationErrorAction
import com.ralranix.agri.operation.ugv.r.device.module.fogcannon.calibration.StartCalibrationProgressHandler as CalibrationProgressAction
import com.ralranix.agri.operation.ugv.r.device.module.fogcannon.calibration.StartCalibrationContextHandler as CalibrationResultAction
import com.ralranix.agri.operation.ugv.r.device.module.fogcannon.calibration.ThrowableErrorDismiss as ThrowableErrorCloseAction
import com.ralranix.agri.operation.ugv.r.mission.route.upload.exception.FailureException

class CannonCalibrationStep3Fragment : BaseFragment2() {
    companion object {
        const val INITIAL_STATE: Int = 0

        @JvmStatic
        fun showFailureDialog(fragment: CannonCalibrationStep3Fragment, throwable: Throwable) {
            val result = CalibrationResultFragment()
            result.iconRes = DrawableRes.r_ugv_ic_failure
            result.setMessage(
                ResUtils.getString(StringResources.r_ugv_common_calibration_failure)
            )
            // String concatenation turns a null message into the text "null" rather than failing.
            result.summary = "" + throwable.message
            result.closeCallback = ThrowableErrorCloseAction(fragment)
            fragment.getChildFragmentManager().beginTransaction().add(ViewIds.root, result).commit()
            fragment.getKit().logInfo(
                ResUtils.getString(StringResources.r_ugv_common_calibration_failure)
            )
        }
    }

    /**
     * Read in onStart and onPause; if it is not set before then, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calibrationContext: CalibrationContext
    /**
     * At most one calibration run is kept here; onStart and startCalibration cancel it before
     * replacing it.
     */
    var calibrationJob: TaskRunner<Int?, CalibrationContext?>? = null
    var calibrationTask: SingleTask<Boolean?>? = null

    /**
     * The cast assumes this fragment is hosted inside a DialogFragment; any other parent throws
     * ClassCastException.
     */
    fun dismissDialog() {
        (parentFragment as DialogFragment).dismiss()
    }

    /**
     * Cancels both tasks first, so the mode-0 request is the only task this fragment has in
     * flight.
     */
    fun startCalibration(calibrationContext: CalibrationContext) {
        calibrationTask?.cancel()
        calibrationJob?.cancel()
        calibrationTask = SprayCheckTask(calibrationContext)
        calibrationTask?.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.r_ugv_fragment_spray_calibration_step3, container, false)
    }

    override fun onPause() {
        // Leaving the step stops the cannon's calibration (work mode 0), as the cancel button does.
        startCalibration(calibrationContext)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Captured once, so the task and all three handlers work on the same context instance.
        val currentContext = calibrationContext
        calibrationTask?.cancel()
        calibrationJob?.cancel()
        calibrationJob = ChannelCalibrationTask(currentContext).apply {
            onResult(CalibrationResultAction(this@CannonCalibrationStep3Fragment, currentContext))
            onError(CalibrationErrorAction(this@CannonCalibrationStep3Fragment, currentContext))
            onProgress(CalibrationProgressAction(this@CannonCalibrationStep3Fragment))
        }
        calibrationJob?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(ViewIds.btn_cancel).setOnClickListener(CalibrationConfirmListener(this))
    }

    class ChannelCalibrationTask(val context: CalibrationContext): TaskRunner<Int?, CalibrationContext?>() {
        /**
         * Returns the context with channel holding the last polled status. A selectedRpm other
         * than 0, 1 or 3 throws XAException with code 0, which goes to the error handler.
         */
        override fun compute(): CalibrationContext? {
            // 3 calibrates both channels, 0 and 1 a single one
            when (context.selectedRpm) {
                3 -> {
                    publishProgress(0)
                    calibrateChannel(context, 0)
                    // A failed first channel ends the run with its failure code.
                    if (context.channel < 0) return context
                    publishProgress(1)
                    calibrateChannel(context, 1)
                }
                0 -> {
                    publishProgress(0)
                    calibrateChannel(context, 0)
                }
                1 -> {
                    publishProgress(1)
                    calibrateChannel(context, 1)
                }
                else -> throw XAException(
                    0,
                    ResUtils.getString(StringResources.r_ugv_common_calibration_failure)
                )
            }
            return context
        }

        /**
         * Three ordered steps: apply the config, enter spray mode 2, then poll. A failure in the
         * first step throws E001 and a failure in the second throws E002, so later steps never run
         * against an unconfigured cannon.
         */
        fun calibrateChannel(calibrationContext: CalibrationContext, channel: Int) {
            val device = calibrationContext.calibrationDevice
            val session = ModuleRegistry.getSessionManager().getCurrentTask()
            val addressable = device.currentPoint
            val config = CannonCalibrationConfig()
            config.Channel = channel
            config.PumpSpeed = calibrationContext.targetRpm
            // Up to 10 retries; a null result counts as false and leads to E001.
            var isOpenCalibration = session.newRequest(CommandManager.cannonCommand.setCalibrationConfig(config)).target(addressable).retry(10).execute().getResultOrNull() as Boolean? ?: false
            if (!isOpenCalibration) {
                throw FailureException(
                    ResUtils.getString(StringResources.r_ugv_info_spray_calibration_failure_E001)
                )
            }
            val moduleInfo = device.deviceStatus.findPointByType(10)
            val commandManager = CommandManager
            isOpenCalibration = session.newRequest(
                if ((moduleInfo?.hardwareVersion ?: 0L) >= Version.pack(2, 0, 0, 0)) {
                    commandManager.cannonCommandV2.setSprayMode(2)
                } else {
                    commandManager.cannonCommand.setSprayMode(2)
                }
            ).target(addressable).execute().getResultOrNull() as Boolean? ?: false
            if (!isOpenCalibration) {
                throw FailureException(
                    ResUtils.getString(StringResources.r_ugv_info_spray_calibration_failure_E002)
                )
            }
            // Waits 500 ms after entering mode 2 before the first status poll.
            Thread.sleep(500L)
            var errorCount = 0
            // If the task stops running, the loop ends and the method returns. Channel keeps
            // whatever status was polled last, which may not be 3.
            while (isRunning()) {
                try {
                    // Uses getResult and a hard cast, so a missing or wrongly typed reply raises
                    // an exception and counts as a poll error.
                    val status = session.newRequest(CommandManager.cannonCommand.calibrationStatus).target(addressable).execute().getResult() as CannonCalibrationStatus

                    calibrationContext.channel = status.Status.toInt()

                    // polling stops once the status reaches 3 or turns negative
                    when {
                        // A negative status ends the poll with a normal return; its failure
                        // code stays in the context, and compute stops there.
                        calibrationContext.channel == 3 ||
                        calibrationContext.channel < 0 -> return

                        else -> {
                            Thread.sleep(500L)
                        }
                    }
                } catch (e: InterruptedException) {
                    // An interrupt ends this channel quietly, without raising a failure.
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The counter is never reset after a successful poll, so it counts the fifth
                    // failed poll within this channel. For example, polls fail, succeed, fail
                    // three times: the fifth failure throws FailureException.
                    if (++errorCount == 5) {
                        throw FailureException()
                    }
                }
            }
        }
    }

    /**
     * Sends spray mode 0 with a 300 ms timeout and 8 retries, picking the V2 or legacy command by
     * the same hardware check. It returns true on success and throws E003 when the reply is false
     * or missing.
     */
    class SprayCheckTask(val context: CalibrationContext): SingleTask<Boolean?>() {
        override fun execute(): Boolean? {
            val device = context.calibrationDevice
            val session = ModuleRegistry.getSessionManager().getCurrentTask()
            val addressable = device.currentPoint
            val moduleInfo = device.deviceStatus.findPointByType(10)
            return (session.newRequest(
                if ((moduleInfo?.hardwareVersion ?: 0L) >= Version.pack(2, 0, 0, 0)) {
                    CommandManager.cannonCommandV2.setSprayMode(0)
                } else {
                    CommandManager.cannonCommand.setSprayMode(0)
                }
            ).target(addressable).timeout(300L).retry(8).execute().getResultOrNull() as Boolean? ?: false)
                .apply {
                    if (!this) {
                        throw FailureException(
                            ResUtils.getString(StringResources.r_ugv_info_spray_calibration_failure_E003)
                        )
                    }
                }
        }
    }
}
