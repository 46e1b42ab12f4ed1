/*
 * Searches one contract's locally stored lands for a keyword and converts each match to a
 * FieldRecord.
 */
package com.ralranix.agri.operation.manager

import app.data.contractland.ContractLandDao
import app.drag.LandConverter
import app.syrario.ContractLandRepository
import app.field2.FieldRecord
import com.ralranix.agri.common.executor.SingleTask

internal class SearchContractFieldTask(
    private val repository: ContractLandRepository,
    private val keyword: String,
    private val contractId: Long
) : (SingleTask<*>) -> List<FieldRecord> {
    override fun invoke(it: SingleTask<*>): List<FieldRecord> {
        // Wildcards on both sides for the LIKE match
        val kw = "%$keyword%"

        val dao = repository.database.contractLandDao() as ContractLandDao

        return dao.searchFields(kw, contractId).map { LandConverter.toFieldRecord(it) }
    }
}
