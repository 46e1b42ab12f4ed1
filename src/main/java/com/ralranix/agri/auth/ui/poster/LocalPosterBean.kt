/*
 * Mutable poster record with an integer display flag, target URL and string map.
 */
package com.ralranix.agri.auth.ui.poster

import androidx.annotation.Keep

@Keep
data class LocalPosterBean(
    var isDisplay: Int,
    var targetUrl: String,
    var filePathMap: MutableMap<String, String>
)
