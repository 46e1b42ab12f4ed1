/*
 * Shows the fields of one contract for a given day as a list plus a map overlay, keeping the two
 * in step: tapping a row toggles its selection and highlights the land on the map, and tapping a
 * land on the map selects and scrolls to its row. Data is fetched by refreshContractFields in a
 * LambdaSingleTask, cached in contractBean, then pushed to both the adapter and the overlay by
 * bindContractData. onResume re-adds the overlay and either reloads (if expired) or rebinds the
 * cached bean; onPause removes the overlay and saves the map state. contractName, fieldKey and
 * dataTime must be set before the view is built and before any refresh.
 */
package com.ralranix.agri.operation.record.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.login.LoginManager
import app.error.handler.ErrorHandlers
import app.task.LambdaSingleTask
import app.map.core.MapController
import app.map.adapter.MapWidget
import app.tilesource.SatelliteTileSource
import app.agri.lib.operation.record.R
import app.record.api.ApiClientFactory
import app.record.fragment.BaseDayFragment
import app.map.overlay.route2.LandOverlay
import app.ui.widget.RefreshLayoutHelper
import app.decoration.DividerItemDecoration
import app.ui.recycler.BaseListAdapter
import app.ui.recycler.BaseViewHolder
import app.ui.recycler.OnItemClickListener
import app.uav.route.planning.UnitFormatter.AreaFormatter
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.agri.map.osmdroid.widget.MapHelper
import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldBean
import com.ralranix.agri.operation.record.api.model.LandEnum
import com.ralranix.agri.operation.record.ext.XagAgriResultExt.getData
import com.ralranix.agri.operation.record.ext.ResponseExt.requireBody
import com.ralranix.cloud.agri.exception.AuthApiException
import com.xaircraft.support.geo.LatLng
import kotlin.math.roundToInt

import support.ext.uiEx
class DayContractFieldFragment : BaseDayFragment() {

    private lateinit var map: MapController
    private lateinit var mapHelper: MapHelper

    private lateinit var contractFieldOverlay: LandOverlay

    /**
     * Last loaded result, rebound in onResume when the data has not expired; stays null until the
     * first successful load.
     */
    private var contractBean: DayWorkContractFieldBean? = null

    private val landAdapter = LandAdapter()

    /**
     * Set by the caller before the fragment is shown: contractName only feeds the title, while
     * dataTime and fieldKey are the request parameters, and dataTime is also passed on to the
     * records page.
     */
    var contractName = ""
    var fieldKey = ""
    var dataTime: Long = 0

    override fun getLayoutId(): Int = R.layout.operation_record_fragment_day_contract_field

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        val toolbarTitle = requireView().findViewById<TextView>(R.id.toolbar_title)
        // Title reads as the contract-field label followed by the name in parentheses, e.g. name
        // "A" gives "label(A)".
        toolbarTitle.text = StringBuilder()
            .append(getUiHelper().getString2(R.string.operation_record_contract_field_title))
            .append('(')
            .append(contractName)
            .append(')')
            .toString()

        requireView().findViewById<ImageButton>(R.id.toolbar_back).setOnClickListener {
            backClick()
        }

        // Hidden until bindContractData fills in the land count and shows it again.
        requireView().findViewById<TextView>(R.id.tv_land_num_key).setVisibility(View.INVISIBLE)

