/*
 * Shows the locally stored device list in a full-screen fragment with pull-to-refresh. onStart
 * fills the list from the my_devices table through loadData and then starts a refresh. The refresh
 * delegate runs MyDeviceSyncTask, and on success it calls loadData again so the adapter shows the
 * synced rows. A sync error either opens one re-login dialog, for AuthApiException, or shows a
 * toast built by ErrorHandlers. deviceAdapter and dataSource are created with the fragment and
 * used by both paths.
 */
package com.ralranix.agri.devices.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource2.DimenRes
import app.resource2.DrawableIds
import app.resource2.LayoutIds
import app.resource2.ResourceIds
import app.resource2.StringResources
import app.devices.db.dao.MyDeviceDaoImpl
import app.devices.model.DeviceIdentity
import app.device.store.MyDeviceStore
import app.device.store.MyDeviceSyncTask
import app.device.discovery.UavItemAdapter
import app.error.handler.ErrorHandlers
import app.task.LambdaSingleTask
import app.ui.fragment2.KitFragment
import app.ui.decoration.GridSpacingDecoration
import com.alibaba.android.arouter.launcher.ARouter
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.agri.devices.db.entity.MyDeviceData
import com.ralranix.cloud.agri.exception.AuthApiException
import androidx.room.RoomSQLiteQuery

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
/**
 * 我的设备界面
 */
class MyDeviceDialog : KitFragment() {
    /**
     * One adapter instance is attached to the RecyclerView in onViewCreated, and every successful
     * loadData replaces its whole contents.
     */
    val deviceAdapter: UavItemAdapter = UavItemAdapter()


    override fun getLayoutId(): Int = LayoutIds.devices_dialog_my_device

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFullScreen(true)
        setNavIconResId(DrawableIds.xdk_ic_blank)
        val context = view.context
        setTitle2(getString(StringResources.devices_my_device_list))

        view.findViewById<RecyclerView>(ResourceIds.rv_device).apply {
            layoutManager = LinearLayoutManager(context)
            // The devices_margin dimension is read in pixels and passed to GridSpacingDecoration
            // as the gap between items.
            val spacing = resources.getDimensionPixelSize(DimenRes.devices_margin)
            addItemDecoration(GridSpacingDecoration(spacing))
            adapter = deviceAdapter
        }

