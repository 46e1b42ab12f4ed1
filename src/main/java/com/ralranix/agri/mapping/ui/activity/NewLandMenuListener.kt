/*
 * Opens a bottom sheet with two ways to begin a new land: mapping from the current map view
 * through a dialog, or opening the AI land screen. Each item's id is the position matched in the
 * click handler, so the numbers passed to item() and the when branches must stay in step.
 */
package com.ralranix.agri.mapping.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.sheet.SheetMenuItem
import com.ralranix.agri.base.widget.bottomsheet.sheet
import app.task.LambdaSingleTask
import app.resource.StringResources
import app.mapping.bounds.NewLandDialog
import app.mapping.ui.listener.LandsFlagListener

internal class NewLandMenuListener(private val activity: LandsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        sheet(activity) {
            title = activity.getString(StringResources.mapping_lands_new_land)
            item(
                1,
                SheetMenuItem(
                    activity,
                    activity.getString(StringResources.mapping_lands_mapping),
                    activity.getString(StringResources.mapping_lands_mapping_description),
                    false
                )
            )
            item(
                2,
                SheetMenuItem(
                    activity,
                    activity.getString(StringResources.mapping_lands_ai_land),
                    activity.getString(StringResources.mapping_lands_ai_land_description),
                    true
                )
            )
            onItemClick = {
                when (it.position) {
                    1 -> {
                        activity.map.apply {
                            // The center and zoom level are read at click time, so the dialog
                            // starts from whatever the map shows at that moment.
                            val center = getCenter()
                            val level = this.tileSource.zoom
                            val dialog = NewLandDialog().apply {
                                // The activity is qualified with the outer class because, inside
                                // this apply block, an unqualified activity would resolve against
                                // the dialog.
                                onLandCreatedListener = LandsFlagListener(this@NewLandMenuListener.activity)
                                // The lat, lng and level keys carry the map position into the
                                // dialog, and the zoom level is stored as a double.
                                arguments = Bundle().apply {
                                    putDouble("lat", center.latitude)
                                    putDouble("lng", center.longitude)
                                    putDouble("level", level)

                                }
                            }
                            // Showing fails once the activity has saved its state
                            try {
                                dialog.show(activity.supportFragmentManager, "DIALOG")
                            } catch (ex: IllegalStateException) {
                            }
                        }

                    }
                    2 -> {
                        // The intent takes the application context only to name the target class.
                        // The start itself goes through the activity, so no new-task flag is
                        // needed.
                        activity.startActivity(
                            Intent(
                                activity.applicationContext,
                                AILandActivity::class.java
                            )
                        )
                    }
                    3 -> {
                        LambdaSingleTask(LandsFileImporter).start()
                    }
                }

            }
        }.show()

    }
}
