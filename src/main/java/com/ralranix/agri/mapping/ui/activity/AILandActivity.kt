/*
 * Builds a map screen with a task board fragment below it and lets that fragment drive the map and
 * the board through the MapHolder and MapOverlayPanel methods. bindViews creates the map widget,
 * adds a my-location overlay fed by the location provider and a compass orientation provider,
 * centres on the last fix and wraps the map in a MapHelper. Location updates run between onStart
 * and onStop, and the map state is saved on pause and restored on resume. The two board animations
 * share one animating flag, so only one slide runs at a time.
 */
package com.ralranix.agri.mapping.ui.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import app.location.LocationProvider
import app.map.adapter.MapWidget
import com.ralranix.agri.map.impl.orientation.OrientationProvider as CompassOrientationProvider
import app.map.adapter.location.OrientationProvider
import app.map.core.MapController
import app.map.overlay5.MyLocationOverlay
import app.mapping.MappingRepository
import app.mapping.aitask.AiLandTaskFragment
import app.resource.LayoutRes
import app.resource.MappingColorRes
import app.resource.ResourceIds
import com.xa.xdk.gis.ui.GisSurveyTaskMapTool
import com.ralranix.agri.base.BaseActivity
import com.ralranix.agri.map.osmdroid.widget.MapHelper
import com.ralranix.nofly.NoFlyMapLayerHelper
import com.xaircraft.support.geo.LatLng
import mapping.view.contract.MapHolder
import mapping.view.contract.MapOverlayPanel

class AILandActivity : BaseActivity(), MapHolder, MapOverlayPanel {

    companion object {
        const val initialIndex = 0
    }

    private lateinit var backBtn: ImageButton
    private lateinit var myLocationBtn: ImageButton
    private lateinit var mapContainerVg: FrameLayout
    private lateinit var boardContainerVg: FrameLayout
    private lateinit var mapTileBtn:ImageButton
    private lateinit var titleTv:TextView
    private lateinit var map: MapController
    private lateinit var mapHelper: MapHelper
    /**
     * Set to true when clearSelection or reset starts a slide, and set back to false only in
     * onAnimationEnd; while it is true, both methods return at once.
     */
    private var animating = false

    private lateinit var orientationProvider: OrientationProvider

    /**
     * Created on first access and then reused by onStart, onStop, the overlay listener and
     * moveToCurrentLocation.
     */
    private val locationManager: LocationProvider
            by lazy(
                mode = LazyThreadSafetyMode.SYNCHRONIZED
            ) {
                MappingRepository.serverRegistry.database
            }

