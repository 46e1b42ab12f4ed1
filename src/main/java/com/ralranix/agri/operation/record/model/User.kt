/*
 * Immutable value of a user's identifiers, names, title and team.
 */
package com.ralranix.agri.operation.record.model

data class User(
    val guid: String,
    val name: String,
    val nickname: String,
    val team_guid: String,
    val team_name: String,
    val title: String
)
