package com.ralranix.agri.operation.uav.p.base.db.db.personal.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Pass id 0 on insert so Room generates the key.
 */
@Entity
data class ContractLandRouteProgressData(
        @PrimaryKey(autoGenerate = true)
        var id: Long,
        var contract_guid: String?,
        var land_guid: String?,
        var land_type: Int,
        var land_revision: Long,
        var route_guid: String?,
        var user_id: String?,
        var device_id: String?,
        var start_time: Long,
        var update_time: Long,
        var progress: String?,

        var reset: Int = 0
)
