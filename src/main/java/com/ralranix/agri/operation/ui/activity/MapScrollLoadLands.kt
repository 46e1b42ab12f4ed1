package com.ralranix.agri.operation.ui.activity

import app.drag.LandConverter
import app.field2.FieldRecord
import com.ralranix.agri.common.executor.SingleTask

internal class MapScrollLoadLands(private val runnable: MapScrollFinishRunnable)
  : Function1<SingleTask<*>, List<FieldRecord>> {
  override fun invoke(it: SingleTask<*>): List<FieldRecord> {
    val ctm = runnable.activity.contractManager
    val contract = ctm.findSelected()
    // With no selected contract, an empty list is returned and the cached fields stay untouched.
    return contract?.let {
      val mapView = runnable.activity.requireMap()
      // The query area is the visible bounds scaled by 3, so lands just off-screen are loaded too;
      // zoomed in past 15 (as the go-home page leaves the map at up to 21) it keeps the size it has
      // at 15, so a land that covers the view with its centre off-screen is still loaded.
      val ufSize = mapView.projection.tileGrid.expand(3f * Math.pow(2.0, Math.max(0.0, mapView.zoom - 15)).toFloat())
      val mgr = runnable.activity.requireFieldManager()
      val result = mgr.database.contractLandDao().getContractLands(contract.serial,
          ufSize.minLatitude, ufSize.maxLatitude,
          ufSize.lngWest, ufSize.lngEast)

      // lands that cannot be converted are left out of the cached fields
      mgr.cachedLands = result.mapNotNull { LandConverter.toFieldModel(it) }
      // Summaries cover every row, including rows left out of the cache above.
      result.map {
        LandConverter.toFieldRecord(it)
      }
    } ?: ArrayList()
  }
}
