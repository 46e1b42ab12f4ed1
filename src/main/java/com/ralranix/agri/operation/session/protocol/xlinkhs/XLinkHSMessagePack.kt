/*
 * Encodes and decodes a frame with a 44-byte header, a variable payload starting at offset 44, and
 * a two-byte CRC at the end. The length field stores the payload size plus 2, so getBuffer writes
 * len + 2 and parse subtracts 2. parse reads the address, type, channel, subtype and ack fields,
 * while version, sequence and flags keep their defaults.
 */
package com.ralranix.agri.operation.session.protocol.xlinkhs

import app.rover.buffer.ByteReader
import app.rover.buffer.Crc
import app.protocol.network.BaseRequest
import app.session.core.Packet
import util.bytes.toHexString

class XLinkHSMessagePack : BaseRequest() {
    var address = ByteArray(4)
    var dataType: Int = 0
    var channel: Int = 0
    var subType: Int = 0
    var ackFlag: Int = 0
    var version: Int = 1
    var sequence: Int = 0
    var flags: Int = 0

    var payload = ByteArray(0)

    override fun getBuffer(): ByteArray {
            val len = payload.size
            // 46 is the 44 header bytes plus the 2 CRC bytes. For example, a 10-byte payload gives
            // a 56-byte buffer with a length field of 12.
            val buffer = ByteArray(46 + len)
            val data = ByteReader(buffer)
            data.apply {
                writeUnsignedByte(0x80)
                writeUnsignedByte(0)
                val size = len + 2
                writeUnsignedShortValue(size)
                writeBytes(address)
                writeUnsignedShortValue(dataType)
                writeUnsignedByte(channel)
                writeUnsignedByte(subType)
                writeUnsignedByte(ackFlag)
                writeUnsignedByte(version)
                writeUnsignedShortValue(sequence)
                writeUnsignedShortValue(flags)
                // After the 18 bytes written above, this skips to offset 44, where the payload
                // starts.
                advance(26)
                writeBytes(payload)
            }
            // The CRC covers every byte except its own two, meaning the header plus the payload,
            // and it lands in the last two slots.
            val crc = Crc.crc16(buffer, 0, buffer.size - 2)
            data.apply {
                writeUnsignedByte(crc[0].toInt())
                writeUnsignedByte(crc[1].toInt())
            }

            return buffer
        }


    /**
     * The configuration is applied immediately. The returned function always invokes the supplier,
     * stores that packet's buffer as the payload, and returns this instance.
     */
    fun prepare(params: XLinkHSMessagePack.() -> Unit): (() -> Packet) -> Packet {
        this.params()
        return {
            payload = it().buffer
            this
        }
    }


    override fun toString(): String {
        var buffer = StringBuilder()
        buffer.append("XLinkPack{")
        buffer.append("address=" + address.toHexString())
        buffer.append(", dataType=" + dataType)
        buffer.append(", payload=" + payload.toHexString())
        buffer.append("}")
        return buffer.toString()
    }

    companion object {
        @JvmStatic
        fun parse(buffer: ByteArray): XLinkHSMessagePack {
            val packet = XLinkHSMessagePack()
            // Any buffer shorter than a header plus CRC is rejected before indexing.
            if (buffer.size < 46) throw IllegalArgumentException("invalid buffer size=" + buffer.size)

            //ignore crc check

            //ignore reserved
            var len =
                ((buffer[2].toUByte().toInt()) or (buffer[3].toUByte().toInt() shl 8)) - 2
            // The length is read from bytes 2 and 3 with the low byte first. For example, 0x0C,
            // 0x00 gives 12 - 2 = 10 payload bytes, and a stored value below 2 is rejected here.
            if (len < 0) {
                throw IllegalArgumentException("invalid buffer(data cloumns)=$len")
            }
            // This guarantees that the arraycopy starting at offset 44 stays within the buffer.
            if (len > buffer.size - 44) {
                throw IllegalArgumentException("invalid buffer(data cloumns)=$len, size=" + buffer.size)
            }
            packet.address[0] = buffer[4]
            packet.address[1] = buffer[5]
            packet.address[2] = buffer[6]
            packet.address[3] = buffer[7]

            packet.dataType = buffer[8].toUByte().toInt()
            packet.dataType = (packet.dataType) or (buffer[9].toUByte().toInt() shl 8)
            packet.channel = buffer[0xa].toUByte().toInt()
            packet.subType = buffer[0xb].toUByte().toInt()
            packet.ackFlag = buffer[0xc].toUByte().toInt()

            // Reset first so that a zero-length frame yields an empty payload rather than a shared
            // or stale array.
            packet.payload = ByteArray(0)
            if (len > 0) {
                packet.payload = ByteArray(len)
                System.arraycopy(buffer, 44, packet.payload, 0, len)
            }
            return packet
        }
    }
}
