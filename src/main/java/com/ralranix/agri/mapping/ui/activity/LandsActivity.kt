/*
 * Runs the land-management screen: a map with land highlights, clusters, no-fly areas, search
 * results and the user's position, above a paged, sortable land list with a pull-to-refresh sync.
 * initView builds the views, adapters, map widget, overlays and cluster manager, and initListener
 * wires clicks and gestures onto those objects, so initView must run first. initData sets the user
 * on the no-fly manager and starts observing the paged land query; initListener ends by starting a
 * refresh, which syncs lands through the view model. Helper listeners are constructed with the
 * activity itself, and its public fields and flags are the state they share. onStart/onStop start
 * and stop location and orientation and cancel open sync requests, and onResume schedules the
 * count thread and cluster load 200 ms later.
 */
package com.ralranix.agri.mapping.ui.activity

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ResUtils
import app.cluster.ClusterRenderer
import app.cluster.ClusterSource
import app.cluster.ClusterManager
import app.cluster.SimpleClusterItem
import app.cluster.render.ClusterMarker
import app.error.handler.ErrorHandlers
import app.task.LambdaSingleTask
import app.location.CoordinateConverter
import app.location.LocationProvider as LocationManager
import app.mapping.MappingRepository
import app.land.provider.LandProviderInitializer
import app.login.LoginManager
import app.map.core.MapController
import app.map.event.GestureHandler
import app.map.event.MapAttachListener
import app.map.event.ScrollEvent2 as MapScrollEvent
import app.map.event.ZoomEvent2 as MapZoomEvent
import app.map.adapter.MapWidget
import com.ralranix.agri.map.impl.orientation.OrientationProvider as DeviceOrientationProvider
import app.map.adapter.location.LocationProvider
import app.map.adapter.location.OrientationProvider
import app.map.measure.MapMeasureFragment
import app.map.measure.MeasureTrack
import app.map.overlay5.MyLocationOverlay
import app.tilesource.StreetTileSource
import app.mapping.R
import mapping.overlay.osm.ClusterFactory
import mapping.overlay.osm.OsmMapProvider
import app.map.overlay4.LandSelectOverlay
import app.map.overlay4.SearchResultOverlay
import app.land.model.CallState
import app.land.model.LandDraft
import app.land.model.MapLocation
import app.menu.MenuItem
import app.land.model.SortConfig
import app.land.model.SearchPoi
import app.config3.ConfigStore
import app.mapping.adapter.LandItemAdapter
import app.mapping.adapter.SearchResultAdapter
import app.mapping.bounds.LandDetailsDialog as LandDetailsSheetDialogFragment
import app.mapping.ui.dialog.LandListDialogFragment
import app.mapping.bounds.MenuDialog
import app.mapping.bounds.AssignContractFragment
import app.mapping.landfilter.LandFilterPopup
import app.mapping.ui.listener.ActionMenuAnimListener
import app.mapping.ui.listener.LandCountUpdater
import app.mapping.ui.listener.LandMenuActionHandler
import app.mapping.ui.listener.LandSheetActionHandler
import app.mapping.ui.listener.LandsHeightAnimListener
import app.mapping.ui.listener.LandsLoadObserver
import app.mapping.ui.listener.LandsMenuAnimListener
import app.mapping.ui.listener.LandsContentAnimator
import app.mapping.ui.listener.LandsSummaryAnimator
import app.navigation.ui.NavigationFragment as MenuFragment
import app.res2.NoFlyOverlay as NewNoFlyAreaOverlay
import app.res2.NoFly
import app.res2.NoFlyManager
import com.ralranix.agri.mapping.model.SearchResult
import com.ralranix.nofly.model.NoFlyArea
import app.ui.recycler.OnItemClickListener
import app.ui.dialog.DialogFactory
import app.ui.ext.safeToShow
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.xa.xdk.gis.ui.GisSurveyTaskMapTool
import com.ralranix.agri.base.BaseActivity
import com.ralranix.agri.base.widget.DraggableFrameLayout
import com.ralranix.agri.common.glide.GlideApp
import com.ralranix.agri.map.osmdroid.overlay.OsmTileOverlay
import com.ralranix.agri.map.osmdroid.widget.MapHelper
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum
import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel
import com.ralranix.agri.qrcode.QRCodeScan
import com.ralranix.cloud.agri.exception.AuthApiException
import com.ralranix.cloud.util.RequestState
import com.ralranix.nofly.NoFlyException
import com.ralranix.nofly.NoFlyMapLayerHelper
import com.xaircraft.support.geo.LatLng
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.mapping_activity_lands.*
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.views.MapView
import java.util.ArrayList

class LandsActivity : BaseActivity() {

