/*
 * Has the SingleTask body signature and looks up a stored record by fc id. It takes the id from
 * the discovered device's description and upper-cases it with the default locale first, so the
 * query always uses the upper-case form.
 */
package com.ralranix.agri.devices.discovery.fragment

import app.device.store.MyDeviceStore
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.devices.db.entity.MyDeviceData
import com.ralranix.agri.operation.session.protocol.dls.model.DiscoveryDevice
import java.util.Locale

class FarmMachineryLookup(private val discoveryDevice: DiscoveryDevice) :
    (SingleTask<*>) -> MyDeviceData? {


    override fun invoke(task: SingleTask<*>): MyDeviceData? {
        val myDeviceData = MyDeviceStore().findByFcId(
            discoveryDevice.description.deviceIdString.uppercase(
                Locale.getDefault()
            )
        )
        return myDeviceData
    }
}
