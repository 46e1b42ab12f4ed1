/*
 * Builds an outgoing frame consisting of the two ASCII bytes 'C' and 'R', a 16-bit payload length
 * with the low byte first, the sequence and message type bytes, a two-byte CRC, and then the
 * payload. The prepare method sets the fields first and defers attaching the payload until a
 * packet supplier is given.
 */
package com.ralranix.agri.operation.session.protocol.rc

import app.rover.buffer.Crc
import app.session.core.Packet
import util.bytes.toHexString

class RCPack : Packet {
    var sequence: Int = 0
    var messageType: Int = 0xFF
    var payload: ByteArray? = null

    override fun getBuffer(): ByteArray {
            val len = if (payload == null) 0 else payload!!.size
            // The eight fixed bytes are the marker, the length, the sequence, the type and the
            // CRC.
            val buffer = ByteArray(8 + len)
            var i = 0
            buffer[i++] = 'C'.code.toByte()
            buffer[i++] = 'R'.code.toByte()
            buffer[i++] = len.toByte()
            buffer[i++] = (len shr 8).toByte()
            buffer.apply {
                buffer[i++] = sequence.toByte()
            }
            buffer.apply {
                buffer[i++] = messageType.toByte()
            }
            // The CRC covers only sequence, type and payload, not the marker or length bytes.
            val data = ArrayList<Byte>()
            data.add(sequence.toByte())
            data.add(messageType.toByte())
            payload?.forEach(data::add)
            val d = ByteArray(data.size)
            for (j in 0 until data.size) {
                d[j] = data[j]
            }
            val crc = Crc.crc16(d, 0, d.size)
            buffer[i++] = crc[0]
            buffer[i++] = crc[1]

            payload?.forEach { buffer[i++] = it }

            return buffer
        }

    /**
     * The configuration lambda runs immediately. The returned function replaces the payload only
     * when the supplier yields a non-null packet, otherwise it keeps the previous payload, and it
     * returns this same instance each time.
     */
    fun prepare(params: RCPack.() -> Unit): (() -> Packet?) -> Packet {
        this.params()
        return {
            it()?.let {
                payload = it.buffer
            }
            this
        }
    }

    override fun toString(): String {
        return "{" +
                "seq=" + sequence + ", " +
                "type=" + messageType + ", " +
                "message=" + payload.toHexString() +
                '}'
    }


}
