/*
 * Runs a go-home screen. initView builds a list of candidate home points: the UAV's stored home
 * point comes first, followed by each spray-group point when a route and field exist. It draws
 * them on a map overlay, picks one, frames the map and ties the height and speed sliders to one
 * shared option object. onViewReady wires up the home-point picker, the terrain switch, the
 * slide-to-unlock control and the close button. updateHomePoint copies the chosen target into
 * settings and shows a warning when the straight line from the UAV to that target crosses an
 * obstacle. Sliding to unlock starts a GoHomeTask with those settings, and onStop removes the
 * overlay using the key it was added under.
 */
package app.takeoff

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import app.common.ResUtils
import app.geo2.GeoProjection
import app.geo2.GeoPoint2 as ILatLng
import app.geo.coordinates.ResourceUtils
import app.geo.coordinates.latLngsToLineString
import app.geo.coordinates.obstaclesToGeometry
import app.geo.measure.GeoMath
import app.map.core.MapController
import app.uav.command.GoHomeTask
import app.uav.model.Uav
import app.uav.resource.ColorRes
import app.uav.resource.DrawableIds
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.unit.LengthUnits
import app.unit.SpeedUnits
import app.util.NumberFormats as FloatFormat
import com.ralranix.agri.operation.uav.p.base.base.BaseFragment
import com.ralranix.agri.operation.uav.p.base.model.route.HomePointTarget
import com.ralranix.agri.operation.uav.p.base.model.uav.DeviceTaskStatus
import com.ralranix.agri.operation.uav.p.base.model.uav.util.UavParams
import com.ralranix.agri.operation.uav.p.component.uav.mission.GoHomeErrorHandler
import com.ralranix.agri.operation.uav.p.component.uav.mission.GoHomeSuccessHandler
import com.ralranix.agri.operation.uav.p.component.uav.mission.HomePointBottomSheetDialog
import com.ralranix.agri.operation.uav.p.view.IconView
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView
import com.ralranix.agri.operation.uav.p.view.SlideToUnlockView
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.geo.LatLngAlt
import map.factory.MapFactoryHolder
import map.view.FieldMapView

class GoHomeFragment : BaseFragment() {
    /**
     * Filled by initView, and index 0 is the UAV's stored home point. These indices are the same
     * ones used by settings.flag, the picker dialog's selectedIndex and updateHomePoint.
     */
    var homePoints: List<HomePointTarget>? = null
    /**
     * Created in initView and null before then; updateHomePoint skips all overlay drawing while it
     * is null.
     */
    var homePointOverlay: FieldMapView? = null

    /**
     * This one object is changed by the terrain switch, both sliders and updateHomePoint, and is
     * passed to GoHomeTask on unlock. Whatever it holds when the user slides is what the task
     * gets.
     */
    var settings: GoHomeTask.GoHomeOption2 = GoHomeTask.GoHomeOption2()

