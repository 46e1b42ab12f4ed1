/*
 * Aggregates one record of user, equipment, fields, routes and description with a version and
 * creation time. Only ground_station is var, so it alone can be reassigned after construction.
 */
package com.ralranix.agri.operation.record.model

data class TaskRecord(
    val guid: String,
    val version: Int,
    val user: User,
    var ground_station: GroundStation,
    val remote_control: RemoteControl,
    val rtk_station: RtkStation,
    val machine: Machine,
    val field_type: Int,
    val fields: List<Field>,
    val scene: Int,
    val route: List<Route>,
    val description: Description,
    val create_at: Long
) {
    /**
     * Version values one to four, for comparison with the version field.
     */
    companion object {
        const val VERSION_1 = 0x01
        const val VERSION_2 = 0x02
        const val VERSION_3 = 0x03
        const val VERSION_4 = 0x04
    }
}
