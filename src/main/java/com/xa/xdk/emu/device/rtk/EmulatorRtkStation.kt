package com.xa.xdk.emu.device.rtk

import app.rc.session.CommandMessage
import app.rover.buffer.ByteReader
import app.session.core.Addressable
import app.session.core.BufferPacket
import app.util.ByteConverter
import app.version.Version
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack
import com.ralranix.agri.operation.session.session.WiFiXRTKXLinkHsInitializer
import device.link.Device2
import device.link.LinkProvider

/**
 * 模拟RTK基站: answers the session's find (device type 8, an RTK description) and the XRTK command
 * frames sent to its address. A setter keeps its data and answers 01, a getter answers what was
 * last set (zeros of the model's length before that), the device info carries the id and SN, and
 * the token request (0x09) is granted with the token that it carries.
 */
class EmulatorRtkStation(
    context: LinkProvider,
    profile: Device2.Profile) : Device2(context, profile) {
    var latitude = 23.0f
    var longitude = 113.0f
    var altitude = 24.0f

    var hardwareVersion = Version.parseCode("1.0.0")
    var softwareVersion = Version.parseCode("1.0.0")
    private var image = ByteArray(0)

    /**
     * The update commands: the start (0xF0) and the image's size (0xF1, first four bytes) are granted; each 800-byte
     * package (0xF2: number, size, data) lands at its place and is answered with the next number; the last one installs
     * the image, whose last four bytes are its version code (little-endian).
     */
    fun update(id: Int, args: ByteArray): ByteArray {
        if (id == 0xF1) image = ByteArray(ByteConverter.toU32(args, 0).toInt())
        if (id != 0xF2) return byteArrayOf(1)
        val number = ByteConverter.getUInt16(args, 0)
        val end = minOf(number * 800 + ByteConverter.getUInt16(args, 2), image.size)
        args.copyInto(image, number * 800, 4, 4 + end - number * 800)
        if (end == image.size && image.size >= 4) softwareVersion = ByteConverter.toU32(image, image.size - 4)
        return ByteReader(2).writeUnsignedShortValue(number + 1).buffer()
    }

    /** The fix state that its find reports: 4, its base position fixed, as the rover GNSS page's local search asks. */
    var fixMode = 4

    // status (0x02), station config (0x03: its station id 1 at 48), RTK config (0x04)
    val values = mutableMapOf(0x02 to ByteArray(131), 0x03 to ByteArray(55).also { it[48] = 1 }, 0x04 to ByteArray(28))

    override fun onPayload(payload: ByteArray, endpoint: Addressable) {
        val xlp = XLinkHSMessagePack.parse(payload)
        val data = xlp.payload
        if (xlp.ackFlag != 0 || data.size < 2 || pairing.answer(data, endpoint)) return
        if (ByteConverter.getUInt16(data, 0) == 21320) {
            sendPayload(encodeFind(), endpoint)
        } else if (data[0].toInt() == '['.code && endpoint == profile.address) {
            val request = CommandMessage<Any>().apply { fromBuffer(data) }
            val id = request.commandId
            val args = request.data
            val answer = when {
                id == 0x01 -> encodeDeviceInfo()
                id == 0x09 -> byteArrayOf(1) + (args ?: ByteArray(0)).copyOf(4)
                id in 0xF0..0xF2 -> update(id, args ?: ByteArray(4))
                args != null -> {
                    if (values.containsKey(id)) values[id] = args
                    // its base is fixed (status fix mode 4 at 36) at once in a sampled base mode (RTK config
                    // pos_mode 2/3), or when a caster's RTCM reaches it (0x05)
                    if ((id == 0x04 && args.isNotEmpty() && args[0].toInt() in 2..3) || id == 0x05) values.getValue(0x02)[36] = 4
                    byteArrayOf(1)
                }
                else -> values[id] ?: byteArrayOf(1)
            }
            sendPayload(CommandMessage<Any>().apply {
                commandId = id
                version = request.version
                this.data = answer
            }.buffer, endpoint)
        }
    }

    /** dev_id (12), model, IMEI, ICCID, GPS version, five versions (hardware, software, boot, NRF, 4G), then the SN (12) at 84. */
    fun encodeDeviceInfo(): ByteArray = ByteReader(174).apply {
        writeBytes(ByteConverter.hexToBytes(profile.deviceId))
        writeUnsignedByte(profile.model)
        advance(51)
        writeUnsignedInt(hardwareVersion)
        writeUnsignedInt(softwareVersion)
        advance(12)
        writeBytes(profile.sn.toByteArray().copyOf(12))
    }.buffer()

    /** "HS", type, address, version 1, length, then the RTK description (104 bytes). */
    fun encodeFind(): ByteArray {
        val description = ByteReader(104).apply {
            advance(8)
            writeBytes(ByteConverter.hexToBytes(profile.deviceId))
            // the SN's digits two to a byte, as the app reads it back in hex
            writeBytes(ByteConverter.hexToBytes(profile.sn).copyOf(16))
            writeUnsignedByte(profile.sn.length / 2)
            advance(1)
            writeUnsignedByte(fixMode)
            advance(1)
            // the station id that its station config (0x03) holds, after the 48-byte name
            writeUnsignedShortValue(ByteConverter.getUInt16(values.getValue(0x03), 48))
            writeUnsignedShortValue(100)
            writeFloat(latitude)
            writeFloat(longitude)
            writeFloat(altitude)
            writeBytes(profile.deviceName.toByteArray().copyOf(48))
        }.buffer()
        return ByteReader(12 + description.size).apply {
            writeUnsignedShortValue(21320)
            writeUnsignedShortValue(profile.series)
            writeBytes(profile.address.payload)
            writeUnsignedShortValue(1)
            writeUnsignedShortValue(description.size)
            writeBytes(description)
        }.buffer()
    }

    /** Replies in an XLinkHS frame whose header copies the endpoint's, as the app's XRTK packer does. */
    fun sendPayload(payload: ByteArray, target: Addressable) {
        val pack = XLinkHSMessagePack().prepare(WiFiXRTKXLinkHsInitializer(target)).invoke { BufferPacket(payload) }
        context.link.send(pack.buffer, target)
    }
}
