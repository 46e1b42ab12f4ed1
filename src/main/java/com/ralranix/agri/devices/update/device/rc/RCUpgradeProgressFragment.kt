/*
 * Runs a firmware upgrade over the host's list of update items on a background task and shows its
 * progress while the fragment is resumed. onResume builds an UpgradeTask over the controller's
 * updateList, binds its progress callback to the layout's views and its result and failure
 * callbacks to controller.notifyUpdate, then starts it. onPause cancels that task. For each item,
 * the task downloads the firmware file, picks a transfer updater by the item's mtKey, starts it,
 * and then waits or counts down as the item's retry policy says. All progress passes through one
 * shared UpgradeProgress object that the task changes and publishes again.
 */
package com.ralranix.agri.devices.update.device.rc

import android.content.Context
import android.view.animation.Animation
import app.common.ResUtils
import app.devices.res.IconRes
import app.devices.res.R
import app.devices.res.StringResources
import app.devices.update.FirmwareUpdateController
import app.devices.update.FirmwareUpdateInfo
import app.devices.update.FirmwareUpdateManager
import app.devices.update.UpdateInfoHolder
import app.devices.update.rc.UpgradeProgressListener
import app.firmware.support.FirmwareFiles
import app.protocol.network.SocketConfig
import app.rc.session.RCSession
import app.task.TaskRunner
import app.ui.fragment2.BaseFragment2
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.update.rc.ACS2RUGVFirmwareUpdater
import com.ralranix.agri.operation.session.update.rc.ACS2XRTKFirmwareUpdater
import com.ralranix.agri.operation.session.update.rc.RCFirmwareUpdater
import com.ralranix.agri.operation.session.update.rc.RCXLinkFirmwareUpdater
import com.ralranix.agri.operation.session.update.rc.RCXLinkFirmwareUpdater2
import com.ralranix.cloud.Cloud
import kotlinx.android.synthetic.main.devices_update_firmware_upgrade_progress.*
import okhttp3.ResponseBody
import session.transfer.TransferService
import java.io.File

class RCUpgradeProgressFragment : BaseFragment2() {

    override fun getLayoutId(): Int {
        return R.layout.devices_update_firmware_upgrade_progress
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return null
    }

