/*
 * Has the SingleTask body signature and ignores the task argument: it asks a new MyDeviceStore for
 * the record whose fc id equals deviceId and returns it, possibly null.
 */
package com.ralranix.agri.devices.discovery.fragment

import app.device.store.MyDeviceStore
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.devices.db.entity.MyDeviceData

class AddUgvDeviceLookup(private val deviceId: String) : (SingleTask<*>) -> MyDeviceData? {


    override fun invoke(task: SingleTask<*>): MyDeviceData? {
        val result = MyDeviceStore().findByFcId(deviceId)
        return result
    }
}
