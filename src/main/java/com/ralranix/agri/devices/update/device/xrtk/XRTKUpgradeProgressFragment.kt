/*
 * Runs a queue of firmware upgrades for one device and shows their progress in this fragment's
 * views. onResume builds an UpgradeTask over the controller's update list. For each item the task
 * downloads the file from the cloud, picks an updater by the item's mtKey, starts it against the
 * holder's endpoint, then runs a post-action that waits for or polls the device according to the
 * item's retry policy. One ProgressState object is shared by the task and the post-action; both
 * change and publish it, and onProgress copies its fields into the views. onPause cancels the
 * running task, and the next onResume starts a new task from the first item.
 */
package com.ralranix.agri.devices.update.device.xrtk

import android.content.Context
import android.view.animation.Animation
import android.widget.ProgressBar
import android.widget.TextView
import app.common.ResUtils
import app.task.TaskRunner
import app.rc.session.WiFiSession
import app.protocol.network.TypedResultDecoder
import app.teldezo.upgrade.DeviceEndpointHolder
import app.teldezo.upgrade.UpgradeProgressListener
import app.protocol.network.RawBuffer
import app.protocol.network.SocketConfig
import rover.api.ApiFactory
import rover.api.RoverApi
import session.transfer.TransferService
import app.devices.res.IconRes
import com.ralranix.agri.devices.update.IdRes
import com.ralranix.agri.devices.update.LayoutRes
import app.devices.res.StringResources
import app.devices.update.FirmwareUpdateController
import app.devices.update.FirmwareUpdateInfo
import app.devices.update.FirmwareUpdateManager
import app.devices.update.UpdateInfoHolder
import app.firmware.support.FirmwareFiles
import com.ralranix.agri.operation.session.update.xrtk.XRTKFirmwareUpdater
import com.ralranix.agri.operation.session.update.xrtk.XRTKXLinkFirmwareUpdater2
import app.ui.fragment2.BaseFragment2
import com.ralranix.cloud.Cloud
import java.io.File

import app.util.ByteConverter
internal class XRTKUpgradeProgressFragment : BaseFragment2() {

    /**
     * Mutable snapshot handed to publishProgress; the same instance is published every time, so
     * the UI shows whatever the fields hold when the progress callback runs.
     */
    internal class ProgressState {
        // <name> (<number>/<total>)
        var title: String = ""
        // version
        var version: String = ""
        // message
        var message: String = ""
        // percent or remaining seconds
        var progressInfo: String = ""
        // 0~100
        var progressPercent: Int = 0

        /**
         * Set by UpgradeTask.compute so the post-action, which only sees this state, can publish
         * through the task too; until compute sets it, invokeCallback does nothing.
         */
        var callback: (() -> Unit)? = null
        /**
         * Read by onProgress for the release-note view; an empty string is shown while it is null.
         */
        var currentTask: FirmwareUpdateInfo? = null

        fun invokeCallback() {
            callback?.invoke()
        }
    }

