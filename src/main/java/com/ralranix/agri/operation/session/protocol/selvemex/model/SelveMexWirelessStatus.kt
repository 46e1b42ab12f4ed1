/*
 * Models the wireless-status request and its JSON reply. getBuffer writes this whole object out as
 * JSON bytes, while setBuffer decodes a reply with the platform default charset, parses it into a
 * temporary instance and copies status, message and data into this one.
 */
package com.ralranix.agri.operation.session.protocol.selvemex.model

import com.google.gson.Gson
import com.ralranix.agri.operation.session.protocol.BufferDeserializable
import com.ralranix.agri.operation.session.protocol.BufferSerializable
import com.ralranix.agri.operation.session.util.JsonUtils

class SelveMexWirelessStatus : SelveMexRequest(path = "/wireless/status"), BufferSerializable, BufferDeserializable{
    var status: Int = 0
    var message: String = ""


    var success: Boolean = false

    var data: Data? = null


    override fun getBuffer(): ByteArray {

        return JsonUtils.getGson().toJson(this).toByteArray()
    }

    override fun setBuffer(buffer: ByteArray) {
        val str = String(buffer)
        // the payload carries the wireless password, so only its size is logged
        println("TAG SelveMexWirelessStatus: ${buffer.size} bytes")
        // Parsing into a separate instance and copying fields keeps this object in place for
        // whoever holds it.
        val msg = Gson().fromJson(str, SelveMexWirelessStatus::class.java)
        status = msg.status
        message = msg.message

        // The reply's own success field is ignored and success follows the status code alone, so
        // status 200 gives true and 500 gives false.
        success = status == 200
        data = msg.data

    }


    /**
     * Network details of the reply, taken over unchanged from the parsed instance, password
     * included.
     */
    data class Data (

         var auth: String?,
         var bssid: String?,
         var channel: Int,
         var conMode: String?,
         var description: String?,
         var guid: String,
         var mac: String?,
         var name: String,
         var networkType: String?,
         var password: String,
         var receivingRate: Double,
         var signal: String?,
         var ssid: String?,
         var status: String?,
         var transmissionRate: Double,
         var wirelessType: String?,

        )

}
