/*
 * Shows the modules reported by the current UAV in a pull-to-refresh list and hosts the
 * module-related actions. Each resume starts a refresh, and the refresh delegate runs a module
 * scan task. The scan stores the modules in the UAV's device info, and the list is redrawn from
 * that stored info, with types 19 and 23 each folded into one group row. Tapping a row opens a
 * module info dialog; for type 5 the code first fetches extra version rows over the session. Other
 * controls start flight-controller calibration, read controller config into a parameter dialog,
 * write product info or open a max-height dialog, with session work running in background tasks
 * whose UI updates go through postIfAttached.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.module

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.speech.MessageBus
import app.speech.MessageBusHolder
import app.common.ResUtils as ResKit
import com.xa.kit.widget.item.ButtonSaoItem
import com.xa.kit.widget.item.TextSaoItem
import app.ui.dialog.DialogFactory
import app.task.LambdaSingleTask as RunnableTask
import app.info.version.Version
import app.device.module.ModuleInfo
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.ControllerConfig
import com.ralranix.agri.operation.session.protocol.fc.model.ProductInfo
import com.ralranix.agri.operation.session.protocol.fc.model.hdls.HDLS2NavVersions
import com.ralranix.agri.operation.session.protocol.fc.model.other.DLSXLinkConfigResult
import com.ralranix.agri.operation.uav.p.R
import com.ralranix.agri.operation.uav.p.base.model.uav.UavProducts
import com.ralranix.agri.operation.uav.p.component.firmware.FirmwareUpdates
import app.uav.rtk.status.UavBaseFragment as BaseDetailFragment
import uav.session.helper.SessionHelper
import uav.session.task.InsCalibrateTask as FcCalibrationTask
import uav.session.task.ModuleScanTask as QueryModulesTask
import app.geo.coordinates.ResourceUtils
import app.uav.detail.info.CalibrationErrorHandler as CalibrationErrorCallback
import app.uav.detail.info.CalibrationResultHandler as CalibrationSuccessCallback
import app.uav.detail.info.ModuleDetailFragment as ModuleInfoDialog
import app.uav.detail.info.ParamListDialogFragment as ParamsDialog
import app.geo.coordinates.kit.KitUtil
import io.reactivex.disposables.CompositeDisposable
import java.util.Collections
import com.ralranix.agri.operation.session.protocol.fc.model.RawData

import app.util.ByteConverter
import es.dmoral.toasty.Toasty
/**
 * Page of the UAV detail screen; getUav(), viewWrapper, pageIndex and postIfAttached come from the
 * base fragment.
 */
class DetailFragmentModule : BaseDetailFragment() {
    /**
     * Created lazily on first use; initView attaches it to the RecyclerView, and the row-click
     * listener is registered on it in initListener.
     */
    private val adapter by lazy { ModuleAdapter() }

