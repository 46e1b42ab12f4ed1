/*
 * Abstract base for drone emulators that builds discovery, pairing and register-read answers and
 * sends them over the link. Subclasses supply getDeviceInfo; encodeInfo, sendDiscovery and
 * pairingId all read it, and only a ModuleHandler yields real data. encodeInfo packs that handler
 * and the profile into a 96-byte info block. sendDiscovery puts a header with the series, profile
 * address and info length in front of the block.
 */
package com.xa.xdk.emu.device.uav

import app.emu.frame.ControlPacket
import app.emu.frame.ModuleHandler
import app.emu.frame.ModuleHost
import app.protocol.network.SocketConfig
import app.rover.buffer.ByteReader
import app.session.core.Addressable
import app.session.core.BufferPacket
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack
import device.link.Device2
import device.link.LinkProvider

import app.util.ByteConverter
/**
 * 无人机仿真器
 */
abstract class EmulatorUav(
    ec: LinkProvider,
    profile: Device2.Profile) : Device2(ec, profile) {

    //region ### 编码 ###

    abstract fun getDeviceInfo(): ModuleHost

    /**
     * The block holds start time, deadline, the address decoded from hex, series, model, two zero
     * shorts, then the three text lengths and one skipped byte. After these come the serial number
     * (16 bytes), product name (16) and device name (32), each UTF-8, zero-padded and cut to fit.
     * A length byte holds the full encoded size, so a 20-byte serial number reports 20 while 16
     * bytes are copied.
     */
    open fun encodeInfo(): ByteArray {
        val info = getDeviceInfo()
        return if (info is ModuleHandler) {
            ByteReader(96).apply {
                writeUnsignedInt(info.startTime)
                writeUnsignedInt(info.deadline)
                writeBytes(ByteConverter.hexToBytes(info.hexAddress))
                writeUnsignedShortValue(profile.series)
                writeUnsignedShortValue(profile.model)
                writeUnsignedShortValue(0)
                writeUnsignedShortValue(0)
                val snBytes = profile.sn.toByteArray()
                writeUnsignedByte(snBytes.size)
                val productNameBytes = profile.productName.toByteArray()
                writeUnsignedByte(productNameBytes.size)
                val deviceNameBytes = profile.deviceName.toByteArray()
                writeUnsignedByte(deviceNameBytes.size)
                advance(1)
                writeBytes(ByteArray(16).apply {
                    snBytes.copyInto(this, 0, 0, minOf(snBytes.size, 16))
                })
                writeBytes(ByteArray(16).apply {
                    productNameBytes.copyInto(this, 0, 0, minOf(productNameBytes.size, 16))
                })
                writeBytes(ByteArray(32).apply {
                    deviceNameBytes.copyInto(this, 0, 0, minOf(deviceNameBytes.size, 32))
                })
            }.buffer
        }else byteArrayOf()
    }
    //endregion

    //region ### IO ###
    /**
     * The network inspector's read of an XLink register (0x82, length, register) sent to this device: answered with the
     * request, then the value, with ack flag 3. False for any other frame.
     */
    fun answerRegisterRead(request: XLinkHSMessagePack, endpoint: Addressable, value: Long): Boolean {
        val data = request.payload
        // Only an 8-byte request starting with 0x82 and addressed to this device's own profile
        // address is answered. The reply payload is those 8 bytes followed by 4 value bytes.
        if (data.size != 8 || data[0] != 0x82.toByte() || endpoint != profile.address) return false
        context.link.send(XLinkHSMessagePack().apply {
            ackFlag = 3
            address = endpoint.payload
            payload = data + ByteReader(4).writeUnsignedInt(value).buffer()
        }.buffer, endpoint)
        return true
    }

    /**
     * 发送空中发现数据包
     */
    open fun sendDiscovery(endpoint: Addressable) {
        // A SocketConfig endpoint fills the header the same way as in EmulatorRcACS2.sendPayload.
        XLinkHSMessagePack().prepare {
            if (endpoint is SocketConfig) {
                dataType = 0
                channel = endpoint.flags
                subType = endpoint.port
                ackFlag = endpoint.timeout
                version = endpoint.version
                sequence = endpoint.mode
                flags = endpoint.channel
            }
            address = endpoint.payload
        }.invoke {
            val data = encodeInfo()
            // The size 12 plus the info leaves room for two fixed bytes, the series, a 4-byte
            // address and four bytes of flags and length. With a null address the info starts
            // right after those four bytes and the last four bytes stay zero.
            val realData = ByteArray(data.size+12).apply {
                this[0] = 0x48.toByte()
                this[1] = 0x53.toByte()
                this[2] = profile.series.toByte()
                this[3] = (profile.series shr 8).toByte()
                val address = profile.address.payload
                var offset = 4
                address?.forEach {
                    this[offset++] = it
                }
                this[offset+0] = 1
                this[offset+1] = 0
                // The info length goes low byte first: a 96-byte block writes 0x60 then 0x00.
                this[offset+2] = data.size.toByte()
                this[offset+3] = (data.size shr 8).toByte()
                offset += 4
                for (it in data) {
                    this[offset++] = it
                }
            }
            BufferPacket(realData)
        }.apply {
            context.link.send(buffer, endpoint)
        }
    }

    /**
     * 发送空中配对数据包
     */
    open fun sendPairing(dls: ControlPacket, endpoint: Addressable) {
        pairing.answer(dls.buffer, endpoint)
    }

    /** Its id as its find reports it: its controller module's. */
    override fun pairingId(): String = (getDeviceInfo() as? ModuleHandler)?.hexAddress ?: ""
    //endregion
}
