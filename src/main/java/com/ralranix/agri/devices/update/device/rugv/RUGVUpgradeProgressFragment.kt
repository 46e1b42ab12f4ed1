/*
 * Runs a firmware upgrade for each item of the host's update list in order and shows its progress
 * on screen. Each time the fragment resumes, it builds an UpgradeTask. For each item, the task
 * prepares the firmware file, picks and starts a transfer service, then optionally waits for the
 * device. The task reports by republishing one shared ProgressState that the onProgress callback
 * copies into the views. On pause the task is cancelled, and finishing or failing hands a status
 * icon and texts to the controller through notifyUpdate.
 */
package com.ralranix.agri.devices.update.device.rugv

import android.content.Context
import android.view.animation.Animation
import app.common.ResUtils
import com.ralranix.agri.common.exception.XAException
import app.task.TaskRunner
import app.info.version.Version
import com.ralranix.agri.devices.update.R
import app.devices.update.FirmwareUpdateController
import app.devices.update.FirmwareUpdateInfo
import app.devices.update.FirmwareUpdateManager
import app.devices.update.UpdateInfoHolder
import app.firmware.support.FirmwareFiles
import app.protocol.network.SocketConfig
import com.ralranix.agri.operation.session.protocol.CommandManager
import session.transfer.TransferService
import com.ralranix.agri.operation.session.update.fc.FCFirmwareUpdater
import com.ralranix.agri.operation.session.update.fc.FCXLinkFirmwareUpdater
import com.ralranix.agri.operation.session.update.fc.FCXLinkFirmwareUpdater2
import com.ralranix.agri.operation.session.update.fc.HDLS2Updater
import app.rc.session.WiFiSession
import app.ui.fragment2.BaseFragment2
import com.ralranix.cloud.Cloud
import kotlinx.android.synthetic.main.devices_update_firmware_upgrade_progress.*
import okhttp3.ResponseBody
import app.util.ByteConverter
import app.firmware.upgrade.RugvMeshEndPointHolder
import app.firmware.upgrade.RugvProgressReporter
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min

/**
 * 固件升级：升级进度Fragment
 */
class RUGVUpgradeProgressFragment : BaseFragment2() {

    /**
     * Set only in onAttach when the host context implements FirmwareUpdateController; otherwise
     * the first read in onResume throws UninitializedPropertyAccessException, so the host activity
     * must implement it.
     */
    lateinit var controller: FirmwareUpdateController
    private var upgradeTask: TaskRunner<ProgressState, Unit>? = null // 升级进度Task，当Fragment结束时需要cancel()

