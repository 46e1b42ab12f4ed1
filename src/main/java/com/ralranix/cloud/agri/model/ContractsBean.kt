/*
 * Holds total_count, position, Data records and a deletes list of strings; data and deletes
 * default to empty ArrayLists when the constructor omits them.
 */
package com.ralranix.cloud.agri.model

data class ContractsBean(
        val total_count: Int,
        val position: Long,
        val data: List<Data> = ArrayList(),
        val deletes: List<String> = ArrayList()
) {
    /**
     * All fields have defaults, so Data() yields id -1, empty strings, zero numbers and an empty
     * Range.
     */
    data class Data(
            val id: Long = -1,
            val guid: String = "",
            val name: String = "",
            val crop: String = "",
            val area_size: Double = 0.0,
            val unit_price: Double = 0.0,
            val start_at: Long = 0,
            val end_at: Long = 0,
            val lat: Double = 0.0,
            val lng: Double = 0.0,
            val address: String = "",
            val range: Range = Range(),
            val description: String = "",
            val user_uid: String = "",
            val spray_area_size: Double = 0.0,
            val survey_area_size: Double = 0.0,
            val update_microts: Long = 0
    )

    /**
     * Defaults to type 0 and an empty targets list.
     */
    data class Range(
            val type: Int = 0,
            val targets: List<String> = ArrayList()
    )
}
