/*
 * Turns a level into an RPM value of 2000 per level, so 3 gives 6000.
 */
package com.ralranix.agri.operation.ugv.r.device.module.fogcannon.calibration

object RpmFormula : (Int) -> Int {
    override fun invoke(level: Int): Int {
        return (2 * 1000 * level)
    }
}