    /**
     * Obtained in initView; every query, sync, update and upload on this screen goes through it.
     */
    lateinit var landViewModel: LandViewModel
    /**
     * These lateinit views are bound with findViewById in initView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var draggableLayout: DraggableFrameLayout
    lateinit var contentCtn: LinearLayout
    lateinit var landsRl: BGARefreshLayout
    private lateinit var slidingMenuBtn: ImageView
    lateinit var landsMenuIb: ImageButton
    lateinit var landsFilterTv: TextView
    lateinit var multiModeContextMenuCtn: LinearLayout
    private lateinit var landsEditDoneIb: ImageButton
    lateinit var landCountTv: TextView
    lateinit var standerLandCountTv: TextView
    lateinit var spotLandCountTv: TextView
    lateinit var customLandCountTv: TextView
    private lateinit var noDataIv: ImageView
    /**
     * Assigned to the MapWidget in initView; the overlays, orientation provider, MapHelper and
     * cluster manager are all built on it, so it has to be set before any of them.
     */
    lateinit var map: MapController
    /** Set by the new-land dialog's listener (LandsFlagListener) once a land is created. */
    @JvmField
    var landCreated = false
    /**
     * Created in initView and attached to rv_lands; its tracker holds which rows are selected in
     * multi-select, and its mode is reset by hideMultiModeMenu.
     */
    lateinit var landsAdapter: LandItemAdapter
    lateinit var searchAdapter: SearchResultAdapter

    /**
     * Built at the end of initView on the same map; clusterCallback reclusters it and the cluster
     * click listener zooms onto its clusters.
     */
    lateinit var clusterManager: ClusterManager<SimpleClusterItem>
    private lateinit var myLocationOverlay: MyLocationOverlay
    /**
     * Mirrors list selection on the map by land code, and its click listener opens the land detail
     * sheet.
     */
    lateinit var multiLandOverlay: LandSelectOverlay
    private lateinit var newNoFlyAreaOverlay: NewNoFlyAreaOverlay
    lateinit var searchResultOverlay: SearchResultOverlay

    private lateinit var mapHelper: MapHelper
    private lateinit var orientationProvider: OrientationProvider

    /**
     * Lets onResume place the content panel without animation only once, not on every resume.
     */
    private var hasSlidMenuShown = false
    /**
     * While true, updateClusterOnZoomIn skips the delayed recluster and goes straight to the
     * marker branch.
     */
    private var isClusterPaused = false
    @JvmField
    var isContentAnimating = false
    @JvmField
    var isLandDetailShown = false

    /** The land counts by type, written by LandCountUpdater off the main thread. */
    @JvmField
    var totalLandCount = 0
    @JvmField
    var standerLandCount = 0
    @JvmField
    var spotLandCount = 0
    @JvmField
    var customLandCount = 0
    var landFilterPopup: LandFilterPopup? = null
    /** Set while the search bar replaces the action menu (ViewClickDispatcher kind 2, LandSearchCallback). */
    @JvmField
    var isSearching = false
    /**
     * Time of the last lone back press; with backPressIntervalMs it defines the double-press exit
     * window in onBackPressed.
     */
    private var lastBackPressTime = 0L
    /**
     * Consumed once in onResume's delayed block, which scrolls the list to the top and clears it.
     */
    private var shouldScrollToTop = false
    private val backPressIntervalMs = 2000L

    /**
     * Read from resources on each access; it is the end value of the showContent slide and the
     * start value of the collapse slide.
     */
    val contentHeightOpen: Float
        get() = kit.handler.getDimension2(R.dimen.mapping_lands_content_height_open)

    /**
     * Passed to queryLands in observeLands, so a change takes effect only when observeLands is
     * called again.
     */
    @JvmField
    val landFilter = SortConfig()

    /**
     * Kept so observeLands can detach the previous query before swapping in a new one; otherwise
     * the old PagedList would keep being submitted alongside the new one.
     */
    private var landsLiveData: LiveData<PagedList<LandDraft>>? =
        null

    /**
     * Created on first use, which is the moveToMyLocation call in initView, before onStart starts
     * location updates.
     */
    val locationManager: LocationManager by lazy { MappingRepository.serverRegistry.database }

    override fun getLayoutId() = R.layout.mapping_activity_lands

