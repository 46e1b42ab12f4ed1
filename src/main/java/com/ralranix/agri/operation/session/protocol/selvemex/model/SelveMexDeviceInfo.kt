package com.ralranix.agri.operation.session.protocol.selvemex.model

import com.ralranix.agri.operation.session.protocol.BufferDeserializable
import com.ralranix.agri.operation.session.protocol.BufferSerializable
import com.ralranix.agri.operation.session.util.JsonUtils

/**
 * Asks the SelveMex device for its description. The reply's status, message and success are read back; success is status 200.
 */
class SelveMexDeviceInfo : SelveMexRequest("/device/info"), BufferSerializable, BufferDeserializable {
    var status: Int = 0
    var message: String = ""
    var success: Boolean = false
    /** The reply's data, in the repository's own shape (the JSON keys are its field names). */
    var data: com.ralranix.geo.selvemex.device.model.SelveMexStatus.DeviceInfo? = null

    override fun getBuffer(): ByteArray = JsonUtils.getGson().toJson(this).toByteArray()

    override fun setBuffer(buffer: ByteArray) {
        val reply = JsonUtils.getGson().fromJson(String(buffer), SelveMexDeviceInfo::class.java)
        status = reply.status
        message = reply.message ?: ""
        success = status == 200
        data = reply.data
    }
}