        requireView().findViewById<BGARefreshLayout>(ResourceIds.refresh_layout).apply {
            val refreshViewHolder = BGANormalRefreshViewHolder(context, false)
            refreshViewHolder.setPullDownRefreshText(getString(StringResources.devices_common_pull_down))
            refreshViewHolder.setRefreshingText(getString(StringResources.devices_common_pull_down_refreshing))
            refreshViewHolder.setReleaseRefreshText(getString(StringResources.devices_common_pull_down_ok))
            setRefreshViewHolder(refreshViewHolder)
            setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {

                // Returning false means no further page is ever loaded, so only pull-down refresh
                // does any work here.
                override fun onBGARefreshLayoutBeginLoadingMore(layout: BGARefreshLayout?): Boolean {
                    return false
                }

                override fun onBGARefreshLayoutBeginRefreshing(layout: BGARefreshLayout?) {
                    // The fragment is captured so the callbacks can check dialog.view, because the
                    // sync may finish after the view has been destroyed.
                    val dialog = this@MyDeviceDialog
                    val task = MyDeviceSyncTask()
                    task.onSuccess {
                        // Without this guard, requireView below would throw once the view is gone,
                        // so the success path skips the toast, the spinner and the reload instead.
                        if (dialog.view == null) return@onSuccess
                        dialog.getKit().showLongToast(dialog.getString(StringResources.devices_common_pull_down_ok))
                        // endRefreshing() is called on the layout on both outcomes, before any other handling.
                        dialog.requireView().findViewById<BGARefreshLayout>(ResourceIds.refresh_layout).endRefreshing()
                        dialog.loadData()
                    }
                    task.onError {
                        // The safe calls stop the spinner only while the view exists, and the
                        // error is still handled below either way.
                        dialog.view?.findViewById<BGARefreshLayout>(ResourceIds.refresh_layout)?.endRefreshing()
                        if (it is AuthApiException) {
                            val activity = dialog.activity
                            if (null != activity && it is AuthApiException) {
                                val config = activity.supportFragmentManager
                                // The tag lookup keeps at most one "ReLogin" dialog in the
                                // activity's fragment manager when several auth failures arrive in
                                // a row.
                                if (config.findFragmentByTag("ReLogin") == null) {
                                    // The as? cast gives null when the route does not resolve to a
                                    // DialogFragment, and then nothing is shown.
                                    val reLoginDialog = ARouter.getInstance().build("/auth/reLogin").navigation() as? DialogFragment
                                    reLoginDialog?.show(config, "ReLogin")
                                }
                            }
                        } else {
                            // Errors other than auth failures are turned into a message string and
                            // shown as a long toast.
                            val errorMessage = ErrorHandlers.handle(it)
                            dialog.getKit().showLongToast(errorMessage)
                        }
                    }
                    task.start()
                }
            })
        }
    }

    /**
     * This is the source of the database that loadData reads, and it is created along with the
     * fragment, before onViewCreated runs.
     */
    val dataSource = MyDeviceStore()


    override fun onStart() {
        super.onStart()
        // Local rows are shown first so the list is filled while the sync runs, and
        // beginRefreshing then fires the delegate, which reloads on success.
        loadData()
        requireView().findViewById<BGARefreshLayout>(ResourceIds.refresh_layout).beginRefreshing()
    }

    fun loadData() {
        val task = LambdaSingleTask {
            // Reads every row of my_devices directly through the generated DAO
            val dao = dataSource.database.myDeviceDao as MyDeviceDaoImpl
            // The second argument is zero because the query has no bind placeholders.
            val query = RoomSQLiteQuery.acquire("SELECT *FROM my_devices", 0)
            // Room's check throws if this runs inside a suspending transaction on the current
            // thread.
            dao.__db.assertNotSuspendingTransaction()
            val cursor = androidx.room.util.query(dao.__db, query, false, null)
            val devices = try {
                // A missing column throws here, and the throw ends in task.onError rather than in
                // a partial list.
                val fcIdIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "fc_id")
                val snIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "sn")
                val nameIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "name")
                val modelIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "model")
                val modelTypeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "model_type")
                val lockAtIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "lock_at")
                // The list is sized from cursor.count, and an empty table yields an empty list,
                // which clears the adapter.
                val list = ArrayList<MyDeviceData>(cursor.count)
                while (cursor.moveToNext()) {
                    val data = MyDeviceData()
                    data.fcId = cursor.getString(fcIdIndex)
                    data.sn = cursor.getString(snIndex)
                    data.name = cursor.getString(nameIndex)
                    data.model = cursor.getString(modelIndex)
                    data.modelType = cursor.getString(modelTypeIndex)
                    data.lockAt = cursor.getLong(lockAtIndex)
                    list.add(data)
                }
                list
            } finally {
                // The finally block closes the cursor and releases the query even when reading a
                // row throws.
                cursor.close()
                query.release()
            }
            // Each row maps field by field: fcId and model as is, name to password, sn to address,
            // modelType to note, and lockAt to expiresAt.
            devices.toList().map {
                DeviceIdentity().apply {
                    fcId = it.fcId
                    password = it.name
                    address = it.sn
                    model = it.model
                    note = it.modelType
                    expiresAt = it.lockAt
                }
            }.toList()
        }
        task.onSuccess {
            // replaceAll swaps the adapter's whole content for the mapped list.
            deviceAdapter.replaceAll(it)
        }
        task.onError {
            // Any failure in the query or in the mapping gives the same generic retrieval-error
            // toast.
            getKit().showLongToast(getString(app.devices.res.StringResources.devices_data_retrieval_error))
        }
        task.start()

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
