/*
 * Serializes an IotAuth value to one newline-terminated JSON line for sending, and inherits the
 * parsing of an IotAuthResult reply from IotResultParser.
 */
package app.iot.response

import app.session.core.Packet
import com.ralranix.agri.operation.session.link.iot.model.IotAuth
import com.ralranix.agri.operation.session.link.iot.model.IotAuthResult
import com.ralranix.agri.operation.session.util.JsonUtils

class IotAuthRequest(val auth: IotAuth) : IotResultParser<IotAuthResult>(IotAuthResult::class.java), Packet {
    override fun getBuffer(): ByteArray {
            return "${JsonUtils.getGson().toJson(auth)}\n".toByteArray()
        }
}
