/*
 * Hands search results to a non-null callback unchanged, so no null check is needed.
 */
package com.ralranix.agri.operation.manager

import app.field2.FieldRecord

internal class SearchContractFieldCallback(
    private val callback: (List<FieldRecord>) -> Unit
) : (List<FieldRecord>) -> Unit {
    override fun invoke(it: List<FieldRecord>) {
        callback(it)
    }
}