    /**
     * Provider setup and window styling are done before super.onCreate, ahead of whatever the base
     * class does there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LandProviderInitializer().init(applicationContext)
        val color = resources.getColor(R.color.base_color_background)
        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= 21) {
            // The status bar color only shows when translucent status is cleared and the window
            // draws system bar backgrounds, so both flags change before the color is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
        // 状态栏深色图标
        if (Build.VERSION.SDK_INT >= 23) {
            // Assigning systemUiVisibility replaces every other visibility flag with just the
            // light-status-bar one, which gives dark icons on the light background.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Throws NoFlyException and aborts startup if NoFly is not initialized or has no manager;
     * otherwise it hands the logged-in user's guid to the manager and begins observing the land
     * list.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val u = LoginManager.INSTANCE.user
        if (!NoFly.initialized) {
            throw NoFlyException("Please init() first")
        }
        val manager = NoFly.manager ?: throw NoFlyException("Manager is null")
        manager.userGuid = u.guid
        observeLands()
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // A touch listener that returns true consumes every touch on the action bar, so none
        // passes to the views underneath it.
        mapping_btn_multi_land_actionbar.setOnTouchListener { _, _ -> true }
        btn_collapse.setOnClickListener { animateContent(true) }
        vg_summary.setOnClickListener {
            animateContent(false)
        }
        // The rationale callback executes the request straight away, so no explanation is shown
        // before the camera permission prompt; a denial only shows a toast.
        mapping_btn_land_search_scan.setOnClickListener {
            // 动态检测权限
            AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .rationale { _, _, executor -> executor.execute() }
                .onGranted {
                    val qrCodeScan = QRCodeScan()
                    qrCodeScan.startScan(this@LandsActivity)
                    // 设置回调
                    qrCodeScan.setOnScanListener { }
                }
                .onDenied {
                    kit.showShortToast(getString(R.string.mapping_open_camera_without_permission))
                }
                .start()
        }
        // Toggles the measuring tool: the tag is the fragment's simple class name, so a visible
        // instance added here is found and removed, otherwise a new one bound to this map is added
        // into ctn_map_control_measure.
        map_widgets.setOnMeasureClick {
            val sfm = supportFragmentManager ?: return@setOnMeasureClick
            val className = MapMeasureFragment::class.java.simpleName
            val mapMeasureFragment = sfm.findFragmentByTag(className)
            if (mapMeasureFragment != null && mapMeasureFragment.isVisible) {
                sfm.beginTransaction().remove(mapMeasureFragment).commit()
            } else {
                val measureFragment = MapMeasureFragment().apply {
                    map = this@LandsActivity.map
                    data = CoordinateFormatter()
                }
                sfm.beginTransaction().add(R.id.ctn_map_control_measure,
                    measureFragment,
                    className).commit()
            }
        }
        map_widgets.setOnLayerClick {
            // 地图选择
            val mapToolDialog = mapHelper.getMapToolDialog()
            // The map tool dialog from MapHelper gets an extra survey tool bound to this map and
            // fragment manager before it is shown.
            mapToolDialog.addTool(
                GisSurveyTaskMapTool.build(mapToolDialog, map, supportFragmentManager))
            mapToolDialog.show(supportFragmentManager)
        }
        map_widgets.setOnLocateClick { moveToMyLocation() }
        landsEditDoneIb.setOnClickListener { hideMultiModeMenu() }
        slidingMenuBtn.setOnClickListener {
            (ctn_drawer_menu.parent as? DrawerLayout)?.openDrawer(ctn_drawer_menu)
        }
        // The sort popup, the list menu (multi-edit, refresh) and the search bar
        landsFilterTv.setOnClickListener(ViewClickDispatcher(0, this))
        landsMenuIb.setOnClickListener(ViewClickDispatcher(1, this))
        btn_search.setOnClickListener(ViewClickDispatcher(2, this))
        btn_new_land.setOnClickListener(NewLandMenuListener(this))

        // When the map attaches, no-fly areas around the current map center are queried and given
        // to the overlay, then the map redraws; like initData it throws if NoFly is not ready.
        map.addAttachListener(object : MapAttachListener {
            override fun onMapAttached(map: MapController) {
                val position = this@LandsActivity.map.center
                if (!NoFly.initialized) {
                    throw NoFlyException("Please init() first")
                }
                val manager = NoFly.manager ?: throw NoFlyException("Manager is null")
                // The area query is centered on the map's current center latitude and longitude,
                // and its result is cast to a list of NoFlyArea.
                val areas = NoFlyManager.queryAreas(manager, position.latitude, position.longitude, 0.0, null, false, 4 or 8 or 16) as List<NoFlyArea>
                newNoFlyAreaOverlay.setAreas(areas)
                this@LandsActivity.map.redraw()
            }
        })
        // Both callbacks return false, so the handler reports the events as unhandled. At zoom 15
        // a scroll schedules both the scroll-finish callback and a recluster; at 16 it schedules
        // the scroll-finish callback and loads markers at once; at 12 it only schedules the
        // recluster.
        map.addGestureHandler(object : GestureHandler {

            override fun onScroll(event: MapScrollEvent): Boolean {
                updateClusterOnZoomOut()
                updateClusterOnZoomIn()
                return false
            }

            override fun onZoom(event: MapZoomEvent): Boolean {
                return false
            }
        })
        // Tapping a search result moves the map: a land is fitted by its first boundary with 50 dp
        // padding, a point of interest is centered at zoom 18, and other result types do nothing.
        searchAdapter.listener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                (searchAdapter.getItem(position) as? SearchResult).let { searchResult ->
                    if (searchResult != null) {
                        when (val value = searchResult.result) {
                            is LandDraft -> {
                                // 更新地图显示的视野
                                value.bean?.bounds?.let { bounds ->
                                    if (bounds.isNotEmpty()) {
                                        bounds[0].points.map { p -> LatLng(p.lat, p.lng) }
                                            .run {
                                                map.zoomController.setRoute(
                                                    this, kit.handler.dpToPx(50.0F))
                                            }
                                    }
                                }
                            }
                            is SearchPoi -> {
                                try {
                                    // The position string is read as longitude then latitude:
                                    // "113.5,23.1" gives longitude 113.5 and latitude 23.1;
                                    // trailing empty pieces from a final comma are dropped, and a
                                    // missing part or bad number throws into the catch below.
                                    val position = (value).position.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                                    val longitude = java.lang.Double.parseDouble(position[0])
                                    val latitude = java.lang.Double.parseDouble(position[1])
                                    // The parsed pair goes through CoordinateConverter, and the
                                    // map uses the converted lat and lng.
                                    val latLng = CoordinateConverter.convert(CoordinateConverter.LatLng2(
                                        latitude,
                                        longitude))
                                    map.zoomController.zoomTo(18.0)
                                    map.zoomController.moveTo(
                                        LatLng(latLng.lat, latLng.lng))
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }

                            }
                            else -> {
                            }
                        }
                    }
                }
            }

            // Only a tap on the row's menu button opens the land menu, and only when the result
            // wraps a land.
            override fun onChildClick(view: View, position: Int) {
                ((searchAdapter.getItem(position) as? SearchResult)?.result as? LandDraft)?.let { land ->
                    if (view.id == R.id.mapping_ib_item_search_land_menu) {
                        showLandMenu(land)
                    }
                }
            }

            override fun onItemLongClick(view: View, position: Int): Boolean {
                return false
            }
        }
        // A map tap only acts when no visible detail sheet is found by its tag; it then highlights
        // the land and opens a new sheet unless isLandDetailShown is already set.
        multiLandOverlay.listener = object : LandSelectOverlay.LandClickListener {
            override fun onLandClick(land: LandDraft) {
                val landDetailsDialog = navigator.findFragmentByTag(
                    LandDetailsSheetDialogFragment::class.java.simpleName)
                if (landDetailsDialog == null || !landDetailsDialog.isVisible) {
                    multiLandOverlay.select(land.code)
                    map.redraw()
                    if (!isLandDetailShown) {
                        isLandDetailShown = true
                        LandDetailsSheetDialogFragment().apply {
                            this.landItem = land
                            listener = LandSheetActionHandler(this@LandsActivity, this)
                        }.show(supportFragmentManager, LandDetailsSheetDialogFragment::class.java.simpleName)
                    }
                }
            }
        }
        // A row whose bean isn't loaded yet only starts a background load, so that tap changes no
        // selection; with a bean loaded, the tap toggles selection and fits the map to the land.
        landsAdapter.listener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                (landsAdapter.getItemOrNull(position) as? LandDraft)?.let { land ->
                    val bean = land.bean
                    if (bean == null) {
                        LambdaSingleTask {
                            land.loadBean()
                        }.execute()
                    } else {
                        // 多选模式
                        val t = landsAdapter.tracker
                        // Flips this row's selected state: a selected row becomes unselected and
                        // the other way round, and the overlay is then updated to match.
                        t.setSelection(position, !t.selectedItems.get(position))
                        landsAdapter.notifyItemChanged(position)
                        if (t.selectedItems.get(position)) {
                            multiLandOverlay.select(land.code)
                        } else {
                            multiLandOverlay.deselect(land.code)
                        }
                        // Only the first boundary is used for the map fit, with 80 dp padding; a
                        // land with no boundary or no points leaves the map where it is.
                        val bounds = bean.bounds
                        if (bounds.size > 0) {
                            val geoPoints = bounds[0].points
                            if (geoPoints.size > 0) {
                                val positions =
                                    geoPoints.map { p -> LatLng(p.lat, p.lng) }
                                map.zoomController.setRoute(positions,
                                    kit.handler.dpToPx(80.0F))
                            }
                        }
                    }
                    Unit
                }
            }

            override fun onChildClick(view: View, position: Int) {
                (landsAdapter.getItemOrNull(position) as? LandDraft)?.let {
                    showLandMenu(it)
                }
            }

            override fun onItemLongClick(view: View, position: Int): Boolean {
                return false
            }
        }
        // Cluster taps fit the map to every item in the tapped cluster and then recluster at the
        // new zoom; both callbacks return true, including for markers whose data isn't a
        // MapLocation.
        clusterManager.setOnClusterClickListener(object : ClusterRenderer<SimpleClusterItem> {
            override fun renderCluster(
                marker: ClusterMarker<SimpleClusterItem>,
                cluster: ClusterSource<out SimpleClusterItem>?
            ): Boolean {
                val landCluster: Collection<SimpleClusterItem>? = marker.cluster?.items
                landCluster?.map {
                    val position = it.position
                    LatLng(position.latitude, position.longitude)
                }?.let {
                    map.zoomController.setRoute(it,
                        kit.handler.dpToPx(80.0F))
                    clusterManager.recluster()
                }
                return true
            }

            override fun renderMarker(marker: ClusterMarker<SimpleClusterItem>): Boolean {
                // A single marker carrying a MapLocation loads its lands in the background and
                // lists them in a dialog once loading succeeds.
                val location: MapLocation? = marker.data as? MapLocation
                location?.let {
                    val task = LambdaSingleTask {
                        location.loadLands()
                    }
                    task.onSuccess {
                        showDialogList(location.lands)
                    }
                    task.start()
                }
                return true
            }

        })
        // Pull-to-refresh shows the loading view and starts a sync; returning false from load-more
        // means the layout never pages through this delegate.
        landsRl.setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
            override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
                mapping_vg_lands_loading.show()
                loadLands()
            }

            override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
                return false
            }
        })
        // Triggers the first sync as soon as the listeners are in place, through the same delegate
        // as a manual pull.
        landsRl.beginRefreshing()
    }


    /**
     * The order matters: the map must exist before the overlays, orientation provider, MapHelper
     * and cluster manager that are constructed with it, and the overlays must exist before they
     * are added to the overlay manager.
     */
    override fun initView(savedInstanceState: Bundle?) {
        landViewModel = ViewModelProviders.of(this)[LandViewModel::class.java]
        draggableLayout = findViewById(R.id.mapping_vg_lands_draggable)
        contentCtn = findViewById(R.id.vg_land_list)
        landsRl = findViewById(R.id.mapping_rl_lands)
        slidingMenuBtn = findViewById(R.id.btn_sliding_menu)
        landsMenuIb = findViewById(R.id.mapping_ib_lands_menu)
        landsFilterTv = findViewById(R.id.mapping_tv_lands_filter)
        multiModeContextMenuCtn =
            findViewById(R.id.mapping_vg_lands_multi_mode_context_menu)
        landsEditDoneIb = findViewById(R.id.mapping_ib_lands_edit_done)
        landCountTv = findViewById(R.id.mapping_tv_lands_land_count)
        standerLandCountTv =
            findViewById(R.id.mapping_tv_lands_stander_land_count)
        spotLandCountTv = findViewById(R.id.mapping_tv_lands_spot_land_count)
        customLandCountTv =
            findViewById(R.id.mapping_tv_lands_custom_land_count)
        noDataIv = findViewById(R.id.mapping_iv_lands_no_data)
        // 添加菜单
        val menuFragment = MenuFragment()
        // The header binder is attached before the menu fragment is placed, so it is set when the
        // fragment's view is created.
        menuFragment.onViewCreatedListener = NavigationHeaderBinder()
        navigator.replaceDefault(R.id.ctn_drawer_menu, menuFragment)
        // The multi-select menu, its action bar and the scan button start hidden; the multi-select
        // menu is hidden again by hideMultiModeMenu.
        multiModeContextMenuCtn.visibility = View.GONE
        mapping_btn_multi_land_actionbar.visibility = View.GONE
        mapping_btn_land_search_scan.visibility = View.GONE
        landsFilterTv.setText(R.string.mapping_land_order_create_at)
        val refreshViewHolder = BGANormalRefreshViewHolder(applicationContext, true)
        refreshViewHolder.setRefreshingText(getString(R.string.mapping_lands_refreshing))
        refreshViewHolder.setPullDownRefreshText(getString(R.string.mapping_lands_pull_down_to_refresh))
        refreshViewHolder.setReleaseRefreshText(getString(R.string.mapping_lands_release_refresh))
        landsRl.setRefreshViewHolder(refreshViewHolder)
        landsAdapter = LandItemAdapter()
        searchAdapter = SearchResultAdapter()

        // The !! throws at startup if the divider drawable can't be loaded.
        val divider = DividerItemDecoration(ResUtils.application, DividerItemDecoration.VERTICAL)
        divider.setDrawable(ResourcesCompat.getDrawable(ResUtils.resources,
            R.drawable.base_shape_divider_item, null)!!)

        rv_lands.apply {
            layoutManager = LinearLayoutManager(applicationContext)
            addItemDecoration(divider)
            adapter = landsAdapter
        }
        // 初始化地图
        mapping_vg_lands_map_container.run {
            // The widget's view goes into the container and the widget becomes the map, so
            // everything below works through MapController.
            val mapWidget = MapWidget(this@LandsActivity)
            map = mapWidget
            addView(mapWidget.mapView)
        }
        (map.view as? MapView)?.setTilesScaledToDpi(false)
        newNoFlyAreaOverlay = NewNoFlyAreaOverlay(map)
        multiLandOverlay =
            LandSelectOverlay(map)
        searchResultOverlay =
            SearchResultOverlay(map)
        // The orientation provider and myLocationSource together feed the location overlay;
        // myLocationSource is a property initializer, so it already exists here even though it is
        // declared further down.
        orientationProvider = DeviceOrientationProvider(map)
        myLocationOverlay =
            MyLocationOverlay(map,
                myLocationSource,
                orientationProvider)

        // 街道图
        if (ConfigStore.instance.getBoolean("street_tile_in_use", false)) {
            ConfigStore.instance.setBoolean("street_tile_in_use", true)
            val geoTilesProvider = MapTileProviderBasic(applicationContext,
                StreetTileSource())
            val tileOverlay = OsmTileOverlay(map,
                applicationContext,
                geoTilesProvider)
            // Zero is a fully transparent color, so no background or grid is drawn while tiles
            // load.
            tileOverlay.setLoadingBackgroundColor(0)
            tileOverlay.setLoadingLineColor(0)
            tileOverlay.id = StreetTileSource::class.java.simpleName
            map.overlayManager.run {
                addTileOverlay(tileOverlay)
            }
        }


        // The no-fly overlay is registered under its class simple name; the other three are added
        // without one.
        map.overlayManager.add(newNoFlyAreaOverlay,
            NewNoFlyAreaOverlay::class.java.simpleName)
        map.overlayManager.add(multiLandOverlay)
        map.overlayManager.add(myLocationOverlay)
        map.overlayManager.add(searchResultOverlay)

        // 初始化禁飞区
        val use = ConfigStore.instance.getBoolean("no_fly_zoom_layout_open", false)
        // The no-fly overlay stays disabled unless the stored flag is true, but onMapAttached
        // still fills it with areas.
        newNoFlyAreaOverlay.isEnabled = use

        // This is the first access to locationManager, which creates it lazily.
        moveToMyLocation()

        // MapHelper supplies the layer dialog and saves and restores the map state in onPause and
        // onResume.
        mapHelper = MapHelper(map).apply {
            noFlyOverlay = NoFlyMapLayerHelper(map)
        }

        clusterManager = ClusterManager(OsmMapProvider(map), ClusterFactory(
            applicationContext, map))

        noDataIv.visibility = View.GONE

        GlideApp.with(applicationContext)
            .load(LoginManager.INSTANCE.user.avatar)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.mapping_ic_user)
            .placeholder(R.drawable.mapping_ic_user)
            .centerCrop()
            .circleCrop()
            .into(slidingMenuBtn)
    }

    /**
     * 隐藏多选模式
     */
    fun hideMultiModeMenu() {
        // Switches the adapter to mode 1 and rebinds every row, then animates the context menu's
        // height from its current value down to 0, e.g. 120 px to 0, through the two helper
        // listeners.
        landsAdapter.setMode(1)
        landsAdapter.notifyDataSetChanged()
        val height = multiModeContextMenuCtn.height
        ObjectAnimator.ofInt(height, 0).run {
            addUpdateListener(LandsHeightAnimListener(this@LandsActivity))
            addListener(LandsMenuAnimListener(this@LandsActivity))
            start()
        }
    }

    /**
     * Below or at zoom 15, each call cancels the pending recluster and reposts it 500 ms later, so
     * during a continuous scroll it runs only once scrolling has paused for 500 ms. Otherwise, if
     * markers are shown, clusters are loaded synchronously on the calling thread.
     */
    fun updateClusterOnZoomIn() {
        if (map.zoom <= 15 && !isClusterPaused) {
            val h = kit.handler.mainHandler
            h.removeCallbacks(clusterCallback!!)
            h.postDelayed(clusterCallback!!, 500L)
        } else {
            val usedMarkerSets = clusterManager.markerManager.markers
            val clusterSize = usedMarkerSets.size
            if (clusterSize > 0) {
                ClusterLoadRunnable(this).run()
            }
        }
    }

    /**
     * Built at construction, but the lambda only reads clusterManager when it runs, which is after
     * initView has set it.
     */
    private var clusterCallback: Runnable? = Runnable { clusterManager.recluster() }

    private var mapScrollFinishCallback: Runnable? = MapScrollFinishCallback(this)

    /**
     * Debounced like the zoom-in path: from zoom 15 upward each scroll pushes the scroll-finish
     * callback 300 ms later.
     */
    fun updateClusterOnZoomOut() {
        if (map.zoom >= 15) {
            val h = kit.handler.mainHandler
            h.removeCallbacks(mapScrollFinishCallback!!)
            h.postDelayed(mapScrollFinishCallback!!, 300L)
        }
    }

    @JvmField
    val selectedLandBeans = ArrayList<CallState>()

    private var indexA = -1
    private var indexB = -1
    private var indexC = -1
    private var indexD = -1

    /**
     * Called from initView and from the locate button; it centers on the last known location at
     * zoom 18 by setting both on the map's tileSource object and passing that object back to the
     * zoom controller.
     */
    fun moveToMyLocation() {
        val t = locationManager.lastLocation // 获取上次的位置
        val z = map.tileSource
            .apply {
                zoom = 18.0 // 默认地图缩放等级
                setCenter(LatLng(t.latitude, t.longitude))
            }
        map.zoomController.setTileSource(z) // 缩放到当前位置
    }


    /**
     * 展示土地信息
     * @param land LandDraft
     */
    fun showLandMenu(land: LandDraft) {
        val isSync = land.statusType == LandStatusEnum.SYNC.type
        val kit = this.kit
        MenuDialog().apply {
            // 编辑
            addMenuItem(MenuItem(R.drawable.mapping_selector_button_edit,
                kit.handler.getString2(R.string.mapping_common_edit)))
            // 更新
            addMenuItem(MenuItem(R.drawable.mapping_selector_button_refresh,
                land.statusType != LandStatusEnum.INIT.type,
                kit.handler.getString2(R.string.mapping_common_update)))
            // 上传
            addMenuItem(
                MenuItem(R.drawable.mapping_selector_button_upload,
                    !isSync,
                    kit.handler.getString2(R.string.mapping_common_upload)))
            // 分配
            addMenuItem(
                MenuItem(R.drawable.mapping_selector_button_assign,
                    isSync,
                    kit.handler.getString2(R.string.mapping_common_assign)))
            // 分享
            addMenuItem(MenuItem(R.drawable.mapping_selector_button_share,
                isSync,
                kit.handler.getString2(R.string.mapping_common_share)))
            // 重命名
            addMenuItem(MenuItem(R.drawable.mapping_selector_button_rename,
                kit.handler.getString2(R.string.mapping_common_rename)))
            // 删除
            addMenuItem(MenuItem(R.drawable.mapping_selector_button_delete,
                kit.handler.getString2(R.string.mapping_common_delete)))
            // The handler is given this activity and the land, so it can call back into
            // updateLand, uploadLand and similar methods for that land.
            itemListener = LandMenuActionHandler(this@LandsActivity, land)
        }.show(supportFragmentManager, "custom land")
    }

    /**
     * A true argument, from the collapse button, slides the summary in from its closed offset and
     * the content from contentHeightOpen to 0. A false argument, from tapping the summary, runs
     * the animated showContent.
     */
    fun animateContent(isShowContent: Boolean) {
        if (isShowContent) {
            if (!isContentAnimating) {
                ObjectAnimator.ofFloat(0.0f, kit.handler.getDimension2(
                    R.dimen.mapping_lands_content_height_close))
                    .apply {
                        addUpdateListener(LandsSummaryAnimator(this@LandsActivity))
                    }.start()
                ObjectAnimator.ofFloat(contentHeightOpen, 0.0f)
                    .apply {
                        addUpdateListener(LandsContentAnimator(this@LandsActivity))
                        addListener(ActionMenuAnimListener(this@LandsActivity))
                    }.start()
            }
        } else {
            showContent(true)
        }
    }


    /**
     * 展示内容框
     */
    fun showContent(isAnimate: Boolean) {
        if (isContentAnimating) {
            return
        }
        if (isAnimate) {
            resizeMapContainer(true)
            animateSummary(true)
            ObjectAnimator.ofFloat(0.0f, contentHeightOpen)
                .apply {
                    addUpdateListener {
                        val height = it.animatedValue as Float
                        contentCtn.translationY = height
                    }
                }.run {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator) {
                            isContentAnimating = false
                            vg_summary.visibility = View.VISIBLE
                        }

                        override fun onAnimationStart(animation: Animator) {
                            isContentAnimating = true
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}

                    })
                    start()
                }
        } else {
            contentCtn.translationY = contentHeightOpen
            vg_summary.visibility = View.VISIBLE
            animateSummary(false)
        }
    }

    /**
     * Slides the summary from the closed-height offset to 0 over 600 ms; without animation it just
     * sets the offset to 0.
     */
    fun animateSummary(isAnimate: Boolean) {
        if (isAnimate) {
            val animator = ObjectAnimator.ofFloat(
                kit.handler.getDimension2(R.dimen.mapping_lands_content_height_close), 0.0f)
            animator.duration = 600L
            animator.addUpdateListener {
                val height = it.animatedValue as Float
                vg_summary.translationY = height
            }
            animator.start()
        } else {
            vg_summary.translationY = 0.0f
        }
    }

    /**
     * 初始化地块数据
     */
    fun loadLands() {
        // Each call creates a fresh CallState, so requests from repeated refreshes stay separate;
        // the same object goes to the view model and the observer, and its record in
        // selectedLandBeans lets onStop cancel it.
        val request = CallState()
        selectedLandBeans.add(request)
        landViewModel.syncLands(request)
            .observe(this, LandsLoadObserver(this, request))
    }

    /**
     * Swaps the list onto a new query built from landFilter, so a new sort takes effect and the
     * old source stops updating the adapter.
     */
    fun observeLands() {
        landsLiveData?.removeObservers(this)
        landsLiveData = landViewModel.queryLands(landFilter)
        landsLiveData!!.observe(this, object : Observer<PagedList<LandDraft>> {
            override fun onChanged(lands: PagedList<LandDraft>?) {
                // A null list gives null != false, which is true, so the empty image shows for
                // null as well as for an empty list.
                noDataIv.visibility = if (lands?.isEmpty() != false) View.VISIBLE else View.GONE
                landsAdapter.submitList(lands)
            }
        })
        // Sets the empty image from whatever list the adapter holds right now, before the new
        // query delivers, and the observer corrects it when the data arrives.
        val currentList = landsAdapter.currentList
        if (currentList == null || currentList.isEmpty()) {
            noDataIv.visibility = View.VISIBLE
        } else {
            noDataIv.visibility = View.GONE
        }
        rv_lands.scrollToPosition(0)
    }

    /**
     * 展示地块详细表单
     * @param lands List<LandDraft>
     */
    /** Opens the assign dialog for the listed lands, by name (the multi-select assign button). */
    fun assignLands(names: List<String>) =
        AssignContractFragment().apply { selectedLandGuids.addAll(names) }.show(supportFragmentManager, "DIALOG")

    /**
     * show() commits a fragment transaction, which throws IllegalStateException once the
     * activity's state has been saved, e.g. when a marker's background load finishes after the
     * screen has stopped; in that case the list is simply not shown.
     */
    fun showDialogList(lands: List<LandDraft>) {
        val dialog = LandListDialogFragment()
        dialog.lands.addAll(lands)
        try {
            dialog.show(supportFragmentManager, "DIALOG")
        } catch (e: IllegalStateException) {
        }
    }


    /**
     * 生命周期：返回键处理
     */
    override fun onBackPressed() {
        // The first press records its time and shows a toast; a second within 2000 ms closes every
        // activity in the task. Presses at 10000 and 11500 ms exit (1500 < 2000); at 10000 and
        // 12500 ms the second counts as a new first press.
        val now = System.currentTimeMillis()
        if (now - lastBackPressTime < backPressIntervalMs) {
            finishAffinity()
        } else {
            lastBackPressTime = now
            kit.showShortToast(getString(R.string.mapping_one_more_press_to_exit_app))
        }
    }

    /**
     * 调整地图容器高度
     * @param isShowContent
     */
    fun resizeMapContainer(isShowContent: Boolean) {
        val view = mapping_vg_lands_map_container
        val params = view.layoutParams
        if (isShowContent) {
            val mapLocation = IntArray(2)
            val contentLocation = IntArray(2)
            mapping_vg_lands_map_container.getLocationOnScreen(
                mapLocation)
            vg_summary.getLocationOnScreen(
                contentLocation)
            params.height = contentLocation[1] - mapLocation[1]
        } else {
            val mapLocation = IntArray(2)
            val contentLocation = IntArray(2)
            mapping_vg_lands_map_container.getLocationOnScreen(
                mapLocation)
            vg_land_list.getLocationOnScreen(contentLocation)
            params.height = contentLocation[1] - mapLocation[1]
        }
        mapping_vg_lands_map_container.layoutParams = params
    }

    fun updateLand(key: String) {
        // The progress dialog stays up until a FAIL or SUCCESS state arrives; every other state,
        // and a null update, is ignored.
        val d = DialogFactory.INSTANCE.createMessageDialog(getString(R.string.mapping_lands_updating_land))
        d.showDialog(supportFragmentManager)
        landViewModel.updateLand(key).observe(this, Observer {
            when (it?.state) {
                RequestState.FAIL -> {
                    if (d.isVisible) {
                        d.dismiss()
                    }
                    val th = it.throwable
                    // An auth failure opens the re-login dialog from the router path; the tag
                    // check keeps a second one from stacking while the first is still attached.
                    // Any other error becomes a toast through ErrorHandlers.
                    if (th is AuthApiException) {
                        val temActivity: FragmentActivity = this
                        val fragmentManager = temActivity.supportFragmentManager
                        if (fragmentManager.findFragmentByTag("ReLogin") == null) {
                            val reLogin = ARouter.getInstance().build("/auth/reLogin").navigation()
                            (reLogin as? DialogFragment)?.show(fragmentManager, "ReLogin")
                        }
                    } else {
                        kit.showShortToast(ErrorHandlers.handle(th))
                    }
                }
                RequestState.SUCCESS -> {
                    if (d.isVisible) {
                        d.dismiss()
                    }
                    kit.showShortToast(getString(R.string.mapping_lands_updated))
                }
                else -> {}
            }
        })
    }

    fun uploadLand(key: String) {
        val b = DialogFactory.INSTANCE.createMessageDialog(getString(R.string.mapping_lands_uploading_land))
        b.showDialog(supportFragmentManager)
        // Works like updateLand, except that a successful upload also starts a new sync through
        // loadLands so the list reflects the land's new status.
        landViewModel.submitLandByGuid(key).observe(this, Observer {
            when (it?.state) {
                RequestState.FAIL -> {
                    if (b.isVisible) {
                        b.dismiss()
                    }
                    val th = it.throwable
                    if (th is AuthApiException) {
                        val temActivity: FragmentActivity = this
                        val fragmentManager = temActivity.supportFragmentManager
                        if (fragmentManager.findFragmentByTag("ReLogin") == null) {
                            val reLogin = ARouter.getInstance().build("/auth/reLogin").navigation()
                            (reLogin as? DialogFragment)?.show(fragmentManager, "ReLogin")
                        }
                    } else {
                        kit.showShortToast(ErrorHandlers.handle(th))
                    }
                }
                RequestState.SUCCESS -> {
                    kit.showShortToast(getString(R.string.mapping_lands_upload_success))
                    this.loadLands()
                    if (b.isVisible) {
                        b.dismiss()
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Reads the last known location on every request, so the location overlay follows the location
     * manager without its own subscription.
     */
    private val myLocationSource = object : LocationProvider {
        override fun getLocation(): LatLng {
            val l = locationManager.lastLocation
            return LatLng(l.latitude, l.longitude)
        }
    }

    /**
     * Counts are computed on a new background thread, while ClusterLoadRunnable runs synchronously
     * on the calling thread, which is the main thread when called from onResume.
     */
    fun startLandsThread() {
        Thread(LandCountUpdater(this)).start()
        ClusterLoadRunnable(this).run()
    }

    override fun onResume() {
        super.onResume()
        // The count thread, cluster load, pending scroll-to-top and map state restore run 200 ms
        // after resume.
        kit.postDelayed(Runnable {
            startLandsThread()
            if (shouldScrollToTop) {
                shouldScrollToTop = false
                rv_lands.scrollToPosition(0)
            }
            mapHelper.restoreMapState()
        }, 200L)

        // The first time this block runs, the content panel jumps open without animation;
        // hasSlidMenuShown keeps later resumes from repeating it.
        safeToShow {
            if (!hasSlidMenuShown) {
                showContent(false)
                hasSlidMenuShown = true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Started here and stopped in onStop, so sensors and location updates run only while the
        // screen is visible.
        orientationProvider.onStart()
        locationManager.startLocation()
    }

    override fun onPause() {
        super.onPause()
        mapHelper.saveMapState()
    }

    override fun onStop() {
        locationManager.stopLocation()
        orientationProvider.onStop()
        // Every sync request started through loadLands is marked cancelled and the list emptied,
        // so requests left from before the stop are no longer tracked.
        selectedLandBeans.forEach {
            it.cancel = true
        }
        selectedLandBeans.clear()
        map.redraw()
        super.onStop()
    }

    override fun onDestroy() {
        // Pending recluster and scroll-finish callbacks are removed so they don't run on a
        // disposed map.
        val h = kit.handler.mainHandler
        clusterCallback?.let { h.removeCallbacks(it) }
        mapScrollFinishCallback?.let { h.removeCallbacks(it) }
        // The map is disposed only after its pending callbacks are removed, and before the base
        // class is destroyed.
        map.dispose()
        super.onDestroy()
    }

}
