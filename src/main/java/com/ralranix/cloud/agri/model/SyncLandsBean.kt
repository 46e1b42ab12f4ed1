/*
 * Holds one page of land records with next_offset and remain_count counters, a deletes list of
 * strings and a nullable contract_id.
 */
package com.ralranix.cloud.agri.model

data class SyncLandsBean(

    val items: List<LandsItem>,
    val next_offset :Long,
    val remain_count :Long,
    val deletes: List<String>,
    val contract_id :Long?,
) {
    /**
     * Only contract_id is var, so it can be set after construction; contract_uid and contract_id
     * may be null.
     */
    data class LandsItem(
         val container_field_id: Long,
         val container_field_guid: String,
         val field_id: Long,
         val field_guid: String,
         val type :Int,
         val source :Int,
         val name :String,
         val area_id: Long,
         val area_name :String,
         val bound_area_size :Double,
         val bound_count :Int,
         val center_lat :Double,
         val center_lng :Double,
         val city_id :Long,
         val city_name :String,
         val province_id:Long,
         val province_name  :String,
         val update_at :Long,
         val create_at :Long,
         val update_microts :Long,
         val contract_uid :String?,
         var contract_id :Long?,
    ) {
        // Shortened description with only the main fields
        override fun toString(): String {
            // Labels container_field_guid and container_field_id as guid and id; equals, hashCode
            // and copy still use every property.
            return "LandsItem(bound_area_size=$bound_area_size, center_lat=$center_lat, center_lng=$center_lng, " +
                    "contract_uid='$contract_uid', guid='$container_field_guid', id=$container_field_id, " +
                    "name='$name', type=$type)"
        }
    }
}
