package com.ralranix.agri.operation.session.protocol.selvemex.model

/**
 * A request to the SelveMex device: the path it is addressed to and its parameters travel in the
 * JSON body beside the model's own fields.
 */
open class SelveMexRequest(val path: String) {

    val params: MutableMap<String, Any?> = LinkedHashMap()

    fun addParam(key: String, value: Any?) {
        params[key] = value
    }
}
