/*
 * Reads every row of the contract table and maps each one to a new FieldItem, so that
 * ContractManager.queryAll can run it in the background. Columns such as areaSize, unitPrice, lat,
 * lng and range are not copied, and an empty table yields an empty list.
 */
package com.ralranix.agri.operation.manager

import app.field2.FieldItem
import com.ralranix.agri.common.executor.SingleTask

class QueryAllTask(private val manager: ContractManager) : (SingleTask<*>) -> List<FieldItem> {
    override fun invoke(p1: SingleTask<*>): List<FieldItem> {
        return manager.database.contractDao().queryAll().map {
            val field = FieldItem()
            field.serial = it.contractId
            field.code = it.guid
            field.name = it.name
            field.address = it.address
            field.crop = it.crop
            field.description = it.description
            field.updateMicrots = it.updateMicrots
            field.surveyAreaSize = it.surveyAreaSize
            field.sprayAreaSize = it.sprayAreaSize
            field
        }
    }
}
