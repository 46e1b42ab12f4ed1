/*
 * Pairs a url with bounds held as Double arrays in a mutable list.
 */
package com.ralranix.cloud.cma.model

data class CmaBean(
    val bounds: MutableList<Array<Double>>,
    val url: String
)
