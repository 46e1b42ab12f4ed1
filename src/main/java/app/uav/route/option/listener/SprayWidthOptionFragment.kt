/*
 * Shows one slider for the route's spray width. It runs from 2.5 to 8.0 in steps of 0.1 and is
 * labelled with the length unit symbol. The caller must assign routeContext before the view is set
 * up, and may set title and listener. routeContext is lateinit, so reading it unassigned throws.
 * Each slider change is written straight into the route option and reported through listener with
 * ACTION_CHANGED.
 */
package app.uav.route.option.listener

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.ui.fragment.BaseLayoutFragment
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.route.planning.UnitFormatter
import app.util.NumberFormats
import callback.ui.ItemCallback
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView

class SprayWidthOptionFragment : BaseLayoutFragment() {
    var title: String = ""
    var listener: ItemCallback<*>? = null
    lateinit var routeContext: RouteProject
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @LayoutRes
    override fun getLayoutResId(): Int = LayoutIds.p_uav_fragment_route_option_vector_spray_width

    override fun setupView(view: View, bundle: Bundle?) {
        requireView().findViewById<ImageButton>(ResourceIds.btn_close).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(ResourceIds.tv_title).setText(title)

        val sb_spray_width = ResourceIds.sb_spray_width

        // the standard panel's option or the vector panel's, each with its own width
        val standardOption = routeContext.option as? StandardRoute.Option
        // At most one of these two casts succeeds for a given option and the other stays null. The
        // change handler below writes to whichever one exists.
        val selectedOption = routeContext.option as? VectorRoute.Option
        requireView().findViewById<SeekBarAdvancedView>(sb_spray_width).max = 8.0
        requireView().findViewById<SeekBarAdvancedView>(sb_spray_width).min = 2.5
        requireView().findViewById<SeekBarAdvancedView>(sb_spray_width).step = 0.1
        requireView().findViewById<SeekBarAdvancedView>(sb_spray_width).unitText = UnitFormatter.LENGTH.lengthUnitSymbol
        requireView().findViewById<SeekBarAdvancedView>(sb_spray_width).listener = object : SeekBarAdvancedView.ValueListener {
            override fun onValueConfirmed(value: Double) {
            }

            override fun formatValue(value: Double): String {
                return NumberFormats.formatOneDecimal(value)
            }

            override fun onValueChanged(value: Double) {
                standardOption?.sprayWidth = value
                selectedOption?.sprayWidth = value
                // The callback carries a null item, so the new width exists only in the option
                // written just above.
                listener?.onItem(ACTION_CHANGED, null)
            }
        }

        // Prefers the standard option's width and falls back to the vector option's. If
        // routeContext.option is neither type, the !! throws.
        requireView().findViewById<SeekBarAdvancedView>(sb_spray_width).value = standardOption?.sprayWidth ?: selectedOption!!.sprayWidth
    }
    companion object{
        /**
         * Action code sent with every width change from this fragment.
         */
        val ACTION_CHANGED = 0
    }
    override fun onDestroy() {
        super.onDestroy()
    }

}
