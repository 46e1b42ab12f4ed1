/*
 * Hands the listed contracts to the caller's success callback. A null callback drops the list.
 */
package com.ralranix.agri.operation.manager

import app.field2.FieldItem

internal class QueryAllSuccess(private val success: ((List<FieldItem>) -> Unit)?) : (List<FieldItem>) -> Unit {
    override fun invoke(p1: List<FieldItem>) {
        success?.invoke(p1)
    }
}
