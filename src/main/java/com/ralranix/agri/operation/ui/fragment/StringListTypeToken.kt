/*
 * A Gson type token that keeps List<String> for generic deserialization.
 */
package com.ralranix.agri.operation.ui.fragment

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
