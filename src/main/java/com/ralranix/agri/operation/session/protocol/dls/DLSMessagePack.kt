/*
 * Builds and parses a 20-byte frame header followed by an optional payload. The header holds type,
 * priority, sequence, version, control, timeout and a two-part link key. `getBuffer` and
 * `setBuffer` walk the same field order, so the two must change together. `prepare` configures the
 * fields first and then defers filling the payload until a packet builder is supplied.
 */
package com.ralranix.agri.operation.session.protocol.dls

import app.protocol.dls.AbstractEndPoint
import app.rover.buffer.ByteReader
import app.session.core.Packet
import java.util.Arrays

class DLSMessagePack : AbstractEndPoint() {

    private var prefixValue: Int = 0x444c

    override fun getPrefix() = prefixValue

    override fun setPrefix(prefix: Int) {
        prefixValue = prefix
    }

    var type: Int = 0

    var priority: Int = 0

    var sequence: Int = 0

    var version: Int = 0

    var control: Int = 0

    var timeout: Int = 0

    var linkKey: LongArray = LongArray(2)

    var payload: ByteArray? = null

    override fun getBuffer(): ByteArray {
        // The header is always 20 bytes, so a 5-byte payload gives a 25-byte buffer.
        val size = (payload?.size ?: 0) + 20
        val writer = ByteReader(size).apply {
            writeUnsignedShortValue(0x444c)
            writeUnsignedShortValue(type)

            writeUnsignedByte(priority)
            writeUnsignedByte(sequence)
            writeUnsignedByte(version)
            writeUnsignedByte(control)

            writeUnsignedShortValue(timeout)

            // Offsets 10–11 are skipped here, matching the `advance(2)` in `setBuffer`.
            skipBytes(2)

            // Each link key element takes 4 bytes, filling offsets 12–19.
            writeUnsignedInt(linkKey[0])
            writeUnsignedInt(linkKey[1])

            payload?.let {
                if (it.isNotEmpty()) {
                    writeBytes(it)
                }
            }
        }
        return writer.buffer()
    }

    /**
     * `params` runs immediately on this pack. The returned function, when invoked with a builder,
     * stores that packet's bytes as `payload` and returns this same pack.
     */
    fun prepare(params: DLSMessagePack.() -> Unit): (() -> Packet) -> Packet {
        params.invoke(this)
        return { packFun ->
            payload = packFun().getBuffer(); this@DLSMessagePack }
    }


    fun setBuffer(buffer: ByteArray) {
        val reader = ByteReader(buffer)
        // The 2-byte prefix is skipped rather than read into `prefixValue`.
        reader.advance(2)

        type = reader.readUnsignedShort()

        priority = reader.readUnsignedByte().toInt()
        sequence = reader.readUnsignedByte().toInt()
        version = reader.readUnsignedByte().toInt()
        control = reader.readUnsignedByte().toInt()
        timeout = reader.readUnsignedShort()

        reader.advance(2)

        linkKey[0] = reader.readUnsignedInt()
        linkKey[1] = reader.readUnsignedInt()

        // A buffer of 20 bytes or fewer leaves any earlier `payload` in place instead of clearing
        // it.
        if (buffer.size - 20 > 0) {
            payload = reader.readBytes(buffer.size - 20)
        }
    }

    override fun toString(): String {
        return "DLSMessagePack(prefix=$prefix, type=$type, priority=$priority, seq=$sequence, version=$version, isControl=$control, timeout=$timeout, linkKey=${Arrays.toString(
            linkKey
        )}, payload=${Arrays.toString(payload)})"
    }


}