    /**
     * Set only when the host context implements FirmwareUpdateController. Otherwise it stays
     * uninitialized and the first read in onResume throws UninitializedPropertyAccessException, so
     * the host must implement it.
     */
    private lateinit var controller: FirmwareUpdateController
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FirmwareUpdateController) {
            controller = context
        }
    }

    private var upgradeTask: TaskRunner<UpgradeProgress, Unit>? = null
    override fun onPause() {
        super.onPause()
        // Leaving the screen stops the upgrade. Because onResume builds a new task over the whole
        // list, coming back starts again from the first item.
        upgradeTask?.let {
            if (it.isRunning()) it.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        val t = UpgradeTask(controller.updateList)
        // Callbacks can arrive after the fragment is detached. The isAdded guard keeps them off
        // the synthetic views, and onResult and onFailure use the same guard.
        t.onProgress { p ->
            if (!isAdded) return@onProgress
            tv_firmware_title.text = p.title
            tv_firmware_version.text = p.version
            // Before the first item is set there is no current item, so the description falls back
            // to an empty string.
            tv_firmware_desc.text = p.currentItem?.releaseNote ?: ""
            tv_message.text = p.message
            tv_progress_info.text = p.progressInfo
            pb_progress.progress = p.progress
        }
        t.onResult {
            if (!isAdded) return@onResult
            val updateList = controller.updateList
            // A list with exactly one item whose mtKey is 130 gets the completion notice with an
            // empty second line. Every other list, including an empty one, also gets the extra
            // hint text.
            if (updateList.items.size == 1 &&
                (updateList.items.first().mtKey == 130
                        || updateList.items.first().mtKey == 130)
            ) {
                controller.notifyUpdate(
                    IconRes.base_ic_status_success_large,
                    ResUtils.getString(StringResources.devices_update_firmware_update_transmission_completed),
                    ""
                )
            } else {
                controller.notifyUpdate(
                    IconRes.base_ic_status_success_large,
                    ResUtils.getString(StringResources.devices_update_firmware_update_transmission_completed),
                    ResUtils.getString(StringResources.devices_update_0228_376)
                )
            }
        }
        t.onFailure { e ->
            if (!isAdded) return@onFailure
            e.printStackTrace()
            // Counts every enabled item in the whole list whose mtKey is not 130, not only the
            // items left after the failure. A count of one or more gives the warning notice and
            // zero gives the error notice. For example, enabled items with keys 130 and 131 give a
            // count of 1 and the warning.
            val mtCount = controller.updateList.items.count {
                it.mtKey != 130
                        && it.mtKey != 130
                        && it.enabled
            }
            if (mtCount > 0) {
                controller.notifyUpdate(
                    IconRes.base_ic_status_warning_large,
                    ResUtils.getString(StringResources.devices_update_0228_377),
                    ResUtils.getString(StringResources.devices_update_0228_379)
                )
            } else {
                controller.notifyUpdate(
                    IconRes.base_ic_status_error_large,
                    ResUtils.getString(StringResources.devices_update_0228_378),
                    ResUtils.getString(StringResources.devices_update_0228_380)
                )
            }
        }
        // Kept so that onPause can reach and cancel the running task.
        upgradeTask = t
        t.start()
    }

    /**
     * Works through the items in list order. Any exception thrown in compute ends the whole run,
     * so items after a failed one are never tried.
     */
    inner class UpgradeTask(private val upgradeContext: UpdateInfoHolder) :
        TaskRunner<UpgradeProgress, Unit>() {
        /**
         * One instance is passed to every publishProgress call and is never reset between items.
         * Fields such as progress and progressInfo keep the previous item's values until something
         * writes them again.
         */
        @JvmField
        var state = UpgradeProgress()

        /**
         * cancel clears this flag while the loops in compute read it, and Volatile makes the
         * cleared value visible to those loops.
         */
        @Volatile
        private var running = false

        /**
         * Holds the current item's transfer so that cancel can stop it.
         */
        private var updater: TransferService? = null
        /**
         * Clearing running stops the loop before the next item and ends the waits; stop() halts
         * the transfer that is already under way.
         */
        override fun cancel() {
            running = false
            updater?.stop()
            super.cancel()
        }

        override fun compute() {
            // Set before the loop so that a cancel arriving later clears it and ends the loop.
            running = true
            var finish = 0
            outerFor@ for (item in upgradeContext.items) {
                if (!running) {
                    break@outerFor
                }
                state.currentItem = item
                // The pre-increment makes the counter start at 1, so the second of three items
                // shows "Name (2/3)".
                state.title = "${item.displayName} (${++finish}/${upgradeContext.items.size})"
                state.version =
                    ResUtils.getString(StringResources.devices_update_0228_235) + item.serverVersionText
                // The first publish shows the new title and version while the message may still be
                // left over from the previous item. The second publish adds the download message.
                publishProgress(state)
                state.message = ResUtils.getString(StringResources.devices_update_firmware_update_download_firmware)
                publishProgress(state)
                // The fetch runs inside compute. Any response outside the successful range throws
                // with the status code added to the message, for example 404.
                val response = Cloud.instance.firmwareCenter.fetchFirmwareUrl(item.fileLink).execute()
                if (!response.isSuccessful()) {
                    throw (RuntimeException(ResUtils.getString(StringResources.devices_update_0228_234) + response.code()))
                } else {
                    try {
                        // A false return and any exception inside the try, including casting a
                        // null body, all end up as the same download-failed exception.
                        if (!FirmwareFiles.writeBodyToFile(response.body() as ResponseBody, item)) {
                            throw (RuntimeException())
                        }
                    } catch (ex: Exception) {
                        throw (RuntimeException(ResUtils.getString(StringResources.devices_update_0228_237)))
                    }
                }
                // The client is checked only after the download, so a file is fetched even when no
                // ready client exists.
                val client = FirmwareUpdateManager.cloudClient
                if (client == null || !client.isReady) {
                    throw (RuntimeException(ResUtils.getString(StringResources.devices_update_0228_238)))
                }
                val listener = UpgradeProgressListener(this, item)
                // Reset before the mtKey switch so that a key with no branch leaves nothing to
                // start, and cancel cannot stop a previous item's transfer.
                updater = null
                // Keys 131, 133 and 137 pass 1 as the first argument and keys 132, 134 and 138
                // pass 6. Keys not listed here start no transfer, but still go through the wait
                // phase below.
                when (item.mtKey) {
                    131,
                    133,
                    137
                    -> {
                        updater = RCFirmwareUpdater(
                            1,
                            client,
                            File(item.filePath),
                            listener
                        )
                    }
                    132,
                    134,
                    138
                    -> updater = RCFirmwareUpdater(
                        6,
                        client,
                        File(item.filePath),
                        listener
                    )
                    130,
                    141
                    -> {
                        // Keys 130 and 141 use the session-based updater when the client is an
                        // RCSession, and otherwise the socket-based variant with its own config.
                        if (client is RCSession) {
                            updater = RCXLinkFirmwareUpdater(
                                client,
                                File(item.filePath),
                                listener
                            )
                        } else {
                            updater = RCXLinkFirmwareUpdater2(
                                client,
                                SocketConfig("10.0.0.0").apply {
                                    channel = 1
                                    timeout = 2
                                },
                                File(item.filePath),
                                listener
                            )
                        }
                    }
                    // Keys 140 and 288 build identical socket configs and differ only in the
                    // updater class.
                    140 -> updater = ACS2XRTKFirmwareUpdater(
                        0,
                        client,
                        SocketConfig("10.0.0.0").apply {
                            flags = 130
                            mode = 8
                            channel = 2
                            timeout = 0
                        },
                        File(item.filePath),
                        listener
                    )
                    288 -> updater = ACS2RUGVFirmwareUpdater(
                        0,
                        client,
                        SocketConfig("10.0.0.0").apply {
                            flags = 130
                            mode = 8
                            channel = 2
                            timeout = 0
                        },
                        File(item.filePath),
                        listener
                    )
                }
                updater?.start()
                // The retry count selects the wait phase: 2 polls for an answer until a deadline,
                // 1 runs a fixed countdown, and any other value moves straight to the next item.
                when (item.retryPolicy.retryCount) {
                    // wait for the device to answer again, until the time runs out
                    2 -> {
                        // This is an absolute deadline, not a duration.
                        val totalMs = System.currentTimeMillis() + item.retryPolicy.readTimeoutMs
                        state.message = ResUtils.getString(StringResources.devices_update_0320_10)
                        state.progressInfo = ""
                        publishProgress(state)
                        // The first sleep happens before any poll. If connectTimeoutMs is at least
                        // readTimeoutMs, the deadline has already passed and no poll runs.
                        Thread.sleep(item.retryPolicy.connectTimeoutMs)
                        while (running && totalMs - System.currentTimeMillis() > 0) {
                            state.message = ResUtils.getString(StringResources.devices_update_0320_10)
                            // Shows the whole seconds left, truncated, so 7400 ms left shows "7".
                            state.progressInfo = ((totalMs - System.currentTimeMillis()) / 1000).toString()
                            publishProgress(state)
                            // Read again on each pass instead of reusing client, so a session set
                            // during the wait is used. Each probe has a 500 ms timeout and no
                            // retry, and any exception counts as no answer.
                            val session = FirmwareUpdateManager.cloudClient
                            val reconnected = if (session != null) {
                                try {
                                    session.newRequest(CommandManager.rcCommand.getStatus())
                                        .timeout(500L).retry(0).execute()
                                    true
                                } catch (e: Exception) {
                                    println(e.message.toString())
                                    false
                                }
                            } else {
                                false
                            }
                            // The first answer ends the wait. If the deadline passes with no
                            // answer, the loop just ends and the next item starts without an
                            // error.
                            if (reconnected) {
                                break
                            }
                            Thread.sleep(500)
                        }
                    }
                    // fixed countdown, one step per second
                    1 -> {
                        // Rounds up to whole seconds, so 2500 ms becomes 2 plus 1, which is 3.
                        var totalSeconds = item.retryPolicy.retryDelayMs / 1000
                        if ((item.retryPolicy.retryDelayMs % 1000) > 0) {
                            totalSeconds += 1
                        }
                        // The range includes both ends, so 3 seconds gives four steps at 0, 33, 66
                        // and 100 percent, about four seconds of sleeping. With 0 ms there is a
                        // single step at 100 percent.
                        for (i in 0..totalSeconds) {
                            if (!running) break
                            val progress = if (totalSeconds > 0) ((i * 100) / totalSeconds).toInt() else 100
                            state.message = ResUtils.getString(StringResources.devices_update_0228_233)
                            state.progressInfo = "${progress}%"
                            state.progress = progress
                            publishProgress(state)
                            Thread.sleep(1000)
                        }
                    }
                }
            }
        }
    }

    /**
     * A mutable snapshot that the task writes and the onProgress callback reads field by field.
     */
    class UpgradeProgress {
        var title = ""
        var version = ""
        var currentItem: FirmwareUpdateInfo? = null
        var message = ""
        var progressInfo = ""
        var progress = 0
    }
}
