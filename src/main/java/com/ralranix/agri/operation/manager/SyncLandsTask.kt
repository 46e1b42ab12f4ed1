/*
 * Downloads a contract's lands from the server page by page while holding the repository's write
 * lock. Each page is stored through ContractLandRepository.syncLands, which reports progress
 * through the runner. The contract's stored contractLandOffset is the resume point, and each
 * positive next offset is saved before the next request, so a sync that stops or fails starts
 * again after the last saved page. Returns true once paging ends.
 */
package com.ralranix.agri.operation.manager

import app.task.TaskRunner
import app.login.LoginManager
import app.syrario.ContractLandRepository
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.operation.ext.XagAgriResultExt.getData
import com.ralranix.agri.operation.ext.ResponseExt.requireBody
import kotlin.concurrent.withLock

internal class SyncLandsTask(
    private val repository: ContractLandRepository,
    private val contractGuid: String,
    private val progress: ((Long) -> Unit)?,
    private val success: ((Boolean) -> Unit)?,
    private val error: ((Throwable) -> Unit)?
) : (TaskRunner<Long, Boolean>) -> Boolean {
    override fun invoke(it: TaskRunner<Long, Boolean>): Boolean {
        // Other code that takes the same lock waits until the whole sync finishes.
        repository.writeLock.withLock {
            val accessToken = LoginManager.INSTANCE.user.accessToken
            val dao = repository.database.contractDao()
            val contract = dao.findByGuid(contractGuid)
                ?: throw XAException(2000, "unknown contract")
            var updateTime = contract.contractLandOffset
            // Page through the lands until the server reports no further offset or the task stops
            do {
                // Each request asks for the lands after the current offset, and execute() blocks
                // until the reply arrives.
                val response = repository.apiService.syncContractLands(
                    accessToken,
                    contractGuid,
                    updateTime,
                    30
                ).execute()
                val body = requireBody(response)
                val bean = getData(body)
                updateTime = bean.next_offset
                ContractLandRepository.syncLands(repository, bean, SyncLandsPublisher(it))
                // A next offset of zero or less ends paging and leaves the stored offset as it
                // was. For example, offsets 120 then 0 save only 120, though both pages are
                // synced.
                if (updateTime > 0) {
                    contract.contractLandOffset = updateTime
                    dao.update(contract)
                }
            } while (updateTime > 0 && it.isRunning())

            return true
        }
    }
}
