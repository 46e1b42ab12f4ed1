/*
 * Lets the user pick several land parcels from a paged list or from search results, while a
 * satellite map draws nearby parcels and highlights the chosen ones. The chosen parcels' names go
 * back to the caller as JSON array text in the "choose_land" extra. initView creates the map,
 * overlays and adapters that every later step reads. initListener ties list clicks to both the
 * overlay selection and the next button. Pull-to-refresh starts a view-model sync whose CallState
 * sits in pendingTasks until onStop marks it cancelled. Map scrolls are debounced into a reload of
 * parcels around the viewport.
 */
package com.ralranix.agri.mapping.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.location.LocationProvider
import app.map.core.MapController
import app.map.event.GestureHandler
import app.map.event.ScrollEvent2
import app.map.event.ZoomEvent2
import app.map.adapter.MapWidget
import app.map.overlay5.MyLocationOverlay
import app.map.adapter.location.LocationProvider as LocationSource
import app.map.adapter.location.OrientationProvider
import com.ralranix.agri.map.impl.orientation.OrientationProvider as OrientationSensorProvider
import app.tilesource.SatelliteTileSource
import app.mapping.R
import app.geo.LandConverter
import app.land.model.CallState
import app.land.model.LandDraft
import app.land.model.SortConfig
import app.map.overlay4.LandSelectOverlay
import app.mapping.MappingRepository
import app.land.provider.LandProviderInitializer
import app.mapping.adapter.LandItemAdapter
import app.mapping.aitask.SearchBarFragment
import app.mapping.ui.listener.LandEditListener
import app.mapping.ui.listener.LandPickerPopupDismissListener
import app.mapping.ui.listener.LandPickerRequestObserver
import app.mapping.ui.listener.LandPickerSearchListener
import app.mapping.landfilter.LandFilterPopup
import app.task.LambdaSingleTask
import app.ui.dialog.MessageDialog
import app.ui.recycler.OnItemClickListener
import app.common.ResUtils
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.google.gson.JsonArray
import com.ralranix.agri.base.BaseActivity
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel
import com.ralranix.cloud.agri.model.LandBean
import com.xaircraft.support.geo.LatLng
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import kotlinx.android.synthetic.main.mapping_activity_land_picker.*

/** 地块列表 */
class LandPickerActivity : BaseActivity(), BGARefreshLayout.BGARefreshLayoutDelegate {

    // Each pull-to-refresh sync adds its CallState here. onStop flags every entry as cancelled and
    // empties the list, so syncs begun before a stop are marked cancelled.
    @JvmField
    val pendingTasks = ArrayList<CallState>()
    // Passed to landViewModel.queryLands only when observeLands runs, so a change here takes
    // effect on the next observeLands call.
    @JvmField
    val landFilter = SortConfig()

    // Resolved from the repository registry on first use. onStart and onStop start and stop it,
    // and centering reads its lastLocation.
    private val locationManager: LocationProvider by lazy {
            MappingRepository.serverRegistry.database
    }

    // Feeds the my-location overlay by wrapping the location manager's last fix in a new LatLng on
    // every call.
    private val centerProvider = object : LocationSource {
        override fun getLocation(): LatLng {
            val location = locationManager.lastLocation
            return LatLng(location.latitude, location.longitude)
        }
    }

    lateinit var backBtn: ImageButton

    lateinit var nextBtn: Button

    lateinit var mapCtn: FrameLayout

    lateinit var refreshVg: BGARefreshLayout

    lateinit var orderTv: TextView

    lateinit var noDataIv: ImageView

    // Set to true when the search bar opens. The add and next buttons use it to choose which
    // adapter's selection to read.
    @JvmField
    var searchMode = false

    // The search result stream being observed. SearchResultObserver detaches the activity from the
    // old stream before replacing it, so only the newest search fills searchLandsAdapter.
    @JvmField
    var searchResults: LiveData<PagedList<LandDraft>>? = null

    // Created by the order label's click handler, and shown only on the click that creates it.
    @JvmField
    var orderPopup: LandFilterPopup? = null

    /** 地图服务提供者 */
    lateinit var map: MapController

    //地图的标记点
    lateinit var myLocationOverlay: MyLocationOverlay

