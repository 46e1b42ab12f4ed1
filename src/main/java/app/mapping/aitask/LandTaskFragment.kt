/*
 * Lets the user trace a land boundary by recording the map center as vertices, then checks the
 * shape and hands it back with a chosen land type. onCreate takes the map and panel from the host
 * activity, initHeader builds the overlays and finds the buttons, and initBody wires the record
 * and undo handlers, so both init methods depend on that order. Record and undo edit the picker
 * overlay's point list, which the create button validates before it offers a type menu. onResume
 * attaches the overlays and onPause detaches them.
 */
package app.mapping.aitask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import app.geo.measure.GeoMath
import app.menu.MenuItem
import app.map.core.MapController
import app.map.geometry.GeometryUtils
import app.map.overlay4.BoundaryChecker
import app.map.overlay4.PolylineEditOverlay
import app.map.measure.CrosshairOverlay as CrossHairOverlay
import app.resource.DimenRes
import app.resource.LayoutRes
import app.resource.MappingDrawableRes
import app.resource.ResourceIds
import app.resource.StringResources
import app.ui.fragment2.BaseFragment2
import com.xaircraft.support.geo.LatLng
import mapping.view.contract.MapHolder
import mapping.view.contract.MapOverlayPanel

class LandTaskFragment:BaseFragment2(){

    private lateinit var map: MapController
    private lateinit var mapDelegate:MapHolder
    private lateinit var mapHomeDelegate:MapOverlayPanel
    private lateinit var crossHairMapOverlay: CrossHairOverlay
    private lateinit var mapPickerOverlay: PolylineEditOverlay
    private lateinit var undoBtn:Button
    private lateinit var recordBtn:Button
    /**
     * Called once, on a successful type choice; if it is null the fragment still closes and the
     * points go nowhere.
     */
    var resultListener:ResultListener?=null

    override fun getLayoutId(): Int {
        return LayoutRes.mapping_fragment_new_ai_land_task
    }

    override fun onCleanup() {

    }

    /**
     * undoBtn and recordBtn are lateinit and assigned in initHeader, so running this first throws
     * UninitializedPropertyAccessException.
     */
    override fun initBody(inflater: LayoutInflater, container: View, bundle: Bundle?) {
        undoBtn.setOnClickListener(ClickHandler(0,this))
        recordBtn.setOnClickListener(ClickHandler(1,this))
    }

