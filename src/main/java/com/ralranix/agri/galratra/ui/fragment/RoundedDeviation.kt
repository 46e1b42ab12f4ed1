/*
 * Gives the device deviation rounded half-up to two decimals, e.g. 2.346 becomes 2.35.
 */
package com.ralranix.agri.galratra.ui.fragment

import app.rtk.config.RtkHolder
import java.math.BigDecimal
import java.math.RoundingMode

object RoundedDeviation : () -> Double {

    override fun invoke(): Double {
        return BigDecimal(RtkHolder.device.stats.deviation).setScale(2, RoundingMode.HALF_UP).toDouble()
    }

}
