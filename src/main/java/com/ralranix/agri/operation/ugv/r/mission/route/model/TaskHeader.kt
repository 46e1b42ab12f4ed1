/*
 * Holds three integer header values and makes field-by-field copies of itself through clone.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.model

class TaskHeader : Cloneable {
    var len = 0
    var mode = 0
    var id = 0

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): TaskHeader {
        return super.clone() as TaskHeader
    }
}
