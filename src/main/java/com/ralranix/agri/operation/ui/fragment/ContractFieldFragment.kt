/*
 * Shows the lands attached to the currently selected contract in a pull-to-refresh list, with
 * searching, adding lands through a picker, multi-removal and a menu for each land. Tapping a row
 * toggles its selection in the adapter's tracker, copies that choice into the map's
 * MultiLandOverlay and zooms the map to the land. Dragging an Aircraft that is not connected over
 * the list selects the hovered rows, and a drop hands the last hovered land and the contract to a
 * FieldDropListener. The companion helpers take the fragment as an argument so that callback and
 * handler classes can reload, sync, leave edit mode or confirm removal. The managers are filled in
 * initFooter and the host, page and map references in onCreate, and the click, drag and timer code
 * reads them later.
 */
package com.ralranix.agri.operation.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.DragEvent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.resources.Dimens
import app.resources.Drawables
import app.resources.LayoutRes
import app.resources.StringIds
import app.resources.ViewIds
import app.registry.ModuleRegistry
import app.device.monitor.Aircraft
import app.ui.fragment2.BaseFragment2
import app.operation.home.adapter.FieldItemAdapter
import app.operation.fragment.DeleteContractFieldsAction
import app.operation.listener.OperationListener
import app.fragment.Refreshable
import app.map.core.MapController
import app.syrario.ContractLandRepository
import app.field2.FieldRecord
import app.land.overlay2.MultiLandOverlay
import app.ui.recycler.OnItemClickListener
import app.ui.decoration.SpacingItemDecoration
import app.menu.MenuDialogFragment
import app.menu.MenuItem
import app.common.ResUtils
import app.dialog.ConfirmDialogFragment
import app.ui.dialog.MessageDialog
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder

import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.google.gson.reflect.TypeToken
import com.ralranix.agri.operation.manager.ContractManager
import com.ralranix.agri.operation.session.util.JsonUtils
import com.xaircraft.support.geo.LatLng

import kotlinx.android.synthetic.main.operation_fragment_contract_field.*

class ContractFieldFragment : BaseFragment2() {

    // Set in onCreate only when the activity implements OperationListener; while null, the back
    // and add buttons do nothing and no map is found.
    private var hostActivity: OperationListener? = null
    // Refreshed after the session is left, so the page underneath can reload its own data.
    var pageHost: Refreshable? = null
    // Taken from the host's session in onCreate; while null, a row tap does nothing at all, not
    // even toggle the selection.
    private var mapFragment: MapController? = null
    // Filled in initFooter by casting whatever the registry returns, so a registry holding another
    // type throws a ClassCastException there.
    lateinit var fieldManager: ContractLandRepository
    lateinit var contractManager: ContractManager

    // One adapter is shared by the list, every listener and the companion helpers; its tracker
    // keeps the selection keyed by adapter position.
    val adapter by lazy { FieldItemAdapter() }
    override fun getLayoutId(): Int = LayoutRes.operation_fragment_contract_field

    // Assigned from outside; a drop still records the selected guid on fieldManager and reports
    // success even when no listener is set.
    var fieldDropListener: FieldDropListener? = null

    // Adapter position of the last row hovered in the current drag, or -1 when no row has been
    // hovered; it is reset on ACTION_DRAG_ENDED.
    private var dragPosition: Int = -1

    // Whether the row at dragPosition was already selected before the drag hovered it.
    private var dragWasSelected: Boolean = false

