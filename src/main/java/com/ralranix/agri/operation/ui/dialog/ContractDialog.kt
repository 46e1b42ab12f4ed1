/*
 * Shows a full-screen, searchable list of contracts where the user can pick, create, share to
 * WeChat or delete a contract. ContractManager supplies all data: queryAll and queryByKeyword
 * replace the adapter contents, and sync refreshes the data and reloads the list with queryAll
 * when it succeeds. The pull-to-refresh layout drives syncing, and initFooter starts it with
 * beginRefreshing, so the adapter built in initHeader and the delegate set in initBody must
 * already exist by then. Tapping a row reports it through selectListener and closes the dialog.
 * Delete and sync failures dismiss any loader and either open a re-login dialog or show a toast.
 */
package com.ralranix.agri.operation.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.WeChatShare
import app.dialog.ConfirmDialogFragment
import app.error.handler.ErrorHandlers
import app.field2.FieldItem
import app.login.LoginManager
import app.menu.MenuDialogFragment
import app.menu.MenuItem
import app.operation.home.adapter.ContractItemAdapter
import app.operation.ui.ContractDeleteListener
import app.operation.ui.NewContractDialog
import app.registry.ModuleRegistry
import app.resources.Drawables
import app.resources.LayoutRes
import app.resources.MiscRes
import app.resources.StringIds
import app.resources.ViewIds
import app.task.LambdaSingleTask
import app.ui.decoration.SpacingItemDecoration
import app.ui.dialog.MessageDialog
import app.ui.fragment2.KitFragment
import app.ui.recycler.OnItemClickListener
import app.util.GsonHolder as GsonFactory
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.manager.ContractManager
import com.ralranix.cloud.Cloud
import com.ralranix.cloud.agri.exception.AuthApiException
import androidx.fragment.app.DialogFragment

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import com.alibaba.android.arouter.launcher.ARouter
class ContractDialog : KitFragment() {
    /**
     * Holds only the latest task returned by sync, because each syncContract call overwrites it;
     * onStop uses it to cancel.
     */
    var loadingTask: SingleTask<*>? = null
    /**
     * Assigned in initFooter; any refresh, search, load or delete that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contractManager: ContractManager
    private lateinit var adapter: ContractItemAdapter
    /**
     * Told which contract was tapped just before the dialog dismisses itself; when it is null, a
     * tap only closes the dialog.
     */
    var selectListener: OnContractSelectedListener? = null

    interface OnContractSelectedListener {
        fun onContractSelected(fieldItem: FieldItem)
    }

    override fun getLayoutId(): Int {
        return LayoutRes.operation_fragment_contract
    }

    /**
     * Shows whatever queryAll returns straight away, then begins a refresh; the refresh delegate
     * answers with syncContract, and its success reloads the list again.
     */
    override fun initFooter(inflater: LayoutInflater, footer: View, savedInstanceState: Bundle?) {
        contractManager = ModuleRegistry.getContractManager() as ContractManager
        loadContracts()
        requireView().findViewById<BGARefreshLayout>(ViewIds.rover_vg_contracts_refresh).beginRefreshing()
    }

