/*
 * Saves the obstacles the user ticked in the recognition details dialog into the land manager. The
 * click first rejects an empty selection with a toast; otherwise a LambdaSingleTask copies each
 * selected obstacle's points into a new obstacle, then dismisses the dialog on success or shows a
 * save-failure toast on error.
 */
package com.ralranix.agri.mapping.ui.dialog

import android.view.View
import app.login.LoginManager
import app.task.LambdaSingleTask
import app.resource.StringResources
import com.ralranix.agri.mapping.mapping.enums.AltTypeEnum
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum
import com.ralranix.agri.mapping.mapping.enums.SurveyStick
import com.ralranix.agri.mapping.model.RecordPoint

class RecognitionSaveClickListener(
  private val dialog: RecognitionObstacleDetailsDialog
) : View.OnClickListener {

  override fun onClick(v: View) {
    if (dialog.selectionManager.selectedPositions.isEmpty()) {
      dialog.kit.showLongToast(dialog.getString(StringResources.mapping_ai_obstacle_warming_none_selected))
      return
    }
    val task = LambdaSingleTask task@{
      val selectedObstacles = dialog.selectionManager.selectedPositions.map {
        // Selected positions are indexes into dialog.obstacles, converted with toInt(), so each
        // must be below the list size.
        dialog.obstacles[it.toInt()]
      }
      // Without a land manager the task body ends without saving anything.
      val landManager = dialog.landManager ?: return@task
      selectedObstacles.forEach {
        val obstacle = landManager.createObstacle()
        landManager.selectLastObstacle()
        landManager.updateObstacleArea()
        landManager.notifyListeners()
        it.recordPoints.forEach { sector ->
          val recordPoint = RecordPoint()
          recordPoint.altitude = sector.altitude
          recordPoint.latitude = sector.latitude
          recordPoint.longitude = sector.longitude
          // Each copied point keeps the recognised position but is marked as real altitude with no
          // survey-stick offset, an unvalidated altitude and the HMAP source.
          recordPoint.alt_type = AltTypeEnum.REALITY.type
          recordPoint.alt_offset = SurveyStick.NoneStick.height
          recordPoint.alt_valid = false
          recordPoint.createAt = System.currentTimeMillis()
          recordPoint.createBy = LoginManager.INSTANCE.user.guid
          recordPoint.source = LandSourceEnum.HMAP.type
          obstacle.recordPoints.add(recordPoint)
        }
        // Obstacles without any point are not kept
        if (obstacle.recordPoints.isEmpty()) {
          landManager.removeObstacle(obstacle)
        }
      }
      // This final notification publishes the copied points; the one inside the loop runs before
      // any point is added.
      landManager.notifyListeners()
    }
    task.onSuccess {
      dialog.dismiss()
    }
    task.onError {
      dialog.kit.showLongToast(dialog.getString(StringResources.mapping_recognition_obstacle_save_fail))
    }
    task.start()
  }

}