    /**
     * Cleared in onDestroy; no subscription in this class adds to it.
     */
    private val disposables = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.p_uav_fragment_uav_detail_module
    }

    override fun initListener() {
        // The action area is made non-clickable, but the click action set next is still registered
        // on the same item.
        requireView().findViewById<TextSaoItem>(R.id.item_max_height)
            .setActionClickable(false)
        requireView().findViewById<TextSaoItem>(R.id.item_max_height)
            .setOnClickAction {
                // The dialog receives the UAV before showing. An IllegalStateException from show,
                // such as after the fragment's state is saved, is caught, so the tap then does
                // nothing.
                val dialog = MaxHeightDialog()
                dialog.uav = getUav()
                val manager = parentFragmentManager
                try {
                    dialog.show(manager, "DIALOG")
                } catch (e: IllegalStateException) {
                }
            }

        // The product-info item starts hidden, so its click action below only runs if something
        // makes it visible again.
        requireView().findViewById<TextSaoItem>(R.id.btn_module_set_product_info).visibility =
            View.GONE
        requireView().findViewById<TextSaoItem>(R.id.btn_module_set_product_info)
            .setOnClickAction {
                // Runs the write off the main thread and yields true only when a session exists
                // and the flight controller answers with status 0x00. A missing session, a null
                // result or a non-zero status all yield false.
                val task = RunnableTask {
                    val uav = getUav()
                    val session = SessionHelper.currentSession()
                    if (session != null) {
                        // Edition, region, model and series are fixed values written as they
                        // stand.
                        val param = ProductInfo.SetProductInfoParam()
                        param.edition = 1
                        param.region = 1
                        param.model = 5
                        param.series = 768
                        // Each size field is the byte length of its string, so the device knows
                        // how many bytes of the fixed sn, productName and name arrays are used.
                        // For example, a 12-character ASCII serial gives snSize 12.
                        var bytes = "791102700018".toByteArray(Charsets.US_ASCII)
                        param.snSize = bytes.size
                        bytes = "R1502020".toByteArray(Charsets.US_ASCII)
                        param.productNameSize = bytes.size
                        // The name is encoded with Kotlin's default UTF-8, unlike the two ASCII
                        // fields above, so its size counts UTF-8 bytes.
                        bytes = "ACME-X100".toByteArray()
                        param.nameSize = bytes.size
                        bytes = "791102700018".toByteArray(Charsets.US_ASCII)
                        // copyInto writes from index 0 of the target array, so the target array
                        // must be at least bytes.size long, or an IndexOutOfBoundsException fails
                        // the task and onError shows the failure toast.
                        bytes.copyInto(
                            param.sn,
                            0,
                            0,
                            bytes.size
                        )
                        bytes = "R1502020".toByteArray(Charsets.US_ASCII)
                        bytes.copyInto(
                            param.productName,
                            0,
                            0,
                            bytes.size
                        )
                        bytes = "ACME-X100".toByteArray()
                        bytes.copyInto(
                            param.name,
                            0,
                            0,
                            bytes.size
                        )
                        // bytes still holds the name at this point, so this prints the name just
                        // copied into param.name.
                        println(
                            "ABC 设置产品信息 setDeviceName=" + String(
                                bytes,
                                0,
                                param.nameSize
                            )
                        )
                        // Seconds since the epoch, from integer division of milliseconds; for
                        // example, 5,500 ms becomes 5.
                        param.updateTime = System.currentTimeMillis() / 1000
                        param.subCmd = ProductInfo.SUB_CMD_INIT_PROFILE
                        // The request targets the UAV's current point and waits up to 2000 ms; the
                        // result is cast to the set-product-info result, and a null result is
                        // treated as failure.
                        val productInfo = CommandManager.fcCommand.setProductInfo(param)
                        val result = session.newRequest(productInfo).setTimeout(2000L)
                            .target(uav.getCurrentPoint()).execute()
                            .getResult() as ProductInfo.SetProductInfoResult?
                        println("设置产品信息:" + (result?.status))
                        result != null && result.status == 0x00
                    } else {
                        false
                    }
                }

                // The boolean from the task picks the success or failure toast; an exception
                // thrown inside the task reaches onError instead and shows the failure toast.
                task.onSuccess {
                    if (it == true) {
                        KitUtil.showToast("设置成功", 0)
                    } else {
                        KitUtil.showToast("设置失败", 0)
                    }
                }
                task.onError {
                    KitUtil.showToast("设置失败", 0)
                }
                task.start()
            }

        // The clicked entry is taken from the adapter by position; a null item ends the handler
        // without opening a dialog.
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = (adapter as ModuleAdapter).getItem(position)
                ?: return@setOnItemClickListener
            // Only type 5 rows fetch extra details before showing; all other types open the dialog
            // at once with whatever the entry already holds.
            if (item.type == 5) {
                val task = RunnableTask {
                    val session = SessionHelper.currentSession()
                    if (session != null) {
                        // Both requests below use this endpoint and retry once; each one is
                        // wrapped separately, so a failed query only drops its own row.
                        val endpoint = getUav().getCurrentPoint()
                        // The same adapter item is reused on every tap, so its details are built
                        // in a fresh list first to stop rows piling up across clicks.
                        val details = ArrayList<Array<String>>()
                        try {
                            // Adds a row with the formatted Version field of the link config
                            // result as its value.
                            val result =
                                session.newRequest(CommandManager.otherCommand.getConfigResult())
                                    .target(endpoint).retry(1)
                                    .execute().getResult() as DLSXLinkConfigResult
                            details.add(
                                arrayOf(
                                    ResKit.getString(R.string.p_uav_0228_39),
                                    Version.formatFull(
                                        result.Version
                                    )
                                )
                            )
                        } catch (e: Exception) {
                        }

                        // Compares the stored hardware version with the encoding that
                        // Version.parseToLong gives "5.0.0". Only at or above it does the code ask
                        // for the navigation versions, passing a single byte 0x01 as the raw
                        // argument.
                        if (item.hardwareVersion >= Version.parseToLong(
                                "5.0.0"
                            )
                        ) {
                            try {
                                val result =
                                    session.newRequest(CommandManager.hdlsCommand.getNavVersions(RawData(byteArrayOf(0x01))))
                                        .target(endpoint).retry(1)
                                        .execute()
                                        .getResult() as HDLS2NavVersions
                                details.add(
                                    arrayOf(
                                        ResKit.getString(R.string.p_uav_0228_40),
                                        Version.formatFull(
                                            result.software
                                        )
                                    )
                                )
                            } catch (e: Exception) {
                            }
                        }
                        // Replaces the entry's details as a whole, so a failed fetch leaves fewer
                        // rows rather than stale ones from an earlier tap.
                        item.details = details
                    }
                }
                // The dialog opens on both success and error, so the user always sees the module
                // info, with or without the fetched rows.
                task.onSuccess {
                    postIfAttached {
                        val dialog = ModuleInfoDialog()
                        dialog.content = item
                        dialog.show(parentFragmentManager, "ModuleInfo")
                    }
                }
                task.onError {
                    it.printStackTrace()
                    postIfAttached {
                        val dialog = ModuleInfoDialog()
                        dialog.content = item
                        dialog.show(parentFragmentManager, "ModuleInfo")
                    }
                }
                task.start()
            } else {
                // No session work is needed here, so the dialog is shown straight from the click
                // callback.
                val dialog = ModuleInfoDialog()
                dialog.content = item
                dialog.show(parentFragmentManager, "ModuleInfo")
            }
        }

        // The refresh header gets the three texts for the pulling, refreshing and release states.
        val refreshViewHolder = BGANormalRefreshViewHolder(view?.context, false)
        refreshViewHolder.setPullDownRefreshText(
            resources.getString(R.string.p_uav_common_pull_down)
        )
        refreshViewHolder.setRefreshingText(
            resources.getString(R.string.p_uav_common_pull_down_refreshing)
        )
        refreshViewHolder.setReleaseRefreshText(
            resources.getString(R.string.p_uav_common_pull_down_ok)
        )
        requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout)
            .setRefreshViewHolder(refreshViewHolder)
        // Beginning a refresh, by the user's pull or by beginRefreshing in onResume, calls
        // refreshModulesImmediately.
        requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout)
            .setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
                override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
                    refreshModulesImmediately()
                }

                // Returning false turns down every load-more request, so the list only refreshes
                // by pulling down.
                override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
                    return false
                }
            })

        requireView().findViewById<Button>(R.id.btn_calibration)
            .setOnClickListener {
                // Calibration is refused while the UAV is flying, with a toast and no dialog.
                if (getUav().isFlying()) {
                    KitUtil.toast(R.string.p_uav_temp_2)
                    return@setOnClickListener
                }
                val confirmDialog = DialogFactory.INSTANCE.createYesNoDialogById(R.string.p_uav_temp_3)
                // On confirmation, a blocking message dialog is shown and the same text is spoken,
                // then the calibration task runs. Its success and error handlers receive this
                // fragment and the message dialog.
                confirmDialog.yesCallback = {
                    val module = this@DetailFragmentModule
                    val uav = module.getUav()

                    val reportName = "正在校准飞控，请勿震动无人机"
                    val dialog = DialogFactory.INSTANCE.createMessageDialog(reportName)
                    dialog.showDialog(module.parentFragmentManager)

                    (MessageBusHolder.getEngine() as MessageBus).speak(reportName)

                    val request = FcCalibrationTask(uav)
                    request.setOnSuccess(CalibrationSuccessCallback(module, dialog))
                    request.setOnError(CalibrationErrorCallback(module, dialog))
                    request.execute()
                }
                // Nothing happens until the user confirms; cancelling the dialog leaves the UAV
                // untouched.
                confirmDialog.showDialog(parentFragmentManager)
            }
        requireView().findViewById<ButtonSaoItem>(R.id.item_fc_params_fix)
            .setClickAction { }

        // This item is hidden as well, so its parameter read only runs if it is made visible
        // elsewhere.
        requireView().findViewById<TextSaoItem>(R.id.item_fc_info).visibility = View.GONE
        requireView().findViewById<TextSaoItem>(R.id.item_fc_info)
            .setOnClickAction {
                // The list is filled first on the click thread, then by the background task, and
                // is read in onSuccess only after the task finishes.
                val list = ArrayList<ParamsDialog.ParamItem>()
                // The firmware version row is added only when device info holds a point for (1,
                // 1); otherwise the dialog starts with the config rows.
                val fc = getUav().deviceInfo.findPoint(1, 1)
                if (fc != null) {
                    val version = Version.formatFull(
                        fc.firmwareVersion
                    )
                    list.add(ParamsDialog.ParamItem("固件版本", version))
                }
                // A missing session or endpoint throws, which sends control to onError and its
                // "Read Params Fail" toast instead of the dialog.
                val task = RunnableTask {
                    val session = SessionHelper.currentSession()
                        ?: throw IllegalArgumentException("no session")
                    val endpoint = getUav().getCurrentPoint()
                        ?: throw IllegalArgumentException("no endpoint")

                    // Asks for one byte of controller config at offset 0; when exactly one byte
                    // comes back, its numeric value is listed as the config version.
                    val cmd = CommandManager.fcCommand.getControllerConfig(
                        ControllerConfig.Get.Param(1, 1, 0.toLong())
                    )
                    var result =
                        session.newRequest(cmd).target(endpoint).execute()
                            .getResult() as ControllerConfig.Get.Result?
                    if (result != null && result.data.size == 1) {
                        list.add(ParamsDialog.ParamItem("配置版本", result.data[0].toString()))
                    }

                    // Asks for eight bytes at offset 352, read as four 2-byte values at offsets 0,
                    // 2, 4 and 6. The first is read unsigned and the other three signed.
                    val paramsCmd = CommandManager.fcCommand.getControllerConfig(
                        ControllerConfig.Get.Param(1, 8, 352.toLong())
                    )
                    result =
                        session.newRequest(paramsCmd).target(endpoint).execute()
                            .getResult() as ControllerConfig.Get.Result?
                    if (result != null && result.data.size == 8) {
                        // Any other reply length skips these four rows; the dialog still opens
                        // with the rows gathered so far.
                        val ints = ArrayList<Int>()
                        ints.add(ByteConverter.getUInt16(result.data, 0))
                        ints.add(ByteConverter.readInt16(result.data, 2))
                        ints.add(ByteConverter.readInt16(result.data, 4))
                        ints.add(ByteConverter.readInt16(result.data, 6))

                        list.add(ParamsDialog.ParamItem("TLDM", ints[0].toString()))
                        list.add(ParamsDialog.ParamItem("RCLDM", ints[1].toString()))
                        list.add(ParamsDialog.ParamItem("SPHM", ints[2].toString()))
                        list.add(ParamsDialog.ParamItem("GHM", ints[3].toString()))
                    }
                }
                // A new ParamsDialog is created, its adapter's items are replaced with the
                // gathered list, and the dialog is shown. An IllegalStateException from show is
                // caught.
                task.onSuccess {
                    postIfAttached {
                        val dialog = ParamsDialog()
                        val dialogAdapter = dialog.adapter
                        dialogAdapter.items.clear()
                        dialogAdapter.items.addAll(list)
                        dialogAdapter.notifyDataSetChanged()

                        val manager = parentFragmentManager
                        try {
                            dialog.show(manager, "DIALOG")
                        } catch (e: IllegalStateException) {
                        }
                    }
                }
                // Needs KitUtil's application to be set; without it this handler throws a
                // NullPointerException instead of showing the error toast.
                task.onError {
                    val application = KitUtil.application
                        ?: throw NullPointerException("KitUtil must preDeploy!")
                    Toasty.error(application, "Read Params Fail", 2000).show()
                }
                task.start()
            }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(view: View, bundle: Bundle?) {
        // The divider drawable is optional; if the lookup returns null, the decoration keeps its
        // default divider.
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(view.context, R.drawable.base_shape_divider_item)
        if (drawable != null) {
            decoration.setDrawable(drawable)
        }
        // Fading edges are turned off and rows stack vertically with the divider between them; the
        // list is bound to the lazily created adapter.
        requireView().findViewById<RecyclerView>(R.id.rv_modules).apply {
            isHorizontalFadingEdgeEnabled = false
            isVerticalFadingEdgeEnabled = false
            layoutManager = LinearLayoutManager(this@DetailFragmentModule.context)
            addItemDecoration(decoration)
            adapter = this@DetailFragmentModule.adapter
        }

        val title = ResKit.getString(R.string.p_uav_detail_module)
        requireView().findViewById<View>(R.id.banner)
            .findViewById<TextView>(R.id.tv_title).text = title

        // The summary line is the UAV name followed by the model that UavProducts derives from its
        // serial number.
        val desc = UavProducts.fromSN(getUav().sn)
        val banner = requireView().findViewById<View>(R.id.banner)
        val summary = getUav().name + " " + desc.model
        banner.findViewById<TextView>(R.id.tv_summary).text = summary
    }

    /**
     * Called on each tick so the mask always follows the connection state: it is visible while the
     * UAV is disconnected.
     */
    override fun onTick(total: Long) {
        viewWrapper.setMaskVisible(!isUavConnected())
    }

    override fun getIconRes(): Int {
        return R.drawable.p_uav_selector_tab_fc
    }

    /**
     * Resets the page position to 0.
     */
    override fun reset() {
        pageIndex = DEFAULT_POSITION
    }

    /**
     * super.onDestroy runs first, then any disposables are cleared.
     */
    override fun onDestroy() {
        super.onDestroy()

        disposables.clear()
    }

    override fun onResume() {
        super.onResume()

        // Starting the refresh here runs the delegate, so the module list is rescanned every time
        // the page resumes.
        requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).beginRefreshing()
    }

    /**
     * Scans the UAV's modules and redraws the list; the refresh spinner is stopped in both
     * outcomes.
     */
    private fun refreshModulesImmediately() {
        val uav = getUav()
        // The list is emptied before the scan, so old rows are not shown while the query is
        // running.
        adapter.setNewData(ArrayList())
        val task = QueryModulesTask(uav)
        // On success, the scan result is stored in device info first, so both
        // initRecyclerViewWithInfos and later row taps read the new modules; updateFromServer then
        // redraws again.
        task.onSuccess {
            @Suppress("UNCHECKED_CAST")
            uav.deviceInfo.setPoints(it as List<ModuleInfo>)
            postIfAttached {
                requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout)
                    .endRefreshing()
                initRecyclerViewWithInfos(uav.deviceInfo.getAll())
                updateFromServer()
            }
        }
        // On error, the list is rebuilt from whatever device info already held, which may be the
        // result of an earlier scan.
        task.onError {
            postIfAttached {
                requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout)
                    .endRefreshing()
                initRecyclerViewWithInfos(uav.deviceInfo.getAll())
            }
        }
        task.start()
    }

    // The task yields an empty firmware list; the module list is redrawn either way.
    private fun updateFromServer() {
        val uav = getUav()
        // The task only returns a new empty list, and neither callback reads its result.
        val task = RunnableTask { ArrayList<FirmwareUpdates.Firmware>() }
        task.onSuccess {
            postIfAttached {
                initRecyclerViewWithInfos(uav.deviceInfo.getAll())
            }
        }
        task.onError {
            postIfAttached {
                initRecyclerViewWithInfos(uav.deviceInfo.getAll())
            }
        }
        task.start()
    }

    /**
     * Builds one list row per module, except that all type-19 modules share one group row and all
     * type-23 modules share another.
     */
    private fun initRecyclerViewWithInfos(infos: MutableList<ModuleInfo>) {
        // Collections.sort is a stable sort on type, so rows come out in ascending type order and
        // modules of equal type keep their order. It sorts the list passed in, not a copy.
        Collections.sort(infos, ModuleComparator())
        val entries = ArrayList<ModuleEntry>()
        var group19: Group19? = null
        var group23: Group23? = null
        // Example: sorted types [1, 19, 19, 23] give three rows: a plain entry for type 1, one
        // group holding both type-19 modules, and a group holding the single type-23 module.
        for (info in infos) {
            val type = info.type
            // The first type-19 module creates the group and lends it its type and firmware and
            // hardware versions. Later type-19 modules are only added to the group's module list,
            // so the row shows the versions of the first one.
            if (type == 19) {
                if (group19 == null) {
                    group19 = Group19(ResourceUtils.getModuleInfo(type).name)
                    group19.type = info.type
                    group19.firmwareVersion = info.firmwareVersion
                    group19.hardwareVersion = info.hardwareVersion
                    entries.add(group19)
                }
                group19.modules.add(info)
                continue
            }
            if (type == 23) {
                if (group23 == null) {
                    group23 = Group23(ResourceUtils.getModuleInfo(type).name)
                    group23.type = info.type
                    group23.firmwareVersion = info.firmwareVersion
                    group23.hardwareVersion = info.hardwareVersion
                    entries.add(group23)
                }
                group23.modules.add(info)
                continue
            }
            // Every other type is copied field by field into its own entry. That includes id,
            // index and status, which the group rows do not copy.
            val entry = ModuleEntry(ResourceUtils.getModuleInfo(type).name)
            entry.moduleId = info.moduleId
            entry.type = info.type
            entry.index = info.index
            entry.status = info.status
            entry.firmwareVersion = info.firmwareVersion
            entry.hardwareVersion = info.hardwareVersion
            entries.add(entry)
        }
        adapter.setNewData(entries)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Binds each entry to the row layout and shows an icon, name, firmware version and an update
     * badge. It reads the UAV and its firmware list each time a row is bound.
     */
    inner class ModuleAdapter :
        BaseQuickAdapter<ModuleEntry, BaseViewHolder>(R.layout.p_uav_item_uav_info_module_v3, null) {
        override fun convert(helper: BaseViewHolder, item: ModuleEntry) {
            val res = ResourceUtils.getModuleInfo(item.type)
            // A plain row counts as online when its module is ready. Type 1 always counts as
            // online.
            var enabled = item.isReady() || item.type == 1
            // A group row is online only if all of its modules are ready; this replaces the rule
            // above, type-1 exception included.
            if (item is ModuleGroup) {
                enabled = item.modules.all { it.isReady() }
            }

            // The badge is only considered when the UAV has a serial number and FirmwareUpdates
            // holds a list for it.
            val sn = getUav().sn
            var hasUpdate = false
            if (sn != null) {
                val list = FirmwareUpdates.getFirmwares(sn)
                if (list != null) {
                    // Each module type is mapped to a firmware type: most map to themselves, 19
                    // maps to 20 and 25 maps to 290. Any unlisted type maps to 0, so it only
                    // matches firmware of type 0.
                    val firmware = list.find {
                        // firmware type that belongs to the module type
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

                    // The badge shows when the listed firmware version is strictly greater than
                    // the module's. Example: a listed version of 0x02000000 against a module at
                    // 0x01000000 shows it, while equal versions do not. An exception while
                    // comparing counts as no update.
                    if (firmware != null) {
                        hasUpdate = try {
                            firmware.version > item.firmwareVersion
                        } catch (e: Exception) {
                            false
                        }
                    }
                }
            }
            // For type 3 with exactly this firmware version, the badge is forced off, whatever the
            // comparison gave.
            if (item.type == 3 && item.firmwareVersion == 0x01010000L) {
                hasUpdate = false
            }

            // Offline rows use the offline icon and grey title color. Their name gets the offline
            // label appended, for example the module name followed by a space and that label.
            helper.getView<ImageView>(R.id.tv_id)
                .setImageResource(if (enabled) res.iconRes else res.offlineIconRes)
            // The name comes from the resource entry for the type, not from the name passed to the
            // entry's constructor.
            val name = if (enabled) {
                res.name
            } else {
                "${res.name} ${ResKit.getString(R.string.p_uav_main_module_offline)}"
            }
            helper.setText(R.id.tv_name, name)
            val colorRes = if (enabled) R.color.p_uav_text_enabled else R.color.p_uav_text_title
            helper.setTextColor(
                R.id.tv_name,
                ContextCompat.getColor(ResourceUtils.contextRef.get()!!, colorRes)
            )
            helper.setText(R.id.tv_text, Version.formatFull(item.firmwareVersion))
            helper.setVisible(R.id.iv_new, hasUpdate)
        }
    }

    /**
     * Row model: a ModuleInfo with extra string-pair rows that the info dialog displays. The rows
     * are filled only for type 5, on tap.
     */
    open class ModuleEntry(name: String) : ModuleInfo() {
        var details: MutableList<Array<String>> = ArrayList()
    }

    /**
     * A row standing for several modules of one type; its modules list holds every member, and the
     * adapter checks their readiness.
     */
    open class ModuleGroup(name: String) : ModuleEntry(name) {
        val modules: MutableList<ModuleInfo> = ArrayList()
    }

    class Group19(name: String) : ModuleGroup(name)

    class Group23(name: String) : ModuleGroup(name)

    /**
     * Orders modules by type alone, so modules of equal type compare as equal and the stable sort
     * keeps their order.
     */
    class ModuleComparator : Comparator<ModuleInfo> {
        override fun compare(left: ModuleInfo, right: ModuleInfo): Int {
            return compareValues(left.type, right.type)
        }
    }
}
