/*
 * Builds the paired-device list from JSON held under the "provider_devices" registry entry. Gson
 * parses the entry's key into PairDevice records, each record is copied into a Device, and only
 * devices of type 4102 or 8 are returned. With no such entry the call throws instead of returning
 * an empty list.
 */
package com.ralranix.agri.mapping.ui.activity

import app.prefs.ProviderRegistry
import app.util.GsonHolder
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.common.provider.device.Device
import com.ralranix.agri.mapping.model.PairDevice

object DevicePairedDevicesLoader : (SingleTask<*>) -> List<Device> {
    override fun invoke(t: SingleTask<*>): List<Device> {
        // The nullable cast lets a missing entry through as null, but an entry of another class
        // throws ClassCastException here.
        val provider = ProviderRegistry.providers["provider_devices"] as ProviderRegistry.NamedProvider?
        if (provider != null) {
            val content = provider.key
            val pairList: ArrayList<PairDevice> = GsonHolder.gson.fromJson(content, PairDeviceListToken().getType())
            val devices = ArrayList<Device>()
            val iterator = pairList.iterator()
            while (iterator.hasNext()) {
                val info = iterator.next()
                val device = Device().apply {
                    setAddress(info.getAddress())
                    setId(info.getDeviceId())
                    setType(info.getType())
                    setName(info.getDeviceName())
                    setSn(info.getSn())
                }
                devices.add(device)
            }
            val tmp = devices.toList()
            val out = ArrayList<Device>()
            val candidateIterator = tmp.iterator()
            while (candidateIterator.hasNext()) {
                val d = candidateIterator.next()
                // Example: parsed types 8, 4102 and 5 give a two-device result, and each kept
                // device has its address, id, name and sn as copied above.
                if (d.getType() == 4102 || d.getType() == 8) {
                    out.add(d)
                }
            }
            return out.toList()
        }

        throw RuntimeException("get device wrong:code 10001")
    }
}
