package com.ralranix.agri.operation.session.protocol.selvemex.model

/**
 * A request to the SelveMex device: the path it is addressed to travels in the JSON body beside the
 * model's own fields.
 */
open class SelveMexRequest(val path: String)
