/*
 * Runs when the product type sync succeeds. It dismisses the callback's target dialog and shows a
 * success toast with the fix-ok text, with a duration argument of 500.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.power

import app.kit.res.common.getString
import app.geo.coordinates.toast.ToastUtil
import app.uav.detail.power.check.FixEscSuccessCallback
import app.uav.resource.StringResources
import es.dmoral.toasty.Toasty
import java.util.Objects

class FixEscSuccessAction(private val owner: FixEscSuccessCallback<*>) : () -> Unit {
    override fun invoke() {
        owner.callbackTarget.dismissAllowingStateLoss()
        val message = StringResources.p_uav_power_fix_ok.getString()
        val application = ToastUtil.application
        // Throws a NullPointerException if ToastUtil.application is null, before any toast is
        // built.
        Objects.requireNonNull(application, "KitUtil must preDeploy!")
        Toasty.success(application, message, 500).show()
    }
}
