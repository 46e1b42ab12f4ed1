/*
 * A fragment that lets the user pick the standard path, the round path or both for a standard
 * route, and swaps a range editor into the ctr_range_content container to match. Every resume and
 * every choice from the option sheet runs refreshRangeUi, which reads option.paths and shows
 * either the standard range fragment, the round range fragment or an empty one. The child
 * fragments write their edits straight into option or option.round and then call
 * onChangedListener. The project, land, option and onChangedListener fields must be assigned
 * before the fragment resumes, and the host activity must implement IMapSupport.
 */
package app.route.spread

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.ui.menu.MenuItem
import app.ui.menu.SimpleSheetBuilder
import app.ui.menu.TextMenuItem
import app.common.ResUtils
import app.geo.coordinates.kit.KitUtil
import map.view.MarkMapView as IThumbOverlay
import android.widget.Toast
import app.map.core.MapController
import app.field.FieldData
import app.route.option.round.EmptyRouteOptionFragment
import app.route.option.round.RoundRangeOptionFragment
import app.route.option.round.RouteOptionState
import app.route.option.round.StandardRouteRangeOptionContentStandard as RouteRangeFragment

import com.ralranix.agri.operation.core.map.IMapSupport
import com.ralranix.agri.operation.uav.p.base.base.BaseFragment
import com.ralranix.agri.operation.uav.p.base.model.record.FieldProgress
import com.ralranix.agri.operation.uav.p.base.model.record.LandProgressManager
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.xaircraft.support.geo.LatLng

/**
 * @description: 标准航线选项界面
 */
class StandardRouteOptionFragment : BaseFragment() {
    /**
     * project, land and option are read by refreshRangeUi from onResume, so leaving any of them
     * unassigned throws UninitializedPropertyAccessException there.
     */
    lateinit var project: RouteProject
    lateinit var land: FieldData
    lateinit var option: StandardRoute.Option
    /**
     * Assigned in onCreate from the host activity and used by the close button to remove the
     * thumbnail overlay.
     */
    lateinit var map: MapController

    /**
     * Starts empty, so choosing the round path before points are supplied only shows a toast.
     */
    var roundPoints: List<LatLng> = ArrayList()
    // 标准航线选项变化的监听函数
    lateinit var onChangedListener: () -> Unit
    // Round 航线选项是否可用
    var roundEnabled = true

