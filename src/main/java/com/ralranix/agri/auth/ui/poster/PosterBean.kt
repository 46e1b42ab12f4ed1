/*
 * Immutable poster record with detail title and URL, image URL, integer size and show flag.
 */
package com.ralranix.agri.auth.ui.poster

import androidx.annotation.Keep

@Keep
data class PosterBean(
    val detailTitle: String,
    val detailUrl: String,
    val imgUrl: String,
    val imgHeight: Int,
    val imgWidth: Int,
    val isShow: Int,
)
