/*
 * Asks the repository to refresh one land's GIS data by its code, as a task body. Any exception is
 * printed and swallowed, so the task still ends normally.
 */
package com.ralranix.agri.mapping.ui.activity

import com.ralranix.agri.common.executor.SingleTask
import app.land.model.LandDraft
import app.mapping.MappingRepository

internal class RefreshLandGisAction(private val land: LandDraft) :
    (SingleTask<*>) -> Unit {

    override fun invoke(task: SingleTask<*>) {
        try {
            MappingRepository.serverRegistry.repository.refreshLandGis(
                land.code
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
