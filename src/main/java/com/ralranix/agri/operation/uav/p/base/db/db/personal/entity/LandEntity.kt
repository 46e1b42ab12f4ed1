/*
 * Holds one land record as a mutable data class and builds it from a synced land item. Every
 * property has a default, so the no-argument constructor that from relies on works, and any
 * property it does not copy keeps its default.
 */
package com.ralranix.agri.operation.uav.p.base.db.db.personal.entity

import com.ralranix.cloud.agri.model.SyncLandsBean

data class LandEntity(
    var id: Long = 0L,
    var guid: String = "",
    var field_id: Long = 0L,
    var field_guid: String = "",
    var type: Int = 0,
    var source: Int = 0,
    var name: String = "",

    var contract_id: Long = 0L,

    var contract_uid: String = "",

    var center_lat: Double = 0.0,
    var center_lng: Double = 0.0,
    var area_id: Long = 0L,
    var area_name: String = "",
    var province_id: Long = 0L,
    var province_name: String = "",
    var city_id: Long = 0L,
    var city_name: String = "",
    var bound_area_size: Double = 0.0,
    var bound_count: Int = 0,
    var update_microts: Long = 0L,
    var update_at: Long = 0L,
    var content: String? = null,
) {
    companion object {
        /**
         * Copies the bean property by property. It never sets content, so content stays null.
         */
        fun from(bean:SyncLandsBean.LandsItem):LandEntity {
            return LandEntity().apply {
                // The entity's id and guid come from the container field. Its field_id and
                // field_guid keep the bean's own field values, so the two pairs can differ.
                id=bean.container_field_id
                guid=bean.container_field_guid
                area_id = bean.area_id
                area_name = bean.area_name
                bound_area_size = bean.bound_area_size
                bound_count = bean.bound_count
                center_lat = bean.center_lat
                center_lng = bean.center_lng
                city_id = bean.city_id
                city_name = bean.city_name
                field_guid = bean.field_guid
                field_id = bean.field_id
                name = bean.name
                province_id = bean.province_id
                province_name = bean.province_name
                source = bean.source
                type = bean.type
                update_at = bean.update_at
                update_microts = bean.update_microts
                // The contract values may be null in the bean. When they are, they fall back to an
                // empty string and 0L, the same as the defaults.
                contract_uid = bean.contract_uid?:""
                contract_id = bean.contract_id?:0L
            }
        }
    }
}