    // Does nothing but fetch the two managers that the listeners, onActivityResult and the
    // companion helpers rely on.
    override fun initFooter(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        fieldManager = ModuleRegistry.getFieldManager() as ContractLandRepository
        contractManager = ModuleRegistry.getContractManager() as ContractManager
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {

        // 返回上一层
        btn_back.setOnClickListener {
            // 返回上一界面
            hostActivity?.exitSession()
            pageHost?.refresh()
        }

        // 手动添加地块
        iv_add.setOnClickListener {
            // The picker's answer comes back through onActivityResult, which reads only the
            // "choose_land" extra and never checks this code.
            hostActivity?.choiceExistLand(contractFieldRequestCode)
        }

        // The page's menu: add lands, refresh, multi-remove, share the progress
        iv_more.setOnClickListener {
            // The dialog offers, in this order: add, refresh, multi-remove and share progress; the
            // chosen entry is handled by ContractFieldMenuListener.
            MenuDialogFragment().apply {
                addMenuItem(MenuItem(Drawables.base_ic_menu_add, true, this@ContractFieldFragment.getString(StringIds.operation_landlist_btn_add)))
                addMenuItem(MenuItem(Drawables.base_ic_menu_refresh, true, this@ContractFieldFragment.getString(StringIds.operation_landlist_btn_refresh)))
                addMenuItem(MenuItem(Drawables.base_ic_menu_multi_select, true, this@ContractFieldFragment.getString(StringIds.operation_landlist_btn_multi_remove)))
                addMenuItem(MenuItem(Drawables.base_ic_menu_share, true, this@ContractFieldFragment.getString(StringIds.operation_contract_field_share_progress)))
                listener = ContractFieldMenuListener(this@ContractFieldFragment)
            }.show(parentFragmentManager, "menuDialogFragment")
        }

        iv_search.setOnClickListener {
            // INVISIBLE keeps the normal toolbar's space in the layout while the search bar covers
            // it.
            vg_search.visibility = View.VISIBLE
            vg_common_operation.visibility = View.INVISIBLE
        }
        btn_search_land_back.setOnClickListener {
            // 返回
            vg_search.visibility = View.GONE
            vg_common_operation.visibility = View.VISIBLE
            // 重新加载地块
            loadLand(this@ContractFieldFragment)
        }

        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // 过滤数据
                val text = s.toString()
                // Each edit starts a new lookup of the selected contract, with the whole current
                // text as the filter.
                contractManager.getSelected(SearchContractFieldCallback(this@ContractFieldFragment, text))
            }
        })

        // Only the search key is handled and consumed; any other key returns false so the EditText
        // handles it as usual.
        et_search.setOnKeyListener(View.OnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_SEARCH -> {
                    val filter = et_search.text.toString()
                    contractManager.getSelected(SearchContractFieldCallback(this@ContractFieldFragment, filter))
                    true
                }
                else -> false
            }
        })

        // 删除
        btn_del_confirm.setOnClickListener {
            // With nothing selected, the delete button does nothing.
            if (adapter.tracker.selectedCount > 0) {
                val selections = adapter.tracker.selectedItems
                val selectGuids = ArrayList<FieldRecord>()
                // The tracker's sparse map can hold positions set to false; only entries whose
                // value is true are taken. For example, {2: true, 5: false, 7: true} gathers the
                // records at rows 2 and 7.
                for (i in 0 until selections.size()) {
                    if (selections.valueAt(i)) {
                        // Positions with no item behind them are skipped. The records are gathered;
                        // the delete action sends their keys (the container field guids).
                        (adapter.getItem(selections.keyAt(i)) as FieldRecord?)?.let { data ->
                            selectGuids.add(data)
                        }
                    }
                }
                // The confirm dialog shows the number of records gathered, so positions without an
                // item are left out of that count.
                showRemoveConfirm(this@ContractFieldFragment, selectGuids)
            }
        }

        btn_edit_bar_close.setOnClickListener {
            exitEditMode(this@ContractFieldFragment)
        }

        // 下拉刷新
        refresh_layout.setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
            override fun onBGARefreshLayoutBeginRefreshing(pd: BGARefreshLayout?) {
                // The pull indicator is closed at once; the sync shows its own progress through
                // vg_loading.
                pd?.endRefreshing()
                syncContractLands(this@ContractFieldFragment)
            }

            override fun onBGARefreshLayoutBeginLoadingMore(pd: BGARefreshLayout?): Boolean {
                // Returning false means a pull-up never starts loading more.
                return false
            }
        })

        // 拖动传入载荷
        recycler_view.setOnDragListener(object : View.OnDragListener {
            override fun onDrag(view: View?, dragEvent: DragEvent?): Boolean {
                // The !! throws if the framework passes a null event. Any drag whose local state
                // is not an Aircraft, or is a connected one, returns false before the action is
                // checked; for ACTION_DRAG_STARTED, that means the list gets no more events from
                // that drag.
                val aircraft = dragEvent!!.localState.let {
                    if (it is Aircraft) it else null
                }
                if (aircraft != null) {
                    if (aircraft.isConnected()) {
                        return false
                    }
                } else {
                    return false
                }

                when (dragEvent.action) {
                    DragEvent.ACTION_DRAG_STARTED -> {
                        // Wait 100 ms, then vibrate for 200 ms, no repeat.
                        (view!!.context
                            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
                            longArrayOf(
                                100,
                                200
                            ), -1
                        )
                    }

                    // Example: hovering row 3, which was not selected, selects it. Moving on to
                    // row 5 clears row 3, records whether row 5 was already selected and then
                    // selects it. A row that was selected before the drag keeps its selection when
                    // the drag moves on.
                    DragEvent.ACTION_DRAG_LOCATION -> {
                        try {
                            val itemView = recycler_view.findChildViewUnder(dragEvent.x, dragEvent.y)
                                ?: return false
                            // Rows stay selected after the drag ends; only dragPosition is reset,
                            // and dragWasSelected is overwritten on the next new row.
                            val adapterPosition = recycler_view.getChildViewHolder(itemView).adapterPosition
                            // Each hovered row is remembered and marked selected; the row hovered
                            // before it returns to its earlier state. The drop goes to the last
                            // row hovered, not to the row under the drop point.
                            if (adapterPosition != dragPosition) {
                                if (dragPosition >= 0 && !dragWasSelected) {
                                    this@ContractFieldFragment.adapter.tracker.setSelection(dragPosition, false)
                                }
                                dragWasSelected = this@ContractFieldFragment.adapter.tracker.selectedItems.get(adapterPosition)
                            }
                            dragPosition = adapterPosition
                            this@ContractFieldFragment.adapter.tracker.setSelection(
                                dragPosition,
                                true
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // The drop acts on the last hovered row, and it needs both an item at that
                    // position and a selected contract (catalogVersion).
                    DragEvent.ACTION_DROP -> {
                        try {
                            if (dragPosition < 0) {
                                return false
                            }

                            (adapter.getItem(dragPosition) as FieldRecord?)?.let { meta ->
                                contractManager.catalogVersion?.let { contract ->
                                    val fieldGuid = meta.key
                                    // The record's fieldType is what the listener receives as
                                    // landId.
                                    val landIndex = meta.fieldType
                                    // The dropped land is marked as the selected guid before the
                                    // listener is told, so the listener sees it already chosen.
                                    fieldManager.setSelectedGuid(fieldGuid)
                                    fieldDropListener?.onFieldDropped(
                                        aircraft,
                                        fieldGuid,
                                        landIndex,
                                        contract
                                    )
                                    return true
                                }
                            }
                            // False tells the system that the drop was not taken when there is no
                            // item or no contract.
                            return false
                        } catch (e: Exception) {
                            // An exception here is only printed, and control then reaches the
                            // final return true.
                            e.printStackTrace()
                        }
                    }

                    DragEvent.ACTION_DRAG_ENDED -> {
                        dragPosition = -1
                    }
                }
                // Every other action, such as ENTERED or EXITED, and any drop that threw an
                // exception, answers true.
                return true
            }
        })

        adapter.listener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Positions with no record behind them are ignored.
                val meta = adapter.getItem(position) as FieldRecord? ?: return
                mapFragment?.let {
                    adapter.tracker.setSelection(
                        position,
                        !adapter.tracker.selectedItems.get(position)
                    )

                    // 覆盖图
                    val overlayManager = it.overlayManager
                    // With no overlay manager, or no MultiLandOverlay registered under its simple
                    // class name, the map highlight is skipped. The selection toggle still
                    // happens.
                    val pattern = if (overlayManager != null) overlayManager.getOverlay(MultiLandOverlay::class.java.simpleName) as MultiLandOverlay? else null

                    // This reads the selection after the toggle above. When the overlay is ready,
                    // its set is cleared before the key is added, so it then holds only this land;
                    // otherwise keys build up.
                    if (adapter.tracker.selectedItems.get(position)) {
                        pattern?.also { overlay ->
                            val pUuid = meta.key
                            if (overlay.ready) {
                                overlay.selectedUids.clear()
                            }
                            if (!overlay.selectedUids.contains(pUuid)) {
                                overlay.selectedUids.add(pUuid)
                            }
                        }
                    } else {
                        // When a row is deselected, its key is removed, and a ready overlay is
                        // then cleared completely.
                        pattern?.also { overlay ->
                            val pUuid = meta.key
                            if (overlay.selectedUids.contains(pUuid)) {
                                overlay.selectedUids.remove(pUuid)
                            }

                            if (overlay.ready) {
                                overlay.selectedUids.clear()
                            }
                        }
                    }
                    // Only the first bound of the land is used for the zoom, padded by 80 dp;
                    // lands without bounds do not move the map.
                    val landBean = meta.land
                    landBean?.let { lb ->
                        if (lb.bounds.isNotEmpty()) {
                            val bound = lb.bounds[0]
                            val pts = bound.points.map { p ->
                                LatLng(p.lat, p.lng)
                            }.toList()

                            it.zoomController.zoomToBounds(
                                pts,
                                uiHelper!!.dpToPx(80F).toInt()
                            )
                        }

                        // The selected-count hint is updated only for rows that have a land
                        // object.
                        tv_selected_count.text = ResUtils.getFormattedString(StringIds.operation_landlist_multiselect_hint, adapter.tracker.selectedCount)
                    }

                }
            }

            override fun onItemLongClick(view: View, position: Int): Boolean {
                // Long presses are not consumed and start no action here.
                return false
            }

            // btn_menu 弹出地块菜单：更新、修改、移除、保存到个人
            override fun onChildClick(view: View, position: Int) {
                val meta = adapter.getItem(position) as FieldRecord? ?: return
                when (view.id) {
                    ViewIds.btn_menu -> {
                        val menu = MenuDialogFragment().apply {
                            addMenuItem(MenuItem(Drawables.base_ic_menu_refresh, true, this@ContractFieldFragment.getString(StringIds.operation_landlist_btn_update)))
                            addMenuItem(MenuItem(Drawables.base_ic_menu_edit, true, this@ContractFieldFragment.getString(StringIds.operation_landlist_btn_modify)))
                            addMenuItem(MenuItem(Drawables.base_ic_menu_delete, true, this@ContractFieldFragment.getString(StringIds.operation_landlist_btn_remove)))
                            addMenuItem(MenuItem(Drawables.base_ic_menu_save, true, this@ContractFieldFragment.getString(StringIds.operation_landlist_btn_save_to_personal)))
                        }
                        // The listener is set on the same dialog instance right after show() is
                        // called; ContractLandMenuListener receives the tapped record.
                        menu.show(getParentFragmentManager(), "")
                        menu.listener = ContractLandMenuListener(this@ContractFieldFragment, meta)
                    }
                }
            }
        }
    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // The second argument turns off the load-more footer, which matches the delegate never
        // loading more.
        val refreshViewHolder = BGANormalRefreshViewHolder(getContext(), false)
        refreshViewHolder.setPullDownRefreshText(this.getString(StringIds.operation_common_pull_down))
        refreshViewHolder.setRefreshingText(this.getString(StringIds.operation_common_pull_down_refreshing))
        refreshViewHolder.setReleaseRefreshText(this.getString(StringIds.operation_common_release_refresh))

        refresh_layout.setRefreshViewHolder(refreshViewHolder)

        recycler_view.layoutManager = LinearLayoutManager(getContext())
        // Without an item animator, selection toggles and notifyDataSetChanged redraw rows without
        // the change animation.
        recycler_view.itemAnimator = null

        recycler_view.addItemDecoration(
            SpacingItemDecoration(this.resources.getDimensionPixelSize(Dimens.base_dimen_item_divider_small))
        )

        // 设置适配器
        recycler_view.adapter = adapter
    }

    // This runs for any request code. A missing or empty "choose_land" extra ends it, and nothing
    // happens either when no contract is selected.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val land = data?.getStringExtra("choose_land")
        if (TextUtils.isEmpty(land)) {
            return
        }

        // The extra is a JSON array of land guids; for example, a two-element array adds two
        // lands.
        val guids: List<String> = JsonUtils.getGson().fromJson(land, object : TypeToken<List<String>>() {}.type)
        contractManager.catalogVersion?.also { contract ->
            if (guids.isEmpty()) {
                kit!!.showLongToast(getString(StringIds.operation_contract_field_none_field_selected))
            } else {
                // show progress dialog
                val dlg = MessageDialog()
                dlg.setMessage(getString(StringIds.operation_contract_field_adding_field))
                dlg.showDialog(getParentFragmentManager())
                // 把地块添加到合同
                fieldManager.shareToContract(
                    contract,
                    guids,
                    { _: Boolean -> dlg.dismiss(); syncContractLands(this@ContractFieldFragment) },
                    ShareProgressErrorHandler(this@ContractFieldFragment, dlg)
                )
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The host references are resolved before super.onCreate so they exist before the base
        // class builds anything.
        hostActivity = getActivity() as? OperationListener
        pageHost = getActivity() as? Refreshable
        mapFragment = hostActivity?.getSession()
        super.onCreate(savedInstanceState)
    }

    // On every start, after 500 ms, beginRefreshing runs the refresh delegate above (close the
    // indicator, then sync) and the local list is loaded as well.
    override fun onStart() {
        super.onStart()

        // auto refresh
        kit!!.postDelayed(object : Runnable {
            override fun run() {
                refresh_layout.beginRefreshing()

                // loadfields
                loadLand(this@ContractFieldFragment)
            }
        }, 500)
    }

    companion object {

        internal const val defaultPosition = 0

        // The request code that the land picker's result comes back under (onActivityResult).
        const val contractFieldRequestCode = 1001

        /**
         * The lands arrive asynchronously through LoadLandCallback once the selected contract is
         * looked up.
         */
        fun loadLand(contractFieldFragment: ContractFieldFragment) {
            contractFieldFragment.contractManager.getSelected(LoadLandCallback(contractFieldFragment))
        }

        fun syncContractLands(contractFieldFragment: ContractFieldFragment) {
            // With no selected contract it returns before showing the loading view.
            val contract = contractFieldFragment.contractManager.catalogVersion ?: return

            contractFieldFragment.vg_loading.show()
            contractFieldFragment.fieldManager.sync(
                contract,
                SyncLandsProgressHandler(contractFieldFragment),
                SyncLandsStartedHandler(contractFieldFragment),
                SyncLandsErrorHandler(contractFieldFragment)
            )
        }

        /**
         * Puts the page back in its normal state: top bar shown, both edit bars hidden, single
         * choice mode, selection cleared and every row redrawn.
         */
        fun exitEditMode(contractFieldFragment: ContractFieldFragment) {
            contractFieldFragment.vg_topbar.visibility = View.VISIBLE
            contractFieldFragment.vg_edit_bar.visibility = View.GONE
            contractFieldFragment.vg_edit_bar_bottom.visibility = View.GONE
            // 单选模式
            contractFieldFragment.adapter.tracker.choiceMode = 1
            // clear selection
            contractFieldFragment.adapter.tracker.clearSelection()
            contractFieldFragment.adapter.notifyDataSetChanged()
        }

        fun showRemoveConfirm(contractFieldFragment: ContractFieldFragment, guids: List<FieldRecord>) {
            val msg = ResUtils.getFormattedString(StringIds.operation_landlist_remove_quest, guids.size)
            ConfirmDialogFragment().run {
                setIconRes(Drawables.rover_ic_warning)
                setMessage(msg)
                messageView?.text = msg
                listener = DeleteContractFieldsAction(contractFieldFragment, guids)
                try {
                    // If the fragment manager refuses to show the dialog, for example after its
                    // state was saved, the IllegalStateException is swallowed and no removal takes
                    // place.
                    show(contractFieldFragment.parentFragmentManager, "DIALOG")
                } catch (e: IllegalStateException) {
                    // 对话框无法显示时忽略
                }
            }
        }
    }

    // 拖动
    interface FieldDropListener {
        /**
         * Called on a successful drop with the dragged aircraft, the land's key, its fieldType and
         * the contract from catalogVersion.
         */
        fun onFieldDropped(aircraft: Aircraft, fieldGuid: String, landId: Int, contractGuid: String)
    }

}
