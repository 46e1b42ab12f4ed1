/*
 * Wraps a four-byte address as an Addressable endpoint whose payload is that address, compared and
 * hashed by byte content, and printed as colon-separated hex.
 */
package app.link.dt

import app.session.core.Addressable
import app.util.ByteConverter
import java.util.Arrays

class DTEndPoint(adr: ByteArray?) : Addressable {
    val address = ByteArray(4)

    override fun getPayload(): ByteArray = address

    /**
     * Rejects a null address or any length other than four, then copies the bytes, so later
     * changes to the caller's array do not alter this endpoint.
     */
    init {
        adr ?: throw IllegalArgumentException("Address is null")
        if (adr.size != 4) {
            throw IllegalArgumentException("Illegal address size")
        }
        address[0] = adr[0]
        address[1] = adr[1]
        address[2] = adr[2]
        address[3] = adr[3]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DTEndPoint
        if (!address.contentEquals(other.address)) return false

        return true
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(address)
    }

    override fun toString(): String {
        return ByteConverter.toHexString(address, ":") ?: ""
    }


}
