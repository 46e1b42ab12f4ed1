/*
 * Supplies the device stats timeouts count, converted to Double.
 */
package com.ralranix.agri.galratra.ui.fragment

import app.rtk.config.RtkHolder

object TimeoutCount : () -> Double {

    override fun invoke(): Double {
        return RtkHolder.device.stats.timeouts.toDouble()
    }

}
