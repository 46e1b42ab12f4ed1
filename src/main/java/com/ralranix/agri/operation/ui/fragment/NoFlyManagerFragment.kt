/*
 * Shows the state of the no-fly data and lets the user refresh it. onResume reads the area version
 * from NoFly.manager, counts the rows of the nofly table and then calls refreshWhiteList.
 * refreshWhiteList loads the current user's white rows on a LambdaSingleTask and pushes them into
 * a lazily created WhiteListAdapter. Button clicks go through ButtonClickListener, whose integer
 * mode picks between closing the fragment, an area download and a whitelist download. Views are
 * looked up through an id-to-view cache that is cleared when the view is destroyed or cleaned up.
 */
package com.ralranix.agri.operation.ui.fragment

import android.annotation.SuppressLint
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.task.LambdaSingleTask
import app.resources.LayoutRes
import app.resources.StringIds
import app.resources.ViewIds
import app.rover.buffer.TimeUtils
import app.ui.dialog.MessageDialog
import app.ui.fragment2.KitFragment
import app.ui.recycler.BaseListAdapter
import app.ui.recycler.BaseViewHolder
import app.res2.NoFly
import nofly.task.AreaLoadTask
import nofly.task.WhiteListLoadTask
import app.common.ResUtils
import com.ralranix.nofly.model.NoFlyWhite