    /**
     * Wires every control; adapter.listener below needs the adapter created in initHeader, or the
     * lateinit access throws.
     */
    override fun initBody(inflater: LayoutInflater, body: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(ViewIds.rover_btn_back)
            .setOnClickListener {
                dismiss()
            }

        requireView().findViewById<Button>(ViewIds.rover_btn_new)
            .setOnClickListener {
                // A newly created contract triggers a sync, so the new entry appears after the
                // reload.
                val contract = NewContractDialog()
                contract.createListener = object : NewContractDialog.ContractCreateListener {
                    override fun onCreate() {
                        syncContract()
                    }
                }
                // show throws IllegalStateException once the fragment manager has saved its state;
                // the click is then dropped without notice.
                try {
                    contract.show(getChildFragmentManager(), "DIALOG")
                } catch (ignored: IllegalStateException) {
                }
            }

        // The cancel button is visible only while the search box has focus; losing focus also
        // hides the soft keyboard.
        requireView().findViewById<AppCompatEditText>(ViewIds.et_search)
            .onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requireView().findViewById<TextView>(ViewIds.btn_search_cancel).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<TextView>(ViewIds.btn_search_cancel).visibility =
                    View.GONE

                getActivity()?.also { activity ->
                    val imm: InputMethodManager? =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(activity.window?.decorView?.windowToken, 0)
                }
            }
        }

        // Only the search IME action is handled; returning false for other actions or for a blank
        // query leaves the event unconsumed.
        requireView().findViewById<AppCompatEditText>(ViewIds.et_search)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val query =
                        requireView().findViewById<AppCompatEditText>(ViewIds.et_search).getText()
                            .toString()
                            .trim()
                    // Whitespace-only input such as "   " trims to empty and starts no search.
                    if (query.isEmpty()) {
                        return@setOnEditorActionListener false
                    }
                    search(query)

                    getActivity()?.also { activity ->
                        val imm: InputMethodManager? =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(activity.window?.decorView?.windowToken, 0)
                    }
                    true
                } else {
                    false
                }
            }

        // Clears the box, then runs an empty-keyword search and a queryAll; both callbacks replace
        // the whole adapter contents.
        requireView().findViewById<TextView>(ViewIds.btn_search_cancel)
            .setOnClickListener {
                resetSearch()
                search(null)
                loadContracts()
            }

        requireView().findViewById<BGARefreshLayout>(ViewIds.rover_vg_contracts_refresh)
            .setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
                override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
                    syncContract()
                }

                // Returning false refuses load-more, so pull-down refresh is the only way to sync
                // from here.
                override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
                    return false
                }
            })

        adapter.listener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // getItem can return null for a stale position, and such taps are ignored.
                val item = adapter.getItem(position)
                if (item != null) {
                    selectListener?.onContractSelected(item)
                    dismiss()
                }
            }

            override fun onItemLongClick(view: View, position: Int): Boolean {
                return false
            }

            override fun onChildClick(view: View, position: Int) {
                val item = adapter.getItem(position)
                if (item == null) {
                    return
                }
                // Only the row's more button opens the menu; other child clicks do nothing.
                val view_id = view.id
                if (view_id == ViewIds.btn_more) {
                    val menu = MenuDialogFragment()
                    menu.addMenuItem(
                        MenuItem(
                            Drawables.base_ic_menu_share,
                            true,
                            getString(StringIds.operation_common_share)
                        )
                    )

                    menu.addMenuItem(
                        MenuItem(
                            Drawables.base_ic_menu_delete,
                            true,
                            getString(StringIds.operation_common_delete)
                        )
                    )

                    menu.listener = object : MenuDialogFragment.OnMenuItemSelectedListener {
                        override fun onItemSelected(menuItem: MenuItem) {
                            // Menu items are told apart by comparing their titles with the
                            // localized strings, so share and delete must keep distinct texts.
                            if (menuItem.title == getString(StringIds.operation_common_delete)) {
                                val confirm = ConfirmDialogFragment()
                                confirm.setIconRes(Drawables.rover_ic_warning)
                                // The message is the confirmation text followed by ":", the
                                // contract name and "?", e.g. "...:Field A?".
                                confirm.setMessage(
                                    getString(StringIds.operation_contract_delete_confirm) +
                                            ":${item.name}?"
                                )
                                // The confirm dialog's result goes to ContractDeleteListener,
                                // which receives this dialog and the selected item.
                                confirm.listener = ContractDeleteListener(this@ContractDialog, item)

                                try {
                                    confirm.show(getParentFragmentManager(), "DIALOG")
                                } catch (ignored: IllegalStateException) {
                                }
                            } else if (menuItem.title == getString(StringIds.operation_common_share)) {
                                // The loading dialog is dismissed on both outcomes of the task
                                // below.
                                val loading = MessageDialog()
                                loading.setMessage(getString(StringIds.operation_open_wechat))
                                loading.showDialog(getChildFragmentManager())
                                val task = LambdaSingleTask {
                                    shareContractByWX(item)
                                }
                                task.onSuccess { loading.dismiss() }
                                task.onError { throwable ->
                                    loading.dismiss()
                                    // XAException toasts carry the code, e.g. "No WeChat
                                    // code:402"; other errors show a toast only when they have a
                                    // message.
                                    if (throwable is XAException) {
                                        getKit().showShortToast(throwable.message + " code:${throwable.code}")
                                    } else {
                                        throwable.message?.apply {
                                            getKit().showLongToast(this)
                                        }
                                    }
                                }
                                task.start()
                            }
                        }
                    }
                    menu.show(getParentFragmentManager(), "MenuDialogFragment")
                }
            }
        }
    }

    /**
     * Reports each failure by throwing, so the calling task's onError can show it: 400 for an
     * empty response body, 401 for null data, 402 when WeChat is not installed. execute() blocks
     * until the request finishes, so this must not run on the main thread.
     */
    private fun shareContractByWX(contract: FieldItem) {
        val user = LoginManager.INSTANCE.user
        // The request body is a JSON array holding the single contract code, e.g. ["C01"].
        val requestBody = arrayOf(contract.code)
        val response = Cloud.createWorkspaceService().createShare(user.accessToken, "2", GsonFactory.gson.toJson(requestBody))
            .execute()
            .body()
            ?: throw XAException(400, "response is empty")
        val link = response.data ?: throw XAException(401, "null data")
        if (!WeChatShare.isAppInstalled()) {
            throw XAException(402, "No WeChat")
        }
        // use closes the raw resource stream after its bytes have been read and passed to the
        // share call.
        getResources().openRawResource(MiscRes.base_bg_wx_share_contract).use {
            WeChatShare.shareMiniProgram(
                link,
                getString(StringIds.operation_share_task) + " " + contract.name,
                contract.name,
                it.readBytes()
            )
        }
    }

    /**
     * Shows a loading dialog that both handlers dismiss; on success the handler restarts the
     * refresh, which syncs and then reloads the list.
     */
    fun deleteContract(item: FieldItem) {
        val loading = MessageDialog()
        loading.setMessage(getString(StringIds.base_dialog_loading))
        loading.showDialog(getChildFragmentManager())

        contractManager.deleteContract(
            item.code,
            DeleteContractSuccessHandler(this, loading),
            DeleteContractFailureHandler(this, loading)
        )

    }

    /**
     * A null keyword becomes an empty string; results replace the list, and a failure only shows a
     * toast.
     */
    private fun search(keyword: String?) {
        contractManager.queryByKeyword(
            keyword ?: "",
            {
                adapter.replaceAll(it)
            },
            {
                getKit().showLongToast(getString(StringIds.operation_search_fail))
            }
        )
    }

    /**
     * When the search box had focus, moving focus to the refresh layout fires the focus listener,
     * which hides the cancel button and the keyboard.
     */
    fun resetSearch() {
        requireView().findViewById<TextView>(ViewIds.btn_search_cancel).visibility = View.GONE
        requireView().findViewById<AppCompatEditText>(ViewIds.et_search).text?.clear()
        requireView().findViewById<AppCompatEditText>(ViewIds.et_search).clearFocus()
        requireView().findViewById<BGARefreshLayout>(ViewIds.rover_vg_contracts_refresh)
            .requestFocus()
    }

    override fun initHeader(inflater: LayoutInflater, header: View, savedInstanceState: Bundle?) {
        setFullScreen(true)
        setTopBarVisible(false)
        val context = header.context
        // Sets the pull, refreshing and release texts that the refresh layout shows.
        val refreshMode =
            BGANormalRefreshViewHolder(context, false).also {
                it.setPullDownRefreshText(getString(StringIds.operation_common_pull_down))
                it.setRefreshingText(getString(StringIds.operation_common_pull_down_refreshing))
                it.setReleaseRefreshText(getString(StringIds.operation_common_release_refresh))
            }
        val manager = requireView().findViewById<BGARefreshLayout>(ViewIds.rover_vg_contracts_refresh)
        manager.setRefreshViewHolder(refreshMode)

        requireView().findViewById<RecyclerView>(ViewIds.rvc_contracts)
            .setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(ViewIds.rvc_contracts)
            .addItemDecoration(SpacingItemDecoration(uiHelper!!.dpToPx(8f)))

        // Created here because initBody attaches the click listener to this adapter.
        adapter = ContractItemAdapter()
        requireView().findViewById<RecyclerView>(ViewIds.rvc_contracts)
            .adapter = adapter

        // The list starts with the cancel button hidden and the search box empty.
        resetSearch()
    }

    override fun onStop() {
        super.onStop()
        // Cancels only a sync that is still running; a finished task is left alone.
        if (loadingTask != null && loadingTask!!.isRunning()) {
            loadingTask?.cancel()
        }
    }

    /**
     * Replaces the list with every contract; a failure keeps the current rows and shows a toast.
     */
    fun loadContracts() {
        contractManager.queryAll(
            {
                adapter.replaceAll(it)
            },
            { _ ->
                getKit().showLongToast(getString(StringIds.operation_data_retrieval_error))
            }
        )
    }

    /**
     * Both callbacks end the refresh animation first, so the spinner stops whether the sync
     * succeeds or fails.
     */
    private fun syncContract() {
        loadingTask = contractManager.sync(
            {
                runWhenAlive {
                    requireView()
                        .findViewById<BGARefreshLayout>(ViewIds.rover_vg_contracts_refresh)
                        .endRefreshing()
                    loadContracts()
                }
            },
            { throwable ->
                runWhenAlive {
                    requireView()
                        .findViewById<BGARefreshLayout>(ViewIds.rover_vg_contracts_refresh)
                        .endRefreshing()
                    // Auth failures open the router's re-login dialog instead of showing a toast.
                    if (throwable is AuthApiException) {
                        val activity = getActivity()
                        if (activity != null && throwable is AuthApiException) {
                            val fragmentManager = activity.getSupportFragmentManager()
                            // The "ReLogin" tag check stops a second re-login dialog from stacking
                            // on one already shown; if the route does not yield a DialogFragment,
                            // nothing is shown.
                            if (fragmentManager.findFragmentByTag("ReLogin") == null) {
                                // Re-login dialog is resolved through the router
                                val reLogin = ARouter.getInstance().build("/auth/reLogin").navigation() as? DialogFragment
                                reLogin?.show(fragmentManager, "ReLogin")
                            }
                        }
                    } else {
                        // Any other error is turned into a message by ErrorHandlers and shown as a
                        // long toast.
                        val message =
                            ErrorHandlers.handle(throwable)
                        getKit().showLongToast(
                            message
                        )
                    }
                }
            }
        )
    }

    companion object {
        const val DUMMY_INDEX = 0
    }
}
