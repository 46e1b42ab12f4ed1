/*
 * Describes one reportable condition, identified by its id, with a category, message, level and
 * enabled flag, plus a state whose every assignment stamps updateAt with the current time.
 * Equality and hashing use only id, so two instances with the same id count as the same problem in
 * hash-based collections. Instances pass through a Parcel in a fixed field order, and
 * writeToParcel and the Parcel constructor must keep that order in step.
 */
package com.ralranix.agri.operation.uav.p.base.model.problem

import android.os.Parcel
import android.os.Parcelable

class Problem: Parcelable {
    constructor()
    constructor(id: String){
        this.id = id
    }
    constructor(id: String, category: Int){
        this.id = id
        this.category = category
    }
    constructor(id: String, category: Int, message: String?){
        this.id = id
        this.category = category
        this.message = message
    }

    var id: String? = null
    var enabled: Boolean = true

    var category = 0
    var message: String? = null
    var level= 0

    /**
     * Setting state records the time in updateAt. For example, assigning STATE_OCCUR at time T
     * leaves updateAt equal to T.
     */
    var state = 0
        set(value) {
            field = value
            updateAt = System.currentTimeMillis()
        }
    var updateAt = 0L

    /**
     * True only for STATE_OCCUR and STATE_PERSISTS. STATE_NONE, STATE_AWAY and unknown values
     * count as no problem.
     */
    fun hasProblem() : Boolean{
        return state == STATE_OCCUR || state == STATE_PERSISTS
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as Problem
        return id == other.id
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(category)
        dest.writeString(message)
        dest.writeInt(level)
        dest.writeInt(state)
        dest.writeLong(updateAt)
        dest.writeByte((if (enabled) 1 else 0).toByte())
    }

    constructor(parcel: Parcel) {
        id = parcel.readString()
        category = parcel.readInt()
        message = parcel.readString()
        level = parcel.readInt()
        // Assigning state runs its setter and overwrites updateAt with the current time, so
        // updateAt must be read after this line to keep the parceled value.
        state = parcel.readInt()
        updateAt = parcel.readLong()
        enabled = parcel.readByte().toInt() != 0
    }

    companion object CREATOR : Parcelable.Creator<Problem> {
        const val STATE_NONE = 0
        const val STATE_OCCUR = 1
        const val STATE_PERSISTS = 2
        const val STATE_AWAY = 3
        const val LEVEL_NOTHING = 0
        const val LEVEL_WARNING = 1
        const val LEVEL_CRITICAL = 2
        override fun createFromParcel(parcel: Parcel): Problem {
            return Problem(parcel)
        }

        override fun newArray(size: Int): Array<Problem?> {
            return arrayOfNulls(size)
        }
    }

}
