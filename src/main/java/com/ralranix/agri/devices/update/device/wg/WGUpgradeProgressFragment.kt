/*
 * Drives a sequential firmware upgrade of every item in the controller's update list and mirrors
 * its progress in the fragment's views. Each time the fragment resumes, a new UpgradeTask is built
 * from controller.getUpdateList(). Its compute loop downloads an item's firmware file, starts a
 * transfer with an updater chosen by the item's mtKey, then waits as the item's retryPolicy
 * directs before moving on. All progress goes through one shared UpgradeProgressState that the
 * onProgress handler copies into the views, and onResult or onFailure hand a final status to the
 * controller. Pausing cancels a running task, so a later resume starts again from the first item.
 */
package com.ralranix.agri.devices.update.device.wg

import android.content.Context
import android.view.animation.Animation
import android.widget.ProgressBar
import android.widget.TextView
import app.devices.res.IconRes
import app.devices.res.IdRes
import app.devices.res.LayoutRes
import app.devices.res.StringResources
import app.devices.update.FirmwareUpdateController
import app.devices.update.FirmwareUpdateInfo
import app.devices.update.FirmwareUpdateManager
import app.devices.update.UpdateInfoHolder
import app.common.ResUtils
import app.firmware.support.FirmwareFiles
import app.protocol.dls.DlsMeshEndPoint
import app.rc.session.RCSession
import app.task.TaskRunner
import app.ui.fragment2.BaseFragment2
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.update.wg.WGFirmwareUpdater
import com.ralranix.agri.operation.session.update.wg.WGXLinkFirmwareUpdater
import com.ralranix.agri.operation.session.update.wg.WGXLinkFirmwareUpdater2
import com.ralranix.cloud.Cloud
import device.upgrade.wg.EndpointHolder
import device.upgrade.wg.WGProgressListener
import session.transfer.TransferService
import java.io.File

class WGUpgradeProgressFragment : BaseFragment2() {

    /**
     * Set only in onAttach when the host is a FirmwareUpdateController; otherwise the first read
     * in onResume throws because the lateinit property was never assigned.
     */
    private lateinit var controller: FirmwareUpdateController

    /**
     * One mutable snapshot is reused for every publishProgress call. A stage that does not set
     * progress or progressInfo leaves the values written earlier, possibly by the previous item,
     * in place.
     */
    class UpgradeProgressState {
        var item: FirmwareUpdateInfo? = null
        var progress: Int = 0
        var title: String = ""
        var version: String = ""
        var message: String = ""
        var progressInfo: String = ""
    }

