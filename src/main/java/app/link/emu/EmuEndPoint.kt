/*
 * Identifies an emulated peer by IP address and port, and bases equality and hashing on both
 * fields, so two instances with the same address and port compare equal.
 */
package app.link.emu

import app.session.core.Addressable
import java.net.InetAddress

class EmuEndPoint(
        var ip: InetAddress,
        var port: Int) : Addressable {
    /**
     * An empty payload means this endpoint adds no address bytes.
     */
    override fun getPayload(): ByteArray = ByteArray(0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EmuEndPoint
        if (ip != other.ip) return false
        if (port != other.port) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ip.hashCode()
        result = 31 * result + port
        return result
    }

    override fun toString(): String {
        return "EmuEndPoint(ip=$ip, port=$port)"
    }
}
