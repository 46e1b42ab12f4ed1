/*
 * Reports a message twice: as a 2000 ms error toast on the application held by KitUtil, which must
 * already be set or requireNonNull throws, and as speech through MessageBusHolder's engine.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav

import android.content.Context
import app.device.monitor.CacheWarmer
import app.geo.coordinates.kit.KitUtil
import app.speech.MessageBus
import app.speech.MessageBusHolder
import java.util.Objects
import es.dmoral.toasty.Toasty

class QaTestToastWarmer : CacheWarmer {
    override fun warm(context: Context, message: String) {
        val app = KitUtil.application
        Objects.requireNonNull(app, "KitUtil must preDeploy!")
        Toasty.error(app, message, 2000).show()
        (MessageBusHolder.getEngine() as MessageBus).speak(message)
    }

}
