/*
 * Sets the rover's RTK config to position mode 2 with a fixed position copied from the given
 * LocationData. It writes that config, then sends a separate apply call, and throws if either
 * reply is false. Unlike HighApplyTask, it leaves the station config alone and makes no cloud
 * lookup.
 */
package com.ralranix.agri.galratra.logic

import rover.api.RoverApi
import app.rtk.connect.ConnectionState
import app.rtk.config.RtkHolder
import app.map.model.LocationData
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.xrtk.model.RTKConfig

class ManualApplyTask(private val locationData: LocationData) : (SingleTask<*>) -> Boolean {
  override fun invoke(task: SingleTask<*>): Boolean {
    val api: RoverApi = RtkHolder.api
    // A missing session fails here with a NullPointerException rather than a described error.
    val session = ConnectionState.session!!
    (session.call(api.rtkConfig).via(RtkHolder.connection).execute().get()!! as RTKConfig).let { rtkConfig ->
      rtkConfig.pos_mode = 2
      rtkConfig.Latitude = locationData.latitude
      rtkConfig.Longitude = locationData.longitude
      rtkConfig.Altitude = locationData.altitude
      (session.call(api.setRtkConfig(rtkConfig)).via(RtkHolder.connection).execute().get()!! as Boolean).let { result ->
        if (!result) throw RuntimeException("set config fail")
      }
      (session.call(api.apply()).via(RtkHolder.connection).execute().get()!! as Boolean).let { result ->
        if (!result) throw RuntimeException("apply fail")
      }
    }
    return true
  }
}
