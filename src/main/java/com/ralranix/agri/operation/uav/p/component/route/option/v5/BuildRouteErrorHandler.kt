/*
 * Reports a failed route build on the planning screen, inside a block run through postIfAttached
 * that calls requireView. The block disables the upload button and passes the project and error to
 * the build callback, if one is set. It then writes a chosen message into the warning text view
 * and makes that view visible.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.common.ResUtils
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import com.vividsolutions.jts.geom.TopologyException
import com.ralranix.agri.operation.uav.p.base.exception.RouteBuildException

class BuildRouteErrorHandler(private val standard: RoutePlanningContentStandard) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        this.standard.postIfAttached {

            val button: Button = this.standard.requireView().findViewById<Button>(ResourceIds.btn_upload)
            button.setEnabled(false)
            this.standard.buildCallback?.onBuildFailed(
                this.standard.project,
                error
            )
            // Topology errors get the localized build-error text. RouteBuildException codes 4096
            // to 4099 map to fixed labels, so code 4098 shows ERROR_INIT_FAILURE, and any other
            // code gets the localized text. All other errors show their own message, or an empty
            // string when the message is null.
            val errorMsg: String = if (error is TopologyException) {
                try {
                    ResUtils.resources.getString(StringResources.p_uav_route_create_error3)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
            } else if (error is RouteBuildException) {
                when (error.errorCode) {
                    4096 -> "ERROR_NO_GIS_DATA"
                    4097 -> "ERROR_GIS_DATA_EMPTY"
                    4098 -> "ERROR_INIT_FAILURE"
                    4099 -> "ERROR_BUILD_EMPTY_ROUTE"
                    else -> try {
                        ResUtils.resources.getString(StringResources.p_uav_route_create_error3)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                }
            } else {
                error.message ?: ""
            }

            this.standard.requireView().findViewById<TextView>(ResourceIds.tv_warning).let {
                it.text = errorMsg
                it.visibility = View.VISIBLE
            }
        }
    }
}
