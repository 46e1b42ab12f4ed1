/*
 * Runs the firmware upgrade of a drone's components one item at a time and shows its progress in
 * this fragment. When the fragment resumes it builds an UpgradeTask from the host controller's
 * update list. For each item the task writes or downloads the firmware file, picks a
 * TransferService by mtKey, starts it and may then wait under the item's retry policy. Every step
 * writes into one shared ProgressState and publishes it, and the onProgress callback copies it
 * into the views. Success or failure is reported back through controller.notifyUpdate, and pausing
 * the fragment cancels the task.
 */
package com.ralranix.agri.devices.update.device.uav

import android.content.Context
import android.view.animation.Animation
import app.agri.core.devices.update.R
import app.firmware.support.FirmwareFiles
import app.devices.update.FirmwareUpdateController
import app.devices.update.FirmwareUpdateInfo
import app.devices.update.FirmwareUpdateManager
import app.firmware.uav.UavContext
import app.devices.update.UpdateInfoHolder
import app.protocol.network.SocketConfig
import session.transfer.TransferService
import app.rc.session.WiFiSession
import app.ui.fragment2.BaseFragment2
import app.task.TaskRunner
import app.info.version.Version
import app.firmware.uav.UpgradeProgressListener
import app.common.ResUtils
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.update.fc.FCFirmwareUpdater
import com.ralranix.agri.operation.session.update.fc.FCXLinkFirmwareUpdater
import com.ralranix.agri.operation.session.update.fc.FCXLinkFirmwareUpdater2
import com.ralranix.agri.operation.session.update.fc.HDLS2Updater
import com.ralranix.cloud.Cloud
import java.io.File
import java.io.FileOutputStream
import app.util.ByteConverter
import kotlinx.android.synthetic.main.devices_update_firmware_upgrade_progress.*
import kotlin.math.max
import kotlin.math.min

class UavUpgradeProgressFragment : BaseFragment2() {
    /**
     * Set only in onAttach when the host context implements FirmwareUpdateController; onResume and
     * the wait loop read it, so the host must implement that interface.
     */
    private lateinit var controller: FirmwareUpdateController
    /**
     * Holds the task of the current resume so that onPause can cancel it.
     */
    private var task: TaskRunner<ProgressState, Unit>? = null