    /**
     * Both lateinit fields must be assigned before initView or onViewReady runs; reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var uav: Uav
    lateinit var map: MapController

    override fun getLayoutId(): Int {
        return LayoutIds.p_uav_layout_main_gohome
    }

    override fun onViewReady() {
        (requireView().findViewById<View>(ResourceIds.opt_home_point) as FrameLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The dialog opens with the current settings.flag selected. Picking a target shows
                // its name and runs updateHomePoint again, which also recomputes the obstacle
                // warning.
                val dialog = HomePointBottomSheetDialog()
                dialog.targets = homePoints
                dialog.selectedIndex = settings.flag

                dialog.listener = object : HomePointBottomSheetDialog.OnTargetSelectedListener {
                    override fun onTargetSelected(i: Int, homePointTarget: HomePointTarget) {
                        (requireView().findViewById<View>(ResourceIds.opt_home_point_name) as TextView).setText(homePointTarget.getName())


                        updateHomePoint(i, homePoints)
                    }
                }

                dialog.show(this@GoHomeFragment.getParentFragmentManager(), "dialog")
            }
        })

        (requireView().findViewById<View>(ResourceIds.sw_terrain) as SwitchCompat).setEnabled(UavParams.isTerrainTracingAvailable(uav))
        (requireView().findViewById<View>(ResourceIds.sw_terrain) as SwitchCompat).setChecked(uav.getFlightMode().tfMode != 0)
        (requireView().findViewById<View>(ResourceIds.sw_terrain) as SwitchCompat).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                settings.tfEnabled = isChecked

                // Turning the switch sets a new height maximum for the chosen mode (1 for terrain
                // following, 0 for not). tfHeight is then read back from the slider, so settings
                // matches what the slider shows after the change.
                val useTerrain = if(isChecked) 1 else 0
                (requireView().findViewById<View>(ResourceIds.sb_height) as SeekBarAdvancedView).setMax(UavParams.getMaxHeight(uav, useTerrain))
                settings.tfHeight = (requireView().findViewById<View>(ResourceIds.sb_height) as SeekBarAdvancedView).getValue()
            }
        })

        (requireView().findViewById<View>(ResourceIds.unlock) as SlideToUnlockView).setOnUnlockListener(object : SlideToUnlockView.OnUnlockListener {
            override fun onUnlock() {
                // The task is built from settings as they are at the moment of unlock; success and
                // failure go to handlers bound to this fragment.
                val task = GoHomeTask(uav, settings)
                task.onSuccess(GoHomeSuccessHandler(this@GoHomeFragment))
                task.onError(GoHomeErrorHandler(this@GoHomeFragment))
                task.start()
            }
        })

        (requireView().findViewById<View>(ResourceIds.btn_close) as ImageButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                close()
            }
        })}

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The order matters: the stored home point is added first, so index 0 always refers to it
        // and is the fallback in updateHomePoint.
        val targets: MutableList<HomePointTarget> = ArrayList<HomePointTarget>()
        run {
            val lat = uav.getFlightMode().homeLatitude
            val lng = uav.getFlightMode().homeLongitude

            // The stored home point gets altitude 0.0 and is marked as the default.
            val homePointTarget = HomePointTarget(lat, lng, 0.0)
            homePointTarget.setDefault(true)


            // If the string lookup throws, a placeholder name is used so the list is still built.
            homePointTarget.setName(try {
                ResUtils.resources.getString(StringResources.p_uav_common_homepoint_default)
            } catch (ex: Exception) {
                ex.printStackTrace()
                "[String Error]"
            })


            val uavLat = uav.getFlightMode().latitude
            val uavLng = uav.getFlightMode().longitude
            val latlng = LatLng(uavLat, uavLng)

            // This distance is measured from the flight mode's latitude and longitude, while the
            // spray-group targets below are measured from uav.getLocation().
            homePointTarget.setLength(GeoMath.distance(latlng, LatLng(lat, lng)))

            targets.add(homePointTarget)
        }


        // Spray-group points are added only when a route is loaded and the field has at least one
        // spray group. Each point of each group becomes a target, in group order and then point
        // order. For example, two groups of 3 and 2 points give 6 targets in total, counting the
        // stored home point.
        if (uav.deviceTaskStatus.route != null) {
            val field = uav.deviceTaskStatus.field
            if (field != null && !field.sprayGroups.isEmpty()) {
                for (group in field.sprayGroups) {
                    var i = 0
                    val len = group.points.size

                    while (i < len) {
                        val point = group.points.get(i)
                        val homePointTarget = HomePointTarget(point.latitude, point.longitude, point.altitude)

                        if (!TextUtils.isEmpty(group.name)) {
                            homePointTarget.setName(group.name)
                        } else {
                            // Unnamed groups get the default label with a 1-based index within the group
                            homePointTarget.setName((try {
                                ResUtils.resources.getString(StringResources.p_uav_common_homepoint)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                "[String Error]"
                            }) + (i + 1))
                        }

                        homePointTarget.setLength(GeoMath.distance(uav.getLocation(), homePointTarget))

                        targets.add(homePointTarget)

                        i++
                    }
                }
            }
        }

        homePoints = targets

        // initView cannot go on without a map factory, so a missing one throws at once.
        val factory = MapFactoryHolder.factory ?: throw NullPointerException("Map factory was not init")
        homePointOverlay = factory.createPresenter(map, FieldMapView::class.java, null)

        if (homePointOverlay != null) {
            (homePointOverlay as FieldMapView).showHomePoints(homePoints!!)
        }

        // The overlay is registered under the interface's simple name, and onStop removes it by the
        // same key.
        map.getOverlayManager().add(homePointOverlay!!, FieldMapView::class.java.getSimpleName())


        // The route here is read through the task-status tag. If its go-home index is beyond the
        // list, the stored home point (index 0) is used instead; with 4 targets, index 5 becomes
        // 0. If there is no route, updateHomePoint is not called, and settings keeps whatever home
        // point it already held.
        val status = uav.findTag("P_UAV_STATUS_TASK") as? DeviceTaskStatus
        val route = (if (status != null) status.route else null)

        if (route != null) {
            val option = route.option
            if (option.goHome.index < (if (homePoints != null) homePoints!!.size else 0)) {
                updateHomePoint(option.goHome.index, homePoints)
            } else {
                updateHomePoint(0, homePoints)
            }
        }

        if (homePointOverlay != null) {
            // The debug prints go to standard output; the branch below chooses how to frame the
            // UAV and the home point.
            val currentLngLat = uav.getLocation()
            val homePoint = settings.homePoint

            println("uav: " + currentLngLat)
            println("home: " + homePoint)

            // No home point set: center on the UAV; close together: center on home; otherwise fit both
            if (homePoint.getLatitude() == 0.0 && homePoint.getLongitude() == 0.0) {
                map.getZoomController().setCenter2(currentLngLat.latitude, currentLngLat.longitude)
            } else if (GeoMath.distance(currentLngLat, homePoint) <= 10) {
                map.getZoomController().setCenter2(homePoint.latitude, homePoint.longitude)
            } else {
                val points: List<LatLng> = listOf(currentLngLat, homePoint)

                map.getZoomController().zoomToBounds(points, 0, 21.0)
            }
        }

        // Speed is reset to 3.0 each time initView runs. Height, by contrast, is taken from the
        // flight mode just below.
        settings.speed = 3.0

        val mode = uav.getFlightMode()

        // A non-zero tfMode means terrain following is on; the 1 or 0 flag selects the height
        // limits in UavParams.
        val useTerrain = if(mode.tfMode != 0) 1 else 0

        // With terrain following on, the seed is the flight mode's altitude; otherwise it is its
        // height. The slider maximum below is raised to at least this value so the starting height
        // stays inside the slider's range.
        settings.tfHeight = if (useTerrain != 0) mode.altitude else mode.height
        settings.tfEnabled = useTerrain != 0

        (requireView().findViewById<View>(ResourceIds.sb_height) as SeekBarAdvancedView).setMax(Math.max(UavParams.getMaxHeight(uav, useTerrain), settings.tfHeight))
        (requireView().findViewById<View>(ResourceIds.sb_height) as SeekBarAdvancedView).setMin(UavParams.getMinHeight(useTerrain))
        (requireView().findViewById<View>(ResourceIds.sb_height) as SeekBarAdvancedView).setStep(0.1)
        (requireView().findViewById<View>(ResourceIds.sb_height) as SeekBarAdvancedView).setUnitText(LengthUnits.getDefault().symbol)
        (requireView().findViewById<View>(ResourceIds.sb_height) as SeekBarAdvancedView).setListener(object : SeekBarAdvancedView.ValueListener {
            override fun formatValue(v: Double): String {
                return FloatFormat.f1(v)
            }

            // Both the change and confirm callbacks write to settings, so dragging the slider
            // without confirming still changes what unlock sends.
            override fun onValueChanged(value: Double) {
                settings.tfHeight = value
            }

            override fun onValueConfirmed(value: Double) {
                settings.tfHeight = value
            }
        })
        (requireView().findViewById<View>(ResourceIds.sb_height) as SeekBarAdvancedView).setValue(settings.tfHeight)

        (requireView().findViewById<View>(ResourceIds.sb_speed) as SeekBarAdvancedView).setMax(UavParams.getGoHomeMaxSpeed(uav))
        (requireView().findViewById<View>(ResourceIds.sb_speed) as SeekBarAdvancedView).setMin(UavParams.getMinSpeed())
        (requireView().findViewById<View>(ResourceIds.sb_speed) as SeekBarAdvancedView).setStep(0.1)
        (requireView().findViewById<View>(ResourceIds.sb_speed) as SeekBarAdvancedView).setUnitText(SpeedUnits.getDefault().symbol)
        (requireView().findViewById<View>(ResourceIds.sb_speed) as SeekBarAdvancedView).setListener(object : SeekBarAdvancedView.ValueListener {
            override fun formatValue(v: Double): String {
                return FloatFormat.f1(v)
            }

            // The speed slider updates settings.speed the same way on change and on confirm.
            override fun onValueChanged(value: Double) {
                settings.speed = value
            }

            override fun onValueConfirmed(value: Double) {
                settings.speed = value
            }
        })

        (requireView().findViewById<View>(ResourceIds.sb_speed) as SeekBarAdvancedView).setValue(settings.speed)
    }

    /**
     * Does nothing when items is null or empty. Otherwise it stores index i, the target's name and
     * its latitude and longitude in settings. It then resets the message bar to the normal go-home
     * text, and runs the obstacle check when a field and a route exist. Any exception, such as i
     * being out of range, sends control to the catch block.
     */
    fun updateHomePoint(i: Int, items: List<HomePointTarget>?) {
        if (items == null || items.isEmpty()) {
        } else try {
            val homePointTarget = items.get(i)

            settings.flag = i
            settings.label = homePointTarget.getName()
            settings.homePoint.setLatitude(homePointTarget.getLatitude())
            settings.homePoint.setLongitude(homePointTarget.getLongitude())


            val uavPoint = uav.getLocation()
            // This LatLngAlt copy of the target is used for both the overlay home marker and the
            // line used in the obstacle test.
            val homePointTemp: LatLngAlt = homePointTarget.clone() as LatLngAlt

            if (homePointOverlay != null) {
                (homePointOverlay as FieldMapView).setLocked(false)
                homePointOverlay?.setCenter(uavPoint)

                homePointOverlay?.showHome(homePointTemp)
            }

            (requireView().findViewById<View>(ResourceIds.tv_message) as IconView).setText(StringResources.p_uav_main_uav_control_gohome)
            (requireView().findViewById<View>(ResourceIds.tv_message) as TextView).setBackgroundColor(ContextCompat.getColor(ResourceUtils.contextRef.get()!!, ColorRes.p_uav_background))
            (requireView().findViewById<View>(ResourceIds.tv_message) as IconView).setIconResource(0, 0)

            // The message bar has already been reset above, so an earlier warning disappears when
            // a target with no crossing is chosen.
            val field = uav.deviceTaskStatus.field
            // Without a field there is no obstacle check, so the home-point name label is set
            // before returning.
            if (field == null) {
                (requireView().findViewById<View>(ResourceIds.opt_home_point_name) as TextView).setText(settings.label)
                return
            }

            // With no route loaded, obstacles are neither drawn nor tested, but the label is still
            // set at the end.
            if (uav.deviceTaskStatus.route == null) {
            } else if (!field.obstacleGroups.isEmpty()) {

                if (homePointOverlay != null) {
                    homePointOverlay?.showFields(field.obstacleGroups)
                }

                // The projection is centered on the UAV. Obstacles and the UAV-to-home segment are
                // projected into the same planar frame, so the intersection test compares shapes
                // in one coordinate system.
                val projection = GeoProjection(uavPoint)

                // Warn when the straight path from the UAV to the home point crosses an obstacle
                val collection = obstaclesToGeometry(projection, field.obstacleGroups)
                val points: List<ILatLng> = listOf(uavPoint, homePointTemp)

                val lineString = latLngsToLineString(projection, points)

                // The warning is shown only when both shapes could be built and they intersect; in
                // every other case the normal message stays.
                if ((collection != null) && (lineString != null) && lineString.intersects(collection)) {
                    if (homePointOverlay != null) {
                        (homePointOverlay as FieldMapView).setLocked(true)
                    }

                    (requireView().findViewById<View>(ResourceIds.tv_message) as IconView).setText(StringResources.p_uav_gohome_warning_obstacle)
                    (requireView().findViewById<View>(ResourceIds.tv_message) as TextView).setBackgroundColor(ContextCompat.getColor(ResourceUtils.contextRef.get()!!, ColorRes.p_uav_warning))
                    (requireView().findViewById<View>(ResourceIds.tv_message) as IconView).setIconResource(0, DrawableIds.p_uav_ic_warning_16dp_black)
                }
            }

            (requireView().findViewById<View>(ResourceIds.opt_home_point_name) as TextView).setText(settings.label)
        } catch (ex: Exception) {
            // Fallback: the selection is set back to index 0 and the first target's name is shown.
            // The home-point coordinates in settings are not changed here.
            ex.printStackTrace()
            settings.flag = 0
            settings.label = if (homePoints == null) null else homePoints!!.get(0).getName()

            (requireView().findViewById<View>(ResourceIds.opt_home_point_name) as TextView).setText(settings.label)
        }
    }

    override fun onStop() {
        super.onStop()
        // The key is the same simple class name initView used when adding the overlay, and redraw
        // refreshes the map after it is removed.
        map.getOverlayManager().remove(FieldMapView::class.java.getSimpleName())
        map.redraw()
    }
}