    /**
     * Uses mapHomeDelegate and map, so onCreate must already have run.
     */
    override fun initHeader(inflater: LayoutInflater, container: View, bundle: Bundle?) {
        recordBtn = container.findViewById(ResourceIds.mapping_btn_new_ai_task_record)
        undoBtn = container.findViewById(ResourceIds.mapping_btn_new_ai_task_record_undo)
        mapHomeDelegate.setSubtitle(getString(StringResources.mapping_fragment_title_new_ai_land_task))
        container.findViewById<ImageButton>(ResourceIds.mapping_btn_new_ai_land_task_close).setOnClickListener {
            fragmentKit.executePending()
        }
        container.findViewById<Button>(ResourceIds.mapping_btn_new_ai_land_task_create).setOnClickListener {
            // If the overlay's model is not a BoundaryChecker, the safe cast yields null and the
            // click does nothing.
            val checker =  (mapPickerOverlay.model as? BoundaryChecker)
            checker?.let {
                if (!it.isSimple){
                    kit.showLongToast(getString(StringResources.mapping_new_ai_land_task_error_bound_intersect))
                    return@setOnClickListener
                }
                // The comparison is >=, so a polygon whose area equals areaLimit is already
                // rejected.
                if (GeoMath.polygonArea(it.points)>=it.areaLimit){
                    kit.showLongToast(getString(StringResources.mapping_new_ai_land_task_error_oversize))
                    return@setOnClickListener
                }
                val points = this.mapPickerOverlay.points
                // With 0 to 2 recorded points there is no area to submit; this runs after the
                // checker's own checks.
                if (points.size < 3) {
                    kit.showLongToast(getString(StringResources.mapping_new_ai_land_task_error_none_area))
                    return@setOnClickListener
                }
                // The three choices share a blank icon and are told apart only by their localized
                // titles.
                val menu = app.mapping.bounds.MenuDialog()
                menu.addMenuItem(MenuItem(MappingDrawableRes.mapping_ic_blank, true, getString(StringResources.mapping_common_stander_farmland)))
                menu.addMenuItem(MenuItem(MappingDrawableRes.mapping_ic_blank, true, getString(StringResources.mapping_common_tree)))
                menu.addMenuItem(MenuItem(MappingDrawableRes.mapping_ic_blank, true, getString(StringResources.mapping_common_tea_garden)))
                menu.itemListener = object : app.mapping.bounds.MenuDialog.OnItemSelectedListener {
                    override fun onItemSelected(menuItem: MenuItem) {
                        val title = menuItem.title
                        // Each branch passes a fixed type key with the same points list and closes
                        // the fragment; a title matching none of the three does nothing.
                        if (title == getString(StringResources.mapping_common_stander_farmland)) {
                            resultListener?.onLandSelected("land",points)
                            fragmentKit.executePending()
                        } else if (title == getString(StringResources.mapping_common_tree)) {
                            // area limit for tree tasks
                            if (GeometryUtils.polygonArea(points) > 13320) {
                                // Tree tasks use a separate limit: an area of 13321 is rejected
                                // here and the fragment stays open, while 13320 passes.
                                kit.showLongToast(getString(StringResources.mapping_new_ai_land_task_error_oversize))
                            } else {
                                resultListener?.onLandSelected("tree",points)
                                fragmentKit.executePending()
                            }
                        } else if (title == getString(StringResources.mapping_common_tea_garden)) {
                            resultListener?.onLandSelected("teaGarden",points)
                            fragmentKit.executePending()
                        }
                    }
                }
                menu.show(parentFragmentManager, "")
            }

        }
        // These are created after the click lambdas, which is safe because the lambdas only read
        // them when tapped; onResume needs them to exist.
        this.crossHairMapOverlay = CrossHairOverlay(this.map)
        this.mapPickerOverlay = PolylineEditOverlay(this.map)
        val boundaryChecker = BoundaryChecker()
        this.mapPickerOverlay.model = boundaryChecker
        // Hands the overlay's point list to the checker, so isSimple and the area check work on
        // the recorded vertices.
        boundaryChecker.points = this.mapPickerOverlay.points
        this.mapPickerOverlay.enabled = false

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreate(bundle: Bundle?){
        super.onCreate(bundle)
        // Throws ClassCastException if the host activity does not implement both MapHolder and
        // MapOverlayPanel.
        this.mapDelegate =  activity as MapHolder
        this.mapHomeDelegate =  activity as MapOverlayPanel
        this.map = this.mapDelegate.getMap()
    }

    override fun onResume() {
        this.map.overlayManager.add(this.crossHairMapOverlay)
        this.map.overlayManager.add(this.mapPickerOverlay)
        val h = uiHelper.getDimension2(DimenRes.mapping_board_small).toInt()
        // Shrinks the map's usable height by the small board dimension taken from the panel
        // height.
        this.mapDelegate.setMapMode(this.mapHomeDelegate.getPanelHeight() - h)
        this.mapHomeDelegate.clearSelection()
        super.onResume()
    }

    override fun onPause() {
        this.map.overlayManager.remove(this.crossHairMapOverlay)
        this.map.overlayManager.remove(this.mapPickerOverlay)
        this.mapHomeDelegate.reset()
        // The map mode is restored with the content-height dimension after a delay, so this runs
        // after the fragment has paused.
        kit.postDelayed({
            val h = uiHelper.getDimension2(DimenRes.mapping_main_ai_land_content_height).toInt()
            this.mapDelegate.setMapMode(this.mapHomeDelegate.getPanelHeight() - h)
        },500)
        super.onPause()
    }
    interface ResultListener{
        fun onLandSelected(type:String,points:List<LatLng>)
    }

    // 0: undo the last recorded point, 1: record the map center as a new point
    private class ClickHandler(private val action:Int,private val fragment:LandTaskFragment):View.OnClickListener{
        override fun onClick(v: View?) {
            when(action){
                0->{
                    // An already empty list only disables undo; otherwise the last vertex is
                    // removed and undo is disabled once none remain.
                    val list = fragment.mapPickerOverlay.points
                    if (list.isEmpty()){
                        fragment.undoBtn.isEnabled = false
                    }else{
                        list.removeAt(list.size-1)
                        if (list.isEmpty()){
                            fragment.undoBtn.isEnabled = false
                        }

                    }
                    fragment.map.redraw()
                }
                1->{
                    // A new LatLng is built from the center's coordinates and appended as the last
                    // vertex, which re-enables undo.
                    val center = fragment.map.getCenter()
                    fragment.mapPickerOverlay.points.add(LatLng(center.latitude,center.longitude))
                    fragment.undoBtn.isEnabled = true
                    fragment.map.redraw()

                }
                else -> throw NullPointerException()
            }
        }
    }

}