    // Holds the parcels drawn on the map and their selection. List clicks select or deselect by
    // land code, so map highlighting follows the list.
    lateinit var multiLandOverlay: LandSelectOverlay

    lateinit var orientationProvider: OrientationProvider

    /** 地块列表数据 */
    lateinit var landsAdapter: LandItemAdapter

    /** 搜索地块数据 */
    lateinit var searchLandsAdapter: LandItemAdapter

    /** 地块 ViewModel */
    lateinit var landViewModel: LandViewModel

    // LandProviderInitializer and the window setup run before super.onCreate. On API 21+ the
    // status bar is filled with the background color. On API 23+ the status bar icons are switched
    // to the light-status-bar style.
    override fun onCreate(savedInstanceState: Bundle?) {
        LandProviderInitializer().init(applicationContext)
        val color = resources.getColor(R.color.base_color_background)
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
        if (Build.VERSION.SDK_INT >= 23) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        super.onCreate(savedInstanceState)
    }

    // Disposes the map after the base teardown; map is a lateinit set in initView.
    override fun onDestroy() {
        super.onDestroy()
        map.dispose()
    }

    // Location and orientation updates run only while the activity is started. Centering reads
    // lastLocation, which may be older than the fix just requested.
    override fun onStart() {
        super.onStart()
        locationManager.startLocation()
        orientationProvider.onStart()
        centerOnMyLocation() // 移动到我的位置
    }

    // Any sync still tracked in pendingTasks is flagged as cancelled and forgotten before the base
    // class stops.
    override fun onStop() {
        locationManager.stopLocation()
        orientationProvider.onStop()
        pendingTasks.forEach { task -> task.cancel = true }
        pendingTasks.clear()
        map.redraw()
        super.onStop()
    }

    // Posted by the scroll handler with a 300 ms delay. Each scroll removes the pending copy
    // first, so this runs once scrolling has paused for 300 ms. It loads parcels in the widened
    // viewport on a SingleTask, then swaps them into the overlay.
    var mapScrollFinishCallback: Runnable? = Runnable {
        //地图移动结束后刷新地块
        val task: SingleTask<List<LandDraft>> = LambdaSingleTask { _ ->
            val bounds = map.projection.tileGrid.expand(1.5f)
            // The query takes the latitude range first, then the west and east longitudes. Each
            // row is converted with LandConverter.toLandData.
            val data = MappingRepository.serverRegistry.repository.getLandsInBounds(
                bounds.minLatitude,
                bounds.maxLatitude,
                bounds.lngWest,
                bounds.lngEast
            ).map { data -> LandConverter.toLandData(data) }
            data.toList()
        }
        // The overlay list is replaced, not merged, so parcels outside the new bounds leave the
        // map.
        task.onSuccess { lands ->
            multiLandOverlay.lands = lands
            map.redraw()
        }
        task.start()
    }

    private var landsLiveData: LiveData<PagedList<LandDraft>>? = null

