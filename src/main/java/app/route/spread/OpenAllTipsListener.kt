/*
 * Stateless click listener that shows the open-all tips toast, so one shared object can serve any
 * view.
 */
package app.route.spread

import android.view.View
import app.geo.coordinates.toast.ToastUtil
import app.uav.resource.StringResources

object OpenAllTipsListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ToastUtil.showCustomToastRes(StringResources.p_uav_route_option_open_all_tips)
    }
}