    override fun getLayoutId(): Int {
        return LayoutIds.p_uav_fragment_route_option_standard_range
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A host activity that does not implement IMapSupport makes this cast throw
        // ClassCastException.
        val session = (activity as IMapSupport)
        map = session.map
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        // The option button is hidden only once, here, so changing roundEnabled after the view
        // exists does not change its visibility. The sheet does read roundEnabled again on every
        // click.
        if (!roundEnabled) {
            findViewCached<ImageButton>(ResourceIds.btn_option)!!.visibility = View.GONE
        } else {
            findViewCached<ImageButton>(ResourceIds.btn_option)!!.visibility = View.VISIBLE
        }
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * A lookup that is not found returns null through the non-local return inside getOrPut, so
     * nothing is cached for it and the next call searches again. The cast to T is unchecked, so
     * asking for the wrong view type fails only when the caller uses the result.
     */
    private fun <T : View> findViewCached(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!!.getOrPut(id) { view?.findViewById<T>(id) ?: return null } as T?
    }

    override fun onViewReady() {
        // Captures the current option object, so the sheet handlers below keep changing this
        // instance even if the field is reassigned later.
        val option = option
        // The kinds are 0 for the standard range, 1 for the round range and 2 for close. All three
        // share the dispatch in OptionClickListener.
        findViewCached<TextView>(ResourceIds.btn_standard)!!.setOnClickListener(OptionClickListener(0, this))
        findViewCached<TextView>(ResourceIds.btn_round)!!.setOnClickListener(OptionClickListener(1, this))
        findViewCached<ImageButton>(ResourceIds.btn_close)!!.setOnClickListener(OptionClickListener(2, this))

        findViewCached<ImageButton>(ResourceIds.btn_option)!!.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val context = v.context
                    val sheetBuilder = SimpleSheetBuilder(context)
                    sheetBuilder.addItem(
                        TextMenuItem(
                            context,
                            1,
                            ResUtils.getString(StringResources.p_uav_main_uav_task_mode_normal)
                        )
                    )
                    // Item ids 2 and 3 exist only while roundEnabled is true, so with round
                    // disabled the sheet can only set the standard path.
                    if (roundEnabled) {
                        sheetBuilder.addItem(
                            TextMenuItem(
                                context,
                                2,
                                ResUtils.getString(StringResources.p_uav_main_uav_task_mode_round)
                            )
                        )
                        sheetBuilder.addItem(
                            TextMenuItem(
                                context,
                                3,
                                ResUtils.getString(StringResources.p_uav_main_uav_task_mode_normal) + " + " + ResUtils.getString(
                                    StringResources.p_uav_main_uav_task_mode_round
                                )
                            )
                        )
                    }
                    sheetBuilder.itemClickListener = object : MenuItem.OnItemClickListener {
                        override fun onItemClick(item: MenuItem) {

                            when (item.itemId) {
                                1 -> {
                                    option.paths = StandardRoute.Option.PATH_STANDARD
                                    refreshRangeUi()
                                    // 航线选项变化！
                                    notifyChanged()
                                }

                                2 -> {
                                    option.paths = StandardRoute.Option.PATH_ROUND
                                    refreshRangeUi()
                                    // 航线选项变化！
                                    notifyChanged()
                                }

                                3 -> {
                                    // The or combines both flags into one value. refreshRangeUi
                                    // matches this exact value, shows both tab buttons and opens
                                    // the standard range first.
                                    option.paths =
                                        StandardRoute.Option.PATH_STANDARD or StandardRoute.Option.PATH_ROUND
                                    refreshRangeUi()
                                    // 航线选项变化！
                                    notifyChanged()
                                }

                                else -> {}
                            }
                        }
                    }
                    sheetBuilder.build()
                }
            })
        }

    }


    /**
     * 显示 Round 航线选项
     */
    private fun showRoundRange() {
        findViewCached<TextView>(ResourceIds.btn_standard)!!.isSelected = false
        findViewCached<TextView>(ResourceIds.btn_round)!!.isSelected = true

        // Used here only as a check: the return value is discarded, and it throws if
        // project.option is not a StandardRoute.Option.
        checkStandardOption()
        val points = roundPoints
        // With no points the method returns before the container is replaced, so the previous
        // range fragment stays visible even though the round tab is now selected.
        if (points.isEmpty()) {
            // 没有 Round 航点
            val application = KitUtil.application ?: throw NullPointerException("KitUtil must preDeploy!")
            Toast.makeText(application, "No Round Points", 2000).show()
            return
        }
        // The listener writes into this captured round object. It reports every range change at
        // once, unlike the standard range, which reports only when a range is settled.
        val round = option.round
        val fragment = RoundRangeOptionFragment()
        fragment.apply {
            buildContext = project
            fragment.points = points
            listener = object : RoundRangeOptionFragment.RangeChangeListener {
                override fun onRangeChanged(startIndex: Int, endIndex: Int, reverse: Boolean) {
                    round.startIndex = startIndex
                    round.endIndex = endIndex
                    round.reverse = reverse
                    notifyChanged()
                }

            }
        }

        parentFragmentManager.beginTransaction()
            .replace(ResourceIds.ctr_range_content, fragment)
            .commit()
    }

    /**
     * 刷新UI
     */
    private fun refreshRangeUi() {
        // 先隐藏选项按钮
        findViewCached<TextView>(ResourceIds.btn_standard)!!.visibility = View.GONE
        findViewCached<TextView>(ResourceIds.btn_round)!!.visibility = View.GONE

        // Each branch tests for an exact value of paths, not a single bit. Any value other than
        // standard, round or both, such as zero, falls through to the empty fragment.
        if (option.paths == StandardRoute.Option.PATH_STANDARD) {
            findViewCached<TextView>(ResourceIds.btn_standard)!!.visibility = View.VISIBLE
            showStandardRange()
        } else if (option.paths == StandardRoute.Option.PATH_ROUND) {
            findViewCached<TextView>(ResourceIds.btn_round)!!.visibility = View.VISIBLE
            showRoundRange()
        } else if (option.paths == (StandardRoute.Option.PATH_STANDARD or StandardRoute.Option.PATH_ROUND)) {
            findViewCached<TextView>(ResourceIds.btn_standard)!!.visibility = View.VISIBLE
            findViewCached<TextView>(ResourceIds.btn_round)!!.visibility = View.VISIBLE
            showStandardRange()
        } else {
            findViewCached<TextView>(ResourceIds.btn_standard)!!.visibility = View.GONE
            findViewCached<TextView>(ResourceIds.btn_round)!!.visibility = View.GONE
            parentFragmentManager.beginTransaction()
                .replace(ResourceIds.ctr_range_content, EmptyRouteOptionFragment())
                .commit()
        }
    }

    /**
     * 显示标准航线的选项
     */
    private fun showStandardRange() {
        findViewCached<TextView>(ResourceIds.btn_standard)!!.isSelected = true
        findViewCached<TextView>(ResourceIds.btn_round)!!.isSelected = false

        checkStandardOption()

        val option = option

        // 构建条带数据
        val progress: FieldProgress = LandProgressManager.INSTANCE.get(land.description)

        val thumbData = ArrayList<RouteOptionState>()
        val array = SparseIntArray()
        var index = 0
        land.workArea.refLines.forEach {
            val currentIndex = index
            ++index
            // A reference line of any other type makes this cast throw ClassCastException.
            val refLine = it as FieldData.RefLine
            val range = RouteOptionState()
            range.stateValue = currentIndex
            var status: Int

            if (progress.isItemCompleted(currentIndex)) {
                // 已完成
                status = 2
            } else {
                status = 1
            }

            // The 4 flag is set only when the sparse array holds a non-negative entry for this
            // index. Missing keys return the default of -1.
            if (array.get(currentIndex, -1) >= 0) {
                status = status or 4
            }

            range.selectedState = status

            thumbData.add(range)
        }

        val standardFragment = RouteRangeFragment()
        standardFragment.apply {

            // The range editor starts from the option's current reverse, start and end values, so
            // reopening this tab shows what was last stored.
            this.status = thumbData
            this.land = this@StandardRouteOptionFragment.land
            this.option = option
            uav = this@StandardRouteOptionFragment.project.uav
            project = this@StandardRouteOptionFragment.project
            reversed = option.reverse
            rangeStart = option.startIndex
            rangeEnd = option.endIndex

            reverseListener = object : RouteRangeFragment.ReverseListener {
                override fun onReversedChanged(reversed: Boolean) {
                    option.reverse = reversed
                    // 航线选项变化！
                    notifyChanged()
                }
            }

            rangeListener = object : RouteRangeFragment.RangeListener {
                // Only stores the indices. Listeners are told about the change later, in
                // onRangeSettled.
                override fun onRangeChanged(startIndex: Int, endIndex: Int) {
                    option.startIndex = startIndex
                    option.endIndex = endIndex
                }

                override fun onRangeSettled() {
                    // 航线选项变化！
                    notifyChanged()
                }
            }

        }

        parentFragmentManager.beginTransaction()
            .replace(ResourceIds.ctr_range_content, standardFragment)
            .commit()
    }

    /**
     * 选项变化
     */
    private fun notifyChanged() {
        // Throws UninitializedPropertyAccessException if no listener was assigned before the first
        // change.
        this.onChangedListener.invoke()
    }

    private fun checkStandardOption(): StandardRoute.Option {
        return project.option as? StandardRoute.Option
            ?: throw RuntimeException("option is not a standard option")
    }

    /**
     * Holds its owner as Any and casts it on every click, so it works only when given a
     * StandardRouteOptionFragment.
     */
    private class OptionClickListener(private val kind: Int, private val owner: Any) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (kind) {
                0 -> ((owner as StandardRouteOptionFragment)).showStandardRange()
                1 ->((owner as StandardRouteOptionFragment)).showRoundRange()
                2 -> {
                    (owner as StandardRouteOptionFragment).map.apply {
                        // The overlay is removed by the simple class name of the mark map view,
                        // which is the key this call depends on.
                        overlayManager.remove(IThumbOverlay::class.java.simpleName)
                    }
                    (owner as StandardRouteOptionFragment).close()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache stops a recreated view hierarchy from being given views from the
        // destroyed one.
        viewCache?.clear()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the tabs and replaces the range fragment on every resume, so a child fragment
        // is recreated each time with the values currently in option.
        refreshRangeUi()
    }


}
