/*
 * Applies one button action, chosen by an integer code, to the shared state of LandSplitFragment:
 * the in-progress splitLine, the split overlay and its overlayLock, the cancel button and the menu
 * anchor. FINISH_SPLIT_LINE creates a line on first use and appends the map centre, and CANCEL
 * removes the last point. DONE validates the line and commits it to the model's boundary lines
 * before starting the split task, and CLEAR empties the model and the overlay and then reruns the
 * task. The overlay's boundary is set to the same SplitLine object, so points added or removed
 * later are in the line the overlay holds.
 */
package app.mapping.aitask

import android.view.View
import app.land.model.SplitLine
import app.mapping.R
import com.xaircraft.support.geo.LatLng
import org.osmdroid.util.GeoPoint

/**
 * action must be one of the companion codes; any other value throws when the button is clicked.
 */
class SplitClickListener(val action: Int, val fragment: LandSplitFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            CLOSE -> fragment.fragmentKit.remove(fragment)
            CLEAR -> {
                // Clears the model, the overlay, the current line and the menu, then starts the
                // split task again on the cleared model.
                fragment.splitModel?.clearLists()
                fragment.splitLandOverlay
                    .run {
                        boundary = null
                        overlayLock.setPoints(mutableListOf())
                    }
                fragment.splitLine = null
                fragment.cancelBtn.isEnabled = false
                fragment.splitLandMenuVg.visibility = View.GONE
                // run split
                fragment.runSplitTask()
            }
            DONE -> {
                // A missing line is reported before lock validity is checked; the line is
                // committed only when both checks pass.
                if (fragment.splitLine == null) {
                    // error: there is no split boundary
                    fragment.kit.showLongToast(
                        fragment.getString(
                            R.string.mapping_land_split_error_none_split_line
                        )
                    )

                } else if (fragment.splitLandOverlay.overlayLock.isInvalid) {
                    // error: 分割线不合法
                    fragment.kit.showLongToast(
                        fragment.getString(
                            R.string.mapping_land_split_error_illegal_splite_line
                        )
                    )
                } else {
                    // 完成当前分割线
                    fragment.splitModel?.getBoundaryLines()?.add(fragment.splitLine!!)
                    // run split
                    fragment.runSplitTask()
                    // clean overlay
                    fragment.splitLandOverlay
                        .run {
                            boundary = null
                            overlayLock.setPoints(mutableListOf())
                        }
                    fragment.splitLandMenuVg.visibility = View.GONE
                    // 清空数据
                    fragment.splitLine = null
                    fragment.cancelBtn.isEnabled = false
                }
            }
            CANCEL -> {
                // With no line in progress, only the button and the menu are reset.
                if (fragment.splitLine == null) {
                    fragment.cancelBtn.isEnabled = false
                    fragment.splitLandMenuVg.visibility = View.GONE
                }
                fragment.splitLine?.run {
                    if (points.isNotEmpty())
                        points.removeAt(points.size - 1)
                    // With points [A, B], B is removed, cancel stays enabled and the menu moves to
                    // A. With [A], the list empties, so cancel is disabled and the menu is hidden.
                    fragment.cancelBtn.isEnabled = !points.isEmpty()

                    if (!points.isEmpty()) {
                        fragment.splitLandMenuVg.visibility = View.VISIBLE
                        val linStr = points.last()
                        fragment.menuLayoutParams.geoPoint = GeoPoint(linStr.latitude, linStr.longitude)
                    } else {
                        fragment.splitLandMenuVg.visibility = View.GONE
                    }
                    fragment.splitLandMenuVg.layoutParams = fragment.menuLayoutParams
                    fragment.map.redraw()
                }
            }
            FINISH_SPLIT_LINE -> {
                if (fragment.splitLine == null) {
                    // If the model is null, splitLine stays null and the block below is skipped,
                    // so the press adds no point.
                    fragment.splitLine = fragment.splitModel?.run {
                        // update ID
                        var idBase = 0
                        // The new ID is one above the largest existing ID: IDs 1, 4 and 2 give 5,
                        // and no lines give 1.
                        getBoundaryLines().forEach {
                            if (it.id > idBase) idBase = it.id
                        }
                        SplitLine(idBase + 1, mutableListOf())
                    }
                    fragment.splitLandOverlay
                        .run {
                            boundary = fragment.splitLine
                            overlayLock.setPoints(
                                fragment.splitLine?.points ?: mutableListOf()
                            )
                        }
                }

                fragment.splitLine?.run {
                    // point 纬度是y GeoPoint的第一位参数也是纬度
                    val center = fragment.map.center
                    val lonStr = LatLng(center.latitude, center.longitude)
                    points.add(lonStr)
                    fragment.cancelBtn.isEnabled = !points.isEmpty()

                    fragment.menuLayoutParams.geoPoint = GeoPoint(center.latitude, center.longitude)

                    // A point was just appended, so this branch always shows the menu.
                    if (!points.isEmpty()) {
                        fragment.splitLandMenuVg.visibility = View.VISIBLE
                    } else {
                        fragment.splitLandMenuVg.visibility = View.GONE
                    }
                    fragment.splitLandMenuVg.layoutParams = fragment.menuLayoutParams
                    fragment.map.redraw()
                }
            }
            SHOW_REGION -> {
                fragment.splitModel?.run {
                    // The region fragment gets the model's boundary areas and slides in over the
                    // mapping content container.
                    val r = LandRegionFragment()
                    r.setData(getBoundaryAreas())
                    fragment.fragmentKit.add(
                        R.id.mapping_vg_mapping_content_container,
                        r,
                        R.anim.base_anim_push_bottom_in,
                        R.anim.base_anim_push_buttom_out
                    )
                }
            }
            else -> throw NullPointerException()
        }
    }

    /**
     * The codes are not in numeric order; each must stay distinct, since onClick chooses its
     * branch by this value.
     */
    companion object {
        const val CLOSE = 0
        const val CLEAR = 1
        const val DONE = 2
        const val CANCEL = 4
        const val FINISH_SPLIT_LINE = 5
        const val SHOW_REGION = 3
    }
}