    inner class UpgradeTask(private val upgradeContext: UpdateInfoHolder) :
        TaskRunner<UpgradeProgressState, Unit>() {
        @JvmField
        var state = UpgradeProgressState()

        /**
         * Holds the current item's transfer so cancel can stop it; it is reset to null before each
         * item's updater is chosen.
         */
        private var updater: TransferService? = null

        /**
         * Volatile so that the false written by cancel, which may come from another thread, is
         * seen by the item loop and both wait loops.
         */
        @Volatile
        var running = false
        /**
         * Clearing running stops the loop before the next item starts and ends the waits. The
         * transfer already in progress is halted through updater.stop().
         */
        override fun cancel() {
            running = false
            updater?.stop()
            super.cancel()
        }

        override fun compute() {
            running = true
            // Any RuntimeException thrown below leaves compute, so the remaining items are not
            // processed.
            for ((index, item) in upgradeContext.items.withIndex()) {
                if (!running) {
                    break
                }
                // Example: the first of three items, named Board, gets the title "Board (1/3)".
                val title = item.displayName + " (${index + 1}/${upgradeContext.items.size})"
                state.item = item
                state.title = title
                state.version =
                    "${ResUtils.getString(StringResources.devices_update_common_version)}: ${item.serverVersionText}"
                publishProgress(state)
                //下载升级固件
                run {
                    state.message = ResUtils.getString(StringResources.devices_update_firmware_update_download_firmware)
                    publishProgress(state)
                    // The fetch runs synchronously on the task's thread. A non-successful response
                    // aborts the task with a message that appends the raw response message after
                    // "H".
                    val result = Cloud.instance.firmwareCenter.fetchFirmwareUrl(item.fileLink).execute()
                    if (result.isSuccessful) {
                        try {
                            // A false return from writeBodyToFile and any exception from the write
                            // both become one exception carrying the devices_update_0320_2 text.
                            if (!FirmwareFiles.writeBodyToFile(result.body(), item)) {
                                throw RuntimeException()
                            }
                        } catch (ex: Exception) {
                            throw RuntimeException(
                                ResUtils.getString(
                                    StringResources.devices_update_0320_2
                                )
                            )
                        }
                    } else {
                        throw RuntimeException("${ResUtils.getString(StringResources.devices_update_0320_1)} H" + result.raw().message)
                    }
                }
                //开始升级
                run {
                    val listener = WGProgressListener(this, item)
                    val client = FirmwareUpdateManager.cloudClient
                    // Without a ready cloud client the item cannot be sent, so the task aborts
                    // here.
                    if (client != null && client.isReady) {
                        updater = null
                        // An mtKey that matches neither branch leaves updater null, so nothing is
                        // started for that item, but the retry stage below still runs.
                        when {
                            item.mtKey == 1000000 -> {
                                // These branches require the holder to be an EndpointHolder,
                                // otherwise the cast throws.
                                val endpoint = (upgradeContext as EndpointHolder).getEndpoint()
                                updater = WGFirmwareUpdater(1, client, endpoint, File(item.filePath), listener)
                            }
                            item.mtKey == 1000001 -> {
                                // An RCSession client uses WGXLinkFirmwareUpdater directly. Any
                                // other client gets WGXLinkFirmwareUpdater2 with a DlsMeshEndPoint
                                // built from the holder's endpoint payload.
                                if (client is RCSession) {
                                    updater = WGXLinkFirmwareUpdater(client, File(item.filePath), listener)
                                } else {
                                    val endpoint = DlsMeshEndPoint((upgradeContext as EndpointHolder).getEndpoint().payload)
                                    updater = WGXLinkFirmwareUpdater2(client, endpoint, File(item.filePath), listener)
                                }
                            }
                        }
                        updater?.start()
                    } else {
                        throw RuntimeException(ResUtils.getString(StringResources.devices_update_0228_238))
                    }
                }
                //重试机制处理
                run {
                    // retryCount picks the wait after the transfer is started: 1 runs a fixed
                    // countdown, 2 polls the device until it answers or a deadline passes, and any
                    // other value moves straight on.
                    when (item.retryPolicy.retryCount) {
                        1 -> {
                            // The delay is rounded up to whole seconds. For example, retryDelayMs
                            // 2500 gives 2, plus 1 for the 500 remainder, so 3.
                            var retryTimes = item.retryPolicy.retryDelayMs / 1000
                            if (item.retryPolicy.retryDelayMs % 1000 > 0) retryTimes += 1

                            // The range is inclusive, so there are retryTimes + 1 ticks of one
                            // second each. With 3, the bar shows 0, 33, 66 and 100 percent; a zero
                            // delay gives a single tick at 100.
                            for (i in 0..retryTimes) {
                                if (!running) break
                                val progress = if (retryTimes > 0) (i * 100 / retryTimes).toInt() else 100
                                state.message =
                                    ResUtils.getString(StringResources.devices_update_0320_11)
                                state.progressInfo = "${progress}%"
                                state.progress = progress
                                publishProgress(state)
                                Thread.sleep(1000)
                            }
                        }
                        2 -> {
                            // The deadline is fixed before the connectTimeoutMs sleep, so that
                            // sleep uses up part of readTimeoutMs. Cancel does not cut the sleep
                            // short.
                            val until = System.currentTimeMillis() + item.retryPolicy.readTimeoutMs
                            state.message = ResUtils.getString(StringResources.devices_update_0320_10)
                            state.progressInfo = ""
                            publishProgress(state)
                            Thread.sleep(item.retryPolicy.connectTimeoutMs)
                            while (running && until - System.currentTimeMillis() > 0) {
                                state.message = ResUtils.getString(StringResources.devices_update_0320_10)
                                // Shows the remaining whole seconds by integer division: 4300 ms
                                // left shows "4".
                                state.progressInfo = "${(until - System.currentTimeMillis()) / 1000}"
                                publishProgress(state)
                                // A status request with a 500 ms timeout and no retries counts as
                                // a reply only when execute returns without throwing. A missing
                                // client counts as no reply.
                                var networkOk = FirmwareUpdateManager.cloudClient?.let {
                                    try {
                                        it.newRequest(CommandManager.instance.rcCommand.getStatus())
                                            .timeout(500)
                                            .retries(0)
                                            .execute()
                                        true
                                    } catch (ex: Exception) {
                                        println(ex.message.toString())
                                        false
                                    }
                                } ?: false
                                if (networkOk) {
                                    break
                                }
                                // The loop ends on a reply, on cancel or when the deadline passes.
                                // After that, the outer loop either continues or stops at its
                                // running check.
                                Thread.sleep(500)
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * A new task replaces this one on every onResume; onPause cancels it only while it is running.
     */
    private var upgradeTask: TaskRunner<UpgradeProgressState, Unit>? = null

    override fun getLayoutId(): Int {
        return LayoutRes.devices_update_firmware_upgrade_progress
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FirmwareUpdateController) {
            controller = context
        }
    }

    override fun onPause() {
        super.onPause()

        if (upgradeTask?.isRunning() == true) {
            upgradeTask?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        upgradeTask = UpgradeTask(controller.getUpdateList())
        upgradeTask?.onProgress {
            // The guard skips view updates once the fragment is no longer added, because
            // requireView would throw without a view.
            if (!isAdded) return@onProgress
            requireView().findViewById<TextView>(IdRes.tv_firmware_title)
                .setText(it.title)
            requireView().findViewById<TextView>(IdRes.tv_firmware_version)
                .setText(it.version)
            requireView().findViewById<TextView>(IdRes.tv_firmware_desc)
                .setText(it.item?.releaseNote ?: "")
            requireView().findViewById<TextView>(IdRes.tv_message)
                .setText(it.message)
            requireView().findViewById<TextView>(IdRes.tv_progress_info)
                .setText(it.progressInfo)
            requireView().findViewById<ProgressBar>(IdRes.pb_progress)
                .setProgress(it.progress)
        }
        upgradeTask?.onResult {
            if (!isAdded) return@onResult
            val fup = controller.getUpdateList().items
            // True only when the list holds exactly one item and its mtKey is 130; then the
            // completion notice carries no extra hint.
            val skipBackClipHint =
                fup.size == 1 && (fup.first().mtKey == 130 || fup.first().mtKey == 130)
            if (skipBackClipHint) {
                controller.notifyUpdate(
                    IconRes.base_ic_status_success_large,
                    ResUtils.getString(StringResources.devices_update_firmware_update_transmission_completed),
                    ""
                )
            } else {
                controller.notifyUpdate(
                    IconRes.base_ic_status_success_large,
                    ResUtils.getString(StringResources.devices_update_firmware_update_transmission_completed),
                    getString(app.resource2.StringResources.devices_back_clip_upgrade_hint)
                )
            }
        }
        upgradeTask?.onFailure {
            if (!isAdded) return@onFailure
            it.printStackTrace()
            // Counts enabled items whose mtKey is not 130. For example, two enabled items, one
            // with mtKey 130 and one with another key, give 1, so the partial-failure warning is
            // shown. A list of only 130 items gives 0, which leads to the error notice.
            var errorItemCount = 0
            val fup = controller.getUpdateList()
            fup.items.forEach {
                if (it.mtKey != 130 && it.mtKey != 130 && it.enabled) {
                    errorItemCount++
                }
            }
            if (errorItemCount > 0) {
                controller.notifyUpdate(
                    IconRes.base_ic_status_warning_large,
                    getString(StringResources.devices_part_of_firmware_trans_fail),
                    getString(StringResources.devices_back_clip_upgrade_hint_3)
                )
            } else {
                controller.notifyUpdate(
                    IconRes.base_ic_status_error_large,
                    ResUtils.getString(StringResources.devices_update_0228_378),
                    getString(StringResources.devices_back_clip_upgrade_hint_2)
                )
            }
        }
        upgradeTask?.start()
    }

    /**
     * Returning null supplies no view Animation for this fragment's enter or exit.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return null
    }

}
