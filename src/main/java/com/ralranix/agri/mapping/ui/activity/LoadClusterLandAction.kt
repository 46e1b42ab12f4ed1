/*
 * Looks up the full stored land record for a map location inside a task, using the location's
 * label as the field GUID. The result is null when the repository finds none.
 */
package com.ralranix.agri.mapping.ui.activity

import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.mapping.database.entity.LandV5Data
import app.land.model.MapLocation
import app.mapping.MappingRepository

internal class LoadClusterLandAction(private val simpleLand: MapLocation) : (SingleTask<*>) -> LandV5Data? {


    override fun invoke(task: SingleTask<*>): LandV5Data? {
        return MappingRepository.serverRegistry.repository.getLandByFieldGuid(simpleLand.label)
    }
}
