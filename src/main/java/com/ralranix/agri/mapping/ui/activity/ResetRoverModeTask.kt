package com.ralranix.agri.mapping.ui.activity

import app.device.model2.DeviceStateHolder
import app.land.session.DeviceSelection
import app.land.session.RtkListenerHub
import app.land.session.XrtkModule
import app.resource.StringResources
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.xrtk.model.StationConfig

/**
 * Switches the selected device to rover mode. It sends the current station config with only
 * WorkMode changed, then applies it.
 */
internal class ResetRoverModeTask(private val listener: ResetRoverModeDialogListener) : (SingleTask<*>) -> Unit {
    override fun invoke(it: SingleTask<*>) {
        val activity = listener.activity
        val device = DeviceSelection.selectedDevice
        // Each failed precondition shows a toast and logs the voice text, then returns without
        // disconnecting.
        if (device == null) {
            activity.prompter().showLongToast(activity.getString(StringResources.mapping_rover_connect_not_connected))
            activity.prompter().logInfo(activity.getString(StringResources.mapping_rover_connect_not_connected_voice))
            return
        }
        val holder = RtkListenerHub.getInstance()
        val session = holder.session
        if (session == null || !session.isReady()) {
            activity.prompter().showLongToast(activity.getString(StringResources.mapping_rover_connect_not_connected))
            activity.prompter().logInfo(activity.getString(StringResources.mapping_rover_connect_not_connected_voice))
            return
        }
        val deviceAddress = device.ipCodec
        val xrtk = XrtkModule.service
        val stateHolder = DeviceStateHolder.getInstance().stateHolder
        // A negative version is handled the same as no connection.
        if (stateHolder.version < 0) {
            activity.prompter().showLongToast(activity.getString(StringResources.mapping_rover_connect_not_connected))
            activity.prompter().logInfo(activity.getString(StringResources.mapping_rover_connect_not_connected_voice))
            return
        }
        try {
            // Every other station field is copied from the current state, so only the work mode
            // changes.
            val stationInfo = stateHolder.stationInfo
            val config = StationConfig()
            config.Station_Name = stationInfo.stationName
            config.Station_id = stationInfo.stationId
            // rover mode
            config.WorkMode = 3
            config.Module_Port = stationInfo.modulePort
            config.Rtcm_Tx_Port = stationInfo.rtcmTxPort
            config.Rtcm_Rx_Port = stationInfo.rtcmRxPort
            config.NRF_Channel = stationInfo.nrfChannel
            val xrtkCommand = xrtk.setStationConfig(config)
            // The config write waits up to 10000 ms on stream 2. A null reply counts as failure.
            var result = session.newRequest<Boolean>(xrtkCommand)
                .setRemoteTarget(deviceAddress)
                .setStream(2)
                .setTimeout(10000L)
                .waitReply()
                .retrieve<Boolean>()
            var retrieved = result ?: false
            if (retrieved) {
                // Apply is sent only after the config was accepted, and it uses the request's
                // default stream and timeout.
                result = session.newRequest<Boolean>(xrtk.apply()).setRemoteTarget(deviceAddress).waitReply().retrieve<Boolean>()
                retrieved = result ?: false
            }
            // A rejected config or apply disconnects the rover.
            if (retrieved) {
                activity.prompter().showLongToast(activity.getString(StringResources.mapping_rover_connect_rover_set))
                activity.prompter().logInfo(activity.getString(StringResources.mapping_rover_connect_rover_set_voice))
            } else {
                activity.prompter().showLongToast(activity.getString(StringResources.mapping_rover_connect_fail_to_set_as_rover))
                activity.prompter().logInfo(activity.getString(StringResources.mapping_rover_connect_fail_to_set_as_rover_voice))
                activity.disconnectRover()
            }
        } catch (e: Exception) {
            activity.prompter()
                .showLongToast(activity.getString(StringResources.mapping_rover_connect_set_rover_time_out))
            activity.prompter().logInfo(activity.getString(StringResources.mapping_rover_connect_set_rover_time_out_voice))
            activity.disconnectRover()
            e.printStackTrace()
        }
    }
}
