/*
 * Holds the spray-cannon settings for a route task as a mutable object. Gson maps it to and from
 * JSON using the snake_case name on each field, and load and save copy it to and from an
 * AppPreferences file under camelCase keys. The init block sets the starting values and overrides
 * some field initializers. clone gives a copy whose pump array is separate, and getFanLevel
 * reduces the two fan values to one clamped level. configName moves only through JSON, since load
 * and save never read or write it.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build

import android.content.Context

import app.prefs.AppPreferences

import com.google.gson.annotations.SerializedName

import kotlin.math.max
import kotlin.math.min

class CannonOption : Cloneable {
    @SerializedName("config_name")
    var configName: String? = null

    @SerializedName("dosage")
    var dosage: Double = 0.0

    @SerializedName("pump_enabled")
    var pumpEnabled: BooleanArray = booleanArrayOf(true, true)

    @SerializedName("pitch_synchronous_control")
    var pitchSynchronousControl: Boolean = false

    @SerializedName("yaw_synchronous_control")
    var yawSynchronousControl: Boolean = false

    @SerializedName("pitch_symmetry")
    var pitchSymmetry: Boolean = false

    @SerializedName("pitch_swing")
    var pitchSwing: Boolean = false

    @SerializedName("yaw_symmetry")
    var yawSymmetry: Boolean = false

    @SerializedName("yaw_swing")
    var yawSwing: Boolean = false


    @SerializedName("pitch_speed")
    var pitchSpeed: Int = 0

    @SerializedName("yaw_speed")
    var yawSpeed: Int = 0

    @SerializedName("left_start_pitch_angle")
    var leftStartPitchAngle: Int = 0

    @SerializedName("right_start_pitch_angle")
    var rightStartPitchAngle: Int = 0

    @SerializedName("left_start_yaw_angle")
    var leftStartYawAngle: Int = 0

    @SerializedName("right_start_yaw_angle")
    var rightStartYawAngle: Int = 0

    @SerializedName("left_end_pitch_angle")
    var leftEndPitchAngle: Int = 0

    @SerializedName("right_end_pitch_angle")
    var rightEndPitchAngle: Int = 0

    @SerializedName("left_end_yaw_angle")
    var leftEndYawAngle: Int = 0

    @SerializedName("right_end_yaw_angle")
    var rightEndYawAngle: Int = 0

    @SerializedName("left_fan_percent")
    var leftFanPercent: Int = 0

    @SerializedName("right_fan_percent")
    var rightFanPercent: Int = 0

    @SerializedName("left_atom_level")
    var leftAtomLevel: Int = 0

    @SerializedName("right_atom_level")
    var rightAtomLevel: Int = 0

    /**
     * Runs after the field initializers, so its values win: pitchSymmetry and yawSymmetry start
     * true and the atom levels start at 6, even though their declarations give false and 0.
     * Because the class has a no-argument constructor, Gson deserialization runs this block too,
     * so a field missing from the JSON keeps the value set here.
     */
    init {
        this.dosage = 0.0
        this.pumpEnabled = booleanArrayOf(true, true)
        this.pitchSynchronousControl = false
        this.yawSynchronousControl = false
        this.pitchSymmetry = true
        this.pitchSwing = false
        this.yawSymmetry = true
        this.yawSwing = false
        this.pitchSpeed = 120
        this.yawSpeed = 180
        this.leftStartPitchAngle = 30
        this.rightStartPitchAngle = 30
        this.leftStartYawAngle = 90
        this.rightStartYawAngle = 90
        this.leftEndPitchAngle = 30
        this.rightEndPitchAngle = 30
        this.leftEndYawAngle = 90
        this.rightEndYawAngle = 90
        this.leftFanPercent = 0
        this.rightFanPercent = 0
        this.leftAtomLevel = 6
        this.rightAtomLevel = 6
    }

    /**
     * The clone gets its own copy of the pumpEnabled array, so writing pumpEnabled[i], or calling
     * load(), on either object leaves the other unchanged.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {

        // super.clone copies every field shallowly, which would leave both objects holding the
        // same array; the also block swaps in a copy before the clone is returned.
        return (super.clone() as CannonOption).also { it.pumpEnabled = pumpEnabled.clone() }
    }

    // Fan level limited to the range 0..8
    fun getFanLevel(): Int {
        // The upper bound is checked first and against the larger side, so one side above 8 gives
        // 8 even when the other side is lower or negative. For example, left 3 and right 10 return
        // 8, and left -1 and right 9 also return 8.
        return if (max(leftFanPercent, rightFanPercent) > 8.0) {
            8.0.toInt()
        } else if (min(leftFanPercent, rightFanPercent) < 0) {
            0.0.toInt()
        } else {
            // Both sides are within 0..8 here, so the smaller one is the level; left 4 and right 6
            // return 4.
            min(leftFanPercent, rightFanPercent)
        }
    }

    /**
     * Overwrites every field except configName from the named preferences file. Keys absent from
     * the file fall back to the defaults given here, and for the pumps (false) and atom levels (0)
     * these differ from the init values (true and 6).
     */
    fun load(context: Context, fileName: String = "r_ugv_task_cannon_option") {
        AppPreferences(context, fileName).let {
            this.dosage = it.getDouble("dosage", 0.0)
            // Writes into the existing array rather than replacing it, so any object sharing this
            // array sees the change.
            pumpEnabled[0] = it.getBoolean("pumpEnabled1", false)
            pumpEnabled[1] = it.getBoolean("pumpEnabled2", false)
            pitchSynchronousControl = it.getBoolean("pitchSynchronousControl", false)
            yawSynchronousControl = it.getBoolean("yawSynchronousControl", false)
            pitchSymmetry = it.getBoolean("pitchSymmetry", true)
            pitchSwing = it.getBoolean("pitchSwing", false)
            yawSwing = it.getBoolean("yawSwing", false)
            yawSymmetry = it.getBoolean("yawSymmetry", true)
            pitchSpeed = it.getInt("pitchSpeed", 120)
            yawSpeed = it.getInt("yawSpeed", 180)
            leftStartPitchAngle = it.getInt("leftStartPitchAngle", 30)
            rightStartPitchAngle = it.getInt("rightStartPitchAngle", 30)
            leftStartYawAngle = it.getInt("leftStartYawAngle", 90)
            rightStartYawAngle = it.getInt("rightStartYawAngle", 90)
            leftEndPitchAngle = it.getInt("leftEndPitchAngle", 30)
            rightEndPitchAngle = it.getInt("rightEndPitchAngle", 30)
            leftEndYawAngle = it.getInt("leftEndYawAngle", 90)
            rightEndYawAngle = it.getInt("rightEndYawAngle", 90)
            leftFanPercent = it.getInt("leftFanPercent", 0)
            rightFanPercent = it.getInt("rightFanPercent", 0)
            leftAtomLevel = it.getInt("leftAtomLevel", 0)
            rightAtomLevel = it.getInt("rightAtomLevel", 0)
        }
    }


    /**
     * Uses exactly the keys load reads, so the two methods must be edited together when a field is
     * added or renamed; configName is not written.
     */
    fun save(context: Context, fileName: String = "r_ugv_task_cannon_option") {
        AppPreferences(context, fileName).let {
            it.putValue("dosage", dosage)
            it.putValue("pumpEnabled1", pumpEnabled[0])
            it.putValue("pumpEnabled2", pumpEnabled[1])
            it.putValue("pitchSynchronousControl", pitchSynchronousControl)
            it.putValue("yawSynchronousControl", yawSynchronousControl)
            it.putValue("pitchSymmetry", pitchSymmetry)
            it.putValue("pitchSwing", pitchSwing)
            it.putValue("yawSymmetry", yawSymmetry)
            it.putValue("yawSwing", yawSwing)
            it.putValue("pitchSpeed", pitchSpeed)
            it.putValue("yawSpeed", yawSpeed)
            it.putValue("leftStartPitchAngle", leftStartPitchAngle)
            it.putValue("rightStartPitchAngle", rightStartPitchAngle)
            it.putValue("leftStartYawAngle", leftStartYawAngle)
            it.putValue("rightStartYawAngle", rightStartYawAngle)
            it.putValue("leftEndPitchAngle", leftEndPitchAngle)
            it.putValue("rightEndPitchAngle", rightEndPitchAngle)
            it.putValue("leftEndYawAngle", leftEndYawAngle)
            it.putValue("rightEndYawAngle", rightEndYawAngle)
            it.putValue("leftFanPercent", leftFanPercent)
            it.putValue("rightFanPercent", rightFanPercent)
            it.putValue("leftAtomLevel", leftAtomLevel)
            it.putValue("rightAtomLevel", rightAtomLevel)
        }
    }

    override fun toString(): String {
        // contentToString prints the two pump flags rather than the array's identity.
        return "CannonOption(configName=$configName, dosage=$dosage, pumpEnabled=${pumpEnabled.contentToString()}, " +
                "pitchSynchronousControl=$pitchSynchronousControl, yawSynchronousControl=$yawSynchronousControl, " +
                "pitchSwing=$pitchSwing, pitchSymmetry=$pitchSymmetry, yawSwing=$yawSwing, yawSymmetry=$yawSymmetry, " +
                "pitchSpeed=$pitchSpeed, yawSpeed=$yawSpeed, leftStartPitchAngle=$leftStartPitchAngle, " +
                "rightStartPitchAngle=$rightStartPitchAngle, leftStartYawAngle=$leftStartYawAngle, " +
                "rightStartYawAngle=$rightStartYawAngle, leftEndPitchAngle=$leftEndPitchAngle, " +
                "rightEndPitchAngle=$rightEndPitchAngle, leftEndYawAngle=$leftEndYawAngle, " +
                "rightEndYawAngle=$rightEndYawAngle, leftFanPercent=$leftFanPercent, " +
                "rightFanPercent=$rightFanPercent, leftAtomLevel=$leftAtomLevel, rightAtomLevel=$rightAtomLevel)"
    }


}
