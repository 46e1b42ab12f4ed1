/*
 * Shows a firmware upgrade run and drives it on a background task. onAttach takes the host
 * activity as the FirmwareUpdateController. On each resume, unless a run is already going, it
 * builds an UpgradeTask over the controller's update list and wires callbacks that copy the shared
 * UpgradeState into the views or report success or failure back to the controller. The task
 * handles the items in order: it downloads and saves each file, checks the cloud client, picks a
 * transfer updater by item key and session type, starts it, then waits as the item's retry policy
 * says. onDestroy cancels a running task, which clears its flag and stops the current updater.
 */
package com.ralranix.agri.devices.update.device.dt

import android.content.Context
import android.view.animation.Animation
import android.widget.ProgressBar
import android.widget.TextView
import app.common.ResUtils
import app.protocol.network.RawBuffer
import app.protocol.network.SocketConfig
import app.protocol.network.TypedResultDecoder
import session.transfer.TransferService
import app.rc.session.WiFiSession
import com.ralranix.agri.devices.update.R
import app.firmware.support.FirmwareFiles
import app.devices.update.FirmwareUpdateController
import app.devices.update.FirmwareUpdateInfo
import app.devices.update.FirmwareUpdateManager
import app.devices.update.UpdateInfoHolder
import app.task.TaskRunner
import app.ui.fragment2.BaseFragment2
import com.ralranix.agri.operation.session.update.fc.FCFirmwareUpdater
import com.ralranix.agri.operation.session.update.fc.FCXLinkFirmwareUpdater
import com.ralranix.agri.operation.session.update.fc.FCXLinkFirmwareUpdater2
import com.ralranix.cloud.Cloud
import app.devices.update.dt.DtEndpointHolder
import app.devices.update.dt.DtProgressListener
import java.io.File

