/*
 * When the contract is non-null, loads its lands locally by serial, replaces the adapter's list,
 * and refreshes pageHost if present; null is ignored.
 */
package com.ralranix.agri.operation.ui.fragment

import app.field2.FieldItem

class LoadLandCallback(private val fragment: ContractFieldFragment): (FieldItem?) -> Unit{
    override fun invoke(contract: FieldItem?) {
        if (contract != null) {
            val repo = fragment.fieldManager

            repo.queryContractLandsFromLocal(contract.serial) {
                fragment.adapter.replaceAll(it)
                fragment.pageHost?.refresh()
            }

        }
    }
}
