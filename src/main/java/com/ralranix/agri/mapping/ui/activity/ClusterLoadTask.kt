/*
 * Reloads every stored land as a map cluster item for the activity's cluster manager. It first
 * clears the shown clusters and cancels any clustering already running. It then reads all lands
 * from the mapping DAO and turns each centre point into an item labelled with the field guid.
 * Finally it swaps the clustering strategy's items under the write lock. Reclustering is left to
 * the success callback.
 */
package com.ralranix.agri.mapping.ui.activity

import app.cluster.SimpleClusterItem
import app.database.dao.LandDaoImpl
import app.land.model.MapLocation
import app.mapping.MappingRepository
import com.ralranix.agri.common.executor.SingleTask
import java.util.ArrayList

internal class ClusterLoadTask(private val runnable: ClusterLoadRunnable) : (SingleTask<*>) -> Unit {

    override fun invoke(task: SingleTask<*>) {
        runnable.activity.clusterManager.let {
            it.clearClusters()
            try {
                // Cancelling may throw; the error is only printed so the reload still goes ahead.
                it.clusterTask.cancel(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val landRepo = MappingRepository.serverRegistry.repository
        // The cast ties this loader to the LandDaoImpl implementation and throws if the repository
        // holds a different DAO.
        val landEntityDao = landRepo.database.mappingDao as LandDaoImpl
        val simpleList = landEntityDao.queryAll()
        val clusterItemList = ArrayList<SimpleClusterItem>()
        simpleList.forEach {
            val loc = MapLocation()
            loc.label = it.fieldGuid
            loc.lat = it.centerLat
            loc.lng = it.centerLng
            // The item keeps the MapLocation so a tapped cluster item can give back its field
            // guid.
            clusterItemList.add(SimpleClusterItem(loc.lat, loc.lng, loc))
        }
        runnable.activity.clusterManager.let {
            // Holding the write lock keeps clustering from reading the item list while it is
            // cleared and refilled.
            it.clusterLock.writeLock().lock()
            try {
                it.strategy.clearItems() // a load run alongside may have added its items since the clear above
                it.strategy.addItems(clusterItemList)
            } finally {
                it.clusterLock.writeLock().unlock()
            }
        }
    }
}
