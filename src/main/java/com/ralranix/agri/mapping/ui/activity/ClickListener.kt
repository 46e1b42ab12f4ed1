/*
 * Handles clicks for the mapping screen's buttons, picking the behaviour by a kind code so one
 * class can serve many views. Each kind casts owner to MappingActivity. Depending on the kind, it
 * then calls one of the activity's optional action fields, toggles the map zoom, opens a dialog
 * fragment under the tag "DIALOG", adds or removes the land split panel, or finishes the activity.
 * The zoom toggle shares zoomResumeVisible and pendingLatitude with the activity: one click stores
 * the current zoom, and the next click returns the map to it.
 */
package com.ralranix.agri.mapping.ui.activity

import android.view.View
import android.widget.ImageButton
import app.mapping.bounds.LandSearchFragment
import app.mapping.bounds.RoverDetailsFragment
import app.mapping.ui.listener.MappingSearchHandler
import app.mapping.aitask.LandSplitFragment
import app.land.session.DeviceSelection
import app.land.session.RtkListenerHub
import app.rc.detail.ui.RcDataHolder
import app.rc.detail.ui.RcDetailDialog
import app.resource.R

class ClickListener(private val kind: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The action fields are nullable, and while one is unset its click does nothing.
            0 -> (owner as MappingActivity).undoAction?.invoke()
            1 -> {
                val activity = owner as MappingActivity
                // When zoomResumeVisible is true, a zoom level is stored in pendingLatitude. This
                // branch zooms back to that level and switches the icon back to the max-zoom
                // image.
                if (activity.zoomResumeVisible) {
                    activity.zoomResumeVisible = false
                    activity.findViewById<ImageButton>(R.id.ib_home_map_zoom_resume)
                        .setImageResource(R.drawable.mapping_ic_map_zoom_max)
                    activity.getMap().zoomController.zoomTo(activity.pendingLatitude)
                } else {
                    activity.zoomResumeVisible = true
                    // Only stores the tile source's current zoom for the next click and changes
                    // the icon; the map itself is not moved here.
                    activity.pendingLatitude = activity.getMap().getTileSource().zoom
                    activity.findViewById<ImageButton>(R.id.ib_home_map_zoom_resume)
                        .setImageResource(R.drawable.mapping_ic_map_zoom_resume)
                }
            }
            2 -> {
                val activity = owner as MappingActivity
                val f = LandSearchFragment()
                f.searchType = 2
                val manager = activity.supportFragmentManager
                val tag = "DIALOG"
                // An IllegalStateException from show is caught and ignored, so a failed show
                // leaves the screen without the dialog and does not crash.
                try {
                    f.show(manager, tag)
                } catch (e: IllegalStateException) {
                }
                // The result listener is assigned after show, so it is set whether or not show
                // succeeded.
                f.resultListener = MappingSearchHandler(activity, f)
            }
            3 -> {
                val f = RoverDetailsFragment()
                val device = DeviceSelection.selectedDevice
                // A selected device of type 4102 switches the details fragment to mode 2. Any
                // other type, or no selected device, leaves the fragment's default mode.
                if (device != null && device.deviceType == 4102) {
                    f.mode = 2
                }
                val manager = (owner as MappingActivity).supportFragmentManager
                val tag = "DIALOG"
                try {
                    f.show(manager, tag)
                } catch (e: IllegalStateException) {
                }
            }
            4 -> {
                val session = RtkListenerHub.EMPTY.session
                val activity = owner as MappingActivity
                // Without an RC session, the click only shows a not-connected toast and opens no
                // dialog.
                if (session == null) {
                    activity.kit.showLongToast(activity.getString(R.string.mapping_mapping_rc_not_connected))
                } else {
                    val rcData = RcDataHolder.rcData
                    val f = RcDetailDialog.newInstance(session, rcData)
                    val manager = activity.supportFragmentManager
                    val tag = "DIALOG"
                    try {
                        f.show(manager, tag)
                    } catch (e: IllegalStateException) {
                    }
                }
            }
            5 -> (owner as MappingActivity).finish()
            6 -> (owner as MappingActivity).landMenuOpenAction?.invoke()
            7 -> {
                val activity = owner as MappingActivity
                // The fragment is looked up by its simple class name, so clicks alternate: one
                // click adds the split panel and the next removes it.
                val f = activity.navigator.findFragmentByTag(LandSplitFragment::class.java.simpleName)
                if (f != null && f.isAdded) {
                    activity.navigator.remove(f)
                } else {
                    // The panel goes into the content container with the slow slide-up animation
                    // on entry and the slow slide-down animation on exit.
                    activity.navigator.add(R.id.mapping_vg_mapping_content_container,
                        LandSplitFragment(), R.anim.mapping_anim_slide_up_slow,
                        R.anim.mapping_anim_slide_down_slow)
                }
            }
            8 -> (owner as MappingActivity).recordAction?.invoke()
            9 -> (owner as MappingActivity).newShapeAction?.invoke()
            else -> throw NullPointerException()
        }
    }
}
