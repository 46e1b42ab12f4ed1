/*
 * Handles the buttons of the recognition details dialog by kind: 0 dismisses, 1 selects every
 * obstacle index and 2 clears every index, after which the count and list are refreshed. target
 * must be a RecognitionObstacleDetailsDialog or the cast throws; any other kind does nothing.
 */
package com.ralranix.agri.mapping.ui.dialog

import android.view.View

class SelectClickListener(
  private val kind: Int,
  private val target: Any
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (kind) {
      0 -> (target as RecognitionObstacleDetailsDialog).dismiss()
      1 -> {
        val dialog = target as RecognitionObstacleDetailsDialog
        for (i in 0 until dialog.obstacles.size) {
          dialog.selectionManager.setSelected(i, true)
        }
        dialog.refreshSelectedCount()
        dialog.listAdapter.notifyDataSetChanged()
      }
      2 -> {
        val dialog = target as RecognitionObstacleDetailsDialog
        for (i in 0 until dialog.obstacles.size) {
          dialog.selectionManager.setSelected(i, false)
        }

        dialog.refreshSelectedCount()
        dialog.listAdapter.notifyDataSetChanged()
      }
    }
  }
}
