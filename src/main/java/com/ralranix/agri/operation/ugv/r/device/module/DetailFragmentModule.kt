/*
 * Shows the vehicle's modules as a list whose rows carry an icon, a name, an online or offline
 * state, a firmware version and a mark when newer firmware is known. A pull-down refresh clears
 * the list and runs a LambdaSingleTask that collects modules through RugvDataLooper.collector for
 * the current session. buildModuleList then sorts them by type, folds types 19 and 23 into one row
 * each and hands the rows to ModuleAdapter, after which a firmware list fetch starts. Each row is
 * bound from getModuleInfo and from FirmwareChecker.cache keyed by the device serial. Tapping a
 * row opens ModuleInfoDialog, for some types after a loader task fills in more detail, and
 * EventBus events between onStart and onStop drive the mask.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.task.LambdaSingleTask
import app.ui.recycler.BaseListAdapter
import app.ui.recycler.BaseViewHolder
import app.ui.recycler.OnItemClickListener
import app.resources2.ColorIds
import app.resources2.DrawableRes
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.battery.detail.RoverDetailBaseFragment
import app.firmware.FirmwareChecker
import app.firmware.FirmwareInfo2
import app.ugv.dialog.apn.ModuleInfoDialog
import app.talvevex.looper.PollingConfig
import app.device.module.ModuleInfo as ModuleData
import app.common.ResUtils
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.common.executor.SingleTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder as RefreshViewHolder
import app.talvevex.looper.RugvDataLooper
import java.util.Collections

/**
 * Reads model, batteryRepository, kit, viewWrapper and tabIndex from RoverDetailBaseFragment; the
 * list and the refresh layout are looked up from the fragment's view each time they are used.
 */
class DetailFragmentModule : RoverDetailBaseFragment() {

    /**
     * Lazy, so the adapter is built on first access through the adapter property; the RecyclerView
     * and buildModuleList share this one instance.
     */
    private val adapterLazy = lazy { ModuleAdapter() }

    override fun getLayoutId(): Int {
        return LayoutIds.r_ugv_device_detail_module
    }

    override fun getCount(): Int {
        return DrawableRes.r_ugv_selector_tab_fc
    }

    override fun initFooter(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // Calls the event handler once with a fresh PollingConfig so the mask matches the device
        // before any event arrives; onUiChange never reads the event's fields.
        onUiChange(PollingConfig())
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // Rows of type 10, 25, 5 and 29 first run a loader task and show the dialog only on
        // success; every other type, group rows for 19 and 23 included, shows the dialog at once
        // with the row as it stands.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The nullable cast lets a missing item at this position fall through without a
                // click action.
                val item = adapter.getItem(position) as ModuleItem?
                item?.let {
                    when (item.type) {
                        10 -> {
                            openCannonDetail(item)
                        }
                        25 -> {
                            openSpreadDetail(item)
                        }
                        5 -> {
                            openHDLSDetail(item)
                        }
                        29 -> {
                            openModuleDetail(item)
                        }
                        else -> {
                            val infoDialog = ModuleInfoDialog()
                            infoDialog.setContent(item)
                            infoDialog.show(childFragmentManager, "ModuleInfo")
                        }
                    }
                }
            }

            override fun onChildClick(view: View, position: Int) {

            }

