/*
 * Data class for a device record keyed by a byte-array id. Equality and hash code use only the
 * id's contents, so two records with equal id bytes match even when every other field differs.
 */
package com.ralranix.agri.operation.uav.p.base.db.db.personal.entity

import androidx.room.PrimaryKey

data class DeviceEntity(
    @PrimaryKey
    var id: ByteArray,
    var type: Int,
    var name: String,
    var sn: String,
    var address: ByteArray,
    var rawData: ByteArray,
    var description: String,
    var updateAt: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceEntity

        if (!id.contentEquals(other.id)) return false

        return true
    }

    override fun hashCode(): Int {
        return id.contentHashCode()
    }

    override fun toString(): String {
        // Arrays are printed by their contents, not by their identity hashes.
        return "DeviceEntity(id=${id.contentToString()}, type=$type, name='$name', sn='$sn', address=${address.contentToString()}, rawData=${rawData.contentToString()}, description='$description', updateAt=$updateAt)"
    }


}
