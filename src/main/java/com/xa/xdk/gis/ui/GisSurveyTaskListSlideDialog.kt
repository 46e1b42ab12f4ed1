/*
 * Shows survey tasks in a bottom-aligned, full-width dialog and hands the tapped task to
 * onTaskSelected. onViewCreated sets up the title, the BGARefreshLayout pull-down header and the
 * RecyclerView, which uses the adapter field. onResume loads tasks through
 * GisSurveyTaskManager.loadTasks. A pull-down refresh calls updateFromServer instead. Both paths
 * write into adapter.items and then show layout_nodata only when the adapter is empty. Both need
 * GisSurveyTaskManager.instance to be set first, or requireNotNull throws IllegalArgumentException
 * with the given message. View lookups go through findCachedView, whose cache is emptied in
 * onDestroyView and clearViews.
 */
package com.xa.xdk.gis.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ResUtils
import app.recycler.widget.ItemClickListener
import app.recycler.widget.RecyclerItemClickListener
import app.survey.R
import app.survey.db.GisSurveyTaskData
import app.task.LambdaSingleTask
import app.ui.dialog.BaseSizedDialog
import app.util.DateFormats
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.xa.xdk.gis.db.GisSurveyTaskManager
import com.ralranix.agri.common.executor.SingleTask
import support.ext.uiEx
class GisSurveyTaskListSlideDialog : BaseSizedDialog() {
    /**
     * Called with the tapped item from the RecyclerView click listener; while null, taps do
     * nothing.
     */
    var onTaskSelected: ((GisSurveyTaskData)->Unit)? = null

    /**
     * Resolved once when the dialog object is built; if the lookup throws, the placeholder text is
     * used, so the title row is hidden only when the resource string itself is empty.
     */
    val title = try {
        ResUtils.resources.getString(R.string.xdk_gis_map_location_survey_task)
    } catch (e: Exception) {
        e.printStackTrace()
        "[String Error]"
    }

