/*
 * Every property is var with an empty default, so an instance can start empty and be filled later.
 */
package com.ralranix.cloud.agri.model

data class ShareLandToPersonalBody(
    var fields: MutableList<String> = mutableListOf(),
    var user_uid: String = "",
)
