/*
 * Emulates a remote controller that answers framed requests arriving as XLinkHS message packs.
 * onPayload first sends hotspot commands on port 2 to answerHotspot. It then drops frames without
 * ack flag 2 or on channel 0, checks an inner frame (code 0x5243, length, seq, type, CRC16) and
 * dispatches on the first data byte. Each reply reuses the request's seq and type in a
 * SequencedMessage and goes out through sendPayload. The module list filled by registerDevices is
 * shared by the 0x10 report, firmware installs and readRegister, so it must be filled before those
 * can find any module.
 */
package com.xa.xdk.emu.device.rc

import app.emu.message.SequencedMessage
import app.emu.message.TimeWindow
import app.protocol.network.SocketConfig
import app.protocol.network.WifiConfigPacket
import app.protocol.network.WifiCredentials
import app.rover.buffer.ByteReader
import app.rover.buffer.Crc
import app.session.core.Addressable
import app.session.core.BufferPacket
import app.version.Version
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack
import device.link.Device2
import device.link.LinkProvider
import app.util.ByteConverter
class EmulatorRcACS2(
    context: LinkProvider,
    profile: Device2.Profile) : Device2(context, profile) {
    var majorVersion: Int = 5
    var minorVersion: Int = 3
    var deviceId: ByteArray = ByteArray(4)
    val keys: LongArray = LongArray(2)
    val devices: MutableList<TimeWindow> = ArrayList<TimeWindow>()
    // the spray (0x09) and flight (0x0B) options as the last set (0x08, 0x0A) wrote them
    val options = mutableMapOf(0x09 to ByteArray(12), 0x0B to ByteArray(7))
    // the update commands (0x40-0x42): an installed image sets its module's software version
    val firmware = FirmwareReceiver { module, version -> devices.firstOrNull { it.index == module }?.start = version }
    // the hotspot's SSID and password, as the hotspot command (0x80) last wrote them
    var hotspotSsid = "ACS2_EMU"
    var hotspotPassword = "12345678"

    //region ### Payload ###
    override fun onPayload(payload: ByteArray, endpoint: Addressable) {
        val xlp = XLinkHSMessagePack.parse(payload)
        // the hotspot command (0x80) on port 2: a read (0x83 0x84) or a WifiConfigPacket write (0x83 0x83)
        val body = xlp.payload
        if (xlp.subType == 2 && body.size >= 2 && body[0] == 0x83.toByte() && (body[1] == 0x83.toByte() || body[1] == 0x84.toByte())) {
            return answerHotspot(body, endpoint)
        }
        // Only frames with ack flag 2 reach the command parser; the hotspot check above runs
        // whatever the ack flag is.
        if (xlp.ackFlag != 2) return
        // frames on channel 0 are the WG RC's (EmulatorWgStation)
        if (ByteConverter.getUInt16(payload, 16) == 0) return
        val buffer = xlp.payload
        // A null read falls back to 0, which matches no code, so the frame is ignored without a
        // reply.
        val code = ByteConverter.getUInt16(buffer, 0) ?: 0
        if (code == 0x5243) {
            // The inner header is 8 bytes: code (2), length (2), seq (1), type (1) and CRC (2). A
            // shorter frame throws to the caller and gets no reply.
            if (buffer.size<8) {
                throw IllegalArgumentException("invalid buffer size=${buffer.size}")
            }
            val payloadLength = ByteConverter.getUInt16(buffer, 2) ?: 0
            // The declared length must fit after the header: a 12-byte buffer allows at most 4
            // data bytes. Extra trailing bytes are ignored.
            if (payloadLength<0 || payloadLength > buffer.size - 8) {
                throw IllegalArgumentException("invalid buffer(data cloumns)=$payloadLength")
            }
            val seq = buffer[4].toInt() and 0xFF
            val type = buffer[5].toInt() and 0xFF
            var data = ByteArray(0)
            val crc = buffer.copyOfRange(6, 8)
            if (payloadLength>0) {
                data = ByteArray(payloadLength)
                buffer.copyInto(data, 0, 8, 8+payloadLength)
            }
            //校验
            mutableListOf<Byte>().apply {
                // The CRC covers seq, type and the data only, not the code or length bytes.
                add(seq.toByte())
                add(type.toByte())
                for (element in data) {
                    add(element)
                }
            }.toByteArray().apply {
                val checksum = Crc.crc16(this, 0, size)
                // Both CRC bytes are compared in order; a mismatch throws, so a corrupted frame is
                // never answered.
                if (crc[0] != checksum[0] || crc[1] != checksum[1]) {
                    throw RuntimeException("invalid checksum, expect=${ByteConverter.toHexString(crc)}, actual=${ByteConverter.toHexString(checksum)}")
                }
            }
            // A frame with a valid header but no data passes the checks and is left unanswered.
            if (data.isNotEmpty()) {
                val cmd = data[0].toInt() and 0xFF
                when (cmd) {
                    0x10 -> {
                        // One 9-byte record per registered module: index, then end and start, each
                        // as 4 bytes low byte first. For example, the three modules from
                        // registerDevices give 27 bytes. This local data shadows the request's
                        // data.
                        var data = ByteArray(devices.size * 9)
                        var offset = 0
                        for (device in devices) {
                            data[offset] = device.index.toByte()
                            data[offset+1] = device.end.toByte()
                            data[offset+2] = (device.end shr 8).toByte()
                            data[offset+3] = (device.end shr 16).toByte()
                            data[offset+4] = (device.end shr 24).toByte()
                            data[offset+5] = device.start.toByte()
                            data[offset+6] = (device.start shr 8).toByte()
                            data[offset+7] = (device.start shr 16).toByte()
                            data[offset+8] = (device.start shr 24).toByte()
                            offset += 9
                        }
                        sendPayload(SequencedMessage().apply {
                            this.seq = seq
                            this.type = type
                            this.body = byteArrayOf(cmd.toByte()) + data
                        }.buffer, endpoint)
                    }
                    0x20 -> {
                        // The reply holds five zero bytes, the major and minor version, five more
                        // zero bytes, deviceId, and then both keys as unsigned ints.
                        val payload = ByteReader(24).apply {
                            writeUnsignedByte(0)
                            writeUnsignedByte(0)
                            writeUnsignedByte(0)
                            writeUnsignedByte(0)
                            writeUnsignedByte(0)
                            writeUnsignedByte(majorVersion)
                            writeUnsignedByte(minorVersion)
                            writeUnsignedByte(0)
                            writeUnsignedByte(0)
                            writeUnsignedByte(0)
                            writeUnsignedByte(0)
                            writeUnsignedByte(0)
                            writeBytes(deviceId)
                            writeUnsignedInt(keys[0])
                            writeUnsignedInt(keys[1])
                        }.buffer
                        sendPayload(SequencedMessage().apply {
                            this.seq = seq
                            this.type = type
                            this.body = byteArrayOf(data[0]) + payload
                        }.buffer, endpoint)
                    }
                    0x08, 0x0A, 0x15, 0x09, 0x0B, 0x29 -> {
                        // setters keep their data and answer 01; getters answer what was set,
                        // keys a normal (unpressed) status
                        if (cmd == 0x08 || cmd == 0x0A) {
                            // A set is stored under the matching get's code (0x08 under 0x09, 0x0A
                            // under 0x0B) without its command byte and at whatever length it
                            // arrived. A later get therefore returns that length, not the initial
                            // 12 or 7 bytes.
                            options[cmd + 1] = data.copyOfRange(1, data.size)
                        }
                        // Both get keys exist in options from construction. 0x08, 0x0A and 0x15
                        // get the single byte 1, and 0x29 gets two zero bytes.
                        val reply = when (cmd) {
                            0x09, 0x0B -> options[cmd]!!
                            0x29 -> ByteArray(2)
                            else -> byteArrayOf(1)
                        }
                        sendPayload(SequencedMessage().apply {
                            this.seq = seq
                            this.type = type
                            this.body = byteArrayOf(data[0]) + reply
                        }.buffer, endpoint)
                    }
                    0x41, 0x40, 0x42 -> {
                        sendPayload(SequencedMessage().apply {
                            this.seq = seq
                            this.type = type
                            // The receiver gets the whole data, command byte included. When an
                            // install completes, its callback changes the matching module's start,
                            // which later 0x10 reports and readRegister return.
                            this.body = byteArrayOf(data[0]) + firmware.answer(data)
                        }.buffer, endpoint)
                    }
                    else -> {}
                }
            }
        }
    }
    //endregion

    //region ### Registers ###
    //设备类型ACS2支持的设备列表
    fun registerDevices() {
        // Each call appends, so a second call duplicates the modules; lookups by index then use
        // the first match. Every module starts with start equal to end.
        devices.add(TimeWindow().apply {
            index = 1
            start = Version.parseCode("3.0.0")
            end = Version.parseCode("3.0.0")
        })
        devices.add(TimeWindow().apply {
            index = 2
            start = Version.parseCode("3.0.2006")
            end = Version.parseCode("3.0.2006")
        })
        devices.add(TimeWindow().apply {
            index = 6
            start = Version.parseCode("2.0.17")
            end = Version.parseCode("2.0.17")
        })
    }
    //endregion

    /** Its radio's version register (0x24), read over the program's link: its XLink module's (2) software version. */
    override fun readRegister(register: Int, length: Int, port: Int): ByteArray? {
        val xlink = devices.firstOrNull { it.index == 2 }
        // The result is null unless the read is on the program port, for register 0x24 with length
        // 4, and module 2 is registered.
        return if (port == Device2.PROGRAM_PORT && register == 0x24 && length == 4 && xlink != null) ByteReader(4).writeUnsignedInt(xlink.start).buffer() else null
    }

    /** A write keeps its SSID and password; a read and a write are answered with the kept ones, laid out as the write is, on port 2. */
    fun answerHotspot(request: ByteArray, endpoint: Addressable) {
        // Only a write of exactly 0x68 (104) bytes updates the credentials. A read, or a write of
        // another size, is still answered with the kept ones.
        if (request[1] == 0x83.toByte() && request.size == 0x68) {
            val written = WifiCredentials().apply { setBuffer(request) }
            hotspotSsid = written.ssid
            hotspotPassword = written.password
        }
        // The reply goes straight to the link rather than through sendPayload, so only subType 2
        // and the address are set.
        context.link.send(XLinkHSMessagePack().apply {
            subType = 2
            address = endpoint.payload
            payload = WifiConfigPacket().also { it.ssid = hotspotSsid; it.password = hotspotPassword }.buffer
        }.buffer, endpoint)
    }

    //region ### IO ###
    fun sendPayload(payload: ByteArray, actual: Any?) {
        // The cast throws if the endpoint is not Addressable.
        val target = actual as Addressable
        XLinkHSMessagePack().prepare {
            // A SocketConfig endpoint supplies the header fields as assigned below; any other
            // endpoint sets only the address.
            if (target is SocketConfig) {
                dataType = 0
                channel = target.flags
                subType = target.port
                ackFlag = target.timeout
                version = target.version
                sequence = target.mode
                flags = target.channel
            }
            address = target.payload
        }.invoke {
            BufferPacket(payload)
        }.apply {
            context.link.send(buffer, target)
        }
    }
    //endregion
}
