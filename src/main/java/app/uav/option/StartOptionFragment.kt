/*
 * A settings screen for the start segment of a route, editing the height, speed, terrain and
 * obstacle-avoid switches, the guide points and the guide height mode held in option.start. In
 * onCreate, the map is taken from the host activity. initView then puts a crosshair overlay on
 * that map and loads the stored values into the views and seek bars, and onViewReady wires the
 * buttons, switches and height-mode sheet. Each edit writes straight into option.start and then
 * calls changeListener. Height, speed, terrain and obstacle edits also set option.start.dirty
 * first. onDestroy takes the overlay off the map under the same key it was added with.
 */
package app.uav.option

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.common.ResUtils
import app.geo.measure.GeoMath
import app.geo.coordinates.toast.ToastUtil
import app.map.core.MapController
import app.map.overlay7.TileOverlay
import map.factory.MapFactoryHolder
import map.view.CrossHairLayer as ICrossOverlay
import app.ui.menu.BottomSheetBuilder
import app.ui.menu.FigureMenuItem
import app.ui.menu.MenuItem
import app.uav.R
import app.uav.model.Uav
import app.unit.LengthUnits
import app.unit.SpeedUnits
import app.util.NumberFormats as FloatFormat
import app.operation.listener.OperationListener as IMapSupport
import com.ralranix.agri.operation.uav.p.base.base.BaseFragment
import com.ralranix.agri.operation.uav.p.base.model.uav.util.UavParams
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView
import com.xaircraft.support.geo.LatLng

/**
 * uav and option are lateinit and are read as soon as the view is built, so the caller must assign
 * both before the fragment's view is created.
 */
class StartOptionFragment : BaseFragment() {

    lateinit var uav: Uav
    lateinit var option: RouteOption
    lateinit var map: MapController

    /**
     * Created in initView and registered with the map's overlay manager under the crosshair
     * interface's simple class name, which onDestroy reuses as the removal key.
     */
    private var crossOverlay: TileOverlay? = null
    /**
     * Both the add button's enabled state and the add handler's toast compare against this cap of
     * two guide points.
     */
    private val maxGuidePoints: Int = 2

    var changeListener: ChangeListener? = null
    /**
     * guideHeightVisible, terrainAvailable and obstacleAvoidAvailable are read only in initView,
     * so they must be set before the view is built; later changes do not update the shown views.
     */
    var guideHeightVisible = false
    var terrainAvailable = true
    var obstacleAvoidAvailable = true

    /**
     * A new guide point is accepted only if GeoMath.distance from the uav position to the map
     * center is at most this value. For example, 350.0 is rejected and the toast shows 300.0 and
     * 350.0 to one decimal.
     */
    var maxGuideDistance = 300.0

    interface ChangeListener {
        fun onChanged()
    }

    /**
     * Add is enabled while fewer than maxGuidePoints points exist, and remove while any exist. For
     * example, 0 points gives add on and remove off, and 2 points gives add off and remove on. It
     * is called after each add or remove so the buttons track the list.
     */
    private fun updateGuideButtons() {
        requireView().findViewById<Button>(R.id.btn_guide_add).isEnabled = option.start.guidePoints.size < maxGuidePoints
        requireView().findViewById<Button>(R.id.btn_guide_remove).isEnabled = option.start.guidePoints.size > 0
    }

    override fun getLayoutId(): Int = R.layout.p_uav_fragment_route_option_start

    override fun onViewReady() {
        requireView().findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            close()
        }

        // The height limits depend on option.start.terrainEnabled, so that field is written before
        // the limits are read back from UavParams.
        requireView().findViewById<SwitchCompat>(R.id.sw_terrain).setOnCheckedChangeListener { _, isChecked ->
            option.start.dirty = true
            option.start.terrainEnabled = isChecked
            requireView().findViewById<SeekBarAdvancedView>(R.id.sb_height).max =
                UavParams.getMaxHeight(uav, option.terrain.mode, option.start.terrainEnabled)
            requireView().findViewById<SeekBarAdvancedView>(R.id.sb_height).min =
                UavParams.getMinHeight(option.terrain.mode, option.start.terrainEnabled)
            // The max and min were just changed, so the height is read back from the bar rather than kept
            // from before. The stored height then follows what the bar holds under the new limit.
            option.start.height = requireView().findViewById<SeekBarAdvancedView>(R.id.sb_height).value
            changeListener?.onChanged()
        }

        requireView().findViewById<SwitchCompat>(R.id.sw_auto_obstacle_avoid).setOnCheckedChangeListener { _, isChecked ->
            option.start.dirty = true
            option.start.autoObstacleAvoid = isChecked
            changeListener?.onChanged()
        }

