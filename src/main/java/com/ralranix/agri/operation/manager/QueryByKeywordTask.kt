/*
 * Runs the DAO's three-argument query with one pattern built from the keyword and maps each match
 * to FieldItem with the same nine-field copy used elsewhere.
 */
package com.ralranix.agri.operation.manager

import app.field2.FieldItem
import com.ralranix.agri.common.executor.SingleTask

internal class QueryByKeywordTask(private val manager: ContractManager, private val keyword: String) : (SingleTask<*>) -> List<FieldItem> {
    override fun invoke(p1: SingleTask<*>): List<FieldItem> {
        // Wrapping the keyword in % gives a contains-style pattern: "rice" becomes "%rice%". The
        // same string fills all three parameters.
        val kw = "%$keyword%"
        return manager.database.contractDao().query(kw, kw, kw).map {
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
