/*
 * Shares land guids with a contract on the server using the logged-in user's token, and returns
 * true once the response is unwrapped.
 */
package com.ralranix.agri.operation.manager

import app.login.LoginManager
import app.syrario.ContractLandRepository
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.ext.XagAgriResultExt.getData
import com.ralranix.agri.operation.ext.ResponseExt.requireBody
import com.ralranix.cloud.agri.model.ShareToContractBody

internal class ShareToContractTask(
    private val repository: ContractLandRepository,
    private val contractGuid: String,
    private val landGuids: List<String>
) : (SingleTask<*>) -> Boolean {
    override fun invoke(it: SingleTask<*>): Boolean {
        // The land guids are copied into a new mutable list for the request body.
        val body = ShareToContractBody(contractGuid, landGuids.toMutableList())
        val response = repository.apiService.shareLandToContract(
            body,
            LoginManager.INSTANCE.user.accessToken
        ).execute()
        val data = getData(requireBody(response))

        // The unwrapped data is not inspected; reaching this line means the request and unwrapping
        // did not throw.
        return true
    }
}
