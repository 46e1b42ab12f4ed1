/*
 * Server payload for the poster request: a list of image entries and a display flag that is
 * compared against 1.
 */
package com.ralranix.agri.auth.ui.poster

import androidx.annotation.Keep

@Keep
data class RespPosterBean(
    val imageList: List<PosterBean>,
    val isDisplay: Int
)
