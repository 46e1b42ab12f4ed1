/*
 * Parsed update API response: status code, message and the release payload.
 */
package com.ralranix.agri.operation.update.model

data class AppApiResult(val data: Data, val status_code: Int, val message: String)