        // The point taken is the current map center, not a tap position. Its distance is measured
        // from the latitude and longitude returned by uav.getFlightMode().
        requireView().findViewById<Button>(R.id.btn_guide_add).setOnClickListener {
            if (option.start.guidePoints.size >= maxGuidePoints) {
                ToastUtil.showLongToast(ResUtils.getFormattedString(R.string.p_uav_0228_117, maxGuidePoints))
            } else {
                val geoPoint = map.getCenter()
                val position = uav.getFlightMode()
                val distance = GeoMath.distance(LatLng(position.latitude, position.longitude), geoPoint)
                if (distance <= maxGuideDistance) {
                    if (option.start.guidePoints.size < maxGuidePoints) {
                        // A fresh LatLng is built from the center's coordinates, so the stored
                        // point is not the object returned by map.getCenter().
                        option.start.guidePoints.add(LatLng(geoPoint.latitude, geoPoint.longitude))
                    }
                    updateGuideButtons()
                    changeListener?.onChanged()
                } else {
                    ToastUtil.showLongToast(ResUtils.getFormattedString(R.string.p_uav_option_guidepoint_condition, FloatFormat.f1(maxGuideDistance), FloatFormat.f1(distance)))
                }
            }
        }

        // Points are removed last-in, first-out, so the most recently added guide point goes
        // first.
        requireView().findViewById<Button>(R.id.btn_guide_remove).setOnClickListener {
            if (option.start.guidePoints.size != 0 && option.start.guidePoints.size > 0) {
                option.start.guidePoints.removeAt(option.start.guidePoints.size - 1)
                updateGuideButtons()
                changeListener?.onChanged()
            }
        }

