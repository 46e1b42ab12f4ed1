/*
 * Hands the matching contracts to the caller's success callback. A null callback drops the list.
 */
package com.ralranix.agri.operation.manager

import app.field2.FieldItem

internal class QueryByKeywordSuccess(private val success: ((List<FieldItem>) -> Unit)?) : (List<FieldItem>) -> Unit {
    override fun invoke(list: List<FieldItem>) {
        success?.invoke(list)
    }
}
