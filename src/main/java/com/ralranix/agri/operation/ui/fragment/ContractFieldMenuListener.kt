/*
 * Dispatches a menu item by comparing its title text to localized strings, so a branch runs only
 * on an exact match and an unmatched title does nothing. Adding lands resolves an ARouter route
 * into an explicit Intent and launches it for a result. Refresh triggers the refresh layout, and
 * multi-remove swaps the top bar for edit bars and resets the adapter's selection. Sharing
 * progress chains two background tasks: the first finds the selected contract, the second fetches
 * a share key and passes it with a raw image to a WeChat mini-program share, while a message
 * dialog stays up until success or the error handler.
 */
package com.ralranix.agri.operation.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.ResUtils
import app.common.WeChatShare
import app.login.LoginManager
import app.menu.MenuDialogFragment
import app.menu.MenuItem
import app.resources.MiscRes
import app.resources.StringIds
import app.resources.ViewIds
import app.task.LambdaSingleTask
import app.ui.dialog.DialogFactory
import app.util.GsonHolder as GsonFactory
import com.alibaba.android.arouter.launcher.ARouter
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.cloud.Cloud
import com.alibaba.android.arouter.core.LogisticsCenter
class ContractFieldMenuListener(private val fragment: ContractFieldFragment): MenuDialogFragment.OnMenuItemSelectedListener{
    override fun onItemSelected(item: MenuItem) {
        val resources = fragment.resources
        val title = item.title
        // The titles are compared in order and the first match wins, so two menu strings with the
        // same text would always reach the earlier branch.
        when(title){
            resources.getString(StringIds.operation_landlist_btn_add) -> {
                val postcard = ARouter.getInstance().build("/mapping/choose/lands")
                // Completion resolves the route so that destination and extras are filled in
                // before the Intent is built from them.
                LogisticsCenter.completion(postcard)
                val intent = Intent(fragment.activity, postcard.destination)
                intent.putExtras(postcard.extras)
                // The activity is started through the fragment, so its result returns to the
                // fragment's onActivityResult with request code 666.
                fragment.startActivityForResult(intent, 666)
            }
            resources.getString(StringIds.operation_landlist_btn_refresh) -> {
                fragment.requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout).beginRefreshing()
            }
            resources.getString(StringIds.operation_landlist_btn_multi_remove) -> {
                fragment.requireView().findViewById<ConstraintLayout>(ViewIds.vg_topbar).visibility = View.GONE
                fragment.requireView().findViewById<LinearLayout>(ViewIds.vg_edit_bar).visibility = View.VISIBLE
                fragment.requireView().findViewById<FrameLayout>(ViewIds.vg_edit_bar_bottom).visibility = View.VISIBLE
                // The count label is cleared so that no count from an earlier edit session shows.
                fragment.requireView().findViewById<TextView>(ViewIds.tv_selected_count).text = ""
                val selectionTracker = fragment.adapter.tracker
                selectionTracker.setChoiceMode(2)
                // Any selection left over is dropped, and the full rebind below redraws every row
                // in the new choice mode.
                selectionTracker.clearSelection()
                fragment.adapter.notifyDataSetChanged()
            }
            resources.getString(StringIds.operation_contract_field_share_progress) -> {
                LambdaSingleTask {
                    fragment.contractManager.findSelected()
                }.apply {
                    onSuccess { notNullContract->
                        notNullContract ?: return@onSuccess
                        val msg = fragment.resources.getString(StringIds.operation_open_wechat)
                        val dialog = DialogFactory.INSTANCE.createMessageDialog(msg)
                        // The dialog is shown before the second task starts, and that task's
                        // callbacks must either dismiss it or hand it to the error handler.
                        dialog.showDialog(fragment.parentFragmentManager)

                        LambdaSingleTask {
                            val loginInfo =  LoginManager.INSTANCE.user
                            // The contract's model goes out as a one-element array serialized to
                            // JSON.
                            val uuids = arrayOf(notNullContract.model)
                            val call = Cloud.createWorkspaceService()
                                .createShare(loginInfo.accessToken,
                                    "4",
                                    GsonFactory.gson.toJson(uuids)
                                )
                                .execute()

                            // A missing body or missing data throws, which sends the failure to
                            // ShareProgressErrorHandler rather than to onSuccess.
                            val body = call.body()
                                ?: throw RuntimeException("no body")
                            val shareKey = body.data

                            if (shareKey == null) {
                                throw RuntimeException("no data")
                            }else{
                                // When WeChat is absent, the task throws the localized message so
                                // that the error handler shows it and deals with the dialog.
                                if(WeChatShare.isAppInstalled()){
                                    // The raw image is read fully into memory, and use closes the
                                    // stream even if the share call throws.
                                    fragment.resources.openRawResource(MiscRes.base_bg_wx_share_contract).use {
                                        val byteArray = it.readBytes()
                                        // If formatting the title with the contract name fails, a
                                        // placeholder is used so that the share still goes ahead.
                                        val title = try {
                                            ResUtils.resources.getString(
                                                StringIds.operation_0228_157,
                                                notNullContract.name
                                            )
                                        }catch (e: Exception){
                                            e.printStackTrace()
                                            "[String Error]"
                                        }
                                        WeChatShare.shareMiniProgram(shareKey, title, notNullContract.model, byteArray)
                                    }
                                }else{
                                    val errMsg = try {
                                        ResUtils.resources.getString(StringIds.operation_wx_no_install)
                                    }catch (e: Exception){
                                        e.printStackTrace()
                                        "[String Error]"
                                    }
                                    throw RuntimeException(errMsg)
                                }
                            }
                        }.apply {
                            onSuccess { dialog.dismiss() }
                            onError(ShareProgressErrorHandler(fragment, dialog))
                        }.start()
                    }

                }.start()
            }
        }
    }
}
