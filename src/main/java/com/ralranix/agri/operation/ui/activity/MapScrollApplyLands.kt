/*
 * Success handler that replaces the activity's multi-land overlay lands with the loaded land
 * records.
 */
package com.ralranix.agri.operation.ui.activity

import app.field2.FieldRecord

internal class MapScrollApplyLands(private val runnable: MapScrollFinishRunnable)
  : Function1<List<FieldRecord>, Unit> {
  override fun invoke(it: List<FieldRecord>) {
    runnable.activity.requireMultiLandOverlay().lands = it
  }
}
