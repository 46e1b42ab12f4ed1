/*
 * Hands queried field records to a non-null callback, so no null check is needed.
 */
package com.ralranix.agri.operation.manager

import app.field2.FieldRecord

internal class QueryContractLandsCallback(
    private val callback: (List<FieldRecord>) -> Unit
) : (List<FieldRecord>) -> Unit {
    override fun invoke(it: List<FieldRecord>) {
        callback(it)
    }
}
