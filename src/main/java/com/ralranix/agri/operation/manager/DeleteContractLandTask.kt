/*
 * Deletes contract lands on the server by container field guid, using the logged-in user's access
 * token, and returns the list held in the unwrapped response data.
 */
package com.ralranix.agri.operation.manager

import app.login.LoginManager
import app.syrario.ContractLandRepository
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.ext.XagAgriResultExt.getData
import com.ralranix.agri.operation.ext.ResponseExt.requireBody

internal class DeleteContractLandTask(
    private val repository: ContractLandRepository,
    private val containerFieldGuids: List<String>
) : (SingleTask<*>) -> List<String> {
    override fun invoke(it: SingleTask<*>): List<String> {
        val accessToken = LoginManager.INSTANCE.user.accessToken
        repository.database.contractLandDao()
        // execute() blocks the calling thread until the server's response arrives.
        val response = repository.apiService.deleteContractLands(
            accessToken,
            containerFieldGuids
        ).execute()
        val body = requireBody(response)

        return getData(body)
    }
}