    /**
     * Items are handled strictly one after another, and an exception thrown for any item ends
     * compute, so the remaining items are not attempted.
     */
    class UpgradeTask(
        private val context: UpdateInfoHolder,
        @JvmField val progress: ProgressState,
        private val postAction: (info: FirmwareUpdateInfo, progress: ProgressState) -> Unit
    ) : TaskRunner<ProgressState, Unit>() {
        /**
         * Updater of the item in progress, kept so cancel can stop it; replaced for each item.
         */
        private var updater: TransferService? = null

        /**
         * Cleared by cancel but checked only at the top of each item, so the loop exits before the
         * next item rather than in the middle of one.
         */
        private var running = false

        override fun compute() {
            running = true

            // 设置回调
            progress.callback = {
                publishProgress(progress)
            }

            // Throws ClassCastException if the holder is not a DeviceEndpointHolder.
            val e = (context as DeviceEndpointHolder).endpoint
            var idx = 0

            for (i in context.items) {
                if (!running) {
                    break
                }
                // current task
                progress.currentTask = i
                // idx is pre-incremented, so positions are 1-based: with three items the second
                // shows "(2/3)".
                progress.title = "${i.displayName} (${++idx}/${context.items.size})"
                progress.version = "${ResUtils.getString(
                    StringResources.devices_update_0228_235)}${i.serverVersionText}"
                progress.message = ResUtils.getString(
                    StringResources.devices_update_firmware_update_download_firmware)
                publishProgress(progress)

                // A failed HTTP status aborts the whole run with a localized prefix followed by
                // the response's status message.
                val resp = Cloud.instance.firmwareCenter.fetchFirmwareUrl(i.fileLink).execute()
                if (!resp.isSuccessful) {
                    throw RuntimeException("${ResUtils.getString(
                        StringResources.devices_update_0228_234)}${resp.raw().message}")
                }
                // Both a false return and any exception from writing end up as one
                // RuntimeException carrying only a fixed localized text.
                try {
                    if (!FirmwareFiles.writeBodyToFile(resp.body(), i)) {
                        throw RuntimeException()
                    }
                } catch (e: Exception) {
                    throw RuntimeException(
                        "${ResUtils.getString(
                            StringResources.devices_update_0228_237)}")
                }

                // 升级固件
                val session = FirmwareUpdateManager.cloudClient
                // The session is read after the download, so a client that is missing or not ready
                // at that point aborts before any updater is built.
                if (session == null || ! session.isReady) {
                    throw RuntimeException(
                        "${ResUtils.getString(
                            StringResources.devices_update_0228_238)}")
                }
                // The listener is given this task and the current item, linking updater callbacks
                // to this run.
                val navigation = UpgradeProgressListener(this, i)

                // mtKey selects the updater: 116 uses the XLink updater, while 114 and every other
                // key use XRTKFirmwareUpdater with first argument 2 or 0 respectively.
                when (i.mtKey) {
                    116 -> {

                        // WiFi 会话使用单独的通道配置
                        if (FirmwareUpdateManager.cloudClient is WiFiSession) {
                            // For a WiFi session the target is a new SocketConfig built from the
                            // endpoint payload with fixed field values; other sessions get the
                            // endpoint itself.
                            val config = SocketConfig(e.payload).apply {
                                timeout = 0
                                flags = 34
                                channel = 2
                                mode = 2
                                port = 1
                            }
                            updater = XRTKXLinkFirmwareUpdater2(session, config, File(i.filePath),
                                navigation)
                        } else {
                            updater = XRTKXLinkFirmwareUpdater2(session, e, File(i.filePath),
                                navigation)
                        }
                    }
                    114 -> {
                        updater = XRTKFirmwareUpdater(
                            2,
                            session,
                            e,
                            File(i.filePath),
                            navigation
                        )
                    }
                    // firmware
                    else -> {
                        updater = XRTKFirmwareUpdater(
                            0,
                            session,
                            e,
                            File(i.filePath),
                            navigation
                        )
                    }
                }


                // postAction runs on this same thread right after start returns, so its waiting
                // and polling delay the next item.
                updater?.start()
                postAction(i, progress)
            }
        }

        /**
         * Stops the loop before its next item, stops the current updater if one exists, then lets
         * TaskRunner do its own cancel.
         */
        override fun cancel() {
            running = false
            updater?.stop()
            super.cancel()
        }
    }


    /**
     * Replaced on every onResume; onPause cancels it only while it reports isRunning.
     */
    private var upgradeTask: TaskRunner<ProgressState, Unit>? = null
    /**
     * Assigned in onAttach only when the host context implements FirmwareUpdateController;
     * onResume and the result callbacks read it, so with any other host the first read throws.
     */
    internal lateinit var controller: FirmwareUpdateController

    /**
     * Used only for the device-info request that probes devices with a key other than 116 after
     * their update.
     */
    private val api = ApiFactory().create(RoverApi::class.java)

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return null
    }

    override fun getLayoutId(): Int {
        return LayoutRes.devices_update_firmware_upgrade_progress
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FirmwareUpdateController) {
            this.controller = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Leaving the screen interrupts the run; resuming does not continue it but starts a fresh task
     * over the whole list.
     */
    override fun onPause() {
        super.onPause()
        if (upgradeTask?.isRunning == true) {
            upgradeTask?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        val updateList = controller.updateList
        // Runs after each item's updater starts and picks its behaviour from retryCount; any value
        // other than 1 or 2 returns at once.
        upgradeTask = UpgradeTask(updateList, ProgressState(), fun (info, progress) {
            when (info.retryPolicy.retryCount) {
                // Waits retryDelayMs while showing the elapsed share as a percent, refreshed every
                // 500 ms; for retryDelayMs 10000, after 2500 ms the view reads 25%. A zero delay
                // makes end equal start, so the loop body and its division never run.
                1 -> {
                    // 计时等待（只等待不做任何检查）
                    val start = System.currentTimeMillis()
                    val total = info.retryPolicy.retryDelayMs
                    val end = start + total
                    while (System.currentTimeMillis() < end) {
                        val percent = ((System.currentTimeMillis() - start) * 100 / info.retryPolicy.retryDelayMs)
                        progress.message = ResUtils.getString(StringResources.devices_update_0228_233)
                        progress.progressInfo = "${percent}%"
                        progress.progressPercent = percent.toInt()
                        progress.invokeCallback()
                        Thread.sleep(500)
                    }
                }
                2 -> {
                    // The deadline is fixed before the connectTimeoutMs sleep, so that sleep uses
                    // up part of readTimeoutMs.
                    val timeout = System.currentTimeMillis() + info.retryPolicy.readTimeoutMs
                    progress.message = ResUtils.getString(com.ralranix.app.agri.R.string.devices_update_0228_231)
                    progress.progressInfo = ""
                    progress.invokeCallback()
                    Thread.sleep(info.retryPolicy.connectTimeoutMs)
                    var trial = 0
                    while(timeout - System.currentTimeMillis() > 0) {
                        // 每500ms请求一次，连续5次成功即结束，失败则重新计数
                        progress.message = ResUtils.getString(StringResources.devices_update_0228_232)
                        // Remaining whole seconds, truncated: 12345 ms left shows 12.
                        progress.progressInfo = ((timeout - System.currentTimeMillis()) / 1000).toString()
                        progress.invokeCallback()
                        if (info.mtKey == 116){
                            val client = FirmwareUpdateManager.cloudClient
                            val success = if (client != null) {
                                val end = (controller.updateList as DeviceEndpointHolder).endpoint
                                try {
                                    val config = SocketConfig(end.payload)
                                    config.timeout = 3
                                    // Builds a fixed raw request: the 8-byte header goes into
                                    // extra, state is the header length plus two (10), and the
                                    // body is four bytes.
                                    val command = TypedResultDecoder<RawBuffer>(128, RawBuffer::class.java)
                                    val value = byteArrayOf(36, 0, 0, 0)
                                    val header = ByteArray(8)
                                    header[0] = 130.toByte()
                                    header[1] = 0
                                    header[2] = 4
                                    header[3] = 0
                                    System.arraycopy(value, 0, header, 4, 4)
                                    command.extra = header
                                    command.state = command.extra.size + 2
                                    command.buffer = byteArrayOf(0, 0, 0, 10)
                                    // Any reply within 500 ms, with no retry, counts as success;
                                    // its content is only printed, never checked.
                                    val result = client.newRequest(command)
                                        .target(config).timeout(500).retry(0).execute().get()
                                    println("data !!!!: !!!!!: ${ByteConverter.toHexString(result?.buffer)}")
                                    true
                                } catch (e: Exception) {
                                    println("${e.message}")
                                    false
                                }
                            } else {
                                false
                            }
                            // A failure resets the counter, so only five successes in a row end
                            // the wait.
                            if (success) {
                                trial += 1
                            } else {
                                trial = 0
                            }
                        }else {
                            val client = FirmwareUpdateManager.cloudClient
                            val success = if (client != null) {
                                val end = (controller.updateList as DeviceEndpointHolder).endpoint
                                try {
                                    // Same probe for other keys, using the RoverApi device-info
                                    // request against the endpoint.
                                    client.newRequest(api.getDeviceInfo()).target(end).timeout(500).
                                    retry(0).execute().get()
                                    true
                                } catch (e: Exception) {
                                    println("${e.message}")
                                    false
                                }
                            } else {
                                false
                            }
                            if (success) {
                                trial += 1
                            } else {
                                trial = 0
                            }
                        }
                        // Returning leaves only the post-action, and compute goes on with the next
                        // item. If the deadline passes first the loop also ends, and no error is
                        // raised.
                        if (trial == 5) {
                            return
                        }
                        Thread.sleep(500)
                    }
                }
            }
        }).apply {
            // Runs on every publish; the isAdded check skips view updates once the fragment is no
            // longer attached.
            onProgress {
                if (!isAdded) {
                    return@onProgress
                }
                requireView().findViewById<TextView>(IdRes.tv_firmware_title).text = it.title
                requireView().findViewById<TextView>(IdRes.tv_firmware_version).text = it.version
                requireView().findViewById<TextView>(IdRes.tv_firmware_desc).text =
                    it.currentTask?.releaseNote ?: ""

                requireView().findViewById<TextView>(IdRes.tv_message).text = it.message
                requireView().findViewById<TextView>(IdRes.tv_progress_info).text = it.progressInfo
                requireView().findViewById<ProgressBar>(IdRes.pb_progress).progress = it.progressPercent
            }
            // A run that held exactly one item with mtKey 116 reports a different completion
            // message from every other run.
            onResult {
                if (!isAdded) {
                    return@onResult
                }
                val m = controller.updateList
                // 仅有一个116类型的任务
                if (m.items.size == 1 && m.items.first().mtKey == 116) {
                    controller.notifyUpdate(IconRes.base_ic_status_success_large,
                        ResUtils.getString(StringResources.devices_update_firmware_update_transmission_completed),
                        "")
                }
                else {
                    controller.notifyUpdate(IconRes.base_ic_status_success_large,
                        ResUtils.getString(StringResources.devices_update_0228_228),
                        "")
                }
            }
            // Shows the error icon with two fixed strings; the thrown exception's own message is
            // not passed to notifyUpdate.
            onFailure {
                if (!isAdded) {
                    return@onFailure
                }
                controller.notifyUpdate(IconRes.base_ic_status_error_large,
                    ResUtils.getString(StringResources.devices_update_0228_229),
                    ResUtils.getString(com.ralranix.app.agri.R.string.devices_update_0228_230))
            }
        }
        // Started from onResume, so a run begins each time the fragment resumes, always from the
        // first item.
        upgradeTask?.start()
    }
}
