/*
 * Runs a firmware upgrade for each item in the host controller's update list and shows its
 * progress. onResume builds an UpgradeTask, wires its progress, result and failure callbacks to
 * the layout's views and to the controller's notifyUpdate, then starts it; onPause cancels it
 * while it is still running. For each item the task downloads the firmware to disk, starts a
 * transfer service chosen by mtKey, then waits as the item's retry policy says. One ProgressState
 * instance is changed and republished throughout.
 */
package com.ralranix.agri.devices.update.device.wg

import android.content.Context
import android.view.animation.Animation
import android.widget.ProgressBar
import android.widget.TextView
import app.common.ResUtils
import app.task.TaskRunner
import com.ralranix.agri.devices.R
import app.firmware.support.FirmwareFiles
import app.devices.update.FirmwareUpdateController
import app.devices.update.FirmwareUpdateInfo
import app.devices.update.FirmwareUpdateManager
import app.devices.update.UpdateInfoHolder
import app.protocol.network.SocketConfig
import com.ralranix.agri.operation.session.protocol.CommandManager
import app.rc.session.RCSession
import session.transfer.TransferService
import com.ralranix.agri.operation.session.update.wg.WGRCFirmwareUpdater
import com.ralranix.agri.operation.session.update.wg.WGXLinkFirmwareUpdater
import com.ralranix.agri.operation.session.update.wg.WGXLinkFirmwareUpdater2
import app.ui.fragment2.BaseFragment2
import com.ralranix.cloud.Cloud
import device.upgrade.wg.EndpointHolder
import device.upgrade.wg.WGRCProgressListener
import java.io.File

class WGRCUpgradeProgressFragment : BaseFragment2() {

    /**
     * Set only in onAttach; if the host is not a FirmwareUpdateController, reading it in onResume
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var controller: FirmwareUpdateController

    override fun getLayoutId(): Int = R.layout.devices_update_firmware_upgrade_progress

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FirmwareUpdateController) {
            controller = context
        }
    }


    /**
     * Mutable snapshot that the task fills in step by step; the same instance is passed to every
     * publishProgress call, so fields keep their last values until they are overwritten.
     */
    class ProgressState {
        var title = ""
        var version = ""
        var currentItem: FirmwareUpdateInfo? = null
        var progress: Int = 0
        var message: String = ""
        var progressInfo: String = ""
    }

    override fun onResume() {
        super.onResume()

        // A new task is built and started on every resume, because onPause cancels the previous
        // one.
        val task =
            UpgradeTask(
                controller.updateList
            )

        task.onProgress {
            // Skips view updates once the fragment is detached, since requireView would throw.
            if (!isAdded) return@onProgress
            requireView().findViewById<TextView>(R.id.tv_firmware_title).text = it.title
            requireView().findViewById<TextView>(R.id.tv_firmware_version).text = it.version
            requireView().findViewById<TextView>(R.id.tv_firmware_desc).text =
                it.currentItem?.releaseNote ?: ""
            requireView().findViewById<TextView>(R.id.tv_message).text = it.message
            requireView().findViewById<TextView>(R.id.tv_progress_info).text = it.progressInfo
            requireView().findViewById<ProgressBar>(R.id.pb_progress).progress = it.progress
        }
        task.onResult {
            if (!isAdded) return@onResult

            val upgradeList = controller.updateList
            // A list made of exactly one item whose mtKey is 130 gets an empty hint; any other
            // list gets the back-clip hint.
            if (upgradeList.items.count() == 1 && upgradeList.items.single().mtKey == 130) {
                controller.notifyUpdate(
                    R.drawable.base_ic_status_success_large,
                    ResUtils.getString(R.string.devices_update_firmware_update_transmission_completed),""
                )
            } else {
                controller.notifyUpdate(
                    R.drawable.base_ic_status_success_large,
                    ResUtils.getString(R.string.devices_update_firmware_update_transmission_completed),getString(R.string.devices_back_clip_upgrade_hint)
                )
            }
        }
        task.onFailure {
            if (!isAdded) return@onFailure
            it.printStackTrace()

            // Counts enabled items whose mtKey is not 130 across the whole list, not just the
            // items that failed. For example, [130 enabled, other enabled] gives 1 and the
            // warning; [130 enabled, other disabled] gives 0 and the error.
            var updateItemCount = 0;
            val upgradeList =
                controller.updateList
            upgradeList.items.forEach { updateInfo ->

                if (updateInfo.mtKey != 130 && updateInfo.enabled) {
                    updateItemCount += 1;
                }
            }

            if (updateItemCount <= 0) {
                controller.notifyUpdate(
                    R.drawable.base_ic_status_error_large,
                    ResUtils.getString(R.string.devices_update_0228_378),getString(R.string.devices_back_clip_upgrade_hint_2)
                )
            } else {
                controller.notifyUpdate(
                    R.drawable.base_ic_status_warning_large,
                    getString(R.string.devices_part_of_firmware_trans_fail),getString(R.string.devices_back_clip_upgrade_hint_3)
                )
            }
        }


        upgradeTask = task
        task.start()
    }

    // Sends a single probe request to check whether the device answers again
    private fun checkRcOnline(): Boolean {
        // With no cloud client the device counts as offline. Otherwise it is online exactly when
        // execute returns without throwing within the 500 ms timeout.
        val session = FirmwareUpdateManager.cloudClient ?: return false
        return try {
            session.newRequest(CommandManager.instance.rcCommand.getStatus()).timeout(500L).retry(0).execute()
            true
        } catch (ex: Exception) {
            println(ex.message.toString())
            false
        }
    }