    /**
     * Given to MyLocationOverlay as its position source; it reads lastLocation on every call, so
     * the overlay always gets the latest fix as a LatLng.
     */
    private val orientationListener = object : app.map.adapter.location.LocationProvider {
        override fun getLocation(): LatLng {
            val l = locationManager.lastLocation
            return LatLng(l.latitude, l.longitude)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val color = resources.getColor(MappingColorRes.base_color_background)
        // Status bar in the background colour
        if (Build.VERSION.SDK_INT >= 21) {
            // The window must draw system bar backgrounds and must not be translucent for
            // statusBarColor to take effect, so both flag changes are made.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
        // Dark status bar icons
        if (Build.VERSION.SDK_INT >= 23) {
            // Plain assignment replaces any other system UI visibility flags set earlier on the
            // decor view.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // mapHelper is lateinit, so this and restoreMapState need bindViews to have run first;
        // reading it earlier throws.
        mapHelper.saveMapState()
    }

    override fun onResume() {
        super.onResume()
        mapHelper.restoreMapState()
    }

    override fun onStart() {
        super.onStart()
        locationManager.startLocation()
        // Centres on whatever fix is cached right after updates start, which may be older than the
        // next update.
        locationManager.lastLocation.let { map.zoomController.setCenter2(it.latitude, it.longitude) }
    }

    override fun onStop() {
        locationManager.stopLocation()
        super.onStop()
    }

    override fun getLayoutId(): Int = LayoutRes.mapping_activity_ai_land_task

    /**
     * Gives the board container, the view that clearSelection and reset slide.
     */
    override fun getContainer(): ViewGroup = boardContainerVg

    override fun initFragments(savedInstanceState: Bundle?) {
        AiLandTaskFragment().let {
            navigator.replaceDefault(ResourceIds.mapping_vg_ai_land_task_container, it)
        }
    }

    override fun bindClickListeners(savedInstanceState: Bundle?) {
        backBtn.setOnClickListener(ClickListener(0,this))
        myLocationBtn.setOnClickListener(ClickListener(1,this))
        mapTileBtn.setOnClickListener(ClickListener(2,this))
    }

    /**
     * If the parent is not a ViewGroup, including when there is no parent, the result is 0; before
     * layout the parent height is also 0.
     */
    override fun getPanelHeight(): Int {
        return mapContainerVg.parent.let {
            if (it is ViewGroup) {
                it.height
            } else {
                0
            }
        }
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        backBtn = findViewById(ResourceIds.mapping_btn_ai_land_task_back)
        myLocationBtn = findViewById(ResourceIds.mapping_btn_ai_land_task_my_location)
        mapContainerVg = findViewById(ResourceIds.mapping_vg_map_container)
        boardContainerVg = findViewById(ResourceIds.mapping_vg_ai_land_task_container)
        val secondBoardContainerVg: FrameLayout = findViewById(ResourceIds.mapping_vg_ai_land_task_second_board_container)
        titleTv = findViewById(ResourceIds.mapping_tv_ai_land_task_title)
        mapTileBtn = findViewById(ResourceIds.mapping_btn_ai_land_task_tile)

        // The map must exist before the orientation provider, the overlay, the centring and
        // MapHelper, because each of them takes or uses it.
        mapContainerVg.apply {
            map = MapWidget(context)
            addView(map.view)
        }
        orientationProvider = CompassOrientationProvider(map)
        MyLocationOverlay(map, orientationListener, orientationProvider).let {
            map.overlayManager.add(it)
        }
        // This is the first read of locationManager in the screen's setup, so the lazy provider is
        // created here.
        moveToCurrentLocation()
        mapHelper = MapHelper(map).apply {
            noFlyOverlay = NoFlyMapLayerHelper(map)
        }

    }

    override fun getMap(): MapController = map

    override fun setSubtitle(title: String) {
        titleTv.text =  title
    }

    override fun setMapMode(height: Int) {
        // Setting the changed params back on the view makes it lay out again at the new height.
        mapContainerVg.layoutParams = mapContainerVg.layoutParams.apply {
            this.height = height
        }
    }

    /**
     * Slides the board down by its own height from its current offset and leaves it there. For
     * example, with a height of 400 and translationY 0, the board ends at 400, just below its
     * normal place.
     */
    override fun clearSelection() {
        if (animating) {
            return
        }
        animating = true
        val originalHeight: Float = boardContainerVg.height.toFloat()

        val translationY = boardContainerVg.translationY
        ObjectAnimator.ofFloat(0f, originalHeight).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                boardContainerVg.translationY = translationY + value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // After a 100 ms delay the slide runs for 300 ms, so the flag stays true for about 400
            // ms.
            duration = 300
            startDelay = 100
        }.start()

    }

    /**
     * Slides the board up by its own height and then snaps it to 0. From 400 after clearSelection
     * it ends at 400 − 400 = 0. From 0 it moves to −400 and then jumps back to 0.
     */
    override fun reset() {
        if (animating) {
            return
        }
        animating = true
        val originalHeight: Float = boardContainerVg.height.toFloat()

        val translationY = boardContainerVg.translationY
        ObjectAnimator.ofFloat(0f, -originalHeight).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                boardContainerVg.translationY = translationY + value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    boardContainerVg.translationY = 0f
                    animating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            duration = 300
            startDelay = 100
        }.start()
    }


    /**
     * Centres on the cached last fix without waiting for a new one.
     */
    private fun moveToCurrentLocation() {
        val l = locationManager.lastLocation
        map.zoomController.setCenter2(l.latitude, l.longitude)
    }


    /**
     * One listener class serves three buttons: index 0 is back, 1 is my location, and 2 is map
     * tiles, as set in bindClickListeners.
     */
    private class ClickListener(val index:Int,val owner: AILandActivity): View.OnClickListener {
        override fun onClick(v: View) {
            when(index){
                0->{
                    //后退
                    if (owner.supportFragmentManager.backStackEntryCount > 0) {
                        owner.supportFragmentManager.popBackStack()
                    } else {
                        owner.finish()
                    }
                }
                1->{
                    //定位到我的位置
                    owner.moveToCurrentLocation()

                }
                2->{
                    // Adds a survey map tool, built on this map and fragment manager, to the
                    // helper's map tool dialog and then shows that dialog.
                    val dialog = owner.mapHelper.getMapToolDialog()
                    val map = owner.map
                    val cam =
                        GisSurveyTaskMapTool.build(
                            dialog,
                            map,
                            owner.supportFragmentManager
                        )
                    dialog.addTool(cam)
                    dialog.show(owner.supportFragmentManager)

                }
            }
        }

    }
}
