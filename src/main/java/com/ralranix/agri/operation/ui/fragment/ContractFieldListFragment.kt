package com.ralranix.agri.operation.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.error.handler.ErrorHandlers
import app.field2.FieldItem
import app.field2.FieldRecord
import app.menu.MenuDialogFragment
import app.menu.MenuItem
import app.operation.home.adapter.FieldItemAdapter
import app.resources.Drawables
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.ui.dialog.LoadingDialogFragment
import app.ui.dialog.MessageDialog
import app.ui.fragment2.BaseFragment2
import app.util.GsonHolder

import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.cloud.agri.exception.AuthApiException
import com.ralranix.cloud.agri.model.LandBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

class ContractFieldListFragment : BaseFragment2() {
    /**
     * The adapter is created on first access and then shared by the list, the selection handlers
     * and the nested listener classes.
     */
    private val adapter: FieldItemAdapter by lazy(AdapterFactory())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(LayoutIds.operation_contract_field_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
        loadLand()
    }

    private fun initView(view: View) {
        val operationContractField = getString(StringIds.operation_contract_field)
        view.findViewById<MainTopBarLayout>(ViewIds.contract_top_bar).title = operationContractField

        val refreshLayout = view.findViewById<BGARefreshLayout>(ViewIds.refresh_layout)
        refreshLayout.setDelegate(
            object : BGARefreshLayout.BGARefreshLayoutDelegate {
                override fun onBGARefreshLayoutBeginRefreshing(layout: BGARefreshLayout?) {
                    loadLand(refresh = true)
                }

                // Returning false means load-more is never started; only pull-to-refresh reloads.
                override fun onBGARefreshLayoutBeginLoadingMore(layout: BGARefreshLayout?): Boolean {
                    return false
                }
            },
        )

        val recyclerView = view.findViewById<RecyclerView>(ViewIds.field_list_view)

        adapter.setOnSelectionChangeListener {
            updateITBarTitle(view)
        }

        with(view.findViewById<MainTopBarLayout>(ViewIds.contract_top_bar)) {
            setRightBtnOne(Drawables.base_ic_search_white) {
                view.findViewById<ConstraintLayout>(ViewIds.layout_search).apply {
                    visibility = View.VISIBLE
                    val et = view.findViewById<EditText>(ViewIds.et_search)
                    et.apply {
                        isFocusable = true
                        isFocusableInTouchMode = true
                        requestFocus()
                    }
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                        ?.showSoftInput(et, InputMethodManager.SHOW_FORCED)
                }
            }
            setRightBtnTwo(Drawables.base_ic_menu_white) {
                MenuDialogFragment().apply {
                    addMenuItem(MenuItem(Drawables.base_ic_menu_add, true, this@ContractFieldListFragment.getString(StringIds.operation_landlist_btn_add)))
                    addMenuItem(MenuItem(Drawables.base_ic_menu_refresh, true, this@ContractFieldListFragment.getString(StringIds.operation_landlist_btn_refresh)))
                    addMenuItem(MenuItem(Drawables.base_ic_menu_multi_select, true, this@ContractFieldListFragment.getString(StringIds.operation_landlist_btn_multi_remove)))
                    addMenuItem(MenuItem(Drawables.base_ic_menu_share, true, this@ContractFieldListFragment.getString(StringIds.operation_contract_field_share_progress)))
                    show(this@ContractFieldListFragment.parentFragmentManager, "menuDialogFragment")
                    // The four items above are added in the order ContractLandMenuListener
                    // expects: 0 add, 1 refresh, 2 multi-select, 3 share. Reordering them changes
                    // which action each item runs.
                    listener = ContractLandMenuListener(this@ContractFieldListFragment)
                }
            }
        }

        with(view.findViewById<ImageView>(ViewIds.search)) {
            setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {
                    val range = view.findViewById<EditText>(ViewIds.et_search).text.toString().trim()
                    // Trimmed empty input is ignored and the search panel stays open.
                    if (TextUtils.isEmpty(range)) {
                        return
                    }
                    view.findViewById<ConstraintLayout>(ViewIds.layout_search).visibility = View.GONE
                    view.findViewById<EditText>(ViewIds.et_search)?.let { et ->
                        (et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                            ?.hideSoftInputFromWindow(et.windowToken, 0)
                    }
                    loadLand()
                }
            })
        }

