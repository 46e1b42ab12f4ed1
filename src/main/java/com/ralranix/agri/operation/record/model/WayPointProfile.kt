/*
 * Six Int fields, including an index, start and end waypoints and a row number.
 */
package com.ralranix.agri.operation.record.model

data class WayPointProfile(
    val index: Int,
    val start_wp: Int,
    val end_wp: Int,
    val row_num: Int,
    val trans_type: Int,
    val work_area: Int
)
