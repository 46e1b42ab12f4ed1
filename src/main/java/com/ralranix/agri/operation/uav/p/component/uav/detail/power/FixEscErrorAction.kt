/*
 * Runs when the product type sync fails. It dismisses the callback's target dialog, then shows an
 * error toast with the failure text followed by the error message.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.power

import app.kit.res.common.getString
import app.geo.coordinates.toast.ToastUtil
import app.uav.detail.power.check.FixEscErrorCallback
import app.uav.resource.StringResources
import es.dmoral.toasty.Toasty
import java.util.Objects

class FixEscErrorAction(private val owner: FixEscErrorCallback<*>,
                        private val error: Throwable?) : () -> Unit {
    override fun invoke() {
        owner.callbackTarget.dismissAllowingStateLoss()
        val s = buildString {
            append(StringResources.p_uav_power_fix_fail.getString())
            // If error or its message is null, StringBuilder appends the text "null".
            append(error?.message)
        }
        if (s != null) {
            val application = ToastUtil.application
            // Throws a NullPointerException with this message if ToastUtil.application has not
            // been set.
            Objects.requireNonNull(application, "KitUtil must preDeploy!")
            Toasty.error(application, s, 2000).show()
        }
    }
}