    /**
     * A single mutable snapshot that the task fills in and publishes repeatedly. Fields are not
     * reset between items, so a message, progress bar value or progressInfo from one item stays
     * visible until the next item overwrites it.
     */
    class ProgressState {
        var title = ""
        var version = ""
        var item: FirmwareUpdateInfo? = null
        var message = ""
        var progressInfo = ""
        var progress = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.devices_update_firmware_upgrade_progress
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FirmwareUpdateController) {
            this.controller = context
        }
    }

    /**
     * Returning null gives this fragment no custom enter or exit animation for any transition.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return null
    }

    /**
     * A new task is built on every resume, and the previous one was cancelled in onPause, so
     * coming back to the screen starts again from the first item of the list.
     */
    override fun onResume() {
        super.onResume()
        val localInfo = controller.updateList
        val task = UpgradeTask(localInfo)
        task.onProgress { progressState ->
            if (!isAdded) {
                return@onProgress
            }

            tv_firmware_title.text = progressState.title
            tv_firmware_version.text = progressState.version
            tv_firmware_desc.text = progressState.item?.releaseNote ?: ""
            tv_message.text = progressState.message
            tv_progress_info.text = progressState.progressInfo
            pb_progress.progress = progressState.progress

        }
        task.onResult {
            if (!isAdded) {
                return@onResult
            }

            val ctrl = controller
            val info = ctrl.updateList
            // The success notice omits its second line only when the list holds exactly one item
            // and that item's key is 263; every other list, including an empty one, gets the extra
            // text.
            val isWifi = info.items.size == 1 && info.items.first().mtKey == 263

            if (isWifi) {
                ctrl.notifyUpdate(
                    R.drawable.base_ic_status_success_large,
                    ResUtils.getString(R.string.devices_update_firmware_update_transmission_completed),
                    ""
                )
            } else {
                ctrl.notifyUpdate(
                    R.drawable.base_ic_status_success_large,
                    ResUtils.getString(R.string.devices_update_firmware_update_transmission_completed),
                    ResUtils.getString(R.string.devices_update_0310_3)
                )
            }

        }
        task.onFailure { e ->
            if (!isAdded) {
                return@onFailure
            }

            e.printStackTrace()

            val ctrl = controller
            val list = ctrl.updateList

            for (item in list.items) {
                val mtKey = item.mtKey
            }

            // The shown detail is the failure text, a full-width colon, then the exception
            // message; for a download returning HTTP 404 that is the download error text followed
            // by " H404".
            ctrl.notifyUpdate(
                R.drawable.base_ic_status_error_large,
                ResUtils.getString(R.string.devices_update_0228_378),
                ResUtils.getString(R.string.devices_update_0310_1) + "：" + e.message
            )
        }

        upgradeTask = task

        task.start()
    }

    override fun onPause() {
        super.onPause()
        // Only a task that is still running is cancelled; a finished or failed task is left as it
        // is.
        val task = upgradeTask
        if (task != null) {
            if (task.isRunning) {
                task.cancel()
            }
        }
    }

    /**
     * Works only on the holder it was given for the item list, but reads the mesh endpoint again
     * from controller.updateList while polling in wait mode 2.
     */
    inner class UpgradeTask(private val upgradeContext: UpdateInfoHolder) :
        TaskRunner<ProgressState, Unit>() {

        /**
         * Holds the transfer service of the item currently being upgraded so cancel can stop it;
         * it is replaced for each item and keeps the last one after the loop.
         */
        var updater: TransferService? = null

        /**
         * cancel is called from onPause while compute runs the loop and the waits; volatile makes
         * the cleared flag visible to those checks without locking.
         */
        @Volatile
        var running = false

        /**
         * The same instance is passed to every publishProgress call.
         */
        @JvmField
        var state = ProgressState()

        /**
         * Clearing running stops the loop before the next item and ends the waits, and stopping
         * the updater interrupts the item in progress.
         */
        override fun cancel() {
            running = false
            updater?.stop()
            super.cancel()
        }

        override fun compute() {
            running = true

            // The update list must be a RugvMeshEndPointHolder; any other holder throws here before
            // any item is processed.
            val meshEndPointHolder = upgradeContext as RugvMeshEndPointHolder
            val dlsMeshEndPoint = meshEndPointHolder.dlsMeshEndPoint

            var index = 0
            for (info in upgradeContext.items) {
                if (!running) {
                    break;
                }

                state.item = info
                // The pre-increment makes the counter 1-based, so the first of three items shows
                // as "Name (1/3)".
                state.title = info.displayName + " (" + ++index + "/" + upgradeContext.items.size + ")"
                state.version =
                    ResUtils.getString(R.string.devices_update_common_version) + ": " + info.serverVersionText
                publishProgress(state)

                // 1. 准备固件
                when (info.mtKey) {
                    // Key 1 carries its firmware inline as a string in firmwareCode, converted to
                    // bytes and written to filePath. When firmwareCode is null, nothing is written
                    // and whatever file already sits at filePath is used.
                    1 -> {
                        val firmwareData = info.firmwareCode
                        if (firmwareData != null) {
                            val targetFile = File(info.filePath)
                            // A bare file name has no parent, so directory creation is skipped and
                            // the file is created relative to the working directory.
                            if (targetFile.parent != null) {
                                val targetFileParent = File(targetFile.parent)
                                if (!targetFileParent.exists()) {
                                    targetFileParent.mkdirs()
                                }
                            }

                            if (!targetFile.exists()) {
                                targetFile.createNewFile()
                            }

                            FileOutputStream(targetFile).use { fileOutputStream ->
                            fileOutputStream.write(ByteConverter.stringToBytes(firmwareData))
                            // Forcing the bytes to storage before the stream closes makes the file
                            // complete on disk before an updater opens it by path.
                            fileOutputStream.fd.sync()
                            fileOutputStream.flush()
                            fileOutputStream.close()
                            }
                        }
                    }
                    else -> {
                        state.message = ResUtils.getString(R.string.devices_update_firmware_update_download_firmware)
                        publishProgress(state)
                        try {
                            // The download is executed synchronously on the task's thread, so the
                            // item waits here until the response arrives.
                            val response = Cloud.instance.firmwareCenter.fetchFirmwareUrl(info.fileLink).execute()

                            if (response.isSuccessful) {
                                try {
                                    // A false result from writing the body is turned into an
                                    // exception so it shares the write-failure message below with
                                    // any exception thrown while writing.
                                    if (!FirmwareFiles.writeBodyToFile(response.body() as ResponseBody, info)) {
                                        throw RuntimeException()
                                    }
                                } catch (e: Exception) {
                                    // 写入文件失败
                                    throw XAException(0, ResUtils.getString(R.string.devices_update_0320_2))
                                }
                            } else {
                                // A non-success response reports the HTTP status after " H", for
                                // example " H500".
                                throw XAException(0, ResUtils.getString(R.string.devices_update_0320_1) + " H" + response.raw().code)
                            }
                        } catch (e: Exception) {
                            // Errors already wrapped above pass through unchanged so their message
                            // is not wrapped twice; anything else, such as a connection error, is
                            // wrapped with its toString text.
                            if (e is XAException) {
                                throw e
                            } else {
                                throw XAException(0, ResUtils.getString(R.string.devices_update_0320_1) + ":" + e.toString())
                            }
                        }
                    }
                }

                // The client is read again for every item. If it is missing or not ready, the
                // thrown exception leaves the loop, and later items are not processed.
                val cloudClient = FirmwareUpdateManager.cloudClient

                // 2. 升级固件
                if (cloudClient != null && cloudClient.isReady()) {
                    // The reporter is given this task and the item, so the updater's progress is
                    // reported through this task.
                    val progressReporter = RugvProgressReporter(this, info)

                    // Keys 262 and 177 build identical HDLS2Updater setups. isInternalFirmware is
                    // true only when the item's localVersion, as a long, is greater than version
                    // 5.0.14 parsed the same way.
                    if (info.mtKey == 262) {
                        val localSocketConfig = SocketConfig(dlsMeshEndPoint.payload)
                        localSocketConfig.timeout = 0
                        localSocketConfig.flags = 0x00000022
                        localSocketConfig.channel = 2
                        localSocketConfig.mode = 2
                        val isInternalFirmware = info.localVersion > Version.parse("5.0.14").toLong()
                        updater = HDLS2Updater(
                            context!!,
                            cloudClient,
                            localSocketConfig,
                            File(info.filePath),
                            isInternalFirmware,
                            progressReporter
                        )
                    } else if (info.mtKey == 177) {
                        val localSocketConfig = SocketConfig(dlsMeshEndPoint.payload)
                        localSocketConfig.timeout = 0
                        localSocketConfig.flags = 0x00000022
                        localSocketConfig.channel = 2
                        localSocketConfig.mode = 2
                        val isInternalFirmware = info.localVersion > Version.parse("5.0.14").toLong()
                        updater = HDLS2Updater(
                            context!!,
                            cloudClient,
                            localSocketConfig,
                            File(info.filePath),
                            isInternalFirmware,
                            progressReporter
                        )
                    } else if (info.mtKey == 263 || info.mtKey == 263) {
                        // When the current client is a WiFiSession, the transfer goes through a
                        // socket config with port 1 and FCXLinkFirmwareUpdater2. Otherwise
                        // FCXLinkFirmwareUpdater addresses the mesh endpoint directly.
                        if (FirmwareUpdateManager.cloudClient is WiFiSession) {
                            val localSocketConfig = SocketConfig(dlsMeshEndPoint.payload)
                            localSocketConfig.timeout = 0
                            localSocketConfig.flags = 0x00000022
                            localSocketConfig.channel = 2
                            localSocketConfig.mode = 2
                            localSocketConfig.port = 1
                            updater = FCXLinkFirmwareUpdater2(
                                cloudClient,
                                localSocketConfig,
                                File(info.filePath),
                                progressReporter
                            )
                        } else {
                            updater = FCXLinkFirmwareUpdater(
                                cloudClient,
                                dlsMeshEndPoint,
                                File(info.filePath),
                                progressReporter
                            )
                        }
                    } else {
                        // Every key not matched above uses FCFirmwareUpdater, the only updater
                        // that is also given the item's fileName.
                        updater = FCFirmwareUpdater(
                            cloudClient,
                            dlsMeshEndPoint,
                            File(info.filePath),
                            info.fileName,
                            progressReporter
                        )
                    }

                    // Any exception thrown by the updater is not caught here and ends the loop
                    // like the preparation errors above.
                    updater?.start()
                } else {
                    throw RuntimeException(ResUtils.getString(R.string.devices_update_0228_238))
                }

                // 执行后操作
                when (info.retryPolicy.retryCount) {
                    // Mode 1 waits a fixed retryDelayMs, republishing the same message every 500 ms.
                    1 -> {
                        val timeout = System.currentTimeMillis() + info.retryPolicy.retryDelayMs
                        // Clearing running through cancel ends this wait at the next check, within
                        // about 500 ms.
                        while (running && System.currentTimeMillis() < timeout) {
                            state.message = ResUtils.getString(R.string.devices_update_0320_11)
                            state.progressInfo = ""
                            publishProgress(state)

                            Thread.sleep(500)
                        }
                    }
                    2 -> {
                        val startTime = System.currentTimeMillis()
                        // The deadline is fixed before the connectTimeoutMs sleep, so that sleep
                        // uses up part of the window. With readTimeoutMs 60000 and
                        // connectTimeoutMs 10000, the loop runs for about 50 seconds.
                        val timeout = startTime + info.retryPolicy.readTimeoutMs
                        var progress = 0L

                        state.message = ResUtils.getString(R.string.devices_update_0320_10)
                        state.progressInfo = ""
                        publishProgress(state)

                        // A zero readTimeoutMs would divide by zero, so progress then stays 0.
                        // Otherwise it is elapsed time as a percentage clamped to 0..100; 15000 ms
                        // of 60000 gives 25.
                        if (info.retryPolicy.readTimeoutMs != 0L) {
                            progress = max(
                                min((System.currentTimeMillis() - startTime) * 100 / info.retryPolicy.readTimeoutMs, 100L),
                                0L
                            )
                        }

                        // This sleep does not check running, so a cancel during it takes effect
                        // only when the loop condition is next tested.
                        Thread.sleep(info.retryPolicy.connectTimeoutMs)

                        waitLoop@ while (running && (timeout - System.currentTimeMillis()) > 0) {
                            state.message = ResUtils.getString(R.string.devices_update_0320_10)
                            state.progressInfo = ((timeout - System.currentTimeMillis()) / 1000).toString()
                            if (info.retryPolicy.readTimeoutMs != 0L) {
                                progress = max(
                                    min((System.currentTimeMillis() - startTime) * 100 / info.retryPolicy.readTimeoutMs, 100L),
                                    0L
                                )
                            }
                            state.progress = progress.toInt()

                            // Replaces the remaining-seconds text set above, so the published
                            // value is the elapsed whole seconds followed by the unit, for example
                            // 12 seconds after start.
                            state.progressInfo =
                                (((System.currentTimeMillis() - startTime) / 1000).toString() + ResUtils.getString(
                                    R.string.devices_update_common_unit_second
                                ))
                            publishProgress(state)

                            // For 263 and 177 the device is polled with the device-info command and one
                            // retry; the first call that returns without throwing ends the wait
                            // early. A thrown exception means keep waiting. Other keys always wait
                            // out the full timeout, and reaching it does not fail the item.
                            when (info.mtKey) {
                                263, 263, 177 -> {
                                    val dlsMeshEndPoint = (controller.updateList as RugvMeshEndPointHolder).dlsMeshEndPoint


                                    var isConnected = false
                                    // With no client the block is skipped, isConnected stays
                                    // false, and the wait continues to the deadline.
                                    FirmwareUpdateManager.cloudClient?.run {
                                        try {
                                            newRequest(CommandManager.instance.otherCommand.getDeviceInfo())
                                                .target(dlsMeshEndPoint)
                                                .retry(1)
                                                .execute()

                                            isConnected = true
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    if(isConnected){
                                        break@waitLoop
                                    }
                                }
                            }
                            // Spaces out progress updates and device polls to roughly every half
                            // second plus the time each poll takes.
                            Thread.sleep(500)
                        }
                    }
                }

            }
        }
    }
}
