/*
 * Holds a device found by network discovery: a four-byte IP, a type number and an optional
 * description.
 */
package app.device.netconfig

import com.ralranix.agri.operation.session.protocol.dls.model.Description

internal class DiscoveryDevice2 {
    @JvmField var ip: ByteArray = ByteArray(4)

    @JvmField var deviceType = 0

    @JvmField var description: Description? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DiscoveryDevice2

        // Equality and hashCode use only the IP contents; type and description are ignored.
        if (!ip.contentEquals(other.ip)) return false

        return true
    }

    override fun hashCode(): Int {
        return ip.contentHashCode()
    }

    override fun toString(): String {
        return "DiscoveryDevice(ip=${ip.contentToString()}, deviceType=$deviceType, description=$description)"
    }

}
