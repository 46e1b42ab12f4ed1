package com.xa.xdk.emu.device.wg

import app.emu.message.SequencedMessage
import app.protocol.network.SocketConfig
import app.protocol.rc.RcPacket
import app.rover.buffer.ByteReader
import app.session.core.Addressable
import app.session.core.BufferPacket
import app.util.ByteConverter
import app.version.Version
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack
import com.ralranix.agri.operation.session.session.WiFiXRTKXLinkHsInitializer
import com.xa.xdk.emu.device.rc.BootReceiver
import com.xa.xdk.emu.device.rc.FirmwareReceiver
import device.link.Device2
import device.link.LinkProvider

/**
 * 模拟WG设备 (network id 32, or the WG RC 4103 at the controller's address): answers the session's find with its id and SN, and the "GW" frames that the WG info page
 * and the WG updaters send to its address: the device info (0x73) and the update commands (0x40-0x42), whose installed image gives the station's software version;
 * the WG RC takes the same commands as "CR" frames on channel 0. Both take their radio module's boot frames (241-243) on port 1, whose installed image gives the radio version.
 */
class EmulatorWgStation(
    context: LinkProvider,
    profile: Device2.Profile) : Device2(context, profile) {
    var softwareVersion = Version.parseCode("1.0.0")
    var hardwareVersion = Version.parseCode("1.0.0")
    var radioVersion = Version.parseCode("1.0.0")
    var battery = 80

    val firmware = FirmwareReceiver { _, version -> softwareVersion = version }
    /** The radio module's update: the boot frames (241-243) that its XLink updater sends to port 1. */
    val radio = BootReceiver { radioVersion = it }

    override fun onPayload(payload: ByteArray, endpoint: Addressable) {
        val data = XLinkHSMessagePack.parse(payload).payload
        if (data.size < 2 || pairing.answer(data, endpoint)) return
        if (ByteConverter.getUInt16(data, 0) == 21320) {
            send(encodeFind(), endpoint)
        } else if (data.size > 6 && data[0].toInt() == 0x5A && XLinkHSMessagePack.parse(payload).subType == 1 && reaches(endpoint)) {
            radio.answer(data) { send(it, endpoint) }
        } else if (data.size > 8 && ByteConverter.getUInt16(data, 0) == 0x5747 && reaches(endpoint)) {
            val message = data.copyOfRange(8, data.size)
            val answer = if (message[0].toInt() == 0x73) encodeDeviceInfo() else firmware.answer(message)
            send(RcPacket().apply {
                seq = data[4].toInt() and 0xFF
                type = data[5].toInt() and 0xFF
                this.message = byteArrayOf(message[0]) + answer
            }.buffer, endpoint)
        } else if (data.size > 8 && ByteConverter.getUInt16(data, 0) == 0x5243 && ByteConverter.getUInt16(payload, 16) == 0 && reaches(endpoint)) {
            // the WG RC's own frames: "CR" frames on channel 0 (its version reader's), answered in kind
            val message = data.copyOfRange(8, data.size)
            val answer = if (message[0].toInt() == 0x73) encodeDeviceInfo() else firmware.answer(message)
            send(SequencedMessage().apply {
                seq = data[4].toInt() and 0xFF
                type = data[5].toInt() and 0xFF
                body = byteArrayOf(message[0]) + answer
            }.buffer, endpoint)
        }
    }

    /** Whether a frame to the address is its own: its pairing's, or for the WG RC the controller's, where the program always reaches it. */
    private fun reaches(endpoint: Addressable) = endpoint == profile.address || profile.series == 4103 && endpoint == SocketConfig("10.0.0.0")

    /** The device info (48 bytes): id, software and hardware versions, release date, radio versions, channel and addresses, network type, charge, battery, GPS. */
    fun encodeDeviceInfo(): ByteArray = ByteReader(48).apply {
        writeBytes(ByteConverter.hexToBytes(profile.deviceId))
        writeUnsignedInt(softwareVersion)
        writeUnsignedInt(hardwareVersion)
        advance(4)
        writeUnsignedInt(radioVersion)
        advance(18)
        writeUnsignedByte(battery)
    }.buffer()

    /** "HS", type, address, version 1, length 36, then its description: versions, id, battery, no fix. */
    fun encodeFind(): ByteArray = ByteReader(12 + 36).apply {
        writeUnsignedShortValue(21320)
        writeUnsignedShortValue(profile.series)
        writeBytes(profile.address.payload)
        writeUnsignedShortValue(1)
        writeUnsignedShortValue(36)
        writeUnsignedInt(hardwareVersion)
        writeUnsignedInt(softwareVersion)
        writeBytes(ByteConverter.hexToBytes(profile.deviceId))
        writeUnsignedShortValue(battery)
    }.buffer()

    fun send(payload: ByteArray, target: Addressable) {
        val pack = XLinkHSMessagePack().prepare(WiFiXRTKXLinkHsInitializer(target)).invoke { BufferPacket(payload) }
        context.link.send(pack.buffer, target)
    }
}
