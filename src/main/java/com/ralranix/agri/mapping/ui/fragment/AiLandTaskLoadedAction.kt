/*
 * Applies a successfully loaded list of land records to the fragment. The records are copied,
 * sorted newest first, then pushed to the adapter and the map overlay, and the title shows their
 * count.
 */
package com.ralranix.agri.mapping.ui.fragment

import app.common.ResUtils
import app.land.model.LandRecord
import com.ralranix.app.agri.R
import app.mapping.aitask.AiLandTaskFragment
import app.net.client.RequestResult

/**
 * 成功加载后器UI回调
 */
class AiLandTaskLoadedAction(
  private val callback: AiLandTaskFragment.AiLandTaskUpdateCallback,
  private val result: RequestResult<List<LandRecord>>
) :
  Function0<Unit> {
  override fun invoke() {
    if (!callback.refreshing) {
      callback.fragment.refreshVg.endRefreshing()
    }
    // clear() runs even when result.data is null. The list is then sorted in place, newest first:
    // timestamps 10, 30, 20 become 30, 20, 10.
    callback.fragment.aiTaskAdapter.clear()

    // When result.data is null, the adapter stays empty and the overlay and title keep their
    // previous content.
    result.data?.toMutableList()?.let { landList ->
      landList.sortWith { a, b ->
        when {
          (a.createTime > b.createTime) -> {
            -1
          }
          (a.createTime == b.createTime) -> {
            0
          }
          else -> {
            1
          }
        }
      }
      callback.fragment.aiTaskAdapter.replaceAll(landList)
      callback.fragment.aiTaskOverlay.apply {
        // The areas are replaced rather than appended to, so records from an earlier load do not
        // stay on the overlay.
        areas.clear()
        areas.addAll(landList)
      }
      landList.run {
        val title = try {
          ResUtils.resources.getString(R.string.mappping_fragment_title_ai_land_task)
        } catch (e: Exception) {
          e.printStackTrace()
          "[String Error]"
        }
        // With three records the title reads "3 " plus the resource string, or "3 [String Error]"
        // if the lookup throws.
        callback.fragment.titleTv.text = "$size $title"
      }
    }
  }

}
