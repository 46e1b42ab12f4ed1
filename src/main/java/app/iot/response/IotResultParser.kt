package app.iot.response

import app.session.core.ResultCallback
import com.ralranix.agri.operation.session.util.JsonUtils

/**
 * Decodes a reply of the cloud relay, one JSON object as UTF-8 bytes, into the given class.
 */
open class IotResultParser<T>(private val type: Class<T>) : ResultCallback<T> {
    override fun onResult(data: ByteArray?): T? = JsonUtils.fromJson2(data?.toString(Charsets.UTF_8), type)
}