            override fun onItemLongClick(view: View, position: Int): Boolean {
                return false
            }
        })

        // Sets the three header texts shown while pulling, while loading and on release, then
        // attaches this holder to the refresh layout.
        with(RefreshViewHolder(view?.context, false)) {
            setPullDownRefreshText(getString(StringResources.r_ugv_device_refresh_list))
            setRefreshingText(getString(StringResources.r_ugv_device_load_list))
            setReleaseRefreshText(getString(StringResources.r_ugv_device_load_completed))
            requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout).setRefreshViewHolder(this)
        }

        // The pull-down gesture is the only caller of refreshModulesImmediately in this class, so
        // the module list is filled only after the user pulls to refresh.
        requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout).setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
            override fun onBGARefreshLayoutBeginRefreshing(bgaRefreshLayout: BGARefreshLayout) {
                refreshModulesImmediately()
            }

            // Returning false leaves the layout without a load-more step, since the whole list
            // comes back in one collection.
            override fun onBGARefreshLayoutBeginLoadingMore(bgaRefreshLayout: BGARefreshLayout): Boolean {
                return false
            }
        })

        // The product info button is hidden, yet it still gets a click action that holds this
        // fragment.
        requireView().findViewById<TextSaoItem>(ViewIds.btn_module_set_product_info).also {
            it.visibility = View.GONE
        }.setOnClickAction(SetProductInfoClickListener(this))
    }

    /**
     * Clears the list first so stale rows vanish while modules load; if batteryRepository has no
     * current task, no collection starts and the list stays empty.
     */
    private fun refreshModulesImmediately() {
        // Captures the model once so the collection, the firmware fetch and its handlers all work
        // on the same device object.
        val device = model
        adapter.replaceAll(ArrayList())
        val session = batteryRepository.currentTask
        if (session != null) {
            val task = LambdaSingleTask {
                // kept as the vehicle's module status, as the status loop keeps it: the firmware list reads it
                RugvDataLooper.collector.collectModules(session, device).also { device.deviceStatus.setPoints(it) }
            }
            task.onSuccess { modules ->
                buildModuleList(this, modules)
                // Goes through view?. so a result that arrives after the view is gone skips the
                // indicator instead of throwing.
                view?.findViewById<BGARefreshLayout>(ViewIds.refresh_layout)?.endRefreshing()
                // then the modules' firmware list, whose newer versions mark the rows
                LambdaSingleTask(FirmwareListFetcher(device)).apply {
                    onSuccess(FirmwareListSuccessHandler(this@DetailFragmentModule, device))
                    onError(FirmwareListErrorHandler(this@DetailFragmentModule, device))
                }.start()
            }
            // On failure only the indicator stops; the list stays empty because it was cleared
            // before the task started.
            task.onError {
                view?.findViewById<BGARefreshLayout>(ViewIds.refresh_layout)?.endRefreshing()
            }
            task.start()
        }
    }

    /**
     * The four open*Detail methods follow one pattern: a loader task fills the given item, on
     * success ModuleInfoDialog shows that same item under the tag ModuleInfo, and on error a short
     * toast shows the exception message.
     */
    private fun openHDLSDetail(item: ModuleItem) {
        val task = LambdaSingleTask(HdlsDetailLoader(this, item))
        task.onSuccess {
            val infoDialog = ModuleInfoDialog()
            infoDialog.setContent(item)
            infoDialog.show(childFragmentManager, "ModuleInfo")
        }
        task.onError {
            // Prefixing the empty string turns the message into text even when it is null.
            kit.showShortToast("" + it.message)
        }
        task.start()
    }

    /**
     * Type 10 rows are routed here from the click handler.
     */
    private fun openCannonDetail(item: ModuleItem) {
        // The cannon's sheet also lists its spray and pan-tilt units' firmware.
        val task = LambdaSingleTask(CannonDetailLoader(this, item))
        task.onSuccess {
            val infoDialog = ModuleInfoDialog()
            infoDialog.setContent(item)
            infoDialog.show(childFragmentManager, "ModuleInfo")
        }
        task.onError {
            kit.showShortToast("" + it.message)
        }
        task.start()
    }

    /**
     * Type 25 rows come here; getModuleInfo labels them with the spread name.
     */
    private fun openSpreadDetail(item: ModuleItem) {
        val task = LambdaSingleTask(SpreadDetailLoader(this, item))
        task.onSuccess {
            val infoDialog = ModuleInfoDialog()
            infoDialog.setContent(item)
            infoDialog.show(childFragmentManager, "ModuleInfo")
        }
        task.onError {
            kit.showShortToast("" + it.message)
        }
        task.start()
    }

    /**
     * Type 29 rows come here; getModuleInfo labels them with the lawn mower module name.
     */
    private fun openModuleDetail(item: ModuleItem) {
        val task = LambdaSingleTask(MowerDetailLoader(this, item))
        task.onSuccess {
            val infoDialog = ModuleInfoDialog()
            infoDialog.setContent(item)
            infoDialog.show(childFragmentManager, "ModuleInfo")
        }
        task.onError {
            kit.showShortToast("" + it.message)
        }
        task.start()
    }

    /**
     * Builds a vertical divider whose drawable is replaced only when the resource resolves, so a
     * missing drawable keeps the default divider.
     */
    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(container.context, DrawableRes.base_shape_divider_item)?.let { divider.setDrawable(it) }

        // Attaches a vertical linear layout, the divider and the shared adapter to the module
        // list, with fading edges turned off.
        requireView().findViewById<RecyclerView>(ViewIds.rv_modules).also {
            it.isHorizontalFadingEdgeEnabled = false
            it.isVerticalFadingEdgeEnabled = false
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.addItemDecoration(divider)
            it.adapter = adapter
        }.also {
            // The banner shows the module title and, as its summary, the device name read from the
            // model at setup time.
            requireView().findViewById<View>(ViewIds.banner).findViewById<TextView>(ViewIds.tv_title)
                    .text = ResUtils.getString(StringResources.r_ugv_detail_module)
            requireView().findViewById<View>(ViewIds.banner).findViewById<TextView>(ViewIds.tv_summary)
                    .text = model.name.toString()
        }
    }

    /**
     * Only resets tabIndex to 0; it does not reload the module list.
     */
    override fun refresh() {
        tabIndex = 0
    }

    /**
     * Maps a module type code to its label and its online and offline icons. Types 14, 15 and 18
     * keep the common icons set in ModuleInfo's initializers. Types 10, 25 and 0x1900 to 0x1903
     * share one icon pair. Any other code gets the unknown label followed by the hex code, so type
     * 42 becomes that label plus "0x2a", since Integer.toHexString writes lowercase. Labels are
     * resolved on every call, and the adapter calls this once per bound row.
     */
    fun getModuleInfo(type: Int): ModuleInfo {
        return when (type) {
            1 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_detail_module_fc), DrawableRes.r_ugv_ic_module_0x01, DrawableRes.r_ugv_ic_module_0x01_offline)
            }
            3 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_gnss), DrawableRes.r_ugv_ic_module_0x03, DrawableRes.r_ugv_ic_module_0x03_offline)
            }
            5 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_detail_module_xlink), DrawableRes.r_ugv_ic_module_0x05, DrawableRes.r_ugv_ic_module_0x05_offline)
            }
            7 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_module_name_0x07), DrawableRes.r_ugv_ic_module_battery_hub, DrawableRes.r_ugv_ic_module_battery_hub_offline)
            }
            10 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_detail_module_spray), DrawableRes.r_ugv_ic_module_0x0a, DrawableRes.r_ugv_ic_module_0x0a_offline)
            }

            11 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_detail_module_sonar), DrawableRes.r_ugv_ic_module_0x0b, DrawableRes.r_ugv_ic_module_0x0b_offline)
            }
            12 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_module_name_battery), DrawableRes.r_ugv_ic_module_0x0c, DrawableRes.r_ugv_ic_module_0x0c_offline)
            }
            14 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_detail_module_camera))
            }
            15 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_detail_module_debugger))
            }
            16 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_module_name_0x10), DrawableRes.r_ugv_ic_module_led, DrawableRes.r_ugv_ic_module_led_disable)
            }
            17 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_module_name_0x04), DrawableRes.r_ugv_ic_tab_io_selected, DrawableRes.r_ugv_ic_tab_io_disable)
            }
            18 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_detail_module_hub))
            }
            19 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_module_name_0x13), DrawableRes.r_ugv_ic_module_0x13, DrawableRes.r_ugv_ic_module_0x13_offline)
            }
            21 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_module_name_0x15), DrawableRes.r_ugv_ic_module_0x15, DrawableRes.r_ugv_ic_module_0x15_disabled)
            }
            22 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_module_name_0x16), DrawableRes.r_ugv_ic_module_0x16, DrawableRes.r_ugv_ic_module_0x16_offline)
            }
            23 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_module_name_0x17), DrawableRes.r_ugv_ic_module_0x17, DrawableRes.r_ugv_ic_module_0x17_offline)
            }
            25 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_detail_module_spread), DrawableRes.r_ugv_ic_module_0x0a, DrawableRes.r_ugv_ic_module_0x0a_offline)
            }
            26 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_module_name_0x1A), DrawableRes.r_ugv_ic_module_fuse_box, DrawableRes.r_ugv_ic_module_fuse_box_disable)
            }
            28 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_module_name_0x1C), DrawableRes.r_ugv_ic_module_voice, DrawableRes.r_ugv_ic_module_voice_offline)
            }
            29 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_device_lawn_mower_module), DrawableRes.r_ugv_ic_tab_io_selected, DrawableRes.r_ugv_ic_tab_io_disable)
            }
            0x1900 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_spread_left_transport), DrawableRes.r_ugv_ic_module_0x0a, DrawableRes.r_ugv_ic_module_0x0a_offline)
            }
            0x1901 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_spread_right_transport), DrawableRes.r_ugv_ic_module_0x0a, DrawableRes.r_ugv_ic_module_0x0a_offline)
            }
            0x1902 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_spread_left_separator), DrawableRes.r_ugv_ic_module_0x0a, DrawableRes.r_ugv_ic_module_0x0a_offline)
            }
            0x1903 -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_spread_right_separator), DrawableRes.r_ugv_ic_module_0x0a, DrawableRes.r_ugv_ic_module_0x0a_offline)
            }
            else -> {
                ModuleInfo(ResUtils.getString(StringResources.r_ugv_detail_module_unknown) + "0x" + Integer.toHexString(type))
            }
        }
    }

    /**
     * Orders modules by ascending type; Collections.sort is stable, so modules with equal types
     * keep their collected order.
     */
    class ModuleCodeComparator : Comparator<ModuleData> {
        override fun compare(left: ModuleData, right: ModuleData): Int {
            return if (left.type > right.type) 1 else if (left.type < right.type) -1 else 0
        }
    }

    /**
     * Built with one argument, it carries the common icon pair; the three-argument constructor
     * overrides both icons after the primary one runs.
     */
    class ModuleInfo constructor(name: String) {
        var iconRes = DrawableRes.r_ugv_ic_module_common
        var offlineIconRes = DrawableRes.r_ugv_ic_module_common_offline
        var label: String = name

        constructor(name: String, iconRes: Int, offlineIconRes: Int) : this(name) {
            this.iconRes = iconRes
            this.offlineIconRes = offlineIconRes
        }
    }

    /**
     * An inner class so binding can call getModuleInfo and read model.sn from the fragment.
     */
    inner class ModuleAdapter : BaseListAdapter<ModuleItem>(LayoutIds.r_ugv_item_device_module) {

        override fun bindItem(rvHolder: BaseViewHolder, position: Int, item: ModuleItem?) {
            item?.let {
                val module = getModuleInfo(item.type)
                // Type 1 is drawn as ready whatever its isReady flag says.
                var ready = item.isReady || item.type == 1
                var isNew = false
                val deviceSN = model.sn
                if (deviceSN != null) {
                    // The cache is keyed by device serial; until it holds an entry for this
                    // serial, no row gets the update mark.
                    val firmwares = FirmwareChecker.cache[deviceSN]
                    if (firmwares != null) {
                        // The firmware list uses its own type codes for some modules
                        val info: FirmwareInfo2? = firmwares.find {
                            // Most types match the firmware list under the same code, type 19
                            // looks for 20 and type 25 looks for 290. Any other type, such as 29
                            // or 0x1900, looks for firmware type 0. find returns the first match.
                            it.type == when (item.type) {
                                1 -> 1
                                3 -> 3
                                5 -> 5
                                10 -> 10
                                11 -> 11
                                12 -> 12
                                14 -> 14
                                16 -> 16
                                17 -> 17
                                18 -> 18
                                19 -> 20
                                21 -> 21
                                22 -> 22
                                23 -> 23
                                25 -> 290
                                else -> 0
                            }
                        }
                        if (info != null) {
                            // Any exception while comparing versions counts as no newer firmware,
                            // so binding goes on.
                            isNew = try {
                                info.version > item.firmwareVersion
                            } catch (a: Exception) {
                                false
                            }
                        }
                    }
                }
                // A GNSS module on firmware 0x01010000 never shows the update mark
                if (item.type == 3 && item.firmwareVersion == 0x01010000L) {
                    isNew = false
                }

                // The icon follows the ready state: iconRes when ready, offlineIconRes otherwise.
                rvHolder.getChildView<ImageView>(ViewIds.iv_id)?.run {
                    setImageResource(if (ready) module.iconRes else module.offlineIconRes)
                }
                rvHolder.getChildView<ImageView>(ViewIds.iv_new)?.run {
                    visibility = if (isNew) {
                        android.view.View.VISIBLE
                    } else {
                        android.view.View.GONE
                    }
                }
                // Offline rows get the label plus the offline suffix and the title color; ready
                // rows keep the bare label in the enabled color.
                rvHolder.getChildView<TextView>(ViewIds.tv_name)?.run {
                    this.text = if (ready) {
                        module.label
                    } else {
                        module.label + " " + ResUtils.getString(StringResources.r_ugv_main_module_offline)
                    }
                    setTextColor(ResourcesCompat.getColor(if (ready) {
                        ResUtils.resources
                    } else {
                        ResUtils.resources
                    }, if (ready) {
                        ColorIds.r_ugv_text_enabled
                    } else {
                        ColorIds.r_ugv_text_title
                    }, null))
                }
                // The version text comes from the item's own label, whatever the firmware cache
                // holds.
                rvHolder.getChildView<TextView>(ViewIds.tv_text)?.run {
                    text = it.firmwareVersionLabel
                }
            }
        }
    }

    /**
     * Extends the module data with a list of string arrays that starts empty.
     */
    open class ModuleItem(name: String) : ModuleData() {
        var attributes: MutableList<Array<String>> = mutableListOf()
    }

    /**
     * Row for the type 19 modules; the row copies type and versions from the first of them, and
     * the raw modules go into children.
     */
    class ModuleSubGroup(name: String) : ModuleItem(name) {
        val children: MutableList<ModuleData> = mutableListOf()
    }

    /**
     * Row for the type 23 modules, built the same way as ModuleSubGroup.
     */
    class ModuleGroup(name: String) : ModuleItem(name) {
        val children: MutableList<ModuleData> = mutableListOf()
    }

    companion object {

        const val PLACEHOLDER_INDEX: Int = 0

        /**
         * Sorts the given list in place, then builds one row per module, except that all type 19
         * modules share one ModuleSubGroup and all type 23 modules share one ModuleGroup. Example:
         * types [23, 1, 19, 23, 19] sort to [1, 19, 19, 23, 23] and give three rows: a type 1
         * item, a subgroup with two children and a group with two children. Plain rows copy id,
         * index, type, port, status and versions. Group rows copy only type and versions, taken
         * from their first member.
         */
        fun buildModuleList(fragmentModule: DetailFragmentModule, modules: MutableList<ModuleData>) {
            Collections.sort(modules, ModuleCodeComparator())

            // Modules of type 19 and of type 23 are each collected into a single list entry
            val infoList: MutableList<ModuleItem> = mutableListOf()
            var subGroup: ModuleSubGroup? = null
            var group: ModuleGroup? = null
            for (item in modules) {
                val type = item.type
                if (type == 19) {
                    // The subgroup row is created on the first type 19 module and added to the
                    // list at that point, which keeps the row where that type falls in sort order.
                    if (subGroup == null) {
                        fragmentModule.run {
                            subGroup = ModuleSubGroup(getModuleInfo(type).label).also {
                                it.type = item.type
                                it.firmwareVersion = item.firmwareVersion
                                it.hardwareVersion = item.hardwareVersion
                            }
                            infoList.add(subGroup!!)

                        }
                    }
                    // subGroup is a local var assigned inside a lambda, so Kotlin cannot
                    // smart-cast it and the non-null assertion is needed.
                    subGroup!!.children.add(item)
                    continue
                }

                if (type == 23) {
                    if (group == null) {
                        fragmentModule.run {
                            group = ModuleGroup(getModuleInfo(type).label).also {
                                it.type = item.type
                                it.firmwareVersion = item.firmwareVersion
                                it.hardwareVersion = item.hardwareVersion
                            }
                            infoList.add(group!!)

                        }
                    }
                    group!!.children.add(item)
                    // Skips the plain-row step so a grouped module never gets its own row.
                    continue
                }

                infoList.add(fragmentModule.run {
                    ModuleItem(getModuleInfo(type).label).also {
                        it.moduleId = item.moduleId
                        it.index = item.index
                        it.type = item.type
                        it.port = item.port
                        it.status = item.status
                        it.firmwareVersion = item.firmwareVersion
                        it.hardwareVersion = item.hardwareVersion
                    }
                })

            }

            // The adapter gets the whole list in one call, after grouping is done.
            fragmentModule.adapter.replaceAll(infoList)
        }
    }

    /**
     * Reading this property first creates the adapter through adapterLazy.
     */
    val adapter: ModuleAdapter
        get() = adapterLazy.value


    /**
     * Delivered on the main thread, and only while registered between onStart and onStop; the mask
     * shows while the device reports it is flying.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: PollingConfig) {
        val device = model
        viewWrapper.setMaskVisible(device.isFlying)
    }

    override fun onStart() {
        super.onStart()
        // Registration here is paired with unregistration in onStop, so events reach the fragment
        // only while it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Stops any running refresh indicator before unregistering, so a refresh still running
        // when the fragment stops does not leave the indicator spinning.
        requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout).endRefreshing()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
