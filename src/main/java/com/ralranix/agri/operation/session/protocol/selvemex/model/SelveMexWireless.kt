/*
 * Models a wireless-list exchange tied to the "/wireless/list" path. getBuffer serializes the
 * object to JSON. setBuffer parses a JSON reply and copies its network list, status and message
 * into this same instance.
 */
package com.ralranix.agri.operation.session.protocol.selvemex.model

import com.google.gson.Gson
import com.ralranix.agri.operation.session.protocol.BufferDeserializable
import com.ralranix.agri.operation.session.protocol.BufferSerializable
import com.ralranix.agri.operation.session.util.JsonUtils

class SelveMexWireless : SelveMexRequest("/wireless/list"), BufferSerializable, BufferDeserializable {
    var data: Data
    var status: Int = 0
    var message: String = ""
    var success: Boolean = false

    init {
        data = Data()
    }

    override fun getBuffer(): ByteArray {
        return JsonUtils.getGson().toJson(this).toByteArray()
    }

    /**
     * success is worked out from status, not read from the reply. A status of 200 gives true. Any
     * other value gives false, including 0 when the reply has no status.
     */
    override fun setBuffer(buffer: ByteArray) {
        val resultString = String(buffer)
        val selvemexData = Gson().fromJson<SelveMexWireless>(resultString, SelveMexWireless::class.java)
        data.wirelesses = selvemexData.data.wirelesses;
        this.status = selvemexData.status;
        this.message = selvemexData.message;
        this.success = this.status == 200;
    }

    class Data {
        var wirelesses: List<Wireless> = arrayListOf()
    }

    data class Wireless(
        val ssid: String,
        val password: String?,
        val networkType: String?,
        val auth: String?,
        val encryption: String?,
        val isRem: Boolean
    )
}
