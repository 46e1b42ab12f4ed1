/*
 * Pairs a version number, default 0, with raw Gson JSON.
 */
package com.ralranix.cloud.agri.model

import com.google.gson.JsonObject

data class LandJsonBean(var version : Int = 0, var field : JsonObject)
