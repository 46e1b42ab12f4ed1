/*
 * Fetches one contract land's details from the server, serialises the field to JSON with the
 * shared Gson instance and stores that JSON as the local row's gis. The request is sent before the
 * local lookup, so a missing row fails only after the network call.
 */
package com.ralranix.agri.operation.manager

import app.util.GsonHolder
import app.data.contractland.ContractLandDao
import app.login.LoginManager
import app.syrario.ContractLandRepository
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.ext.XagAgriResultExt.getData
import com.ralranix.agri.operation.ext.ResponseExt.requireBody
import com.ralranix.cloud.exception.ApiException

internal class UpdateDetailsTask(
    private val repository: ContractLandRepository,
    private val containerFieldGuid: String
) : (SingleTask<*>) -> Unit {
    override fun invoke(it: SingleTask<*>) {
        val accessToken = LoginManager.INSTANCE.user.accessToken
        val response = repository.apiService.getContractLandDetails(
            accessToken,
            containerFieldGuid
        ).execute()
        val body = requireBody(response)
        val gis = GsonHolder.gson.toJson(getData(body).field)
        val dao = repository.database.contractLandDao() as ContractLandDao
        val item = dao.findByContainerFieldGuid(containerFieldGuid)
            ?: throw ApiException(2000, "contract field not found")
        item.gis = gis
        dao.insert(item)
    }
}