    // Detaches the previous source before subscribing to a query built from landFilter, so pages
    // from an older filter can't reach landsAdapter. Each emission toggles the no-data image and
    // submits the list.
    fun observeLands() {
        landsLiveData?.removeObservers(this)
        val source = landViewModel.queryLands(landFilter)
        landsLiveData = source
        source.observe(this, Observer {
            noDataIv.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            landsAdapter.submitList(it)
        })
        // Checked right away because the new source may not have emitted yet. The list is then
        // scrolled to the top so the first row of the new query shows.
        noDataIv.visibility = if (landsAdapter.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
        rv_lands.scrollToPosition(0)
    }

    /**
     * 移动地图中心点到我的位置
     */
    private fun centerOnMyLocation() {
        // lastLocation's latitude and longitude are read as-is, with no check on the fix.
        val location = locationManager.lastLocation
        map.zoomController.moveTo(LatLng(location.latitude, location.longitude))
    }

    /**
     * 地图缩放到地块第一条边界
     */
    private fun focusOnLand(bean: LandBean) {
        // Only the first boundary ring is used. For a parcel with two rings, the map fits the
        // first ring's points with padding 0. With no rings, or an empty first ring, the map stays
        // put.
        val bounds = bean.bounds
        if (bounds.size > 0) {
            val points = bounds[0].points
            if (points.size > 0) {
                val list = ArrayList<LatLng>()
                for (point in points) {
                    list.add(LatLng(point.lat, point.lng))
                }
                map.zoomController.zoomToBounds(list, 0)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.mapping_activity_land_picker

    // Subscribes to the filtered list first, then starts the refresh from code. That fires
    // onBGARefreshLayoutBeginRefreshing and a server sync.
    override fun initData(savedInstanceState: Bundle?) {
        observeLands()
        refreshVg.beginRefreshing()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener(savedInstanceState: Bundle?) {
        backBtn.setOnClickListener {
            finish()
        }
        // Opening search clears both the list selection and the map selection and disables next,
        // so no selection carries over from the full list.
        btn_search.setOnClickListener {
            landsAdapter.tracker.clearSelection()
            multiLandOverlay.selectedIds.clear() // btn_search 打开搜索框之后，清空所有选中地块
            nextBtn.isEnabled = false
            searchMode = true
            // SearchBarFragment replaces the contents of vg_bar, and LandPickerSearchListener
            // receives its input.
            supportFragmentManager.beginTransaction().replace(R.id.vg_bar, SearchBarFragment().apply {
                listener = LandPickerSearchListener(this@LandPickerActivity)
            }).commit()
            //重新设置布局参数，触发地图容器重新布局
            mapCtn.layoutParams = mapCtn.layoutParams
        }

        // Builds the same result as nextBtn, reading the adapter chosen by searchMode.
        btn_add.setOnClickListener {
            val items = if (searchMode) searchLandsAdapter else landsAdapter
            val keysWithSelected = items.tracker.selectedKeys
            //返回存有laneName名称的Json字符串
            val lands = JsonArray().apply {
                for (index in keysWithSelected) {
                    val adapter = if (searchMode) searchLandsAdapter else landsAdapter
                    // Selected keys are used as adapter positions. A position whose item isn't a
                    // loaded LandDraft is skipped, and so is a land without a name. For example,
                    // keys {0, 3, 7} with item 7 not loaded yield two names.
                    val land = adapter.getItemOrNull(index) as? LandDraft ?: continue
                    land.name?.let { add(it) }
                }
            }
            val data = Intent()
            // The caller gets RESULT_OK with the JSON text, and the activity then closes.
            data.putExtra("choose_land", lands.toString())
            setResult(RESULT_OK, data)
            finish()
        }


        nextBtn.setOnClickListener {
            // The selection is read from the adapter that matches searchMode.
            val items = if (searchMode) searchLandsAdapter else landsAdapter
            val keysWithSelected = items.tracker.selectedKeys
            //返回存有laneName名称的Json字符串
            val lands = JsonArray().apply {
                for (index in keysWithSelected) {
                    // Same position-based lookup as btn_add: items that aren't loaded and lands
                    // without names are left out of the array.
                    val land = items.getItemOrNull(index) as? LandDraft ?: continue
                    land.name?.let { add(it) }
                }
            }
            val data = Intent()
            data.putExtra("choose_land", lands.toString())
            setResult(RESULT_OK, data)
            finish()
        }

        // On first use the popup gets a LandEditListener and a dismiss listener that both call
        // back into this activity.
        orderTv.setOnClickListener {
            if (orderPopup == null) {
                orderPopup = LandFilterPopup(applicationContext).apply {
                    listener = LandEditListener(this@LandPickerActivity)
                    setOnDismissListener(LandPickerPopupDismissListener(this@LandPickerActivity))
                }
                val popup = orderPopup!!
                val anchor: View = orderTv
                // On API 24+ the popup height fills the space from the label's bottom to the
                // screen's bottom. For a 2000 px screen and a label ending at 400 px, that is 1600
                // px. Older versions keep the popup's own height.
                if (Build.VERSION.SDK_INT >= 24) {
                    val rect = Rect()
                    anchor.getGlobalVisibleRect(rect)
                    popup.height = anchor.resources.displayMetrics.heightPixels - rect.bottom
                    popup.showAsDropDown(anchor, 0, 0)
                } else {
                    popup.showAsDropDown(anchor, 0, 0)
                }
            }
        }

        //map滚动监听
        map.addGestureHandler(object : GestureHandler {
            // Scrolls below zoom 15 are ignored. At 15 or more, any pending reload is cancelled
            // and re-posted 300 ms later. Both callbacks return false.
            override fun onScroll(event: ScrollEvent2?): Boolean {
                if (map.zoom < 15) return false
                kit.handler.mainHandler.apply {
                    removeCallbacks(mapScrollFinishCallback!!)
                    postDelayed(mapScrollFinishCallback!!, 300L)
                }
                return false
            }

            override fun onZoom(event: ZoomEvent2?): Boolean = false
        })


        // Clicking a search row toggles its selection and mirrors it on the overlay by land code.
        // It also updates the next button and zooms onto the parcel. Rows without a LandDraft or
        // bean are ignored, with no toggle.
        searchLandsAdapter.listener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val land = searchLandsAdapter.getItemOrNull(position) as? LandDraft ?: return
                val bean = land.bean ?: return
                val tracker = searchLandsAdapter.tracker
                tracker.setSelection(position, !tracker.isSelected(position))
                if (tracker.isSelected(position)) {
                    multiLandOverlay.select(land.code) // 选中地块
                } else {
                    multiLandOverlay.deselect(land.code) // 取消选中地块
                }
                // For example, three selected rows enable next with a label formatted with 3.
                // Dropping to 0 disables it.
                val selectedCount = tracker.selectedCount
                nextBtn.isEnabled = selectedCount > 0
                searchLandsAdapter.notifyItemChanged(position) // 切换按钮选中状态
                nextBtn.text =
                    kit.handler.getFormattedString(R.string.mapping_lands_add_land, selectedCount)
                focusOnLand(bean) // 聚焦地块
            }

            override fun onItemLongClick(view: View, position: Int): Boolean = false

            override fun onChildClick(view: View, position: Int) {

            }
        }
        // Mirrors the search handler on landsAdapter. Each adapter has its own tracker, so the
        // count covers only the adapter that was clicked.
        landsAdapter.listener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val land = landsAdapter.getItemOrNull(position) as? LandDraft ?: return
                val bean = land.bean ?: return
                val tracker = landsAdapter.tracker
                tracker.setSelection(position, !tracker.isSelected(position))
                if (tracker.isSelected(position)) {
                    multiLandOverlay.select(land.code) // 选中地块
                } else {
                    multiLandOverlay.deselect(land.code) // 取消选中地块
                }
                val selectedCount = tracker.selectedCount
                nextBtn.isEnabled = selectedCount > 0
                landsAdapter.notifyItemChanged(position) // 切换按钮选中状态
                nextBtn.text =
                    kit.handler.getFormattedString(R.string.mapping_lands_add_land, selectedCount)
                focusOnLand(bean) // 聚焦地块
            }

            override fun onItemLongClick(view: View, position: Int): Boolean = false

            override fun onChildClick(view: View, position: Int) {

            }
        }
    }

    // Binds the views and places the map widget in mapCtn with satellite tiles. It then adds the
    // orientation, location and land overlays, builds both multi-select adapters and sets up the
    // refresh header. onStart, initListener and initData read these lateinit fields, so this has
    // to run before them.
    override fun initView(savedInstanceState: Bundle?) {
        landViewModel = ViewModelProvider(this).get(LandViewModel::class.java)
        backBtn = findViewById(R.id.mapping_btn_land_choose_back)
        nextBtn = findViewById(R.id.mapping_btn_land_next)
        mapCtn = findViewById(R.id.ctn_map)
        refreshVg = findViewById(R.id.mapping_vg_land_choose_refresh)
        orderTv = findViewById(R.id.mapping_tv_land_picker_order)
        noDataIv = findViewById(R.id.mapping_iv_lands_no_data)

        map = MapWidget(this).also {
            mapCtn.addView(it.getView())
            it.setMarkerListener(SatelliteTileSource())
        }

        orientationProvider = OrientationSensorProvider(map)
        myLocationOverlay = MyLocationOverlay(map, centerProvider, orientationProvider)
        multiLandOverlay = LandSelectOverlay(map).apply {
            singleSelect = false
        }

        map.overlayManager.add(multiLandOverlay)
        map.overlayManager.add(myLocationOverlay)
        // Centers once at creation; onStart centers again each time the activity starts.
        centerOnMyLocation()
        landsAdapter = LandItemAdapter()
        searchLandsAdapter = LandItemAdapter()
        //设置选择模式为多选
        landsAdapter.setMode(2)
        searchLandsAdapter.setMode(2)
        rv_lands.addItemDecoration(
                DividerItemDecoration(ResUtils.application, DividerItemDecoration.VERTICAL).apply {
                    val dividerDrawable = ResourcesCompat.getDrawable(resources,
                            R.drawable.base_shape_divider_item, null)
                    setDrawable(dividerDrawable!!)
                }
        )
        rv_lands.layoutManager =
                LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        // The list starts on landsAdapter. SearchResultObserver later swaps in searchLandsAdapter.
        rv_lands.adapter = landsAdapter

        // Sets up the pull header's refreshing and release texts. This activity is the delegate,
        // so a pull calls onBGARefreshLayoutBeginRefreshing.
        val holder = BGANormalRefreshViewHolder(applicationContext, true)
        holder.setRefreshingText(getString(R.string.mapping_lands_refreshing))
        holder.setReleaseRefreshText(getString(R.string.mapping_lands_release_refresh))
        refreshVg.setRefreshViewHolder(holder)
        refreshVg.setDelegate(this)
        // Stays hidden until observeLands checks the list contents.
        noDataIv.visibility = View.GONE

        // An optional "TITLE" extra replaces the title text. Without it, the layout's text stays.
        intent.getStringExtra("TITLE")?.apply {
            tv_title.text = this
        }
    }

    // Shows the loading view and records the sync's CallState so onStop can cancel it. It then
    // observes the returned request with LandPickerRequestObserver, which gets the same task and
    // request.
    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        mapping_vg_land_picker_loading.show()
        val task = CallState()
        pendingTasks.add(task)
        val request = landViewModel.syncLands(task)
        request.observe(this, LandPickerRequestObserver<Any>(this, task, request))
    }