    /**
     * Works through upgradeContext.items in list order, and any thrown exception ends the whole
     * run rather than only the current item.
     */
    inner class UpgradeTask constructor(val upgradeContext: UpdateInfoHolder) : TaskRunner<ProgressState, Unit>() {

        @JvmField
        var state = ProgressState()

        @Volatile
        private var running = false

        /**
         * The transfer for the current item, kept so that cancel can stop it.
         */
        private var updater: TransferService? = null

        /**
         * Clears the flag first so that the item loop and the wait loops leave on their next
         * check, then stops any transfer in progress.
         */
        override fun cancel() {
            running = false
            updater?.stop()
            super.cancel()
        }

        override fun compute() {
            running = true
            // The cast requires the holder to be a UavContext; one endpoint is read here and used
            // for every item.
            val endpoint = (upgradeContext as UavContext).dlsMeshEndPoint
            for ((index, item) in upgradeContext.items.withIndex()) {
                // Cancellation is checked at the start of each item and in the wait loops.
                if (!running) {
                    return
                }
                state.item = item
                // The counter is one-based: the first of three items shows "(1/3)".
                state.title = item.displayName + " (${index + 1}/${upgradeContext.items.size})"
                state.version = ResUtils.getString(R.string.devices_update_common_version) + ": ${item.serverVersionText}"
                publishProgress(state)

                // With mtKey 1 the firmware comes inline as firmwareCode and is written to
                // filePath, while every other item is downloaded from the cloud; if firmwareCode
                // is null, nothing is written and the existing file at filePath is used.
                if (item.mtKey == 1) {
                    val firmware = item.firmwareCode
                    if (firmware != null) {
                        val absolutePath = item.filePath
                        val file = File(absolutePath)

                        // Create new folder
                        val parent = file.parent
                        if (parent != null) {
                            val folder = File(parent)
                            if (!folder.exists()) {
                                folder.mkdirs()
                            }
                        }

                        if (file.exists().not()) {
                            file.createNewFile()
                        }

                        val fos = FileOutputStream(file)
                        fos.write(ByteConverter.stringToBytes(firmware))
                        // Syncing the descriptor before closing puts the bytes on disk before the
                        // updater opens the same path.
                        fos.fd.sync()
                        fos.flush()
                        fos.close()
                    }
                } else {
                    state.message = ResUtils.getString(R.string.devices_update_firmware_update_download_firmware)
                    publishProgress(state)
                    val response = Cloud.instance.firmwareCenter.fetchFirmwareUrl(item.fileLink).execute()
                    if (!response.isSuccessful) {
                        // An unsuccessful response aborts the whole run, with the HTTP message
                        // appended after an "H".
                        throw RuntimeException(ResUtils.getString(R.string.devices_update_0320_1) + " H${response.raw().message}")
                    }
                    try {
                        // A false result and any exception raised while writing both end as the
                        // same download-failure message.
                        if (!FirmwareFiles.writeBodyToFile(response.body(), item)) {
                            throw RuntimeException()
                        }
                    } catch (e: Exception) {
                        throw RuntimeException(ResUtils.getString(R.string.devices_update_0320_2))
                    }
                }

                // Checked for each item after the file is ready, so a session that drops between
                // items fails the run.
                val session = FirmwareUpdateManager.cloudClient
                if (session == null || session.isReady.not()) {
                    throw RuntimeException(ResUtils.getString(R.string.devices_update_0228_238))
                }

                // The listener gets this task and the item, and it is the channel through which
                // the updaters report progress.
                val listener = UpgradeProgressListener(this, item)

                // Chooses the transfer by mtKey: 260 and 177 use HDLS2Updater, 257 and 259 use an
                // XLink updater that depends on the session type, and every other value uses
                // FCFirmwareUpdater.
                this.updater = when (item.mtKey) {
                    260 -> {
                        val socketConfig = SocketConfig(endpoint.payload).apply {
                            timeout = 0
                            flags = 0x22
                            channel = 2
                            mode = 2
                        }
                        // The boolean is true only when the item's localVersion, as a Long, is
                        // above the value of Version.parse("5.0.14").
                        this.updater = HDLS2Updater(this@UavUpgradeProgressFragment.context!!, session, socketConfig, File(item.filePath), (item.localVersion > Version.parse("5.0.14").toLong()), listener)
                        this.updater
                    }
                    177 -> {
                        val socketConfig = SocketConfig(endpoint.payload).apply {
                            timeout = 0
                            flags = 0x22
                            channel = 2
                            mode = 2
                        }
                        this.updater = HDLS2Updater(this@UavUpgradeProgressFragment.context!!, session, socketConfig, File(item.filePath), (item.localVersion > Version.parse("5.0.14").toLong()), listener)
                        this.updater
                    }
                    257, 259 -> {
                        // A WiFiSession gets the socket-based updater with port 1; any other
                        // session type uses the endpoint directly.
                        if (FirmwareUpdateManager.cloudClient is WiFiSession) {
                            this.updater = FCXLinkFirmwareUpdater2(session, SocketConfig(endpoint.payload).apply {
                                timeout = 0
                                flags = 0x22
                                channel = 2
                                mode = 2
                                port = 1
                            }, File(item.filePath), listener)
                            this.updater
                        } else {
                            this.updater = FCXLinkFirmwareUpdater(session, endpoint, File(item.filePath), listener)
                            this.updater
                        }
                    }
                    else -> {
                        this.updater = FCFirmwareUpdater(session, endpoint, File(item.filePath), item.fileName, listener)
                        this.updater
                    }
                }
                // Starts the transfer; compute only goes on to the retry-policy wait that follows.
                updater?.start()

                // retryCount picks what happens after the transfer starts: 1 waits a fixed
                // retryDelayMs, 2 waits up to readTimeoutMs for the device to answer, and any
                // other value goes straight to the next item.
                when (item.retryPolicy.retryCount) {
                    1 -> {
                        val end = System.currentTimeMillis() + item.retryPolicy.retryDelayMs
                        // Publishes every 500 ms until the delay runs out or the task is
                        // cancelled.
                        while (running && System.currentTimeMillis() < end) {
                            state.message = ResUtils.getString(R.string.devices_update_0320_11)
                            state.progressInfo = ""
                            publishProgress(state)
                            Thread.sleep(500L)
                        }
                    }
                    2 -> {
                        val start = System.currentTimeMillis()
                        val end = start + item.retryPolicy.readTimeoutMs
                        var progress = 0L
                        state.message = ResUtils.getString(R.string.devices_update_0320_10)
                        state.progressInfo = ""
                        publishProgress(state)
                        // The guard avoids dividing by zero, but the loop below divides by
                        // readTimeoutMs without it; when it is zero, end equals start and the loop
                        // body does not run.
                        if (item.retryPolicy.readTimeoutMs != 0L) {
                            // Percent of the timeout elapsed, clamped to 0..100: with
                            // readTimeoutMs 60000 and 15000 ms gone, this gives 25.
                            progress = max(min((System.currentTimeMillis() - start) * 100 / item.retryPolicy.readTimeoutMs, 100L), 0L)
                        }
                        // Waits connectTimeoutMs before the first query, and this pause is not cut
                        // short by cancel.
                        Thread.sleep(item.retryPolicy.connectTimeoutMs)
                        while (running && (end - System.currentTimeMillis()) > 0) {
                            state.message = ResUtils.getString(R.string.devices_update_0320_10)
                            state.progressInfo = ((end - System.currentTimeMillis()) / 1000).toString()
                            progress = max(min((System.currentTimeMillis() - start) * 100 / item.retryPolicy.readTimeoutMs, 100L), 0L)
                            state.progress = progress.toInt()
                            // Shows the elapsed seconds with the unit, so the remaining-seconds
                            // value set above is never the one published.
                            state.progressInfo = ((System.currentTimeMillis() - start) / 1000).toString() + ResUtils.getString(R.string.devices_update_common_unit_second)
                            publishProgress(state)

                            when (item.mtKey) {
                                257, 259, 177 -> {
                                    // Stop waiting as soon as the device answers again
                                    val endpoint = (controller.updateList as UavContext).dlsMeshEndPoint
                                    val session = FirmwareUpdateManager.cloudClient
                                    if (session != null) {
                                        try {
                                            session.newRequest(CommandManager.instance.otherCommand.getDeviceInfo()).target(endpoint).retry(1).send()
                                            // A device-info reply that returns without an
                                            // exception ends the wait early, and the run moves on
                                            // to the next item.
                                            break
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                else -> {

                                }
                            }

                            // Queries and progress updates repeat about every 500 ms until
                            // readTimeoutMs is reached.
                            Thread.sleep(500L)
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Plain mutable holder that the task fills in and the progress callback reads.
     */
    class ProgressState {
        var title: String = ""
        var version: String = ""
        var item: FirmwareUpdateInfo? = null
        var message: String = ""
        var progressInfo: String = ""
        var progress: Int = 0
    }

    override fun getLayoutId(): Int = R.layout.devices_update_firmware_upgrade_progress

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FirmwareUpdateController) {
            this.controller = context
        }
    }

    /**
     * Returning null turns off the transition animation for this fragment.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Disable animation
        return null
    }

    override fun onResume() {
        super.onResume()

        // Builds a fresh task on every resume, so coming back after a pause starts the list again
        // from its first item.
        this.task = UpgradeTask(controller.updateList).apply {
            onProgress { progress ->
                if (!isAdded) {
                    return@onProgress
                }
                tv_firmware_title.text = progress.title
                tv_firmware_version.text = progress.version
                // An item without a release note clears the description.
                tv_firmware_desc.text = progress.item?.releaseNote ?: ""
                tv_message.text = progress.message
                tv_progress_info.text = progress.progressInfo
                pb_progress.progress = progress.progress
            }
            onResult { _ ->
                if (!isAdded) {
                    return@onResult
                }
                val list = controller.updateList
                // Only a list with exactly one item of mtKey 257 gets an empty secondary message;
                // every other success shows the extra text.
                if (list.items.size == 1 && list.items.first().mtKey == 257) {
                    controller.notifyUpdate(R.drawable.base_ic_status_success_large, ResUtils.getString(R.string.devices_update_firmware_update_transmission_completed), "")
                } else {
                    controller.notifyUpdate(R.drawable.base_ic_status_success_large, ResUtils.getString(R.string.devices_update_firmware_update_transmission_completed), ResUtils.getString(R.string.devices_update_0310_2))
                }
            }
            // Any exception thrown by compute lands here and is reported with the same error
            // texts, whatever its cause.
            onFailure { error ->
                if (!isAdded) {
                    return@onFailure
                }
                error.printStackTrace()
                val list = controller.updateList.items
                for (item in list) {
                    val mtKey = item.mtKey
                }
                controller.notifyUpdate(R.drawable.base_ic_status_error_large, ResUtils.getString(R.string.devices_update_0228_378), ResUtils.getString(R.string.devices_update_0310_1))
            }
        }
        task?.start()
    }

    override fun onPause() {
        super.onPause()

        // Cancels only a task that is still running, so a finished task is not cancelled again.
        if (task != null && task!!.isRunning) {
            task?.cancel()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
