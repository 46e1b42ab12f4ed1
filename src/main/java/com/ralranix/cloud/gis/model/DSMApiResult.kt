/*
 * Carries status, typed data and a message that may be omitted, as an ApiResponse.
 */
package com.ralranix.cloud.gis.model

import app.cloud.res.ApiResponse

data class DSMApiResult<T>(
    val status: Int,
    val message: String = "",
    val data: T
) : ApiResponse<T>