class NoFlyManagerFragment : KitFragment() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun getLayoutId(): Int = LayoutRes.operation_fragment_nofly_manager

    /**
     * Cached views belong to the destroyed hierarchy, so the map is emptied; otherwise
     * findViewCached would hand out views of the old layout after the view is re-created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onCleanup() {
        viewCache?.clear()
    }

    override fun initBody(inflater: LayoutInflater, parentView: View, savedInstanceState: Bundle?) {
        // Mode DEFAULT_MODE (0) closes the fragment, while modes 1 and 2 on the two buttons start
        // the area and whitelist downloads.
        setNavClickListener(ButtonClickListener(DEFAULT_MODE, this))

        findViewCached<Button>(ViewIds.btn_update)!!.setOnClickListener(ButtonClickListener(1, this))
        findViewCached<Button>(ViewIds.btn_update_white)!!.setOnClickListener(ButtonClickListener(2, this))
    }

    override fun initHeader(inflater: LayoutInflater, parentView: View, savedInstanceState: Bundle?) {
        setFullScreen(true)
        setNavVisible(true)
        setTitle2(getString(StringIds.operation_no_fly_region))

        // The list shares the lazily created adapter that refreshWhiteList fills, so new results
        // show without binding the list again.
        findViewCached<RecyclerView>(ViewIds.rv_white)!!.run {
            layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(getContext(), RecyclerView.VERTICAL))
            adapter = this@NoFlyManagerFragment.adapter
        }
    }

    /**
     * Null until the first lookup, and a null entry counts as a miss, so an id that is not found
     * is searched for again on each call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private fun <V : View> findViewCached(@IdRes id: Int): V? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }

        var cache = viewCache!![id]

        if (cache == null) {
            // With no fragment view, for example after onDestroyView, this returns null and caches
            // nothing.
            val root = view ?: return null
            cache = root.findViewById<V>(id)
            viewCache!![id] = cache
        }
        // The safe cast yields null instead of throwing when the view has another type, and
        // callers that use !! then fail with a NullPointerException.
        @Suppress("UNCHECKED_CAST")
        return cache as? V
    }


    /**
     * target is an Any that each branch casts to NoFlyManagerFragment, so any other type throws
     * ClassCastException; a mode other than 0, 1 or 2 throws NullPointerException on click.
     */
    class ButtonClickListener(private val mode: Int, private val target: Any) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (mode) {
                DEFAULT_MODE -> {
                    target as NoFlyManagerFragment
                    target.dismiss()
                }

                1 -> {
                    target as NoFlyManagerFragment
                    // The dialog opens before the task starts and shows progress as loaded over
                    // total, for example "… 40 / 120".
                    val messageDialog = MessageDialog()
                    messageDialog.title = target.getString(StringIds.operation_nofly_manager_btn_update)
                    messageDialog.setMessage(target.getString(StringIds.operation_nofly_updating))
                    messageDialog.showDialog(target.getParentFragmentManager())

                    with(NoFly.manager) {

                        // The task receives the manager's context, the manager itself and the
                        // current area version.
                        val areaTask = AreaLoadTask(context, this, version)
                        areaTask.onProgress = {
                            messageDialog.setMessage("${target.getString(StringIds.operation_nofly_updating)} ${(it as AreaLoadTask.Progress).loadedCount} / ${it.totalCount} ")
                        }
                        // The dialog is dismissed and the toast shown only when target.isAdded() holds.
                        areaTask.onResult = {
                            if (target.isAdded()) {
                                messageDialog.dismiss()
                                target.getKit().showLongToast(
                                    target.getString(
                                        StringIds.operation_nofly_manager_update_ok
                                    )
                                )
                            }
                        }
                        // Failure follows the same isAdded guard as success, with the fail toast
                        // instead.
                        areaTask.onError = {
                            if (target.isAdded()) {
                                messageDialog.dismiss()
                                target.getKit().showLongToast(
                                    target.getString(
                                        StringIds.operation_nofly_manager_update_fail
                                    )
                                )
                            }
                        }
                        areaTask.start()
                    }

                }

                // The whitelist download has no progress dialog, and its callbacks run only
                // through runWhenAlive.
                2 -> {
                    target as NoFlyManagerFragment
                    with(NoFly.manager) {
                        (WhiteListLoadTask(context, this, userGuid)).apply {
                            onResult = {
                                target.runWhenAlive {

                                    // Re-reads the local white table so that the list and count
                                    // reflect the download.
                                    target.refreshWhiteList()
                                    target.getKit().showLongToast(target.getString(StringIds.operation_nofly_manager_update_ok))
                                }
                            }
                            onError = {
                                target.runWhenAlive {
                                    target.getKit().showLongToast(target.getString(StringIds.operation_nofly_manager_update_fail))
                                }
                            }
                            start()
                        }

                    }
                }

                else -> throw NullPointerException()
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the version and area count pick up updates that finished while
        // the fragment was in the background.
        with(NoFly.manager) {
            findViewCached<TextView>(ViewIds.tv_area_version)!!.run {
                text = version.toString()
            }

            val count = with(this.database) {
                val dao = areaDao
                var cursor: Cursor? = null
                try {
                    // count(*) always returns one row, 0 for an empty table, and unlike
                    // refreshWhiteList this query runs on the calling thread.
                    cursor = dao.database.rawQuery("SELECT count(*) FROM nofly", null)
                    cursor!!.moveToFirst()
                    cursor.getInt(0)

                } finally {
                    // The cursor is closed even if moveToFirst or getInt throws.
                    cursor?.close()
                }
            }

            findViewCached<TextView>(ViewIds.tv_area_count)!!.run {
                text = count.toString()
            }

        }

        refreshWhiteList()

    }

    @SuppressLint("SetTextI18n")
    fun refreshWhiteList() {
        // The query runs inside the LambdaSingleTask, and onSuccess then updates the adapter and
        // the count text.
        LambdaSingleTask<List<NoFlyWhite>> {
            with(NoFly.manager) {
                database.whiteDao.run {
                    val userGuid = userGuid
                    val list = arrayListOf<NoFlyWhite>()
                    // A null or empty userGuid skips the query and yields an empty list, so the
                    // count shows the not-available string.
                    if (userGuid.isNullOrEmpty().not()) {
                        var cursor: Cursor? = null
                        try {
                            cursor = database.query(
                                "white",
                                null,
                                "user_guid=?",
                                arrayOf(userGuid),
                                null, null,
                                null
                            )
                            // A new cursor sits before its first row, so moveToNext visits every
                            // row starting at the first.
                            while (cursor!!.moveToNext()) {
                                list.add(cursorToWhite(cursor))
                            }
                        } finally {
                            cursor?.close()
                        }
                    }
                    list
                }
            }
        }.apply {
            onSuccess {
                adapter.replaceAll(it)


                // An empty list shows the common not-available string rather than "0", and a list
                // of 3 shows "3".
                if (it.isNotEmpty()) {
                    findViewCached<TextView>(ViewIds.tv_white_count)?.text = it.size.toString()
                } else {
                    findViewCached<TextView>(ViewIds.tv_white_count)?.text =
                        getString(StringIds.operation_common_na)
                }
            }

            // Only the list is cleared, and the count text keeps its previous value.
            onError {
                adapter.clear()
            }
            start()
        }
    }

    /**
     * Being lazy, the adapter is created once and shared by initHeader and refreshWhiteList.
     */
    private val adapter by lazy { WhiteListAdapter() }

    class WhiteListAdapter : BaseListAdapter<NoFlyWhite>(LayoutRes.operation_item_nofly_whitelist) {
        override fun bindItem(holder: BaseViewHolder, position: Int, item: NoFlyWhite?) {
            // A null item leaves the holder's views unchanged.
            item?.run {
                // Both dates go through TimeUtils.formatDate and fill the two arguments of the
                // available-time string resource.
                val openTime = ResUtils.resources.getString(
                    StringIds.operation_nofly_manager_available_time,
                    TimeUtils.formatDate(startDate), TimeUtils.formatDate(endDate)
                )

                holder.getChildView<TextView>(ViewIds.tv_area_id).text = "$areaId"

                holder.getChildView<TextView>(ViewIds.tv_summary).text = openTime
            }

        }
    }


}