class
DTUpgradeProgressFragment: BaseFragment2() {

    // Set only when the host implements FirmwareUpdateController; onResume and the callbacks read
    // it, so any other host makes the first access throw.
    private lateinit var controller: FirmwareUpdateController
    // Kept so onResume does not start a second run and onDestroy can cancel the live one.
    private var updateTask: TaskRunner<UpgradeState,kotlin.Unit>?=null

    override fun getLayoutId(): Int {
        return R.layout.devices_update_firmware_upgrade_progress
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is FirmwareUpdateController) {
            this.controller = context
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
       return null
    }


    override fun onDestroy() {
        super.onDestroy()
        // A null task counts as not running through the false default.
        if( updateTask?.isRunning?:false) {
            updateTask?.cancel()
        }
    }

    // A new task is built and started on resume unless the previous one is still running.
    override fun onResume() {
        super.onResume()
        if(updateTask?.isRunning?:false) return
        // The list is read fresh on every resume; compute later requires it to be a
        // DtEndpointHolder.
        var updateList =  controller.getUpdateList()
        var task = UpgradeTask(updateList)
        task.onProgress { state->
            if(!isAdded) return@onProgress
            // A null firmware shows an empty release note instead of failing.
            requireView().findViewById<TextView>(R.id.tv_firmware_title).text = state.title
            requireView().findViewById<TextView>(R.id.tv_firmware_version).text = state.version
            requireView().findViewById<TextView>(R.id.tv_firmware_desc).text = state.firmware?.releaseNote?:""
            requireView().findViewById<TextView>(R.id.tv_message).text = state.message
            requireView().findViewById<TextView>(R.id.tv_progress_info).text = state.progressInfo
            requireView().findViewById<ProgressBar>(R.id.pb_progress).progress = state.progress
        }

        task.onResult { state->
            if(!isAdded) return@onResult
            val upgradeList = controller.getUpdateList()
            // Both branches send the same success icon and text, so the single-item key check does
            // not change what the user sees.
            if(upgradeList.items.size ==1 &&  upgradeList.items.first().mtKey == 0x88) {
                controller.notifyUpdate(R.drawable.base_ic_status_success_large, ResUtils.getString(R.string.devices_update_firmware_update_transmission_completed),"")

            }else {
                controller.notifyUpdate(R.drawable.base_ic_status_success_large, ResUtils.getString(R.string.devices_update_firmware_update_transmission_completed),"")
            }
        }
        task.onFailure { err->
            if(!isAdded) return@onFailure
            err.printStackTrace()
            var upgradeList = controller.getUpdateList().items
            for(item in upgradeList){
                var mtKey = item.mtKey
            }

            // Every exception thrown out of compute ends here, including the download, save and
            // client errors, and only a generic message is shown.
            controller.notifyUpdate(R.drawable.base_ic_status_error_large,ResUtils.getString(R.string.devices_update_0228_378),"")
        }

        // Stored before start so that onDestroy can find and cancel even a run that has just
        // begun.
        updateTask = task

        updateTask?.start()

    }

    // The task keeps one instance and republishes it, so a field keeps its last value until
    // overwritten: message carries over between steps, and progressInfo is set only during the
    // waits.
    class UpgradeState {
        var firmware : FirmwareUpdateInfo?=null
        var progress : Int = 0
        var title :String=""
        var version :String=""
        var message :String=""
        var progressInfo :String=""
    }

    inner class UpgradeTask(private val upgradeContext: UpdateInfoHolder) : TaskRunner<UpgradeState,kotlin.Unit>(){

        /**
         * Replaced for each item, so cancel stops only the most recent transfer.
         */
        private var updater: TransferService?=null
        /**
         * Volatile because cancel runs on a different thread from compute and must be seen by its
         * loops.
         */
        @Volatile
        private var running = false
        @JvmField
        var state = UpgradeState()

        /**
         * Clears the flag first so the item loop stops taking new items and the waits end, then
         * stops the current transfer.
         */
        override fun cancel() {
            running = false
            updater?.stop()
            super.cancel()
        }

        override fun compute() {
            running = true
            // The holder passed in must be a DtEndpointHolder. Otherwise the cast throws before
            // any item is processed.
            val endpoint =  (upgradeContext as DtEndpointHolder).getEndpoint()
            // forEachIndexed cannot break, so after a cancel every remaining item simply returns
            // at once.
            upgradeContext.items.forEachIndexed { index, firmwareUpdateInfo ->
                if(!running)return@forEachIndexed

                state.firmware = firmwareUpdateInfo
                // For the second of three items this gives "Name (2/3)".
                state.title = firmwareUpdateInfo.displayName + " (${index +1}/${upgradeContext.items.size})"
                state.version = ResUtils.getString(R.string.devices_update_common_version)+": ${firmwareUpdateInfo.serverVersionText}"
                publishProgress(state)

                //download
                state.message = ResUtils.getString(R.string.devices_update_firmware_update_download_firmware)
                publishProgress(state)
                // execute blocks the task thread; a non-2xx reply throws with "H" plus the HTTP
                // code, for example "H404", and ends the whole run.
                var response = Cloud.instance.firmwareCenter.fetchFirmwareUrl(firmwareUpdateInfo.fileLink).execute()
                if(!response.isSuccessful){
                    throw RuntimeException(ResUtils.getString(R.string.devices_update_0320_1)+" H"+response.code())
                }


                try{
                    // A false return and any exception thrown while writing both become the same
                    // save error, and the original cause is dropped.
                    if(!FirmwareFiles.writeBodyToFile(response.body(),firmwareUpdateInfo)){//保存资源
                        throw RuntimeException()
                    }
                }catch (e:Exception){
                    throw RuntimeException(ResUtils.getString(R.string.devices_update_0320_2))
                }

                // The client is checked only after the file is saved, so a missing or not-ready
                // client still costs a download.
                val client = FirmwareUpdateManager.cloudClient
                if (client == null || !client.isReady()){
                    throw RuntimeException(ResUtils.getString(R.string.devices_update_0228_238))
                }

                val listener = DtProgressListener(this,firmwareUpdateInfo)

                // Key 0x88 over a WiFiSession uses FCXLinkFirmwareUpdater2 with a socket config
                // built from the endpoint payload, other 0x88 sessions use FCXLinkFirmwareUpdater,
                // and any other key uses FCFirmwareUpdater, which also gets the file name.
                if(firmwareUpdateInfo.mtKey == 0x88) {
                    if(client is WiFiSession){
                        val socketConfig = SocketConfig(endpoint.getPayload()).apply {
                            timeout = 0
                            flags = 0x22
                            channel = 2
                            mode = 2
                            port = 1
                        }
                        updater = FCXLinkFirmwareUpdater2(client,socketConfig,File(firmwareUpdateInfo.filePath),listener)
                    }else {
                        updater = FCXLinkFirmwareUpdater(client,endpoint,File(firmwareUpdateInfo.filePath),listener)
                    }
                }else{
                    updater = FCFirmwareUpdater(client,endpoint,File(firmwareUpdateInfo.filePath),firmwareUpdateInfo.fileName,listener)
                }

                updater?.start()

                // retryCount selects the wait after the transfer starts; values other than 1 and 2
                // move to the next item at once.
                when (firmwareUpdateInfo.retryPolicy.retryCount) {
                    1 -> {
                        val duration = firmwareUpdateInfo.retryPolicy.retryDelayMs
                        val endTime = System.currentTimeMillis() + duration
                        // Polls every 500 ms until the delay passes or the run is cancelled; a
                        // retryDelayMs of 3000 gives about six publishes.
                        while (running && System.currentTimeMillis() < endTime ){

                            state.message = ResUtils.getString(R.string.devices_update_0320_11)
                            state.progressInfo = ""
                            publishProgress(state)
                            Thread.sleep(500)
                        }
                    }
                    2 -> {
                        // endTime is taken before the initial sleep, which does not check for a
                        // cancel, so the sleep eats into the countdown: 5000 connect and 20000
                        // read leave about 15 seconds of counting.
                        var delay = firmwareUpdateInfo.retryPolicy.connectTimeoutMs
                        val duration = firmwareUpdateInfo.retryPolicy.readTimeoutMs
                        val endTime = (System.currentTimeMillis() + duration)
                        state.message =  ResUtils.getString(R.string.devices_update_0320_10)
                        state.progressInfo = ""
                        publishProgress(state)
                        Thread.sleep(delay)
                        while (running && (endTime - System.currentTimeMillis()) > 0){
                                    state.message =  ResUtils.getString(R.string.devices_update_0320_10)
                                    // Integer division shows whole seconds left, so 14500 ms shows
                                    // "14".
                                    state.progressInfo =  ((endTime - System.currentTimeMillis())/1000).toString()
                                    publishProgress(state)
                                    var reversal = false
                                    // For 0x88 items each tick sends one request, and the first
                                    // one that executes without throwing ends the wait early.
                                    if(firmwareUpdateInfo.mtKey == 0x88){
                                        var client = FirmwareUpdateManager.cloudClient
                                        if(client!=null) {
                                            // Reads the endpoint from the controller's current
                                            // list, not the task's holder, and this cast sits
                                            // outside the try, so a failure here reaches
                                            // onFailure.
                                            val payload = ((controller.getUpdateList() as DtEndpointHolder).getEndpoint()).getPayload()
                                            var channel = SocketConfig(payload)
                                            try {
                                                var request = TypedResultDecoder<RawBuffer>(128, RawBuffer::class.java);
                                                var serviceId = byteArrayOf(0x24,0x00,0x00,0x00)
                                                var buffer = ByteArray(8)
                                                buffer[0] =  0x82.toByte()
                                                buffer[1] =  0
                                                buffer[2] =  4.toByte()
                                                buffer[3] =  0

                                                // Places the four service bytes right after the four
                                                // header bytes, filling the 8-byte buffer.
                                                System.arraycopy(serviceId,0,buffer,4, 4)
                                                request.extra = buffer
                                                // With the 8-byte extra this sets state to 10.
                                                request.state = request.extra.size + 2;
                                                var shutDown  = byteArrayOf(0x00,0x00,0x00,0x0a)
                                                request.buffer = shutDown


                                                // Sent to the payload's channel with a 500 ms
                                                // timeout and priority 0, and blocks until it
                                                // returns or throws.
                                                client.newRequest(request)
                                                   .target(channel)
                                                   .timeout(500)
                                                   .setPriority(0)
                                                   .build()
                                                   .execute()
                                                reversal = true
                                            }catch (err:Exception){
                                                // A failed send is only printed, and the countdown
                                                // goes on to try again on the next tick.
                                                println(err.message.toString())
                                            }
                                        }
                                        if(reversal) {
                                            break
                                        }
                                    }

                            // Sets the 500 ms pace of the countdown and of the retried sends.
                            Thread.sleep(500)
                        }


                    }
                }
            }
        }
    }
}
