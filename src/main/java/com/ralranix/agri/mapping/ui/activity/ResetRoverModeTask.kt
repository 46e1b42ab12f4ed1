/*
 * Switches the selected device into rover mode by writing a StationConfig built from the stored
 * config block, then sending an apply command. Three checks run first: a selected device, a ready
 * session and a non-negative state version. If any check fails, a not-connected toast and log line
 * are shown and the task returns without disconnecting. After the checks, every failure
 * disconnects the rover: a false or null reply gives the fail-to-set message, and any thrown
 * exception gives the time-out message.
 */
package com.ralranix.agri.mapping.ui.activity

import app.device.model2.DeviceStateHolder
import app.land.session.DeviceSelection
import app.land.session.RtkListenerHub
import app.resource.StringResources
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.xrtk.model.StationConfig

internal class ResetRoverModeTask(private val listener: ResetRoverModeDialogListener) : (SingleTask<*>) -> Unit {
    override fun invoke(it: SingleTask<*>) {
        val activity = listener.activity
        val device = DeviceSelection.selectedDevice
        if (device == null) {
            activity.kit.showLongToast(activity.getString(StringResources.mapping_rover_connect_not_connected))
            activity.kit.logInfo(activity.getString(StringResources.mapping_rover_connect_not_connected_voice))
            return
        }
        val holder = RtkListenerHub.instance
        val session = holder.session
        if (session == null || !session.isReady()) {
            activity.kit.showLongToast(activity.getString(StringResources.mapping_rover_connect_not_connected))
            activity.kit.logInfo(activity.getString(StringResources.mapping_rover_connect_not_connected_voice))
            return
        }
        val deviceAddress = device.ipCodec
        val xrtk = CommandManager.rtkCommands
        val stateHolder = DeviceStateHolder.INSTANCE.state
        if (stateHolder.version < 0) {
            activity.kit.showLongToast(activity.getString(StringResources.mapping_rover_connect_not_connected))
            activity.kit.logInfo(activity.getString(StringResources.mapping_rover_connect_not_connected_voice))
            return
        }
        try {
            // Apart from WorkMode, each StationConfig field is copied unchanged from configBlock;
            // note that Rtcm_Tx_Port takes configE and Rtcm_Rx_Port takes configD.
            val stationInfo = stateHolder.configBlock
            val config = StationConfig()
            config.Station_Name = stationInfo.data
            config.Station_id = stationInfo.configA
            // rover mode
            config.WorkMode = 3
            config.Module_Port = stationInfo.configC
            config.Rtcm_Tx_Port = stationInfo.configE
            config.Rtcm_Rx_Port = stationInfo.configD
            config.NRF_Channel = stationInfo.configF
            val xrtkCommand = xrtk.setStationConfig(config)
            // The config write waits up to 10000 ms. A null reply counts as failure.
            var result = session.newRequest(xrtkCommand)
                .to(deviceAddress)
                .timeout(10000L)
                .send()
                .result
            var retrieved = result ?: false
            // Apply goes to the same address only after the write returned true, with no timeout
            // set, and a null reply to it also counts as failure. Example: the write returns true
            // and apply returns null, so retrieved becomes false, which gives the fail message and
            // a disconnect.
            if (retrieved) {
                result = session.newRequest(xrtk.apply()).to(deviceAddress).send().result
                retrieved = result ?: false
            }
            if (retrieved) {
                activity.kit.showLongToast(activity.getString(StringResources.mapping_rover_connect_rover_set))
                activity.kit.logInfo(activity.getString(StringResources.mapping_rover_connect_rover_set_voice))
            } else {
                activity.kit.showLongToast(activity.getString(StringResources.mapping_rover_connect_fail_to_set_as_rover))
                activity.kit.logInfo(activity.getString(StringResources.mapping_rover_connect_fail_to_set_as_rover_voice))
                activity.disconnectRover()
            }
        } catch (e: Exception) {
            // Reached for any exception from the block above, including one thrown while reading
            // configBlock, and not only for a timeout.
            activity.kit
                .showLongToast(activity.getString(StringResources.mapping_rover_connect_set_rover_time_out))
            activity.kit.logInfo(activity.getString(StringResources.mapping_rover_connect_set_rover_time_out_voice))
            activity.disconnectRover()
            e.printStackTrace()
        }
    }
}
