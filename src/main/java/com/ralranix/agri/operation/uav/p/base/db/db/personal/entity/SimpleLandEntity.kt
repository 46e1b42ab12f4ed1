/*
 * One land record stored as flat columns: its identifiers, its linked field and contract, its
 * center coordinates, its region ids and names, its boundary size and count, and its update times.
 */
package com.ralranix.agri.operation.uav.p.base.db.db.personal.entity

/**
 * Because this is a data class, equals, hashCode and copy cover all twenty-one constructor
 * properties, so two records are equal only if every column matches.
 */
data class SimpleLandEntity(
    var id:Long,
    var guid: String,
    var field_id: Long,
    var field_guid: String,
    var type: Int,
    var source: Int,
    var name: String,
    var contract_id: Long,
    var contract_uid: String ,
    var center_lat: Double,
    var center_lng: Double,
    var area_id: Long,
    var area_name: String,
    var province_id: Long,
    var province_name: String,
    var city_id: Long,
    var city_name: String,
    var bound_area_size: Double,
    var bound_count: Int,
    var update_microts: Long,
    var update_at: Long
)
