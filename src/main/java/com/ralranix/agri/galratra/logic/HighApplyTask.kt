/*
 * Points a connected RTK rover at a remote base station in three steps run in order. First it
 * reads the station config, changes it and writes it back. Then it does the same for the RTK
 * config. Last, it fetches station details from the cloud service and pushes them to the device.
 * Each step must succeed before the next starts, any failure throws, and writes already made are
 * left in place.
 */
package com.ralranix.agri.galratra.logic

import app.session.core.Addressable
import rover.api.RoverApi
import app.rtk.connect.ConnectionState
import app.rtk.config.RtkHolder
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.xrtk.model.RTKConfig
import com.ralranix.agri.operation.session.protocol.xrtk.model.RemoteStationInfo
import com.ralranix.agri.operation.session.protocol.xrtk.model.StationConfig
import com.ralranix.cloud.Cloud
import com.ralranix.cloud.rtk.model.RTKStationInfo

class HighApplyTask(private val useBluetoothTransfer: Boolean, private val stationId: String, private val lat: Double, private val lng: Double) : (SingleTask<*>) -> Boolean {
  override fun invoke(task: SingleTask<*>): Boolean {
    val rtkMode = RtkHolder.device.size.width
    val api: RoverApi = RtkHolder.api
    // Fails with a described error before any device call when no session exists.
    val session = ConnectionState.session ?: throw RuntimeException("设置失败 session 为空")
    val connection: Addressable = RtkHolder.connection

    // Set Station Config
    (session.call(api.stationConfig).via(connection).execute().get()!! as StationConfig).let { stationConfig ->
      stationConfig.Rtcm_Rx_Port = 5
      // Bit 2 selects Bluetooth as an RTCM input
      if (useBluetoothTransfer) {
        // With the base value 5 set just above, this gives 5 or 2 = 7.
        stationConfig.Rtcm_Rx_Port = stationConfig.Rtcm_Rx_Port or 2
      } else {
        // Clears only that bit, so 5 and not 2 stays 5, because bit value 2 is already clear in 5.
        stationConfig.Rtcm_Rx_Port = stationConfig.Rtcm_Rx_Port and 2.inv()
      }
      (session.call(api.setStationConfig(stationConfig)).via(connection).execute().get()!! as Boolean).let { result ->
        if (!result) throw RuntimeException("Fail to set Station-Config")
      }
    }

    // Set RTK Config
    (session.call(api.rtkConfig).via(connection).execute().get()!! as RTKConfig).let { rtkConfig ->
      rtkConfig.pos_mode = 1
      rtkConfig.Req_type = 0
      // parseInt throws NumberFormatException for a non-numeric stationId, and by then the station
      // config has already been written.
      rtkConfig.remote_station_id = Integer.parseInt(stationId)
      (session.call(api.setRtkConfig(rtkConfig)).via(connection).execute().get()!! as Boolean).let { result ->
        if (!result) throw RuntimeException("Fail to set RTK-Config")
      }
    }

    // Set Remote Station Info
    val resp = Cloud.instance.rtkService.getStationInfo("YOUR_RTK_API_KEY", Integer.parseInt(stationId), lat, lng).execute()
    // Any non-2xx response aborts here, with the HTTP status code in the message.
    if (!resp.isSuccessful) {
      throw RuntimeException("Fail to get remote station info, status code:" + resp.code())
    }
    // A successful response with no body is also treated as a failure.
    val body = resp.body() ?: throw RuntimeException("Fail to get remote station info, No Body")
    (body.data as RTKStationInfo).let { stationInfo ->
      RemoteStationInfo().apply {
        Altitude = stationInfo.altitude
        CoolectType = stationInfo.coolect_type
        Latitude = stationInfo.latitude
        Longitude = stationInfo.longitude
        SatelliteNumber = stationInfo.satellite_number
        SIM_Rssi = stationInfo.sim_rssi
        SIM_State = stationInfo.sim_state
        station_id = stationInfo.station_id
        Voltage = stationInfo.voltage
      }.let { info ->
        session.call(api.setRemoteStationInfo(info)).via(connection).execute().get()!!.apply {
          // A false reply from the device becomes an exception, so a caller sees either true or a
          // throw, never false.
          if (!this) throw RuntimeException("Fail to set Remote-Station-Info")
        }
      }
    }
    // Reached only when all three steps have succeeded.
    return true
  }
}
