/*
 * Holds the fields of an outgoing IoT message and, on each getBuffer call, builds an IotMessage
 * with a single recipient, a timestamp in seconds and a Base64 body, then writes it as one
 * newline-terminated JSON line.
 */
package app.iot.response

import android.util.Base64
import app.rover.buffer.TimeUtils
import app.session.core.Packet
import com.ralranix.agri.operation.session.link.iot.model.IotMessage
import com.ralranix.agri.operation.session.util.JsonUtils

class IotMessagePack : Packet {
    var messageId: Long = 0
    var to: String? = null
    var subject: String? = null
    var body: ByteArray? = null

    override fun getBuffer(): ByteArray {
            val iotMessage = IotMessage()
            iotMessage.message_id = messageId
            iotMessage.to = arrayOf<IotMessage.To>(IotMessage.To(to))
            // The timestamp is taken when the buffer is built, so each call stamps a fresh time.
            iotMessage.created_at = TimeUtils.nowSeconds()
            iotMessage.subject = subject
            // NO_WRAP keeps line breaks out of the Base64 text, so the trailing newline stays the
            // only line terminator.
            iotMessage.body = Base64.encodeToString(body, Base64.NO_WRAP)
            return "${JsonUtils.getGson().toJson(iotMessage)}\n".toByteArray()
        }

    override fun toString(): String {
        return "IotMessagePack(inclementId=$messageId, subscribe=$to, subject=$subject, body=${body?.contentToString()}, device_id=null, message=null)"
    }
}
