/*
 * Deletes one contract on the workspace service, then removes its local row, and returns the API's
 * data field or null.
 */
package com.ralranix.agri.operation.manager

import app.login.LoginManager
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.ext.XagAgriResultExt.getDataOrNull
import com.ralranix.agri.operation.ext.ResponseExt.requireBody
import com.ralranix.cloud.agri.model.XagApiResult

internal class DeleteTask(private val manager: ContractManager, private val guid: String) : (SingleTask<*>) -> Boolean? {
    override fun invoke(p1: SingleTask<*>): Boolean? {
        val token: String = LoginManager.INSTANCE.user.accessToken
        val contractDeleteResponse = manager.contractApi.deleteSurveyContract(token, guid).execute()
        val body: XagApiResult<Boolean> = requireBody(contractDeleteResponse)
        val result = getDataOrNull(body)

        // The local delete runs only after the server call and requireBody return without
        // throwing. A guid with no local row is skipped without error.
        val contractDao = manager.database.contractDao()
        val contractData = contractDao.findByGuid(guid)
        contractData?.let { contractDao.delete(it) }
        return result
    }
}
