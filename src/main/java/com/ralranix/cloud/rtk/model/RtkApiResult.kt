/*
 * Holds an API reply's status code, message and typed payload as an ApiResponse.
 */
package com.ralranix.cloud.rtk.model

import app.cloud.res.ApiResponse

data class RtkApiResult<T> (val status:Int, val message: String, val data: T):ApiResponse<T> {

}
