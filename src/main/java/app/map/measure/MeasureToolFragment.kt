/*
 * Measure tool panel that inflates its layout, clears the distance and area readouts, and removes
 * itself when the close button is pressed. Its top view group gets an optional bottom margin in
 * dp, the same way MapMeasureFragment does it. Unlike that fragment, it holds no map or track
 * reference, and no overlay is added or removed here.
 */
package app.map.measure

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.resources5.LayoutRes
import app.resources5.ViewIds

class MeasureToolFragment : Fragment() {

    var bottomMargin: Int=8

    override fun onAttach(context: Context){
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        val view = inflater.inflate(LayoutRes.map_fragment_measure_tool, container, false)
        return view
    }

    override fun onDestroyView(){
        super.onDestroyView()
    }

    override fun onDestroy(){
        super.onDestroy()
    }

    override fun onPause(){
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        // Both readouts start empty every time the view is created.
        requireView().findViewById<TextView>(ViewIds.tv_map_measure_distance).text=null
        requireView().findViewById<TextView>(ViewIds.tv_map_measure_areasize).text=null
        requireView().findViewById<ImageButton>(ViewIds.btn_close).setOnClickListener{
            val fm = fragmentManager ?: return@setOnClickListener
            val ft = fm.beginTransaction()
            ft.remove(this)
            ft.commit()
        }
        requireView().findViewById<ImageButton>(ViewIds.btn_map_measure_mark).setOnClickListener{
        }
        // Any value of -1 or lower skips the resize; otherwise dp are scaled by the display
        // density, e.g. 8 at density 3.0 gives 24 px.
        if(bottomMargin>-1){
            requireView().findViewById<ConstraintLayout>(ViewIds.vg_map_measure_top).apply{
                // The cast assumes the parent of vg_map_measure_top is a FrameLayout and throws a
                // ClassCastException if it is not.
                val lp = requireView().findViewById<ConstraintLayout>(ViewIds.vg_map_measure_top).layoutParams as FrameLayout.LayoutParams
                lp.bottomMargin = (bottomMargin * requireView().findViewById<ConstraintLayout>(ViewIds.vg_map_measure_top).resources.displayMetrics.density).toInt()
                layoutParams=lp
            }
        }
    }

}
