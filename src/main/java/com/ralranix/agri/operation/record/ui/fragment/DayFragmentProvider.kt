/*
 * Looks up the /operation/record/provider route through ARouter and returns its
 * Eligibility.isEnabled, or false when the route yields no Eligibility.
 */
package com.ralranix.agri.operation.record.ui.fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.ralranix.agri.common.executor.SingleTask
import app.rules.Eligibility

internal object AuthCheck : Function1<SingleTask<*>, Boolean> {
    override fun invoke(p1: SingleTask<*>): Boolean {
        return (ARouter.getInstance().build("/operation/record/provider")
            .navigation() as? Eligibility)?.isEnabled
            ?: false
    }
}
