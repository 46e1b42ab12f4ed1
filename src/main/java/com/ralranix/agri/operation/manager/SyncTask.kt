/*
 * Pulls contract changes from the workspace service page by page and applies each page's deletes,
 * then its upserts, to the local contract table. A position value acts as the cursor. It is read
 * from SessionInfo.startTime, sent in the request body, replaced by each response's position, and
 * written back after each page whose position is positive. The loop stops between pages once
 * task.isRunning() is false.
 */
package com.ralranix.agri.operation.manager

import app.util.GsonHolder
import app.login.LoginManager
import app.config2.SessionInfo
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.db.data.ContractData
import com.ralranix.agri.operation.ext.XagAgriResultExt.getData
import com.ralranix.agri.operation.ext.ResponseExt.requireBody
import com.ralranix.cloud.agri.model.ContractRequestBody

internal class SyncTask(private val manager: ContractManager) : (SingleTask<*>) -> Unit {
    override fun invoke(task: SingleTask<*>) {
        val token: String = LoginManager.INSTANCE.user.accessToken
        var position: Long = SessionInfo.startTime
        val requestBody = ContractRequestBody(position)
        // The clamp happens after requestBody is built, so the first request still sends the
        // stored value (0 on a first sync). Raising position to 1 only makes the loop run at least
        // once.
        if (position <= 0L) {
            position = 1L
        }
        // Keep fetching pages until the server reports no further position
        while (position > 0 && task.isRunning()) {
            // If this call throws, the loop ends before the checkpoint below, so the next sync
            // repeats this page. The same requestBody object is mutated and reused for every
            // request.
            val contractsBean =
                getData(requireBody(manager.contractApi.createContract(token, requestBody).execute()))
            position = contractsBean.position
            requestBody.position = position

            val contractDao = manager.database.contractDao()
            val gson = GsonHolder.gson

            val contracts = contractsBean.data

            // Deletes run before upserts, so a guid listed both in deletes and in data within one
            // page ends up stored.
            contractsBean.deletes.forEach {
                contractDao.findByGuid(it)?.let { data ->
                    contractDao.delete(data)
                }
            }

            contracts.forEach {
                // An existing row is updated in place and a new guid gets a fresh ContractData,
                // and both are passed to insert. The two branches copy the same fields, so keep
                // them in step.
                val contract = contractDao.findByGuid(it.guid)
                if (contract != null) {
                    contract.contractId = it.id
                    contract.guid = it.guid
                    contract.name = it.name
                    contract.address = it.address
                    contract.areaSize = it.area_size
                    contract.crop = it.crop
                    contract.description = it.description
                    contract.unitPrice = it.unit_price
                    contract.userUid = it.user_uid
                    contract.updateMicrots = it.update_microts
                    contract.surveyAreaSize = it.survey_area_size
                    contract.sprayAreaSize = it.spray_area_size
                    contract.startAt = it.start_at
                    contract.endAt = it.end_at
                    contract.lat = it.lat
                    contract.lng = it.lng
                    contract.range = gson.toJson(it.range)
                    // contractContent keeps the whole server object as Gson JSON, including fields
                    // not mapped to columns.
                    contract.contractContent = gson.toJson(it)
                    contractDao.insert(contract)
                } else {
                    val data = ContractData()
                    data.contractId = it.id
                    data.guid = it.guid
                    data.name = it.name
                    data.address = it.address
                    data.areaSize = it.area_size
                    data.crop = it.crop
                    data.description = it.description
                    data.unitPrice = it.unit_price
                    data.userUid = it.user_uid
                    data.updateMicrots = it.update_microts
                    data.surveyAreaSize = it.survey_area_size
                    data.sprayAreaSize = it.spray_area_size
                    data.startAt = it.start_at
                    data.endAt = it.end_at
                    data.lat = it.lat
                    data.lng = it.lng
                    data.range = gson.toJson(it.range)
                    data.contractContent = gson.toJson(it)
                    contractDao.insert(data)
                }
            }
            // Only a positive position is saved. Example: with startTime 0, the first request
            // sends 0. A reply of 57 is stored and sent next. A reply of 0 ends the loop and
            // leaves startTime at 57, so the next sync asks from 57 again.
            if (position > 0) {
                SessionInfo.startTime = position
            }
        }
    }
}
