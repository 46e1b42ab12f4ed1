package app.uav.base.safety

import app.geo.coordinates.kit.KitUtil
import app.res2.NoFly

/**
 * The safety checks that a flight command runs before it is sent. [Checker.prepare] makes sure
 * that the no-fly store which those checks read is open (the Application opens it at start; a
 * screen that runs before it, or after it failed, opens it here).
 */
object FlightSafety {
    @JvmField
    val checker = Checker()

    class Checker {
        fun prepare() {
            if (!NoFly.initialized) {
                NoFly.`init$default`(NoFly.INSTANCE, KitUtil.getApplication(), null, 2)
            }
        }
    }
}
