/*
 * Supplies a permission rationale that shows nothing to the user and continues the pending request
 * right away.
 */
package com.ralranix.agri.mapping.ui.activity

import android.content.Context
import com.yanzhenjie.permission.Rationale
import com.yanzhenjie.permission.RequestExecutor

internal class ItemBinder<T> : Rationale<T> {
    override fun showRationale(context: Context, data: T, holder: RequestExecutor) {
        holder.execute()
    }

    companion object {
        /**
         * One shared instance, typed to Any, that callers can reuse.
         */
        val instance = ItemBinder<Any>()
    }
}