        with(view.findViewById<ImageView>(ViewIds.close_search)) {
            setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {
                    view.findViewById<ConstraintLayout>(ViewIds.layout_search).visibility = View.GONE
                    view.findViewById<EditText>(ViewIds.et_search)?.let { et ->
                        (et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                            ?.hideSoftInputFromWindow(et.windowToken, 0)
                    }
                    // The search text is not cleared, so this reload still filters by whatever
                    // text is left in the field.
                    loadLand()
                }
            })
        }

        with(view.findViewById<TextView>(ViewIds.back)) {
            setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {
                    adapter.tracker.clearSelection()
                    adapter.setSelectableMode(false)
                    updateITBarTitle(view)
                }
            })

            // Back starts hidden to match the initial non-selection state. updateITBarTitle
            // toggles it afterwards.
            text = getString(StringIds.operation_landlist_btn_multi_back)
            visibility = View.GONE

            with(view.findViewById<TextView>(ViewIds.remove_land)) {
                setOnClickListener(object : View.OnClickListener {

                    override fun onClick(v: View) {
                        val selected = adapter.tracker.selectedPositions
                        // With nothing selected, this only leaves multi-select mode and shows no
                        // dialog.
                        if (selected.isEmpty()) {
                            adapter.tracker.clearSelection()
                            adapter.setSelectableMode(false)
                            updateITBarTitle(view)
                            return
                        }

                        val selectedFieldList = arrayListOf<FieldRecord>().apply {
                            selected.forEach { position ->
                                if (position < 0 || position >= adapter.itemCount) {
                                    return@forEach
                                }
                                adapter.getItem(position)?.let { add(it) }
                            }
                        }

                        // The dialog does not block, so selection mode is left right away. The
                        // list passed in was already built and is not affected by clearing the
                        // selection.
                        showRemoveConfirm(selectedFieldList)
                        adapter.tracker.clearSelection()
                        adapter.setSelectableMode(false)
                        updateITBarTitle(view)
                    }
                })
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.setOnItemClickListener { item ->
            if (item != null) {
                // Null items are ignored. The info page receives the item's code as "field_guid".
                fragmentKit.attach<ContractFieldInfoFragment>(
                    mapOf(
                        "field_guid" to item.code,
                    ),
                )
            }
        }.setOnEditClickListener {
            // A null record returns false and leaves the event unconsumed. Otherwise true is
            // returned at once, before the async task finishes.
            val contractLand = it ?: return@setOnEditClickListener false
            // This is shared between loader and deliverer. EditContractLandLoader stores the
            // land's JSON here, and EditContractLandSuccess reads it afterwards as the "land_gis"
            // extra.
            val landContent = Ref.ObjectRef<String>()
            lifecycleScope.launch {
                SingleTask<FieldItem>(requireKit()).run(
                    taskLoader = EditContractLandLoader(this@ContractFieldListFragment, contractLand, landContent),
                    resultDeliver = EditContractLandSuccess(landContent),
                    errorHandler = EditContractLandError(this@ContractFieldListFragment),
                ).execute()
            }
            true
        }

        adapter.setOnDataListener {
            // An empty data set hides the list and shows the no-data text instead.
            if (it.size == 0) {
                recyclerView.visibility = View.GONE
                view.findViewById<TextView>(ViewIds.field_list_no_data).visibility = View.VISIBLE
            } else {
                recyclerView.visibility = View.VISIBLE
                view.findViewById<TextView>(ViewIds.field_list_no_data).visibility = View.GONE
            }
        }

        // The adapter is attached last, after every listener on it has been set.
        recyclerView.adapter = adapter
    }

    /**
     * This brings the top bar in line with selection mode. In selection mode the search and menu
     * buttons and the leading view are hidden, back and remove are shown, and the title shows the
     * selected count.
     */
    private fun updateITBarTitle(view: View) {
        val inSelectionMode = adapter.isSelectionMode

        view.findViewById<MainTopBarLayout>(ViewIds.contract_top_bar).apply {
            rightBtnOne.visibility = if (inSelectionMode) View.GONE else View.VISIBLE
            rightBtnTwo.visibility = if (inSelectionMode) View.GONE else View.VISIBLE
        }

        view.findViewById<TextView>(ViewIds.back).apply {
            visibility = if (inSelectionMode) View.VISIBLE else View.GONE
            isSelected = inSelectionMode
        }

        view.findViewById<TextView>(ViewIds.remove_land).apply {
            visibility = if (inSelectionMode) View.VISIBLE else View.GONE
            isSelected = inSelectionMode
        }

        // The count comes from the tracker's current selection, so this should be called after any
        // selection change.
        adapter.tracker.selection.size().let {
            view.findViewById<MainTopBarLayout>(ViewIds.contract_top_bar).run {
                if (inSelectionMode) {
                    title = getString(
                        StringIds.operation_map_plan_multi_selected_land_num,
                        it,
                    )
                    leading.visibility = View.GONE
                } else {
                    title = getString(StringIds.operation_contract_field)
                    leading.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * This does nothing once the view is gone. Otherwise it starts the refresh layout's refresh,
     * which goes through the delegate set in initView.
     */
    private fun syncContractLands() = view?.let { view ->
        view.findViewById<BGARefreshLayout>(ViewIds.refresh_layout).beginRefreshing()
    }

    private fun loadLand(refresh: Boolean = false) {
        // The search text is read on the main thread before the coroutine starts, and the IO block
        // uses the captured string. Only an empty string lists all lands. Whitespace-only text is
        // not empty, so it goes to the name search.
        val searchTxt = requireView().findViewById<EditText>(ViewIds.et_search).text.toString()
        lifecycleScope.launch {
            val query = executeDeferred(Dispatchers.IO) {
                if (TextUtils.isEmpty(searchTxt)) {
                    getContractManager().getContractLands()
                } else {
                    getContractManager().getContractLandsByName(
                        searchTxt,
                    )
                }
            }
            adapter.run {
                // A null query result is shown as an empty list.
                setDataSource(query ?: arrayListOf())
            }
            if (refresh) {
                view?.findViewById<BGARefreshLayout>(ViewIds.refresh_layout)?.endRefreshing()
            }
        }
    }

    private fun showRemoveConfirm(list: List<FieldRecord>) {
        MessageDialog.showAlertDialog(
            context = requireContext(),
            title = String.format(getString(StringIds.operation_map_delete_contract_land_switch), list.size),
            description = String.format(getString(StringIds.operation_contract_field_delete_warn), list.size),
            buttonArrayResId = longArrayOf(StringIds.base_ensure, StringIds.base_cancel),
            buttonActionResId = longArrayOf(StringIds.base_ensure, StringIds.base_cancel),
            actionConsumer = object : Consumer {
                override fun accept(o: Any) {
                    // Only the ensure action deletes. Cancel and every other value do nothing.
                    if (o is Long) {
                        if (o == StringIds.base_ensure) {
                            deleteContractLand(list)
                        }
                    }
                }
            },
            costValue = false,
            cancel = true,
        )
    }

    private fun deleteContractLand(list: List<FieldRecord>) {
        lifecycleScope.launch {
            SingleTask<Boolean>().run(
                taskLoader = { task ->
                    val contractLands = getContractManager().getContractLands()
                    var success = false
                    if (contractLands != null) {
                        success = true
                        list.forEach {
                            // `&&` short-circuits, so once one delete returns false the remaining
                            // records are not attempted and the task result stays false.
                            success = success && getContractManager().deleteContractLand(it.contractId)
                        }
                    } else {
                        success = false
                    }
                    success
                },
                resultDeliver = DeleteContractLandSuccess(this@ContractFieldListFragment, loadingDialog),
                errorHandler = DeleteContractLandError(this@ContractFieldListFragment, loadingDialog),
                preExecute = {
                    loadingDialog.showDialog()
                },
            ).execute()
        }
    }

    fun addLandToContract(land: LandBean) {
        lifecycleScope.launch {
            // A LandBean carries only id, guid and name. Every other field starts empty or zero.
            FieldItem().apply {
                serial = land.landId
                code = land.landGuid
                name = land.landName
                address = ""
                crop = ""
                description = ""
                updateMicrots = 0L
                surveyAreaSize = 0.0
                sprayAreaSize = 0.0
            }.run {
                // The count argument is 1 because exactly one land is added here.
                loadingDialog.msg(
                    getString(
                        StringIds.operation_contract_add_land_loading_fmt,
                        1,
                    ),
                ).showDialog()
                SingleTask<Boolean>(requireKit()).run(
                    taskLoader = { task ->
                        getContractManager().insertContractLand(this)
                    },
                    resultDeliver = AddLandToContractSuccess(this@ContractFieldListFragment, loadingDialog),
                    errorHandler = AddLandToContractError(this@ContractFieldListFragment, loadingDialog),
                ).execute()
            }
        }
    }

    private class AdapterFactory : () -> FieldItemAdapter {
        override fun invoke() = FieldItemAdapter()
    }

    /**
     * Action codes: 0 pops this fragment, 1 opens the menu, 2 opens search, 3 closes search and
     * reloads, 4 asks to remove the selected lands, 5 leaves multi-select. Any other code throws.
     */
    private class ActionClickListener(
        private val action: Int,
        private val target: Any,
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            when (action) {
                0 -> (target as ContractFieldListFragment).fragmentKit.pop(target)
                1 -> {
                    val landMenu = MenuDialogFragment().apply {
                        addMenuItem(
                            menuItem = MenuItem(
                                iconResId = Drawables.base_ic_menu_add,
                                isEnabled = true,
                                title = (target as ContractFieldListFragment).getString(StringIds.operation_landlist_btn_add),
                            ),
                        )
                        addMenuItem(
                            menuItem = MenuItem(
                                iconResId = Drawables.base_ic_menu_refresh,
                                isEnabled = true,
                                title = (target as ContractFieldListFragment).getString(StringIds.operation_landlist_btn_refresh),
                            ),
                        )
                        addMenuItem(
                            menuItem = MenuItem(
                                iconResId = Drawables.base_ic_menu_multi_select,
                                isEnabled = true,
                                title = (target as ContractFieldListFragment).getString(StringIds.operation_landlist_btn_multi_remove),
                            ),
                        )
                        addMenuItem(
                            menuItem = MenuItem(
                                iconResId = Drawables.base_ic_menu_share,
                                isEnabled = true,
                                title = (target as ContractFieldListFragment).getString(StringIds.operation_contract_field_share_progress),
                            ),
                        )
                        show(
                            (target as ContractFieldListFragment).parentFragmentManager,
                            "menuDialogFragment",
                        )
                    }
                    // This listener is set after show, and its positions match the order the items
                    // were added above.
                    landMenu.listener = ContractLandMenuListener(target as ContractFieldListFragment)
                }

                2 -> {
                    (target as ContractFieldListFragment)
                        .requireView()
                        .findViewById<ConstraintLayout>(ViewIds.layout_search)
                        .apply {
                            visibility = View.VISIBLE
                            val et =
                                (target as ContractFieldListFragment).requireView().findViewById<EditText>(ViewIds.et_search)
                            et.apply {
                                isFocusable = true
                                isFocusableInTouchMode = true
                                requestFocus()
                            }
                            (et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                                ?.showSoftInput(et, InputMethodManager.SHOW_FORCED)
                        }
                }

                3 -> {
                    (target as ContractFieldListFragment)
                        .requireView()
                        .findViewById<ConstraintLayout>(ViewIds.layout_search)
                        .visibility = View.GONE

                    (target as ContractFieldListFragment)
                        .requireView()
                        .findViewById<EditText>(ViewIds.et_search)
                        ?.let { et ->
                            (et.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                                ?.hideSoftInputFromWindow(et.windowToken, 0)
                        }

                    (target as ContractFieldListFragment).loadLand()
                }

                4 -> {
                    // Same rule as the remove button: with an empty selection, multi-select is
                    // exited and no dialog appears.
                    val selected = (target as ContractFieldListFragment).adapter.tracker.selectedPositions
                    if (selected.isEmpty()) {
                        exitEditMode()
                        return
                    }

                    val selectedFieldList = arrayListOf<FieldRecord>().apply {
                        selected.forEach {
                            // Out-of-range positions are skipped, so only resolvable records reach
                            // the confirm dialog.
                            if (it < 0 || it >= (target as ContractFieldListFragment).adapter.itemCount) {
                                return@forEach
                            }
                            (target as ContractFieldListFragment).adapter.getItem(it)?.let { add(it) }
                        }
                    }

                    (target as ContractFieldListFragment).showRemoveConfirm(selectedFieldList)
                    exitEditMode()
                }

                5 -> exitEditMode()

                else -> throw NullPointerException()
            }
        }

        /**
         * This clears the selection, turns off selectable mode and refreshes the bar, in that
         * order, so the title count reads zero.
         */
        private fun exitEditMode() {
            (target as ContractFieldListFragment).adapter.tracker.clearSelection()
            (target as ContractFieldListFragment).adapter.setSelectableMode(false)
            (target as ContractFieldListFragment).updateITBarTitle((target as ContractFieldListFragment).requireView())
        }
    }

    private class ContractLandMenuListener(
        private val target: ContractFieldListFragment,
    ) : (Int) -> Unit {

        override fun invoke(position: Int) {
            // Positions follow the order the menu items were added. Any position outside 0..3 does
            // nothing.
            when (position) {
                0 -> {
                    target.fragmentKit.attach<AddContractFieldFragment>()
                }

                1 -> {
                    target.loadLand(true)
                }

                2 -> {
                    target.adapter.tracker.setSelectableMode(true)
                    target.updateITBarTitle(
                        target.requireView(),
                    )
                }

                3 -> {
                    target.fragmentKit.attach<ShareFieldProgressFragment>()
                }
            }
        }
    }

    private class AddLandToContractSuccess(
        private val fragment: ContractFieldListFragment,
        private val loadingDialog: LoadingDialogFragment,
    ) : (Boolean) -> Unit {

        override fun invoke(p1: Boolean) {
            fragment.runOnUi {
                // The dialog is dismissed only while it is added, so a result that arrives after
                // it is gone skips the dismiss.
                if (loadingDialog.isAdded) {
                    loadingDialog.dismiss()
                }
                fragment.requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout)
                    .beginRefreshing()
            }
        }
    }

    private class AddLandToContractError(
        private val fragment: ContractFieldListFragment,
        private val loadingDialog: LoadingDialogFragment,
    ) : (Throwable) -> Unit {

        override fun invoke(throwable: Throwable) {
            fragment.runOnUi {
                if (loadingDialog.isAdded) {
                    loadingDialog.dismiss()
                }
                if (throwable is AuthApiException) {
                    fragment.activity?.takeIf { throwable is AuthApiException }?.let { parent ->
                        val fm = parent.supportFragmentManager
                        // The "ReLogin" tag check keeps repeated auth failures from stacking
                        // several re-login dialogs.
                        if (fm.findFragmentByTag("ReLogin") == null) {
                            Router.instance()
                                .build("/auth/reLogin")
                                .navigate()
                                .let { it as? DialogFragment }
                                ?.show(fm, "ReLogin")
                        }
                    }
                } else {
                    // Errors other than auth failures are turned into a message by ErrorHandlers
                    // and shown as a toast.
                    fragment.toaster.show(ErrorHandlers.handle(throwable))
                }
            }
        }
    }

    private class EditContractLandSuccess(
        private val landContent: Ref.ObjectRef<String>,
    ) : (FieldItem) -> Unit {

        override fun invoke(it: FieldItem) {
            Router.instance()
                .build("/mapping/land/edit")
                .apply {
                    extras.apply {
                        putString("contract_guid", it.code)
                        putString("land_gis", landContent.element)
                        putInt("land_edit_type", 2)
                    }
                }
                .navigate()
        }
    }

    private class EditContractLandError(
        private val fragment: ContractFieldListFragment,
    ) : (Throwable) -> Unit {

        override fun invoke(throwable: Throwable) {
            if (throwable is AuthApiException) {
                fragment.activity?.takeIf { throwable is AuthApiException }?.let { parent ->
                    val fm = parent.supportFragmentManager
                    // Only one re-login dialog is shown at a time; an existing "ReLogin" fragment
                    // suppresses another.
                    if (fm.findFragmentByTag("ReLogin") == null) {
                        Router.instance()
                            .build("/auth/reLogin")
                            .navigate()
                            .let { it as? DialogFragment }
                            ?.show(fm, "ReLogin")
                    }
                }
            } else {
                fragment.toaster.show(ErrorHandlers.handle(throwable))
            }
        }
    }

    private class DeleteContractLandSuccess(
        private val fragment: ContractFieldListFragment,
        private val loadingDialog: LoadingDialogFragment,
    ) : (Boolean) -> Unit {

        /**
         * This runs for both a true and a false result. The dialog is dismissed and the list
         * re-synced either way.
         */
        override fun invoke(result: Boolean) {
            fragment.runOnUi {
                // Both delete handlers dismiss the loading dialog shown in preExecute.
                if (loadingDialog.isAdded) {
                    loadingDialog.dismiss()
                }
                fragment.adapter.tracker.clearSelection()
                fragment.syncContractLands()
            }
        }
    }

    private class DeleteContractLandError(
        private val fragment: ContractFieldListFragment,
        private val loadingDialog: LoadingDialogFragment,
    ) : (Throwable) -> Unit {

        override fun invoke(throwable: Throwable) {
            fragment.runOnUi {
                if (loadingDialog.isAdded) {
                    loadingDialog.dismiss()
                }
                if (throwable is AuthApiException) {
                    fragment.activity?.takeIf { throwable is AuthApiException }?.let { parent ->
                        val fm = parent.supportFragmentManager
                        // Only one re-login dialog is shown at a time; an existing "ReLogin"
                        // fragment suppresses another.
                        if (fm.findFragmentByTag("ReLogin") == null) {
                            Router.instance()
                                .build("/auth/reLogin")
                                .navigate()
                                .let { it as? DialogFragment }
                                ?.show(fm, "ReLogin")
                        }
                    }
                } else {
                    fragment.toaster.show(ErrorHandlers.handle(throwable))
                }
            }
        }
    }

    private class EditContractLandLoader(
        private val fragment: ContractFieldListFragment,
        private val contractLand: FieldRecord,
        private val landContent: Ref.ObjectRef<String>,
    ) : (SingleTask<*>) -> FieldItem {

        override fun invoke(task: SingleTask<*>): FieldItem {
            // A record without a land fails with "No Gis" before the contract is looked up, so
            // landContent is only written when a land exists.
            val landObject = contractLand.land ?: throw XAException(0, "No Gis")
            landContent.element = GsonHolder.gson.toJson(landObject)
            // get land info
            val contract = fragment.getContractManager()
                .getContract(contractLand.contractId)
            // A missing contract fails with "No Field". By then landContent may already hold JSON,
            // but the error path never reads it.
            return contract?.run {
                FieldItem().apply {
                    serial = contractId
                    // The contract guid goes into code, which EditContractLandSuccess forwards as
                    // "contract_guid".
                    code = guid
                    name = this@run.name
                    address = this@run.address
                    crop = this@run.crop
                    description = this@run.description
                    updateMicrots = this@run.updateMicrots
                    surveyAreaSize = this@run.surveyAreaSize
                    sprayAreaSize = this@run.sprayAreaSize
                }
            } ?: throw XAException(0, "No Field")
        }
    }
}
