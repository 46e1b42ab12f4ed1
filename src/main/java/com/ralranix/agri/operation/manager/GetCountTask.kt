/*
 * Counts the locally stored contract lands of one contract id through the contract land dao, with
 * no network call.
 */
package com.ralranix.agri.operation.manager

import app.syrario.ContractLandRepository
import com.ralranix.agri.common.executor.SingleTask

internal class GetCountTask(
    private val repository: ContractLandRepository,
    private val contractId: Long
) : (SingleTask<*>) -> Long {
    override fun invoke(it: SingleTask<*>): Long {
        val dao = repository.database.contractLandDao()

        return dao.getCount(contractId)
    }
}
