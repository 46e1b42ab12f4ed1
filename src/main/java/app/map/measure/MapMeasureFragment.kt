/*
 * Shows a measuring control over a map and draws the measured track as a route overlay. The caller
 * must assign map and data before the fragment resumes, because both are lateinit and used in
 * onResume. The overlay is created and added in onResume and removed in onPause, so it is on the
 * map only while the fragment is resumed. The mark button adds the map's center to the track, and
 * the close button removes this fragment through its fragment manager.
 */
package app.map.measure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.map.core.MapController
import app.map.overlay5.RouteOverlay
import app.resources5.LayoutRes
import app.resources5.ViewIds

class MapMeasureFragment : Fragment() {

    lateinit var map: MapController
    lateinit var data: MeasureTrack
    private var overlay: RouteOverlay?=null
    /**
     * The value is in dp, and -1 or lower leaves the layout's own margin in place; for example, 8
     * at density 2.0 becomes 16 px.
     */
    var bottomMargin: Int=8

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        val view = inflater.inflate(LayoutRes.xdk_map_control_measure, container, false)
        return view
    }

    override fun onDestroyView(){
        super.onDestroyView()
    }

    override fun onResume(){
        super.onResume()
        // A new overlay is built on every resume, so each pause and resume cycle gets its own
        // instance.
        overlay = RouteOverlay(map)
        overlay?.route=data
        map.overlayManager.add(overlay!!)
        map.redraw()
    }

    override fun onPause(){
        super.onPause()
        // This depends on onResume having set overlay; the !! would throw otherwise.
        map.overlayManager.remove(overlay!!)
        map.redraw()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        requireView().findViewById<ImageButton>(ViewIds.btn_close).setOnClickListener{
            val fm = fragmentManager ?: return@setOnClickListener
            val ft = fm.beginTransaction()
            ft.remove(this)
            ft.commit()
        }
        requireView().findViewById<ImageButton>(ViewIds.btn_mark).setOnClickListener{
            val center = map.center
            data.addPoint(center.latitude, center.longitude)
            overlay?.route=data
            map.redraw()
        }
        if(bottomMargin>-1){
            requireView().findViewById<ConstraintLayout>(ViewIds.vg_map_measure_top).apply{
                // The cast needs the top view group's parent to be a FrameLayout; with any other
                // parent it throws a ClassCastException.
                val lp = requireView().findViewById<ConstraintLayout>(ViewIds.vg_map_measure_top).layoutParams as FrameLayout.LayoutParams
                // toInt truncates the result, so 8 dp at density 2.625 gives 21 px, not 21.0
                // rounded up.
                lp.bottomMargin = (bottomMargin * requireView().findViewById<ConstraintLayout>(ViewIds.vg_map_measure_top).resources.displayMetrics.density).toInt()
                layoutParams=lp
            }
        }
    }

}
