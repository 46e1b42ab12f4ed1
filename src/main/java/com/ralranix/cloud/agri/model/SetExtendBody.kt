/*
 * Immutable holder pairing one guid with a list of string key-value entries.
 */
package com.ralranix.cloud.agri.model

data class SetExtendBody(
    val guid: String,
    val extends: List<Extend>
) {
    data class Extend(
        val key: String,
        val value: String
    )
}
