/*
 * Mutable message holder addressed to devices or gateways. Every field defaults to null or zero
 * until set.
 */
package com.ralranix.agri.operation.session.link.iot.model

class IotMessage {

    var message_id: Long = 0

    var to: Array<To>? = null

    data class To(
        var device_id: String? = null,
        var gateway_id: String? = null
    )

    var subject: String? = null
    var body: String? = null
    var error_code = 0
    var cause: String? = null

    var created_at: Long = 0
}
