/*
 * Shows a route build failure. It disables upload, reports the error to the build callback, then
 * chooses a message by error type and writes it into the warning view, which it makes visible. A
 * TopologyException gets a localized resource string. A RouteBuildException with codes 4096 to
 * 4099 gets a fixed constant name, and its other codes get the same resource string. Any other
 * error shows its own message, or an empty string when it has none.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.common.ResUtils
import com.vividsolutions.jts.geom.TopologyException
import com.ralranix.agri.operation.uav.p.base.exception.RouteBuildException

class ShowBuildErrorAction(val handler: BuildErrorHandler,val error:Throwable):()->Unit {
    override fun invoke() {
        handler.combine.let {
            // This default stays only if a resource lookup below throws.
            var msg = "[String Error]"
            with(it){
                (findViewCached(ResourceIds.btn_upload) as Button).isEnabled = false
                // The callback hears of the failure before the message is chosen or shown.
                it.buildCallback?.onBuildFailed(it.project,error)
                if (error is TopologyException) {
                    try {
                        msg =
                            ResUtils.getString(StringResources.p_uav_route_create_error3)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (error is RouteBuildException) {
                    when (error.errorCode) {
                        4096 -> msg = "ERROR_NO_GIS_DATA"
                        4097 -> msg = "ERROR_GIS_DATA_EMPTY"
                        4098 -> msg = "ERROR_INIT_FAILURE"
                        4099 -> msg = "ERROR_BUILD_EMPTY_ROUTE"
                        else -> {
                            try {
                                msg = ResUtils.getString(StringResources.p_uav_route_create_error3)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                } else {
                    msg = error.message ?: ""
                }
            }
            with(handler.combine) {
                (findViewCached(ResourceIds.tv_warning) as TextView).text = msg
                (findViewCached(ResourceIds.tv_warning) as TextView).visibility = View.VISIBLE
            }
        }
    }
}
