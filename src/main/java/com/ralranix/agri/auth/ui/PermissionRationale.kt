/*
 * This rationale hook for the permission library shows no explanation to the user. It resumes the
 * pending runtime request through the executor straight away.
 */
package com.ralranix.agri.auth.ui

import android.content.Context
import com.yanzhenjie.permission.Rationale
import com.yanzhenjie.permission.RequestExecutor

/**
 * 权限说明：不提示，直接继续申请
 */
object PermissionRationale : Rationale<List<String>> {
    override fun showRationale(context: Context, data: List<String>, executor: RequestExecutor) {
        executor.execute()
    }
}
