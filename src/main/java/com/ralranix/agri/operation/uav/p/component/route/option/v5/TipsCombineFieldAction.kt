/*
 * Each time it is invoked, it records a timestamp under the TIPS_COMBINE_FIELD key in the
 * guide_check_list preferences.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import app.common.ResUtils
import app.prefs.SharedPrefs

object TipsCombineFieldAction : () -> Unit {

    override fun invoke() {
        SharedPrefs(
            ResUtils.application,
            "guide_check_list"
        ).putTimestamp("TIPS_COMBINE_FIELD")
    }
}
