package com.ralranix.agri.operation.manager

import app.data.contractland.ContractLandDao
import app.drag.LandConverter
import app.syrario.ContractLandRepository
import app.field2.FieldRecord
import com.ralranix.agri.common.executor.SingleTask

internal class QueryContractLandsTask(
    private val repository: ContractLandRepository,
    private val contractId: Long
) : (SingleTask<*>) -> List<FieldRecord> {
    override fun invoke(it: SingleTask<*>): List<FieldRecord> {
        val dao = repository.database.contractLandDao() as ContractLandDao

        // Reads only the local store; each row becomes a FieldRecord, in the order the DAO returns
        // them.
        return dao.findByContractId(contractId).map { LandConverter.toFieldRecord(it) }
    }
}
