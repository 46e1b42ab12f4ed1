/*
 * Serves the locally stored contracts as FieldItem records and starts the background jobs that
 * list, search, sync and delete them. Lookups by guid query the contract DAO and copy nine columns
 * into a new FieldItem. The list, search, sync and delete methods each wrap a task class in
 * LambdaSingleTask, attach adapters that forward to the caller's optional callbacks, and start it
 * at once. SessionInfo is shared state: its sessionId is read as the guid of the selected
 * contract, and SyncTask keeps its cursor in startTime.
 */
package com.ralranix.agri.operation.manager

import app.task.LambdaSingleTask
import com.ralranix.agri.common.executor.SingleTask
import app.config2.SessionInfo
import app.device.model.DeviceCatalog
import app.device.model.DeviceDescriptor
import app.field2.FieldItem
import app.api.ApiService
import com.ralranix.agri.operation.db.OperationDataBase
import com.ralranix.cloud.Cloud

class ContractManager : DeviceCatalog {

    val database: OperationDataBase
    val contractApi: ApiService

    init {
        // Construction throws if the database singleton is not yet set, so the database must be
        // initialized before any ContractManager is created.
        database = OperationDataBase.instance ?: throw RuntimeException("operation_database not init")
        // The task classes reach the workspace service through this field rather than creating
        // their own.
        contractApi = Cloud.createWorkspaceService()
    }

    /**
     * Runs the DAO query on the calling thread and returns null for a guid with no stored row.
     */
    override fun findDevice(guid: String): DeviceDescriptor? {
        val contractData = database.contractDao().findByGuid(guid)
        return if (contractData == null) {
            null
        } else {

            // Only these nine columns are copied. The same copy is repeated in getSelected,
            // findSelected, QueryAllTask and QueryByKeywordTask, so a field added here must be
            // added there too.
            val field = FieldItem()
            field.serial = contractData.contractId
            field.code = contractData.guid
            field.name = contractData.name
            field.address = contractData.address
            field.crop = contractData.crop
            field.description = contractData.description
            field.updateMicrots = contractData.updateMicrots
            field.surveyAreaSize = contractData.surveyAreaSize
            field.sprayAreaSize = contractData.sprayAreaSize

            field
        }
    }

    /**
     * Returns SessionInfo.sessionId, which getSelected then uses as the guid of the selected
     * contract.
     */
    override fun getCatalogVersion(): String? {
        return SessionInfo.sessionId
    }

    /**
     * Looks up the selected contract on a background task. result receives null when no session id
     * is set, when no row matches, or when the task fails, so the caller cannot tell these cases
     * apart.
     */
    fun getSelected(result: (FieldItem?) -> Unit) {

        val task = LambdaSingleTask {
            val contractDao = database.contractDao()
            val guid = getCatalogVersion()
            if (guid.isNullOrEmpty()) {
                null
            } else {
                val contractData = contractDao.findByGuid(guid)
                if (contractData == null) {
                    null
                } else {

                    val field = FieldItem()
                    field.serial = contractData.contractId
                    field.code = contractData.guid
                    field.name = contractData.name
                    field.address = contractData.address
                    field.crop = contractData.crop
                    field.description = contractData.description
                    field.updateMicrots = contractData.updateMicrots
                    field.surveyAreaSize = contractData.surveyAreaSize
                    field.sprayAreaSize = contractData.sprayAreaSize

                    field
                }
            }
        }
        task.onSuccess { result.invoke(it) }
        task.onError { result.invoke(null) }
        task.start()
    }

    /**
     * Does the same lookup as getSelected, but on the caller's thread. DAO exceptions propagate to
     * the caller instead of turning into null.
     */
    fun findSelected(): FieldItem? {
        val contractDao = database.contractDao()
        val guid = SessionInfo.sessionId
        if (guid.isNullOrEmpty()) {
            return null
        } else {
            val contractData = contractDao.findByGuid(guid)
            if (contractData == null) {
                return null
            } else {

                val field = FieldItem()
                field.serial = contractData.contractId
                field.code = contractData.guid
                field.name = contractData.name
                field.address = contractData.address
                field.crop = contractData.crop
                field.description = contractData.description
                field.updateMicrots = contractData.updateMicrots
                field.surveyAreaSize = contractData.surveyAreaSize
                field.sprayAreaSize = contractData.sprayAreaSize

                return field
            }
        }
    }

    /** Lists every stored contract off the main thread; success or error gets the result. */
    fun queryAll(success: ((List<FieldItem>) -> Unit)?, error: ((Throwable) -> Unit)?): SingleTask<List<FieldItem>> =
        LambdaSingleTask(QueryAllTask(this)).onSuccess(QueryAllSuccess(success)).onError(QueryAllError(error)).start()

    /** Lists the stored contracts whose name, address or crop contains keyword. */
    fun queryByKeyword(keyword: String, success: ((List<FieldItem>) -> Unit)?, error: ((Throwable) -> Unit)?): SingleTask<List<FieldItem>> =
        LambdaSingleTask(QueryByKeywordTask(this, keyword)).onSuccess(QueryByKeywordSuccess(success))
            .onError(QueryByKeywordError(error)).start()

    /** Pulls the contracts' changes from the workspace into the local table (SyncTask). */
    fun sync(success: (() -> Unit)?, error: ((Throwable) -> Unit)?): SingleTask<Unit> =
        LambdaSingleTask(SyncTask(this)).onSuccess(SyncSuccess(success)).onError(SyncError(error)).start()

    /** Deletes the contract with this guid on the server, then locally (DeleteTask). */
    fun deleteContract(guid: String, success: ((Boolean) -> Unit)?, error: ((Throwable) -> Unit)?): SingleTask<Boolean?> =
        LambdaSingleTask(DeleteTask(this, guid)).onSuccess(DeleteSuccess(success)).onError(DeleteError(error)).start()
}
