/*
 * Shows a mower module's detail screen. It has a three-column table (label, left, right) of motor
 * speed, motor current, ESC and motor temperature and lift current, a height item, and an error
 * banner built from the problem store. initHeader builds the rows and binds them to the
 * RecyclerView. onUiChange then overwrites the cells from the MowerState stored under
 * "r_ugv_status_mower", both when called directly and for each PollingConfig event received on the
 * main thread between onStart and onStop. The manual-test button opens or closes a
 * MowerManualCheckFragment, and closing it sends setMowerMode(0) on a background task, as
 * onDestroy also does.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ResUtils
import app.task.LambdaSingleTask
import app.resources2.ColorIds
import app.resources2.DrawableRes
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.battery.detail.RoverDetailBaseFragment
import app.status.MowerState
import app.ugv.dialog.apn.CellRowAdapter
import app.ugv.dialog.apn.TableRow
import app.talvevex.looper.PollingConfig
import com.xa.kit.widget.item.ButtonSaoItem
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.ugv.r.device.module.mower.MowerManualCheckFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ByteConverter

class DetailFragmentMower : RoverDetailBaseFragment() {

    /**
     * Created on first lookup and cleared in onCleanup, so views from a destroyed layout are not
     * handed out again; a stored null counts as a miss and is searched again.
     */
    private var viewCache: HashMap<Int, View?>? = null
    var adapter: CellRowAdapter = CellRowAdapter(LayoutIds.r_ugv_item_ugv_detail_table_3columns)

    /**
     * Returns null without caching while the fragment has no root view; the cast to T is
     * unchecked, so a wrong type argument fails where the result is used.
     */
    private fun <T : View?> findViewCached(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            val root = this.view ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view as T?
    }

    override fun getLayoutId(): Int = LayoutIds.r_ugv_device_detail_mower

    /**
     * Row 0 is the header and rows 1 to 5 are the metrics; onUiChange writes by these fixed
     * indices, so any reordering here must be matched there.
     */
    val items = ArrayList<TableRow>()
    override fun refresh() {
        // Uses the same status code as onUiChange's problem list, so both set tabIndex to the same
        // problem count.
        tabIndex = model.problemStore!!.countByStatus(1048605)
    }

    override fun initFooter(inflater: LayoutInflater, container: View, bundle: Bundle?) {
        // Needs items to already hold all six rows, so initHeader must have run before this.
        onUiChange(PollingConfig())
    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        items.clear()
        //表头
        val header = TableRow.createHeaderRow(
            "",
            getString(StringResources.r_ugv_common_left),
            getString(StringResources.r_ugv_common_right)
        )
        // Header cells are blank, then left, then right, matching the three-column item layout.
        items.add(header)

        //表格
        //1.电机转速
        items += TableRow.createRow(getString(StringResources.r_ugv_mower_motor_speed), "-", "-")

        //2.电机电流
        items += TableRow.createRow(getString(StringResources.r_ugv_mower_motor_current), "-", "-")

        //3.ESC温度
        items += TableRow.createRow(getString(StringResources.r_ugv_mower_esc_temp), "-", "-")

        //4.MOTOR温度
        items += TableRow.createRow(getString(StringResources.r_ugv_mower_motor_temp), "-", "-")

        //5.升降电机电流
        items += TableRow.createRow(getString(StringResources.r_ugv_lift_motor_current), "-", "-")

        // -------------------------------------------------------
        //表头
        items[0].cells[0].color = ResUtils.getColor(ColorIds.base_color_text_light)
        //1.电机转速
        items[1].cells[0].color = ResUtils.getColor(ColorIds.base_color_text_light)
        //2.电机电流
        items[2].cells[0].color = ResUtils.getColor(ColorIds.base_color_text_light)
        //3.ESC温度
        items[3].cells[0].color = ResUtils.getColor(ColorIds.base_color_text_light)
        //4.MOTOR温度
        items[4].cells[0].color = ResUtils.getColor(ColorIds.base_color_text_light)
        //5.升降电机电流
        items[5].cells[0].color = ResUtils.getColor(ColorIds.base_color_text_light)

        // -------------------------------------------------------
        items[0].cells[1].color = ResUtils.getColor(ColorIds.base_color_text)
        // Column 0 of every row uses the light text colour, while the header's left and right
        // titles use the normal text colour.
        items[0].cells[2].color = ResUtils.getColor(ColorIds.base_color_text)

        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        findViewCached<RecyclerView>(ViewIds.recycler_view)!!.layoutManager = layoutManager

        // The adapter receives the same ArrayList that onUiChange later edits by index.
        adapter.setNewData(items as List<Any>)
        adapter.bindToRecyclerView(findViewCached(ViewIds.recycler_view))

        // Fills the cells at once instead of leaving "-" until the first polling event.
        onUiChange(PollingConfig())
    }

    override fun getCount(): Int = DrawableRes.r_ugv_selector_tab_io

    override fun initBody(inflater: LayoutInflater, container: View, bundle: Bundle?) {
        val title = getString(StringResources.r_ugv_device_lawn_mower_module)
        findViewCached<View>(ViewIds.banner)!!.findViewById<TextView>(ViewIds.tv_title)!!.text = title

        findViewCached<ButtonSaoItem>(ViewIds.manual_test)!!.setClickAction {
            // The open or closed state is not stored; it is taken from whether a fragment with
            // this tag is currently found.
            var fragment = fragmentKit.findFragmentByTag(MowerManualCheckFragment::class.java.simpleName)
            if (fragment != null) { //fragment存在，关闭
                fragmentKit.remove(fragment)
                findViewCached<ButtonSaoItem>(ViewIds.manual_test)!!.setText(getString(StringResources.r_ugv_device_turn_on))

                // Sends mode 0 to the current point through the current session with up to 3
                // retries and a 500 timeout; if there is no current session, nothing is sent.
                val task = LambdaSingleTask {
                    val point = model.currentPoint
                    batteryRepository.currentTask?.let { session ->
                        val configCall = CommandManager.instance.mowerCommand.setMowerMode(0)
                        session.newRequest(configCall).target(point).retry(3).timeout(500)
                            .build().execute()
                    }
                }
                // A failed send is only printed, and the button text has already been switched
                // back.
                task.onError { it.printStackTrace() }
                task.start()

            } else { //fragment不存在，显示
                fragment = MowerManualCheckFragment()
                // The model is handed over before the fragment is added.
                fragment.rugv = model
                fragmentKit.add(ViewIds.mower_manual_check, fragment, 0, 0)
                findViewCached<ButtonSaoItem>(ViewIds.manual_test)!!.setText(getString(StringResources.r_ugv_device_turn_off))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so polling events only update a started fragment.
        ByteConverter.registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        ByteConverter.unregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: PollingConfig) {
        // Guards both the event path and direct calls made while the fragment is detached.
        if (!isAdded) {
            return
        }
        // A hard cast: a missing status, or one of another type, throws here.
        val status = model.statuses["r_ugv_status_mower"] as MowerState

        val mowerProblemList = model.problemStore!!.getByStatus(1048605)
        if (mowerProblemList.isEmpty()) {
            findViewCached<View>(ViewIds.layout_error)!!.visibility = View.GONE
        } else {
            findViewCached<View>(ViewIds.layout_error)!!.visibility = View.VISIBLE
            val builder = StringBuilder()

            // Messages are joined with ", " and no trailing separator; for example A, B and C give
            // "A, B, C".
            for (i in mowerProblemList.indices) {
                builder.append(mowerProblemList[i].message)
                if (i < mowerProblemList.size - 1)
                    builder.append(", ")
            }
            findViewCached<View>(ViewIds.layout_error)!!
                .findViewById<TextView>(ViewIds.tv_message)!!.text = builder.toString()
        }
        // Keeps tabIndex equal to the problem count on every update, as refresh does.
        tabIndex = mowerProblemList.size

        // Appends a metre suffix to the raw value, so a height of 0.3 shows as "0.3m".
        findViewCached<TextSaoItem>(ViewIds.mower_height)!!
            .setText("${status.height}m")

        //1.电机转速
        items[1].cells[1].setText(status.mowSpeedLeft.toString())
        // Cell 1 is the left column and cell 2 the right, matching the header order.
        items[1].cells[2].setText(status.mowSpeedRight.toString())

        //2.电机电流
        items[2].cells[1].setText(status.mowCurrentLeft.toString())
        items[2].cells[2].setText(status.mowCurrentRight.toString())

        //3.ESC温度
        items[3].cells[1].setText(status.boardTempLeft.toString())
        items[3].cells[2].setText(status.boardTempRight.toString())

        //4.MOTOR温度
        items[4].cells[1].setText(status.motorTempLeft.toString())
        items[4].cells[2].setText(status.motorTempRight.toString())

        //5.升降电机电流
        items[5].cells[1].setText(status.liftCurrentLeft.toString())
        items[5].cells[2].setText(status.liftCurrentRight.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends mode 0 once with no retry or timeout, whether or not the manual check was open.
        val task = LambdaSingleTask {
            batteryRepository.currentTask?.let { session ->
                val point = model.currentPoint
                val config = CommandManager.instance.mowerCommand.setMowerMode(0)
                session.newRequest(config).target(point)
                    .build().execute()
            }
        }
        task.onError { it.printStackTrace() }
        task.start()
    }

    override fun onCleanup() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache here makes lookups in a recreated view find the new views.
        onCleanup()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