    /**
     * Held by the dialog rather than the view, so its items outlive onDestroyView and are shown
     * again when the view is recreated.
     */
    val adapter = TaskAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.Base_BottomSheetDialogTheme
        )
        setPaddingDp(0, 0, 0, 0)
        layoutId = R.layout.fragment_xdk_gis_survey_task_list
        isCancelable = true
    }

    class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class TaskAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The dialog changes this list directly, so every change must be followed by
         * notifyDataSetChanged or the RecyclerView shows stale rows.
         */
        val items:MutableList<GisSurveyTaskData> = mutableListOf()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            try {
                view.findViewById<TextView>(R.id.tv_title).text = item.taskName
                // Recycled rows may still carry GONE from an earlier item, so the non-empty branch
                // sets VISIBLE again as well as the text.
                if (item.projectName.isEmpty()) {
                    view.findViewById<TextView>(R.id.tv_project).visibility = View.GONE
                } else {
                    view.findViewById<TextView>(R.id.tv_project).text = item.projectName
                    view.findViewById<TextView>(R.id.tv_project).visibility = View.VISIBLE
                }
                view.findViewById<TextView>(R.id.tv_address).text = item.address
                // Integer-divides aerialTime by 1000 before formatting, so 1500 becomes 1 and the
                // sub-second part is dropped.
                view.findViewById<TextView>(R.id.tv_date).text = DateFormats.formatTimestamp(item.aerialTime/1000)

            }catch (e: Exception) { }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val view = inflater.inflate(R.layout.fragment_xdk_gis_survey_task_list_item, parent, false)
            return TaskViewHolder(view);
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /** 缓存子View */
    var cachedViews: HashMap<Int, View?>? = null

    /** 查找View */
    fun findCachedView(@IdRes id: Int): View? {
        // The map is created on the first lookup and reused after that.
        val views = cachedViews ?: hashMapOf<Int, View?>().also { cachedViews = it }
        var found = views[id]
        // A null result is stored too, but a stored null still fails this check, so that id is
        // searched again on the next call.
        if (found == null) {
            // Before the view exists this returns null and caches nothing.
            val root = this.view ?: return null
            found = root.findViewById(id)
            views[id] = found
        }
        return found
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so clearing the cache makes the next
        // lookup search the new view.
        cachedViews?.clear()
    }

    override fun onResume() {
        super.onResume()

        val task: SingleTask<List<GisSurveyTaskData>> = LambdaSingleTask {
            requireNotNull(GisSurveyTaskManager.instance) { "Please set default instance first" }.loadTasks()
        }
        task.onSuccess {
            this.uiEx {
                // An empty local result leaves the previous items in place, so it never wipes a
                // list that was already shown.
                if (it.isNotEmpty()) {
                    adapter.items.clear()
                    adapter.items.addAll(it)
                    adapter.notifyDataSetChanged()
                }

                findCachedView(R.id.layout_nodata)!!.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
            }
        }
        // On failure the items are not changed; only the no-data view is recomputed from the
        // current count.
        task.onError {
            findCachedView(R.id.layout_nodata)!!.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        task.start()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Full width and content height, anchored to the bottom of the screen.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundResource(0)
        if (title.isEmpty())
            findCachedView(R.id.tv_title)!!.visibility = View.GONE
        else {
            (findCachedView(R.id.tv_title) as TextView).apply {
                visibility = View.VISIBLE
            }.text = title
        }

        //设置刷新UI
        val refreshViewHolder = BGANormalRefreshViewHolder(requireContext(), false).also {
            it.setPullDownRefreshText(getString(R.string.xdk_pull_down_refresh))
            it.setReleaseRefreshText(getString(R.string.xdk_release_refresh))
            it.setRefreshingText(getString(R.string.xdk_refreshing))
        }
        (findCachedView(R.id.refresh_layout) as BGARefreshLayout).setRefreshViewHolder(refreshViewHolder)
        (findCachedView(R.id.refresh_layout) as BGARefreshLayout).setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
            override fun onBGARefreshLayoutBeginRefreshing(layout: BGARefreshLayout?) {
                // updateFromServer returns the task ready to run; it only runs once start() is
                // called below.
                val task: SingleTask<List<GisSurveyTaskData>> =
                    requireNotNull(GisSurveyTaskManager.instance) { "Please set default instance first" }.updateFromServer()
                task.onSuccess {
                    this.uiEx {
                        // Unlike the onResume path, the list is replaced even when the result is
                        // empty, so an empty server reply clears the list and shows the no-data
                        // view.
                        adapter.items.clear()
                        adapter.items.addAll(it)
                        adapter.notifyDataSetChanged()

                        (findCachedView(R.id.refresh_layout) as BGARefreshLayout).endRefreshing()
                        findCachedView(R.id.layout_nodata)!!.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                    }
                }
                task.onError {
                    this.uiEx {
                        (findCachedView(R.id.refresh_layout) as BGARefreshLayout).endRefreshing()
                        findCachedView(R.id.layout_nodata)!!.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                    }
                }
                task.start()
            }
            override fun onBGARefreshLayoutBeginLoadingMore(layout: BGARefreshLayout?): Boolean {
                return true
            }
        })

        //构建适配器
        (findCachedView(R.id.rv_list) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            val itemDecoration = DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
            val shapeDrawable = ResourcesCompat.getDrawable(
                this@GisSurveyTaskListSlideDialog.resources,
                R.drawable.base_shape_divider_horizontal_left_padding_16dp,
                null
            )!!
            itemDecoration.setDrawable(shapeDrawable)
            addItemDecoration(itemDecoration)

            adapter = this@GisSurveyTaskListSlideDialog.adapter

            // The position reported by the click listener indexes straight into adapter.items,
            // which matches the order the adapter binds.
            addOnItemTouchListener(RecyclerItemClickListener(
                view.context,
                object : ItemClickListener() {
                    override fun onItemClick(view: View, position: Int) {
                        val item = this@GisSurveyTaskListSlideDialog.adapter.items[position]
                        onTaskSelected?.invoke(item)
                    }
                }
            ))
        }

        // Rebinds any items kept from an earlier view, because onResume leaves them in place when
        // it loads nothing.
        adapter.notifyDataSetChanged()
    }

    override fun clearViews() {
        // Clears the same cache as onDestroyView, so later lookups search the current view again.
        cachedViews?.clear()
    }

}