    // Load-more is turned off by always returning false.
    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean = false

    // Holds the keyword and ignores the task passed to invoke. It maps the repository's keyword
    // query through LandConverter and builds a paged LiveData with page size 30.
    internal class SearchQuery : (SingleTask<*>) -> LiveData<PagedList<LandDraft>> {
        private val query: String

        constructor(keyword: String) {
            query = keyword

        }

        override fun invoke(task: SingleTask<*>): LiveData<PagedList<LandDraft>> {
            val source = MappingRepository.serverRegistry.repository.queryLands(query).map { data ->
                LandConverter.toLandData(data)
            }
            return LivePagedListBuilder(source, 30).build()
        }
    }

    // When a search result arrives, it dismisses the loading dialog if added and swaps the
    // observed stream. It points the list at searchLandsAdapter and submits each page as it comes.
    internal class SearchResultObserver(
        private val activity: LandPickerActivity,
        private val loadingDialog: MessageDialog
    ) : (LiveData<PagedList<LandDraft>>) -> Unit {
        override fun invoke(liveData: LiveData<PagedList<LandDraft>>) {
            if (loadingDialog.isAdded) loadingDialog.dismiss()
            activity.searchResults?.removeObservers(activity)
            activity.searchResults = liveData
            activity.rv_lands.adapter =
                    activity.searchLandsAdapter

            activity.searchResults?.observe(activity, Observer {
                activity.searchLandsAdapter.submitList(it)
            })

            activity.searchLandsAdapter.notifyDataSetChanged()

            //隐藏键盘
            activity.kit.postDelayed(Runnable {
                val m = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                m?.hideSoftInputFromWindow(activity.window?.decorView?.windowToken, 0)
            }, 200L)
        }
    }

    // Every search failure shows the same long toast, whatever the throwable.
    internal class SearchErrorHandler(
        private val activity: LandPickerActivity
    ) : (Throwable) -> Unit {
        override fun invoke(err: Throwable) {
            activity.kit.showLongToast(activity.getString(
                    R.string.mapping_search_fail))
        }
    }
}
