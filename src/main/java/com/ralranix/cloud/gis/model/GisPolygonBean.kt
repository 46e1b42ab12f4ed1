/*
 * Pairs an integer id with geometry text; both fields stay mutable.
 */
package com.ralranix.cloud.gis.model

data class GisPolygonBean(
    var id: Int,
    var geometry: String
)
