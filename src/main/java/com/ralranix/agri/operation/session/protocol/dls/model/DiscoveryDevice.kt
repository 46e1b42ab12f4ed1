/*
 * Builds a discovered-device record from a find packet. `from` parses the buffer with
 * `DLSFindPack` and copies the address. It normalises the device type and builds a description
 * through `DescriptionFactory` only when the packet carries one. Identity is the 4-byte address
 * alone.
 */
package com.ralranix.agri.operation.session.protocol.dls.model

import com.ralranix.agri.operation.session.protocol.dls.DLSFindPack
import java.util.Arrays

class DiscoveryDevice {

    var address: ByteArray = ByteArray(4)

    var deviceType = 0;

    var description: Description = Description()

    companion object {
        fun from(buffer: ByteArray): DiscoveryDevice {
            val findPack = DLSFindPack()
            findPack.setBuffer(buffer)

            val discoveryDevice = DiscoveryDevice()
            discoveryDevice.address = findPack.ipAddress
            //设备类型 0x01 记作 0x100
            if (findPack.deviceType != 0x01) {
                discoveryDevice.deviceType = findPack.deviceType
            } else {
                discoveryDevice.deviceType = 0x100
            }
            // With no description in the packet, the default `Description()` is kept.
            findPack.description?.let {
                discoveryDevice.description =
                    DescriptionFactory.create(discoveryDevice.deviceType, it)
            }
            return discoveryDevice
        }
    }

    /**
     * Only address bytes are compared, so two devices with the same address but different types
     * are equal and collapse together in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DiscoveryDevice

        if (!address.contentEquals(other.address)) return false

        return true
    }

    override fun hashCode(): Int {
        return address.contentHashCode()
    }

    override fun toString(): String {
        return "DiscoveryDevice(address=${Arrays.toString(address)}, deviceType=$deviceType, description=$description)"
    }


}
