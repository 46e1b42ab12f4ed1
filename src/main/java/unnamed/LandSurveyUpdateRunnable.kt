/*
 * Applies land data from a LandManager to a MappingActivity, with kind choosing one of two
 * updates. Kind 0 gives the land to the survey overlay, then uses the land type to show or hide
 * the split button and swap the board content fragment. Kind 1 starts an AiObstacleTask and keeps
 * it as pendingTask, then sets the crosshair, overlay, title and subtitle, and zooms the map to
 * the first segment's recorded points.
 */
package unnamed

import android.view.View
import android.widget.TextView
import app.resource.ResourceIds
import app.resource.StringResources
import app.mapping.check.AiObstacleTask
import app.geo.GeometryHolder
import land.edit.LandManager
import app.map.overlay4.SurveyLandOverlay
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum
import com.ralranix.agri.mapping.ui.activity.MappingActivity
import com.ralranix.agri.mapping.ui.fragment.LandCustomFragment
import com.ralranix.agri.mapping.ui.fragment.LandSpotFragment
import com.ralranix.agri.mapping.ui.fragment.LandStandardFragment
import com.xaircraft.support.geo.LatLng

/**
 * Both inputs are typed Any and cast only inside run, so a wrong type throws ClassCastException
 * when the Runnable executes, not when it is constructed.
 */
class LandSurveyUpdateRunnable(
    val kind: Int,
    val activity: Any,
    val landRecord: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = activity as MappingActivity
                val landCreateOverlay =
                    activity.surveyLandOverlay as SurveyLandOverlay
                val landRecord = landRecord as LandManager
                // The overlay receives the land before the type switch, so it is set even when the
                // unknown-type branch then throws.
                landCreateOverlay.landData = landRecord.land
                // This branches on the enum's declaration position, so reordering the enum changes
                // the branch taken. An ordinal above 3 matches nothing and leaves the button and
                // fragment unchanged.
                when (landRecord.getLandType().ordinal) {
                    // unknown land type
                    0 -> {
                        activity.landSplitBtn.visibility = View.GONE
                        // The button is hidden before the throw, and the exception propagates out
                        // of run carrying the localized message.
                        throw RuntimeException(
                            activity.getString(StringResources.mapping_survey_unknown_land_type)
                        )
                    }
                    // standard land
                    1 -> {
                        // Only standard land shows the split button and turns on drawing mode. The
                        // as? cast skips drawing mode if the overlay has another type.
                        activity.landSplitBtn.visibility = View.VISIBLE
                        (activity.surveyLandOverlay as? SurveyLandOverlay)?.drawingMode =
                            true
                        activity.navigator.replaceDefault(
                            ResourceIds.mapping_vg_mapping_board_content,
                            LandStandardFragment()
                        )
                    }
                    // spot land
                    2 -> {
                        activity.landSplitBtn.visibility = View.GONE
                        activity.navigator.replaceDefault(
                            ResourceIds.mapping_vg_mapping_board_content,
                            LandSpotFragment()
                        )
                    }
                    // custom land
                    3 -> {
                        activity.landSplitBtn.visibility = View.GONE
                        activity.navigator.replaceDefault(
                            ResourceIds.mapping_vg_mapping_board_content,
                            LandCustomFragment()
                        )
                    }
                }
            }
            1 -> {
                val activity = activity as MappingActivity
                val landRecord = landRecord as LandManager
                val ai_obstacle_task =
                    AiObstacleTask(landRecord, activity.applicationContext)
                // The task is started before it is stored, and storing it overwrites any previous
                // pendingTask reference.
                ai_obstacle_task.start()
                activity.pendingTask = ai_obstacle_task

                // A missing mapping_source_type counts as RTK, so the crosshair is hidden unless
                // another source type was stored.
                if (GeometryHolder.geometryCache!!.getInt("mapping_source_type", LandSourceEnum.RTK.type) == LandSourceEnum.RTK.type) {
                    // 关闭准星
                    activity.crossHairMapOverlay.setVisible(false)
                } else {
                    activity.crossHairMapOverlay.setVisible(true)
                }

                (activity.surveyLandOverlay as? SurveyLandOverlay)?.landData = landRecord.land
                activity.titleTv.text = landRecord.land.name
                // A containerFieldId of -1 or below means no parent, so the subtitle is cleared and
                // hidden. For example, containerFieldId 12 shows "#12".
                if (landRecord.land.containerFieldId > -1) {
                    activity.findViewById<TextView>(ResourceIds.mapping_tv_mapping_sub_title).apply {
                        text = "#${landRecord.land.containerFieldId}"
                        visibility = View.VISIBLE
                    }
                } else {
                    activity.findViewById<TextView>(ResourceIds.mapping_tv_mapping_sub_title).apply {
                        text = ""
                        visibility = View.GONE
                    }
                }
                // The zoom uses the activity's landManager rather than landRecord, and only its
                // first segment. Exceptions are printed and swallowed, so the title and subtitle
                // already set stay in place.
                try {
                    activity.landManager?.let {
                        if (it.land.segments.isNotEmpty()) {
                            val points = it.land.segments[0].recordPoints
                            if (points.size > 0) {
                                val paddingBounds = ArrayList<LatLng>()
                                for (point in points) {
                                    paddingBounds.add(LatLng(point.latitude, point.longitude))
                                }
                                activity.getMap().zoomController.zoomToBounds(
                                    paddingBounds,
                                    activity.kit.handler.dpToPx(80F)
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Any kind other than 0 or 1 throws NullPointerException.
                throw NullPointerException()
            }
        }
    }

}
