/*
 * After a cluster load succeeds, asks the activity's cluster manager to recluster.
 */
package com.ralranix.agri.mapping.ui.activity

internal class ClusterLoadCallback(private val runnable: ClusterLoadRunnable) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        runnable.activity.clusterManager.recluster()
    }
}
