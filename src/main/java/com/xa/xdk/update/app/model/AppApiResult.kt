/*
 * Holds one reply: a Data payload with a status code and message.
 */
package com.xa.xdk.update.app.model

data class AppApiResult(
    val data: Data,
    val status_code: Int,
    val message: String
)
