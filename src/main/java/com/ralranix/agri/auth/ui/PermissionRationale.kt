package com.ralranix.agri.auth.ui

import android.content.Context
import b.s.a.d
import b.s.a.e
import b.s.a.j.c

/**
 * 权限说明：不提示，直接继续申请
 */
object PermissionRationale : d {
    /**
     * No explanation is shown; the permission request resumes at once.
     */
    override fun a(context: Context, data: Any?, executor: e) {
        (executor as c).e()
    }
}
