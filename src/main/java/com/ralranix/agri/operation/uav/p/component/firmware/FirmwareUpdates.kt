package com.ralranix.agri.operation.uav.p.component.firmware

/**
 * The firmware updates known for each aircraft, by serial number: the module page marks a module whose
 * firmware type has a newer version here. Nothing in the tree fills it yet.
 */
object FirmwareUpdates {
    class Firmware(val type: Int, val version: Long)

    private val firmwares = HashMap<String, List<Firmware>>()

    @JvmStatic
    fun getFirmwares(sn: String): List<Firmware>? = synchronized(firmwares) { firmwares[sn] }
}
