package com.ralranix.agri.operation.session.protocol.selvemex.model

import com.ralranix.agri.operation.session.protocol.BufferDeserializable
import com.ralranix.agri.operation.session.protocol.BufferSerializable
import com.ralranix.agri.operation.session.util.JsonUtils

/**
 * Joins the device to a wireless network (parameters "ssid" and "password"). The reply's status, message and success are read back; success is status 200.
 */
class SelveMexWirelessConnect : SelveMexRequest("/wireless/connect"), BufferSerializable, BufferDeserializable {
    var status: Int = 0
    var message: String = ""
    var success: Boolean = false

    override fun getBuffer(): ByteArray = JsonUtils.getGson().toJson(this).toByteArray()

    override fun setBuffer(buffer: ByteArray) {
        val reply = JsonUtils.getGson().fromJson(String(buffer), SelveMexWirelessConnect::class.java)
        status = reply.status
        message = reply.message ?: ""
        success = status == 200
    }
}
