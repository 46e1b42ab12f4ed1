/*
 * Holds the transfer-flight settings that Gson maps to JSON: a default height, speed and terrain
 * flag, plus a list of per-pair Option overrides, each tied to a from and to field id and able to
 * carry guide points. clone makes a field-by-field copy and then gives the copy its own options
 * list. The dirty flag is marked transient, so Gson neither writes nor reads it.
 */
package com.ralranix.agri.operation.uav.p.component.route.model

import com.google.gson.annotations.SerializedName
import com.xaircraft.support.geo.LatLng

class FieldTransfer : Cloneable{
    @SerializedName("height")
    var height: Double = 3.0

    @SerializedName("speed")
    var speed: Double = 3.0

    @SerializedName("terrain_enabled")
    var terrainEnabled: Boolean = false

    @SerializedName("options")
    var options: MutableList<Option> = arrayListOf()

    @Transient
    var dirty: Boolean = false


    @Throws(CloneNotSupportedException::class)
    public override fun clone(): FieldTransfer {
        val clone = super.clone() as FieldTransfer
        // The new list still holds the same Option objects, so changing an Option through the
        // clone also changes it in the original; only adding or removing entries stays separate.
        clone.options = ArrayList(options)
        return clone
    }

    class Option : Cloneable {
        var toFieldId: Long = 0L

        var fromFieldId: Long = 0L

        @SerializedName("height")
        var height: Double = 3.0

        @SerializedName("speed")
        var speed: Double = 3.0

        @SerializedName("terrain_enabled")
        var terrainEnabled: Boolean = false

        @SerializedName("points")
        var guidePoints: MutableList<LatLng> = arrayListOf()

        /**
         * True once the list has at least one point; an empty list means no guide path.
         */
        val isGuideEnabled: Boolean
            get() = guidePoints.size > 0

        @SerializedName("guide_height_mode")
        var guideHeightMode: Int = 0

        @Throws(CloneNotSupportedException::class)
        public override fun clone(): Option {
            val clone = super.clone() as Option
            // Only the list is new; the LatLng points in it are shared with the original.
            clone.guidePoints = ArrayList(guidePoints)
            return clone
        }


    }

}
