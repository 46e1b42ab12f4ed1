/*
 * When the contract is non-null, searches its fields by serial and keywords and replaces the
 * adapter's list with the results; null is ignored.
 */
package com.ralranix.agri.operation.ui.fragment

import app.field2.FieldItem

class SearchContractFieldCallback(val fragment: ContractFieldFragment,
                                  private val keywords: String
): (FieldItem?) -> Unit {
    override fun invoke(contract: FieldItem?) {
        if (contract != null) {
            fragment.fieldManager.searchContractField(contract.serial, keywords) {
                fragment.adapter.replaceAll(it)
            }
        }
    }
}
