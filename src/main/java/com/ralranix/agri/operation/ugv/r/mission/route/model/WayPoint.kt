package com.ralranix.agri.operation.ugv.r.mission.route.model

import app.geo2.GeoPoint2

class WayPoint : Cloneable, GeoPoint2 {

    var header = TaskHeader()

    var index = 0
    var holdTime = 0
    var lng = 0.0
    var lat = 0.0
    var height = 0.0
    var speed = 0.0
    var type = 0x01

    /**
     * GeoPoint2 view of lat and lng; writes through either name change the same field.
     */
    override var latitude: Double
        get() = lat
        set(value) {
            lat = value
        }

    override var longitude: Double
        get() = lng
        set(value) {
            lng = value
        }

    constructor() {}

    // True when every bit of the given flag is set in the type mask
    fun isRefType(flag: Int): Boolean {
        return (type and flag) == flag
    }

    override fun toString(): String {
        return "WayPointNew(header=$header, index=$index, holdTime=$holdTime, lng=$lng, lat=$lat, height=$height, speed=$speed, type=$type)"
    }

    /**
     * Shallow copy: the clone shares this TaskHeader instance, so changing its fields changes the
     * original's header too.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): WayPoint {
        return super.clone() as WayPoint
    }
}