        // A new bottom sheet is built on each click. Menu item ids are the stored mode plus one:
        // mode 0 maps to item 1 and mode 1 to item 2, and the selection is converted back by
        // subtracting one.
        requireView().findViewById<FrameLayout>(R.id.opt_guide_height_mode).setOnClickListener {
            val context = requireContext()
            val builder = BottomSheetBuilder(context)
            builder.title = ResUtils.getString(R.string.p_uav_option_guidepoint_start_height_mode_title)
            builder.itemsHeight = context.resources.getDimensionPixelSize(R.dimen.p_uav_bottom_sheet_height_2x)
            builder.addItem(FigureMenuItem(context, 1, R.string.p_uav_option_guidepoint_start_height_mode_a,
                R.string.p_uav_option_guidepoint_start_height_mode_a_desc, R.drawable.p_uav_ic_figure_guide_point_start_height_mode_0))
            builder.addItem(FigureMenuItem(context, 2, R.string.p_uav_option_guidepoint_start_height_mode_b,
                R.string.p_uav_option_guidepoint_start_height_mode_b_desc, R.drawable.p_uav_ic_figure_guide_point_start_height_mode_1))
            builder.setSelected(option.start.guideHeightMode + 1, true)
            builder.listener = object : BottomSheetBuilder.OnSelectionChangedListener {
                override fun onSelectionChanged(items: List<MenuItem>) {
                    // An empty selection leaves guideHeightMode, the label and the listener
                    // untouched.
                    if (items.isEmpty()) {
                        return
                    }
                    option.start.guideHeightMode = items[0].itemId - 1
                    requireView().findViewById<TextView>(R.id.opt_guide_height_mode_name).text = getHeightModeName(option.start.guideHeightMode)
                    changeListener?.onChanged()
                }
            }
            builder.build()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val factory = MapFactoryHolder.factory
        crossOverlay = factory.createPresenter(map, ICrossOverlay::class.java)
        crossOverlay?.let {
            map.getOverlayManager().add(it, ICrossOverlay::class.java.simpleName)
        }

        // The label and the row's visibility are set once here from the stored mode and
        // guideHeightVisible; afterwards only the sheet's listener updates the label.
        requireView().findViewById<TextView>(R.id.opt_guide_height_mode_name).text = getHeightModeName(option.start.guideHeightMode)
        requireView().findViewById<FrameLayout>(R.id.opt_guide_height_mode).visibility = if (guideHeightVisible) View.VISIBLE else View.GONE

        // The height limits are set before the stored height is assigned further down, so that
        // value is applied against the limits for the current terrain mode and switch state.
        requireView().findViewById<SeekBarAdvancedView>(R.id.sb_height).max =
            UavParams.getMaxHeight(uav, option.terrain.mode, option.start.terrainEnabled)
        requireView().findViewById<SeekBarAdvancedView>(R.id.sb_height).min =
            UavParams.getMinHeight(option.terrain.mode, option.start.terrainEnabled)
        // Both bars step by 0.1 and format with FloatFormat.f1, so shown values have one decimal.
        requireView().findViewById<SeekBarAdvancedView>(R.id.sb_height).step = 0.1
        requireView().findViewById<SeekBarAdvancedView>(R.id.sb_height).unitText = LengthUnits.getDefault().symbol
        requireView().findViewById<SeekBarAdvancedView>(R.id.sb_height).listener = object : SeekBarAdvancedView.ValueListener {
            override fun formatValue(value: Double): String {
                return FloatFormat.f1(value)
            }

            override fun onValueConfirmed(value: Double) {

            }

            override fun onValueChanged(value: Double) {
                option.start.dirty = true
                option.start.height = value
                changeListener?.onChanged()
            }
        }
        requireView().findViewById<SeekBarAdvancedView>(R.id.sb_height).value = option.start.height

        // The speed ceiling comes from both the uav and the whole option, while the floor does not
        // depend on either.
        requireView().findViewById<SeekBarAdvancedView>(R.id.sb_speed).max = UavParams.getStartMaxSpeed(uav, option)
        requireView().findViewById<SeekBarAdvancedView>(R.id.sb_speed).min = UavParams.getMinSpeed()
        requireView().findViewById<SeekBarAdvancedView>(R.id.sb_speed).step = 0.1
        requireView().findViewById<SeekBarAdvancedView>(R.id.sb_speed).unitText = SpeedUnits.getDefault().symbol
        requireView().findViewById<SeekBarAdvancedView>(R.id.sb_speed).listener = object : SeekBarAdvancedView.ValueListener {
            override fun formatValue(value: Double): String {
                return FloatFormat.f1(value)
            }

            override fun onValueConfirmed(value: Double) {

            }

            override fun onValueChanged(value: Double) {
                option.start.dirty = true
                option.start.speed = value
                changeListener?.onChanged()
            }
        }
        requireView().findViewById<SeekBarAdvancedView>(R.id.sb_speed).value = option.start.speed

        // When terrain following is unavailable, the switch is shown off and cannot be toggled,
        // and the terrain mode row is hidden. This branch does not write
        // option.start.terrainEnabled.
        if (terrainAvailable) {
            requireView().findViewById<SwitchCompat>(R.id.sw_terrain).isChecked = option.start.terrainEnabled
            requireView().findViewById<SwitchCompat>(R.id.sw_terrain).isEnabled = true
            requireView().findViewById<FrameLayout>(R.id.opt_terrain_mode).visibility = View.VISIBLE
        } else {
            requireView().findViewById<SwitchCompat>(R.id.sw_terrain).isChecked = false
            requireView().findViewById<SwitchCompat>(R.id.sw_terrain).isEnabled = false
            requireView().findViewById<FrameLayout>(R.id.opt_terrain_mode).visibility = View.GONE
        }

        // When obstacle avoidance is unavailable, the switch is shown off and disabled;
        // option.start.autoObstacleAvoid is not written here.
        if (obstacleAvoidAvailable) {
            requireView().findViewById<SwitchCompat>(R.id.sw_auto_obstacle_avoid).isChecked = option.start.autoObstacleAvoid
            requireView().findViewById<SwitchCompat>(R.id.sw_auto_obstacle_avoid).isEnabled = true
        } else {
            requireView().findViewById<SwitchCompat>(R.id.sw_auto_obstacle_avoid).isChecked = false
            requireView().findViewById<SwitchCompat>(R.id.sw_auto_obstacle_avoid).isEnabled = false
        }

        requireView().findViewById<FrameLayout>(R.id.opt_auto_obstacle_avoid).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement IMapSupport, or this cast throws ClassCastException.
        // map is lateinit, so it is set here, before initView reads it.
        map = (activity as IMapSupport).getSession()
    }

    /**
     * Modes 0 and 1 map to the same two names used by the menu items, and any other value falls
     * back to R.string.unknown.
     */
    fun getHeightModeName(heightMode: Int): String {
        val resId = when(heightMode) {
            0 -> R.string.p_uav_option_guidepoint_start_height_mode_a
            1 -> R.string.p_uav_option_guidepoint_start_height_mode_b
            else -> R.string.unknown
        }
        return ResUtils.getString(resId)
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The overlay is removed by the simple-name key used in initView. Clearing the field drops the
     * fragment's reference, while map remains set from onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        map.getOverlayManager().remove(ICrossOverlay::class.java.simpleName)
        crossOverlay = null
    }
}
