/*
 * Holds one lazily built Gson that writes NaN and infinite floats instead of throwing, and parses
 * JSON to a class, giving null for null or empty input.
 */
package com.ralranix.agri.operation.session.util

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object JsonUtils {

    private val gson = lazy {
        GsonBuilder().let {
            it.serializeSpecialFloatingPointValues()
            it.create()
        }
    }

    @JvmStatic
    fun getGson(): Gson = gson.value

    @JvmStatic
    fun <T> fromJson2(json: String?, clazz: Class<T>): T? {
        if (TextUtils.isEmpty(json)) {
            return null
        }
        return getGson().fromJson(json, clazz)
    }

}