    inner class UpgradeTask(val upgradeContext: UpdateInfoHolder) : TaskRunner<ProgressState, Unit>() {

        /**
         * Volatile, so a write made by cancel on another thread is seen by the compute loop and by
         * the mode-2 polling loop.
         */
        @Volatile
        private var active: Boolean = false

        /**
         * Held so that cancel can stop the transfer that belongs to the current item.
         */
        private var currentUpdater: TransferService? = null

        @JvmField
        var state = ProgressState()

        /**
         * Clears the flag checked per item and in the wait, and stops the transfer in progress.
         */
        override fun cancel() {
            active = false
            currentUpdater?.stop()
            super.cancel()
        }


        /**
         * Blocks its thread through downloads, transfers and sleeps. Any exception thrown here
         * ends all remaining items.
         */
        override fun compute() {

            active = true

            upgradeContext.items.forEachIndexed { index, item ->

                if (!active) return

                state.currentItem = item

                // For example, index 1 of 3 items gives "Name (2/3)".
                state.title = item.displayName + " (${index + 1}/${upgradeContext.items.size})"

                state.version = ResUtils.getString(R.string.devices_update_common_version) + ": " + item.serverVersionText

                publishProgress(state)

                state.message = ResUtils.getString(R.string.devices_update_firmware_update_download_firmware)

                publishProgress(state)

                val downloadCall = Cloud.instance.firmwareCenter.fetchFirmwareUrl(item.fileLink)

                val httpResp = downloadCall.execute()

                if (!httpResp.isSuccessful) {

                    // An HTTP failure aborts with the status code appended, for example " H404".
                    throw RuntimeException(ResUtils.getString(R.string.devices_update_0320_1) + " H" + httpResp.code())

                } else {

                    try {
                        val writeToDisk = FirmwareFiles.writeBodyToFile(httpResp.body(), item)
                        if (!writeToDisk) {
                            throw RuntimeException()
                        }
                    } catch (ex: Exception) {
                        // Both a false result and any write exception become this one fixed
                        // message, so the original cause is dropped.
                        throw RuntimeException(ResUtils.getString(R.string.devices_update_0320_2))
                    }
                }

                val cloudClient = FirmwareUpdateManager.cloudClient
                if (cloudClient == null || !cloudClient.isReady()) {
                    throw RuntimeException(ResUtils.getString(R.string.devices_update_0228_238))
                }

                val progressListener = WGRCProgressListener(this@UpgradeTask, item)
                // Cleared first so that cancel never stops the previous item's updater. An mtKey
                // other than the two handled below leaves it null, so no transfer starts, but the
                // retry-policy wait still runs.
                currentUpdater = null
                when (item.mtKey) {
                    1000000 -> {
                        currentUpdater =
                            WGRCFirmwareUpdater(1, cloudClient, (upgradeContext as EndpointHolder).endpoint, File(item.filePath), progressListener);
                    }
                    1000001 -> {
                        // An RCSession client uses the first XLink updater; any other client uses
                        // the second one with a fixed SocketConfig.
                        if (cloudClient is RCSession) {
                            currentUpdater = WGXLinkFirmwareUpdater(cloudClient, File(item.filePath), progressListener)
                        } else {
                            currentUpdater = WGXLinkFirmwareUpdater2(
                                cloudClient,
                                SocketConfig("10.0.0.0"),
                                File(item.filePath),
                                progressListener
                            );
                        }
                    }
                }

                currentUpdater?.start()

                val policy = item.retryPolicy

                when(policy.retryCount) {
                    0 -> {
                        //不需要等待
                    }
                    1 -> {
                        //需要等待
                        val waitMs = policy.retryDelayMs
                        // The delay is rounded up to whole seconds. For example, 2500 ms gives 2 +
                        // 1 = 3, and sec runs from 0 to 3, publishing 0%, 33%, 66% and 100% with a
                        // 1 s sleep after each, about 4 s in total.
                        var remainSec = item.retryPolicy.retryDelayMs / 1000
                        remainSec += if (waitMs % 1000 > 0) 1 else 0
                        for (sec in 0 .. remainSec) {
                            val progress = ((sec * 100 / remainSec).toInt())
                            state.message = ResUtils.getString(R.string.devices_update_0320_11)
                            state.progressInfo = "${progress}%"
                            state.progress = progress
                            publishProgress(state)
                            Thread.sleep(1000)
                        }
                    }
                    2 -> {
                        //等待设备重新响应
                        val deadline = System.currentTimeMillis() + item.retryPolicy.readTimeoutMs
                        state.message = ResUtils.getString(R.string.devices_update_0320_10)
                        state.progressInfo = ""
                        publishProgress(state)
                        Thread.sleep(item.retryPolicy.connectTimeoutMs)
                        while (active && deadline - System.currentTimeMillis() > 0) {
                            state.message = ResUtils.getString(R.string.devices_update_0320_10)
                            // Shows the whole seconds left until the deadline.
                            state.progressInfo = ((deadline - System.currentTimeMillis()) / 1000).toString()
                            publishProgress(state)
                            // Polls every 500 ms; the loop stops when the device answers, the
                            // deadline passes or the task is cancelled.
                            if (checkRcOnline()) {
                                break
                            }
                            Thread.sleep(500)
                        }
                    }
                }
            }

        }

    }

    override fun onPause() {
        super.onPause()
        upgradeTask?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
    }

    /**
     * The last started task, or null before the first resume; kept so that onPause can cancel it.
     */
    private var upgradeTask: TaskRunner<ProgressState, Unit>? = null

    /**
     * Returning null supplies no custom animation for this fragment's transitions.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return null
    }
}