        val recycler = requireView().findViewById<RecyclerView>(R.id.data_recycler)
        recycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recycler.adapter = landAdapter
        recycler.addItemDecoration(
            DividerItemDecoration(
                context,
                RecyclerView.VERTICAL,
                getUiHelper().getColor(R.color.base_color_divider),
                false
            )
        )
        val refreshHelper = RefreshLayoutHelper()
        // Pull-to-refresh on this layout is what runs refreshContractFields.
        refreshHelper.setRefreshAction { refreshContractFields() }
        val refreshLayout = requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout)
        refreshHelper.setUp(refreshLayout)

        // The map must exist before LandOverlay is created further down, since the overlay is
        // built on it.
        map = MapWidget(container.context)
        mapHelper = MapHelper(map)

        val mapWidget = requireView().findViewById<FrameLayout>(R.id.fl_map_container)
        mapWidget.addView(map.view)
        map.setMarkerListener(SatelliteTileSource())

        landAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
                val data = landAdapter.getItem(position)
                data?.let {
                    val tracker = landAdapter.tracker
                    // Toggles the tapped row, then the overlay highlight follows the new state so
                    // map and list agree.
                    tracker.setSelection(position, !tracker.isSelected(position))
                    if (tracker.isSelected(position)) {
                        contractFieldOverlay.setLandState(it.guid, true)
                    } else {
                        contractFieldOverlay.setLandState(it.guid, false)
                    }
                    // Zooms to the tapped land's boundary with 50 dp padding whether the row was
                    // just selected or deselected.
                    it.bound.map {
                        LatLng(it.lat, it.lng)
                    }.let {
                        map.zoomController.zoomToBounds(it, getUiHelper().dpToPx(50f))
                    }
                    // The whole list is redrawn because bindItem shows the details button
                    // according to selection.
                    landAdapter.notifyDataSetChanged()
                    map.redraw()
                }
            }

            override fun onItemLongClick(itemView: View, position: Int): Boolean = false

            override fun onChildClick(itemView: View, position: Int) {
                when (itemView.id) {
                    R.id.btn_details -> {
                        // 跳转日作业地块记录也页面
                        val bean = landAdapter.items[position]
                        val dayContractFieldRecordsFragment = DayContractFieldRecordsFragment()
                        val arguments = Bundle()
                        arguments.putLong("DATA_TIME_TAG", dataTime)
                        arguments.putString("FIELD_UUID_TAG", bean.guid)
                        dayContractFieldRecordsFragment.arguments = arguments
                        dayContractFieldRecordsFragment.field = bean
                        // Replaces the second content container and adds to the back stack, so
                        // back returns to this list.
                        getFragmentKit().replaceWithBackStackDefault(R.id.fl_second_content, dayContractFieldRecordsFragment)
                    }
                }
            }
        })

        contractFieldOverlay = LandOverlay(map)
        // Map taps only ever select: a matching land is selected, highlighted and scrolled to,
        // while a land not found in the list clears every selection.
        contractFieldOverlay.setOnLandClick onLandClick@{
            val tracker = landAdapter.tracker
            if (landAdapter.items.isNullOrEmpty()) {
                return@onLandClick
            }
            // Finds the row by equality between the overlay's land object and the adapter's items;
            // both come from the same list in bindContractData.
            val index = landAdapter.items.indexOf(it)
            if (index > -1) {
                tracker.setSelection(index, true)
                contractFieldOverlay.setLandState(it.guid, true)
                requireView().findViewById<RecyclerView>(R.id.data_recycler).scrollToPosition(index)
                landAdapter.notifyDataSetChanged()
            } else {
                tracker.clearSelection()
            }
        }
    }

    private fun backClick() {
        parentFragmentManager.popBackStack()
    }

    private fun refreshContractFields() {
        // The call is executed synchronously inside the task; any exception from execute,
        // requireBody or getData lands in onError, and markShown is reached only when data was
        // obtained.
        LambdaSingleTask<DayWorkContractFieldBean> {
            val retrofitService = ApiClientFactory.createApi()
            val session = LoginManager.INSTANCE
            val dayWorkContractFieldCall = retrofitService.getDateContractInfo(
                session.user.accessToken, dataTime, fieldKey
            )
            val data = getData(requireBody(dayWorkContractFieldCall.execute()))
            markShown()
            data
        }.apply {
            onSuccess { data ->
                this@DayContractFieldFragment.uiEx {
                    requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).endRefreshing()

                    contractBean = data
                    // Flattens every land's boundary into one point list so the zoom covers all
                    // fields, e.g. lands with 4 and 5 points give 9 points.
                    data.lands.map {
                        it.bound.map { point ->
                            LatLng(point.lat, point.lng)
                        }
                    }.flatMap {
                        it.asIterable()
                    }.let {
                        map.zoomController.zoomToBounds(it, getUiHelper().dpToPx(50f))
                    }

                    bindContractData(data)
                }
            }

            onError {
                this@DayContractFieldFragment.uiEx {
                    it.printStackTrace()
                    requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).endRefreshing()

                    // An auth failure offers re-login and retries the load afterwards; any other
                    // error is shown as a short toast.
                    when (it) {
                        is AuthApiException -> {
                            showReLoginDialog {
                                refreshContractFields()
                            }
                        }

                        else -> {
                            getKit().showShortToast(ErrorHandlers.handle(it))
                        }
                    }
                }
            }

            start()
        }
    }

    /**
     * Count text is the land total followed by the unit string, e.g. 3 lands gives "3" plus the
     * unit; adapter and overlay get the same list, which map-tap lookup by indexOf relies on.
     */
    fun bindContractData(data: DayWorkContractFieldBean) {
        val workInfo = requireView().findViewById<TextView>(R.id.tv_work_info)
        workInfo.visibility = View.GONE
        val landNumTv = requireView().findViewById<TextView>(R.id.land_num_tv)
        landNumTv.text = StringBuilder()
            .append(data.lands.size)
            .append(resources.getString(R.string.operation_record_piece_unit))
            .toString()
        requireView().findViewById<TextView>(R.id.tv_land_num_key).setVisibility(View.VISIBLE)

        landAdapter.replaceAll(data.lands)
        contractFieldOverlay.setLandData(data.lands)
    }

    /**
     * Paired with onResume: the overlay is removed here and added back there, and the map state is
     * saved here and restored there.
     */
    override fun onPause() {
        super.onPause()
        map.overlayManager.remove(contractFieldOverlay)
        mapHelper.saveMapState()
    }

    override fun onResume() {
        super.onResume()
        map.overlayManager.add(contractFieldOverlay)

        // 加载数据
        if (this.isExpired()) {
            requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).beginRefreshing()
        } else {
            contractBean?.apply {
                bindContractData(this)
            }
        }

        mapHelper.restoreMapState()
        // Set again after restoring the map state, as in initHeader.
        map.setMarkerListener(SatelliteTileSource())
    }

    /**
     * Binds one land per row, falling back to placeholders when the item is null.
     */
    class LandAdapter : BaseListAdapter<DayWorkContractFieldBean.Land>(R.layout.operation_record_item_contract_field) {
        override fun bindItem(rvHolder: BaseViewHolder, position: Int, data: DayWorkContractFieldBean.Land?) {
            val landTypeIcon = rvHolder.getChildView<ImageView>(R.id.iv_land_type)
            // A null item or an unrecognised type value falls through to the unknown-land icon.
            val landTypeInt = data?.type ?: LandEnum.UNKNOWN.type
            landTypeIcon.setImageResource(
                when (landTypeInt) {
                    LandEnum.STANDER.type -> {
                        R.drawable.operation_record_ic_stander_land
                    }
                    LandEnum.SPOT.type -> {
                        R.drawable.operation_record_ic_spot_land
                    }
                    LandEnum.CUSTOM.type -> {
                        R.drawable.operation_record_ic_custom_land
                    }
                    else -> R.drawable.operation_record_ic_unknown_land
                }
            )
            val landNameTv = rvHolder.getChildView<TextView>(R.id.tv_land_name)
            landNameTv.text = data?.name ?: landNameTv.context.resources.getString(R.string.operation_record_unknown_name)

            val landIdView = rvHolder.getChildView<TextView>(R.id.tv_land_id)
            // Shows "#" plus the id, or "#-1" when the item is null.
            landIdView.text = StringBuilder().append('#')
                .append(data?.id ?: -1)
                .toString()

            val percentView = rvHolder.getChildView<TextView>(R.id.tv_percent)
            // Scale is rounded to a whole number, e.g. 42.6 shows as "43 %", and a missing scale
            // shows "0 %".
            percentView.text = "${(data?.scale?.roundToInt() ?: 0)} %"

            val areaView = rvHolder.getChildView<TextView>(R.id.tv_area_size)
            areaView.text = AreaFormatter.format(data?.areaSize ?: 0.0)

            rvHolder.bindChildClick(R.id.btn_details)

            // The details button appears only on selected rows, which is why selection changes
            // redraw the whole list.
            if (tracker.isSelected(position)) {
                rvHolder.getChildView<TextView>(R.id.btn_details).setVisibility(View.VISIBLE)
            } else {
                rvHolder.getChildView<TextView>(R.id.btn_details).setVisibility(View.GONE)
            }
        }
    }
}
